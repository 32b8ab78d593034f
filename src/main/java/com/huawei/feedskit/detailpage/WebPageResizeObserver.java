/*
 * Reports the content height of a bound web page to a listener through a JavaScript bridge.
 * addJavascriptInterface binds the web view and registers this object under HwWebContentEvent, and
 * this must come before evaluateJavascript, which otherwise stores the key's hash but injects
 * nothing. The injected script calls onWindowResize with that hash and a height. Each report is
 * moved to the UI thread, dropped if its hash is not the current one or its height repeats, and
 * then passed to the listener. unbind removes the bridge and forgets the web view.
 */
package com.huawei.feedskit.detailpage;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;

import java.util.Locale;

/**
 * ResizeObserver for webSurface.
 */
class WebPageResizeObserver {
    private static final String TAG = "WebPageResizeObserver";
    /**
     * Script with two %s slots for the hash: it installs one ResizeObserver on document.body,
     * guarded by window.HwBodyResizeObserver, that reports the first entry's scrollHeight, then
     * reports at once the largest of the body and html height values.
     */
    private static final String EVALUATE_RESIZE_JS = "javascript:if (typeof(window.HwBodyResizeObserver)"
            + " == \"undefined\" ||  window.HwBodyResizeObserver == null) {   var ro = new ResizeObserver((entries)"
            + "=>{     try {      if (entries.length > 0) {        if (typeof HwWebContentEvent !== \"undefined\" "
            + "&& HwWebContentEvent != null) {          HwWebContentEvent"
            + ".onWindowResize(\"%s\", entries[0].target.scrollHeight);        }      }    } "
            + "catch (e) {    }  });  window.HwBodyResizeObserver = ro;  ro.observe(document.body);};;"
            + " (function () {    function getHwScrollHeight() {      var"
            + " body = document.body,        html = document.documentElement;        return"
            + " Math.max(body.scrollHeight, body.offsetHeight,            html.clientHeight,"
            + " html.scrollHeight, html.offsetHeight);    }    if (typeof HwWebContentEvent "
            + "!== \"undefined\" && HwWebContentEvent != null) {        HwWebContentEvent.onWindowResize"
            + "(\"%s\", getHwScrollHeight());    }})();";

    public static final String JS_WEB_CONTENT_EVENT_NAME = "HwWebContentEvent";

    /**
     * ResizeObserver window Resize Listener.
     */
    interface WindowResizeListener {
        /**
         * Window resize Listener.
         *
         * @param webView the webView that resize.
         * @param height  page height.
         */
        void onWindowResize(WebView webView, int height);
    }

    @NonNull
    private final WindowResizeListener windowResizeListener;
    @Nullable
    private WebView webView;

    /**
     * Decimal string of the key's hashCode; it tags reports so those from another key are ignored.
     */
    @Nullable
    private String currentHash;
    /**
     * Last height passed on, or 0 after a reset.
     */
    private int lastScrollHeight;

    @UiThread
    public WebPageResizeObserver(@NonNull WindowResizeListener windowResizeListener) {
        Logger.i(TAG, "Create WebPageResizeObserver");
        this.windowResizeListener = windowResizeListener;
    }

    private String getEvaluateResizeJs(String hash) {
        // Both placeholders get the same hash, so the immediate report and the observer reports
        // carry one tag.
        return String.format(Locale.ENGLISH, EVALUATE_RESIZE_JS, hash, hash);
    }

    private String safeLog(@Nullable String hash) {
        if (hash == null) {
            return "";
        } else {
            int len = hash.length();
            // Only the last three characters are logged, e.g. "-123456" gives "456"; shorter
            // values are logged whole.
            return len >= 3 ? hash.substring(len - 3, len) : hash;
        }
    }

    @UiThread
    public void addJavascriptInterface(@NonNull WebView webView) {
        this.webView = webView;
        // Reset so the first height reported for the new web view is always passed on.
        lastScrollHeight = 0;
        webView.addJavascriptInterface(this, JS_WEB_CONTENT_EVENT_NAME);
    }

    /** evaluate ResizeObserver javascript. */
    public void evaluateJavascript(String hashKey) {
        if (TextUtils.isEmpty(hashKey)) {
            Logger.e(TAG, "url is null!");
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            Logger.i(TAG, "evaluateJavascript");
            String hash = String.valueOf(hashKey.hashCode());
            // A new key means a new page, so the old height must not suppress the first report.
            if (!TextUtils.equals(currentHash, hash)) {
                lastScrollHeight = 0;
            }
            currentHash = hash;
            if (webView == null) {
                Logger.e(TAG, "webView is null!");
                return;
            }
            webView.evaluateJavascript(getEvaluateResizeJs(hash), null);
        });
    }

    @JavascriptInterface
    public void onWindowResize(String hash, int scrollHeight) {
        // JavascriptInterface methods are called off the UI thread, so all state is read and
        // written on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            Logger.i(TAG, "onWindowResize hash: " + safeLog(hash) + ", scrollHeight: "
                    + scrollHeight + ", lastScrollHeight: " + lastScrollHeight);
            // Zero or negative heights are ignored, as are reports arriving after unbind.
            if (webView == null || scrollHeight <= 0) {
                Logger.w(TAG, "webView or listener is null!");
                return;
            }
            if (!TextUtils.equals(currentHash, hash)) {
                Logger.i(TAG, "Mismatch hash: " + safeLog(currentHash));
                return;
            }
            // Repeated heights are not passed on. lastScrollHeight is reset when the hash
            // changes or a web view is bound.
            if (lastScrollHeight == scrollHeight) {
                return;
            }
            lastScrollHeight = scrollHeight;
            // The listener call is posted once more, so webView is checked again because unbind
            // may run in between.
            ThreadUtils.runOnUiThread(() -> {
                if (webView == null) {
                    Logger.e(TAG, "onWindowResize, webView is null");
                    return;
                }
                windowResizeListener.onWindowResize(webView, scrollHeight);
            });
        });
    }

    @UiThread
    public void unbind() {
        Logger.i(TAG, "unbind");
        if (webView == null) {
            return;
        }
        // Removing the bridge stops further reports; clearing webView makes calls still queued
        // drop out.
        webView.removeJavascriptInterface(JS_WEB_CONTENT_EVENT_NAME);
        webView = null;
    }
}
