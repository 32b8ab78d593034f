/*
 * Builds and owns one HybridWebView inside a container view, configures its settings, and wires
 * engine callbacks into one event hub, a HybridWebViewEventImpl, that fans them out to registered
 * listeners, one of which drives the loading and error page view model. The constructor adds a
 * timeout task, registers that listener and makes the hub the SSL delegate of the chrome
 * extension. Plugin entries, trust checker, override client, cache and tile flags are read only
 * when initWebView runs, so they must be set before the first loadUrl or preload.
 */
package com.huawei.feedskit.hybrid;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

import java.util.List;
import java.util.Map;

import jsbridge.PluginEntry;

/**
 * Facade 模式。用于创建一个网页视图。同时处理 WebView 各种状态的显示和隐藏。
 */
public class HybridWebContent {

    /**
     * Passed to the view at init and prefixed to log lines; changing it later affects new views
     * and later logs only.
     */
    @Nullable
    private String tag;

    private static final String TAG = "HybridWebContent";

    /**
     * 网页缩放最小为 75 %
     */
    public static final int FONT_PERCENT_START = 75;

    /**
     * 网页缩放最大为 145 %
     */
    public static final int FONT_PERCENT_END = 145;

    /**
     * Host that initWebView and addWebView add the view to, and that releaseWebView and
     * removeWebView detach it from.
     */
    @NonNull
    private final ViewGroup webViewContainer;

    /**
     * 开关 WebView 暗黑主题, 默认为亮色
     */
    private boolean isWebViewShowDarkMode = false;

    /**
     * 开关 WebView 内部缓存, 默认为 false
     */
    private boolean enableWebViewCache = false;

    /**
     * 开关 WebView 内部优化对 tile 的绘制, 默认为 false
     */
    private boolean enableSyncDrawWhenTileResourceReleased = false;

    /**
     * WebView 共享进程 Id.
     */
    private static final int SHARED_PROCESS_MAGIC_ID = 11119102;

    /**
     * webview 所在的上下文
     */
    @NonNull
    private final Activity activity;

    /**
     * Handed to HybridWebView.init, so it is only read when initWebView runs.
     */
    @Nullable
    private TrustListChecker whiteListChecker;

    /**
     * 一系列与 webview 相关的事件回调, 便于在 activity 或 fragment 中实现具体内容
     */
    @NonNull
    private final HybridWebViewEventImpl webViewEventHandler;

    /**
     * 监听 {@link WebChromeClient} 的 ssl 错误事件并负责错误页面的展示
     */
    @NonNull
    private final HybridWebChromeClientExtension chromeClientExtension;

    /**
     * 与内部交互以展示不同页面
     */
    @NonNull
    private final LoadingAndErrorPageViewModel errorPageViewModel;

    /**
     * Caller's extra client; added when a view is created, after the error page client and before
     * the page change client, and skipped when null.
     */
    @Nullable
    private WebViewClient webOverrideClient;

    /**
     * Current view; null before the first initWebView or addWebView and after releaseWebView or
     * removeWebView, in which case loadUrl and preload create a new one.
     */
    @Nullable
    private HybridWebView webView;

    /**
     * Last URL given to loadUrl, kept so reload can start over when the view has no URL of its
     * own.
     */
    @Nullable
    private String url;

    /**
     * Passed to HybridWebView.init; only read at view creation.
     */
    @Nullable
    private List<PluginEntry> pluginEntries;

    /**
     * Headers for loadUrl; null or empty selects the one-argument loadUrl.
     */
    @Nullable
    private Map<String, String> requestHeader;

    /**
     * Scenario value from the Builder, 0 unless set there, passed to the settings extension at
     * view creation.
     */
    private int usageScenarioType;

    /**
     * 构造函数, 传入所需的对象
     *
     * @param builder Builder
     */
    public HybridWebContent(Builder builder) {
        this.webViewContainer = builder.webViewContainer;
        this.activity = builder.activity;
        this.errorPageViewModel = builder.errorPageViewModel;
        this.tag = builder.tag;
        this.usageScenarioType = builder.usageScenarioType;
        // The view model also serves as the error page handler that the chrome extension calls
        // when no SSL delegate is set.
        this.chromeClientExtension = new HybridWebChromeClientExtension(builder.errorPageViewModel);
        HybridWebViewTimeoutHandler timeoutHandler = builder.timeoutHandler;
        // Added before the hub is built; whenever the timeout handler runs its tasks, the loading
        // page is hidden.
        timeoutHandler.addTask(() -> errorPageViewModel.hideLoadingPage(false, false));
        this.webViewEventHandler = new HybridWebViewEventImpl(timeoutHandler);
        // This listener is the first in the hub's list, so it is notified before listeners added
        // later through registerWebEvent.
        webViewEventHandler.registerWebEvent(new HybridWebViewLoadingAndErrorHandler(errorPageViewModel));

        // Makes the hub the SSL delegate, so by default SSL errors go to the hub's listeners and
        // the extension's own error page path is skipped; passing null later restores that path.
        setHybridSslErrorHandler(webViewEventHandler);
    }

