/*
 * Reads single values from the current row of a Cursor by column name. A null cursor, an unknown
 * column or an index outside the column count becomes a logged error and a default value instead
 * of an exception. Each getter looks the column up on every call. The defaults are 0 for getInt
 * and getLong, null for getString, and the caller's value for getBoolean. ChannelMigrate and
 * AppDownloadAdMigrate read their rows through these getters.
 */
package com.huawei.browser.upgrade.newsfeed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * DbUtils
 *
 */
public class DbUtils {
    private static final String TAG = "DbUtils";

    /**
     * getInt.
     *
     * @param cursor cursor
     * @param fieldName field name
     * @return result int
     */
    public static int getInt(@NonNull Cursor cursor, String fieldName) {
        int index;
        // Null is handled even though the parameter is annotated @NonNull, because the annotation
        // is only a hint and does not stop a null argument.
        if (cursor == null) {
            Logger.errorLog(TAG, "getInt: cursor is null fieldName is: " + fieldName);
            return 0;
        }

        index = cursor.getColumnIndex(fieldName);
        // getColumnIndex returns -1 for a name that is not in the result set.
        if (index < 0) {
            Logger.errorLog(TAG, "getInt: fieldName not found: " + fieldName);
            return 0;
        } else if (index < cursor.getColumnCount()) {
            return cursor.getInt(index);
        } else {
            Logger.errorLog(TAG, "getInt: field index OutOfBounds: " + fieldName + " index: " + index);
            return 0;
        }
    }

    /**
     * getLong.
     *
     * @param cursor cursor
     * @param fieldName field name
     * @return result long
     */
    public static long getLong(@NonNull Cursor cursor, String fieldName) {
        int index;
        if (cursor == null) {
            Logger.errorLog(TAG, "getLong: cursor is null fieldName is: " + fieldName);
            return 0;
        }

        index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            Logger.errorLog(TAG, "getLong: fieldName not found: " + fieldName);
            return 0;
        } else if (index < cursor.getColumnCount()) {
            return cursor.getLong(index);
        } else {
            Logger.errorLog(TAG, "getLong: field index OutOfBounds: " + fieldName + " index: " + index);
            return 0;
        }
    }

    /**
     * getString.
     *
     * @param cursor cursor
     * @param fieldName field name
     * @return result string
     */
    @Nullable
    public static String getString(@NonNull Cursor cursor, String fieldName) {
        int index;

        if (cursor == null) {
            Logger.errorLog(TAG, "getString: cursor is null fieldName is: " + fieldName);
            return null;
        }

        index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            Logger.errorLog(TAG, "getString: fieldName not found: " + fieldName);
            return null;
        } else if (index < cursor.getColumnCount()) {
            return cursor.getString(index);
        } else {
            Logger.errorLog(TAG, "getString: field index OutOfBounds: " + fieldName + " index: " + index);
            return null;
        }
    }

    /**
     * getBoolean.
     *
     * @param cursor cursor
     * @param fieldName field name
     * @param defaultValue default value
     * @return result boolean
     */
    public static boolean getBoolean(@NonNull Cursor cursor, String fieldName, boolean defaultValue) {
        int index;
        if (cursor == null) {
            Logger.errorLog(TAG, "getBool: cursor is null fieldName is: " + fieldName);
            return defaultValue;
        }

        index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            Logger.errorLog(TAG, "getBool: fieldName not found: " + fieldName);
            return defaultValue;
        } else if (index < cursor.getColumnCount()) {
            // Non-zero means true, so 1 and -1 both give true and 0 gives false. defaultValue is
            // used only when the value cannot be read at all.
            return cursor.getInt(index) != 0;
        } else {
            Logger.errorLog(TAG, "getBool: field index OutOfBounds: " + fieldName + " index: " + index);
            return defaultValue;
        }
    }
}
