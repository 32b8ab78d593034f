/*
 * Wraps a cursor so a lookup of "_id" finds the "id" column, adding this on top of SafeCursor's
 * locking of moves, counts and blob reads, and lets counting read the disk under strict mode.
 */
package com.huawei.feedskit.database.utils;

import android.database.Cursor;

import com.huawei.hicloud.base.utils.StrictModeContext;

/**
 * The iterator of query results.
 *
 * <p>This iterator provider the interface to access to query result.</p>
 */
public class NewsFeedCursor extends SafeCursor {
    private static final String ID_COLUMN_NAME = "_id";

    public NewsFeedCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Only the exact name "_id" is rewritten before lookup, so a cursor with only "id" still
        // answers it.
        return super.getColumnIndex((ID_COLUMN_NAME.equals(columnName)) ? "id" : columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        // The given name is tried first, so a real "_id" column wins; only a failed "_id" lookup
        // falls back to "id", and any other missing name rethrows.
        try {
            return super.getColumnIndexOrThrow(columnName);
        } catch (IllegalArgumentException exception) {
            if (ID_COLUMN_NAME.equals(columnName)) {
                return super.getColumnIndexOrThrow("id");
            } else {
                throw exception;
            }
        }
    }

    @Override
    public int getCount() {
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            return super.getCount();
        }
    }
}
