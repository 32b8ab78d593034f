/*
 * Handles SSL certificate errors in hybrid web views by refusing the connection and switching to
 * the hybrid error page, with no user prompt and no check of the error's details.
 */
package com.huawei.browser.h5page;

import android.net.http.SslError;

import com.huawei.feedskit.hybrid.HybridErrorPagerHandler;
import com.huawei.feedskit.hybrid.HybridSslErrorHandler;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * Hybrid SSL error handler
 */
public class SimpleHybridSslErrorHandler implements HybridSslErrorHandler {
    private static final String LOG_TAG = "SimpleHybridWebChromeClientExtension";

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error,
                                   WebChromeClientExtension.SslErrorInfo sslErrorInfo, HybridErrorPagerHandler hybridErrorPagerHandler) {
        Logger.e(LOG_TAG, "onReceivedSslError");
        // Cancelling first means the load never proceeds on a bad certificate; the error page is
        // shown only after that.
        handler.cancel();
        hybridErrorPagerHandler.showSslErrPage();
    }
}
