/*
 * Copies browsing history from a SQLite history file under the app's private "hbs" directory into
 * the browser's own history table. run checks a preference flag, finds the file and passes its
 * path to migrateHistoryFromDb. That method reads joined visit and URL rows into HistoryRecord
 * objects, adds them in bulk through the history DAO, then sends dispatcher event 16. run sets the
 * flag after every attempt, whether the file was missing, the read failed or the insert succeeded,
 * so later runs skip the work.
 */
package com.huawei.browser.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.browser.utils.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * History Migration Handler <br>
 */
class HistoryMigrationHandler implements Runnable {
    private static final String TAG = "HistoryMigrationHandler";

    /**
     * 从旧的History数据库中读取历史记录并写入浏览器数据库
     *
     * @param dbFilePath 旧History数据库路径
     */
    private void migrateHistoryFromDb(String dbFilePath) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<HistoryRecord> historyRecordList = new ArrayList<>();
        try {
            // The connection and the cursor both stay open until the finally block, and both are
            // closed there even when a step throws.
            db = SQLiteDatabase.openDatabase(dbFilePath, null, SQLiteDatabase.OPEN_READWRITE);
            //Multi query
            cursor = db.rawQuery("SELECT visits.url AS url_id, visits.visit_time AS visit_time, ((visits.visit_time - 11644473600000000) / 86400000000) AS visit_day, visits.transition As transition, urls.url AS url, urls.title AS title FROM  visits INNER JOIN urls ON visits.url = urls.id WHERE (visits.transition & 0x20000000) != 0 AND (visits.transition & 255) NOT IN (3, 4, 10) GROUP BY url_id, visit_day ",
                    null);
            // Because of the GROUP BY, the query returns at most one row per URL id and visit day,
            // and only for visits whose transition value passes the bit filters in the WHERE
            // clause. Columns are looked up by their aliases, so renaming an alias in the SQL
            // breaks these indexes.
            int urlColumnIndex = cursor.getColumnIndex("url");
            int titleColumnIndex = cursor.getColumnIndex("title");
            int visitTimeIndex = cursor.getColumnIndex("visit_time");
            int transitionIndex = cursor.getColumnIndex("transition");
            // An empty result skips the insert and the event entirely. Records are gathered in
            // memory and written in one add call after the loop, so an exception mid-loop writes
            // nothing.
            if (cursor.moveToFirst()) {
                do {
                    String url = cursor.getString(urlColumnIndex);
                    // The raw visit_time column goes through TimeUtils.filetimeUsToSeconds before
                    // it is stored in the record.
                    long visitTime = TimeUtils.filetimeUsToSeconds(cursor.getLong(visitTimeIndex));
                    // Each URL is checked against the current bookmarks and stored as 1 when
                    // bookmarked, 0 otherwise.
                    int isBookmarked = UrlUtils.isBookmarked(url) ? 1 : 0;
                    historyRecordList.add(new HistoryRecord(url, cursor.getString(titleColumnIndex), visitTime,
                            isBookmarked, cursor.getInt(transitionIndex)));
                    Logger.logInfoWithUrl(TAG, "MigrationHistory url: ", url);
                } while (cursor.moveToNext());
                BrowserDatabase.instance().historyDao().add(historyRecordList);
                Logger.infoLog(TAG, "HistoryDao migration " + historyRecordList.size() + " history record.");
                BrowserDispatcher.getInstance().send(16, null);
            }
        } catch (Exception e) {
            // Any exception is only logged, including a missing column or an unreadable file, and
            // run still marks history as migrated afterwards.
            Logger.errorLog(TAG, "History migration Exception: " + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void run() {
        Logger.infoLog(TAG, "Start to migrate history");
        // Once the flag is set, every later call returns here without touching the disk.
        if (BrowserPreferenceManager.getInstance().isHistoryHasMigrated()) {
            Logger.infoLog(TAG, "The History has Migrated, No need to migrate again.");
            return;
        }
        long start = System.currentTimeMillis();
        File directory = AppContextHolder.getAppContext().getDir("hbs", Context.MODE_PRIVATE);
        // The source path is the app's "hbs" directory plus Default/History; when no file is
        // there, nothing is read but the flag is still set.
        String dbFilePath = directory.getPath() + File.separator + "Default/History";
        Logger.infoLog(TAG, "The dbFilePath: " + dbFilePath);
        File file = new File(dbFilePath);
        if (file.exists()) {
            migrateHistoryFromDb(dbFilePath);
        } else {
            Logger.infoLog(TAG, "History DB Not Exist");
        }
        BrowserPreferenceManager.getInstance().setHistoryHasMigrated(true);
        Logger.infoLog(TAG, "History migrate finished, cost time: " + (System.currentTimeMillis() - start));
    }
}
