/*
 * Connects a news-feed ad card's download button to the app-ad download machinery. The card's task
 * id, app info, click position and comment-detail flag come in through saveInfo and
 * updateAdClickPos, and most operations read those fields. Most actions first look up the stored
 * task by id through getDownLoadItem and drop the result if the id no longer matches mId. They
 * then start, resume, pause, install or open the app. State changes reach the card through
 * mChangeCallback, mostly as an install state plus a percentage from notifyUpdateDownloadProgress,
 * so saveInfo has to run before the other calls.
 */
package com.huawei.feedskit.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.api.DownloadAdAppObserver;
import com.huawei.feedskit.download.pps.PpsObserver;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.DownloadUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.install.InstallManager;
import com.huawei.feedskit.utils.AdStyleConfigUtil;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Optional;

public class DefaultNewsAdDownloadAdapter extends DownloadAdAdapter {
    /**
     * Entry value in the installed-button action list that makes handleInstalledBtnClickAction
     * open the app by package name; any other value is skipped.
     */
    private static final int ACTION_OPEN_APP_BY_PACKAGE_NAME = 6;

    private static final String TAG = "DefaultDownloadAdAdapter";

    /**
     * Set by saveInfo; its package name is used for install and launch, and several paths log and
     * stop when it is null.
     */
    @Nullable
    protected AppInfo mAppInfo;

    /**
     * Task id of the card, set by saveInfo; asynchronous callbacks compare their task id with it
     * and do nothing on mismatch, so results that arrive after saveInfo has changed the id are
     * ignored.
     */
    @Nullable
    protected String mId;

    /**
     * Last click position from updateAdClickPos, stored with new tasks and passed to click and
     * open reports.
     */
    @Nullable
    protected String mAdClickPos;

    /**
     * Sent to addTask as 1 when true and 0 otherwise.
     */
    protected boolean mIsCommentDetailAd;

    public DefaultNewsAdDownloadAdapter(@Nullable Context context) {
        super(context);
    }

    /**
     * Forwards to NewsAdUtils.checkCpIdAndStartApp with adCardClickPos moved after clickAction in
     * the argument order; a false result means the app could not be opened, which the caller only
     * logs.
     */
    private static boolean enableStartApp(@Nullable Context context, @Nullable String packageName,
            @Nullable InfoFlowRecord infoFlowRecord, @Nullable String behaviorType,
            @Nullable String adClickPos, @Nullable String adCardClickPos,
            @Nullable Action1<AdClickAction> clickAction) {
        return NewsAdUtils.checkCpIdAndStartApp(context, packageName, infoFlowRecord, behaviorType,
                adClickPos, clickAction, adCardClickPos);
    }

    @Override
    public void removeObserver(DownloadAdAppObserver observable) {
        DownloadAdAppHelper.getInstance().removeObserver(observable);
    }

    /**
     * Does nothing, so state pushes by package name have no effect on this adapter.
     */
    @Override
    public void notifyDownloadStateChange(@NonNull String packageName, int state) {}

    @Override
    public void notifyDownloadAllRemove(@Nullable InfoFlowRecord infoFlowRecord, int adType) {
        // Whole-list removal and single-item removal share the same handling: the card drops back
        // to state 6 or -1 depending on whether the app is installed.
        removeAdDownloadAndReport(infoFlowRecord, adType);
    }

    @Override
    public void notifyDownloadItemRemove(@Nullable InfoFlowRecord infoFlowRecord, int adType) {
        Log.d(TAG, "onDownloadItemRemove");
        removeAdDownloadAndReport(infoFlowRecord, adType);
    }

