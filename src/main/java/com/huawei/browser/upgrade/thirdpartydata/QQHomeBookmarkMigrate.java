/*
 * Imports bookmarks from another app's SQLite file into the browser's root folder, ahead of the
 * bookmarks already there. migrationData resolves the file, and migrateFromFile opens it read-only
 * and picks a query by which table exists. migrateBookmarks builds records, links them into the
 * root nextLuid chain, and either merges each into a root bookmark with the same URL or batches it
 * for insertion. rebuildRootPositions then respaces all root positions. Counts go out through the
 * base class's reportMigrationEvent.
 */
package com.huawei.browser.upgrade.thirdpartydata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.upgrade.newsfeed.DbUtils;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * QQ home bookmark migrate
 */
public class QQHomeBookmarkMigrate extends BaseMigration {

    private static final String TAG = "QQHomeBookmarkMigrate";

    private static final int BATCH_SIZE = 500; // commit records count
    /**
     * The snapshot query keeps only rows of type -1. Both queries read the highest order_index
     * first, which the chain building in migrateBookmarks relies on.
     */
    private static final String SNAPSHOT_QUERY = "SELECT `title`, `url`, `order_index` FROM `snapshot` WHERE `type` = -1 ORDER BY `order_index` DESC";
    private static final String MAIN_QUERY = "SELECT `title`, `url`, `order_index` FROM `mainbookmark` ORDER BY `order_index` DESC";
    private static final String SNAPSHOT_TABLE = "snapshot";
    private static final String MAIN_TABLE = "mainbookmark";

    /**
     * totalCount is the queried row count. savedCount is the rows accepted by buildBookmarkItem,
     * merged ones included.
     */
    private int totalCount = 0;
    private int savedCount = 0;

    interface Columns {
        String ID = "id";
        String TITLE = "title";
        String URL = "url";
        String ORDER_INDEX = "order_index";
    }

    @Nullable
    private BookmarkNewItemRecord buildBookmarkItem(@NonNull Cursor cursor) {
        // Rows without an http/https url give null and are skipped. Only a null title gets the
        // default string resource; an empty one is kept. Position and nextLuid are set later by
        // migrateBookmarks.
        final String url = DbUtils.getString(cursor, Columns.URL);
        if (TextUtils.isEmpty(url) || !BrowserTextUtils.isHttpUrl(url)) {
            return null;
        }

        BookmarkNewItemRecord bookmarkBean = new BookmarkNewItemRecord();
        bookmarkBean.setUrl(url);
        bookmarkBean.setIsDirectory(0);
        bookmarkBean.setTitle(Optional.ofNullable(DbUtils.getString(cursor, Columns.TITLE)).orElse(
                ResUtils.getString(AppContextHolder.getAppContext(), R.string.bookmark_default_title)));
        long currentTime = System.currentTimeMillis();
        bookmarkBean.setCreateTime(currentTime);
        bookmarkBean.setLastModify(currentTime);
        bookmarkBean.setDirty(1);
        bookmarkBean.setLuid(StringUtils.generateUUID());
        bookmarkBean.setParentLuid("root");
        return bookmarkBean;
    }

    private boolean hasTable(@NonNull SQLiteDatabase database, @NonNull String tableName) {
        try (Cursor cursor = database.rawQuery(
                "select * from `sqlite_master` where name = ? LIMIT 1", new String[] {tableName})) {
            boolean isExistTable = false;
            if (cursor != null && cursor.moveToFirst()) {
                isExistTable = true;
            }
            return isExistTable;
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "checkTabbleExists, SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "checkTabbleExists exception:" + e.getMessage());
        }
        return false;
    }

    @NonNull
    private String getRootFirstLuid(@NonNull BookmarkDao bookmarkDao) {
        // This is the entry the first imported row points at. "tail" stands for an empty root
        // folder, so that row then ends the chain.
        BookmarkNewItemRecord rootFirstBookmark = bookmarkDao.getFirstBookmarkItemByParentLuid(
                "root");
        if (rootFirstBookmark == null) {
            Logger.infoLog(TAG, "have no bookmark in root dir");
            return "tail";
        }
        return rootFirstBookmark.getLuid();
    }

    @Nullable
    private String chooseQuerySql(@NonNull SQLiteDatabase database) {
        // mainbookmark wins when both tables exist. Null means neither exists, and migrateFromFile
        // stops.
        if (hasTable(database, MAIN_TABLE)) {
            return MAIN_QUERY;
        } else if (hasTable(database, SNAPSHOT_TABLE)) {
            return SNAPSHOT_QUERY;
        }
        return null;
    }

