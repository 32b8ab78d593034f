/*
 * Abstract base the engine core calls for page loading events. These cover navigation start,
 * commit and finish, resource loads, errors, authentication and certificate requests, safe
 * browsing hits, scale changes and unhandled input. Every callback but getHisurfWebViewClient has
 * a default body, so a subclass overrides only what it needs. Boolean callbacks default to false
 * and intercept requests to null. No handler, callback or Message passed in is used by any
 * default.
 */
package com.huawei.hisurf.webview.internal;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.huawei.hisurf.webview.ClientCertRequest;
import com.huawei.hisurf.webview.HttpAuthHandler;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * Page loading callbacks as the engine core makes them, with the engine's view. Each callback
 * does nothing and answers false or null unless overridden.
 */
public abstract class HwWebViewClient {
    /**
     * @return the SDK client this engine client was made for
     */
    public abstract WebViewClient getHisurfWebViewClient();

    public void doUpdateVisitedHistory(IHwWebView view, String url, boolean isReload) {
    }

    public void onFormResubmission(IHwWebView view, Message dontResend, Message resend) {
    }

    public void onLoadResource(IHwWebView view, String url) {
    }

    public void onPageCommitVisible(IHwWebView view, String url) {
    }

    public void onPageFinished(IHwWebView view, String url) {
    }

    public void onPageStarted(IHwWebView view, String url, Bitmap favicon) {
    }

    public void onReceivedClientCertRequest(IHwWebView view, ClientCertRequest request) {
    }

    /**
     * Both onReceivedError overloads are empty and independent, so overriding one does not route
     * the other to it. The same holds for the paired shouldInterceptRequest and
     * shouldOverrideUrlLoading forms.
     */
    public void onReceivedError(IHwWebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedError(IHwWebView view, WebResourceRequest request, WebResourceError error) {
    }

    /**
     * The default neither proceeds with nor cancels handler; onReceivedSslError and
     * onReceivedClientCertRequest likewise leave their handler and request untouched.
     */
    public void onReceivedHttpAuthRequest(IHwWebView view, HttpAuthHandler handler, String host, String realm) {
    }

    public void onReceivedHttpError(IHwWebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public void onReceivedLoginRequest(IHwWebView view, String realm, String account, String args) {
    }

    public void onReceivedSslError(IHwWebView view, SslErrorHandler handler, SslError error) {
    }

    public boolean onRenderProcessGone(IHwWebView view, RenderProcessGoneDetail detail) {
        return false;
    }

    /**
     * No method of callback is called, so none of backToSafety, proceed or showInterstitial
     * happens by default.
     */
    public void onSafeBrowsingHit(IHwWebView view, WebResourceRequest request, int threatType,
            HwSafeBrowsingResponse callback) {
    }

    public void onScaleChanged(IHwWebView view, float oldScale, float newScale) {
    }

    /**
     * Neither cancelMsg nor continueMsg is sent by default; onFormResubmission leaves dontResend
     * and resend unsent too.
     */
    public void onTooManyRedirects(IHwWebView view, Message cancelMsg, Message continueMsg) {
    }

    public void onUnhandledInputEvent(IHwWebView view, InputEvent event) {
    }

    public void onUnhandledKeyEvent(IHwWebView view, KeyEvent event) {
    }

    /**
     * Null means the client supplies no WebResourceResponse for the request.
     */
    public WebResourceResponse shouldInterceptRequest(IHwWebView view, WebResourceRequest request) {
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(IHwWebView view, String url) {
        return null;
    }

    public boolean shouldOverrideKeyEvent(IHwWebView view, KeyEvent event) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(IHwWebView view, WebResourceRequest request) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(IHwWebView view, String url) {
        return false;
    }
}
