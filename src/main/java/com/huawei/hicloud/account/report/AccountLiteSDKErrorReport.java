/*
 * Feeds event report for a failed lite SDK call: the constructor fixes the event group and name
 * and wraps the three codes in an AccountLiteSDKErrorExtInfo.
 */
package com.huawei.hicloud.account.report;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

public class AccountLiteSDKErrorReport extends BaseFeedsEventReport {

    /**
     * Behavior codes 0 to 5, the same numbers AccountLiteSDKInvokeReport uses, so one behavior has
     * one value in both events.
     */
    public static final int BEHAVIOR_INIT_SDK = 0;
    public static final int BEHAVIOR_SIGN_IN = 1;
    public static final int BEHAVIOR_SIGN_OUT = 2;
    public static final int BEHAVIOR_OPEN_ACCOUNT_MANAGER = 3;
    public static final int BEHAVIOR_OPEN_PERSONAL_INFO = 4;
    public static final int BEHAVIOR_OTHER = 5;

    @SerializedName("extInfo")
    private AccountLiteSDKErrorExtInfo extInfo;

    public AccountLiteSDKErrorReport(int behavior, int mainErrorCode, int subErrorCode) {
        super("BOCE", "action_lite_sdk_exception");
        extInfo = new AccountLiteSDKErrorExtInfo(behavior, mainErrorCode, subErrorCode);
    }
}
