/*
 * Connects an H5 page's download calls to app ad downloads and pushes each task's state back to
 * the page as JSON through the custom event manager. startDownload and startAgdDownload parse the
 * page's ad JSON, build download params, bind them and start a task under a generated id. Pause
 * and resume first make sure params for that id are bound, reloading the feed record from the
 * database when needed. The queries return a snapshot status and subscribe this delegate to the
 * task. AGD and native callbacks are mapped to an app type and status before notifying the page.
 * The bound params, the AGD flag, the activity and the last queried request id are shared across
 * these calls.
 */
package com.huawei.litefeedskit.newsfeedv2.download;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.ClientFunction;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.js.download.QueryDownloadRes;
import com.huawei.feedskit.data.model.js.download.RefreshAppStatus;
import com.huawei.feedskit.data.model.js.download.StartDownloadRes;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.utils.DataUrlDownload;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.feedskit.newsfeedv2.customevent.CustomEventManager;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.database.LiteNewsFeedDatabase;
import com.huawei.litefeedskit.h5download.AppAdDownloadController;
import com.huawei.litefeedskit.h5download.AppDownloadAdHelper;
import com.huawei.litefeedskit.h5download.report.ApkAdReporter;

import java.lang.ref.WeakReference;

/**
 * Ability to manage the ad download for H5 wrapper.
 */
public class H5AdDownloadDelegate extends BaseAdDownloadDelegate {
    private static final String TAG = "H5AdDownloadDelegate";
    /**
     * Longest wait, in milliseconds, for the blocking feed record lookup in buildNativeAppStatus.
     */
    private static final int TIMEOUT_MS = 2000;

    @NonNull
    private final CustomEventManager customEventManager;

    /**
     * Set by bindParams from the AGD flag; while true, native progress callbacks are dropped. It
     * starts true, so nothing reaches the page before the first bind.
     */
    private boolean progressIgnored = true;
    /**
     * Becomes true after the first bindParams and is never reset here; runWhenRecordReady needs it
     * to skip the database reload.
     */
    private boolean dataBound = false;
    /**
     * Held weakly, so get() returns null before setActivity or once the activity is collected;
     * every caller then logs and gives up.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    // Request id of the last task found by referer; its AGD status changes are forwarded too.
    private String lastRequestId = "";

    /**
     * Passes the lite feed database singleton to the base class; the reporters and record lookups
     * below use it as mFeedsDatabase.
     */
    public H5AdDownloadDelegate(@NonNull CustomEventManager customEventManager) {
        super(LiteNewsFeedDatabase.instance());
        this.customEventManager = customEventManager;
    }

    @Override
    protected void cacheAdInfo() {
        // Nothing is cached here.
    }

    /**
     * Runs on the db executor from buildNativeAppStatus, which passes a task id as the lookup key.
     */
    private InfoFlowRecord loadFeedRecord(String packageName) throws Exception {
        return AppDownloadAdHelper.findInfoFlowRecord(mFeedsDatabase, packageName);
    }

    /**
     * Runs on the report executor; a new reporter is built for each AGD status change.
     */
    private void reportRequest(DownloadRequest request) {
        ApkAdReporter apkAdReporter = new ApkAdReporter(mFeedsDatabase);
        apkAdReporter.onAgdSyncStatus(request);
    }

    private static String statusToJson(RefreshAppStatus status) {
        return GsonUtils.instance().toJson(status);
    }

    /**
     * Sends the referer together with the status's app type, stage and status; the AGD statuses
     * built in this class always carry stage -1.
     */
    private void reportAgdStatus(String referer, AgdStatus status) {
        ApkAdReporter apkAdReporter = new ApkAdReporter(mFeedsDatabase);
        apkAdReporter.reportAgdStatusChange(referer, status.getAppType(), status.getStage(), status.getStatus());
    }

