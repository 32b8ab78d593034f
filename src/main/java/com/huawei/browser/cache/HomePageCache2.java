/*
 * Home-page cache named homepagecache whose getUserMode always returns 0.
 */
package com.huawei.browser.cache;

public class HomePageCache2 extends HomePageCacheBase {
    private static final String CACHE_NAME = "homepagecache";

    public HomePageCache2() {
        super(CACHE_NAME);
    }

    @Override
    protected int getUserMode() {
        return 0;
    }
}
