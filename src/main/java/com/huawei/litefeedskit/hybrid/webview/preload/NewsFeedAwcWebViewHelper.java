/*
 * Sets up preloaded hybrid WebViews for news-feed pages and keeps their JavaScript bridge matched
 * to the entry that owns them. initPluginSuppliers stores four optional factories in static
 * fields. configureEntry reads those factories to apply engine flags and WebSettings, initialise
 * the bridge with plugins resolved from the entry's cache key, and attach new delegates to the
 * entry. resetJsPlugins uses the same factories to rebuild plugins and the news-feed delegate when
 * a WebView is handed back for reuse. notifyPageChanged fires a page-changed event into the loaded
 * page. initPluginSuppliers must run before configureEntry, or the bridge is left uninitialised.
 */
package com.huawei.litefeedskit.hybrid.webview.preload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.WebSettings;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import jsbridge.PluginEntry;

public class NewsFeedAwcWebViewHelper {
    private static final String TAG = "NewsFeedAwcWebViewHelper";
    private static final String PRELOAD_PLUGIN_NAME = "AwcPreload";
    private static final String EVENT_TARGET = "feedsDetail";
    public static final String EVENT_PAGE_CHANGED = "onPageChanged";

    /**
     * Maps an entry's cache key (package name followed by url) to the plugin entries installed in
     * its bridge; read by configureEntry and again by resetPlugins.
     */
    @Nullable
    private static Function<String, List<PluginEntry>> pluginProvider;

    @Nullable
    private static Supplier<TrustListChecker> trustListCheckerSupplier;

    /**
     * get() is called on every configureEntry and every resetJsPlugins call, so each call works on
     * whatever delegate the supplier returns at that moment.
     */
    @Nullable
    private static Supplier<NewsFeedV2JsDelegate> newsFeedDelegateSupplier;

    @Nullable
    private static Supplier<PpsWithFeedJsDelegate> ppsDelegateSupplier;

    /**
     * Set by initPluginSuppliers even when every argument is null, and never cleared.
     */
    private static boolean initialized;

    private NewsFeedAwcWebViewHelper() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Replaces all four suppliers at once; a null argument turns off that part of later configure
     * and reset calls. Entries configured earlier keep the plugins and delegates they already
     * received.
     */
    public static void initPluginSuppliers(@Nullable Function<String, List<PluginEntry>> pluginProvider,
            @Nullable Supplier<TrustListChecker> trustListCheckerSupplier,
            @Nullable Supplier<NewsFeedV2JsDelegate> newsFeedDelegateSupplier,
            @Nullable Supplier<PpsWithFeedJsDelegate> ppsDelegateSupplier) {
        Logger.i(TAG, "initPluginSupplier");
        NewsFeedAwcWebViewHelper.pluginProvider = pluginProvider;
        NewsFeedAwcWebViewHelper.trustListCheckerSupplier = trustListCheckerSupplier;
        NewsFeedAwcWebViewHelper.newsFeedDelegateSupplier = newsFeedDelegateSupplier;
        NewsFeedAwcWebViewHelper.ppsDelegateSupplier = ppsDelegateSupplier;
        initialized = true;
    }

