/*
 * Receives the account SDK's error callbacks and forwards each one through EventReporter, as event
 * 666 for SDK errors and event 667 for server errors. Null info is only logged, and no event is
 * sent.
 */
package com.huawei.browser.account;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.account.report.AccountSdkErrorInfo;
import com.huawei.feedskit.account.report.AccountServerErrorInfo;

/**
 * AccountReport implementation that reports account errors
 *
 */
public class AccountReportImpl implements AccountReport {
    private static final String TAG = "AccountReportImpl";

    @Override
    public void onSdkErrorReport(@Nullable AccountSdkErrorInfo sdkErrorInfo) {
        // A null callback argument is logged and dropped.
        if (sdkErrorInfo == null) {
            Logger.infoLog(TAG, "sdkErrorInfo is null");
            return;
        }
        // Copies the SDK error fields into AccountErrorData one by one, in the constructor's
        // parameter order.
        EventReporter.getInstance()
                .reportEvent(666, new AccountMetricsData.AccountErrorData(sdkErrorInfo.getBehavior(),
                        sdkErrorInfo.getMainErrorCode(), sdkErrorInfo.getSubErrorCode(), sdkErrorInfo.getUserId(), sdkErrorInfo.getMessage()));
    }

    @Override
    public void onServerErrorReport(@Nullable AccountServerErrorInfo serverErrorInfo) {
        if (serverErrorInfo == null) {
            Logger.infoLog(TAG, "serverErrorInfo is null");
            return;
        }
        // Copies the server error fields into AccountServerErrorData under event 667.
        EventReporter.getInstance()
                .reportEvent(667, new AccountMetricsData.AccountServerErrorData(
                        serverErrorInfo.getBehavior(), serverErrorInfo.getCode(), serverErrorInfo.getMessage(), serverErrorInfo.getTokenCode()));
    }
}
