/*
 * Singleton subclass of BaseHomePageTabIconDownloadResultCache that supplies its own preference
 * key and log tag, so its results are stored apart from the home page tab and market icon caches.
 * The instance is built eagerly when the class loads.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

import com.huawei.browser.preference.base.BaseHomePageTabIconDownloadResultCache;

/**
 * Caches download results of tab icons from head data.
 *
 */
public class TabIconFromHeadDownloadResultCache extends BaseHomePageTabIconDownloadResultCache {
    private static final String TAG = "TabIconFromHeadResultManager";
    private static final String KEY_DOWNLOAD_RESULT =
            "key_tab_icon_from_head_download_result";
    private static final TabIconFromHeadDownloadResultCache INSTANCE =
            new TabIconFromHeadDownloadResultCache();

    private TabIconFromHeadDownloadResultCache() {
        // do nothing
    }

    public static TabIconFromHeadDownloadResultCache getInstance() {
        return INSTANCE;
    }

    @Override
    @NonNull
    protected String getKey2SaveDownloadResult() {
        // Must stay unique among the tab icon caches; a shared key would mix their stored results.
        return KEY_DOWNLOAD_RESULT;
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return TAG;
    }
}
