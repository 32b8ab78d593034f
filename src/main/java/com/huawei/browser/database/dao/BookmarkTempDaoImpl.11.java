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
 * Room DAO for the `bookmark_new_item_record_upgrade` table. Each method runs one blocking query
 * on the calling thread and maps every column of each matching row onto a
 * BookmarkNewItemRecordUpgrade. The three methods use the same column-to-setter mapping, so a
 * column added, renamed or retyped must be changed in all three.
 */
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
    /**
     * Room database that supplies the connection and the pooled query objects used by every method
     * here.
     */
    private final RoomDatabase database;

    @Override // com.huawei.browser.database.dao.BookmarkTempDao
    public List<BookmarkNewItemRecordUpgrade> getItemsByUrl(String str) {
        // The placeholder is compared with `=`, so a null argument bound as SQL NULL never matches
        // any row, even rows whose url is NULL. A null url therefore always returns an empty list,
        // not the rows with no url.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `url` = ?", 1);
        // The argument is bound, not concatenated into the SQL, so quotes or other SQL characters
        // in the url are matched literally.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Room's check that this blocking read is not made inside a suspending transaction. It
        // must run before the cursor is opened.
        this.database.assertNotSuspendingTransaction();
        // The fourth argument is null, so no cancellation signal is attached and the query cannot
        // be cancelled from outside once started.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are looked up by name, so their order in `SELECT *` does not matter. A
            // missing column throws here, before any row is read, so a schema that no longer has
            // one of these names fails the whole call rather than leaving a field unset.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            // The stored column `name` fills the title field. The names differ on purpose, so keep
            // both when renaming either.
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "is_directory");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "parent_luid");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "luid");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "guid");
            // The column `next` fills nextLuid, and `next_cloud` fills nextLuidCloud.
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "next");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "order_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "next_cloud");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "order_time_cloud");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "last_modify");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "position");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "device_type");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "home_add");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "home_order");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "home_icon_url");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "big_icon_url");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "baidu_u_key");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "baidu_uri");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "ext_1");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "ext_2");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "ext_3");
            // Sized from the row count so the list does not grow while filling. With zero rows the
            // list is empty, never null.
            ArrayList<BookmarkNewItemRecordUpgrade> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade = new BookmarkNewItemRecordUpgrade();
                bookmarkNewItemRecordUpgrade.setId(query.getInt(columnIndexOrThrow));
                // Text columns are null-checked so that a SQL NULL stays null in the entity
                // instead of being turned into a string.
                bookmarkNewItemRecordUpgrade.setTitle(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                bookmarkNewItemRecordUpgrade.setUrl(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                bookmarkNewItemRecordUpgrade.setIconUrl(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                // Numeric columns are read without a null check. The Cursor contract leaves the
                // result for a NULL value implementation-defined, so a NULL stored here cannot be
                // told apart from the value the cursor returns.
                bookmarkNewItemRecordUpgrade.setIsDirectory(query.getInt(columnIndexOrThrow5));
                bookmarkNewItemRecordUpgrade.setParentLuid(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                bookmarkNewItemRecordUpgrade.setLuid(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                bookmarkNewItemRecordUpgrade.setGuid(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                bookmarkNewItemRecordUpgrade.setNextLuid(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                bookmarkNewItemRecordUpgrade.setOrderTime(query.getLong(columnIndexOrThrow10));
                bookmarkNewItemRecordUpgrade.setNextLuidCloud(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                bookmarkNewItemRecordUpgrade.setOrderTimeCloud(query.getLong(columnIndexOrThrow12));
                bookmarkNewItemRecordUpgrade.setCreateTime(query.getLong(columnIndexOrThrow13));
                bookmarkNewItemRecordUpgrade.setLastModify(query.getLong(columnIndexOrThrow14));
                bookmarkNewItemRecordUpgrade.setPosition(query.getLong(columnIndexOrThrow15));
                bookmarkNewItemRecordUpgrade.setDirty(query.getInt(columnIndexOrThrow16));
                bookmarkNewItemRecordUpgrade.setDeviceType(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                bookmarkNewItemRecordUpgrade.setHomeAdd(query.getInt(columnIndexOrThrow18));
                bookmarkNewItemRecordUpgrade.setHomeOrder(query.getLong(columnIndexOrThrow19));
                bookmarkNewItemRecordUpgrade.setHomeIconUrl(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20));
                bookmarkNewItemRecordUpgrade.setBigIconUrl(query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                bookmarkNewItemRecordUpgrade.setBaiduUKey(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                bookmarkNewItemRecordUpgrade.setBaiduUri(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                bookmarkNewItemRecordUpgrade.setExt1(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                bookmarkNewItemRecordUpgrade.setExt2(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25));
                // ext_3 is read as an int, while ext_1 and ext_2 are text. Writers must keep this
                // column numeric.
                bookmarkNewItemRecordUpgrade.setExt3(query.getInt(columnIndexOrThrow26));
                arrayList.add(bookmarkNewItemRecordUpgrade);
            }
            return arrayList;
        } finally {
            // The cursor is closed first, then the query object is released. Both happen on every
            // path, including when a column lookup throws.
            query.close();
            // The released query object returns to Room's shared pool and must not be used after
            // this line.
            acquire.release();
        }
    }

    @Override // com.huawei.browser.database.dao.BookmarkTempDao
    public BookmarkNewItemRecordUpgrade getLastBookmarkByParentLuid(String str) {
        // Only non-folder rows (`is_directory` = 0) directly under the given parent are
        // considered. The one with the largest `position` wins. Rows with equal positions come
        // back in an order SQL does not define, so which of them is returned may vary. A null
        // parent matches nothing, because `= NULL` is never true.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ?  and `is_directory` = 0 ORDER BY `position` DESC LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Room's check that this blocking read is not made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // A missing column throws here, before the row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "is_directory");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "parent_luid");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "luid");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "next");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "order_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "next_cloud");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "order_time_cloud");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "last_modify");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "position");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "device_type");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "home_add");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "home_order");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "home_icon_url");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "big_icon_url");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "baidu_u_key");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "baidu_uri");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "ext_1");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "ext_2");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "ext_3");
            // Stays null when no row matches, so callers must handle a null result for an empty
            // parent or a parent with only folders.
            BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade = null;
            // LIMIT 1 yields at most one row, so only the first row is mapped.
            if (query.moveToFirst()) {
                bookmarkNewItemRecordUpgrade = new BookmarkNewItemRecordUpgrade();
                bookmarkNewItemRecordUpgrade.setId(query.getInt(columnIndexOrThrow));
                bookmarkNewItemRecordUpgrade.setTitle(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                bookmarkNewItemRecordUpgrade.setUrl(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                bookmarkNewItemRecordUpgrade.setIconUrl(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                bookmarkNewItemRecordUpgrade.setIsDirectory(query.getInt(columnIndexOrThrow5));
                bookmarkNewItemRecordUpgrade.setParentLuid(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                bookmarkNewItemRecordUpgrade.setLuid(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                bookmarkNewItemRecordUpgrade.setGuid(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                bookmarkNewItemRecordUpgrade.setNextLuid(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                bookmarkNewItemRecordUpgrade.setOrderTime(query.getLong(columnIndexOrThrow10));
                bookmarkNewItemRecordUpgrade.setNextLuidCloud(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                bookmarkNewItemRecordUpgrade.setOrderTimeCloud(query.getLong(columnIndexOrThrow12));
                bookmarkNewItemRecordUpgrade.setCreateTime(query.getLong(columnIndexOrThrow13));
                bookmarkNewItemRecordUpgrade.setLastModify(query.getLong(columnIndexOrThrow14));
                bookmarkNewItemRecordUpgrade.setPosition(query.getLong(columnIndexOrThrow15));
                bookmarkNewItemRecordUpgrade.setDirty(query.getInt(columnIndexOrThrow16));
                bookmarkNewItemRecordUpgrade.setDeviceType(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                bookmarkNewItemRecordUpgrade.setHomeAdd(query.getInt(columnIndexOrThrow18));
                bookmarkNewItemRecordUpgrade.setHomeOrder(query.getLong(columnIndexOrThrow19));
                bookmarkNewItemRecordUpgrade.setHomeIconUrl(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20));
                bookmarkNewItemRecordUpgrade.setBigIconUrl(query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                bookmarkNewItemRecordUpgrade.setBaiduUKey(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                bookmarkNewItemRecordUpgrade.setBaiduUri(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                bookmarkNewItemRecordUpgrade.setExt1(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                bookmarkNewItemRecordUpgrade.setExt2(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25));
                bookmarkNewItemRecordUpgrade.setExt3(query.getInt(columnIndexOrThrow26));
            }
            return bookmarkNewItemRecordUpgrade;
        } finally {
            // The cursor is closed and the query object is returned to the pool, even when mapping
            // throws.
            query.close();
            acquire.release();
        }
    }

    @Override // com.huawei.browser.database.dao.BookmarkTempDao
    public BookmarkNewItemRecordUpgrade getLastFolderByParentLuid(String str) {
        // Same as getLastBookmarkByParentLuid, but only folder rows (`is_directory` = 1) qualify.
        // Equal positions leave the chosen row undefined, and a null parent matches nothing. For
        // example, folders at positions 3, 7 and 7 return one of the two 7s.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? and  `is_directory` = 1 ORDER BY `position` DESC LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Room's check that this blocking read is not made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "is_directory");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "parent_luid");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "luid");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "next");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "order_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "next_cloud");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "order_time_cloud");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "last_modify");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "position");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "device_type");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "home_add");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "home_order");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "home_icon_url");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "big_icon_url");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "baidu_u_key");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "baidu_uri");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "ext_1");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "ext_2");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "ext_3");
            // Stays null when the parent has no folder children.
            BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade = null;
            if (query.moveToFirst()) {
                bookmarkNewItemRecordUpgrade = new BookmarkNewItemRecordUpgrade();
                bookmarkNewItemRecordUpgrade.setId(query.getInt(columnIndexOrThrow));
                bookmarkNewItemRecordUpgrade.setTitle(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                bookmarkNewItemRecordUpgrade.setUrl(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                bookmarkNewItemRecordUpgrade.setIconUrl(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                bookmarkNewItemRecordUpgrade.setIsDirectory(query.getInt(columnIndexOrThrow5));
                bookmarkNewItemRecordUpgrade.setParentLuid(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                bookmarkNewItemRecordUpgrade.setLuid(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                bookmarkNewItemRecordUpgrade.setGuid(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                bookmarkNewItemRecordUpgrade.setNextLuid(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                bookmarkNewItemRecordUpgrade.setOrderTime(query.getLong(columnIndexOrThrow10));
                bookmarkNewItemRecordUpgrade.setNextLuidCloud(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                bookmarkNewItemRecordUpgrade.setOrderTimeCloud(query.getLong(columnIndexOrThrow12));
                bookmarkNewItemRecordUpgrade.setCreateTime(query.getLong(columnIndexOrThrow13));
                bookmarkNewItemRecordUpgrade.setLastModify(query.getLong(columnIndexOrThrow14));
                bookmarkNewItemRecordUpgrade.setPosition(query.getLong(columnIndexOrThrow15));
                bookmarkNewItemRecordUpgrade.setDirty(query.getInt(columnIndexOrThrow16));
                bookmarkNewItemRecordUpgrade.setDeviceType(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                bookmarkNewItemRecordUpgrade.setHomeAdd(query.getInt(columnIndexOrThrow18));
                bookmarkNewItemRecordUpgrade.setHomeOrder(query.getLong(columnIndexOrThrow19));
                bookmarkNewItemRecordUpgrade.setHomeIconUrl(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20));
                bookmarkNewItemRecordUpgrade.setBigIconUrl(query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                bookmarkNewItemRecordUpgrade.setBaiduUKey(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                bookmarkNewItemRecordUpgrade.setBaiduUri(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                bookmarkNewItemRecordUpgrade.setExt1(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                bookmarkNewItemRecordUpgrade.setExt2(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25));
                bookmarkNewItemRecordUpgrade.setExt3(query.getInt(columnIndexOrThrow26));
            }
            return bookmarkNewItemRecordUpgrade;
        } finally {
            // The cursor is closed and the query object is returned to the pool, even when mapping
            // throws.
            query.close();
            acquire.release();
        }
    }
}
