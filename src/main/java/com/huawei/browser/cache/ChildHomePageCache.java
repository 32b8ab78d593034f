/*
 * A home page cache variant that reports user mode 1 to HomePageCacheBase and logs under its own
 * tag.
 */
package com.huawei.browser.cache;

public class ChildHomePageCache extends HomePageCacheBase {
    private static final String TAG = "childhomepagecache";

    public ChildHomePageCache() {
        super(TAG);
    }

    @Override
    protected int getUserMode() {
        return 1;
    }
}
