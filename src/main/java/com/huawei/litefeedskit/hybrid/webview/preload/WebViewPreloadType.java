package com.huawei.litefeedskit.hybrid.webview.preload;

/**
 * WebView预加载类型定义
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview.preload
 */
public interface WebViewPreloadType {
    /**
     * 默认值，不支持预渲染
     */
    int NO_PRELOAD = 0;
    /**
     * 新闻流AWC预渲染
     */
    int NEWS_FEED_AWC = 1;
}
