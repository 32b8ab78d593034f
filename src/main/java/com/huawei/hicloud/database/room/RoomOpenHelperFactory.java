/*
 * Builds an open-helper factory whose corruption callback creates an empty copy of a Room database
 * next to the damaged file. create registers the callback. On corruption, the callback passes the
 * damaged database's path and the Room class to createDataBaseForRepair, which writes a fresh
 * database at that path with "-repair" appended.
 */
package com.huawei.hicloud.database.room;

import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.wcdb.OpenHelperFactory;
import com.huawei.hicloud.wcdb.base.BaseOpenHelperFactory;
import com.huawei.hicloud.wcdb.base.FakeSqliteOpenHelperCallback;

import java.io.File;

/**
 * Room数据库工厂类
 */
public class RoomOpenHelperFactory {
    private static final String TAG = "RoomOpenHelperFactory";

    /**
     * create
     *
     * @param databaseClass Room database class used to rebuild an empty database on corruption
     * @return BaseOpenHelperFactory
     */
    public static <T extends RoomDatabase> BaseOpenHelperFactory create(@NonNull final Class<T> databaseClass) {
        BaseOpenHelperFactory factory = new OpenHelperFactory();
        factory.addOpenHelperCallback(new FakeSqliteOpenHelperCallback() {
            @Override
            public void onCorruption(@NonNull SupportSQLiteDatabase db) {
                Logger.i(TAG, "onCorruption, create database with empty tables firstly.");
                createDataBaseForRepair(db, databaseClass);
            }
        });

        return factory;
    }

    /**
     * Static synchronized, so repairs from every factory made here run one at a time on the class
     * lock and never build the same repair file concurrently.
     */
    private static synchronized <T extends RoomDatabase> void createDataBaseForRepair(@NonNull SupportSQLiteDatabase db, @NonNull Class<T> databaseClass) {
        String path = db.getPath();
        String repairPath = path + "-repair";

        // delete exist file if exists
        File repairFile = new File(repairPath);
        // delete returns false when no file exists, so this log appears only when a stale repair
        // file was removed; either way the build below starts with no file at repairPath.
        if (repairFile.delete()) {
            Logger.i(TAG, "old repair file exists, delete it");
        }

        RoomDatabase local = null;
        try {
            local = Room.databaseBuilder(ContextUtils.getApplicationContext(), databaseClass, repairPath).build();
            // Room opens its database lazily, so asking for a readable database is what actually
            // creates the file with the empty schema.
            local.getOpenHelper().getReadableDatabase();
        } catch (SQLiteException e) {
            // no need to continue
            Logger.e(TAG, "create empty repair db failed: " + e.getMessage());
        } finally {
            // Runs whether the open succeeded or threw, so the repair database is not left open;
            // if the build itself threw, local is still null and nothing is closed.
            if (local != null) {
                local.close();
            }
        }
    }
}