    private void addErrorPageHandler(@NonNull HybridWebView newHybridWebView) {
        // Every processor wraps the same hub, so callbacks from all clients end up in one listener
        // list.
        newHybridWebView.addWebViewClient(
                new WebErrorProcessor(webViewEventHandler).createWebViewClient());
    }

    private void addNonEmptyPaintHandler(@NonNull HybridWebView newHybridWebView) {
        newHybridWebView.addWebViewClientExtension(
                new WebFirstNonPaintProcessor(webViewEventHandler).createWebViewClientExtension());
    }

    private void addRenderProcessGoneHandler(@NonNull HybridWebView newHybridWebView) {
        WebRenderProcessGoneProcessor rendererProcessGoneProcessor
                = new WebRenderProcessGoneProcessor(webViewEventHandler);
        newHybridWebView.addWebViewClient(rendererProcessGoneProcessor.createWebClient());
    }

    private void addWebOverrideHandler(@NonNull HybridWebView newHybridWebView) {
        if (webOverrideClient != null) {
            newHybridWebView.addWebViewClient(webOverrideClient);
        }
    }

    private void addWebPageChangeHandler(@NonNull HybridWebView newHybridWebView) {
        newHybridWebView.addWebViewClient(
                new WebPageChangeProcessor(webViewEventHandler).createWebClient());
    }

    /**
     * Adds the clients in a fixed order: error page, the caller's override client when present,
     * page change, first paint, render process gone.
     */
    private void addWebViewHandlers(@NonNull HybridWebView newHybridWebView) {
        addErrorPageHandler(newHybridWebView);
        addWebOverrideHandler(newHybridWebView);
        addWebPageChangeHandler(newHybridWebView);
        addNonEmptyPaintHandler(newHybridWebView);
        addRenderProcessGoneHandler(newHybridWebView);
    }

