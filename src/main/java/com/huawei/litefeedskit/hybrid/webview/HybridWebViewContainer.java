/*
 * Builds or reuses a hybrid web view, attaches it to a host container, configures it, and wraps
 * loading, navigation, pause and release calls on it. The ContainerBuilder fixes the container,
 * activity, log tag prefix and usage scenario. Optional setters (state listener, timeout handler,
 * chrome client, extra headers) must be called before init, because init reads them while wiring
 * clients. init asks buildWebView for a preloaded web view or a new one, applies WebViewOptions,
 * registers the built-in and configured clients, and hands the plugin handler to the "browser"
 * plugin. Loading, navigation and pause calls do nothing but log while no web view exists, that is
 * before init or after release.
 */
package com.huawei.litefeedskit.hybrid.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.feedskit.hybrid.HybridBrowserPluginDelegate;
import com.huawei.feedskit.hybrid.HybridBrowserPluginHandler;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.hybrid.HybridWebViewEventImpl;
import com.huawei.feedskit.hybrid.HybridWebViewTimeoutHandler;
import com.huawei.feedskit.report.HybridWebViewEventReport;
import com.huawei.feedskit.webview.ExtHwbrHisurfWebView;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadOptions;
import com.huawei.litefeedskit.hybrid.webview.preload.PreloadWebViewEntry;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadMgr;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Hosts a hybrid web view inside a container and configures it.
 *
 */
public class HybridWebViewContainer {
    private static final String TAG = "WebViewContent";
	
	public static final int MIN_TEXT_ZOOM = 75;
	
	public static final int MAX_TEXT_ZOOM = 145;

    /**
     * Passed as the last constructor argument each time buildWebView creates a new HybridWebView.
     */
    private static final int WEB_VIEW_ID = 11119102;

    /**
     * Set from the builder and passed to the settings extension in applySettingsExtension; it
     * stays 0 when the builder setter is not called.
     */
    private final int usageScenario;

    @NonNull
    private final ViewGroup container;
    @NonNull
    private final Activity activity;
    /**
     * May be null, in which case log lines start with the text "null".
     */
    @Nullable
    private final String tagPrefix;

    /**
     * Null until init and again after release; most public methods check it and return early when
     * it is null.
     */
    private HybridWebView webView;

    private WebViewStateListener stateListener;
    /**
     * Created only in setupEventTracking and shared by the error, loading and first-paint
     * processors; it stays null when the timeout handler or state listener is missing.
     */
    private HybridWebViewEventImpl eventImpl;
    private HybridWebViewTimeoutHandler timeoutHandler;

    /**
     * Last URL passed to loadUrl; reload falls back to it and the event report reads it through
     * getCurrentUrl.
     */
    private String currentUrl;
    /**
     * Set as a side effect of buildWebView; non-null means the web view came from
     * WebViewPreloadMgr, which changes how init and release treat it.
     */
    private PreloadWebViewEntry preloadWebView;
    private WebChromeClient chromeClient;
    /**
     * Used only by loadUrl, and only when non-empty; preloadUrl takes its own headers.
     */
    private Map<String, String> extraHeaders;

    /**
     * These helpers register each element of a list in list order, one add call per element.
     */
    private static void addWebViewClients(HybridWebView webView, List<WebViewClient> clients) {
        clients.forEach(webView::addWebViewClient);
    }

    private static void addWebChromeClients(HybridWebView webView, List<WebChromeClient> clients) {
        clients.forEach(webView::addWebChromeClient);
    }

    private static void addWebChromeClientExtensions(
            HybridWebView webView, List<WebChromeClientExtension> clientExtensionList) {
        clientExtensionList.forEach(webView::addWebChromeClientExtension);
    }

    /**
     * Must run on the UI thread; before init it logs and drops the URL without recording it.
     */
    @UiThread
    public void loadUrl(String url) {
        if (webView == null) {
            Logger.e(TAG, "loadUrl webView has not init!");
            return;
        }
        Logger.i(TAG, tagPrefix + " loadUrl");
        // The event hub is told before the load starts, so timing and state listeners see the load
        // begin before any page callbacks.
        if (eventImpl != null) {
            eventImpl.onLoadUrl(webView);
        }
        // An empty header map is treated like null, so the plain loadUrl overload is used.
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
        // Recorded after the call, so reload can reissue this URL if the web view reports no URL
        // of its own.
        currentUrl = url;
    }

