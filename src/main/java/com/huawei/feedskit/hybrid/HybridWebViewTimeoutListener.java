/*
 * Contract for collecting timeout tasks and firing them for a web view on the UI thread; addTask
 * returns the listener so calls can be chained.
 */
package com.huawei.feedskit.hybrid;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.hisurf.webview.WebView;

/**
 * HybridWebViewTimeoutListener.
 *
 */
public interface HybridWebViewTimeoutListener {
    HybridWebViewTimeoutListener addTask(@NonNull Runnable timeoutTask);

    @UiThread
    void onTimeout(@NonNull WebView webView);
}