    /**
     * 更改默认网页 WebView 设置
     *
     * @param webView HybridWebView
     */
    private void initWebSettings(@NonNull HybridWebView webView) {
        WebSettings settings = webView.getSettings();
        // A null settings object skips all configuration here, including text zoom and dark mode.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // 禁止 WebView 显示缩放 UI
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // 设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setGeolocationEnabled(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // support https and http
        settings.setMixedContentMode(2);
        settings.setNeedInitialFocus(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The dark flag selects engine value 2, otherwise 0; setWebViewShowDarkMode applies the
        // same mapping to a live view.
        settings.setForceDark(isWebViewShowDarkMode ? 2 : 0);
        changeFontSize(settings);
    }

    /**
     * Adopts an existing view: it is first removed from any current parent, since Android refuses
     * to add a view that already has one, then becomes the current view. Unlike initWebView it
     * applies no settings, clients or chrome extension.
     */
    public void addWebView(@NonNull HybridWebView hybridWebView) {
        ViewParent parent = hybridWebView.getParent();
        if (parent instanceof ViewGroup) {
            Logger.e(TAG, "addWebView, hybridWebView not null");
            ((ViewGroup) parent).removeView(hybridWebView);
        }

        webViewContainer.addView(hybridWebView);
        webView = hybridWebView;
    }

    /**
     * change Font size
     *
     * @param currentSetting setting
     */
    public void changeFontSize(@NonNull WebSettings currentSetting) {
        // A missing stored scale counts as 1.0. The factor becomes a percent by truncation and is
        // clamped to 75..145: 1.2 gives 120 unchanged, 1.6 gives 160 and then 145, 0.5 gives 50
        // and then 75.
        float fontSize = NewsFeedPreferenceManager.getInstance().getFontScaleFactor(1.0f);
        int percent = (int) (fontSize * 100);
        if (percent > FONT_PERCENT_END) {
            percent = FONT_PERCENT_END;
        } else if (percent < FONT_PERCENT_START) {
            percent = FONT_PERCENT_START;
        }
        currentSetting.setTextZoom(percent);
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public HybridWebView getWebView() {
        return webView;
    }

    @NonNull
    public HybridWebView initWebView() {
        // init receives the activity, plugin entries, trust checker and tag, so their setters must
        // run before this call.
        HybridWebView view = new HybridWebView(activity, false, SHARED_PROCESS_MAGIC_ID);
        view.init(activity, pluginEntries, whiteListChecker, tag);
        webViewContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        IHiSurfWebSettingsExtension webSettingExtension = view.getHiSurfWebSettingsExtension();
        // Without the engine extension, the cache, tile, scenario and other engine flags are
        // skipped with no log.
        if (webSettingExtension != null) {
            webSettingExtension.setPullToRefreshEnabled(false);
            webSettingExtension.enableWebViewCache(false);
            webSettingExtension.setForceAcceptCookie(1);
            webSettingExtension.setForceJavaScriptEnabled(1);
            webSettingExtension.enableTextSelectionPatch(false);
            webSettingExtension.disableProcessingTextItems();
            // This later call replaces the earlier false, so the enableWebViewCache field decides
            // the final value.
            webSettingExtension.enableWebViewCache(enableWebViewCache);
            webSettingExtension.enableSyncDrawWhenTileResourceRleased(
                    enableSyncDrawWhenTileResourceReleased);
            webSettingExtension.cacheScreenshots(false);
            webSettingExtension.setUsageScenario(usageScenarioType);
            Logger.i(TAG, "setUsageScenario " + usageScenarioType);

            webSettingExtension.enableThemeFont(true);
        }

        // The same chrome extension is shared by every view this object creates, so each keeps the
        // current SSL delegate.
        view.setWebChromeClientExtension(chromeClientExtension);

        initWebSettings(view);
        addWebViewHandlers(view);
        // The view is already in the container from the addView above, but becomes the current
        // view only after settings and clients are in place.
        webView = view;
        return webView;
    }

    /**
     * 加载 url 到 WebView
     *
     * @param url url
     */
    @UiThread
    public void loadUrl(String url) {
        // Creates a view on first use; the second check logs and stops if creation left no view.
        if (webView == null) {
            initWebView();
            if (webView == null) {
                Logger.e(TAG, "loadUrl, webView is null");
                return;
            }
        }
        // Show the loading page, allow the error page to be removed and hide any previous one, so
        // a retry after a failure starts from the loading state.
        errorPageViewModel.showLoadingPage();
        errorPageViewModel.setErrorPageRemovable(true);
        errorPageViewModel.hideErrorPage();
        Logger.i(TAG, tag + " loadUrl");
        if (requestHeader == null || requestHeader.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, requestHeader);
        }
        // The hub is told after the load is issued; it forwards to its listeners and then to its
        // timer superclass.
        webViewEventHandler.onLoadUrl(webView);
        // Recorded only after a load is issued, so an early return keeps the previous URL for
        // reload.
        this.url = url;
    }

    /**
     * webview preload
     *
     * @param url url to be preloaded
     * @param requestHeader request headers, may be null or empty
     */
    public void preload(String url, Map<String, String> requestHeader) {
        // Prefetches through the engine instead of loading: no loading page, no hub notification,
        // and url is not recorded.
        if (webView == null) {
            initWebView();
            if (webView == null) {
                Logger.e(TAG, tag + " preload: webView is null");
                return;
            }
        }
        IHiSurfWebViewExtension webViewExtension = webView.getHiSurfWebViewExtension();
        // Without the engine extension nothing is prefetched.
        if (webViewExtension == null) {
            Logger.w(TAG, tag + " preload: extension is null");
            return;
        }
        Logger.i(TAG, tag + " preload: startPrefetching");
        // Uses the header argument, not the requestHeader field.
        if (requestHeader == null || requestHeader.isEmpty()) {
            webViewExtension.startPrefetching(url);
        } else {
            webViewExtension.startPrefetching(url, requestHeader);
        }
    }

    /**
     * 为 WebView 注册触发事件
     *
     * @param webViewEvent 触发事件
     */
    public void registerWebEvent(@NonNull HybridWebViewEvent webViewEvent) {
        // The hub ignores a listener that is already registered.
        webViewEventHandler.registerWebEvent(webViewEvent);
    }

    /**
     * release WebView in view tree
     */
    public void releaseWebView() {
        // Full teardown: detach, remove clients and extensions, then destroy; the hub and chrome
        // extension remain, so a later loadUrl builds a new view wired to the same listeners.
        if (webView != null) {
            webViewContainer.removeView(webView);
            webView.removeClientsAndExtensions();
            webView.destroy();
            webView = null;
        }
    }

    @UiThread
    public void reload() {
        Logger.i(TAG, tag + ": reload");
        // Reloads the engine's current page when it has one; otherwise replays loadUrl with the
        // stored URL, which creates a view if needed and shows the loading page.
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            webView.reload();
        } else if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else {
            Logger.w(TAG, tag + ": url is empty");
        }
    }

