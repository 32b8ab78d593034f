/*
 * Forwards WebView chrome callbacks to the owning Tab, passing the tab's active WebView wrapper
 * instead of the WebView argument, plus a trailing 0. JavaScript alert, confirm, prompt and
 * before-unload dialogs go through JavascriptAppModalDialog with kind 1, 2, 3 and 4; the first
 * three are also reported with the page URL through IntelligentReport.
 */
package com.huawei.browser.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.JavascriptAppModalDialog;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

/**
 * Tab web chrome client
 */
public class TabWebChromeClient extends WebChromeClient {
    private static final String TAG = "BrowserWebChromeClient";

    @Nullable
    private Context context;

    /**
     * Not null-checked; most callbacks call methods on it directly.
     */
    private Tab tab;

    public TabWebChromeClient(@Nullable Context context, Tab tab) {
        this.context = context;
        this.tab = tab;
    }

    /**
     * Looked up on every callback, so the wrapper is whichever one the tab has active at that
     * moment; subclasses may override it.
     */
    protected BaseWebViewWrapper getCurrentWebViewWrapper() {
        return tab.getActiveWebViewWrapper();
    }

    @Override
    public void onCloseWindow(WebView view) {
        tab.onCloseWindow(getCurrentWebViewWrapper(), tab.getId(), 0);
    }

    @Override
    public boolean onCreateWindow(
            WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        tab.onCreateWindow(getCurrentWebViewWrapper(), isDialog, isUserGesture, resultMsg, 0);
        // Returns true whatever the tab does with resultMsg.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback
            callback) {
        tab.onGeolocationPermissionsShowPrompt(origin, callback, 0);
    }

    @Override
    public void onHideCustomView() {
        tab.onHideCustomView(0);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.infoLog(TAG, "onJsAlert " + view);
        // Reports the view's current URL when a view is given, else the url argument; the dialog
        // itself always gets the url argument.
        String loadedUrl = view != null ? view.getUrl() : url;
        // The report codes differ from the dialog kinds: alert reports "2" with kind 1, confirm
        // "1" with kind 2, and prompt "3" with kind 3.
        IntelligentReport.reportUrlAlert(loadedUrl, "2");
        return JavascriptAppModalDialog.show(
                context, tab, url, message, result, 1, null);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Before-unload dialogs are not reported.
        return JavascriptAppModalDialog.show(context, tab, url, message, result,
                4, null);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Logger.infoLog(TAG, "onJsConfirm " + view);
        String loadedUrl = view != null ? view.getUrl() : url;
        IntelligentReport.reportUrlAlert(loadedUrl, "1");
        return JavascriptAppModalDialog.show(context, tab, url, message, result,
                2, null);
    }

    @Override
    public boolean onJsPrompt(
            WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.infoLog(TAG, "onJsPrompt " + view);
        String loadedUrl = view != null ? view.getUrl() : url;
        IntelligentReport.reportUrlAlert(loadedUrl, "3");
        return JavascriptAppModalDialog.show(
                context, tab, url, message, result, 3, defaultValue);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Requests allowed by default return here, so the tab is never told about them.
        if (request.getAllowedByDefault()) {
            return;
        }

        tab.onPermissionRequest(request, 0);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        tab.onProgressChanged(getCurrentWebViewWrapper(), newProgress, 0);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // Only this callback also runs the superclass handler, before forwarding.
        super.onReceivedIcon(view, icon);
        tab.onReceivedIcon(getCurrentWebViewWrapper(), icon, 0);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        tab.onReceivedTitle(getCurrentWebViewWrapper(), title, 0);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        tab.onShowCustomView(view, callback, 0);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        tab.onShowFileChooser(getCurrentWebViewWrapper(), filePathCallback, fileChooserParams, 0);
        // Returns true whatever the tab does with filePathCallback.
        return true;
    }
}
