/*
 * Contract for covering a WebView with a full-screen custom view and later hiding it; show takes
 * an optional view and the callback that comes with it.
 */
package com.huawei.feedskit.webview.api;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebView;

/**
 * Feedskit's fullscreen manager interface.
 */
public interface FullScreenManagerApi {
    void show(@NonNull WebView webView,
              @Nullable View customView,
              @Nullable WebChromeClient.CustomViewCallback callback);

    void hide(@NonNull WebView webView);
}
