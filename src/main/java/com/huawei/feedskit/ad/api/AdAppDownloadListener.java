package com.huawei.feedskit.ad.api;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.ad.data.AdAppStatus;

/**
 * App 下载监听器
 *
 */
public interface AdAppDownloadListener {
    /**
     * App 状态变化
     *
     * @param status 应用状态
     * @param adData 广告信息
     */
    void onStatusChanged(@NonNull AdAppStatus status, @NonNull AdAppInfo adData);

    /**
     * App 下载进度变化
     *
     * @param adData   广告信息
     * @param progress 下载进度
     */
    void onDownloadProgress(@NonNull AdAppInfo adData, int progress);

    /**
     * App 被用户取消下载
     *
     * @param adData 广告信息
     */
    void onUserCancel(@NonNull AdAppInfo adData);

    /**
     * App 被打开
     *
     * @param adData 广告信息
     */
    void onAppOpen(@NonNull AdAppInfo adData);

    /**
     * App 被打开
     *
     * @param pkgName 包名
     */
    void onAppOpen(@NonNull String pkgName);
}
