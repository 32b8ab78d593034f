/*
 * Routes app-download requests and pause, resume and cancel commands for Agd tasks to the shared
 * DownloadController, choosing a network-type value for each from the current connection. New
 * requests go from addTask to addAgdTask, which enqueues directly when AgdClient reports no mobile
 * support, and otherwise lets checkNetworkAndRun pick the cellular, Wi-Fi or no-network branch; on
 * cellular a confirmation dialog may appear whose callbacks enqueue the request. Pause, resume and
 * cancel run on GlobalExecutor and look the task up by package name in AgdProvider, and resume
 * then hops to the UI thread to repeat the network check. One weakly held dialog reference is
 * shared by the new-request and resume paths, so neither opens a second dialog while one is
 * showing.
 */
package com.huawei.browser.plugins.delegate;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.R;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.SAdReportHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.MobileNetCheckDialog;
import com.huawei.feedskit.download.utils.MobileDownloadUtils;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * SAdReportDownloadController
 *
 */
public class AgdDownloadController {
    private static final String LOG_TAG = "SAdReportDownloadController";

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed object to other threads.
     */
    @Nullable
    private static volatile AgdDownloadController instance;

    /**
     * Last mobile-network dialog shown, held weakly so a closed dialog can be collected; it starts
     * empty, so the first get() returns null and a dialog may be shown.
     */
    private WeakReference<MobileNetCheckDialog> dialogRef = new WeakReference<>(null);

