package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;

import java.util.ArrayList;
import java.util.List;

// Room queries on the `bookmark_new_item_record_upgrade` table, mapped to BookmarkNewItemRecordUpgrade.
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
  /**
   * Every query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Counts directory rows other than the root. The result is 0 when there are none.
   */
  @Override
  public int getAllFolderCount() {
    // `luid != 'root'` is NULL, not true, when luid is NULL. Rows without a luid are therefore
    // left out of the count as well as the root row.
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 1 and `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects the call when it is made from inside a suspending transaction, before any query
    // is run.
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, without a copy and with no cancellation signal. A long query
    // cannot be aborted from here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 fallback is defensive only. An empty
      // table already gives 0 through getInt.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even when mapping throws,
      // and the statement must not be used again after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows flagged for the home page, in home order. The list is empty, never null, when
   * none match.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAllHomeNavigationItems() {
    // The quoted '1' equals a stored integer 1 only when `home_add` has numeric affinity. SQLite
    // then converts the text before comparing. Rows are ordered by `home_order`, and ties come
    // back in no fixed order.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the row loop. If a column is missing,
      // getColumnIndexOrThrow throws before any item is built, so a renamed column fails loudly
      // instead of yielding partial rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The title property is stored in the `name` column. Renaming either side breaks this
      // lookup.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
      final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      // The nextLuid property maps to the column `next`, and nextLuidCloud maps to `next_cloud`.
      // The column names, not the property names, must match the table.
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
      // The list is sized to the cursor's row count, so it never grows while rows are added.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
        final int _tmpId;
        // Integer and long columns are read without an isNull check. A NULL in id, is_directory,
        // dirty, home_add, home_order, the time columns, position or ext_3 arrives as 0, and the
        // entity cannot tell it apart from a stored 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // String columns are checked for NULL first, so a missing value stays null and is never
        // turned into an empty string.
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
        // ext_3 is read as an int, while ext_1 and ext_2 are strings. A text value in this column
        // is coerced by getInt.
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
   * Returns every row except the root, mapped to BookmarkNewItemRecordUpgrade.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAllItems() {
    // There is no ORDER BY, so the row order is whatever SQLite produces and must not be relied
    // on. As in getAllFolderCount(), rows with a NULL luid are excluded along with the root.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ";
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
      // The list holds one new entity per row. The entities are filled from the current cursor
      // position and do not depend on the cursor after it is closed.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
   * Returns the distinct parent luids of directory rows, not the luids of the directories
   * themselves.
   */
  @Override
  public List<String> getAllParentId() {
    // The root row is not excluded here, so its parent_luid is included too. DISTINCT keeps at
    // most one NULL, and that NULL is added to the list as a null element.
    final String _sql = "SELECT DISTINCT `parent_luid` FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL parent_luid stays null rather than becoming an empty string. Callers must allow
        // null elements in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The caller owns the returned cursor and must close it. Unlike the list queries here, nothing
   * in this method closes the cursor, and rows are read only as the caller moves through it.
   */
  @Override
  public Cursor getBookmarkCursor() {
    // This is the same statement as getAllItems(), so both return the same set of rows.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is handed back before any row is read, so it selects the same rows as
    // getAllItems(), including the NULL-luid exclusion, but reads them lazily.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  @Override
  public List<BookmarkNewItemRecordUpgrade> getBookmarksByParentLuid(final String parentLuid) {
    // Only non-directory rows under the given parent are returned, in ascending `position`. Rows
    // with equal positions come back in no fixed order.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? AND `is_directory` = 0 ORDER BY `position` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentLuid binds SQL NULL, and `parent_luid = NULL` is never true. A null argument
    // therefore returns an empty list, not the rows whose parent_luid is NULL.
    if (parentLuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentLuid);
    }
    // Arguments are bound before the database check and the query run. Binding index 1 is the only
    // placeholder in the SQL.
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
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      // As in the other list queries, this cleanup runs on both the normal and the exception path.
      // No cursor outlives the method.
      _cursor.close();
      _statement.release();
    }
  }
}
