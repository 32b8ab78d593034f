/*
 * Manages one tab's web view. It starts with an empty placeholder wrapper and, on first
 * initialization, swaps in either a real wrapper or a delayed mixed wrapper, then attaches
 * clients, JavaScript interfaces, plugins and settings. Most later setting changes are handed as
 * lambdas, with an action name, to WebViewUtils helpers, which pass them the settings extension,
 * the view extension or the media player. While the wrapper is still empty, the getters return
 * cached copies of URL, title, favicon, user agent, security level and back/forward flags;
 * restoreTabState fills these caches and saveTabState writes them out. ensureWebViewInitialized
 * drives initWebView once, and destroy detaches callbacks before it destroys the wrapper.
 */
package com.huawei.browser.tab;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.R;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.baidubox.BaiduBoxClient;
import com.huawei.browser.baidubox.BaiduBoxClientImpl;
import com.huawei.browser.baidubox.BaiduBoxCloudParaManager;
import com.huawei.browser.baidubox.BaiduBoxSnackBarManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.CommonJsSdkCfg;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.event.WebViewWithPpsJsBridgeManager;
import com.huawei.browser.javascript.JsNetworkBridge;
import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.TrustList;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPlugin;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.plugins.EmptyBrowserPluginDelegateHolder;
import com.huawei.browser.plugins.ExternalBrowsingPluginsManager;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.browser.plugins.thirdparty.ThirdPartyJsPluginManager;
import com.huawei.browser.preference.BaiduBoxPreferenceManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.translate.TranslateJsInterface;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.CookieSettingUtil;
import com.huawei.browser.utils.DragDropCache;
import com.huawei.browser.utils.PageZoomUtils;
import com.huawei.browser.utils.PpsAdditionalHeadersManager;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.EmptyWebViewWrapper;
import com.huawei.browser.webview.wrapper.SafeWebSettings;
import com.huawei.browser.webview.wrapper.WebViewUtils;
import com.huawei.browser.webview.wrapper.mixed.MixedHwWebViewWrapper;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hisurf.webview.HiSurfLoadParams;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.util.UrlUtil;
import com.huawei.secure.android.common.webview.UriUtil;
import hotlist.HotListConfigUtils;
import jsbridge.PluginEntry;

import java.util.Collections;
import java.util.LinkedList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Optional;
import java.util.function.Consumer;

public class TabWebViewMgr {
    private static final String TAG = "TabWebViewMgr";

    /**
     * onMediaPlayerStatusChanged compares reported statuses with this value; any other status
     * counts as not playing.
     */
    private static final int MEDIA_STATUS_PLAYING = 1;

    /**
     * Ids of the media players the engine reports as playing.
     */
    private final Set<Integer> playingPlayerIds = new HashSet<>();

    /**
     * The owning tab; it is given to every client built in initWebView and is notified of loads,
     * progress dismissal and snack bars.
     */
    @NonNull
    private final Tab tab;

    @NonNull
    private final Activity activity;

    /**
     * Used in log lines and to build TranslateJsInterface; setTabId forwards a new id to the
     * interface rather than changing this value.
     */
    private final int tabId;

    /**
     * Passed to wrapper creation, and decides whether the hwJSNetwork bridge is exposed to pages.
     */
    private final boolean isIncognito;

    /**
     * Gates the Baidu box setup in setupBaiduBox.
     */
    private final boolean isInChina;

    private final SafeWebSettings.SafeType safeType;

    /**
     * Only forwarded to tabWebViewHelper.initWebView.
     */
    private final boolean videoAssistantSupported;

    /**
     * Set by ensureWebViewInitialized just before it calls initWebView, so later calls skip
     * initialization.
     */
    private boolean initialized = false;

    /**
     * Never null: it holds an EmptyWebViewWrapper until createWebView replaces it, so code checks
     * isEmptyWrapper instead of null.
     */
    @NonNull
    private BaseWebViewWrapper webViewWrapper;

    /**
     * This field and the fields that follow it through canGoForwardFlag cache the last values read
     * from the live view. Getters return them unchanged while the wrapper is empty, and
     * restoreTabState seeds them from saved state.
     */
    @Nullable
    private String url;

    @Nullable
    private String title;

    @Nullable
    private String faviconUrl;

    @Nullable
    private String userAgent;

    /**
     * Refreshed only through the getSecurityLevel callback, or set by restoreTabState.
     */
    private int securityLevel = 0;

    private boolean canGoBackFlag = false;

    private boolean canGoForwardFlag = false;

    /**
     * Last favicon read by getFavicon; returned as-is while the wrapper is empty.
     */
    @Nullable
    private Bitmap favicon;

    /**
     * Created at the end of initWebView; destroy unregisters its PPS bridge event.
     */
    @Nullable
    private WebViewWithPpsJsBridgeManager webViewEventHandler;

    /**
     * Stays null until initWebView runs, so setTranslateViewModel and setTabId check it first.
     */
    @Nullable
    private TranslateJsInterface translateJsInterface;

    /**
     * Only created outside incognito and then reused by later inits; its request count is reset
     * before each load and forced refresh.
     */
    @Nullable
    private JsNetworkBridge jsNetworkInterface;

    /**
     * Only set when setupBaiduBox passes its region and package checks; otherwise it stays null.
     */
    @Nullable
    private BaiduBoxClient baiduBoxClient;

    /**
     * Only created for custom tabs in initJsPlugins, and cleared in destroy.
     */
    @Nullable
    private ThirdPartyJsPluginManager thirdPartyPluginManager;

    /**
     * Performs the rest of the web view setup in initWebView and is released in destroy.
     */
    @NonNull
    private final TabWebViewInitDelegate tabWebViewHelper;

    /**
     * Never null, because the constructor substitutes an empty holder.
     */
    @NonNull
    private final BrowserPluginDelegateHolder pluginDelegateHolder;

    /**
     * Tracks whether a prefetch was started and for which URL, until consumePrefetchUrl takes it.
     */
    private final PrefetchState prefetchState = new PrefetchState();

    /**
     * restoreTabState writes the latest URL and web state into this object, and
     * createWebViewWrapper hands this same instance to a delayed MixedHwWebViewWrapper.
     */
    private final MixedHwWebViewWrapper.PendingLoad mixedWebViewState = new MixedHwWebViewWrapper.PendingLoad(null, null);

    /**
     * Creates no web view: the manager starts with the empty wrapper, and initWebView creates the
     * real one later.
     */
    TabWebViewMgr(@NonNull Tab tab, @NonNull Activity activity, int tabId, boolean isIncognito,
                  boolean isInChina, SafeWebSettings.SafeType safeType,
                  boolean videoAssistantSupported, @Nullable BrowserPluginDelegateHolder pluginDelegateHolder) {
        this.tab = tab;
        this.activity = activity;
        this.tabId = tabId;
        this.isIncognito = isIncognito;
        this.isInChina = isInChina;
        this.safeType = safeType;
        this.videoAssistantSupported = videoAssistantSupported;
        webViewWrapper = new EmptyWebViewWrapper();
        tabWebViewHelper = new TabWebViewInitDelegate(tab, activity);
        // A null holder becomes an empty one, so plugin code can call the holder without null
        // checks.
        this.pluginDelegateHolder = pluginDelegateHolder != null
                ? pluginDelegateHolder
                : new EmptyBrowserPluginDelegateHolder();
    }

    private static void applyAppendNavigationEntry(String url, IHiSurfWebViewExtension ext) {
        ext.appendNavigationEntry(url);
    }

