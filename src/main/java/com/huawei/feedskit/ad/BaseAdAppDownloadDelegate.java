/*
 * Drives the download-and-install lifecycle of one app-advertisement item. bindData copies a
 * Builder's fields into the delegate and seeds the shown state. initClickOperation dispatches on
 * the current state to start, pause, resume, install or open the app, and the
 * DownloadAdAppObserver callbacks push new state and progress from the download layer. Every state
 * change goes through updateDownloadProgress, which subclasses can override. Task lookups through
 * AppAdDownloadController answer in callbacks, so each callback first checks that the delegate
 * still holds the same task id, because bindData may replace it while a query is pending.
 */
package com.huawei.feedskit.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.report.model.InfoFlowEventAdvData;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.AdAppDownloadInitException;
import com.huawei.feedskit.download.AppAdDownloadController;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadItemClickManager;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.utils.DataUrlDownload;
import com.huawei.feedskit.download.utils.FeedsDownloadUtils;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.install.InstallManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;

public abstract class BaseAdAppDownloadDelegate implements DownloadAdAppObserver {
    private static final String TAG = "BaseAdAppDownload";

    /**
     * Empty until bindData runs. getDownLoadItem and cancelDownloadTask skip an empty id, and
     * every observer callback compares incoming ids against it.
     */
    private String mTaskId = "";

    @Nullable
    private Context mContext;

    @Nullable
    private AppInfo mAppInfo;

    /**
     * Last state given to updateDownloadProgress; initClickOperation reads it to choose the action
     * for a click. It stays at the int default 0 until bindData copies the builder's state.
     */
    private int mState;

    /**
     * Passed into buildDownloadTask for new tasks and replaced with the task's own referer
     * whenever resumeAppAdDownload finds the task.
     */
    @Nullable
    private String mReferer;

    @Nullable
    private InfoFlowRecord mInfoFlowRecord;

    private boolean isVideoAd;

    /**
     * Stamped onto tasks by resume and by the install check, registered with
     * DownloadManagerWrapper, and sent with click reports.
     */
    @Nullable
    private String mBiFrom;

    /**
     * The value "3" gives new tasks an AGD priority of -1; any other value gives 2. It is also
     * reported as the content type when a download task is added.
     */
    private String mDisplayForm = "";

    /**
     * Default source for a new download; startDownloadTask reports "4" instead when the params say
     * the click came from JS, but the task itself still gets this value.
     */
    private String mFrom = "";

    @Nullable
    private String installType;

    @Nullable
    private String h5Form;

    @Nullable
    private String clientTrackInfo;

    /**
     * Copied onto each newly built task in startDownloadTask.
     */
    private boolean appOpenPrompt;

