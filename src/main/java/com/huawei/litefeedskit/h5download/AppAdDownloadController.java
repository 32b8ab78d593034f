/*
 * Decides how an ad app download is started, resumed or cancelled, based on whether the task is
 * AGD-enabled, the current network type, free storage and, below Android Q, the storage
 * permission. addDownloadTask and resumeTask each build a NetworkActionChain and pass it to
 * dispatchByNetworkType, which runs exactly one of its three actions. Cellular branches go through
 * showMobileNetConfirm or checkMobileNetForTask, which either skip or show a mobile-data dialog
 * whose callbacks set the allowed network type before starting or resuming. New downloads reach
 * DownloadManagerWrapper through startDownloadTask, and outcomes are reported through
 * ApkAdReporter with short reason codes.
 */
package com.huawei.litefeedskit.h5download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.utils.MobileDownloadUtils;
import com.huawei.feedskit.download.widget.MobileNetCheckDialog;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.ApiCompatibilityUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.h5download.report.ApkAdReporter;
import com.huawei.secure.android.common.intent.IntentUtils;

public class AppAdDownloadController {
    private static final String TAG = "AppAdDownloadController";
    // Minimum free storage required (100 MB)
    private static final long MIN_STORAGE_SIZE = 104857600L;

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final AppAdDownloadController INSTANCE = new AppAdDownloadController();

    private AppAdDownloadController() {
    }

    public static AppAdDownloadController getInstance() {
        return INSTANCE;
    }

    /**
     * Entry point for AGD-enabled tasks. The last parameter is passed on only to the status
     * reports; addDownloadTask supplies its ppsLinkedMoreAdEventData argument here.
     */
    private void addAgdTask(@Nullable Context context, DownloadTask task, InfoFlowRecord infoFlow, String from,
        @Nullable String ppsAdDownloadFrom) {
        if (context == null || task == null) {
            Logger.e(TAG, "addAgdTask context or task is null");
            return;
        }
        // Without the AGD mobile function, the task starts at once whatever the network, and
        // success is reported with an empty reason.
        if (!AgdClient.isSupportMobileFunc(context)) {
            Logger.i(TAG, "is not support agd mobile func");
            startDownloadTask(task);
            ApkAdReporter.reportAdStatusAsync(true, infoFlow, "", from, ppsAdDownloadFrom);
            return;
        }
        // On Wi-Fi the stored mobile-download preference sets the network type; on cellular the
        // task may start directly or ask the user; with no network the user gets a toast and
        // failure is reported with reason "2".
        NetworkActionChain chain = new NetworkActionChain()
                .onWifiAction(() -> applyMobileNetModeAndStart(task, infoFlow, from, ppsAdDownloadFrom))
                .onCellularAction(
                        () -> handleMobileNetAgdTask(task, infoFlow, from, ppsAdDownloadFrom, context))
                .onNoNetworkAction(
                        () -> reportWifiRequired(context, infoFlow, from, ppsAdDownloadFrom));
        dispatchByNetworkType(context, chain);
    }

    private void handleMobileNetAgdTask(DownloadTask task, InfoFlowRecord infoFlow, String from,
        String ppsAdDownloadFrom, Context context) {
        // A task that already has an install type skips the dialog and starts with allowed network
        // type 1.
        if (!StringUtils.isEmpty(task.getInstallType())) {
            Logger.i(TAG, "mobile net, installType Exists");
            task.setAllowNetworkType(1);
            startDownloadTask(task);
            ApkAdReporter.reportAdStatusAsync(true, infoFlow, "", from, ppsAdDownloadFrom);
        } else {
            Logger.i(TAG, "mobile net, show agd dialog");
            showMobileNetConfirm(context, task, infoFlow, from, ppsAdDownloadFrom);
        }
    }

