/*
 * Runs NewsFeedFavoriteMigrate.migrateFavorites and then sets the news-feed favorites migrated
 * flag, without first checking whether that flag is already set.
 */
package com.huawei.browser.upgrade;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.newsfeed.NewsFeedFavoriteMigrate;

/**
 * News feed favorite migrate handler.
 */
public class NewsFeedFavorMigrationHandler implements Runnable {

    private static final String TAG = "NewsFeedFavorMigrationHandler";

    @Override
    public void run() {
        Logger.infoLog(TAG, "NewsFeedFavor migrate begin");
        long start = System.currentTimeMillis();
        NewsFeedFavoriteMigrate.migrateFavorites();
        // Reached only if migrateFavorites returns normally; an exception from it propagates out
        // of run and leaves the flag unset.
        BrowserPreferenceManager.getInstance().setNewsFeedFavorMigrated(true);
        Logger.infoLog(TAG, "NewsFeedFavor migrate finished, cost time: " + (System.currentTimeMillis() - start));
    }
}
