/*
 * Copies every direct_search_app row from an old SQLite database into BrowserDatabase's direct
 * search app table, after deleting that table's contents. Rows are read through a cursor and added
 * in lists of BATCH_SIZE, with any remainder added after the loop. Exceptions inside the try are
 * logged and not rethrown.
 */
package migrate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.DirectSearchApp;
import com.huawei.browser.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Migrate records from old db.
 *
 */
public class SearchAppMigrate {
    private static final String TAG = "SearchAppMigrate";

    private static final int BATCH_SIZE = 1000;

    /**
     * migrate records from old db.
     *
     * @param db old db(android.database.sqlite.SQLiteDatabase)
     */
    public static void migrate(SQLiteDatabase db) {
        Logger.p(TAG, "doSearchAppMigrate begin");
        long begin = System.currentTimeMillis();
        // This runs before the try, so an exception while clearing reaches the caller and no rows
        // are copied.
        BrowserDatabase.instance().directSearchAppDao().deleteAll();
        Cursor cursor = null;
        try {
            String selection =
                "SELECT `guid`, `app_info`, `download_success_time`, "
                    + " `state`, `is_report` FROM `direct_search_app`";
            cursor = db.rawQuery(selection, null);
            int guidIndex = cursor.getColumnIndex("guid");
            int appInfoIndex = cursor.getColumnIndex("app_info");
            int downTimeIndex = cursor.getColumnIndex("download_success_time");
            int stateIndex = cursor.getColumnIndex("state");
            int isReportIndex = cursor.getColumnIndex("is_report");

            int count = 0;
            int batCount = 0;
            List<DirectSearchApp> apps = new ArrayList<>(BATCH_SIZE);
            DirectSearchApp direSearchApp;
            while (cursor.moveToNext()) {
                // Only five columns come from the old table. The remaining constructor arguments
                // get the same fixed values for every row: empty strings, -1, -1 and "0".
                direSearchApp = new DirectSearchApp(
                    cursor.getString(guidIndex), cursor.getString(appInfoIndex),
                    cursor.getLong(downTimeIndex), cursor.getInt(stateIndex),
                    cursor.getInt(isReportIndex), "", -1, -1, "", "", "0");
                apps.add(direSearchApp);

                count++;
                batCount++;
                // Each full batch of 1,000 is added and the list is cleared. Exactly 1,000 rows
                // give one add here and none after the loop.
                if (batCount >= BATCH_SIZE) {
                    Logger.p(TAG, "batCount commit: " + batCount);
                    BrowserDatabase.instance().directSearchAppDao().add(apps);
                    apps.clear();
                    batCount = 0;
                }
            }

            // Adds the remainder, for example 345 rows when 3,345 were read in total.
            if (apps.size() > 0) {
                Logger.p(TAG, "last commit: " + apps.size());
                BrowserDatabase.instance().directSearchAppDao().add(apps);
            }

            Logger.p(TAG, "doSearchAppMigrate: Total records: " + count);
        } catch (SQLiteException sqlEx) {
            Logger.c(TAG, "doSearchAppMigrate DB Error: SQLiteException: " + sqlEx.getMessage());
        } catch (Exception ex) {
            Logger.c(TAG, "doSearchAppMigrate Error: " + ex.getMessage());
        } finally {
            // Closing in finally releases the cursor whether the copy finished or failed.
            if (cursor != null) {
                cursor.close();
            }
        }

        Logger.p(TAG, "doSearchAppMigrate finished, cost time: "
            + (System.currentTimeMillis() - begin));
    }
}
