/*
 * Decides at the start of an APK download whether to route it into safe download or let the
 * ordinary download run. trySafeDownload gets a judge code first. An allowed code downgrades
 * immediately, and two guide codes show a guide dialog either alongside or after the back-trace
 * lookup. Any other code runs the lookup alone and posts a successful result as dispatcher event
 * 446. The lookup sends a judge request and a data request in parallel on the network executor,
 * then combines them. It yields a BackTraceContext only when both answer, neither forces a
 * downgrade, and a recommended app exists. The instance keeps the latest request, host activity
 * key, website action and pending task, so a newer call makes in-flight responses for the older
 * request get dropped.
 */
package com.huawei.browser.download.safedownload;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer.ConfigResult;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ApkBackTraceDataResponse;
import com.huawei.browser.configserver.model.ApkBackTraceJudgeResponse;
import com.huawei.browser.configserver.model.ApkBackTraceReqInfo;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.download.utils.DownloadBarrier;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.ObjectUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.HeadHashInfo;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import recommend.BackTraceContext;
import recommend.RecommendAppItem;

/**
 * APK 下载时尝试安全下载：并行请求 BackTrace judge 与 data，满足条件时走安全下载，否则降级为普通下载.
 */
public class SafeDownloadApkProcessor {
    private static final String LOG_TAG = "SafeDownloadApkProcessor";

    /**
     * Compared against the lowercased back-trace code of both responses, so any letter case of the
     * word passes.
     */
    private static final String SUCCESS = "success";

    /**
     * This key and the next one name the two slots of the DownloadBarrier: one is filled by the
     * guide dialog outcome and the other by the back-trace context.
     */
    private static final String GUIDE_DIALOG_KEY = "guideDialog";

    private static final String SAFE_DOWNLOAD_INNER_KEY = "safeDownloadInner";

    /**
     * Limits the request type to the two values at compile time; buildBackTraceReqInfo returns
     * null for any other int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ApkBackTraceReqType.JUDGE, ApkBackTraceReqType.GET_DATA})
    public @interface ApkBackTraceReqType {
        int JUDGE = 0;
        int GET_DATA = 1;
    }

    /**
     * Only one lookup is tracked per processor; runBackTraceAsync cancels this one before storing
     * its replacement.
     */
    @Nullable
    private Promise<Void> preBackTraceTask;

    /**
     * The triggering activity is kept as an object key, not a reference, and copied into each
     * BackTraceContext that is built.
     */
    @Nullable
    private String hostActivityKey;

    /**
     * 当前最新 request.
     * 如果 currentRequest 不相同，则说明已经有最新的 download request，此时数据要丢弃.
     */
    @Nullable
    private DownloadRequest currentRequest;

    /**
     * This field is read when the combined result is built, not when the lookup starts, so it
     * holds whatever the latest trySafeDownload stored.
     */
    @Nullable
    private Action0 webSiteDownloadAction;

