/*
 * Imports bookmarks from third-party browser databases in two passes, first for files named with a
 * .db suffix and then for bare names, each guarded by its own preference flag. A pass checks for
 * any of three database names, raises MigratingBookmarkDao's migrating-from-file flag and picks
 * one migrator through detectMigrationType. It then rebuilds bookmark chain and positions,
 * optionally imports home-page shortcuts, lowers the flag and refreshes BookmarkProvider's
 * notifications and folder counts. The uuid given to the constructor is passed to every migrator.
 */
package com.huawei.browser.upgrade;

import androidx.annotation.NonNull;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.database.dao.MigratingBookmarkDao;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.thirdpartydata.BaseMigration;
import com.huawei.browser.upgrade.thirdpartydata.QQHomeBookmarkMigrate;
import com.huawei.browser.upgrade.thirdpartydata.QqDataMigrate;
import com.huawei.browser.upgrade.thirdpartydata.QqLowVersionDataMigration;
import com.huawei.browser.upgrade.thirdpartydata.UcDataMigrate;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;

/**
 * 第三方浏览器书签迁移
 *
 */
public class ThirdPartyMigrationHandler implements Runnable {
    private static final String TAG = "ThirdPartyMigrationHandler";
    private static final String BOOKMARKS_DB_NAME = "bookmarks";
    public static final String DEFAULT_USER_DB_NAME = "default_user";
    private static final String DEFAULT_USER_DB_FILE = "default_user";
    private static final String UC_DB_NAME = "browser2";
    private static final int TYPE_BOOKMARKS = 1;
    private static final int TYPE_UC = 2;
    private static final int TYPE_QQ = 3;
    private final String uuid;

    public ThirdPartyMigrationHandler(@NonNull String uuid) {
        this.uuid = uuid;
    }

    private void migrateWithSuffix(@NonNull String suffix) {
        Logger.infoLog(TAG, "migration data start");
        // 判断是否存在目标浏览器bookmark数据库
        if (!databaseExists(DEFAULT_USER_DB_NAME + suffix) && !databaseExists(BOOKMARKS_DB_NAME + suffix) && !databaseExists(
            UC_DB_NAME + suffix)) {
            // Without any of the three databases the pass only clears the migrating flag and
            // returns.
            Logger.infoLog(TAG, "oemBrowser: bookmark database cannot find");
            MigratingBookmarkDao.getInstance().setMigratingFromFile(false);
            return;
        }
        Logger.infoLog(TAG, "UC or QQ Bookmark need upgrade");
        // 设置迁移标识位为true，迁移结束后恢复
        MigratingBookmarkDao.getInstance().setMigratingFromFile(true);
        // The bookmark root is set up before any migrator runs.
        BookmarkProvider.getInstance().initBookmarkRoot();

        // Priority is bookmarks, then browser2, then default_user; with both bookmarks.db and
        // default_user.db present, the type is TYPE_BOOKMARKS and QqDataMigrate reads
        // bookmarks.db.
        int migrationType = detectMigrationType(suffix);
        switch (migrationType) {
            case TYPE_BOOKMARKS:
                new QqDataMigrate().migrationData(BOOKMARKS_DB_NAME + suffix, uuid);
                break;
            case TYPE_UC:
                new UcDataMigrate().migrationData(UC_DB_NAME + suffix, uuid);
                break;
            case TYPE_QQ:
                String dbName = DEFAULT_USER_DB_NAME + suffix;
                new QqLowVersionDataMigration().migrationData(dbName, uuid);
                break;
            default:
                Logger.infoLog(TAG, "migrationType error");
                break;
        }

        // 重新调整书签排序顺序
        BaseMigration.rebuildChainAndPosition();

        // Home-page shortcuts are always read from the default_user database for these two types,
        // even when the main bookmarks came from the bookmarks database.
        if (migrationType == TYPE_BOOKMARKS || migrationType == TYPE_QQ) {
            // 首页快捷方式
            String dbName = DEFAULT_USER_DB_NAME + suffix;
            new QQHomeBookmarkMigrate().migrationData(dbName, uuid);
        }
        // 将升级标识位恢复
        MigratingBookmarkDao.getInstance().setMigratingFromFile(false);
        // The migrating flag is lowered before the change notification and the count rebuild.
        BookmarkProvider.getInstance().notifyBookmarksChanged();
        Logger.infoLog(TAG, "update bookmark counts in each folder");
        BookmarkProvider.getInstance().initBookmarkCounts();
    }

    /**
     * No .db suffix is appended here; the caller already builds the full name from the suffix.
     */
    private boolean databaseExists(@NonNull String dbName) {
        String path = AppContextHolder.getAppContext().getDatabasePath(dbName).getPath();
        if (FileUtils.fileExists(path)) {
            Logger.infoLog(TAG, "this db is exist, dbName: " + path);
            return true;
        }
        return false;
    }

    private int detectMigrationType(@NonNull String suffix) {
        if (databaseExists(BOOKMARKS_DB_NAME + suffix)) {
            return TYPE_BOOKMARKS;
        } else if (databaseExists(UC_DB_NAME + suffix)) {
            return TYPE_UC;
        } else if (databaseExists(DEFAULT_USER_DB_NAME + suffix)) {
            return TYPE_QQ;
        } else {
            return -1;
        }
    }

    @Override
    public void run() {
        // 先迁移带.db后缀的数据库，再迁移不带后缀的数据库
        if (!BrowserPreferenceManager.getInstance().is3rdDataMigrated()) {
            Logger.infoLog(TAG, "oemBrowser370: data has not been migrated");
            migrateWithSuffix(".db");
            BrowserPreferenceManager.getInstance().set3rdDataMigrated(true);
        }

        if (!BrowserPreferenceManager.getInstance().is3rdDataMigrated371()) {
            Logger.infoLog(TAG, "oemBrowser371: data has not been migrated");
            migrateWithSuffix("");
            BrowserPreferenceManager.getInstance().set3rdDataMigrated371(true);
        }
    }
}
