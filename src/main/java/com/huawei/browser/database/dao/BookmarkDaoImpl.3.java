package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;

import java.util.ArrayList;
import java.util.List;

// Room-backed implementation of BookmarkDao; rows are mapped onto the entity's setters.
public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * The database both queries run against; each query asserts against it before opening a
     * cursor.
     */
    private final RoomDatabase database;

    /**
     * Returns folders directly under parentLuid whose name equals title, skipping the
     * 'subscription_folder' row. Every column is copied into a new record per row.
     */
    @Override
    public List<BookmarkNewItemRecord> findSameLocalItemsByTitle(String parentLuid, String title) {
        // Only directory rows directly under the given parent can match. Because `=` with NULL is
        // never true in SQL, a null parentLuid or title gives an empty list rather than root-level
        // or untitled folders. The literal comparison leaves out the 'subscription_folder' row,
        // and a row whose luid is NULL also fails `!=` and is left out.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? and `is_directory` = 1 and `name` = ?  and `luid` != 'subscription_folder' ";
        // The argument count must equal the number of `?` placeholders (two here). The statement
        // comes from Room's shared pool and goes back to it in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL; the query comment explains why that matches
        // nothing.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        // Room throws here when the calling thread is inside a suspending transaction, so this
        // blocking read is never run inside one.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first. null means no
        // CancellationSignal, so a started query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if
            // a column is absent, so a renamed or dropped column fails here before any row is
            // read. The entity's title comes from the `name` column and nextLuid from `next`.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfBookmarkCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_counts");
            final int _cursorIndexOfTopNavigationAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "top_navigation_add");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final int _cursorIndexOfShortcutNavigationAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_navigation_add");
            // Pre-sized from the row count. A query with no matches returns an empty list, never
            // null.
            final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookmarkNewItemRecord _item;
                _item = new BookmarkNewItemRecord();
                // Primitive columns are read without an isNull check, so the entity cannot hold
                // null for them. What a stored NULL yields in these columns is up to the Cursor
                // implementation.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                // String columns are checked with isNull first, so a SQL NULL becomes Java null
                // rather than depending on what getString returns for a NULL cell.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                // The time, position and count columns are read as long; reading them with getInt
                // would cut off values above the int range.
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _item.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final long _tmpBookmarkCounts;
                _tmpBookmarkCounts = _cursor.getLong(_cursorIndexOfBookmarkCounts);
                _item.setBookmarkCounts(_tmpBookmarkCounts);
                final int _tmpTopNavigationAdd;
                _tmpTopNavigationAdd = _cursor.getInt(_cursorIndexOfTopNavigationAdd);
                _item.setTopNavigationAdd(_tmpTopNavigationAdd);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                // ext_3 is read as an int, while ext_1 and ext_2 are strings; changing one type
                // without the other breaks the mapping.
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                final int _tmpShortcutNavigationAdd;
                _tmpShortcutNavigationAdd = _cursor.getInt(_cursorIndexOfShortcutNavigationAdd);
                _item.setShortcutNavigationAdd(_tmpShortcutNavigationAdd);
                // One record per row, in cursor order; the SQL has no ORDER BY, so that order is
                // whatever SQLite returns.
                _result.add(_item);
            }
            // Returning from inside try still runs the finally block. The list holds plain records
            // with no cursor reference, so it stays usable after the cursor is closed.
            return _result;
        } finally {
            // The cursor is closed first, then the statement is released back to Room's pool;
            // neither may be used after this point. Both steps also run when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same row shape as findSameLocalItemsByTitle, but it leaves out the row whose luid equals the
     * given luid instead of the 'subscription_folder' row. A folder with that literal luid can
     * appear here.
     */
    @Override
    public List<BookmarkNewItemRecord> findSameLocalItemsByTitleWithDiffLuid(String luid, String parentLuid,
            String title) {
        // Placeholders are bound in SQL order: parentLuid, then luid, then title. That differs
        // from the method's parameter order, so moving a WHERE clause means moving its bind block
        // too. Because SQL `=` and `!=` are never true against NULL, a null for any of the three
        // arguments returns an empty list.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? and `is_directory` = 1 and `luid` != ? and `name` = ? ";
        // Three arguments, one per placeholder; a mismatch with the SQL breaks binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // Index 2 is the luid placeholder, even though luid is the method's first parameter.
        _argIndex = 2;
        if (luid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, luid);
        }
        _argIndex = 3;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        // Same check and query call as in findSameLocalItemsByTitle.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfBookmarkCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_counts");
            final int _cursorIndexOfTopNavigationAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "top_navigation_add");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final int _cursorIndexOfShortcutNavigationAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_navigation_add");
            final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookmarkNewItemRecord _item;
                _item = new BookmarkNewItemRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _item.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final long _tmpBookmarkCounts;
                _tmpBookmarkCounts = _cursor.getLong(_cursorIndexOfBookmarkCounts);
                _item.setBookmarkCounts(_tmpBookmarkCounts);
                final int _tmpTopNavigationAdd;
                _tmpTopNavigationAdd = _cursor.getInt(_cursorIndexOfTopNavigationAdd);
                _item.setTopNavigationAdd(_tmpTopNavigationAdd);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                final int _tmpShortcutNavigationAdd;
                _tmpShortcutNavigationAdd = _cursor.getInt(_cursorIndexOfShortcutNavigationAdd);
                _item.setShortcutNavigationAdd(_tmpShortcutNavigationAdd);
                _result.add(_item);
            }
            // Same cleanup as in findSameLocalItemsByTitle: the finally block closes the cursor
            // and releases the statement before the caller receives the list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
