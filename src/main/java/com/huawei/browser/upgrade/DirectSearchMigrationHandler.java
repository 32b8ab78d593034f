/*
 * Copies data from direct_search_monitor.db in the app's database directory, running
 * AppMonitorMigrate and then SearchAppMigrate on one open connection. The done flag is set whether
 * the file was missing, migrated or failed, and run itself does not read that flag.
 */
package com.huawei.browser.upgrade;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;

import java.io.File;

import migrate.AppMonitorMigrate;
import migrate.SearchAppMigrate;

/**
 * the handler of DirectSearch migration
 */
public class DirectSearchMigrationHandler implements Runnable {
    private static final String TAG = "DirectSearchMigrationHandler";
    private static final String DB_FILE_NAME = "direct_search_monitor.db";

    @Override
    public void run() {
        Logger.p(TAG, "DirectSearch migrate begin");
        long t0 = System.currentTimeMillis();
        String dbFilePath = AppContextHolder.getAppContext().getDatabasePath(DB_FILE_NAME).getPath();
        Logger.p(TAG, "The dbFilePath: " + dbFilePath);

        if (new File(dbFilePath).exists()) {
            SQLiteDatabase database = null;
            try {
                int flags = 0;
                // Flags 0 is SQLiteDatabase.OPEN_READWRITE, so the file is opened read-write.
                database = SQLiteDatabase.openDatabase(dbFilePath, null, flags);
                AppMonitorMigrate.migrate(database);
                SearchAppMigrate.migrate(database);
            } catch (SQLiteException e) {
                Logger.c(TAG, "Migration DB Error, SQLiteException");
            } catch (Exception e) {
                Logger.c(TAG, "Migration Error: " + e.getMessage());
            } finally {
                // Closed in finally so the connection is released on success and on every caught
                // error.
                if (database != null) {
                    database.close();
                }
            }
        } else {
            Logger.p(TAG, "The DS DB Does Not Exist!");
        }

        BrowserPreferenceManager.getInstance().setDirectSearchMigrated(true);
        long cost = System.currentTimeMillis() - t0;
        Logger.p(TAG, "DirectSearch migrate finished, cost time: " + cost);
    }
}