    private InfoFlowRecord loadRecordTask(String referer) throws Exception {
        return AppDownloadAdHelper.findInfoFlowRecord(mFeedsDatabase, referer);
    }

    /**
     * Callback for the record loaded by runWhenRecordReady. It rebuilds the params from the stored
     * record, binds them and only then runs the pause or resume action. A null result, a record
     * without app info, or no activity ends the call with no action run.
     */
    private void onRecordLoaded(String referer, int downloadMode, Action1<String> runnable,
        Promise.Result<InfoFlowRecord> result) {
        if (result != null && result.getResult() != null) {
            InfoFlowRecord record = result.getResult();
            AppInfo appInfo = BaseNewsAdUtils.getAppInfo(record);
            Activity activity = getActivity();
            if (appInfo == null || activity == null) {
                Logger.e(TAG, "appInfo or context is null");
                return;
            }
            // Unlike startDownloadInternal, the params rebuilt from a stored record use an empty
            // referer, always use from "5" and set no install type.
            AdDownloadParams params = new AdDownloadParams().setAppInfo(appInfo)
                    .setContext(activity)
                    .setTaskId(referer)
                    .setInfoFlowRecord(record)
                    .setState(-1)
                    .setReferer("")
                    .setBiFrom("2")
                    .setDisplayForm("3")
                    .setFrom("5")
                    .build();
            // downloadMode 1 counts as AGD and turns native progress callbacks off; any other mode
            // turns them on.
            bindParams(params, downloadMode == 1);
            runnable.call(referer);
        } else {
            Logger.e(TAG, "result is null");
        }
    }

    /**
     * Filters which AGD changes get reported. App type 3 is skipped only at status 0. App type 1
     * is reported only at status -1 or -2, and app type 2 only at status 5 or 8. Any other app
     * type always passes; for example (2, 5) is reported and (2, 2) is not.
     */
    private void scheduleStatusReport(@NonNull final String referer, @NonNull final AgdStatus status) {
        if (status.getAppType() == 3 && status.getStatus() == 0) {
            return;
        }
        if (status.getAppType() == 1 && status.getStatus() != -1
            && status.getStatus() != -2) {
            return;
        }
        if (status.getAppType() == 2 && status.getStatus() != 5
            && status.getStatus() != 8) {
            return;
        }
        // The report runs on the db executor, so the AGD callback thread does not wait on the
        // database.
        FeedsKitExecutors.instance().db().submit(() -> reportAgdStatus(referer, status));
    }

    /**
     * Runs the action at once when params are already bound and the base class accepts the id as
     * the expected task. Otherwise it loads the record on the db executor and runs the action from
     * onRecordLoaded, so the action may run later or not at all.
     */
    private void runWhenRecordReady(@NonNull String targetTaskId, int downloadMode, @NonNull Action1<String> runnable) {
        if (dataBound && isExpectedTask(targetTaskId)) {
            runnable.call(targetTaskId);
            return;
        }

        FeedsKitExecutors.instance()
            .db()
            .promise(() -> loadRecordTask(targetTaskId))
            .thenAcceptAsync(result -> onRecordLoaded(targetTaskId, downloadMode, runnable, result));
    }

    /**
     * Order matters: the AGD flag is set before bindData, and dataBound flips only once binding
     * has run.
     */
    private void bindParams(AdDownloadParams params, boolean isAgd) {
        progressIgnored = isAgd;
        bindData(params);
        dataBound = true;
    }

