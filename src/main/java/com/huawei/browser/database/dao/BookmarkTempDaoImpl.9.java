package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;

/**
 * Read-only lookups on the bookmark_new_item_record_upgrade table. Each method returns at most one
 * BookmarkNewItemRecordUpgrade, or null, and runs synchronously on the caller's thread.
 */
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
    /**
     * This database is shared by every query here. Each call acquires and releases its own
     * statement, so calls keep no state between them.
     */
    private final RoomDatabase database;

    /**
     * Looks up the record whose luid equals the argument. Every column of the row is copied into a
     * fresh object, and string columns keep SQL NULL as null.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getItemByLuid(final String luid) {
        // There is no ORDER BY, so LIMIT 1 leaves open which row comes back when several rows
        // share this luid. Callers get one of them, but not a defined one.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` = ? LIMIT 1";
        // acquire takes a statement from Room's pool sized for one argument. The count must equal
        // the number of ? placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite parameters are 1-based, so the single ? is index 1.
        int _argIndex = 1;
        // Binding null never matches: in SQL, `luid` = NULL is never true. A null luid therefore
        // always yields no row, and this method returns null rather than a record whose luid is
        // null.
        if (luid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, luid);
        }
        // Before the blocking query runs, this throws if a suspending transaction on this database
        // is open on the current thread.
        database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so once started the query cannot be cancelled through
        // this call.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // All column lookups happen before moveToFirst. If any of these columns is missing
            // from the table, the call throws IllegalArgumentException even when no row matches
            // the luid.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The `name` column feeds setTitle. Renaming the column means changing this string,
            // not the field name.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // The `next` column maps to setNextLuid, and `order_time` maps to setOrderTime. Column
            // names and setter names differ here too, so keep them paired when either side
            // changes.
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // moveToFirst returns false on an empty result. Only the first row is read, and LIMIT
            // 1 keeps any others from being fetched.
            if(_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                // Integer and long columns are read without an isNull check. An SQL NULL in id,
                // is_directory, order_time, dirty, home_add, home_order, ext_3 and the other
                // numeric columns comes back as 0, so a stored 0 cannot be told apart from a
                // missing value.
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
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentLuid(_tmpParent);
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
                final String _tmpNext;
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _tmpNext = null;
                } else {
                    _tmpNext = _cursor.getString(_cursorIndexOfNext);
                }
                _result.setNextLuid(_tmpNext);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrder);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextCloud;
                if (_cursor.isNull(_cursorIndexOfNextCloud)) {
                    _tmpNextCloud = null;
                } else {
                    _tmpNextCloud = _cursor.getString(_cursorIndexOfNextCloud);
                }
                _result.setNextLuidCloud(_tmpNextCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderCloud);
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
                // ext_3 is read as an int, unlike ext_1 and ext_2, which are strings. A change to
                // its setter type must be matched here.
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
            } else {
                // No match, including a null argument, gives null and never an empty record.
                // Callers must check the result before use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both steps sit in finally, so
            // an exception from a column lookup or a getter still frees them. The statement goes
            // back to a shared pool, so it must not be touched after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the item whose `next` column names nextLuid, that is, the entry that points to that
     * luid. It uses the same row mapping as getItemByLuid.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getItemByNextLuid(final String nextLuid) {
        // As with the luid lookup, if several rows hold the same `next` value, which one is
        // returned is unspecified.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `next` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null nextLuid never matches, not even a row whose `next` is NULL. Rows with NULL in
        // `next` cannot be reached through this method.
        if (nextLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nextLuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            if(_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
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
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentLuid(_tmpParent);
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
                final String _tmpNext;
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _tmpNext = null;
                } else {
                    _tmpNext = _cursor.getString(_cursorIndexOfNext);
                }
                _result.setNextLuid(_tmpNext);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrder);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextCloud;
                if (_cursor.isNull(_cursorIndexOfNextCloud)) {
                    _tmpNextCloud = null;
                } else {
                    _tmpNextCloud = _cursor.getString(_cursorIndexOfNextCloud);
                }
                _result.setNextLuidCloud(_tmpNextCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderCloud);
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
     * Finds one record under parentLuid whose url is exactly equal to the argument. It uses the
     * same row mapping as getItemByLuid.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getItemByParentLuidAndUrl(final String parentLuid,
            final String url) {
        // Both conditions must hold. A null for either argument makes its test never true, so the
        // method returns null. If one parent holds several rows with the same url, which one is
        // returned is not defined.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? AND `url` = ? LIMIT 1";
        // There are two placeholders, so the pooled statement is acquired for 2 arguments. Adding
        // a condition means raising this count and binding the new index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // url binds to the second ?, matching the order in the SQL text. Swapping the indexes
        // would compare parent_luid against the url and url against the parent luid.
        _argIndex = 2;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            if(_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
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
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentLuid(_tmpParent);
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
                final String _tmpNext;
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _tmpNext = null;
                } else {
                    _tmpNext = _cursor.getString(_cursorIndexOfNext);
                }
                _result.setNextLuid(_tmpNext);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrder);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextCloud;
                if (_cursor.isNull(_cursorIndexOfNextCloud)) {
                    _tmpNextCloud = null;
                } else {
                    _tmpNextCloud = _cursor.getString(_cursorIndexOfNextCloud);
                }
                _result.setNextLuidCloud(_tmpNextCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderCloud);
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
}
