package com.huawei.feedskit.webview.internal.contextmenu;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.WebView;

import java.util.List;

/**
 * Handler for ContextMenuItem
 */
public interface ContextMenuItemHandler {
    /**
     * Get context menu popup list data to responde to the hit type and context menu.
     * @param webView webView
     * @param params context menu params
     * @return PopupList data
     */
    List<ContextMenuItem> getPopupListData(@NonNull WebView webView, @NonNull ContextMenuParams params);

    /**
     * Handle clicked menu item to do later operation.
     * @param webView webView
     * @param context context
     * @param actionCode menu item action code
     */
    void handleItem(@NonNull WebView webView, Context context, int actionCode);
}
