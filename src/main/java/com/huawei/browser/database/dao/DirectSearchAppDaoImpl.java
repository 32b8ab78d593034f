/*
 * Keeps per-app records in the direct_search_app table and finds, updates and removes them by guid
 * rather than by the numeric id. Records are added one at a time, with the stored row id returned,
 * or in bulk. Later calls change the state, the download success time, the is_report value or a
 * group of click fields for the row with a given guid, and remove rows by guid or all at once.
 * Reads fetch one record by guid or list every record that matches a state and a report value.
 * Each write acquires its pooled statement, binds, runs inside its own transaction and releases
 * the statement afterwards.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.DirectSearchApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DirectSearchAppDaoImpl implements DirectSearchAppDao {
  /**
   * Handed to the insertion adapter and every pooled statement below, so their writes run inside
   * the transactions each method opens here.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DirectSearchApp> insertionAdapter;

  /**
   * Each pooled statement below holds one fixed SQL text, compiled once. Binding and execution
   * happen in the method that uses it, between acquire and release.
   */
  private final SharedSQLiteStatement deleteByGuidStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement updateStateStatement;

  private final SharedSQLiteStatement updateStateAndTimeStatement;

  private final SharedSQLiteStatement updateReportStateStatement;

  private final SharedSQLiteStatement updateReportClickDataStatement;

  public DirectSearchAppDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DirectSearchApp>(database) {
      @Override
      public String createQuery() {
        // The nullif writes an id of 0 as NULL, so the database assigns the key. OR REPLACE lets a
        // record that carries an existing id, or clashes on another unique constraint, replace the
        // old row instead of failing.
        return "INSERT OR REPLACE INTO `direct_search_app` (`id`,`guid`,`app_info`,`download_success_time`,`state`,`is_report`,`session_id`,`absolute_pos`,`relative_pos`,`search_key`,`search_req_id`,`install_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectSearchApp value) {
        // Positions 1-12 follow the column list exactly. Adding a column means adding it to the
        // list and to this binding sequence at the same place.
        stmt.bindLong(1, value.getId());
        // Each String field is bound as SQL NULL when absent, while the int and long fields are
        // always bound as numbers.
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getAppInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppInfo());
        }
        stmt.bindLong(4, value.getDownloadSuccessTime());
        stmt.bindLong(5, value.getState());
        stmt.bindLong(6, value.getIsReport());
        if (value.getSessionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSessionId());
        }
        stmt.bindLong(8, value.getAbsolutePos());
        stmt.bindLong(9, value.getRelativePos());
        if (value.getSearchKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSearchKey());
        }
        if (value.getSearchReqId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSearchReqId());
        }
        if (value.getInstallType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstallType());
        }
      }
    };
    this.deleteByGuidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `direct_search_app` WHERE `guid` = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `direct_search_app`";
        return _query;
      }
    };
    this.updateStateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `direct_search_app` SET `state` = ? WHERE `guid` = ?";
        return _query;
      }
    };
    this.updateStateAndTimeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholders run state, download_success_time, guid, and updateStateAndTime binds its
        // arguments in that order.
        final String _query = "UPDATE `direct_search_app` SET `state` = ? , `download_success_time` = ?  WHERE `guid` = ?";
        return _query;
      }
    };
    this.updateReportStateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `direct_search_app` SET `is_report` = ? WHERE `guid` = ?";
        return _query;
      }
    };
    this.updateReportClickDataStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholders run session_id, absolute_pos, relative_pos, search_key, search_req_id,
        // guid. That is not the order of the parameters of updateReportClickData, so the method
        // maps each value to its position explicitly.
        final String _query = "UPDATE `direct_search_app` SET `session_id` = ? , `absolute_pos` = ? , `relative_pos` = ? , `search_key` = ?, `search_req_id` = ? WHERE `guid` = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps directly to a String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long add(final DirectSearchApp app) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row; an input id of 0 yields the
      // newly assigned key. The value is returned once endTransaction in the finally block has
      // committed.
      long _result = insertionAdapter.insertAndReturnId(app);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final String guid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByGuidStatement.acquire();
    int _argIndex = 1;
    // A null guid binds NULL, and since guid = NULL is never true in SQL, the delete then removes
    // nothing.
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction inside finally, so the shared statement goes back to the
      // pool even when execution throws.
      deleteByGuidStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public DirectSearchApp findByGuid(final String guid) {
    // LIMIT 1 means only one row is read when several share a guid. There is no ORDER BY, so which
    // matching row comes first is not fixed.
    final String _sql = "SELECT * FROM `direct_search_app` WHERE `guid` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by column name, and a missing column throws instead of reading the
      // wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfAppInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "app_info");
      final int _cursorIndexOfDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_success_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAbsolutePos = CursorUtil.getColumnIndexOrThrow(_cursor, "absolute_pos");
      final int _cursorIndexOfRelativePos = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_pos");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
      final int _cursorIndexOfSearchReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_req_id");
      final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
      final DirectSearchApp _result;
      // When no row matches, the cursor is empty and the method returns null, so callers must
      // check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpAppInfo;
        if (_cursor.isNull(_cursorIndexOfAppInfo)) {
          _tmpAppInfo = null;
        } else {
          _tmpAppInfo = _cursor.getString(_cursorIndexOfAppInfo);
        }
        final long _tmpDownloadSuccessTime;
        _tmpDownloadSuccessTime = _cursor.getLong(_cursorIndexOfDownloadSuccessTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpIsReport;
        _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final int _tmpAbsolutePos;
        _tmpAbsolutePos = _cursor.getInt(_cursorIndexOfAbsolutePos);
        final int _tmpRelativePos;
        _tmpRelativePos = _cursor.getInt(_cursorIndexOfRelativePos);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final String _tmpSearchReqId;
        if (_cursor.isNull(_cursorIndexOfSearchReqId)) {
          _tmpSearchReqId = null;
        } else {
          _tmpSearchReqId = _cursor.getString(_cursorIndexOfSearchReqId);
        }
        final String _tmpInstallType;
        if (_cursor.isNull(_cursorIndexOfInstallType)) {
          _tmpInstallType = null;
        } else {
          _tmpInstallType = _cursor.getString(_cursorIndexOfInstallType);
        }
        // The constructor takes every column except id, so the id is read from the same row and
        // set afterwards.
        _result = new DirectSearchApp(_tmpGuid,_tmpAppInfo,_tmpDownloadSuccessTime,_tmpState,_tmpIsReport,_tmpSessionId,_tmpAbsolutePos,_tmpRelativePos,_tmpSearchKey,_tmpSearchReqId,_tmpInstallType);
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
  public List<DirectSearchApp> queryCompleteNotReportApp(final int state, final int report) {
    // Both values are matched exactly as passed. There is no ORDER BY, so the list comes back in
    // whatever order SQLite returns.
    final String _sql = "SELECT * FROM `direct_search_app` WHERE `state` = ? AND `is_report` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, report);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfAppInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "app_info");
      final int _cursorIndexOfDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_success_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfAbsolutePos = CursorUtil.getColumnIndexOrThrow(_cursor, "absolute_pos");
      final int _cursorIndexOfRelativePos = CursorUtil.getColumnIndexOrThrow(_cursor, "relative_pos");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
      final int _cursorIndexOfSearchReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_req_id");
      final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
      // Presized to the row count. No match gives an empty list, never null.
      final List<DirectSearchApp> _result = new ArrayList<DirectSearchApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DirectSearchApp _item;
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpAppInfo;
        if (_cursor.isNull(_cursorIndexOfAppInfo)) {
          _tmpAppInfo = null;
        } else {
          _tmpAppInfo = _cursor.getString(_cursorIndexOfAppInfo);
        }
        final long _tmpDownloadSuccessTime;
        _tmpDownloadSuccessTime = _cursor.getLong(_cursorIndexOfDownloadSuccessTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpIsReport;
        _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final int _tmpAbsolutePos;
        _tmpAbsolutePos = _cursor.getInt(_cursorIndexOfAbsolutePos);
        final int _tmpRelativePos;
        _tmpRelativePos = _cursor.getInt(_cursorIndexOfRelativePos);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final String _tmpSearchReqId;
        if (_cursor.isNull(_cursorIndexOfSearchReqId)) {
          _tmpSearchReqId = null;
        } else {
          _tmpSearchReqId = _cursor.getString(_cursorIndexOfSearchReqId);
        }
        final String _tmpInstallType;
        if (_cursor.isNull(_cursorIndexOfInstallType)) {
          _tmpInstallType = null;
        } else {
          _tmpInstallType = _cursor.getString(_cursorIndexOfInstallType);
        }
        // As in findByGuid, the id is not a constructor argument and is set right after
        // construction.
        _item = new DirectSearchApp(_tmpGuid,_tmpAppInfo,_tmpDownloadSuccessTime,_tmpState,_tmpIsReport,_tmpSessionId,_tmpAbsolutePos,_tmpRelativePos,_tmpSearchKey,_tmpSearchReqId,_tmpInstallType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateReportClickData(final String guid, final String sessionId,
      final int absolutePos, final int relativePos, final String searchKey,
      final String searchReqId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateReportClickDataStatement.acquire();
    // Position 1 is sessionId, not the first parameter guid. Guid is bound last, at position 6, to
    // fill the WHERE clause.
    int _argIndex = 1;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, absolutePos);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, relativePos);
    _argIndex = 4;
    if (searchKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, searchKey);
    }
    _argIndex = 5;
    if (searchReqId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, searchReqId);
    }
    _argIndex = 6;
    // With a null guid, the WHERE never matches and no row changes.
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    database.beginTransaction();
    try {
      // The row count from executeUpdateDelete is discarded, so an unknown guid is silently
      // ignored rather than reported.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateReportClickDataStatement.release(_stmt);
    }
  }

  @Override
  public void updateReportState(final String guid, final int reportState) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateReportStateStatement.acquire();
    int _argIndex = 1;
    // reportState goes to is_report at position 1 and guid to position 2, matching SET then WHERE.
    _stmt.bindLong(_argIndex, reportState);
    _argIndex = 2;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateReportStateStatement.release(_stmt);
    }
  }

  @Override
  public void updateState(final String guid, final int state) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateStateStatement.acquire();
    int _argIndex = 1;
    // Only state changes; download_success_time keeps its stored value, unlike in
    // updateStateAndTime.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStateStatement.release(_stmt);
    }
  }

  @Override
  public void updateStateAndTime(final String guid, final int state,
      final long time) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateStateAndTimeStatement.acquire();
    int _argIndex = 1;
    // State and time are written in one statement, so for the matching guid either both change or
    // neither does.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStateAndTimeStatement.release(_stmt);
    }
  }

  @Override
  public void add(final List<DirectSearchApp> records) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so any failed insert rolls back all of them.
      // Unlike the single add, no row ids are returned.
      insertionAdapter.insert(records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
