package com.huawei.feedskit.database.utils;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * This is the db utils class.
 *
 */
public class DbUtils {
    private static final String TAG = "DbUtils";

    /**
     * Gets the int field in cursor.
     *
     * @param cursor Database cursor
     * @param fieldName	The field name
     *
     * @return The value
     */
    public static int getInt(@NonNull Cursor cursor, String fieldName) {
        // The cursor is annotated @NonNull but is still checked. A null cursor gives 0 instead of
        // a crash.
        if (cursor == null) {
            Logger.e(TAG, "getInt: cursor is null fieldName is: " + fieldName);
            return 0;
        }

        // getColumnIndex returns -1 for an unknown name. A missing column then reads as 0, the
        // same as a stored 0.
        int index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            Logger.e(TAG, "getInt: fieldName not found: " + fieldName);
            return 0;
        }
        // An index at or past the column count is rejected before reading and also yields 0.
        if (index < cursor.getColumnCount()) {
            try {
                // Reading can throw, for example when the cursor is not on a row. The exception is
                // logged and 0 is returned.
                return cursor.getInt(index);
            } catch (RuntimeException e) {
                Logger.e(TAG, "getInt error: " + e.getMessage());
                return 0;
            }
        } else {
            Logger.e(TAG, "getInt: field index OutOfBounds: " + fieldName + " index: " + index);
            return 0;
        }
    }

    /**
     * Gets the Long field in cursor.
     *
     * @param cursor Database cursor
     * @param fieldName	The field name
     *
     * @return The value
     */
    public static long getLong(@NonNull Cursor cursor, String fieldName) {
        if (cursor == null) {
            Logger.e(TAG, "getLong: cursor is null fieldName is: " + fieldName);
            return 0L;
        }

        // Same checks and fallbacks as getInt, with 0L as the default.
        int index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            Logger.e(TAG, "getLong: fieldName not found: " + fieldName);
            return 0L;
        }
        if (index < cursor.getColumnCount()) {
            try {
                return cursor.getLong(index);
            } catch (RuntimeException e) {
                Logger.e(TAG, "getLong error: " + e.getMessage());
                return 0L;
            }
        } else {
            Logger.e(TAG, "getLong: field index OutOfBounds: " + fieldName + " index: " + index);
            return 0L;
        }
    }

    /**
     * Gets the String field in cursor.
     *
     * @param cursor Database cursor
     * @param fieldName	The field name
     * @return The value
     */
    @Nullable public static String getString(@NonNull Cursor cursor, String fieldName) {
        if (cursor == null) {
            Logger.e(TAG, "getString: cursor is null fieldName is: " + fieldName);
            return null;
        }

        // Any failure returns null, so a missing column, a read error and an SQL NULL value all
        // look the same to the caller.
        int index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            Logger.e(TAG, "getString: fieldName not found: " + fieldName);
            return null;
        }
        if (index < cursor.getColumnCount()) {
            try {
                // A RuntimeException from the read is logged and turned into null, not rethrown.
                return cursor.getString(index);
            } catch (RuntimeException e) {
                Logger.e(TAG, "getString error: " + e.getMessage());
                return null;
            }
        } else {
            Logger.e(TAG, "getString: field index OutOfBounds: " + fieldName + " index: " + index);
            return null;
        }
    }
}
