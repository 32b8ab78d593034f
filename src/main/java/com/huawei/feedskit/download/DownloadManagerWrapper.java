/*
 * Singleton front for a pluggable DownloadManagerDelegate. Task control calls (add, pause, resume,
 * cancel, query) go to the delegate only once setDownLoadManager has supplied one, and download
 * lifecycle callbacks are passed on to DownloadAdAppHelper. Per-task metadata (from, pos, state)
 * is kept in memory, keyed by task id. Registered PackageChangeListener objects learn of package
 * changes in one of two ways: through a broadcast receiver, when
 * setPackageRemovedListenerEnable(true) is called before registerPackageRemoveReceiver, or by
 * checking installed packages each time the app comes to the front. Image saving asks for storage
 * permission below Android Q, then checks free memory before handing the bytes to the delegate.
 */
package com.huawei.feedskit.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.download.adapter.DownloadManagerDelegate;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.autoopen.NewsFeedDownloadAutoOpenManager;
import com.huawei.feedskit.download.prompt.DownloadPromptInfo;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptManager;
import com.huawei.feedskit.download.utils.PhoneMemoryUtils;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.BroadcastUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadManagerWrapper {
    private static final String TAG = "DownloadManagerWrapper";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    @Nullable
    private static volatile DownloadManagerWrapper sInstance;

    /**
     * Chooses how package changes are detected: true means the broadcast receiver, false (the
     * default) means polling in onSwitchToFront.
     */
    private boolean isPackageRemovedListenerEnable;

    /**
     * Stored by registerPackageRemoveReceiver even when no receiver is registered;
     * unRegisterPackageRemoveReceiver uses it to unregister.
     */
    @Nullable private Context mContext;
    @Nullable private DownloadManagerDelegate mDownloadManager;
    /**
     * Entries are created by the addTaskFrom, addTaskPos and addTaskState read-modify-write calls
     * and dropped by remove or removeAll.
     */
    private HashMap<String, TaskData> mTaskDataMap = new HashMap<String, TaskData>();
    @Nullable private PackageRemoveReceiver mReceiver;
    /**
     * Duplicates are rejected by addPackageChangeListener through contains, so equals decides
     * identity.
     */
    @NonNull private ArrayList<PackageChangeListener> mPackageListeners = new ArrayList<>();

    private DownloadManagerWrapper() {
    }

    /**
     * Reports listeners whose package is no longer installed as removed.
     * Skips listeners without a package name.
     */
    private void checkRemovedApp() {
        for (PackageChangeListener listener : mPackageListeners) {
            String packageName = listener.getPackageName();
            if (packageName == null || StringUtils.isEmpty(packageName)) {
                continue;
            }
            // Uses the application context rather than mContext, so this check works even if
            // registerPackageRemoveReceiver was never called.
            if (!PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), packageName)) {
                Logger.d(TAG, "app removed, packageName: " + packageName);
                // Goes through onPackageChange instead of notifying only this listener, so every
                // listener with the same package name is told and the install-success record is
                // deleted from the ad download DB.
                getInstance().onPackageChange(packageName, Intent.ACTION_PACKAGE_REMOVED);
            }
        }
    }

    /**
     * A null byte array counts as zero bytes for the memory check; if memory is short, or no
     * delegate is set, the image is silently not saved.
     */
    private void downloadImage(@Nullable String url, @Nullable byte[] bytes, Context context) {
        if (!PhoneMemoryUtils.checkSdAvailableMemory(context, bytes == null ? 0L : bytes.length)) {
            return;
        }
        if (mDownloadManager != null) {
            mDownloadManager.saveImage(url, bytes, context);
        }
    }

    public static DownloadManagerWrapper getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManagerWrapper.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManagerWrapper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Null ids are ignored, so an add* call with a null id changes a throwaway TaskData that is
     * never stored.
     */
    private void setTaskData(@Nullable String taskId, TaskData taskData) {
        if (taskId == null) {
            return;
        }
        mTaskDataMap.put(taskId, taskData);
    }

    public void addPackageChangeListener(PackageChangeListener packageChangeListener) {
        if (packageChangeListener == null || mPackageListeners.contains(packageChangeListener)) {
            Logger.i(TAG, "packageChangeListener is null or already added");
            return;
        }
        Logger.i(TAG, "addPackageChangeListener");
        mPackageListeners.add(packageChangeListener);
    }

    /**
     * downloadTask must be non-null because its uuid is read for logging. The helper is told the
     * download was user-triggered before the delegate starts it; without a delegate the result is
     * false.
     */
    public boolean addTask(DownloadTask downloadTask) {
        Logger.i(TAG, "addTask " + downloadTask.getUuid());

        if (mDownloadManager != null) {
            DownloadAdAppHelper.getInstance().userTriggerDownload(downloadTask.getTaskId());
            return mDownloadManager.addTask(downloadTask);
        } else {
            Logger.e(TAG, "Delegate is not set");
            return false;
        }
    }

    /**
     * For example, addTaskFrom("t1", "feed") on an empty map stores a TaskData with from "feed",
     * pos "" and state -1.
     */
    public void addTaskFrom(@Nullable String taskId, @Nullable String from) {
        TaskData taskData = getTaskData(taskId);
        taskData.setFrom(from);
        setTaskData(taskId, taskData);
    }

    public void addTaskPos(@Nullable String taskId, @Nullable String pos) {
        TaskData taskData = getTaskData(taskId);
        taskData.setPos(pos);
        setTaskData(taskId, taskData);
    }

    public void addTaskState(String taskId, int state) {
        TaskData taskData = getTaskData(taskId);
        taskData.setState(state);
        setTaskData(taskId, taskData);
    }

    public void cancelTask(String taskId) {
        if (mDownloadManager != null) {
            mDownloadManager.cancelTask(taskId);
        }
    }

    @Nullable
    public DownloadManagerDelegate getDownloadManager() {
        return mDownloadManager;
    }

    /**
     * Never returns null; a new default TaskData is returned but not stored, so edits to it
     * persist only if passed to setTaskData.
     */
    @NonNull
    public TaskData getTaskData(@Nullable String taskId) {
        TaskData taskData = mTaskDataMap.get(taskId);
        return taskData == null ? new TaskData() : taskData;
    }

    public void onAgdStatusChanged(DownloadRequest request) {
        DownloadAdAppHelper.getInstance().onAgdStatusChanged(request);
    }

    public void onCompleteDownloadAgdTask(String taskId) {
        Logger.i(TAG, "onCompleteDownloadAgdTask");
        DownloadAdAppHelper.getInstance().completeAgdDownloadItem(taskId);
    }

    public void onCompleteDownloadTask(String taskId, int storageType, String filePath, String contentUri, String fileName) {
        Logger.i(TAG, "onCompleteDownloadTask");
        DownloadAdAppHelper.getInstance().completeDownloadItem(taskId,
                storageType,
                filePath,
                contentUri,
                fileName);
    }

    public void onFailedDownloadTask(String taskId, String url, int storageType, String contentUri, String fileName, String filePath, int allowNetworkType, DownloadErrorType errorType) {
        DownloadAdAppHelper.getInstance().downloadFailed(taskId, url, storageType, contentUri, fileName, filePath, allowNetworkType, errorType);
    }

    public void onInstallFailed(String taskId) {
        Logger.d(TAG, "onInstallFailed " + taskId);
        DownloadAdAppHelper.getInstance().installFailed(taskId);
    }

    /**
     * Only listeners whose package name equals packageName are called; a removal also deletes the
     * package's install-success record from the ad download DB, whether or not any listener
     * matched.
     */
    public void onPackageChange(@Nullable String packageName, @NonNull String action) {
        Logger.i(TAG, "onPackageChange");
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.i(TAG, "onPackageChange, packageName is empty.");
            return;
        }

        for (PackageChangeListener listener : mPackageListeners) {
            if (listener != null) {
                String listenerPackageName = listener.getPackageName();
                if (StringUtils.equal(listenerPackageName, packageName)) {
                    listener.onPackageChange(packageName, action);
                }
            }
        }
        if (StringUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
            AdService.instance().getAdDownloadDB().deleteInstallSuccess(packageName);
        }
    }

    /**
     * onPaused and onProgress both use the request-based updateDownloadItem, while onStarted and
     * onUpdateDownloadTask pass a bare task id.
     */
    public void onPaused(DownloadRequest request, int progress, int state, String apkDownloadUrl, int allNetworkType) {
        Logger.d(TAG, "onPaused: " + request.getRequestId() + " progress: " + progress + " state: " + state + " allNetworkType: " + allNetworkType);
        DownloadAdAppHelper.getInstance().updateDownloadItem(request, progress, state, apkDownloadUrl, allNetworkType);
    }

    public void onProgress(DownloadRequest request, int progress, int state, String apkDownloadUrl, int allNetworkType) {
        Logger.d(TAG, "onProgress: " + request.getRequestId() + " progress: " + progress + " state: " + state + " allNetworkType: " + allNetworkType);
        DownloadAdAppHelper.getInstance().updateDownloadItem(request, progress, state, apkDownloadUrl, allNetworkType);
    }

    public void onRemoveDownloadTask(String taskId) {
        Logger.d(TAG, "removeDownloadTask " + taskId);
        DownloadAdAppHelper.getInstance().removeDownloadItem(taskId);
    }

    public void onStarted(String taskId, int progress, int state, String apkDownloadUrl, int allNetworkType) {
        Logger.d(TAG, "onStart: " + taskId + " progress: " + progress + " state: " + state + " allNetworkType: " + allNetworkType);
        DownloadAdAppHelper.getInstance().updateDownloadItem(taskId, progress, state, apkDownloadUrl, allNetworkType);
    }

    /**
     * Polling fallback that runs only when receiver mode is off, so removals are not reported
     * twice.
     */
    public void onSwitchToFront() {
        if (isPackageRemovedListenerEnable) {
            Logger.i(TAG, "package remove listen enable");
            return;
        }
        Logger.i(TAG, "app switch to front.");
        checkRemovedApp();
    }

    public void onUpdateDownloadTask(String taskId, int progress, int state, String apkDownloadUrl, int allNetworkType) {
        Logger.d(TAG, "updateDownloadTask: " + taskId + " progress: " + progress + " state: " + state + " allNetworkType: " + allNetworkType);
        DownloadAdAppHelper.getInstance().updateDownloadItem(taskId, progress, state, apkDownloadUrl, allNetworkType);
    }

    /**
     * Order: mark the pause as user-triggered, pause through the delegate, then report
     * asynchronously on the db executor. Without a delegate nothing is paused or reported.
     */
    public void pauseTask(@Nullable String taskId) {
        Logger.i(TAG, "pauseTask " + taskId);
        if (mDownloadManager != null) {
            DownloadAdAppHelper.getInstance().userTriggerPause(taskId);
            mDownloadManager.pauseTask(taskId);
            FeedsKitExecutors.instance().db().submit(() -> ApkAdReportUtils.reportAppAdPause(taskId));
        } else {
            Logger.e(TAG, "Delegate is not set");
        }
    }

    @Nullable
    public DownloadRequest queryTaskByPackageName(@Nullable String packageName, String referer) {
        Logger.i(TAG, "queryTaskByPackageName " + packageName);
        return mDownloadManager != null ? mDownloadManager.queryTaskByPackageName(packageName, referer) : null;
    }

    /**
     * With no delegate the callback, if present, is called synchronously with null, so callers
     * always get an answer.
     */
    public void queryTaskByTaskId(@Nullable String taskId, Action1<DownloadTask> callback) {
        Logger.i(TAG, "queryTaskByTaskId " + taskId);
        if (mDownloadManager != null) {
            mDownloadManager.queryTaskByTaskId(taskId, callback);
        } else {
            if (callback != null) {
                callback.call(null);
            }

            Logger.e(TAG, "Delegate is not set");
        }
    }

    /**
     * Returns "" when the id or entry is missing, but null if from was explicitly set to null.
     */
    @Nullable
    public String queryTaskFromByTaskId(@Nullable String taskId) {
        TaskData taskData = mTaskDataMap.get(taskId);
        return taskId == null || taskData == null ? "" : taskData.getFrom();
    }

    @Nullable
    public String queryTaskPosByTaskId(@Nullable String taskId) {
        TaskData taskData = mTaskDataMap.get(taskId);
        return taskId == null || taskData == null ? "" : taskData.getPos();
    }

    /**
     * A missing entry gives -1, which is also TaskData's default state, so "never set" and
     * "absent" look the same to callers.
     */
    public int queryTaskStateByTaskId(String taskId) {
        TaskData taskData = mTaskDataMap.get(taskId);
        return taskId == null || taskData == null ? -1 : taskData.getState();
    }

    /**
     * The context is saved first; the receiver is registered only if receiver mode was enabled
     * beforehand. The "package" data scheme is required because package broadcasts carry a
     * package: URI, and a filter with no data scheme does not match intents that carry data.
     */
    public void registerPackageRemoveReceiver(Context context) {
        mContext = context;
        if (!isPackageRemovedListenerEnable) {
            Logger.i(TAG, "unregister: mContext is null");
            return;
        }
        mReceiver = new PackageRemoveReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        BroadcastUtils.safeRegisterBroadcast(mContext, mReceiver, intentFilter);
    }

    public void remove(String taskId) {
        mTaskDataMap.remove(taskId);
    }

    public void removeAll() {
        mTaskDataMap.clear();
    }

    public void removeDataFromDB(String taskId) {
        if (mDownloadManager != null) {
            mDownloadManager.removeDataFromDB(taskId);
        }
    }

    public void removePackageChangeListener(@Nullable PackageChangeListener packageChangeListener) {
        Logger.i(TAG, "removePackageChangeListener");
        if (packageChangeListener == null) {
            return;
        }
        mPackageListeners.remove(packageChangeListener);
    }

    /**
     * Same order as pauseTask; allowNetworkType goes to the delegate, while venusExt is used only
     * in the asynchronous resume report.
     */
    public void resumeTask(@Nullable String taskId, int allowNetworkType, @Nullable String venusExt) {
        Logger.i(TAG, "resumeTask " + taskId);
        if (mDownloadManager != null) {
            DownloadAdAppHelper.getInstance().userTriggerDownload(taskId);
            mDownloadManager.resumeTask(taskId, allowNetworkType);
            FeedsKitExecutors.instance().db().submit(() -> ApkAdReportUtils.reportAppAdResume(taskId, venusExt));
        } else {
            Logger.e(TAG, "Delegate is not set");
        }
    }

    /**
     * Below Android Q the write waits for the permission callback: granted saves the image,
     * forbidden shows a dialog with settings and cancel options. From Q on, the image is saved
     * straight away.
     */
    public void saveImage(@Nullable String url, @Nullable byte[] result, Context context) {
        Logger.i(TAG, "saveImage ");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionUtils.requestStoragePermission(context, new PermissionUtil.RequestPermissionCallBack() {
                @Override
                public void granted() {
                    DownloadManagerWrapper.this.downloadImage(url, result, context);
                }

                @Override
                public void forbidden() {
                    NewsFeedDialog newsFeedDialog = new NewsFeedDialog();
                    PermissionUtil.makeIntoPermissionDialog(newsFeedDialog,
                            context,
                            R.string.feedskit_dialog_to_setup,
                            R.string.feedskit_dialog_cancel,
                            R.string.feedskit_dialog_permission_title);
                    newsFeedDialog.show(context);
                }
            });
        } else {
            DownloadManagerWrapper.this.downloadImage(url, result, context);
        }
    }

    /**
     * Until a delegate is set, task operations log an error or return null or false instead of
     * acting.
     */
    public void setDownLoadManager(DownloadManagerDelegate downloadManager) {
        Logger.i(TAG, "setDownLoadManager " + downloadManager);
        mDownloadManager = downloadManager;
    }

    public void setDownloadTaskFail(String taskId) {
        if (mDownloadManager != null) {
            // Passes state code 32 to the delegate for this task; this does nothing when no
            // delegate is set.
            mDownloadManager.setDownloadState(taskId, 32);
        }
    }

    /**
     * Must be called before registerPackageRemoveReceiver to take effect; it also switches the
     * polling in onSwitchToFront on or off.
     */
    public void setPackageRemovedListenerEnable(boolean enable) {
        isPackageRemovedListenerEnable = enable;
    }

    /**
     * Auto-open is tried first and ends the call if it succeeds. Otherwise, a request with a
     * non-empty id is checked on the db executor, and the prompt manager is notified only if
     * DownloadAdAppHelper holds a record for that task id.
     */
    public void tryNotifyAppInstalled(DownloadRequest request) {
        if (NewsFeedDownloadAutoOpenManager.instance().checkAndAutoOpen(request)) {
            Logger.i(TAG, "it's auto open");
            return;
        }
        if (request == null) {
            Logger.i(TAG, "request is null");
            return;
        }
        String requestId = request.getRequestId();
        if (StringUtils.isEmpty(requestId)) {
            Logger.i(TAG, "request id is null");
            return;
        }
        FeedsKitExecutors.instance().db().promise(() -> {
            if (null == DownloadAdAppHelper.getRecordFromTaskId(request.getRequestId())) {
                Logger.i(TAG, "is not newsfeed agd download");
                return;
            }

            NewsfeedDownloadPromptManager.instance().notifyAppInstalled(new DownloadPromptInfo(request));
        });
    }

    /**
     * Does nothing if nothing was registered. mReceiver is cleared only on success, and an
     * exception (Android throws IllegalArgumentException for a receiver that is not registered) is
     * logged and swallowed.
     */
    public void unRegisterPackageRemoveReceiver() {
        if (mContext == null || mReceiver == null) {
            return;
        }

        try {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
            Logger.i(TAG, "unregister: unregister success.");
        } catch (Exception e) {
            Logger.e(TAG, "unregister receiver failed");
        }
    }

    /**
     * Synchronous counterpart of the callback-based queryTaskByTaskId; returns null when no
     * delegate is set.
     */
    @Nullable
    public DownloadRequest queryTaskByTaskId(String taskId) {
        Logger.i(TAG, "queryTaskByTaskId " + taskId);
        return mDownloadManager != null ? mDownloadManager.queryTaskByTaskId(taskId) : null;
    }

    /**
     * Mutable per-task record whose defaults ("" for from and pos, -1 for state) are also what
     * getTaskData returns for an unknown id.
     */
    public static class TaskData {
        @Nullable String from = "";
        @Nullable String pos = "";
        int state = -1;

        @Nullable
        public String getFrom() {
            return from;
        }

        @Nullable
        public String getPos() {
            return pos;
        }

        public int getState() {
            return state;
        }

        public void setFrom(@Nullable String from) {
            this.from = from;
        }

        public void setPos(@Nullable String pos) {
            this.pos = pos;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Listeners are matched by package name. A listener whose getPackageName returns null or empty
     * is skipped in checkRemovedApp.
     */
    public interface PackageChangeListener {

        @Nullable
        String getPackageName();

        /**
         * Called from onPackageChange, for example with Intent.ACTION_PACKAGE_REMOVED, whether the
         * change came from the broadcast receiver or from foreground polling.
         */
        void onPackageChange(@NonNull String packageName, @NonNull String action);
    }


}
