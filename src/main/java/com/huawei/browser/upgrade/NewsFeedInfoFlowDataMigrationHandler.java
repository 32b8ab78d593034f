/*
 * Runs the news-feed info-flow migration only when hicloud_newsfeed_sdk.db exists in the app's
 * database directory, then marks it done in preferences. The handler only tests that the file
 * exists; migrateInfoFlowData is called without a path.
 */
package com.huawei.browser.upgrade;

import android.content.Context;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.newsfeed.NewsFeedInfoFlowDataMigrate;
import com.huawei.browser.utils.AppContextHolder;

import java.io.File;

public class NewsFeedInfoFlowDataMigrationHandler implements Runnable {

    private static final String TAG = "NewsFeedInfoFlowDataMigrationHandler";

    @Override
    public void run() {
        Logger.infoLog(TAG, "NewsFeedInfoFlowDataMigrationHandler migrate begin");
        long start = System.currentTimeMillis();
        Context context = AppContextHolder.getAppContext();
        // With no application context, run returns before setting the flag, so a later run tries
        // again.
        if (context == null) {
            return;
        }
        String dbFilePath = context.getDatabasePath("hicloud_newsfeed_sdk.db").getPath();
        File file = new File(dbFilePath);
        if (file.exists()) {
            NewsFeedInfoFlowDataMigrate.migrateInfoFlowData();
        } else {
            Logger.infoLog(TAG, "The Newsfeed DB Does Not Exist!");
        }
        // Set whether or not the database file existed, so a missing file counts as migrated.
        BrowserPreferenceManager.getInstance().setNewsFeedInfoFlowDataMigrated(true);
        Logger.infoLog(TAG, "NewsFeedInfoFlowDataMigrationHandler migrate finished, cost time: " + (System.currentTimeMillis() - start));
    }
}