    /**
     * Applies a fixed profile: JavaScript and DOM storage on, every zoom control off, wide
     * viewport with overview mode, geolocation and all file access off, multiple windows allowed.
     * A null settings object leaves the defaults in place.
     */
    private static void configureWebSettings(@NonNull HybridWebView webView) {
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setGeolocationEnabled(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setMixedContentMode(2);
            webSettings.setNeedInitialFocus(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * configure awc webView
     *
     * @param entry webView entry
     */
    public static void configureEntry(@NonNull PreloadWebViewEntry entry) {
        // The engine extension may be absent; then only the standard WebSettings below are
        // applied.
        IHiSurfWebSettingsExtension ext = entry.getWebView().getHiSurfWebSettingsExtension();

        if (ext != null) {
            /* disable pull-to-refresh */
            ext.setPullToRefreshEnabled(false);
            /* force accepting cookies */
            ext.setForceAcceptCookie(1);
            /* force enabling JavaScript */
            ext.setForceJavaScriptEnabled(1);
            /* disable the text selection patch */
            ext.enableTextSelectionPatch(false);
            /* disable processing text items */
            ext.disableProcessingTextItems();
            /* disable WebView cache */
            ext.enableWebViewCache(false);
            /* disable cache  screenshots */
            ext.cacheScreenshots(false);
            /* set the usage scenario */
            ext.setUsageScenario(5);
            /* enable the system theme fonts */
            ext.enableThemeFont(true);
        }

        // Runs before the supplier check, so a WebView still gets its settings when plugin setup
        // is skipped.
        configureWebSettings(entry.getWebView());

        // init needs both the plugin list and the trust checker; returning here also skips both
        // delegate attachments below.
        if (null == pluginProvider || null == trustListCheckerSupplier) {
            Logger.w(TAG, "plugin supplier is null");
            return;
        }
        // Plugins are looked up by the cache key, e.g. package "a.b" and url "/d" give the key
        // "a.b/d".
        entry.getWebView()
                .init(null, pluginProvider.apply(entry.getCacheKey()), trustListCheckerSupplier.get(),
                        PRELOAD_PLUGIN_NAME);
        // A null supplier or a supplier returning null attaches nothing, leaving the entry's
        // delegate field as it was (null on a new entry). The delegate is stored on the entry so
        // releaseResources can destroy it later.
        Optional.ofNullable(newsFeedDelegateSupplier)
                .map(Supplier::get)
                .ifPresent(delegate -> attachNewsFeedDelegate(entry, delegate));
        Optional.ofNullable(ppsDelegateSupplier)
                .map(Supplier::get)
                .ifPresent(delegate -> attachPpsDelegate(entry, delegate));
    }

    private static void attachNewsFeedDelegate(PreloadWebViewEntry entry, NewsFeedV2JsDelegate delegate) {
        entry.setNewsFeedDelegate(delegate);
        delegate.init(entry.getWebView());
    }

    private static void attachPpsDelegate(PreloadWebViewEntry entry, PpsWithFeedJsDelegate delegate) {
        entry.setPpsDelegate(delegate);
        delegate.init(entry.getWebView());
    }

    /**
     * Sends an OK-status result as the onPageChanged event to the feedsDetail target. preloadUrl
     * calls this when it hands back an already loaded entry and the options ask for it; a null
     * WebView only logs.
     */
    public static void notifyPageChanged(@Nullable HwbrWebView webView) {
        Logger.i(TAG, "notifyOnPageChanged begin");
        if (null == webView) {
            Logger.i(TAG, "webView is null");
            return;
        }
        PluginResult result = new PluginResult(PluginResult.Status.STATUS_OK);
        webView.fireJavascriptEvent(EVENT_TARGET, EVENT_PAGE_CHANGED, result);
        Logger.i(TAG, "notifyOnPageChanged end");
    }

    /**
     * Prepares a WebView for its next page. Without a plugin manager the plugin rebuild is
     * skipped, but the delegate reset still runs.
     */
    public static void resetJsPlugins(@NonNull PreloadWebViewEntry entry) {
        Logger.i(TAG, "reset js plugin");
        Optional.ofNullable(entry.getWebView().getPluginManager())
                .ifPresent(pluginManager -> resetPlugins(entry, pluginManager));

        Optional.ofNullable(newsFeedDelegateSupplier)
                .map(Supplier::get)
                .ifPresent(delegate -> resetDelegate(entry, delegate));
    }

    /**
     * Raw-typed helper: applies the provider to the entry's cache key and passes the list
     * unchecked to setPluginEntries.
     */
    private static List resolvePlugins(PreloadWebViewEntry entry, Function function) {
        return (List) function.apply(entry.getCacheKey());
    }

    /**
     * External plugins are removed first; if the provider is null, the manager is left with no
     * external plugins.
     */
    private static void resetPlugins(PreloadWebViewEntry entry, PluginManager pluginManager) {
        pluginManager.removeAllExternalPlugins();
        Optional.ofNullable(pluginProvider)
                .map(plugin -> resolvePlugins(entry, plugin))
                .ifPresent(pluginManager::setPluginEntries);
    }

    /**
     * Destroys the delegate, then binds it again to the same WebView.
     */
    private static void resetDelegate(PreloadWebViewEntry entry, NewsFeedV2JsDelegate delegate) {
        delegate.destroy();
        delegate.reset(entry.getWebView());
    }
}
