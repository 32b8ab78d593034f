/*
 * Stores, changes and reads ad monitor records in the admonitor_record table through the Room
 * database passed to the constructor. The constructor builds the insert, delete and update
 * adapters and four shared statements once, and every later call reuses them. Each write method
 * runs inside a transaction on that shared database. Each read method binds its arguments into a
 * pooled query, copies every cursor row into a new record, and releases the cursor and query in a
 * finally block. Single-record and list versions of insert, update and delete share the same
 * adapters, so a column change must be made in both full bind methods and in all seven row-mapping
 * loops.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.AdMonitorRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the DAO contract over one RoomDatabase. Every field is final and set once in the
 * constructor, so the only state shared between calls is the database and its reusable statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdMonitorDaoImpl implements AdMonitorDao {
  // The one database instance that every adapter, shared statement and query below is bound to,
  // and on which each method opens and ends its transactions.
  private final RoomDatabase __db;

  // Writes whole records with INSERT OR REPLACE; used by both the single and the list form of
  // insertRecord.
  private final EntityInsertionAdapter<AdMonitorRecord> __insertionAdapterOfAdMonitorRecord;

  // Deletes rows by id alone; the other fields of the record passed in play no part in the match.
  private final EntityDeletionOrUpdateAdapter<AdMonitorRecord> __deletionAdapterOfAdMonitorRecord;

  // Rewrites every column of the row whose id matches the record; used by both forms of
  // updateRecord.
  private final EntityDeletionOrUpdateAdapter<AdMonitorRecord> __updateAdapterOfAdMonitorRecord;

  // A SharedSQLiteStatement compiles its SQL once and hands the same statement to each caller that
  // acquires it, so every acquire in this class is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfClearExpiredData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReportFlag;

  // Only builds the adapters and statement holders here; none of the SQL runs until a DAO method
  // is called.
  public AdMonitorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdMonitorRecord = new EntityInsertionAdapter<AdMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the key for a new record. Any other
        // id, for example 5, is written as given and, under OR REPLACE, takes the place of an
        // existing row that conflicts with it.
        return "INSERT OR REPLACE INTO `admonitor_record` (`id`,`monitor_url`,`type`,`org_date`,`last_date`,`monitor_data`,`monitor_uuid`,`report_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdMonitorRecord value) {
        // Positions 1 to 8 follow the column order in the INSERT text; reordering either one
        // without the other would put values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable string fields are bound with bindNull, because the Android statement's
        // bindString rejects a null value.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // The two date fields and the report flag are primitive numbers here, so these columns are
        // never written as NULL.
        stmt.bindLong(4, value.getOrgDate());
        stmt.bindLong(5, value.getLastDate());
        if (value.getMonitorData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonitorData());
        }
        if (value.getMonitorUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMonitorUuid());
        }
        stmt.bindLong(8, value.getReportFlag());
      }
    };
    this.__deletionAdapterOfAdMonitorRecord = new EntityDeletionOrUpdateAdapter<AdMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // If no row has this id, the delete changes nothing and throws nothing.
        return "DELETE FROM `admonitor_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdMonitorRecord value) {
        // Only the id is bound, so a record whose other fields are stale still deletes the right
        // row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAdMonitorRecord = new EntityDeletionOrUpdateAdapter<AdMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once in SET and once in WHERE. OR ABORT makes a constraint
        // violation stop this statement and throw, instead of replacing or skipping rows.
        return "UPDATE OR ABORT `admonitor_record` SET `id` = ?,`monitor_url` = ?,`type` = ?,`org_date` = ?,`last_date` = ?,`monitor_data` = ?,`monitor_uuid` = ?,`report_flag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdMonitorRecord value) {
        // Parameters 1 to 8 mirror the insert binding; a change to the column list must be made in
        // both places.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getOrgDate());
        stmt.bindLong(5, value.getLastDate());
        if (value.getMonitorData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonitorData());
        }
        if (value.getMonitorUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMonitorUuid());
        }
        stmt.bindLong(8, value.getReportFlag());
        // Parameter 9 is the WHERE key. It comes from the same getId as parameter 1, so the row
        // keeps its id: a record with id 7 rewrites only row 7, and if no row 7 exists nothing
        // changes.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClearExpiredData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose org_date is below the bound argument. findExpiredRecords selects
        // with the same predicate, so it can show which rows this statement would delete.
        final String _query = "DELETE FROM `admonitor_record` WHERE `org_date` < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row sharing the given monitor_uuid; several rows may match, since the uuid
        // is not the key here.
        final String _query = "DELETE FROM `admonitor_record` WHERE `monitor_uuid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM `admonitor_record`";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReportFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new flag and parameter 2 is the uuid;
        // updateReportFlagForSameUuidRecord binds them in that order.
        final String _query = "UPDATE `admonitor_record` SET `report_flag` = ? WHERE `monitor_uuid` = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a string or number, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertRecord(final AdMonitorRecord record) {
    // Fails fast if the calling thread is inside a suspending transaction, before any blocking
    // work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdMonitorRecord.insert(record);
      // Marks the transaction to be committed. If insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always closed and the database is not left
      // locked.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final AdMonitorRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but that count is dropped, so callers cannot
      // tell whether a row matched.
      __deletionAdapterOfAdMonitorRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(final AdMonitorRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A record whose id has no row produces no change and no error.
      __updateAdapterOfAdMonitorRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearExpiredData(final String clearTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. Binding only sets
    // parameters and needs no transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpiredData.acquire();
    // A null argument binds NULL, and a comparison with NULL is never true in SQL, so nothing is
    // deleted.
    if (clearTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, clearTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and inside finally, so it returns to the
      // holder even when the delete throws.
      __preparedStmtOfClearExpiredData.release(_stmt);
    }
  }

  @Override
  public void deleteRecordByMonitorUuid(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
    // A null uuid binds NULL; monitor_uuid = NULL matches no row in SQL, so even rows whose uuid
    // is NULL are left in place.
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes no arguments, so the acquired statement runs as compiled without any binding.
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
  public void updateReportFlagForSameUuidRecord(final String uuid, final int reportFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportFlag.acquire();
    // The flag goes in slot 1 and the uuid in slot 2, matching the placeholder order in the UPDATE
    // text.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, reportFlag);
    _argIndex = 2;
    // A null uuid updates no row, because an equality test against NULL is never true.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReportFlag.release(_stmt);
    }
  }

  @Override
  public int countAllRecord() {
    final String _sql = "SELECT COUNT(*) FROM `admonitor_record`";
    // The second argument is the number of placeholders, zero here. The pooled query object must
    // be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor and null passes no cancellation signal, so the
    // query runs directly on the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, but if the cursor is empty the method still returns 0
      // rather than reading a missing row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool, and both happen even
      // if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findByLastDate(final String lastDate) {
    // Returns records whose last_date is below the argument; a null argument returns an empty
    // list.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `last_date` < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lastDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query by name, so SELECT * keeps working if the
      // table's column order changes. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // Sizes the list to the row count so it does not grow while filling.
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext both starts and ends the loop;
      // with no rows the loop body never runs.
      while(_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        // The id is read as an int, so ids beyond the int range would not survive this read.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // Each nullable text column is tested with isNull and copied as null, so a NULL in the
        // table comes back as null and never as an empty string.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        // Date columns are read as longs; a NULL stored there would read back as 0.
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        if (_cursor.isNull(_cursorIndexOfMonitorData)) {
          _item.setMonitorData(null);
        } else {
          _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        }
        if (_cursor.isNull(_cursorIndexOfMonitorUuid)) {
          _item.setMonitorUuid(null);
        } else {
          _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        }
        // The report flag is read as an int, the same type updateReportFlagForSameUuidRecord
        // binds.
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      // Returns an empty list, never null, when no row matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findByUrl(final String url) {
    // Matches on exact equality of monitor_url; a null url returns an empty list.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `monitor_url` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        if (_cursor.isNull(_cursorIndexOfMonitorData)) {
          _item.setMonitorData(null);
        } else {
          _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        }
        if (_cursor.isNull(_cursorIndexOfMonitorUuid)) {
          _item.setMonitorUuid(null);
        } else {
          _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        }
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findByMonitorUuid(final String monitorUuid) {
    // Returns every row with this uuid, which may be more than one;
    // updateReportFlagForSameUuidRecord and deleteRecordByMonitorUuid act on the same set of rows.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `monitor_uuid` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (monitorUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monitorUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        if (_cursor.isNull(_cursorIndexOfMonitorData)) {
          _item.setMonitorData(null);
        } else {
          _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        }
        if (_cursor.isNull(_cursorIndexOfMonitorUuid)) {
          _item.setMonitorUuid(null);
        } else {
          _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        }
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findByUrlAndUuid(final String url, final String monitorUuid) {
    // Both the url and the uuid must match. If either argument is null, no row matches and the
    // list is empty.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `monitor_url` = ? AND `monitor_uuid` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Slot 2 takes the uuid, following the AND clause order in the query text.
    _argIndex = 2;
    if (monitorUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monitorUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        if (_cursor.isNull(_cursorIndexOfMonitorData)) {
          _item.setMonitorData(null);
        } else {
          _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        }
        if (_cursor.isNull(_cursorIndexOfMonitorUuid)) {
          _item.setMonitorUuid(null);
        } else {
          _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        }
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> listAll() {
    // No ORDER BY clause, so SQLite gives no promise about the order of the returned records.
    final String _sql = "SELECT * FROM `admonitor_record`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        if (_cursor.isNull(_cursorIndexOfMonitorData)) {
          _item.setMonitorData(null);
        } else {
          _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        }
        if (_cursor.isNull(_cursorIndexOfMonitorUuid)) {
          _item.setMonitorUuid(null);
        } else {
          _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        }
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findExpiredRecords(final String expiredDate) {
    // Uses the same org_date predicate as clearExpiredData. Calling this first with the same
    // argument returns the rows that the delete would remove.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `org_date` < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (expiredDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expiredDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        if (_cursor.isNull(_cursorIndexOfMonitorData)) {
          _item.setMonitorData(null);
        } else {
          _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        }
        if (_cursor.isNull(_cursorIndexOfMonitorUuid)) {
          _item.setMonitorUuid(null);
        } else {
          _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        }
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findLimitRecord(final int limitSize) {
    // Rows come back oldest org_date first. For example, with ten rows and limitSize 3, the three
    // with the smallest org_date are returned. SQLite treats a negative limit as no limit, and 0
    // returns nothing.
    final String _sql = "SELECT * FROM `admonitor_record` ORDER by `org_date` LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to long for binding, so its value is unchanged.
    _statement.bindLong(_argIndex, limitSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.setUrl(null);
        } else {
          _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        if (_cursor.isNull(_cursorIndexOfMonitorData)) {
          _item.setMonitorData(null);
        } else {
          _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        }
        if (_cursor.isNull(_cursorIndexOfMonitorUuid)) {
          _item.setMonitorUuid(null);
        } else {
          _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        }
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertRecord(final List<AdMonitorRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdMonitorRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(final List<AdMonitorRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per record inside this one transaction, so an abort on
      // any record rolls back the updates already made for earlier records in the list.
      __updateAdapterOfAdMonitorRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final List<AdMonitorRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each record by id within one transaction. Records whose ids have no row are
      // skipped without error.
      __deletionAdapterOfAdMonitorRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
