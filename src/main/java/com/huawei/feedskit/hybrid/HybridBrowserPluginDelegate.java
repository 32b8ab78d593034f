package com.huawei.feedskit.hybrid;

import androidx.annotation.Nullable;

/**
 * helpers for BrowserPlugin
 *
 */
public interface HybridBrowserPluginDelegate {
    /**
     * browserPlugin name
     */
    String BROWSER_PLUGIN_NAME = "browser";

    /**
     * 注册 BrowserPlugin 的处理器
     * @param handler HybridBrowserPluginHandler
     */
    void registerHybridBrowserPluginHandler(@Nullable HybridBrowserPluginHandler handler);
}
