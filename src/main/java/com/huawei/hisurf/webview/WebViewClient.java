/*
 * Base class of navigation and loading callbacks, with defaults an app overrides one by one. Each
 * request-based overload forwards to its older string-URL overload, so overriding either form
 * takes effect. Callbacks that carry a handler or message answer it by refusing: cancel, don't
 * resend, or show the safe-browsing interstitial. With the defaults, such a request is therefore
 * settled at once and not left waiting.
 */
package com.huawei.hisurf.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Page loading callbacks of a WebView. The defaults follow the platform WebViewClient: let the
 * WebView load everything itself and refuse what needs the user's consent.
 */
@Api
public class WebViewClient {
    /**
     * false lets the WebView load the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Reduces the request to its URL string, so overrides of the string form also see requests
     * that arrive here.
     */
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onPageCommitVisible(WebView view, String url) {
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // null means no substitute response, and the WebView fetches the resource normally.
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Same reduction to the URL string as shouldOverrideUrlLoading, so a string-form override
        // still intercepts.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Deprecated
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        // Default answer: stop following redirects.
        cancelMsg.sendToTarget();
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * Only main-frame failures reach the legacy overload; errors for subresources are dropped
     * unless this method itself is overridden.
     */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            // String.valueOf turns a null description into the text "null" rather than passing
            // null on.
            onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                    request.getUrl().toString());
        }
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Refuses to resend the form data.
        dontResend.sendToTarget();
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels the load on any SSL error; proceeding requires an override that calls the
        // handler's proceed.
        handler.cancel();
    }

    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // Answers the certificate request with no certificate by cancelling it.
        request.cancel();
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Declines authentication, so the protected page does not load with the default.
        handler.cancel();
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // false leaves the key event to the WebView.
        return false;
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    }

    public void onUnhandledInputEvent(WebView view, InputEvent event) {
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
    }

    /**
     * @return true when the app dealt with the gone render process; false lets the app be killed
     */
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return false;
    }

    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType,
            SafeBrowsingResponse callback) {
        // Shows the warning page, and true also offers the user the option of reporting the hit.
        callback.showInterstitial(true);
    }
}
