/*
 * Bridges the platform WebViewClient to a client of the library's own WebViewClient type by
 * overriding each platform callback and re-issuing it on the delegate. The platform view argument
 * is ignored, and the library WebView given at construction is passed instead. Platform objects
 * such as requests, errors and handlers are wrapped in adapter classes before being handed on.
 * Delegate return values go back to the platform, and intercepted library responses are turned
 * into platform WebResourceResponse objects by convertResponse.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.huawei.hisurf.webview.WebView;

public final class WebViewClientAdapter extends WebViewClient {

    /**
     * Passed to the delegate in place of the platform view in every callback; the view parameter
     * that each override receives is never read.
     */
    private WebView webView;
    /**
     * Every callback dereferences this field without a null check, so a non-null delegate is a
     * precondition for any callback to work.
     */
    private com.huawei.hisurf.webview.WebViewClient delegate;

    public WebViewClientAdapter(WebView webView, com.huawei.hisurf.webview.WebViewClient delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    /**
     * Builds a new platform response from the MIME type, encoding and data. Status and reason
     * phrase are applied only when the status is non-zero and the phrase is non-null, and headers
     * only when present. A response carrying just type, encoding and data therefore keeps the
     * platform's default status and headers.
     */
    private static WebResourceResponse convertResponse(com.huawei.hisurf.webview.WebResourceResponse response) {

        WebResourceResponse res = new WebResourceResponse(response.getMimeType(),
                response.getEncoding(),
                response.getData());
        if (response.getStatusCode() != 0 && response.getReasonPhrase() != null) {
            res.setStatusCodeAndReasonPhrase(response.getStatusCode(), response.getReasonPhrase());
        }
        if (response.getResponseHeaders() != null) {
            res.setResponseHeaders(response.getResponseHeaders());
        }
        return res;
    }

    /**
     * Returns the library client exactly as given to the constructor.
     */
    public com.huawei.hisurf.webview.WebViewClient getDelegate() {
        return delegate;
    }

    @Override
    public void doUpdateVisitedHistory(android.webkit.WebView view, String url,
                                       boolean isReload) {
        delegate.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onFormResubmission(android.webkit.WebView view, Message dontResend,
                                   Message resend) {
        delegate.onFormResubmission(webView, dontResend, resend);
    }

    @Override
    public void onLoadResource(android.webkit.WebView view, String url) {
        delegate.onLoadResource(webView, url);
    }

    @Override
    public void onPageCommitVisible(android.webkit.WebView view, String url) {
        delegate.onPageCommitVisible(webView, url);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        delegate.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(android.webkit.WebView view, ClientCertRequest request) {
        // Each call wraps the platform request in a new ClientCertRequestAdapter instead of
        // reusing one.
        delegate.onReceivedClientCertRequest(webView, new ClientCertRequestAdapter(request));
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                                String failingUrl) {
        delegate.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * This overload carries request and error objects; both are wrapped and sent to the delegate's
     * matching overload. The string-based overload above is forwarded separately.
     */
    @Override @TargetApi(23)
    public void onReceivedError(android.webkit.WebView view, WebResourceRequest request,
                                WebResourceError error) {
        delegate.onReceivedError(webView, new WebResourceRequestAdapter(request),
                new WebResourceErrorAdapter(error));
    }

    @Override
    public void onReceivedHttpAuthRequest(android.webkit.WebView view,
                                          HttpAuthHandler handler, String host, String realm) {
        delegate.onReceivedHttpAuthRequest(webView, new HttpAuthHandlerAdapter(handler), host,
                realm);
    }

    @Override @TargetApi(23)
    public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        // The platform error response is rebuilt field by field as a library WebResourceResponse,
        // with a leading true argument, rather than being wrapped.
        delegate.onReceivedHttpError(webView,
                new WebResourceRequestAdapter(request),
                new com.huawei.hisurf.webview.WebResourceResponse(true,
                        errorResponse.getMimeType(),
                        errorResponse.getEncoding(),
                        errorResponse.getStatusCode(),
                        errorResponse.getReasonPhrase(),
                        errorResponse.getResponseHeaders(),
                        errorResponse.getData()));
    }

    @Override
    public void onReceivedLoginRequest(android.webkit.WebView view, String realm, String account,
                                       String args) {
        delegate.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
        delegate.onReceivedSslError(webView, new SslErrorHandlerAdapter(handler), error);
    }

    @Override
    public boolean onRenderProcessGone(android.webkit.WebView view, RenderProcessGoneDetail detail) {
        // The delegate's boolean is returned to the platform unchanged, so the delegate decides
        // whether the render-process loss counts as handled.
        return delegate.onRenderProcessGone(webView, new RenderProcessGoneDetailAdapter(detail));
    }

    @Override
    public void onSafeBrowsingHit(android.webkit.WebView view,
                                  WebResourceRequest request, int threatType,
                                  SafeBrowsingResponse callback) {
        delegate.onSafeBrowsingHit(webView, new WebResourceRequestAdapter(request), threatType,
                new com.huawei.hisurf.webview.SafeBrowsingResponse(callback));
    }

    @Override
    public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
        delegate.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(android.webkit.WebView view, Message cancelMsg,
                                   Message continueMsg) {
        delegate.onTooManyRedirects(webView, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
        delegate.onUnhandledKeyEvent(webView, event);
    }

    @Override @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
        com.huawei.hisurf.webview.WebResourceResponse response = delegate.shouldInterceptRequest(webView,
                new WebResourceRequestAdapter(request));
        // A null from the delegate is returned as null, which tells the platform to load the
        // resource itself. Any other response goes through convertResponse.
        if (response == null) {
            return null;
        }
        return convertResponse(response);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        // String-URL overload, with the same null handling and conversion as the request-based
        // one.
        com.huawei.hisurf.webview.WebResourceResponse response = delegate.shouldInterceptRequest(webView, url);
        if (response == null) {
            return null;
        }
        return convertResponse(response);
    }

    @Override
    public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
        return delegate.shouldOverrideKeyEvent(webView, event);
    }

    @Override @TargetApi(21)
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
        // The delegate's decision is returned directly; true stops the platform from loading the
        // URL.
        return delegate.shouldOverrideUrlLoading(webView, new WebResourceRequestAdapter(request));
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return delegate.shouldOverrideUrlLoading(webView, url);
    }

}
