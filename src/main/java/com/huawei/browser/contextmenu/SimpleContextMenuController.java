/*
 * A ContextMenuController whose image hits add no image entries, while link and text hits keep the
 * base entries.
 */
package com.huawei.browser.contextmenu;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hisurf.webview.ContextMenuParams;

import java.util.List;

public class SimpleContextMenuController extends ContextMenuController {
    public SimpleContextMenuController(Activity activity, BaseWebViewWrapper webView,
        ContextMenuParams params, View parent, float topContentOffsetPx, boolean isOfflineReaderTab,
        @Nullable String currentUrl) {
        super(activity, webView, params, parent, topContentOffsetPx, isOfflineReaderTab,
            currentUrl);
    }

    /**
     * With nothing added, a plain image hit leaves the list empty, and showPopupAt shows no popup;
     * image links still get their entries from addAnchorPopupItem.
     */
    @Override
    protected void addImagePopupItemInternal(BaseWebViewWrapper webView, Activity activity,
        ContextMenuParams params, List<ContextMenuItem> items) {
        // do nothing
    }
}