    /**
     * Shared by both public start methods. Returns null when the ad JSON, its material or app
     * info, or the activity is missing; otherwise it returns code 0, the new task id, and 1 or 0
     * for whether AGD is used.
     */
    @Nullable
    private StartDownloadRes startDownloadInternal(@Nullable final String adInfo, @Nullable final String extInfo,
        @Nullable final String declare, @Nullable String from, boolean isAgd) {
        String referer = generateTaskId(from);
        // Registration happens before any parsing, so the delegate is already subscribed to the
        // new id even when a later check returns null.
        registerTaskListener(referer);

        FeedInfo feedInfo = parseFeedInfo(adInfo);
        if (feedInfo == null) {
            Logger.e(TAG, "feedInfo is null");
            return null;
        }

        ExtFeedDetail feedDetail = parseExtFeedDetail(extInfo);

        // The show id defaults to 0 when the ext JSON is missing or fails to parse.
        new ApkAdReporter(mFeedsDatabase).reportShowId(feedInfo.getUuid(),
            feedDetail == null ? 0L : feedDetail.getShowId());

        InfoFlowRecord infoFlowRecord = new InfoFlowRecord(feedInfo, feedDetail);
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        if (adMaterial == null) {
            Logger.e(TAG, "feedInfo.getAdMaterial() is null. ");
            return null;
        }

        AppInfo appInfo = adMaterial.getAppInfo();
        Activity activity = getActivity();
        if (appInfo == null || activity == null) {
            Logger.e(TAG, "appInfo or context is null");
            return null;
        }

        // The install type from the ext detail wins when non-empty. Otherwise only AGD starts fall
        // back to "2000", and native starts leave it null.
        String installType = null;
        if (feedDetail != null && !TextUtils.isEmpty(feedDetail.getInstallType())) {
            installType = feedDetail.getInstallType();
        } else if (isAgd) {
            installType = "2000";
        }

        ClientFunction clientFunction = GsonUtils.instance().fromJson(feedInfo.getClientFunction(), ClientFunction.class);
        // The open prompt is on unless the client function JSON parses and has dlCompleteWin equal
        // to 1; missing or bad JSON keeps it on.
        boolean appOpenPrompt = clientFunction == null || clientFunction.getDlCompleteWin() != 1;

        // This flag is separate from the isAgd argument: even startDownload uses AGD when the
        // device supports it and the app has a package name.
        boolean useAgd = AgdClient.isSupportAgd(activity) && !TextUtils.isEmpty(appInfo.getPackageName());
        AdDownloadParams params = new AdDownloadParams().setAppInfo(appInfo)
                .setContext(activity)
                .setTaskId(referer)
                .setInfoFlowRecord(infoFlowRecord)
                .setState(-1)
                .setReferer(declare)
                .setBiFrom("2")
                .setDisplayForm("3")
                .setFrom(isAgd ? "8" : "5")
                .setInstallType(installType)
                .setH5Form(feedDetail != null ? feedDetail.getForm() : "")
                .setClientTrackInfo(feedDetail != null ? feedDetail.getClientTrackInfo() : "")
                .setAppOpenPrompt(appOpenPrompt)
                .build();
        // Binding before startDownloadTask lets the base class see these params when the task
        // starts.
        bindParams(params, useAgd);

        AdClickParams clickParams = new AdClickParams();
        clickParams.setSourceType(from);
        clickParams.setAdPosition("1");

        startDownloadTask(referer, appInfo, clickParams);

        // The last field tells the page the download mode: 1 when useAgd held, else 0.
        return new StartDownloadRes(0, referer, useAgd ? 1 : 0);
    }

    /**
     * Every status sent to the page goes through here as a "downloadCallback" event, serialized
     * with Gson inside the lambda handed to the manager.
     */
    public void notifyAppStatus(@NonNull RefreshAppStatus status) {
        Logger.i(TAG, "onAppStatusRefreshed: " + status.toString());
        customEventManager.onCustomEvent("downloadCallback", () -> statusToJson(status));
    }

    /**
     * Only 0 (native) and 1 (AGD) are accepted.
     */
    private static boolean isValidDownloadMode(int downloadMode) {
        return downloadMode == 0
            || downloadMode == 1;
    }

