/*
 * Singleton subclass of BaseHomePageTabIconDownloadResultCache that supplies only the preference
 * key and log tag the base class works with. The instance is created eagerly when the class loads,
 * and the private constructor keeps it the only one.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

import com.huawei.browser.preference.base.BaseHomePageTabIconDownloadResultCache;

/**
 * Caches download results of home page tab icons.
 *
 */
public final class HomePageTabDownloadResultCache extends BaseHomePageTabIconDownloadResultCache {

    private static final String TAG = "HomePageTabIconCacheManager";
    private static final String KEY_TAB_DOWNLOAD_RESULT = "key_tab_download_result";

    private static final HomePageTabDownloadResultCache INSTANCE = new HomePageTabDownloadResultCache();

    private HomePageTabDownloadResultCache() {
        // do nothing
    }

    /**
     * Get the single instance.
     *
     * @return the single instance.
     */
    public static HomePageTabDownloadResultCache getInstance() {
        return INSTANCE;
    }

    @Override
    @NonNull
    protected String getKey2SaveDownloadResult() {
        // Differs from the keys of the other tab icon caches here, so their stored results stay
        // separate.
        return KEY_TAB_DOWNLOAD_RESULT;
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return TAG;
    }
}
