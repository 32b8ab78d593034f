/*
 * Reads download records from download_info_record, turns each into an AppDownloadAdRecord and
 * passes the whole list to AppDownloadAdData.insertData in one call. For each row it looks up a
 * cp_id in info_flow_record by the row's uuid. It rebuilds the guid from doc_id and that cp_id,
 * and maps the old state code to a new install state. Each rebuilt guid is also stored in the
 * static guidCache under the record's uuid; other code reads it through getGuidCache and empties
 * it through clearCache. Unlike the other migrations here, migrate clears no table before
 * inserting.
 */
package com.huawei.browser.upgrade.newsfeed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.database.migrate.AppDownloadAdData;
import com.huawei.hicloud.base.utils.CloseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * AppDownloadAdMigrate
 */
public class AppDownloadAdMigrate {

    /**
     * PreVersionDownloadState.
     */
    interface PreVersionDownloadState {
        /**
         *  installing.
         */
        int INSTALLING = 5;

        /**
         * installSuc.
         */
        int INSTALL_SUC = 6;

        /**
         * installFail.
         */
        int INSTALL_FAIL = 7;
    }

    /**
     * Query parameter keys of the guid built by buildGuid.
     */
    private static final String QUERY_DOC_ID = "docId";
    private static final String QUERY_CP_ID = "cpId";
    private static final String TAG = "AppDownloadAdMigrate";
    /**
     * Shared by all calls and never emptied by migrate, so entries from earlier runs remain until
     * clearCache is called. A repeated uuid overwrites the earlier guid.
     */
    private static HashMap<String, String> guidCache = new HashMap<>();

    /**
     * Columns
     */
    interface Columns {
        /**
         * Guid
         */
        String GUID = "guid";

        /**
         * Package Name
         */
        String PACKAGE_NAME = "packge_name";

        /**
         * Apk Download Success Time
         */
        String APK_DOWNLOAD_SUCCESS_TIME = "apk_download_success_time";

        /**
         * Is Apk Report
         */
        String IS_APK_REPORT = "is_apk_report";

        /**
         * Doc Id
         */
        String DOC_ID = "doc_id";

        /**
         * Uuid
         */
        String UUID = "uuid";

        /**
         * Sha 256
         */
        String SHA_256 = "sha256";

        /**
         * Second Url
         */
        String SECOND_URL = "secondUrl";

        /**
         * State
         */
        String STATE = "state";

        /**
         * Cp Id
         */
        String CP_ID = "cp_id";
    }

    /**
     * Copies the row the cursor is on into a new record. A column missing from the cursor gives
     * null or 0 through DbUtils rather than an exception.
     */
    private static AppDownloadAdRecord buildRecord(Cursor cursor, @Nullable
            String cpId) {
        AppDownloadAdRecord record = new AppDownloadAdRecord();
        record.setUuid(DbUtils.getString(cursor, Columns.UUID));
        record.setSecondUrl(DbUtils.getString(cursor, Columns.SECOND_URL));
        record.setSha256(DbUtils.getString(cursor, Columns.SHA_256));
        record.setDocId(DbUtils.getString(cursor, Columns.DOC_ID));
        record.setPackageName(DbUtils.getString(cursor, Columns.PACKAGE_NAME));
        record.setApkDownloadSuccessTime(DbUtils.getLong(cursor, Columns.APK_DOWNLOAD_SUCCESS_TIME));
        // 下载缓存迁移
        record.setInstallState(mapInstallState(DbUtils.getInt(cursor, Columns.STATE)));
        record.setIsApkReport(DbUtils.getInt(cursor, Columns.IS_APK_REPORT));
        // guid重构
        String guid = buildGuid(DbUtils.getString(cursor, Columns.DOC_ID),
                cpId, DbUtils.getString(cursor, Columns.GUID));
        record.setGuid(guid);
        // For rows from migrate's query the uuid key is never null or empty, because its WHERE
        // clause filters those rows out.
        guidCache.put(record.getUuid(), guid);
        return record;
    }

    public static void clearCache() {
        guidCache.clear();
    }

