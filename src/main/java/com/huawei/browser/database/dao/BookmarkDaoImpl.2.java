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
 * Reads bookmark rows through Room into BookmarkNewItemRecord lists. Each query acquires a pooled
 * statement, copies every row into a new record, then closes the cursor and releases the statement
 * before returning. Callers get plain objects and hold no cursor.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
  private final RoomDatabase __db;

  // Returns up to count children of parentLuid, ordered by position, starting at beginIndex.
  @Override
  public List<BookmarkNewItemRecord> findCurrentAndNextByIndex(final String parentLuid,
      final int beginIndex, final int count) {
    // In SQLite, "LIMIT a, b" means skip a rows, then return at most b rows. So beginIndex is an
    // offset and count is a cap. With beginIndex 20 and count 10, the call returns the 21st to
    // 30th children by position. A count of 0 gives an empty list, and a negative count removes
    // the cap. Rows that share a position have no fixed order among themselves, so two calls may
    // split them across pages differently.
    final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT ? , ? ";
    // The argument count must equal the number of placeholders in the SQL. Adding a parameter
    // means changing both.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding NULL makes the test "parent_luid = NULL", which is never true in SQL. A null
    // parentLuid therefore returns an empty list, not the rows whose parent_luid is NULL.
    if (parentLuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentLuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, beginIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    // Room's check against running this blocking query inside a suspending transaction. It throws
    // instead of querying.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. A column the table lacks
      // throws here, before any row is read. Some names differ from the setters: "name" fills
      // title, "next" fills nextLuid and "next_cloud" fills nextLuidCloud.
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
      // Sized from the row count. No matching rows gives an empty list, never null.
      final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecord _item;
        _item = new BookmarkNewItemRecord();
        final int _tmpId;
        // Numeric columns are read without a null check, so a NULL stored value arrives as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Text columns keep SQL NULL as Java null. Only the String fields of a record can come
        // back null.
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
      return _result;
    } finally {
      // This runs even when a column lookup throws. The cursor is closed before the statement goes
      // back to Room's pool, and neither may be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  // Non-directory items whose url starts with neither of the two given schemes.
  @Override
  public List<BookmarkNewItemRecord> findItemsByScheme(final String httpScheme, final String httpsScheme) {
    final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `is_directory` = 0 and (`url` NOT LIKE ? || '%' and `url` NOT LIKE ? || '%')";
    // Two placeholders, matching the two scheme arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (httpScheme == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, httpScheme);
    }
    _argIndex = 2;
    if (httpsScheme == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, httpsScheme);
    }
    // Same check as in findCurrentAndNextByIndex: this blocking query is refused inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups by name throw before any row is read if the table lacks one of these columns.
      // "name", "next" and "next_cloud" fill title, nextLuid and nextLuidCloud.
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
      // No matching rows gives an empty list, never null.
      final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecord _item;
        _item = new BookmarkNewItemRecord();
        final int _tmpId;
        // Numeric columns have no null check, so a NULL stored value reads as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Text columns keep SQL NULL as Java null.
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
      return _result;
    } finally {
      // This runs on every exit, including a throw from a column lookup. The cursor is closed
      // before the statement returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
