/*
 * Decides, for each H5 news channel, whether to prefetch or prerender its page ahead of display,
 * and remembers what was done so the same URL is not loaded twice. preloadH5Channel reads a
 * channel-to-URL map built once on the database executor. Then, on the UI thread, it skips
 * channels already prerendered, prefetched or loaded; otherwise preloadChannel reuses or creates
 * the channel's webview and preload starts the work. The static maps keyed by channel id are
 * shared by all callers. destroyIllegalChannel drops a prerender whose URL changed or whose load
 * failed, and clearUrl resets everything, including the cached map.
 */
package com.huawei.feedskit.preload;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.h5channel.H5ChannelInfoFactory;
import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.utils.ChannelUtils;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.H5NewsListInteract;
import com.huawei.feedskit.feedlist.NewsListWebView;
import com.huawei.feedskit.feedlist.data.H5NewsListWebView;
import com.huawei.feedskit.feedlist.h5.NewsListWebViewManager;
import com.huawei.feedskit.feedlist.h5.WebPreloadErrorProcessor;
import com.huawei.feedskit.hybrid.HybridWebViewEventImpl;
import com.huawei.feedskit.hybrid.HybridWebViewTimeoutHandler;
import com.huawei.feedskit.hybrid.WebFirstNonPaintProcessor;
import com.huawei.feedskit.hybrid.WebPageChangeProcessor;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.plugins.FeedsKitPluginManager;
import com.huawei.feedskit.report.HybridWebViewEventReport;
import com.huawei.feedskit.report.NewsFeedWebViewErrorReport;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class NewsFeedH5PreloadManager {

    private static final String TAG = "NewsFeedH5PreloadManager";
    @Nullable
    private static Promise<Map<String, String>> preloadUrlMapPromise;
    @NonNull
    private static final Map<String, String> prerenderInfos = new ConcurrentHashMap<>(8);
    @NonNull
    private static final Map<String, String> prefetchInfos = new ConcurrentHashMap<>(8);
    @NonNull
    private static final Map<String, WebPreloadErrorProcessor> errorProcessors = new ConcurrentHashMap<>(8);

    public static synchronized void clearUrl() {
        Logger.i(TAG, "clear all.");
        prerenderInfos.clear();
        prefetchInfos.clear();
        errorProcessors.clear();
        // Dropping the promise makes the next getPreloadUrlMap query the channels again, so
        // channel changes are picked up.
        preloadUrlMapPromise = null;
    }

    public static synchronized void destroyIllegalChannel(@Nullable String channelId,
        @Nullable String channelUrl) {
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.i(TAG, "clearIllegalChannel: channel id is null.");
            return;
        }
        // Only a prerendered channel can be judged an error here; prefetch records are left as
        // they are.
        if (isPrerenderError(channelId, channelUrl)) {
            Logger.i(TAG, "loading failed, need reload channel");
            prerenderInfos.remove(channelId);
            errorProcessors.remove(channelId);
            // The records are removed before the webview is destroyed, so a later preloadH5Channel
            // passes its duplicate checks and builds the channel again.
            NewsListWebViewManager.getInstance().destoryWebViewByChannelId(channelId);
        }
    }

    @NonNull
    public static synchronized Promise<Map<String, String>> getPreloadUrlMap() {
        // The same promise is returned whether it has completed or is still pending, so concurrent
        // callers never start a second query.
        if (preloadUrlMapPromise != null) {
            return preloadUrlMapPromise;
        }
        preloadUrlMapPromise = FeedsKitExecutors.instance()
                .db()
                .promise(() -> {
                    List<ChannelRecord> channelList = ChannelManage.getUserChannelsForReport();
                    Map<String, String> preloadUrlMap = new HashMap<>();
                    // An empty map, not null, is returned, so callers simply find no URL.
                    if (channelList == null || ListUtil.isEmpty(channelList)) {
                        Logger.i(TAG, "getPreloadUrlMap: channelList is empty");
                        return preloadUrlMap;
                    }
                    for (ChannelRecord channel : channelList) {
                        // Skips null records, non-H5 channels, and channels for which the factory
                        // yields no info. The stored URL may still be null, and preloadH5Channel
                        // treats that as empty.
                        Optional.ofNullable(channel)
                                .filter(it -> ChannelUtils.isH5Channel(it, it.getChannelId()))
                                .map(
                                        it -> H5ChannelInfoFactory.create(
                                                it, it.getChannelId()))
                                .ifPresent(
                                        h5ChannelInfo -> preloadUrlMap.put(
                                                channel.getChannelId(), h5ChannelInfo.getUrl()));
                    }
                    return preloadUrlMap;
                });
        return preloadUrlMapPromise;
    }

    public static synchronized boolean isPrefetch(@Nullable String channelId,
        @Nullable String channelUrl) {
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.i(TAG, "isPrefetch: channel id is null.");
            return false;
        }
        if (channelUrl == null || StringUtils.isEmpty(channelUrl)) {
            Logger.i(TAG, "isPrefetch: channel url is null.");
            return false;
        }
        // Only an exact match with the recorded URL counts, so a channel whose URL has changed
        // reads as not prefetched.
        return StringUtils.equals(prefetchInfos.get(channelId), channelUrl);
    }

    public static synchronized boolean isPrerender(@Nullable String channelId,
        @Nullable String channelUrl) {
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.i(TAG, "isPrerender: channel id is null.");
            return false;
        }
        if (channelUrl == null || StringUtils.isEmpty(channelUrl)) {
            Logger.i(TAG, "isPrerender: channel url is null.");
            return false;
        }
        return StringUtils.equals(prerenderInfos.get(channelId), channelUrl);
    }

    private static boolean isPrerenderError(@Nullable String channelId, @Nullable String channelUrl) {
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.i(TAG, "isPreloadError: channel id is null.");
            return false;
        }
        if (channelUrl == null || StringUtils.isEmpty(channelUrl)) {
            Logger.i(TAG, "isPreloadError: channel url is null.");
            return false;
        }
        // Traced cases: with no record, the result is false. With "a" recorded and "a" given, the
        // processor decides. With "a" recorded and "b" given, the result is true, so the stale
        // page gets destroyed.
        if (!prerenderInfos.containsKey(channelId)) {
            Logger.i(TAG, "isPreloadError: never preload.");
            return false;
        }
        if (!StringUtils.equals(prerenderInfos.get(channelId), channelUrl)) {
            Logger.i(TAG, "isPreloadError: preload url is wrong.");
            return true;
        }
        WebPreloadErrorProcessor errorProcessor = errorProcessors.get(channelId);
        if (errorProcessor == null) {
            Logger.i(TAG, "errorProcessor is null.");
            return false;
        }
        return errorProcessor.isLoadingFailed();
    }

    private static void preload(String channelId, String channelUrl, @Nullable String policy,
        NewsListWebView webView) {
        // An exact match on "preload" chooses prefetch; null or any other policy prerenders
        // through a full page load.
        if ("preload".equals(policy)) {
            Logger.i(TAG, "prefetch: " + channelId);
            startPrefetching(webView, channelUrl, channelId);
            // The record is written after startPrefetching returns, so isPrefetch sees the channel
            // from then on.
            prefetchInfos.put(channelId, channelUrl);
        } else {
            Logger.i(TAG, "prerender: " + channelId);
            // The timeout handler, event sink and report are built fresh for each prerender, tying
            // this load's events to its channel URL.
            HybridWebViewTimeoutHandler timeoutHandler = new HybridWebViewTimeoutHandler(
                    FeedsKitConfigManager.getInstance().getMaxLoadWaitTimeout());
            HybridWebViewEventImpl eventImpl = new HybridWebViewEventImpl(timeoutHandler);
            HybridWebViewEventReport eventReport = new HybridWebViewEventReport(
                    () -> channelUrl, "3", () -> "1");
            eventImpl.registerWebEvent(eventReport);
            // 超时主动再上报一次
            timeoutHandler.addTask(eventReport::onTimeout);
            WebPreloadErrorProcessor errorProcessor = new WebPreloadErrorProcessor(eventImpl);
            // All clients are attached before loadUrl, so the first page events of the load reach
            // the error processor and the other listeners.
            webView.addWebViewClient(errorProcessor.createWebViewClient());
            webView.addWebViewClient(new WebPageChangeProcessor(eventImpl).createWebClient());
            // 首次空白
            webView.addWebViewClientExtension(
                    new WebFirstNonPaintProcessor(eventImpl).createWebViewClientExtension());

            webView.loadUrl(channelUrl, channelId);
            // Tells the event sink the load started, after loadUrl has been called on the webview.
            eventImpl.onLoadUrl(webView);
            // keep the prerendered page paused until it is shown
            webView.onPause();
            prerenderInfos.put(channelId, channelUrl);
            // The processor is stored next to the URL so isPrerenderError can later ask whether
            // this load failed.
            errorProcessors.put(channelId, errorProcessor);
        }
    }

    @UiThread
    private static void preloadChannel(@NonNull Activity activity, String channelId, String channelUrl,
        @Nullable String policy) {
        // An existing webview is reused as it is; manager init, the JS interface and plugin setup
        // happen only when the webview is first created here.
        H5NewsListWebView h5WebView = NewsListWebViewManager.getInstance().getWebView(channelId);
        if (h5WebView != null) {
            Logger.d(TAG, "preloadChannel: webView already created");
            NewsListWebView webView = h5WebView.getWebView();
            preload(channelId, channelUrl, policy, webView);
            return;
        }

        // The manager is initialised with the activity before a webview is created through it.
        NewsListWebViewManager.getInstance().init(activity);
        H5NewsListWebView h5NewsListWebView = NewsListWebViewManager.getInstance()
                .createNewsListWebView(channelId, null);
        NewsListWebView webView = h5NewsListWebView.getWebView();
        NewsFeedInteract interact = new H5NewsListInteract(webView, null, activity);
        h5NewsListWebView.setH5NewsListInteract(interact);
        // The JS interface is registered only for URLs that pass isUrlSafe, and the browser plugin
        // only for URLs that pass isHwbrSafeUrl. Other pages still load, just without them.
        if (NewsFeedAdV2Util.isUrlSafe(channelUrl)) {
            webView.registerJsInterface(activity, interact);
        }
        if (NewsFeedAdV2Util.isHwbrSafeUrl(channelUrl)) {
            webView.initHwbrPlugin(activity);
            // With no plugin manager, neither delegate is set.
            Optional.ofNullable(webView.getPluginManager())
                    .ifPresent(
                            pluginManager -> {
                                FeedsKitPluginManager.getInstance()
                                        .setDetailPluginDelegate(
                                                pluginManager.getPlugin("feedsDetail"), interact);
                                FeedsKitPluginManager.getInstance()
                                        .setHybridBrowserPluginDelegate(
                                                pluginManager.getPlugin("browser"),
                                                (errorCode, message) -> {
                                                    Logger.i(TAG, "onWebLoadFail errorCode: " + errorCode
                                                            + ", message: " + message);
                                                    // Load failures from the browser plugin are reported
                                                    // with this channel's URL and the plugin's error
                                                    // code.
                                                    new NewsFeedWebViewErrorReport(
                                                            channelUrl, "3", "1", "3", errorCode)
                                                            .doReport();
                                                });
                            });
        }
        preload(channelId, channelUrl, policy, webView);
    }

    public static synchronized void preloadH5Channel(@NonNull Activity activity,
        @Nullable String channelId, @Nullable String policy) {
        // Returns early on an empty id, without touching the URL map.
        if (channelId == null || channelId.isEmpty()) {
            Logger.i(TAG, "preloadH5Channel: channelId is empty");
            return;
        }
        // The lock is held only while the callback is registered. The work below runs later on the
        // UI thread, where it relies on the synchronized checks and the concurrent maps.
        getPreloadUrlMap()
                .thenAccept(
                        urlMapResult ->
                                ThreadUtils.runOnUiThread(
                                        () -> {
                                            Logger.i(TAG, "preloadH5Channel: " + channelId);
                                            // Only a result with code 0 is read. Any other code, a
                                            // null result, or a channel missing from the map
                                            // yields null and ends the call.
                                            String channelUrl =
                                                    Optional.ofNullable(urlMapResult)
                                                            .filter(it -> it.getCode() == 0)
                                                            .map(Promise.Result::getResult)
                                                            .map(it -> it.get(channelId))
                                                            .orElse(null);
                                            if (channelUrl == null || channelUrl.isEmpty()) {
                                                Logger.w(TAG, "channelUrl is empty");
                                                return;
                                            }
                                            // Skipping an already recorded URL keeps one channel
                                            // from being loaded twice, and a channel whose webview
                                            // has already loaded gets no preload.
                                            if (isPrerender(channelId, channelUrl)
                                                    || isPrefetch(channelId, channelUrl)) {
                                                Logger.i(TAG, "channelUrl has prerender or prefetch");
                                                return;
                                            }
                                            if (NewsListWebViewManager.getInstance()
                                                    .hasLoaded(channelId)) {
                                                Logger.i(TAG, "channel has loaded");
                                                return;
                                            }
                                            preloadChannel(activity, channelId, channelUrl, policy);
                                        }));
    }

    private static void startPrefetching(@NonNull WebView webView, @NonNull String url,
        @Nullable String channelId) {
        // Without a webview extension, nothing is prefetched and nothing is logged.
        Optional.ofNullable(webView.getHiSurfWebViewExtension())
                .ifPresent(
                        it -> {
                            // Prefetch requests carry the extra headers built for H5 news lists
                            // from the application context, the channel id and the URL.
                            it.startPrefetching(
                                    url,
                                    UrlHeadersBuildHelper.getInstance()
                                            .buildAdditionalHttpHeaderMapForH5NewsList(
                                                    ContextUtils.getApplicationContext(), channelId,
                                                    url));
                            Logger.i(TAG, "startPrefetching: " + channelId);
                        });
    }
}
