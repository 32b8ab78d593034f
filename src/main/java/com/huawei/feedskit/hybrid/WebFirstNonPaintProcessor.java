/*
 * Wraps a HybridWebViewEvent in a web view client extension. Its first contentful paint and first
 * visually non-empty paint callbacks are each logged and then passed on unchanged, with the same
 * web view, to that event.
 */
package com.huawei.feedskit.hybrid;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClientExtension;

/**
 * Forwards first paint callbacks of the web view to a {@link HybridWebViewEvent}.
 */
public class WebFirstNonPaintProcessor {
    private static final String TAG = "WebFirstNonPaintProcessor";
    @NonNull
    private final HybridWebViewEvent webViewEvent;

    public WebFirstNonPaintProcessor(@NonNull HybridWebViewEvent event) {
        webViewEvent = event;
    }

    /**
     * Each call builds a new extension object, and all of them share the one event given to the
     * constructor.
     */
    public WebViewClientExtension createWebViewClientExtension() {
        return new WebViewClientExtension() {
            @Override
            public void onFirstContentfulPaint(WebView webView) {
                Logger.i(TAG, "onFirstContentfulPaint");
                webViewEvent.onFirstContentfulPaint(webView);
            }

            @Override
            public void onFirstVisuallyNonEmptyPaint(WebView webView) {
                Logger.i(TAG, "onFirstVisuallyNonEmptyPaint");
                webViewEvent.onFirstVisuallyNonEmptyPaint(webView);
            }
        };
    }
}
