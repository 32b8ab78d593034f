/*
 * Abstract base the engine core calls for browser UI events: JavaScript dialogs, console output,
 * window and custom-view requests, file choosers, geolocation and permission prompts. Every
 * callback except getHisurfWebChromeClient has a default body, so a subclass overrides only what
 * it handles. The one abstract method links this engine-side object back to the SDK client it was
 * made for. Boolean callbacks default to false, except onJsTimeout. The poster and progress-view
 * getters default to null. No result, callback or updater object passed in is ever used by a
 * default body.
 */
package com.huawei.hisurf.webview.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.huawei.hisurf.webview.ConsoleMessage;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebChromeClient;

/**
 * Browser UI callbacks as the engine core makes them, with the engine's view. Each callback does
 * nothing and answers false or null unless overridden.
 */
public abstract class HwWebChromeClient {
    /**
     * Told when the engine hides a custom (full screen) view.
     */
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    /**
     * The engine's file chooser request.
     */
    public abstract static class FileChooserParams {
        public abstract int getMode();

        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();

        public abstract CharSequence getTitle();

        public abstract String getFilenameHint();

        public abstract Intent createIntent();
    }

    /**
     * @return the SDK client this engine client was made for
     */
    public abstract WebChromeClient getHisurfWebChromeClient();

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    public void onCloseWindow(IHwWebView window) {
    }

    /**
     * The two onConsoleMessage overloads do not call each other, so overriding this one leaves the
     * ConsoleMessage form returning false, and the reverse.
     */
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /**
     * Returns false without sending resultMsg, so no new window is handed back unless an override
     * does so.
     */
    public boolean onCreateWindow(IHwWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
            long estimatedDatabaseSize, long totalQuota, HwWebStorage.QuotaUpdater quotaUpdater) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onHideCustomView() {
    }

    /**
     * The default leaves result untouched, and the same is true of onJsBeforeUnload, onJsConfirm
     * and onJsPrompt below.
     */
    public boolean onJsAlert(IHwWebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(IHwWebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(IHwWebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(IHwWebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        return false;
    }

    /**
     * The only boolean callback here whose default is true rather than false.
     */
    public boolean onJsTimeout() {
        return true;
    }

    /**
     * Neither permission callback grants or denies the request by default; it is left exactly as
     * received.
     */
    public void onPermissionRequest(PermissionRequest request) {
    }

    public void onPermissionRequestCanceled(PermissionRequest request) {
    }

    public void onProgressChanged(IHwWebView view, int newProgress) {
    }

    /**
     * The quotaUpdater is never called by this default or by onExceededDatabaseQuota's.
     */
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, HwWebStorage.QuotaUpdater quotaUpdater) {
    }

    public void onReceivedIcon(IHwWebView view, Bitmap icon) {
    }

    public void onReceivedTitle(IHwWebView view, String title) {
    }

    public void onReceivedTouchIconUrl(IHwWebView view, String url, boolean precomposed) {
    }

    public void onRequestFocus(IHwWebView view) {
    }

    /**
     * Independent of the two-argument overload below, so each must be overridden on its own;
     * neither invokes callback by default.
     */
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    /**
     * Returns false without calling filePathCallback, so no Uri array is passed back unless an
     * override does so.
     */
    public boolean onShowFileChooser(IHwWebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Takes a single-Uri callback, unlike onShowFileChooser's Uri array, and never calls it by
     * default.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }
}
