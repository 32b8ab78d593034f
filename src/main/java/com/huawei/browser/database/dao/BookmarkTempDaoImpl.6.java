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
 * Reads rows of `bookmark_new_item_record_upgrade` by parent. Every method runs its query on the
 * calling thread and blocks until the cursor is read, so callers must stay off the main thread.
 * Each method acquires its own statement and cursor and gives both back before returning.
 */
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
    /**
     * Every query in this class goes through this database. Each method checks it first with
     * assertNotSuspendingTransaction.
     */
    private final RoomDatabase __db;

    /**
     * Counts all direct children of the given parent, both folders and bookmarks. A parent with no
     * children, or one that does not exist, gives 0.
     */
    @Override
    public int getChildrenCount(String parentLuid) {
        final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentLuid is bound as SQL NULL. In SQL, `parent_luid = NULL` is never true, so a
        // null parent always counts 0. It does not match rows whose parent_luid is null. The same
        // holds for every method below.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // Fails fast if the caller is inside a suspending transaction. A blocking query there
        // could run on a connection other than the transaction's own.
        __db.assertNotSuspendingTransaction();
        // The null argument means no cancellation signal, so this query cannot be cancelled once
        // started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields exactly one row, so the 0 branch is only a guard against an
            // empty cursor.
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

    /**
     * Counts only direct children with is_directory = 0, which are the bookmarks. Folders are left
     * out. A row whose is_directory holds any value other than 0 is also left out here. Such a row
     * would still count in getChildrenCount, so the two counts can differ by more than the number
     * of folders.
     */
    @Override
    public int getChildrenBookmarksCount(String parentLuid) {
        // `and` binds only within the WHERE clause, so this counts rows that match both the parent
        // and the flag.
        final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? and `is_directory` = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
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

    /**
     * Returns the folder (is_directory = 1) with the smallest position under the given parent.
     * Returns null when the parent has no folder child or parentLuid is null. Callers must handle
     * null.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getFirstFolderItemByParentLuid(String parentLuid) {
        // Sorting is by position alone. If two folders share the lowest position, SQLite may
        // return either one, and the choice is not stable between calls.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? "
                + " and `is_directory` = 1 ORDER BY `position` ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
            // renaming a column in the table breaks this read. The `name` column fills the title
            // field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // The `next` column fills nextLuid, and `next_cloud` below fills nextLuidCloud. The
            // column names and the field names differ, so both must be changed together.
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // LIMIT 1 leaves at most one row, so moveToFirst tells found from not found. If no row
            // is found, no entity is built and null is returned.
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                // id is read without a null check, the same as the other numeric columns.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTitle;
                // Text columns are checked with isNull first, so a SQL NULL reaches the setter as
                // a Java null rather than going through getString.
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
                // Numeric columns (is_directory, the time and order fields, position, dirty,
                // home_add, home_order, ext_3) are read straight into primitives with no isNull
                // check. A NULL in one of them cannot surface as null on the entity.
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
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
                // order_time and order_time_cloud are read as long. Values stored there must fit a
                // 64-bit integer.
                _result.setOrderTime(_cursor.getLong(_cursorIndexOfOrderTime));
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                _result.setOrderTimeCloud(_cursor.getLong(_cursorIndexOfOrderTimeCloud));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setLastModify(_cursor.getLong(_cursorIndexOfLastModify));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                _result.setHomeAdd(_cursor.getInt(_cursorIndexOfHomeAdd));
                _result.setHomeOrder(_cursor.getLong(_cursorIndexOfHomeOrder));
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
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
                // ext_3 is an integer column, unlike ext_1 and ext_2, which are text. Its
                // isNull-free read follows the numeric rule above.
                _result.setExt3(_cursor.getInt(_cursorIndexOfExt3));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the bookmark (is_directory = 0) with the smallest position under the given parent.
     * Returns null when the parent has no bookmark child or parentLuid is null. The same tie rule
     * on position applies as for folders.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getFirstBookmarkItemByParentLuid(String parentLuid) {
        // The only difference from the folder query is the is_directory value. The column mapping
        // that follows reads the same columns into the same fields.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? "
                + " and `is_directory` = 0 ORDER BY `position` ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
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
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // An absent row leaves the result null rather than an empty entity, so callers cannot
            // tell a null result from a null parentLuid.
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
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
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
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
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to num direct children of the parent, folders and bookmarks mixed, in ascending
     * position order. The list is never null. It is empty when nothing matches or parentLuid is
     * null.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> getFirstFewItemsByParentLuid(String parentLuid,
            int num) {
        // Unlike the single-item queries, this one has no is_directory filter, so callers get both
        // kinds of child and must check isDirectory themselves.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? "
                + "ORDER BY `position` ASC LIMIT ?";
        // The statement has two placeholders: the parent in slot 1 and the row limit in slot 2.
        // The binding order below must match them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        // num is widened to long for binding. SQLite treats a negative LIMIT as no limit, so -1
        // returns every child. A num of 0 returns an empty list. For example, with 5 children and
        // num = 3, the list holds the 3 with the lowest positions.
        _statement.bindLong(_argIndex, num);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            // The list is presized to the cursor's row count, which is already capped by LIMIT.
            final List<BookmarkNewItemRecordUpgrade> _result =
                    new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row, starting
            // with the first. A cursor with no rows skips the loop and leaves the list empty.
            while (_cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item;
                _item = new BookmarkNewItemRecordUpgrade();
                // Each row gets a new entity. No instance is reused between iterations, so items
                // already added to the list are not overwritten.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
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
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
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
                // Items are added in cursor order, so the list keeps the ascending position order
                // from the query. Ties in position have no fixed order.
                _result.add(_item);
            }
            // Nothing read from the cursor escapes except the built entities, so closing the
            // cursor in finally is safe once the list is returned.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
