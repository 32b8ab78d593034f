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
 * Room DAO implementation for the bookmark_new_item_record_upgrade table.
 */
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
  /**
   * This is the database every query runs against. Each method checks its transaction state before
   * opening a cursor.
   */
  private final RoomDatabase __db;

  /**
   * Counts every row in the table, directories and the root row included.
   */
  @Override
  public int getAllDataCount() {
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade`";
    // The statement is taken from Room's shared pool with zero bind arguments. It must be released
    // exactly once, after the cursor is finished with, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here rather than run a blocking query from a coroutine context inherited from a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only covers a cursor that holds no rows at
      // all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps run even when reading
      // throws, so a failed read leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows that are not directories, excluding the row whose luid is 'root'.
   */
  @Override
  public int getAllBookmarkCount() {
    // A NULL luid makes `luid` != 'root' NULL rather than true, so rows with a NULL luid are left
    // out of the count along with the root row. Only rows with is_directory = 0 are counted.
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0 and `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
   * Counts every row except the root row, directories included.
   */
  @Override
  public int getAllChildrenCount() {
    // The same NULL rule as getAllBookmarkCount applies: rows with a NULL luid are not counted.
    // Directories are counted here, so at any one moment this count is never smaller than
    // getAllBookmarkCount.
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
   * Returns every non-directory row, with all columns mapped onto the entity.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAllBookmarks() {
    // Unlike getAllBookmarkCount, there is no luid filter here. A non-directory row whose luid is
    // 'root' or NULL is returned, so the list can be longer than that count.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop, so the table's column order does not
      // matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The entity's title is stored in the column named "name", and nextLuid below is stored in
      // "next". Renaming either column means changing these strings in all three list queries.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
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
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      // The list is presized to the row count. An empty result yields an empty list, never null.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Text columns are checked for NULL so that a SQL NULL reaches the entity as null.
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
        // int and long columns skip the NULL check because the setters take primitives. A NULL
        // stored in one of them cannot be told apart from the number the cursor returns for it.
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
        // ext_3 is read as an int, unlike ext_1 and ext_2, which are read as text.
        final int _tmpExt3;
        _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
        _item.setExt3(_tmpExt3);
        // Rows are added in cursor order. This query has no ORDER BY, so callers must not rely on
        // the order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose home_add is 3, ordered by home_order from low to high.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAllCloudHomeNavigationItems() {
    // home_add is compared with the text literal '3'. If the column has INTEGER affinity, SQLite
    // turns the literal into 3 before comparing. Rows with equal home_order come back in no fixed
    // order.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '3' ORDER BY `home_order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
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
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      // The mapping matches getAllBookmarks. A column added to the entity has to be read in all
      // three list methods.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose parent_luid is NULL or empty, ordered by position.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAbnormalParentIdItems() {
    // Both tests are needed. `parent_luid` = '' never matches a NULL, so without IS NULL the rows
    // that have no parent value at all would be missed. Results come back by position, lowest
    // first.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` IS NULL OR `parent_luid` = '' ORDER BY `position` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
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
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      // The mapping matches the other two list methods. Rows are added in position order, as the
      // query sorts them.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
