package com.huawei.feedskit.account.report;

import androidx.annotation.Nullable;

/**
 * Interface for account error report.
 */
public interface AccountReport {
    /**
     * Sdk error report.
     *
     * @param sdkErrorInfo sdkErrorInfo
     */
    void onSdkErrorReport(@Nullable AccountSdkErrorInfo sdkErrorInfo);

    /**
     * Server error report.
     *
     * @param serverErrorInfo serverErrorInfo
     */
    void onServerErrorReport(@Nullable AccountServerErrorInfo serverErrorInfo);
}
