/*
 * Singleton that screens user requests to download, resume, pause or cancel advertised apps and
 * hands accepted ones to DownloadManagerWrapper. addTask reports the click, stores auto-open
 * settings for AGD tasks, and runs region, URL, file-name and storage checks for the other tasks.
 * It then branches on connectivity through checkNetworkAndHandle: with no network a toast is
 * shown, on cellular a mobile-data confirmation dialog may be shown, and on other networks the
 * task starts at once. startDownloadTask asks for storage permission only for non-AGD tasks below
 * Android Q before queuing. Pre-check outcomes go to ApkAdReportUtils as a pass or fail flag plus
 * a reason code.
 */
package com.huawei.feedskit.download;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.autoopen.NewsFeedDownloadAutoOpenManager;
import com.huawei.feedskit.download.utils.MobileDownloadUtils;
import com.huawei.feedskit.download.utils.PhoneMemoryUtils;
import com.huawei.feedskit.download.widget.MobileNetCheckDialog;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.AppAutoOpenInfo;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.HashSet;

/**
 * download control.
 *
 */

public class AppAdDownloadController {
    private static final String TAG = "DownloadController";

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static final AppAdDownloadController INSTANCE =
            new AppAdDownloadController();

    /**
     * displayForm values that force the auto-open type to 2 in addAppAutoInfoByConfig, whatever
     * autoOpenType the caller passed. Filled by an instance initializer in an anonymous HashSet
     * subclass.
     */
    private static final HashSet<String> DOWNLOAD_FROM_PPS = new HashSet<String>() {
        {
            add("2");
            add("5");
            add("4");
            add("11");
        }
    };

    private AppAdDownloadController() {
    }

    /**
     * Holds the three callbacks that checkNetworkAndHandle chooses between. Each starts as a
     * no-op, so a branch that is never set does nothing. The setters ignore null so the no-op
     * stays, and they return this so calls can be chained.
     */
    private static class DownloadTaskNetworkHandler {
        @NonNull
        private Action0 noNetworkHandler = () -> {
        };

        @NonNull
        private Action0 cellularHandler = () -> {
        };

        @NonNull
        private Action0 defaultHandler = () -> {
        };

        public DownloadTaskNetworkHandler setCellular(Action0 cellularHandler) {
            if (null != cellularHandler) {
                this.cellularHandler = cellularHandler;
            }
            return this;
        }

        public DownloadTaskNetworkHandler setDefault(Action0 defaultHandler) {
            if (null != defaultHandler) {
                this.defaultHandler = defaultHandler;
            }
            return this;
        }

        public DownloadTaskNetworkHandler setNoNetwork(Action0 noNetworkHandler) {
            if (null != noNetworkHandler) {
                this.noNetworkHandler = noNetworkHandler;
            }
            return this;
        }
    }

    /**
     * Dialog callback for resuming a paused task over mobile data. It keeps only the task id, the
     * AGD flag and venusExt, which resumeTask needs once the user answers.
     */
    private static class DownloadActionCallBack implements MobileDownloadUtils.ActionCallBack {
        private final boolean isAgdTask;

        @Nullable
        private final String taskId;

        @Nullable
        private final String venusExt;

        public DownloadActionCallBack(boolean isAgdTask, @Nullable String taskId,
                                      @Nullable String venusExt) {
            super();
            this.isAgdTask = isAgdTask;
            this.taskId = taskId;
            this.venusExt = venusExt;
        }

        /**
         * Closing the dialog without choosing leaves the task as it was.
         */
        @Override
        public void dismissProc() {

        }

        @Override
        public void negativeProc() {
            // The wait-for-Wi-Fi message is shown for every task, but only AGD tasks are resumed,
            // with allow type 3; other tasks stay paused.
            MobileDownloadUtils.showWaitWifiDownloadMsg();
            if (isAgdTask) {
                DownloadManagerWrapper.getInstance().resumeTask(taskId, 3,
                        venusExt);
            }
        }

        @Override
        public void positiveProc() {
            // Confirming resumes any task, AGD or not, with allow type 2.
            DownloadManagerWrapper.getInstance().resumeTask(taskId, 2,
                    venusExt);
        }
    }

    /**
     * Queues the task only once storage permission is granted. On refusal it shows a dialog that
     * points the user to settings, and the task is not added.
     */
    private static class DownloadRequestPermissionCallBack implements PermissionUtil.RequestPermissionCallBack {
        private final DownloadTask task;

        private final Activity activity;

