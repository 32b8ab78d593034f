/*
 * Builds web view clients that decide whether a URL load is taken over instead of loaded in the
 * page. On API 24 and up, the request's redirect and gesture flags are copied into fields and the
 * string-based check is then reused. Only a gestured, non-redirect load can be overridden, by an
 * injected handler or by the shortcut external-scheme check.
 */
package com.huawei.browser.h5page;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

/**
 * Base helper class of web override.
 */
public class WebOverrideProcessor {
    private static final String LOG_TAG = "WebOverrideProcessor";

    /**
     * Picks the client by platform level. Both variants share the same decision logic; the newer
     * one only adds the request-based entry point.
     */
    public static WebViewClient createWebViewClient() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new LegacyOverrideClient();
        }
        return new Api24OverrideClient();
    }

    public static WebViewClient createWebViewClientWithHandler(WebExternalNavigationHandler handler) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new LegacyOverrideClient(handler);
        }
        return new Api24OverrideClient(handler);
    }

    private static class LegacyOverrideClient extends WebViewClient {
        @Nullable
        protected WebExternalNavigationHandler navigationHandler;
        /**
         * Set by the request-based callback just before it calls the string check, so that check
         * sees the flags of the current request.
         */
        protected boolean isRedirect;
        protected boolean hasGesture;

        public LegacyOverrideClient() {
        }

        public LegacyOverrideClient(@Nullable WebExternalNavigationHandler navigationHandler) {
            this.navigationHandler = navigationHandler;
        }

        // Implemented for api < 24
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.infoLog(LOG_TAG, "shouldOverrideUrlLoading");
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(LOG_TAG, "shouldOverrideUrlLoading: " + url);
            }

            // If a page is redirect or load by non-humane operation, do not override url loading;
            if (isRedirect || !hasGesture) {
                Logger.infoLog(LOG_TAG, "is redirect or has no gesture, go pass, isRedirect: " + isRedirect);
                return false;
            } else {
                // The handler is asked first. If it is absent or declines, the URL is overridden
                // when it is non-empty and the shortcut helper treats its scheme as external.
                // Example: a gestured, non-redirect load with no handler and an external scheme
                // returns true.
                return (navigationHandler != null && navigationHandler.shouldOverrideUrlLoading(url))
                        || ShortcutPageNavigationHelper.shouldOverrideUrlLoading(url);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static class Api24OverrideClient extends LegacyOverrideClient {
        public Api24OverrideClient() {
        }

        public Api24OverrideClient(@Nullable WebExternalNavigationHandler navigationHandler) {
            super(navigationHandler);
        }

        // Implemented for api >= 24
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request or a null URL is reported as handled, which stops the web view from
            // loading it.
            if (request == null) {
                Logger.errorLog(LOG_TAG, "shouldOverrideUrlLoading request is null");
                return true;
            }
            if (request.getUrl() == null) {
                Logger.infoLog(LOG_TAG, "shouldOverrideUrlLoading url is null");
                return true;
            }
            isRedirect = request.isRedirect();
            hasGesture = request.hasGesture();
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }
}
