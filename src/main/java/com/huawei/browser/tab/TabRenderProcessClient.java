/*
 * Watches the responsiveness of a tab's WebView renderer. When the renderer stops responding, it
 * logs and reports an event through WebViewReport with the tab's current URL. When the renderer
 * recovers, nothing happens.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewRenderProcess;
import com.huawei.hisurf.webview.WebViewRenderProcessClient;

public class TabRenderProcessClient extends WebViewRenderProcessClient {
    private static final String TAG = "BrowserWebViewRenderProcessClient";

    @NonNull
    protected final Tab tab;

    public TabRenderProcessClient(@NonNull Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onRenderProcessUnresponsive(WebView webView, WebViewRenderProcess renderer) {
        Logger.infoLog(TAG, "onRenderProcessUnresponsive webViewRenderProcess");
        // The URL is read from the tab at callback time; a null URL is concatenated into the
        // message as the text null.
        WebViewReport.reportRenderProcessUnresponsive(tab.getUrl());
    }

    @Override
    public void onRenderProcessResponsive(WebView webView, WebViewRenderProcess renderer) {
    }
}
