package com.huawei.feedskit.webview.api;

import android.app.Activity;
import android.view.View;

import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebView;

/**
 * Context menu Controller.
 */
public interface ContextMenuController {

    /**
     * Dismiss context menus.
     */
    void dismiss();

    /**
     * Show a context menu.
     *
     * @param webView Current WebView.
     * @param contextMenuParams Context menu params.
     * @param host Activity which hosting this view.
     * @param fullScreenDecorView the full screen decor view.
     * @param density Density.
     * @return Show result.
     */
    boolean show(WebView webView,
                 ContextMenuParams contextMenuParams,
                 Activity host,
                 View fullScreenDecorView,
                 float density);
}
