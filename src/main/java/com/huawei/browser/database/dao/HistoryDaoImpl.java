/*
 * Stores, finds and removes browsing-history rows in the `history_record` table through a Room
 * database, implementing HistoryDao. The constructor prepares reusable insert, delete and update
 * adapters plus five shared write statements, all bound to the one database handle. Each write
 * method runs its SQL inside a transaction that commits only when no exception escapes. Each read
 * method acquires a pooled query, binds its arguments, runs it and maps each cursor row to a
 * HistoryRecord with the same column-to-field steps, then closes the cursor and releases the query
 * in a finally block. One method returns a LiveData count that is recomputed when the table
 * changes, and another returns a raw cursor that the caller owns.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.HistoryRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All state is final and set in the constructor. Every method except getAllHistoryCountLiveData
 * runs its SQL on the calling thread and blocks until the database answers.
 */
public final class HistoryDaoImpl implements HistoryDao {
    /**
     * Shared by every adapter and statement below. All transactions begin and end on this handle,
     * and the LiveData count registers with its invalidation tracker so that writes through this
     * DAO can trigger a recount.
     */
    private final RoomDatabase database;

    /**
     * Reused by both add overloads. It binds the twelve columns of a record in the same order as
     * the column list of its INSERT text.
     */
    private final EntityInsertionAdapter<HistoryRecord> insertAdapter;

    /**
     * Matches rows by id alone; any other field of the record passed in has no effect on which row
     * is removed.
     */
    private final EntityDeletionOrUpdateAdapter<HistoryRecord> deleteAdapter;

    /**
     * Rewrites all twelve columns of the row whose id equals the record's id, including the id
     * itself, which is set to the value it already has.
     */
    private final EntityDeletionOrUpdateAdapter<HistoryRecord> updateAdapter;

    /**
     * Backs deleteBeforeTime; one parameter, the cutoff time.
     */
    private final SharedSQLiteStatement deleteBeforeTimeStatement;

    /**
     * Backs deleteLastRecords; one parameter, the number of rows to remove.
     */
    private final SharedSQLiteStatement deleteLastRecordsStatement;

    /**
     * Backs deleteAll; it has no parameters and is reused across calls.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Backs deleteSyncData; it has no parameters, since the row filter is written into the SQL.
     */
    private final SharedSQLiteStatement deleteSyncDataStatement;

    /**
     * Backs clearGuidAndKeepSyncData; it has no parameters and changes only the guid column.
     */
    private final SharedSQLiteStatement clearGuidStatement;

