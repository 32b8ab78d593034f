package com.huawei.feedskit.hybrid;

import androidx.annotation.Nullable;

/**
 * handler for BrowserPlugin
 *
 */
public interface HybridBrowserPluginHandler {

    /**
     * handle web page load failure
     * @param errorUrl url
     * @param errorDescription errorDescription
     */
    void onWebLoadFail(@Nullable String errorUrl, @Nullable String errorDescription);
}
