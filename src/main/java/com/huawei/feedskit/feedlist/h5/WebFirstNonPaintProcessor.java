/*
 * Builds a WebViewClientExtension that logs the WebView's first-contentful-paint and
 * first-visually-non-empty-paint callbacks and forwards them to the HybridWebViewEvent given at
 * construction.
 */
package com.huawei.feedskit.feedlist.h5;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClientExtension;

public class WebFirstNonPaintProcessor {
    private static final String TAG = "WebFirstNonPaintProcessor";

    @NonNull
    private final HybridWebViewEvent hybridWebViewEvent;

    public WebFirstNonPaintProcessor(@NonNull HybridWebViewEvent hybridWebViewEvent) {
        this.hybridWebViewEvent = hybridWebViewEvent;
    }

    /**
     * Each call returns a new extension object, and every such object forwards to the same event
     * sink.
     */
    public WebViewClientExtension createWebViewClientExtension() {
        return new WebViewClientExtension() {
            @Override
            public void onFirstContentfulPaint(WebView webView) {
                Logger.i(TAG, "onFirstContentfulPaint");
                hybridWebViewEvent.onFirstContentfulPaint(webView);
            }

            @Override
            public void onFirstVisuallyNonEmptyPaint(WebView webView) {
                Logger.i(TAG, "onFirstVisuallyNonEmptyPaint");
                hybridWebViewEvent.onFirstVisuallyNonEmptyPaint(webView);
            }
        };
    }
}
