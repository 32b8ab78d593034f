/*
 * Relays page start, commit-visible and finish callbacks from a WebViewClient to an optional
 * HybridWebViewEvent. Each override passes its arguments on unchanged and does nothing when the
 * event is null.
 */
package com.huawei.litefeedskit.hybrid.webview;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * Web加载事件监听
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview
 */
public class WebViewLoadingProcessor {
    private static final String TAG = "WebViewLoadingProcessor";

    @Nullable
    private final HybridWebViewEvent hybridWebViewEvent;

    public WebViewLoadingProcessor(@Nullable HybridWebViewEvent hybridWebViewEvent) {
        this.hybridWebViewEvent = hybridWebViewEvent;
    }

    /**
     * Creates a new anonymous client on each call. None of its overrides calls super, so the base
     * client's handling of these three callbacks does not run.
     */
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                Logger.i(TAG, "onPageCommitVisible");
                if (hybridWebViewEvent != null) {
                    hybridWebViewEvent.onPageCommitVisible(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.i(TAG, "onPageFinished");
                if (hybridWebViewEvent != null) {
                    hybridWebViewEvent.onPageFinished(view, url);
                }
            }

            // Unlike the other two callbacks, page start is forwarded without a log line.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (hybridWebViewEvent != null) {
                    hybridWebViewEvent.onPageStarted(view, url, favicon);
                }
            }
        };
    }
}
