/*
 * A singleton that, for each icon type code, supplies the download result cache and the root
 * directory name that the base icon helper uses. Codes 0, 1 and 3 are mapped. Any other code,
 * including 2, gets null from both methods.
 */
package com.huawei.browser.tab;

import androidx.annotation.Nullable;

import com.huawei.browser.preference.HomePageTabDownloadResultCache;
import com.huawei.browser.preference.base.BaseHomePageTabIconDownloadResultCache;
import com.huawei.browser.preference.TabIconFromHeadDownloadResultCache;
import com.huawei.browser.preference.TabIconFromMarketDownloadResultCache;

/**
 * 管理NTP书签的icon下载类
 */
public final class HomePageTabIconHelper extends BaseHomePageTabIconHelper {
    private static final String TAG = "HomePageTabIconHelper";

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final HomePageTabIconHelper INSTANCE = new HomePageTabIconHelper();

    private HomePageTabIconHelper() {
    }

    public static HomePageTabIconHelper getInstance() {
        return INSTANCE;
    }

    @Override
    @Nullable
    protected BaseHomePageTabIconDownloadResultCache getHomePageDownloadResultCache(int type) {
        // Both switches have to list the same codes; otherwise a type could get a cache but no
        // directory, or the reverse.
        switch (type) {
            case 1:
                return TabIconFromHeadDownloadResultCache.getInstance();
            case 3:
                return TabIconFromMarketDownloadResultCache.getInstance();
            case 0:
                return HomePageTabDownloadResultCache.getInstance();
            default:
                return null;
        }
    }

    @Override
    @Nullable
    protected String getRootDir(int type) {
        switch (type) {
            case 1:
                return "tab_icon_head";
            case 3:
                return "tab_icon_market";
            case 0:
                return "tab_icon";
            default:
                return null;
        }
    }
}