    /**
     * Unlike resumeTask, this accepts any downloadMode; a rebind then treats anything but 1 as
     * native.
     */
    public void pauseTask(String taskId, int downloadMode) {
        if (StringUtils.isEmpty(taskId)) {
            Logger.e(TAG, "pause taskId is empty");
            return;
        }

        runWhenRecordReady(taskId, downloadMode, this::pauseAppAdDownload);
    }

    /**
     * Finds the task by package name and referer and reports its status with code 0, or code -1
     * with a null status and mode 0. Any task found with a non-empty request id is also observed
     * and stored as lastRequestId, even if no status could be built.
     */
    @NonNull
    public QueryDownloadRes queryByReferer(@Nullable String packageName,
        String referer) {
        RefreshAppStatus appStatus = null;
        int downloadMode = 0;
        String trickReferer = null;
        if (StringUtils.isEmpty(packageName) || StringUtils.isEmpty(referer)) {
            Logger.e(TAG, "packageName or referer is empty");
        } else {
            DownloadRequest request =
                    AppAdDownloadController.getInstance().getDownloadRequest(packageName, referer);
            if (request == null) {
                Logger.i(TAG, "task not existed");
            } else {
                // Native tasks are matched on the lookup alone; an AGD task counts only if its own
                // AGD referrer equals the given referer.
                if (!request.isEnableAgd()) {
                    trickReferer = request.getRequestId();
                    appStatus = buildNativeAppStatus(trickReferer, request);
                    Logger.i(TAG, "find native task, appStatus: " + appStatus);
                } else {
                    AgdDownloadRequest agdRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
                    if (agdRequest == null) {
                        Logger.i(TAG, "agd task not existed");
                    } else if (!StringUtils.equals(agdRequest.getAgdInfo().getReferrer(), referer)) {
                        Logger.i(TAG, "task is triggered by other referer");
                    } else {
                        AgdStatus agdStatus;
                        // When the request has no AGD status yet, one is derived from its state
                        // flag; a flag with no mapping leaves the status null and the result code
                        // -1.
                        if (agdRequest.getAgdStatus() == null) {
                            Logger.i(TAG, "get agdStatus from agdInfo.");
                            agdStatus = agdStatusFromMask(agdRequest.getState());
                        } else {
                            agdStatus = agdRequest.getAgdStatus();
                        }
                        if (agdStatus != null) {
                            downloadMode = 1;
                            trickReferer = agdRequest.getRequestId();
                            appStatus = new RefreshAppStatus(trickReferer, agdStatus.getAppType(), agdStatus.getStatus(),
                                    agdRequest.getProgressNum());

                            Logger.i(TAG, "find agd task, appStatus: " + appStatus);
                        } else {
                            Logger.w(TAG, "agdStatus is null");
                        }
                    }
                }
            }
        }

        // Unlike registerTaskListener, this adds or updates an observer without dropping other
        // registrations, so earlier tasks keep sending callbacks.
        if (trickReferer != null && StringUtils.isNotEmpty(trickReferer)) {
            AppDownloadAdHelper.getInstance().addOrUpdateDownloadObserver(trickReferer, this);
            lastRequestId = trickReferer;
        }

        // The mode stays 0 unless an AGD status was found.
        int code = appStatus == null ? -1 : 0;
        return new QueryDownloadRes(code, appStatus, downloadMode);
    }

    /**
     * Rejects an empty id or a mode outside 0 and 1 with code -1. Which status builder runs
     * depends on the stored request's AGD flag, not on the caller's mode.
     */
    @NonNull
    public QueryDownloadRes queryById(String taskId, int downloadMode) {
        RefreshAppStatus appStatus = null;
        if (StringUtils.isEmpty(taskId) || !isValidDownloadMode(downloadMode)) {
            Logger.e(TAG, "taskId or downloadMode is invalid");
            return new QueryDownloadRes(-1, null, 0);
        }

        DownloadRequest request = AppAdDownloadController.getInstance().getDownloadRequestById(taskId);
        if (request == null) {
            Logger.i(TAG, "task not existed");
            return new QueryDownloadRes(-1, null, 0);
        }

        if (request.isEnableAgd()) {
            appStatus = buildAgdAppStatus(taskId, request);
        } else {
            appStatus = buildNativeAppStatus(taskId, request);
        }

        Logger.i(TAG, "find appStatus: " + appStatus);
        // The caller's mode is echoed back unchanged, even if it differs from the request's AGD
        // flag.
        return new QueryDownloadRes(appStatus == null ? -1 : 0, appStatus,
            downloadMode);
    }

