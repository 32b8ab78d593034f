/*
 * Stores and reads search-history shortcuts in the SQLite table shortcut_search_history_record
 * through Room, using the columns id, key, url_title, url_addr and time_stamp. The constructor
 * compiles each write once into adapters and shared statements. Each write method acquires one of
 * these, binds its arguments, runs it inside its own transaction and then releases it. Most read
 * methods acquire a pooled query, map each cursor row to a ShortcutSearchHistory through column
 * indexes resolved by name, and release the query when done. findTopRecords and getAllHistory
 * instead return a LiveData and a paging factory that re-query as the table changes, and
 * time_stamp ordering drives both those newest-first views and the oldest-first trimming.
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

import com.huawei.browser.database.entities.ShortcutSearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shortcut search history table Dao
 */
public final class ShortcutSearchHistoryDaoImpl implements ShortcutSearchHistoryDao {

    /**
     * Database that every statement, query and transaction in this class runs against; each write
     * method brackets its work with begin and end calls on it.
     */
    private final RoomDatabase db;

    /**
     * Writes whole rows with INSERT OR REPLACE and serves both add overloads.
     */
    private final EntityInsertionAdapter<ShortcutSearchHistory> insertAdapter;

    /**
     * Deletes by id alone, because only the id of the passed entity is bound.
     */
    private final EntityDeletionOrUpdateAdapter<ShortcutSearchHistory> deleteAdapter;

    /**
     * Rewrites every column of the row whose id matches the entity and serves both update
     * overloads.
     */
    private final EntityDeletionOrUpdateAdapter<ShortcutSearchHistory> updateAdapter;

    /**
     * Shared statements are compiled once and handed out by acquire, so repeated calls reuse one
     * compiled statement as long as each acquire is matched by a release.
     */
    private final SharedSQLiteStatement deleteByKeyStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByUrlStatement;

    private final SharedSQLiteStatement updateTimeByUrlStatement;

    /**
     * Takes a count n and removes the n rows with the smallest time_stamp; the DELETE itself has
     * no ORDER BY or LIMIT, so it picks those rows through an id subquery.
     */
    private final SharedSQLiteStatement deleteOldRecordsStatement;

