/*
 * Bridges a web page's floating box download commands (start, pause, resume and query) to the app
 * ad download logic inherited from BaseAdAppDownloadDelegate, and sends task state back to the
 * page as "downloadCallback" custom events. A start request parses JSON feed data into an
 * InfoFlowRecord and AppInfo, binds them through bindData, registers this delegate as the task's
 * observer and then starts the download. Pause and resume reuse the bound data when the task id
 * matches; otherwise they load the record from the database and rebind before acting. Native and
 * AGD states are both turned into AgdStatus (appType, status) pairs, so the page sees one format.
 * setActivity must come before any start or rebind, because the held Activity is the context they
 * require.
 */
package com.huawei.feedskit.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.ClientFunction;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.js.download.QueryDownloadRes;
import com.huawei.feedskit.data.model.js.download.RefreshAppStatus;
import com.huawei.feedskit.data.model.js.download.StartDownloadRes;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.download.AppAdDownloadController;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.utils.DataUrlDownload;
import com.huawei.feedskit.download.utils.FileUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.newsfeedv2.customevent.CustomEventManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AgdStatus;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.lang.ref.WeakReference;

/**
 * Floating box app download delegate
 */

public class FloatingBoxAppDownloadDelegate extends BaseAdAppDownloadDelegate {
    private static final String TAG = "FloatingBoxAppDownloadDelegate";
    /**
     * Passed to result() when getNativeRefreshAppStatus waits synchronously for the database
     * record of a finished task.
     */
    private static final int MAX_QUERY_TASK_TIMEOUT = 2_000;

    @NonNull
    private final CustomEventManager customEventManager;
    /**
     * Starts true and is overwritten by every bindData; while it is true, onDownloadItemUpdated
     * drops native progress callbacks, so updates arriving before any binding are ignored.
     */
    private boolean isAgd = true;
    /**
     * Set after the first successful bind and never reset; together with isExpectedTask it lets
     * resumeOrPauseTask skip reloading the record.
     */
    private boolean dataBinded = false;

    /**
     * Held weakly so the delegate does not keep the Activity alive; it starts empty, so
     * getActivity returns null until setActivity is called.
     */
    private WeakReference<Activity> refActivity = new WeakReference<>(null);
    /**
     * Last task id found by queryDownloadTaskByPackage; onAgdStatusChanged also accepts events for
     * this id, even when it is neither the bound task nor floating box prefixed.
     */
    private String h5QueryTaskId = "";

    public FloatingBoxAppDownloadDelegate(@NonNull CustomEventManager customEventManager) {
        this.customEventManager = customEventManager;
    }

    @Override
    protected void cacheAdInfo() {
        // do nothing
    }

    /**
     * The channel flag is stored before the base bind runs, and dataBinded is set only after it
     * returns, so an exception in the base bind leaves the flag unchanged.
     */
    private void bindData(BaseAdAppDownloadDelegate.Builder builder, boolean isAgd) {
        this.isAgd = isAgd;
        bindData(builder);
        this.dataBinded = true;
    }

    /**
     * Maps a native download state code to an AgdStatus with stage -1. For example, 1, 2 and 4 all
     * give (2, 2), 8 and 512 give (2, 6), 64 gives (1, 1) and 128 gives (1, 2). Any unlisted code
     * returns null, which callers treat as having no status to report.
     */
    @Nullable
    private AgdStatus convNativeStateToAgdInfo(int nativeState) {
        int appType;
        int status;
        switch (nativeState) {
            case 1:
            case 2:
            case 4:
                appType = 2;
                status = 2;
                break;
            case 8:
            case 512:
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
            default:
                return null;
        }
        return new AgdStatus(appType, -1, status);
    }

    /**
     * Maps the UI state received by onDownloadItemUpdated to the same (appType, status) pair with
     * stage -1. For example, -1 and 4 give (2, 5), 3 and 11 give (2, 6), and 7 gives (1, -1); an
     * unlisted state returns null and the update is dropped.
     */
    @Nullable
    private AgdStatus convUiStateToAgdInfo(int appAdState) {
        int appType;
        int status;
        switch (appAdState) {
            case -1:
            case 4:
                status = 5;
                appType = 2;
                break;
            case 0:
            case 10:
                status = 2;
                appType = 2;
                break;
            case 1:
                status = 4;
                appType = 2;
                break;
            case 2:
                status = 3;
                appType = 2;
                break;
            case 3:
            case 11:
                status = 6;
                appType = 2;
                break;
            case 5:
                status = 1;
                appType = 1;
                break;
            case 6:
                status = 2;
                appType = 1;
                break;
            case 7:
                status = -1;
                appType = 1;
                break;
            case 8:
                status = 0;
                appType = 2;
                break;
            case 9:
                status = 0;
                appType = 1;
                break;
            default:
                return null;
        }
        return new AgdStatus(appType, -1, status);
    }

