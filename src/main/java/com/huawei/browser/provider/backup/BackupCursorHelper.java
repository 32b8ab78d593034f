package com.huawei.browser.provider.backup;

import android.content.ContentValues;
import android.database.MatrixCursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 备份相关游标构造的辅助类.
 *
 */
public final class BackupCursorHelper {
    /**
     * log head TAG.
     */
    public static final String TAG = "BackupSpHelper";

    /**
     * column of key.
     */
    public static final String COLUMN_KEY = "key";

    /**
     * column of value.
     */
    public static final String COLUMN_VALUE = "value";

    /**
     * 构造游标列.
     *
     * @return 游标列数组
     */
    public static String[] getColumns() {
        // Returns a new array on each call. The key-then-value order must match the row order
        // written by addRow.
        return new String[]{COLUMN_KEY, COLUMN_VALUE};
    }

    /**
     * get key data from content values.
     *
     * @param contentValues content values data
     * @return Key string
     */
    @Nullable
    public static String getKey(@NonNull ContentValues contentValues) {
        // Null when the values hold no key column, so callers must check before use.
        return contentValues.getAsString(COLUMN_KEY);
    }

    /**
     * add row data to MatrixCursor.
     *
     * @param matrixCursor cursor
     * @param key key
     * @param value object
     */
    public static void addRow(@NonNull MatrixCursor matrixCursor, @NonNull String key,
                              @NonNull Object value) {
        // Values go in the same order as getColumns, key first.
        matrixCursor.addRow(new Object[] {key, value});
    }
}
