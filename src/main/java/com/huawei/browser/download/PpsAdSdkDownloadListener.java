/*
 * Relays ad SDK download and install events to each PpsDownloadListener held by the
 * DownloadController. Each SDK callback drops a null app info, takes its package name, and passes
 * dispatchToListeners a DownloadAction naming the listener method to call. dispatchToListeners
 * drops empty package names and empty listener lists, then posts one task per non-null listener to
 * the UI thread. Listeners therefore run there whatever thread the SDK used. The listener list is
 * read when the event arrives, but the calls happen later.
 */
package com.huawei.browser.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.ad.api.DownloadListener;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.List;
import java.util.Objects;

public class PpsAdSdkDownloadListener implements DownloadListener {
    private static final String TAG = "PpsAdSdkDownloadListener";

    /**
     * Source of the listener list, read again for each event, so listeners added or removed later
     * affect only later events.
     */
    private final DownloadController controller;

    public PpsAdSdkDownloadListener(@NonNull DownloadController downloadController) {
        controller = downloadController;
    }

    /**
     * The package name is the key passed to every listener. An event with an empty package name
     * reaches no listener.
     */
    private void dispatchToListeners(String pkgName, @NonNull DownloadAction downloadAction) {
        Logger.infoLog(TAG, "doAction");
        if (StringUtils.isEmpty(pkgName)) {
            Logger.infoLog(TAG, "packageName is null or empty");
            return;
        }
        List<PpsDownloadListener> list = this.controller.getPpsDownloadListeners();
        if (ListUtil.isEmpty(list)) {
            Logger.infoLog(TAG, "downloadListeners is null or empty");
            return;
        }
        // Null entries are skipped, and each remaining listener gets its own UI-thread task rather
        // than sharing one.
        list.stream().filter(Objects::nonNull).forEach(listener -> postAction(downloadAction, pkgName, listener));
    }

    /**
     * Runs on the UI thread and applies the event's action to one listener.
     */
    private static void invokeAction(DownloadAction action, PpsDownloadListener listener, String pkgName) {
        action.doAction(listener, pkgName);
    }

    /**
     * The task captures the action, the listener and the package name, so their values are fixed
     * when the task is posted.
     */
    private static void postAction(DownloadAction downloadAction, String pkgName,
        PpsDownloadListener listener) {
        ThreadUtils.postOnUiThread(() -> invokeAction(downloadAction, listener, pkgName));
    }

    /**
     * Like most callbacks below, this one maps straight to a listener method reference for the
     * same event.
     */
    @Override
    public void onDownloadCancelled(AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onCancelled");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadCancelled);
    }

    /**
     * The created event also carries the full app info, so it needs a lambda over appInfo instead
     * of a plain method reference.
     */
    private static void notifyCreated(AdAppInfo appInfo, PpsDownloadListener listener, String pkgName) {
        listener.onPpsDownloadCreated(appInfo, pkgName);
    }

    @Override
    public void onDownloadCreated(final AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onCreate");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        // The lambda binds this call's appInfo, while the package name passed to listeners is
        // still the one taken from it.
        dispatchToListeners(appInfo.getPackageName(),
            (listener, pkgName) -> notifyCreated(appInfo, listener, pkgName));
    }

    @Override
    public void onDownloadCreatedFailed(@Nullable AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onDownloadCreatedFailed");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadCreatedFailed);
    }

    @Override
    public void onDownloadFailed(final AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onFailed");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadFailed);
    }

    @Override
    public void onDownloadPaused(AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onPaused");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadPaused);
    }

    /**
     * The argument order is swapped for the listener: package name first, then progress.
     */
    private static void notifyProgress(int downloadProgress, PpsDownloadListener listener, String pkgName) {
        listener.onPpsDownloadProgress(pkgName, downloadProgress);
    }

    /**
     * Every progress update is logged before the null check.
     */
    @Override
    public void onDownloadProgress(final int progress, final AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onProgress, progress=" + progress);
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        // The progress value is captured in the lambda as it was when the SDK called back.
        dispatchToListeners(appInfo.getPackageName(),
            (listener, pkgName) -> notifyProgress(progress, listener, pkgName));
    }

    @Override
    public void onDownloadResume(AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onDownloadResume");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadResume);
    }

    @Override
    public void onDownloadResumeFailed(@Nullable AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onDownloadResumeFailed");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadResumeFailed);
    }

    @Override
    public void onDownloadStarted(AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onStarted");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadStarted);
    }

    @Override
    public void onDownloadSuccess(AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onDownloadSuccess");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadSuccess);
    }

    @Override
    public void onDownloadWaiting(AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onDownloadWaiting");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadWaiting);
    }

    @Override
    public void onDownloadWaitingForWifi(@Nullable AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onDownloadWaitingForWifi");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadWaitingForWifi);
    }

    @Override
    public void onDownloading(@Nullable AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onDownloading");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloading);
    }

    @Override
    public void onInstallFailed(@Nullable AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onInstallFailed");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsInstallFailed);
    }

    /**
     * The listener method names differ from the SDK's here: install success goes to
     * onPpsDownloadInstallSuccess.
     */
    @Override
    public void onInstallSuccess(AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onInstallSuccess");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadInstallSuccess);
    }

    @Override
    public void onInstallWaiting(@Nullable AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onInstallWaiting");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsInstallWaiting);
    }

    @Override
    public void onInstalling(AdAppInfo appInfo) {
        Logger.infoLog(TAG, "onInstalling");
        if (appInfo == null) {
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        // onInstalling goes to onPpsDownloadInstalling.
        dispatchToListeners(appInfo.getPackageName(),
                PpsDownloadListener::onPpsDownloadInstalling);
    }

    /**
     * Matches the listener-and-package-name shape, so single-argument listener methods such as
     * PpsDownloadListener::onPpsDownloadPaused can be passed directly.
     */
    private interface DownloadAction {
        void doAction(PpsDownloadListener listener, String pkgName);
    }
}
