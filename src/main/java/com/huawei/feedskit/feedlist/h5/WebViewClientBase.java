/*
 * Turns WebView load errors into calls on the ErrorProcessor given at construction. HTTP error
 * responses go through processError, which forwards main-frame errors directly. For a subresource
 * error, it runs JavaScript to read the src of the element with id hwb-news__iframe. It forwards
 * the error only when that src equals the failing request's URL. That check runs in an
 * asynchronous callback, so a subframe error can be forwarded after processError has returned.
 */
package com.huawei.feedskit.feedlist.h5;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled"})
public class WebViewClientBase extends WebViewClient {
    @SuppressWarnings("WeakerAccess")
    protected static final String TAG = "WebViewClientBase";
    @NonNull
    private ErrorProcessor errorProcessor;

    // Any exception from evaluateJavascript is caught and the callback receives an empty string,
    // so the callback still runs on failure. In updateIframeUrl that empty string fails JSON
    // parsing and is logged, and the iframe callback does not fire.
    @UiThread
    private void evaluateJavascript(@NonNull final WebView webView, @NonNull final String script,
                                    @NonNull final ValueCallback<String> callback) {
        try {
            webView.evaluateJavascript(script, callback);
        } catch (Exception e) {
            Logger.e(TAG, "exception while evaluating js: " + e.getMessage());
            callback.onReceiveValue("");
        }
    }

    @Nullable
    private String getUrl(final WebResourceRequest request) {
        // Returns null when the request carries no URI.
        final Uri uri = request.getUrl();
        return uri != null ? uri.toString() : null;
    }

    private void updateIframeUrl(@NonNull final WebView webView, @NonNull final Action1<String> callback) {
        // The script wraps the iframe's src in an object so the result comes back as JSON text.
        // When the element is missing, the empty-object fallback leaves src undefined.
        String script = "javascript:(function () {"
                + "return {\"src\":(document.getElementById(\"hwb-news__iframe\") || {}).src}"
                + "})()";
        evaluateJavascript(webView, script, value -> {
            try {
                JSONObject json = new JSONObject(value);
                // optString yields an empty string when src is absent, so a missing iframe is
                // passed on as an empty string.
                callback.call(json.optString("src"));
            } catch (JSONException e) {
                Logger.e(TAG, "JSON parsing exception");
            }
        });
    }

    @SuppressWarnings("WeakerAccess")
    public WebViewClientBase(@NonNull final ErrorProcessor errorProcessor) {
        this.errorProcessor = errorProcessor;
    }

    @Override
    public void onReceivedHttpError(final WebView view, final WebResourceRequest request,
                                    final WebResourceResponse errorResponse) {
        // A null request or response is logged and dropped. Otherwise the HTTP status code of the
        // response, such as 404, becomes the error code.
        if (request == null || errorResponse == null) {
            Logger.e(TAG, "onReceivedHttpError:WebResourceRequest or WebResourceResponse is null");
        } else {
            processError(view, errorResponse.getStatusCode(), request);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @SuppressWarnings("unused")
    @SuppressLint("MissingSuperCall")
    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description,
                                final String failingUrl) {
    }

    @SuppressWarnings("WeakerAccess")
    protected void processError(final WebView view, final int errorCode,
                                final WebResourceRequest request) {
        // The value later passed as description is the request's URL string, not an error message.
        final String description = getUrl(request);
        // For a subframe error, the error counts only if the failing URL is the news iframe's
        // current src. Errors from other resources are discarded inside the async callback.
        if (!request.isForMainFrame()) {
            if (view == null) {
                Logger.e(TAG, "webView is null");
                return;
            }
            updateIframeUrl(view, url -> {
                if (!StringUtils.equals(url, request.getUrl().toString())) {
                    Logger.i(TAG, "Other resource error, discard it");
                    return;
                }
                errorProcessor.processError(view, errorCode, description, request);
            });
        } else {
            errorProcessor.processError(view, errorCode, description, request);
        }
    }

    // Receives the errors that pass the filtering above. The description may be null when the
    // request has no URL.
    public interface ErrorProcessor {
        void processError(WebView view, int errorCode, @Nullable String description,
                          WebResourceRequest request);
    }
}