    /**
     * Guid 编码
     *
     * @param cpId   cpId
     * @param guid   原始guid
     * @param docId docId
     * @return guid
     */
    @Nullable
    public static String buildGuid(@Nullable String docId, @Nullable String cpId, @Nullable String guid) {
        // TextUtils.isEmpty is true for both null and "", so in either case the original guid is
        // returned as is, possibly null.
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(cpId)) {
            return guid;
        }
        // With docId "d1" and cpId "c2" the result is "?docId=d1&cpId=c2". The builder has no
        // scheme, authority or path, so only the encoded query remains.
        return new Uri.Builder()
                .appendQueryParameter(QUERY_DOC_ID, docId)
                .appendQueryParameter(QUERY_CP_ID, cpId)
                .build().toString();
    }

    /**
     * do app download data migrate.
     *
     * @param db database
     */
    public static void migrate(SQLiteDatabase db) {
        Logger.infoLog(TAG, "doAppDownloadAdMigrate begin");
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            String sql = "SELECT `" + Columns.GUID + "`" + ", `" + Columns.PACKAGE_NAME + "`"
                    + ", `" + Columns.APK_DOWNLOAD_SUCCESS_TIME + "`"
                    + ",  `" + Columns.IS_APK_REPORT + "`" + ", `" + Columns.DOC_ID + "`"
                    + ", `" + Columns.UUID + "`" + ", `" + Columns.SHA_256 + "`"
                    + ", `" + Columns.SECOND_URL + "`" + ", `" + Columns.STATE + "` "
                    + " FROM `download_info_record` "
                    + " WHERE `uuid` IS NOT NULL AND `uuid` <> ''";
            cursor = db.rawQuery(sql, null);
            // All rows are held in memory and inserted in one call, and 100 is only the starting
            // capacity.
            List<AppDownloadAdRecord> list = new ArrayList<>(100);
            int count = 0;
            while (cursor.moveToNext()) {
                String uuid = DbUtils.getString(cursor, Columns.UUID);
                // Runs one extra query on info_flow_record for every row read.
                AppDownloadAdRecord record = buildRecord(cursor, queryCpId(uuid, db));
                list.add(record);
                count++;
            }
            Logger.infoLog(TAG, "list size" + list.size());
            // Reached even when no row matched, and then called with an empty list.
            AppDownloadAdData.insertData(list);
            Logger.infoLog(TAG, "AppDownloadAdMigrate: Total records: " + count);
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "AppDownloadAdMigrate DB Error: SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "AppDownloadAdMigrate Error: " + e.getMessage());
        } finally {
            CloseUtils.close(cursor);
        }
        Logger.infoLog(TAG, "AppDownloadAdMigrate finished, cost time: " + (System.currentTimeMillis() - start));
    }

    /**
     * get guid cache
     * @return guidCache.
     */
    public static HashMap<String, String> getGuidCache() {
        // Returns the live map rather than a copy, so changes made by the caller change the cache
        // itself.
        return guidCache;
    }

    @Nullable
    private static String queryCpId(@Nullable
            String uuid, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // The uuid is bound as a query argument instead of being joined into the SQL text.
            cursor = db.rawQuery("SELECT " + Columns.CP_ID + " FROM "
                            + "info_flow_record" + " WHERE " + "uuid" + " = ?",
                    new String[] {uuid});
            // Only the first matching row is used. Null is returned when no row matches or when
            // the query throws.
            if (cursor != null && cursor.moveToNext()) {
                return DbUtils.getString(cursor, Columns.CP_ID);
            }
        } catch (Exception e) {
            Logger.errorLog(TAG, "getCpid Error: " + e.getMessage());
        } finally {
            CloseUtils.close(cursor);
        }
        return null;
    }

    /**
     * Translates INSTALLING, INSTALL_SUC and INSTALL_FAIL to 1, 4 and 2, and gives -1 for anything
     * else.
     */
    private static int mapInstallState(int preState) {
        switch (preState) {
            case PreVersionDownloadState.INSTALLING:
                return 1;
            case PreVersionDownloadState.INSTALL_SUC:
                return 4;
            case PreVersionDownloadState.INSTALL_FAIL:
                return 2;
            default:
                return -1;
        }
    }
}
