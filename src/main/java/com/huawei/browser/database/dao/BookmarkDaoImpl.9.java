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
 * Bookmark lookups that read rows from the bookmark table and map each row
 * onto a BookmarkNewItemRecord, plus a count of items added to the home page.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
  /**
   * All four queries run against this database: each first checks the transaction state on it,
   * then queries it.
   */
  private final RoomDatabase __db;

  /**
   * Returns the first child of parentLuid by position, whether it is a folder or a plain bookmark,
   * or null when the parent has no children.
   */
  @Override
  public BookmarkNewItemRecord getFirstItemByParentLuid(String parentLuid) {
    // Rows are sorted by position, lowest first, and cut to one, so this returns the child with
    // the smallest position. When two children have equal positions, which one is returned is not
    // defined.
    final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT 1";
    // The second argument must equal the number of ? placeholders in the SQL. Bind indexes start
    // at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentLuid is bound as SQL NULL, and `parent_luid = NULL` is never true in SQL. So a
    // null argument matches no row and the method returns null; it does not return the items whose
    // parent is NULL.
    if (parentLuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentLuid);
    }
    // Room throws here if the calling thread is inside a suspending transaction. This keeps the
    // blocking query below off that path.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, not by their place in SELECT *, so the table's
      // column order does not matter. A renamed or dropped column makes this throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The title field comes from the "name" column. The folder query filters on `name` for the
      // same field.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
      final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      // The next-luid field is stored in the column named "next".
      final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
      final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
      // The cloud next-luid is stored in "next_cloud", beside "order_time_cloud". These are
      // separate from the local "next" and "order_time" values.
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
      // On an empty result moveToFirst returns false, so "no match" comes back as null rather than
      // as a blank record.
      if(_cursor.moveToFirst()) {
        _result = new BookmarkNewItemRecord();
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
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _result.setBigIconUrl(_tmpBigIconUrl);
        // Numeric columns are read without an isNull check, unlike the text columns around them.
        // Only the text fields can come back as null.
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
        // home_add is read as an int here, while getHomeNavigationCount compares the same column
        // with the literal '1'.
        _result.setHomeAdd(_cursor.getInt(_cursorIndexOfHomeAdd));
        _result.setHomeOrder(_cursor.getLong(_cursorIndexOfHomeOrder));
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
        _result.setBookmarkCounts(_cursor.getLong(_cursorIndexOfBookmarkCounts));
        _result.setTopNavigationAdd(_cursor.getInt(_cursorIndexOfTopNavigationAdd));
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
        // ext_3 is read as an int, while ext_1 and ext_2 are read as strings.
        _result.setExt3(_cursor.getInt(_cursorIndexOfExt3));
        _result.setShortcutNavigationAdd(_cursor.getInt(_cursorIndexOfShortcutNavigationAdd));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including when a column
      // lookup throws. Releasing returns the statement to Room's shared pool, so it must not be
      // used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one folder (is_directory = 1) named title directly under parentLuid, or null. Plain
   * bookmarks with the same name are never returned.
   */
  @Override
  public BookmarkNewItemRecord getFolderByParentLuidAndTitle(String parentLuid, String title) {
    // There is no ORDER BY here. If several folders under one parent share a name, SQLite decides
    // which one LIMIT 1 returns, so callers cannot count on the lowest position or the oldest row.
    final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? AND `name` = ? AND `is_directory` = 1 LIMIT 1";
    // Two placeholders, bound in SQL order: index 1 is parentLuid and index 2 is title.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null parentLuid is bound as NULL and never matches, because `= NULL` is not true for any
    // row. The method then returns null.
    if (parentLuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentLuid);
    }
    _argIndex = 2;
    // A null title never matches either, so a folder whose name is NULL cannot be found through
    // this method.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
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
      if(_cursor.moveToFirst()) {
        _result = new BookmarkNewItemRecord();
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
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _result.setBigIconUrl(_tmpBigIconUrl);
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
        _result.setBookmarkCounts(_cursor.getLong(_cursorIndexOfBookmarkCounts));
        _result.setTopNavigationAdd(_cursor.getInt(_cursorIndexOfTopNavigationAdd));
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
        _result.setExt3(_cursor.getInt(_cursorIndexOfExt3));
        _result.setShortcutNavigationAdd(_cursor.getInt(_cursorIndexOfShortcutNavigationAdd));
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
   * Returns the direct child folders of parentLuid, lowest position first. Plain bookmarks are
   * left out, and so are folders nested more than one level down.
   */
  @Override
  public List<BookmarkNewItemRecord> getFoldersByParentLuid(String parentLuid) {
    final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? AND `is_directory` = 1 ORDER BY `position` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentLuid matches no row, because `= NULL` is never true. The result is an empty
    // list, not the folders whose parent is NULL.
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
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once, in
      // the position order set by the query.
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecord _item;
        _item = new BookmarkNewItemRecord();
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
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _item.setBigIconUrl(_tmpBigIconUrl);
        _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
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
        _item.setOrderTime(_cursor.getLong(_cursorIndexOfOrderTime));
        final String _tmpNextLuidCloud;
        if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
          _tmpNextLuidCloud = null;
        } else {
          _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
        }
        _item.setNextLuidCloud(_tmpNextLuidCloud);
        _item.setOrderTimeCloud(_cursor.getLong(_cursorIndexOfOrderTimeCloud));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setLastModify(_cursor.getLong(_cursorIndexOfLastModify));
        _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
        _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        _item.setHomeAdd(_cursor.getInt(_cursorIndexOfHomeAdd));
        _item.setHomeOrder(_cursor.getLong(_cursorIndexOfHomeOrder));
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
        _item.setBookmarkCounts(_cursor.getLong(_cursorIndexOfBookmarkCounts));
        _item.setTopNavigationAdd(_cursor.getInt(_cursorIndexOfTopNavigationAdd));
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
        _item.setExt3(_cursor.getInt(_cursorIndexOfExt3));
        _item.setShortcutNavigationAdd(_cursor.getInt(_cursorIndexOfShortcutNavigationAdd));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the items marked for the home page across the whole table, regardless of parent. It
   * returns 0 when none are marked.
   */
  @Override
  public int getHomeNavigationCount() {
    // count(*) always returns exactly one row, even when nothing matches. The value is the number
    // of rows whose home_add equals '1'; for example, three such rows give 3.
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record` WHERE `home_add` = '1' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // This branch only guards against an empty cursor; with count(*) the result is normally read
      // from the single row.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in this query, the count.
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
}
