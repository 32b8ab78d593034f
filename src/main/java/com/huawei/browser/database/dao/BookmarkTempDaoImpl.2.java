package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;

import java.util.ArrayList;
import java.util.List;

// Read queries that look up bookmark records by parent, by scheme and by title,
// and map each cursor row to an entity.
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
    private final RoomDatabase database;

    /**
     * Returns one page of the children of parentLuid, in ascending position order. The page holds
     * at most count rows, starting after beginIndex rows.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> findCurrentAndNextByIndex(final String parentLuid,
            final int beginIndex, final int count) {
        // SQLite reads "LIMIT a , b" as offset a, then row count b, so beginIndex is the number of
        // rows skipped and count caps how many come back. For example, beginIndex 20 and count 10
        // return the 21st to 30th children in position order. A negative count removes the cap,
        // and a negative offset acts as zero. Rows that share a position have no fixed order, so a
        // page boundary falling inside such a tie may split it differently between calls.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` "
                + "= ? ORDER BY `position` ASC LIMIT ? , ? ";
        // The argument count must equal the number of '?' in sql. The statement is taken from a
        // shared pool and must be handed back exactly once, which the finally block does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        // Bind positions are 1-based and follow placeholder order: 1 is the parent, 2 is the
        // offset and 3 is the row count. Reordering the SQL requires reordering these binds.
        int invokeTmp = 1;
        // Binding NULL produces `parent_luid = NULL`, which is never true in SQL. A null
        // parentLuid therefore returns an empty list and also never matches rows whose parent_luid
        // is NULL.
        if (parentLuid == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, parentLuid);
        }
        invokeTmp += 1;
        statement.bindLong(invokeTmp, beginIndex);
        invokeTmp += 1;
        statement.bindLong(invokeTmp, count);
        // This throws if the current thread is inside a suspending transaction. These blocking
        // queries must run outside such transactions.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, so it stays tied to the database
        // until it is closed. null passes no cancellation signal, so the query cannot be cancelled
        // once started.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are resolved once per query, not once per row. A renamed or dropped
            // column throws IllegalArgumentException here, before any row is read and before the
            // finally block releases resources.
            final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The "name" column fills title, "next" fills nextLuid, "home_add" and "home_order"
            // fill the home fields, and the "baidu_" columns fill the Baidu fields. Local variable
            // names do not match the column names.
            final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int indexUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int indexIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int indexIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int indexParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int indexLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int indexGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int indexNextLuid = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int indexOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int indexNextLuidCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "next_cloud");
            final int indexOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "order_time_cloud");
            final int indexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int indexLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int indexDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int indexDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int indexFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int indexOrderInFavorite = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_order");
            final int indexIconUrlBeforeLoadIcon = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_icon_url");
            final int indexIconBiggestUrl = CursorUtil.getColumnIndexOrThrow(cursor,
                    "big_icon_url");
            final int indexUKeyInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int indexUriInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int indexExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int indexExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int indexExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            // The list is pre-sized to the row count. When no rows match, the caller gets an empty
            // list, never null.
            final List<BookmarkNewItemRecordUpgrade> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade tempResult = new BookmarkNewItemRecordUpgrade();
                // Integer and long columns are read without an isNull check because their setters
                // take primitives. Only the text columns keep NULL as null.
                tempResult.setId(cursor.getInt(indexId));
                tempResult.setTitle(cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle));
                tempResult.setUrl(cursor.isNull(indexUrl) ? null : cursor.getString(indexUrl));
                tempResult.setIconUrl(
                        cursor.isNull(indexIconUrl) ? null : cursor.getString(indexIconUrl));
                final int tmpIsDirectory;
                tmpIsDirectory = cursor.getInt(indexIsDirectory);
                tempResult.setIsDirectory(tmpIsDirectory);
                tempResult.setParentLuid(
                        cursor.isNull(indexParentLuid) ? null : cursor.getString(indexParentLuid));
                tempResult.setLuid(cursor.isNull(indexLuid) ? null : cursor.getString(indexLuid));
                tempResult.setGuid(cursor.isNull(indexGuid) ? null : cursor.getString(indexGuid));
                tempResult.setNextLuid(
                        cursor.isNull(indexNextLuid) ? null : cursor.getString(indexNextLuid));
                tempResult.setOrderTime(cursor.getLong(indexOrderTime));
                tempResult.setNextLuidCloud(cursor.isNull(indexNextLuidCloud) ? null :
                        cursor.getString(indexNextLuidCloud));
                tempResult.setOrderTimeCloud(cursor.getLong(indexOrderTimeCloud));
                tempResult.setCreateTime(cursor.getLong(indexCreateTime));
                tempResult.setLastModify(cursor.getLong(indexLastModify));
                tempResult.setPosition(cursor.getLong(indexPosition));
                final int tmpDirty;
                tmpDirty = cursor.getInt(indexDirty);
                tempResult.setDirty(tmpDirty);
                final String tmpDeviceType;
                if (cursor.isNull(indexDeviceType)) {
                    tmpDeviceType = null;
                } else {
                    tmpDeviceType = cursor.getString(indexDeviceType);
                }
                tempResult.setDeviceType(tmpDeviceType);
                final int tmpFavorite;
                tmpFavorite = cursor.getInt(indexFavorite);
                tempResult.setHomeAdd(tmpFavorite);
                tempResult.setHomeOrder(cursor.getLong(indexOrderInFavorite));
                tempResult.setHomeIconUrl(cursor.isNull(indexIconUrlBeforeLoadIcon) ? null :
                        cursor.getString(indexIconUrlBeforeLoadIcon));
                final String tmpIconBiggestUrl;
                if (cursor.isNull(indexIconBiggestUrl)) {
                    tmpIconBiggestUrl = null;
                } else {
                    tmpIconBiggestUrl = cursor.getString(indexIconBiggestUrl);
                }
                tempResult.setBigIconUrl(tmpIconBiggestUrl);
                final String tmpUKeyInMobile;
                if (cursor.isNull(indexUKeyInMobile)) {
                    tmpUKeyInMobile = null;
                } else {
                    tmpUKeyInMobile = cursor.getString(indexUKeyInMobile);
                }
                tempResult.setBaiduUKey(tmpUKeyInMobile);
                final String tmpUriInMobile;
                if (cursor.isNull(indexUriInMobile)) {
                    tmpUriInMobile = null;
                } else {
                    tmpUriInMobile = cursor.getString(indexUriInMobile);
                }
                tempResult.setBaiduUri(tmpUriInMobile);
                final String tmpExt1;
                if (cursor.isNull(indexExt1)) {
                    tmpExt1 = null;
                } else {
                    tmpExt1 = cursor.getString(indexExt1);
                }
                tempResult.setExt1(tmpExt1);
                final String tmpExt2;
                if (cursor.isNull(indexExt2)) {
                    tmpExt2 = null;
                } else {
                    tmpExt2 = cursor.getString(indexExt2);
                }
                tempResult.setExt2(tmpExt2);
                final int tmpExt3;
                // ext_3 is read as an int, while ext_1 and ext_2 are read as text.
                tmpExt3 = cursor.getInt(indexExt3);
                tempResult.setExt3(tmpExt3);
                result.add(tempResult);
            }
            return result;
        } finally {
            // The cursor is closed before its statement goes back to the pool. This block also
            // runs when a column lookup or row read throws, so neither the cursor nor the
            // statement is left open.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the non-directory rows whose url starts with neither of the two given prefixes.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> findItemsByScheme(final String httpScheme,
            final String httpsScheme) {
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE "
                + "`is_directory` = 0 and (`url` NOT LIKE ? || '%' and `url` NOT LIKE ? || '%')";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int invokeTmp = 1;
        // A null scheme makes its pattern NULL and the whole WHERE clause NULL for every row, so
        // the query then returns an empty list.
        if (httpScheme == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, httpScheme);
        }
        invokeTmp += 1;
        if (httpsScheme == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, httpsScheme);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // The same column-to-field mapping as the page query is used, so a schema change must
            // be applied to all three methods.
            final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int indexUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int indexIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int indexIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int indexParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int indexLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int indexGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int indexNextLuid = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int indexOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int indexNextLuidCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "next_cloud");
            final int indexOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "order_time_cloud");
            final int indexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int indexLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int indexDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int indexDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int indexFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int indexOrderInFavorite = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_order");
            final int indexIconUrlBeforeLoadIcon = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_icon_url");
            final int indexIconBiggestUrl = CursorUtil.getColumnIndexOrThrow(cursor,
                    "big_icon_url");
            final int indexUKeyInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int indexUriInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int indexExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int indexExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int indexExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final List<BookmarkNewItemRecordUpgrade> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade tempResult = new BookmarkNewItemRecordUpgrade();
                tempResult.setId(cursor.getInt(indexId));
                tempResult.setTitle(cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle));
                tempResult.setUrl(cursor.isNull(indexUrl) ? null : cursor.getString(indexUrl));
                tempResult.setIconUrl(
                        cursor.isNull(indexIconUrl) ? null : cursor.getString(indexIconUrl));
                final int tmpIsDirectory;
                tmpIsDirectory = cursor.getInt(indexIsDirectory);
                tempResult.setIsDirectory(tmpIsDirectory);
                tempResult.setParentLuid(
                        cursor.isNull(indexParentLuid) ? null : cursor.getString(indexParentLuid));
                tempResult.setLuid(cursor.isNull(indexLuid) ? null : cursor.getString(indexLuid));
                tempResult.setGuid(cursor.isNull(indexGuid) ? null : cursor.getString(indexGuid));
                tempResult.setNextLuid(
                        cursor.isNull(indexNextLuid) ? null : cursor.getString(indexNextLuid));
                tempResult.setOrderTime(cursor.getLong(indexOrderTime));
                tempResult.setNextLuidCloud(cursor.isNull(indexNextLuidCloud) ? null :
                        cursor.getString(indexNextLuidCloud));
                tempResult.setOrderTimeCloud(cursor.getLong(indexOrderTimeCloud));
                tempResult.setCreateTime(cursor.getLong(indexCreateTime));
                tempResult.setLastModify(cursor.getLong(indexLastModify));
                tempResult.setPosition(cursor.getLong(indexPosition));
                final int tmpDirty;
                tmpDirty = cursor.getInt(indexDirty);
                tempResult.setDirty(tmpDirty);
                final String tmpDeviceType;
                if (cursor.isNull(indexDeviceType)) {
                    tmpDeviceType = null;
                } else {
                    tmpDeviceType = cursor.getString(indexDeviceType);
                }
                tempResult.setDeviceType(tmpDeviceType);
                final int tmpFavorite;
                tmpFavorite = cursor.getInt(indexFavorite);
                tempResult.setHomeAdd(tmpFavorite);
                tempResult.setHomeOrder(cursor.getLong(indexOrderInFavorite));
                tempResult.setHomeIconUrl(cursor.isNull(indexIconUrlBeforeLoadIcon) ? null :
                        cursor.getString(indexIconUrlBeforeLoadIcon));
                final String tmpIconBiggestUrl;
                if (cursor.isNull(indexIconBiggestUrl)) {
                    tmpIconBiggestUrl = null;
                } else {
                    tmpIconBiggestUrl = cursor.getString(indexIconBiggestUrl);
                }
                tempResult.setBigIconUrl(tmpIconBiggestUrl);
                final String tmpUKeyInMobile;
                if (cursor.isNull(indexUKeyInMobile)) {
                    tmpUKeyInMobile = null;
                } else {
                    tmpUKeyInMobile = cursor.getString(indexUKeyInMobile);
                }
                tempResult.setBaiduUKey(tmpUKeyInMobile);
                final String tmpUriInMobile;
                if (cursor.isNull(indexUriInMobile)) {
                    tmpUriInMobile = null;
                } else {
                    tmpUriInMobile = cursor.getString(indexUriInMobile);
                }
                tempResult.setBaiduUri(tmpUriInMobile);
                final String tmpExt1;
                if (cursor.isNull(indexExt1)) {
                    tmpExt1 = null;
                } else {
                    tmpExt1 = cursor.getString(indexExt1);
                }
                tempResult.setExt1(tmpExt1);
                final String tmpExt2;
                if (cursor.isNull(indexExt2)) {
                    tmpExt2 = null;
                } else {
                    tmpExt2 = cursor.getString(indexExt2);
                }
                tempResult.setExt2(tmpExt2);
                final int tmpExt3;
                tmpExt3 = cursor.getInt(indexExt3);
                tempResult.setExt3(tmpExt3);
                result.add(tempResult);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Looks up folders, not bookmarks, that have the given name directly under parentLuid.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByTitle(final String parentLuid,
            final String title) {
        // Only directory rows (is_directory = 1) whose name equals title are matched. The query
        // sets no limit, so every matching folder under the parent is returned, not just the
        // first.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE "
                + "`parent_luid` = ? and `is_directory` = 1 and `name` = ? ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int invokeTmp = 1;
        // The same NULL rule applies to both arguments here: a null parentLuid or title always
        // yields an empty list.
        if (parentLuid == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, parentLuid);
        }
        invokeTmp += 1;
        if (title == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, title);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // The same column-to-field mapping as the other two queries is used. Keep all three in
            // step when columns change.
            final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int indexUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int indexIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int indexIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int indexParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int indexLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int indexGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int indexNextLuid = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int indexOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int indexNextLuidCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "next_cloud");
            final int indexOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "order_time_cloud");
            final int indexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int indexLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int indexDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int indexDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int indexFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int indexOrderInFavorite = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_order");
            final int indexIconUrlBeforeLoadIcon = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_icon_url");
            final int indexIconBiggestUrl = CursorUtil.getColumnIndexOrThrow(cursor,
                    "big_icon_url");
            final int indexUKeyInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int indexUriInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int indexExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int indexExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int indexExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final List<BookmarkNewItemRecordUpgrade> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade tempResult = new BookmarkNewItemRecordUpgrade();
                tempResult.setId(cursor.getInt(indexId));
                tempResult.setTitle(cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle));
                tempResult.setUrl(cursor.isNull(indexUrl) ? null : cursor.getString(indexUrl));
                tempResult.setIconUrl(
                        cursor.isNull(indexIconUrl) ? null : cursor.getString(indexIconUrl));
                final int tmpIsDirectory;
                tmpIsDirectory = cursor.getInt(indexIsDirectory);
                tempResult.setIsDirectory(tmpIsDirectory);
                tempResult.setParentLuid(
                        cursor.isNull(indexParentLuid) ? null : cursor.getString(indexParentLuid));
                tempResult.setLuid(cursor.isNull(indexLuid) ? null : cursor.getString(indexLuid));
                tempResult.setGuid(cursor.isNull(indexGuid) ? null : cursor.getString(indexGuid));
                tempResult.setNextLuid(
                        cursor.isNull(indexNextLuid) ? null : cursor.getString(indexNextLuid));
                tempResult.setOrderTime(cursor.getLong(indexOrderTime));
                tempResult.setNextLuidCloud(cursor.isNull(indexNextLuidCloud) ? null :
                        cursor.getString(indexNextLuidCloud));
                tempResult.setOrderTimeCloud(cursor.getLong(indexOrderTimeCloud));
                tempResult.setCreateTime(cursor.getLong(indexCreateTime));
                tempResult.setLastModify(cursor.getLong(indexLastModify));
                tempResult.setPosition(cursor.getLong(indexPosition));
                final int tmpDirty;
                tmpDirty = cursor.getInt(indexDirty);
                tempResult.setDirty(tmpDirty);
                final String tmpDeviceType;
                if (cursor.isNull(indexDeviceType)) {
                    tmpDeviceType = null;
                } else {
                    tmpDeviceType = cursor.getString(indexDeviceType);
                }
                tempResult.setDeviceType(tmpDeviceType);
                final int tmpFavorite;
                tmpFavorite = cursor.getInt(indexFavorite);
                tempResult.setHomeAdd(tmpFavorite);
                tempResult.setHomeOrder(cursor.getLong(indexOrderInFavorite));
                tempResult.setHomeIconUrl(cursor.isNull(indexIconUrlBeforeLoadIcon) ? null :
                        cursor.getString(indexIconUrlBeforeLoadIcon));
                final String tmpIconBiggestUrl;
                if (cursor.isNull(indexIconBiggestUrl)) {
                    tmpIconBiggestUrl = null;
                } else {
                    tmpIconBiggestUrl = cursor.getString(indexIconBiggestUrl);
                }
                tempResult.setBigIconUrl(tmpIconBiggestUrl);
                final String tmpUKeyInMobile;
                if (cursor.isNull(indexUKeyInMobile)) {
                    tmpUKeyInMobile = null;
                } else {
                    tmpUKeyInMobile = cursor.getString(indexUKeyInMobile);
                }
                tempResult.setBaiduUKey(tmpUKeyInMobile);
                final String tmpUriInMobile;
                if (cursor.isNull(indexUriInMobile)) {
                    tmpUriInMobile = null;
                } else {
                    tmpUriInMobile = cursor.getString(indexUriInMobile);
                }
                tempResult.setBaiduUri(tmpUriInMobile);
                final String tmpExt1;
                if (cursor.isNull(indexExt1)) {
                    tmpExt1 = null;
                } else {
                    tmpExt1 = cursor.getString(indexExt1);
                }
                tempResult.setExt1(tmpExt1);
                final String tmpExt2;
                if (cursor.isNull(indexExt2)) {
                    tmpExt2 = null;
                } else {
                    tmpExt2 = cursor.getString(indexExt2);
                }
                tempResult.setExt2(tmpExt2);
                final int tmpExt3;
                tmpExt3 = cursor.getInt(indexExt3);
                tempResult.setExt3(tmpExt3);
                result.add(tempResult);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
