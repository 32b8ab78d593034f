package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of bookmark_new_item_record_upgrade into BookmarkNewItemRecordUpgrade objects. Every
 * method runs on the calling thread, maps all 26 columns, and returns a newly built list.
 */
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
    private final RoomDatabase database;

    @Override
    public List<BookmarkNewItemRecordUpgrade> getItemsByKeyword(final String keyword) {
        // Both placeholders take the same keyword, which is matched as a substring of name or url.
        // A null keyword makes each concatenation NULL, so no row matches and the list is empty.
        // The keyword is not escaped, so % and _ inside it act as LIKE wildcards. SQLite's LIKE
        // ignores case only for ASCII letters. Only rows with is_directory = 0 are returned, in
        // ascending position order. Rows that share a position have no fixed relative order.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0 and (`name` LIKE '%' || ? || '%' or `url` LIKE '%' || ? || '%') ORDER BY `position` ";
        // The count passed to acquire must equal the number of ? placeholders. The statement comes
        // from Room's shared pool, so it must be released in the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // Bind indexes are 1-based and follow the order of the ? marks in the SQL text.
        int requestCode = 1;
        if (keyword == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, keyword);
        }
        requestCode = 2;
        if (keyword == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, keyword);
        }
        // This is Room's check that a blocking query is not issued inside a coroutine-based
        // transaction. It throws instead of running the query.
        database.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory first. null means no cancellation
        // signal is attached.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here before any row is read, so a renamed column breaks the whole query at
            // this point.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The name column feeds setTitle. Further down, next feeds setNextLuid and next_cloud
            // feeds setNextLuidCloud, so the column names and setter names do not line up.
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            // The list is presized to the row count so it does not grow while filling. A query
            // with no matches still returns an empty list, never null.
            final List<BookmarkNewItemRecordUpgrade> tmpResult = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item = new BookmarkNewItemRecordUpgrade();
                // Numeric columns are read without an isNull check, and on Android's SQLite cursor
                // a NULL there reads as 0. Text columns are checked first so that NULL stays null.
                // ext_3 is read as an int, while ext_1 and ext_2 are text.
                _item.setId(cursor.getInt(columnIndexOrThrow));
                _item.setTitle(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _item.setUrl(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                _item.setIconUrl(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                _item.setIsDirectory(cursor.getInt(columnIndexOrThrow5));
                _item.setParentLuid(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                _item.setLuid(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                _item.setGuid(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                _item.setNextLuid(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                _item.setOrderTime(cursor.getLong(columnIndexOrThrow10));
                _item.setNextLuidCloud(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                _item.setOrderTimeCloud(cursor.getLong(columnIndexOrThrow12));
                _item.setCreateTime(cursor.getLong(columnIndexOrThrow13));
                _item.setLastModify(cursor.getLong(columnIndexOrThrow14));
                _item.setPosition(cursor.getLong(columnIndexOrThrow15));
                _item.setDirty(cursor.getInt(columnIndexOrThrow16));
                _item.setDeviceType(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                _item.setHomeAdd(cursor.getInt(columnIndexOrThrow18));
                _item.setHomeOrder(cursor.getLong(columnIndexOrThrow19));
                _item.setHomeIconUrl(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                _item.setBigIconUrl(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                _item.setBaiduUKey(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                _item.setBaiduUri(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                _item.setExt1(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                _item.setExt2(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                _item.setExt3(cursor.getInt(columnIndexOrThrow26));
                tmpResult.add(_item);
            }
            return tmpResult;
        } finally {
            // This runs even when a column lookup throws. The cursor is closed before the
            // statement returns to the pool, because a released statement can be reacquired and
            // rebound by another query.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<BookmarkNewItemRecordUpgrade> getItemsByKeywordSync(final String keyword) {
        // This uses the same filter and ordering as getItemsByKeyword, with the clauses written in
        // another order, so both return the same rows. Like that method, it blocks until every row
        // has been read.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE (`name` LIKE '%' || ? || '%' OR `url` LIKE '%' || ? || '%') AND `is_directory` = 0 ORDER BY `position` ASC";
        // As above, 2 must match the two placeholders, and the pooled statement is released in
        // finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int requestCode = 1;
        if (keyword == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, keyword);
        }
        requestCode = 2;
        if (keyword == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, keyword);
        }
        // Same transaction check as in getItemsByKeyword.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Same name-to-setter mapping as getItemsByKeyword. A missing column throws here.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final List<BookmarkNewItemRecordUpgrade> tmpResult = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item = new BookmarkNewItemRecordUpgrade();
                _item.setId(cursor.getInt(columnIndexOrThrow));
                _item.setTitle(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _item.setUrl(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                _item.setIconUrl(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                _item.setIsDirectory(cursor.getInt(columnIndexOrThrow5));
                _item.setParentLuid(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                _item.setLuid(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                _item.setGuid(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                _item.setNextLuid(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                _item.setOrderTime(cursor.getLong(columnIndexOrThrow10));
                _item.setNextLuidCloud(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                _item.setOrderTimeCloud(cursor.getLong(columnIndexOrThrow12));
                _item.setCreateTime(cursor.getLong(columnIndexOrThrow13));
                _item.setLastModify(cursor.getLong(columnIndexOrThrow14));
                _item.setPosition(cursor.getLong(columnIndexOrThrow15));
                _item.setDirty(cursor.getInt(columnIndexOrThrow16));
                _item.setDeviceType(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                _item.setHomeAdd(cursor.getInt(columnIndexOrThrow18));
                _item.setHomeOrder(cursor.getLong(columnIndexOrThrow19));
                _item.setHomeIconUrl(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                _item.setBigIconUrl(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                _item.setBaiduUKey(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                _item.setBaiduUri(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                _item.setExt1(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                _item.setExt2(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                _item.setExt3(cursor.getInt(columnIndexOrThrow26));
                tmpResult.add(_item);
            }
            return tmpResult;
        } finally {
            // Close the cursor first, then return the statement to the pool.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<BookmarkNewItemRecordUpgrade> getItemsByParentLuid(final String parentLuid) {
        // A null parentLuid is bound as SQL NULL, and `parent_luid = NULL` is never true, so the
        // result is empty rather than the rows whose parent_luid is null. Unlike the keyword
        // queries, there is no is_directory filter, so rows of both kinds come back.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? ORDER BY `position` ASC";
        // One placeholder, so the count is 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int requestCode = 1;
        if (parentLuid == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, parentLuid);
        }
        // Same transaction check as in the keyword queries.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Same mapping and null handling as the keyword queries. Only the WHERE clause
            // differs.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final List<BookmarkNewItemRecordUpgrade> tmpResult = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item = new BookmarkNewItemRecordUpgrade();
                _item.setId(cursor.getInt(columnIndexOrThrow));
                _item.setTitle(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _item.setUrl(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                _item.setIconUrl(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                _item.setIsDirectory(cursor.getInt(columnIndexOrThrow5));
                _item.setParentLuid(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                _item.setLuid(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                _item.setGuid(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                _item.setNextLuid(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                _item.setOrderTime(cursor.getLong(columnIndexOrThrow10));
                _item.setNextLuidCloud(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                _item.setOrderTimeCloud(cursor.getLong(columnIndexOrThrow12));
                _item.setCreateTime(cursor.getLong(columnIndexOrThrow13));
                _item.setLastModify(cursor.getLong(columnIndexOrThrow14));
                _item.setPosition(cursor.getLong(columnIndexOrThrow15));
                _item.setDirty(cursor.getInt(columnIndexOrThrow16));
                _item.setDeviceType(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                _item.setHomeAdd(cursor.getInt(columnIndexOrThrow18));
                _item.setHomeOrder(cursor.getLong(columnIndexOrThrow19));
                _item.setHomeIconUrl(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                _item.setBigIconUrl(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                _item.setBaiduUKey(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                _item.setBaiduUri(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                _item.setExt1(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                _item.setExt2(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                _item.setExt3(cursor.getInt(columnIndexOrThrow26));
                tmpResult.add(_item);
            }
            return tmpResult;
        } finally {
            // Close the cursor first, then return the statement to the pool.
            cursor.close();
            statement.release();
        }
    }
}
