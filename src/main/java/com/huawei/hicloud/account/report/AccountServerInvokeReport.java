/*
 * Feeds event report for an account server request being sent; the constructor fixes the event
 * name and stores the behavior in extInfo.
 */
package com.huawei.hicloud.account.report;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

public class AccountServerInvokeReport extends BaseFeedsEventReport {

    public static final int BEHAVIOR_LOGIN_WITH_AUTH_CODE = 0;
    public static final int BEHAVIOR_QUERY_USER_DETAIL_INFO = 1;
    public static final int BEHAVIOR_REFRESH_TOKEN = 2;
    public static final int BEHAVIOR_REVOKE_SESSION = 3;
    public static final int BEHAVIOR_OTHER = 4;

    @SerializedName("extInfo")
    private AccountServerInvokeExtInfo extInfo;

    /**
     * Example: new AccountServerInvokeReport(BEHAVIOR_REFRESH_TOKEN) records a behavior of 2,
     * matching the refreshToken request.
     */
    public AccountServerInvokeReport(int behavior) {
        super("BOCE", "action_account_server_invoke");
        extInfo = new AccountServerInvokeExtInfo(behavior);
    }
}