    /**
     * Pauses and detaches without destroying the view or removing its clients, so whoever still
     * holds it can attach it again with addWebView.
     */
    public void removeWebView() {
        if (webView != null) {
            webView.onPause();
            webViewContainer.removeView(webView);
            webView = null;
        }
    }

    /**
     * 设置开启 tile 优化
     *
     * @param flag true 为开启
     */
    public void setEnableSyncDrawWhenTileResourceReleased(boolean flag) {
        // Read only in initWebView; it has no effect on a view that already exists.
        this.enableSyncDrawWhenTileResourceReleased = flag;
    }

    /**
     * 设置开启 WebView 缓存的开关
     *
     * @param enableCache true 为开启缓存
     */
    public void setEnableWebViewCache(boolean enableCache) {
        // Read only in initWebView, where it decides the engine cache flag; an existing view keeps
        // its value.
        this.enableWebViewCache = enableCache;
    }

    /**
     * 设置 WebView 与 Ssl 错误 页面有关的回调事件
     *
     * @param webViewEvent 触发事件
     */
    public void setHybridSslErrorHandler(@Nullable HybridWebViewEvent webViewEvent) {
        // Replaces the delegate set by the constructor; null sends SSL errors to the error page
        // instead.
        this.chromeClientExtension.setHybridSslErrorHandler(webViewEvent);
    }

    public void setPluginEntries(@Nullable List<PluginEntry> pluginEntries) {
        this.pluginEntries = pluginEntries;
    }

    public void setRequestHeader(@Nullable Map<String, String> headers) {
        requestHeader = headers;
    }

    public void setTagForWebView(String tag) {
        this.tag = tag;
    }

    public void setWebOverrideClient(@Nullable WebViewClient webViewClient) {
        // Must be set before the view is created, since it is only added in addWebViewHandlers.
        this.webOverrideClient = webViewClient;
    }

    public void setWebViewShowDarkMode(boolean enableDark) {
        this.isWebViewShowDarkMode = enableDark;
        WebView hybridWebView = this.webView;
        if (hybridWebView != null) {
            // Applied at once to a live view, and stored for views created later.
            hybridWebView.getSettings().setForceDark(isWebViewShowDarkMode ? 2 : 0);
        }
    }

    public void setWhiteListChecker(@Nullable TrustListChecker checker) {
        this.whiteListChecker = checker;
    }

    @UiThread
    public void stopLoading() {
        // Does nothing when no view exists.
        if (webView != null) {
            Logger.i(TAG, tag + ": stop loading");
            webView.stopLoading();
        }
    }

    /**
     * Hybrid web content builder
     */
    public static final class Builder {
        /**
         * Holds the four required collaborators plus an optional tag and scenario value.
         */
        private final Activity activity;

        private final ViewGroup webViewContainer;

        private final LoadingAndErrorPageViewModel errorPageViewModel;

        @NonNull
        private final HybridWebViewTimeoutHandler timeoutHandler;

        @Nullable
        private String tag;

        private int usageScenarioType;

        /**
         * Hybrid web content builder
         *
         * @param webViewContainer  hosted web view
         * @param activity          activity
         * @param errorPageViewModel errorPageViewModel
         * @param timeoutHandler    HybridWebViewTimeoutHandler
         */
        public Builder(@NonNull ViewGroup webViewContainer, @NonNull Activity activity,
                       @NonNull LoadingAndErrorPageViewModel errorPageViewModel,
                       @NonNull HybridWebViewTimeoutHandler timeoutHandler) {
            this.webViewContainer = webViewContainer;
            this.activity = activity;
            this.errorPageViewModel = errorPageViewModel;
            this.timeoutHandler = timeoutHandler;
        }

        /**
         * Each build makes a new content object, and each one adds another task to the timeout
         * handler it was given.
         */
        public HybridWebContent build() {
            return new HybridWebContent(this);
        }

        /**
         * set tag
         *
         * @param tag tag of hybrid webview
         * @return Builder
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * set usage scenario of WebView.
         *
         * @param usageScenarioValue value of WebView Usage scenario.
         * @return Builder
         */
        public Builder setWebviewUsageScenario(int usageScenarioValue) {
            this.usageScenarioType = usageScenarioValue;
            return this;
        }
    }
}
