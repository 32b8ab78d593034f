/*
 * Copies bookmarks from a legacy QQ SQLite database file in the app's database directory into the
 * browser's own bookmark table. migrationData times the run, and migrateDatabase opens the file
 * read-only. It looks up the legacy root folder's uuid and passes a cursor over every bookmark row
 * to migrateBookmarks. That method converts the rows through buildBookmark, links siblings through
 * their next luid, and writes them to BookmarkDao in batches. It also fills cursorCount and
 * migratedCount, which migrateDatabase reports only after migrateBookmarks returns.
 */
package com.huawei.browser.upgrade.thirdpartydata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QqLowVersionDataMigration extends BaseMigration {
    private static final String TAG = "QQLowVersionDataMigrate";
    /**
     * Largest number of records written to the DAO in one add call.
     */
    private static final int BATCH_SIZE = 16;
    private static final int OPEN_FLAGS = SQLiteDatabase.OPEN_READONLY;
    /**
     * Total rows in the legacy cursor, including deleted and root rows that are skipped.
     */
    private int cursorCount = 0;
    /**
     * Rows actually queued for insertion; it is added to and never reset.
     */
    private int migratedCount = 0;

    /**
     * Rows arrive in descending order_index, so for each parent the first row seen becomes the
     * tail and each later row points to the previously seen sibling. For example, children A(3),
     * B(2), C(1) of parent P get next luids tail, A and B.
     */
    private void migrateBookmarks(Cursor cursor, String rootUuid) {
        List<BookmarkNewItemRecord> list = new ArrayList<>(BATCH_SIZE);
        cursorCount = cursor.getCount();
        // Maps each parent luid to the luid of the last child queued under it, which becomes the
        // next luid of that parent's following child.
        Map<String, String> parentNextMap = new HashMap<>();
        BookmarkDao dao = BrowserDatabase.instance().bookmarkDao();
        Logger.debugLog(TAG, "BookmarkDao migration start...");
        int batchCount = 0;
        while (cursor.moveToNext()) {
            if (DbUtils.getInt(cursor, "deleted") == 1) {
                Logger.infoLog(TAG, "this bookmark need to delete");
                continue;
            }
            String uuid = DbUtils.getString(cursor, "uuid");
            String parentUuid = DbUtils.getString(cursor, "parent_uuid");
            BookmarkNewItemRecord tempRecord = new BookmarkNewItemRecord();
            // The legacy root folder itself is not copied, because its children are re-parented to
            // "root" below.
            if (TextUtils.equals(rootUuid, uuid) && !TextUtils.isEmpty(rootUuid)) {
                Logger.infoLog(TAG, "is the root folder");
                continue;
            }
            if (uuid == null || StringUtils.isEmpty(uuid)) {
                Logger.errorLog(TAG, "luid is null, bookmarkTitle: ");
                // A missing uuid gets a fresh one, so the record still has a luid, but no child
                // can reference it.
                uuid = BookmarkUtils.generateUuid();
            }
            tempRecord.setLuid(uuid);
            if (TextUtils.equals(rootUuid, parentUuid) && !TextUtils.isEmpty(rootUuid)) {
                // children of the old root folder move under the new root folder "root"
                tempRecord.setParentLuid("root");
            } else {
                if (parentUuid == null || StringUtils.isEmpty(parentUuid)) {
                    // A top-level row is attached to "root", except a row whose own uuid is
                    // "root", which keeps its empty parent.
                    if (!StringUtils.equal(uuid, "root")) {
                        parentUuid = "root";
                    }
                }
                tempRecord.setParentLuid(parentUuid);
            }
            BookmarkNewItemRecord itemRecord = buildBookmark(cursor, tempRecord);
            if (parentNextMap.get(itemRecord.getParentLuid()) == null) {
                itemRecord.setNextLuid("tail");
            } else {
                itemRecord.setNextLuid(parentNextMap.get(itemRecord.getParentLuid()));
            }
            // The flush runs before adding, so the list never exceeds 16 entries: the 17th row
            // first writes the 16 queued ones.
            if (batchCount >= BATCH_SIZE) {
                Logger.infoLog(TAG, "bookmark batchCount commit: " + batchCount);
                dao.add(list);
                list.clear();
                batchCount = 0;
            }
            parentNextMap.put(itemRecord.getParentLuid(), itemRecord.getLuid());
            list.add(itemRecord);
            batchCount++;
            migratedCount++;
        }
        // Writes the final partial batch, which holds 1 to 16 records, or none if the rows were
        // all skipped.
        int leftMigrateSize = list.size();
        if (leftMigrateSize > 0) {
            Logger.infoLog(TAG, "bookmark batchCount commit: " + leftMigrateSize);
            dao.add(list);
        }
        deleteInvalidBookmarksSync(dao);
    }

    /**
     * Fills the record from the cursor's current row: title, url, folder flag, creation time and
     * order index, with a resource default used for an empty title.
     */
    private BookmarkNewItemRecord buildBookmark(Cursor cursor, BookmarkNewItemRecord item) {
        String title = DbUtils.getString(cursor, "title");
        if (title == null || StringUtils.isEmpty(title)) {
            Logger.errorLog(TAG, "title is null");
            title = ResUtils.getString(AppContextHolder.getAppContext(), R.string.bookmark_default_title);
        }
        item.setTitle(title);
        item.setUrl(DbUtils.getString(cursor, "url"));
        item.setIsDirectory(DbUtils.getInt(cursor, "folder"));
        // need to sync bookmarks
        item.setDirty(1);
        item.setCreateTime(DbUtils.getLong(cursor, "created"));
        item.setPosition(DbUtils.getLong(cursor, "order_index"));
        return item;
    }

    /**
     * Reports a maintenance event and returns without touching the DAO when there is no context or
     * the file is absent.
     */
    private void migrateDatabase(@NonNull String fileName, String clientId) {
        Logger.infoLog(TAG, "migrationDatabaseInner start");
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            reportMaintEvent("migrate data: fail");
            return;
        }
        String dbFilePath = context.getDatabasePath(fileName).getPath();
        Logger.infoLog(TAG, "The dbFilePath: " + dbFilePath);
        if (!new File(dbFilePath).exists()) {
            reportMaintEvent("qq dbFile is not exist");
            return;
        }
        // Try-with-resources closes the legacy database on every path, including after an
        // exception.
        try (SQLiteDatabase lowSqliteDb = SQLiteDatabase.openDatabase(dbFilePath, null, OPEN_FLAGS)) {
            String rootUUID = null;
            // Takes the earliest-created row titled 'root'; when there is none, rootUUID stays
            // null and no row is treated as the root.
            Cursor typeCursor = lowSqliteDb.rawQuery(
                    "SELECT uuid "
                            + "FROM `mtt_bookmarks` WHERE `title` = 'root' ORDER BY `created` ASC LIMIT 1", null);
            if (typeCursor != null && typeCursor.moveToFirst()) {
                rootUUID = DbUtils.getString(typeCursor, "uuid");
            } else {
                Logger.infoLog(TAG, "The cursor is null.");
            }
            if (typeCursor != null) {
                typeCursor.close();
            }
            try (Cursor query = lowSqliteDb.rawQuery("SELECT * FROM `mtt_bookmarks`"
                    + " ORDER BY `order_index` DESC", null)) {
                migrateBookmarks(query, rootUUID);
            }
            // Reached only if both queries and the copy succeed; an exception skips the migration
            // report and logs a maintenance event instead.
            reportMigrationEvent(clientId, "qq", cursorCount, migratedCount);
            Logger.infoLog(TAG, "BookmarkDao migration end. totalCount: " + migratedCount);
        } catch (SQLiteException sqlEx) {
            reportMaintEvent("QQ Migration DB Error, SQLiteException " + sqlEx.getMessage());
        } catch (Exception ex) {
            reportMaintEvent("QQ Migration Error, Exception " + ex.getMessage());
        }
    }

    @Override
    public void migrationData(@NonNull String fileName, String clientId) {
        Logger.infoLog(TAG, "migrationData");
        long start = System.currentTimeMillis();
        migrateDatabase(fileName, clientId);
        Logger.infoLog(TAG, "Data migrate finished, cost time: " + (System.currentTimeMillis() - start));
    }
}