    private void applyMobileNetModeAndStart(DownloadTask task, InfoFlowRecord infoFlow, String from,
        String ppsAdDownloadFrom) {
        // Maps the preference to the task's network type: mode 1 gives 2, and any other mode, such
        // as 0, gives 0.
        task.setAllowNetworkType(
                NewsFeedPreferenceManager.getInstance().getMobileNetDownloadMode() == 1 ? 2 : 0);
        startDownloadTask(task);
        ApkAdReporter.reportAdStatusAsync(true, infoFlow, "", from, ppsAdDownloadFrom);
    }

    /**
     * Its body matches reportWifiRequired; addDownloadTask uses it for the no-network branch of
     * non-AGD tasks.
     */
    private static void reportAgdWifiRequired(Context context, InfoFlowRecord infoFlow, String from,
        String ppsAdDownloadFrom) {
        ToastUtils.toastShortMsg(context, R.string.feedskit_connect_wifi_first);
        ApkAdReporter.reportAdStatusAsync(false, infoFlow, "2", from, ppsAdDownloadFrom);
    }

    /**
     * Starts a task on cellular, possibly after a dialog. The callback reports once per user
     * decision: positive reports success with "1", negative reports success with "2", and a
     * dismissal with no earlier choice reports failure with "1".
     */
    private void showMobileNetConfirm(Context context, DownloadTask task, InfoFlowRecord infoFlowRecord, String from,
        @Nullable String ppsAdDownloadFrom) {
        MobileDownloadUtils.ActionCallBack actionCallBack = new MobileDownloadUtils.ActionCallBack() {
            // Set by either button so that dismissProc, which can follow a button press, does not
            // also send a failure report.
            private boolean mHandledUserAction = false;

            @Override
            public void positiveProc() {
                task.setAllowNetworkType(2);
                startDownloadTask(task);
                ApkAdReporter.reportAdStatusAsync(true, infoFlowRecord, "1", from,
                        ppsAdDownloadFrom);
                mHandledUserAction = true;
            }

            @Override
            public void negativeProc() {
                // Only AGD tasks are switched to type 0; a non-AGD task starts with whatever
                // network type it already had.
                if (task.isEnableAgd()) {
                    task.setAllowNetworkType(0);
                }
                startDownloadTask(task);
                MobileDownloadUtils.showWaitWifiDownloadMsg();
                ApkAdReporter.reportAdStatusAsync(true, infoFlowRecord, "2", from,
                        ppsAdDownloadFrom);
                mHandledUserAction = true;
            }

            @Override
            public void dismissProc() {
                if (!mHandledUserAction) {
                    ApkAdReporter.reportAdStatusAsync(false, infoFlowRecord, "1", from,
                            ppsAdDownloadFrom);
                }
            }
        };

        // When this returns false, this method neither starts the task nor reports anything.
        if (MobileDownloadUtils.ifShowMobileCheckDialog(actionCallBack, false)) {
            if (task.isEnableAgd() && !MobileDownloadUtils.isMobileTrafficConfirmDialog()) {
                // Traffic confirmation is off: skip the dialog and show a toast directly
                MobileDownloadUtils.mobileNoDialogToast(task.getTotalLength());
                // On this no-dialog path the task starts with type 0 and no status report is sent,
                // unlike the dialog callbacks.
                task.setAllowNetworkType(0);
                startDownloadTask(task);
            } else {
                MobileNetCheckDialog mobileNetCheckDialog =
                        new MobileNetCheckDialog(task.getTotalLength(), false, actionCallBack);
                // The dialog is posted to the UI thread, so it is shown there whichever thread
                // reached this point.
                ThreadUtils.runOnUiThread(() -> mobileNetCheckDialog.show(context));
            }
        }
    }

    /**
     * Logs, then delegates to showMobileNetConfirm; used by the cellular branch of addDownloadTask
     * for non-AGD tasks.
     */
    private void showMobileNetDialogForTask(Context context, DownloadTask task, InfoFlowRecord infoFlowRecord,
        String from, String ppsAdDownloadFrom) {
        Logger.i(TAG, "mobile net, show dialog");
        showMobileNetConfirm(context, task, infoFlowRecord, from, ppsAdDownloadFrom);
    }

