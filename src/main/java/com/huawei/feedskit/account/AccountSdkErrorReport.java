/*
 * Report payload for account SDK exceptions, sent under a fixed event name through
 * BaseDomainReport. The SerializedName keys fix the JSON field names that Gson writes, so renaming
 * a Java field does not change the payload. Every field is set in the constructor and can be
 * changed later through its setter.
 */
package com.huawei.feedskit.account;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

public class AccountSdkErrorReport extends BaseDomainReport {

    /**
     * Event name passed to the base report; it is the same for every instance.
     */
    private static final String EVENT_NAME = "action_picker_sdk_exception";

    /**
     * 行为
     */
    @SerializedName("behavior")
    private int behavior;

    /**
     * 主错误码
     */
    @SerializedName("mainErrorCode")
    private int mainErrorCode;

    /**
     * 子错误码
     */
    @SerializedName("subErrorCode")
    private int subErrorCode;

    /**
     * userId
     */
    @SerializedName("userId")
    @Nullable
    private String userId;

    /**
     * message
     */
    @SerializedName("message")
    @Nullable
    private String message;

    /**
     * 构造用于异常上报的函数
     */
    public AccountSdkErrorReport(int behavior, int mainErrorCode, int subErrorCode, @Nullable String userId,
                                 @Nullable String message) {
        // The base report settings are fixed here and identical for every SDK error report; only
        // the five fields assigned below vary between instances.
        super(EVENT_NAME, "BOCE", "", 2, 1, false, false);
        this.behavior = behavior;
        this.mainErrorCode = mainErrorCode;
        this.subErrorCode = subErrorCode;
        this.userId = userId;
        this.message = message;
    }

    public int getBehavior() {
        return behavior;
    }

    public int getMainErrorCode() {
        return mainErrorCode;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setMainErrorCode(int mainErrorCode) {
        this.mainErrorCode = mainErrorCode;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setSubErrorCode(int subErrorCode) {
        this.subErrorCode = subErrorCode;
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
