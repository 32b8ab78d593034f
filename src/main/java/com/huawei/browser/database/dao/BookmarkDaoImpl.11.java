package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;

import java.util.ArrayList;
import java.util.List;

// Runs bookmark lookup queries against the database and maps the rows to records.
public final class BookmarkDaoImpl implements BookmarkDao {
    private final RoomDatabase database;

    /**
     * Returns the single record whose `next` column equals nextLuid, or null when no row matches.
     * A null nextLuid is bound as SQL NULL, and `next` = NULL is never true, so a null argument
     * always yields null, even if some rows have no `next` value.
     */
    @Override
    public BookmarkNewItemRecord getItemByNextLuid(final String nextLuid) {
        // LIMIT 1 has no ORDER BY. When several rows share the same `next` value, SQLite picks
        // which one comes back, and the choice may differ between calls.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `next` = ? LIMIT 1";
        // The count given to acquire must equal the number of ? placeholders in the SQL, which
        // here is 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind indexes start at 1, not 0.
        int _argIndex = 1;
        if (nextLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nextLuid);
        }
        // Room throws IllegalStateException here when a suspending transaction is active on this
        // thread, so this blocking query cannot run inside one.
        database.assertNotSuspendingTransaction();
        // Everything after this point is covered by the finally clause, which closes the cursor on
        // both normal return and exception.
        final Cursor cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name, so the order of columns in the table does
            // not matter. A missing column throws IllegalArgumentException before any row is read,
            // and the cursor is still closed.
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int iconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int bigIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int isDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int parentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int luid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int guid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int next = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int orderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int nextCloud = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int orderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int lastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int position = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int dirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int deviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int homeAdd = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int homeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int homeIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int baiduUKey = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int baiduUri = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int bookmarkCounts = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_counts");
            final int topNavigationAdd = CursorUtil.getColumnIndexOrThrow(cursor, "top_navigation_add");
            final int ext1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int ext2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int ext3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final int shortcutNavigationAdd = CursorUtil.getColumnIndexOrThrow(cursor, "shortcut_navigation_add");
            final BookmarkNewItemRecord _result;
            // Only the first row is read. An empty result leaves _result null.
            if(cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecord();
                final int _tmpId;
                // Integer and long columns are read without an isNull check, so a SQL NULL in any
                // of them arrives in the record as 0 rather than null.
                _tmpId = cursor.getInt(id);
                _result.setId(_tmpId);
                // Column `name` is stored as the record's title.
                final String _tmpTitle;
                if (cursor.isNull(name)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(name);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (cursor.isNull(url)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = cursor.getString(url);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (cursor.isNull(iconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = cursor.getString(iconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpBigIconUrl;
                if (cursor.isNull(bigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = cursor.getString(bigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final int _tmpIsDirectory;
                // getItemsByKeyword keeps only rows where this column is 0.
                _tmpIsDirectory = cursor.getInt(isDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (cursor.isNull(parentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = cursor.getString(parentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (cursor.isNull(luid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = cursor.getString(luid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (cursor.isNull(guid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = cursor.getString(guid);
                }
                _result.setGuid(_tmpGuid);
                // `next` is read into nextLuid, the same column getItemByNextLuid filters on.
                final String _tmpNextLuid;
                if (cursor.isNull(next)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = cursor.getString(next);
                }
                _result.setNextLuid(_tmpNextLuid);
                // order_time, create_time, last_modify, position, home_order and bookmark_counts
                // are read as long, so values beyond int range are kept intact.
                final long _tmpOrderTime;
                _tmpOrderTime = cursor.getLong(orderTime);
                _result.setOrderTime(_tmpOrderTime);
                // next_cloud and order_time_cloud are read and stored separately from next and
                // order_time. Changing one pair does not touch the other.
                final String _tmpNextLuidCloud;
                if (cursor.isNull(nextCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = cursor.getString(nextCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = cursor.getLong(orderTimeCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(createTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = cursor.getLong(lastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = cursor.getLong(position);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = cursor.getInt(dirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (cursor.isNull(deviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = cursor.getString(deviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = cursor.getInt(homeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = cursor.getLong(homeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (cursor.isNull(homeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = cursor.getString(homeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBaiduUKey;
                if (cursor.isNull(baiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = cursor.getString(baiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (cursor.isNull(baiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = cursor.getString(baiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final long _tmpBookmarkCounts;
                _tmpBookmarkCounts = cursor.getLong(bookmarkCounts);
                _result.setBookmarkCounts(_tmpBookmarkCounts);
                final int _tmpTopNavigationAdd;
                _tmpTopNavigationAdd = cursor.getInt(topNavigationAdd);
                _result.setTopNavigationAdd(_tmpTopNavigationAdd);
                final String _tmpExt1;
                if (cursor.isNull(ext1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = cursor.getString(ext1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (cursor.isNull(ext2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = cursor.getString(ext2);
                }
                _result.setExt2(_tmpExt2);
                // ext_3 is read as an int, while ext_1 and ext_2 are strings.
                final int _tmpExt3;
                _tmpExt3 = cursor.getInt(ext3);
                _result.setExt3(_tmpExt3);
                final int _tmpShortcutNavigationAdd;
                _tmpShortcutNavigationAdd = cursor.getInt(shortcutNavigationAdd);
                _result.setShortcutNavigationAdd(_tmpShortcutNavigationAdd);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first, then the statement goes back to the shared pool. After
            // release the statement object must not be bound or executed again.
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the record in folder parentLuid whose url equals url, or null. If either argument is
     * null, it is bound as SQL NULL, which never compares equal, so the result is then always
     * null.
     */
    @Override
    public BookmarkNewItemRecord getItemByParentLuidAndUrl(final String parentLuid, final String url) {
        // LIMIT 1 has no ORDER BY. If duplicate url entries exist in one folder, SQLite picks
        // which one is returned.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? AND `url` = ? LIMIT 1";
        // The count 2 matches the two placeholders: parent_luid is argument 1 and url is argument
        // 2, in the order the ? marks appear.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // This is named urlIndex rather than url because a local variable may not reuse the
            // name of the parameter url in the same method.
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int iconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int bigIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int isDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            // This is named parentLuidIndex for the same reason: the parameter parentLuid already
            // holds that name.
            final int parentLuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int luid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int guid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int next = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int orderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int nextCloud = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int orderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int lastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int position = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int dirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int deviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int homeAdd = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int homeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int homeIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int baiduUKey = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int baiduUri = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int bookmarkCounts = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_counts");
            final int topNavigationAdd = CursorUtil.getColumnIndexOrThrow(cursor, "top_navigation_add");
            final int ext1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int ext2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int ext3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final int shortcutNavigationAdd = CursorUtil.getColumnIndexOrThrow(cursor, "shortcut_navigation_add");
            final BookmarkNewItemRecord _result;
            // With LIMIT 1 and moveToFirst, the result is at most one record, and it is null when
            // the folder has no entry with that url.
            if(cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecord();
                final int _tmpId;
                _tmpId = cursor.getInt(id);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (cursor.isNull(name)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(name);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (cursor.isNull(urlIndex)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = cursor.getString(urlIndex);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (cursor.isNull(iconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = cursor.getString(iconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpBigIconUrl;
                if (cursor.isNull(bigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = cursor.getString(bigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = cursor.getInt(isDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (cursor.isNull(parentLuidIndex)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = cursor.getString(parentLuidIndex);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (cursor.isNull(luid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = cursor.getString(luid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (cursor.isNull(guid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = cursor.getString(guid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (cursor.isNull(next)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = cursor.getString(next);
                }
                _result.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = cursor.getLong(orderTime);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (cursor.isNull(nextCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = cursor.getString(nextCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = cursor.getLong(orderTimeCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(createTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = cursor.getLong(lastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = cursor.getLong(position);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = cursor.getInt(dirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (cursor.isNull(deviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = cursor.getString(deviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = cursor.getInt(homeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = cursor.getLong(homeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (cursor.isNull(homeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = cursor.getString(homeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBaiduUKey;
                if (cursor.isNull(baiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = cursor.getString(baiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (cursor.isNull(baiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = cursor.getString(baiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final long _tmpBookmarkCounts;
                _tmpBookmarkCounts = cursor.getLong(bookmarkCounts);
                _result.setBookmarkCounts(_tmpBookmarkCounts);
                final int _tmpTopNavigationAdd;
                _tmpTopNavigationAdd = cursor.getInt(topNavigationAdd);
                _result.setTopNavigationAdd(_tmpTopNavigationAdd);
                final String _tmpExt1;
                if (cursor.isNull(ext1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = cursor.getString(ext1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (cursor.isNull(ext2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = cursor.getString(ext2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = cursor.getInt(ext3);
                _result.setExt3(_tmpExt3);
                final int _tmpShortcutNavigationAdd;
                _tmpShortcutNavigationAdd = cursor.getInt(shortcutNavigationAdd);
                _result.setShortcutNavigationAdd(_tmpShortcutNavigationAdd);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both run even when a column
            // lookup throws.
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists entries with is_directory = 0 whose name or url contains keyword, newest create_time
     * first. The method returns an empty list, never null, when nothing matches.
     */
    @Override
    public List<BookmarkNewItemRecord> getItemsByKeyword(final String keyword) {
        // The keyword sits between '%' wildcards, so "news" matches both "daily news" and
        // "newsletter". A % or _ inside keyword still acts as a wildcard unless the caller puts a
        // backslash before it, because the ESCAPE clause makes backslash the escape character. The
        // '\\' in Java source becomes a single backslash in SQL. SQLite's LIKE ignores case only
        // for ASCII letters.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `is_directory` = 0 and (`name` LIKE '%' || ? || '%' ESCAPE '\\' or `url` LIKE '%' || ? || '%' ESCAPE '\\') ORDER BY `create_time` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The same keyword fills both placeholders, once for name and once for url. A placeholder
        // left unbound is NULL, and that side of the OR would then never match.
        int _argIndex = 1;
        // A null keyword makes both LIKE patterns NULL, so no row matches and the list is empty.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        // This bind repeats the null check for the second placeholder, so both sides of the OR
        // always receive the same value.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int iconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int bigIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int isDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int parentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int luid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int guid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int next = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int orderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int nextCloud = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int orderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int lastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int position = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int dirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int deviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int homeAdd = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int homeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int homeIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int baiduUKey = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int baiduUri = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int bookmarkCounts = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_counts");
            final int topNavigationAdd = CursorUtil.getColumnIndexOrThrow(cursor, "top_navigation_add");
            final int ext1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int ext2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int ext3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final int shortcutNavigationAdd = CursorUtil.getColumnIndexOrThrow(cursor, "shortcut_navigation_add");
            // The list is sized from getCount so it does not need to grow while rows are added.
            final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row in order,
            // including the first. An empty cursor skips the loop.
            while(cursor.moveToNext()) {
                final BookmarkNewItemRecord _item;
                _item = new BookmarkNewItemRecord();
                final int _tmpId;
                _tmpId = cursor.getInt(id);
                _item.setId(_tmpId);
                final String _tmpTitle;
                if (cursor.isNull(name)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(name);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (cursor.isNull(url)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = cursor.getString(url);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (cursor.isNull(iconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = cursor.getString(iconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpBigIconUrl;
                if (cursor.isNull(bigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = cursor.getString(bigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = cursor.getInt(isDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (cursor.isNull(parentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = cursor.getString(parentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (cursor.isNull(luid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = cursor.getString(luid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (cursor.isNull(guid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = cursor.getString(guid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (cursor.isNull(next)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = cursor.getString(next);
                }
                _item.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = cursor.getLong(orderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (cursor.isNull(nextCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = cursor.getString(nextCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = cursor.getLong(orderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = cursor.getLong(createTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = cursor.getLong(lastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = cursor.getLong(position);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = cursor.getInt(dirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (cursor.isNull(deviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = cursor.getString(deviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = cursor.getInt(homeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = cursor.getLong(homeOrder);
                _item.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (cursor.isNull(homeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = cursor.getString(homeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBaiduUKey;
                if (cursor.isNull(baiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = cursor.getString(baiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (cursor.isNull(baiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = cursor.getString(baiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final long _tmpBookmarkCounts;
                _tmpBookmarkCounts = cursor.getLong(bookmarkCounts);
                _item.setBookmarkCounts(_tmpBookmarkCounts);
                final int _tmpTopNavigationAdd;
                _tmpTopNavigationAdd = cursor.getInt(topNavigationAdd);
                _item.setTopNavigationAdd(_tmpTopNavigationAdd);
                final String _tmpExt1;
                if (cursor.isNull(ext1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = cursor.getString(ext1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (cursor.isNull(ext2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = cursor.getString(ext2);
                }
                _item.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = cursor.getInt(ext3);
                _item.setExt3(_tmpExt3);
                final int _tmpShortcutNavigationAdd;
                _tmpShortcutNavigationAdd = cursor.getInt(shortcutNavigationAdd);
                _item.setShortcutNavigationAdd(_tmpShortcutNavigationAdd);
                // Rows are appended in cursor order, so the list keeps the create_time DESC order.
                // Rows with equal create_time come back in an order SQLite does not fix.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement returns to the pool. The returned list
            // holds plain records and does not depend on the cursor afterwards.
            cursor.close();
            _statement.release();
        }
    }
}