    private static void applyThemeFont(IHiSurfWebSettingsExtension ext) {
        ext.enableThemeFont(BrowserPreferenceManager.getInstance().isThemeFontEnabled());
    }

    private static void applyBlankTargetPopupIntercept(boolean enable, IHiSurfWebSettingsExtension ext) {
        ext.enableBlankTargetPopupIntercept(enable);
    }

    /**
     * Sets the user agent through doWithWebView; applyUserAgent looks up the settings extension
     * again and skips when it is missing.
     */
    private void initUserAgent(int userAgentType) {
        Logger.i(TAG, "initWebView, set default UA");
        webViewWrapper.doWithWebView(wv -> applyUserAgent(userAgentType, wv));
    }

    private static void applySlideToAdjustVolume(boolean enable, IHiSurfMediaPlayer mediaPlayer) {
        mediaPlayer.enableSlideToAdjustVolumeOrBright(enable);
    }

    private static void applyTouchEventInterceptor(boolean enable, IHiSurfWebSettingsExtension ext) {
        ext.enableTouchEventInterceptor(enable);
    }

    /**
     * Applies only the drag settings; a wrapper without a settings extension is logged and left
     * unchanged.
     */
    private void applyWebSettingsExtension(BaseWebViewWrapper wrapper) {
        IHiSurfWebSettingsExtension webSettingsExtension = wrapper.getHiSurfWebSettingsExtension();
        if (webSettingsExtension == null) {
            Logger.i(TAG, "webSettingsExtension  is null");
            return;
        }
        applyDragSettings(webSettingsExtension);
    }

    /**
     * Callback for getSecurityLevel; the engine's value overwrites the cached field.
     */
    private void updateSecurityLevel(IHiSurfWebViewExtension ext) {
        securityLevel = ext.getSecurityLevel();
    }

    /**
     * Text drag is always on; image drag is enabled with the app's file provider authority and the
     * drag cache directory of this activity.
     */
    private void applyDragSettings(@NonNull IHiSurfWebSettingsExtension webSettingsExtension) {
        webSettingsExtension.setEnableTextDrag(true);
        webSettingsExtension.setEnableImageDrag(Boolean.TRUE, AuthorityUtil.getFileProviderAuthority(),
                DragDropCache.getCacheDir(activity));
    }

    /**
     * Registered with tabWebViewHelper in initWebView. On each new UI config it rebuilds the trust
     * list for the tab's mode, re-attaches the self-domain URL checker using the SDK config
     * resolved from the new response, and, outside PWA mode, pushes any hot list JSON to the
     * engine.
     */
    private void onUiConfigChanged(boolean isCustomTab, boolean isPwa, ClientDiversionUIConfigResponse config) {
        Logger.i(TAG, "initHwWebView, UiConfigChanged");
        TrustList availableTrustList =
                ExternalBrowsingPluginsManager.getInstance()
                        .getTrustListForResponse(isCustomTab, isPwa, config);
        webViewWrapper.updateTrustListChecker(availableTrustList);
        WebView webView = webViewWrapper.getWebView();
        // The plugin manager exists only on HwbrHisurfWebView; for other views the URL checker is
        // left as it was.
        if (webView instanceof HwbrHisurfWebView) {
            HwbrHisurfWebView hwbrHisurfWebView = (HwbrHisurfWebView) webView;
            PluginManager pluginManager = hwbrHisurfWebView.getPluginManager();
            if (pluginManager != null) {
                addUrlCheckPlugin(pluginManager.getEntries(),
                        ClientDiversionUiConfigCache.getInstance().resolveCommonJsSdkCfg(config));
            }
        }
        if (!isPwa) {
            // PWA mode gets no hot list config
            Optional.ofNullable(HotListConfigUtils.getHotListJsonFromResponse(config))
                    .ifPresent(this::setHotListConfig);
        }
    }

    /**
     * On E-ink devices the flag is ignored: the cache and touch interceptor are forced on and
     * screenshot caching off. Elsewhere all three follow the flag; for example, false turns the
     * cache, screenshots and interceptor all off.
     */
    private void applyCacheSettings(@NonNull IHiSurfWebSettingsExtension webSettingsExtension, boolean isCacheEnabled) {
        if (EinkDeviceUtil.isEinkDevice()) {
            webSettingsExtension.enableWebViewCache(true);
            webSettingsExtension.enableTouchEventInterceptor(true);
            webSettingsExtension.cacheScreenshots(false);
        } else {
            webSettingsExtension.enableWebViewCache(isCacheEnabled);
            webSettingsExtension.cacheScreenshots(isCacheEnabled);
            webSettingsExtension.enableTouchEventInterceptor(isCacheEnabled);
        }
    }

    /**
     * The wrapper argument is not used; cookie settings are applied to a mutable one-element list
     * holding only this tab.
     */
    private void updateTabList(BaseWebViewWrapper wv) {
        CookieSettingUtil.applyCookieSettingToTabs(new LinkedList<>(Collections.singletonList(tab)));
    }

    /**
     * The zoom percentage comes from PageZoomUtils and is applied as the text zoom.
     */
    private void applyTextZoom(@NonNull WebSettings webSettings) {
        int fontSizeValue = PageZoomUtils.getPageZoomPercent();
        webSettings.setTextZoom(fontSizeValue);
    }

    /**
     * Basic service mode is on when the app is in trial mode or the local agreement is not signed;
     * for example, not in trial mode with the agreement signed gives false.
     */
    private static void applyBrowserBasicService(IHiSurfWebSettingsExtension ext) {
        boolean serviceMode = ServiceModeManager.getInstance().isTrialMode()
                || !AgreementSignMgr.getInstance().isLocalSignAgreed();
        ext.enableBrowserBasicService(serviceMode);
    }

    /**
     * Builds the handler from the field's web view, not from the argument; initWebView passes the
     * same wrapper in both cases.
     */
    private void initEventHandler(BaseWebViewWrapper webViewWrapper) {
        webViewEventHandler = new WebViewWithPpsJsBridgeManager(this.webViewWrapper.getWebView());
    }

    /**
     * Does nothing unless initJsPlugins has created the third-party manager, which happens only
     * for custom tabs.
     */
    private void sendToThirdPartyPlugin(List<PluginEntry> pluginEntries, String pkgName) {
        if (thirdPartyPluginManager != null) {
            thirdPartyPluginManager.initPlugins(pluginEntries, pkgName);
        }
    }

    private static void applyInsertNavigationEntryAtFront(String url, IHiSurfWebViewExtension ext) {
        ext.insertNavigationEntryAtFront(url);
    }

    private void setNoPictureModeOnWrapper(@NonNull BaseWebViewWrapper wrapper, int status) {
        wrapper.doWithWebView(wv -> applyNoPictureMode(status, wv));
    }

    private static void applyLoadUrlInCurAwContents(String url, IHiSurfWebViewExtension ext) {
        ext.loadUrlInCurAwContents(url, null);
    }

    /**
     * When saving is on, passwords are saved but automatic saving is off; when it is off, only the
     * save flag is cleared and the automatic flag is left untouched.
     */
    private void applyPasswordSettings(@NonNull IHiSurfWebSettingsExtension webSettingsExtension) {
        if (BrowserPreferenceManager.getInstance().isSavePasswordEnabled()) {
            webSettingsExtension.setSavePassword(true);
            webSettingsExtension.setSavePasswordAutomatically(false);
        } else {
            webSettingsExtension.setSavePassword(false);
        }
    }

