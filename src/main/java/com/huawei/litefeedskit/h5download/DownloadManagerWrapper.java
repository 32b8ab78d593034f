/*
 * Singleton front end over a pluggable DownloadManagerDelegate for app and ad downloads. Task
 * commands such as add, pause, resume, cancel and query, and the on* download callbacks, go to the
 * delegate or to AppDownloadAdHelper together with the delegate's database. Methods that need the
 * delegate log, return null or false, or do nothing until setDelegate has run. A per-uuid TaskInfo
 * map keeps the saved path, file name and status in memory. Package removal is found in one of two
 * ways: a registered broadcast receiver, or, when that is disabled, a check of listener packages
 * each time the app comes to the front. Both paths end in onPackageChange2, which notifies the
 * matching PackageChangeListeners.
 */
package com.huawei.litefeedskit.h5download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.download.adapter.DownloadManagerDelegate;
import com.huawei.feedskit.download.adapter.DownloadTask;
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
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.h5download.report.ApkAdReporter;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadManagerWrapper {

    private static final String TAG = "DownloadManagerWrapper";

    /**
     * Created lazily by getInstance with double-checked locking. It is volatile so a thread that
     * sees it non-null also sees a fully constructed object.
     */
    @Nullable
    private static volatile DownloadManagerWrapper INSTANCE;

    /**
     * Null until setDelegate is called. Task commands and download callbacks read it and stop
     * early when it is absent.
     */
    @Nullable
    private DownloadManagerDelegate delegate;

    /**
     * Notified by onPackageChange2 and scanned by checkRemovedPackages. addPackageChangeListener
     * keeps out null and duplicate entries.
     */
    @NonNull
    private ArrayList<PackageChangeListener> packageChangeListeners = new ArrayList<>();

    /**
     * Per-uuid metadata written by updateSavedPath, updateSavedName and updateStatus. It lives
     * only in memory, and clearTaskInfos drops all of it.
     */
    private final HashMap<String, TaskInfo> mTaskInfos = new HashMap<>();

    /**
     * Picks how removal is detected. When true, registerPackageRemoveReceiver installs a broadcast
     * receiver and onAppSwitchToFront skips its check. When false, the reverse holds.
     */
    private boolean packageRemoveListenEnable;

    /**
     * Stored by registerPackageRemoveReceiver even when no receiver gets registered, and used
     * later to unregister.
     */
    @Nullable
    private Context context;

    /**
     * Set by registerPackageRemoveReceiver and cleared only after a successful unregister.
     */
    @Nullable
    private PackageRemoveReceiver packageRemoveReceiver;

    private DownloadManagerWrapper() {

    }

    /**
     * A null uuid is dropped here, so a TaskInfo built by the update methods for a null uuid is
     * never stored, and later lookups return the defaults.
     */
    private void putTaskInfo(@Nullable String uuid, TaskInfo taskInfo) {
        if (uuid == null) {
            return;
        }
        mTaskInfos.put(uuid, taskInfo);
    }

    /**
     * Fallback detection of removed packages. For each listener with a non-empty package name, a
     * package that is not installed is dispatched through onPackageChange2 as a removal, just as
     * the broadcast path would do. A package that stays uninstalled is reported again on each
     * call.
     */
    private void checkRemovedPackages() {
        for (PackageChangeListener packageChangeListener : packageChangeListeners) {
            String packageName = packageChangeListener.getPackageName();
            if (packageName == null || StringUtils.isEmpty(packageName)) {
                continue;
            }

            if (!PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), packageName)) {
                Logger.d(TAG, "app removed, packageName: " + packageName);


                getInstance().onPackageChange2(packageName, Intent.ACTION_PACKAGE_REMOVED);

            }
        }
    }

    /**
     * Checks free storage against the byte count before handing the save to the delegate. A null
     * array counts as 0 bytes. If there is too little space or no delegate, nothing is saved and
     * no error is returned.
     */
    private void saveImageInternal(@Nullable String name, @Nullable byte[] bytes, Context context) {
        long byteCount = bytes == null ? 0L : bytes.length;
        if (!AppAdDownloadController.hasEnoughStorage(context, byteCount)) {
            return;

        }
        DownloadManagerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.saveImage(name, bytes, context);
        }
    }

    public static DownloadManagerWrapper getInstance() {
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (DownloadManagerWrapper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManagerWrapper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Runs on the db executor after pauseTask. It reports a pause event for the uuid through an
     * ApkAdReporter built over the delegate's database.
     */
    private void removeTaskFromDb(String uuid) {
        if (delegate != null) {
            ApkAdReporter apkAdReporter = new ApkAdReporter(delegate.getDataBase());
            apkAdReporter.reportPauseEvent(uuid);
        }
    }

    /**
     * Runs on the db executor after resumeTask. packageName receives resumeTask's extra argument.
     */
    private void updateTaskInDb(String uuid, String packageName) {
        if (delegate != null) {
            ApkAdReporter apkAdReporter = new ApkAdReporter(delegate.getDataBase());
            apkAdReporter.reportEventAndMonitor(uuid, packageName);
        }
    }

    /**
     * Foreground hook for the fallback path. It checks installed packages only when the broadcast
     * receiver path is disabled, because otherwise removals arrive by broadcast.
     */
    public void onAppSwitchToFront() {
        if (packageRemoveListenEnable) {
            Logger.i(TAG, "package remove listen enable");
            return;
        }

        Logger.i(TAG, "app switch to front.");
        checkRemovedPackages();
    }

    /**
     * Forwards a status update to AppDownloadAdHelper with the delegate's database. allMediaType
     * is the value logged as progress.
     */
    public void onUpdateDownloadTask(String uuid, int allMediaType, int downloadStatus,
        String extra, int downloadNetworkType) {
        if (delegate == null) {
            Logger.e(TAG, "onUpdateDownloadTask: downloadManager is null");
            return;
        }
        Logger.d(TAG, "updateDownloadTask: " + uuid + " progress: " + allMediaType + " state: "
            + downloadStatus + " allNetworkType: " + downloadNetworkType);
        AppDownloadAdHelper
            .getInstance()
            .updateDownloadItem(delegate.getDataBase(), uuid, allMediaType,
                downloadStatus, extra, downloadNetworkType);
    }

    /**
     * Marks the uuid as ignored in AppDownloadAdHelper before pausing, then reports the pause off
     * the calling thread on the db executor.
     */
    public void pauseTask(@Nullable String uuid) {
        Logger.i(TAG, "pauseTask " + uuid);
        if (delegate != null) {
            AppDownloadAdHelper.getInstance().addIgnoredRequestId(uuid);
            delegate.pauseTask(uuid);
            FeedsKitExecutors.instance().db().submit(() -> removeTaskFromDb(uuid));
        } else {
            Logger.e(TAG, "Delegate is not set");
        }
    }

    /**
     * Returns null when no delegate is set, which callers cannot tell apart from "no matching
     * task".
     */
    @Nullable
    public DownloadRequest queryTaskByPackageName(@Nullable String packageName, String extra) {
        Logger.i(TAG, "queryTaskByPackageName " + packageName);
        final DownloadManagerDelegate delegate = this.delegate;
        if (delegate != null) {
            return delegate.queryTaskByPackageName(packageName, extra);
        }
        return null;
    }

    @Nullable
    public DownloadRequest queryTaskByTaskId(String uuid) {
        Logger.i(TAG, "queryTaskByTaskId " + uuid);
        final DownloadManagerDelegate delegate = this.delegate;
        if (delegate != null) {
            return delegate.queryTaskByTaskId(uuid);
        }
        return null;
    }

    /**
     * The callback is always answered: through the delegate when one is set, otherwise at once on
     * the calling thread with null.
     */
    public void queryTaskByTaskIdAsync(@Nullable String uuid, Action1<DownloadTask> action1) {
        Logger.i(TAG, "queryTaskByTaskId " + uuid);
        final DownloadManagerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.queryTaskByTaskId(uuid, action1);
        } else {
            if (action1 != null) {
                action1.call(null);
            }
            Logger.e(TAG, "Delegate is not set");
        }
    }

    /**
     * Returns an empty string, not null, for a null or unknown uuid. A stored null path comes back
     * as null.
     */
    @Nullable
    public String getSavedPath(@Nullable String uuid) {
        TaskInfo info = mTaskInfos.get(uuid);
        if (uuid == null || info == null) {
            return "";
        }
        return info.getFilePath();
    }

    /**
     * Same lookup rules as getSavedPath: an empty string for a null or unknown uuid.
     */
    @Nullable
    public String getSavedName(@Nullable String uuid) {
        TaskInfo info = mTaskInfos.get(uuid);
        if (uuid == null || info == null) {
            return "";
        }
        return info.getFileName();
    }

    /**
     * -1 is also TaskInfo's default, so an unknown uuid and a known one with no status update
     * look the same.
     */
    public int getStatus(String uuid) {
        TaskInfo info = mTaskInfos.get(uuid);
        if (uuid == null || info == null) {
            return -1;
        }
        return info.getStatus();
    }

    /**
     * Always remembers the context for a later unregister. It registers a package-removed receiver
     * only when the listen flag is on, so setPackageRemoveListenEnable must be called first.
     */
    public void registerPackageRemoveReceiver(Context context) {
        this.context = context;
        if (!packageRemoveListenEnable) {
            Logger.i(TAG, "unregister: mContext is null");
            return;
        }
        packageRemoveReceiver = new PackageRemoveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package:<name> data, and a filter with no data scheme would not
        // match them.
        filter.addDataScheme("package");
        BroadcastUtils.safeRegisterBroadcast(this.context, packageRemoveReceiver, filter);
    }

    public void removeTaskInfo(String uuid) {
        mTaskInfos.remove(uuid);
    }

    public void clearTaskInfos() {
        mTaskInfos.clear();
    }

    /**
     * Deletes the task's stored record through the delegate. The in-memory TaskInfo stays until
     * removeTaskInfo is called.
     */
    public void removeTaskData(String uuid) {
        DownloadManagerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.removeDataFromDB(uuid);
        }
    }

    /**
     * Null is ignored. Removal is by equals, so it removes the entry that addPackageChangeListener
     * stored for this listener.
     */
    public void removePackageChangeListener(@Nullable PackageChangeListener listener) {
        Logger.i(TAG, "removePackageChangeListener");
        if (listener == null) {
            return;
        }
        packageChangeListeners.remove(listener);
    }

    /**
     * Marks the uuid as reported, resumes it on the delegate with the given network type, then
     * reports the resume with extra on the db executor.
     */
    public void resumeTask(@Nullable String uuid, int allNetworkType, @Nullable String extra) {
        Logger.i(TAG, "resumeTask " + uuid);
        if (delegate != null) {
            AppDownloadAdHelper.getInstance().addReportedRequestId(uuid);
            delegate.resumeTask(uuid, allNetworkType);
            FeedsKitExecutors.instance().db().submit(() -> updateTaskInDb(uuid, extra));
        } else {
            Logger.e(TAG, "Delegate is not set");
        }
    }

    /**
     * Before Android Q the save needs storage permission. If granted, the save runs; if refused, a
     * dialog pointing to settings is shown and nothing is saved. From Q on, the save runs at once
     * without a permission request.
     */
    public void saveImage(@Nullable final String name, @Nullable final byte[] bytes,
                          @NonNull final Context context) {
        Logger.i(TAG, "saveImage ");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionUtils.requestStoragePermission(context, new PermissionUtil.RequestPermissionCallBack() {
                @Override
                public void granted() {
                    saveImageInternal(name, bytes, context);
                }

                @Override
                public void forbidden() {
                    NewsFeedDialog dialog = new NewsFeedDialog();
                    PermissionUtil.makeIntoPermissionDialog(dialog, context,
                        R.string.feedskit_dialog_to_setup, R.string.feedskit_dialog_cancel,
                        R.string.feedskit_dialog_permission_title);
                    dialog.show(context);
                }
            });
        } else {
            saveImageInternal(name, bytes, context);
        }
    }

    /**
     * Also accepts null, which turns the delegate-backed methods back into no-ops.
     */
    public void setDelegate(DownloadManagerDelegate delegate) {
        Logger.i(TAG, "setDownLoadManager " + delegate);
        this.delegate = delegate;
    }


    /**
     * Sets the task's download state to the fixed value 32 through the delegate. Nothing happens
     * without a delegate.
     */
    public void updateDownloadState(String uuid) {
        final DownloadManagerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.setDownloadState(uuid, 32);
        }
    }

    /**
     * Read by onAppSwitchToFront and registerPackageRemoveReceiver, so it must be set before
     * registering.
     */
    public void setPackageRemoveListenEnable(boolean packageRemoveListenEnable) {
        this.packageRemoveListenEnable = packageRemoveListenEnable;
    }

    /**
     * Does nothing unless both a context and a receiver exist. The receiver field is cleared only
     * on success, so a failed unregister can be tried again.
     */
    public void unregisterPackageRemoveReceiver() {
        if (context == null || packageRemoveReceiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(packageRemoveReceiver);
            packageRemoveReceiver = null;
            Logger.i(TAG, "unregister: unregister success.");
        } catch (Exception ex) {
            Logger.e(TAG, "unregister receiver failed");
        }
    }

    /**
     * Ignores null and listeners already present by equals, so a listener is notified once per
     * change.
     */
    public void addPackageChangeListener(PackageChangeListener packageChangeListener) {
        if (packageChangeListener == null || packageChangeListeners.contains(packageChangeListener)) {
            Logger.i(TAG, "packageChangeListener is null or already added");
            return;
        }
        Logger.i(TAG, "addPackageChangeListener");
        packageChangeListeners.add(packageChangeListener);
    }

    /**
     * Marks the task id as reported, not the uuid that is logged, then returns the delegate's
     * result. Returns false when no delegate is set.
     */
    public boolean addTask(DownloadTask task) {
        Logger.i(TAG, "addTask " + task.getUuid());
        if (delegate != null) {
            AppDownloadAdHelper.getInstance().addReportedRequestId(task.getTaskId());
            return delegate.addTask(task);
        } else {
            Logger.e(TAG, "Delegate is not set");
        }
        return false;
    }

    /**
     * Get-or-create, then store. When the uuid is new, a fresh TaskInfo is filled and stored only
     * if the uuid is non-null. An existing entry is changed in place.
     */
    public void updateSavedPath(@Nullable String uuid, @Nullable String filePath) {
        TaskInfo taskInfo = getOrCreateTaskInfo(uuid);
        taskInfo.setFilePath(filePath);
        putTaskInfo(uuid, taskInfo);
    }

    /**
     * Same get-or-create-then-store pattern as updateSavedPath.
     */
    public void updateSavedName(@Nullable String uuid, @Nullable String fileName) {
        TaskInfo taskInfo = getOrCreateTaskInfo(uuid);
        taskInfo.setFileName(fileName);
        putTaskInfo(uuid, taskInfo);
    }

    /**
     * Same pattern. The status set here is what getStatus later returns in place of -1.
     */
    public void updateStatus(String uuid, int status) {
        TaskInfo taskInfo = getOrCreateTaskInfo(uuid);
        taskInfo.setStatus(status);
        putTaskInfo(uuid, taskInfo);
    }

    public void cancelTask(String uuid) {
        final DownloadManagerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.cancelTask(uuid);
        }
    }

    @Nullable
    public DownloadManagerDelegate getDelegate() {
        return delegate;
    }

    /**
     * Does not put a new TaskInfo into the map, so callers must store it themselves. Example: on
     * an unknown uuid "a", getOrCreateTaskInfo("a").setStatus(2) leaves getStatus("a") at -1.
     */
    @NonNull
    public TaskInfo getOrCreateTaskInfo(@Nullable String uuid) {
        TaskInfo taskInfo = mTaskInfos.get(uuid);
        if (taskInfo == null) {
            taskInfo = new TaskInfo();
        }
        return taskInfo;
    }

    /**
     * Passes a request status change to AppDownloadAdHelper. It is dropped when no delegate is
     * set.
     */
    public void saveDownloadRequest(DownloadRequest item) {
        if (delegate != null) {
            AppDownloadAdHelper.getInstance().onAgdRequestStatusChanged(delegate.getDataBase(), item);
        }
    }

    /**
     * Hands a finished task of this kind to AppDownloadAdHelper's async completion handling with
     * the delegate's database.
     */
    public void onCompleteDownloadAgdTask(String completedUuid) {
        if (delegate == null) {
            Logger.e(TAG, "onCompleteDownloadAgdTask: downloadManager is null");
            return;
        }
        Logger.i(TAG, "onCompleteDownloadAgdTask");
        AppDownloadAdHelper.getInstance()
                .onDownloadCompletedAsync(delegate.getDataBase(), completedUuid);
    }

    /**
     * Hands the save handling of a finished download, with its save path, file name and URI, to
     * AppDownloadAdHelper.
     */
    public void onCompleteDownloadTask(String completedUuid, int downloadStatus, String savePath, String fileName,
        String filePathUri) {
        if (delegate == null) {
            Logger.e(TAG, "onCompleteDownloadTask: downloadManager is null");
            return;
        }
        Logger.i(TAG, "onCompleteDownloadTask");
        AppDownloadAdHelper
            .getInstance()
            .handleDownloadSaveRequest(delegate.getDataBase(), completedUuid, downloadStatus, savePath,
                fileName, filePathUri);
    }

    /**
     * Unlike the other callbacks, a missing delegate here drops the error without logging it.
     */
    public void onDownloadError(String requestId, String uuid, int errorCode, String downloadedPath,
        String extra, String allPath, int networkType, DownloadErrorType downloadErrorType) {
        if (delegate == null) {
            return;
        }
        AppDownloadAdHelper
            .getInstance()
            .onDownloadError(delegate.getDataBase(), requestId, uuid, errorCode, downloadedPath,
                extra, allPath, networkType, downloadErrorType);
    }

    /**
     * Needs no delegate, because the caller supplies the database.
     */
    public void onInstallFailed(@NonNull FeedsDatabase database, String packageName) {
        Logger.d(TAG, "onInstallFailed " + packageName);
        AppDownloadAdHelper.getInstance().onInstallFailed(database, packageName);
    }

    /**
     * Shared end point of the broadcast and fallback paths. Each listener whose package name
     * equals packageName is told first; then, for a removal only, the package's install-success
     * record is deleted from the ad download database. Example: a removal for package p notifies
     * only listeners that report p, then deletes p's record. An added action only notifies.
     */
    public void onPackageChange2(@Nullable String packageName, @NonNull String action) {
        Logger.i(TAG, "onPackageChange");
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.i(TAG, "onPackageChange, packageName is empty.");
            return;
        }

        for (PackageChangeListener listener : packageChangeListeners) {
            if (listener != null && StringUtils.equal(listener.getPackageName(), packageName)) {
                listener.onPackageChange(packageName, action);
            }
        }

        if (StringUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
            AdService.instance().getAdDownloadDB().deleteInstallSuccess(packageName);
        }
    }

    /**
     * Pause and progress both pass the full request to updateDownloadAndRequest. onStart and
     * onUpdateDownloadTask pass only the uuid to updateDownloadItem.
     */
    public void onPaused(DownloadRequest item, int allMediaType, int downloadStatus, String extra,
        int downloadNetworkType) {
        if (delegate == null) {
            Logger.e(TAG, "onPaused: downloadManager is null");
            return;
        }
        Logger.d(TAG, "onPaused: " + item.getRequestId() + " progress: " + allMediaType
            + " state: " + downloadStatus + " allNetworkType: " + downloadNetworkType);

        AppDownloadAdHelper
            .getInstance()
            .updateDownloadAndRequest(delegate.getDataBase(), item, allMediaType, downloadStatus,
                extra, downloadNetworkType);

    }

    /**
     * Same forwarding as onPaused. Only the log tag differs.
     */
    public void onProgress(DownloadRequest item, int allMediaType, int downloadStatus, String extra,
        int downloadNetworkType) {
        if (delegate == null) {
            Logger.e(TAG, "onProgress: downloadManager is null");
            return;
        }
        Logger.d(TAG, "onProgress: " + item.getRequestId() + " progress: " + allMediaType
            + " state: " + downloadStatus + " allNetworkType: " + downloadNetworkType);

        AppDownloadAdHelper
            .getInstance()
            .updateDownloadAndRequest(delegate.getDataBase(), item, allMediaType, downloadStatus,
                extra, downloadNetworkType);
    }

    /**
     * Removes the task's download data through AppDownloadAdHelper. This does not touch the
     * in-memory TaskInfo map.
     */
    public void onRemoveDownloadTask(String uuid) {
        if (delegate == null) {
            Logger.e(TAG, "onRemoveDownloadTask downloadManager is null");
            return;
        }
        Logger.d(TAG, "removeDownloadTask " + uuid);
        AppDownloadAdHelper.getInstance().removeDownloadTask(delegate.getDataBase(), uuid);
    }

    /**
     * Same path as onUpdateDownloadTask, logged as a start.
     */
    public void onStart(String uuid, int allMediaType, int downloadStatus, String extra,
        int downloadNetworkType) {
        if (delegate == null) {
            Logger.e(TAG, "onStarted: downloadManager is null");
            return;
        }
        Logger.d(TAG, "onStart: " + uuid + " progress: " + allMediaType + " state: "
            + downloadStatus + " allNetworkType: " + downloadNetworkType);

        AppDownloadAdHelper
            .getInstance()
            .updateDownloadItem(delegate.getDataBase(), uuid, allMediaType, downloadStatus,
                extra, downloadNetworkType);

    }

    /**
     * Implemented by callers that track one package. getPackageName decides which changes they
     * receive and which package the fallback check looks at. A null or empty name opts out of that
     * check.
     */
    public interface PackageChangeListener {
        @Nullable
        String getPackageName();

        void onPackageChange(@NonNull String packageName, @NonNull String action);
    }

    /**
     * Mutable per-task record. Defaults are empty strings and status -1. from has no setter here,
     * so it stays null unless it is set directly within the package.
     */
    public static class TaskInfo {
        @Nullable
        String filePath = "";
        @Nullable
        String fileName = "";
        int status = -1;
        @Nullable
        String from;

        @Nullable
        public String getFrom() {
            return from;
        }

        @Nullable
        public String getFilePath() {
            return filePath;
        }

        @Nullable
        public String getFileName() {
            return fileName;
        }

        public int getStatus() {
            return status;
        }

        public void setFilePath(@Nullable String filePath) {
            this.filePath = filePath;
        }

        public void setFileName(@Nullable String fileName) {
            this.fileName = fileName;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
