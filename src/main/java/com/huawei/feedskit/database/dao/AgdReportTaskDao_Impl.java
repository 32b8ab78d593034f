/*
 * Carries out each AgdReportTaskDao query by hand on a RoomDatabase. Writes bind their arguments
 * to SQLite statements and run inside a transaction. Reads run a pooled query and map the first
 * cursor row into an AgdReportTaskRecord. The constructor builds the insert and delete adapters
 * and four reusable statements once, and each write method acquires its statement, binds, executes
 * and releases it. A write commits only if it reaches setTransactionSuccessful, so an exception
 * rolls it back. Each read closes its cursor and releases its query in finally.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.AgdReportTaskRecord;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgdReportTaskDao_Impl implements AgdReportTaskDao {
  // All statements run against this database, and its transactions wrap every write.
  private final RoomDatabase __db;

  // Writes a whole record with INSERT OR REPLACE, binding all six columns.
  private final EntityInsertionAdapter<AgdReportTaskRecord> __insertionAdapterOfAgdReportTaskRecord;

  // Deletes a record by its id alone; the record's other fields play no part.
  private final EntityDeletionOrUpdateAdapter<AgdReportTaskRecord> __deletionAdapterOfAgdReportTaskRecord;

  // Statements here are reused across calls: acquire hands one out, and release must follow in
  // finally so that the next caller can get it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldRecords;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordsByPkgAndStatus;

  public AgdReportTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgdReportTaskRecord = new EntityInsertionAdapter<AgdReportTaskRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record still carrying id 0 is written with
        // a NULL id. A nonzero id is written as is and, under OR REPLACE, overwrites the row it
        // conflicts with.
        return "INSERT OR REPLACE INTO `agd_report_task_record` (`id`,`task_id`,`pkg_name`,`report_status`,`click_from`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgdReportTaskRecord value) {
        // Indexes 1 to 6 follow the column order in the query. String fields are bound as NULL
        // when their getter returns null, while numeric fields are always bound.
        stmt.bindLong(1, value.getId());
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPkgName());
        }
        stmt.bindLong(4, value.getReportStatus());
        if (value.getClickFrom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClickFrom());
        }
        stmt.bindLong(6, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfAgdReportTaskRecord = new EntityDeletionOrUpdateAdapter<AgdReportTaskRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches only on id, so the record passed in must carry the id of a stored row; an id
        // that matches no row deletes nothing.
        return "DELETE FROM `agd_report_task_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgdReportTaskRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `agd_report_task_record` SET `report_status` = ? WHERE `task_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no arguments, so the shared statement is executed without any binding.
        final String _query = "DELETE FROM `agd_report_task_record` WHERE `id` <= ( SELECT MAX(`id`) FROM (SELECT * FROM `agd_report_task_record` ORDER by `id` LIMIT 500) )";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `agd_report_task_record` WHERE `task_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordsByPkgAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `agd_report_task_record` WHERE `report_status` <> ? and `pkg_name` = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(AgdReportTaskRecord record) {
    // Checks that the call is not made inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgdReportTaskRecord.insert(record);
      // This only marks the transaction as good; if insert throws, the line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(String taskId, int reportStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // Binding follows the placeholders, so status is parameter 1 and task id is parameter 2, the
    // reverse of the method's argument order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, reportStatus);
    _argIndex = 2;
    // A null task id binds as NULL, and task_id = NULL is never true in SQL, so the update then
    // changes no rows.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so that the shared statement returns
      // to the pool.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void deleteRecord(AgdReportTaskRecord recordItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the record's id and runs the delete by id; an exception skips
      // setTransactionSuccessful, and the change is undone.
      __deletionAdapterOfAgdReportTaskRecord.handle(recordItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AgdReportTaskRecord getRecordByPkgAndStatus(int status, String pkgName, long time) {
    final String _sql = "SELECT * FROM agd_report_task_record WHERE `report_status` <> ? AND `pkg_name` = ? AND `create_time` > ? LIMIT 1";
    // Takes a pooled query object sized for three arguments, and it must be released once the
    // cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    // Runs the read without an explicit transaction; the false and null arguments ask for no row
    // copying and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any reading, and a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfReportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "report_status");
      final int _cursorIndexOfClickFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "click_from");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final AgdReportTaskRecord _result;
      // Only the first row is read, matching the LIMIT 1; with no row, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final int _tmpReportStatus;
        _tmpReportStatus = _cursor.getInt(_cursorIndexOfReportStatus);
        final String _tmpClickFrom;
        _tmpClickFrom = _cursor.getString(_cursorIndexOfClickFrom);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // The constructor takes the five data columns; id is not among them, so it is set
        // afterwards from the same row.
        _result = new AgdReportTaskRecord(_tmpTaskId,_tmpPkgName,_tmpReportStatus,_tmpClickFrom,_tmpCreateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int delete(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the number of rows removed, and that number becomes the return
      // value: two rows sharing the task id give 2, and none gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteByIdList(List<String> taskIdList) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the IN list needs one placeholder per id; three ids
    // give in (?,?,?). A null list fails at size() before anything runs.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `agd_report_task_record` WHERE `task_id` in (");
    final int _inputSize = taskIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh rather than taken from a shared statement, because its text changes with the
    // list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind in list order starting at index 1, and null entries bind as NULL, which matches no
    // row.
    for (String _item : taskIdList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordsByPkgAndStatus(String pkgName, int revertStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordsByPkgAndStatus.acquire();
    int _argIndex = 1;
    // Rows whose status equals revertStatus are kept, and all other rows for the package are
    // deleted.
    _stmt.bindLong(_argIndex, revertStatus);
    _argIndex = 2;
    if (pkgName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkgName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordsByPkgAndStatus.release(_stmt);
    }
  }

  @Override
  public int countAllRecord() {
    final String _sql = "SELECT COUNT(*) FROM agd_report_task_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, and the fallback to 0 covers a cursor that has no row.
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

  @Override
  public void deleteOldRecords() {
    __db.assertNotSuspendingTransaction();
    // There is nothing to bind. The subquery picks the 500 lowest ids, so with ids 1 to 800 the
    // rows 1 to 500 are removed, and with fewer than 500 rows the table empties.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldRecords.release(_stmt);
    }
  }

  @Override
  public AgdReportTaskRecord findByTaskId(String taskId) {
    // Descending id order with LIMIT 1 returns the matching record with the highest id, or null if
    // none matches.
    final String _sql = "SELECT * FROM `agd_report_task_record` WHERE `task_id` = ? ORDER by `id` desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfReportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "report_status");
      final int _cursorIndexOfClickFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "click_from");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final AgdReportTaskRecord _result;
      if(_cursor.moveToFirst()) {
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final int _tmpReportStatus;
        _tmpReportStatus = _cursor.getInt(_cursorIndexOfReportStatus);
        final String _tmpClickFrom;
        _tmpClickFrom = _cursor.getString(_cursorIndexOfClickFrom);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result = new AgdReportTaskRecord(_tmpTaskId,_tmpPkgName,_tmpReportStatus,_tmpClickFrom,_tmpCreateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AgdReportTaskRecord findByPkgName(String pkgName) {
    // Maps the row the same way as findByTaskId but filters by package name; a null name binds
    // NULL and finds nothing.
    final String _sql = "SELECT * FROM `agd_report_task_record` WHERE `pkg_name` = ? ORDER by `id` desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfReportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "report_status");
      final int _cursorIndexOfClickFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "click_from");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final AgdReportTaskRecord _result;
      if(_cursor.moveToFirst()) {
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final int _tmpReportStatus;
        _tmpReportStatus = _cursor.getInt(_cursorIndexOfReportStatus);
        final String _tmpClickFrom;
        _tmpClickFrom = _cursor.getString(_cursorIndexOfClickFrom);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result = new AgdReportTaskRecord(_tmpTaskId,_tmpPkgName,_tmpReportStatus,_tmpClickFrom,_tmpCreateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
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
