/*
 * Feeds event report sent when a lite SDK behavior is invoked; it records only the behavior code
 * under extInfo, with its own fixed event name.
 */
package com.huawei.hicloud.account.report;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

public class AccountLiteSDKInvokeReport extends BaseFeedsEventReport {

    public static final int BEHAVIOR_INIT_SDK = 0;
    public static final int BEHAVIOR_SIGN_IN = 1;
    public static final int BEHAVIOR_SIGN_OUT = 2;
    public static final int BEHAVIOR_OPEN_ACCOUNT_MANAGER = 3;
    public static final int BEHAVIOR_OPEN_PERSONAL_INFO = 4;
    public static final int BEHAVIOR_OTHER = 5;

    @SerializedName("extInfo")
    private AccountLiteSDKInvokeExtInfo extInfo;

    /**
     * Pass one of the constants above: BEHAVIOR_SIGN_IN, for example, gives extInfo a behavior of
     * 1.
     */
    public AccountLiteSDKInvokeReport(int behavior) {
        super("BOCE", "action_lite_sdk_invoke");
        extInfo = new AccountLiteSDKInvokeExtInfo(behavior);
    }
}
