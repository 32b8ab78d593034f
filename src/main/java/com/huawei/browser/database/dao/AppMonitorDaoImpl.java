/*
 * Persists and queries app monitor records in the app_monitor_record table through a Room database
 * handle shared by every method. The constructor builds three entity adapters (insert, delete,
 * update) and four reusable SQL statements once; the public methods then only bind arguments and
 * run them. Each write runs inside a transaction that is marked successful only after the
 * statement returns, so a failure leaves the table unchanged. Each read builds a fresh query, maps
 * every cursor row column by column into a new AppMonitorRecord, and closes the cursor and
 * releases the query in a finally block.
 */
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

import com.huawei.browser.database.entities.AppMonitorRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access object for AppMonitorRecord rows, backed by a RoomDatabase passed in by the caller;
 * it holds no state beyond that handle and statements prepared once from it.
 */
@SuppressWarnings("unchecked")
public final class AppMonitorDaoImpl implements AppMonitorDao {
  /**
   * Database every adapter, statement and query in this class runs against; also supplies the
   * begin, succeed and end transaction calls.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter shared by both insertRecord overloads, so single and batch inserts bind columns
   * in exactly the same way.
   */
  private final EntityInsertionAdapter<AppMonitorRecord> __insertionAdapterOfAppMonitorRecord;

  /**
   * Delete adapter that matches rows on id alone, so the other fields of the record passed in do
   * not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<AppMonitorRecord> __deletionAdapterOfAppMonitorRecord;

  /**
   * Update adapter that rewrites every column of the row whose id matches the record's row id.
   */
  private final EntityDeletionOrUpdateAdapter<AppMonitorRecord> __updateAdapterOfAppMonitorRecord;