    /**
     * Builds the request body for each of the two back-trace calls from the same download request.
     */
    private static class ApkBackTraceReqFactory {
        @Nullable
        public static ApkBackTraceReqInfo buildBackTraceReqInfo(
            @ApkBackTraceReqType int backTraceReqType, @NonNull final DownloadRequest request) {
            // Head hash info may be absent; in that case the hash becomes null, the size 0 and the
            // duration 0 in both request kinds.
            final Optional<HeadHashInfo> head = Optional.ofNullable(request.getApkHeadHashInfo());

            switch (backTraceReqType) {
                case ApkBackTraceReqType.JUDGE:
                    // The judge request sends the head hash, its size, the total length, the head
                    // download duration, the anonymized page URL and the file name.
                    // Math.toIntExact throws if the duration does not fit in an int, which fails
                    // the judge fetch.
                    return new ApkBackTraceReqInfo.Builder()
                        .setHeadHash(head.map(HeadHashInfo::getHeadHash).orElse(null))
                        .setHeadHashSize(head.map(HeadHashInfo::getHeadHashSize).orElse(0).longValue())
                        .setFileSize(request.getTotalLength())
                        .setHeadDownloadDuration(Math.toIntExact(head
                            .map(HeadHashInfo::getHeadDownloadDuration)
                            .orElse(0L)))
                        .setPageUrl(CommonUrlUtils.getAnonymousUrl(
                            pickReferrerOrUrl(request.getReferrer(), request.getUrl())))
                        .setFileName(request.getFileName())
                        .build();
                case ApkBackTraceReqType.GET_DATA:
                    // The data request needs only the hash, hash size and file size.
                    return new ApkBackTraceReqInfo.Builder()
                        .setHeadHash(head.map(HeadHashInfo::getHeadHash).orElse(null))
                        .setHeadHashSize(head.map(HeadHashInfo::getHeadHashSize).orElse(0).longValue())
                        .setFileSize(request.getTotalLength())
                        .build();
                default:
                    break;
            }
            // Reached only for an unknown type; both fetch methods treat null as a failed call and
            // return no body.
            return null;
        }

        /**
         * The referrer wins when it is non-empty; a null or empty referrer falls back to the
         * download URL.
         */
        private static String pickReferrerOrUrl(String refer, String downloadUrl) {
            if (StringUtils.isEmpty(refer)) {
                return downloadUrl;
            } else {
                return refer;
            }
        }
    }

    /**
     * 尝试进行安全下载.
     *
     * @param hostActivity 当前触发下载的 activity
     * @param request 下载请求
     * @param startInfo 下载启动信息
     * @param downgradeDownloadAction 降级为普通下载时执行的 action
     * @param webSiteDownloadAction 放入安全下载上下文的网站下载 action
     */
    public void trySafeDownload(
        @NonNull final BaseActivity hostActivity,
        @NonNull final DownloadRequest request,
        @NonNull final DownloadStartInfo startInfo,
        @NonNull final Action0 downgradeDownloadAction, @NonNull final Action0 webSiteDownloadAction) {
        Logger.infoLog(LOG_TAG, "trySafeDownload");
        // Must be set before any lookup starts: isDifferentRequest compares responses against this
        // request, so answers for an earlier download are discarded.
        this.currentRequest = request;
        this.webSiteDownloadAction = webSiteDownloadAction;
        this.hostActivityKey = ObjectUtils.getObjectKey(hostActivity);

        // N.B. 降级条件判定
        final int judgeCode = SafeDownloadDowngradeJudgeUtil.judgeDownloadCode(startInfo, request);
        // An allowed code means no safe download. The ordinary download runs at once, then the
        // reason is reported as event 744 with the request id and, for
        // CCT_SCENE_ENABLE_IN_WHITE_PKG only, the calling package.
        if (SafeDownloadDowngradeJudgeUtil.isDownloadAllowed(judgeCode)) {
            downgradeDownloadAction.call();
            EventReporter.getInstance()
                .reportEvent(744,
                    new MetricsDataModel.PullReasonData(judgeCode, request.getRequestId(), null,
                        resolveReasonExtra(judgeCode, startInfo)));
            return;
        }
        // N.B. 下载引导弹窗并行联网请求 BackTrace
        if (judgeCode == SafeDownloadDowngradeJudgeCode.IMMEDIATE_DISPLAY_DOWNLOAD_GUIDE) {
            // The dialog is shown immediately and the lookup runs alongside it; a barrier joins
            // the two outcomes.
            downloadWithGuideDialog(request, startInfo, downgradeDownloadAction);
            return;
        }

        // N.B. BackTrace 返回后弹出下载引导弹窗
        if (judgeCode == SafeDownloadDowngradeJudgeCode.SHOW_SAFE_DOWNLOAD_GUID) {
            // The lookup runs first, and the dialog appears only if it yields a context.
            downloadWithSafeGuide(request, startInfo, downgradeDownloadAction);
            return;
        }

        // N.B. 预请求
        runBackTraceAsync(request,
            backTraceContext -> postSafeDownloadEvent(backTraceContext),
            downgradeDownloadAction);
    }