    @Override
    public void startAppDownload(@Nullable String taskId, int state,
            @Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String adCardClickPos) {
        Logger.i(TAG, "startAppAdDownloadTask");
        // The lookup uses mId while the match check uses taskId, so a call for an id other than
        // the stored one finishes without action.
        getDownLoadItem(mId, task -> {
            if (!TextUtils.equals(taskId, mId)) {
                return;
            }
            // A task whose file still exists is resumed, which may install it, instead of being
            // re-added; a missing task or missing file builds a fresh DownloadTask, passing any
            // existing task along.
            if (task != null && FileUtils.fileExists(task.getContentUri())) {
                resumeAppAdDownload(taskId, mAppInfo, state);
            } else {
                DownloadTask downloadTask =
                        DownloadUtils.buildDownloadTask((infoFlowRecord == null) ? null : BaseNewsAdUtils.getAdRecordMaterial(
                                infoFlowRecord), mAppInfo, taskId, task);
                if (downloadTask == null) {
                    Logger.w(TAG, "build DownloadTask failed");
                    return;
                }
                Logger.i(TAG, "no task, add new task");
                // Origin "0" and the click position are registered under taskId before the record
                // null check, so they stay recorded even when the add is aborted below.
                downloadTask.setFrom("0");
                DownloadManagerWrapper.getInstance().addTaskFrom(taskId, downloadTask.getFrom());
                DownloadManagerWrapper.getInstance().addTaskPos(taskId, mAdClickPos);
                if (infoFlowRecord == null) {
                    Logger.e(TAG, "startAppAdDownloadTask, infoFlowRecord is null");
                    return;
                }
                // A new InfoFlowRecord is built from the caller's record and this new object is
                // the one handed to the background work.
                InfoFlowRecord infoFlowRecordCopy = new InfoFlowRecord(infoFlowRecord);
                FeedsKitExecutors.instance().networkIo().submit(() -> {
                    // recordAddDownloadTask submits again to the network executor, so the record
                    // write runs asynchronously and is not ordered before addTask.
                    recordAddDownloadTask(taskId, state, infoFlowRecordCopy, mAdClickPos);
                    AppAdDownloadController.getInstance()
                            .addTask(mContext, downloadTask, infoFlowRecordCopy, "1", null,
                                    "1", "", mIsCommentDetailAd ? 1 : 0);
                });
            }
            // The click is reported after both a resume and a new task, but not when the id
            // mismatches, the build fails or the record is null.
            reportAdClickEvent(infoFlowRecord, adCardClickPos, mAdClickPos, true);
        });
    }

    @Override
    public void pauseAppAdDownload(@Nullable String taskId) {
        // Pauses only when the task exists and taskId equals the stored mId.
        getDownLoadItem(taskId, task -> {
            if (task == null) {
                return;
            }
            if (!TextUtils.equals(taskId, mId)) {
                return;
            }
            AppAdDownloadController.getInstance().pauseTask(taskId);
        });
    }

    @Override
    public void resumeAppAdDownload(@Nullable String taskId, @Nullable AppInfo appInfo, int state) {
        // Uses the appInfo argument, not mAppInfo, for the package name.
        getDownLoadItem(taskId, task -> {
            if (task == null) {
                return;
            }

            if (!TextUtils.equals(taskId, mId)) {
                return;
            }
            task.setFrom("0");
            DownloadManagerWrapper.getInstance().addTaskFrom(taskId, task.getFrom());
            // With a downloaded file and state 1 or 6 the existing APK is installed; otherwise the
            // download continues from the task's total length. For example, state 1 with the file
            // present installs, while state 1 with the file gone resumes.
            boolean needInstall = FileUtils.fileExists(task.getContentUri()) &&
                    (state == 1
                            || state == 6);
            if (needInstall) {
                if (appInfo == null) {
                    Logger.e(TAG, "resumeAppAdDownload, mAppInfo is null");
                    return;
                }
                InstallManager.getInstance()
                        .installApkByNonSilent(taskId, appInfo
                                .getPackageName(), task.getContentUri());
            } else {
                AppAdDownloadController.getInstance()
                        .resumeTask(mContext, task, task.getTotalLength(), null);
            }
        });
    }

    @Override
    public void saveInfo(@Nullable String id, @Nullable AppInfo info, boolean isCommentDetailAd) {
        // Must run before the other operations; it starts no query and sends no state to the card
        // by itself.
        mId = id;
        mAppInfo = info;
        mIsCommentDetailAd = isCommentDetailAd;
    }

    @Override
    public void bindAdAppStatus(@Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String appStatus, int adType) {
        // appStatus is not read; installed apps get state 6 at once, while for the others the
        // stored task is queried to restore state and progress.
        if (isAppInstalled(mAppInfo, infoFlowRecord, mContext, adType)) {
            notifyUpdateDownloadProgress(6, 0);
            Logger.i(TAG, "App is Installed");
        } else {
            queryTaskAndUpdateDownloadProgress(mId);
            Logger.i(TAG, "App is not Installed");
        }
    }

