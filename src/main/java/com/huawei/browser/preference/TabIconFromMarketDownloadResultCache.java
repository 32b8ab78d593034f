/*
 * Singleton subclass of BaseHomePageTabIconDownloadResultCache that gives the base class a
 * separate preference key and log tag, keeping its results apart from the head and home page tab
 * icon caches. The instance is created eagerly when the class loads.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

import com.huawei.browser.preference.base.BaseHomePageTabIconDownloadResultCache;

/**
 * Caches download results of tab icons from market data.
 *
 */
public class TabIconFromMarketDownloadResultCache extends BaseHomePageTabIconDownloadResultCache {
    private static final String TAG = "TabIconFromMarketDownResultManager";
    private static final String KEY_DOWNLOAD_RESULT =
            "key_tab_icon_from_market_download_result";
    private static final TabIconFromMarketDownloadResultCache INSTANCE =
            new TabIconFromMarketDownloadResultCache();

    private TabIconFromMarketDownloadResultCache() {
        // do nothing
    }

    public static TabIconFromMarketDownloadResultCache getInstance() {
        return INSTANCE;
    }

    @Override
    @NonNull
    protected String getKey2SaveDownloadResult() {
        // Must differ from the other tab icon cache keys so results are not overwritten.
        return KEY_DOWNLOAD_RESULT;
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return TAG;
    }
}
