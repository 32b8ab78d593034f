/*
 * Supplies a web view client that reports the loss of the render process to a HybridWebViewEvent
 * and then tells the web view the loss was handled; the client is also typed as a
 * RenderProcessGoneHandler.
 */
package com.huawei.feedskit.hybrid;

import androidx.annotation.NonNull;

import com.huawei.feedskit.webview.internal.RenderProcessGoneHandler;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * Forwards render process gone callbacks of the web view to a {@link HybridWebViewEvent}.
 */
public class WebRenderProcessGoneProcessor {
    private static final String TAG = "WebRenderProcessGoneProcessor";
    @NonNull
    private final HybridWebViewEvent webViewEvent;

    public WebRenderProcessGoneProcessor(@NonNull HybridWebViewEvent event) {
        webViewEvent = event;
    }

    public WebViewClient createWebClient() {
        return new ExWebViewClient(webViewEvent);
    }

    private static class ExWebViewClient extends WebViewClient implements RenderProcessGoneHandler {
        @NonNull
        private final HybridWebViewEvent webViewEvent;

        public ExWebViewClient(@NonNull HybridWebViewEvent event) {
            webViewEvent = event;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            webViewEvent.onRenderProcessGone(view, detail);
            super.onRenderProcessGone(view, detail);
            return true;
        }
    }
}
