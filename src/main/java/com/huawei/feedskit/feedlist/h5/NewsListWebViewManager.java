/*
 * Keeps one H5 news-list WebView per channel id in a process-wide singleton, and creates,
 * configures, reuses and destroys those views. createNewsListWebView either returns a cached view
 * for the channel that is still alive, or builds a new one, runs it through initWebView and stores
 * it in the map. The other public methods look views up, push image-loading changes to every view,
 * or destroy one view or all of them. Two dispatcher handlers feed in. The first is an
 * activity-state handler registered once in the constructor, which destroys all views when the
 * activity given to init reports state 6. The second is a network handler registered when a view
 * is initialized and dropped when all views are destroyed; it re-applies image loading. init
 * should be called before views are created, so that they get the activity context and destroy
 * events can be matched to that activity.
 */
package com.huawei.feedskit.feedlist.h5;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.config.PreloadPolicyConfigManager;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.feedlist.NewsListWebView;
import com.huawei.feedskit.feedlist.data.H5NewsListWebView;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.newsfeedv2.NewsFeedShare;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.preload.NewsFeedH5PreloadManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * This class is used to manage {@link NewsListWebView}
 */
public class NewsListWebViewManager extends NewsFeedShare {
    private static final String TAG = "NewsListWebViewManager";

    /**
     * Lazily created by getInstance; volatile so that the double-checked locking there publishes a
     * fully constructed instance to other threads.
     */
    @Nullable
    private static volatile NewsListWebViewManager instance;

    /**
     * Weak reference to the host activity set by init, so holding the singleton does not keep the
     * activity alive; null until init runs.
     */
    @Nullable
    private WeakReference<Activity> mActivityRef;

    private Dispatcher.Handler mActivityStateChangeHandler;

    /**
     * Non-null exactly while the network handler is registered; unregisterNetworkChangeListener
     * resets it to null, so the next initWebView registers a fresh handler.
     */
    @Nullable
    private Dispatcher.Handler mNetworkChangeHandler;
    //将H5新闻列表生成的WebView按频道管理起来
    private Map<String, H5NewsListWebView> h5NewsListWebViewMap = new HashMap<>();

    /**
     * Registering here means host-activity events are observed as soon as the singleton exists,
     * before any view is created.
     */
    private NewsListWebViewManager() {
        registerActivityChangeListener();
    }

    /**
     * Does nothing when no views are held. Otherwise it drops
     * the network listener (the next initWebView registers it again), destroys every view, then
     * clears the map and the preload state.
     */
    private void destroyAllWebView() {
        if (unInitialized()) {
            return;
        }
        // Unregistering first stops network events from reaching views that are about to be
        // destroyed.
        unregisterNetworkChangeListener();
        for (NewsListWebView webView : getWebViewList()) {
            destroyWebView(webView);
        }
        h5NewsListWebViewMap.clear();
        NewsFeedH5PreloadManager.clearUrl();
        PreloadPolicyConfigManager.getInstance().clear();
    }

    /**
     * Accepts null because getWebViewList passes each entry's view through without filtering.
     */
    private void destroyWebView(NewsListWebView webView) {
        if (webView == null) {
            return;
        }
        webView.destroy();
    }

    /**
     * Returns null before init is called or once the referenced activity has been
     * garbage-collected.
     */
    @Nullable
    private Activity getActivity() {
        if (mActivityRef == null) {
            return null;
        }
        return mActivityRef.get();
    }

    /**
     * The unsynchronized first check avoids locking on every call; the second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static NewsListWebViewManager getInstance() {
        if (instance == null) {
            synchronized (NewsListWebViewManager.class) {
                if (instance == null) {
                    instance = new NewsListWebViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new list from the map's current values, so destroyAllWebView can iterate it while
     * the map is cleared; an empty map yields an empty list, which is what unInitialized tests.
     */
    private List<NewsListWebView> getWebViewList() {
        return Optional.ofNullable(h5NewsListWebViewMap.entrySet().stream()
                        .map(e -> e.getValue().getWebView())
                        .collect(Collectors.toList()))
                .orElse(new ArrayList<>());
    }

    /**
     * Applies base WebSettings, registers the network listener (a no-op if one is already
     * registered), applies the HiSurf extension settings, allows cellular playback, then attaches
     * a listener that pauses media while the checker reports the view inactive.
     */
    private void initWebView(@NonNull NewsListWebView webView,
                             @Nullable NewsListWebViewMediaPlayerListener.ActiveChecker webViewActiveChecker) {
        setWebSettings(webView.getSettings());
        registerNetworkChangeListener();
        setWebSettingsExtension(webView);
        setHiSurfMediaPlayer(webView);
        webView.setHiSurfMediaPlayerListener(new NewsListWebViewMediaPlayerListener(webViewActiveChecker));
    }