    /**
     * Success is reported right after startDownloadTask returns, even if that call only requested
     * a permission or returned early without adding the task.
     */
    private void startTaskWithReport(DownloadTask task, InfoFlowRecord infoFlow, String from,
        String ppsAdDownloadFrom) {
        startDownloadTask(task);
        ApkAdReporter.reportAdStatusAsync(true, infoFlow, "", from, ppsAdDownloadFrom);
    }

    private static void reportWifiRequired(Context context, InfoFlowRecord infoFlow, String from,
        String ppsAdDownloadFrom) {
        ToastUtils.toastShortMsg(context, R.string.feedskit_connect_wifi_first);
        ApkAdReporter.reportAdStatusAsync(false, infoFlow, "2", from, ppsAdDownloadFrom);
    }

    /**
     * Resume-time counterpart of showMobileNetConfirm, with no status reports. The dialog is
     * skipped for an AGD task when traffic confirmation is off and the mobile-download mode is 0;
     * the task's state then picks the resume type.
     */
    private void checkMobileNetForTask(Context context, @Nullable String taskId, boolean isEnableAgd, @Nullable String from, int taskState) {
        MobileDownloadUtils.ActionCallBack actionCallBack = new MobileNetDialogCallback(isEnableAgd, taskId, from);
        if (!MobileDownloadUtils.ifShowMobileCheckDialog(actionCallBack, true)) {
            return;
        }
        if (isEnableAgd && !MobileDownloadUtils.isMobileTrafficConfirmDialog() && NewsFeedPreferenceManager.getInstance()
                .getMobileNetDownloadMode() == 0) {
            // State 3 shows the no-dialog toast with size 0 and resumes with type 3; state 11
            // resumes silently with type 2. Any other state returns without resuming.
            if (taskState == 3) {
                MobileDownloadUtils.mobileNoDialogToast(0);
                DownloadManagerWrapper.getInstance().resumeTask(taskId, 3, from);
            } else if (taskState == 11) {
                DownloadManagerWrapper.getInstance().resumeTask(taskId, 2, from);
            }
            return;
        }
        // Size 0 and the true flag are passed because this dialog serves a resume, where no total
        // length is given.
        MobileNetCheckDialog mobileNetCheckDialog = new MobileNetCheckDialog(0, true, actionCallBack);
        ThreadUtils.runOnUiThread(() -> mobileNetCheckDialog.show(context));
    }

    /**
     * The positive button opens storage settings before running the default action; the negative
     * button runs only the default action.
     */
    private static void showInsufficientSpaceDialog(Context context) {
        NewsFeedDialog dialog = new NewsFeedDialog();
        dialog.setMessage(ResUtils.getString(context, R.string.feedskit_space_is_insufficient))
                .setPositive(ResUtils.getString(context, R.string.base_settings))
                .setNegative(ResUtils.getString(context, R.string.feedskit_cancel));
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                openStorageSettings(context);
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        dialog.show(context);
    }