    private static void applyLoadUrlParams(HiSurfLoadParams hiSurfLoadParams, IHiSurfWebViewExtension ext) {
        ext.loadUrl(hiSurfLoadParams);
    }

    private static void applyPruneForwardHistory(IHiSurfWebViewExtension ext) {
        ext.pruneForwardHistory();
        Logger.i(TAG, "pruneForwardHistory");
    }

    /**
     * Only asks to exit when the player reports fullscreen, so a player that is not in fullscreen
     * gets no request.
     */
    private static void applyExitFullscreen(IHiSurfMediaPlayer mediaPlayer) {
        if (mediaPlayer.isFullScreen()) {
            Logger.i(TAG, "HwMedia::switchToBackground requestExitFullscreen");
            mediaPlayer.requestExitFullscreen();
        }
    }

    private static void applyAdBlock(boolean enable, IHiSurfWebSettingsExtension ext) {
        ext.setEnableAdBlock(enable);
    }

    /**
     * Finds the first entry named "browser", casts its plugin to BrowserPlugin and gives it a URL
     * checker that accepts only hosts the SDK config lists as browser self domains. If any step
     * gives nothing, Optional leaves the plugins unchanged; a null or empty list is logged and
     * skipped.
     */
    private void addUrlCheckPlugin(@Nullable List<PluginEntry> pluginEntries, @NonNull CommonJsSdkCfg sdkCfg) {
        if (pluginEntries == null || ArrayUtils.isEmpty(pluginEntries)) {
            Logger.w(TAG, "addUrlCheck2BrowserPlugin, pluginEntries empty.");
            return;
        }
        Logger.i(TAG, "setUrlCheck2BrowserPlugin");

        pluginEntries.stream()
                .filter(TabWebViewMgr::isBrowserPluginEntry)
                .findFirst()
                .map(TabWebViewMgr::getHwbrPlugin)
                .map(TabWebViewMgr::toBrowserPlugin)
                .ifPresent(plg -> attachSelfDomainCheck(sdkCfg, plg));
    }

    /**
     * Despite the name, this loads nothing: it calls each getter so the cached fields pick up live
     * values and ignores the results. saveTabState relies on it to refresh the fields before
     * copying them.
     */
    private void resetToNewTab() {
        getUrl();
        // The home-title argument only decides the ignored return value; the side effect needed
        // here is the update of the title field.
        getTitle("hwwebview://newtab");
        getSecurityLevel();
        canGoBack();
        canGoForward();
    }

    /**
     * The delayed mixed wrapper is chosen only when the feature is on and no MixedHwWebViewWrapper
     * has started initializing, a static flag shared by all tabs.
     */
    @NonNull
    private BaseWebViewWrapper createWebView() {
        boolean needDelayInitWebView = DelayWebViewHelper.isDelayWebViewEnabled()
                && !MixedHwWebViewWrapper.anyInitStarted;
        Logger.i(TAG, "needDelayInitWebView: " + needDelayInitWebView);
        webViewWrapper = createWebViewWrapper(needDelayInitWebView);
        return webViewWrapper;
    }

    private static void applyNightMode(boolean enable, IHiSurfWebViewExtension ext) {
        ext.setNightModeEnabled(enable);
    }

    /**
     * Writes the image-loading setting only when it differs from the requested one. The status is
     * mapped by PageZoomUtils.shouldLoadImages; an empty wrapper or missing settings is logged and
     * skipped.
     */
    private static void applyNoPictureMode(int status, BaseWebViewWrapper webView) {
        if (webView.isEmptyWrapper()) {
            Logger.d(TAG, "setNoPictureMode, webView wrapper is empty");
            return;
        }
        WebSettings webSettings = Optional.ofNullable(webView.getWebView())
                .map(WebView::getSettings)
                .orElse(null);
        if (webSettings == null) {
            Logger.w(TAG, "webSettings is null, do not need setNoPictureMode");
            return;
        }
        boolean isLoadImagesAutomatically = PageZoomUtils.shouldLoadImages(status);
        if (webSettings.getLoadsImagesAutomatically() != isLoadImagesAutomatically) {
            Logger.i(TAG, "setNoPictureMode: set webView load image: " + isLoadImagesAutomatically);
            webSettings.setLoadsImagesAutomatically(isLoadImagesAutomatically);
        }
    }

    private static void applySearchEngine(String searchEngine, IHiSurfWebSettingsExtension ext) {
        ext.setSearchEngine(searchEngine);
    }

    private static void applySearchEngines(String googleSearchUrl, String searchUrl,
                                           IHiSurfWebSettingsExtension ext) {
        ext.setSearchEngines(googleSearchUrl, searchUrl);
    }

    /**
     * Checks each URL on demand against the config captured here, so a later config needs a new
     * checker, as onUiConfigChanged attaches.
     */
    private static void attachSelfDomainCheck(CommonJsSdkCfg sdkCfg, BrowserPlugin plg) {
        plg.setUrlChecker(url -> isSelfDomain(sdkCfg, url));
    }

    private static boolean isBrowserPluginEntry(PluginEntry entry) {
        return "browser".equals(entry.name);
    }

    private static HwbrPlugin getHwbrPlugin(PluginEntry entry) {
        return entry.plugin;
    }

    private static BrowserPlugin toBrowserPlugin(HwbrPlugin plugin) {
        return ClassCastUtils.cast(plugin, BrowserPlugin.class);
    }

    /**
     * Only the host taken from the URL by UriUtil is compared with the config's self domains.
     */
    private static boolean isSelfDomain(CommonJsSdkCfg sdkCfg, String url) {
        return sdkCfg.isBrowserSelfDomain(UriUtil.getHostByURI(url));
    }

    /**
     * Routes toggles through applyCacheSettings, so the E-ink override also holds for changes
     * after initialization.
     */
    private void applyWebViewCache(boolean enabled, IHiSurfWebSettingsExtension ext) {
        applyCacheSettings(ext, enabled);
    }

    private static void applyDoNotTrack(boolean enabled, IHiSurfWebSettingsExtension ext) {
        ext.setDoNotTrackEnabled(enabled);
    }

    /**
     * When the stored user agent equals the current one, the override is cleared with an empty
     * string; otherwise the stored string becomes the override.
     */
    private static void applyUserAgentOverride(IHiSurfWebSettingsExtension ext) {
        String userAgent = UserAgentManager.getUserAgent();
        if (UserAgentManager.isCurrentUa(userAgent)) {
            Logger.i(TAG, "updateWebViewUA, clear override UA");
            ext.setBrowserUserAgentString("", false);
        } else {
            Logger.i(TAG, "updateWebViewUA, update override UA");
            ext.setBrowserUserAgentString(userAgent, false);
        }
    }

