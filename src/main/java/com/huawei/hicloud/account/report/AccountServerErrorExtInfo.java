/*
 * Extra data of an account server error event: the request behavior, the error code and a message,
 * stored exactly as passed and serialized by Gson as extInfo.
 */
package com.huawei.hicloud.account.report;

import com.google.gson.annotations.SerializedName;

public class AccountServerErrorExtInfo {

    @SerializedName("behavior")
    private int behavior;

    @SerializedName("errorCode")
    private int errorCode;

    /**
     * The only text field among these report extras; whatever string the caller passes, null
     * included, is kept as is.
     */
    @SerializedName("message")
    private String message;

    public AccountServerErrorExtInfo(int behavior, int errorCode, String message) {
        this.behavior = behavior;
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getBehavior() {
        return behavior;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