    /**
     * Safe download starts only if the user accepts the dialog and the lookup also produced a
     * context; any other combination runs normalDownloadAction.
     */
    private void downloadWithGuideDialog(
        @NonNull final DownloadRequest request,
        @NonNull final DownloadStartInfo startInfo,
        @NonNull final Action0 normalDownloadAction) {
        // The barrier waits on the dialog key and the back-trace key. Its callback hands the
        // collected map to onAllComplete on the UI thread.
        final DownloadBarrier downloadBarrier =
            new DownloadBarrier<>(GUIDE_DIALOG_KEY, SAFE_DOWNLOAD_INNER_KEY);
        downloadBarrier.setCallback((Consumer<Map>) map -> runCompleteOnUiThread(normalDownloadAction, map));

        // Accepting fills the dialog slot with true. Dismissing reports
        // SAFE_BROWSER_GUID_NOT_TURN_ON and fills it with false.
        SafeBrowserGuideDialogUtil.showOnApkDownload(
            startInfo.getTab(), mapSceneToCode(startInfo.getScene()),
            () -> setGuideDialogAccepted(downloadBarrier),
            () -> onGuideDialogDismissed(request, downloadBarrier));

        // A failed lookup still counts down its key, but with no value, so the barrier can
        // complete and onAllComplete sees no context and falls back.
        runBackTraceAsync(request,
            backTraceContext -> putSafeDownloadResult(downloadBarrier, backTraceContext),
            () -> removeSafeDownloadResult(downloadBarrier));
    }

    private void runBackTraceAsync(
        @NonNull final DownloadRequest request,
        final Action1<BackTraceContext> safeDownloadAction, final Action0 normalDownloadAction) {
        // Cancelling first keeps at most one lookup pending; the cancelled lookup's actions are
        // not meant to fire for the new download.
        cancelPreBackTraceTask();
        // The blocking wait runs on the network executor. Its outcome is then handed to
        // dispatchOnUiThread, which runs the chosen action on the UI thread.
        this.preBackTraceTask = Promise.supplyAsync(
            () -> awaitBackTrace(request), AppExecutors.getInstance().getNetworkIo())
            .thenAccept(result -> dispatchOnUiThread(safeDownloadAction, normalDownloadAction,
                result));
    }

    private void cancelPreBackTraceTask() {
        Logger.infoLog(LOG_TAG, "cancelPreBackTraceTask");
        if (this.preBackTraceTask != null) {
            // The task is cancelled with the interrupt flag set and the field cleared, so a second
            // call finds nothing to cancel.
            this.preBackTraceTask.cancel(true);
            this.preBackTraceTask = null;
        }
    }

    private void dispatchOnUiThread(Action1<BackTraceContext> safeDownloadAction, Action0 normalDownloadAction,
        Promise.Result<BackTraceContext> result) {
        // The safe and normal actions both touch UI, so they always run on the UI thread, whatever
        // thread finished the promise.
        ThreadUtils.runOnUiThread(() -> onBackTraceResult(result, safeDownloadAction, normalDownloadAction));
    }

