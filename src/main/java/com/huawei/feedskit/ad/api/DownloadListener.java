package com.huawei.feedskit.ad.api;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AdAppInfo;

/**
 * Download Listener
 *
 */
public interface DownloadListener {
    /**
     * On Download Started
     *
     * @param info Application Info
     */
    void onDownloadStarted(@Nullable AdAppInfo info);

    /**
     * On Download created failed
     *
     * @param info Application Info
     */
    void onDownloadCreatedFailed(@Nullable AdAppInfo info);

    /**
     * On Download created
     *
     * @param info Application Info
     */
    void onDownloadCreated(@Nullable AdAppInfo info);

    /**
     * On Download resume failed
     *
     * @param info Application Info
     */
    void onDownloadResumeFailed(@Nullable AdAppInfo info);

    /**
     * On Download resume
     *
     * @param info Application Info
     */
    void onDownloadResume(@Nullable AdAppInfo info);

    /**
     * On Download Waiting for wifi
     *
     * @param info Application Info
     */
    void onDownloadWaitingForWifi(@Nullable AdAppInfo info);

    /**
     * On Download waiting
     *
     * @param info Application Info
     */
    void onDownloadWaiting(@Nullable AdAppInfo info);

    /**
     * On Downloading
     *
     * @param info Application Info
     */
    void onDownloading(@Nullable AdAppInfo info);

    /**
     * On Download progress
     *
     * @param progress download progress
     * @param info     Application Info
     */
    void onDownloadProgress(int progress, @Nullable AdAppInfo info);

    /**
     * On Download paused
     *
     * @param info Application Info
     */
    void onDownloadPaused(@Nullable AdAppInfo info);

    /**
     * On Download failed
     *
     * @param info Application Info
     */
    void onDownloadFailed(@Nullable AdAppInfo info);

    /**
     * On Download cancelled
     *
     * @param info Application Info
     */
    void onDownloadCancelled(@Nullable AdAppInfo info);

    /**
     * On Download success
     *
     * @param info Application Info
     */
    void onDownloadSuccess(@Nullable AdAppInfo info);

    /**
     * On Installing
     *
     * @param info Application Info
     */
    void onInstalling(@Nullable AdAppInfo info);

    /**
     * On Install waiting
     *
     * @param info Application Info
     */
    void onInstallWaiting(@Nullable AdAppInfo info);

    /**
     * On Install success
     *
     * @param info Application Info
     */
    void onInstallSuccess(@Nullable AdAppInfo info);

    /**
     * On Install failed
     *
     * @param info Application Info
     */
    void onInstallFailed(@Nullable AdAppInfo info);}
