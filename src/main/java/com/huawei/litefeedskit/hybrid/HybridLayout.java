package com.huawei.litefeedskit.hybrid;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.litefeedskit.hybrid.loading.ActionBarController;
import com.huawei.litefeedskit.hybrid.loading.LoadingAndErrorPageController;
import com.huawei.litefeedskit.hybrid.webview.preload.PreloadWebViewEntry;
import com.huawei.litefeedskit.hybrid.webview.HybridWebViewConfig;

import java.util.Map;

/**
 * A view that hosts a hybrid web view inside a container, with optional loading/error and action
 * bar controllers. getContainer never returns null. The preload entry, the web view and the tag
 * may be null. In HybridLayoutView, initWebView installs the controllers and initialises the
 * container, and releaseWebView releases the container's web view.
 */
public interface HybridLayout {

    /**
     * If current WebBackForwardList can go back, then go back.
     *
     * @return {@code true} if current BackForwardList can go back, otherwise false.
     */
    boolean checkAndGoBack();

    /**
     * If current WebBackForwardList can go forward, then go forward.
     *
     * @return {@code true} if current BackForwardList can go forward, otherwise false.
     */
    boolean checkAndGoForward();

    /**
     * Get View container.
     *
     * @return container
     */
    @NonNull
    ViewGroup getContainer();

    /**
     * Get preload webview.
     *
     * @return PreloadWebViewEntry
     */
    @Nullable
    PreloadWebViewEntry getPreloadWebViewEntry();

    /**
     * Get HybridWebView.
     *
     * @return HybridWebView
     */
    @Nullable
    HybridWebView getWebView();

    /**
     * Get `tag`
     */
    @Nullable
    String getWebViewTag();

    /**
     * Init webview and container.
     */
    void initWebView(@NonNull HybridWebViewConfig config,
                     @Nullable LoadingAndErrorPageController loadingAndErrorPageController,
                     @Nullable ActionBarController actionBarController);

    /**
     * Load url.
     */
    void loadUrl(String url, @Nullable Map<String, String> extraHeaders);

    /**
     * Night mode changed.
     */
    void onNightModeChange(boolean isNightMode, boolean allowForceDark);

    /**
     * Preload.
     */
    void preload(String url, Map<String, String> extraHeaders);

    /**
     * Release webview.
     */
    void releaseWebView();

    /**
     * Reload current url.
     */
    void reload();

    /**
     * set nested scrolling enabled.
     */
    void setNestedScrollingEnabled(boolean enable);

    /**
     * Set webview paused status.
     *
     * @param pause status
     */
    void setWebViewPaused(boolean pause);
}