    private BackTraceContext awaitBackTrace(
        DownloadRequest request) throws Exception {
        // Synchronizing on the processor means only one lookup at a time waits inside this block.
        // Both flags start true, and each fetch clears its own flag once its server call returns.
        synchronized (this) {
            final AtomicBoolean isJudgeTimeout = new AtomicBoolean(true);
            final AtomicBoolean isDataTimeout = new AtomicBoolean(true);
            final Promise.Result<BackTraceContext> backTraceResult =
                fetchBackTraceAsync(request, isJudgeTimeout, isDataTimeout)
                    .result(getBackTraceTimeoutMillis());
            // Code 2 is treated as the wait running out. The flags show which call had not
            // answered; for example, judge answered but data did not gives judge false and data
            // true, so only BACK_TRACE_DATA_TIMEOUT is reported.
            if (backTraceResult != null && backTraceResult.getCode() == 2) {
                Logger.infoLog(LOG_TAG, "http server request timeout");
                reportTimeouts(request.getRequestId(), isJudgeTimeout.get(), isDataTimeout.get());
            }

            // Only code 0 passes the context on. A timeout, another code, or a null result returns
            // null, and handleBackTraceResult turns that into the normal download.
            if (backTraceResult != null && backTraceResult.getCode() == 0) {
                return backTraceResult.getResult();
            }
            return null;
        }
    }

    private void onBackTraceResult(Promise.Result<BackTraceContext> result, Action1<BackTraceContext> safeDownloadAction,
        Action0 normalDownloadAction) {
        handleBackTraceResult(result, safeDownloadAction, normalDownloadAction);
    }

    private void reportTimeouts(@Nullable String requestId, boolean isJudgeTimeout, boolean isDataTimeout) {
        // The two checks are independent, so a lookup where neither call answered reports two 744
        // events.
        if (isJudgeTimeout) {
            Logger.infoLog(LOG_TAG, "backtrace judge request timeout");
            EventReporter.getInstance().reportEvent(744,
                new MetricsDataModel.PullReasonData(
                    SafeDownloadDowngradeJudgeCode.BACK_TRACE_JUDGE_TIMEOUT, requestId));
        }

        if (isDataTimeout) {
            Logger.infoLog(LOG_TAG, "backtrace data request timeout");
            EventReporter.getInstance().reportEvent(744,
                new MetricsDataModel.PullReasonData(
                    SafeDownloadDowngradeJudgeCode.BACK_TRACE_DATA_TIMEOUT, requestId));
        }
    }

    /**
     * Used as the dialog's second callback in showSafeDownloadGuide: it reports
     * SAFE_BROWSER_GUID_NOT_TURN_ON, then runs the ordinary download.
     */
    private static void onGuideRejected(
        DownloadRequest request, Action0 normalDownloadAction) {
        EventReporter.getInstance().reportEvent(744,
            new MetricsDataModel.PullReasonData(
                SafeDownloadDowngradeJudgeCode.SAFE_BROWSER_GUID_NOT_TURN_ON,
                request.getRequestId()));
        normalDownloadAction.call();
    }

    private static void postSafeDownloadEvent(BackTraceContext backTraceContext) {
        // Safe download itself is started by whatever listens for dispatcher event 446, using the
        // context as its payload.
        BrowserDispatcher.getInstance().send(446, backTraceContext);
    }

    private static void showSafeDownloadGuide(final DownloadRequest request,
        final Action0 normalDownloadAction, final DownloadStartInfo startInfo,
        final BackTraceContext backTraceContext) {

        // The context already exists at this point, so accepting the dialog posts it straight away
        // without a barrier.
        final Action0 safeDownloadAction = () -> postSafeDownloadEvent(backTraceContext);

        final Action0 onItemClickedAction = () -> onGuideRejected(request, normalDownloadAction);

        SafeBrowserGuideDialogUtil.showOnApkDownload(
            startInfo.getTab(), mapSceneToCode(startInfo.getScene()), safeDownloadAction, onItemClickedAction);
    }

    private void downloadWithSafeGuide(final DownloadRequest request,
        @NonNull final DownloadStartInfo startInfo, final Action0 normalDownloadAction) {
        // If the lookup yields nothing, normalDownloadAction runs directly and no dialog is shown.
        runBackTraceAsync(request,
            backTraceContext -> showSafeDownloadGuide(request, normalDownloadAction, startInfo, backTraceContext),
            normalDownloadAction);
    }

