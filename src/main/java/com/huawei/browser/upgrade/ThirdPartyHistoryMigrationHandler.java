/*
 * Imports browsing history from one of two third-party browser databases found in the app's
 * database directory. run returns at once if the history-migrated flag is already set, and marks
 * the flag and stops when neither database exists. Otherwise detectMigrationType picks the
 * database that HistoryMigrate copies, and the flag is set afterwards.
 */
package com.huawei.browser.upgrade;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.thirdpartydata.HistoryMigrate;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;

/**
 * 第三方浏览器历史记录迁移
 *
 */
public class ThirdPartyHistoryMigrationHandler implements Runnable {
    private static final String TAG = "ThirdPartyHistoryMigrationHandler";
    public static final String QQ_DB_NAME = "database";
    public static final String UC_DB_NAME = "browser2";
    private static final int TYPE_QQ = 1;
    private static final int TYPE_UC = 2;

    /**
     * Checks the name with a .db suffix first, then the bare name; either file counts as present.
     */
    private boolean databaseExists(@NonNull String dbName) {
        String path = AppContextHolder.getAppContext().getDatabasePath(dbName).getPath();
        // for UC / QQ with a suffix: .db
        if (FileUtils.fileExists(path + ".db")) {
            Logger.infoLog(TAG, "this db exists, dbName: " + path + ".db");
            return true;
        }

        if (FileUtils.fileExists(path)) {
            Logger.infoLog(TAG, "this db exists, dbName: " + path);
            return true;
        }
        Logger.infoLog(TAG, "this db doesn't exist, dbName: " + path);
        return false;
    }

    /**
     * QQ_DB_NAME wins when both databases exist, so only one of them is migrated per run.
     */
    private int detectMigrationType() {
        if (databaseExists(QQ_DB_NAME)) {
            return TYPE_QQ;
        } else if (databaseExists(UC_DB_NAME)) {
            return TYPE_UC;
        } else {
            return -1;
        }
    }

    @Override
    public void run() {
        Logger.infoLog(TAG, "migration data start");
        if (BrowserPreferenceManager.getInstance().is3rdHistoryMigrated()) {
            Logger.infoLog(TAG, "oemBrowser: data has migrated");
            return;
        }

        if (!databaseExists(QQ_DB_NAME) && !databaseExists(UC_DB_NAME)) {
            Logger.infoLog(TAG, "oemBrowser: history database cannot find");
            // Marking the flag here means later runs skip the file checks entirely.
            BrowserPreferenceManager.getInstance().set3rdHistoryMigrated(true);
            return;
        }
        Logger.infoLog(TAG, "UC or QQ history need upgrade");
        int migrationType = detectMigrationType();
        switch (migrationType) {
            case TYPE_QQ:
                Logger.infoLog(TAG, "QQ history begin upgrade");
                new HistoryMigrate().migrateDatabase(QQ_DB_NAME);
                break;
            case TYPE_UC:
                Logger.infoLog(TAG, "UC history begin upgrade");
                new HistoryMigrate().migrateDatabase(UC_DB_NAME);
                break;
            default:
                Logger.infoLog(TAG, "migrationType error");
                break;
        }
        // Reached after every switch branch, so the flag is set even when the type was -1; it is
        // not reached if migrateDatabase throws.
        BrowserPreferenceManager.getInstance().set3rdHistoryMigrated(true);
    }
}
