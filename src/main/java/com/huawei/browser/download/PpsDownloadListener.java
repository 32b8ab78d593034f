/*
 * Callbacks for each download and install state of an ad app, keyed by package name.
 * PpsAdSdkDownloadListener calls them on the UI thread. Only creation also receives the app info,
 * and only progress receives a number.
 */
package com.huawei.browser.download;

import com.huawei.feedskit.ad.data.AdAppInfo;

public interface PpsDownloadListener {

    void onPpsDownloadCancelled(String pkgName);

    void onPpsDownloadCreated(AdAppInfo appInfo, String pkgName);

    void onPpsDownloadCreatedFailed(String pkgName);

    void onPpsDownloadFailed(String pkgName);

    void onPpsDownloadInstallSuccess(String pkgName);

    void onPpsDownloadInstalling(String pkgName);

    void onPpsDownloadPaused(String pkgName);

    /**
     * The progress value is passed through unchanged from the SDK callback.
     */
    void onPpsDownloadProgress(String pkgName, int downloadProgress);

    void onPpsDownloadResume(String pkgName);

    void onPpsDownloadResumeFailed(String pkgName);

    void onPpsDownloadStarted(String pkgName);

    void onPpsDownloadSuccess(String pkgName);

    void onPpsDownloadWaiting(String pkgName);

    void onPpsDownloadWaitingForWifi(String pkgName);

    void onPpsDownloading(String pkgName);

    void onPpsInstallFailed(String pkgName);

    void onPpsInstallWaiting(String pkgName);
}