    // 下载启动场景转换为引导弹窗的场景值
    private static int mapSceneToCode(int dialogScene) {
        // Scene 1 maps to dialog scene 5; every other scene maps to 0.
        if (dialogScene == 1) {
            return 5;
        }
        return 0;
    }

    private static void setGuideDialogAccepted(
        DownloadBarrier downloadBarrier) {
        // True in the dialog slot is the only value onAllComplete accepts as consent.
        downloadBarrier.countDown(GUIDE_DIALOG_KEY, true);
    }

    private static void onGuideDialogDismissed(
        DownloadRequest request,
        DownloadBarrier downloadBarrier) {
        EventReporter.getInstance().reportEvent(744,
            new MetricsDataModel.PullReasonData(
                SafeDownloadDowngradeJudgeCode.SAFE_BROWSER_GUID_NOT_TURN_ON,
                request.getRequestId()));
        // False here makes onAllComplete downgrade even if the lookup succeeded.
        downloadBarrier.countDown(GUIDE_DIALOG_KEY, false);
    }

    private static void putSafeDownloadResult(
        DownloadBarrier downloadBarrier, BackTraceContext backTraceContext) {
        downloadBarrier.countDown(SAFE_DOWNLOAD_INNER_KEY, backTraceContext);
    }

    private static void removeSafeDownloadResult(
        DownloadBarrier downloadBarrier) {
        // Counts the key down without a value, so the barrier is not left waiting after a failed
        // lookup.
        downloadBarrier.countDownKey(SAFE_DOWNLOAD_INNER_KEY);
    }

    private static void runCompleteOnUiThread(Action0 normalDownloadAction, Map map) {
        // The barrier callback can fire from the network thread or from the dialog callback, so
        // completion is re-posted to the UI thread.
        ThreadUtils.runOnUiThread(() -> onAllComplete(map, normalDownloadAction));
    }

    private static void onAllComplete(Map map, Action0 normalDownloadAction) {
        Logger.infoLog(LOG_TAG, "all complete");
        // Boolean.TRUE.equals also copes with a missing entry. For example, dialog true with no
        // context, or context present with dialog false, both run the normal download.
        if (Boolean.TRUE.equals(map.get(GUIDE_DIALOG_KEY))
            && map.get(SAFE_DOWNLOAD_INNER_KEY) != null) {
            BrowserDispatcher.getInstance().send(446,
                map.get(SAFE_DOWNLOAD_INNER_KEY));
        } else {
            normalDownloadAction.call();
        }
    }

    private static long getBackTraceTimeoutMillis() {
        // The guide config's maximum waiting time is the timeout for awaitBackTrace's wait on the
        // combined promise.
        return WebSecureConfigManager.getInstance().getMaxWaitingTime();
    }

    private void handleBackTraceResult(@Nullable Promise.Result<BackTraceContext> pipeContext,
        Action1<BackTraceContext> safeDownloadAction,
        Action0 normalDownloadAction) {
        // A null wrapper and a wrapper with a null context both end in the normal download.
        if (pipeContext == null) {
            Logger.infoLog(LOG_TAG, "handleBackTraceResult result is null");
            normalDownloadAction.call();
            return;
        }

        final BackTraceContext backTraceContext = pipeContext.getResult();
        if (backTraceContext == null) {
            Logger.infoLog(LOG_TAG, "handleBackTraceResult ApkBackTraceDataResponse is null");
            normalDownloadAction.call();
        } else {
            safeDownloadAction.call(backTraceContext);
        }
    }

    private boolean isDifferentRequest(@NonNull final DownloadRequest request) {
        // With no current request nothing counts as stale; otherwise request ids are compared, and
        // StringUtils.equals handles null ids.
        if (currentRequest == null) {
            return false;
        } else {
            return !StringUtils.equals(request.getRequestId(), currentRequest.getRequestId());
        }
    }

