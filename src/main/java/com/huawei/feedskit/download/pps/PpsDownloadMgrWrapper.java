/*
 * Keeps one process-wide instance that owns the only PpsDownloadManager, which links the feeds UI
 * and the ad download service in both directions. Outgoing actions such as open, click, start,
 * pause, resume and query go to the manager. For open and click, a Context is first resolved to an
 * Activity. Incoming lifecycle callbacks keyed by package name become fixed integer states,
 * progress or removal, and are passed to the PpsAdAppHelper singleton. A null or empty package
 * name makes a callback log a warning and do nothing. tryNotifyAppInstalled lets auto-open claim
 * an install before any prompt is considered.
 */
package com.huawei.feedskit.download.pps;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.ad.database.entities.AdDataUtils;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.download.autoopen.NewsFeedDownloadAutoOpenManager;
import com.huawei.feedskit.download.prompt.DownloadPromptInfo;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;

public class PpsDownloadMgrWrapper {
    private static final String TAG = "PpsDownloadMgrWrapper";
    @Nullable
    private static volatile PpsDownloadMgrWrapper instance;
    @NonNull
    private final PpsDownloadManager mManager;

    private PpsDownloadMgrWrapper() {
        mManager = new PpsDownloadManager();
    }

    /**
     * Double-checked locking: the outer check skips the lock after startup, and the inner check
     * stops two racing threads from each building a manager and registering another listener.
     */
    public static PpsDownloadMgrWrapper getInstance() {
        if (instance == null) {
            synchronized (PpsDownloadMgrWrapper.class) {
                if (instance == null) {
                    instance = new PpsDownloadMgrWrapper();
                }
            }
        }
        return instance;
    }

    public int getAppStatus(@Nullable Activity context, String ppsUniqueId) {
        // The nullable status from the manager goes straight to AdDataUtils.getState, which turns
        // it into the int state callers compare against.
        return AdDataUtils.getState(mManager.getAppStatus(context, ppsUniqueId));
    }

    public int getDownloadProgress(Activity context, String ppsUniqueId) {
        return mManager.getDownloadProgress(context, ppsUniqueId);
    }

    /**
     * Cancel removes the package from the helper instead of publishing a state code.
     */
    public void onCancel(@Nullable String packageName) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onCancel packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().remove(packageName);
    }

    public void onCompleteDownload(@Nullable String packageName) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onCompleteDownload packageName is null");
            return;
        }
        // Completion has its own helper call rather than a state code.
        PpsAdAppHelper.getInstance().notifyDownloadComplete(packageName);
    }

    public void onCompleteInstalled(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onCompleteInstalled packageName is null");
            return;
        }
        // Each lifecycle callback publishes a fixed code: downloading 0, install waiting 1, pause
        // 3, install failed 7, installing 5, installed 6, waiting 8, create and start 10, waiting
        // for wifi 11, resume 12, and 4 for the three download, start and resume failures.
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 6);
    }

    public void onCreate(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onCreate packageName is null");
            return;
        }
        // Shares code 10 with onStart, so observers cannot tell the two apart by state alone.
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 10);
    }

    public void onDownloadFailed(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onDownloadFailed packageName is null");
            return;
        }
        // Code 4 is also sent by onResumeFailed and onStartFailed; the state by itself does not
        // say which step failed.
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 4);
    }

    public void onDownloading(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onDownloading packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 0);
    }

    public void onInstallFailed(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onInstallFailed packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 7);
    }

    public void onInstallWating(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onInstallWating packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 1);
    }

    public void onInstalling(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onInstalling packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 5);
    }

    public void onPause(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onPause packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 3);
    }

    /**
     * Progress is forwarded unchanged; its range is not checked here.
     */
    public void onProgress(@Nullable String packageName, int progress) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onProgress packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateProgress(packageName, progress);
    }

    public void onResume(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onResume packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 12);
    }

    public void onResumeFailed(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onResumeFailed packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 4);
    }

    public void onStart(@Nullable String packageName, String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onStart packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 10);
    }

    public void onStartFailed(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onStartFail packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 4);
    }

    public void onWaiting(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onWating packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 8);
    }

    public void onWatingForWifi(@Nullable String packageName, @Nullable String ppsUniqueId) {
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "onWatingForWifi packageName is null");
            return;
        }
        PpsAdAppHelper.getInstance().notifyUpdateState(packageName, ppsUniqueId, 11);
    }

    /**
     * The Context may not itself be an Activity, so ActivityUtils.getActivity resolves one. If the
     * context is null or no activity is found, an error is logged and the app is not opened.
     */
    public void openPpsApp(@Nullable Context context, @NonNull String ppsUniqueId, @Nullable String extInfo) {
        if (context == null) {
            Logger.e(TAG, "context is null when open app");
            return;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "activity is null when open app");
            return;
        }
        mManager.openPpsApp(activity, ppsUniqueId, extInfo);
    }

    /**
     * No checks here; the manager drops a null activity or an empty id with a warning.
     */
    public void pauseDownload(Activity context, String ppsUniqueId, @Nullable String extInfo) {
        mManager.pauseDownload(context, ppsUniqueId, extInfo);
    }

    /**
     * The manager runs the lookup on the db executor and invokes the action on the UI thread,
     * possibly with null.
     */
    public void queryDownloadByPkgName(@Nullable String pkgName, @NonNull Action1<PpsAdRecord> action) {
        mManager.queryDownloadInfoByPkgName(pkgName, action);
    }

    public void registerPpsDownloadLoadListener() {
        mManager.registerPpsDownloadListener();
    }

    public void resumeDownload(Activity context, String ppsUniqueId, @Nullable String extInfo) {
        mManager.resumeDownload(context, ppsUniqueId, extInfo);
    }

    public void startDownload(Activity context, String ppsUniqueId, @Nullable String extInfo) {
        mManager.startDownload(context, ppsUniqueId, extInfo);
    }

    /**
     * Returns false without reaching the handler when the context is null or resolves to no
     * activity; otherwise returns the handler's result.
     */
    public boolean triggerClick(@Nullable Context context, @NonNull String ppsUniqueId,
        @Nullable String extInfo) {
        if (context == null) {
            Logger.e(TAG, "context is null when open app");
            return false;
        }
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "activity is null when open app");
            return false;
        }
        return mManager.triggerClick(activity, ppsUniqueId, extInfo);
    }

    /**
     * The order matters: if auto-open claims the app, no install prompt is raised. An empty unique
     * id stops the work before any database task is queued.
     */
    public void tryNotifyAppInstalled(@NonNull AdAppInfo info) {
        if (NewsFeedDownloadAutoOpenManager.instance().checkAndAutoOpen(info)) {
            Logger.i(TAG, "it's auto open");
            return;
        }
        if (StringUtils.isEmpty(info.getUniqueId())) {
            Logger.i(TAG, "uniqueId is null");
            return;
        }
        // The record lookup runs on the db executor, off the caller's thread. The prompt is raised
        // only when an info flow record exists for this unique id.
        FeedsKitExecutors.instance().db().promise(() -> {
            InfoFlowRecord adRecord = PpsAdAppHelper.getRecordFromPpsUniqueId(info.getUniqueId());
            if (adRecord == null) {
                Logger.i(TAG, "record is null");
                return;
            }
            // The prompt data is built from the same AdAppInfo that was passed in.
            NewsfeedDownloadPromptManager.instance().notifyAppInstalled(new DownloadPromptInfo(info));
        });
    }
}
