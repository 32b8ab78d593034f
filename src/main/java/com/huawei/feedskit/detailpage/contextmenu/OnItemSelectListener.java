package com.huawei.feedskit.detailpage.contextmenu;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.WebView;

/**
 * WebView context menu select item listener
 *
 */
public interface OnItemSelectListener {
    /**
     * Item selected callback
     * @param id Context menu action id
     * @param param Input property
     * @param extra Input extra property, for example a link or an image URL
     * @param bytes Input data
     */
    void onItemSelected(@Nullable WebView webView, Context context, int id,
                        @Nullable Object param, @Nullable String extra, byte[] bytes);
}