    private Promise<ApkBackTraceDataResponse> fetchBackTraceDataAsync(
        @NonNull DownloadRequest request, @NonNull final AtomicBoolean isTimeout) {
        // Runs on the network executor alongside the judge fetch, so the total wait is bounded by
        // the slower of the two calls.
        return Promise.supplyAsync(() -> fetchBackTraceData(request, isTimeout),
            AppExecutors.getInstance().getNetworkIo());
    }

    private ApkBackTraceDataResponse fetchBackTraceData(DownloadRequest request,
        AtomicBoolean isTimeout) throws Exception {
        final Context context = AppContextHolder.getAppContext();
        // A null return here becomes an empty data result, which the combiner reports as
        // OTHER_EXCEPTION.
        if (context == null) {
            Logger.errorLog(LOG_TAG, "context is null, getBackTraceDataPromise fail");
            return null;
        }

        final ApkBackTraceReqInfo backTraceReqInfo =
            ApkBackTraceReqFactory.buildBackTraceReqInfo(ApkBackTraceReqType.GET_DATA, request);

        if (backTraceReqInfo == null) {
            return null;
        }

        final ConfigResult<ApkBackTraceDataResponse> response =
            ConfigServerClient.getInstance()
                .getApkBackTraceData(context, backTraceReqInfo, request.getRequestId());
        // Cleared as soon as the server call returns, even if the answer is then dropped, so only
        // calls that never answered count as timed out.
        isTimeout.set(false);
        // A newer trySafeDownload changed currentRequest while this call was running, so its
        // answer belongs to an old download and is discarded.
        if (isDifferentRequest(request)) {
            Logger.warnLog(LOG_TAG, "getBackTraceDataPromise, is different download request");
            return null;
        }
        if (response == null) {
            Logger.errorLog(LOG_TAG, "server response is null, getBackTraceData fail");
            return null;
        }
        return response.getBody();
    }

    /**
     * Returns BACK_TRACE_DATA_FAIL for a null or non-success code and UNKNOWN otherwise; the
     * combiner then checks the result with isDownloadAllowed.
     */
    private static int checkBackTraceDataCode(@NonNull ApkBackTraceDataResponse response) {
        String backTraceCode = response.getBackTraceCode();

        if (backTraceCode == null) {
            Logger.warnLog(LOG_TAG, "backTraceCode is null, getBackTraceData fail");
            return SafeDownloadDowngradeJudgeCode.BACK_TRACE_DATA_FAIL;
        }

        if (!SUCCESS.equals(backTraceCode.toLowerCase(Locale.ENGLISH))) {
            Logger.infoLog(LOG_TAG, "backtrace data is not success: " + response.getBackTraceCode());
            return SafeDownloadDowngradeJudgeCode.BACK_TRACE_DATA_FAIL;
        }
        return SafeDownloadDowngradeJudgeCode.UNKNOWN;
    }

