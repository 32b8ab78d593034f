/*
 * Adapts account SDK and server error callbacks into report objects that are sent immediately
 * through doReport.
 */
package com.huawei.feedskit.account;

import androidx.annotation.Nullable;

import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.account.report.AccountSdkErrorInfo;
import com.huawei.feedskit.account.report.AccountServerErrorInfo;
import com.huawei.hicloud.log.Logger;

public class AccountReportImpl implements AccountReport {
    private static final String TAG = "AccountReportImpl";

    @Override
    public void onSdkErrorReport(@Nullable AccountSdkErrorInfo sdkErrorInfo) {
        // Null info is logged and dropped, so nothing is reported.
        if (sdkErrorInfo == null) {
            Logger.i(TAG, "sdkErrorInfo is null");
            return;
        }
        // Copies each field of the SDK error info into a new report; the report object is not kept
        // after sending.
        new AccountSdkErrorReport(
                sdkErrorInfo.getBehavior(),
                sdkErrorInfo.getMainErrorCode(),
                sdkErrorInfo.getSubErrorCode(),
                sdkErrorInfo.getUserId(),
                sdkErrorInfo.getMessage()).doReport();
    }

    @Override
    public void onServerErrorReport(@Nullable AccountServerErrorInfo serverErrorInfo) {
        if (serverErrorInfo == null) {
            Logger.i(TAG, "serverErrorInfo is null");
            return;
        }
        // Server errors carry a token code in place of the SDK report's sub error code and user
        // id.
        new AccountServerErrorReport(
                serverErrorInfo.getBehavior(), serverErrorInfo.getCode(),
                serverErrorInfo.getMessage(), serverErrorInfo.getTokenCode()).doReport();
    }
}
