/*
 * Builds a web view client that relays page start, commit-visible and finish callbacks to one
 * HybridWebViewEvent with the same view and url. Commit-visible and finish are logged first, while
 * page start is passed on without a log line.
 */
package com.huawei.feedskit.hybrid;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * Forwards page load callbacks of the web view to a {@link HybridWebViewEvent}.
 */
public class WebPageChangeProcessor {
    private static final String TAG = "WebPageChangeProcessor";
    @NonNull
    private final HybridWebViewEvent webViewEvent;

    public WebPageChangeProcessor(@NonNull HybridWebViewEvent event) {
        webViewEvent = event;
    }

    /**
     * Returns a fresh client on every call, each bound to the event held since construction; every
     * other client callback keeps the base behaviour.
     */
    public WebViewClient createWebClient() {
        return new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                Logger.i(TAG, "onPageCommitVisible");
                webViewEvent.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.i(TAG, "onPageFinished");
                webViewEvent.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                webViewEvent.onPageStarted(view, url, icon);
            }
        };
    }
}
