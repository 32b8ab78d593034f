/*
 * Starts the HiSurf web engine with a bundle of process settings and reacts to its init callbacks.
 * When the core finishes, InitCallback marks the kernel ready when it succeeded, installs the
 * logging, log-upload and statistics bridges, and passes the result to
 * WebViewStaticSettingController. That controller calls onKernelInit once a settings request has
 * also arrived. onKernelInit completes initPromise and, on success, pushes proxy, config,
 * allow-list, cookie and preconnect settings into the engine. Work submitted through
 * runWhenKernelReady before the kernel is ready waits in pendingTasks and is drained on the UI
 * thread.
 */
package com.huawei.browser.webview.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.baidubox.FastAppMsgHolder;
import com.huawei.browser.cache.AdaptiveLayoutUrlFileCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.CoreBlockAllowListCache;
import com.huawei.browser.cache.WebViewConfigCache;
import com.huawei.browser.cache.WebViewEngineGlobalConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.NetworkParaConfig;
import com.huawei.browser.crash.CrashExceptionReporter;
import com.huawei.browser.crash.CrashExceptionUtil;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.gpatoken.GpaToken;
import com.huawei.browser.gpatoken.GpaTokenChangeListener;
import com.huawei.browser.gpatoken.GpaTokenManagerImpl;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.log.UrlCache;
import com.huawei.browser.preference.AdaptiveLayoutPreferenceDelegate;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.BrowserEventReport;
import com.huawei.browser.report.BrowserHiAnalyticsReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.report.OperateDataReport;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.tab.WebViewReport;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.feedskit.common.base.utils.MemoryUtil;
import com.huawei.feedskit.webview.util.LoggerUtils;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hisurf.webview.ConsoleMessage;
import com.huawei.hisurf.webview.HiSurfInitCallback;
import com.huawei.hisurf.webview.HiSurfWebEngineInitializer;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.LoggerCallback;
import com.huawei.hisurf.webview.LoggerUploadCallback;
import com.huawei.hisurf.webview.OperationStatisticsCallback;
import com.huawei.hisurf.webview.ProxyClient;
import com.huawei.hisurf.webview.ProxyManager;
import com.huawei.hisurf.webview.WebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class WebViewInit {
    private static final String TAG = "WebViewInit";

    private static final String SW_TAG = "SW";

    private static final int RENDER_PROCESS_LIMIT = 20;

    private static final int SDK_SELECTION_CHAIN = 1;

    /**
     * Completed by onKernelInit with code 0 on success or -1 on failure, so callers can wait for
     * the engine setup to finish.
     */
    private static final Promise<Boolean> initPromise = new Promise<>();
    /**
     * Thread-safe queue because tasks may be offered from any thread while drainPendingTasks polls
     * them on the UI thread.
     */
    private static final Queue<Runnable> pendingTasks = new LinkedBlockingQueue<>();
    private static boolean coreInitFinished;
    /**
     * Volatile because onCoreInitFinished sets it from the engine callback while
     * runWhenKernelReady reads it from arbitrary threads; it is set only on a successful core init
     * and never reset.
     */
    private static volatile boolean kernelReady;

    @Nullable
    private static GpaTokenChangeListener tokenChangeListener;

    /**
     * Init WebView
     *
     * @param context app context
     */
    public static void initWebEngine(Context context) {
        // The bundle keys are read by the engine initializer; the crash directory lets engine
        // crash dumps land where CrashExceptionUtil looks for them.
        Bundle bundle = new Bundle();
        bundle.putInt("process_mode", 2);
        bundle.putString("core_crash_dir", CrashExceptionUtil.getCrashDir());
        bundle.putInt("sdk_selection_chain", SDK_SELECTION_CHAIN);
        bundle.putInt("render_process_limit", RENDER_PROCESS_LIMIT);

        HiSurfWebEngineInitializer.instance().initWebEngine(
                context, bundle, new InitCallback(context));
    }

    /**
     * Check whether the locale changed and clear the cache if so.
     */
    static void refreshAcceptLanguages() {
        updateAcceptLanguages();
    }

    /**
     * Enable token listener for distributed gpa update token.
     */
    static void enableTokenListener() {
        addGpaTokenChangeListener();
    }

    /**
     * Synchronized with a null check so the listener is registered and foreground updates are
     * enabled at most once, even though every proxy token update calls this.
     */
    private static synchronized void addGpaTokenChangeListener() {
        if (tokenChangeListener != null) {
            return;
        }

        Logger.infoLog(TAG, "addGpaTokenChangeListener");
        // The method reference is stored in the field, so that non-null value is what blocks any
        // later registration.
        tokenChangeListener = WebViewInit::updateProxyToken;
        GpaTokenManagerImpl.getInstance().addTokenChangeListener(tokenChangeListener);
        GpaTokenManagerImpl.getInstance().enableForegroundUpdate();

    }

    /**
     * Runs the task inline on the caller's thread when the kernel is ready, otherwise queues it
     * until onCoreInitFinished drains the queue.
     */
    public static void runWhenKernelReady(@NonNull String log, @NonNull Runnable runnable) {
        Logger.infoLog(TAG, "call " + log + " when kernel init status is : " + kernelReady);
        if (kernelReady) {
            runnable.run();
        } else {
            pendingTasks.offer(runnable);
            // Re-checks after queuing: if the kernel became ready between the first check and the
            // offer, the drain posted by onCoreInitFinished may already have run, so another drain
            // is posted to keep the task from being stranded.
            if (kernelReady) {
                ThreadUtils.postOnUiThread(InitCallback::drainPendingTasks);
            }
        }
    }

    public static Promise<Boolean> getInitPromise() {
        return initPromise;
    }

    /**
     * Is init finish.
     *
     * @return boolean true-if init finished else false
     */
    public static boolean isInitialized() {
        // Set only by a successful onKernelInit, which runs after both the engine result and a
        // tryApply request have arrived, so this can stay false after core init has already
        // succeeded.
        return coreInitFinished;
    }

    /**
     * Saves the current locale whenever it differs from the stored one, but reports a change only
     * if a previous value existed. Example: stored "en-US", current "zh-CN" saves "zh-CN" and
     * returns true; stored null saves the locale and returns false, so a first launch triggers no
     * cache clear.
     */
    private static boolean hasLocaleChanged(String currentLocale) {
        String previousLocale = BrowserPreferenceManager.getInstance().getLocale();
        boolean isChanging = false;
        if (!TextUtils.equals(previousLocale, currentLocale)) {
            BrowserPreferenceManager.getInstance().setLocale(currentLocale);
            Logger.debugLog(
                    TAG, "hasLocaleChanged: previous = " + previousLocale
                            + " new = " + currentLocale);
            isChanging = previousLocale != null;
        }
        return isChanging;
    }

    private static class InitCallback extends HiSurfInitCallback {
        /**
         * Used to read the RAM state and the debuggable flag; onFirstWebviewCreated checks it for
         * null.
         */
        private Context context;

        InitCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onCoreInitFinished(boolean success) {
            Logger.infoLog(TAG, "onCoreInitFinished: success = " + success);
            // On failure kernelReady stays false, so runWhenKernelReady keeps queuing any tasks
            // submitted later.
            if (success) {
                kernelReady = true;
            }
            HiSurfWebViewStatic.setLoggerCallback(new LoggerBridgeCallback());
            HiSurfWebViewStatic.setLoggerUploadCallback(new LogUploadCallback());
            HiSurfWebViewStatic.setOperationStatisticsCallback(new OperationStatsCallback());
            // Hands the result to the controller instead of calling onKernelInit directly;
            // onKernelInit runs only once a tryApply request is also present.
            WebViewStaticSettingController.getInstance().applyResult(success);
            if (BrowserPreferenceManager.getInstance().shouldInitAwContentsNumber()) {
                initAwContentsNumberAsync();
            }
            // Posted whether init succeeded or not, so tasks queued before this point run even
            // after a failed core init.
            ThreadUtils.postOnUiThread(InitCallback::drainPendingTasks);
        }

        private void initAwContentsNumberAsync() {
            // The memory queries and the engine call run on the network IO executor, off the
            // callback thread.
            AppExecutors.getInstance()
                    .getNetworkIo()
                    .submit(this::initAwContentsNumber);
        }

        private void initAwContentsNumber() {
            int memState = MemoryUtil.getRamState(this.context);
            int contentsNumber = MemoryUtil.getAwContentCount(
                    memState,
                    MemoryUtil.isLowRAMDevice(this.context));
            // When the RAM state is 2, which the log calls normal, the engine's contents count is
            // left unchanged.
            if (memState == 2) {
                Logger.infoLog(TAG, "it is in normal RAM state when initAwContentsNumber");
                return;
            }

            Logger.infoLog(TAG, "initAwContentsNumber: " + contentsNumber);
            HiSurfWebViewStatic.setAwContentsNumber(contentsNumber);
        }

        /**
         * Polls until the queue is empty, so tasks queued while the drain is running are run in
         * the same pass. The null check covers a poll that finds nothing.
         */
        private static void drainPendingTasks() {
            while (!pendingTasks.isEmpty()) {
                Runnable action = pendingTasks.poll();
                if (action != null) {
                    action.run();
                }
            }
        }

        @Override
        public void onFirstWebviewCreated(boolean success) {
            Logger.infoLog(TAG, "onFirstWebviewCreated: success = " + success);
            // A failed first WebView is reported as an engine init failure, and the locale check
            // and debugging flag are skipped.
            if (!success) {
                Logger.errorLog(TAG, "onFirstWebviewCreated fail!");
                WebViewReport.reportEngineInitFailure();
                return;
            }

            refreshAcceptLanguages();

            // Web contents debugging follows the app's FLAG_DEBUGGABLE bit; a null context
            // disables it.
            boolean debuggable = this.context != null
                    && (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
            Logger.infoLog(TAG, "setWebContentsDebuggingEnabled " + debuggable);
        }
    }

    private static void installProxyClient() {
        // Cross-package builds get no proxy client, so the token listener is never enabled through
        // this path.
        if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            return;
        }
        ProxyManager.getInstance().setProxyClient(new ProxyClient() {
            @Override
            public void onUpdateProxyToken(String tsToken) {
                Logger.infoLog(TAG, "onUpdateProxyToken");
                // The listener is registered before the token is handed over, so any change
                // notification the token manager sends reaches updateProxyToken and is forwarded
                // to ProxyManager.
                WebViewInit.enableTokenListener();
                GpaTokenManagerImpl.getInstance().updateToken(tsToken);
            }
        });
    }

    /**
     * Listener target: passes the token string and its info from each GpaToken to the engine's
     * proxy manager.
     */
    private static void updateProxyToken(GpaToken gpaToken) {
        Logger.infoLog(TAG, "updateProxyToken: expireTime=" + gpaToken.getExpireTime());
        ProxyManager.getInstance().updateProxyToken(gpaToken.getGpaToken(), gpaToken.getTInfo());
    }

    private static void prepareForPageLoad(String url) {
        HiSurfWebViewStatic.prepareForPageLoad(url, true, 1);
    }

    private static void preloadUrls() {
        Optional<NetworkParaConfig> optional = ClientDiversionUiConfigCache
                .getInstance()
                .getNetworkParaConfig();

        // A missing network config falls back to a default NetworkParaConfig, whose domain array
        // may still be null and is checked next.
        final String[] webViewPreLinkDomains = optional.orElseGet(NetworkParaConfig::new)
                .getWebviewPrelinkDomains();
        if (webViewPreLinkDomains == null) {
            Logger.infoLog(TAG, "preloadUrls is null");
            return;
        }

        // Each configured domain is passed as a URL to the engine's page-load preparation.
        Arrays.stream(webViewPreLinkDomains).forEach(WebViewInit::prepareForPageLoad);
    }

    /**
     * 内核加载完成回调函数
     *
     * @param success true-内核加载成功 false-内核加载失败
     */
    public static void onKernelInit(boolean success) {
        Logger.infoLog(TAG, "InitCallback onCoreInitFinished begin");
        // On failure the promise completes with -1 and coreInitFinished stays false; this return
        // comes before Trace.beginSection, so no trace section is left open.
        if (!success) {
            initPromise.complete(-1, null);
            Logger.errorLog(TAG, "initWebEngine fail!");
            return;
        }
        coreInitFinished = true;

        Trace.beginSection("setWebViewStatic");
        // Registers the special page URLs with the engine's shared-process list before any other
        // engine configuration is pushed.
        HiSurfWebViewStatic.addSharedProcessUrls(11119102, UrlUtils.getSpecialPageUrls());
        installProxyClient();
        WebViewConfigCache.updateEngineConfig();
        WebViewEngineGlobalConfigCache.updateEngineConfig();

        BrowserApplication.notifyWebViewStateChanged();
        // Whitelist refresh, blacklist and layout script are pushed to the engine only when
        // adaptive relayout is enabled.
        if (AdaptiveRelayoutManager.getInstance().isAdaptiveRelayoutEnabled()) {
            AdaptiveLayoutUrlFileCache.getInstance().refreshWhitelistAsync();
            AdaptiveRelayoutManager.getInstance().updateBlacklist(null);
            AdaptiveRelayoutManager.getInstance().setAdaptiveLayoutJs(
                    AdaptiveLayoutPreferenceDelegate.getInstance().getJsFilePath(),
                    AdaptiveLayoutPreferenceDelegate.getInstance().getJsVersion());
        }
        HiSurfWebViewStatic.setGlobalListConfigPath(
                CoreBlockAllowListCache.getInstance().getAllowListPath(),
                String.valueOf(CoreBlockAllowListCache.getInstance().getCachedVersion()));
        // The promise completes after the engine configs and allow-list path are set but before
        // the fast-app, cookie-blocking, preconnect and sniffing steps below.
        initPromise.complete(0, null);
        FastAppMsgHolder.getInstance().init();
        SiteSettingUtils.applyCookieBlockingList();
        preloadUrls();

        WebSecureConfigManager.getInstance().enableWebViewSniff();
        Logger.infoLog(TAG, "InitCallback onCoreInitFinished end");
        Trace.endSection();
    }

    private static void updateAcceptLanguages() {
        Logger.infoLog(TAG, "updateAcceptLanguages");
        // A first recorded locale counts as unchanged (see hasLocaleChanged), so the dispatcher
        // event is sent only when a stored locale is replaced.
        if (hasLocaleChanged(LocaleUtils.getLocaleString())) {
            Logger.warnLog(TAG, "Locale has changed so clear the cache now");
            // Sends dispatcher event 11, which the log above describes as clearing the cache.
            BrowserDispatcher.getInstance().send(11, null);
        }
    }

    /**
     * Receives statistics events from the engine and routes them to the browser's reporters by
     * region bits, platform and event type.
     */
    private static class OperationStatsCallback extends OperationStatisticsCallback {
        @Override
        public void onStatistics(
                int region,
                int platform,
                String eventGroup,
                String eventType,
                int version,
                HashMap<String, String> values,
                OperationStatisticsPolicy policy) {
            // Events without a value map are dropped before logging or dispatch.
            if (values == null) {
                return;
            }

            Logger.debugLog(
                    TAG,
                    "onStatistics, region = " + region
                            + ", platform = " + platform
                            + ", dataVersion = " + version
                            + ", eventGroup = " + eventGroup
                            + ", eventType = " + eventType
                            + ", policy = " + policy);
            // A null policy becomes a default instance, so both dispatch methods can read its
            // flags without null checks.
            OperationStatisticsPolicy optPolicy = policy == null
                    ? new OperationStatisticsPolicy()
                    : policy;

            boolean isInChina =
                    ServiceLocationManager.getInstance().isNotificationPushAllowed();

            // Region is read as bit flags: region 1 goes only to the operation path, 2 only to the
            // BI path, 3 to both, 0 to neither.
            boolean isRegularUpload = (region & 1) == 1;
            if (isRegularUpload) {
                dispatchOperationStatistics(
                        isInChina, platform, eventType, values, eventGroup, version, optPolicy);
            }

            boolean isBiStatistic = (region & 2) == 2;
            if (isBiStatistic) {
                // business intelligence
                dispatchBiStatistics(
                        isInChina, platform, eventType, values, optPolicy);
            }
        }

        @Override
        public void onIntelligentStatistics(
                int region,
                int platform,
                String eventGroup,
                String eventType,
                int version,
                HashMap<String, String> values,
                OperationStatisticsPolicy policy) {
            Logger.infoLog(
                    TAG,
                    "onIntelligentStatistics report. eventGroup = " + eventGroup
                            + "; eventType = " + eventType);
            IntelligentReport.reportWebViewCoreStatistics(eventType, values);
        }

        private void dispatchBiStatistics(
                final boolean isInJvChina,
                final int platform,
                final String eventType,
                @NonNull final HashMap<String, String> values,
                @NonNull final OperationStatisticsPolicy policy) {
            // The BI path continues only when the location flag is false and platform is 2, while
            // the operation path needs the flag true and platform 1, so for one event at most one
            // path reports.
            if (isInJvChina) {
                Logger.debugLog(TAG, "business intelligence, china, return");
                return;
            }
            if (platform != 2) {
                Logger.debugLog(TAG, "not business intelligence");
                return;
            }
            // Known event types get dedicated metrics; any other type goes to HiAnalytics with the
            // policy's incognito, immediate and anonymous flags.
            if ("browser_player_assistance_operation".equals(eventType)) {
                reportPlayerAssistance(values);
            } else if ("media_assistant_set_playback_rate"
                    .equals(eventType)) {
                reportPlaybackRateBi(values);
            } else if ("pushdown_to_refresh_webpage".equals(
                    eventType)) {
                EventReporter.getInstance().reportEvent(518,
                        null);
            } else {
                Logger.infoLog(TAG, "report bi common.");
                BrowserHiAnalyticsReport.getInstance()
                        .reportWebView(
                                eventType,
                                values,
                                policy.reportUnderIncognito,
                                policy.reportImmediately,
                                policy.reportAnonymously);
            }
        }

        private void dispatchOperationStatistics(
                final boolean isInJvChina,
                final int platform,
                final String eventType,
                @NonNull final HashMap<String, String> values,
                final String eventGroup,
                final int version,
                @NonNull final OperationStatisticsPolicy policy) {
            if (!isInJvChina) {
                Logger.debugLog(TAG, "operation analysis, not china, return");
                return;
            }

            if (platform != 1) {
                Logger.debugLog(TAG, "not operation analysis, return");
                return;
            }
            // Same event-type split as the BI path, but the generic case goes to
            // BrowserEventReport with the event group and data version.
            if ("BPAO".equals(eventType)) {
                reportBpaoEvent(values);
            } else if ("media_assistant_set_playback_rate"
                    .equals(eventType)) {
                reportPlaybackRate(values);
            } else if ("pushdown_to_refresh_webpage".equals(
                    eventType)) {
                EventReporter.getInstance().reportEvent(
                        518,
                        null);
            } else {
                Logger.infoLog(TAG, "report event common.");
                BrowserEventReport.getInstance()
                        .reportAsync(
                                eventGroup,
                                eventType,
                                version,
                                values,
                                policy.reportUnderIncognito,
                                policy.reportImmediately,
                                policy.reportAnonymously);
            }
        }

        private void reportPlaybackRate(@NonNull final HashMap<String, String> values) {
            if (values.size() <= 0) {
                return;
            }

            // The map is serialized on the callback thread, so the report task captures only the
            // JSON string, not the map.
            final String jsonString = GsonUtils.instance().toJson(values);
            AppExecutors.getInstance()
                    .getReport()
                    .submit(() -> reportPlaybackRateOperation(jsonString));
        }

        private void reportBpaoEvent(@NonNull final HashMap<String, String> values) {
            if (values.size() <= 0) {
                return;
            }

            // Values are read before submitting, so the task holds plain strings; a missing key
            // yields null, which is passed on as is.
            final String url = values.get("u");
            final String bpaoExts = values.get("extInfo");
            AppExecutors.getInstance()
                    .getReport()
                    .submit(() -> reportBpaoMetrics(url, bpaoExts));
        }

        private void reportPlaybackRateBi(@NonNull final HashMap<String, String> values) {
            if (values.size() <= 0) {
                return;
            }

            final String playbackRate =
                    values.get("playback_rate");
            final String urlOrigin = values.get("url_origin");
            AppExecutors.getInstance()
                    .getReport()
                    .submit(() -> reportPlaybackRateMetrics(playbackRate, urlOrigin));
        }

        private void reportPlayerAssistance(@NonNull final HashMap<String, String> values) {
            if (values.size() <= 0) {
                return;
            }

            final String action = values.get("action");
            final String extValue = values.get("domain");
            AppExecutors.getInstance()
                    .getReport()
                    .submit(() -> reportPlayerAssistanceMetrics(action, extValue));
        }

        private static void reportPlaybackRateOperation(String jsonString) {
            EventReporter.getInstance().reportEvent(
                    10026,
                    new ReportMetrics.TypedExtInfoMetrics(
                            "media_assistant_set_playback_rate",
                            jsonString));
        }

        private static void reportBpaoMetrics(String url, String bpaoExts) {
            EventReporter.getInstance().reportEvent(10025,
                    new ReportMetrics.SimpleTypeExtMetrics(url, bpaoExts));
        }

        private static void reportPlaybackRateMetrics(String playbackRate, String urlOrigin) {
            EventReporter.getInstance().reportEvent(
                    481,
                    new MetricsDataModel.PlaybackRateData(playbackRate, urlOrigin));
        }

        private static void reportPlayerAssistanceMetrics(String action, String extValue) {
            EventReporter.getInstance().reportEvent(
                    471,
                    new MetricsDataModel.ActionExtData(action, extValue));
        }
    }

    /**
     * Forwards engine log calls to the browser Logger. The level numbers are 0 for verbose, 1 for
     * debug, 2 for info, 3 for warn and 4 for error.
     */
    private static class LoggerBridgeCallback extends LoggerCallback {
        @Override
        public void d(String tag, String msg, int loggerType) {
            logWithPolicy(tag, msg, loggerType, 1);
        }

        @Override
        public void e(String tag, String msg, int loggerType) {
            logWithPolicy(tag, msg, loggerType, 4);
        }

        @Override
        public void i(String tag, String msg, int loggerType) {
            logWithPolicy(tag, msg, loggerType, 2);
        }

        @Override
        public void v(String tag, String msg, int loggerType) {
            logWithPolicy(tag, msg, loggerType, 0);
        }

        @Override
        public void w(String tag, String msg, int loggerType) {
            logWithPolicy(tag, msg, loggerType, 3);
        }

        @Override
        public void d(String tag, String msg) {
            Logger.debugLog(tag,msg);
        }

        @Override
        public void e(String tag, String msg) {
            Logger.errorLog(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Logger.infoLog(tag, msg);
        }

        @Override
        public void v(String tag, String msg) {
            Logger.verboseLog(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Logger.warnLog(tag, msg);
        }

        @Override
        public void logUrl(String url) {
            UrlCache.getInstance().add(url);
        }

        /**
         * loggerType picks the sink: 1 prints to logcat, 0 uses logAtLevel, 2 uses printAtLevel.
         * Example: e(tag, msg, 1) calls printLogcatAtLevel(tag, msg, 4). Any other type drops the
         * message and logs a warning.
         */
        private void logWithPolicy(String tag, String msg, int loggerType, int level) {
            if (loggerType == 1) {
                Logger.printLogcatAtLevel(tag, msg, level);
            } else if (loggerType == 0) {
                Logger.logAtLevel(tag, msg, level);
            } else if (loggerType == 2) {
                Logger.printAtLevel(tag, msg, level);
            } else {
                Logger.warnLog(TAG, "Log policy is invalid.");
            }
        }

        @Override
        public boolean onServiceWorkerConsoleMessage(ConsoleMessage consoleMessage) {
            // Only console messages whose source matches a service-worker domain are printed under
            // the SW tag; the superclass result is returned either way.
            if (SiteSettingUtils.isServiceWorkerDomain(consoleMessage.sourceId())) {
                LoggerUtils.printConsoleMessage(SW_TAG, consoleMessage);
            }
            return super.onServiceWorkerConsoleMessage(consoleMessage);
        }

        @Override
        public void reportJavaExceptionToUI(String message) {
            Logger.infoLog(TAG, "reportJavaExceptionToUI");
            // The superclass handling runs first, then the message is also sent to the crash
            // exception reporter.
            super.reportJavaExceptionToUI(message);
            CrashExceptionReporter.getInstance().reportException(message);
        }
    }

    private static class LogUploadCallback extends LoggerUploadCallback {
        @Override
        public void onLogUploaded(HashMap<String, String> logInfo) {
            // The log info map is reported on the report executor, off the engine's callback
            // thread.
            AppExecutors.getInstance()
                    .getReport()
                    .submit(() -> OperateDataReport.getInstance().reportEngineEvent(logInfo));
        }
    }
}
