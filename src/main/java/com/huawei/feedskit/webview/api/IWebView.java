package com.huawei.feedskit.webview.api;

/**
 * Marker interface for web views.
 */
public interface IWebView {
}
