package com.huawei.browser.tab;

import android.app.Activity;
import android.view.View;

import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebView;

/**
 * Custom WebChromeClient Extension that consumes context menu requests
 * without showing a context menu.
 *
 */
public class NoContextMenuWebChromeClientExtension extends TabWebChromeClientExtension {

    public NoContextMenuWebChromeClientExtension(Activity activity, Tab tab) {
        super(activity, tab);
    }

    @Override
    public boolean onShowContextMenu(WebView webView, ContextMenuParams params,
        Activity activity, View contentView, float topContentOffsetPx) {
        return true;
    }
}