    /**
     * No SQL runs here. Each adapter and shared statement holds only its query text until it is
     * first acquired, and then compiles it against this database.
     */
    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<HistoryRecord>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a
                // unique key before inserting, so a record whose id is already stored overwrites
                // that row rather than failing. nullif(?, 0) turns an id of 0 into NULL, so 0 is
                // never written as an id value.
                return "INSERT OR REPLACE INTO `history_record` (`id`,`url`,`title`,`icon_url`,`visit_time`,`link_type`,`transition`,`dirty`,`luid`,`guid`,`baidu_u_key`,`baidu_uri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
                // Position 1 feeds nullif. For example, id 0 is bound as 0 and becomes NULL in the
                // SQL, while id 7 is stored as 7 and replaces any row already holding id 7.
                stmt.bindLong(1, value.getId());
                // Each nullable string goes through bindNull when it is null, because SQLite's
                // bindString rejects a null argument. The same pattern repeats for every string
                // column below.
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconUrl());
                }
                // These four values go through bindLong with no null branch. Positions 5 to 8 must
                // stay in step with visit_time, link_type, transition and dirty in the column
                // list.
                stmt.bindLong(5, value.getVisitTime());
                stmt.bindLong(6, value.getLinkType());
                stmt.bindLong(7, value.getTransition());
                stmt.bindLong(8, value.getDirty());
                // Positions 9 and 10 carry luid and guid. getItemByLuid and getItemByGuid later
                // search on these exact columns.
                if (value.getLuid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLuid());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getGuid());
                }
                // The last two placeholders carry the two remaining string columns, in column-list
                // order; swapping them would store each value in the other column without any
                // error.
                if (value.getBaiduUKey() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBaiduUKey());
                }
                if (value.getBaiduUri() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getBaiduUri());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HistoryRecord>(database) {
            @Override
            public String createQuery() {
                // Deletes at most one row, because only the row with that id matches; a record
                // whose id is absent from the table deletes nothing.
                return "DELETE FROM `history_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
                // Only the id is read from the record, so a record built with just its id set is
                // enough to delete the row.
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryRecord>(database) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint failure stops this statement and throws, and the
                // surrounding transaction in update then rolls back the whole batch. The
                // thirteenth placeholder is the WHERE id.
                return "UPDATE OR ABORT `history_record` SET `id` = ?,`url` = ?,`title` = ?,`icon_url` = ?,`visit_time` = ?,`link_type` = ?,`transition` = ?,`dirty` = ?,`luid` = ?,`guid` = ?,`baidu_u_key` = ?,`baidu_uri` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
                // Position 1 sets id to the same value that the WHERE clause matches at position
                // 13, so an update never moves a row to another id.
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconUrl());
                }
                // Same integer bindings as the insert adapter, at the same positions, since the
                // SET list follows the same column order.
                stmt.bindLong(5, value.getVisitTime());
                stmt.bindLong(6, value.getLinkType());
                stmt.bindLong(7, value.getTransition());
                stmt.bindLong(8, value.getDirty());
                if (value.getLuid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLuid());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getGuid());
                }
                if (value.getBaiduUKey() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBaiduUKey());
                }
                if (value.getBaiduUri() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getBaiduUri());
                }
                // Worked case: a record with id 42 binds 42 at positions 1 and 13, giving SET `id`
                // = 42 ... WHERE `id` = 42. If no row 42 exists, zero rows change and no exception
                // is thrown.
                stmt.bindLong(13, value.getId());
            }
        };
        this.deleteBeforeTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Strictly less than: with a cutoff of 1000, a row at 999 is deleted and a row at
                // exactly 1000 is kept.
                return "DELETE FROM `history_record` WHERE `visit_time` < ?";
            }
        };
        this.deleteLastRecordsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery picks the ids of the `count` rows with the smallest visit_time, and
                // the outer DELETE removes exactly those rows. For example, with visit times 10,
                // 20 and 30 and a count of 2, the rows at 10 and 20 go. Among rows with equal
                // visit_time, the query does not fix which ones the LIMIT keeps.
                return "DELETE FROM `history_record` WHERE `id` IN (SELECT `id` FROM `history_record` ORDER BY `visit_time` ASC LIMIT ?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row and leaves the table structure in place.
                return "DELETE FROM `history_record`";
            }
        };
        this.deleteSyncDataStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches only rows whose guid is both non-null and non-empty; rows with a NULL or
                // empty guid survive.
                return "DELETE FROM `history_record` WHERE `guid` != '' and `guid` is not null";
            }
        };
        this.clearGuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Writes an empty string rather than NULL, and only to rows that have a non-empty
                // guid. After this runs, deleteSyncData's filter matches none of those rows, so
                // calling this first makes a later deleteSyncData remove nothing.
                return "UPDATE `history_record` SET `guid` = '' WHERE `guid` != '' and `guid` is not null";
            }
        };
    }

    /**
     * Returns no classes: every column in this DAO maps to a string or a number, so no type
     * converter is needed.
     */
    public static List<Class<?>> __getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void add(HistoryRecord... records) {
        // Room throws here if the calling thread is inside a suspending transaction, which keeps
        // this blocking call from running on that connection.
        this.database.assertNotSuspendingTransaction();
        // Every record in the call shares one transaction, so either all rows are written or none
        // are.
        this.database.beginTransaction();
        try {
            // Each record is bound and executed in turn on the same compiled statement. An empty
            // array runs nothing and commits an empty transaction.
            this.insertAdapter.insert(records);
            // Reached only if every insert succeeded. If an exception skips this line,
            // endTransaction rolls back all rows written so far in this call.
            this.database.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed, either committed or rolled back,
            // even when an insert throws.
            this.database.endTransaction();
        }
    }

    @Override
    public void add(final List<HistoryRecord> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(collections);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int getAllHistoryCount() {
        // Stays 0 if the cursor returns no row, though a plain count(*) query yields one row even
        // for an empty table.
        int result = 0;
        // Zero arguments are bound; the pooled query must be released once the cursor is done with
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM `history_record`", 0);
        this.database.assertNotSuspendingTransaction();
        // The false flag asks DBUtil not to copy the cursor into memory, and the null means the
        // query has no cancellation signal.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // count(*) comes back as an integer in column 0; an empty table gives 0.
                _tmp = _cursor.getInt(0);
                result = _tmp;
            }
            return result;
        } finally {
            // The cursor is closed before the query object returns to the pool, so the pooled
            // object is not reused while this cursor still reads from it.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> getAllHistoryCountLiveData() {
        // Acquired once and kept for the life of the LiveData, because every recomputation runs
        // this same query again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM `history_record`", 0);
        // The LiveData watches the `history_record` table, and Room reruns the callable on its
        // query executor when that table is invalidated while observers are active. The false flag
        // means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"history_record"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                // Runs off the calling thread and opens a fresh cursor on each recompute. Only the
                // cursor is closed here, not the query, for the reason given on finalize.
                final Cursor _cursor = DBUtil.query(HistoryDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // A NULL in column 0 becomes a null Integer rather than 0, so observers
                        // can tell a missing value apart from a count of zero.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        // No row at all also yields null, so observers must allow a null value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<HistoryRecord> getAllRecords() {
        // Newest first: the row with the largest visit_time comes first in the list.
        final String _sql = "SELECT * FROM `history_record` ORDER BY `visit_time` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same suspending-transaction guard as the writes; the query runs synchronously on this
        // thread.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once per query rather than per row.
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
            // these twelve columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            // Presized from the row count so the list does not grow while filling; an empty table
            // returns an empty list, not null.
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row.
            while(_cursor.moveToNext()) {
                final HistoryRecord _item;
                final String _tmpUrl;
                // Nullable text columns keep NULL as a Java null instead of reading an empty
                // string.
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                // Integer columns are read with no isNull check; on Android a NULL in such a
                // column is read back as 0.
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                // The constructor takes the two trailing string fields in the reverse of their
                // table column order, the uri value before the key value; swapping the arguments
                // would mix them up silently.
                _item = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                // The id is read as an int, although the adapters bind it as a long.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Fields not taken by the constructor are set one by one afterwards, so the record
                // is complete only after the last setter.
                _item.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _item.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _item.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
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
                // Rows are appended in cursor order, which keeps the newest-first order of the
                // query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor is closed and the query
            // returned to the pool in both cases.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HistoryRecord> getRecordsByUrl(final String url) {
        // Exact, case-sensitive string match on url with no ORDER BY, so the order of the returned
        // rows is not fixed by the query.
        final String _sql = "SELECT * FROM `history_record` WHERE `url` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null url binds NULL, and `url` = NULL is never true in SQL, so a null argument yields
        // an empty list rather than rows with a null url.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            // May return several records, since nothing in this query stops more than one row
            // sharing a url.
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HistoryRecord _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                // Same field mapping as getAllRecords; the constructor argument order matters here
                // too.
                _item = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _item.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _item.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HistoryRecord getFirstRecordByUrl(final String url) {
        // Of all rows with this url, only the one with the largest visit_time is returned, because
        // of DESC with LIMIT 1.
        final String _sql = "SELECT * FROM `history_record` WHERE `url` = ? ORDER BY `visit_time` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // As in getRecordsByUrl, a null url matches no row, so the method returns null.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        this.database.assertNotSuspendingTransaction();
        // The cursor holds at most one row because of LIMIT 1.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final HistoryRecord _result;
            // moveToFirst returns false on an empty result, which sends control to the null branch
            // below.
            if(_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _result.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _result.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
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
            } else {
                // Callers get null, not an exception, when no row has this url.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HistoryRecord getFirstRecordByUrlVisitTimeInRange(final String url, final long beginTime,
        final long endTime) {
        // Both bounds are inclusive. For example, begin 100 and end 200 match rows at 100, 150 and
        // 200 but not 99 or 201; if begin is greater than end, nothing matches and the result is
        // null.
        final String _sql = "SELECT * FROM `history_record` WHERE  `url` = ? AND `visit_time` >= ? AND `visit_time` <= ? ORDER BY `visit_time` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // A null url matches nothing, whatever the time range.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        // Positions 2 and 3 are the lower and upper visit_time bounds, in that order.
        _statement.bindLong(2, beginTime);
        _statement.bindLong(3, endTime);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final HistoryRecord _result;
            // When several rows fall in the range, the DESC ordering with LIMIT 1 makes this the
            // latest one.
            if(_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _result.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _result.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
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
            } else {
                // Null when no row has this url within the range.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HistoryRecord getFirstRecordByUKey(final String uKey) {
        // Same newest-match lookup as getFirstRecordByUrl, but keyed on the `baidu_u_key` column
        // instead of url.
        final String _sql = "SELECT * FROM `history_record` WHERE `baidu_u_key` = ? ORDER BY `visit_time` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null uKey binds NULL and therefore matches no row, so the method returns null.
        if (uKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uKey);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final HistoryRecord _result;
            // At most one row can be present because of LIMIT 1.
            if(_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _result.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _result.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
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
    public HistoryRecord getFirstRecordByUKeyVisitTimeInRange(final String uKey,
        final long beginTime, final long endTime) {
        // Inclusive time range on both ends, as in getFirstRecordByUrlVisitTimeInRange, but
        // filtered on the key column.
        final String _sql = "SELECT * FROM `history_record` WHERE  `baidu_u_key` = ? AND `visit_time` >= ? AND `visit_time` <= ? ORDER BY `visit_time` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (uKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uKey);
        }
        // Lower bound at position 2 and upper bound at position 3; reversing the arguments gives
        // an empty result.
        _statement.bindLong(2, beginTime);
        _statement.bindLong(3, endTime);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final HistoryRecord _result;
            // Mapping is the same as in the other single-record lookups; no row gives null.
            if(_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _result.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _result.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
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
    public List<HistoryRecord> getItemsByKeyword(final String keyword) {
        // Matches the keyword anywhere in title or url. The keyword is not escaped here, so a % or
        // _ inside it acts as a wildcard unless the caller escapes it with a backslash, the escape
        // character this query names. SQLite's LIKE ignores case for ASCII letters by default.
        final String _sql = "SELECT * FROM `history_record` WHERE (`title` LIKE '%' || ? || '%' ESCAPE '\\' or `url` LIKE '%' || ? || '%' ESCAPE '\\') ORDER BY `visit_time` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The same keyword is bound at both placeholders, once for title and once for url. A null
        // keyword makes each pattern NULL, so no row matches.
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }
        if (keyword == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, keyword);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            // A row that matches on both title and url still appears only once, since the two
            // tests are joined by OR within one WHERE clause.
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            // Rows arrive newest first, as ordered in the query.
            while(_cursor.moveToNext()) {
                final HistoryRecord _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _item.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _item.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HistoryRecord> getTopRecords(final int limit) {
        // The newest `limit` rows. With SQLite, a limit of 0 returns an empty list and a negative
        // limit removes the cap and returns every row.
        final String _sql = "SELECT * FROM `history_record` ORDER BY `visit_time` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int limit is widened to a long for binding.
        _statement.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            // At most `limit` rows are mapped, in descending visit_time order.
            while(_cursor.moveToNext()) {
                final HistoryRecord _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _item.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _item.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HistoryRecord> getLastRecords(final int limit) {
        // Same as getTopRecords but ascending, so this returns the `limit` rows with the smallest
        // visit_time. It selects the same rows that deleteLastRecords with the same count would
        // remove.
        final String _sql = "SELECT * FROM `history_record` ORDER BY `visit_time` ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // With SQLite, a negative value here lifts the limit and returns every row in ascending
        // order.
        _statement.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            // The list keeps ascending order: the first element has the smallest visit_time.
            while(_cursor.moveToNext()) {
                final HistoryRecord _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _item.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _item.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Cursor getAllRecordsCursor() {
        // Same ordering as getAllRecords, but the rows are left in the cursor instead of being
        // mapped to records.
        final String _sql = "SELECT * FROM `history_record` ORDER BY `visit_time` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No guard or finally here: the cursor goes to the caller, who must close it.
        return this.database.query(_statement);
    }

    @Override
    public int delete(final HistoryRecord history) {
        // Collects the number of rows the delete removed: 1 if the id existed, 0 otherwise.
        int _total = 0;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the record's id, runs the DELETE and returns the affected row count.
            _total +=this.deleteAdapter.handle(history);
            this.database.setTransactionSuccessful();
            // The count is returned from inside try, so the finally still ends the transaction,
            // committing it because it was marked successful.
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final List<HistoryRecord> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each record is deleted by its id inside one transaction; if any delete throws, none
            // of the deletions in this call stay. The row counts are discarded.
            this.deleteAdapter.handleMultiple(collections);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(HistoryRecord... history) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every record is updated inside one transaction, so an abort on one record rolls back
            // the earlier updates in the same call.
            this.updateAdapter.handleMultiple(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final List<HistoryRecord> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // List form of the varargs update, with the same rollback behaviour; records whose ids
            // are not stored change nothing.
            this.updateAdapter.handleMultiple(collections);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteBeforeTime(final long timeMillis) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts, and released
        // only after endTransaction in the finally block.
        final SupportSQLiteStatement _stmt = this.deleteBeforeTimeStatement.acquire();
        // The cutoff is exclusive, so rows at exactly timeMillis survive.
        _stmt.bindLong(1, timeMillis);
        this.database.beginTransaction();
        try {
            // The number of deleted rows is discarded; callers that need it can compare
            // getAllHistoryCount before and after.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Returning the statement after endTransaction lets the next caller reuse the compiled
            // statement instead of building a new one.
            this.deleteBeforeTimeStatement.release(_stmt);
        }
    }

    @Override
    public int deleteSyncData() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteSyncDataStatement.acquire();
        this.database.beginTransaction();
        try {
            // Returns how many rows had a non-empty, non-null guid and were removed; 0 when none
            // matched.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteSyncDataStatement.release(_stmt);
        }
    }

    @Override
    public int clearGuidAndKeepSyncData() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearGuidStatement.acquire();
        this.database.beginTransaction();
        try {
            // Returns how many rows had their guid blanked. Rows whose guid was NULL or already
            // empty are not counted and stay unchanged.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // Released in finally so that a failed update still frees the shared statement for
            // reuse.
            this.clearGuidStatement.release(_stmt);
        }
    }

    @Override
    public void deleteLastRecords(final int count) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteLastRecordsStatement.acquire();
        // Example: with 500 rows and a count of 100, the 100 rows with the smallest visit_time are
        // removed and 400 remain. With SQLite, a negative count lifts the limit and deletes every
        // row.
        _stmt.bindLong(1, count);
        this.database.beginTransaction();
        try {
            // The affected row count is discarded here too.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteLastRecordsStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The table keeps its structure, and the LiveData count recomputes once Room sees the
            // table change.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public HistoryRecord getItemByGuid(final String guid) {
        // LIMIT 1 with no ORDER BY: if several rows share a guid, the query does not fix which one
        // is returned.
        final String _sql = "SELECT * FROM `history_record` WHERE `guid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null guid matches no row, so rows whose guid is NULL can never be fetched through this
        // method and the result is null.
        if (guid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, guid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final HistoryRecord _result;
            // The single row, if any, becomes the result; otherwise the result is null.
            if(_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _result.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _result.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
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
    public HistoryRecord getItemByLuid(final String luid) {
        // Same shape as getItemByGuid but on luid; which row is returned among duplicates is not
        // fixed by the query.
        final String _sql = "SELECT * FROM `history_record` WHERE `luid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // As with guid, a null luid binds NULL and finds nothing.
        if (luid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, luid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final HistoryRecord _result;
            // The mapping sets luid from the row itself, so on a match the returned luid equals
            // the argument.
            if(_cursor.moveToFirst()) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _result.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _result.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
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
    public List<HistoryRecord> getRecordsAfterVisitTime(final long timeMillis) {
        // Inclusive lower bound with no ORDER BY. Rows at exactly timeMillis are included here and
        // excluded by getRecordsBeforeVisitTime, so the two queries split the table without
        // overlap.
        final String _sql = "SELECT * FROM `history_record` WHERE `visit_time` >= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The cutoff is bound as a long, like the visit_time values it is compared with.
        _statement.bindLong(1, timeMillis);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            // An empty result gives an empty list, never null.
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HistoryRecord _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _item.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _item.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HistoryRecord> getRecordsBeforeVisitTime(final long timeMillis) {
        // Uses the same strict less-than as deleteBeforeTime, so for the same timeMillis it
        // returns exactly the rows that call would delete.
        final String _sql = "SELECT * FROM `history_record` WHERE `visit_time` < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Example: with rows at 900, 1000 and 1100 and a cutoff of 1000, only the row at 900 is
        // returned.
        _statement.bindLong(1, timeMillis);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            // No ORDER BY, so the list order is whatever order SQLite returns the rows in.
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HistoryRecord _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _item.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _item.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HistoryRecord> getRecordsVisitTimeInRange(final long begin, final long end) {
        // Both ends are inclusive and no ordering is applied; begin greater than end yields an
        // empty list.
        final String _sql = "SELECT * FROM `history_record` WHERE `visit_time` >= ? AND `visit_time` <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Lower bound first, upper bound second; the order of these two bindings must match the
        // two placeholders.
        _statement.bindLong(1, begin);
        _statement.bindLong(2, end);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_time");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "link_type");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
            // Each row in the range is mapped with the same steps as the other list queries.
            while(_cursor.moveToNext()) {
                final HistoryRecord _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final int _tmpLinkType;
                _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item = new HistoryRecord(_tmpUrl,_tmpTitle,_tmpIconUrl,_tmpLinkType,_tmpBaiduUri,_tmpBaiduUKey);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVisitTime;
                _tmpVisitTime = _cursor.getLong(_cursorIndexOfVisitTime);
                _item.setVisitTime(_tmpVisitTime);
                final int _tmpTransition;
                _tmpTransition = _cursor.getInt(_cursorIndexOfTransition);
                _item.setTransition(_tmpTransition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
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
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup matches every other read method: close the cursor, then return the query to
            // the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