    private void registerActivityChangeListener() {
        if (mActivityStateChangeHandler != null) {
            return;
        }
        mActivityStateChangeHandler = (id, msg) -> {
            if (!(msg instanceof ActivityUtils.ActivityState)) {
                return;
            }
            // The map and the views are touched on the UI thread, so the handling is posted there.
            ThreadUtils.postOnUiThread(() -> {
                ActivityUtils.ActivityState state = (ActivityUtils.ActivityState) msg;
                Activity mContext = getActivity();
                if (mContext == null) {
                    Logger.i(TAG, "mContext is not Activity");
                    return;
                }
                // Only events whose hash code matches the activity held by init count; events from
                // other activities are ignored.
                if (state.getHashCode() != mContext.hashCode()) {
                    Logger.i(TAG, "different activity hashcode");
                    return;
                }
                // 6: host activity destroyed
                if (state.getState() == 6) {
                    Logger.i(TAG, "host activity is being destroyed");
                    destroyAllWebView();
                }
            });
        };

        Logger.i(TAG, "registerActivityChangeListener");
        // Registered under id 3287; nothing in this class unregisters it.
        NewsDispatcher.instance().register(3287, mActivityStateChangeHandler);
    }

    private void registerNetworkChangeListener() {
        Logger.d(TAG, "registerNetworkChangeListener");
        // Returns early when a handler already exists, so initializing views for several channels
        // registers only one handler.
        if (mNetworkChangeHandler != null) {
            return;
        }

        mNetworkChangeHandler = (id, msg) -> {
            Logger.i(TAG, "The network has changed.");
            // Events change nothing unless no-image mode is on; in that case the no-load-image
            // flag is read again and applied to every held view.
            if (!SmartImageLoadingManager.instance().isNoImageEnable()) {
                Logger.d(TAG, "NoImageMode is closed.");
                return;
            }
            ThreadUtils.postOnUiThread(() ->
                    setLoadsImagesAutomatically(!SmartImageLoadingManager.instance().isNoLoadImage()));
        };

        NewsDispatcher.instance().register(3001, mNetworkChangeHandler);
    }

    private void setHiSurfMediaPlayer(@NonNull WebView webView) {
        IHiSurfMediaPlayer iHiSurfMediaPlayer = webView.getHiSurfMediaPlayer();
        if (iHiSurfMediaPlayer == null) {
            return;
        }
        iHiSurfMediaPlayer.setAllowMediaPlayUnderCellular(true);
    }