    /**
     * A null result is tolerated by callers, which fall back to a show id of 0 and empty form and
     * track info.
     */
    @Nullable
    private ExtFeedDetail deserializeExtFeedDetail(@Nullable String extFeedDetailStr) {
        return GsonUtils.instance().fromJson(extFeedDetailStr, ExtFeedDetail.class);
    }

    /**
     * A null result makes startDownloadTaskInternal give up and return null.
     */
    @Nullable
    private FeedInfo deserializeFeedInfo(@Nullable String fromFeedInfoStr) {
        return GsonUtils.instance().fromJson(fromFeedInfoStr, FeedInfo.class);
    }

    /**
     * Channel type "2" gets the "floatingBox_market_" prefix and any other value, including null,
     * gets "floatingBox_"; isFloatingBoxTask recognises both. A fresh UUID keeps ids distinct
     * across starts.
     */
    @NonNull
    private static String genTaskId(@Nullable String channelType) {
        if (StringUtils.equals("2", channelType)) {
            return "floatingBox_market_" + StringUtils.generateUUID();
        }
        return "floatingBox_" + StringUtils.generateUUID();
    }

    @Nullable
    private Activity getActivity() {
        return refActivity.get();
    }

    /**
     * Needs the request to be an AgdDownloadRequest. It converts the raw state through
     * convNativeStateToAgdInfo, not the cached getAgdStatus, and reports getProgressNum as the
     * progress.
     */
    @Nullable
    @VisibleForTesting
    private RefreshAppStatus getAgdRefreshAppStatus(String taskId, @NonNull DownloadRequest requestInfo) {
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(requestInfo, AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            Logger.i(TAG, "agd task not existed");
            return null;
        }
        AgdStatus agdInfo = convNativeStateToAgdInfo(agdDownloadRequest.getState());
        if (agdInfo == null) {
            Logger.w(TAG, "agdStatus is null");
            return null;
        }
        return new RefreshAppStatus(taskId, agdInfo.getAppType(), agdInfo.getStatus(), agdDownloadRequest.getProgressNum());
    }

    /**
     * Builds a status for a non-AGD task. An installed package overrides the state with 128. A
     * finished download (state 16) also needs its file on disk and a database record that carries
     * app info, otherwise null is returned.
     */
    @Nullable
    @VisibleForTesting
    private RefreshAppStatus getNativeRefreshAppStatus(final String taskId, @NonNull DownloadRequest requestInfo) {
        // 下载总进度
        long dlSize = requestInfo.getDownloadBytes();
        long total = requestInfo.getTotalLength();
        // Multiplying before dividing keeps integer precision, e.g. 3_000 of 12_000 bytes gives
        // 3_000 * 100 / 12_000 = 25. A total of zero or less gives 0 instead of dividing by zero,
        // and the next line caps the result at 100 in case more bytes arrive than expected.
        int progress = total > 0 ? (int) ((dlSize * 100 / total)) : 0;
        progress = Math.min(progress, 100);

        // The installed check uses the package name stored in the task's DownloadInfo.
        String pkgName = Optional.ofNullable(requestInfo.getDownloadInfo()).map(DownloadInfo::getPkgName).get();
        Context context = ContextUtils.getApplicationContext();
        boolean appInstalled = PackageUtils.isTargetApkExist(context, pkgName);
        int drState;
        if (appInstalled) {
            // the app is already installed, report it as installed
            drState = 128;
        } else if (requestInfo.getState() == 16) {
            // the download has finished: if the file is gone or the record has no app info, report no status
            String fileName = requestInfo.getFilePath();
            if (!FileUtils.fileExists(DataUrlDownload.getFileUri(requestInfo.getStorageType(),
                    fileName, requestInfo.getContentUri()))) {
                Logger.w(TAG, "file not exists, app status return null.");
                return null;
            }
            // Blocks the calling thread on the db executor for up to MAX_QUERY_TASK_TIMEOUT while
            // the record is read.
            InfoFlowRecord record = FeedsKitExecutors.instance().db()
                    .promise(() -> DownloadAdAppHelper.getRecordFromTaskId(taskId))
                    .result(MAX_QUERY_TASK_TIMEOUT).getResult();
            if (record == null || NewsAdUtils.getAppInfo(record) == null) {
                Logger.w(TAG, "appInfo is null, app status return null.");
                return null;
            }
            // Both file and record are present, so state 16 passes through and maps to (2, 4).
            drState = requestInfo.getState();
        } else {
            drState = requestInfo.getState();
        }

        AgdStatus agdInfo = convNativeStateToAgdInfo(drState);

        if (agdInfo == null) {
            Logger.w(TAG, "agdStatus(native) is null");
            return null;
        }
        return new RefreshAppStatus(taskId, agdInfo.getAppType(), agdInfo.getStatus(), progress);
    }

