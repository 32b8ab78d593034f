package com.huawei.hms.ads.tcf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Base of the CMP record DAOs: the table of a record class is named by its simple name.
 */
public abstract class BaseDao {
    protected Context context;

    protected BaseDao(Context context) {
        this.context = context;
    }

    protected abstract String getLogTag();

    protected CmpDatabase getDatabase() {
        return CmpDatabaseManager.getDatabase(context);
    }

    /**
     * Returns the new row id, or -1 when nothing was inserted.
     */
    protected long insert(Class<?> dao, ContentValues values) {
        if (dao == null || values == null) {
            return -1L;
        }
        try {
            return getDatabase().insert(dao.getSimpleName(), values);
        } catch (RuntimeException e) {
            Log.e(getLogTag(), "insert exception:" + e.getClass().getSimpleName());
            return -1L;
        }
    }

    protected void delete(Class<?> dao, String whereClause, String[] whereArgs) {
        if (dao == null) {
            return;
        }
        try {
            getDatabase().delete(dao.getSimpleName(), whereClause, whereArgs);
        } catch (RuntimeException e) {
            Log.e(getLogTag(), "delete exception:" + e.getClass().getSimpleName());
        }
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The database is shared by the whole process and stays open.
     */
    protected void closeDatabase(CmpDatabase database) {
    }
}
