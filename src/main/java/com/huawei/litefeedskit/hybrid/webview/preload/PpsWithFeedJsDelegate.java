package com.huawei.litefeedskit.hybrid.webview.preload;

import androidx.annotation.NonNull;

import com.huawei.feedskit.hybrid.HybridWebView;

/**
 * JS方法注入接口
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview.preload
 */
public interface PpsWithFeedJsDelegate {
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
