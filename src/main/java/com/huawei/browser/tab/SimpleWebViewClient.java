/*
 * A WebView client that logs page lifecycle, error and authentication callbacks, and routes link
 * navigation through the privacy external navigation handler before the WebView's own handling.
 * The activity and handler are fixed at construction and used together on every navigation check.
 * Most callbacks only log; the auth and render-process callbacks then defer to the base class.
 */
package com.huawei.browser.tab;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.browser.impl.PrivacyExternalNavigationHandler;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.HttpAuthHandler;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * SimpleWebViewClient
 */
public class SimpleWebViewClient extends WebViewClient {
    private static final String TAG = "SimpleWebViewClient";

    /**
     * Passed to the external navigation handler with every URL it is asked to handle.
     */
    @NonNull
    private final Activity activity;

    @NonNull
    PrivacyExternalNavigationHandler externalNavigationHandler;

    /**
     * constructor
     *
     * @param activity the acitivty
     * @param externalNavigationHandler externalNavigationHandler
     */
    public SimpleWebViewClient(@NonNull Activity activity,
                               @NonNull PrivacyExternalNavigationHandler externalNavigationHandler) {
        this.activity = activity;
        this.externalNavigationHandler = externalNavigationHandler;
        Logger.infoLog(TAG, "create SimpleWebViewClient");
    }

    /**
     * Logs only when debug logging is on, so the URL string is not concatenated otherwise.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onPageFinished, url:" + url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onPageStarted, url:" + url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Logs without any request or error detail and takes no other action.
        Logger.debugLog(TAG, "onReceivedError");
    }

    @Override
    public void onReceivedHttpAuthRequest(
        WebView view, HttpAuthHandler handler, String host, String realm) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onReceivedHttpAuthRequest, url:" + view.getOriginalUrl());
        }
        // After logging, the request is left to the base class's default handling.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(
        WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Logger.debugLog(TAG, "onReceivedHttpError");
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // A null view gets true without a call to the base class.
        if (view == null) {
            Logger.errorLog(TAG, "onRenderProcessGone view is null!");
            return true;
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A missing request or URL returns false without asking the external handler.
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            Logger.warnLog(TAG, "request or url is null, do nothing");
            return false;
        }
        String url = webResourceRequest.getUrl().toString();
        if (StringUtils.isEmpty(url)) {
            Logger.warnLog(TAG, "url is empty, do nothing");
            return false;
        }
        // The handler sees the URL string and the activity, with null as its third argument. When
        // it returns true, this client returns true and the base class is not consulted. When it
        // returns false, the decision falls through to the base class.
        if (externalNavigationHandler.handleUrl(url, activity, null)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
