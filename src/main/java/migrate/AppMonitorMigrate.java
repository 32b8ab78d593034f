/*
 * Copies every app_monitor_record row from an old SQLite database into BrowserDatabase's app
 * monitor table. The target is emptied first. Rows are then read through a cursor and inserted in
 * batches of BATCH_SIZE, and the last partial batch is inserted after the loop. Errors inside the
 * try are logged and not rethrown, so a failed run can leave the target partly filled.
 */
package migrate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.AppMonitorRecord;
import com.huawei.browser.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Migrate records from old db.
 *
 */
public class AppMonitorMigrate {
    private static final String TAG = "AppMonitorMigrate";

    private static final int BATCH_SIZE = 1000;

    /**
     * migrate records from old db.
     *
     * @param db old db(android.database.sqlite.SQLiteDatabase).
     */
    public static void migrate(SQLiteDatabase db) {
        Logger.p(TAG, "doAppMonitorMigrate begin");
        long begin = System.currentTimeMillis();
        // Clearing first means a rerun starts from empty instead of adding duplicates. This call
        // sits outside the try, so an exception here reaches the caller and nothing is copied.
        BrowserDatabase.instance().appMonitorDao().deleteAll();
        Cursor cursor = null;
        try {
            String selection =
                "SELECT `monitor_url`, `type`, `mode`, `org_date`, `last_date`, `monitor_data`,  "
                    + "`monitor_uuid`, `report_flag` "
                    + "FROM `app_monitor_record`";
            cursor = db.rawQuery(selection, null);
            // Each index is looked up once, before the loop. Every column exists because the
            // SELECT names it.
            int urlIndex = cursor.getColumnIndex("monitor_url");
            int typeIndex = cursor.getColumnIndex("type");
            int modeIndex = cursor.getColumnIndex("mode");
            int orgDateIndex = cursor.getColumnIndex("org_date");
            int lastDateIndex = cursor.getColumnIndex("last_date");
            int dataIndex = cursor.getColumnIndex("monitor_data");
            int uuidIndex = cursor.getColumnIndex("monitor_uuid");
            int reportFlagIndex = cursor.getColumnIndex("report_flag");

            int count = 0;
            int batCount = 0;
            List<AppMonitorRecord> records = new ArrayList<>(BATCH_SIZE);
            AppMonitorRecord item;
            while (cursor.moveToNext()) {
                item = new AppMonitorRecord(
                    cursor.getString(urlIndex), cursor.getString(typeIndex),
                    cursor.getString(modeIndex), cursor.getLong(orgDateIndex),
                    cursor.getLong(lastDateIndex), cursor.getString(dataIndex),
                    cursor.getString(uuidIndex), cursor.getInt(reportFlagIndex));
                records.add(item);
                count++;
                batCount++;
                // With 2,500 rows, inserts happen at 1,000 and at 2,000, and the list is cleared
                // each time. The remaining 500 are inserted after the loop.
                if (batCount >= BATCH_SIZE) {
                    Logger.p(TAG, "batCount commit: " + batCount);
                    BrowserDatabase.instance().appMonitorDao().insertRecord(records);
                    records.clear();
                    batCount = 0;
                }
            }

            // Skipped when the row count is zero or an exact multiple of 1,000, so no empty insert
            // is made.
            if (records.size() > 0) {
                Logger.p(TAG, "last commit: " + records.size());
                BrowserDatabase.instance().appMonitorDao().insertRecord(records);
            }
            Logger.p(TAG, "doAppMonitorMigrate: Total records: " + count);
        } catch (SQLiteException sqlEx) {
            Logger.c(TAG, "doAppMonitorMigrate DB Error: SQLiteException: " + sqlEx.getMessage());
        } catch (Exception ex) {
            Logger.c(TAG, "doAppMonitorMigrate Error: " + ex.getMessage());
        } finally {
            // The cursor is closed on every path, including after a caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        Logger.p(TAG, "doAppMonitorMigrate finished, cost time: "
            + (System.currentTimeMillis() - begin));
    }
}
