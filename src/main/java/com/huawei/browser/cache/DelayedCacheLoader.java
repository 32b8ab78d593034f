package com.huawei.browser.cache;

import com.huawei.browser.log.Logger;

/**
 * Hands the downloaded cache files to the web engine once the WebView functions are available.
 */
public final class DelayedCacheLoader {
    private static final String TAG = "DelayedCacheLoader";

    private static final DelayedCacheLoader INSTANCE = new DelayedCacheLoader();

    private DelayedCacheLoader() {
    }

    public static DelayedCacheLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Applies the tracking behaviour website file, as the custom tab start does.
     */
    public void load() {
        Logger.i(TAG, "load");
        TrackingBehaviorWebsiteCache.applyTbwFilePath();
    }
}