    private void setWebSettings(WebSettings webSettings) {
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // The largest super font scale is pinned at a text zoom of 145; otherwise the zoom is the
        // scale times 100, truncated to int, so a scale of 1.5 gives 150.
        if (FontUtil.isUsingSuperLargestSysFontScale()) {
            webSettings.setTextZoom(145);
        } else {
            webSettings.setTextZoom((int) (100 * FontUtil.getCurSystemFontScale()));
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setMixedContentMode(FeedsChannelConfigManager.getInstance().getH5ChMixedContentType());
        webSettings.setNeedInitialFocus(false);

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(!SmartImageLoadingManager.instance().isNoLoadImage());

        // Force dark is on when either the app's night mode (see isNightMode) or the system dark
        // mode is active.
        boolean isSystemDarkMode = DarkModeManager.isSystemDarkMode();
        // force dark: 2 on, 0 off
        webSettings.setForceDark((isNightMode() || isSystemDarkMode) ? 2 : 0);
    }

    /**
     * Skipped when the view has no settings extension; the text selection patch is enabled only
     * when ServiceLocationManager reports a location outside China.
     */
    private void setWebSettingsExtension(WebView webView) {
        IHiSurfWebSettingsExtension webSettingsExtension = webView.getHiSurfWebSettingsExtension();
        if (webSettingsExtension != null) {
            webSettingsExtension.setPullToRefreshEnabled(false);
            webSettingsExtension.setForFeedsPage(true);
            webSettingsExtension.enableTextSelectionPatch(!ServiceLocationManager.getInstance().isInChina());
            webSettingsExtension.disableProcessingTextItems();
            webSettingsExtension.ignoreFragmentCmpForAddAdditionalHeaders(true);
            webSettingsExtension.setUsageScenario(5);
            Logger.i(TAG, "setUsageScenario 5");
            webSettingsExtension.enableThemeFont(true);
        }
    }

    /**
     * Returns true when no view is held. Public operations
     * guarded by it become no-ops in that case.
     */
    private boolean unInitialized() {
        return getWebViewList().isEmpty();
    }

    private void unregisterNetworkChangeListener() {
        if (mNetworkChangeHandler != null) {
            NewsDispatcher.instance().unregister(3001, mNetworkChangeHandler);
            mNetworkChangeHandler = null;
        }
    }

    /**
     * Clear {@link NewsListWebView}.
     */
    @UiThread
    public void clearNewsListWebView() {
        Logger.i(TAG, "clearNewsListWebView");
        destroyAllWebView();
    }

    /**
     * Create {@link NewsListWebView}.
     */
    @UiThread
    @NonNull
    public H5NewsListWebView createNewsListWebView(@Nullable String channelId,
            @Nullable NewsListWebViewMediaPlayerListener.ActiveChecker webViewActiveChecker) {
        // Reuses the cached view when it exists and is not destroyed; a missing or destroyed entry
        // is replaced by a new view stored under the same id. A null channelId is a valid HashMap
        // key and maps to a single entry.
        Logger.i(TAG, "createWebView: " + channelId);
        if (h5NewsListWebViewMap.containsKey(channelId)) {
            H5NewsListWebView h5NewsListWebView = h5NewsListWebViewMap.get(channelId);
            if (h5NewsListWebView != null) {
                // The listener is replaced even when the cached view turns out to be destroyed;
                // that entry is then overwritten below.
                h5NewsListWebView.getWebView().setHiSurfMediaPlayerListener(new NewsListWebViewMediaPlayerListener(webViewActiveChecker));
            }
            if (h5NewsListWebView != null && !h5NewsListWebView.getWebView().isDestroyed()) {
                Logger.i(TAG, "createNewsListWebView: h5NewsListWebView != null, get it now.");
                return h5NewsListWebView;
            }
        }
        // When init was never called or the activity is gone, the view is built on the application
        // context instead.
        Context context = getActivity();
        if (context == null) {
            Logger.e(TAG, "getActivity is null");
            context = ContextUtils.getApplicationContext();
        }
        NewsListWebView newsListWebView = new NewsListWebView(context, false, 11119102);
        initWebView(newsListWebView, webViewActiveChecker);
        H5NewsListWebView h5NewsListWebView = new H5NewsListWebView(newsListWebView, null);
        h5NewsListWebViewMap.put(channelId, h5NewsListWebView);
        Logger.i(TAG, "channel h5NewsListWebViewMap size: " + h5NewsListWebViewMap.size());
        return h5NewsListWebView;
    }

    /**
     * Destroy {@link NewsListWebView} by channel id.
     *
     * @param channelId channel id
     */
    public void destoryWebViewByChannelId(@NonNull String channelId) {
        Logger.i(TAG, "destoryWebViewByChannelId: " + channelId);
        if (unInitialized()) {
            Logger.i(TAG, "NewsListWebViewManager not init.");
            return;
        }

        H5NewsListWebView h5NewsListWebView = h5NewsListWebViewMap.get(channelId);
        if (h5NewsListWebView == null) {
            Logger.i(TAG, "H5NewsListWebView is null. channel id " + channelId + " is not exist.");
            return;
        }

        // The network listener stays registered even when this removes the last view.
        destroyWebView(h5NewsListWebView.getWebView());
        h5NewsListWebViewMap.remove(channelId);
    }

    /**
     * Get {@link NewsListWebView} by channel id.
     *
     * @param channelId channel id
     */
    @Nullable
    public H5NewsListWebView getWebView(@NonNull String channelId) {
        // A destroyed view is reported as absent, although its entry stays in the map until it is
        // replaced or removed.
        return Optional.ofNullable(h5NewsListWebViewMap.get(channelId))
                .filter(h5NewsListWebView -> !h5NewsListWebView.getWebView().isDestroyed())
                .orElse(null);
    }

    /**
     * Returns false when the channel has no entry; unlike getWebView, this does not filter out
     * destroyed entries.
     */
    public boolean hasLoaded(@NonNull String channelId) {
        return Optional.ofNullable(h5NewsListWebViewMap.get(channelId))
                .map(H5NewsListWebView::hasLoaded)
                .orElse(false);
    }

    /**
     * Later activity-state events are matched against this activity, and views created afterwards
     * use it as their context.
     */
    public void init(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    /**
     * Uses the stored preference when UiUtils reports the system WebView, and NightModeManager
     * otherwise.
     */
    public boolean isNightMode() {
        if (UiUtils.isSystemWebView()) {
            return NewsFeedPreferenceManager.getInstance().isNightModeOpen();
        } else {
            return NightModeManager.isNightMode();
        }
    }

    /**
     * Set no picture mode.
     *
     * @param enabled whether images are loaded automatically
     */
    public void setLoadsImagesAutomatically(boolean enabled) {
        if (unInitialized()) {
            return;
        }
        for (NewsListWebView webView : getWebViewList()) {
            setLoadsImagesAutomatically(webView, enabled);
        }
    }

    /**
     * Set no picture mode.
     *
     * @param enabled whether images are loaded automatically
     */
    private void setLoadsImagesAutomatically(NewsListWebView webView, boolean enabled) {
        if (webView == null) {
            Logger.i(TAG, "this webView is null");
            return;
        }
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        // Writes only when the value differs, which avoids redundant setting changes and log
        // lines.
        if (webSettings.getLoadsImagesAutomatically() != enabled) {
            Logger.i(TAG, "setNoPictureMode: set webView load image: " + enabled);
            webSettings.setLoadsImagesAutomatically(enabled);
        }
    }
}