    @Override
    public void recordAddDownloadTask(@Nullable String taskId, int state,
            @NonNull InfoFlowRecord infoFlowRecord, @Nullable String pos) {
        // Returns at once; the write in recordAddDownloadTaskSync happens later on the network
        // executor, and state is not passed to it.
        FeedsKitExecutors.instance().networkIo().submit(() -> recordAddDownloadTaskSync(taskId,
                infoFlowRecord, pos));
    }

    @Override
    public void retryDownload(@Nullable InfoFlowRecord infoFlowRecord, int state,
            @Nullable String adCardClickPos) {
        // If the app is already installed the card is set to state 6 and no download starts;
        // otherwise the download for the stored mId is started.
        final int adType = getAdType(infoFlowRecord);
        if (isAppInstalled(mAppInfo, infoFlowRecord, mContext, adType)) {
            notifyUpdateDownloadProgress(6, 0);
        } else {
            startAppDownload(mId, state, infoFlowRecord, adCardClickPos);
        }
    }

    @Override
    public void addObserver(DownloadAdAppObserver appObserver, PpsObserver ppsObserver) {
        // Registers under the current mId, so saveInfo must come first; ppsObserver is not used.
        DownloadAdAppHelper.getInstance().addObserver(mId, appObserver);
    }

    @Override
    public void updateAdClickPos(@NonNull String adClickPos) {
        mAdClickPos = adClickPos;
    }

    @Override
    public void onClickForInstallSuccess(@Nullable InfoFlowRecord infoFlowRecord, int state,
            @Nullable String adCardClickPos) {
        // Ad type 3 short-circuits to state 6 and the callback's news-ad handling without checking
        // installation.
        final int adType = getAdType(infoFlowRecord);

        if (adType == 3) {
            notifyUpdateDownloadProgress(6, 0);
            Logger.d(TAG, "AdCard click pos is (onClickForInstallSuccess): "
                    + adCardClickPos);
            Optional.ofNullable(mChangeCallback).ifPresent(
                    DownloadStateChangeCallback::handleNewsAd);
            return;
        }
        final boolean isInstalled = isAppInstalled(mAppInfo, infoFlowRecord, mContext, adType);
        if (isInstalled) {
            notifyUpdateDownloadProgress(6, 0);
            if (mAppInfo == null) {
                Logger.e(TAG, "onClickForInstallSuccess, appInfo is null.");
                return;
            }
            // Report hook run after an open attempt; a null action reports action 0 and an empty
            // app link, and the action string falls back to 0 when it does not parse.
            Action1<AdClickAction> action = action1 -> {
                int actionValue = 0;
                String appLink = "";
                if (action1 != null) {
                    actionValue = StringUtils.parseInt(action1.getAction(), 0);
                    appLink = action1.getAppLink();
                }
                NewsAdUtils.reportPpsOpenApp(infoFlowRecord, null, mAdClickPos, true,
                        actionValue, appLink, true, adCardClickPos, "");
            };

            // The configured button actions are tried first; enableStartApp is tried only when
            // none of them handles the click.
            if (handleInstalledBtnClick(NewsAdUtils.getInstalledBtnClickActionList(infoFlowRecord),
                    mContext, mAppInfo.getPackageName(), action, adCardClickPos)) {
                Logger.i(TAG, "onClickForInstallSuccess handleInstalledBtnClick");
                return;
            }
            if (!enableStartApp(mContext, mAppInfo.getPackageName(), infoFlowRecord, null,
                    mAdClickPos, adCardClickPos, action)) {
                Logger.w(TAG, "app can not open");
            }
            return;
        }
        // Reached only when the app is not installed, so isInstalled is always false here.
        if (NewsAdUtils.isSupportCustomText(infoFlowRecord, isInstalled,
                AdStyleConfigUtil.getNativeGlobalAppBtnConfig())) {
            Optional.ofNullable(mChangeCallback).ifPresent(
                    DownloadStateChangeCallback::handleNewsAd);
            return;
        }
        // Without custom text the task decides the state: a present file with state 1, 6 or 7
        // moves the card to 7, anything else to -1. The promise result is read on the UI thread.
        getDownLoadItem(mId, task -> isNeedResetInstallState(task, state)
                .thenAccept(result -> ThreadUtils.runOnUiThread(() -> {
                    if (result == null || result.getResult() == null
                            || !((boolean) result.getResult())) {
                        notifyUpdateDownloadProgress(-1, 0);
                        return;
                    }
                    // task is non-null here because a null task resolves to false above; a task id
                    // other than mId leaves the card unchanged.
                    if (TextUtils.equals(task.getTaskId(), mId)) {
                        notifyUpdateDownloadProgress(7, 0);
                    }
                })));
    }