    /**
     * Adds the task directly, or first requests storage permission; in that case
     * StoragePermissionCallback adds it only once permission is granted.
     */
    private void startDownloadTask(DownloadTask task) {
        Logger.i(TAG, "startDownloadTask");
        // Below Android Q a non-AGD download needs the storage permission first
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !task.isEnableAgd()) {
            // Permission can only be requested from a foreground activity; without one the task is
            // not added, and nothing tells the caller.
            Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
            if (currentActivity == null) {
                Logger.i(TAG, "activity is null no requestStoragePermission");
                return;
            }
            PermissionUtils.requestStoragePermission(currentActivity,
                    new StoragePermissionCallback(task, currentActivity));
        } else {
            Logger.i(TAG, "emui > 10 or is agd download task, no need to request storage permission");
            DownloadManagerWrapper.getInstance().addTask(task);
        }
    }

    /**
     * IntentUtils.safeStartActivity is used rather than calling startActivity directly.
     */
    private static void openStorageSettings(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * A negative length passes without any check. Otherwise free space must cover the larger of
     * the length and MIN_STORAGE_SIZE. For example, 20 MB requested with 90 MB free fails against
     * the 100 MB floor, and 300 MB requested with 250 MB free also fails. Each failure shows the
     * insufficient-space dialog, so the context must be able to show one.
     */
    public static boolean hasEnoughStorage(@NonNull Context context, long totalLen) {
        if (totalLen < 0) {
            return true;
        }
        long availableMemory = getAvailableStorageBytes();
        if (availableMemory < Math.max(totalLen, MIN_STORAGE_SIZE)) {
            // tips：unavailable memory
            showInsufficientSpaceDialog(context);
            return false;
        }
        return true;
    }

    private static long getAvailableStorageBytes() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free bytes are the available block count times the block size, read from the external
        // storage directory.
        return (ApiCompatibilityUtils.getAvailableBlocks(statFs) * ApiCompatibilityUtils.getBlockSize(statFs));
    }

    /**
     * Checks run in a fixed order, and each can end the request: missing context, AGD hand-off,
     * source "8", region, missing URL or file name (reason "5"), storage (reason "3"), then
     * network dispatch. ppsAdDownloadFrom feeds only the click report; later status reports
     * receive ppsLinkedMoreAdEventData.
     */
    public void addDownloadTask(@NonNull FeedsDatabase feedsData, @Nullable Context context,
        DownloadTask task, @NonNull InfoFlowRecord infoFlow, String from,
        @Nullable String ppsAdDownloadFrom, String originWebPageUrl, @Nullable String ppsLinkedMoreAdEventData,
        int maxCardsInOneLine) {
        Logger.i(TAG, "report user click download, ppsAdDownloadFrom: " + originWebPageUrl);
        if (context == null) {
            Logger.e(TAG, "addTask, context is null");
            return;
        }
        // The save path is looked up first so the click report, sent before any branching, can
        // include it.
        String apkSaveFilePath = DownloadManagerWrapper.getInstance().getSavedName(task.getTaskId());
        ApkAdReporter apkAdReporter = new ApkAdReporter(feedsData);
        apkAdReporter.reportApkStatusAsync(context, 0, 0, infoFlow, task.getFrom(), apkSaveFilePath,
                task.isEnableAgd(), task.getTaskId(), ppsAdDownloadFrom, originWebPageUrl);
        // AGD tasks skip the region, input and storage checks below.
        if (task.isEnableAgd()) {
            Logger.i(TAG, "addTask in agd");
            addAgdTask(context, task, infoFlow, from, ppsLinkedMoreAdEventData);
            return;
        }
        // Non-AGD requests whose source is "8" are dropped without a status report.
        if (StringUtils.equals(task.getFrom(), "8")) {
            Logger.i(TAG, "Agd is not support, discard download request from AG_DETAIL_PAGE");
            return;
        }
        if (!ServiceLocationManagerApi.getInstance().isInChina()) {
            ToastUtils.toastShortMsg(context, R.string.feedskit_nogms_gp_pls_update_appgallery);
            return;
        }
        if (TextUtils.isEmpty(task.getUrl()) || TextUtils.isEmpty(task.getFileName())) {
            Logger.e(TAG, "add download request error, input is invalid");
            ApkAdReporter.reportAdStatusAsync(false, infoFlow, "5", from, ppsLinkedMoreAdEventData);
            return;
        }
        if (!hasEnoughStorage(context, task.getTotalLength())) {
            Logger.w(TAG, "unavailable memory");
            ApkAdReporter.reportAdStatusAsync(false, infoFlow, "3", from,
                    ppsLinkedMoreAdEventData);
            return;
        }
        NetworkActionChain chain = new NetworkActionChain()
                .onWifiAction(() -> startTaskWithReport(task, infoFlow, from, ppsLinkedMoreAdEventData))
                .onCellularAction(
                        () -> showMobileNetDialogForTask(context, task, infoFlow, from, ppsLinkedMoreAdEventData))
                .onNoNetworkAction(
                        () -> reportAgdWifiRequired(context, infoFlow, from, ppsLinkedMoreAdEventData));
        dispatchByNetworkType(context, chain);
    }

    /**
     * Pauses the task rather than deleting it; cancellation goes through cancelDownloadTask with a
     * package name.
     */
    public void removeTask(@Nullable String taskId) {
        DownloadManagerWrapper.getInstance().pauseTask(taskId);
    }

    @Nullable
    public DownloadRequest getDownloadRequest(@Nullable String drmType, String packageName) {
        return DownloadManagerWrapper.getInstance().queryTaskByPackageName(drmType, packageName);
    }

    @Nullable
    public DownloadRequest getDownloadRequestById(String taskId) {
        return DownloadManagerWrapper.getInstance().queryTaskByTaskId(taskId);
    }

    /**
     * Null and empty names are both only logged.
     */
    public void cancelDownloadTask(@Nullable String packageName) {
        if (packageName != null && !StringUtils.isEmpty(packageName)) {
            DownloadManagerWrapper.getInstance().cancelTask(packageName);
        } else {
            Logger.i(TAG, "cancelDownloadTask but taskId is empty!");
        }
    }

    /**
     * The result arrives later through action1 rather than as a return value.
     */
    public void observeTask(@Nullable String taskId, Action1<DownloadTask> action1) {
        DownloadManagerWrapper.getInstance().queryTaskByTaskIdAsync(taskId, action1);
    }

    /**
     * Resumes an existing task. An AGD task whose client lacks the mobile function resumes with
     * type 1 on any network. With no network, a toast is shown and nothing is reported.
     */
    public void resumeTask(@Nullable Context context, DownloadTask task, long totalLength,
        @Nullable String ppsAdDownloadFrom) {
        if (context == null) {
            Logger.e(TAG, "resumeTask, context is null");
            return;
        }
        if (task.isEnableAgd() && !AgdClient.isSupportMobileFunc(context)) {
            Logger.i(TAG, "is not support agd mobile func");
            DownloadManagerWrapper.getInstance().resumeTask(task.getTaskId(), 1, ppsAdDownloadFrom);
            return;
        }
        NetworkActionChain chain = new NetworkActionChain()
                .onWifiAction(() -> resumeDownloadWithNetType(task, ppsAdDownloadFrom))
                .onCellularAction(() -> resumeTaskWithNetworkCheck(context, task, ppsAdDownloadFrom))
                .onNoNetworkAction(() -> showConnectWifiFirstToast(context));
        dispatchByNetworkType(context, chain);
    }

    /**
     * Passes the task's current state so checkMobileNetForTask can choose the resume type when it
     * skips the dialog.
     */
    private void resumeTaskWithNetworkCheck(Context context, DownloadTask task, String ppsAdDownloadFrom) {
        checkMobileNetForTask(context, task.getTaskId(), task.isEnableAgd(), ppsAdDownloadFrom, task.getState());
    }

    /**
     * On Wi-Fi, AGD tasks take their network type from MobileDownloadUtils, and other tasks use 1.
     */
    private static void resumeDownloadWithNetType(DownloadTask task, String ppsAdDownloadFrom) {
        int netType = task.isEnableAgd()
                ? MobileDownloadUtils.getAgdWifiNetworkType()
                : 1;
        DownloadManagerWrapper.getInstance().resumeTask(task.getTaskId(), netType, ppsAdDownloadFrom);
    }

    private static void showConnectWifiFirstToast(Context context) {
        ToastUtils.toastShortMsg(context, R.string.feedskit_connect_wifi_first);
    }

    /**
     * Resumes with type 1 and no source, with no network or storage check.
     */
    public void retryTask(String taskId) {
        DownloadManagerWrapper.getInstance().resumeTask(taskId, 1, null);
    }

    /**
     * Availability is checked before the cellular test, so any connected non-cellular network
     * takes the Wi-Fi branch. Exactly one action runs per call.
     */
    private void dispatchByNetworkType(@NonNull Context context, @NonNull NetworkActionChain chain) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!NetworkUtils.isNetworkAvailable(cm)) {
            chain.noNetworkAction.call();
        } else if (NetworkUtils.isCellular(cm)) {
            chain.cellularAction.call();
        } else {
            chain.wifiAction.call();
        }
    }

    /**
     * Fluent holder of three callbacks. Each starts as a no-op, so an unset branch does nothing,
     * and passing null keeps the current action.
     */
    private static class NetworkActionChain {
        @NonNull
        private Action0 noNetworkAction = AppAdDownloadController.NetworkActionChain::defaultNoNetworkAction;

        @NonNull
        private Action0 cellularAction = AppAdDownloadController.NetworkActionChain::defaultCellularAction;

        @NonNull
        private Action0 wifiAction = AppAdDownloadController.NetworkActionChain::defaultWifiAction;

        private static void defaultNoNetworkAction() {
        }

        private static void defaultCellularAction() {
        }

        private static void defaultWifiAction() {
        }

        public NetworkActionChain onCellularAction(Action0 cellularAction) {
            if (cellularAction != null) {
                this.cellularAction = cellularAction;
            }
            return this;
        }

        public NetworkActionChain onWifiAction(Action0 wifiAction) {
            if (wifiAction != null) {
                this.wifiAction = wifiAction;
            }
            return this;
        }

        public NetworkActionChain onNoNetworkAction(Action0 noNetworkAction) {
            if (noNetworkAction != null) {
                this.noNetworkAction = noNetworkAction;
            }
            return this;
        }
    }

    /**
     * Callback for the resume-time dialog. Positive resumes any task with type 2. Negative shows
     * the wait-for-Wi-Fi message and resumes only AGD tasks, with type 3; a non-AGD task is left
     * unresumed. Dismissal does nothing.
     */
    private static class MobileNetDialogCallback implements MobileDownloadUtils.ActionCallBack {
        private final boolean isAgdTask;
        @Nullable
        private final String taskId;
        @Nullable
        private final String fromPage;

        public MobileNetDialogCallback(boolean isAgdTask, @Nullable String taskId, @Nullable String from) {
            this.isAgdTask = isAgdTask;
            this.taskId = taskId;
            this.fromPage = from;
        }

        @Override
        public void negativeProc() {
            MobileDownloadUtils.showWaitWifiDownloadMsg();
            if (isAgdTask) {
                DownloadManagerWrapper.getInstance().resumeTask(taskId, 3, fromPage);
            }
        }

        @Override
        public void positiveProc() {
            DownloadManagerWrapper.getInstance().resumeTask(taskId, 2, fromPage);
        }

        @Override
        public void dismissProc() {
        }
    }

    /**
     * Holds the task and activity until the permission result arrives. If permission is granted,
     * the task is added; if it is forbidden, a setup dialog is shown in that activity and the task
     * is not added.
     */
    private static class StoragePermissionCallback implements PermissionUtil.RequestPermissionCallBack {
        private final DownloadTask task;
        private final Activity activity;

        public StoragePermissionCallback(DownloadTask task, Activity activity) {
            this.task = task;
            this.activity = activity;
        }

        @Override
        public void granted() {
            Logger.i(TAG, "StoragePermission success");
            DownloadManagerWrapper.getInstance().addTask(task);
        }

        @Override
        public void forbidden() {
            NewsFeedDialog newsFeedDialog = new NewsFeedDialog();
            PermissionUtil.makeIntoPermissionDialog(newsFeedDialog, activity, R.string.feedskit_dialog_to_setup,
                R.string.feedskit_dialog_cancel, R.string.feedskit_dialog_permission_title);
            newsFeedDialog.show(activity);
        }
    }
}
