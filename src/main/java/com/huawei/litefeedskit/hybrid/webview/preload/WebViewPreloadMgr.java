/*
 * Singleton that preloads WebViews per package name and lends them to activities. Entries sit in
 * per-package PreloadWebViewPool objects keyed by url inside webViewPools, limited per package and
 * in total by a replaceable PreloadConfigProvider. preloadUrl either returns a still-valid free
 * entry or creates, configures, loads and pauses a new WebView, then trims another package's pool
 * when the global limit is exceeded. getWebView and obtainWebView rebind a pooled WebView's
 * MutableContextWrapper to the requesting activity. releaseFromActivity takes it back after use:
 * failed or single-use entries are dropped, the rest have their plugins and client reset. Public
 * methods that read or change the pools are synchronized on the instance.
 */
package com.huawei.litefeedskit.hybrid.webview.preload;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.hybrid.HybridBrowserPluginDelegate;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.report.HybridWebViewEventReport;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.hybrid.webview.preload.report.CctPrerenderMonitorReport;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * preload WebView 
 *
 */
public class WebViewPreloadMgr {
    private static final String TAG = "WebViewPreloadMgr";

    @NonNull
    private final Map<String, PreloadWebViewPool> webViewPools = new HashMap<>();

    @NonNull
    private PreloadConfigProvider configProvider = new DefaultPreloadConfigProvider();

    private WebViewPreloadMgr() {
    }

    /**
     * get instance
     *
     * @return WebViewPreloadMgr
     */
    @NonNull
    public static WebViewPreloadMgr getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The lock covers only posting the task; onConfigChanged itself runs later on the UI thread.
     */
    public synchronized void notifyConfigChanged() {
        ThreadUtils.runOnUiThread(this::onConfigChanged);
    }

    /**
     * preload url
     *
     * @param options options
     * @param source source
     * @return webView entry
     */
    @Nullable
    @UiThread
    public synchronized PreloadWebViewEntry preloadUrl(@NonNull WebViewPreloadOptions options,
            @NonNull String source) {
        Logger.i(TAG, "preloadUrl");
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.w(TAG, "preloadUrl: context is null");
            return null;
        }

