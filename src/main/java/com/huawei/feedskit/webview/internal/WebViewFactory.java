/*
 * Builds a new HiSurf WebView from the given context, attributes, default style attribute and
 * default style resource, returning the fresh instance.
 */
package com.huawei.feedskit.webview.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.hisurf.webview.WebView;

/**
 * Factory of HiSurf's WebView
 *
 */
public class WebViewFactory {

    @NonNull
    public static com.huawei.hisurf.webview.WebView createWebView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        return new WebView(context, attrs, defStyleAttr, defStyleRes);
    }
}
