/*
 * Builds repair settings for three Room databases, and the open-helper factory that carries them.
 * registerRepairConfigs gives each database a supplier. buildRepairConfig runs only when that
 * supplier is called, and reads the cached repair mode and per-database table lists at that
 * moment. So cache values present at call time apply, even if they arrived after registration.
 * Both whether a database needs repair and which tables are targeted come from matching the
 * database name against the cached list.
 */
package com.huawei.browser.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.DbTableConfig;
import com.huawei.browser.database.repair.BookmarkSyncRepairTrace;
import com.huawei.browser.database.repair.CommonRepairTrace;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.download.database.DownloadDatabase;
import com.huawei.hicloud.wcdb.base.BaseOpenHelperFactory;
import com.huawei.hicloud.wcdb.base.data.DatabaseRepairConfig;

import java.util.List;
import java.util.stream.Stream;

public class DatabaseOpenHelperFactory {
    private static final String TAG = "BrowserOpenHelperFactory";

    public static final long DEFAULT_DELAY = 5L;

    /**
     * The trace is created once, at registration, and reused by every config the supplier later
     * builds. The browser database name gets the bookmark-sync trace; any other name gets the
     * common one.
     */
    private static <T extends RoomDatabase> Supplier<DatabaseRepairConfig> createRepairConfigSupplier(
        @NonNull String dbName, @NonNull Class<T> databaseType) {
        CommonRepairTrace trace;
        if (StringUtils.equals(dbName, "huawei_browser.db")) {
            trace = new BookmarkSyncRepairTrace(dbName, databaseType);
        } else {
            trace = new CommonRepairTrace(dbName, databaseType);
        }
        return () -> buildRepairConfig(dbName, trace, databaseType);
    }

    /**
     * create open helper factory
     *
     * @param repairConfigSupplier repair config
     * @return open helper factory
     */
    @NonNull
    public static BaseOpenHelperFactory createOpenHelperFactory(
        @Nullable Supplier<DatabaseRepairConfig> repairConfigSupplier) {
        return BaseOpenHelperFactory.createOpenHelperFactory(repairConfigSupplier)
            .addOpenHelperCallback(new BookmarkRecoverCallback());
    }

    /**
     * This is the factory buildRepairConfig puts into each DatabaseRepairConfig. It has no
     * supplier and no bookmark recovery callback, and neither argument changes the result.
     */
    @NonNull
    private static <T extends RoomDatabase> BaseOpenHelperFactory createDefaultOpenHelperFactory(
        String dbName, @NonNull Class<T> databaseType) {
        return new BaseOpenHelperFactory();
    }

    @Nullable
    private static String[] getTableNamesToRepair(String dbName) {
        // Returns null when no list is cached. Otherwise it returns the tables of every entry
        // whose name matches, concatenated in list order, with duplicates kept. Example: entries
        // A:[t1,t2], B:[t3], A:[t4] give [t1,t2,t4] for A, and an empty array for a name with no
        // entry.
        List<DbTableConfig> repairDBLists = ClientDiversionUiConfigCache.getInstance().getRepairDbList();
        if (repairDBLists == null || ListUtil.isEmpty(repairDBLists)) {
            return null;
        }
        return repairDBLists.stream()
            .filter(config -> matchesDbName(dbName, config))
            .flatMap(config -> flattenTables(config))
            .toArray(size -> newStringArray(size));
    }

    /**
     * register repair configs
     */
    public static void registerRepairConfigs() {
        // browser
        BrowserDatabase.setRepairConfigSupplier(
            createRepairConfigSupplier("huawei_browser.db", BrowserDatabase.class));
        // download
        DownloadDatabase.setRepairConfigSupplier(
            createRepairConfigSupplier("com.huawei.hicloud.download.db", DownloadDatabase.class));
        NewsFeedDatabase.setRepairConfigSupplier(
            createRepairConfigSupplier("hicloud_newsfeed_sdk.db", NewsFeedDatabase.class));
    }

    /**
     * A new config is built on every supplier call, from cache values read at that moment, while
     * the trace stays the one fixed at registration.
     */
    private static DatabaseRepairConfig buildRepairConfig(String
                                                              dbName, CommonRepairTrace trace, Class databaseType) {
        return new DatabaseRepairConfig(needRepair(dbName),
            trace,
            getTableNamesToRepair(dbName),
            createDefaultOpenHelperFactory(dbName, databaseType));
    }

    private static boolean matchesDbName(String dbName, DbTableConfig config) {
        return StringUtils.equals(config.getDbName(), dbName);
    }

    private static Stream<String> flattenTables(DbTableConfig config) {
        // flatMap treats a null stream as empty, so an entry with a null table list adds no tables
        // instead of failing.
        return config.getTableList() != null ? config.getTableList().stream() : null;
    }

    private static String[] newStringArray(int size) {
        return new String[size];
    }

    private static boolean needRepair(@NonNull String dbName) {
        int repairMode = ClientDiversionUiConfigCache.getInstance().getRepairMode();
        // Mode 2 is the only value that can enable repair; any other mode returns false without
        // reading the list.
        if (repairMode != 2) {
            Logger.info(TAG, "needRepair repairMode: " + repairMode);
            return false;
        }

        List<DbTableConfig> repairDBLists = ClientDiversionUiConfigCache.getInstance().getRepairDbList();
        // With mode 2, an absent or empty list gives true for any database name. In the same case
        // getTableNamesToRepair returns null.
        if (repairDBLists == null || ListUtil.isEmpty(repairDBLists)) {
            Logger.info(TAG, "needRepair repairDBLists is null, db: " + dbName);
            return true;
        }
        // The first entry whose name equals dbName gives true. Example: list [A, B] with mode 2
        // gives true for B and false for C.
        for (DbTableConfig repairDbConfig : repairDBLists) {
            if (StringUtils.equals(repairDbConfig.getDbName(), dbName)) {
                Logger.info(TAG, "needRepair config db: " + dbName);
                return true;
            }
        }
        Logger.info(TAG, "needRepair not config db: " + dbName);
        return false;
    }
}
