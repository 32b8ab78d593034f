package com.huawei.litefeedskit.hybrid.webview;

import com.huawei.feedskit.hybrid.HybridWebViewEvent;

/**
 * Listener for web view state changes.
 */
public interface WebViewStateListener extends HybridWebViewEvent {
    /**
     * release
     */
    void onReleaseWebView();

    /**
     * pause /resume callback
     *
     * @param newWebViewPaused true - paused
     */
    void onWebViewPauseChange(boolean newWebViewPaused);
}
