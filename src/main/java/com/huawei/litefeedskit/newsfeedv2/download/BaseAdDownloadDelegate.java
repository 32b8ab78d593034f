/*
 * Abstract base that ties one ad's app-download control to a single download task and turns that
 * task's events into calls to updateDownloadProgress. bindData must run first: it fills the fields
 * every other method reads and starts watching the task. Task callbacks and DownloadAdAppObserver
 * events are filtered by isExpectedTask, so after a rebind to another task id, events for the
 * former task are ignored. Start, resume, pause and cancel all go through the
 * AppAdDownloadController singleton, while click and start reports run on background executors.
 * Subclasses supply cacheAdInfo and can override updateDownloadProgress to show each state.
 */
package com.huawei.litefeedskit.newsfeedv2.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.AdAppDownloadInitException;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.utils.DataUrlDownload;
import com.huawei.feedskit.download.utils.FeedsDownloadUtils;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.h5download.AppAdDownloadController;
import com.huawei.litefeedskit.h5download.AppDownloadAdHelper;
import com.huawei.litefeedskit.h5download.DownloadManagerWrapper;
import com.huawei.litefeedskit.h5download.report.ApkAdReporter;

import app.install.InstallManager;

public abstract class BaseAdDownloadDelegate implements DownloadAdAppObserver {
    private static final String TAG = "BaseAdDownloadDelegate";
    @NonNull
    protected final FeedsDatabase mFeedsDatabase;
    @Nullable
    private AppInfo mAppInfo;
    /**
     * Last state passed to updateDownloadProgress; bindData seeds it from the params, whose
     * default is -1.
     */
    private int mState;
    /**
     * Empty until bindData runs; while empty, getDownLoadItem and cancelDownloadTask return
     * without touching the controller.
     */
    private String mTaskId = "";
    /**
     * Set by bindData, then overwritten with the task's referer whenever resumeAppAdDownload finds
     * the task; startDownloadTask hands it to buildDownloadTask.
     */
    @Nullable
    private String mReferer;
    @Nullable
    private Context mContext;
    @Nullable
    private InfoFlowRecord mInfoFlowRecord;
    /**
     * Written into each observed task's from before its saved path is updated, and sent with click
     * reports.
     */
    @Nullable
    private String mBiFrom;
    private boolean isVideoAd;
    @Nullable
    private String h5Form;
    private String mDisplayForm = "";
    private boolean appOpenPrompt;
    /**
     * Default from for startDownloadTask; an H5 click swaps in "4" for the reports only, while the
     * built task still gets this value.
     */
    private String mFrom = "";
    @Nullable
    private String installType;
    @Nullable
    private String clientTrackInfo;


    public BaseAdDownloadDelegate(@NonNull FeedsDatabase feedsDatabase) {
        mFeedsDatabase = feedsDatabase;
    }

    /**
     * Maps the click area first and the from value second. Example: area 2 gives "82"; area null
     * with from "4" gives "7"; area 5 matches no area branch and falls through, so from "2" gives
     * "5" and anything else gives "6".
     */
    @NonNull
    private String getClickAction(@Nullable String from, @Nullable Integer area) {
        if (area != null) {
            if (area == 0) {
                return "80";
            } else if (area == 1) {
                return "81";
            } else if (area == 2) {
                return "82";
            } else if (area == 99) {
                return "83";
            } else if (area == 98) {
                return "84";
            }
        }

        if (StringUtils.equals(from, "2")) {
            return "5";
        }
        if (StringUtils.equals(from, "4")) {
            return "7";
        }

        return "6";
    }