    private Promise<BackTraceContext> fetchBackTraceAsync(@NonNull DownloadRequest request,
        @NonNull AtomicBoolean backTraceJudgeTimeoutResult,
        @NonNull AtomicBoolean backTraceDataTimeoutResult) {
        // Both fetches run at once, and the combiner checks them in a fixed order. Each failing
        // check reports event 744 and returns null.
        return fetchBackTraceJudgeAsync(request, backTraceJudgeTimeoutResult).thenCombine(
            fetchBackTraceDataAsync(request, backTraceDataTimeoutResult), (result1, result2) -> {
                // A missing or failed judge answer stops the combine here, even if the data call
                // succeeded.
                if (result1.getCode() != 0 || result1.getResult() == null) {
                    Logger.warnLog(LOG_TAG, "getApkBackTraceJudgeResponse exception");
                    EventReporter.getInstance().reportEvent(744,
                        new MetricsDataModel.PullReasonData(
                            SafeDownloadDowngradeJudgeCode.OTHER_EXCEPTION, request.getRequestId(), null));
                    return null;
                }

                if (result2.getCode() != 0 || result2.getResult() == null) {
                    Logger.warnLog(LOG_TAG, "getApkBackTraceDataResponse exception");
                    EventReporter.getInstance().reportEvent(744,
                        new MetricsDataModel.PullReasonData(
                            SafeDownloadDowngradeJudgeCode.OTHER_EXCEPTION, request.getRequestId(), null));
                    return null;
                }
                // The judge code is checked before the data code, so when both would downgrade,
                // only the judge reason and its back-trace code are reported.
                int judgeCode = checkBackTraceJudgeCode(result1.getResult());
                if (SafeDownloadDowngradeJudgeUtil.isDownloadAllowed(judgeCode)) {
                    EventReporter.getInstance().reportEvent(744,
                        new MetricsDataModel.PullReasonData(judgeCode, request.getRequestId(),
                            result1.getResult().getBackTraceCode()));
                    return null;
                }

                int code = checkBackTraceDataCode(result2.getResult());
                if (SafeDownloadDowngradeJudgeUtil.isDownloadAllowed(code)) {
                    EventReporter.getInstance().reportEvent(744,
                        new MetricsDataModel.PullReasonData(code, request.getRequestId(),
                            result2.getResult().getBackTraceCode()));
                    return null;
                }

                // With all checks passed, the lack of a recommended app is still treated as an
                // exception.
                final RecommendAppItem ppsAdSource = selectPpsAdSource(result2.getResult());
                if (ppsAdSource == null) {
                    EventReporter.getInstance().reportEvent(744,
                        new MetricsDataModel.PullReasonData(
                            SafeDownloadDowngradeJudgeCode.OTHER_EXCEPTION, request.getRequestId(), null));
                    return null;
                } else {
                    // Code 0 is the value awaitBackTrace requires to pass the context on. The
                    // website action and host key are read from the fields at this moment.
                    return new Promise.Result<>(0,
                        new BackTraceContext(ppsAdSource,
                            webSiteDownloadAction,
                            result1.getResult(),
                            result2.getResult(),
                            request.getRequestId(),
                            hostActivityKey,
                            request.getDomainUrl()));
                }
            });
    }

    private Promise<ApkBackTraceJudgeResponse> fetchBackTraceJudgeAsync(@NonNull DownloadRequest request,
        @NonNull final AtomicBoolean isTimeout) {
        return Promise.supplyAsync(() -> fetchBackTraceJudge(request, isTimeout),
            AppExecutors.getInstance().getNetworkIo());
    }

    /**
     * Works like fetchBackTraceData: a missing context or request body returns null, and an answer
     * for a stale request is dropped.
     */
    private ApkBackTraceJudgeResponse fetchBackTraceJudge(DownloadRequest request,
        AtomicBoolean isTimeout) throws Exception {
        final Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(LOG_TAG, "context is null, getBackTraceJudge fail");
            return null;
        }

        final ApkBackTraceReqInfo backTraceReqInfo =
            ApkBackTraceReqFactory.buildBackTraceReqInfo(ApkBackTraceReqType.JUDGE, request);
        if (backTraceReqInfo == null) {
            Logger.errorLog(LOG_TAG, "context is null, getBackTraceJudge fail");
            return null;
        }

        final ConfigResult<ApkBackTraceJudgeResponse> response =
            ConfigServerClient.getInstance().getApkBackTraceJudgement(context, backTraceReqInfo);
        // As with the data call, clearing the flag only after the server returns is what lets
        // reportTimeouts tell which call was slow.
        isTimeout.set(false);
        if (isDifferentRequest(request)) {
            Logger.warnLog(LOG_TAG, "getBackTraceJudgePromise, is different download request");
            return null;
        }

