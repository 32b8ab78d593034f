package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the bookmark_new_item_record table into BookmarkNewItemRecord objects. Every read
 * method here is a blocking query on the calling thread. Each method owns its cursor and pooled
 * statement from acquire until its finally block.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * Database that every query runs against. It is final, so all methods share the one instance.
     */
    private final RoomDatabase __db;

    /**
     * Returns every row except the one whose luid is 'root'. The row order is whatever SQLite
     * produces, because the query has no ORDER BY. Callers that need a stable order should use
     * getAllItemsOrderByPosition. An empty table gives an empty list, never null.
     */
    @Override
    public List<BookmarkNewItemRecord> getAllItems() {
        // In SQL, NULL != 'root' is NULL rather than true. So a row whose luid is NULL is dropped
        // here as well as the 'root' row, and luid is never null in this method's results.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `luid` != 'root' ";
        // The statement comes from a shared pool and has zero bind arguments, since the SQL has no
        // placeholders. It must be released exactly once, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if the thread is inside a suspending transaction. A blocking query
        // there could wait on a connection that the transaction already holds.
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the rows into memory first, and null means no cancellation
        // signal. The cursor therefore reads the database lazily and stays open until closed
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and then reused for
            // every row. If the table lacks any of these columns, the lookup throws before any row
            // is read, so renaming a column breaks every method that lists it.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The stored column is "name", but it fills the title field. Keep this mapping in step
            // if either side is renamed.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // The column "next" fills nextLuid, and "next_cloud" fills nextLuidCloud further down.
            // The column names do not match the field names.
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            // The column "last_modify" is read into _tmpLastModified and stored through
            // setLastModify.
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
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
            // The list is sized to the cursor's row count, so adding every row never needs to grow
            // it.
            final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(_cursor.getCount());
            // Each row produces a fresh record, and the fields are copied in the same order as the
            // column indexes above.
            while(_cursor.moveToNext()) {
                final BookmarkNewItemRecord _item;
                _item = new BookmarkNewItemRecord();
                final int _tmpId;
                // Numeric columns are read without a null check because the target fields are
                // primitives. A NULL stored in one of them cannot come back as null here.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                // Text columns keep SQL NULL as a Java null instead of turning it into an empty
                // string. Consumers of these records must expect null titles, URLs and ids.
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
                // is_directory is carried as a raw int. This method neither converts it to a
                // boolean nor checks it.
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
                // order_time and order_time_cloud, like the other time and order columns, are read
                // as long. That keeps the full 64-bit SQLite integer without truncation to int.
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
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _item.setLastModify(_tmpLastModified);
                final long _tmpPosition;
                // position is read as long. This is the column that getAllItemsOrderByPosition
                // sorts on.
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
                // ext_3 is numeric and read with getInt, unlike ext_1 and ext_2, which are
                // nullable text.
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                final int _tmpShortcutNavigationAdd;
                _tmpShortcutNavigationAdd = _cursor.getInt(_cursorIndexOfShortcutNavigationAdd);
                _item.setShortcutNavigationAdd(_tmpShortcutNavigationAdd);
                _result.add(_item);
            }
            // The list is returned from inside try. The finally block still runs first, and the
            // list holds no reference to the cursor, so it stays usable after the cursor closes.
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. This runs on normal
            // return and on any exception thrown while reading.
            _cursor.close();
            // After release, the pooled statement may be handed to another query, so nothing here
            // touches it again.
            _statement.release();
        }
    }

    /**
     * Same rows and the same column-to-field mapping as getAllItems, excluding luid 'root' and any
     * NULL luid, but sorted by position from smallest to largest. Changes to the mapping must be
     * made in all three row-reading methods alike.
     */
    @Override
    public List<BookmarkNewItemRecord> getAllItemsOrderByPosition() {
        // Rows that share a position value come back in no guaranteed order relative to each
        // other. The 'root' row is filtered out before sorting.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `luid` != 'root' ORDER BY `position` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs as a lazy cursor with no cancellation signal, the same as the other reads.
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
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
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
            // Sized to the result count, as in getAllItems.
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
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _item.setLastModify(_tmpLastModified);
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
            // Closing and releasing in the finally block happens after the return value is
            // computed.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows flagged for the home screen, sorted by home_order from smallest to largest.
     * Unlike the two methods above, this one does not filter out the 'root' row or NULL luids, so
     * luid can be null in these records. An empty match gives an empty list.
     */
    @Override
    public List<BookmarkNewItemRecord> getAllHomeNavigationItems() {
        // home_add is compared with the text literal '1', while the reader maps the column to an
        // int. SQLite applies the column's type affinity to the literal before comparing, so a
        // match with an integer 1 depends on that column being declared numeric.
        final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `home_add` = '1' ORDER BY `home_order` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same guard against blocking inside a suspending transaction as in the other reads.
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
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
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
            // Presized from the cursor count. Rows arrive already sorted by home_order, and ties
            // have no guaranteed order.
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
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _item.setLastModify(_tmpLastModified);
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
                // Every row read here matched the home_add filter, so this value reflects that
                // filter rather than being recomputed.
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
            // Returned inside try; the finally block still closes the cursor and releases the
            // statement.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns each distinct parent_luid found anywhere in the table, with no filter on luid. The
     * 'root' row's own parent value is therefore included. The list order is unspecified, and an
     * empty table gives an empty list.
     */
    @Override
    public List<String> getAllParentId() {
        // DISTINCT treats all NULLs as one value. If any row has a NULL parent_luid, the list
        // contains exactly one null element, so callers must handle null entries.
        final String _sql = "SELECT DISTINCT `parent_luid` FROM `bookmark_new_item_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Presized from the number of distinct values, not the number of rows in the table.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Column 0 is read directly because the query selects exactly one column. Adding a
                // column before parent_luid in the SELECT would shift this index.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                // Null is added as an element instead of being skipped, so the list size equals
                // the number of distinct values, including a NULL group.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor first, then the pooled statement, on both the normal and the exceptional
            // path.
            _cursor.close();
            _statement.release();
        }
    }
}
