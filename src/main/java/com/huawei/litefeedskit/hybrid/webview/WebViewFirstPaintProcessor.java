/*
 * Forwards the WebView's first contentful paint and first visually non-empty paint callbacks to an
 * optional HybridWebViewEvent, logging each one. Nothing is sent when the event is null.
 */
package com.huawei.litefeedskit.hybrid.webview;

import androidx.annotation.Nullable;

import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClientExtension;

/**
 * Web首屏事件监听.
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview
 */
public class WebViewFirstPaintProcessor {
    private static final String TAG = "WebViewFirstPaintProcessor";

    @Nullable
    private final HybridWebViewEvent hybridWebViewEvent;

    public WebViewFirstPaintProcessor(@Nullable HybridWebViewEvent hybridWebViewEvent) {
        this.hybridWebViewEvent = hybridWebViewEvent;
    }

    /**
     * Builds a new, stateless extension on every call; each one reads only the event captured by
     * this processor.
     */
    public WebViewClientExtension getClientExtension() {
        return new WebViewClientExtension() {
            @Override
            public void onFirstContentfulPaint(WebView view) {
                Logger.i(TAG, "onFirstContentfulPaint");
                if (hybridWebViewEvent != null) {
                    hybridWebViewEvent.onFirstContentfulPaint(view);
                }
            }

            @Override
            public void onFirstVisuallyNonEmptyPaint(WebView view) {
                Logger.i(TAG, "onFirstVisuallyNonEmptyPaint");
                if (hybridWebViewEvent != null) {
                    hybridWebViewEvent.onFirstVisuallyNonEmptyPaint(view);
                }
            }
        };
    }
}
