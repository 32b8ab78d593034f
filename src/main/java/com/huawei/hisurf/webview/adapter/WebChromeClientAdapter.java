/*
 * Lets a library WebChromeClient act as the platform chrome client. Each platform callback is
 * forwarded to that client, with the platform view swapped for the library WebView given at
 * construction. Each platform result, callback or request is wrapped in a library type. Answers
 * flow back the other way: the wrappers call into the platform objects when the client settles
 * them. For example, a JS dialog's result goes back through JsResultReceiverAdapter, and a new
 * window's result message through a private Handler.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;

public final class WebChromeClientAdapter extends android.webkit.WebChromeClient {
    /**
     * Must be non-null, since every override calls it directly.
     */
    private com.huawei.hisurf.webview.WebChromeClient chromeClient;
    /**
     * Library WebView handed to the client in place of the platform view the callbacks receive.
     */
    private com.huawei.hisurf.webview.WebView webView;

    public WebChromeClientAdapter(
            com.huawei.hisurf.webview.WebView webView,
            com.huawei.hisurf.webview.WebChromeClient webChromeClient) {
        this.webView = webView;
        this.chromeClient = webChromeClient;
    }

    /**
     * Invoked from the lambda given to the client, so the client's answer reaches the platform
     * geolocation callback unchanged.
     */
    private static void invokeGeolocationCallback(android.webkit.GeolocationPermissions.Callback callback,
                                                  String origin,
                                                  boolean allow,
                                                  boolean retain) {
        callback.invoke(origin, allow, retain);
    }

    /**
     * Tells the platform the full-screen custom view was hidden; used by the three-argument
     * onShowCustomView, with an identical twin below for the two-argument one.
     */
    private static void notifyCustomViewHidden(CustomViewCallback callback) {
        callback.onCustomViewHidden();
    }

    private static void notifyCustomViewHiddenLegacy(CustomViewCallback callback) {
        callback.onCustomViewHidden();
    }

    public com.huawei.hisurf.webview.WebChromeClient getChromeClient() {
        return chromeClient;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return chromeClient.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return chromeClient.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        // The platform callback is wrapped so the client can return visited URLs as a String
        // array; a null callback stays null.
        chromeClient.getVisitedHistory(callback == null ? null : new ValueCallbackAdapter<String[]>(callback));
    }

    @Override
    public void onCloseWindow(android.webkit.WebView platformView) {
        // The client sees the library WebView, not the platform view the event came from; the same
        // swap happens in the other view-bearing callbacks.
        chromeClient.onCloseWindow(webView);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        chromeClient.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
        // The level is mapped by enum constant name, so valueOf throws IllegalArgumentException if
        // the platform level has a name the library enum lacks. Note the argument order: message,
        // source id, then line number.
        com.huawei.hisurf.webview.ConsoleMessage message = new com.huawei.hisurf.webview.ConsoleMessage(
                consoleMessage.message(),
                consoleMessage.sourceId(),
                consoleMessage.lineNumber(),
                com.huawei.hisurf.webview.ConsoleMessage.MessageLevel.valueOf(consoleMessage.messageLevel().name()));
        return chromeClient.onConsoleMessage(message);
    }

    /**
     * Holds the Handler made by the latest onCreateWindow call; each call replaces it.
     */
    private Handler messageHandler;

    @SuppressLint("HandlerLeak")
    @Override
    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture,
                                  final Message resultMsg) {
        // The library transport is built around resultMsg.obj, the object the platform placed in
        // the window-creation message.
        final com.huawei.hisurf.webview.WebView.WebViewTransport wrapper =
                webView.new WebViewTransport(resultMsg.obj);
        // Once the client handles the wrapped message, forward the original message to its target.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message passon) {
                // Messages are expected to carry what 100, the code used below; any other value is
                // only logged, and the platform message is still sent.
                if (passon.what != 100) {
                    Log.e("HwWebChromeClientAdapter", "onCreateWindow msg error");
                }
                resultMsg.sendToTarget();
            }
        };
        // The client receives this wrapped message, carrying what 100 and the library transport;
        // sending it to its target runs handleMessage above.
        Message msg = messageHandler.obtainMessage(100, wrapper);
        // The client's boolean tells the platform whether a new window is being created.
        return chromeClient.onCreateWindow(webView, isDialog, isUserGesture, msg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize,
                                        long totalQuota,
                                        final WebStorage.QuotaUpdater quotaUpdater) {
        // The quota updater is wrapped in an anonymous class that passes the client's new quota
        // straight through; a null updater stays null.
        chromeClient.onExceededDatabaseQuota(url, databaseIdentifier,
                quota, estimatedDatabaseSize, totalQuota,
                quotaUpdater == null ? null : new com.huawei.hisurf.webview.WebStorage.QuotaUpdater() {
                    @Override
                    public void updateQuota(long newQuota) {
                        quotaUpdater.updateQuota(newQuota);
                    }
                });
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        chromeClient.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
        // The lambda passes origin, allow and retain to the platform callback as the client gives
        // them; a null callback is passed on as null.
        chromeClient.onGeolocationPermissionsShowPrompt(origin, callback != null
                ? (remoteOrigin, allow, retain) -> invokeGeolocationCallback(callback, remoteOrigin, allow, retain) : null);
    }

    @Override
    public void onHideCustomView() {
        chromeClient.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, final JsResult result) {
        // Each JS dialog result is wrapped in a library JsResult whose receiver settles the
        // platform result once the client confirms or cancels.
        return chromeClient.onJsAlert(webView, url, message, new com.huawei.hisurf.webview.JsResult(new JsResultReceiverAdapter(result)));
    }

    @Override
    public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, final JsResult result) {
        return chromeClient.onJsBeforeUnload(webView, url, message, new com.huawei.hisurf.webview.JsResult(new JsResultReceiverAdapter(result)));
    }

    /**
     * Bridges a library JsResult back to the platform one: when the library result completes, the
     * platform result is confirmed or cancelled to match.
     */
    private final class JsResultReceiverAdapter implements com.huawei.hisurf.webview.JsResult.ResultReceiver {
        private android.webkit.JsResult platformResult;

        public JsResultReceiverAdapter(android.webkit.JsResult platformResult) {
            this.platformResult = platformResult;
        }

        @Override
        public void onJsResultComplete(com.huawei.hisurf.webview.JsResult result) {
            // The prompt branch needs all three: a positive result, a platform JsPromptResult and
            // a library JsPromptResult. For example, a confirmed prompt with text "abc" calls
            // confirm("abc").
            if (result.getResult() && platformResult instanceof JsPromptResult
                    && result instanceof com.huawei.hisurf.webview.JsPromptResult) {
                // A prompt's answer carries the text the user entered.
                ((JsPromptResult) platformResult).confirm(
                        ((com.huawei.hisurf.webview.JsPromptResult) result).getStringResult());
            } else if (result.getResult()) {
                // A positive alert or confirm is confirmed plainly; a prompt paired with a
                // non-prompt library result also lands here and loses its text.
                platformResult.confirm();
            } else {
                // Any negative result cancels, prompts included.
                platformResult.cancel();
            }
        }
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url,
                               String message, final JsResult result) {
        return chromeClient.onJsConfirm(webView, url, message, new com.huawei.hisurf.webview.JsResult(new JsResultReceiverAdapter(result)));
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView view, String url, String message,
                              String defaultValue,
                              final JsPromptResult result) {
        // The library JsPromptResult lets the receiver's prompt branch pick up the entered text.
        return chromeClient.onJsPrompt(webView, url, message, defaultValue,
                new com.huawei.hisurf.webview.JsPromptResult(new JsResultReceiverAdapter(result)));
    }

    @Override
    public boolean onJsTimeout() {
        return chromeClient.onJsTimeout();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // A null request is passed on as null rather than wrapped.
        chromeClient.onPermissionRequest(request == null ? null : new PermissionRequestAdapter(request));
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        // This wrapper is a new object, distinct from the one given to onPermissionRequest even
        // for the same platform request.
        chromeClient.onPermissionRequestCanceled(request == null ? null : new PermissionRequestAdapter(request));
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        chromeClient.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        chromeClient.onReceivedIcon(webView, icon);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        chromeClient.onReceivedTitle(webView, title);
    }

    @Override
    public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
        chromeClient.onReceivedTouchIconUrl(webView, url, precomposed);
    }

    @Override
    public void onRequestFocus(android.webkit.WebView view) {
        chromeClient.onRequestFocus(webView);
    }

    @Override
    public void onShowCustomView(View view, final int requestedOrientation,
                                 final CustomViewCallback requestedCallback) {
        // The callback becomes a lambda that reports the view hidden to the platform; null stays
        // null.
        chromeClient.onShowCustomView(view, requestedOrientation,
                requestedCallback == null ? null : () -> notifyCustomViewHidden(requestedCallback));
    }

    @Override
    public void onShowCustomView(View view, final CustomViewCallback requestedCallback) {
        chromeClient.onShowCustomView(view,
                requestedCallback == null ? null : () -> notifyCustomViewHiddenLegacy(requestedCallback));
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        ValueCallbackAdapter<Uri[]> adapterCb = filePathCallback == null ? null : new ValueCallbackAdapter<Uri[]>(filePathCallback);
        // Null parameters are passed on as null rather than wrapped.
        FileChooserParamsAdapter adapterFcp = fileChooserParams == null ? null : new FileChooserParamsAdapter(fileChooserParams);
        // The parameter webView shadows the field, so the library view is reached as this.webView.
        return chromeClient.onShowFileChooser(this.webView, adapterCb, adapterFcp);
    }
}
