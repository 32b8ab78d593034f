/*
 * Turns WebView load failures into calls on an optional HybridWebViewEvent. getWebViewClient picks
 * a client by API level: both variants forward HTTP error status codes and SSL errors, and from
 * Android M on, request-based network errors are forwarded too. handleError drops failures outside
 * the main frame and those with code 0. getChromeClientExtension gives a second path for SSL
 * errors reported through the extension, and every forward is skipped when the event is null.
 */
package com.huawei.litefeedskit.hybrid.webview;

import android.net.http.SslError;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.hybrid.HybridWebViewEvent;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * Web错误处理
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview
 */
public class WebViewErrorProcessor {
    private static final String TAG = "WebViewErrorProcessor";

    @Nullable
    private final HybridWebViewEvent hybridWebViewEvent;

    public WebViewErrorProcessor(@Nullable HybridWebViewEvent hybridWebViewEvent) {
        this.hybridWebViewEvent = hybridWebViewEvent;
    }

    /**
     * Filters before forwarding: a code of 0 counts as no error, and subresource requests are only
     * logged, so only a failed main page reaches the event.
     */
    private void handleError(int errorCode, @NonNull WebResourceRequest request) {
        if (errorCode == 0) {
            return;
        }
        if (!request.isForMainFrame()) {
            Logger.i(TAG, "not mainFrame error failingUrl");
            return;
        }
        if (hybridWebViewEvent != null) {
            hybridWebViewEvent.onReceivedError(errorCode, request);
        }
    }

    public WebChromeClientExtension getChromeClientExtension() {
        // The base handling runs before the event is told. The event gets the view, handler and
        // error but not errInfo.
        return new WebChromeClientExtension() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error,
                                           SslErrorInfo errInfo) {
                Logger.e(TAG, "chromeClientExtension onReceivedSslError");
                super.onReceivedSslError(view, handler, error, errInfo);
                if (hybridWebViewEvent != null) {
                    hybridWebViewEvent.onReceivedSslError(view, handler, error);
                }
            }
        };
    }

    public WebViewClient getWebViewClient() {
        // The request-based error overload is marked as needing API M, so below M only the legacy
        // client, which lacks it, is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyErrorClient();
        }
        return new ModernErrorClient();
    }

    /**
     * Inherits the HTTP and SSL handling and adds the request-based error callback, which passes
     * the WebResourceError code through handleError.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private class ModernErrorClient extends LegacyErrorClient {
        @Override
        public void onReceivedError(
                WebView view, WebResourceRequest request, WebResourceError error) {
            // If either argument is null the call ends after logging, because both the code and
            // the main-frame check depend on them.
            if (request == null || error == null) {
                Logger.e(TAG, "onReceivedError, request or error object is null");
                return;
            }
            Logger.i(TAG, "errorCode = " + error.getErrorCode() + "; description = "
                    + error.getDescription());
            handleError(error.getErrorCode(), request);
        }
    }

    private class LegacyErrorClient extends WebViewClient {
        @Override
        public void onReceivedHttpError(
                WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request == null || errorResponse == null) {
                Logger.e(TAG, "onReceivedHttpError:WebResourceRequest or WebResourceResponse is null");
                return;
            }
            // The HTTP status becomes the error code; for example, a 404 on the main page reaches
            // the event as onReceivedError(404, request).
            handleError(errorResponse.getStatusCode(), request);
        }

        /**
         * Left empty, so the older code-and-URL callback reports nothing at all.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base class sees the SSL error first, then the event is told.
            super.onReceivedSslError(view, handler, error);
            Logger.i(TAG, "android webview received ssl error");
            if (hybridWebViewEvent != null) {
                hybridWebViewEvent.onReceivedSslError(view, handler, error);
            }
        }
    }
}
