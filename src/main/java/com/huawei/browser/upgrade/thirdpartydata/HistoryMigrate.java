/*
 * Copies browsing history from another app's SQLite file into the browser's history table.
 * migrateDatabase finds the file, opens it read-only and passes it to migrateHistory.
 * migrateHistory reads title, url and created from each row, turns valid rows into HistoryRecord
 * objects, writes them in batches and reports the counts. Errors while reading are reported as
 * error events, while errors opening the file are only logged.
 */
package com.huawei.browser.upgrade.thirdpartydata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.HistoryDao;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.upgrade.newsfeed.DbUtils;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * History Migrate
 */
public class HistoryMigrate {
    /**
     * Number of records buffered before each historyDao.add call.
     */
    private static final int BATCH_SIZE = 500;
    private static final String TAG = "HistoryMigrate";

    /**
     * totalCount holds the cursor's row count. savedCount counts rows accepted by buildHistoryItem
     * and is not reset between calls.
     */
    private int totalCount = 0;
    private int savedCount = 0;

    interface Columns {
        String TITLE = "title";
        String URL = "url";
        String CREATED = "created";
    }

    @Nullable
    private HistoryRecord buildHistoryItem(Cursor cursor) {
        // The row is skipped (null) when the url is empty or not http/https. An empty title falls
        // back to the url, and the created column is passed as lastUpdateTime.
        final String url = DbUtils.getString(cursor, Columns.URL);
        if (TextUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "url is empty");
            return null;
        }

        if (!BrowserTextUtils.isHttpUrl(url)) {
            Logger.infoLog(TAG, "url is not http or https");
            return null;
        }
        String title = DbUtils.getString(cursor, Columns.TITLE);
        if (TextUtils.isEmpty(title)) {
            Logger.infoLog(TAG, "title is empty");
            title = url;
        }
        long lastUpdateTime = DbUtils.getLong(cursor, Columns.CREATED);
        return new HistoryRecord(url, title, null, lastUpdateTime, 0, 0);
    }

    private void migrateHistory(@NonNull SQLiteDatabase database, @NonNull String dbName) {
        Logger.infoLog(TAG, "historyMigrate begin");
        long start = System.currentTimeMillis();
        // query db history list
        boolean isOld = TextUtils.equals(dbName, "database");
        try (Cursor cursor = database.rawQuery(isOld
                ? "SELECT `title`, `url`, `created`  FROM `history` WHERE bookmark <> 1"
                : "SELECT `title`, `url`, `created`  FROM `history`", null)) {
            List<HistoryRecord> list = new ArrayList<>(BATCH_SIZE);
            totalCount = cursor.getCount();
            HistoryDao historyDao = BrowserDatabase.instance().historyDao();
            int batCount = 0;
            while (cursor.moveToNext()) {
                HistoryRecord item = buildHistoryItem(cursor);
                if (item == null) {
                    continue;
                }
                list.add(item);
                savedCount++;
                batCount++;
                // Full batches are written and the buffer is reused. With 1203 valid rows this
                // gives writes of 500 and 500 in the loop, then 203 after it.
                if (batCount >= BATCH_SIZE) {
                    Logger.infoLog(TAG, "history records batCount commit: " + batCount);
                    historyDao.add(list);
                    list.clear();
                    batCount = 0;
                }
            }
            // 不足BATCH_SIZE
            if (list.size() > 0) {
                Logger.infoLog(TAG, "last commit: " + list.size());
                historyDao.add(list);
            }
            Logger.infoLog(TAG, "historyMigrate: Total records: " + savedCount);
            // Event 519 carries totalCount, every queried row, and savedCount, the rows handed to
            // the DAO.
            EventReporter.getInstance()
                    .reportEvent(519, new MetricsDataModel.ImportFileData(null, "1", null, totalCount, savedCount,  0, 0, 0));
        } catch (SQLiteException sqlite) {
            reportError("historyMigrate DB Error: SQLiteException" + sqlite.getMessage());
        } catch (Exception e) {
            reportError("historyMigrate Error: Exception" + e.getMessage());
        }
        long end = System.currentTimeMillis();
        Logger.infoLog(TAG, "historyMigrate finished, cost time: " + (end - start));
    }

    @Nullable
    public File findDatabaseFile(String dbName) {
        File file2;
        File file1;
        Context context = AppContextHolder.getAppContext();
        // The name with a ".db" suffix is tried first, then the bare name, both in the app's
        // database directory. Null means neither exists.
        file2 = new File(context.getDatabasePath(dbName + ".db").getPath());
        if (file2.exists()) {
            Logger.infoLog(TAG, "file2 exists");
            return file2;
        }
        file1 = new File(context.getDatabasePath(dbName).getPath());
        if (file1.exists()) {
            Logger.infoLog(TAG, "file1 exists");
            return file1;
        }
        return null;
    }

    public void migrateDatabase(@NonNull String dbName) {
        File dbFilePath = findDatabaseFile(dbName);
        if (dbFilePath == null) {
            Logger.infoLog(TAG, "The Browser DB Does Not Exist!");
            return;
        }
        Logger.infoLog(TAG, "The dbFilePath: " + dbFilePath.getAbsolutePath());
        // try-with-resources closes the file after migrateHistory. Open errors are only logged
        // here, with no error event.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(dbFilePath.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            migrateHistory(database, dbName);
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "Migration DB Error: SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "Migration Error: " + e.getMessage());
        }
    }

    /**
     * 自愈、容错上报
     *
     * @param errorMsg error msg
     */
    public void reportError(String errorMsg) {
        EventReporter.getInstance().reportEvent(9999,
                new ErrorReport("", "101_011003", errorMsg));
        Logger.errorLog(TAG, "failed migration task reported. errorMsg is :" + errorMsg);
    }
}
