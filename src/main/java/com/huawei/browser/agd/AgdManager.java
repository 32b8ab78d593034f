/*
 * Passes requests for one kind of app download to the shared DownloadManager and reports their
 * states back to a single AgdListener. startDownload, pause and updateDownloadState post their
 * work to the database executor. There the stored AgdInfo for the package is read, and the code
 * then enqueues a new request, resumes or pauses a task, or reports the current state.
 * DownloadManager events come back through the nested AgdDownloadListener, which turns them into
 * InstallState values. Only events for the package last passed to its updateState are forwarded,
 * so a start or state query must come first for a package's callbacks to reach the AgdListener.
 */
package com.huawei.browser.agd;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.R;
import com.huawei.browser.agd.utils.AgAppGuideUtils;
import com.huawei.browser.agd.utils.GpAgdUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.DownloadListener;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.ToastUtils;

/**
 * Gp agd download logical processing.
 *
 */
public class AgdManager {
    private static final String LOG_TAG = "AgdManager";

    /**
     * Progress sent with states that carry none of their own, through notifyState.
     */
    private static final int DEFAULT_PROGRESS = 0;

    @NonNull
    private final DownloadManager downloadManager;

    /**
     * One instance is both registered with the DownloadManager and called directly by this class,
     * so its tracked package and appId are shared between executor tasks and download callbacks.
     */
    @NonNull
    private final AgdDownloadListener listener = new AgdDownloadListener();

    /**
     * The listener stays registered until onCleared, so each instance needs a matching onCleared
     * call to detach from the DownloadManager.
     */
    public AgdManager(@NonNull Application application) {
        downloadManager = DownloadManager.getInstance(application);
        downloadManager.registerDownloadListener(listener);
    }

    /**
     * Perform download operation.
     *
     * @param packageName the package name
     * @param agdDownloadParams the agd download params
     * @param fileSize the file size
     * @param appName the appName
     * @param iconUrl the iconUrl
     */
    private void download(@Nullable String packageName, @Nullable String agdDownloadParams,
            long fileSize, @Nullable String appName, @Nullable String iconUrl) {
        /*
         * The AGD download State need to deal immediately after
         * clicking on the download operation.
         * */
        listener.notifyNotInstalled(packageName);
        // notifyNotInstalled just above also makes this package the tracked one, so later
        // callbacks for the new request pass the package filter. The request gets a fresh id from
        // GpAgdUtils.generateId and the DIVERSION referrer, and fileSize is passed again beside it
        // to enqueueAgdDownloadWithConfirm.
        DownloadUtils.enqueueAgdDownloadWithConfirm(
                new AgdDownloadRequest.Builder(3)
                        .setRequestId(GpAgdUtils.generateId())
                        .setPackageName(packageName)
                        .setAgdDownloadParams(agdDownloadParams)
                        .setReferrer(AgdReferrer.DIVERSION)
                        .setAppName(appName)
                        .setStartTime(System.currentTimeMillis())
                        .setTotalLength(fileSize)
                        .setIconUrl(iconUrl)
                        .setInstallType("2000")
                        .build(),
                downloadManager, fileSize, "");
    }

    /**
     * A record is active only if it exists, its state is not 128, 32 or 256 (INSTALLED, FAILED and
     * INSTALLED_FAILED in InstallState.getState), and its guid passes GpAgdUtils.isGpAgdId.
     * Example: state 8 with a matching guid is active, state 32 is not, so a failed record leads
     * to a new request.
     */
    private boolean isTaskActive(@Nullable AgdInfo info) {
        return info != null && info.getState() != 128
                && info.getState() != 32
                && info.getState() != 256
                && GpAgdUtils.isGpAgdId(info.getGuid());
    }

    /**
     * Pause operation of download
     *
     * @param packageName the package name
     */
    private void doPause(String packageName) {
        // With no stored record for the package, doPause only logs.
        AgdInfo info = queryInfo(packageName);
        if (info == null) {
            Logger.errorLog(LOG_TAG, "pause, info == null");
            return;
        }
        // Only states 4 and 2 are paused; getState maps 4 to DOWNLOADING and leaves 2 as
        // NOT_INSTALL. Any other state, such as an already paused 8, is left alone.
        if (info.getState() == 4
                || info.getState() == 2) {
            downloadManager.pause(info.getGuid());
        }
    }