    public ShortcutSearchHistoryDaoImpl(RoomDatabase rdb) {
        this.db = rdb;
        this.insertAdapter = new EntityInsertionAdapter<ShortcutSearchHistory>(rdb) {
            @Override
            public void bind(SupportSQLiteStatement statement, ShortcutSearchHistory value) {
                // Placeholder order follows the column list in the INSERT: id, key, url_title,
                // url_addr, time_stamp. Null strings go through bindNull rather than bindString.
                statement.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getKey());
                }
                if (value.getUrlTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrlTitle());
                }
                if (value.getUrlAddr() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUrlAddr());
                }
                statement.bindLong(5, value.getTimeStamp());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL rather than as 0. With OR REPLACE, a
                // nonzero id that already exists drops the old row and writes this one in its
                // place. Example: with id 7 present, inserting an entity with id 7 replaces that
                // row, while an entity with id 0 does not match a row stored with id 0.
                return "INSERT OR REPLACE INTO `shortcut_search_history_record` (`id`,`key`,`url_title`,`url_addr`,`time_stamp`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ShortcutSearchHistory>(rdb) {
            @Override
            public void bind(SupportSQLiteStatement statement, ShortcutSearchHistory value) {
                statement.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `shortcut_search_history_record` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ShortcutSearchHistory>(rdb) {
            @Override
            public void bind(SupportSQLiteStatement statement, ShortcutSearchHistory value) {
                statement.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getKey());
                }
                if (value.getUrlTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrlTitle());
                }
                if (value.getUrlAddr() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUrlAddr());
                }
                statement.bindLong(5, value.getTimeStamp());
                // The id is bound a second time, as placeholder 6, for the WHERE clause, so the
                // row is found by its current id and the SET keeps that same id.
                statement.bindLong(6, value.getId());
            }

            @Override
            public String createQuery() {
                // Because of OR REPLACE, if the new values clash with a uniqueness constraint held
                // by another row, that row is removed and this update goes through instead of
                // failing.
                return "UPDATE OR REPLACE `shortcut_search_history_record` SET `id` = ?,`key` = ?,`url_title` = ?,`url_addr` = ?,`time_stamp` = ? WHERE `id` = ?";
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(rdb) {
            @Override
            public String createQuery() {
                return "DELETE FROM `shortcut_search_history_record` WHERE `key` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(rdb) {
            @Override
            public String createQuery() {
                return "DELETE FROM `shortcut_search_history_record`";
            }
        };
        this.deleteByUrlStatement = new SharedSQLiteStatement(rdb) {
            @Override
            public String createQuery() {
                return "DELETE FROM `shortcut_search_history_record` WHERE `url_addr` = ?";
            }
        };
        this.updateTimeByUrlStatement = new SharedSQLiteStatement(rdb) {
            @Override
            public String createQuery() {
                return "UPDATE `shortcut_search_history_record` SET `time_stamp` = ? WHERE `url_addr` = ?";
            }
        };
        this.deleteOldRecordsStatement = new SharedSQLiteStatement(rdb) {
            @Override
            public String createQuery() {
                // Example: with stamps 100, 200 and 300 and n = 2, the rows stamped 100 and 200
                // go. n = 0 deletes nothing. SQLite treats a negative LIMIT as no limit, so a
                // negative n empties the table.
                return "DELETE FROM `shortcut_search_history_record` WHERE `id` IN (SELECT `id` FROM `shortcut_search_history_record` ORDER BY `time_stamp` ASC LIMIT ?)";
            }
        };
    }

    @Override
    public void add(List<ShortcutSearchHistory> spHistories) {
        // Room's check that this blocking call is not made from within a suspending transaction;
        // it runs before any transaction is opened.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All rows of the list go in under one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every row back.
            this.insertAdapter.insert(spHistories);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int countByUrl(String url) {
        // The 1 passed to acquire is the placeholder count and must match the single ? in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM `shortcut_search_history_record` WHERE `url_addr` = ?", 1);
        // A null url binds NULL, and url_addr = NULL is never true in SQL, so the count is 0
        // rather than the number of rows that have no url.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // count(*) always yields exactly one row, so moveToFirst succeeds here; the 0 fallback
            // only covers an empty cursor.
            return _cursor.moveToFirst()?_cursor.getInt(0):0;
        } finally {
            _cursor.close();
            // release hands the query back to Room's pool, so it must not be used after this
            // point.
            _statement.release();
        }
    }

    @Override
    public void delete(ShortcutSearchHistory shortcutSearchHistories) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle runs the id-only DELETE; an entity whose id matches no row leaves the table
            // unchanged.
            this.deleteAdapter.handle(shortcutSearchHistories);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByKey(String key) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByKeyStatement.acquire();
        // As in SQL generally, key = NULL never matches, so a null key deletes nothing, not the
        // rows without a key.
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByKeyStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByUrl(String url) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByUrlStatement.acquire();
        // As in deleteByKey, a null url matches no row, so rows without a url are never removed
        // here.
        if (url == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, url);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByUrlStatement.release(_stmt);
        }
    }

    @Override
    public void deleteOldRecords(int n) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteOldRecordsStatement.acquire();
        // n is the number of oldest rows to drop, not the number to keep. Example: with 12 rows,
        // keeping 10 means passing 2.
        _stmt.bindLong(1, n);
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteOldRecordsStatement.release(_stmt);
        }
    }

    @Override
    public List<ShortcutSearchHistory> findByKey(String key) {
        // Reads every column of the rows whose key equals the argument; a null key yields an empty
        // list because key = NULL never matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `shortcut_search_history_record` WHERE `key` = ?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        this.db.assertNotSuspendingTransaction();
        // DBUtil.query runs the bound statement against db and returns the cursor that the finally
        // block closes.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are resolved once by name before the loop. getColumnIndexOrThrow
            // throws if a column is absent, so a renamed column fails here rather than reading the
            // wrong data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            // The list is sized to the cursor's row count; a query with no matches still returns
            // an empty list, never null.
            List<ShortcutSearchHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpUrlTitle = _cursor.isNull(_cursorIndexOfUrlTitle)?null : _cursor.getString(_cursorIndexOfUrlTitle);
                String _tmpUrlAddr = _cursor.isNull(_cursorIndexOfUrlAddr)?null : _cursor.getString(_cursorIndexOfUrlAddr);
                // The entity is built from title and address through its constructor, and then id,
                // key and time stamp are set. Each text column is checked with isNull first, so
                // SQL NULL becomes a null field.
                ShortcutSearchHistory _item = new ShortcutSearchHistory(_tmpUrlTitle, _tmpUrlAddr);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                String _tmpKey;
                _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                _item.setKey(_tmpKey);
                _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ShortcutSearchHistory> findByTitle(String title) {
        // Same row mapping as findByKey, filtered on exact equality with url_title rather than a
        // LIKE pattern.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `shortcut_search_history_record` WHERE `url_title` = ?", 1);
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            List<ShortcutSearchHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpUrlTitle = _cursor.isNull(_cursorIndexOfUrlTitle)?null : _cursor.getString(_cursorIndexOfUrlTitle);
                String _tmpUrlAddr = _cursor.isNull(_cursorIndexOfUrlAddr)?null : _cursor.getString(_cursorIndexOfUrlAddr);
                ShortcutSearchHistory _item = new ShortcutSearchHistory(_tmpUrlTitle, _tmpUrlAddr);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                String _tmpKey;
                _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                _item.setKey(_tmpKey);
                _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ShortcutSearchHistory> findByUrl(String url) {
        // Returns every row with exactly this address. Several rows may share one url, and
        // countByUrl counts them with the same filter.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `shortcut_search_history_record` WHERE `url_addr` = ?", 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            List<ShortcutSearchHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpUrlTitle = _cursor.isNull(_cursorIndexOfUrlTitle)?null : _cursor.getString(_cursorIndexOfUrlTitle);
                String _tmpUrlAddr = _cursor.isNull(_cursorIndexOfUrlAddr)?null : _cursor.getString(_cursorIndexOfUrlAddr);
                ShortcutSearchHistory _item = new ShortcutSearchHistory(_tmpUrlTitle, _tmpUrlAddr);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                String _tmpKey;
                _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                _item.setKey(_tmpKey);
                _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ShortcutSearchHistory> findLastRecords(int limit) {
        // Ascending time_stamp puts the oldest rows first, the same ordering deleteOldRecords
        // uses. Example: with stamps 5, 9 and 3 and a limit of 2, the rows stamped 3 and then 5
        // come back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `shortcut_search_history_record` ORDER BY `time_stamp` ASC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
            int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            List<ShortcutSearchHistory> _result = new ArrayList<ShortcutSearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                final ShortcutSearchHistory _item = new ShortcutSearchHistory(_tmpUrlTitle, _tmpUrlAddr);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<ShortcutSearchHistory>> findTopRecords(int limit) {
        // Descending time_stamp gives newest first. The query is bound once here and reused each
        // time the LiveData re-queries, so it cannot be released after a single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `shortcut_search_history_record` ORDER BY `time_stamp` DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        // createLiveData watches the named table: after each change to it the callable runs again
        // and observers receive a fresh list. The false flag runs each query outside a
        // transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"shortcut_search_history_record"}, false, new Callable<List<ShortcutSearchHistory>>() {
            @Override
            public List<ShortcutSearchHistory> call() throws Exception {
                // Runs on every recomputation of the LiveData; only the cursor is closed per run,
                // because the query must stay bound for later runs.
                Cursor _cursor = DBUtil.query(ShortcutSearchHistoryDaoImpl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_title");
                    int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "url_addr");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    List<ShortcutSearchHistory> _result = new ArrayList<ShortcutSearchHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        final ShortcutSearchHistory _item = new ShortcutSearchHistory(_tmpUrlTitle, _tmpUrlAddr);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        _item.setKey(_tmpKey);
                        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared query goes back to the pool only when this callable is finalized,
                // once nothing references it any longer.
                _statement.release();
            }
        });
    }

    @Override
    public int getAllCount() {
        // Zero placeholders, so nothing is bound; the result is the total row count of the table.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM `shortcut_search_history_record`", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            return _cursor.moveToFirst()?_cursor.getInt(0):0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DataSource.Factory<Integer, ShortcutSearchHistory> getAllHistory() {
        // No LIMIT appears here, because the paging source adds its own limit and offset for each
        // page around this newest-first query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `shortcut_search_history_record` ORDER BY `time_stamp` DESC ", 0);
        return new DataSource.Factory<Integer, ShortcutSearchHistory>() {
            @Override
            public LimitOffsetDataSource<ShortcutSearchHistory> create() {
                // Each create() builds a new source over the same shared query. The false flag
                // runs page loads outside a transaction. The true flag registers an observer, so
                // the source invalidates itself when the table changes and the factory is asked
                // for a fresh one.
                return new LimitOffsetDataSource<ShortcutSearchHistory>(ShortcutSearchHistoryDaoImpl.this.db, _statement, false, true, "shortcut_search_history_record") {
                    @Override
                    protected List<ShortcutSearchHistory> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                        final int _cursorIndexOfUrlTitle = CursorUtil.getColumnIndexOrThrow(cursor, "url_title");
                        final int _cursorIndexOfUrlAddr = CursorUtil.getColumnIndexOrThrow(cursor, "url_addr");
                        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
                        final List<ShortcutSearchHistory> _result = new ArrayList<ShortcutSearchHistory>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final String _tmpUrlTitle;
                            if (cursor.isNull(_cursorIndexOfUrlTitle)) {
                                _tmpUrlTitle = null;
                            } else {
                                _tmpUrlTitle = cursor.getString(_cursorIndexOfUrlTitle);
                            }
                            final String _tmpUrlAddr;
                            if (cursor.isNull(_cursorIndexOfUrlAddr)) {
                                _tmpUrlAddr = null;
                            } else {
                                _tmpUrlAddr = cursor.getString(_cursorIndexOfUrlAddr);
                            }
                            final ShortcutSearchHistory _item = new ShortcutSearchHistory(_tmpUrlTitle, _tmpUrlAddr);
                            _item.setId(cursor.getInt(_cursorIndexOfId));
                            final String _tmpKey;
                            if (cursor.isNull(_cursorIndexOfKey)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = cursor.getString(_cursorIndexOfKey);
                            }
                            _item.setKey(_tmpKey);
                            _item.setTimeStamp(cursor.getLong(_cursorIndexOfTimeStamp));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public void update(ShortcutSearchHistory shortcutSearchHistory) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Binds every column plus the id for the WHERE clause; an entity whose id matches no
            // row changes nothing.
            this.updateAdapter.handle(shortcutSearchHistory);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateTimeByUrl(long timeStamp, String url) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateTimeByUrlStatement.acquire();
        // The time stamp goes to placeholder 1 and the url to placeholder 2, matching the SET and
        // WHERE order. Every row sharing that url gets the new stamp, which moves those rows
        // toward the front of findTopRecords and getAllHistory.
        _stmt.bindLong(1, timeStamp);
        if (url == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, url);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateTimeByUrlStatement.release(_stmt);
        }
    }

    @Override
    public void add(ShortcutSearchHistory... spHistory) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Varargs form of add with the same all-or-nothing transaction; with no arguments it
            // opens and commits a transaction that writes nothing.
            this.insertAdapter.insert(spHistory);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(List<ShortcutSearchHistory> spHistories) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handleMultiple updates each entity in turn under the one transaction, so a failure
            // part way through undoes the earlier updates as well.
            this.updateAdapter.handleMultiple(spHistories);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns an empty list because no column here goes through a Room type converter: every value
     * is bound with bindLong, bindString or bindNull.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