    /**
     * Drops this delegate's earlier registration before registering it under taskId, so callbacks
     * follow the task most recently started or resumed here.
     */
    private void initObserver(@NonNull String taskId) {
        DownloadAdAppHelper.getInstance().removeObserver(this);
        DownloadAdAppHelper.getInstance().addObserver(taskId, this);
    }

    private static boolean isFloatingBoxTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        return taskId.startsWith("floatingBox_market_") || taskId.startsWith("floatingBox_");
    }

    /**
     * Reports only error-like statuses: (3, 0) is skipped, appType 1 is reported only for -1 or
     * -2, and appType 2 only for 5 or 8. Any other appType, or appType 3 with a nonzero status, is
     * reported. For example, (2, 5) is sent but (2, 4) is not. The report runs on the db executor.
     */
    private void reportAgdErrorStatus(@NonNull String requestId, @NonNull AgdStatus agdStatus) {
        // only error statuses are reported
        if (agdStatus.getAppType() == 3 && agdStatus.getStatus() == 0) {
            return;
        } else if (agdStatus.getAppType() == 1 && agdStatus.getStatus() != -1 && agdStatus.getStatus() != -2) {
            return;
        } else if (agdStatus.getAppType() == 2 && agdStatus.getStatus() != 5 && agdStatus.getStatus() != 8) {
            return;
        }
        FeedsKitExecutors.instance().db().submit(() -> {
            ApkAdReportUtils.reportAgdStatus(requestId, agdStatus.getAppType(), agdStatus.getStage(), agdStatus
                    .getStatus());
        });
    }

    /**
     * When this delegate is already bound to taskId, the operation runs at once on the caller's
     * thread. Otherwise the record is loaded asynchronously, the delegate is rebound with fixed
     * builder values, and the operation runs inside the async callback. A missing record, app info
     * or Activity means the operation is silently skipped.
     */
    private void resumeOrPauseTask(@NonNull final String taskId, final int downloadMode, @NonNull final Action1<String> operation) {
        if (dataBinded && isExpectedTask(taskId)) {
            operation.call(taskId);
        } else {
            FeedsKitExecutors.instance().db().promise(() -> DownloadAdAppHelper.getRecordFromTaskId(taskId)).thenAcceptAsync(result -> {
                if (result == null || result.getResult() == null) {
                    Logger.e(TAG, "result is null");
                    return;
                }
                InfoFlowRecord record = result.getResult();
                AppInfo appInfo = NewsAdUtils.getAppInfo(record);
                Activity context = getActivity();
                if (appInfo == null || context == null) {
                    Logger.e(TAG, "appInfo or context is null");
                    return;
                }
                bindData(new BaseAdAppDownloadDelegate.Builder()
                        .setAppInfo(appInfo).setContext(context).setTaskId(taskId).setInfoFlowRecord(record)
                        .setState(-1)
                        .setReferer("")
                        .setBiFrom("2")
                        .setDisplayForm("3")
                        .setFrom("5")
                        .check(), (downloadMode == 1));
                operation.call(taskId);
            });
        }
    }

    @Nullable
    private StartDownloadRes startDownloadTaskInternal(@Nullable String fromFeedInfoStr, @Nullable String fromExtFeedDetailStr, @Nullable String referer, @Nullable String channelType, boolean
            isLandingPage) {
        // The observer is registered before any parsing, so it stays registered even if this start
        // later returns null.
        String taskId = genTaskId(channelType);
        initObserver(taskId);

        FeedInfo feedInfo = deserializeFeedInfo(fromFeedInfoStr);
        if (feedInfo == null) {
            Logger.e(TAG, "feedInfo is null");
            return null;
        }

        ExtFeedDetail extFeedDetail = deserializeExtFeedDetail(fromExtFeedDetailStr);
        // The show id defaults to 0 when no extended detail was parsed.
        ApkAdReportUtils.saveAdShowIdFromJs(feedInfo.getUuid(),
                extFeedDetail == null ? 0 : extFeedDetail.getShowId());

        InfoFlowRecord infoFlowRecord = new InfoFlowRecord(feedInfo, extFeedDetail);

        AdMaterial material = feedInfo.getAdMaterial();
        if (material == null) {
            Logger.e(TAG, "feedInfo.getAdMaterial() is null. ");
            return null;
        }
        AppInfo appInfo = material.getAppInfo();
        Activity context = getActivity();
        if (appInfo == null || context == null) {
            Logger.e(TAG, "appInfo or context is null");
            return null;
        }
        // An installType supplied by the page wins; otherwise landing page starts use "2000", and
        // other starts leave it null.
        String installType = null;
        // if h5 set installType, then use it, else leave it null
        if (extFeedDetail != null && !TextUtils.isEmpty(extFeedDetail.getInstallType())) {
            installType = extFeedDetail.getInstallType();
        } else if (isLandingPage) {
            // the default H5 落地页, to call startDownloadTaskLandingPage
            installType = "2000";
        }

        // Prompting to open the app is on unless clientFunction parses and its dlCompleteWin
        // equals 1.
        ClientFunction clientFunction = GsonUtils.instance().fromJson(feedInfo.getClientFunction(), ClientFunction.class);

        boolean appOpenPrompt = clientFunction == null || (clientFunction.getDlCompleteWin() != 1);
        // AGD is chosen only if the Activity's device supports it and the app info has a non-empty
        // package name; otherwise the native downloader is used.
        boolean isAgd = AgdClient.isSupportAgd(context) && !TextUtils.isEmpty(appInfo.getPackageName());

        bindData(new BaseAdAppDownloadDelegate.Builder()
                .setAppInfo(appInfo).setContext(context).setTaskId(taskId).setInfoFlowRecord(infoFlowRecord).setState(-1)
                .setReferer(referer)
                .setBiFrom("2")
                .setDisplayForm("3")
                .setFrom(isLandingPage ? "8" : "5")
                .setInstallType(installType)
                .setH5Form(extFeedDetail != null ? extFeedDetail.getForm() : "")
                .setClientTrackInfo(extFeedDetail != null ? extFeedDetail.getClientTrackInfo() : "")
                .setAppOpenPrompt(appOpenPrompt)
                .check(), isAgd);

        // The download is started through the inherited three-argument overload, with download
        // source "1" and the caller's channel type.
        BaseAdAppDownloadDelegate.DownloadParams downloadParams = new BaseAdAppDownloadDelegate.DownloadParams();
        downloadParams.setChannelType(channelType);
        downloadParams.setDownloadFrom("1");

        startDownloadTask(taskId, appInfo, downloadParams);
        // Reaching here always yields code 0; the third field is 1 for AGD and 0 for native. The
        // page uses the returned task id for later pause, resume or query calls.
        return new StartDownloadRes(0, taskId, isAgd ? 1 : 0);
    }

    /**
     * Unregisters this delegate from DownloadAdAppHelper, so no later download callbacks reach it.
     */
    public void destroy() {
        DownloadAdAppHelper.getInstance().removeObserver(this);
    }

    /**
     * Accepts events for the bound task, any floating box prefixed id, or the last id from a
     * package query. The start report is submitted for every accepted event before any type check.
     * Only appType 1 or 2 is forwarded to the page, but reportAgdErrorStatus sees every status.
     */
    @Override
    public void onAgdStatusChanged(@NonNull DownloadRequest requestInfo) {
        String requestId = requestInfo.getRequestId();
        if (!isExpectedTask(requestId) && !isFloatingBoxTask(requestId) && !TextUtils.equals(requestId, h5QueryTaskId)) {
            return;
        }
        FeedsKitExecutors.instance().report().submit(() -> {
            ApkAdReportUtils.reportAgdStartDownload(requestInfo);
        });

        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(requestInfo, AgdDownloadRequest.class);
        if (agdDownloadRequest == null) {
            return;
        }

        AgdStatus agdInfo = agdDownloadRequest.getAgdStatus();
        if (agdInfo == null) {
            return;
        }

        if (agdInfo.getAppType() == 1 || agdInfo.getAppType() == 2) {
            onAppStatusRefreshed(new RefreshAppStatus(requestInfo.getRequestId(), agdInfo.getAppType(), agdInfo.getStatus(), agdDownloadRequest.getProgressNum()));
        }

        reportAgdErrorStatus(agdDownloadRequest.getRequestId(), agdInfo);
    }

    /**
     * The JSON payload is produced by the supplier handed to the event manager rather than built
     * here.
     */
    public void onAppStatusRefreshed(@NonNull RefreshAppStatus refreshAppStatus) {
        Logger.i(TAG, "onAppStatusRefreshed: " + refreshAppStatus.toString());
        customEventManager.onCustomEvent("downloadCallback", () -> GsonUtils.instance().toJson(refreshAppStatus));
    }

    /**
     * Completion is sent as (2, 4, 100), the same pair that native state 16 maps to.
     */
    @Override
    public void onDownloadItemComplete(String taskId) {
        super.onDownloadItemComplete(taskId);
        onAppStatusRefreshed(new RefreshAppStatus(taskId, 2, 4, 100));
    }

    /**
     * Handles native progress only, because AGD-bound delegates return at once. The base handler
     * runs before the range check, so progress outside 0 to 100 still reaches it but is not
     * forwarded to the page.
     */
    @Override
    public void onDownloadItemUpdated(String taskId, int progress, int state) {
        if (isAgd) {
            return;
        }
        super.onDownloadItemUpdated(taskId, progress, state);
        if (progress < 0 || progress > 100) {
            Logger.w(TAG, "progress is error, progress: " + progress);
            return;
        }

        AgdStatus agdInfo = convUiStateToAgdInfo(state);
        if (agdInfo == null) {
            Logger.e(TAG, "Invalid state: " + state);
            return;
        }

        onAppStatusRefreshed(new RefreshAppStatus(taskId, agdInfo.getAppType(), agdInfo.getStatus(), progress));
    }

    /**
     * Unlike resumeDownloadTask, downloadMode is not validated here and the observer is not
     * re-registered; the mode matters only if data must be rebound.
     */
    public void pauseDownloadTask(String taskId, int downloadMode) {
        if (StringUtils.isEmpty(taskId)) {
            Logger.e(TAG, "pause taskId is empty");
            return;
        }
        resumeOrPauseTask(taskId, downloadMode, this::pauseAppAdDownload);
    }

    /**
     * Status stays -1 unless a task status is found. Native tasks are matched by package and
     * referer in the controller only, while AGD tasks must also have a matching AGD referrer. When
     * the cached AGD status is null, the raw state is converted instead. Any task id found is
     * observed and remembered, even if its status turned out null.
     */
    @NonNull
    public QueryDownloadRes queryDownloadTaskByPackage(@Nullable String packageName, String referer) {
        int status = -1;
        RefreshAppStatus appStatus = null;
        String taskId = null;
        boolean isAgd = false;

        if (StringUtils.isEmpty(packageName) || StringUtils.isEmpty(referer)) {
            Logger.e(TAG, "packageName or referer is empty");
        } else {
            DownloadRequest requestInfo = AppAdDownloadController.getInstance().queryTaskByPackageName(packageName,
                    referer);
            if (requestInfo == null) {
                Logger.i(TAG, "task not existed");
            } else if (!requestInfo.isEnableAgd()) {
                taskId = requestInfo.getRequestId();
                appStatus = getNativeRefreshAppStatus(taskId, requestInfo);
                Logger.i(TAG, "find native task, appStatus: " + appStatus);
            } else {
                AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(requestInfo, AgdDownloadRequest.class);
                if (agdDownloadRequest == null) {
                    Logger.i(TAG, "agd task not existed");
                } else if (!StringUtils.equals(agdDownloadRequest.getAgdInfo().getReferrer(), referer)) {
                    Logger.i(TAG, "task is triggered by other referer");
                } else {
                    AgdStatus agdStatus;
                    if (agdDownloadRequest.getAgdStatus() == null) {
                        Logger.i(TAG, "get agdStatus from agdInfo.");
                        agdStatus = convNativeStateToAgdInfo(agdDownloadRequest.getState());
                    } else {
                        agdStatus = agdDownloadRequest.getAgdStatus();
                    }
                    if (agdStatus != null) {
                        taskId = agdDownloadRequest.getRequestId();
                        status = 0;
                        appStatus = new RefreshAppStatus(taskId, agdStatus.getAppType(), agdStatus.getStatus(), agdDownloadRequest.getProgressNum());
                        Logger.i(TAG, "find agd task, appStatus: " + appStatus);
                        isAgd = true;
                    } else {
                        Logger.w(TAG, "agdStatus is null");
                    }
                }
            }
        }

        // Using addOrUpdateObserver keeps any other registration of this delegate, unlike
        // initObserver, which removes it first.
        if (taskId != null && StringUtils.isNotEmpty(taskId)) {
            DownloadAdAppHelper.getInstance().addOrUpdateObserver(taskId, this);
            h5QueryTaskId = taskId;
        }

        // The native branch never sets status itself, so it becomes 0 here only when a status was
        // built.
        if (appStatus != null) {
            status = 0;
        }

        return new QueryDownloadRes(status, appStatus, isAgd ? 1 : 0);
    }

    /**
     * The third field of the result echoes the caller's downloadMode rather than whether the
     * stored task uses AGD. An invalid mode or unknown id gives (-1, null, 0).
     */
    @NonNull
    public QueryDownloadRes queryDownloadTaskByTaskId(String taskId, int downloadMode) {
        if (StringUtils.isEmpty(taskId) || !isDownloadModeValid(downloadMode)) {
            Logger.e(TAG, "taskId or downloadMode is invalid");
            return new QueryDownloadRes(-1, null, 0);
        }
        DownloadRequest requestInfo = AppAdDownloadController.getInstance().queryTaskByTaskId(taskId);
        if (requestInfo == null) {
            Logger.i(TAG, "task not existed");
            return new QueryDownloadRes(-1, null, 0);
        }

        RefreshAppStatus appStatus;
        if (requestInfo.isEnableAgd()) {
            appStatus = getAgdRefreshAppStatus(taskId, requestInfo);
        } else {
            appStatus = getNativeRefreshAppStatus(taskId, requestInfo);
        }
        Logger.i(TAG, "find appStatus: " + appStatus);
        return new QueryDownloadRes( appStatus != null ? 0 : -1, appStatus, downloadMode);
    }

    public void resumeDownloadTask(String taskId, int downloadMode) {
        if (StringUtils.isEmpty(taskId)) {
            Logger.e(TAG, "taskId is empty");
            return;
        }
        if (!isDownloadModeValid(downloadMode)) {
            Logger.e(TAG, "downloadMode is invalid: " + downloadMode);
            return;
        }

        // Registering before the resume lets progress callbacks of the resumed task reach this
        // delegate.
        initObserver(taskId);
        resumeOrPauseTask(taskId, downloadMode, this::resumeAppAdDownload);
    }

    /**
     * Replaces the weak reference; later starts and rebinds use this Activity as their context.
     */
    public void setActivity(@NonNull Activity activity) {
        refActivity = new WeakReference<>(activity);
    }

    /**
     * Starts a floating box download task.
     *
     * @param fromFeedInfoStr feed info as JSON.
     * @param fromExtFeedDetailStr extra feed detail as JSON, may be empty.
     * @return the start result, or null if the task could not be started
     */
    @Nullable
    public StartDownloadRes startDownloadTask(@Nullable String fromFeedInfoStr, @Nullable String
            fromExtFeedDetailStr, @Nullable String referer, @Nullable String channelType) {
        return startDownloadTaskInternal(fromFeedInfoStr, fromExtFeedDetailStr, referer, channelType, false);
    }

    /**
     * Starts a floating box download task from a landing page.
     *
     * @param fromFeedInfoStr feed info as JSON.
     * @param fromExtFeedDetailStr extra feed detail as JSON, may be empty.
     * @return the start result, or null if the task could not be started
     */
    @Nullable
    public StartDownloadRes startDownloadTaskLandingPage(@Nullable String fromFeedInfoStr, @Nullable String
            fromExtFeedDetailStr, @Nullable String referer, @Nullable String channelType) {
        return startDownloadTaskInternal(fromFeedInfoStr, fromExtFeedDetailStr, referer, channelType, true);
    }

    /**
     * Only 0 and 1 are accepted; resumeOrPauseTask treats 1 as AGD and 0 as native when rebinding.
     */
    private static boolean isDownloadModeValid(int downloadMode) {
        return downloadMode == 0
                || downloadMode == 1;
    }

}
