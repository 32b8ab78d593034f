/*
 * Copies every row of the admonitor_record table in the given database into AdMonitorData, in
 * batches of BATCH_SIZE records. migrate first calls AdMonitorData.clearTable. It then reads seven
 * columns of each row into an AdMonitorRecord, hands each full batch to AdMonitorData.insertData,
 * and sends any leftover rows in one final call. Errors raised in the read loop are logged and
 * swallowed, so the method returns normally whether or not every row was copied.
 */
package com.huawei.browser.upgrade.newsfeed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.entities.AdMonitorRecord;
import com.huawei.feedskit.database.migrate.AdMonitorData;

import java.util.ArrayList;
import java.util.List;

/**
 * AdMonitorMigrate
 */
public class AdMonitorMigrate {
    /**
     * Rows per insertData call, and also the starting list capacity, so a full batch never makes
     * the list grow.
     */
    private static final int BATCH_SIZE = 1000;
    private static final String TAG = "AdMonitorMigrate";

    /**
     * do admonitor data migrate.
     *
     * @param db database
     */
    public static void migrate(SQLiteDatabase db) {
        Logger.infoLog(TAG, "doAdMonitorMigrate begin");
        long start = System.currentTimeMillis();
        // Runs before the try, so an exception from it is not caught here: it reaches the caller
        // and no query is made.
        AdMonitorData.clearTable();
        Cursor cursor = null;
        try {
            String sql = "SELECT `monitor_url`"
                    + ", `type`"
                    + ", `org_date`"
                    + ", `last_date`"
                    + ", `monitor_data`"
                    + ", `monitor_uuid`"
                    + ", `report_flag`"
                    + " FROM `admonitor_record`";
            cursor = db.rawQuery(sql, null);
            int monitorIdColumn = cursor.getColumnIndex("monitor_url");
            int typeColumn = cursor.getColumnIndex("type");
            int orgDateColumn = cursor.getColumnIndex("org_date");
            int lastDateColumn = cursor.getColumnIndex("last_date");
            int monitorDataColumn = cursor.getColumnIndex("monitor_data");
            int monitorUuidColumn = cursor.getColumnIndex("monitor_uuid");
            int reportFlagColumn = cursor.getColumnIndex("report_flag");
            List<AdMonitorRecord> list = new ArrayList<>(BATCH_SIZE);
            int total = 0;
            int batCount = 0;
            while (cursor.moveToNext()) {
                AdMonitorRecord record = new AdMonitorRecord(
                        cursor.getString(monitorIdColumn),
                        cursor.getString(typeColumn),
                        cursor.getLong(orgDateColumn),
                        cursor.getLong(lastDateColumn),
                        cursor.getString(monitorDataColumn),
                        cursor.getString(monitorUuidColumn),
                        cursor.getInt(reportFlagColumn));
                list.add(record);
                total++;
                batCount++;
                // With 2500 rows, insertData gets 1000 rows after row 1000 and again after row
                // 2000. The remaining 500 go through the call after the loop.
                if (batCount >= BATCH_SIZE) {
                    Logger.infoLog(TAG, "batCount commit: " + batCount);
                    AdMonitorData.insertData(list);
                    list.clear();
                    batCount = 0;
                }

            }
            // Skipped when the table is empty or the row count is an exact multiple of 1000, so
            // insertData never gets an empty list from this method.
            if (list.size() > 0) {
                Logger.infoLog(TAG, "last commit: " + list.size());
                AdMonitorData.insertData(list);
            }
            Logger.infoLog(TAG, "doAdMonitorMigrate: Total records: " + total);
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "doAdMonitorMigrate DB Error: SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "doAdMonitorMigrate Error: " + e.getMessage());
        } finally {
            // Still null if rawQuery threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.infoLog(TAG, "doAdMonitorMigrate finished, cost time: " + (System.currentTimeMillis() - start));
    }

}
