package com.huawei.browser.download;

import androidx.annotation.NonNull;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;

/**
 * The callback interface of download wrapper.
 */
public interface DownloadWrapperListener {
    /**
     * Download item created.
     *
     * @param item DownloadItem
     */
    void onCreated(DownloadItem item);

    /**
     * Download start.
     *
     * @param item DownloadItem
     */
    void onStarted(DownloadItem item);

    /**
     * Download progress changed.
     *
     * @param item DownloadItem
     */
    void onProgress(DownloadItem item);

    /**
     * Download resume.
     *
     * @param item DownloadItem
     */
    default void onResume(@NonNull DownloadItem item){};

    /**
     * Download pause.
     *
     * @param item DownloadItem
     */
    void onPaused(DownloadItem item);

    /**
     * Download success.
     *
     * @param item DownloadItem
     */
    void onSuccess(DownloadItem item);

    /**
     * Download failed.
     *
     * @param item DownloadItem
     */
    void onFailed(DownloadItem item);

    /**
     * Download item removed.
     *
     * @param guid the download guid
     */
    void onRemove(String guid);

    /**
     * Wait download.
     *
     * @param item DownloadItem
     */
    void onWaitDownload(DownloadItem item);

    /**
     * onInstalling.
     *
     * @param item DownloadItem
     */
    void onInstalling(DownloadItem item);

    /**
     * onInstallSuccess.
     *
     * @param item DownloadItem
     */
    void onInstallSuccess(DownloadItem item);

    /**
     * onInstallFailed.
     *
     * @param item DownloadItem
     */
    void onInstallFailed(DownloadItem item);

    /**
     * onInstallState.
     *
     * @param packageName App packageName
     * @param state ItemState
     * @param forcedQuit isForceQuit
     */
    void onInstallState(String packageName, ItemState state, boolean forcedQuit);
}
