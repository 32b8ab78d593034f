/*
 * Stores and reads SearchHistory records in the search_history_record table of one RoomDatabase
 * handed to the constructor. Writes go through insert, update and delete adapters and through
 * shared statements that the constructor builds once and later calls reuse. Each write binds its
 * arguments, runs inside a begin, mark-successful, end transaction and releases its statement in a
 * finally block. Reads take a pooled RoomSQLiteQuery, bind its arguments, run it through
 * DBUtil.query and turn every cursor row into a SearchHistory with the same column-to-setter
 * mapping. Two reads return LiveData that reruns its query when the table changes, and one returns
 * a paging factory over all rows, newest first.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every blocking method checks for a suspending transaction first and throws if one is active on
 * the calling thread, so callers inside such a transaction must use other means.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    /**
     * Every adapter, shared statement and query in this class is bound to this one database. The
     * caller owns its lifetime, and nothing here opens or closes it.
     */
    private final RoomDatabase database;

    /**
     * Its statement is INSERT OR REPLACE, so a record that clashes with an existing row on a
     * primary or unique key replaces that row instead of failing the insert.
     */
    private final EntityInsertionAdapter<SearchHistory> insertionAdapter;

    /**
     * Deletes by the id column only. Every other field of the record passed in is ignored, so a
     * record with the wrong row id deletes a different row or none.
     */
    private final EntityDeletionOrUpdateAdapter<SearchHistory> deleteAdapter;

    /**
     * Rewrites all eight columns of the row whose id equals the record's row id. It uses UPDATE OR
     * REPLACE, so a clash with another row on a unique key removes that other row.
     */
    private final EntityDeletionOrUpdateAdapter<SearchHistory> updateAdapter;

    /**
     * Deletes every row whose key equals the bound value. deleteByKey acquires it for each call
     * and releases it afterwards so that the compiled statement can be reused.
     */
    private final SharedSQLiteStatement deleteByKeyStatement;

    /**
     * Has no parameters and empties the whole table. deleteAll is its only user.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Deletes every row whose channel_id equals the bound value. A NULL binding matches nothing,
     * because `=` never holds against NULL.
     */
    private final SharedSQLiteStatement deleteByChannelIdStatement;

    /**
     * Deletes every row whose url_addr equals the bound value, which may be several rows sharing
     * one address.
     */
    private final SharedSQLiteStatement deleteByUrlStatement;

    /**
     * Sets one new time stamp on every row with the bound address. Parameter 1 is the time and
     * parameter 2 is the address.
     */
    private final SharedSQLiteStatement updateTimeByUrlStatement;

    /**
     * Removes the N rows with the smallest time stamps, where N is bound on each call. Ties in
     * time_stamp are broken by the database, so which rows go among equal stamps is not fixed.
     */
    private final SharedSQLiteStatement deleteOldRecordsStatement;

    /**
     * Builds each adapter and shared statement once. They all capture the same database and must
     * stay in step with the table's column names and order, because every bind below is by
     * position.
     */
    public SearchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistory>(database) {
          @Override
          public String createQuery() {
              // The nullif(?, 0) on the first value turns a row id of 0 into NULL, so the insert
              // carries no explicit id and the table's key rules pick one. For example, a row id
              // of 0 becomes NULL and a row id of 12 is written as 12.
              return "INSERT OR REPLACE INTO `search_history_record` (`id`,`key`,`url_flag`,`url_title`,`url_addr`,`time_stamp`,`is_general`,`channel_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
            // Parameter 1 is the row id and feeds the nullif above. The remaining seven parameters
            // follow the column list in order.
            stmt.bindLong(1, value.getRowId());
            // A null string is bound as SQL NULL through bindNull, because bindString does not
            // take null. The same pattern guards the title, address and channel id.
            if (value.getKey() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getKey());
            }
            final int _tmp;
            // Booleans are stored as integers, 1 for true and 0 for false. The read paths turn any
            // non-zero value back into true.
            _tmp = value.isUrlFlag() ? 1 : 0;
            stmt.bindLong(3, _tmp);
            if (value.getUrlTitle() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getUrlTitle());
            }
            if (value.getUrlAddr() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getUrlAddr());
            }
            // The time stamp is bound as a long with no conversion. The ordered queries below sort
            // on this number, so its unit must be the same across all records.
            stmt.bindLong(6, value.getTimeStamp());
            final int _tmp_1;
            _tmp_1 = value.isGeneral() ? 1 : 0;
            // is_general goes in position 7 with the same 1/0 encoding used for url_flag.
            stmt.bindLong(7, _tmp_1);
            if (value.getChannelId() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, value.getChannelId());
            }
          }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SearchHistory>(database) {
          @Override
          public String createQuery() {
              // A record whose id matches no row deletes nothing and does not throw.
              return "DELETE FROM `search_history_record` WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
            // Only the row id is bound. A record whose id was never assigned from the database,
            // such as 0 before insert, usually matches no row.
            stmt.bindLong(1, value.getRowId());
          }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchHistory>(database) {
          @Override
          public String createQuery() {
              // Nine parameters: the first eight hold the new column values in insert order, and
              // the ninth, in the WHERE clause, holds the id that locates the row.
              return "UPDATE OR REPLACE `search_history_record` SET `id` = ?,`key` = ?,`url_flag` = ?,`url_title` = ?,`url_addr` = ?,`time_stamp` = ?,`is_general` = ?,`channel_id` = ? WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
            // The id is set to the record's own row id. Because parameter 9 carries the same
            // value, an update through this adapter never changes a row's id.
            stmt.bindLong(1, value.getRowId());
            if (value.getKey() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getKey());
            }
            final int _tmp;
            _tmp = value.isUrlFlag() ? 1 : 0;
            stmt.bindLong(3, _tmp);
            if (value.getUrlTitle() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getUrlTitle());
            }
            if (value.getUrlAddr() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getUrlAddr());
            }
            stmt.bindLong(6, value.getTimeStamp());
            final int _tmp_1;
            _tmp_1 = value.isGeneral() ? 1 : 0;
            stmt.bindLong(7, _tmp_1);
            if (value.getChannelId() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, value.getChannelId());
            }
            // This locates the target row. If no row has this id, the update affects nothing and
            // no row is inserted.
            stmt.bindLong(9, value.getRowId());
          }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
          @Override
          public String createQuery() {
            // Exact equality on key, with no pattern matching. Case and trailing spaces must match
            // exactly.
            final String _query = "DELETE FROM `search_history_record` WHERE `key` = ?";
            return _query;
          }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
          @Override
          public String createQuery() {
            // No WHERE clause, so every row is removed, whatever its channel or flags.
            final String _query = "DELETE FROM `search_history_record`";
            return _query;
          }
        };
        this.deleteByChannelIdStatement = new SharedSQLiteStatement(database) {
          @Override
          public String createQuery() {
            // Rows are filtered on the channel only, so rows of every url_flag value in that
            // channel are removed.
            final String _query = "DELETE FROM `search_history_record` WHERE `channel_id` = ?";
            return _query;
          }
        };
        this.deleteByUrlStatement = new SharedSQLiteStatement(database) {
          @Override
          public String createQuery() {
            // Compares against url_addr, not url_title.
            final String _query = "DELETE FROM `search_history_record` WHERE `url_addr` = ?";
            return _query;
          }
        };
        this.updateTimeByUrlStatement = new SharedSQLiteStatement(database) {
          @Override
          public String createQuery() {
            // Only time_stamp changes, and every other column keeps its value. No row is created
            // when the address is absent.
            final String _query = "UPDATE `search_history_record` SET `time_stamp` = ? WHERE `url_addr` = ?";
            return _query;
          }
        };
        this.deleteOldRecordsStatement = new SharedSQLiteStatement(database) {
          @Override
          public String createQuery() {
            // The subquery picks the ids of the oldest rows and the outer delete removes them. For
            // stamps 5, 9, 2 and 7 with a count of 2, the rows stamped 2 and 5 go. A count of 0
            // deletes nothing, and in SQLite a negative LIMIT means no limit, so a negative count
            // empties the table.
            final String _query = "DELETE FROM `search_history_record` WHERE `id` IN (SELECT `id` FROM `search_history_record` ORDER BY `time_stamp` ASC LIMIT ?)";
            return _query;
          }
        };
    }

    /**
     * Every field is bound and read with plain string, long and int calls, with booleans encoded
     * by hand, so no type converter classes are needed and the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void add(final SearchHistory... records) {
        // This throws when called inside a suspending transaction, before any statement is
        // touched.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(records);
            // The transaction is marked successful only after the last record is inserted, so a
            // partial batch is never committed.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits when the transaction was marked successful and rolls back
            // otherwise. It sits in finally so that the transaction is always closed, even on an
            // exception.
            this.database.endTransaction();
        }
    }

    @Override
    public void add(final List<SearchHistory> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(collections);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final List<SearchHistory> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(collections);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final SearchHistory history) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByKey(final String key) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands back the shared compiled statement, or a fresh one while another thread
        // holds it. Each acquire must be paired with the release in finally.
        final SupportSQLiteStatement _stmt = this.deleteByKeyStatement.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        // Arguments are bound before the transaction starts, and the bind itself touches no rows,
        // so the order does not change the result.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The release comes after endTransaction and inside finally, so the statement is
            // returned to its shared slot even when the delete throws.
            this.deleteByKeyStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByChannelId(final String channelId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByChannelIdStatement.acquire();
        int _argIndex = 1;
        // A null channel id deletes nothing, for the same NULL-comparison reason as in
        // deleteByKey.
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByChannelIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByUrl(final String url) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByUrlStatement.acquire();
        int _argIndex = 1;
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByUrlStatement.release(_stmt);
        }
    }

    @Override
    public void updateTimeByUrl(final long time, final String url) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateTimeByUrlStatement.acquire();
        int _argIndex = 1;
        // The time is bound first because its placeholder comes first in the SET clause. Swapping
        // the two binds would compare the address against a number.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTimeByUrlStatement.release(_stmt);
        }
    }

    @Override
    public void deleteOldRecords(final int count) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteOldRecordsStatement.acquire();
        int _argIndex = 1;
        // The int count is widened to a long for the LIMIT placeholder. Its meaning for zero and
        // negative values is given at the statement's SQL.
        _stmt.bindLong(_argIndex, count);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOldRecordsStatement.release(_stmt);
        }
    }

    @Override
    public List<SearchHistory> findByTitle(final String title) {
        final String _sql = "SELECT * FROM `search_history_record` WHERE `url_title` = ?";
        // Takes a pooled query object sized for one argument. It is returned to the pool by
        // release in finally, and using it after that would read another caller's SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        // This check runs after binding but before the cursor opens, so a call inside a suspending
        // transaction fails without touching the database.
        this.database.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as is, without copying it, and null means the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, so SELECT * keeps
            // working if the table's columns are reordered. A missing column throws here rather
            // than misreading data.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
            final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            // The list is presized to the cursor's row count, so adding rows does not grow the
            // backing array.
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchHistory _item;
                final boolean _tmpUrlFlag;
                // Any non-zero stored value reads as true, matching the 1/0 encoding used when
                // writing.
                _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                final String _tmpUrlTitle;
                if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                    _tmpUrlTitle = null;
                } else {
                    _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                }
                final String _tmpUrlAddr;
                if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                    _tmpUrlAddr = null;
                } else {
                    _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                }
                // The constructor takes the flag, title and address. The id, key, time stamp,
                // general flag and channel are set afterwards through setters, so a new field
                // needs both a column read and a setter call here.
                _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                final int _tmpRowId;
                // The id is read with getInt, so the row id held by the object is an int.
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final boolean _tmpIsGeneral;
                _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                _item.setGeneral(_tmpIsGeneral);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                _result.add(_item);
            }
            // With no matching rows the loop never runs and an empty list, not null, is returned.
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even when mapping throws,
            // because both steps are in finally.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchHistory> findByKey(final String key) {
        final String _sql = "SELECT * FROM `search_history_record` WHERE `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.database.assertNotSuspendingTransaction();
        // This runs on the calling thread and blocks until all rows are read into the list.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
            final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchHistory _item;
                final boolean _tmpUrlFlag;
                _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                final String _tmpUrlTitle;
                if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                    _tmpUrlTitle = null;
                } else {
                    _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                }
                final String _tmpUrlAddr;
                if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                    _tmpUrlAddr = null;
                } else {
                    _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                }
                _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final boolean _tmpIsGeneral;
                _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                _item.setGeneral(_tmpIsGeneral);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchHistory> findByUrl(final String url) {
        final String _sql = "SELECT * FROM `search_history_record` WHERE `url_addr` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
            final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchHistory _item;
                final boolean _tmpUrlFlag;
                _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                final String _tmpUrlTitle;
                if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                    _tmpUrlTitle = null;
                } else {
                    _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                }
                final String _tmpUrlAddr;
                if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                    _tmpUrlAddr = null;
                } else {
                    _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                }
                // The mapping is the same as in findByTitle, so a change to the entity's columns
                // must be made in every read method of this class.
                _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final boolean _tmpIsGeneral;
                _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                _item.setGeneral(_tmpIsGeneral);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByUrl(final String url) {
        final String _sql = "SELECT count(*) FROM `search_history_record` WHERE `url_addr` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields one row, so the 0 branch only guards against a cursor with no
            // rows.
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

    @Override
    public List<SearchHistory> findLastRecords(final int limit) {
        final String _sql = "SELECT * FROM `search_history_record` ORDER BY `time_stamp` ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // In SQLite a negative limit means no limit, so passing -1 returns every row, oldest
        // first.
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
            final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchHistory _item;
                final boolean _tmpUrlFlag;
                _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                final String _tmpUrlTitle;
                if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                    _tmpUrlTitle = null;
                } else {
                    _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                }
                final String _tmpUrlAddr;
                if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                    _tmpUrlAddr = null;
                } else {
                    _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                }
                _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final boolean _tmpIsGeneral;
                _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                _item.setGeneral(_tmpIsGeneral);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final SearchHistory history) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int getAllCount() {
        final String _sql = "SELECT count(*) FROM `search_history_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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

    @Override
    public List<SearchHistory> findByUnionUniqueKey(final String key, final String urlTitle, final boolean urlFlag) {
            final String _sql = "SELECT * FROM `search_history_record` WHERE (`key`=? AND `url_flag` = ?) OR (`url_title`=? AND `url_flag`=?)";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
            int _argIndex = 1;
            if (key == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, key);
            }
            _argIndex = 2;
            final int _tmp;
            _tmp = urlFlag ? 1 : 0;
            // The flag is bound as 1 or 0 into the second placeholder.
            _statement.bindLong(_argIndex, _tmp);
            _argIndex = 3;
            if (urlTitle == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, urlTitle);
            }
            _argIndex = 4;
            final int _tmp_1;
            _tmp_1 = urlFlag ? 1 : 0;
            // The same flag is bound again for the fourth placeholder, because it appears once in
            // each half of the OR.
            _statement.bindLong(_argIndex, _tmp_1);
            this.database.assertNotSuspendingTransaction();
            // A row that matches both halves still appears only once, because the OR is evaluated
            // per row.
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
                final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
                final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
                final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
                final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final SearchHistory _item;
                    final boolean _tmpUrlFlag;
                    _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                    final String _tmpUrlTitle;
                    if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                        _tmpUrlTitle = null;
                    } else {
                        _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                    }
                    final String _tmpUrlAddr;
                    if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                        _tmpUrlAddr = null;
                    } else {
                        _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                    }
                    _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                    final int _tmpRowId;
                    _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                    _item.setRowId(_tmpRowId);
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfKey)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    }
                    _item.setKey(_tmpKey);
                    final long _tmpTimeStamp;
                    _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                    _item.setTimeStamp(_tmpTimeStamp);
                    final boolean _tmpIsGeneral;
                    _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                    _item.setGeneral(_tmpIsGeneral);
                    final String _tmpChannelId;
                    if (_cursor.isNull(_cursorIndexOfChannelId)) {
                        _tmpChannelId = null;
                    } else {
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    }
                    _item.setChannelId(_tmpChannelId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
    }


    @Override
    public DataSource.Factory<Integer, SearchHistory> getAllHistory() {
        final String _sql = "SELECT * FROM `search_history_record` ORDER BY `time_stamp` DESC ";
        // One query object is acquired here and shared by every data source the factory creates,
        // so it is never released in this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, SearchHistory>() {
          @Override
          public LimitOffsetDataSource<SearchHistory> create() {
            // The table name array ties each data source to search_history_record, so a write to
            // that table invalidates the current source and the pager asks the factory for a new
            // one.
            return new LimitOffsetDataSource<SearchHistory>(SearchHistoryDaoImpl.this.database,_statement,false,true,new String[]{"search_history_record"}) {

                @Override
                protected List<SearchHistory> convertRows(final Cursor _cursor) {
                  final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                  final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
                  final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
                  final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
                  final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                  final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
                  final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                  final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                  while(_cursor.moveToNext()) {
                    final SearchHistory _item;
                    final boolean _tmpUrlFlag;
                    _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                    final String _tmpUrlTitle;
                    if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                        _tmpUrlTitle = null;
                    } else {
                        _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                    }
                    final String _tmpUrlAddr;
                    if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                      _tmpUrlAddr = null;
                    } else {
                      _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                    }
                    _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                    final int _tmpRowId;
                    _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                    _item.setRowId(_tmpRowId);
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfKey)) {
                      _tmpKey = null;
                    } else {
                      _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    }
                    _item.setKey(_tmpKey);
                    final long _tmpTimeStamp;
                    _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                    _item.setTimeStamp(_tmpTimeStamp);
                    final boolean _tmpIsGeneral;
                    _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                    _item.setGeneral(_tmpIsGeneral);
                    final String _tmpChannelId;
                    if (_cursor.isNull(_cursorIndexOfChannelId)) {
                      _tmpChannelId = null;
                    } else {
                      _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    }
                    _item.setChannelId(_tmpChannelId);
                    _result.add(_item);
                  }
                  return _result;
                }
            };
          }
        };
    }

    @Override
    public List<SearchHistory> findAllRecordsByChannelId(final String channelId, final boolean urlFlag) {
            final String _sql = "SELECT * FROM `search_history_record` WHERE `channel_id` = ? AND `url_flag` = ?";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
            int _argIndex = 1;
            if (channelId == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, channelId);
            }
            _argIndex = 2;
            final int _tmp;
            _tmp = urlFlag ? 1 : 0;
            // The flag is encoded as 1 or 0 to match how it was stored.
            _statement.bindLong(_argIndex, _tmp);
            this.database.assertNotSuspendingTransaction();
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
                final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
                final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
                final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
                final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final SearchHistory _item;
                    final boolean _tmpUrlFlag;
                    _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                    final String _tmpUrlTitle;
                    if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                        _tmpUrlTitle = null;
                    } else {
                        _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                    }
                    final String _tmpUrlAddr;
                    if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                        _tmpUrlAddr = null;
                    } else {
                        _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                    }
                    _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                    final int _tmpRowId;
                    _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                    _item.setRowId(_tmpRowId);
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfKey)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                    }
                    _item.setKey(_tmpKey);
                    final long _tmpTimeStamp;
                    _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                    _item.setTimeStamp(_tmpTimeStamp);
                    final boolean _tmpIsGeneral;
                    _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                    _item.setGeneral(_tmpIsGeneral);
                    final String _tmpChannelId;
                    if (_cursor.isNull(_cursorIndexOfChannelId)) {
                        _tmpChannelId = null;
                    } else {
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    }
                    _item.setChannelId(_tmpChannelId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
    }

    @Override
    public LiveData<List<SearchHistory>> findTopLiveRecordsByChannelId(final String channelId,
            final int limit) {
        final String _sql = "SELECT * FROM `search_history_record` WHERE `channel_id` = ? ORDER BY `time_stamp` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        // The table list tells the invalidation tracker which table to watch. The false argument
        // runs each refresh outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"search_history_record"}, false, new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() throws Exception {
                // This body runs off the calling thread each time the LiveData refreshes, so it
                // reuses the same bound query on every run and releases only the cursor.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
                    final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
                    final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                    final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SearchHistory _item;
                        final boolean _tmpUrlFlag;
                        _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                        final String _tmpUrlTitle;
                        if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                            _tmpUrlTitle = null;
                        } else {
                            _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                        }
                        final String _tmpUrlAddr;
                        if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                            _tmpUrlAddr = null;
                        } else {
                            _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                        }
                        _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        _item.setRowId(_tmpRowId);
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        _item.setKey(_tmpKey);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _item.setTimeStamp(_tmpTimeStamp);
                        final boolean _tmpIsGeneral;
                        _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                        _item.setGeneral(_tmpIsGeneral);
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, but the query stays open because a
                    // later invalidation may run it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<SearchHistory>> findTopRecords(final int limit) {
        final String _sql = "SELECT * FROM `search_history_record` ORDER BY `time_stamp` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"search_history_record"}, false, new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() throws Exception {
                // The database field is read from the enclosing instance, so every refresh queries
                // the same database the DAO was built with.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
                    final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
                    final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                    final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SearchHistory _item;
                        final boolean _tmpUrlFlag;
                        _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                        final String _tmpUrlTitle;
                        if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                            _tmpUrlTitle = null;
                        } else {
                            _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                        }
                        final String _tmpUrlAddr;
                        if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                            _tmpUrlAddr = null;
                        } else {
                            _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                        }
                        _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        _item.setRowId(_tmpRowId);
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        _item.setKey(_tmpKey);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _item.setTimeStamp(_tmpTimeStamp);
                        final boolean _tmpIsGeneral;
                        _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                        _item.setGeneral(_tmpIsGeneral);
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Release waits for collection here too, for the same reason as in the
                // channel-filtered LiveData query.
                _statement.release();
            }
        });
    }

    @Override
    public List<SearchHistory> findTopRecordsByChannelId(final String channelId,
            final int limit) {
        final String _sql = "SELECT * FROM `search_history_record` WHERE `channel_id` = ? ORDER BY `time_stamp` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        // The limit is bound after the channel because the placeholders appear in that order in
        // the SQL.
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
            final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchHistory _item;
                final boolean _tmpUrlFlag;
                _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                final String _tmpUrlTitle;
                if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                    _tmpUrlTitle = null;
                } else {
                    _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                }
                final String _tmpUrlAddr;
                if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                    _tmpUrlAddr = null;
                } else {
                    _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                }
                _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final boolean _tmpIsGeneral;
                _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                _item.setGeneral(_tmpIsGeneral);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchHistory> searchByKeyAndChannelId(final String key, final String channelId,
            final int limit) {
        // The `|| '%'` appends a wildcard to the bound key, making this a prefix match. ESCAPE '\'
        // lets callers match a literal % or _ by escaping it; for example, a key of "50\%" matches
        // keys starting with "50%". SQLite's LIKE ignores case only for ASCII letters.
        final String _sql = "SELECT * FROM `search_history_record` WHERE `key` Like ? || '%' ESCAPE '\\' AND `channel_id` = ? ORDER BY `time_stamp` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null key makes the pattern NULL, since NULL || '%' is NULL, so no rows match.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 3;
        // A negative limit returns every matching row.
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
            final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchHistory _item;
                final boolean _tmpUrlFlag;
                _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                final String _tmpUrlTitle;
                if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                    _tmpUrlTitle = null;
                } else {
                    _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                }
                final String _tmpUrlAddr;
                if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                    _tmpUrlAddr = null;
                } else {
                    _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                }
                _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final boolean _tmpIsGeneral;
                _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                _item.setGeneral(_tmpIsGeneral);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchHistory> searchByKey(final String key) {
        // The same pattern is tested against key and url_title, and the result is capped at the 7
        // newest rows no matter how many match.
        final String _sql = "SELECT * FROM `search_history_record` WHERE `key` Like ? OR `url_title` Like ? ORDER BY `time_stamp` DESC LIMIT 7";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The key is bound into the first placeholder, for the key column.
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The same key is bound again for the second placeholder, on url_title, because
            // SQLite's positional parameters cannot share one binding.
            _statement.bindString(_argIndex, key);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
            final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchHistory _item;
                final boolean _tmpUrlFlag;
                _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                final String _tmpUrlTitle;
                if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                    _tmpUrlTitle = null;
                } else {
                    _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                }
                final String _tmpUrlAddr;
                if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                    _tmpUrlAddr = null;
                } else {
                    _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                }
                _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final boolean _tmpIsGeneral;
                _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                _item.setGeneral(_tmpIsGeneral);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchHistory> searchByKey(final String key, final int limit) {
        final String _sql = "SELECT * FROM `search_history_record` WHERE `key` Like ? || '%' ESCAPE '\\' ORDER BY `time_stamp` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        // The limit goes in the second placeholder. A limit of 0 returns an empty list, and a
        // negative one returns every match.
        _statement.bindLong(_argIndex, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
            final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfIsGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "is_general");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchHistory _item;
                final boolean _tmpUrlFlag;
                _tmpUrlFlag = _cursor.getInt(_cursorIndexOfUrlFlag) != 0;
                final String _tmpUrlTitle;
                if (_cursor.isNull(_cursorIndexOfUrlTitle)) {
                    _tmpUrlTitle = null;
                } else {
                    _tmpUrlTitle = _cursor.getString(_cursorIndexOfUrlTitle);
                }
                final String _tmpUrlAddr;
                if (_cursor.isNull(_cursorIndexOfUrlAddr)) {
                    _tmpUrlAddr = null;
                } else {
                    _tmpUrlAddr = _cursor.getString(_cursorIndexOfUrlAddr);
                }
                // The mapping is the same as in the other list queries, so a row read here equals
                // one read by findByKey for the same id.
                _item = new SearchHistory(_tmpUrlFlag,_tmpUrlTitle,_tmpUrlAddr);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.setTimeStamp(_tmpTimeStamp);
                final boolean _tmpIsGeneral;
                _tmpIsGeneral = _cursor.getInt(_cursorIndexOfIsGeneral) != 0;
                _item.setGeneral(_tmpIsGeneral);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, as in every blocking read
            // above.
            _cursor.close();
            _statement.release();
        }
    }
}
