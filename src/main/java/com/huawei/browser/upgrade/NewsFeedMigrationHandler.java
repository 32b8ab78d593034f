/*
 * Copies news-feed data out of huawei_browser.db. It opens the file read-only and passes the one
 * handle to five migration steps in a fixed order: ad monitors, app ads, channels, info flow, then
 * app download ads. The database is closed in finally, and the migrated flag is set afterwards
 * even when the file is missing or a step threw.
 */
package com.huawei.browser.upgrade;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.newsfeed.AdMonitorMigrate;
import com.huawei.browser.upgrade.newsfeed.AppAdMigrate;
import com.huawei.browser.upgrade.newsfeed.AppDownloadAdMigrate;
import com.huawei.browser.upgrade.newsfeed.ChannelMigrate;
import com.huawei.browser.upgrade.newsfeed.InfoFlowMigrate;
import com.huawei.browser.utils.AppContextHolder;

import java.io.File;

/**
 * News feed migration handler.
 *
 */
public class NewsFeedMigrationHandler implements Runnable {

    private static final String TAG = "NewsFeedMigrationHandler";

    @Override
    public void run() {
        Logger.infoLog(TAG, "NewsFeed migrate begin");
        long start = System.currentTimeMillis();
        String dbFilePath = AppContextHolder.getAppContext().getDatabasePath("huawei_browser.db").getPath();
        Logger.infoLog(TAG, "The dbFilePath: " + dbFilePath);
        File file = new File(dbFilePath);
        if (file.exists()) {
            SQLiteDatabase db = null;
            try {
                // All five steps share this one connection. An exception in any step skips every
                // step after it, and control goes to the matching catch.
                db = SQLiteDatabase.openDatabase(dbFilePath, null, SQLiteDatabase.OPEN_READONLY);
                AdMonitorMigrate.migrate(db);
                AppAdMigrate.migrate(db);
                ChannelMigrate.migrate(db);
                InfoFlowMigrate.migrateInfoFlow(db);
                AppDownloadAdMigrate.migrate(db);
            } catch (SQLiteException e) {
                Logger.errorLog(TAG, "Migration DB Error, SQLiteException");
            } catch (Exception e) {
                Logger.errorLog(TAG, "Migration Error: " + e.getMessage());
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        } else {
            Logger.infoLog(TAG, "The Browser DB Does Not Exist!");
        }
        // The flag is set outside the try, so a failed migration is also recorded as done.
        BrowserPreferenceManager.getInstance().setNewsFeedMigrated(true);
        Logger.infoLog(TAG, "NewsFeed migrate finished, cost time: " + (System.currentTimeMillis() - start));
    }
}
