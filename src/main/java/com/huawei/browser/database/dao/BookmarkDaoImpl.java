package com.huawei.browser.database.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the bookmark_new_item_record table. Every write runs in its own transaction, so a
 * failure leaves the table as it was before that call. Reads return new record objects and hold no
 * cursor after they return.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements com.huawei.browser.database.dao.BookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookmarkNewItemRecord> __insertionAdapterOfBookmarkNewItemRecord;

  private final EntityDeletionOrUpdateAdapter<BookmarkNewItemRecord> __deletionAdapterOfBookmarkNewItemRecord;

  private final EntityDeletionOrUpdateAdapter<BookmarkNewItemRecord> __updateAdapterOfBookmarkNewItemRecord;

  // The shared statements below are compiled once and reused across calls. Each use must pair
  // acquire() with release() in a finally block, or later calls cannot reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateParentLuid;

  private final SharedSQLiteStatement __preparedStmtOfClearGuidAndKeepSyncData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLuid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncData;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmarkNewItemRecord = new EntityInsertionAdapter<BookmarkNewItemRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL. Where id is the integer primary key, SQLite then
        // picks the next rowid, so a record that was never saved becomes a new row instead of
        // overwriting row 0. OR REPLACE deletes any row that conflicts on a unique key and inserts
        // this one in its place, rather than failing.
        return "INSERT OR REPLACE INTO `bookmark_new_item_record` (`id`,`name`,`url`,`icon_url`,`big_icon_url`,`is_directory`,`parent_luid`,`luid`,`guid`,`next`,`order_time`,`next_cloud`,`order_time_cloud`,`create_time`,`last_modify`,`position`,`dirty`,`device_type`,`home_add`,`home_order`,`home_icon_url`,`baidu_u_key`,`baidu_uri`,`bookmark_counts`,`top_navigation_add`,`ext_1`,`ext_2`,`ext_3`,`shortcut_navigation_add`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkNewItemRecord value) {
        // Bind indexes follow the column list in createQuery() one for one, 29 in all. Adding,
        // removing or reordering a column means changing both places together, or values land in
        // the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        if (value.getBigIconUrl()== null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBigIconUrl());
        }
        stmt.bindLong(6, value.getIsDirectory());
        if (value.getParentLuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentLuid());
        }
        if (value.getLuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLuid());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGuid());
        }
        if (value.getNextLuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNextLuid());
        }
        stmt.bindLong(11, value.getOrderTime());
        if (value.getNextLuidCloud() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNextLuidCloud());
        }
        stmt.bindLong(13, value.getOrderTimeCloud());
        stmt.bindLong(14, value.getCreateTime());
        stmt.bindLong(15, value.getLastModify());
        stmt.bindLong(16, value.getPosition());
        stmt.bindLong(17, value.getDirty());
        if (value.getDeviceType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeviceType());
        }
        stmt.bindLong(19, value.getHomeAdd());
        stmt.bindLong(20, value.getHomeOrder());
        if (value.getHomeIconUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHomeIconUrl());
        }
        if (value.getBaiduUKey() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBaiduUKey());
        }
        if (value.getBaiduUri() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBaiduUri());
        }
        stmt.bindLong(24, value.getBookmarkCounts());
        stmt.bindLong(25, value.getTopNavigationAdd());
        if (value.getExt1() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getExt2());
        }
        stmt.bindLong(28, value.getExt3());
        stmt.bindLong(29, value.getShortcutNavigationAdd());
      }
    };
    this.__deletionAdapterOfBookmarkNewItemRecord = new EntityDeletionOrUpdateAdapter<BookmarkNewItemRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so every other field of the passed record is ignored. A record
        // whose id is not in the table deletes nothing.
        return "DELETE FROM `bookmark_new_item_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkNewItemRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBookmarkNewItemRecord = new EntityDeletionOrUpdateAdapter<BookmarkNewItemRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT cancels just this statement on a constraint violation and throws, leaving
        // earlier work in the same transaction in place. The 30th parameter is the WHERE id, so a
        // record with id 0 matches no saved row and updates nothing.
        return "UPDATE OR ABORT `bookmark_new_item_record` SET `id` = ?,`name` = ?,`url` = ?,`icon_url` = ?,`big_icon_url` = ?,`is_directory` = ?,`parent_luid` = ?,`luid` = ?,`guid` = ?,`next` = ?,`order_time` = ?,`next_cloud` = ?,`order_time_cloud` = ?,`create_time` = ?,`last_modify` = ?,`position` = ?,`dirty` = ?,`device_type` = ?,`home_add` = ?,`home_order` = ?,`home_icon_url` = ?,`baidu_u_key` = ?,`baidu_uri` = ?,`bookmark_counts` = ?,`top_navigation_add` = ?,`ext_1` = ?,`ext_2` = ?,`ext_3` = ?,`shortcut_navigation_add` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkNewItemRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        if (value.getBigIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBigIconUrl());
        }
        stmt.bindLong(6, value.getIsDirectory());
        if (value.getParentLuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentLuid());
        }
        if (value.getLuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLuid());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGuid());
        }
        if (value.getNextLuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNextLuid());
        }
        stmt.bindLong(11, value.getOrderTime());
        if (value.getNextLuidCloud() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNextLuidCloud());
        }
        stmt.bindLong(13, value.getOrderTimeCloud());
        stmt.bindLong(14, value.getCreateTime());
        stmt.bindLong(15, value.getLastModify());
        stmt.bindLong(16, value.getPosition());
        stmt.bindLong(17, value.getDirty());
        if (value.getDeviceType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeviceType());
        }
        stmt.bindLong(19, value.getHomeAdd());
        stmt.bindLong(20, value.getHomeOrder());
        if (value.getHomeIconUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHomeIconUrl());
        }
        if (value.getBaiduUKey() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBaiduUKey());
        }
        if (value.getBaiduUri() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBaiduUri());
        }
        stmt.bindLong(24, value.getBookmarkCounts());
        stmt.bindLong(25, value.getTopNavigationAdd());
        if (value.getExt1() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getExt2());
        }
        stmt.bindLong(28, value.getExt3());
        stmt.bindLong(29, value.getShortcutNavigationAdd());
        // The WHERE id takes the same value as the SET id, so an update never moves a row to a
        // different id.
        stmt.bindLong(30, value.getId());
      }
    };
    this.__preparedStmtOfUpdateParentLuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters are the new parent, the dirty value and then the old parent. Every child of
        // the old parent moves in one statement. A NULL old parent matches no rows, because `=
        // NULL` is never true in SQL.
        String query = "UPDATE `bookmark_new_item_record` SET `parent_luid` = ? , `dirty` = ? WHERE `parent_luid` = ? ";
        return query;
      }
    };
    this.__preparedStmtOfClearGuidAndKeepSyncData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The guid is set to '' rather than NULL, which keeps the "guid != ''" tests elsewhere
        // consistent. Rows whose guid is already NULL or '' are left alone. The row with luid
        // 'root' always keeps its guid.
        String query = "UPDATE `bookmark_new_item_record` SET `guid` = '' WHERE `guid` != '' and `guid` is not null and `luid` != 'root' ";
        return query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, including the one with luid 'root'.
        String query = "DELETE FROM `bookmark_new_item_record`";
        return query;
      }
    };
    this.__preparedStmtOfDeleteByLuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL luid deletes nothing, for the same reason: `= NULL` is never true.
        String query = "DELETE FROM `bookmark_new_item_record` where `luid` = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteSyncData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same filter as the guid-clearing statement. It deletes the rows that clearing
        // would reset and keeps the 'root' row and every row without a guid.
        String query = "DELETE FROM `bookmark_new_item_record` WHERE `guid` != '' and `guid` is not null and `luid` != 'root' ";
        return query;
      }
    };
  }

  // Returns an immutable empty list. Callers must not add to it.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public void add(final List<BookmarkNewItemRecord> collections) {
    // Room rejects this blocking call if a suspending transaction is open on the current thread.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in as one unit. If any row fails, the finally block ends the transaction
    // without marking it successful, so none of the rows are kept.
    __db.beginTransaction();
    try {
      // An empty list leaves the table unchanged and still commits.
      __insertionAdapterOfBookmarkNewItemRecord.insert(collections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearGuidAndKeepSyncData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released after
    // endTransaction, in the finally block, so it goes back for reuse even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGuidAndKeepSyncData.acquire();
    __db.beginTransaction();
    try {
      // The return value is the number of rows whose guid was reset. It is 0 when no row outside
      // 'root' had a guid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearGuidAndKeepSyncData.release(_stmt);
    }
  }

  @Override
  public int delete(final BookmarkNewItemRecord bookmark) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle() returns the number of rows deleted: 1 when a row with that id existed, 0
      // otherwise.
      _total += __deletionAdapterOfBookmarkNewItemRecord.handle(bookmark);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteSyncData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncData.acquire();
    __db.beginTransaction();
    try {
      // The return value counts deleted rows. It is 0 when there is no synced data, so callers can
      // tell that nothing changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncData.release(_stmt);
    }
  }

  @Override
  public List<BookmarkNewItemRecord> findCloudAddItems(final String parentLuidValue) {
    // "guid != ''" also drops rows with a NULL guid, since the comparison is not true for NULL. A
    // null parentLuidValue binds NULL, which matches nothing, so the result is an empty list, not
    // null.
    final String _sql = "SELECT * FROM `bookmark_new_item_record` WHERE `parent_luid` = ? AND `guid` != '' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentLuidValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentLuidValue);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed and the query released in the finally block below. Skipping either
    // leaks the cursor or keeps the pooled query from being reused.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of SELECT * does not matter. If a column is
      // missing from the table, this throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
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
      // Sizing the list from getCount() avoids regrowing it. An empty result gives an empty list.
      final List<BookmarkNewItemRecord> _result = new ArrayList<BookmarkNewItemRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecord _item;
        _item = new BookmarkNewItemRecord();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Nullable text columns go through isNull() so a NULL stays null on the record. Numeric
        // columns are read directly without this check.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfName);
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
      _cursor.close();
      _statement.release();
    }
  }

}
