/*
 * Repair trace shared by Room databases: it logs each table's progress, and on a result finds the
 * database by reflectively invoking a method named instance on the given class, closes its open
 * helper only for code 0, rebuilds the modification log temp table, reports repairMap, then
 * empties it. Subclasses that need the map's size must read it before calling super.onResult.
 */
package com.huawei.browser.database.repair;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.BookmarkRecoverReport;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.wcdb.base.impl.BaseRepairTrace;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 通用修复Trace
 *
 */
public class CommonRepairTrace extends BaseRepairTrace {
    private static final String TAG = "CommonRepairTrace";

    @NonNull
    protected String dbName;

    /**
     * Class searched for a declared method named instance; when that yields no RoomDatabase,
     * closing and temp table creation are skipped with log lines only.
     */
    private final Class<? extends RoomDatabase> databaseClass;

    public CommonRepairTrace(@NonNull String dbName, @NonNull Class<? extends RoomDatabase> databaseClass) {
        this.dbName = dbName;
        this.databaseClass = databaseClass;
    }

    private void closeDatabase(@Nullable RoomDatabase roomDatabase) {
        if (roomDatabase == null) {
            return;
        }
        try {
            roomDatabase.getOpenHelper().close();
        } catch (Exception exception) {
            Logger.errorLog(TAG, "close database error: " + exception.getMessage());
        }
    }

    @Nullable
    private RoomDatabase getRoomDatabase() {
        // Stays null if the method is missing or returns null; each case logs its own message.
        RoomDatabase roomDatabase = null;
        Method method = Reflect.getDeclaredMethod(databaseClass, "instance");
        if (method == null) {
            Logger.errorLog(TAG, "getRoomDatabase instance method not found ");
        } else {
            roomDatabase = Reflect.invoke(databaseClass, null, RoomDatabase.class, method, new Object[0]);
            if (roomDatabase == null) {
                Logger.errorLog(TAG, "getRoomDatabase instance invoke return null");
            }
        }
        return roomDatabase;
    }

    @Override
    public int onProgress(String table, int root, Cursor cursor) {
        // The logged count is the cursor's column count, not a row count.
        Logger.debugLog(TAG,
                String.format(Locale.ENGLISH, "onProgress table: %s, root: %d, count: %d", table, root,
                        cursor.getColumnCount()));
        return super.onProgress(table, root, cursor);
    }

    @Override
    public void onResult(int code, String message) {
        super.onResult(code, message);
        RoomDatabase roomDatabase = getRoomDatabase();
        if (code == 0) {
            closeDatabase(roomDatabase);
        }
        RepairRoomTableUtils.createModificationTempTable(roomDatabase);
        BookmarkRecoverReport.reportRecoverMap(repairMap, code, repairTime, dbName, message);
        // Cleared only after reporting, since the report reads the map.
        repairMap.clear();
        Logger.infoLog(TAG, dbName + " repair result is: " + code + ", message: " + message);
    }
}
