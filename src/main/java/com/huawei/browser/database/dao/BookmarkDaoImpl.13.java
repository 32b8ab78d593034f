package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;

/**
 * Maps rows of bookmark_new_item_record to BookmarkNewItemRecord. Each method is a blocking read
 * that returns at most one row, or null when nothing matches.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * Every query in this class runs against this database, and each method acquires and releases
     * its own pooled statement.
     */
    private final RoomDatabase database;

    /**
     * Returns the last folder directly under parentLuid by position. Returns null when the parent
     * has no folder child or parentLuid is null.
     */
    @Override
    public BookmarkNewItemRecord getLastFolderByParentLuid(final String parentLuid) {
        // Picks the folder with the largest position among the parent's direct children. If
        // several share that position, LIMIT 1 returns one of them in no defined order.
        final String sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? and `is_directory` = 1 ORDER BY `position` DESC LIMIT 1";
        // The argument count must equal the number of ? placeholders. The statement comes from a
        // shared pool and is released in the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // SQL "=" never matches NULL, so a null parentLuid binds NULL and finds no row. The method
        // then returns null, even when rows with a NULL parent_luid exist.
        if (parentLuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, parentLuid);
        }
        // Room rejects this blocking read with IllegalStateException when it is made while a
        // suspending transaction is active on this thread.
        database.assertNotSuspendingTransaction();
        // The false argument leaves the cursor uncopied, so it stays backed by the database and
        // must be closed. The null argument means the query cannot be cancelled.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Indices are looked up by name rather than assumed from the SELECT * column order. A
            // missing column throws IllegalArgumentException even when no row matches. Column and
            // field names differ here: "name" feeds the title and "next" feeds nextLuid. Renaming
            // either side means updating the other.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int bigIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int isDirectoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int parentLuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int luidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int nextLuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int orderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int nextLuidCloudIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int orderTimeCloudIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int lastModifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int homeAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int homeOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int homeIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int baiduUKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int baiduUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int bookmarkCountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_counts");
            final int topNavigateAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top_navigation_add");
            final int ext1Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int ext2Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int ext3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final int shortcutAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortcut_navigation_add");
            final BookmarkNewItemRecord bookmark;
            // Only the first row is read, since ORDER BY and LIMIT 1 already select the wanted
            // one. An empty result yields null.
            if (cursor.moveToFirst()) {
                bookmark = new BookmarkNewItemRecord();
                // Primitive fields skip the isNull check. A NULL in these columns reads as 0,
                // because SQLite converts NULL to 0 for integer reads.
                bookmark.setId(cursor.getInt(idIndex));
                bookmark.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                bookmark.setUrl(cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                bookmark.setIconUrl(cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex));
                bookmark.setBigIconUrl(cursor.isNull(bigIconUrlIndex) ? null : cursor.getString(bigIconUrlIndex));
                bookmark.setIsDirectory(cursor.getInt(isDirectoryIndex));
                bookmark.setParentLuid(cursor.isNull(parentLuidIndex) ? null : cursor.getString(parentLuidIndex));
                bookmark.setLuid(cursor.isNull(luidIndex) ? null : cursor.getString(luidIndex));
                bookmark.setGuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                bookmark.setNextLuid(cursor.isNull(nextLuidIndex) ? null : cursor.getString(nextLuidIndex));
                bookmark.setOrderTime(cursor.getLong(orderTimeIndex));
                bookmark.setNextLuidCloud(cursor.isNull(nextLuidCloudIndex) ? null : cursor.getString(nextLuidCloudIndex));
                bookmark.setOrderTimeCloud(cursor.getLong(orderTimeCloudIndex));
                bookmark.setCreateTime(cursor.getLong(createTimeIndex));
                bookmark.setLastModify(cursor.getLong(lastModifyIndex));
                bookmark.setPosition(cursor.getLong(positionIndex));
                bookmark.setDirty(cursor.getInt(dirtyIndex));
                bookmark.setDeviceType(cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex));
                bookmark.setHomeAdd(cursor.getInt(homeAddIndex));
                bookmark.setHomeOrder(cursor.getLong(homeOrderIndex));
                bookmark.setHomeIconUrl(cursor.isNull(homeIconUrlIndex) ? null : cursor.getString(homeIconUrlIndex));
                bookmark.setBaiduUKey(cursor.isNull(baiduUKeyIndex) ? null : cursor.getString(baiduUKeyIndex));
                bookmark.setBaiduUri(cursor.isNull(baiduUriIndex) ? null : cursor.getString(baiduUriIndex));
                bookmark.setBookmarkCounts(cursor.getLong(bookmarkCountsIndex));
                bookmark.setTopNavigationAdd(cursor.getInt(topNavigateAddIndex));
                bookmark.setExt1(cursor.isNull(ext1Index) ? null : cursor.getString(ext1Index));
                bookmark.setExt2(cursor.isNull(ext2Index) ? null : cursor.getString(ext2Index));
                // ext_3 is read as an int while ext_1 and ext_2 are read as strings. Changing its
                // column type means changing this getter and setExt3 together.
                bookmark.setExt3(cursor.getInt(ext3Index));
                bookmark.setShortcutNavigationAdd(cursor.getInt(shortcutAddIndex));
            } else {
                bookmark = null;
            }
            return bookmark;
        } finally {
            // Runs on every path, including when getColumnIndexOrThrow throws. This closes the
            // cursor and hands the statement back to the pool, and neither may be used afterwards.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the home navigation entry with the highest home_order. Returns null when no row has
     * home_add equal to 1.
     */
    @Override
    public BookmarkNewItemRecord getLastHomeNavigationItem() {
        // The literal '1' is quoted, so it equals a stored integer 1 only when home_add has
        // numeric affinity, which converts the text before comparing. Rows are ranked by
        // home_order, not by position.
        final String sql = "SELECT * FROM `bookmark_new_item_record` WHERE `home_add` = '1' ORDER BY `home_order` DESC LIMIT 1";
        // The query has no placeholders, so it takes zero bind arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int bigIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int isDirectoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int parentLuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int luidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int nextLuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int orderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int nextLuidCloudIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int orderTimeCloudIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int lastModifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int homeAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int homeOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int homeIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int baiduUKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int baiduUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int bookmarkCountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_counts");
            final int topNavigateAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top_navigation_add");
            final int ext1Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int ext2Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int ext3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final int shortcutAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortcut_navigation_add");
            final BookmarkNewItemRecord bookmark;
            if (cursor.moveToFirst()) {
                bookmark = new BookmarkNewItemRecord();
                bookmark.setId(cursor.getInt(idIndex));
                bookmark.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                bookmark.setUrl(cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                bookmark.setIconUrl(cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex));
                bookmark.setBigIconUrl(cursor.isNull(bigIconUrlIndex) ? null : cursor.getString(bigIconUrlIndex));
                bookmark.setIsDirectory(cursor.getInt(isDirectoryIndex));
                bookmark.setParentLuid(cursor.isNull(parentLuidIndex) ? null : cursor.getString(parentLuidIndex));
                bookmark.setLuid(cursor.isNull(luidIndex) ? null : cursor.getString(luidIndex));
                bookmark.setGuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                bookmark.setNextLuid(cursor.isNull(nextLuidIndex) ? null : cursor.getString(nextLuidIndex));
                bookmark.setOrderTime(cursor.getLong(orderTimeIndex));
                bookmark.setNextLuidCloud(cursor.isNull(nextLuidCloudIndex) ? null : cursor.getString(nextLuidCloudIndex));
                bookmark.setOrderTimeCloud(cursor.getLong(orderTimeCloudIndex));
                bookmark.setCreateTime(cursor.getLong(createTimeIndex));
                bookmark.setLastModify(cursor.getLong(lastModifyIndex));
                bookmark.setPosition(cursor.getLong(positionIndex));
                bookmark.setDirty(cursor.getInt(dirtyIndex));
                bookmark.setDeviceType(cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex));
                bookmark.setHomeAdd(cursor.getInt(homeAddIndex));
                bookmark.setHomeOrder(cursor.getLong(homeOrderIndex));
                bookmark.setHomeIconUrl(cursor.isNull(homeIconUrlIndex) ? null : cursor.getString(homeIconUrlIndex));
                bookmark.setBaiduUKey(cursor.isNull(baiduUKeyIndex) ? null : cursor.getString(baiduUKeyIndex));
                bookmark.setBaiduUri(cursor.isNull(baiduUriIndex) ? null : cursor.getString(baiduUriIndex));
                bookmark.setBookmarkCounts(cursor.getLong(bookmarkCountsIndex));
                bookmark.setTopNavigationAdd(cursor.getInt(topNavigateAddIndex));
                bookmark.setExt1(cursor.isNull(ext1Index) ? null : cursor.getString(ext1Index));
                bookmark.setExt2(cursor.isNull(ext2Index) ? null : cursor.getString(ext2Index));
                bookmark.setExt3(cursor.getInt(ext3Index));
                bookmark.setShortcutNavigationAdd(cursor.getInt(shortcutAddIndex));
            } else {
                bookmark = null;
            }
            return bookmark;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the child of parentLuid with the highest position, folder or not, since there is no
     * is_directory filter. Returns null when there is no child or parentLuid is null.
     */
    @Override
    public BookmarkNewItemRecord getLastItemByParentLuid(final String parentLuid) {
        final String sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? ORDER BY `position` DESC LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (parentLuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, parentLuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int bigIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int isDirectoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int parentLuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int luidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int nextLuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int orderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int nextLuidCloudIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int orderTimeCloudIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int lastModifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int homeAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int homeOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int homeIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int baiduUKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int baiduUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int bookmarkCountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_counts");
            final int topNavigateAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top_navigation_add");
            final int ext1Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int ext2Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int ext3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final int shortcutAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortcut_navigation_add");
            final BookmarkNewItemRecord bookmark;
            if (cursor.moveToFirst()) {
                bookmark = new BookmarkNewItemRecord();
                bookmark.setId(cursor.getInt(idIndex));
                bookmark.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                bookmark.setUrl(cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                bookmark.setIconUrl(cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex));
                bookmark.setBigIconUrl(cursor.isNull(bigIconUrlIndex) ? null : cursor.getString(bigIconUrlIndex));
                bookmark.setIsDirectory(cursor.getInt(isDirectoryIndex));
                bookmark.setParentLuid(cursor.isNull(parentLuidIndex) ? null : cursor.getString(parentLuidIndex));
                bookmark.setLuid(cursor.isNull(luidIndex) ? null : cursor.getString(luidIndex));
                bookmark.setGuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                bookmark.setNextLuid(cursor.isNull(nextLuidIndex) ? null : cursor.getString(nextLuidIndex));
                bookmark.setOrderTime(cursor.getLong(orderTimeIndex));
                bookmark.setNextLuidCloud(cursor.isNull(nextLuidCloudIndex) ? null : cursor.getString(nextLuidCloudIndex));
                bookmark.setOrderTimeCloud(cursor.getLong(orderTimeCloudIndex));
                bookmark.setCreateTime(cursor.getLong(createTimeIndex));
                bookmark.setLastModify(cursor.getLong(lastModifyIndex));
                bookmark.setPosition(cursor.getLong(positionIndex));
                bookmark.setDirty(cursor.getInt(dirtyIndex));
                bookmark.setDeviceType(cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex));
                bookmark.setHomeAdd(cursor.getInt(homeAddIndex));
                bookmark.setHomeOrder(cursor.getLong(homeOrderIndex));
                bookmark.setHomeIconUrl(cursor.isNull(homeIconUrlIndex) ? null : cursor.getString(homeIconUrlIndex));
                bookmark.setBaiduUKey(cursor.isNull(baiduUKeyIndex) ? null : cursor.getString(baiduUKeyIndex));
                bookmark.setBaiduUri(cursor.isNull(baiduUriIndex) ? null : cursor.getString(baiduUriIndex));
                bookmark.setBookmarkCounts(cursor.getLong(bookmarkCountsIndex));
                bookmark.setTopNavigationAdd(cursor.getInt(topNavigateAddIndex));
                bookmark.setExt1(cursor.isNull(ext1Index) ? null : cursor.getString(ext1Index));
                bookmark.setExt2(cursor.isNull(ext2Index) ? null : cursor.getString(ext2Index));
                bookmark.setExt3(cursor.getInt(ext3Index));
                bookmark.setShortcutNavigationAdd(cursor.getInt(shortcutAddIndex));
            } else {
                bookmark = null;
            }
            return bookmark;
        } finally {
            cursor.close();
            statement.release();
        }
    }

}