    /**
     * get instance
     *
     * @return instance
     */
    public static AgdDownloadController getInstance() {
        if (instance == null) {
            synchronized (AgdDownloadController.class) {
                // Second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new AgdDownloadController();
                }
            }
        }
        return instance;
    }

    /**
     * add task
     *
     * @param context         context
     * @param downloadRequest downloadRequest
     */
    public void addTask(@Nullable Context context, @NonNull AgdDownloadRequest downloadRequest) {
        // A null context returns before any report, so status 1 is only reported for requests that
        // go on to addAgdTask.
        if (context == null) {
            Logger.errorLog(LOG_TAG, "addTask, context is null");
            return;
        }
        SAdReportHelper.reportApkStatus(1, downloadRequest, false);
        Logger.infoLog(LOG_TAG, "addTask in agd");
        addAgdTask(context, downloadRequest);
    }

    /**
     * pause task
     *
     * @param packageName packageName
     */
    public void pause(@NonNull final String packageName) {
        // The package lookup queries AgdProvider, so it runs on GlobalExecutor instead of the
        // caller's thread; an unknown package only logs a warning.
        GlobalExecutor.getInstance().submit(() -> pauseTaskByPackage(packageName));
    }

    /**
     * resume task
     *
     * @param packageName packageName
     */
    public void resume(@NonNull final String packageName) {
        // Only the lookup runs in the background; resumeTaskByPackage posts the real resume to the
        // UI thread because it may show dialogs and toasts.
        GlobalExecutor.getInstance().submit(() -> resumeTaskByPackage(packageName));
    }

    /**
     * cancel task
     *
     * @param packageName packageName
     */
    public void cancel(@Nullable final String packageName) {
        GlobalExecutor.getInstance().submit(() -> cancelTaskByPackage(packageName));
    }

    private void addAgdTask(@Nullable Context context, AgdDownloadRequest downloadRequest) {
        if (context == null || downloadRequest == null) {
            Logger.errorLog(LOG_TAG, "addAgdTask context or task is null");
            return;
        }
        // Without Agd mobile support the request is enqueued unchanged, skipping the network check
        // and dialog, and reported as a successful start with an empty reason.
        if (!AgdClient.isSupportMobileFunc(context)) {
            Logger.infoLog(LOG_TAG, "is not support agd mobile func");
            startDownloadTask(downloadRequest);
            SAdReportHelper.reportInstallResult(true, downloadRequest, "");
            return;
        }
        // Exactly one of the three handlers runs, synchronously on this thread, as chosen by
        // checkNetworkAndRun.
        checkNetworkAndRun(context, new NetworkActionBuilder()
                .onCellular(() -> onMobileNetwork(downloadRequest, context))
                .onWifi(() -> startWithDownloadMode(downloadRequest))
                .onNoNetwork(() -> showWifiFirstToastAndReport(context, downloadRequest))
        );
    }

    private void onMobileNetwork(AgdDownloadRequest request, Context context) {
        // A request that already has an install type is enqueued with network type 0 and no
        // dialog; only requests without one ask the user about mobile data.
        if (!StringUtils.isEmpty(request.getInstallType())) {
            Logger.infoLog(LOG_TAG, "mobile net, installType Exists");
            request.setAllowNetworkType(0);
            startDownloadTask(request);
            SAdReportHelper.reportInstallResult(true, request, "");
        } else {
            Logger.infoLog(LOG_TAG, "mobile net, show agd dialog");
            showMobileNetworkDialog(context, request);
        }
    }

    private void startWithDownloadMode(AgdDownloadRequest request) {
        // Network type follows the mobile download preference through getDownLoadMode: preference
        // 1 gives 2, any other value gives 1.
        request.setAllowNetworkType(getDownLoadMode());
        startDownloadTask(request);
        SAdReportHelper.reportInstallResult(true, request, "");
    }

    private static void showWifiFirstToastAndReport(Context context, AgdDownloadRequest request) {
        ToastUtils.toastShortMsg(context, R.string.feedskit_connect_wifi_first);
        // The no-network failure uses reason "2", while a dialog closed without a choice reports
        // failure with reason "1".
        SAdReportHelper.reportInstallResult(false, request, "2");
    }

    private void checkNetworkAndRun(@NonNull Context context, @NonNull NetworkActionBuilder actionBuilder) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Availability is tested first, so cellular is only checked on a live connection and every
        // connected non-cellular network falls to the Wi-Fi branch.
        if (!NetworkUtils.isNetworkAvailable(connectivityManager)) {
            actionBuilder.noNetworkAction.call();
        } else if (NetworkUtils.isCellular(connectivityManager)) {
            actionBuilder.cellularAction.call();
        } else {
            actionBuilder.wifiAction.call();
        }
    }


    private void showMobileNetworkDialog(Context context, AgdDownloadRequest request) {
        DownloadUtils.DiagActionCallBack callBack = new DownloadUtils.DiagActionCallBack() {
            // Set by either button so dismissProc reports a failure only when neither button was
            // chosen.
            private boolean handled = false;

            @Override
            public void positiveProc() {
                // Accepting mobile data enqueues with network type 2 and reports success with
                // reason "1".
                request.setAllowNetworkType(2);
                startDownloadTask(request);
                SAdReportHelper.reportInstallResult(true, request, "1");
                handled = true;
            }

            @Override
            public void negativeProc() {
                // Declining still enqueues the request; only Agd-enabled requests get network type
                // 3, others keep their current value, and the user is told the download waits for
                // Wi-Fi.
                if (request.isEnableAgd()) {
                    request.setAllowNetworkType(3);
                }
                startDownloadTask(request);
                MobileDownloadUtils.showWaitWifiDownloadMsg();
                SAdReportHelper.reportInstallResult(true, request, "2");
                handled = true;
            }

            @Override
            public void dismissProc() {
                if (!handled) {
                    SAdReportHelper.reportInstallResult(false, request, "1");
                }
            }
        };
        // When shouldShowMobileDialog returns false, this method neither enqueues nor reports
        // anything itself.
        if (DownloadUtils.shouldShowMobileDialog(callBack, false)) {
            // An Agd-enabled request whose derived download item may not resume skips the dialog:
            // a toast shows the total size and the request is enqueued with network type 1, with
            // no report call.
            if (request.isEnableAgd() && !DownloadUtils.isResumeAllowed(DownloadUtils.createItemFromRequest(request))) {
                DownloadUtils.showMobileDataToast(request.getTotalLength());
                request.setAllowNetworkType(1);
                startDownloadTask(request);
                return;
            }

            // If the previous dialog is still showing, this request is not enqueued here and no
            // second dialog is stacked.
            MobileNetCheckDialog dialog = dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                Logger.warnLog(LOG_TAG, "MobileNetworkCheckDialog is showing");
                return;
            }
            dialog = DownloadUtils.showDownloadDialog(0L, true, 1, callBack, null);
            // Remember the new dialog so later calls from either path can see it is showing.
            dialogRef = new WeakReference<>(dialog);
        }
    }

    private void onTaskStateChanged(String guid, int downloadState) {
        handleTaskStateOnMobile(guid, downloadState);
    }

    /**
     * Unlike the new-request path, this dialog's actions resume an existing task by guid through
     * TaskDiagCallback instead of enqueuing a request.
     */
    private void handleTaskStateOnMobile(@NonNull String guid, int downloadState) {
        TaskDiagCallback diagTaskId = new TaskDiagCallback(guid);
        if (DownloadUtils.shouldShowMobileDialog(diagTaskId, true)) {
            // A dialog is shown when the traffic-confirm setting is on or the mobile download
            // preference is anything but 0; otherwise the task resumes at once below.
            if (MobileDownloadUtils.isMobileTrafficConfirmDialog()
                    || NewsFeedPreferenceManager.getInstance().getMobileNetDownloadMode() != 0) {
                MobileNetCheckDialog dialog = dialogRef.get();
                if (dialog != null && dialog.isShowing()) {
                    Logger.warnLog(LOG_TAG, "MobileNetworkCheckDialog is showing");
                    return;
                }
                dialog = DownloadUtils.showDownloadDialog(0L, true, 1, diagTaskId, null);
                dialogRef = new WeakReference<>(dialog);
                return;
            }

            // Without a dialog, state 8 resumes with network type 3 after a toast, state 512 with
            // type 2, and any other state is left alone.
            if (downloadState == 8) {
                MobileDownloadUtils.mobileNoDialogToast(0L);
                DownloadController.getInstance().resumeWithCallback(guid, 3);
            } else if (downloadState == 512) {
                DownloadController.getInstance().resumeWithCallback(guid, 2);
            }
        }
    }

    /**
     * Preference 1 maps to network type 2 and every other value to 1; applyMobileNetDownloadMode
     * repeats the same mapping for resumes.
     */
    private int getDownLoadMode() {
        NewsFeedPreferenceManager mgr = NewsFeedPreferenceManager.getInstance();
        if (mgr.getMobileNetDownloadMode() == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    private void resumeTaskByPackage(String packageName) {
        AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(packageName);
        if (agdInfo == null) {
            Logger.warnLog(LOG_TAG, "resumeTask: agdinfo is null");
            return;
        }

        // The row read on the background thread is captured, so the UI-thread work uses it without
        // a fresh query.
        ThreadUtils.postOnUiThread(() -> resumeTaskOnUi(agdInfo));
    }

    private void resumeTaskOnUi(AgdInfo agdInfo) {
        // The stored state is passed both as downloadState and inside agdInfo; the application
        // context stands in because no caller context reaches this path.
        startAgdTaskOnUi(agdInfo.getGuid(), AppContextHolder.getAppContext(), agdInfo.getState(), agdInfo);
    }

    @UiThread
    private void startAgdTaskOnUi(String guid, Context context, int downloadState, @NonNull AgdInfo agdInfo) {
        // Without Agd mobile support the task resumes with network type 1 and no network check.
        if (!AgdClient.isSupportMobileFunc(context)) {
            Logger.infoLog(LOG_TAG, "is not support agd mobile func");
            DownloadController.getInstance().resumeWithCallback(guid, 1);
            return;
        }
        // State 4 resumes with type 0 at once, skipping the network check and the pending-task
        // record below.
        if (agdInfo != null && agdInfo.getState() == 4) {
            DownloadController.getInstance().resumeWithCallback(guid, 0);
            return;
        }
        checkNetworkAndRun(context, new NetworkActionBuilder()
                .onCellular(() -> onTaskStateChanged(guid, downloadState))
                .onWifi(() -> applyMobileNetDownloadMode(guid))
                .onNoNetwork(() -> showWifiFirstToast(context)));
        // Runs after whichever branch ran, including the no-network toast, so the guid is recorded
        // as pending even when nothing resumed.
        SAdReportHelper.addPendingTaskId(guid);
    }

    private static void showWifiFirstToast(Context context) {
        ToastUtils.toastShortMsg(context, R.string.feedskit_connect_wifi_first);
    }

    private static void applyMobileNetDownloadMode(String guid) {
        NewsFeedPreferenceManager mgr = NewsFeedPreferenceManager.getInstance();
        int allowNetworkType;
        if (mgr.getMobileNetDownloadMode() == 1) {
            allowNetworkType = 2;
        } else {
            allowNetworkType = 1;
        }
        DownloadController.getInstance().resumeWithCallback(guid, allowNetworkType);
    }

    /**
     * Pauses by the guid stored in the package's AgdInfo row; cancelTaskByPackage below follows
     * the same lookup.
     */
    private static void pauseTaskByPackage(String packageName) {
        AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(packageName);
        if (agdInfo == null) {
            Logger.warnLog(LOG_TAG, "pauseTask: agdinfo is null");
            return;
        }
        DownloadController.getInstance().pauseTask(agdInfo.getGuid());
    }

    private static void cancelTaskByPackage(String packageName) {
        AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(packageName);
        if (agdInfo == null) {
            Logger.warnLog(LOG_TAG, "cancelDownloadTask: agdinfo is null");
            return;
        }
        DownloadController.getInstance().cancelDownload(agdInfo.getGuid());
    }

    private void startDownloadTask(AgdDownloadRequest task) {
        Logger.infoLog(LOG_TAG, "startDownloadTask");
        Logger.infoLog(LOG_TAG, "agd download task, no need to request storage permission");
        // Every enqueue in this class goes through here, so the request id is added to the pending
        // ids right after enqueueRequest.
        DownloadController.getInstance().enqueueRequest(task);
        SAdReportHelper.addPendingTaskId(task.getRequestId());
    }

    /**
     * Accepting resumes the task with network type 2, declining shows the wait-for-Wi-Fi message
     * and resumes with type 3, and dismissing does nothing.
     */
    private static class TaskDiagCallback implements DownloadUtils.DiagActionCallBack {

        private final String taskId;

        public TaskDiagCallback(String taskId) {
            this.taskId = taskId;
        }

        @Override
        public void positiveProc() {
            DownloadController.getInstance().resumeWithCallback(this.taskId, 2);
        }

        @Override
        public void negativeProc() {
            MobileDownloadUtils.showWaitWifiDownloadMsg();
            DownloadController.getInstance().resumeWithCallback(this.taskId, 3);
        }

        @Override
        public void dismissProc() {
        }
    }

    /**
     * Holds one action per network state; each starts as a no-op so an unset state is ignored, and
     * a null handler leaves the previous action, keeping every field non-null for
     * checkNetworkAndRun.
     */
    private static class NetworkActionBuilder {
        @NonNull
        private Action0 noNetworkAction = NetworkActionBuilder::defaultNoNetwork;
        @NonNull
        private Action0 cellularAction = NetworkActionBuilder::defaultCellular;
        @NonNull
        private Action0 wifiAction = NetworkActionBuilder::defaultWifi;

        public NetworkActionBuilder onCellular(Action0 handler) {
            if (handler != null) {
                cellularAction = handler;
            }
            return this;
        }

        public NetworkActionBuilder onWifi(Action0 handler) {
            if (handler != null) {
                wifiAction = handler;
            }
            return this;
        }

        public NetworkActionBuilder onNoNetwork(Action0 handler) {
            if (handler != null) {
                noNetworkAction = handler;
            }
            return this;
        }

        private static void defaultNoNetwork() {
            // empty
        }

        private static void defaultCellular() {

        }

        private static void defaultWifi() {

        }
    }
}