    /**
     * An empty wrapper drops the load, and the tab is not told about it. A paused view is only
     * logged, and the load still goes ahead. The JS network request count is reset before loading,
     * and tab.onLoadUrl runs after the load is issued.
     */
    private void loadUrlInternal(@Nullable String url, int id, @Nullable HiSurfLoadParams hiSurfLoadParams) {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.e(TAG, "loadUrl, webView wrapper is empty");
            return;
        }
        if (webViewWrapper.isPaused()) {
            Logger.e(TAG, "loadUrl, webView is onPause. tabId = " + id);
        }
        releaseJsInterface();
        doLoadUrl(url, hiSurfLoadParams);
        tab.onLoadUrl(url);
    }

    /**
     * Chooses one of three routes. Custom web URLs go to loadUrlInCurAwContents and ignore any
     * load params. Non-null params go through the extension's loadUrl. Anything else uses the
     * wrapper's plain loadUrl.
     */
    private void doLoadUrl(@Nullable String url, @Nullable HiSurfLoadParams hiSurfLoadParams) {
        if (UrlUtils.isCustomWebUrl(url)) {
            // If the wrapper has no view extension, the Optional is empty and this route loads
            // nothing.
            webViewWrapper.optHiSurfWebViewExtension()
                    .ifPresent(e -> applyLoadUrlInCurAwContents(url, e));
        } else {
            if (hiSurfLoadParams != null) {
                Logger.iSensitive(TAG, "webview.ext.loadUrl ", hiSurfLoadParams.getUrl());
                webViewWrapper.optHiSurfWebViewExtension()
                        .ifPresent(e -> applyLoadUrlParams(hiSurfLoadParams, e));
            } else {
                Logger.iSensitive(TAG, "webview.loadUrl ", url);
                webViewWrapper.loadUrl(url);
            }
        }
    }

    /**
     * This method and the three after it share one guard: an empty wrapper is logged and the call
     * is dropped.
     */
    private void pauseWebView(BaseWebViewWrapper webView) {
        if (webView.isEmptyWrapper()) {
            Logger.d(TAG, "onPause, webView == null");
            return;
        }
        webView.onPause();
    }

    private void resumeWebView(BaseWebViewWrapper webView) {
        if (webView.isEmptyWrapper()) {
            Logger.d(TAG, "onResume, webView == null");
            return;
        }
        webView.onResume();
    }

    private void clearWebViewCache(BaseWebViewWrapper webView) {
        if (webView.isEmptyWrapper()) {
            Logger.d(TAG, "clearCache, webView wrapper is empty");
            return;
        }
        // The true argument asks the engine to clear disk files as well as the in-memory cache.
        webView.clearCache(true);
    }

    private void clearSslPreferences(BaseWebViewWrapper webView) {
        if (webView.isEmptyWrapper()) {
            Logger.d(TAG, "clearSslPreferences, webView wrapper is empty");
            return;
        }
        webView.clearSslPreferences();
    }

    private void setupBaiduBox(BaseWebViewWrapper webView, boolean needAddJsInterface) {
        if (!isInChina) {
            return;
        }

        // 跨包版本不运行此功能
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            return;
        }

        // initWebView passes true, so this client is built to add its JS interface; it then pushes
        // its parameters to the view.
        baiduBoxClient = new BaiduBoxClientImpl(webView, needAddJsInterface);
        baiduBoxClient.setBaiduBoxParasToWebView();
    }

    /**
     * Public entry that builds and wires the tab's web view; ensureWebViewInitialized is the
     * guarded caller. The steps run in order: create the wrapper, attach the clients, apply the
     * extension settings, run the helper, set up Baidu, PPS and the JS bridges, apply the cookie
     * and plugin setup, then the common settings, and finally the event handler.
     */
    public void initWebView(boolean isNightModeOn, boolean isAdFilterOpen,
                             boolean isBlockTrackingCookiesOpen, int forceDarkStatus, int uaType,
                             boolean isCustomTab, boolean isPwaMode) {
        // Each load and each switch to the tab asks for its web view; it is made once.
        if (!webViewWrapper.isEmptyWrapper()) {
            return;
        }
        Logger.i(TAG, "enter initWebView, create WebView. tabId = " + tabId);
        webViewWrapper = createWebView();
        Logger.i(TAG, "create WebView end");
        // All six clients and listeners are built with this tab, so engine callbacks reach the tab
        // from here on.
        webViewWrapper.setWebViewClient(new TabWebViewClient(activity, tab));
        webViewWrapper.setWebViewClientExtension(new TabWebViewClientExtension(activity, tab));
        webViewWrapper.setWebChromeClient(new TabWebChromeClient(activity, tab));
        webViewWrapper.setWebChromeClientExtension(new TabWebChromeClientExtension(activity, tab));
        webViewWrapper.setHiSurfMediaPlayerListener(new TabMediaPlayerListener(activity, tab));
        webViewWrapper.setWebViewRenderProcessClient(new TabRenderProcessClient(tab));

        IHiSurfWebSettingsExtension webSettingsExt = webViewWrapper.getHiSurfWebSettingsExtension();
        // Without a settings extension, cache settings, the user agent and the fragment header
        // option are all skipped.
        if (webSettingsExt != null) {
            // Multi-window mode is passed to DeviceUtils.isPadFacade, which decides which pad
            // cache preference applies.
            boolean isVertical = MultiWindowUtils.isInMultiWindowMode(activity);
            boolean isWebViewCacheEnable =
                    BrowserPreferenceManager.getInstance().isWebViewCacheEnabledForPad(
                            DeviceUtils.isPadFacade(isVertical, activity));
            applyCacheSettings(webSettingsExt, isWebViewCacheEnable);

            initUserAgent(uaType);

            webSettingsExt.ignoreFragmentCmpForAddAdditionalHeaders(true);
        }

        // Registered before the helper runs, so it is already in place when
        // tabWebViewHelper.initWebView receives the wrapper.
        tabWebViewHelper.setUiConfigChangeAction(cfg ->
                onUiConfigChanged(isCustomTab, isPwaMode, cfg));

        tabWebViewHelper.initWebView(webViewWrapper, isNightModeOn, isAdFilterOpen, isBlockTrackingCookiesOpen, forceDarkStatus, uaType, isCustomTab, isPwaMode, videoAssistantSupported);

        setupBaiduBox(webViewWrapper, true);

        // PPS headers use the cached PPS SDK config here; later config changes go through
        // onUiConfigChanged instead.
        PpsAdditionalHeadersManager.getInstance().applyPpsConfig(ClientDiversionUiConfigCache.getInstance().getPpsSdkCfg());

        // A new translate interface is created on every init and exposed to pages under a fixed JS
        // object name.
        translateJsInterface = new TranslateJsInterface(webViewWrapper, tabId);
        webViewWrapper.addJavascriptInterface(translateJsInterface, "com_huawei_browser_translate_obj");

        if (!isIncognito) {
            // The bridge is kept across inits, so a second init reuses the same instance and its
            // request count.
            if (jsNetworkInterface == null) {
                jsNetworkInterface = new JsNetworkBridge(activity, tab);
            }
            webViewWrapper.addJavascriptInterface(jsNetworkInterface, "hwJSNetwork");
        }

        // Applies this tab's cookie settings once the view exists.
        webViewWrapper.doWithWebView(it -> updateTabList(it));

        initJsPlugins(webViewWrapper, isCustomTab, isPwaMode);

        // Applies no-image, night mode, font size, theme font, password and volume-gesture
        // settings in that order.
        applyCommonSettings(isNightModeOn);

        WebViewUtils.runWebSettingsAction(webViewWrapper, "enableBrowserBasicService", ext -> applyBrowserBasicService(ext));

        // The event handler and the PPS registration come last, after the view is fully
        // configured.
        webViewWrapper.doWithWebView(wv -> initEventHandler(wv));
        PpsAdditionalHeadersManager.getInstance().registerEventHandler();
    }

    /**
     * Plugins are picked for the tab's mode, with the search-content delegate from the tab. The
     * URL checker uses the cached SDK config, unlike onUiConfigChanged, which resolves it from a
     * fresh response. The wrapper then gets the plugins, the trust list for the mode and the
     * activity's simple class name.
     */
    private void initJsPlugins(@NonNull BaseWebViewWrapper webViewWrapper, boolean isCustomTab, boolean isPwaMode) {
        List<PluginEntry> pluginEntries = ExternalBrowsingPluginsManager
                .getInstance()
                .getPlugins(pluginDelegateHolder,
                        tab.getQueryAnalysisDelegate().getSearchContentAnalysisDelegate(),
                        isCustomTab, isPwaMode);
        addUrlCheckPlugin(pluginEntries, ClientDiversionUiConfigCache.getInstance().getCommonJsSdkCfg());
        // For custom tabs the caller's package comes from the caller intent; if the delegate, the
        // intent or the package is missing, the third-party manager is created but never
        // initialized.
        if (isCustomTab) {
            thirdPartyPluginManager = new ThirdPartyJsPluginManager();
            Optional.ofNullable(pluginDelegateHolder.getExternalBrowserPluginDelegate())
                    .flatMap(ExternalBrowsingPluginDelegate::getCallerIntent)
                    .map(IntentHandler::getPkgNameFromIntent)
                    .ifPresent(pkgName -> sendToThirdPartyPlugin(pluginEntries, pkgName));
        }
        webViewWrapper.initJsPluginConfig(activity, pluginEntries,
                ExternalBrowsingPluginsManager.getInstance().getExternalBrowserTrustList(isCustomTab, isPwaMode),
                activity.getClass().getSimpleName());
    }

    /**
     * Only resets the JS network bridge's request count; nothing is unbound. In incognito the
     * bridge is null and this does nothing.
     */
    private void releaseJsInterface() {
        if (jsNetworkInterface != null) {
            jsNetworkInterface.resetRequestCount();
        }
    }

    /**
     * The no-image status is read fresh from SmartNoImageUtils, and the volume-and-brightness
     * slide gesture is always turned on here.
     */
    private void applyCommonSettings(boolean isNightModeOn) {
        setNoPictureMode(SmartNoImageUtils.getNoImageStatus());
        setNightMode(isNightModeOn);
        changeFontSize();
        enableThemeFont();
        changePasswordMode();
        enableSlideToAdjustVolume(true);
    }

    /**
     * @return whether the view is paused
     */
    public boolean isWebViewPaused() {
        // An empty wrapper counts as not paused.
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.w(TAG, "requestFocus, webView wrapper is empty");
            return false;
        }
        return webViewWrapper.isPaused();
    }

    public void setAdBlockEnabled(boolean enable) {
        WebViewUtils.runWebSettingsAction(webViewWrapper, "setAdBlockEnabled", ext -> applyAdBlock(enable, ext));
    }

    void setAllowMediaPlayUnderCellular(boolean isAllow) {
        WebViewUtils.runMediaPlayerAction(webViewWrapper,
                "setAllowMediaPlayUnderCellular",
                mediaPlayer -> applyAllowMediaPlayUnderCellular(isAllow, mediaPlayer));
    }

    private static void applyAllowMediaPlayUnderCellular(boolean isAllow, IHiSurfMediaPlayer mediaPlayer) {
        mediaPlayer.setAllowMediaPlayUnderCellular(isAllow);
    }

    public void setBlockTrackingCookiesEnabled(boolean enable) {
        WebViewUtils.runWebSettingsAction(webViewWrapper, "setBlockTrackingCookiesEnabled", ext -> applyBlockTrackingCookies(enable, ext));
    }

    private static void applyBlockTrackingCookies(boolean enable, IHiSurfWebSettingsExtension ext) {
        ext.setBlockTrackingCookiesEnabeld(enable);
    }

    /**
     * The default user agent is always set first. Then a ua type other than -1 (the log calls it
     * the CCT UA) replaces it with that type's agent; otherwise a stored agent that differs from
     * the current one becomes the override. For example, type -1 with the stored agent equal to
     * the current one leaves only the default.
     */
    private static void applyUserAgent(int uaType, BaseWebViewWrapper wv) {
        IHiSurfWebSettingsExtension webSettingsExtension = wv.getHiSurfWebSettingsExtension();
        if (webSettingsExtension == null) {
            Logger.i(TAG, "extension is null");
            return;
        }
        webSettingsExtension.setBrowserUserAgentString(UserAgentManager.getDefaultUserAgent(), true);

        String userAgent = UserAgentManager.getUserAgent();
        if (uaType != -1) {
            Logger.i(TAG, "initWebView, set CCT UA");
            webSettingsExtension.setBrowserUserAgentString(UserAgentUtil.getUserAgent(uaType), false);
        } else if (!UserAgentManager.isCurrentUa(userAgent)) {
            Logger.i(TAG, "initWebView, set override UA");
            webSettingsExtension.setBrowserUserAgentString(userAgent, false);
        }
    }

    /**
     * Currently applies only the drag settings from applyWebSettingsExtension.
     */
    public void applyWebSettings() {
        applyWebSettingsExtension(webViewWrapper);
    }

    void appendNavigationEntry(String url) {
        WebViewUtils.runWebViewAction(webViewWrapper, "appendNavigationEntry", extension -> applyAppendNavigationEntry(url, extension));
    }

    /**
     * Whether the history has an entry behind or ahead of the current one.
     */
    public boolean canGoBackOrForward() {
        // Short-circuits: when canGoBack is true, canGoForward is not called and its cached flag
        // is not refreshed.
        return canGoBack() || canGoForward();
    }

    /**
     * Reads the live value into the cache; while empty, the cached or restored value is returned.
     */
    public boolean canGoBack() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "canGoBack, webView wrapper is empty");
            return canGoBackFlag;
        }
        canGoBackFlag = webViewWrapper.canGoBack();
        return canGoBackFlag;
    }

    /**
     * 向SDK设置自定义业务热区配置
     *
     * @param hotListConfig 自定义业务热区配置
     */
    public void setHotListConfig(@NonNull final String hotListConfig) {
        WebViewUtils.runWebSettingsAction(webViewWrapper,
                "setHotListConfig",
                ext -> applyHotListConfig(hotListConfig, ext));
    }

    private static void applyHotListConfig(String hotListConfig, IHiSurfWebSettingsExtension ext) {
        ext.setHotListConfig(hotListConfig);
    }

    /**
     * While empty this returns the cached whole-history back flag, not a same-page value; with a
     * live view, a missing extension gives false.
     */
    public boolean canGoBackWithinSamePage() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "canGoBackWithinSamePage, webView wrapper is empty");
            return canGoBackFlag;
        }
        IHiSurfWebViewExtension extension = webViewWrapper.getHiSurfWebViewExtension();
        return extension != null && extension.canGoBackWithinSamePage();
    }

    public void setNightMode(boolean isNightModeOn) {
        WebViewUtils.runWebViewAction(webViewWrapper, "setNightMode", ext -> applyNightMode(isNightModeOn, ext));
    }

    public boolean canGoForward() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "canGoForward, webView wrapper is empty");
            return canGoForwardFlag;
        }
        canGoForwardFlag = webViewWrapper.canGoForward();
        return canGoForwardFlag;
    }

    void setNoPictureMode(int status) {
        setNoPictureModeOnWrapper(webViewWrapper, status);
    }

    /**
     * Like canGoBackWithinSamePage: the cached forward flag while empty, false when the extension
     * is missing.
     */
    public boolean canGoForwardWithinSamePage() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "canGoForwardWithinSamePage, webView wrapper is empty");
            return canGoForwardFlag;
        }
        IHiSurfWebViewExtension extension = webViewWrapper.getHiSurfWebViewExtension();
        return extension != null && extension.canGoForwardWithinSamePage();
    }

    /**
     * Needs both a live wrapper and its WebSettings; either missing is logged and the zoom stays
     * unchanged.
     */
    final void changeFontSize() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.w(TAG, "changeFontSize, webView is null");
            return;
        }
        WebSettings webSettings = webViewWrapper.getSettings();
        if (webSettings == null) {
            Logger.w(TAG, "changeFontSize, webSettings is null");
            return;
        }
        applyTextZoom(webSettings);
    }

    final void enableThemeFont() {
        WebViewUtils.runWebSettingsAction(webViewWrapper, "enableThemeFont", ext -> applyThemeFont(ext));
    }

    /**
     * set hwbr default search engine.
     *
     * @param domain search engine default search domain.
     */
    public void setSearchEngine(@Nullable String domain) {
        Logger.d(TAG, "setSearchEngine: " + domain);
        WebViewUtils.runWebSettingsAction(webViewWrapper, "setSearchEngine", ext -> applySearchEngine(domain, ext));
    }

    final void changePasswordMode() {
        WebViewUtils.runWebSettingsAction(webViewWrapper, "changePasswordMode", webSettingsExtension -> applyPasswordSettings(webSettingsExtension));
    }

    /**
     * searchUrl fills the first slot (named googleSearchUrl in applySearchEngines), and inputUrl,
     * which may be null, fills the second.
     */
    public void setSearchEngines(final String searchUrl, @Nullable final String inputUrl) {
        WebViewUtils.runWebSettingsAction(webViewWrapper,
                "setSearchEngines",
                ext -> applySearchEngines(searchUrl, inputUrl, ext));
    }

    /**
     * Hands the prefetched URL to the consumer once, then clears the state, so a second call does
     * nothing until startPrefetching runs again. The URL may be null when prefetching was started
     * with null.
     */
    public void consumePrefetchUrl(@NonNull Consumer<String> urlConsumer) {
        if (prefetchState.isPrefetching()) {
            Logger.i(TAG, "hadStartPrefetching reset");
            urlConsumer.accept(prefetchState.getPrefetchUrl());
            prefetchState.resetPrefetch();
        }
    }

    /**
     * Works only after initWebView has created the translate interface; before that the call is
     * logged and dropped.
     */
    public void setTranslateViewModel(@Nullable TranslateViewModel vm,
                                      @Nullable MainMenuDelegate delegate) {
        if (translateJsInterface == null) {
            Logger.w(TAG, "set translate view model, but interface is null!");
            return;
        }
        translateJsInterface.bindViewModels(vm, delegate);
    }

    public void clearCache() {
        clearWebViewCache(webViewWrapper);
    }

    public void setWebViewCacheEnabled(boolean enabled) {
        Logger.d(TAG, "setWebViewCacheEnabled: " + enabled);
        WebViewUtils.runWebSettingsAction(webViewWrapper, "setWebViewCacheEnabled", ext -> applyWebViewCache(enabled, ext));
    }

    void clearSelection() {
        WebViewUtils.runWebViewAction(webViewWrapper, "clearSelection", IHiSurfWebViewExtension::clearSelection);
    }

    /**
     * load prefetch URL
     *
     * @param url load url
     * @param tabId tabId
     * @return true if prefetching started, else false
     */
    public boolean startPrefetching(@Nullable String url, int tabId) {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.e(TAG, "loadUrl, webView wrapper is empty");
            return false;
        }
        IHiSurfWebViewExtension extension = webViewWrapper.getHiSurfWebViewExtension();
        if (extension == null) {
            return false;
        }
        extension.startPrefetching(url, null);
        Logger.i(TAG, "startPrefetching");
        prefetchState.startPrefetch(url);
        return true;
    }

    void clearSslPreferencesOfTab() {
        clearSslPreferences(webViewWrapper);
    }

    void updateDoNotTrack(boolean doNotTrackEnabled) {
        WebViewUtils.runWebSettingsAction(webViewWrapper, "updateDoNotTrack", ext -> applyDoNotTrack(doNotTrackEnabled, ext));
    }

    /**
     * Refreshes the cached fields from the live view first, so live values are saved. With an
     * empty wrapper, the cached or restored values are written back unchanged.
     */
    void saveTabState(@NonNull final TabState saveTabState) {
        resetToNewTab();
        saveTabState.setWebviewUrl(url);
        saveTabState.setWebviewTitle(title);
        saveTabState.setWebviewSecurityLevel(securityLevel);
        saveTabState.setWebviewCanGoBack(canGoBackFlag);
        saveTabState.setWebviewCanGoForward(canGoForwardFlag);
    }

    void updateWebViewUA() {
        WebViewUtils.runWebSettingsAction(webViewWrapper, "updateWebViewUA", ext -> applyUserAgentOverride(ext));
    }

    /**
     * Does nothing for an empty wrapper. Otherwise clients and listeners are set to null before
     * anything is torn down, so engine callbacks stop reaching the tab. Then the PPS event is
     * unregistered, the Baidu client and the helper are released, the wrapper is destroyed and the
     * third-party plugins are cleared.
     */
    void destroy() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.w(TAG, "destroy, webView == null");
            return;
        }

        webViewWrapper.setWebChromeClient(null);
        webViewWrapper.setWebChromeClientExtension(null);
        webViewWrapper.setWebViewClient(null);
        webViewWrapper.setWebViewClientExtension(null);
        webViewWrapper.setHiSurfMediaPlayerListener(null);
        webViewWrapper.setDownloadListener(null);
        if (webViewEventHandler != null) {
            webViewEventHandler.unregisterPpsJsBridgeEnableEvent();
        }
        BaiduBoxClient client = getBaiduBoxClient();
        if (client != null) {
            client.onDestroy();
        }

        tabWebViewHelper.release();
        webViewWrapper.destroy();
        if (thirdPartyPluginManager != null) {
            thirdPartyPluginManager.clear();
        }
    }

    /**
     * Returns whatever the WebViewUtils helper reports for the action.
     */
    boolean runMediaPlayerAction(@NonNull String actionName, @NonNull Action1<IHiSurfMediaPlayer> action) {
        return WebViewUtils.runMediaPlayerAction(webViewWrapper, actionName, action);
    }

    public void enableBlankTargetPopupIntercept(boolean enable) {
        WebViewUtils.runWebSettingsAction(webViewWrapper,
                "enableBlankTargetPopupIntercept",
                ext -> applyBlankTargetPopupIntercept(enable, ext));
    }

    void enableSlideToAdjustVolume(boolean enable) {
        WebViewUtils.runMediaPlayerAction(webViewWrapper,
                "enableSlideToAdjustVolumeOrBright",
                hiSurfMediaPlayer ->
                        applySlideToAdjustVolume(enable, hiSurfMediaPlayer));
    }

    public void enableTouchEventInterceptor(boolean enable) {
        WebViewUtils.runWebSettingsAction(webViewWrapper,
                "enableTouchEventInterceptor",
                ext -> applyTouchEventInterceptor(enable, ext));
    }

    /**
     * Unlike reload, this guards against an empty wrapper and resets the JS network request count
     * before reloading.
     */
    public void forceRefresh() {
        Logger.i(TAG, "forceRefresh");
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "forceRefresh, webView == null");
            return;
        }
        releaseJsInterface();
        webViewWrapper.reload();
    }

    @NonNull
    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns "" for an empty wrapper or a null backward URL, so callers never get null.
     */
    public String getBackwardUrl() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "getBackwardUrl, webView wrapper is empty");
            return "";
        }
        return webViewWrapper.getBackwardUrl() != null ? webViewWrapper.getBackwardUrl() : "";
    }

    @Nullable
    public BaiduBoxClient getBaiduBoxClient() {
        return baiduBoxClient;
    }

    @Nullable
    public Bitmap getFavicon() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "getFavicon, webView wrapper is empty");
            return favicon;
        }
        favicon = webViewWrapper.getFavicon();
        return favicon;
    }

    @Nullable
    public String getFaviconUrl() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "getFaviconUrl, webView wrapper is empty");
            return faviconUrl;
        }
        faviconUrl = webViewWrapper.getFaviconUrl();
        return faviconUrl;
    }

    public String getForwardUrl() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "getForwardUrl, webView wrapper is empty");
            return "";
        }
        return webViewWrapper.getForwardUrl() != null ? webViewWrapper.getForwardUrl() : "";
    }

    /**
     * If shouldPrefetch is set and prefetching starts, nothing is loaded and the fallback is not
     * run. In every other case the fallback runs first and then the normal load. For example,
     * shouldPrefetch true with no view extension makes startPrefetching return false, so the
     * fallback and then loadUrlInternal both run.
     */
    public void loadUrl(@Nullable String url, int id, @Nullable HiSurfLoadParams hiSurfLoadParams, boolean shouldPrefetch, @Nullable Action0 fallback) {
        if (shouldPrefetch && startPrefetching(url, id)) {
            // do nothing unless prefetch failed
        } else {
            Optional.ofNullable(fallback).ifPresent(Action0::call);
            loadUrlInternal(url, id, hiSurfLoadParams);
        }
    }

    /**
     * Returns the same field as getCurrentWebViewWrapper, which may still be the empty
     * placeholder.
     */
    @NonNull
    public BaseWebViewWrapper getWebViewWrapper() {
        return webViewWrapper;
    }

    /**
     * Returns the field after the action; the callback overwrites it when it has run, and
     * otherwise the cached or restored level comes back.
     */
    int getSecurityLevel() {
        WebViewUtils.runWebViewAction(webViewWrapper, "getSecurityLevel", ext -> updateSecurityLevel(ext));
        return securityLevel;
    }

    public void onPause() {
        pauseWebView(webViewWrapper);
    }

    public String getTitle(String homeTitle) {
        if (!webViewWrapper.isEmptyWrapper()) {
            title = webViewWrapper.getTitle();
        } else {
            Logger.d(TAG, "getTitle, webView wrapper is empty");
        }
        if (title == null
                || TextUtils.isEmpty(title)
                || TextUtils.equals(title, "hwwebview://newtab")
                || title.startsWith("hwwebview://homepage")) {
            return homeTitle;
        }
        // This getUrl call also refreshes the cached url field.
        if (TextUtils.equals(getUrl(), "hwwebview://newtab/home_blank")) {
            return ResUtils.getString(
                    webViewWrapper.getContext(),
                    R.string.blank_home_page);
        }
        return title;
    }

    /**
     * @return the current url
     */
    @Nullable
    public String getUrl() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "getUrl, webView wrapper is empty");
            return url;
        }
        url = webViewWrapper.getUrl();
        return url;
    }

    public void onResume() {
        resumeWebView(webViewWrapper);
    }

    /**
     * Returns the cached agent while empty; with a live view whose settings are null, the previous
     * cached value is returned.
     */
    @Nullable
    public String getUserAgent() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "getUserAgent, webView wrapper is empty");
            return userAgent;
        }
        if (webViewWrapper.getSettings() != null) {
            userAgent = webViewWrapper.getSettings().getUserAgentString();
        }
        return userAgent;
    }

    @NonNull
    public BaseWebViewWrapper getCurrentWebViewWrapper() {
        return webViewWrapper;
    }

    /**
     * Uses the client passed in, not the field. It returns true only when the client reports the
     * cloud-configured header as added; then the load progress is dismissed. If the guide was
     * never clicked and the display duration is non-zero, a guide snack bar offers the deeplink;
     * otherwise the deeplink launches at once. For example, a duration of 0 launches directly.
     */
    public boolean tryLaunchBaiduBoxApp(@NonNull String url,
                                        @Nullable BaiduBoxClient baiduBoxClient) {
        if (baiduBoxClient == null) {
            Logger.i(TAG, "baiduBoxClient is null ");
            return false;
        }

        boolean additionalHttpHeadersAdded = baiduBoxClient.isHttpHeadersAdded(
                BaiduBoxCloudParaManager.getInstance().getHeaderKey());
        Logger.i(TAG, "additionalHttpHeadersAdded " + additionalHttpHeadersAdded);
        if (additionalHttpHeadersAdded) {
            tab.dismissLoadProgress();
            if (!BaiduBoxPreferenceManager.getInstance().hasClickedGuideDialog()
                    && BaiduBoxCloudParaManager.getInstance().getDisplayDuration() != 0) {
                BrowserSnackBar baiduBoxSnackBar = BaiduBoxSnackBarManager
                        .getInstance()
                        .createGuideSnackBar(
                                (context, link)
                                        -> baiduBoxClient.launchSwanAppByDeeplink(
                                        context, link), url);
                tab.showSnackBar(baiduBoxSnackBar, null);
                return true;
            }
            baiduBoxClient.launchSwanAppByDeeplink(activity, url);
            return true;
        }
        return false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Null for an empty wrapper, so callers get no extension before initialization.
     */
    @Nullable
    public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
        if (webViewWrapper.isEmptyWrapper()) {
            return null;
        }
        return webViewWrapper.getHiSurfWebViewExtension();
    }

    void pruneForwardHistory() {
        WebViewUtils.runWebViewAction(webViewWrapper, "pruneForwardHistory", ext -> applyPruneForwardHistory(ext));
    }

    public void reloadOriginalUrl() {
        WebViewUtils.runWebViewAction(webViewWrapper, "reloadOriginalUrl", IHiSurfWebViewExtension::reloadOriginalUrl);
    }

    void requestExitFullscreen() {
        WebViewUtils.runMediaPlayerAction(webViewWrapper, "requestExitFullscreen", mediaPlayer -> applyExitFullscreen(mediaPlayer));
    }

    /**
     * Touch-mode focusability is set first because, in touch mode, Android refuses focus to views
     * that are not focusable in touch mode. A view that already has focus is left alone.
     */
    public void requestFocus() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.w(TAG, "requestFocus, webView wrapper is empty");
            return;
        }
        FrameLayout webView = webViewWrapper.getWebView();
        if (webView == null) {
            Logger.e(TAG, "requestFocus, webView.getWebView() == null");
            return;
        }
        boolean isFocus = webView.hasFocus();
        Logger.i(TAG, "enter requestFocus, webView is Focus:" + isFocus);
        if (!isFocus) {
            webView.setFocusableInTouchMode(true);
            webView.requestFocus();
        }
    }

    /**
     * tab.ensureInitialized runs on every call, even after the web view exists. The flag is set
     * before initWebView, so a call arriving during initialization returns early; initWebView also
     * skips when the wrapper is no longer empty.
     */
    void ensureWebViewInitialized(boolean isNightModeOn, boolean isAdFilterOpen,
                                  boolean isBlockTrackingCookiesOpen, int forceDarkStatus,
                                  int uaType, boolean isCustomTab, boolean isPwaMode) {

        tab.ensureInitialized();
        if (initialized) {
            return;
        }
        initialized = true;
        initWebView(isNightModeOn,
                isAdFilterOpen,
                isBlockTrackingCookiesOpen,
                forceDarkStatus,
                uaType, isCustomTab, isPwaMode);
    }

    /**
     * False for an empty wrapper; otherwise the wrapper's own result.
     */
    boolean restoreState(@Nullable Bundle bundle) {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "restoreState, webView == null");
            return false;
        }
        return webViewWrapper.restoreState(bundle);
    }

    /**
     * Touches only the caches and the pending-load object, not a live view; the getters show these
     * values until a live view replaces them.
     */
    void restoreTabState(@NonNull final TabState tabState) {
        url = tabState.getWebviewUrl();
        title = tabState.getWebviewTitle();
        securityLevel = tabState.getWebviewSecurityLevel();
        canGoBackFlag = tabState.isWebviewCanGoBack();
        canGoForwardFlag = tabState.isWebviewCanGoForward();
        mixedWebViewState.setUrl(tabState.getLatestUrl());
        mixedWebViewState.setBundle(tabState.getWebState());
    }

    void insertNavigationEntryAtFront(String url) {
        WebViewUtils.runWebViewAction(webViewWrapper, "insertNavigationEntryAtFront", ext -> applyInsertNavigationEntryAtFront(url, ext));
    }

    /**
     * Only notifies the translate interface; before initWebView this does nothing.
     */
    public void setTabId(int tabId) {
        if (translateJsInterface == null) {
            return;
        }
        translateJsInterface.notifyTabChanged(tabId);
    }

    public boolean isMediaNetworkTrafficNotifyShowing() {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.w(TAG, "isMediaNetworkTrafficNotifyShowing, webView == null");
            return false;
        }
        IHiSurfWebViewExtension extension = webViewWrapper.getHiSurfWebViewExtension();
        return extension != null && extension.isMediaNetworkTrafficNotifyShowing();
    }

    void saveCurrentVideoFrames() {
        WebViewUtils.runMediaPlayerAction(webViewWrapper, "saveCurrentVideoFrames", IHiSurfMediaPlayer::saveCurrentVideoFrames);
    }

    boolean isWebViewEmpty() {
        return webViewWrapper.isEmptyWrapper();
    }

    /**
     * False for an empty wrapper, otherwise the wrapper's own result.
     */
    boolean saveState(Bundle saveWebViewBundle) {
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.d(TAG, "saveState, webView wrapper is empty");
            return false;
        }
        return webViewWrapper.saveState(saveWebViewBundle);
    }

    /**
     * The direct path builds a wrapper with the safe-browsing preference. The delayed path builds
     * a MixedHwWebViewWrapper that shares mixedWebViewState and a delegate with two callbacks.
     */
    @NonNull
    private BaseWebViewWrapper createWebViewWrapper(boolean needInitWebViewDelay) {
        if (!needInitWebViewDelay) {
            return BaseWebViewWrapper.createWebViewWrapper(activity, isIncognito, safeType, BrowserPreferenceManager.getInstance().isSafeBrowseService());
        } else {
            MixedHwWebViewWrapper.Delegate delegate = new MixedHwWebViewWrapper.Delegate() {

                @Override
                public boolean isWebUrl(@Nullable String url) {
                    // Network URLs and the browser's custom web URLs both count as web URLs.
                    return UrlUtil.isNetworkUrl(url) || UrlUtils.isCustomWebUrl(url);
                }

                @Override
                public void onWebViewChanged(@Nullable BaseWebViewWrapper newWebView) {
                    // Queued delayed functions are flushed first, then event 6015 carrying the new
                    // wrapper is sent through BrowserDispatcher.
                    DelayWebViewFunctionManager.getInstance().executeAllImmediately();
                    BrowserDispatcher.getInstance().send(6015, newWebView);
                }
            };
            return new MixedHwWebViewWrapper(activity, delegate, safeType, isIncognito, BrowserPreferenceManager.getInstance().isSafeBrowseService(), mixedWebViewState);
        }
    }

    /**
     * Keeps a separate flag so that a prefetch started with a null URL still counts as active.
     */
    private static class PrefetchState {

        private boolean prefetching;

        @Nullable
        private String prefetchUrl;

        @Nullable
        public String getPrefetchUrl() {
            return prefetchUrl;
        }

        public boolean isPrefetching() {
            return prefetching;
        }

        public void startPrefetch(@Nullable String url) {
            prefetching = true;
            prefetchUrl = url;
        }

        public void resetPrefetch() {
            prefetching = false;
            prefetchUrl = null;
        }
    }

    /**
     * Calls the wrapper directly, without the empty check used elsewhere; the next few methods do
     * the same.
     */
    boolean canZoomIn() {
        return webViewWrapper.canZoomIn();
    }

    /**
     * A wrapper without a view is skipped.
     */
    void setLongPressEnabled(boolean enable) {
        View view = webViewWrapper.getView();
        if (view != null) {
            view.setLongClickable(enable);
        }
    }

    /**
     * Applies the current no-image setting again, as initWebView does.
     */
    void updateImageMode() {
        setNoPictureMode(SmartNoImageUtils.getNoImageStatus());
    }

    void clearFormData() {
        webViewWrapper.clearFormData();
    }

    void clearHistory() {
        webViewWrapper.clearHistory();
    }

    void reload() {
        webViewWrapper.reload();
    }

    boolean hasFocus() {
        View view = webViewWrapper.getView();
        return view != null && view.hasFocus();
    }

    void clearFocus() {
        View view = webViewWrapper.getView();
        if (view != null) {
            view.clearFocus();
        }
    }

    void setJavaScriptEnabled(boolean enabled) {
        webViewWrapper.getSettings().setJavaScriptEnabled(enabled);
    }

    /**
     * Records a media player's status reported by the engine (1 is playing).
     */
    void onMediaPlayerStatusChanged(int playerId, int newStatus) {
        // Adding an id that is already present, or removing an unknown id, changes nothing. For
        // example, player 3 reporting 1 and then 2 leaves the set empty.
        if (newStatus == MEDIA_STATUS_PLAYING) {
            playingPlayerIds.add(playerId);
        } else {
            playingPlayerIds.remove(playerId);
        }
    }

    boolean isPlayingVideo() {
        // True while at least one player's last reported status was playing.
        return !playingPlayerIds.isEmpty();
    }

    /**
     * A tab going to the background leaves video fullscreen.
     */
    void onSwitchToBackground() {
        // Unlike requestExitFullscreen, this asks to exit without checking isFullScreen first.
        WebViewUtils.runMediaPlayerAction(webViewWrapper, "onSwitchToBackground",
                IHiSurfMediaPlayer::requestExitFullscreen);
    }

    /**
     * Clears the page's session storage.
     */
    void clearSessionStorage() {
        if (webViewWrapper.isEmptyWrapper()) {
            return;
        }
        // The script's try/catch keeps errors from pages where sessionStorage access throws inside
        // the page, and the null callback means the result is ignored. An empty wrapper is
        // skipped.
        webViewWrapper.evaluateJavascript("try { window.sessionStorage.clear(); } catch (e) {}", null);
    }
}
