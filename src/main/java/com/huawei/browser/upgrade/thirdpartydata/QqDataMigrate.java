/*
 * Copies bookmarks from a QQ browser SQLite database in the app's database directory into the
 * browser's own bookmark table. migrationData times the run and calls migrateDatabase, which opens
 * the source read-only and reads every row of mtt_bookmarks. Each row goes through readBookmark,
 * and the resulting records are added to BookmarkDao in batches. After the last batch it removes
 * invalid bookmarks and reports the row total and migrated count. A missing context, a missing
 * file or any exception is reported as a maintenance event instead, and the two counters are
 * instance fields written during the run.
 */
package com.huawei.browser.upgrade.thirdpartydata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.upgrade.newsfeed.DbUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QqDataMigrate extends BaseMigration {
    private static final String TAG = "QQDataMigrate";

    /**
     * Largest number of records handed to one bookmarkDao.add call.
     */
    private static final int BATCH_SIZE = 500;
    private static final int VALUE_ONE = 1;
    /**
     * Set from the cursor's row count, so it includes rows later skipped as deleted.
     */
    private int totalCount = 0;
    /**
     * Incremented only for records queued for insertion, never for skipped deleted rows.
     */
    private int migratedCount = 0;

    @Nullable
    private BookmarkNewItemRecord readBookmark(Cursor orgCursor) {
        // Rows flagged deleted = 1 yield null, so the caller skips them without counting them as
        // migrated.
        if (DbUtils.getInt(orgCursor, "deleted") == VALUE_ONE) {
            Logger.infoLog(TAG, "this bookmark need to delete");
            return null;
        }
        String luid = DbUtils.getString(orgCursor, "hw_luid");
        String pLuid = DbUtils.getString(orgCursor, "hw_parent_luid");
        BookmarkNewItemRecord record = new BookmarkNewItemRecord();
        String bookmarkTitle = DbUtils.getString(orgCursor, "title");
        // A null or empty title falls back to the app's default bookmark title resource.
        if (bookmarkTitle == null || StringUtils.isEmpty(bookmarkTitle)) {
            Logger.errorLog(TAG, "title is null");
            bookmarkTitle = ResUtils.getString(AppContextHolder.getAppContext(), R.string.bookmark_default_title);
        }
        record.setTitle(bookmarkTitle);
        record.setUrl(DbUtils.getString(orgCursor, "url"));
        record.setIsDirectory(DbUtils.getInt(orgCursor, "folder"));
        record.setDirty(VALUE_ONE);
        record.setCreateTime(DbUtils.getLong(orgCursor, "created"));
        // A bookmark without a luid gets a freshly generated UUID so it still has an identity in
        // the new table.
        if (luid == null || StringUtils.isEmpty(luid)) {
            Logger.errorLog(TAG, "luid is null");
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(TAG, "bookmarkTitle: " + bookmarkTitle);
            }
            luid = BookmarkUtils.generateUuid();
        } 
        record.setLuid(luid);
        // An empty parent luid is attached to "root", except for the row whose own luid is "root";
        // e.g. luid "root" with parent null keeps null, while luid "a1" with parent "" gets parent
        // "root".
        if ((pLuid == null || StringUtils.isEmpty(pLuid)) && !StringUtils.equal(luid, "root")) {
            pLuid = "root";
        }
        record.setParentLuid(pLuid);
        // Sibling link, modify time, order time and device type are copied as stored, with no
        // defaults applied.
        record.setNextLuid(DbUtils.getString(orgCursor, "hw_next"));
        record.setLastModify(DbUtils.getLong(orgCursor, "hw_last_modified"));
        record.setOrderTime(DbUtils.getLong(orgCursor, "hw_order_time"));
        record.setDeviceType(DbUtils.getString(orgCursor, "hw_device_type"));
        return record;
    }

    private void migrateDatabase(@NonNull final String databaseName, String requestId) {
        Logger.infoLog(TAG, "migrationDatabaseInner start");
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            reportMaintEvent("migrate data: fail");
            return;
        }

        // The name is resolved against the app's own database directory, so the QQ file must
        // already be there.
        final String dbFilePath = context.getDatabasePath(databaseName).getPath();

        Logger.infoLog(TAG, "The dbFilePath: " + dbFilePath);
        File dbFile = new File(dbFilePath);
        if (!dbFile.exists()) {
            reportMaintEvent("qq dbFile is not exist");
            return;
        }

        // 以只读方式打开QQ浏览器数据库
        try (SQLiteDatabase qqDb = SQLiteDatabase.openDatabase(dbFilePath, null, SQLiteDatabase.OPEN_READONLY)) {
            String bookmarkQuery = "SELECT * FROM `mtt_bookmarks`";
            try (Cursor orgCursor = qqDb.rawQuery(bookmarkQuery, null)) {
                List<BookmarkNewItemRecord> records = new ArrayList<>(BATCH_SIZE);
                totalCount = orgCursor.getCount();
                BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
                Logger.debugLog(TAG, "BookmarkDao migration start...");
                int count = 0;
                while (true) {
                    // At end of cursor the remaining queued records are committed before leaving
                    // the loop; without this branch the last partial batch would never reach the
                    // table.
                    if (!orgCursor.moveToNext()) {
                        // 收尾，提交最后不满一批的记录
                        if (records.size() > 0) {
                            Logger.infoLog(TAG, "bookmark batchCount commit: " + records.size());
                            bookmarkDao.add(records);
                        }
                        break;
                    }
                    // A null record means a deleted row; continue skips it without touching count
                    // or migratedCount.
                    BookmarkNewItemRecord record = readBookmark(orgCursor);
                    if (record == null) {
                        continue;
                    }

                    // The flush runs before the current record is added, so each full batch holds
                    // exactly BATCH_SIZE records; e.g. 1201 valid rows commit as 500, 500, then
                    // 201 in the end-of-cursor branch.
                    if (count >= BATCH_SIZE) {
                        Logger.infoLog(TAG, "bookmark batchCount commit: " + count);
                        bookmarkDao.add(records);
                        count = 0;
                        records.clear();
                    }
                    records.add(record);

                    count++;
                    migratedCount++;
                }

                // Cleanup runs only after every batch is added, so it sees the complete migrated
                // set.
                deleteInvalidBookmarksSync(bookmarkDao);
                // Reached only when reading finished without an exception; batches added before a
                // failure stay in the bookmark table and the catches below report it instead.
                reportMigrationEvent(requestId, "qq", totalCount, migratedCount);
                Logger.infoLog(TAG, "BookmarkDao migration end. totalCount: " + migratedCount);
            }
        } catch (SQLiteException e) {
            String msg = "QQ Migration DB Error, SQLiteException " + e.getMessage();
            reportMaintEvent(msg);
        } catch (Exception e) {
            String msg = "QQ Migration Error, Exception " + e.getMessage();
            reportMaintEvent(msg);
        }
    }

    @Override
    public void migrationData(@NonNull String databaseName, String requestId) {
        Logger.infoLog(TAG, "migrationData");
        long startTime = System.currentTimeMillis();
        migrateDatabase(databaseName, requestId);
        Logger.infoLog(TAG, "Data migrate finished, cost time: " + (System.currentTimeMillis() - startTime));
    }
}
