/*
 * Forwards favorite changes to cloud bookmark sync and logs each event: additions call
 * scheduleBookmarkSync, while deletions call triggerBookmarkSync instead.
 */
package com.huawei.browser.history;

import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.feedskit.favorite.FavoritesObserver;

public class BrowserFavoritesObserver implements FavoritesObserver {

    private static final String TAG = "BrowserFavoritesObserver";

    @Override
    public void favoritesAdded() {
        Logger.infoLog(TAG, "favoritesAdded");
        CloudSyncUtils.scheduleBookmarkSync();
    }

    @Override
    public void favoritesDeleted() {
        Logger.infoLog(TAG, "favoritesDeleted");
        CloudSyncUtils.triggerBookmarkSync();
    }
}
