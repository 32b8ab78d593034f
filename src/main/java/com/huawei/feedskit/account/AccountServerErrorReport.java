/*
 * Describes one account-server failure as a report event. The constructor fixes the event name and
 * the base report arguments, and four mutable fields hold the failure details. Gson writes each
 * field under its @SerializedName key, so renaming a Java field leaves the payload unchanged, but
 * editing an annotation changes it.
 */
package com.huawei.feedskit.account;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

class AccountServerErrorReport extends BaseDomainReport {
    private static final String EVENT_NAME = "action_account_server_exception";

    @SerializedName("behavior")
    private int behavior;

    /**
     * code, message and tokenCode may each be null, and under default settings Gson leaves null
     * fields out of the JSON.
     */
    @SerializedName("code")
    @Nullable
    private String code;

    @SerializedName("message")
    @Nullable
    private String message;

    @SerializedName("tokenCode")
    @Nullable
    private String tokenCode;

    public AccountServerErrorReport(int behavior, @Nullable String code,
        @Nullable String message, @Nullable String tokenCode) {
        // Every instance passes the same fixed event name and base arguments; only the four fields
        // below differ between reports.
        super(EVENT_NAME, "BOCE", "", 2, 2, false, false);

        this.behavior = behavior;
        this.code = code;
        this.message = message;
        this.tokenCode = tokenCode;
    }

    public int getBehavior() {
        return behavior;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getTokenCode() {
        return tokenCode;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setTokenCode(@Nullable String tokenCode) {
        this.tokenCode = tokenCode;
    }
}