    public void resumeTask(String taskId, int downloadMode) {
        if (StringUtils.isEmpty(taskId)) {
            Logger.e(TAG, "taskId is empty");
            return;
        }

        if (!isValidDownloadMode(downloadMode)) {
            Logger.e(TAG, "downloadMode is invalid: " + downloadMode);
            return;
        }

        // Resubscribes to this id before resuming, so its callbacks reach the page even when
        // another task was observed last.
        registerTaskListener(taskId);
        runWhenRecordReady(taskId, downloadMode, this::resumeAppAdDownload);
    }

    /**
     * Must be called before start, pause or resume can do anything, since all three need the
     * activity.
     */
    public void setActivity(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Native-style start: the page gets source "5" and no install type is forced, though AGD can
     * still be used when the device supports it.
     */
    @Nullable
    public StartDownloadRes startDownload(@Nullable final String adInfo, @Nullable final String extInfo,
        @Nullable final String declare, @Nullable String from) {
        return startDownloadInternal(adInfo, extInfo, declare, from, false);
    }

    /**
     * AGD-style start: the page gets source "8", and the install type falls back to "2000" when
     * the ext JSON gives none.
     */
    @Nullable
    public StartDownloadRes startAgdDownload(@Nullable final String adInfo, @Nullable final String extInfo,
        @Nullable final String declare, @Nullable String from) {
        return startDownloadInternal(adInfo, extInfo, declare, from, true);
    }

    /**
     * Handles AGD status changes for this delegate's tasks. Each accepted change is reported, then
     * sent to the page when the app type is 1 or 2, then passed through scheduleStatusReport.
     */
    @Override
    public void onAgdStatusChanged(@NonNull DownloadRequest request) {
        String targetTaskId = request.getRequestId();
        // Accepted ids are the base class's expected task, any id with a floatingBox prefix (which
        // covers every generateTaskId result) and the last id found by queryByReferer.
        if (!isExpectedTask(targetTaskId) && !isFloatingBoxTask(targetTaskId)
            && !TextUtils.equals(targetTaskId, lastRequestId)) {
            return;
        }

        // The request is reported before the cast, so it is sent even when it carries no AGD
        // status.
        FeedsKitExecutors.instance().report().submit(() -> reportRequest(request));

        AgdDownloadRequest agdRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
        if (agdRequest == null) {
            return;
        }

        AgdStatus agdStatus = agdRequest.getAgdStatus();
        if (agdStatus == null) {
            return;
        }

        // Other app types reach scheduleStatusReport but are never sent to the page.
        if (agdStatus.getAppType() == 1 || agdStatus.getAppType() == 2) {
            notifyAppStatus(new RefreshAppStatus(request.getRequestId(), agdStatus.getAppType(), agdStatus
                .getStatus(), agdRequest.getProgressNum()));
        }

        scheduleStatusReport(agdRequest.getRequestId(), agdStatus);
    }

    @Override
    public void onDownloadItemComplete(String taskId) {
        super.onDownloadItemComplete(taskId);
        notifyAppStatus(new RefreshAppStatus(taskId, 2, 4, 100));
    }

    @Override
    public void onDownloadItemUpdated(String taskId, int progress, int state) {
        // Set from the bound params, so for an AGD task the page relies on onAgdStatusChanged
        // alone.
        if (progressIgnored) {
            // Ignore the callback when it's AGD task since we already
            // have a AGD callback.
            return;
        }
        super.onDownloadItemUpdated(taskId, progress, state);

        // The base class is called first, so it also sees progress values that are then dropped
        // here as out of range.
        if (progress < 0 || progress > 100) {
            Logger.w(TAG, "progress is error, progress: " + progress);
            return;
        }

        // Native callback states use agdStatusFromState, not the flag mapping in
        // agdStatusFromMask.
        AgdStatus agdStatus = agdStatusFromState(state);
        if (agdStatus == null) {
            Logger.e(TAG, "Invalid state: " + state);
            return;
        }

        notifyAppStatus(new RefreshAppStatus(taskId, agdStatus.getAppType(), agdStatus.getStatus(), progress));
    }

    /**
     * Stops this delegate's callbacks; until another task is registered or queried, nothing more
     * reaches the page.
     */
    public void unregisterTaskListener() {
        AppDownloadAdHelper.getInstance().unregisterObserver(this);
    }

    /**
     * Always derives the status from the request's state flag and ignores any stored AGD status,
     * unlike queryByReferer. Returns null when the request is not an AgdDownloadRequest or the
     * flag has no mapping.
     */
    @Nullable
    @VisibleForTesting
    private RefreshAppStatus buildAgdAppStatus(final String taskId, @NonNull DownloadRequest request) {
        AgdDownloadRequest agdRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
        if (agdRequest == null) {
            Logger.i(TAG, "agd task not existed");
            return null;
        }

        AgdStatus agdStatus = agdStatusFromMask(agdRequest.getState());
        if (agdStatus == null) {
            Logger.w(TAG, "agdStatus is null");
            return null;
        }
        return new RefreshAppStatus(taskId, agdStatus.getAppType(), agdStatus.getStatus(),
            agdRequest.getProgressNum());
    }

    /**
     * Builds a status from native download fields. Returns null when the flag has no mapping, or
     * when flag 16 lacks a file or a record with app info.
     */
    @Nullable
    @VisibleForTesting
    private RefreshAppStatus buildNativeAppStatus(final String taskId, @NonNull DownloadRequest request) {
        long downloadBytes = request.getDownloadBytes();
        long totalLength = request.getTotalLength();
        // Integer percentage capped at 100, or 0 when the total is unknown: 512 of 2048 bytes
        // gives 51200 / 2048 = 25.
        int progress = totalLength > 0 ? Math.min((int) (downloadBytes * 100L / totalLength), 100) : 0;

        boolean pkExists = PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
            Optional.ofNullable(request.getDownloadInfo()).map(DownloadInfo::getPkgName).get());

        int state = request.getState();
        // An existing package overrides the request state with flag 128, which maps to app type 1,
        // status 2 whatever the download state was.
        if (pkExists) {
            state = 128;
        } else if (request.getState() == 16) {
            String contentUri = DataUrlDownload.getFileUri(request.getStorageType(), request.getFilePath(),
                request.getContentUri());
            if (FileUtils.fileExists(contentUri)) {
                // Blocks the calling thread for up to TIMEOUT_MS while the db executor loads the
                // record for this task id.
                InfoFlowRecord record = FeedsKitExecutors.instance()
                    .db()
                    .promise(() -> loadFeedRecord(taskId))
                    .result(TIMEOUT_MS)
                    .getResult();
                if (record == null || BaseNewsAdUtils.getAppInfo(record) == null) {
                    Logger.w(TAG, "appInfo is null, app status return null.");
                    return null;
                }
            } else {
                Logger.w(TAG, "file not exists, app status return null.");
                return null;
            }
        }

        // The state used here is the request's own flag, or 128 when the package exists.
        AgdStatus agdStatus = agdStatusFromMask(state);
        if (agdStatus == null) {
            Logger.w(TAG, "agdStatus(native) is null");
            return null;
        }
        return new RefreshAppStatus(taskId, agdStatus.getAppType(), agdStatus.getStatus(), progress);
    }

