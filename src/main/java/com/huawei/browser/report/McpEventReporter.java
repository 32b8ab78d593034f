/*
 * Implements McpReportCallback by logging each return code and forwarding it to EventReporter:
 * auth-code results go as event 748 with LoginErrorData, and session-id results as event 749 with
 * LoginDetailData.
 */
package com.huawei.browser.report;

import com.huawei.browser.log.Logger;
import com.huawei.browser.mcp.report.McpReportCallback;
import com.huawei.browser.report.model.LoginReport;

public class McpEventReporter implements McpReportCallback {
    private static final String TAG = "McpReport";

    @Override
    public void doReportAuthCode(String subappId, String retCode) {
        Logger.infoLog(TAG, " doReportAuthCode retCode is " + retCode);
        EventReporter.getInstance().reportEvent(748,
                new LoginReport.LoginErrorData(subappId, retCode));
    }

    @Override
    public void doReportSessionId(String subappId, int loginType, String httpCode,
            String retCode) {
        Logger.infoLog(TAG, " doReportSessionId retCode is " + retCode);
        // Unlike the auth-code path, this one also carries the login type and HTTP code.
        EventReporter.getInstance().reportEvent(749,
                new LoginReport.LoginDetailData(subappId, loginType, httpCode, retCode));
    }
}