    /**
     * With an empty task id the callback is never invoked, so callers such as startDownloadTask
     * then skip their whole lambda, including the click report.
     */
    private void getDownLoadItem(String taskId, Action1<DownloadTask> callBack) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "getDownLoadItem: taskId can not be null");
            return;
        }
        AppAdDownloadController.getInstance().observeTask(taskId, callBack);
    }

    private void initTaskAndUpdateDownloadProgress(String taskId) {
        Logger.i(TAG, "initTaskAndUpdateDownloadProgress");
        AppAdDownloadController.getInstance().observeTask(taskId, task -> {

            // The delegate may have been rebound to another task before this callback fires; a
            // stale result must not overwrite the current state.
            if (!TextUtils.equals(mTaskId, taskId)) {
                return;
            }

            // A missing task is shown as state -1 with progress 0, the same as a removed download.
            if (task == null) {
                Logger.i(TAG, "task is null");
                updateDownloadProgress(-1, 0);
            } else {
                boolean taskFileExists = FileUtils.taskFileExists(task);
                int state = task.getState();
                // the task claims to be finished but its file is gone
                if (!taskFileExists && (state == 1 || state == 6)) {
                    updateDownloadProgress(-1, 0);
                } else {
                    // Progress is taken from the task's own counter when isEnableAgd is set,
                    // otherwise computed as a percentage. Example: 512 of 2048 bytes gives
                    // 512*100/2048 = 25; a download length beyond the total is clamped to 100, and
                    // a total of zero leaves -1.
                    int progress = -1;
                    if (task.isEnableAgd()) {
                        progress = task.getAgdProgress();
                    } else if (task.getTotalLength() > 0) {
                        progress = Math.min((int) (task.getDownloadLength() * 100 / task.getTotalLength()), 100);
                    }
                    Logger.i(TAG, "progress is: " + progress);
                    updateDownloadProgress(state, progress);
                }

                // A task with isEnableAgd still at progress 0 and no install type makes the helper
                // schedule a check of unfinished downloads against the database.
                if (task.isEnableAgd() && task.getAgdProgress() == 0 && TextUtils.isEmpty(task.getInstallType())) {
                    AppDownloadAdHelper.getInstance().scheduleCheckNotFinished(mFeedsDatabase);
                }
            }
        });
    }

    /**
     * Runs on the disk IO executor and resolves true only for a non-null task whose file exists
     * and whose state is 1, 6 or 7. As a side effect it sets the task's from to mBiFrom and
     * updates the saved path before the file check.
     */
    private Promise<Boolean> isNeedResetInstallState(DownloadTask task) {
        return FeedsKitExecutors.instance().diskIo().promise(() -> {
            if (task == null) {
                return false;
            }
            task.setFrom(mBiFrom);
            DownloadManagerWrapper.getInstance().updateSavedPath(mTaskId, task.getFrom());
            boolean taskFileExists = FileUtils.taskFileExists(task);
            int state = task.getState();
            return taskFileExists
                    && (state == 1
                    || (state == 6)
                    || (state == 7));
        });
    }

    /**
     * Reports the start of a download on a background thread; any null record, display form or
     * from drops the report with an error log.
     */
    private void startDownloadReport(String taskId, InfoFlowRecord infoFlowRecord, String displayForm, String from) {
        if (infoFlowRecord == null || displayForm == null || from == null) {
            Logger.e(TAG, "param is null, report failed");
            return;
        }
        new ApkAdReporter(mFeedsDatabase).reportAdRecordOnThread(taskId, displayForm, from, infoFlowRecord, h5Form, clientTrackInfo);
    }

    @Nullable
    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    @Nullable
    public InfoFlowRecord getInfoFlowRecord() {
        return mInfoFlowRecord;
    }

    public int getState() {
        return mState;
    }

    public String getTaskId() {
        return mTaskId;
    }

    /**
     * Asks the package manager whether the ad's package is present; without app info it answers
     * false.
     */
    public boolean isAppInstall() {
        if (mAppInfo == null) {
            Logger.e(TAG, "isAppInstall, mAppInfo is null!");
            return false;
        }
        return PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), mAppInfo.getPackageName());
    }

    /**
     * Null-safe comparison; a null id matches only when mTaskId is itself null.
     */
    protected boolean isExpectedTask(@Nullable String taskId) {
        return TextUtils.equals(taskId, mTaskId);
    }

    /**
     * An installed app goes straight to state 6 with no task lookup; otherwise the task is
     * observed and its state applied asynchronously.
     */
    protected void bindAppDownloadProgress() {
        if (isAppInstall()) {
            updateDownloadProgress(6, 0);
        } else {
            initTaskAndUpdateDownloadProgress(mTaskId);
        }
    }

    /**
     * Every field is copied before bindAppDownloadProgress runs, because that call reads mAppInfo
     * and mTaskId; calling it earlier would observe the previous task.
     */
    protected void bindData(AdDownloadParams param) {
        mTaskId = param.taskId;
        mAppInfo = param.appInfo;
        mState = param.state;
        mContext = param.context;
        mInfoFlowRecord = param.infoFlowRecord;
        mReferer = param.referer;
        mBiFrom = param.biFrom;
        isVideoAd = param.videoAd;
        mFrom = param.from;
        mDisplayForm = param.displayForm;
        installType = param.installType;
        h5Form = param.h5Form;
        clientTrackInfo = param.clientTrackInfo;
        appOpenPrompt = param.appOpenPrompt;
        bindAppDownloadProgress();
    }

    /**
     * Cancels through the controller; no local state changes here, since the observer callbacks
     * report the removal.
     */
    protected void cancelDownloadTask() {
        if (StringUtils.isEmpty(mTaskId)) {
            Logger.i(TAG, "task not exist!");
            return;
        }
        AppAdDownloadController.getInstance().cancelDownloadTask(mTaskId);
    }

    // 缓存广告信息
    protected abstract void cacheAdInfo();

    /**
     * Events for other tasks are ignored; matching ones are handed to the reporter on the report
     * executor.
     */
    @Override
    public void onAgdStatusChanged(@NonNull DownloadRequest downloadRequest) {
        if (!isExpectedTask(downloadRequest.getRequestId())) {
            return;
        }
        FeedsKitExecutors.instance().report().submit(() -> {
            new ApkAdReporter(mFeedsDatabase).onAgdSyncStatus(downloadRequest);
        });
    }

    /**
     * Not filtered by task id: any removal of all downloads resets this control to state 6 when
     * the app is installed, else -1.
     */
    @Override
    public void onDownloadAllRemove() {
        if (mAppInfo == null) {
            return;
        }
        if (isAppInstall()) {
            updateDownloadProgress(6, 0);
        } else {
            updateDownloadProgress(-1, 0);
        }
    }

    @Override
    public void onDownloadItemComplete(String taskId) {
        if (!isExpectedTask(taskId)) {
            return;
        }
        updateDownloadProgress(1, -1);
    }

    /**
     * After removal the state again depends on whether the package is installed: 6 if so,
     * otherwise -1.
     */
    @Override
    public void onDownloadItemRemove(String taskId) {
        Log.d(TAG, "onDownloadItemRemove: " + taskId);
        if (!isExpectedTask(taskId)) {
            return;
        }

        if (isAppInstall()) {
            updateDownloadProgress(6, 0);
        } else {
            updateDownloadProgress(-1, 0);
        }
    }

    /**
     * Forwards state and progress unchanged once the task id matches.
     */
    @Override
    public void onDownloadItemUpdated(String taskId, int progress, int state) {
        Log.d(TAG, "onDownloadItemUpdated: " + taskId + " progress: " + progress + " state:" + state);

        if (!isExpectedTask(taskId)) {
            return;
        }
        updateDownloadProgress(state, progress);
    }

    /**
     * Removes the task from the controller only if it still exists and is still the bound task
     * when the lookup answers.
     */
    protected void pauseAppAdDownload(String taskId) {
        Action1<DownloadTask> callBackListen = (DownloadTask downloadTask) -> {
            if (downloadTask == null) {
                return;
            }
            if (!isExpectedTask(taskId)) {
                return;
            }
            AppAdDownloadController.getInstance().removeTask(taskId);
        };
        getDownLoadItem(taskId, callBackListen);
    }

    /**
     * Clicks with from "5" or "8" are not reported. The report runs on the database executor with
     * a fresh UUID and the action code from getClickAction.
     */
    protected void reportAdClick(@Nullable String from, @Nullable Integer area) {
        if (StringUtils.equals(from, "5") || StringUtils.equals(from, "8")) {
            Logger.i(TAG, "no need report click, from: " + from);
            return;
        }
        // Captured now so a later bindData cannot change which record is reported; mBiFrom, by
        // contrast, is read when the task runs.
        final InfoFlowRecord mInfoFlowRecord = this.mInfoFlowRecord;
        FeedsKitExecutors.instance().db().submit(() -> {
            if (mInfoFlowRecord == null) {
                return;
            }

            new ApkAdReporter(mFeedsDatabase)
                    .reportAdClick(mInfoFlowRecord, StringUtils.generateUUID(), mBiFrom, new AdClickAction(getClickAction(from, area), "", "", "2"), true);
        });
    }

    protected void resumeAppAdDownload(String taskId) {
        resumeAppAdDownload(taskId, null);
    }


    /**
     * Looks the task up and either installs its finished file or resumes the download; from is
     * passed through to the controller's resumeTask.
     */
    protected void resumeAppAdDownload(String taskId, @Nullable String from) {

        Action1<DownloadTask> downloadTaskOnSuccessListener = (DownloadTask downloadTask) -> {

            if (downloadTask == null) {
                return;
            }

            if (!isExpectedTask(taskId)) {
                return;
            }
            final DownloadTask task = downloadTask;
            task.setFrom(mBiFrom);
            mReferer = downloadTask.getReferer();
            // The saved path is updated for the task's from before the file check below, so the
            // check runs against the updated location.
            DownloadManagerWrapper.getInstance().updateSavedPath(taskId, task.getFrom());
            final boolean rightDirectory = FileUtils.taskFileExists(task);
            // A file on disk with state 1 or 6 is installed from that file; a null path is passed
            // as an empty string to build the URI.
            if (rightDirectory && ((task.getState() == 1) ||
                    task.getState() == 6)) {
                if (mAppInfo == null) {
                    Logger.e(TAG, "resumeAppAdDownload, mAppInfo is null!");
                    return;
                }
                String filePath = DataUrlDownload.getFileUri(task.getStorageType(),task.getPath() != null ? task.getPath() : "", task.getContentUri());
                InstallManager.getInstance().install(mFeedsDatabase, mTaskId, mAppInfo.getPackageName(), filePath);
            } else {
                // Any other case, including a missing file, resumes the transfer using the task's
                // recorded total length.
                AppAdDownloadController.getInstance().resumeTask(mContext, task, task.getTotalLength(), from);
            }
        };
        getDownLoadItem(taskId, downloadTaskOnSuccessListener);
    }

    /**
     * Needs a bound InfoFlowRecord or it returns at once. The lookup callback reuses an existing
     * task whose content file exists, otherwise builds and queues a new one and caches the ad
     * info; both branches then report the click.
     */
    protected void startDownloadTask(String taskId, @Nullable AppInfo appInfo, @NonNull AdClickParams clickParams) {
        String from = mFrom;
        if (clickParams.isFromH5()) {
            from = "4";
        }
        final InfoFlowRecord record = mInfoFlowRecord;
        if (record == null) {
            Logger.e(TAG, "record is null");
            return;
        }

        final String lambdaFrom = from;
        Action1<DownloadTask> downloadTaskOnSuccessListener = (DownloadTask downloadTask) -> {
            if (!isExpectedTask(taskId)) {
                return;
            }
            DownloadTask lambdaTask;
            // A task found with its content file present is resumed instead of rebuilt, which also
            // covers the install path for finished files.
            if (null != downloadTask && FileUtils.fileExists(downloadTask.getContentUri())) {
                resumeAppAdDownload(taskId);
            } else {

                // The existing task, possibly null, is passed in so the builder can reuse it; a
                // null result aborts without queuing or reporting.
                lambdaTask = FeedsDownloadUtils.buildDownloadTask(BaseNewsAdUtils.getAdRecordMaterial(record), appInfo,
                        taskId, mReferer, clickParams.getSourceType(), downloadTask);

                if (lambdaTask == null) {
                    Logger.w(TAG, "build DownloadTask failed");
                    return;
                }
                lambdaTask.setFrom(mFrom);
                lambdaTask.setInstallType(installType);
                lambdaTask.setAppOpenPrompt(appOpenPrompt);
                // Display form "3" gives report type -1; every other form gives 2.
                int reportType = StringUtils.equals(mDisplayForm, "3") ? -1 : 2;
                DownloadManagerWrapper.getInstance().updateSavedPath(taskId, lambdaTask.getFrom());
                AppAdDownloadController.getInstance().addDownloadTask(mFeedsDatabase, mContext, lambdaTask,
                        record, mDisplayForm, clickParams.getTrackInfo(), clickParams.getAdPosition(), clientTrackInfo, reportType);
                cacheAdInfo();
            }
            Logger.d(TAG, "startDownloadTask from: " + lambdaFrom + " , area: " + clickParams.area);
            reportAdClick(lambdaFrom, clickParams.area);
        };
        getDownLoadItem(taskId, downloadTaskOnSuccessListener);
        // Runs immediately, not in the callback, so a start report is sent even if the lookup
        // later finds nothing; it uses mTaskId rather than the taskId argument.
        startDownloadReport(mTaskId, mInfoFlowRecord, mDisplayForm, from);
    }

    /**
     * The base version only records the state; progress is ignored here.
     */
    protected void updateDownloadProgress(int taskState, int progress) {
        mState = taskState;
    }

    /**
     * Builder-style holder for everything bindData copies. Setters accept any value, and build
     * only checks that required references are non-null before returning the same instance.
     */
    public static final class AdDownloadParams {
        @Nullable
        private Context context;
        @Nullable
        private AppInfo appInfo;
        @Nullable
        private InfoFlowRecord infoFlowRecord;
        @Nullable
        private String referer;
        @Nullable
        private String biFrom;
        @Nullable
        private String installType;
        @Nullable
        private String h5Form;
        @Nullable
        private String clientTrackInfo;

        private String taskId = "";
        private String from = "";

        private String displayForm = "";
        private boolean appOpenPrompt = true;

        private int state = -1;

        public boolean autoDownload = false;
        public boolean videoAd = false;

        /**
         * Required are context, app info, task id, record, biFrom, from and display form; referer,
         * install type, H5 form and track info may stay null.
         */
        private boolean isMissingRequiredFields() {
            return context == null || appInfo == null || taskId == null
                    || infoFlowRecord == null|| biFrom == null
                    || from == null || displayForm == null;
        }

        public boolean isAutoDownload() {
            return autoDownload;
        }

        public boolean isVideoAd() {
            return videoAd;
        }

        // builder
        public AdDownloadParams setAppInfo(@Nullable AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public AdDownloadParams setAppOpenPrompt(boolean appOpenPrompt) {
            this.appOpenPrompt = appOpenPrompt;
            return this;
        }

        public AdDownloadParams setBiFrom(String biFrom) {
            this.biFrom = biFrom;
            return this;
        }

        public AdDownloadParams setClientTrackInfo(@Nullable String clientTrackInfo) {
            this.clientTrackInfo = clientTrackInfo;
            return this;
        }

        public AdDownloadParams setContext(Context context) {
            this.context = context;
            return this;
        }

        public AdDownloadParams setDisplayForm(String displayForm) {
            this.displayForm = displayForm;
            return this;
        }

        public AdDownloadParams setFrom(String from) {
            this.from = from;
            return this;
        }

        public AdDownloadParams setH5Form(@Nullable String h5Form) {
            this.h5Form = h5Form;
            return this;
        }

        public AdDownloadParams setInfoFlowRecord(@Nullable InfoFlowRecord infoFlowRecord) {
            this.infoFlowRecord = infoFlowRecord;
            return this;
        }

        public AdDownloadParams setInstallType(@Nullable String installType) {
            this.installType = installType;
            return this;
        }

        public AdDownloadParams setAutoDownload(boolean autoDownload) {
            this.autoDownload = autoDownload;
            return this;
        }

        public AdDownloadParams setReferer(@Nullable String referer) {
            this.referer = referer;
            return this;
        }

        public AdDownloadParams setState(int state) {
            this.state = state;
            return this;
        }

        public AdDownloadParams setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public AdDownloadParams setVideoAd(boolean videoAd) {
            this.videoAd = videoAd;
            return this;
        }

        /**
         * Throws AdAppDownloadInitException on a missing field; otherwise returns this object
         * itself, not a copy.
         */
        public AdDownloadParams build() throws AdAppDownloadInitException {
            if (isMissingRequiredFields()) {
                throw new AdAppDownloadInitException("Required fields are not initialized");
            }
            return this;
        }

        // Getter
        @Nullable
        public AppInfo getAppInfo() {
            return appInfo;
        }

        @Nullable
        public String getBiFrom() {
            return biFrom;
        }

        @Nullable
        public String getClientTrackInfo() {
            return clientTrackInfo;
        }

        @Nullable
        public Context getContext() {
            return context;
        }

        public String getDisplayForm() {
            return displayForm;
        }

        @Nullable
        public String getFrom() {
            return from;
        }

        @Nullable
        public String getH5Form() {
            return h5Form;
        }

        @Nullable
        public InfoFlowRecord getInfoFlowRecord() {
            return infoFlowRecord;
        }

        @Nullable
        public String getInstallType() {
            return installType;
        }

        @Nullable
        public String getReferer() {
            return referer;
        }

        public int getState() {
            return state;
        }

        public String getTaskId() {
            return taskId;
        }
    }

    /**
     * Click details passed to startDownloadTask; by default the click is not from H5, with source
     * type "1" and ad position "1".
     */
    public static class AdClickParams {
        @Nullable
        private Integer area;
        @Nullable
        private String trackInfo;
        private boolean fromH5 = false;
        @Nullable
        private String sourceType = "1";
        private String adPosition = "1";

        public boolean isFromH5() {
            return fromH5;
        }

        @Nullable
        public Integer getArea() {
            return area;
        }

        @Nullable
        public String getSourceType() {
            return sourceType;
        }

        public String getAdPosition() {
            return adPosition;
        }

        @Nullable
        public String getTrackInfo() {
            return trackInfo;
        }

        public void setArea(@Nullable Integer area) {
            this.area = area;
        }

        public void setSourceType(@Nullable String sourceType) {
            this.sourceType = sourceType;
        }

        public void setAdPosition(String adPosition) {
            this.adPosition = adPosition;
        }

        public void setFromH5(boolean fromH5) {
            this.fromH5 = fromH5;
        }

        public void setTrackInfo(@Nullable String trackInfo) {
            this.trackInfo = trackInfo;
        }
    }
}
