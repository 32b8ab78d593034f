/*
 * Hosts the search results page in a hybrid web view and passes taps on news items to the current
 * browser tab. Data binding drives it: setLayoutBinding turns a virtual URL into a real one, then
 * either reuses the web view cached on the current tab under that virtual URL or builds a new one
 * through createWebView. It then either loads the page or marks the result as showable.
 * createWebView stores the MainViewModel that the pause, jump and cache-pruning paths later read,
 * and it wires the JS bridge, plugin delegate and web view client in a fixed order. Back presses
 * go first to the page's feedsDetail plugin, with native goBack as the fallback, and onDestroy
 * releases the web content and the news feed bridge objects.
 */
package com.huawei.browser.search.hwsearchweb;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.h5page.WebOverrideProcessor;
import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.WebUiJsSdkCfgUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.externalnav.ExternalNavigationHandler;
import com.huawei.feedskit.externalnav.ExternalNavigationJumpModel;
import com.huawei.feedskit.hwbrplugin.agd.AgdPlugin;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedV2JsImpl;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.plugins.FeedsDetailPlugin;
import com.huawei.feedskit.plugins.FeedsKitPluginManager;
import com.huawei.feedskit.webview.ExWebView;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ScreenshotCallback;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import urlparser.UrlHelper;

import jsbridge.PluginEntry;

/**
 * Native Hybrid Search Web Layout
 * 本地融合Feeds页面.
 */
public class HwSearchHybridLayout extends HybridLayout {
    private static final String TAG = "HwSearchHybridLayout";

    /**
     * Delay in milliseconds handed to the base layout before it shows its error page; it is set on
     * each new web view in createWebView.
     */
    private static final int SHOW_ERROR_PAGE_DELAY_MS = 500;

    /**
     * Loading timeout in milliseconds (5 seconds) handed to the base layout for each new web view.
     */
    private static final int LOADING_TIMEOUT_MS = 5_000;

    /**
     * Built by initCallback during createWebView and given to HwSearchWebViewClient; it forwards
     * each jump to jumpToNewsFeed.
     */
    @Nullable
    private HwSearchHybridCallback callback;

    /**
     * Created once per layout by initNewsFeedInteract and kept until onDestroy; the JS bridge and
     * the feedsDetail plugin delegate both use it.
     */
    @Nullable
    private NewsFeedInteract newsFeedInteract;

    /**
     * Created lazily in registerJsImpl and cleared in onDestroy after it is unregistered from the
     * current web view.
     */
    @Nullable
    private NewsFeedV2JsImpl newsFeedV2JsImpl;

    /**
     * Null until createWebView runs; every method that reads it returns early with a warning while
     * it is null.
     */
    @Nullable
    private MainViewModel mainViewModel;

    public HwSearchHybridLayout(@NonNull Context context) {
        super(context);
    }

    public HwSearchHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSearchHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs
        , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Opens the tapped item in the current tab by loading the detail URL that UrlUtils builds from
     * the NewsFeedInfo; nothing happens if there is no view model or tab yet.
     */
    private void jumpToNewsFeed(NewsFeedInfo newsFeedInfo) {
        if (mainViewModel == null) {
            Logger.w(TAG, "onJump mainViewModel is null!");
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.w(TAG, "onJump current tab is null!");
            return;
        }
        Logger.i(TAG, "onJump: " + newsFeedInfo.getUuid());
        currentTab.loadUrl(UrlUtils.getFakeNewsFeedDetailUrl(newsFeedInfo));
    }

    /**
     * Attaches the news feed JS interface to the web view only when NewsFeedAdV2Util reports the
     * page URL safe, though the impl object is still created and given the activity either way. It
     * needs newsFeedInteract, so initNewsFeedInteract must run first.
     */
    private void registerJsImpl(HybridWebView hybridWebView, String url) {
        if (newsFeedInteract == null) {
            Logger.w(TAG, "registerJsImpl, newsFeedInteract is null.");
            return;
        }
        Activity activity = getActivity();
        if (newsFeedV2JsImpl == null) {
            newsFeedV2JsImpl = new NewsFeedV2JsImpl(newsFeedInteract);
        }
        newsFeedV2JsImpl.setActivity(activity);
        boolean isSafe = NewsFeedAdV2Util.isUrlSafe(url);
        Logger.i(TAG, "registerJsImpl, url is safe ? " + isSafe);
        if (isSafe) {
            newsFeedV2JsImpl.registerJavascriptInterface(hybridWebView);
        }
    }