    /**
     * Start agd download operation.
     * If the download task has not started, start the new task.
     * If the download task has been paused, resume the task.
     *
     * @param packageName the package name
     * @param url the agd download params
     * @param fileSize the file size
     * @param appName the appNmae
     * @param iconUrl the iconUrl
     */
    private void doStartDownload(String packageName, String url, long fileSize, String appName, String iconUrl) {
        downloadManager.updateAgdTaskState(null);
        AgdInfo info = queryInfo(packageName);
        // A missing or inactive record starts a new download. An active one is resumed only from 8
        // or 512 (PAUSED and PAUSED_WAIT_WIFI), and an active task in state 4 is left running, so
        // a repeated start does not enqueue a second request.
        if (!isTaskActive(info)) {
            download(packageName, url, fileSize, appName, iconUrl);
        } else {
            if (info == null) {
                return;
            }
            int state = info.getState();
            if (state == 8 || state == 512) {
                DownloadUtils.resumeAgdDownload(info.getGuid(),
                        DownloadUtils.convertDownloadState(state));
            }
        }
    }

    /**
     * Notify the current AGD AppId and download state.
     *
     * @param appId the AppId
     * @param packageName the package name
     */
    private void doUpdateState(String appId, String packageName) {
        // The appId is stored first so every later notification carries it. Without an active
        // record the package is reported as NOT_INSTALL with progress 0; otherwise the stored
        // state and progress are sent, e.g. state 8 at 40 becomes PAUSED, 40. Both branches go
        // through updateState, which makes this the tracked package.
        listener.setAppId(appId);
        AgdInfo info = queryInfo(packageName);
        if (info == null || !isTaskActive(info)) {
            listener.notifyNotInstalled(packageName);
        } else {
            listener.updateState(packageName, InstallState.getState(info.getState()),
                    info.getProgress());
        }
    }

    @Nullable
    @WorkerThread
    private AgdInfo queryInfo(@Nullable String packageName) {
        return AgdProvider.getInstance().queryByPackageName(packageName);
    }

    /**
     * OnCleared
     */
    public void onCleared() {
        Logger.infoLog(LOG_TAG, "onCleared");
        downloadManager.unregisterDownloadListener(listener);
    }

    /**
     * Pause operation.
     *
     * @param packageName the package name
     */
    public void pause(@Nullable String packageName) {
        Logger.debugLog(LOG_TAG, "pause: " + packageName);
        // Returns before any pause is issued; doPause runs later on the db executor.
        AppExecutors.getInstance().getDb().submit(() -> {
            doPause(packageName);
        });
    }

    /**
     * Set Agd Download State Listener.
     *
     * @param agdListener the Agd Listener
     */
    public void setAgdListener(AgdListener agdListener) {
        // The listener holds a single receiver; setting null drops every notification, since
        // notifyProgressState returns early without one.
        listener.setListener(agdListener);
    }

    /**
     * Start download.
     *
     * @param packageName the package name
     * @param agdDownloadParams the agd download params
     * @param fileSize the file size
     * @param appName the appName
     * @param iconUrl the iconUrl
     */
    public void startDownload(@Nullable String packageName, @Nullable String agdDownloadParams,
            long fileSize, @Nullable String appName, @Nullable String iconUrl) {
        Logger.debugLog(LOG_TAG, "startDownload: " + packageName);
        // If AgAppGuideUtils.isAgdSupported is false the user only sees a toast and nothing is
        // queued.
        if (!AgAppGuideUtils.isAgdSupported()) {
            ToastUtils.toastShortMsg(AppContextHolder.getAppContext(),
                    R.string.nogms_gp_pls_update_appgallery);
            return;
        }
        AppExecutors.getInstance().getDb().submit(() -> {
            doStartDownload(packageName, agdDownloadParams, fileSize, appName, iconUrl);
        });
    }

    /**
     * The method to update the download state of the GP AGD download.
     *
     * @param appId the AppId
     * @param packageName the package name
     */
    public void updateDownloadState(@Nullable String appId, @Nullable String packageName) {
        Logger.debugLog(LOG_TAG, "updateDownloadState: " + packageName);
        // The resulting state reaches the AgdListener on the executor thread, not the caller's.
        AppExecutors.getInstance().getDb().submit(() -> {
            doUpdateState(appId, packageName);
        });
    }

    /**
     * Receives every DownloadManager event and forwards only those for its own requests and its
     * tracked package, converted to InstallState.
     */
    private static class AgdDownloadListener implements DownloadListener {
        @Nullable
        private AgdListener listener;

        @Nullable
        private String appId;

        @Nullable
        private String packageName;

        /**
         * Builds the message only when debug logging is on, so frequent progress callbacks skip
         * the string concatenation.
         */
        private void logRequest(String process, AgdDownloadRequest downloadRequest) {
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(LOG_TAG, process + ": " + downloadRequest.getRequestId() + ", "
                        + appId + ", " + downloadRequest.getPackageName() + ", "
                        + downloadRequest.getProgressNum());
            }
        }

        private void notifyState(@Nullable String packageName, InstallState state) {
            notifyProgressState(packageName, state, DEFAULT_PROGRESS);
        }

