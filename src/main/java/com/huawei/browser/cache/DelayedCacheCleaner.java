package com.huawei.browser.cache;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.WebCacheCleaner;

/**
 * Cleans the web caches whose cleaning waits until the WebView functions are available.
 */
public final class DelayedCacheCleaner {
    private static final String TAG = "DelayedCacheCleaner";

    private DelayedCacheCleaner() {
    }

    /**
     * Deletes the expired web file captures on the disk executor.
     */
    public static void clean() {
        Logger.i(TAG, "clean");
        WebCacheCleaner.cleanExpiredFiles();
    }
}
