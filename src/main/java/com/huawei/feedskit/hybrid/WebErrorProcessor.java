/*
 * Builds a WebViewClient that reports main-frame load failures to a HybridWebViewEvent. Below API
 * 23 only HTTP error responses and SSL errors are forwarded; from API 23 the request-based
 * resource-error callback is forwarded too. Load and HTTP errors both go through processError,
 * which drops zero codes and sub-frame requests before calling onReceivedError.
 */
package com.huawei.feedskit.hybrid;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * 妥善处理webview加载过程中的错误码回调
 *
 */
public class WebErrorProcessor {
    private static final String TAG = "WebErrorProcessor";

    @NonNull
    private final HybridWebViewEvent webViewEvent;

    public WebErrorProcessor(@NonNull HybridWebViewEvent webViewEvent) {
        this.webViewEvent = webViewEvent;
    }

    @Nullable
    private String getUrl(WebResourceRequest request) {
        // Gives null when the request has no URL.
        Uri uri = request.getUrl();
        return uri != null ? uri.toString() : null;
    }

    private void processError(int errorCode, @NonNull WebResourceRequest request) {
        String failingUrl = getUrl(request);

        // A zero code is treated as no error.
        if (errorCode == 0) {
            return;
        }

        // Errors for images, scripts and other sub-resources are only logged; only main-frame
        // failures reach the event.
        if (!request.isForMainFrame()) {
            Logger.i(TAG, "not mainFrame error failingUrl");
            return;
        }

        webViewEvent.onReceivedError(errorCode, request);
    }

    public WebViewClient createWebViewClient() {
        // The client is chosen by the device SDK level; only the API 23 subclass overrides the
        // request-based error callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new WebViewClientBase();
        } else {
            return new WebViewClientBaseM();
        }
    }

    private class WebViewClientBase extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Intentionally ignored; errors are handled by the API 23 callback.
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // The HTTP status is passed as the error code; with
            // HybridWebViewLoadingAndErrorHandler as the event, a 404 becomes reason 0 and a 503
            // becomes reason 2.
            if (request != null && errorResponse != null) {
                processError(errorResponse.getStatusCode(), request);
            } else {
                Logger.e(TAG, "onReceivedHttpError:WebResourceRequest or WebResourceResponse is null");
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling runs first, and then the event receives the same handler and
            // error.
            super.onReceivedSslError(view, handler, error);
            Logger.i(TAG, "android webview received ssl error");
            webViewEvent.onReceivedSslError(view, handler, error);
        }
    }

    @RequiresApi(23)
    private class WebViewClientBaseM extends WebViewClientBase {
        /**
         * From API 23, web view load errors arrive here with their error codes and go through the
         * same main-frame filter.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request != null && error != null) {
                Logger.i(TAG, "errorCode = " + error.getErrorCode() + "; description = " + error.getDescription());
                processError(error.getErrorCode(), request);
            } else {
                Logger.e(TAG, "onReceivedError, request or error object is null");
            }
        }
    }
}