        private void notifyProgressState(@Nullable String packageName, InstallState state,
                int progress) {
            // Drops the event if no AgdListener is set or the package differs from the one last
            // passed to updateState. Example: after updateDownloadState for package A, an
            // onProgress for package B is ignored.
            if (listener == null || !StringUtils.equal(this.packageName, packageName)) {
                return;
            }
            listener.onStateChanged(appId, packageName, state, progress);
        }

        @Nullable
        AgdDownloadRequest toAgdRequest(DownloadRequest request) {
            // Null or requests without isEnableAgd give null, and every callback below returns
            // when this yields null.
            if (request == null || !request.isEnableAgd()) {
                return null;
            }
            return ClassCastUtils.cast(request, AgdDownloadRequest.class);
        }

        void setListener(@Nullable AgdListener agdListener) {
            listener = agdListener;
        }

        public void setAppId(@Nullable String appId) {
            this.appId = appId;
        }

        void notifyNotInstalled(@Nullable String packageName) {
            updateState(packageName, InstallState.NOT_INSTALL, 0);
        }

        void notifyDownloading(String packageName, int progress) {
            updateState(packageName, InstallState.DOWNLOADING, progress);
        }

        /**
         * Unlike notifyState and notifyProgressState, this records the package as tracked before
         * notifying, so this call and later callbacks for the same package pass the filter.
         */
        void updateState(@Nullable String packageName, InstallState state, int progress) {
            this.packageName = packageName;
            notifyProgressState(packageName, state, progress);
        }

        @Override
        public void onCancelled(@Nullable DownloadRequest downloadRequest) {
            // Only onCancelled accepts a null request, and it checks the id with isGpAgdId rather
            // than isGpAgdRequest.
            if (downloadRequest == null) {
                return;
            }
            // Filters by request id and reports CANCEL for the request's package, which the
            // package filter then matches against the tracked one.
            if (!GpAgdUtils.isGpAgdId(downloadRequest.getRequestId())) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            Logger.debugLog(LOG_TAG, "onCancelled: " + downloadRequest.getRequestId());
            notifyState(request.getPackageName(), InstallState.CANCEL);
        }

        @Override
        public void onCompleted(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onCompleted", request);
            notifyState(request.getPackageName(), InstallState.DOWNLOAD_COMPLETED);
        }

        @Override
        public void onCreated(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onCreated", request);
            notifyState(request.getPackageName(), InstallState.DOWNLOADING);
        }

        @Override
        public void onFailed(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onFailed", request);
            // The toast depends on the error type: NETWORK_ERROR shows connect_wifi_first,
            // anything else download_status_error. It is shown even for an untracked package,
            // because only notifyState filters by package.
            if (DownloadErrorType.NETWORK_ERROR.equals(request.getDownloadErrorType())) {
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(),
                        R.string.connect_wifi_first);
            } else {
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(),
                        R.string.download_status_error);
            }
            notifyState(request.getPackageName(), InstallState.FAILED);
        }

        /**
         * Not forwarded; the other callbacks carry every state reported to the AgdListener.
         */
        @Override
        public void onAgdStatusChanged(DownloadRequest downloadRequest) {
            // Nothing
        }

        @Override
        public void onInstallFailed(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onInstallFailed", request);
            notifyState(request.getPackageName(), InstallState.INSTALLED_FAILED);
        }

        @Override
        public void onInstallSuccess(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onInstallSuccess", request);
            notifyState(request.getPackageName(), InstallState.INSTALLED);
        }

        @Override
        public void onInstalling(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onInstalling", request);
            notifyState(request.getPackageName(), InstallState.INSTALLING);
        }

        @Override
        public void onPaused(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onPaused", request);
            // Reports PAUSED with the request's progress rather than 0. PAUSED_WAIT_WIFI is only
            // ever reported through doUpdateState from a stored state 512.
            if (DownloadErrorType.NETWORK_ERROR
                    .equals(downloadRequest.getDownloadErrorType())) {
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(),
                        R.string.connect_wifi_first);
            }
            notifyProgressState(request.getPackageName(), InstallState.PAUSED,
                    request.getProgressNum());
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onProgress", request);
            notifyProgressState(request.getPackageName(), InstallState.DOWNLOADING,
                    request.getProgressNum());
        }

        @Override
        public void onStarted(DownloadRequest downloadRequest) {
            if (!GpAgdUtils.isGpAgdRequest(downloadRequest)) {
                return;
            }
            AgdDownloadRequest request = toAgdRequest(downloadRequest);
            if (request == null) {
                return;
            }
            logRequest("onStarted", request);
            // Sent with DEFAULT_PROGRESS, so nonzero progress reaches the listener only from
            // onPaused, onProgress and doUpdateState.
            notifyState(request.getPackageName(), InstallState.DOWNLOADING);
        }
    }
}
