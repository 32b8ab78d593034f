/*
 * Stores, finds and deletes event ad records in the event_ad_record table of a Room database; each
 * record has an id, a task id, an integer type and an info string. The constructor builds one
 * insert adapter and three reusable DELETE statements. Each write acquires or compiles a
 * statement, binds its arguments and runs it in a transaction of its own. Reads bind a pooled
 * RoomSQLiteQuery, map the cursor by hand into a record, a list of task ids or a count, then close
 * the cursor and release the query. Every read and write calls assertNotSuspendingTransaction
 * before it touches the database.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.EventAdRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventAdDaoImpl implements EventAdDao {
    private final RoomDatabase database;

    /**
     * Writes a whole record with INSERT OR REPLACE, so a row that conflicts with an existing key
     * is replaced instead of making the insert fail.
     */
    private final EntityInsertionAdapter<EventAdRecord> insertionAdapter;

    /**
     * The three shared statements below are compiled on demand and reused across calls; each
     * method that acquires one releases it in a finally block so a later call can reuse it.
     */
    private final SharedSQLiteStatement deleteByTaskIdAndTypeStatement;

    private final SharedSQLiteStatement clearStatement;

    private final SharedSQLiteStatement deleteByTypeStatement;

    public EventAdDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EventAdRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a record that has never been given
                // an id is not stored under the literal key 0; any other id is written as given
                // and replaces an existing row with that id.
                return "INSERT OR REPLACE INTO `event_ad_record` (`id`,`task_id`,`type`,`info`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventAdRecord value) {
                // Positions follow the column list in the query: id 1, task_id 2, type 3, info 4;
                // a null task id or info is stored as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getTaskId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskId());
                }
                stmt.bindLong(3, value.getType());
                if (value.getInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getInfo());
                }
            }
        };
        this.deleteByTaskIdAndTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `event_ad_record` WHERE `task_id` = ? AND `type` = ?";
                return query;
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `event_ad_record`";
                return query;
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `event_ad_record` WHERE `type` = ?";
                return query;
            }
        };
    }

    @Override
    public void add(final EventAdRecord adRecord) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(adRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after it ends, so it
        // is not handed to another caller while it is still in use.
        final SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }

    @Override
    public int delete(final String taskId, final int type) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByTaskIdAndTypeStatement.acquire();
        int _argIndex = 1;
        // A null task id is bound as NULL, and task_id = NULL is never true in SQL, so a null task
        // id deletes nothing and the method returns 0.
        if (taskId == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, taskId);
        }
        _argIndex = 2;
        stmt.bindLong(_argIndex, type);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete gives the number of rows removed, e.g. 0 when no record has this
            // task id and type.
            int _result = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByTaskIdAndTypeStatement.release(stmt);
        }
    }

    @Override
    public void deleteByIdList(final List<String> taskIdList) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `event_ad_record` WHERE `task_id` in (");
        // For a list of three ids the SQL ends in "in (?,?,?)", and the loop binds the ids to
        // positions 1 to 3 in list order. An empty list gives "in ()", which SQLite treats as an
        // empty set, so nothing is deleted; null items match no row.
        StringUtil.appendPlaceholders(_stringBuilder, taskIdList.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on every call instead of shared, because the number of placeholders changes
        // with the list size.
        final SupportSQLiteStatement stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : taskIdList) {
            if (_item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByType(final int type) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByTypeStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, type);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTypeStatement.release(stmt);
        }
    }

    @Override
    public void deleteByTypeExcept(final int type, final List<String> taskIdExcept) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `event_ad_record` WHERE `type` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `task_id` not in (");
        // Removes the records of the given type whose task id is not in the list. An empty list
        // gives NOT IN (), which is true for every row, so all records of that type are removed.
        // If the list holds a null, NOT IN yields NULL instead of true for each task id not
        // otherwise listed, so no row is deleted; rows with a NULL task_id are never deleted.
        StringUtil.appendPlaceholders(_stringBuilder, taskIdExcept.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        stmt.bindLong(_argIndex, type);
        // Type takes position 1, so the list starts at position 2: for ids a and b, a is bound to
        // 2 and b to 3.
        _argIndex = 2;
        for (String _item : taskIdExcept) {
            if (_item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public EventAdRecord find(final String taskId, final int type) {
        final String _sql = "SELECT * FROM `event_ad_record` WHERE `task_id` = ? AND `type` = ?";
        // The pooled query is sized for two arguments and goes back to the pool through release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            EventAdRecord _result = null;
            // Only the first matching row is read; with no match the method returns null, and a
            // null task id always yields null.
            if (_cursor.moveToFirst()) {
                final String _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                // The record is built from task id and info, then id and type are set through
                // setters.
                _result = new EventAdRecord(_tmpTaskId, _tmpInfo);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getTaskIdList() {
        // DISTINCT collapses repeated task ids, so one id stored under two types appears once; if
        // any record has a NULL task_id, the list holds a single null entry.
        final String _sql = "SELECT DISTINCT `task_id` FROM `event_ad_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The list is presized to the row count; column 0 is the only column selected.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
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

    @Override
    public int size() {
        final String _sql = "SELECT count(*) FROM `event_ad_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // count(*) always returns one row, so the 0 branch covers only a cursor with no rows.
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
     * Returns an empty list because every column is read and bound as a String or int without a
     * type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
