package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;

import java.util.ArrayList;
import java.util.List;

// Implements the bookmark query methods of the DAO by running Room queries and
// mapping each result row onto a BookmarkNewItemRecord.
public final class BookmarkDaoImpl implements BookmarkDao {
    private final RoomDatabase __db;


    @Override
    public Cursor getBookmarkCursor() {
        // Besides the root row, rows whose luid is NULL are dropped too, because NULL != 'root' is
        // not true in SQL.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `luid` != 'root' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike the other queries, this hands the open cursor to the caller, who owns it and must
        // close it. No row mapping happens here.
        return __db.query(_statement);
    }

    @Override
    public List<BookmarkNewItemRecord> getBookmarksByParentLuid(final String parentLuid) {
        // Folders are left out by `is_directory` = 0, and rows come in ascending `position`. Rows
        // that share a position have no fixed order between them.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? AND `is_directory` = 0 ORDER BY `position` ASC";
        // The argument count given to acquire must equal the number of ? placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bind indices are 1-based.
        int _argIndex = 1;
        // A null parentLuid binds SQL NULL, and `parent_luid` = NULL is never true, so null yields
        // an empty list rather than the rows that have no parent.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // Room rejects this blocking query when it is called from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The cursor is read in place rather than copied. No cancellation signal is passed, so the
        // query runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up by name once per query, before any row is read. Every listed
            // column must exist in the result, or getColumnIndexOrThrow throws and no record is
            // built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The title is read from the column named "name", not "title".
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // The next-item luid lives in the column "next", and its cloud counterpart in
            // "next_cloud".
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
            // The list is presized to the row count. An empty result gives an empty list, never
            // null.
            final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row. An empty
            // cursor skips the loop entirely.
            while (_cursor.moveToNext()) {
                final BookmarkNewItemRecord _item;
                _item = new BookmarkNewItemRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                // Text columns are checked with isNull first, so a stored NULL reaches the record
                // as null.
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
                // Integer and long columns are read without an isNull check. A stored NULL there
                // reads as 0 and cannot be told apart from a stored 0.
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
                // Times, position, order and counts are read as long, so values beyond int range,
                // such as millisecond timestamps, are kept intact.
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
                // ext_3 is read as an integer, unlike the text columns ext_1 and ext_2, so a NULL
                // there becomes 0 rather than null.
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                final int _tmpShortcutNavigationAdd;
                _tmpShortcutNavigationAdd = _cursor.getInt(_cursorIndexOfShortcutNavigationAdd);
                _item.setShortcutNavigationAdd(_tmpShortcutNavigationAdd);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement goes back to Room's shared pool here, so it must not be touched after
            // this line.
            _statement.release();
        }
    }

    @Override
    public int getChildrenBookmarksCount(final String parentLuid) {
        // This uses the same filter as getBookmarksByParentLuid, so for the same parent it equals
        // the size of that list.
        final String _sql = "SELECT count(*) FROM `bookmark_new_item_record` WHERE `parent_luid` = ? and `is_directory` = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in the list query, a null parentLuid matches no row, so the count is 0 even when rows
        // with a NULL parent exist.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields exactly one row. The 0 fallback only covers a cursor that
            // cannot move.
            if (_cursor.moveToFirst()) {
                // The count is read as an int, so a count above Integer.MAX_VALUE would not fit.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getChildrenCount(final String parentLuid) {
        // This counts every direct child, folders included, unlike getChildrenBookmarksCount.
        final String _sql = "SELECT count(*) FROM `bookmark_new_item_record` WHERE `parent_luid` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentLuid matches nothing here either, so rows whose parent is NULL are never
        // counted.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BookmarkNewItemRecord getFirstBookmarkItemByParentLuid(final String parentLuid) {
        // This has the same filter and order as getBookmarksByParentLuid plus LIMIT 1. The result
        // is that list's first element, or null when the list would be empty.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ?  and `is_directory` = 0 ORDER BY `position` ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentLuid matches no row, so this returns null rather than a parentless record.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            final BookmarkNewItemRecord _result;
            // At most one row can come back because of LIMIT 1, so only the first row is mapped.
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final long _tmpBookmarkCounts;
                _tmpBookmarkCounts = _cursor.getLong(_cursorIndexOfBookmarkCounts);
                _result.setBookmarkCounts(_tmpBookmarkCounts);
                final int _tmpTopNavigationAdd;
                _tmpTopNavigationAdd = _cursor.getInt(_cursorIndexOfTopNavigationAdd);
                _result.setTopNavigationAdd(_tmpTopNavigationAdd);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
                final int _tmpShortcutNavigationAdd;
                _tmpShortcutNavigationAdd = _cursor.getInt(_cursorIndexOfShortcutNavigationAdd);
                _result.setShortcutNavigationAdd(_tmpShortcutNavigationAdd);
            } else {
                // No matching row yields null, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
