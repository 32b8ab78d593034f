package com.huawei.feedskit.hybrid;

import android.net.http.SslError;

import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * security authentication failed and handler return
 *
 */
public interface HybridSslErrorHandler {

    /**
     * security authentication failed and filter analysis
     * @param webView Hisurf WebView
     * @param sslErrorHandler SslErrorHandler
     * @param hisurfError SslError
     * @param sslErrorInfo sslErrorInfo
     * @param hybridErrorPagerHandler HybridErrorPagerHandler
     */
    void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
        SslError hisurfError, WebChromeClientExtension.SslErrorInfo sslErrorInfo,
        HybridErrorPagerHandler hybridErrorPagerHandler);
}
