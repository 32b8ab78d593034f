// Stand-in for the unserved mobile-services ads SDK: BaseRecord, a row of the local CMP database
// (one table per record class, see CmpDatabase). Subclasses map their fields to the columns.
package com.huawei.hms.ads.tcf.db.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class BaseRecord {
    public ContentValues toContentValues(Context context) {
        return new ContentValues();
    }

    public void readFromCursor(Cursor cursor) {
    }

    protected static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    protected static long readLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }
}
