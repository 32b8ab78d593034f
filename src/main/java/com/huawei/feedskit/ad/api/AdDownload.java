package com.huawei.feedskit.ad.api;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AdAppStatus;

/**
 * Download control keyed by package name. The activity and contentId may be null. Each listener
 * passed to registerDownloadListener should later be passed to unRegisterDownloadListener.
 * getAppStatus may return null, so callers must handle a missing status. getDownloadProgress
 * returns a plain int and has no null case.
 */
public interface AdDownload {

    /**
     * Set Download listener
     *
     * @param listener 监听器
     */
    void registerDownloadListener(DownloadListener listener);

    /**
     * Unregister download listener
     *
     * @param listener 监听器
     */
    void unRegisterDownloadListener(DownloadListener listener);

    /**
     * Start download app
     *
     * @param activity   Activity
     * @param pkg        PackageName
     * @param contentId Content id
     */
    void startDownload(@Nullable Activity activity, String pkg, @Nullable String contentId);

    /**
     * Pause download app
     *
     * @param activity   Activity
     * @param pkg        PackageName
     * @param contentId Content id
     */
    void pauseDownload(@Nullable Activity activity, String pkg, @Nullable String contentId);

    /**
     * Resume download app
     *
     * @param activity   Activity
     * @param pkg        PackageName
     * @param contentId Content id
     */
    void resumeDownload(@Nullable Activity activity, String pkg, @Nullable String contentId);

    /**
     * Cancel download
     *
     * @param activity   Activity
     * @param pkg        PackageName
     * @param contentId Content id
     */
    void cancelDownload(@Nullable Activity activity, String pkg, @Nullable String contentId);

    /**
     * Show privacy policy page
     *
     * @param activity   Activity
     * @param url url of privacy policy
     */
    void showPrivacyPage(@Nullable Activity activity, @Nullable String url);

    /**
     * Show Apk permission page
     *
     * @param activity   Activity
     * @param pkg        PackageName
     */
    void showPermissionPage(@Nullable Activity activity, @Nullable String pkg);

    /**
     * Show Apk detail page
     *
     * @param activity   Activity
     * @param pkg        PackageName
     */
    void showAppDetailPage(@Nullable Activity activity, @Nullable String pkg);

    /**
     * Get app download status
     *
     * @param activity   Activity
     * @param pkg        PackageName
     */
    @Nullable
    AdAppStatus getAppStatus(@Nullable Activity activity, String pkg);

    /**
     * Get download progress
     *
     * @param activity   Activity
     * @param pkg        PackageName
     */
    int getDownloadProgress(@Nullable Activity activity, String pkg);
}