  /**
   * Reusable delete statement for clearExpiredData, acquired per call and released in a finally
   * block so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearExpiredData;

  /**
   * Reusable delete statement keyed on monitor_uuid, used only by deleteRecordByMonitorUuid.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByMonitorUuid;

  /**
   * Reusable statement with no parameters that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that sets report_flag on every row with a given monitor_uuid; the flag is
   * parameter 1 and the uuid is parameter 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReportFlagForSameUuidRecord;

  /**
   * Builds every adapter and shared statement up front; none of them touches the database until a
   * public method calls it, so construction itself runs no SQL.
   */
  public AppMonitorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter; the SQL column order fixes the bind indexes 1 to 9 used in bind below, so
    // the two must change together.
    this.__insertionAdapterOfAppMonitorRecord = new EntityInsertionAdapter<AppMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so a record that was never given an id is inserted
        // without one; OR REPLACE means a row that conflicts on a unique key is removed and
        // replaced rather than raising an error.
        return "INSERT OR REPLACE INTO `app_monitor_record` (`id`,`monitor_url`,`type`,`mode`,`org_date`,`last_date`,`monitor_data`,`monitor_uuid`,`report_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppMonitorRecord value) {
        // Parameter 1 is the row id; 0 here reaches nullif in the SQL, and any other value targets
        // or replaces that exact id.
        statement.bindLong(1, value.getRowId());
        // Each nullable text field binds NULL explicitly when absent, since binding a Java null as
        // a string is not permitted on this statement.
        if (value.getMonitorUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMonitorUrl());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMode());
        }
        // The two dates and the report flag are primitive longs or ints and are bound directly
        // with no null check.
        statement.bindLong(5, value.getOrgDate());
        statement.bindLong(6, value.getLastDate());
        if (value.getMonitorData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMonitorData());
        }
        // Parameter 8 is the monitor uuid; rows that share it are the ones later found, re-flagged
        // or deleted together by the uuid-based methods.
        if (value.getMonitorUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMonitorUuid());
        }
        // Last parameter must stay at index 9 to line up with report_flag in the column list
        // above.
        statement.bindLong(9, value.getReportFlag());
      }
    };
    // Delete adapter; handle and handleMultiple run this statement once per record, binding only
    // the row id.
    this.__deletionAdapterOfAppMonitorRecord = new EntityDeletionOrUpdateAdapter<AppMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so a record whose id no longer exists deletes nothing and raises no
        // error.
        return "DELETE FROM `app_monitor_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppMonitorRecord value) {
        statement.bindLong(1, value.getRowId());
      }
    };
    // Update adapter; OR ABORT makes a constraint violation fail the statement, and since the
    // callers wrap it in a transaction, the whole call is then rolled back.
    this.__updateAdapterOfAppMonitorRecord = new EntityDeletionOrUpdateAdapter<AppMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 sets it and parameter 10 selects the row, and both
        // receive the same value below, so the id itself never changes.
        return "UPDATE OR ABORT `app_monitor_record` SET `id` = ?,`monitor_url` = ?,`type` = ?,`mode` = ?,`org_date` = ?,`last_date` = ?,`monitor_data` = ?,`monitor_uuid` = ?,`report_flag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppMonitorRecord value) {
        // Parameters 1 to 9 repeat the insert binding order column for column; only parameter 10
        // is extra.
        statement.bindLong(1, value.getRowId());
        if (value.getMonitorUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMonitorUrl());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMode());
        }
        statement.bindLong(5, value.getOrgDate());
        statement.bindLong(6, value.getLastDate());
        if (value.getMonitorData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMonitorData());
        }
        if (value.getMonitorUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getMonitorUuid());
        }
        statement.bindLong(9, value.getReportFlag());
        // WHERE id = ? binds the same row id as the SET clause, so a record with id 0 updates only
        // a row whose id is literally 0.
        statement.bindLong(10, value.getRowId());
      }
    };
    // Deletes rows whose org_date is strictly less than the bound value, so a row whose org_date
    // equals the cutoff is kept.
    this.__preparedStmtOfClearExpiredData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a NULL parameter, org_date < NULL is never true in SQL, so a null cutoff deletes
        // nothing.
        final String _query = "DELETE FROM `app_monitor_record` WHERE `org_date` < ?";
        return _query;
      }
    };
    // Deletes every row carrying the bound uuid; = NULL never matches, so a null uuid deletes
    // nothing, even rows whose monitor_uuid is NULL.
    this.__preparedStmtOfDeleteRecordByMonitorUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `app_monitor_record` WHERE `monitor_uuid` = ?";
        return _query;
      }
    };
    // No WHERE clause: every row is removed whatever its contents.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `app_monitor_record`";
        return _query;
      }
    };
    // SET comes before WHERE in the SQL, which is why the flag is bound at index 1 and the uuid at
    // index 2 in updateReportFlagForSameUuidRecord.
    this.__preparedStmtOfUpdateReportFlagForSameUuidRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `app_monitor_record` SET `report_flag` = ? WHERE `monitor_uuid` = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one record; the guard call comes first so a misuse is reported before any
   * transaction is opened.
   */
  @Override
  public void insertRecord(final AppMonitorRecord appRecord) {
    __db.assertNotSuspendingTransaction();
    // beginTransaction, then setTransactionSuccessful only after insert returns, then
    // endTransaction in finally: if insert throws, the success flag is never set and
    // endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppMonitorRecord.insert(appRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals record's row id; every other field of record is ignored.
   */
  @Override
  public void deleteRecord(final AppMonitorRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppMonitorRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row with record's id; if no row has that id the statement changes
   * nothing and no error is raised.
   */
  @Override
  public void updateRecord(final AppMonitorRecord appRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppMonitorRecord.handle(appRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows with org_date below beforeOrgDate, which is passed as text and bound as a
   * string parameter.
   */
  @Override
  public void clearExpiredData(final String beforeOrgDate) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released after endTransaction, so the
    // slot is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpiredData.acquire();
    int _argIndex = 1;
    // A null cutoff binds NULL; as the comparison with NULL is never true, the call then removes
    // no rows.
    if (beforeOrgDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, beforeOrgDate);
    }
    // The transaction only opens after binding, so a failure while binding leaves no transaction
    // open, and release in finally is skipped in that case.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearExpiredData.release(_stmt);
    }
  }

  /**
   * Deletes every record sharing monitorUUid; several rows may match, and zero matches is not an
   * error.
   */
  @Override
  public void deleteRecordByMonitorUuid(final String monitorUUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByMonitorUuid.acquire();
    int _argIndex = 1;
    if (monitorUUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monitorUUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordByMonitorUuid.release(_stmt);
    }
  }

  /**
   * Empties the table inside one transaction, so a failure part way leaves every row in place.
   */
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

  /**
   * Returns records whose org_date is strictly below orgDate; a null orgDate binds NULL and,
   * because a comparison with NULL is never true, yields an empty list.
   */
  @Override
  public List<AppMonitorRecord> findByOrgDate(final String orgDate) {
    final String _sql = "SELECT * FROM `app_monitor_record` WHERE `org_date` < ?";
    // The 1 is the number of bind parameters in the SQL; it must change if a placeholder is added
    // or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orgDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgDate);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without a cancellation signal; the cursor must be closed in the
    // finally below, whatever happens in the mapping loop.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, so a renamed column fails here rather than yielding empty
      // fields.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonitorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // The list is presized to the cursor's row count; for no matching rows the loop never runs
      // and an empty list is returned, never null.
      final List<AppMonitorRecord> _result = new ArrayList<AppMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppMonitorRecord _item;
        _item = new AppMonitorRecord();
        // Each row becomes a fresh AppMonitorRecord filled through setters; nullable text columns
        // are checked with isNull so an absent value stays null rather than becoming a default.
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        if (_cursor.isNull(_cursorIndexOfMonitorUrl)) {
          _item.setMonitorUrl(null);
        } else {
          _item.setMonitorUrl(_cursor.getString(_cursorIndexOfMonitorUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.setMode(null);
        } else {
          _item.setMode(_cursor.getString(_cursorIndexOfMode));
        }
        // Both dates are read as longs, which matches how bind in the insert adapter writes them.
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
      // Cursor closed first, then the query released back to its pool; both run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every record whose monitor_uuid equals monitorUUid; a null argument matches no rows,
   * because = NULL is never true.
   */
  @Override
  public List<AppMonitorRecord> findByMonitorUuid(final String monitorUUid) {
    final String _sql = "SELECT * FROM `app_monitor_record` WHERE `monitor_uuid` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (monitorUUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monitorUUid);
    }
    __db.assertNotSuspendingTransaction();
    // Same mapping as findByOrgDate; only the WHERE clause and its bound value differ.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonitorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AppMonitorRecord> _result = new ArrayList<AppMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppMonitorRecord _item;
        _item = new AppMonitorRecord();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        if (_cursor.isNull(_cursorIndexOfMonitorUrl)) {
          _item.setMonitorUrl(null);
        } else {
          _item.setMonitorUrl(_cursor.getString(_cursorIndexOfMonitorUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.setMode(null);
        } else {
          _item.setMode(_cursor.getString(_cursorIndexOfMode));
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

  /**
   * Returns records whose last_date is strictly below lastDate; for example, with rows at
   * last_date 100 and 200 and a cutoff of 150, only the row at 100 comes back.
   */
  @Override
  public List<AppMonitorRecord> findByLastDate(final String lastDate) {
    final String _sql = "SELECT * FROM `app_monitor_record` WHERE `last_date` < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lastDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastDate);
    }
    __db.assertNotSuspendingTransaction();
    // A null lastDate binds NULL, so the query returns an empty list rather than all rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonitorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AppMonitorRecord> _result = new ArrayList<AppMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppMonitorRecord _item;
        _item = new AppMonitorRecord();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        if (_cursor.isNull(_cursorIndexOfMonitorUrl)) {
          _item.setMonitorUrl(null);
        } else {
          _item.setMonitorUrl(_cursor.getString(_cursorIndexOfMonitorUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.setMode(null);
        } else {
          _item.setMode(_cursor.getString(_cursorIndexOfMode));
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

  /**
   * Returns records whose monitor_url equals url exactly; the comparison is a plain equality test
   * on the stored text.
   */
  @Override
  public List<AppMonitorRecord> findByUrl(final String url) {
    final String _sql = "SELECT * FROM `app_monitor_record` WHERE `monitor_url` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null url gives an empty result, since = NULL never holds.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonitorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AppMonitorRecord> _result = new ArrayList<AppMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppMonitorRecord _item;
        _item = new AppMonitorRecord();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        if (_cursor.isNull(_cursorIndexOfMonitorUrl)) {
          _item.setMonitorUrl(null);
        } else {
          _item.setMonitorUrl(_cursor.getString(_cursorIndexOfMonitorUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.setMode(null);
        } else {
          _item.setMode(_cursor.getString(_cursorIndexOfMode));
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

  /**
   * Returns up to num records ordered by last_date ascending, so the least recently dated rows
   * come first.
   */
  @Override
  public List<AppMonitorRecord> findLimitRecord(final int num) {
    final String _sql = "SELECT * FROM `app_monitor_record` ORDER by `last_date` LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // num is bound as a long; 0 yields an empty list, and in SQLite a negative LIMIT means no
    // limit, so for example -1 returns every row.
    _statement.bindLong(_argIndex, num);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonitorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // If the table holds fewer than num rows, the list is just shorter; for example, num 10 over
      // 3 rows gives 3 records.
      final List<AppMonitorRecord> _result = new ArrayList<AppMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppMonitorRecord _item;
        _item = new AppMonitorRecord();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        if (_cursor.isNull(_cursorIndexOfMonitorUrl)) {
          _item.setMonitorUrl(null);
        } else {
          _item.setMonitorUrl(_cursor.getString(_cursorIndexOfMonitorUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.setMode(null);
        } else {
          _item.setMode(_cursor.getString(_cursorIndexOfMode));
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

  /**
   * Returns every row in the table with no filter or order; the list may be empty but is never
   * null.
   */
  @Override
  public List<AppMonitorRecord> listAll() {
    final String _sql = "SELECT * FROM `app_monitor_record`";
    // 0 bind parameters, matching the SQL, which has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonitorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AppMonitorRecord> _result = new ArrayList<AppMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppMonitorRecord _item;
        _item = new AppMonitorRecord();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        if (_cursor.isNull(_cursorIndexOfMonitorUrl)) {
          _item.setMonitorUrl(null);
        } else {
          _item.setMonitorUrl(_cursor.getString(_cursorIndexOfMonitorUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.setMode(null);
        } else {
          _item.setMode(_cursor.getString(_cursorIndexOfMode));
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

  /**
   * Counts all rows with COUNT(*), which always yields one result row; if the cursor is
   * nonetheless empty the method returns 0.
   */
  @Override
  public int countAllRecord() {
    final String _sql = "SELECT COUNT(*) FROM `app_monitor_record`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // moveToFirst must be called before getInt, because a new cursor sits before its first row.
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
   * Sets report_flag to reportFlag on every row with monitor_uuid equal to uuid, in one statement
   * run inside one transaction.
   */
  @Override
  public void updateReportFlagForSameUuidRecord(final String uuid, final int reportFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportFlagForSameUuidRecord.acquire();
    int _argIndex = 1;
    // The flag takes index 1 and the uuid index 2, matching the order of SET and WHERE in the
    // shared statement's SQL.
    _stmt.bindLong(_argIndex, reportFlag);
    _argIndex = 2;
    // A null uuid binds NULL, which matches no row, so the call then changes nothing.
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
      __preparedStmtOfUpdateReportFlagForSameUuidRecord.release(_stmt);
    }
  }

  /**
   * Returns records matching both url and uuid; if either argument is null its equality test is
   * never true, so the result is empty.
   */
  @Override
  public List<AppMonitorRecord> findByUrlAndUuid(final String url, final String uuid) {
    final String _sql = "SELECT * FROM `app_monitor_record` WHERE `monitor_url` = ? AND `monitor_uuid` = ?";
    // Two bind parameters: url at index 1 for monitor_url and uuid at index 2 for monitor_uuid, in
    // the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonitorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      final List<AppMonitorRecord> _result = new ArrayList<AppMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppMonitorRecord _item;
        _item = new AppMonitorRecord();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        if (_cursor.isNull(_cursorIndexOfMonitorUrl)) {
          _item.setMonitorUrl(null);
        } else {
          _item.setMonitorUrl(_cursor.getString(_cursorIndexOfMonitorUrl));
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.setType(null);
        } else {
          _item.setType(_cursor.getString(_cursorIndexOfType));
        }
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _item.setMode(null);
        } else {
          _item.setMode(_cursor.getString(_cursorIndexOfMode));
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

  /**
   * Inserts or replaces every record in appRecords inside one transaction, so either all of them
   * are written or, if any insert throws, none are.
   */
  @Override
  public void insertRecord(final List<AppMonitorRecord> appRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppMonitorRecord.insert(appRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed record by its id within one transaction; ids with no matching row are
   * skipped silently, while a thrown error rolls back the whole batch.
   */
  @Override
  public void deleteRecord(final List<AppMonitorRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppMonitorRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update to each record in turn inside one transaction; an OR ABORT failure
   * on any record rolls back the updates already made in this call.
   */
  @Override
  public void updateRecord(final List<AppMonitorRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppMonitorRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every column maps to a string or number that the statements bind
   * and read directly, with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