        public DownloadRequestPermissionCallBack(DownloadTask task, Activity activity) {
            super();
            this.task = task;
            this.activity = activity;
        }

        @Override
        public void forbidden() {
            NewsFeedDialog permissionDialog = new NewsFeedDialog();
            PermissionUtil.makeIntoPermissionDialog(permissionDialog, activity, R.string.feedskit_dialog_to_setup, R.string.feedskit_dialog_cancel,
                    R.string.feedskit_dialog_permission_title);
            permissionDialog.show(activity);
        }

        @Override
        public void granted() {
            Logger.i(TAG, "StoragePermission success");
            DownloadManagerWrapper.getInstance().addTask(task);
        }
    }

    private void addAgdTask(@Nullable Context context, DownloadTask task, InfoFlowRecord data, String displayForm,
                            @Nullable String clientTrackInfo) {
        // Returns with no pre-check report when either argument is null.
        if (context == null || task == null) {
            Logger.e(TAG, "addAgdTask context or task is null");
            return;
        }

        // Without AGD mobile support the network check is skipped entirely: the task starts and a
        // pass is reported.
        if (!AgdClient.isSupportMobileFunc(context)) {
            Logger.i(TAG, "is not support agd mobile func");
            startDownloadTask(task);
            ApkAdReportUtils.reportDownloadPreCheckResult(true, data, "",
                    displayForm, clientTrackInfo);
            return;
        }

        checkNetworkAndHandle(context, new DownloadTaskNetworkHandler()
                        .setCellular(() -> {
                            // On cellular, a task that already has an install type starts at once
                            // with allow type 1; otherwise the user is asked through
                            // showMobileCheckDialog, which does its own reporting.
                            if (!StringUtils.isEmpty(task.getInstallType())) {
                                Logger.i(TAG, "mobile net, installType Exists");
                                task.setAllowNetworkType(1);
                                startDownloadTask(task);
                                ApkAdReportUtils.reportDownloadPreCheckResult(true, data,
                                        "", displayForm, clientTrackInfo);
                            } else {
                                Logger.i(TAG, "mobile net, show agd dialog");
                                showMobileCheckDialog(context, task, data, displayForm, clientTrackInfo);
                            }
                        })
                        .setDefault(() -> {
                            // Example: mobile-download preference 1 gives allow type 2, and any
                            // other preference value gives 0.
                            task.setAllowNetworkType(
                                    NewsFeedPreferenceManager.getInstance().getMobileNetDownloadMode() ==
                                    1 ? 2
                                            : 0);
                            startDownloadTask(task);
                            ApkAdReportUtils.reportDownloadPreCheckResult(true, data, "", displayForm,
                                    clientTrackInfo);
                        })
                        .setNoNetwork(() -> {
                            // With no network nothing starts, and a failure is reported with code
                            // "2".
                            ToastUtils.toastShortMsg(context, R.string.feedskit_connect_wifi_first);
                            ApkAdReportUtils.reportDownloadPreCheckResult(false, data,
                                    "2",
                                    displayForm, clientTrackInfo);
                        })
        );
    }

    /**
     * Stores, in NewsFeedDownloadAutoOpenManager and keyed by task id, how the app should open
     * after install. Nothing is stored if the ad's app info does not support auto-open.
     */
    private void addAppAutoInfoByConfig(InfoFlowRecord data, int autoOpenType, @NonNull DownloadTask task,
                                        String displayForm) {
        if (!NewsAdUtils.isSupportAutoOpenAfterInstall(NewsAdUtils.getAppInfo(data))) {
            Logger.i(TAG, "isSupportAutoOpenAfterInstall");
            return;
        }

        // Example: displayForm "5" gives 2 even when autoOpenType is -1, while displayForm "3"
        // keeps autoOpenType.
        int adFromType = DOWNLOAD_FROM_PPS.contains(displayForm) ? 2 : autoOpenType;

        Logger.i(TAG, "adFromType is " + adFromType);

        // -1 stores only the task's own open-prompt flag; any other value stores an
        // AppAutoOpenInfo with that type plus the record's channel id and URL.
        if (adFromType == -1) {
            NewsFeedDownloadAutoOpenManager.instance()
                    .setAppOpenPromptWithTaskId(task.getTaskId(), task.isAppOpenPrompt());
        } else {
            AppAutoOpenInfo appAutoOpenInfo = new AppAutoOpenInfo(adFromType,
                    data.getChannelId(), data.getUrl());
            NewsFeedDownloadAutoOpenManager.instance().setAppAutoInfoWithTaskId(task.getTaskId(),
                    appAutoOpenInfo);
        }
    }