    /**
     * Prunes the tab's web view cache so that it holds only URLs still present in the tab's
     * back/forward history, which drops cached search web views once their history entries are
     * gone.
     */
    private void removeInvalidNode() {
        if (mainViewModel == null) {
            Logger.w(TAG, "removeInvalidNode, mainViewModel is null.");
            return;
        }
        Tab tab = mainViewModel.getTabManager().getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "removeInvalidNode, cur tab is null.");
            return;
        }
        WebBackForwardList webBackForwardList = tab.getWebViewWrapper().copyBackForwardList();
        if (webBackForwardList == null) {
            Logger.w(TAG, "removeInvalidNode, webBackForwardList is null.");
            return;
        }
        Logger.i(TAG, "removeInvalidNode");
        // Collecting the history URLs into a set makes each cache check a constant-time lookup and
        // collapses duplicate entries.
        Set<String> itemUrl = new HashSet<>();
        int size = webBackForwardList.getSize();
        for (int i = 0; i < size; i++) {
            itemUrl.add(webBackForwardList.getItemAtIndex(i).getUrl());
        }

        // Example: history [a, b] and cache [a, c] leaves only a in the cache.
        for (String url : tab.webViewCache.getCachedUrls()) {
            if (!itemUrl.contains(url)) {
                tab.webViewCache.removeCache(url);
            }
        }
    }

    /**
     * Set up an ExWebView listener to provide data.
     * 配置webview回调
     *
     * @param webView 实现类回调，连接了ExWebView，作为数据的加载入口，不可为空
     */
    private void setupWebViewClient(@NonNull ExWebView webView) {
        // An external navigation handler is built only when the container records gestures;
        // otherwise null is passed to HwSearchWebViewClient.
        ViewGroup viewGroup = getWebContainer();
        ExternalNavigationHandler externalNavigationHandler = null;
        if (viewGroup instanceof GestureDetectContainer) {
            ExternalNavigationJumpModel externalNavigationJumpModel;
            externalNavigationJumpModel = new ExternalNavigationJumpModel(1);
            externalNavigationHandler = new ExternalNavigationHandler(getActivity(),
                ((GestureDetectContainer) viewGroup).getGestureRecorder(),
                FastAppInfo.SceneType.NEWS_FEED_EXTERNAL_DETAIL, externalNavigationJumpModel,
                null);
        }
        // Reads callback and mainViewModel, so createWebView must set both before it calls this
        // method.
        HwSearchWebViewClient hwSearchWebViewClient = new HwSearchWebViewClient(callback,
            externalNavigationHandler, mainViewModel);
        webView.addWebViewClient(hwSearchWebViewClient.create());
    }

    /**
     * Stores the new web view on the current tab, keyed by the virtual URL that
     * getWebViewFromCache later looks up; it is skipped when there is no current tab.
     */
    private static void addWebViewMemCache(@NonNull String virtualUrl
        , @NonNull MainViewModel mainViewModel, @NonNull HybridWebView hybridWebView) {
        Tab tab = mainViewModel.getTabManager().getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "addWebViewMemCache, current tab is null");
            return;
        }
        Logger.i(TAG, "addWebViewMemCache.");
        tab.webViewCache.addCache(virtualUrl, hybridWebView);
    }

    /**
     * 设置newsFeed插件代理
     */
    private void setupPluginDelegate() {
        // Each step may be absent: with no web view or no plugin manager, the delegate is simply
        // not set.
        HwbrHisurfWebView hwbrHisurfWebView = getWebView();
        Optional.ofNullable(hwbrHisurfWebView)
            .map(HwbrHisurfWebView::getPluginManager)
            .ifPresent(pluginManager -> setDetailPluginDelegate(pluginManager));
    }

    /**
     * Returns the web view cached on the current tab for this virtual URL, or null when there is
     * no current tab or no matching entry.
     */
    @Nullable
    private static HybridWebView getWebViewFromCache(@Nullable String virtualUrl
        , @NonNull MainViewModel mainViewModel) {
        Tab tab = mainViewModel.getTabManager().getCurrentTab();
        if (tab == null) {
            return null;
        }
        return tab.webViewCache.get(virtualUrl);
    }

    /**
     * This binding adapter only pauses: false pauses the web view, while true leaves it as it is,
     * since resuming is done by setLayoutBinding and resumeHwSearch.
     */
    @BindingAdapter("isHwSearchViewVisible")
    public static void setHwSearchHybridLayoutPaused(HwSearchHybridLayout hwSearchHybridLayout
        , @Nullable Boolean isShowing) {
        if (isShowing == null) {
            Logger.w(TAG, "setHwSearchHybridLayoutPaused, invalid param.");
            return;
        }
        if (!isShowing) {
            hwSearchHybridLayout.setWebViewPaused(true);
        }
    }

    /**
     * Pauses or resumes the web view only while the page mode manager reports search mode, so
     * calls made outside search mode are ignored.
     */
    private void setHwSearchPausedIfNeed(boolean isPaused) {
        if (mainViewModel == null) {
            Logger.w(TAG, "setHwSearchPaused, mainViewModel is null.");
            return;
        }
        if (!mainViewModel.getPageModeManager().isSearchMode()) {
            return;
        }
        Logger.w(TAG, "setHwSearchPaused " + isPaused);
        setWebViewPaused(isPaused);
    }

    /**
     * 将真实url加载到Hybrid中进行展示.
     *
     * @param hwSearchHybridLayout HybridLayout实例，不可为空
     * @param virtualUrl 虚拟url，从中解析出真实url
     * @param mainViewModel MainViewModel
     */
    @BindingAdapter(requireAll = false, value = {"virtualUrl", "mainViewModel"})
    public static void setLayoutBinding(HwSearchHybridLayout hwSearchHybridLayout
        , @Nullable String virtualUrl, @Nullable MainViewModel mainViewModel) {
        // With no view model nothing is shown or flagged, because canShowHwSearchResult lives on
        // it.
        if (mainViewModel == null) {
            Logger.i(TAG, "setLayoutBinding mainviewModel is null ");
            return;
        }
        // For a missing or unusable URL the result is still marked showable, so the UI is not left
        // waiting for a load.
        if (virtualUrl == null) {
            Logger.i(TAG, "setLayoutBinding virtualUrl is null or not http");
            mainViewModel.canShowHwSearchResult.setValue(true);
            return;
        }
        String realUrl = UrlHelper.getRealUrl(virtualUrl);
        if (realUrl == null || StringUtils.isEmpty(realUrl) || !UrlUtils.isWebPageUrl(realUrl)) {
            Logger.w(TAG, "showHwSearchResultPage, realUrl is invalid.");
            mainViewModel.canShowHwSearchResult.setValue(true);
            return;
        }
        // Pruning first keeps the cache lookup below from returning a web view whose history entry
        // is already gone.
        hwSearchHybridLayout.removeInvalidNode();
        boolean needLoadUrl;
        HybridWebView cacheWebView = getWebViewFromCache(virtualUrl, mainViewModel);
        // There are three cases: a cached view that differs from the one shown replaces it; a
        // cached view that is already shown stays; and with no cache entry the shown view is
        // removed so that a fresh one is built below.
        if (cacheWebView != null) {
            if (cacheWebView != hwSearchHybridLayout.getWebView()) {
                hwSearchHybridLayout.removeWebView();
                hwSearchHybridLayout.addWebView(cacheWebView);
            }
        } else if (hwSearchHybridLayout.getWebView() != null) {
            hwSearchHybridLayout.removeWebView();
        }

        // After the swap, a null web view means nothing was cached, so a new one is created,
        // cached under the virtual URL and marked to load the real URL.
        HybridWebView existWebView = hwSearchHybridLayout.getWebView();
        if (existWebView == null) {
            HybridWebView hybridWebView = hwSearchHybridLayout.createWebView(mainViewModel,
                realUrl);
            addWebViewMemCache(virtualUrl, mainViewModel, hybridWebView);
            needLoadUrl = true;
        } else {
            // A reused page keeps its content, so it is not reloaded; only its image setting is
            // brought back in line with the smart image manager.
            WebSettings webSettings = hwSearchHybridLayout.getWebView().getSettings();
            if (webSettings == null) {
                return;
            }
            needLoadUrl = false;
            // 保证取值一致
            if (webSettings.getLoadsImagesAutomatically() ==
                SmartImageLoadingManager.instance().isNoLoadImage()) {
                // Automatic image loading must equal the opposite of no-load-image, and the check
                // above is true only when they are out of step; for example, no-load-image true
                // with automatic loading true sets automatic loading to false.
                webSettings.setLoadsImagesAutomatically(
                    !SmartImageLoadingManager.instance().isNoLoadImage());
            }
        }
        // Runs on both paths, so a web view that was paused while the view was hidden resumes once
        // it is bound again.
        hwSearchHybridLayout.setWebViewPaused(false);
        // A fresh load returns without setting canShowHwSearchResult, unlike the reuse path below.
        if (needLoadUrl) {
            hwSearchHybridLayout.getWebContent().loadUrl(realUrl);
            return;
        }
        mainViewModel.canShowHwSearchResult.setValue(true);
    }

    /**
     * The lambda captures this layout, so each jump goes through this instance's mainViewModel and
     * current tab.
     */
    private void initCallback() {
        callback = newsFeedInfo -> {
            jumpToNewsFeed(newsFeedInfo);
        };
    }

    /**
     * Only the first call builds the interact; later calls keep the existing one, whose delegate
     * was built with the first web view.
     */
    private void initNewsFeedInteract(HybridWebView hybridWebView, MainViewModel mainViewModel) {
        if (newsFeedInteract != null) {
            return;
        }
        HwSearchNewsFeedDelegate delegate =
            new HwSearchNewsFeedDelegate(hybridWebView, mainViewModel, this);
        Activity activity = getActivity();
        newsFeedInteract = new NewsFeedInteract(delegate, activity);
    }

    @NonNull
    private HybridWebView createWebView(@NonNull MainViewModel mainViewModel, String url) {
        // The view model is stored first so that the callback, web view client and cache paths
        // wired below can use it.
        this.mainViewModel = mainViewModel;
        // Turns off the base layout's own web view cache; setLayoutBinding caches web views on the
        // tab's webViewCache instead.
        setEnableWebViewCache(false);
        setTagForWebView(TAG);
        setEnableSyncDrawWhenTileResourceReleased(false);
        // The AGD download plugin is added under the name agdDownload to the search page plugins
        // before the web view is initialised with them.
        List<PluginEntry> plugins = BrowserPluginsManager.getInstance().getHwSearchPagePluginEntries();
        AgdPlugin agdPlugin = new AgdPlugin();
        plugins.add(new PluginEntry("agdDownload", agdPlugin));
        HybridWebView hybridWebView = initWebView(plugins, getWhiteList(),
            WebOverrideProcessor.createWebViewClient());
        // Loading-view and error-page behaviour is configured after initWebView and before
        // setLayoutBinding loads any URL.
        setHideLoadingViewByFCP(true);
        setHideLoadingViewCheckJs(true);
        setHideLoadingViewNeedDelay(true);
        setShowErrorPageDelayMs(SHOW_ERROR_PAGE_DELAY_MS);
        setLoadingTimeOutMs(LOADING_TIMEOUT_MS);
        enablePrintConsoleMessage();
        // Settings may be null; mixed content mode and image loading are applied only when they
        // are present.
        WebSettings webSettings = hybridWebView.getSettings();
        if (webSettings != null) {
            webSettings.setMixedContentMode(
                FeedsChannelConfigManager.getInstance().getH5ChMixedContentType());
            boolean isNoLoadImage = SmartImageLoadingManager.instance().isNoLoadImage();
            webSettings.setLoadsImagesAutomatically(!isNoLoadImage);
        }

        IHiSurfMediaPlayer iHiSurfMediaPlayer = hybridWebView.getHiSurfMediaPlayer();
        if (iHiSurfMediaPlayer != null) {
            iHiSurfMediaPlayer.setAllowMediaPlayUnderCellular(true);
        }

        IHiSurfWebSettingsExtension hiSurfWebSettingsExtension =
            hybridWebView.getHiSurfWebSettingsExtension();
        if (hiSurfWebSettingsExtension != null) {
            hiSurfWebSettingsExtension.cacheScreenshots(true);
            hiSurfWebSettingsExtension.enableTouchEventInterceptor(true);
            hiSurfWebSettingsExtension.enableWebViewCache(true);
        }
        // Order matters: callback and newsFeedInteract must exist before the web view client and
        // JS bridge that use them, and the plugin delegate passes newsFeedInteract on.
        initCallback();
        initNewsFeedInteract(hybridWebView, mainViewModel);
        setupWebViewClient(hybridWebView);
        registerJsImpl(hybridWebView, url);
        setupPluginDelegate();
        return hybridWebView;
    }

    /**
     * Public pause and resume entry points that take effect only in search mode.
     */
    public void pauseHwSearch() {
        setHwSearchPausedIfNeed(true);
    }

    public void resumeHwSearch() {
        setHwSearchPausedIfNeed(false);
    }

    /**
     * Hands the feedsDetail plugin, together with newsFeedInteract, to FeedsKitPluginManager.
     */
    private void setDetailPluginDelegate(PluginManager pluginManager) {
        FeedsKitPluginManager.getInstance()
            .setDetailPluginDelegate(pluginManager.getPlugin("feedsDetail")
                , newsFeedInteract);
    }

    private static void goBackOnView(HybridWebView hybridWebView) {
        if (hybridWebView != null) {
            hybridWebView.goBack();
        }
    }

    /**
     * Runs when the feedsDetail plugin's back promise completes, which is why the fallback goBack
     * is posted to the UI thread rather than called directly.
     */
    private static void handleBackResult(HybridWebView hybridWebView, Promise.Result result) {
        // Only a code of 0 with a true result counts as JS having handled back. Any
        // other result, including a null result, falls through to native goBack on the UI
        // thread.
        if (result.getCode() == 0) {
            if (Boolean.TRUE.equals(result.getResult())) {
                Logger.i(TAG, "go Back click event is intercepted by js layer!");
                return;
            }
        }
        Logger.i(TAG, "go Back click event is timeout!");
        // goBackOnView does nothing when the web view is null.
        ThreadUtils.runOnUiThread(() -> {
            goBackOnView(hybridWebView);
        });
    }

    /**
     * The trust list comes from the web UI JS SDK config and is passed to initWebView for each new
     * web view.
     */
    public TrustListChecker getWhiteList() {
        return WebUiJsSdkCfgUtils.loadTrustList();
    }

    /**
     * HwSearchHybridLayout onDestroy
     */
    public void onDestroy() {
        // Releases the web content first, then the news feed bridge objects; the fields are nulled
        // so a second call skips them.
        getWebContent().releaseWebView();
        if (newsFeedInteract != null) {
            newsFeedInteract.destroy();
            newsFeedInteract = null;
        }

        if (newsFeedV2JsImpl != null) {
            // Unregisters from whichever web view is current at destroy time.
            newsFeedV2JsImpl.unregisterJavascriptInterface(getWebView());
            newsFeedV2JsImpl.destroy();
            newsFeedV2JsImpl = null;
        }
    }

    /**
     * Returns true once back has been offered to the page, with the actual navigation done
     * asynchronously by handleBackResult. It returns false when there is no web view, no history,
     * no plugin manager or no feedsDetail plugin, so the caller handles back itself.
     */
    public boolean handleBackPress() {
        HybridWebView hybridWebView = getWebView();
        if (hybridWebView == null) {
            Logger.w(TAG, "canGoBack, webView is null");
            return false;
        }

        boolean canGoBack = hybridWebView.canGoBack();
        Logger.i(TAG, "canGoBack:" + canGoBack);
        if (!canGoBack) {
            return false;
        }
        PluginManager pluginManager = hybridWebView.getPluginManager();
        if (pluginManager == null) {
            Logger.w(TAG, "canGoBack, pluginManager is null.");
            return false;
        }
        // Any plugin type other than FeedsDetailPlugin, or no plugin at all, leaves back to the
        // caller.
        HwbrPlugin hwbrPlugin = pluginManager.getPlugin("feedsDetail");
        if (!(hwbrPlugin instanceof FeedsDetailPlugin)) {
            Logger.w(TAG, "hwbrPlugin is not FeedsDetailPlugin");
            return false;
        }
        ((FeedsDetailPlugin) hwbrPlugin).onBack(100L).thenAccept((result) ->
            handleBackResult(hybridWebView, result));
        return true;
    }

    /**
     * Forwards the screenshot request unchanged to the HiSurf web view extension.
     */
    private static void getScreenshotByOffsetOn(int width, int height, int offsetY, float scale
        , ScreenshotCallback callback, IHiSurfWebViewExtension iHiSurfWebViewExtension) {
        iHiSurfWebViewExtension.getScreenshotByOffset(width, height, offsetY, scale, callback);
    }

    /**
     * 根据偏移值位置截图.
     *
     * @param width   the width of the scale
     * @param height  the height of the scale
     * @param offsetY the offsetY of the vertical coordinates of the screenshot
     * @param scale   scale
     * @param callback the callback to notify result
     */
    public void getScreenshotByOffset(int width, int height, int offsetY, float scale
        , ScreenshotCallback callback) {
        // With no web view or no extension the request is dropped and callback is never invoked.
        Optional.ofNullable(getWebView())
            .map(WebView::getHiSurfWebViewExtension)
            .ifPresent(hiSurfWebViewExtension -> getScreenshotByOffsetOn(width, height, offsetY
                , scale, callback, hiSurfWebViewExtension));
    }
}
