/*
 * Holds the default callbacks the WebView makes for browser UI events; an app subclasses it and
 * overrides only the ones it needs. Most defaults are empty or return false or null. A few answer
 * for the app: the database quota call passes the quota back, permission requests are denied, the
 * legacy file chooser receives null, and the newer console message call forwards to the older
 * three-argument overload. The WebView fills in FileChooserParams, and its parseResult helper
 * relies on the platform class.
 */
package com.huawei.hisurf.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Browser UI callbacks of a WebView (progress, title, dialogs, full screen, permissions, file
 * chooser). The defaults follow the platform WebChromeClient: nothing is shown and every request
 * is left unanswered or refused.
 */
@Api
public class WebChromeClient {
    /**
     * Tells the WebView that the app has hidden its custom (full screen) view.
     */
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    /**
     * What a page's file input asks for.
     */
    public abstract static class FileChooserParams {
        /**
         * Turns a file chooser activity result into the URIs for onShowFileChooser's callback.
         */
        public static Uri[] parseResult(int resultCode, Intent data) {
            // Delegates to the platform helper, so result codes and intent data are read the same
            // way the system WebView reads them; whatever that helper returns, including null, is
            // passed through unchanged.
            return android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }

        public abstract int getMode();

        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();

        public abstract CharSequence getTitle();

        public abstract String getFilenameHint();

        public abstract Intent createIntent();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onRequestFocus(WebView view) {
    }

    public void onCloseWindow(WebView window) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
            long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Passes the incoming quota value back unchanged, so the estimatedDatabaseSize is not
        // granted by default; a null updater is skipped instead of throwing.
        if (quotaUpdater != null) {
            quotaUpdater.updateQuota(quota);
        }
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onPermissionRequest(PermissionRequest request) {
        // Denies by default; the request is used without a null check, so callers must pass a
        // non-null request.
        request.deny();
    }

    public void onPermissionRequestCanceled(PermissionRequest request) {
    }

    @Deprecated
    public boolean onJsTimeout() {
        return true;
    }

    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Feeds the deprecated overload so that a subclass that overrides only that one still gets
        // messages, then returns false so the message is not reported as handled; consoleMessage
        // must be non-null.
        onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        return false;
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * The file chooser call of older platform levels; nothing is chosen unless overridden.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // Completes the pending upload callback with null so the caller is not left without an
        // answer; a null callback is ignored.
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
        }
    }
}