    /**
     * Starts a prefetch through the web view extension; unlike loadUrl it neither fires onLoadUrl
     * nor updates currentUrl, and it stops silently when the extension is absent.
     */
    public void preloadUrl(String url, Map<String, String> headers) {
        if (webView == null) {
            Logger.e(TAG, "preload webView has not init!");
            return;
        }
        IHiSurfWebViewExtension extension = webView.getHiSurfWebViewExtension();
        if (extension == null) {
            Logger.w(TAG, tagPrefix + " preload: extension is null");
            return;
        }
        Logger.i(TAG, tagPrefix + " preload: startPrefetching");
        if (headers != null && !headers.isEmpty()) {
            extension.startPrefetching(url, headers);
        } else {
            extension.startPrefetching(url);
        }
    }

    /**
     * Detaches the web view; one taken from a preload entry is only removed from the container,
     * while one created here is also destroyed.
     */
    public void release() {
        if (webView != null) {
            container.removeView(webView);
            if (preloadWebView == null) {
                webView.destroy();
            }
            webView = null;
        }
        // The listener is notified even when no web view existed, so calling release twice reports
        // twice.
        if (stateListener != null) {
            stateListener.onReleaseWebView();
        }
    }

    @UiThread
    public void reload() {
        Logger.i(TAG, tagPrefix + ": reload");
        // Prefers the web view's own reload when it holds a URL; otherwise loadUrl(currentUrl)
        // repeats the full load path, including the onLoadUrl event and extra headers.
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            webView.reload();
        } else if (!TextUtils.isEmpty(currentUrl)) {
            loadUrl(currentUrl);
        } else {
            Logger.w(TAG, tagPrefix + ": url is empty");
        }
    }

    public void setChromeClient(@Nullable WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    public void setExtraHeaders(@Nullable Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public void setTimeoutHandler(@Nullable HybridWebViewTimeoutHandler timeoutHandler) {
        this.timeoutHandler = timeoutHandler;
    }

    /**
     * Pauses or resumes the web view and then tells the state listener; when there is no web view,
     * neither happens.
     */
    public void setWebViewPaused(boolean newWebViewPaused) {
        ExtHwbrHisurfWebView hybridWebView = getWebView();
        if (hybridWebView == null) {
            Logger.i(TAG, "hybridWebView is null when setWebViewPaused");
            return;
        }
        Logger.i(TAG, tagPrefix + " setWebViewPaused: " + newWebViewPaused);
        if (newWebViewPaused) {
            hybridWebView.onPause();
        } else {
            hybridWebView.onResume();
        }
        if (stateListener != null) {
            stateListener.onWebViewPauseChange(newWebViewPaused);
        }
    }

    /**
     * Uses the same boolean-to-int mapping as applyWebSettings, true to 2 and false to 0, so
     * runtime changes match the configured value.
     */
    public void setForceDark(boolean forceDark) {
        if (webView != null) {
            webView.getSettings().setForceDark(forceDark ? 2 : 0);
        }
    }

    public void setStateListener(@Nullable WebViewStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @UiThread
    public void stopLoadingPage() {
        if (webView != null) {
            Logger.i(TAG, tagPrefix + ": stop loading");
            webView.stopLoading();
        }
    }

    /**
     * Returns true only when a back navigation was issued; false means there is no web view or no
     * history to go back to.
     */
    @UiThread
    public boolean goBackIfPossible() {
        WebView hwbrHisurfWebView = getWebView();
        if (hwbrHisurfWebView == null) {
            Logger.i(TAG, "webView is null when checkAndGoBack");
            return false;
        }
        if (!hwbrHisurfWebView.canGoBack()) {
            Logger.d(TAG, "webView can not goBack");
            return false;
        }
        hwbrHisurfWebView.goBack();
        return true;
    }

    /**
     * Same contract as goBackIfPossible, but for forward history.
     */
    @UiThread
    public boolean goForwardIfPossible() {
        WebView hwbrHisurfWebView = getWebView();
        if (hwbrHisurfWebView == null) {
            Logger.i(TAG, "webView is null when checkAndGoForward");
            return false;
        }
        if (!hwbrHisurfWebView.canGoForward()) {
            Logger.d(TAG, "webView can not goForward");
            return false;
        }
        hwbrHisurfWebView.goForward();
        return true;
    }

    @Nullable
    public PreloadWebViewEntry getPreloadWebView() {
        return preloadWebView;
    }

    @Nullable
    public HybridWebView getWebView() {
        return webView;
    }

    /**
     * buildWebView must run first because it sets preloadWebView, which the branch below reads to
     * choose between refreshing a reused web view and calling init on a new one.
     */
    public void init(@NonNull HybridWebViewConfig config,
            @Nullable HybridBrowserPluginHandler handler) {
        webView = buildWebView(config);
        if (preloadWebView != null) {
            // a preloaded web view is already initialized, only its plugins and activity are refreshed
            Optional.ofNullable(this.webView.getPluginManager()).ifPresent(
                    pluginManager -> applyPluginConfig(config, pluginManager));
            this.webView.setActivity(activity);
        } else {
            this.webView.init(activity, config.getPluginEntries(), config.getTrustListChecker(), tagPrefix);
        }
        // The web view fills the container; a preloaded one is added here as well, after its
        // plugins and activity are refreshed.
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // View options go on before clients are wired, so the configured settings extension in
        // applyClientLists runs after the option-based extension values.
        applyViewConfig(webView, config);
        setupWebView(webView, config);

        // The handler, null included, is passed on only when the plugin manager exists and holds a
        // "browser" plugin of the delegate type.
        Optional.ofNullable(webView)
                .map(HwbrHisurfWebView::getPluginManager).ifPresent(plugin -> {
                    registerPluginHandler(handler, plugin);
                });
    }

    /**
     * Clears the external plugins the preloaded web view already had before installing this
     * config's entries and trust list checker.
     */
    private static void applyPluginConfig(HybridWebViewConfig config, PluginManager pluginManager) {
        pluginManager.removeAllExternalPlugins();
        pluginManager.setPluginEntries(config.getPluginEntries());
        pluginManager.setTrustListChecker(config.getTrustListChecker());
    }

    private static void registerPluginHandler(HybridBrowserPluginHandler handler, PluginManager pluginManager) {
        // Any other plugin type or a missing plugin only logs a warning, and the handler is not
        // registered.
        HwbrPlugin plugin = pluginManager.getPlugin("browser");
        if (!(plugin instanceof HybridBrowserPluginDelegate)) {
            Logger.w(TAG, "is not HybridBrowserPluginDelegate.");
            return;
        }
        HybridBrowserPluginDelegate delegate = (HybridBrowserPluginDelegate) plugin;
        delegate.registerHybridBrowserPluginHandler(handler);
    }

    private void setupWebView(
            @NonNull HybridWebView webView, @NonNull HybridWebViewConfig config) {
        // Built-in clients are registered before the lists from the config, so config clients come
        // later in each web view's client list.
        setupEventTracking(webView);
        applyClientLists(webView, config);
    }

    @NonNull
    private HybridWebView buildWebView(@NonNull HybridWebViewConfig context) {
        // Three outcomes: no preload options or no entry from the manager gives a new web view
        // with preloadWebView null; otherwise the entry's web view is reused after its load time
        // is recorded.
        WebViewPreloadOptions preloadContext = context.getPreloadOptions();
        if (preloadContext == null) {
            Logger.i(TAG, "preloadContext is null when buildWebView");
            // Cleared here so a previous init's entry cannot make init or release treat a new web
            // view as preloaded.
            preloadWebView = null;
            return new HybridWebView(activity, false, WEB_VIEW_ID);
        }
        PreloadWebViewEntry preloadWebViewEntry = WebViewPreloadMgr.getInstance().obtainWebView(activity,
                preloadContext.getPackageName(),
                preloadContext.getType());
        preloadWebView = preloadWebViewEntry;
        if (preloadWebViewEntry == null) {
            Logger.i(TAG, "preloadWebView is null when buildWebView");
            return new HybridWebView(activity, false, WEB_VIEW_ID);
        }
        preloadWebViewEntry.recordLoadTime();
        return preloadWebView.getWebView();
    }

    private void applyViewConfig(@NonNull HybridWebView webView, @NonNull HybridWebViewConfig config) {
        applySettingsExtension(webView, config.getWebViewOptions());
        applyWebSettings(webView, config.getWebViewOptions());
        applyMediaPlayer(webView, config.getWebViewOptions());
        applyScrollBars(webView, config);
    }

    private void setupEventTracking(@NonNull HybridWebView webView) {
        // Both setters must have been called before init; if either is missing, no error, loading
        // or first-paint processors are attached and the configured chrome client is not added
        // either.
        if (timeoutHandler == null || stateListener == null) {
            Logger.e(TAG, "timeoutHandler or webViewStateListener is null");
            return;
        }
        eventImpl = new HybridWebViewEventImpl(timeoutHandler);
        // The report reads the current URL lazily through a method reference, so it sees URLs
        // loaded after init.
        HybridWebViewEventReport hybridWebViewEventReport = new HybridWebViewEventReport(
                this::getCurrentUrl, "1",
                HybridWebViewContainer::getReportVersion);
        // The report's timeout callback is queued on the same timeout handler the event hub uses.
        timeoutHandler.addTask(hybridWebViewEventReport::onTimeout);
        eventImpl.registerWebEvent(hybridWebViewEventReport);
        // The report is registered before the state listener, so both receive the events routed
        // through eventImpl.
        eventImpl.registerWebEvent(stateListener);

        addWebClients(webView);
        addLoadingClient(webView);
        addExtensionClient(webView);
        addChromeClient(webView);
    }

    private static String getReportVersion() {
        return "2";
    }

    /**
     * Every call is skipped when the web view has no settings extension or no options were given.
     */
    private void applySettingsExtension(@NonNull HybridWebView webView,
            @Nullable WebViewOptions options) {
        IHiSurfWebSettingsExtension extension = webView.getHiSurfWebSettingsExtension();
        WebViewOptions.ExtensionOptions extensionOptions = Optional.ofNullable(options)
                .map(WebViewOptions::getExtensionOptions).orElse(null);
        if (extension != null && extensionOptions != null) {
            extension.setLongPressShowSelectionEnabled(extensionOptions.isLongPressShowSelection());
            extension.setSavePassword(extensionOptions.isSavePassword());
            extension.setPullToRefreshEnabled(extensionOptions.isPullToRefreshEnabled());
            extension.setForceAcceptCookie(extensionOptions.getForceAcceptCookieValue());
            extension.setForceJavaScriptEnabled(extensionOptions.getForceJavaScriptValue());
            extension.enableTextSelectionPatch(extensionOptions.isTextSelectionPatch());
            // Only a true value calls disableProcessingTextItems; false leaves the extension's
            // current behaviour unchanged.
            if (extensionOptions.isDisableTextItems()) {
                extension.disableProcessingTextItems();
            }
            extension.enableWebViewCache(extensionOptions.isWebViewCacheEnabled());
            extension.enableSyncDrawWhenTileResourceRleased(extensionOptions.isSyncDrawEnabled());
            extension.cacheScreenshots(extensionOptions.isCacheScreenshots());
            extension.setUsageScenario(usageScenario);
            Logger.i(TAG, "setUsageScenario " + usageScenario);
            extension.enableThemeFont(extensionOptions.isThemeFontEnabled());
            extension.setForFeedsPage(extensionOptions.isFeedsPage());
            extension.ignoreFragmentCmpForAddAdditionalHeaders(extensionOptions.isFragmentCmpIgnored());
            extension.setEnableTextDrag(extensionOptions.isTextDragEnabled());
            WebViewOptions.ImageDragOptions imageDragOptions = extensionOptions.getImageDragOptions();
            // Image drag is configured only when ImageDragOptions were set on the builder.
            if (imageDragOptions != null) {
                extension.setEnableImageDrag(imageDragOptions.isEnabled(),
                        imageDragOptions.getText(),
                        imageDragOptions.getImageUrl());
            }
        }
    }

    private void applyMediaPlayer(@NonNull HybridWebView webView,
            @Nullable WebViewOptions options) {
        IHiSurfMediaPlayer mediaPlayer = webView.getHiSurfMediaPlayer();
        // Skipped when the web view has no media player or no options were supplied.
        if (mediaPlayer != null && options != null) {
            mediaPlayer.setAllowMediaPlayUnderCellular(options.getMediaOptions().isAllowMediaPlayUnderCellular());
        }
    }

    private void applyWebSettings(@NonNull HybridWebView webView,
            @Nullable WebViewOptions options) {
        WebSettings settings = webView.getSettings();
        WebViewOptions.SettingsOptions settingsOptions = Optional.ofNullable(options)
                .map(WebViewOptions::getSettingsOptions).orElse(null);
        // When options are null, the web view keeps its own defaults for all of these settings,
        // text zoom included.
        if (settings != null && settingsOptions != null) {
			settings.setJavaScriptEnabled(settingsOptions.isJavaScriptEnabled());
            settings.setDomStorageEnabled(settingsOptions.isDomStorageEnabled());
            settings.setDisplayZoomControls(settingsOptions.isDisplayZoomControls());
            settings.setSupportZoom(settingsOptions.isSupportZoom());
            settings.setBuiltInZoomControls(settingsOptions.isBuiltInZoomControls());
            settings.setUseWideViewPort(settingsOptions.isUseWideViewPort());
            settings.setLoadWithOverviewMode(settingsOptions.isLoadWithOverview());
            settings.setGeolocationEnabled(settingsOptions.isGeolocationEnabled());
            settings.setJavaScriptCanOpenWindowsAutomatically(settingsOptions.isJavaScriptOpenWindows());
            settings.setSupportMultipleWindows(settingsOptions.isSupportMultipleWindows());
            settings.setMixedContentMode(settingsOptions.getMixedContentMode());
            settings.setNeedInitialFocus(settingsOptions.isNeedInitialFocus());
            settings.setAllowFileAccess(settingsOptions.isAllowFileAccess());
            settings.setAllowFileAccessFromFileURLs(settingsOptions.isAllowFileAccessFromUrls());
            settings.setAllowUniversalAccessFromFileURLs(settingsOptions.isAllowUniversalAccess());
            settings.setLoadsImagesAutomatically(settingsOptions.isLoadImagesAutomatically());
            settings.setLayoutAlgorithm(settingsOptions.getLayoutAlgorithm());
            // true becomes 2 and false becomes 0, the same mapping setForceDark uses.
            settings.setForceDark(settingsOptions.isForceDark() ? 2 : 0);
            applyTextZoom(settings, settingsOptions.getFontScale());
        }
    }

    private void applyScrollBars(@NonNull HybridWebView hybridWebView,
            @NonNull HybridWebViewConfig config) {
        // Without options, the web view's scroll bar defaults are left unchanged.
        if (config.getWebViewOptions() == null) {
            return;
        }
        hybridWebView.setHorizontalScrollBarEnabled(config.getWebViewOptions().isHorizontalScrollBarEnabled());
        hybridWebView.setVerticalScrollBarEnabled(config.getWebViewOptions().isVerticalScrollBarEnabled());
    }

    /**
     * Converts a font scale to a whole percentage and clamps it to MIN_TEXT_ZOOM..MAX_TEXT_ZOOM;
     * for example 1.0 gives 100, 1.5 gives 150 clamped to 145, and 0.5 gives 50 raised to 75.
     */
    private void applyTextZoom(@NonNull WebSettings hwbrSettings, float fontScale) {
        // The int cast truncates, so any fraction of a percent is dropped.
        int textZoom = (int) (fontScale * 100.f);
        if (textZoom > MAX_TEXT_ZOOM) {
            textZoom = MAX_TEXT_ZOOM;
        } else if (textZoom < MIN_TEXT_ZOOM) {
            textZoom = MIN_TEXT_ZOOM;
        }
        hwbrSettings.setTextZoom(textZoom);
    }

    /**
     * Reads the field at init time, so a chrome client set after init is never added.
     */
    private void addChromeClient(@NonNull HybridWebView webView) {
        if (chromeClient != null) {
            webView.addWebChromeClient(chromeClient);
        }
    }

    private void addLoadingClient(@NonNull HybridWebView webView) {
        // Each processor is built around the same eventImpl, so their callbacks share the event
        // listeners registered in setupEventTracking.
        webView.addWebViewClient(new WebViewLoadingProcessor(eventImpl).getWebViewClient());
    }

    private void addExtensionClient(@NonNull HybridWebView webView) {
        webView.addWebViewClientExtension(new WebViewFirstPaintProcessor(eventImpl).getClientExtension());
    }

    private void addWebClients(@NonNull HybridWebView webView) {
        // A single error processor supplies both a web view client and a chrome client extension,
        // so errors from either callback family reach the same eventImpl.
        WebViewErrorProcessor errorProcessor = new WebViewErrorProcessor(eventImpl);
        webView.addWebViewClient(errorProcessor.getWebViewClient());
        webView.addWebChromeClientExtension(errorProcessor.getChromeClientExtension());
    }

    /**
     * Each config entry is optional and skipped when null; the override processor is asked for a
     * new client on every init.
     */
    private void applyClientLists(@NonNull HybridWebView webView,
            @NonNull HybridWebViewConfig config) {
        Optional.ofNullable(config.getWebViewClients())
                .ifPresent(clients -> addWebViewClients(webView, clients));
        Optional.ofNullable(config.getWebChromeClients())
                .ifPresent(clients -> addWebChromeClients(webView, clients));
        Optional.ofNullable(config.getWebChromeClientExtensions())
                .ifPresent(clientsEx -> addWebChromeClientExtensions(webView, clientsEx));
        Optional.ofNullable(config.getWebOverrideProcessor())
                .ifPresent(processor -> webView.addWebViewClient(processor.createWebViewClient()));
        Optional.ofNullable(config.getClientExtension()).ifPresent(webView::addWebViewClientExtension);
        // Runs after applySettingsExtension, so anything this settings extension sets is written
        // after the option-based values.
        Optional.ofNullable(config.getSettingsExtension())
                .ifPresent(settings -> settings.apply(webView.getHiSurfWebSettingsExtension()));
    }

    private String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Reached only through ContainerBuilder.build, which copies its current values; builder
     * changes after build do not affect this container.
     */
    private HybridWebViewContainer(ContainerBuilder containerBuilder) {
        container = containerBuilder.container;
        activity = containerBuilder.activity;
        tagPrefix = containerBuilder.tag;
        usageScenario = containerBuilder.usageScenario;
    }

    /**
     * ContainerBuilder
     *
     */
    public static final class ContainerBuilder {
        /**
         * Required builder arguments; tag and usage scenario are optional and default to null and
         * 0.
         */
        private final ViewGroup container;

        private final Activity activity;

        @Nullable
        private String tag;

        private int usageScenario;

        /**
         * constructor
         *
         * @param container container
         * @param activity  activity
         */
        public ContainerBuilder(@NonNull ViewGroup container, @NonNull Activity activity) {
            this.container = container;
            this.activity = activity;
        }

        /**
         * build HybridWebViewContainer
         *
         * @return HybridWebViewContainer
         */
        public HybridWebViewContainer build() {
            // Each call creates a separate container from the builder's current values.
            return new HybridWebViewContainer(this);
        }

        /**
         * set tag
         *
         * @param tag tag
         * @return ContainerBuilder
         */
        public ContainerBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * set usage scenario
         *
         * @param usageScenario usage scenario
         * @return ContainerBuilder
         */
        public ContainerBuilder setUsageScenario(int usageScenario) {
            this.usageScenario = usageScenario;
            return this;
        }
    }
}
