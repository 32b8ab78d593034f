package com.huawei.feedskit.ad.api;

import androidx.annotation.Nullable;

/**
 * Unregistering takes only the package name, so registrations are keyed per package. A null
 * listener may be registered.
 */
public interface AdReport {
    /**
     * Register
     *
     * @param pkgName  包名
     * @param listener 上报监听器
     */
    void registerReportListener(String pkgName, @Nullable ReportAdListener listener);

    /**
     * Unregister
     *
     * @param pkgName 包名
     */
    void unRegisterReportListener(String pkgName);
}