    /**
     * A known area wins over from: area 0, 1, 2, 99 or 98 maps to its own code. Any other area, or
     * a null one, falls back to from. Example: area 1 gives "81"; area 5 with from "2" gives "5";
     * a null area with from "9" gives "6".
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
     * With an empty id the callback is never invoked at all, so callers' null-task branches do not
     * run either.
     */
    private void getDownLoadItem(String taskId, Action1<DownloadTask> task) {
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "getDownLoadItem: taskId can not be null");
            return;
        }
        AppAdDownloadController.getInstance().queryTaskByTaskId(taskId, task);
    }

    /**
     * Rebuilds the shown state from the stored task. A missing task, or a finished file awaiting
     * install, shows state -1. Otherwise the task's own state is shown with a percentage.
     */
    private void initTaskAndUpdateDownloadProgress(String taskId) {
        Logger.i(TAG, "initTaskAndUpdateDownloadProgress");
        AppAdDownloadController.getInstance().queryTaskByTaskId(taskId, (downloadTask) -> {
            // Drops the answer if bindData switched this delegate to another task while the query
            // was pending.
            if (!TextUtils.equals(mTaskId, taskId)) {
                return;
            }
            if (downloadTask == null) {
                Logger.i(TAG, "task is null");
                updateDownloadProgress(-1, 0);
            } else {
                boolean taskFileExists = FileUtils.taskFileExists(downloadTask);
                boolean needInstall =
                        taskFileExists && (downloadTask.getState() == 1 || downloadTask.getState() == 6);
                int state = downloadTask.getState();
                if (needInstall) {
                    updateDownloadProgress(-1, 0);
                } else {
                    int progress;
                    if (downloadTask.isEnableAgd()) {
                        progress = downloadTask.getAgdProgress();
                    } else {
                        long downloadLength = downloadTask.getDownloadLength();
                        long totalLength = downloadTask.getTotalLength();
                        // 能获取到文件总长度时根据长度计算下载进度，否则为-1.
                        if (totalLength > 0) {
                            // Multiplying before dividing keeps whole percent in long arithmetic.
                            // Example: 30 of 120 bytes gives 25. The cap covers a downloaded
                            // length larger than the total.
                            progress = (int) (downloadLength * 100 / totalLength);
                            progress = Math.min(progress, 100);
                        } else {
                            progress = -1;
                        }
                    }
                    Logger.i(TAG, "progress is: " + progress);
                    updateDownloadProgress(state, progress);
                }
                // Runs after either branch above: an AGD task with zero progress and no install
                // type triggers the helper's failure report.
                if (downloadTask.isEnableAgd() && downloadTask.getAgdProgress() == 0
                        && TextUtils.isEmpty(downloadTask.getInstallType())) {
                    DownloadAdAppHelper.getInstance().reportIfAgdTaskFailed();
                }
            }
        });
    }

    protected void bindAppDownloadProgress() {
        // An installed package shows state 6 at once, with no task query.
        if (isAppInstall()) {
            updateDownloadProgress(6, 0);
        } else {
            initTaskAndUpdateDownloadProgress(mTaskId);
        }
    }

    protected abstract void cacheAdInfo();

    /**
     * Resolves on the disk-IO pool to true when the task's file exists and its state is 1, 6 or 7.
     * A null task resolves to false. As a side effect it stamps mBiFrom on the task and registers
     * that source for mTaskId.
     */
    private Promise<Boolean> isNeedResetInstallState(DownloadTask downloadTask) {
        return FeedsKitExecutors.instance().diskIo().promise(() -> {
            if (downloadTask == null) {
                return false;
            }
            // 是否已经下载
            boolean fileExists = FileUtils.taskFileExists(downloadTask);
            downloadTask.setFrom(mBiFrom);
            DownloadManagerWrapper.getInstance().addTaskFrom(mTaskId, downloadTask.getFrom());
            int downloadState = downloadTask.getState();

            return fileExists && (downloadState == 1 || downloadState == 6 || downloadState == 7);
        });
    }

    /**
     * Returns whether the app was started. The trailing arguments are passed as null. Subclasses
     * may override it to change how the app is opened.
     */
    protected boolean enableStartApp(@Nullable Context context, @Nullable String packageName,
                                     @Nullable InfoFlowRecord record, @Nullable String reportFrom) {
        return NewsAdUtils.checkCpIdAndStartApp(context, packageName, record, reportFrom, null, null, null);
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

    protected void initClickOperation(String from, @Nullable Integer area) {
        // The state is read once, so a state change from an asynchronous callback during dispatch
        // cannot alter which branch runs. The click manager is told before any action starts.
        final int originState = mState;
        DownloadItemClickManager.getInstance().onDownloadItemClick(originState, mTaskId);
        switch (originState) {
            // States -1 and 4 start a download, 0 and 8 pause, 3 and 11 resume, 1 and 7 check for
            // a file to install, and 6 opens the app. States 2, 5, 9, 10 and any unknown value do
            // nothing.
            case -1:
            case 4:
                retryDownload(from, area);
                break;
            case 0:
                pauseAppAdDownload(mTaskId);
                break;
            case 1:
                processDownloadOrInstall(from, area);
                break;
            case 2:
                break;
            case 3:
                resumeAppAdDownload(mTaskId);
                break;
            case 5:
                break;
            case 6:
                processWhenInstallSuc();
                break;
            case 7:
                processDownloadOrInstall(from, area);
                break;
            case 8:
                pauseAppAdDownload(mTaskId);
                break;
            case 9:
            case 10:
                break;
            case 11:
                resumeAppAdDownload(mTaskId);
                break;
            default:
                break;
        }
    }

    /**
     * Looks the task up first. A null or non-AGD task goes to the local install check, which
     * resets a null task to state -1. An AGD task is started again through retryDownload instead.
     */
    private void processDownloadOrInstall(String from, @Nullable Integer area) {
        String taskId = getTaskId();
        if (TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "taskId can not be null");
            return;
        }
        AppAdDownloadController.getInstance().queryTaskByTaskId(taskId,
                (downloadTask -> {
                    if (!(downloadTask != null && downloadTask.isEnableAgd())) {
                        processWhenNeedInstall(isVideoAd, downloadTask);
                    } else {
                        retryDownload(from, area);
                    }
                })
        );
    }

    /**
     * For an installed package it shows state 6 and tries to launch it, falling back to state -1
     * if the launch fails. Otherwise it shows state 7 while the task still exists and -1 once it
     * is gone.
     */
    protected void processWhenInstallSuc() {
        if (isAppInstall()) {
            updateDownloadProgress(6, 0);
            if (!enableStartApp(mContext, mAppInfo != null ? mAppInfo.getPackageName() : null, mInfoFlowRecord, null)) {
                // 启动失败，退回到初始状态
                updateDownloadProgress(-1, 0);
            }
        } else {
            getDownLoadItem(mTaskId, task -> {
                if (task == null) {
                    updateDownloadProgress(-1, 0);
                } else {
                    // The task id comes from the returned task, so a task that no longer matches
                    // this delegate's id leaves the state untouched.
                    if (!isExpectedTask(task.getTaskId())) {
                        return;
                    }
                    updateDownloadProgress(7, 0);
                }
            });
        }
    }

    /**
     * The isVideoAd parameter shadows the field and only picks the click-action code for the
     * report: "5" for video, "6" otherwise.
     */
    protected void processWhenNeedInstall(boolean isVideoAd, DownloadTask downloadTask) {
        isNeedResetInstallState(downloadTask)
                .thenAccept(install -> {
                    // A promise with no result does nothing: no install, no reset and no report.
                    if (install == null || install.getResult() == null) {
                        return ;
                    }
                    boolean needInstall = install.getResult();
                    // Both the install and the reset to state -1 run on the UI thread. The click
                    // report below runs only when an install was attempted.
                    ThreadUtils.runOnUiThread(() -> {
                        if (needInstall) {
                            if (mAppInfo == null) {
                                Logger.e(TAG, "processWhenNeedInstall, mAppInfo is null!");
                                return;
                            }
                            // A missing path becomes an empty string before the file URI is built
                            // from the storage type, path and content URI.
                            String path = downloadTask.getPath() != null ? downloadTask.getPath() : "";
                            String localUri = DataUrlDownload.getFileUri(downloadTask.getStorageType(), path, downloadTask.getContentUri());
                            InstallManager.getInstance().installApkByNonSilent(mTaskId,
                                    mAppInfo.getPackageName(), localUri);
                        } else {
                            updateDownloadProgress(-1, 0);
                        }
                    });
                    // Captured before the background submit so the report uses the record bound at
                    // this moment, even if bindData rebinds the delegate first.
                    InfoFlowRecord record = mInfoFlowRecord;
                    if (needInstall) {
                        FeedsKitExecutors.instance().db().submit(() -> {
                            ApkAdReportUtils.reportAdClickBoth(record,
                                    StringUtils.generateUUID(), null,
                                    new AdClickAction(isVideoAd ? "5" : "6", "", "", "2"), true);
                        });
                    }
                });
    }

    /**
     * An already installed package only shows state 6. Otherwise a fresh DownloadParams keeps its
     * default channel type "1" and takes the click's source and area.
     */
    private void retryDownload(String from, @Nullable Integer area) {
        if (isAppInstall()) {
            updateDownloadProgress(6, 0);
        } else {
            DownloadParams params = new DownloadParams();
            params.setDownloadFrom(from);
            params.setArea(area);
            startDownloadTask(mTaskId, mAppInfo, params);
        }
    }

    /**
     * Any null argument stops the report. startDownloadTask passes mDisplayForm as the content
     * type.
     */
    private void startDownloadReport(String taskId, final InfoFlowRecord infoFlowRecord, final String mContentType,
                                     final String mFrom) {
        if (infoFlowRecord == null || mContentType == null || mFrom == null) {
            Logger.e(TAG, "param is null, report failed");
            return;
        }
        ApkAdReportUtils.recordAddDownloadTask(taskId, mContentType, mFrom, infoFlowRecord, h5Form, clientTrackInfo);
    }

    /**
     * Must run before clicks are handled, since it fills every field the actions read.
     * Builder.isJsClick is not copied. The final call may replace the builder's state right away
     * or after an asynchronous task query.
     */
    protected void bindData(Builder builder) {
        this.mTaskId = builder.taskId;
        this.mAppInfo = builder.appInfo;
        this.mState = builder.state;
        this.mContext = builder.context;
        this.mInfoFlowRecord = builder.infoFlowRecord;
        this.mReferer = builder.referer;
        this.mBiFrom = builder.biFrom;
        this.isVideoAd = builder.isVideoAd;
        this.mFrom = builder.from;
        this.mDisplayForm = builder.displayForm;
        this.installType = builder.installType;
        this.h5Form = builder.h5Form;
        this.clientTrackInfo = builder.clientTrackInfo;
        this.appOpenPrompt = builder.appOpenPrompt;
        bindAppDownloadProgress();
    }

    /**
     * An empty id means no task was bound, so nothing is cancelled.
     */
    protected void cancelDownloadTask() {
        if (StringUtils.isEmpty(mTaskId)) {
            Logger.i(TAG, "task not exist!");
            return;
        }
        AppAdDownloadController.getInstance().cancelDownloadTask(mTaskId);
    }

    /**
     * A null AppInfo counts as not installed, so callers fall through to their download or reset
     * branch.
     */
    public boolean isAppInstall() {
        if (mAppInfo == null) {
            Logger.e(TAG, "isAppInstall, mAppInfo is null!");
            return false;
        }
        return PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(), mAppInfo.getPackageName());
    }

    /**
     * Null-safe comparison: a null id only matches a null mTaskId.
     */
    protected boolean isExpectedTask(@Nullable String taskId) {
        return TextUtils.equals(taskId, mTaskId);
    }

    @Override
    public void onAgdStatusChanged(@NonNull final DownloadRequest request) {
        if (!isExpectedTask(request.getRequestId())) {
            return;
        }
        // The AGD start report runs on the report pool, off the caller's thread.
        FeedsKitExecutors.instance().report().submit(() -> {
            ApkAdReportUtils.reportAgdStartDownload(request);
        });
    }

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
        // Completion always shows state 1 with progress -1, whatever progress was last shown.
        updateDownloadProgress(1, -1);
    }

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

    @Override
    public void onDownloadItemUpdated(String taskId, int progress, int state) {
        Log.d(TAG, "onDownloadItemUpdated: " + taskId + " progress: " + progress + " state:" + state);
        if (!isExpectedTask(taskId)) {
            return;
        }
        updateDownloadProgress(state, progress);
    }

    /**
     * Pauses only when the task still exists and the given id still matches this delegate when the
     * lookup answers.
     */
    protected void pauseAppAdDownload(String taskId) {
        getDownLoadItem(taskId, downloadTask -> {
            if (downloadTask == null) {
                return;
            }
            if (!isExpectedTask(taskId)) {
                return;
            }
            AppAdDownloadController.getInstance().pauseTask(taskId);
        });
    }

    /**
     * Sources "5" and "8" are never reported. For the others the record is captured now, but
     * mBiFrom and the click-action code are read when the database-pool task runs.
     */
    protected void reportAdClick(@Nullable String from, @Nullable Integer area) {
        if (StringUtils.equals(from, "5") || StringUtils.equals(from, "8")) {
            Logger.i(TAG, "no need report click, from: " + from);
        } else {
            InfoFlowRecord record = mInfoFlowRecord;
            FeedsKitExecutors.instance().db().submit(() -> {
                if (record == null) {
                    return;
                }
                ApkAdReportUtils.reportAdClickBoth(record,
                        StringUtils.generateUUID(), mBiFrom,
                        new AdClickAction(getClickAction(from, area), "", "", "2"), true);
            });
        }
    }

    /**
     * A null duration skips the report. mInfoFlowRecord is read on the report thread when the task
     * runs, not captured at call time.
     */
    protected void reportExposeDownloadDialog(Long secondTime, String clickPos) {
        if (secondTime == null) {
            Logger.w(TAG, "reportExposeDownloadDialog: secondTime is null.");
            return;
        }

        FeedsKitExecutors.instance().report().submit(() -> {
            if (mInfoFlowRecord == null) {
                Logger.w(TAG, "reportExposeDownloadDialog: mInfoFlowRecord is null.");
                return;
            }

            // One generated click id is shared by both reports below, which lets them be matched
            // up.
            String mClickID = StringUtils.generateUUID();
            String channelName = ChannelManage.getChannelName(mInfoFlowRecord.getChannelId());
            String type = NewsAdUtils.getAdBlockType(mInfoFlowRecord, null);
            String channelCpId;
            // A channel missing from the local database reports an empty channel cp id.
            ChannelRecord cacheChannelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(mInfoFlowRecord.getChannelId());
            if (cacheChannelRecord != null) {
                channelCpId = cacheChannelRecord.getCpId();
            } else {
                channelCpId = "";
            }
            Logger.d(TAG, "reportExposeDownloadDialog channelCpId: " + channelCpId);
            NewsCylaVel.instance().doReport(110,
                    new MetricsDataModel.InfoFlowAdvData(mInfoFlowRecord.getDocId(), mInfoFlowRecord.getChannelId(),
                            channelCpId, mInfoFlowRecord.getTitle(), mInfoFlowRecord.getUuid(),
                            String.valueOf(secondTime), channelName, NewsAdUtils.getAdSource(mInfoFlowRecord),
                            mClickID, mInfoFlowRecord.getCpId(), String.valueOf("2"),
                            String.valueOf(mInfoFlowRecord.getRefreshNum()), String.valueOf(mInfoFlowRecord.getPosition()),
                            false, type));
            new InfoFlowEventAdvData(mInfoFlowRecord, secondTime,
                    channelCpId, mClickID, clickPos, mInfoFlowRecord.getExtFeedDetail()).doReport();
            Logger.i(TAG, "exposeDownloadDialog:  exposeDownloadDialog report done.");
        });
    }

    protected void resumeAppAdDownload(String taskId) {
        resumeAppAdDownload(taskId, null);
    }

    /**
     * Looks the task up, adopts its referer and stamps the current source on it. A finished file
     * installs directly; anything else resumes through the controller with venusExt.
     */
    protected void resumeAppAdDownload(String taskId, @Nullable final String venusExt) {
        getDownLoadItem(taskId, downloadTask -> {
            if (downloadTask == null) {
                return;
            }
            if (!isExpectedTask(taskId)) {
                return;
            }
            downloadTask.setFrom(mBiFrom);
            mReferer = downloadTask.getReferer();
            DownloadManagerWrapper.getInstance().addTaskFrom(taskId, downloadTask.getFrom());

            boolean taskFileExists = FileUtils.taskFileExists(downloadTask);
            int downloadState = downloadTask.getState();
            // Unlike isNeedResetInstallState, state 7 is not treated as ready to install here, so
            // such a task is resumed.
            boolean needInstall = taskFileExists && (downloadState == 1 || downloadState == 6);
            if (needInstall) {
                if (mAppInfo == null) {
                    Logger.e(TAG, "resumeAppAdDownload, mAppInfo is null!");
                    return;
                }
                String path = downloadTask.getPath() != null ? downloadTask.getPath() : "";
                String localUri = DataUrlDownload.getFileUri(downloadTask.getStorageType(), path, downloadTask.getContentUri());
                InstallManager.getInstance().installApkByNonSilent(mTaskId,
                        mAppInfo.getPackageName(), localUri);
                return;
            }
            AppAdDownloadController.getInstance().resumeTask(mContext, downloadTask,
                    downloadTask.getTotalLength(), venusExt);
        });
    }

    /**
     * A null record stops before any lookup or report. Otherwise the lookup runs asynchronously,
     * while the add-task report at the end is sent synchronously, before the download starts or
     * even if it later fails.
     */
    protected void startDownloadTask(String taskId, @Nullable AppInfo appInfo, @NonNull DownloadParams params) {
        String from = params.fromJs() ? "4" : mFrom;
        InfoFlowRecord record = mInfoFlowRecord;
        if (record == null) {
            Logger.e(TAG, "record is null");
            return;
        }
        getDownLoadItem(taskId, downloadTask -> {
            if (!isExpectedTask(taskId)) {
                return;
            }
            // An existing task whose content URI still points at a file is resumed instead of
            // being rebuilt.
            if (downloadTask != null && FileUtils.fileExists(downloadTask.getContentUri())) {
                resumeAppAdDownload(taskId);
            } else {
                DownloadTask task = FeedsDownloadUtils.buildDownloadTask(BaseNewsAdUtils.getAdRecordMaterial(record),
                        appInfo, taskId, mReferer, params.getChannelType(), downloadTask);
                if (task == null) {
                    Logger.w(TAG, "build DownloadTask failed");
                    return;
                }
                task.setFrom(mFrom);
                task.setInstallType(installType);
                task.setAppOpenPrompt(appOpenPrompt);
                int mAgdPriority;
                // Display form "3" selects AGD priority -1; every other form uses 2.
                if (StringUtils.equals(mDisplayForm, "3")) {
                    mAgdPriority = -1;
                } else {
                    mAgdPriority = 2;
                }
                DownloadManagerWrapper.getInstance().addTaskFrom(taskId, task.getFrom());
                AppAdDownloadController.getInstance().addTask(mContext, task, record, mDisplayForm,
                        params.getVenusExt(), params.getDownloadFrom(), clientTrackInfo, mAgdPriority);
                // Ad information is cached only when a new task was added, not on the resume path.
                cacheAdInfo();
            }
            Logger.d(TAG, "startDownloadTask from: " + from + " , area: " + String.valueOf(params.area));
            // The click is reported for both the resume and the add path, but not when the task
            // build fails or the delegate no longer owns the id.
            reportAdClick(from, params.area);
        });
        startDownloadReport(mTaskId, record, mDisplayForm, from);
    }

    /**
     * The base version only records the state and ignores progress; initClickOperation depends on
     * this stored value.
     */
    protected void updateDownloadProgress(int state, int progress) {
        this.mState = state;
    }

    /**
     * Collects the values bindData copies. State starts at -1. check() rejects a null context, app
     * info, task id, record, biFrom, from or display form. biFrom has no default, so setBiFrom
     * must be called. Install type, H5 form, track info and referer stay optional.
     */
    public final static class Builder {
        private String taskId = "";
        @Nullable
        private AppInfo appInfo;
        private int state = -1;
        @Nullable
        private Context context;
        @Nullable
        private InfoFlowRecord infoFlowRecord;
        private String from = "";
        private String displayForm = "";
        @Nullable
        private String installType;
        @Nullable
        private String h5Form;
        @Nullable
        private String clientTrackInfo;
        @Nullable
        private String referer;
        @Nullable
        private String biFrom;
        private boolean appOpenPrompt = true;
        /**
         * Public and settable, but bindData does not copy it into the delegate.
         */
        public boolean isJsClick = false;
        public boolean isVideoAd = false;

        public Builder setJsClick(boolean mIsJsClick) {
            this.isJsClick = mIsJsClick;
            return this;
        }

        /**
         * A setter can store null in a field that defaults to an empty string, which this check
         * then rejects.
         */
        private boolean requiredAttributesInvalid() {
            return context == null || appInfo == null || taskId == null
                    || infoFlowRecord == null || biFrom == null
                    || from == null || displayForm == null;
        }

        public Builder check() throws AdAppDownloadInitException {
            if (requiredAttributesInvalid()) {
                throw new AdAppDownloadInitException("Required fields are not initialized");
            }
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setDisplayForm(String displayForm) {
            this.displayForm = displayForm;
            return this;
        }

        public Builder setInstallType(@Nullable String mInstallType) {
            this.installType = mInstallType;
            return this;
        }

        public Builder setClientTrackInfo(@Nullable String mClientTrackInfo) {
            this.clientTrackInfo = mClientTrackInfo;
            return this;
        }

        public Builder setH5Form(@Nullable String mH5Form) {
            this.h5Form = mH5Form;
            return this;
        }

        public Builder setAppInfo(@Nullable AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setAppOpenPrompt(boolean mAppOpenPrompt) {
            this.appOpenPrompt = mAppOpenPrompt;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setInfoFlowRecord(@Nullable InfoFlowRecord infoFlowRecord) {
            this.infoFlowRecord = infoFlowRecord;
            return this;
        }

        public Builder setReferer(@Nullable String mReferer) {
            this.referer = mReferer;
            return this;
        }

        public Builder setBiFrom(String biFrom) {
            this.biFrom = biFrom;
            return this;
        }

        public Builder setVideoAd(boolean videoAd) {
            isVideoAd = videoAd;
            return this;
        }

        public String getTaskId() {
            return this.taskId;
        }

        @Nullable
        public AppInfo getAppInfo() {
            return this.appInfo;
        }

        public int getState() {
            return this.state;
        }

        @Nullable
        public Context getContext() {
            return this.context;
        }

        @Nullable
        public InfoFlowRecord getInfoFlowRecord() {
            return this.infoFlowRecord;
        }

        @Nullable
        public String getFrom() {
            return this.from;
        }

        public String getDisplayForm() {
            return this.displayForm;
        }

        @Nullable
        public String getInstallType() {
            return this.installType;
        }

        @Nullable
        public String getClientTrackInfo() {
            return this.clientTrackInfo;
        }

        @Nullable
        public String getH5Form() {
            return this.h5Form;
        }

        @Nullable
        public String getReferer() {
            return this.referer;
        }

        @Nullable
        public String getBiFrom() {
            return this.biFrom;
        }

        public boolean isJsClick() {
            return this.isJsClick;
        }

        public boolean isVideoAd() {
            return this.isVideoAd;
        }
    }

    /**
     * Per-request download options. Defaults are not from JS, channel type "1", download source
     * "1", no venusExt and no area. startDownloadTask reads area directly, and a null area lets
     * getClickAction fall back on the source alone.
     */
    public static class DownloadParams {
        private boolean fromJs = false;

        @Nullable
        private String channelType = "1";

        @Nullable
        private String venusExt;

        /**
         * Passed to AppAdDownloadController.addTask; retryDownload overwrites it with the click's
         * source.
         */
        private String downloadFrom = "1";

        @Nullable
        private Integer area;

        public boolean fromJs() {
            return fromJs;
        }

        public void setFromJs(boolean fromJs) {
            this.fromJs = fromJs;
        }

        @Nullable
        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(@Nullable String channelType) {
            this.channelType = channelType;
        }

        public String getDownloadFrom() {
            return downloadFrom;
        }

        public void setDownloadFrom(String downloadFrom) {
            this.downloadFrom = downloadFrom;
        }

        @Nullable
        public String getVenusExt() {
            return venusExt;
        }

        public void setVenusExt(@Nullable String venusExt) {
            this.venusExt = venusExt;
        }

        @Nullable
        public Integer getArea() {
            return area;
        }

        public void setArea(@Nullable Integer area) {
            this.area = area;
        }
    }
}
