/*
 * Declares the Room database that holds the pps_ad_record and ad_data_record tables at schema
 * version 2 and hands out one shared instance of it, built lazily from the application context.
 */
package com.huawei.feedskit.ad.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.huawei.feedskit.ad.database.dao.AdDataDao;
import com.huawei.feedskit.ad.database.dao.PpsAdRecordDao;
import com.huawei.feedskit.ad.database.entities.AdDataRecord;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.database.room.upgrade.SqlMigration;

/**
 * ad db
 */
@Database(entities = {PpsAdRecord.class, AdDataRecord.class},
        version = 2, exportSchema = true)
public abstract class AdDatabase extends RoomDatabase {
    private static final String TAG = "PpsDatabase";
    public static final int MAX_COUNT_DB_PROCESS = 100;
    @Nullable
    private static volatile AdDatabase instance = null;

    // sql sub folder root path
    private static final String SQL_FILE_PATH = "database/adSdk";

    public abstract PpsAdRecordDao ppsAdRecordDao();

    public abstract AdDataDao adDataDao();

    @NonNull
    private static Migration[] getMigrations() {
        Context context = ContextUtils.getApplicationContext();
        return new Migration[]{
                new SqlMigration(context, 1, 2, SQL_FILE_PATH)
        };
    }

    // Double-checked locking on the volatile field builds the database at most once per process;
    // when no migration covers the installed version, fallbackToDestructiveMigration makes Room
    // drop and recreate the tables, losing their rows.
    public static AdDatabase instance() {
        if (instance == null) {
            synchronized (AdDatabase.class) {
                if (instance == null) {
                    instance = Room
                            .databaseBuilder(ContextUtils.getApplicationContext(),
                                    AdDatabase.class, "hicloud_ad_sdk" + ".db").addMigrations(
                                    getMigrations())
                            .fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }
}
