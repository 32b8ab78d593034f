/*
 * Room database holding download and Agd records, exposed as a lazily built process-wide
 * singleton. instance() assembles it with SQL-file migrations and an open-helper factory fed by an
 * optional repair-config supplier. When no migration path exists, it falls back to destructive
 * migration.
 */
package com.huawei.hicloud.download.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.database.room.upgrade.SqlMigration;
import com.huawei.hicloud.download.database.dao.AgdInfoDao;
import com.huawei.hicloud.download.database.dao.DownloadInfoDao;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.wcdb.base.BaseOpenHelperFactory;
import com.huawei.hicloud.wcdb.base.data.DatabaseRepairConfig;

@Database(entities = {DownloadInfo.class, AgdInfo.class},
        version = DownloadDatabase.END_VERSION,
        exportSchema = true)
public abstract class DownloadDatabase extends RoomDatabase {

    public static final String DOWNLOAD_DB_NAME = "com.huawei.hicloud.download.db";

    private static final String TAG = "DownloadDatabase";

    private static final int START_VERSION = 12;

    // Room schema version; raising it also widens the migration range built in getMigrations.
    static final int END_VERSION = 28;

    private static final String SQL_FILE_PATH = "database/download";

    // Volatile so a thread that skips the lock in instance() sees a fully built database.
    @Nullable
    private static volatile DownloadDatabase sInstance;

    @Nullable
    private static Supplier<DatabaseRepairConfig> repairConfigSupplier = null;

    @NonNull
    private static Migration[] getMigrations() {
        Context context = ContextUtils.getApplicationContext();
        // One migration per step from START_VERSION to END_VERSION inclusive: 28 - 12 + 1 = 17
        // entries, 12→13 through 28→29, each built from SQL under SQL_FILE_PATH.
        Migration[] migrations = new Migration[END_VERSION - START_VERSION + 1];
        for (int version = START_VERSION; version <= END_VERSION; version++) {
            migrations[version - START_VERSION] = new SqlMigration(context,
                    version,
                    version + 1,
                    SQL_FILE_PATH);
        }
        return migrations;
    }

    public static DownloadDatabase instance() {
        if (sInstance == null) {
            synchronized (DownloadDatabase.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a database.
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(ContextUtils.getApplicationContext(),
                            DownloadDatabase.class, DOWNLOAD_DB_NAME)
                            .addMigrations(getMigrations())
                            .openHelperFactory(BaseOpenHelperFactory.createOpenHelperFactory(repairConfigSupplier))
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }

    public static void setRepairConfigSupplier(
            @Nullable Supplier<DatabaseRepairConfig> repairConfigSupplier) {
        DownloadDatabase.repairConfigSupplier = repairConfigSupplier;
    }

    @NonNull
    public abstract DownloadInfoDao downloadInfoDao();

    @NonNull
    public abstract AgdInfoDao agdInfoDao();
}