        if (response == null) {
            Logger.errorLog(LOG_TAG, "server response is null, getBackTraceJudge fail");
            return null;
        }
        return response.getBody();
    }

    /**
     * Returns BACK_TRAC_JUDGE_FORBID when there is no HW package or the code is null or not
     * success. Returns BACK_TRACE_PACKAGE_HAS_INSTALL when any of the three named packages is
     * installed, and UNKNOWN otherwise. For example, HW package present, code "SUCCESS" and the
     * official package installed gives BACK_TRACE_PACKAGE_HAS_INSTALL.
     */
    private static int checkBackTraceJudgeCode(@NonNull ApkBackTraceJudgeResponse response) {
        int hwPkgExistFlag = 0;
        if (!response.isHasHwPackage()) {
            Logger.infoLog(LOG_TAG, "not has hw package");
            hwPkgExistFlag = SafeDownloadDowngradeJudgeCode.BACK_TRAC_JUDGE_FORBID;
        } else {
            String backTraceCode = response.getBackTraceCode();

            if (backTraceCode == null) {
                Logger.infoLog(LOG_TAG, "backTraceCode is null");
                hwPkgExistFlag = SafeDownloadDowngradeJudgeCode.BACK_TRAC_JUDGE_FORBID;
            } else if (!SUCCESS.equals(backTraceCode.toLowerCase(Locale.ENGLISH))) {
                Logger.infoLog(LOG_TAG, "backtrace judge is not success: " + backTraceCode);
                hwPkgExistFlag = SafeDownloadDowngradeJudgeCode.BACK_TRAC_JUDGE_FORBID;
            } else {
                Context appContext = AppContextHolder.getAppContext();

                // The packages are checked in order and the first installed one stops the search;
                // all three give the same code.
                if (PackageUtils.isTargetApkExist(appContext, response.getHwPackageName())) {
                    Logger.infoLog(LOG_TAG, "hw package has installed");
                    hwPkgExistFlag = SafeDownloadDowngradeJudgeCode.BACK_TRACE_PACKAGE_HAS_INSTALL;
                } else if (PackageUtils.isTargetApkExist(appContext, response.getOfficialPackageName())) {
                    Logger.infoLog(LOG_TAG, "official package name has installed");
                    hwPkgExistFlag = SafeDownloadDowngradeJudgeCode.BACK_TRACE_PACKAGE_HAS_INSTALL;
                } else if (PackageUtils.isTargetApkExist(appContext, response.getThirdApkPackageName())) {
                    Logger.infoLog(LOG_TAG, "third package name has installed");
                    hwPkgExistFlag = SafeDownloadDowngradeJudgeCode.BACK_TRACE_PACKAGE_HAS_INSTALL;
                }
            }
        }
        // 0 means no rule above set a code.
        if (hwPkgExistFlag != 0) {
            return hwPkgExistFlag;
        }
        return SafeDownloadDowngradeJudgeCode.UNKNOWN;
    }

    @Nullable
    private RecommendAppItem selectPpsAdSource(@NonNull ApkBackTraceDataResponse dataResponse) {
        // Filters the official app infos for the PPS ad source slot; only the first match is used.
        List<RecommendAppItem> recommendApps =
            RecommendAppHelper.getRecommendApps(dataResponse.getOfficialAppInfos(), "apk_download_backtrace_pps_ad_source");
        if (ListUtil.isEmpty(recommendApps)) {
            return null;
        } else {
            return recommendApps.get(0);
        }
    }

    @Nullable
    private String resolveReasonExtra(int downgradeCode, @NonNull DownloadStartInfo startInfo){
        // Only the CCT whitelist reason carries an extra, the package of the external caller;
        // every other code reports null.
        if(downgradeCode == SafeDownloadDowngradeJudgeCode.CCT_SCENE_ENABLE_IN_WHITE_PKG) {
            return startInfo.getExternalCallPkgName();
        }
        return null;
    }
}
