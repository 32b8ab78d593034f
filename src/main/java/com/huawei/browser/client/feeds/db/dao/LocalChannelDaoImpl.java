/*
 * Maps LocalChannelRecord objects to and from rows of the local_channel_record table using Room's
 * runtime helpers. Each write (insert, update, delete, delete-all) runs in its own transaction.
 * Writes use statement holders that the constructor builds once, and each holder binds a record's
 * fields in a fixed parameter order. Each read takes a pooled RoomSQLiteQuery, binds its
 * arguments, walks the Cursor and rebuilds records column by column, then closes the cursor and
 * releases the query in a finally block. Every query and write method uses the single RoomDatabase
 * given to the constructor and first calls Room's check against running inside a suspending
 * transaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.LocalChannelRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link LocalChannelDao}, written in the form Room generates, over the `local_channel_record`
 * table. Rows are read through the no-arg constructor and the setters, by @ColumnInfo name.
 */
public final class LocalChannelDaoImpl implements LocalChannelDao {
    /**
     * The one database that every adapter, shared statement and query here runs against; the write
     * methods begin and end transactions on it directly.
     */
    private final RoomDatabase database;

    /**
     * Built once and reused by both insertRecord overloads, so single and list inserts run the
     * same SQL and binding code.
     */
    private final EntityInsertionAdapter<LocalChannelRecord> insertionAdapter;

    /**
     * Matches rows on id alone, so every other field of the record passed in is ignored when
     * deleting.
     */
    private final EntityDeletionOrUpdateAdapter<LocalChannelRecord> deletionAdapter;

    /**
     * Rewrites all eleven columns of the row whose id equals the record's id.
     */
    private final EntityDeletionOrUpdateAdapter<LocalChannelRecord> updateAdapter;