    @Override
    public void onClickForInstallFail(@Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String adCardClickPos, int state) {
        getDownLoadItem(mId, task -> {
            // For an AGD-enabled task the retry is started, and the reset check below is skipped.
            if (task != null && task.isEnableAgd()) {
                retryDownload(infoFlowRecord, state, adCardClickPos);
                return;
            }
            // Same check as in onClickForInstallSuccess, but a true result leads to a non-silent
            // install of the existing file and a click report instead of state 7.
            isNeedResetInstallState(task, state).thenAccept(result -> {
                // A missing result does nothing at all, whereas onClickForInstallSuccess falls
                // back to -1 in that case.
                if (result == null || result.getResult() == null) {
                    return;
                }
                final boolean needResetInstallState = (boolean) result.getResult();
                ThreadUtils.runOnUiThread(() -> {
                    if (needResetInstallState) {
                        if (mAppInfo == null) {
                            Logger.e(TAG, "onClickForInstallFail, mAppInfo is null");
                            return;
                        }
                        if (task == null) {
                            return;
                        }
                        InstallManager.getInstance()
                                .installApkByNonSilent(mId, mAppInfo
                                        .getPackageName(), task.getContentUri());
                    } else {
                        notifyUpdateDownloadProgress(-1, 0);
                    }
                });

                // The report runs on the database executor, separately from the UI-thread install,
                // with a fresh UUID and action "1".
                if (needResetInstallState) {
                    Logger.d(TAG, "AdCard click pos is(onClickForInstallFail) : "
                            + adCardClickPos);
                    if (infoFlowRecord == null) {
                        return;
                    }
                    FeedsKitExecutors.instance().db().submit(() ->
                            ApkAdReportUtils.reportAdClickBoth(infoFlowRecord,
                                    StringUtils.generateUUID(), mAdClickPos, new AdClickAction(
                                            adCardClickPos, "", "", "1"),
                                    BaseNewsAdUtils.isButtonClickLoc(adCardClickPos)));
                }
            });
        });
    }

    @Override
    public void cancelAppDownloadTask(@NonNull String taskId) {
        // Cancels by the given id without comparing it to mId.
        DownloadAdAppHelper.getInstance().cancelDownloadItem(taskId);
    }

    /**
     * Does nothing while mAppInfo is null, so removals before saveInfo leave the card state as it
     * was.
     */
    private void removeAdDownloadAndReport(@Nullable InfoFlowRecord infoFlowRecord, int adType) {
        if (mAppInfo == null) {
            return;
        }
        Logger.i(TAG, "removeAdDownloadAndReport: mState = ");
        if (isAppInstalled(mAppInfo, infoFlowRecord, mContext, adType)) {
            notifyUpdateDownloadProgress(6, 0);
        } else {
            notifyUpdateDownloadProgress(-1, 0);
        }
    }

