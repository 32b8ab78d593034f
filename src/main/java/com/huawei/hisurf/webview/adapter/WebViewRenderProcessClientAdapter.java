/*
 * Forwards the platform's render-process responsiveness callbacks to the library's
 * WebViewRenderProcessClient. Each forwarded callback swaps in the stored library WebView for the
 * platform view and wraps the platform renderer in a new library WebViewRenderProcess.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebViewRenderProcessClient;

import com.huawei.hisurf.webview.WebView;

/**
 * The platform base class exists only from Android 10 (API 29), so this adapter must only be
 * instantiated on such devices.
 */
@TargetApi(Build.VERSION_CODES.Q)
public final class WebViewRenderProcessClientAdapter extends WebViewRenderProcessClient {

    private WebView webView;
    private com.huawei.hisurf.webview.WebViewRenderProcessClient delegate;

    public WebViewRenderProcessClientAdapter(WebView webView,
                                             com.huawei.hisurf.webview.WebViewRenderProcessClient delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    public com.huawei.hisurf.webview.WebViewRenderProcessClient getDelegate() {
        return delegate;
    }

    @Override
    public void onRenderProcessResponsive(android.webkit.WebView view, android.webkit.WebViewRenderProcess renderer) {
        // A fresh WebViewRenderProcess wrapper is created on every callback, so wrappers from
        // separate calls are distinct objects.
        delegate.onRenderProcessResponsive(webView, new com.huawei.hisurf.webview.WebViewRenderProcess(renderer));
    }

    @Override
    public void onRenderProcessUnresponsive(android.webkit.WebView view, android.webkit.WebViewRenderProcess renderer){
        delegate.onRenderProcessUnresponsive(webView, new com.huawei.hisurf.webview.WebViewRenderProcess(renderer));
    }

}