    /**
     * Drops this delegate's existing registration via unregisterObserver before observing taskId,
     * so the page follows the newest task.
     */
    private void registerTaskListener(@NonNull String taskId) {
        AppDownloadAdHelper.getInstance().unregisterObserver(this);
        AppDownloadAdHelper.getInstance().addDownloadObserver(taskId, this);
    }

    /**
     * Matches ids from generateTaskId; the market prefix already starts with "floatingBox_", so
     * the second test alone would match both.
     */
    private static boolean isFloatingBoxTask(String referer) {
        return !TextUtils.isEmpty(referer)
            && (referer.startsWith("floatingBox_market_") || referer.startsWith("floatingBox_"));
    }

    // Maps a download request state flag to an AGD status.
    @Nullable
    private AgdStatus agdStatusFromMask(int state) {
        int appType;
        int status;
        // Only single flags are mapped; combined values such as 3 fall to default and return null.
        // Example: 32 gives app type 2, status 5, and stage is always -1.
        switch (state) {
            case 1:
            case 2:
            case 4:
                appType = 2;
                status = 2;
                break;
            case 8:
                appType = 2;
                status = 6;
                break;
            case 16:
                appType = 2;
                status = 4;
                break;
            case 32:
                appType = 2;
                status = 5;
                break;
            case 64:
                appType = 1;
                status = 1;
                break;
            case 128:
                appType = 1;
                status = 2;
                break;
            case 512:
                appType = 2;
                status = 6;
                break;
            default:
                return null;
        }
        return new AgdStatus(appType, -1, status);
    }

