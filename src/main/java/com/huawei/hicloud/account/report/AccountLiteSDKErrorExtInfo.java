/*
 * Extra data of a lite SDK error event: which behavior failed plus a main and a sub error code,
 * serialized by Gson as the extInfo member of AccountLiteSDKErrorReport.
 */
package com.huawei.hicloud.account.report;

import com.google.gson.annotations.SerializedName;

public class AccountLiteSDKErrorExtInfo {

    @SerializedName("behavior")
    private int behavior;

    @SerializedName("mainErrorCode")
    private int mainErrorCode;

    @SerializedName("subErrorCode")
    private int subErrorCode;

    /**
     * Values are stored as given; nothing here checks that behavior is one of the report's
     * BEHAVIOR constants.
     */
    public AccountLiteSDKErrorExtInfo(int behavior, int mainErrorCode, int subErrorCode) {
        this.behavior = behavior;
        this.mainErrorCode = mainErrorCode;
        this.subErrorCode = subErrorCode;
    }

    public int getBehavior() {
        return behavior;
    }

    public int getMainErrorCode() {
        return mainErrorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setMainErrorCode(int mainErrorCode) {
        this.mainErrorCode = mainErrorCode;
    }

    public void setSubErrorCode(int subErrorCode) {
        this.subErrorCode = subErrorCode;
    }
}
