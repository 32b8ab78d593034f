/*
 * Receives download and install lifecycle callbacks for ad apps and forwards each one to the
 * matching PpsDownloadMgrWrapper handler. It passes the package name and, for most events, the
 * unique id. Every callback logs its own name and ignores a null AdAppInfo. A few events do more:
 * a started download also feeds the download prompt manager. A successful install also triggers
 * the installed notification and a package-added update in DownloadManagerWrapper.
 */
package com.huawei.feedskit.download.pps;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.DownloadListener;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.prompt.DownloadPromptInfo;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptManager;
import com.huawei.hicloud.log.Logger;

public class PpsDownloadListener implements DownloadListener {
    private static final String TAG = "PpsDownloadListener";

    @Override
    public void onDownloadCreated(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadCreated");
        // A null appInfo carries no package or id, so the event is logged and dropped; every
        // callback below uses the same guard.
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // Creation is reported with both the package name and the unique id.
        PpsDownloadMgrWrapper.getInstance().onCreate(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onDownloadStarted(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadStarted");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().onStart(appInfo.getPackageName(), appInfo.getUniqueId());
        // After the wrapper is told, a DownloadPromptInfo is built from the full appInfo so the
        // prompt manager can react to the start.
        NewsfeedDownloadPromptManager.instance().notifyAppStartDownload(new DownloadPromptInfo(appInfo));
    }

    @Override
    public void onDownloading(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloading");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().onDownloading(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onDownloadSuccess(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadSuccess");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // Success is reported by package name only; the unique id is not passed on.
        PpsDownloadMgrWrapper.getInstance().onCompleteDownload(appInfo.getPackageName());
    }

    @Override
    public void onDownloadFailed(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadFailed");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().onDownloadFailed(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onDownloadProgress(int progress, @Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadProgress");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // Progress is forwarded as received, keyed only by package name, with no range check in
        // this class.
        PpsDownloadMgrWrapper.getInstance().onProgress(appInfo.getPackageName(), progress);
    }

    @Override
    public void onDownloadPaused(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadPaused");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // Pause, resume and resume failure each forward both the package name and the unique id to
        // their own wrapper handler.
        PpsDownloadMgrWrapper.getInstance().onPause(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onDownloadResume(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadResume");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().onResume(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onDownloadResumeFailed(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadResumeFailed");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().onResumeFailed(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onDownloadCancelled(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadCancelled");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // Cancellation, like success and progress, is reported by package name alone.
        PpsDownloadMgrWrapper.getInstance().onCancel(appInfo.getPackageName());
    }

    @Override
    public void onDownloadWaiting(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadWaiting");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().onWaiting(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onDownloadWaitingForWifi(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadWaitingForWifi");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // Waiting for Wi-Fi goes to its own handler, separate from the plain waiting state above.
        PpsDownloadMgrWrapper.getInstance().onWatingForWifi(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onDownloadCreatedFailed(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onDownloadCreatedFailed");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // A failure to create the download is reported through the wrapper's onStartFailed
        // handler.
        PpsDownloadMgrWrapper.getInstance().onStartFailed(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onInstallSuccess(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onInstallSuccess");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // Install success runs three steps in order. First the wrapper records completion for the
        // package and id. Then it tries to send the installed notification using the full appInfo.
        // Finally DownloadManagerWrapper gets the package with Intent.ACTION_PACKAGE_ADDED, as for
        // a package-added broadcast.
        String taskId = appInfo.getUniqueId();
        PpsDownloadMgrWrapper.getInstance().onCompleteInstalled(appInfo.getPackageName(), taskId);
        PpsDownloadMgrWrapper.getInstance().tryNotifyAppInstalled(appInfo);
        DownloadManagerWrapper.getInstance().onPackageChange(appInfo.getPackageName(),
                Intent.ACTION_PACKAGE_ADDED);
    }

    @Override
    public void onInstallFailed(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onInstallFailed");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        // Install failure, like the installing and install-waiting states below, forwards both the
        // package name and the unique id.
        PpsDownloadMgrWrapper.getInstance().onInstallFailed(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onInstalling(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onInstalling");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().onInstalling(appInfo.getPackageName(), appInfo.getUniqueId());
    }

    @Override
    public void onInstallWaiting(@Nullable AdAppInfo appInfo) {
        Logger.i(TAG, "onInstallWaiting");
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null");
            return;
        }
        PpsDownloadMgrWrapper.getInstance().onInstallWating(appInfo.getPackageName(), appInfo.getUniqueId());
    }
}
