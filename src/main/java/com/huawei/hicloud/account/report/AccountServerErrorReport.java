/*
 * Feeds event report for a failed account server request, wrapping behavior, error code and
 * message in an AccountServerErrorExtInfo.
 */
package com.huawei.hicloud.account.report;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

public class AccountServerErrorReport extends BaseFeedsEventReport {

    /**
     * One code for each AccountConfigServer request, 0 to 3, and 4 for anything else;
     * AccountServerInvokeReport uses the same values.
     */
    public static final int BEHAVIOR_LOGIN_WITH_AUTH_CODE = 0;
    public static final int BEHAVIOR_QUERY_USER_DETAIL_INFO = 1;
    public static final int BEHAVIOR_REFRESH_TOKEN = 2;
    public static final int BEHAVIOR_REVOKE_SESSION = 3;
    public static final int BEHAVIOR_OTHER = 4;

    @SerializedName("extInfo")
    private AccountServerErrorExtInfo extInfo;

    public AccountServerErrorReport(int behavior, int errorCode, String message) {
        super("BOCE", "action_account_server_exception");
        extInfo = new AccountServerErrorExtInfo(behavior, errorCode, message);
    }
}