    /**
     * Holds a parameterless statement that deleteAll reuses across calls, instead of compiling new
     * SQL each time.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the four statement holders; Room compiles the SQL text they return when a
     * statement is first acquired, not here.
     */
    public LocalChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocalChannelRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a record that was never saved
                // (id 0) has its id left for SQLite to assign rather than stored as 0. OR REPLACE
                // means a row that clashes with a unique key of the new row is removed and the new
                // row takes its place, with no error.
                return "INSERT OR REPLACE INTO `local_channel_record` (`id`,`city_id`,`index`,`name`,`region_channel_id`,`parent_region_channel_id`,`channel_id`,`channel_display_level`,`refresh_times`,`last_refresh_time`,`last_cancel_subscriber_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalChannelRecord value) {
                // Feeds the nullif in the VALUES list: a record with id 0 goes in with a NULL id,
                // while id 7 is written as 7 and replaces any row it conflicts with.
                stmt.bindLong(1, value.getId());
                // String fields are checked because bindString does not accept null; a null field
                // is stored as SQL NULL instead.
                if (value.getCityId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCityId());
                }
                // Parameter numbers follow the column list in createQuery one to one. Adding,
                // removing or reordering a column means changing both, as well as the read code in
                // every query method, or values land in the wrong columns.
                stmt.bindLong(3, value.getIndex());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getRegionChannelId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRegionChannelId());
                }
                if (value.getParentRegionChannelId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getParentRegionChannelId());
                }
                if (value.getChannelId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getChannelId());
                }
                // The last four values are bound with bindLong and need no null check, unlike the
                // string fields above.
                stmt.bindLong(8, value.getChannelDisplayLevel());
                stmt.bindLong(9, value.getRefreshTimes());
                stmt.bindLong(10, value.getLastRefreshTime());
                stmt.bindLong(11, value.getLastCancelSubscriberTime());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocalChannelRecord>(database) {
            @Override
            public String createQuery() {
                // A record whose id matches no row deletes nothing and raises no error.
                return "DELETE FROM `local_channel_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalChannelRecord value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocalChannelRecord>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw.
                // updateRecord then skips setTransactionSuccessful, so its whole transaction rolls
                // back. The id appears both in SET and in WHERE with the same value, so an update
                // never changes a row's id.
                return "UPDATE OR ABORT `local_channel_record` SET `id` = ?,`city_id` = ?,`index` = ?,`name` = ?,`region_channel_id` = ?,`parent_region_channel_id` = ?,`channel_id` = ?,`channel_display_level` = ?,`refresh_times` = ?,`last_refresh_time` = ?,`last_cancel_subscriber_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalChannelRecord value) {
                // Parameters 1 to 11 are bound exactly as in the insert adapter, except that the
                // id goes in directly rather than through nullif.
                stmt.bindLong(1, value.getId());
                if (value.getCityId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCityId());
                }
                stmt.bindLong(3, value.getIndex());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getRegionChannelId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRegionChannelId());
                }
                if (value.getParentRegionChannelId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getParentRegionChannelId());
                }
                if (value.getChannelId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getChannelId());
                }
                stmt.bindLong(8, value.getChannelDisplayLevel());
                stmt.bindLong(9, value.getRefreshTimes());
                stmt.bindLong(10, value.getLastRefreshTime());
                stmt.bindLong(11, value.getLastCancelSubscriberTime());
                // Parameter 12 is the WHERE id and repeats parameter 1. For example, a record with
                // id 5 rewrites row 5 and keeps its id; an id with no matching row updates
                // nothing.
                stmt.bindLong(12, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause, the statement removes every row of the table.
                final String query = "DELETE FROM `local_channel_record`";
                return query;
            }
        };
    }

    /**
     * Saves one record. The insert and its commit happen together, or nothing is written.
     */
    @Override
    public void insertRecord(final LocalChannelRecord record) {
        // Room's check, repeated at the top of each DAO method, that throws if this blocking call
        // is made while a suspending Room transaction is active.
        this.database.assertNotSuspendingTransaction();
        // If the caller already holds a transaction, this nests inside it, and the outer
        // transaction decides the final commit.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(record);
            // Runs only after insert returns. If insert throws, this line is skipped and
            // endTransaction rolls the write back.
            this.database.setTransactionSuccessful();
        } finally {
            // In the finally block the transaction always ends, committing if marked successful
            // and rolling back otherwise, so an exception never leaves it open.
            this.database.endTransaction();
        }
    }

    @Override
    public void insertRecord(final List<LocalChannelRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All records go in under one transaction, so a failure on any record also undoes the
            // records before it in the list. An empty list writes nothing and still commits.
            this.insertionAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Overwrites the stored row for this record's id with the record's current field values.
     */
    @Override
    public void updateRecord(final LocalChannelRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, and that count is not passed on, so the
            // caller sees the same outcome whether or not a row matched.
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateRecord(final List<LocalChannelRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs one UPDATE per record inside the single transaction. An OR ABORT failure on any
            // record rolls back the updates to all of them.
            this.updateAdapter.handleMultiple(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals the record's id.
     */
    @Override
    public void deleteRecord(final LocalChannelRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final List<LocalChannelRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs one DELETE per record inside the single transaction, so either all the listed
            // rows go or, on an exception, none do.
            this.deletionAdapter.handleMultiple(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row of the table as a new record object.
     */
    @Override
    public List<LocalChannelRecord> listAll() {
        // With no ORDER BY, SQLite decides the order of the returned list, so callers should not
        // rely on it.
        final String _sql = "SELECT * FROM `local_channel_record`";
        // Takes a pooled query object sized for zero arguments. The finally block below must
        // release it so the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // With false, the cursor is used as returned rather than copied into memory first. With a
        // null signal, the read cannot be cancelled.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column position is looked up by name once, before the row loop. If a column is
            // missing, getColumnIndexOrThrow throws, so a schema that no longer matches fails on
            // the first read instead of producing shifted values.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_channel_id");
            final int _cursorIndexOfParentRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_region_channel_id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelDisplayLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_display_level");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            // Sized to the row count up front. An empty table yields an empty list, never null.
            final List<LocalChannelRecord> _result = new ArrayList<LocalChannelRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalChannelRecord _item;
                _item = new LocalChannelRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCityId;
                // Each string column is tested with isNull first, so a SQL NULL becomes a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfRegionChannelId)) {
                    _tmpRegionChannelId = null;
                } else {
                    _tmpRegionChannelId = _cursor.getString(_cursorIndexOfRegionChannelId);
                }
                _item.setRegionChannelId(_tmpRegionChannelId);
                final String _tmpParentRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfParentRegionChannelId)) {
                    _tmpParentRegionChannelId = null;
                } else {
                    _tmpParentRegionChannelId = _cursor.getString(_cursorIndexOfParentRegionChannelId);
                }
                _item.setParentRegionChannelId(_tmpParentRegionChannelId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final int _tmpChannelDisplayLevel;
                _tmpChannelDisplayLevel = _cursor.getInt(_cursorIndexOfChannelDisplayLevel);
                _item.setChannelDisplayLevel(_tmpChannelDisplayLevel);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                // The two last_* columns are read with getLong; the other numeric columns are read
                // with getInt.
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final long _tmpLastCancelSubscriberTime;
                _tmpLastCancelSubscriberTime = _cursor.getLong(_cursorIndexOfLastCancelSubscriberTime);
                _item.setLastCancelSubscriberTime(_tmpLastCancelSubscriberTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the close and the release run even if a column lookup or a read throws, so
            // neither the cursor nor the pooled query leaks.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the rows whose channel_id equals the argument.
     */
    @Override
    public int querySizeByChannelId(final String channelId) {
        // A null channelId is bound as NULL, and `channel_id = NULL` is never true in SQL, so a
        // null argument always counts 0.
        final String _sql = "SELECT count(*) FROM `local_channel_record` WHERE `channel_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // count(*) returns exactly one row even when nothing matches, with the value 0; the
            // else branch only covers a cursor with no rows at all.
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
     * Lists every row of one channel, ordered by id.
     */
    @Override
    public List<LocalChannelRecord> queryCitiesByChannelId(final String channelId) {
        // Rows come back in ascending id order; for example, ids 9, 2 and 5 are returned as 2, 5,
        // 9.
        final String _sql = "SELECT * FROM `local_channel_record` WHERE `channel_id` = ? ORDER BY `id` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in querySizeByChannelId, a null channelId matches no row and gives an empty list.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_channel_id");
            final int _cursorIndexOfParentRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_region_channel_id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelDisplayLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_display_level");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final List<LocalChannelRecord> _result = new ArrayList<LocalChannelRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalChannelRecord _item;
                _item = new LocalChannelRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfRegionChannelId)) {
                    _tmpRegionChannelId = null;
                } else {
                    _tmpRegionChannelId = _cursor.getString(_cursorIndexOfRegionChannelId);
                }
                _item.setRegionChannelId(_tmpRegionChannelId);
                final String _tmpParentRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfParentRegionChannelId)) {
                    _tmpParentRegionChannelId = null;
                } else {
                    _tmpParentRegionChannelId = _cursor.getString(_cursorIndexOfParentRegionChannelId);
                }
                _item.setParentRegionChannelId(_tmpParentRegionChannelId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final int _tmpChannelDisplayLevel;
                _tmpChannelDisplayLevel = _cursor.getInt(_cursorIndexOfChannelDisplayLevel);
                _item.setChannelDisplayLevel(_tmpChannelDisplayLevel);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final long _tmpLastCancelSubscriberTime;
                _tmpLastCancelSubscriberTime = _cursor.getLong(_cursorIndexOfLastCancelSubscriberTime);
                _item.setLastCancelSubscriberTime(_tmpLastCancelSubscriberTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the rows of one channel that have a positive last_cancel_subscriber_time.
     */
    @Override
    public List<LocalChannelRecord> queryHistoryCity(final String channelId) {
        // Rows with last_cancel_subscriber_time 0 or less are left out, and the rest are sorted by
        // that value, largest first. For example, values 300, 0 and 500 return the 500 row, then
        // the 300 row.
        final String _sql = "SELECT * FROM `local_channel_record` WHERE `channel_id` = ? and `last_cancel_subscriber_time` > 0 ORDER BY `last_cancel_subscriber_time` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_channel_id");
            final int _cursorIndexOfParentRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_region_channel_id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelDisplayLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_display_level");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final List<LocalChannelRecord> _result = new ArrayList<LocalChannelRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalChannelRecord _item;
                _item = new LocalChannelRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfRegionChannelId)) {
                    _tmpRegionChannelId = null;
                } else {
                    _tmpRegionChannelId = _cursor.getString(_cursorIndexOfRegionChannelId);
                }
                _item.setRegionChannelId(_tmpRegionChannelId);
                final String _tmpParentRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfParentRegionChannelId)) {
                    _tmpParentRegionChannelId = null;
                } else {
                    _tmpParentRegionChannelId = _cursor.getString(_cursorIndexOfParentRegionChannelId);
                }
                _item.setParentRegionChannelId(_tmpParentRegionChannelId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final int _tmpChannelDisplayLevel;
                _tmpChannelDisplayLevel = _cursor.getInt(_cursorIndexOfChannelDisplayLevel);
                _item.setChannelDisplayLevel(_tmpChannelDisplayLevel);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final long _tmpLastCancelSubscriberTime;
                _tmpLastCancelSubscriberTime = _cursor.getLong(_cursorIndexOfLastCancelSubscriberTime);
                _item.setLastCancelSubscriberTime(_tmpLastCancelSubscriberTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a single row for a channel and city whose display level is one of the given values.
     */
    @Override
    public LocalChannelRecord queryLocalChannelRecordInLevels(final String channelId, final String cityId, final List<Integer> levels) {
        // The SQL is assembled at call time because the number of IN placeholders depends on how
        // many levels are given.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `local_channel_record` WHERE `channel_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and `city_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and `channel_display_level` in (");
        // levels must not be null, because size() is called on it directly.
        final int _inputSizeLevels2 = levels.size();
        // Appends one comma-separated placeholder per level, so two levels give `in (?,?)`. An
        // empty list gives `in ()`, which SQLite treats as matching nothing, so the method then
        // returns null.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeLevels2);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Two fixed arguments plus one per level. For example, levels [1, 3] give 4: channelId at
        // 1, cityId at 2, then 1 at 3 and 3 at 4.
        final int _argCount = 2 + _inputSizeLevels2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        if (cityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityId);
        }
        // Level arguments start right after the two fixed ones. The loop advances _argIndex once
        // per element, null or not, so each value lines up with its placeholder.
        _argIndex = 3;
        for (Integer _item : levels) {
            // A null level is bound as NULL, which no IN comparison matches, so it adds no
            // results.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_channel_id");
            final int _cursorIndexOfParentRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_region_channel_id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelDisplayLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_display_level");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final LocalChannelRecord _result;
            // Only the first row is mapped. Without an ORDER BY, the query does not fix which of
            // several matching rows comes first.
            if (_cursor.moveToFirst()) {
                _result = new LocalChannelRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _result.setCityId(_tmpCityId);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _result.setIndex(_tmpIndex);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfRegionChannelId)) {
                    _tmpRegionChannelId = null;
                } else {
                    _tmpRegionChannelId = _cursor.getString(_cursorIndexOfRegionChannelId);
                }
                _result.setRegionChannelId(_tmpRegionChannelId);
                final String _tmpParentRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfParentRegionChannelId)) {
                    _tmpParentRegionChannelId = null;
                } else {
                    _tmpParentRegionChannelId = _cursor.getString(_cursorIndexOfParentRegionChannelId);
                }
                _result.setParentRegionChannelId(_tmpParentRegionChannelId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _result.setChannelId(_tmpChannelId);
                final int _tmpChannelDisplayLevel;
                _tmpChannelDisplayLevel = _cursor.getInt(_cursorIndexOfChannelDisplayLevel);
                _result.setChannelDisplayLevel(_tmpChannelDisplayLevel);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _result.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _result.setLastRefreshTime(_tmpLastRefreshTime);
                final long _tmpLastCancelSubscriberTime;
                _tmpLastCancelSubscriberTime = _cursor.getLong(_cursorIndexOfLastCancelSubscriberTime);
                _result.setLastCancelSubscriberTime(_tmpLastCancelSubscriberTime);
            } else {
                // When no row matches, the result is null rather than an empty record, so callers
                // must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the rows with any sign of use across all channels.
     */
    @Override
    public List<LocalChannelRecord> queryUsedCity() {
        // A row is included when any one of the three counters is above 0. For example, values 0,
        // 0, 0 are excluded, while 0, 0, 42 are included. No ORDER BY is given.
        final String _sql = "SELECT * FROM `local_channel_record` WHERE `refresh_times` > 0 or `last_refresh_time` > 0 or `last_cancel_subscriber_time` > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_channel_id");
            final int _cursorIndexOfParentRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_region_channel_id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelDisplayLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_display_level");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final List<LocalChannelRecord> _result = new ArrayList<LocalChannelRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalChannelRecord _item;
                _item = new LocalChannelRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfRegionChannelId)) {
                    _tmpRegionChannelId = null;
                } else {
                    _tmpRegionChannelId = _cursor.getString(_cursorIndexOfRegionChannelId);
                }
                _item.setRegionChannelId(_tmpRegionChannelId);
                final String _tmpParentRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfParentRegionChannelId)) {
                    _tmpParentRegionChannelId = null;
                } else {
                    _tmpParentRegionChannelId = _cursor.getString(_cursorIndexOfParentRegionChannelId);
                }
                _item.setParentRegionChannelId(_tmpParentRegionChannelId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final int _tmpChannelDisplayLevel;
                _tmpChannelDisplayLevel = _cursor.getInt(_cursorIndexOfChannelDisplayLevel);
                _item.setChannelDisplayLevel(_tmpChannelDisplayLevel);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final long _tmpLastCancelSubscriberTime;
                _tmpLastCancelSubscriberTime = _cursor.getLong(_cursorIndexOfLastCancelSubscriberTime);
                _item.setLastCancelSubscriberTime(_tmpLastCancelSubscriberTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the rows that match both the channel and the city, ordered by display level.
     */
    @Override
    public List<LocalChannelRecord> findByChannelIdAndCityId(final String channelId, final String cityId) {
        // Rows come back with the highest channel_display_level first; for example, levels 1, 3
        // and 2 for one channel and city come back as 3, 2, 1.
        final String _sql = "SELECT * FROM `local_channel_record` WHERE `channel_id` = ? and `city_id` = ? ORDER BY `channel_display_level` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // If either argument is null, its comparison is false for every row, so the result is an
        // empty list.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        if (cityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_channel_id");
            final int _cursorIndexOfParentRegionChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_region_channel_id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelDisplayLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_display_level");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final List<LocalChannelRecord> _result = new ArrayList<LocalChannelRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalChannelRecord _item;
                _item = new LocalChannelRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfRegionChannelId)) {
                    _tmpRegionChannelId = null;
                } else {
                    _tmpRegionChannelId = _cursor.getString(_cursorIndexOfRegionChannelId);
                }
                _item.setRegionChannelId(_tmpRegionChannelId);
                final String _tmpParentRegionChannelId;
                if (_cursor.isNull(_cursorIndexOfParentRegionChannelId)) {
                    _tmpParentRegionChannelId = null;
                } else {
                    _tmpParentRegionChannelId = _cursor.getString(_cursorIndexOfParentRegionChannelId);
                }
                _item.setParentRegionChannelId(_tmpParentRegionChannelId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final int _tmpChannelDisplayLevel;
                _tmpChannelDisplayLevel = _cursor.getInt(_cursorIndexOfChannelDisplayLevel);
                _item.setChannelDisplayLevel(_tmpChannelDisplayLevel);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final long _tmpLastCancelSubscriberTime;
                _tmpLastCancelSubscriberTime = _cursor.getLong(_cursorIndexOfLastCancelSubscriberTime);
                _item.setLastCancelSubscriberTime(_tmpLastCancelSubscriberTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empties the table in one transaction.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and handed back only
        // after it ends, so no other caller shares it mid-use.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The count of deleted rows is discarded; running this on an empty table succeeds and
            // changes nothing.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release must follow every acquire, even on failure. Otherwise the shared statement
            // stays marked as in use, and later calls compile a fresh statement each time.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Counts every row in the table.
     */
    @Override
    public long countAll() {
        // The count is returned as a long, whereas querySizeByChannelId reads its count with
        // getInt.
        final String _sql = "SELECT COUNT(*) FROM `local_channel_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final long _result;
            // As with the count above, one row always comes back; the zero branch covers only an
            // empty cursor.
            if (_cursor.moveToFirst()) {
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

    /**
     * No type converters are needed: every column is bound as a long, a double or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList returns a shared immutable list, so callers cannot add to it.
        return Collections.emptyList();
    }
}