    private void migrateBookmarks(@NonNull SQLiteDatabase database, @NonNull String querySql,
            String reportUuid) {
        List<BookmarkNewItemRecord> itemList = new ArrayList<>(BATCH_SIZE);
        BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
        try (Cursor cursor = database.rawQuery(querySql, null)) {
            savedCount = 0;
            totalCount = cursor.getCount();
            int batCount = 0;
            int updateCount = 0;
            // Each new row points at the one read before it, so the last row read ends up first.
            // With root head X and rows read as R3, R2, R1: R3 -> X at BOOKMARK_MIN_POSITION - 1,
            // R2 -> R3 at -2, R1 -> R2 at -3. The order becomes R1, R2, R3, X.
            String preLuid = getRootFirstLuid(bookmarkDao);
            while (cursor.moveToNext()) {
                BookmarkNewItemRecord item = buildBookmarkItem(cursor);
                if (item == null) {
                    continue;
                }
                savedCount++;
                item.setPosition(BookmarkProvider.BOOKMARK_MIN_POSITION - savedCount);
                item.setNextLuid(preLuid);
                preLuid = item.getLuid();
                // A merged row is not inserted, but it still counts in savedCount and sets
                // preLuid.
                if (mergeExistingBookmark(bookmarkDao, item)) {
                    updateCount++;
                    continue;
                }

                itemList.add(item);
                batCount++;
                if (batCount >= BATCH_SIZE) {
                    Logger.infoLog(TAG, "bookmark records batCount commit: " + batCount);
                    bookmarkDao.add(itemList);
                    itemList.clear();
                    batCount = 0;
                }
            }
            // 不足BATCH_SIZE
            if (itemList.size() > 0) {
                Logger.infoLog(TAG, "last commit: " + itemList.size());
                bookmarkDao.add(itemList);
            }
            Logger.infoLog(TAG, "bookmarkMigrate: Total records: " + savedCount + ", updateCount:" + updateCount);
            // All queried rows are passed as the total, and accepted rows, merged ones included,
            // as successes.
            reportMigrationEvent(reportUuid, "qq_home", totalCount, savedCount);
        } catch (SQLiteException e) {
            // Errors end the import without rethrowing, so migrateFromFile still rebuilds root
            // positions over whatever was written.
            Logger.errorLog(TAG, "readTopNavigationList, SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "readTopNavigationList exception:" + e.getMessage());
        }
    }

    private boolean migrateFromFile(@NonNull final String dbFilePath, String reportUuid) {
        try (SQLiteDatabase database = openDatabase(dbFilePath)) {
            String querySql = chooseQuerySql(database);
            if (TextUtils.isEmpty(querySql)) {
                Logger.infoLog(TAG, "querySql is empty");
                return false;
            }
            migrateBookmarks(database, querySql, reportUuid);
            // The positions below BOOKMARK_MIN_POSITION given during the import are spread out
            // here.
            rebuildRootPositions();
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "migrate DB Error, SQLiteException");
            return false;
        } catch (Exception e) {
            Logger.errorLog(TAG, "migrate Error, Exception:" + e.getMessage());
            return false;
        }
        return true;
    }

    @NonNull
    private SQLiteDatabase openDatabase(@NonNull final String dbFilePath) {
        return SQLiteDatabase.openDatabase(dbFilePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    private void rebuildRootPositions() {
        BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
        // Positions become BOOKMARK_MIN_POSITION + LEVEL_POSITION * index, in the order the DAO
        // returns. If one would pass BOOKMARK_MAX_POSITION, the method returns before update, so
        // nothing is written.
        List<BookmarkNewItemRecord> orderList = bookmarkDao.getBookmarksByParentLuid("root");
        if (ListUtil.isEmpty(orderList)) {
            Logger.warnLog(TAG, "rebuildNodePosition have no bookmark in root dir");
            return;
        }
        int size = orderList.size();
        for (int idx = 0; idx < size; idx++) {
            BookmarkNewItemRecord cur = orderList.get(idx);
            long position = BookmarkProvider.BOOKMARK_MIN_POSITION + BookmarkProvider.LEVEL_POSITION * idx;
            if (position > BookmarkProvider.BOOKMARK_MAX_POSITION) {
                Logger.errorLog(TAG, "position is bigger than BOOKMARK_MAX_POSITION");
                return;
            }
            cur.setPosition(position);
        }
        bookmarkDao.update(orderList);
    }

    private boolean mergeExistingBookmark(@NonNull BookmarkDao bookmarkDao,
            @NonNull BookmarkNewItemRecord newBookmark) {
        // The existing root bookmark with the same URL is first taken out of the chain: its
        // predecessor is relinked to its old next. It then takes the new item's title, position,
        // link and luid.
        BookmarkNewItemRecord existing = bookmarkDao.getItemByParentLuidAndUrl("root",
                newBookmark.getUrl());
        if (existing == null) {
            return false;
        }
        BookmarkNewItemRecord preBookmark = bookmarkDao.getItemByNextLuid(existing.getLuid());
        if (preBookmark != null) {
            Logger.infoLog(TAG, "will change nextLuid of preBookmark");
            preBookmark.setNextLuid(existing.getNextLuid());
            preBookmark.setDirty(1);
            bookmarkDao.update(preBookmark);
        }

        Logger.infoLog(TAG, "will update the same bookmark");
        existing.setDirty(1);
        existing.setTitle(newBookmark.getTitle());
        existing.setPosition(newBookmark.getPosition());
        // If the new item's nextLuid is this same row, it keeps its old next so as not to link to
        // itself. For example, this happens when the existing root head matches the first row
        // read.
        existing.setNextLuid(TextUtils.equals(newBookmark.getNextLuid(), existing.getLuid())
                ? existing.getNextLuid() : newBookmark.getNextLuid());
        // Taking the new luid keeps preLuid valid, because the next row will point at this luid,
        // which now belongs to the updated row.
        existing.setLuid(newBookmark.getLuid());
        bookmarkDao.update(existing);
        return true;
    }

    @Override
    public void migrationData(@NonNull String dbName, String reportUuid) {
        Logger.infoLog(TAG, "enter migrationData");
        long start = System.currentTimeMillis();
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "context == null, migrate data fail");
            return;
        }
        // Only the bare name is looked up, with no ".db" suffix fallback.
        String dbFilePath = context.getDatabasePath(dbName).getPath();
        Logger.infoLog(TAG, "The dbFilePath: " + dbFilePath);
        File dbFile = new File(dbFilePath);
        if (!dbFile.exists()) {
            Logger.infoLog(TAG, "migrateHomeBookmark dbFilePath does not exist");
            return;
        }
        migrateFromFile(dbFilePath, reportUuid);
        long end = System.currentTimeMillis();
        Logger.infoLog(TAG, "qq homeBookmark migrate finished, cost time: " + (end - start));
    }
}
