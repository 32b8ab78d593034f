/*
 * Reports through error logs alone whether the home page and top sites caches each hold a response
 * with a body. It changes no state and returns nothing.
 */
package com.huawei.browser.search;

import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.cache.TopSitesCache;
import com.huawei.browser.configserver.model.BaseServerConfigResponse;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.log.Logger;

public class SearchConfigManager {
    private static final String TAG = "SearchConfigManager";

    /**
     * Check the cached home page and top sites information and log when either is missing
     */
    public void checkCacheStatus() {
        HomePageResponse homePageResponse = HomePageCache.getInstance().getCache();
        // A response without a body is logged the same way as no response at all.
        if (homePageResponse == null || homePageResponse.getBody() == null) {
            Logger.errorLog(TAG, "HomePageCache is null.");
        }

        com.huawei.browser.configserver.model.BaseServerConfigResponse topSitesResponse = TopSitesCache.getInstance().getCache();
        if (topSitesResponse == null || topSitesResponse.getBody() == null) {
            Logger.errorLog(TAG, "TopSitesCache is null.");
        }
    }


}