    private void checkNetworkAndHandle(@NonNull Context context,
                                       @NonNull DownloadTaskNetworkHandler handler) {
        // Tests run in order: no available network, then cellular, then anything else. Exactly one
        // handler runs, synchronously on the caller's thread.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!NetworkUtils.isNetworkAvailable(connectivityManager)) {
            handler.noNetworkHandler.call();
        } else if (NetworkUtils.isCellular(connectivityManager)) {
            handler.cellularHandler.call();
        } else {
            handler.defaultHandler.call();
        }
    }

    public static AppAdDownloadController getInstance() {
        return INSTANCE;
    }

    private void modifyAgdTask(InfoFlowRecord data, int autoOpenType, @NonNull DownloadTask task, String displayForm) {
        addAppAutoInfoByConfig(data, autoOpenType, task, displayForm);
    }

    private void showMobileCheckDialog(Context context, DownloadTask task, InfoFlowRecord data,
                                       String displayForm, @Nullable String clientTrackInfo) {
        // Asks the user whether to download over mobile data. isPreCheckReported stops dismissProc
        // from sending a second, failing report with code "1" once a button has already reported.
        MobileDownloadUtils.ActionCallBack downloadCallBack = new MobileDownloadUtils.ActionCallBack() {
            private boolean isPreCheckReported = false;

            @Override
            public void negativeProc() {
                // On the wait-for-Wi-Fi choice only AGD tasks get allow type 0, and non-AGD tasks
                // keep their current type. The task still starts and a pass is reported with code
                // "2".
                if (task.isEnableAgd()) {
                    task.setAllowNetworkType(0);
                }
                startDownloadTask(task);
                MobileDownloadUtils.showWaitWifiDownloadMsg();
                ApkAdReportUtils.reportDownloadPreCheckResult(true, data,
                        "2",
                        displayForm, clientTrackInfo);
                isPreCheckReported = true;
            }

            @Override
            public void dismissProc() {
                if (!isPreCheckReported) {
                    ApkAdReportUtils.reportDownloadPreCheckResult(false, data,
                            "1", displayForm, clientTrackInfo);
                }
            }

            @Override
            public void positiveProc() {
                // Accepting mobile data sets allow type 2, starts the task and reports a pass with
                // code "1".
                task.setAllowNetworkType(2);
                startDownloadTask(task);
                ApkAdReportUtils.reportDownloadPreCheckResult(true, data,
                        "1", displayForm,
                        clientTrackInfo);
                isPreCheckReported = true;
            }
        };

        // When ifShowMobileCheckDialog returns false, this method neither starts the task nor
        // reports it.
        if (MobileDownloadUtils.ifShowMobileCheckDialog(downloadCallBack, false)) {
            // An AGD task with the traffic confirmation dialog turned off skips the dialog. A
            // toast gets the task size, and the task starts with allow type 0 and no pre-check
            // report.
            if (task.isEnableAgd() && !MobileDownloadUtils.isMobileTrafficConfirmDialog()) {
                MobileDownloadUtils.mobileNoDialogToast(task.getTotalLength());
                task.setAllowNetworkType(0);
                startDownloadTask(task);
            } else {
                MobileNetCheckDialog mobileNetDialog = new MobileNetCheckDialog(task.getTotalLength(), false,
                        downloadCallBack);
                // Posted to the UI thread so the dialog shows even when this runs from a network
                // handler on another thread.
                ThreadUtils.runOnUiThread(() -> mobileNetDialog.show(context));
            }
        }
    }

    /**
     * showResumeMobileCheckDialog.
     *
     * @param context context
     * @param taskId taskId
     * @param isAgdTask isAgdTask
     * @param venusExt trackId
     * @param state taskState
     */
    private void showResumeMobileCheckDialog(Context context, @Nullable String taskId,
                                             boolean isAgdTask, @Nullable String venusExt, int state) {
        DownloadActionCallBack downloadActionCallBack = new DownloadActionCallBack(isAgdTask, taskId, venusExt);
        if (MobileDownloadUtils.ifShowMobileCheckDialog(downloadActionCallBack, true)) {
            // The dialog is shown for non-AGD tasks, when the traffic confirmation dialog is on,
            // or when the mobile-download preference is not 0. Otherwise an AGD task resumes
            // without asking, according to its state.
            if (!isAgdTask || MobileDownloadUtils.isMobileTrafficConfirmDialog()
                    || NewsFeedPreferenceManager.getInstance().getMobileNetDownloadMode() !=
                    0) {
                MobileNetCheckDialog mobileNetDialog = new MobileNetCheckDialog(0L, true,
                        downloadActionCallBack);
                ThreadUtils.runOnUiThread(() -> mobileNetDialog.show(context));
            } else {
                // State 3 resumes with allow type 3 after a toast; state 11 resumes with allow
                // type 2 and no toast; any other state stays paused.
                if (state == 3) {
                    MobileDownloadUtils.mobileNoDialogToast(0L);
                    DownloadManagerWrapper.getInstance()
                            .resumeTask(taskId, 3, venusExt);
                } else if (state == 11) {
                    DownloadManagerWrapper.getInstance()
                            .resumeTask(taskId, 2, venusExt);
                }
            }
        }
    }

    private void startDownloadTask(DownloadTask task) {
        Logger.i(TAG, "startDownloadTask");
        // Android Q and later, and any AGD task, skip the storage permission request and are
        // queued at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || task.isEnableAgd()) {
            Logger.i(TAG, "emui > 10 or is agd download task, no need to request storage permission");
            DownloadManagerWrapper.getInstance().addTask(task);
        } else {
            // Below Q a non-AGD task waits for permission requested from the current activity.
            // With no current activity the task is not queued, and only a log line is written.
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                PermissionUtils.requestStoragePermission(activity,
                        new DownloadRequestPermissionCallBack(task, activity));
            } else {
                Logger.i(TAG, "activity is null no requestStoragePermission");
            }
        }

    }

    /**
     * Entry point for a user's download click. task must be non-null, since it is read before any
     * check. The click report goes out before the checks, so it is sent even when a later check
     * rejects the task.
     */
    public void addTask(@Nullable Context context, DownloadTask task, @NonNull InfoFlowRecord record,
                        String displayForm, @Nullable String venusExt, String ppsAdDownloadFrom,
                        @Nullable String clientTrackInfo, int adFromType) {

        Logger.i(TAG, "report user click download, ppsAdDownloadFrom: " + ppsAdDownloadFrom);

        if (context == null) {
            Logger.e(TAG, "addTask, context is null");
            return;
        }

        // report POST DOWNLOAD_CLICK item.
        ApkAdReportUtils.appAdDownloadReport(context, 0, 0, record, task.getFrom(),
                DownloadManagerWrapper.getInstance().queryTaskPosByTaskId(task.getTaskId()),
                task.isEnableAgd(), task.getTaskId(), venusExt, ppsAdDownloadFrom);

        // For AGD tasks the auto-open settings are stored before the network gate, so they are
        // recorded whether or not the download then starts.
        if (task.isEnableAgd()) {
            modifyAgdTask(record, adFromType, task, displayForm);
        }

        // AGD tasks skip the source, region, URL, file-name and storage checks below.
        if (task.isEnableAgd()) {
            Logger.i(TAG, "addTask in agd");
            addAgdTask(context, task, record, displayForm, clientTrackInfo);
            return;
        }

        // Non-AGD tasks from source "8" are dropped without a pre-check report.
        if (StringUtils.equals(task.getFrom(), "8")) {
            Logger.i(TAG, "Agd is not support, discard download request from AG_DETAIL_PAGE");
            return;
        }

        // Outside China a toast is shown and, unlike the later checks, no pre-check result is
        // reported.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            ToastUtils.toastShortMsg(context, R.string.feedskit_nogms_gp_pls_update_appgallery);
            return;
        }
        // A missing URL or file name fails the pre-check with code "5".
        if (TextUtils.isEmpty(task.getUrl()) || TextUtils.isEmpty(task.getFileName())) {
            Logger.e(TAG, "add download request error, input is invalid");
            ApkAdReportUtils.reportDownloadPreCheckResult(false, record,
                    "5",
                    displayForm, clientTrackInfo);
            return;
        }

        // Free space is checked against the task's total length; too little fails with code "3".
        if (!PhoneMemoryUtils.checkSdAvailableMemory(context, task.getTotalLength())) {
            Logger.w(TAG, "unavailable memory");
            ApkAdReportUtils.reportDownloadPreCheckResult(false, record,
                    "3",
                    displayForm, clientTrackInfo);
            return;
        }

        // report post DOWNLOAD_PRE_CHECK.
        checkNetworkAndHandle(context, new DownloadTaskNetworkHandler()
                        .setCellular(() -> {
                            // Unlike addAgdTask, cellular always goes to the dialog here, and the
                            // install type is not consulted.
                            Logger.i(TAG, "mobile net, show dialog");
                            showMobileCheckDialog(context, task, record,
                                    displayForm, clientTrackInfo);
                        })
                        .setDefault(() -> {
                            // Non-cellular networks start the task without changing its allow
                            // type.
                            startDownloadTask(task);
                            ApkAdReportUtils.reportDownloadPreCheckResult(true, record,
                                    "", displayForm, clientTrackInfo);
                        })
                        .setNoNetwork(() -> {
                            ToastUtils.toastShortMsg(context, R.string.feedskit_connect_wifi_first);
                            ApkAdReportUtils.reportDownloadPreCheckResult(false, record,
                                    "2",
                                    displayForm, clientTrackInfo);
                        })
        );
    }

    public void cancelDownloadTask(@Nullable String taskId) {
        // Both null and empty ids are stopped here with a log line and never reach the manager.
        if (taskId != null && !StringUtils.isEmpty(taskId)) {
            DownloadManagerWrapper.getInstance().cancelTask(taskId);
        } else {
            Logger.i(TAG, "cancelDownloadTask but taskId is empty!");
        }
    }

    public void pauseTask(@Nullable String taskId) {
        // The id is passed through unchecked, including null.
        DownloadManagerWrapper.getInstance().pauseTask(taskId);
    }

    /**
     * Search for download tasks based on package name.
     *
     * @param packageName Package name.
     * @param referer Referer.
     * @return DownloadRequest Download request.
     */
    @Nullable
    public DownloadRequest queryTaskByPackageName(@Nullable String packageName, String referer) {
        return DownloadManagerWrapper.getInstance().queryTaskByPackageName(packageName, referer);
    }

    /**
     * Search for download tasks based on task ids.
     *
     * @param taskId Task ID.
     * @param callback Callback.
     */
    public void queryTaskByTaskId(@Nullable String taskId, Action1<DownloadTask> callback) {
        DownloadManagerWrapper.getInstance().queryTaskByTaskId(taskId, callback);
    }

    /**
     * resume task when download is paused.
     *
     * @param context Context.
     * @param task task
     * @param fileSize file size
     * @param venusExt venusExt
     */
    public void resumeTask(@Nullable Context context, DownloadTask task, long fileSize,
                           @Nullable String venusExt) {
        if (context == null) {
            Logger.e(TAG, "resumeTask, context is null");
            return;
        }

        // An AGD task without mobile support resumes with allow type 1 and no network check.
        if (task.isEnableAgd() && !AgdClient.isSupportMobileFunc(context)) {
            Logger.i(TAG, "is not support agd mobile func");
            DownloadManagerWrapper.getInstance()
                    .resumeTask(task.getTaskId(), 1, venusExt);
            return;
        }
        // On cellular, showResumeMobileCheckDialog receives the task's current state. Other
        // networks resume AGD tasks with the type from getAgdWifiNetworkType and other tasks with
        // 1. With no network only a toast is shown.
        checkNetworkAndHandle(context, new DownloadTaskNetworkHandler()
                        .setCellular(() ->
                                showResumeMobileCheckDialog(context, task.getTaskId(), task.isEnableAgd(),
                                        venusExt, task.getState()))
                        .setDefault(() -> {
                            int allowState = task.isEnableAgd() ? MobileDownloadUtils.getAgdWifiNetworkType()
                                    : 1;
                            DownloadManagerWrapper.getInstance().resumeTask(task.getTaskId(), allowState, venusExt);
                        })
                        .setNoNetwork(() -> ToastUtils.toastShortMsg(context, R.string.feedskit_connect_wifi_first))
        );
    }

    /**
     * set download is fail.
     *
     * @param taskId Task id.
     */
    public void setDownloadFail(String taskId) {
        // Delegates directly; unlike cancelDownloadTask, the id is not checked here.
        DownloadManagerWrapper.getInstance().setDownloadTaskFail(taskId);
    }

    /**
     * Returns the download task corresponding to the task ID. If the task is not found, return null.
     *
     * @param taskId Task ID.
     * @return DownloadRequest Download request.
     */
    @Nullable
    public DownloadRequest queryTaskByTaskId(String taskId) {
        // Returns the request directly, whereas the overload above passes a DownloadTask to a
        // callback.
        return DownloadManagerWrapper.getInstance().queryTaskByTaskId(taskId);
    }
}
