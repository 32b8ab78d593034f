package com.huawei.litefeedskit.hybrid.webview.preload;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.hybrid.HybridWebView;

/**
 * JS方法注入接口
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview.preload
 */
public interface NewsFeedV2JsDelegate {
    /**
     * 设置Activity
     *
     * @param activity activity
     */
    void setActivity(@NonNull Activity activity);

    /**
     * 设置JS注入交互
     *
     * @param webView    web容器
     * @param jsInteract jsInteract
     */
    void updateJsInteract(@NonNull HybridWebView webView, @Nullable Object jsInteract);

    /**
     * 重置预渲染WebView
     *
     * @param webView web容器
     */
    void reset(@NonNull HybridWebView webView);

    /**
     * 清理注册
     */
    void destroy();

    /**
     * JS方法初始化注册接口
     *
     * @param webView           原生web容器
     */
    void init(@NonNull HybridWebView webView);
}