        String packageName = options.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            Logger.w(TAG, "preloadUrl: packageName is empty");
            return null;
        }

        String url = options.getUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "preloadUrl: url is empty");
            return null;
        }

        // Every request is reported before any pool check, and each exit path below sends its own
        // outcome code.
        new CctPrerenderMonitorReport(packageName, url, "0", source).doReport();

        // 初始化webView池
        PreloadWebViewPool webViewPool = getOrCreateWebViewPool(packageName);
        // Null when the provider gives this package a limit of 0 or less, so nothing is preloaded.
        if (webViewPool == null) {
            Logger.w(TAG, "preloadUrl: webViewPool is null");
            return null;
        }

        // 尝试重用webView
        PreloadWebViewEntry webViewEntry = webViewPool.getEntry(url);
        // Reuse needs an entry for this exact url that passes isValid; an expired or failed entry
        // falls through and a new entry is stored under the same url.
        if (webViewEntry != null && webViewEntry.isValid(configProvider.getValidDuration())) {
            // 正在被activity使用的webView不复用
            if (webViewEntry.isAttached()) {
                // Returns null rather than building a second WebView for a url an activity is
                // currently showing.
                new CctPrerenderMonitorReport(packageName, url, "6", source).doReport();
                Logger.i(TAG, "preloadUrl: webView is using by activity");
                return null;
            }
            Logger.i(TAG, "preloadUrl: no need to preload, webview is free and not expired");
            if (options.isNotifyPageChanged()) {
                NewsFeedAwcWebViewHelper.notifyPageChanged(webViewEntry.getWebView());
            }
            return webViewEntry;
        }

        // 检查是否满足webView预加载数量要求
        // 1. 当前包名对应的webView池已满，并且所有webView都在使用中；
        if (webViewPool.isFull() && webViewPool.areAllAttached()) {
            // A full pool that still has a free WebView does not stop the preload here.
            Logger.i(TAG, "preloadUrl: current pool full and webViews are attached");
            new CctPrerenderMonitorReport(packageName, url, "2", source).doReport();
            return null;
        }

        // 2. 当前包名对应的webView池未满，但全局webView已达上限且其他包名的webView都在使用中
        if (!webViewPool.isFull() && areOtherPoolsAttached(packageName)) {
            // areOtherPoolsAttached is false while the global total is below its limit. Example:
            // global limit 3, this pool holds 1 of 2, two other pools each hold one attached
            // WebView; the total of 3 reaches the limit and every other WebView is attached, so
            // the preload is refused.
            Logger.i(TAG, "preloadUrl: other pools full and webViews are attached");
            new CctPrerenderMonitorReport(packageName, url, "3", source).doReport();
            return null;
        }

        // 预加载URL
        long startTime = System.currentTimeMillis();

        // Wrapping the application context in a MutableContextWrapper lets getWebView later switch
        // the base context to an activity without recreating the WebView.
        HybridWebView webView = new HybridWebView(new MutableContextWrapper(context), options.getTheme(),
                options.getSize());
        webViewEntry = new PreloadWebViewEntry(webView, packageName, url, source);
        webViewEntry.setReusable(options.isReusable());
        // The entry is pooled before configuration and loading, so it counts towards the limits
        // even if the load later fails.
        webViewPool.putEntry(url, webViewEntry);

        // configureEntry initialises the bridge with its plugins; attachPluginHandler below looks
        // up the browser plugin in that plugin manager, so this call has to come first.
        NewsFeedAwcWebViewHelper.configureEntry(webViewEntry);

        AwcPreloadWebViewClient client = new AwcPreloadWebViewClient(webViewEntry, webViewPool);
        webView.addWebViewClient(client);

        attachPluginHandler(webView, client);

        Map<String, String> urlExtraHeaders = options.getHeaders();
        if (urlExtraHeaders != null && !urlExtraHeaders.isEmpty()) {
            Logger.i(TAG, "preloadUrl with header");
            webView.loadUrl(url, urlExtraHeaders);
        } else {
            Logger.i(TAG, "preloadUrl without header");
            webView.loadUrl(url);
        }

        // The same report is registered as a timeout task and as a web event listener, and
        // onLoadUrl then starts tracking this WebView's load.
        HybridWebViewEventReport report = new HybridWebViewEventReport(() -> url, "1",
                WebViewPreloadMgr::getLoadEventCode);
        webViewEntry.getTimeoutHandler().addTask(report::onTimeout);
        webViewEntry.getEventImpl().registerWebEvent(report);
        webViewEntry.getEventImpl().onLoadUrl(webView);

        // 预加载后暂停WebView
        webView.onPause();
        Logger.i(TAG, "preloadUrl end - time cost: " + (System.currentTimeMillis() - startTime));
        new CctPrerenderMonitorReport(packageName, url, "1", source).doReport();

        // Trimming happens after the new entry is added, so that entry can push the total one over
        // the global limit. Example: limit 4 and total 5 remove one free entry from some other
        // package.
        trimPoolIfNeeded(packageName, url);

        return webViewEntry;
    }

    /**
     * after detail activity closed, call the method
     *
     * @param webViewEntry webView entry
     */
    public synchronized void releaseFromActivity(@NonNull PreloadWebViewEntry webViewEntry) {
        Logger.i(TAG, "releaseFromActivity");

        // Runs first so that a destroy requested while the WebView was attached takes effect now;
        // the checks below still run on the entry afterwards.
        webViewEntry.destroyIfPending();

        // 只对成功的 webView
        if (webViewEntry.getErrorCode() != PreloadWebViewEntry.STATUS_CODE_0) {
            // A failed load is dropped from its pool rather than reset; getInstance() is this same
            // singleton.
            Logger.i(TAG, "preload failed, no need to reset");
            WebViewPreloadMgr.getInstance()
                    .removeAbnormalEntry(webViewEntry);
            return;
        }

        // A WebView preloaded as not reusable has served its one page.
        if (!webViewEntry.isReusable()) {
            Logger.i(TAG, "not reusable, remove it");
            removeAbnormalEntry(webViewEntry);
            return;
        }

        // Plugins and the news-feed delegate are rebuilt first, then resetEntry replaces the
        // WebView client so later callbacks go to a client bound to this entry's pool.
        NewsFeedAwcWebViewHelper.resetJsPlugins(webViewEntry);
        resetEntry(webViewEntry);
    }

    /**
     * remove invalid webView
     *
     * @param entry web page entry
     */
    public synchronized void removeAbnormalEntry(@Nullable PreloadWebViewEntry entry) {
        if (null == entry) {
            Logger.i(TAG, "entry is null when removeAbnormalEntry");
            return;
        }

        // Uses the create-on-demand lookup, so removing an entry can create an empty pool for its
        // package; the result is null when that package's limit is 0 or less.
        PreloadWebViewPool webViewPool = getOrCreateWebViewPool(entry.getPackageName());
        if (webViewPool == null) {
            Logger.i(TAG, "webViewPool is null when removeAbnormalEntry");
            return;
        }
        webViewPool.removeEntry(entry.getUrl());
    }

    /**
     * 设置配置提供器
     *
     * @param configProvider 配置提供器
     */
    public void setConfigProvider(@NonNull PreloadConfigProvider configProvider) {
        Logger.i(TAG, "setConfigProvider");
        this.configProvider = configProvider;
    }

    /**
     * 获取配置提供器
     *
     * @return 配置提供器
     */
    @NonNull
    public PreloadConfigProvider getConfigProvider() {
        return this.configProvider;
    }

    /**
     * 获取预加载好的webView
     *
     * @param activity activity
     * @param packageName 包名
     * @param url url
     * @return preloadWebView
     */
    @Nullable
    public synchronized PreloadWebViewEntry getWebView(@NonNull Activity activity, @Nullable String packageName,
            @Nullable String url) {
        // Returns at once when nothing has been preloaded yet.
        if (webViewPools.isEmpty()) {
            Logger.i(TAG, "getWebView: no webViewPool");
            return null;
        }

        if (TextUtils.isEmpty(packageName)) {
            Logger.w(TAG, "getWebView: packageName is empty");
            return null;
        }

        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "getWebView: url is empty");
            return null;
        }

        // Matches exact package and url; a missing pool or a missing entry both give null.
        PreloadWebViewEntry webViewEntry = Optional.ofNullable(webViewPools.get(packageName))
                .map(webViewPool -> getEntryByUrl(url, webViewPool))
                .orElse(null);
        if (webViewEntry == null) {
            Logger.i(TAG, "getWebView: webViewEntry not found");
            return null;
        }
        // An invalid entry is left in its pool; only this caller is refused.
        if (!webViewEntry.isValid(configProvider.getValidDuration())) {
            Logger.i(TAG, "getWebView: webView is invalid");
            return null;
        }

        if (webViewEntry.isAttached()) {
            Logger.w(TAG, "getWebView: webView is using by other activity");
            // Takes the WebView from the activity holding it and runs the normal release. That
            // release may remove the entry (failed or single-use), so the identity check below
            // hands out the entry only if this same object is still pooled.
            ViewUtils.removeViewFromParent(webViewEntry.getWebView());
            releaseFromActivity(webViewEntry);
            PreloadWebViewPool currentPool = webViewPools.get(packageName);
            if (currentPool == null || getEntryByUrl(url, currentPool) != webViewEntry) {
                Logger.i(TAG, "getWebView: webView is no longer in pool");
                return null;
            }
        }

        // If the context is not a MutableContextWrapper the cast gives null and the context is
        // left unchanged; otherwise the WebView now runs with the activity as its base context.
        Optional.of(webViewEntry.getWebView())
                .map(View::getContext)
                .map(WebViewPreloadMgr::asMutableContextWrapper)
                .ifPresent(contextWrapper -> setActivityContext(activity, contextWrapper));
        return webViewEntry;
    }

    /**
     * 获取某个包名预加载好的空闲webView
     *
     * @param activity activity
     * @param packageName 包名
     * @param type 预加载类型, NO_PRELOAD gets nothing
     * @return preloadWebView
     */
    @Nullable
    public synchronized PreloadWebViewEntry obtainWebView(@NonNull Activity activity, @Nullable String packageName,
            int type) {
        if (type == WebViewPreloadType.NO_PRELOAD || TextUtils.isEmpty(packageName)) {
            Logger.i(TAG, "obtainWebView: no preload");
            return null;
        }
        // The free entry's url is passed to getWebView, so it goes through the same validity and
        // context steps; a free but expired entry gives null.
        PreloadWebViewEntry webViewEntry = Optional.ofNullable(webViewPools.get(packageName))
                .map(PreloadWebViewPool::getFreeEntry)
                .orElse(null);
        if (webViewEntry == null) {
            Logger.i(TAG, "obtainWebView: no free webView");
            return null;
        }
        return getWebView(activity, packageName, webViewEntry.getUrl());
    }

    /**
     * A limit of 0 or less creates nothing and stores nothing, so the provider is asked again on
     * the next call.
     */
    @Nullable
    public synchronized PreloadWebViewPool getOrCreateWebViewPool(String packageName) {
        PreloadWebViewPool webViewPool = webViewPools.get(packageName);
        if (webViewPool != null) {
            return webViewPool;
        }

        int maxSize = configProvider.getMaxWebViewCount(packageName);
        if (maxSize <= 0) {
            Logger.i(TAG, "getWebViewPool: maxSize <= 0");
            return null;
        }

        webViewPool = new PreloadWebViewPool(maxSize);
        webViewPools.put(packageName, webViewPool);
        return webViewPool;
    }

    /**
     * Counts the entries of every pool, attached or not.
     */
    private int getTotalWebViewCount() {
        return webViewPools.values()
                .stream()
                .mapToInt(PreloadWebViewPool::size)
                .sum();
    }

    /**
     * Each pool's maximum is refreshed first. Then, while the global limit is exceeded, entries
     * with the smallest load time are removed across all pools. Example: limit 3 and total 5
     * remove the two oldest entries, whichever packages they belong to.
     */
    private void onConfigChanged() {
        Logger.i(TAG, "onConfigChanged");
        webViewPools.forEach(this::updatePoolMaxSize);

        int maxTotalSize = configProvider.getMaxTotalWebViewCount();
        int currentSize = getTotalWebViewCount();

        if (currentSize <= maxTotalSize) {
            return;
        }

        Logger.i(TAG, "maxTotalSize=" + maxTotalSize + ", currentSize=" + currentSize);
        int removeCount = currentSize - maxTotalSize;
        List<PreloadWebViewEntry> removeEntries = webViewPools.values()
                .stream()
                .flatMap(WebViewPreloadMgr::streamEntries)
                .sorted(Comparator.comparingLong(PreloadWebViewEntry::getLoadTimeMillis))
                .limit(removeCount)
                .collect(Collectors.toList());

        removeEntries.forEach(this::removeEntry);
    }

    private void updatePoolMaxSize(String packageName, PreloadWebViewPool pool) {
        pool.setMaxSize(configProvider.getMaxWebViewCount(packageName));
    }

    /**
     * Does nothing when the entry's package has no pool.
     */
    private void removeEntry(PreloadWebViewEntry entry) {
        PreloadWebViewPool pool = webViewPools.get(entry.getPackageName());
        if (pool != null) {
            pool.removeEntry(entry.getUrl());
        }
    }

    /**
     * With no other pools, allMatch over an empty stream is true, so a full global count made up
     * only of this package's WebViews also refuses the preload.
     */
    private boolean areOtherPoolsAttached(String packageName) {
        int globalMaxSize = configProvider.getMaxTotalWebViewCount();
        int size = getTotalWebViewCount();
        if (size < globalMaxSize) {
            return false;
        }
        return webViewPools.entrySet()
                .stream()
                .filter(e -> isNotKey(packageName, e))
                .allMatch(WebViewPreloadMgr::isPoolAttached);
    }

    /**
     * A WebView without a plugin manager gets no browser handler.
     */
    private void attachPluginHandler(HybridWebView webView, AwcPreloadWebViewClient client) {
        Optional.of(webView)
                .map(HwbrHisurfWebView::getPluginManager)
                .ifPresent(pluginManager -> registerBrowserHandler(client, pluginManager));
    }

    /**
     * Only a HybridBrowserPluginDelegate can route browser plugin calls to the client; any other
     * plugin type only logs a warning.
     */
    private static void registerBrowserHandler(AwcPreloadWebViewClient client, PluginManager pluginManager) {
        HwbrPlugin browserPlugin = pluginManager.getPlugin("browser");
        if (browserPlugin instanceof HybridBrowserPluginDelegate) {
            HybridBrowserPluginDelegate delegate = (HybridBrowserPluginDelegate) browserPlugin;
            delegate.registerHybridBrowserPluginHandler(client);
        } else {
            Logger.w(TAG, "is not HybridBrowserPluginDelegate.");
        }
    }

    /**
     * All clients and extensions are removed before the new client is added, so the previous
     * page's client no longer receives callbacks.
     */
    private void resetEntry(@NonNull PreloadWebViewEntry webViewEntry) {
        Logger.i(TAG, "reset clientCallbacks");
        HybridWebView webView = webViewEntry.getWebView();
        webView.removeClientsAndExtensions();
        AwcPreloadWebViewClient client = new AwcPreloadWebViewClient(webViewEntry,
                WebViewPreloadMgr.getInstance().getOrCreateWebViewPool(webViewEntry.getPackageName()));
        webView.addWebViewClient(client);

        attachPluginHandler(webView, client);
    }

    // webView总数超过上限时，从其他包名的webView池中移除
    private void trimPoolIfNeeded(String packageName, String url) {
        // Removes at most one entry per call, and only from other packages. It picks each other
        // pool's free entry and removes the one with the smallest load time; when no other pool
        // has a free entry, the total stays over the limit.
        int maxTotalSize = configProvider.getMaxTotalWebViewCount();
        int currentSize = getTotalWebViewCount();
        if (currentSize <= maxTotalSize) {
            return;
        }

        Logger.i(TAG, "resizeWebViewPool: current=" + currentSize + ", total=" + maxTotalSize);
        PreloadWebViewEntry target = webViewPools.entrySet()
                .stream()
                .filter(e -> isNotKeyOf(packageName, e))
                .map(WebViewPreloadMgr::getPoolEntry)
                .filter(Objects::nonNull)
                .min(Comparator.comparingLong(PreloadWebViewEntry::getLoadTimeMillis))
                .orElse(null);
        if (target != null) {
            removeEntry(target);
            Logger.i(TAG, "webView removed");
        } else {
            Logger.w(TAG, "webViewPool not found");
        }
    }

    /**
     * Holder class so the singleton is created on first getInstance.
     */
    private static class InstanceHolder {
        @NonNull
        private static final WebViewPreloadMgr INSTANCE = new WebViewPreloadMgr();
    }

    private static boolean isNotKey(String packageName, Map.Entry<String, PreloadWebViewPool> e) {
        return !TextUtils.equals(packageName, e.getKey());
    }

    private static boolean isPoolAttached(Map.Entry<String, PreloadWebViewPool> e) {
        return e.getValue()
                .areAllAttached();
    }

    private static boolean isNotKeyOf(String packageName, Map.Entry<String, PreloadWebViewPool> e) {
        return !TextUtils.equals(e.getKey(), packageName);
    }

    /**
     * One free entry per pool, possibly null; null values are filtered out before the comparison.
     */
    private static PreloadWebViewEntry getPoolEntry(Map.Entry<String, PreloadWebViewPool> e) {
        return e.getValue()
                .getFreeEntry();
    }

    private static Stream<PreloadWebViewEntry> streamEntries(PreloadWebViewPool pool) {
        return pool.getValues()
                .stream();
    }

    private static MutableContextWrapper asMutableContextWrapper(Context ctx) {
        return ClassCastUtils.cast(ctx, MutableContextWrapper.class);
    }

    private static void setActivityContext(Activity activity, MutableContextWrapper ctxWrapper) {
        ctxWrapper.setBaseContext(activity);
    }

    /**
     * Supplies the event code for HybridWebViewEventReport; the value is always "1".
     */
    private static String getLoadEventCode() {
        return "1";
    }

    private static PreloadWebViewEntry getEntryByUrl(String url, PreloadWebViewPool webViewPool) {
        return webViewPool.getEntry(url);
    }
}
