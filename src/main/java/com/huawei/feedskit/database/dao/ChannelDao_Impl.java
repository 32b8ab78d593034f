/*
 * Reads and writes rows of the channel_record table through Room, implementing ChannelDao with SQL
 * whose argument positions are bound by hand. The constructor builds one insert adapter, one
 * update adapter and four reusable write statements against the single RoomDatabase it receives.
 * Each write method binds its arguments, runs one of these inside a transaction and then releases
 * it. Each read method takes a pooled RoomSQLiteQuery, binds arguments and opens a cursor. It maps
 * rows to ChannelRecord by looking up the 28 columns by name, then closes the cursor and releases
 * the query in a finally block. Every method asserts it is not inside a suspending Room
 * transaction before it touches the database.
 */
package com.huawei.feedskit.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.client.feeds.db.dao.ChannelDao;
import com.huawei.feedskit.database.entities.ChannelRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state of its own. All fields are set once in the constructor, and each method
 * works only through them and its own local cursor or statement. The methods therefore have no
 * required call order and can be called repeatedly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  // The one database that every query, transaction and adapter in this class goes through. The
  // adapters and shared statements below are created against this same instance, so they use its
  // connection and its transaction state.
  private final RoomDatabase __db;

  // Writes a complete ChannelRecord with INSERT OR REPLACE. It is used by both addRecord
  // overloads: the single-record one and the list one.
  private final EntityInsertionAdapter<ChannelRecord> __insertionAdapterOfChannelRecord;

  // Rewrites every column of the row whose id equals the record's id. It is used by both
  // updateRecord overloads.
  private final EntityDeletionOrUpdateAdapter<ChannelRecord> __updateAdapterOfChannelRecord;

  // Reusable compiled DELETE filtered by channel_id. Only deleteByChannelId acquires it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChannelId;

  // Reusable unfiltered DELETE. Only deleteAll acquires it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable UPDATE of the cpid column alone. Only updateCpid acquires it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCpid;

  // Reusable UPDATE of the title and powerby columns. Only updateCpCopyRight acquires it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCpCopyRight;

  // Only creates the statement holders. None of the SQL is compiled here, because each holder
  // produces its text from createQuery when it is first acquired, not when it is constructed.
  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelRecord = new EntityInsertionAdapter<ChannelRecord>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholder list must keep the same order as the bind indices
        // below: position 1 is id, 2 is channel_id, and so on up to 28, lock_type. nullif(?, 0)
        // turns an id of 0 into NULL, so a record whose id was never set is inserted without an
        // explicit key value. OR REPLACE makes a uniqueness conflict delete the existing row and
        // insert this one, instead of failing the statement.
        return "INSERT OR REPLACE INTO `channel_record` (`id`,`channel_id`,`channel_name`,`serial_number`,`old_serial_number`,`selected`,`locked`,`refresh_times`,`last_refresh_time`,`leave_time`,`state`,`new_added`,`cpid`,`business`,`first_show`,`category_code`,`category_name`,`city_id`,`city_name`,`city_type`,`title`,`powerby`,`pull_times`,`load_times`,`try_times`,`channel_language`,`page_number`,`lock_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelRecord value) {
        // The raw id goes to position 1; the nullif in the SQL decides whether 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelName());
        }
        stmt.bindLong(4, value.getSerialNumber());
        stmt.bindLong(5, value.getOldSerialNumber());
        stmt.bindLong(6, value.getSelected());
        final int _tmp;
        // Booleans are stored as integers: true is written as 1 and false as 0. The read methods
        // turn any nonzero value back into true.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getRefreshTimes());
        // last_refresh_time and leave_time are bound as longs and read back with getLong, so their
        // full 64-bit values survive a round trip.
        stmt.bindLong(9, value.getLastRefreshTime());
        stmt.bindLong(10, value.getLeaveTime());
        stmt.bindLong(11, value.getState());
        final int _tmp_1;
        // new_added uses the same 1 and 0 encoding as locked.
        _tmp_1 = value.isNewAdded() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // The record's cpId getter feeds the cpid column. On the read side this value is restored
        // through setCpId, not through the constructor.
        if (value.getCpId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCpId());
        }
        if (value.getBusiness() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusiness());
        }
        if (value.getFirstShow() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirstShow());
        }
        if (value.getCategoryCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategoryCode());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCategoryName());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCityId());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCityName());
        }
        // city_type is bound as a long here and read back with getInt, and findCityTypeByChannelId
        // returns it as an int.
        stmt.bindLong(20, value.getCityType());
        // The record's cpTitle and cpPowerBy go to columns named title and powerby. The read side
        // and updateCpCopyRight use those same column names.
        if (value.getCpTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCpTitle());
        }
        if (value.getCpPowerBy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCpPowerBy());
        }
        // These three counters go to columns whose names differ from their getters: pull_times for
        // pull-down refreshes, load_times for load-more and try_times for try-to-refresh, in that
        // order.
        stmt.bindLong(23, value.getPullDownToRefreshTimes());
        stmt.bindLong(24, value.getLoadMoreTimes());
        stmt.bindLong(25, value.getTryToRefreshTimes());
        if (value.getChannelLanguage() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getChannelLanguage());
        }
        // page_number sits at 27 and lock_type at 28. Adding a column means extending the SQL
        // lists, this method, the update adapter and every read mapping together.
        stmt.bindLong(27, value.getPageNumber());
        if (value.getLockType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLockType());
        }
      }
    };
    this.__updateAdapterOfChannelRecord = new EntityDeletionOrUpdateAdapter<ChannelRecord>(__db) {
      @Override
      public String createQuery() {
        // Sets all 28 columns, including id itself, on the row selected by the 29th placeholder.
        // OR ABORT makes a constraint violation undo this statement and throw. Inside
        // updateRecord, that exception skips setTransactionSuccessful, so the whole transaction is
        // rolled back.
        return "UPDATE OR ABORT `channel_record` SET `id` = ?,`channel_id` = ?,`channel_name` = ?,`serial_number` = ?,`old_serial_number` = ?,`selected` = ?,`locked` = ?,`refresh_times` = ?,`last_refresh_time` = ?,`leave_time` = ?,`state` = ?,`new_added` = ?,`cpid` = ?,`business` = ?,`first_show` = ?,`category_code` = ?,`category_name` = ?,`city_id` = ?,`city_name` = ?,`city_type` = ?,`title` = ?,`powerby` = ?,`pull_times` = ?,`load_times` = ?,`try_times` = ?,`channel_language` = ?,`page_number` = ?,`lock_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelRecord value) {
        // Positions 1 to 28 mirror the insert adapter's binding exactly; only the trailing WHERE
        // key is added. Any change to the column order has to be made in both adapters, or values
        // land in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelName());
        }
        stmt.bindLong(4, value.getSerialNumber());
        stmt.bindLong(5, value.getOldSerialNumber());
        stmt.bindLong(6, value.getSelected());
        final int _tmp;
        // The same boolean encoding as on insert, so an update never changes how locked is
        // represented.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getRefreshTimes());
        stmt.bindLong(9, value.getLastRefreshTime());
        stmt.bindLong(10, value.getLeaveTime());
        stmt.bindLong(11, value.getState());
        final int _tmp_1;
        // new_added is encoded the same way as on insert.
        _tmp_1 = value.isNewAdded() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getCpId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCpId());
        }
        if (value.getBusiness() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusiness());
        }
        if (value.getFirstShow() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirstShow());
        }
        if (value.getCategoryCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategoryCode());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCategoryName());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCityId());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCityName());
        }
        stmt.bindLong(20, value.getCityType());
        if (value.getCpTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCpTitle());
        }
        if (value.getCpPowerBy() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCpPowerBy());
        }
        // The counters go to pull_times, load_times and try_times, matching the insert adapter's
        // positions 23 to 25.
        stmt.bindLong(23, value.getPullDownToRefreshTimes());
        stmt.bindLong(24, value.getLoadMoreTimes());
        stmt.bindLong(25, value.getTryToRefreshTimes());
        if (value.getChannelLanguage() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getChannelLanguage());
        }
        stmt.bindLong(27, value.getPageNumber());
        if (value.getLockType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLockType());
        }
        // The WHERE key is the record's current id, so id = ? simply writes the same value back.
        // If no row has this id, the UPDATE matches nothing, changes nothing and raises no error.
        stmt.bindLong(29, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByChannelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL channel id never matches here, because channel_id = NULL is never true in SQL.
        final String _query = "DELETE FROM `channel_record` WHERE `channel_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running this empties the whole table.
        final String _query = "DELETE FROM `channel_record`";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCpid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only cpid. The first placeholder is the new value and the second is the channel
        // id, which is the reverse of updateCpid's parameter order.
        final String _query = "UPDATE `channel_record` SET `cpid` = ? WHERE `channel_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCpCopyRight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes title and powerby, which ChannelRecord exposes as cpTitle and cpPowerBy. The
        // placeholders are title, powerby, then channel id.
        final String _query = "UPDATE `channel_record` SET `title` = ?, `powerby` = ? WHERE `channel_id` = ?";
        return _query;
      }
    };
  }

  @Override
  public void addRecord(final ChannelRecord record) {
    // Throws if a coroutine-based Room transaction is active, because this blocking call would not
    // run on that transaction's connection.
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the record with the bind method above and executes the insert once.
      __insertionAdapterOfChannelRecord.insert(record);
      // Reached only when the insert did not throw. Without this mark, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always ended, committed or rolled
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public long countAll() {
    final String _sql = "SELECT COUNT(*) FROM `channel_record`";
    // Takes a pooled query object sized for zero bind arguments. It is returned to the pool in the
    // finally block once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null passes no cancellation
    // signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) yields one row even on an empty table, where the value is 0. The fallback only
      // applies if the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // On every path, including a failed read, the cursor is closed and the query object is
      // returned to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByBusiness(final String business) {
    final String _sql = "SELECT COUNT(*) FROM `channel_record` WHERE `business` = ?";
    // One bind argument, filled at position 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (business == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, business);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  // Counts rows whose selected column equals the given int. For example, countBySelected(1) counts
  // the rows stored with selected = 1. The int is bound as a long and the count comes back as a
  // long.
  @Override
  public long countBySelected(final int selected) {
    final String _sql = "SELECT COUNT(*) FROM `channel_record` WHERE `selected` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selected);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled DELETE when it is free, or a new one when another
    // call is using it. The statement must be handed back with release, which the finally block
    // does after the transaction has ended.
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
  public void deleteByChannelId(final String channelId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannelId.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts; only the execution runs inside it.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChannelId.release(_stmt);
    }
  }

  @Override
  public List<ChannelRecord> findAll() {
    final String _sql = "SELECT * FROM `channel_record`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per call and reused for every row.
      // getColumnIndexOrThrow throws if the table lacks any of these 28 columns, so a schema
      // mismatch fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
      final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
      final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
      // The record's cpTitle and cpPowerBy come from the title and powerby columns.
      final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
      // The three counters come from pull_times, load_times and try_times, in the same order as
      // they were bound on write.
      final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
      final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
      final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
      final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
      // The list's capacity is preset to the cursor's row count, so adding rows never has to grow
      // it.
      final List<ChannelRecord> _result = new ArrayList<ChannelRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last one.
      while(_cursor.moveToNext()) {
        final ChannelRecord _item;
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        final int _tmpOldSerialNumber;
        _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
        final int _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        // Any nonzero stored value reads as true; for example, 2 becomes true and only 0 is false.
        _tmpLocked = _tmp != 0;
        final int _tmpRefreshTimes;
        _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
        final long _tmpLastRefreshTime;
        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
        final boolean _tmpNewAdded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
        _tmpNewAdded = _tmp_1 != 0;
        final String _tmpBusiness;
        _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
        final String _tmpFirstShow;
        _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
        final String _tmpCategoryCode;
        _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
        final String _tmpCpTitle;
        _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
        final String _tmpCpPowerBy;
        _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
        final int _tmpPullDownToRefreshTimes;
        _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
        final int _tmpLoadMoreTimes;
        _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
        final int _tmpTryToRefreshTimes;
        _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        final String _tmpLockType;
        _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
        // The constructor takes 23 of the 28 columns, in this exact argument order. id,
        // leave_time, state, cpid and channel_language are not among its arguments and are filled
        // by the setters that follow.
        _item = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
        final int _tmpId;
        // id is read as an int, although it is written as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpLeaveTime;
        _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
        _item.setLeaveTime(_tmpLeaveTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        _item.setCpId(_tmpCpId);
        final String _tmpChannelLanguage;
        _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
        _item.setChannelLanguage(_tmpChannelLanguage);
        // Each row gets its own new ChannelRecord, so the list holds no shared instances.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelRecord findByChannelId(final String channelId) {
    final String _sql = "SELECT * FROM `channel_record` WHERE `channel_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 28 name lookups as in findAll; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
      final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
      final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
      final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
      final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
      final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
      final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
      final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
      final ChannelRecord _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        final int _tmpOldSerialNumber;
        _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
        final int _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        final int _tmpRefreshTimes;
        _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
        final long _tmpLastRefreshTime;
        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
        final boolean _tmpNewAdded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
        _tmpNewAdded = _tmp_1 != 0;
        final String _tmpBusiness;
        _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
        final String _tmpFirstShow;
        _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
        final String _tmpCategoryCode;
        _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
        final String _tmpCpTitle;
        _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
        final String _tmpCpPowerBy;
        _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
        final int _tmpPullDownToRefreshTimes;
        _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
        final int _tmpLoadMoreTimes;
        _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
        final int _tmpTryToRefreshTimes;
        _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        final String _tmpLockType;
        _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
        // The same split as in the list queries: 23 values go through the constructor and the
        // remaining five through setters below.
        _result = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpLeaveTime;
        _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
        _result.setLeaveTime(_tmpLeaveTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        _result.setCpId(_tmpCpId);
        final String _tmpChannelLanguage;
        _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
        _result.setChannelLanguage(_tmpChannelLanguage);
      } else {
        // An empty cursor gives null rather than a default record, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelRecord findByChannelIdAndSelected(final String channelId, final int selected) {
    final String _sql = "SELECT * FROM `channel_record` WHERE `channel_id` = ? AND `selected` = ?";
    // Two bind arguments: the channel id at position 1 and selected at position 2, following the
    // order of the ? marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, selected);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the SELECT * column order has no effect on the mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
      final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
      final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
      final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
      final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
      final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
      final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
      final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
      final ChannelRecord _result;
      // Only the first matching row is read. Several rows with the same id and selected value give
      // no fixed choice among them.
      if(_cursor.moveToFirst()) {
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        final int _tmpOldSerialNumber;
        _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
        final int _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        final int _tmpRefreshTimes;
        _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
        final long _tmpLastRefreshTime;
        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
        final boolean _tmpNewAdded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
        _tmpNewAdded = _tmp_1 != 0;
        final String _tmpBusiness;
        _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
        final String _tmpFirstShow;
        _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
        final String _tmpCategoryCode;
        _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
        final String _tmpCpTitle;
        _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
        final String _tmpCpPowerBy;
        _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
        final int _tmpPullDownToRefreshTimes;
        _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
        final int _tmpLoadMoreTimes;
        _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
        final int _tmpTryToRefreshTimes;
        _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        final String _tmpLockType;
        _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
        // The constructor takes 23 column values; id, leave_time, state, cpid and channel_language
        // are set afterwards.
        _result = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpLeaveTime;
        _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
        _result.setLeaveTime(_tmpLeaveTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        _result.setCpId(_tmpCpId);
        final String _tmpChannelLanguage;
        _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
        _result.setChannelLanguage(_tmpChannelLanguage);
      } else {
        // No matching row, or a null channel id, gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelRecord> findByLockTag(final String lockTag) {
    final String _sql = "SELECT * FROM `channel_record` WHERE `locked` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lockTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lockTag);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups resolve once per call and throw if any of the 28 columns is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
      final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
      final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
      final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
      final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
      final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
      final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
      final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
      // Capacity is preset to the number of rows the cursor reports.
      final List<ChannelRecord> _result = new ArrayList<ChannelRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelRecord _item;
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        final int _tmpOldSerialNumber;
        _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
        final int _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        // The locked value read back is true for any nonzero integer.
        _tmpLocked = _tmp != 0;
        final int _tmpRefreshTimes;
        _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
        final long _tmpLastRefreshTime;
        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
        final boolean _tmpNewAdded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
        _tmpNewAdded = _tmp_1 != 0;
        final String _tmpBusiness;
        _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
        final String _tmpFirstShow;
        _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
        final String _tmpCategoryCode;
        _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
        final String _tmpCpTitle;
        _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
        final String _tmpCpPowerBy;
        _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
        final int _tmpPullDownToRefreshTimes;
        _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
        final int _tmpLoadMoreTimes;
        _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
        final int _tmpTryToRefreshTimes;
        _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        final String _tmpLockType;
        _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
        // Unlike findByChannelId, this builds one record per matching row, with no limit.
        _item = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpLeaveTime;
        _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
        _item.setLeaveTime(_tmpLeaveTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        _item.setCpId(_tmpCpId);
        final String _tmpChannelLanguage;
        _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
        _item.setChannelLanguage(_tmpChannelLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelRecord> findBySelected(final int selected) {
    // Rows are sorted by serial_number ascending. For example, stored serial numbers 3, 1, 2 come
    // back as 1, 2, 3. Rows with equal serial numbers have no fixed relative order.
    final String _sql = "SELECT * FROM `channel_record` WHERE `selected` = ? ORDER BY `serial_number`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selected);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indices come from the cursor, not from fixed positions, so ORDER BY does not
      // affect them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
      final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
      final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
      final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
      final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
      final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
      final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
      final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
      // Capacity is preset to the row count, and rows are added in the order the sorted cursor
      // yields them.
      final List<ChannelRecord> _result = new ArrayList<ChannelRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelRecord _item;
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        final int _tmpOldSerialNumber;
        _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
        final int _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        final int _tmpRefreshTimes;
        _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
        final long _tmpLastRefreshTime;
        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
        final boolean _tmpNewAdded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
        _tmpNewAdded = _tmp_1 != 0;
        final String _tmpBusiness;
        _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
        final String _tmpFirstShow;
        _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
        final String _tmpCategoryCode;
        _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
        final String _tmpCpTitle;
        _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
        final String _tmpCpPowerBy;
        _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
        final int _tmpPullDownToRefreshTimes;
        _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
        final int _tmpLoadMoreTimes;
        _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
        final int _tmpTryToRefreshTimes;
        _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        final String _tmpLockType;
        _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
        // The list keeps the cursor's order, so callers receive the records already sorted by
        // serial number.
        _item = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpLeaveTime;
        _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
        _item.setLeaveTime(_tmpLeaveTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        _item.setCpId(_tmpCpId);
        final String _tmpChannelLanguage;
        _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
        _item.setChannelLanguage(_tmpChannelLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCpCopyRight(final String channelId, final String cpTitle,
      final String cpPowerBy) {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is held from here until the release in finally, so it cannot be rebound
    // by another call in between.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCpCopyRight.acquire();
    int _argIndex = 1;
    if (cpTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cpTitle);
    }
    _argIndex = 2;
    if (cpPowerBy == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cpPowerBy);
    }
    _argIndex = 3;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    // All three arguments are bound before the transaction starts; only the execution runs inside
    // it.
    __db.beginTransaction();
    try {
      // The number of changed rows is not used, so updating a channel id with no rows passes
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCpCopyRight.release(_stmt);
    }
  }

  @Override
  public void updateCpid(final String channelId, final String cpid) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCpid.acquire();
    int _argIndex = 1;
    if (cpid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cpid);
    }
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.beginTransaction();
    try {
      // The statement runs once and may change several rows when the channel id is repeated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCpid.release(_stmt);
    }
  }

  @Override
  public void updateRecord(final ChannelRecord record) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds positions 1 to 29 through the update adapter's bind method and executes the
      // UPDATE once.
      __updateAdapterOfChannelRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addRecord(final List<ChannelRecord> list) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert reuses one compiled statement and rebinds it for each element, in list order. When
      // two elements conflict, the later one replaces the earlier.
      __insertionAdapterOfChannelRecord.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(final List<ChannelRecord> list) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element with the same compiled statement, and its
      // summed row count is not used.
      __updateAdapterOfChannelRecord.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int findCityTypeByChannelId(final String channelId) {
    final String _sql = "SELECT city_type FROM `channel_record` WHERE `channel_id` = ?";
    // One bind argument, filled from channelId at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query released in finally, even when getInt throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelRecord> getLocalChannels(final String business) {
    final String _sql = "SELECT * FROM `channel_record` WHERE `business` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null business binds NULL, and business = NULL is never true, so the result is an empty
    // list.
    if (business == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, business);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if the table lacks any of the 28 columns, before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
      final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
      final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
      final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
      final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
      final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
      final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
      final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
      final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
      final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
      // Capacity matches the number of matching rows the cursor reports.
      final List<ChannelRecord> _result = new ArrayList<ChannelRecord>(_cursor.getCount());
      // Visits each matching row once, starting from before the first.
      while(_cursor.moveToNext()) {
        final ChannelRecord _item;
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        final int _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
        final int _tmpOldSerialNumber;
        _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
        final int _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        // Any nonzero value in locked becomes true.
        _tmpLocked = _tmp != 0;
        final int _tmpRefreshTimes;
        _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
        final long _tmpLastRefreshTime;
        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
        final boolean _tmpNewAdded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
        _tmpNewAdded = _tmp_1 != 0;
        final String _tmpBusiness;
        _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
        final String _tmpFirstShow;
        _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
        final String _tmpCategoryCode;
        _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
        final String _tmpCpTitle;
        _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
        final String _tmpCpPowerBy;
        _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
        final int _tmpPullDownToRefreshTimes;
        _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
        final int _tmpLoadMoreTimes;
        _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
        final int _tmpTryToRefreshTimes;
        _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        final String _tmpLockType;
        _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
        // The 23 constructor arguments follow the same order as in every other read method here.
        // Changing ChannelRecord's constructor means updating all six full-row read mappings.
        _item = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // id comes from setId because the constructor has no id parameter.
        _item.setId(_tmpId);
        final long _tmpLeaveTime;
        _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
        _item.setLeaveTime(_tmpLeaveTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        _item.setCpId(_tmpCpId);
        final String _tmpChannelLanguage;
        _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
        _item.setChannelLanguage(_tmpChannelLanguage);
        // Added in cursor order; the list is returned even when empty.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
