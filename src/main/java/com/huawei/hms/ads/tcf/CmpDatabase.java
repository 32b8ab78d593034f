/*
 * SQLiteOpenHelper for hiad_cmp.db at version 1. onCreate builds the ConsentOpenRecord and
 * TcReportRecord tables, and query, insert and delete pass straight through to a readable or
 * writable database fetched on each call.
 */
package com.huawei.hms.ads.tcf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local CMP database. It holds one table per record class (ConsentOpenRecord, TcReportRecord),
 * each named by the class's simple name.
 */
public class CmpDatabase extends SQLiteOpenHelper {
    private static final String CONSENT_OPEN_TABLE = "CREATE TABLE IF NOT EXISTS ConsentOpenRecord ("
        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, sdkVersion TEXT, timestamp INTEGER, country TEXT, pkgName TEXT)";

    private static final String TC_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS TcReportRecord ("
        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, sdkVersion TEXT, timestamp INTEGER, country TEXT, pkgName TEXT, "
        + "agreeType INTEGER, oaid TEXT, gaid TEXT, tcString TEXT, purposeConsents TEXT, "
        + "purposeLegitimateInterests TEXT, specialFeaturesOptIns TEXT)";

    /**
     * Package-private, so only code in this package can build one, as CmpDatabaseManager does.
     */
    CmpDatabase(Context context) {
        super(context, CmpConstants.DB_NAME, null, CmpConstants.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CONSENT_OPEN_TABLE);
        db.execSQL(TC_REPORT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reruns onCreate; IF NOT EXISTS makes it skip tables that already exist, so their columns
        // stay as they were.
        onCreate(db);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy,
        String limit) {
        // groupBy and having are always null here.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
    }

    public long insert(String table, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted.
        return getWritableDatabase().insert(table, null, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows deleted.
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
