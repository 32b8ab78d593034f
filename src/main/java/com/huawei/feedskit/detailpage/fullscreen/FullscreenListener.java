/*
 * Callbacks a detail page host receives when a WebView enters fullscreen with a custom view and
 * when it leaves it.
 */
package com.huawei.feedskit.detailpage.fullscreen;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

/**
 * Description: 详情页全屏时监听
 */
public interface FullscreenListener {
    void onShowCustomView(@NonNull WebView webView, View view, WebChromeClient.CustomViewCallback callback, boolean isReal);

    /**
     * 取消全屏时...
     */
    void onHideCustomView(@NonNull WebView webView);
}