    /**
     * Null or empty ids still invoke the callback, with null and on the caller's thread, so every
     * callback must handle a null task; other ids go through queryTaskByTaskId.
     */
    private void getDownLoadItem(@Nullable String taskId,
            @NonNull Action1<DownloadTask> resultAction) {
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            Logger.w(TAG, "getDownLoadItem: taskId can not be null");
            resultAction.call(null);
            return;
        }
        AppAdDownloadController.getInstance().queryTaskByTaskId(taskId, resultAction);
    }

    /**
     * Forwards state and percentage to the callback with the last flag false; nothing happens
     * while no callback is set.
     */
    private void notifyUpdateDownloadProgress(int installation, int progress) {
        Optional.ofNullable(mChangeCallback).ifPresent(
                callback -> callback.updateDownload(installation, progress, false));
    }

    /**
     * Walks the action list in order and stops at the first entry that handles the click; a null
     * or empty list returns false so the caller falls back to enableStartApp.
     */
    private boolean handleInstalledBtnClick(@Nullable int[] btnClickActionList,
            @Nullable Context context, @Nullable String packageName,
            @Nullable Action1<AdClickAction> action1, @Nullable String adCardClickPos) {
        if (btnClickActionList == null || ArrayUtils.isEmpty(btnClickActionList)) {
            Logger.i(TAG, "handleInstalledBtnClick, installedBtnClickActionList is empty");
            return false;
        }
        for (int clickAction : btnClickActionList) {
            if (handleInstalledBtnClickAction(clickAction, context, packageName, action1,
                    adCardClickPos)) {
                return true;
            }
        }
        return false;
    }

    private boolean handleInstalledBtnClickAction(int clickAction, @Nullable Context context,
            @Nullable String packageName, @Nullable Action1<AdClickAction> action1,
            @Nullable String adCardClickPos) {
        if (clickAction == ACTION_OPEN_APP_BY_PACKAGE_NAME) {
            NewsAdUtils.startApp(context, packageName, action1, adCardClickPos);
            return true;
        }
        return false;
    }

    /**
     * Runs on the disk executor because of the file check; a null task resolves to false. A
     * non-null task is also marked as origin "0", recorded under mId, which every caller gets as a
     * side effect.
     */
    private Promise<Boolean> isNeedResetInstallState(DownloadTask task, int installation) {
        return FeedsKitExecutors.instance().diskIo().promise(() -> {
            if (task == null) {
                return false;
            }
            task.setFrom("0");
            DownloadManagerWrapper.getInstance().addTaskFrom(mId, task.getFrom());
            // States 1, 6 and 7 count here, one more than resumeAppAdDownload accepts.
            return FileUtils.fileExists(task.getContentUri())
                    && (installation == 1
                    || installation == 6
                    || installation == 7);
        });
    }

    private void queryTaskAndUpdateDownloadProgress(@Nullable String taskId) {
        Logger.i(TAG, "queryTaskAndUpdateDownloadProgress");
        AppAdDownloadController.getInstance().queryTaskByTaskId(taskId, task -> {
            // The id check comes before the null check, so a null result for an outdated id does
            // not reset the card.
            if (!TextUtils.equals(mId, taskId)) {
                Logger.i(TAG, "Task ID is not equal");
                return;
            }
            if (task == null) {
                notifyUpdateDownloadProgress(-1, 0);
                Logger.i(TAG, "Task is null");
                return;
            }

            boolean taskFileExists = FileUtils.taskFileExists(task);
            int taskState = task.getState();
            // A state of 1 or 6 whose file has gone is shown as -1, keeping the computed progress.
            boolean fileExistsDeleted = !taskFileExists && (taskState
                    == 1
                    || taskState == 6);
            Logger.i(TAG, "current task id:" + taskId + " taskState:" + taskState
                    + " fileExists:" + taskFileExists);
            int progress;
            if (task.isEnableAgd()) {
                progress = task.getAgdProgress();
            } else {
                long downloadLength = task.getDownloadLength();
                long totalLength = task.getTotalLength();
                // Non-AGD progress is a whole percentage rounded down and capped at 100, computed
                // in long; for example 30 of 120 bytes gives 25, and a zero or negative total
                // gives -1.
                if (totalLength > 0) {
                    long percentage = downloadLength * 100 / totalLength;
                    progress = Math.min((int) percentage, 100);
                } else {
                    progress = -1;
                }
            }
            Logger.i(TAG, "progress is: " + progress);
            if (fileExistsDeleted) {
                notifyUpdateDownloadProgress(-1, progress);
            } else {
                notifyUpdateDownloadProgress(task.getState(), progress);
            }
            // An AGD task with zero progress and no install type hands off to
            // reportIfAgdTaskFailed after the card has been updated.
            if (task.isEnableAgd() && task.getAgdProgress() == 0 && TextUtils.isEmpty(
                    task.getInstallType())) {
                DownloadAdAppHelper.getInstance().reportIfAgdTaskFailed();
            }
        });
    }
}
