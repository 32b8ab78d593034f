/*
 * Copies the report_id, app_ad_data, org_date and last_date columns of every app_ad_record row
 * into AppAdData. AppAdData.clearTable runs first, then each row becomes an AppAdRecord. Full
 * batches of 1000 go to insertData, and any remainder is sent after the loop. Failures in the
 * query or the inserts are only logged.
 */
package com.huawei.browser.upgrade.newsfeed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.entities.AppAdRecord;
import com.huawei.feedskit.database.migrate.AppAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * AppAdMigrate
 *
 */
public class AppAdMigrate {

    private static final int BATCH_SIZE = 1000;
    private static final String TAG = "AppAdMigrate";

    /**
     * do app ad data migrate.
     *
     * @param db database
     */
    public static void migrate(SQLiteDatabase db) {
        Logger.infoLog(TAG, "doAppAdMigrate begin");
        long start = System.currentTimeMillis();
        // Called outside the try, so an exception from it propagates to the caller before any
        // query runs.
        AppAdData.clearTable();
        Cursor cursor = null;
        try {
            String sql = "SELECT `report_id`"
                    + ", `app_ad_data`"
                    + ", `org_date`"
                    + ", `last_date`"
                    + " FROM `app_ad_record`";
            cursor = db.rawQuery(sql, null);
            int reportIdColumn = cursor.getColumnIndex("report_id");
            int appDataColumn = cursor.getColumnIndex("app_ad_data");
            int orgDateColumn = cursor.getColumnIndex("org_date");
            int lastDateColumn = cursor.getColumnIndex("last_date");
            List<AppAdRecord> list = new ArrayList<>(BATCH_SIZE);
            int total = 0;
            int batCount = 0;
            // batCount tracks the current batch and goes back to 0 after each flush, while total
            // counts all rows and is never reset.
            while (cursor.moveToNext()) {
                AppAdRecord record = new AppAdRecord(
                        cursor.getString(reportIdColumn),
                        cursor.getString(appDataColumn),
                        cursor.getLong(orgDateColumn),
                        cursor.getLong(lastDateColumn));
                list.add(record);
                total++;
                batCount++;
                if (batCount >= BATCH_SIZE) {
                    Logger.infoLog(TAG, "batCount commit: " + batCount);
                    AppAdData.insertData(list);
                    list.clear();
                    batCount = 0;
                }
            }
            // With 1001 rows the loop sends 1000, and this call sends the single row left over.
            if (list.size() > 0) {
                Logger.infoLog(TAG, "last commit: " + list.size());
                AppAdData.insertData(list);
            }
            Logger.infoLog(TAG, "AppAdMigrate: Total records: " + total);
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "AppAdMigrate DB Error: SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "AppAdMigrate Error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.infoLog(TAG, "doAppAdMigrate finished, cost time: " + (System.currentTimeMillis() - start));
    }
}