    // Maps a native download callback state to an AGD status.
    @Nullable
    private AgdStatus agdStatusFromState(int state) {
        int appType = 1;
        int status = 0;

        // Unlisted states return null. Unchanged defaults apply: state 9 gives app type 1, status
        // 0, and state 8 gives app type 2, status 0; for example state 2 gives app type 2, status
        // 3.
        switch (state) {
            case -1:
            case 4:
                appType = 2;
                status = 5;
                break;
            case 0:
            case 10:
                appType = 2;
                status = 2;
                break;
            case 1:
                appType = 2;
                status = 4;
                break;
            case 2:
                appType = 2;
                status = 3;
                break;
            case 3:
            case 11:
                appType = 2;
                status = 6;
                break;
            case 5:
                status = 1;
                break;
            case 6:
                status = 2;
                break;
            case 7:
                status = -1;
                break;
            case 8:
                appType = 2;
                break;
            case 9:
                break;
            default:
                return null;
        }
        return new AgdStatus(appType, -1, status);
    }

    /**
     * Null or unparsable ext JSON gives null here, and startDownloadInternal then uses defaults
     * for the show id, form and track info.
     */
    @Nullable
    private ExtFeedDetail parseExtFeedDetail(@Nullable String jsonData) {
        return GsonUtils.instance().fromJson(jsonData, ExtFeedDetail.class);
    }

    /**
     * A null result makes startDownloadInternal stop and return null.
     */
    @Nullable
    private FeedInfo parseFeedInfo(@Nullable final String feedJson) {
        return GsonUtils.instance().fromJson(feedJson, FeedInfo.class);
    }

    /**
     * from "2" gives the "floatingBox_market_" prefix; any other value, null included, gives
     * "floatingBox_", each followed by a new UUID.
     */
    @NonNull
    private static String generateTaskId(@Nullable final String from) {
        if (StringUtils.equals("2", from)) {
            return "floatingBox_market_" + StringUtils.generateUUID();
        } else {
            return "floatingBox_" + StringUtils.generateUUID();
        }
    }

    /**
     * Null until setActivity is called, or after the activity is collected.
     */
    @Nullable
    private Activity getActivity() {
        return activityRef.get();
    }
}
