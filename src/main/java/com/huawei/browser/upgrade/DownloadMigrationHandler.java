/*
 * Copies download records from the old browser database into the new download store, once per
 * install. run checks a preference flag, opens huawei_browser.db read-only and hands it to
 * migrateRecords. migrateRecords reads every row of download_info_record, turns each into a
 * DownloadInfo through readDownloadInfo and inserts them in batches of BATCH_SIZE.
 * readDownloadInfo converts the stored state through mapDownloadState and may take the guid from
 * the AppDownloadAdMigrate cache, which migrateRecords clears only after the last row is read.
 */
package com.huawei.browser.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.upgrade.newsfeed.AppDownloadAdMigrate;
import com.huawei.browser.upgrade.newsfeed.DbUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.database.migrate.DownloadMigrationData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadMigrationHandler implements Runnable {

    /**
     * Value of the is_app_market column that makes readDownloadInfo look up the guid in the
     * AppDownloadAdMigrate cache by uuid instead of using the guid column.
     */
    public static final int MIGRATION_FLAG = 1;

    private static final String TAG = "DownloadMigrationHandler";

    /**
     * Rows collected before each DownloadMigrationData.insertData call; also the list's initial
     * capacity.
     */
    private static final int BATCH_SIZE = 1000;

    @Override
    public void run() {

        Logger.infoLog(TAG, "Download migrate begin");
        // Once the flag is set, every later run returns here without touching the database.
        if (BrowserPreferenceManager.getInstance().isDownloadHasMigrated()) {
            Logger.infoLog(TAG, "The Download records has Migrated, No need to migrate again.");
            return;
        }
        Context context = AppContextHolder.getAppContext();
        File file = context.getDatabasePath("huawei_browser.db");
        String filePath = file.getPath();
        Logger.infoLog(TAG, "The dbFilePath: " + filePath);
        // A missing database is logged and not treated as an error; the flag below is still set.
        if (new File(filePath).exists()) {
            SQLiteDatabase readableDatabase = null;
            try {
                readableDatabase = SQLiteDatabase.openDatabase(filePath, null,
                        SQLiteDatabase.OPEN_READONLY);
                migrateRecords(readableDatabase);
            } catch (SQLiteException e) {
                Logger.errorLog(TAG, "Migration DB Error: SQLiteException");
            } catch (Exception e) {
                Logger.errorLog(TAG, "Migration Error: " + e.getMessage());
            } finally {
                // Runs after any outcome; readableDatabase stays null if openDatabase itself
                // threw.
                CloseUtils.close(readableDatabase);
            }
        } else {
            Logger.infoLog(TAG, "The Browser DB Does Not Exist!");
        }
        // Set even when the database is missing or migration threw, so a later run will not retry.
        BrowserPreferenceManager.getInstance().setDownloadHasMigrated(true);
    }

    private void migrateRecords(SQLiteDatabase readableDatabase) {
        Cursor query = null;
        Logger.infoLog(TAG, "downloadMigrate begin");
        long startTime = System.currentTimeMillis();
        try {
            query = readableDatabase.rawQuery("SELECT `guid`, `url`, `path`, `file_name`, "
                    + "`total_length`,  `download_length`, `state`, `mime_type`, `start_time`, "
                    + "`resumable_flag`,  `notificationid`, `referrer`, `user_agent`, `etag`, "
                    + "`userInfo`,  `httpMethod`, `postInfo`, `contentType`, `is_app_market`, "
                    + "`uuid` " + " FROM `download_info_record` ", null);
            // records counts all rows read for the final log, while currentBatchSize resets after
            // each flush.
            int records = 0;
            int currentBatchSize = 0;
            List<DownloadInfo> records2Commit = new ArrayList<>(BATCH_SIZE);
            while (query.moveToNext()) {
                records2Commit.add(readDownloadInfo(query));
                records++;
                currentBatchSize++;
                // Example: 2500 rows give two inserts of 1000 inside the loop and a final insert
                // of 500 after it.
                if (currentBatchSize >= BATCH_SIZE) {
                    Logger.infoLog(TAG, "download records batCount commit: " + currentBatchSize);
                    DownloadMigrationData.insertData(records2Commit);
                    records2Commit.clear();
                    currentBatchSize = 0;
                }
            }
            // Flushes the partial last batch; skipped when the row count is a multiple of
            // BATCH_SIZE, including zero rows.
            if (records2Commit.size() > 0) {
                Logger.infoLog(TAG, "last commit: " + records2Commit.size());
                DownloadMigrationData.insertData(records2Commit);
            }
            // Must follow the loop, because readDownloadInfo reads this cache for each row; an
            // exception inside the loop skips it, but batches already inserted stay inserted.
            AppDownloadAdMigrate.clearCache();
            Logger.infoLog(TAG, "AppDownloadAdMigrate: Total records: " + records);
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "AppDownloadAdMigrate DB Error: SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "AppDownloadAdMigrate Error: " + e.getMessage());
        } finally {
            CloseUtils.close(query);
        }
        // Logged on every path, including after a caught exception.
        Logger.infoLog(TAG, "AppDownloadAdMigrate finished, cost time: "
                + (System.currentTimeMillis() - startTime));
    }

    private static DownloadInfo readDownloadInfo(final Cursor cursor) {
        DownloadInfo data = new DownloadInfo();
        data.setUrl(DbUtils.getString(cursor, Columns.URL));
        data.setTargetPath(DbUtils.getString(cursor, Columns.PATH));
        data.setFileName(DbUtils.getString(cursor, Columns.FILE_NAME));
        data.setTotalLength(DbUtils.getLong(cursor, Columns.TOTAL_LENGTH));
        data.setDownloadLength(DbUtils.getLong(cursor, Columns.DOWNLOAD_LENGTH));
        data.setMimeType(DbUtils.getString(cursor, Columns.MIME_TYPE));
        data.setStartTime(DbUtils.getLong(cursor, Columns.START_TIME));
        // Read before the state because mapDownloadState needs the resumable flag.
        data.setResumableFlag(DbUtils.getBoolean(cursor, Columns.RESUMABLE, false));
        data.setState(mapDownloadState(DbUtils.getInt(cursor, Columns.STATE),
                data.isResumableFlag()));
        data.setNotificationId(DbUtils.getInt(cursor, Columns.NOTIFICATIONID));
        data.setReferrer(DbUtils.getString(cursor, Columns.REFERRER));
        data.setUserAgent(DbUtils.getString(cursor, Columns.USERAGENT));
        data.setETag(DbUtils.getString(cursor, Columns.ETAG));
        data.setUserInfo(DbUtils.getString(cursor, Columns.USER_INFO));
        data.setHttpMethod(DbUtils.getString(cursor, Columns.HTTP_METHOD));
        data.setPostInfo(DbUtils.getString(cursor, Columns.POST_INFO));
        data.setContentType(DbUtils.getString(cursor, Columns.CONTENT_TYPE));
        // Rows from this source take their guid from the cache keyed by uuid; when that lookup
        // gives null or an empty string, the row's own guid column is used instead.
        if (DbUtils.getInt(cursor, Columns.TASK_SOURCE) == MIGRATION_FLAG) {
            String guid = AppDownloadAdMigrate.getGuidCache()
                    .get(DbUtils.getString(cursor, Columns.UUID));
            if (TextUtils.isEmpty(guid)) {
                guid = DbUtils.getString(cursor, Columns.GUID);
            }
            data.setGuid(guid);
        } else {
            data.setGuid(DbUtils.getString(cursor, Columns.GUID));
        }
        return data;
    }

    // Maps the old browser's download state to the new download state value.
    private static int mapDownloadState(int state, boolean resumable) {
        // Example: state 3 gives 8 when resumable and 32 when not; state 1 or any other value not
        // listed gives 16.
        switch (state) {
            case -1:
                return 1;
            case 0:
                return 4;
            case 2:
                return 32;
            case 3:
                return resumable ? 8 : 32;
            case 8:
                return 2;
            default:
                return 16;
        }
    }

    /**
     * Column names read by readDownloadInfo; each must also appear in the SELECT list in
     * migrateRecords.
     */
    interface Columns {
        String GUID = "guid";

        String URL = "url";

        String PATH = "path";

        String FILE_NAME = "file_name";

        String TOTAL_LENGTH = "total_length";

        String DOWNLOAD_LENGTH = "download_length";

        String STATE = "state";

        String MIME_TYPE = "mime_type";

        String START_TIME = "start_time";

        String RESUMABLE = "resumable_flag";

        String NOTIFICATIONID = "notificationid";

        String REFERRER = "referrer";

        String USERAGENT = "user_agent";

        String ETAG = "etag";

        String USER_INFO = "userInfo";

        String HTTP_METHOD = "httpMethod";

        String POST_INFO = "postInfo";

        String CONTENT_TYPE = "contentType";

        String TASK_SOURCE = "is_app_market";

        String UUID = "uuid";
    }
}
