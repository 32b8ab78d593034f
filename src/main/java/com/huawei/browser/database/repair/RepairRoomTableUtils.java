/*
 * Recreates Room's room_table_modification_log as a temp table on a database's writable connection
 * after repair, keeping temp data in memory and enabling recursive triggers first; a null database
 * or any SQL error is only logged.
 */
package com.huawei.browser.database.repair;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.browser.log.Logger;

import javax.annotation.Nullable;

/**
 * 修复后重建Room的表修改日志临时表
 *
 */
public class RepairRoomTableUtils {
    private static final String TAG = "RepairRoomTableUtils";
    private static final String MODIFICATION_LOG_TABLE = "room_table_modification_log";
    private static final String TABLE_ID_COLUMN = "table_id";
    private static final String INVALIDATED_COLUMN = "invalidated";
    /**
     * No IF NOT EXISTS: if the table already exists on that connection the statement throws and
     * the catch logs it.
     */
    private static final String CREATE_TEMP_TABLE_SQL =
            "CREATE TEMP TABLE " + MODIFICATION_LOG_TABLE + "(" + TABLE_ID_COLUMN
                    + " INTEGER PRIMARY KEY, " + INVALIDATED_COLUMN + " INTEGER NOT NULL DEFAULT 0)";

    public static void createModificationTempTable(@Nullable RoomDatabase roomDatabase) {
        if (roomDatabase == null) {
            Logger.infoLog(TAG, "createModificationTempTable roomDatabase is null");
            return;
        }
        // A failure in any statement skips the ones after it.
        try {
            SupportSQLiteDatabase writeableDatabase = roomDatabase.getOpenHelper().getWritableDatabase();
            writeableDatabase.execSQL("PRAGMA temp_store = MEMORY;");
            writeableDatabase.execSQL("PRAGMA recursive_triggers='ON';");
            writeableDatabase.execSQL(CREATE_TEMP_TABLE_SQL);
            Logger.infoLog(TAG, "createModificationTempTable success");
        } catch (Exception e) {
            Logger.errorLog(TAG, "createModificationTempTable error: " + e.getMessage());
        }
    }
}
