/*
 * Maps CityRecord objects to and from rows of the city_record table through Room's SQLite layer.
 * The constructor prepares four reusable write statements over one RoomDatabase: a replacing
 * insert, a delete and an update keyed by id, and a delete of every row. The write methods run
 * these inside a transaction of their own, so a failure leaves the table as it was. The read
 * methods each bind their arguments into a pooled RoomSQLiteQuery, run it, and copy each cursor
 * row column by column into a new CityRecord. They then close the cursor and release the query in
 * a finally block, and every method blocks the calling thread until its SQL has run.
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

import com.huawei.feedskit.database.entities.CityRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link CityDao}, written in the form Room generates, over the `city_record`
 * table. Rows are read through the no-arg constructor and the setters, by @ColumnInfo name.
 */
public final class CityDaoImpl implements CityDao {
    /**
     * The Room database that every statement, query and transaction in this class runs against; it
     * is set once in the constructor and never replaced.
     */
    private final RoomDatabase database;

    /**
     * Writes whole records with INSERT OR REPLACE; both insertRecord overloads go through it.
     */
    private final EntityInsertionAdapter<CityRecord> insertionAdapter;

    /**
     * Deletes by id only; the other fields of the record passed in play no part in choosing which
     * row goes.
     */
    private final EntityDeletionOrUpdateAdapter<CityRecord> deletionAdapter;

    /**
     * Rewrites every column of the row whose id equals the record's id.
     */
    private final EntityDeletionOrUpdateAdapter<CityRecord> updateAdapter;

    /**
     * Empties the whole table; its statement is acquired and released around each deleteAll call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Each adapter supplies its SQL text and a bind method that fills the placeholders from a
     * record; the statements are compiled and run later, from the write methods.
     */
    public CityDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CityRecord>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 10 follow the column order listed here, and bind below must
                // fill them in that same order. nullif(?, 0) turns an id of 0 into NULL, so a new
                // CityRecord with id 0 is written with a NULL id while one with id 12 is written
                // with 12. OR REPLACE means a row clashing with an existing unique key is removed
                // and the new one written, instead of the insert failing.
                return "INSERT OR REPLACE INTO `city_record` (`id`,`channel_id`,`city_id`,`index`,`name`,`category`,`refresh_times`,`last_refresh_time`,`cpid`,`last_cancel_subscriber_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityRecord value) {
                // The id is always bound as a number, even 0; the nullif in the SQL, not this
                // code, turns 0 into NULL.
                stmt.bindLong(1, value.getId());
                // Each nullable string field is written as SQL NULL when absent rather than being
                // bound as text; the same pattern repeats for city id, name, category and cpid.
                if (value.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelId());
                }
                if (value.getCityId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityId());
                }
                // The int fields (index, refresh times) and the two long timestamps all go through
                // bindLong, which widens the int values without loss.
                stmt.bindLong(4, value.getIndex());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategory());
                }
                stmt.bindLong(7, value.getRefreshTimes());
                stmt.bindLong(8, value.getLastRefreshTime());
                if (value.getCpId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCpId());
                }
                // queryHisoryCity selects only rows where this value is above 0, so writing 0
                // keeps the record out of that history list.
                stmt.bindLong(10, value.getLastCancelSubscriberTime());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CityRecord>(database) {
            @Override
            public String createQuery() {
                // A record whose id matches no row deletes nothing and raises no error.
                return "DELETE FROM `city_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityRecord value) {
                // The SQL has a single placeholder, so the id is the only value taken from the
                // record.
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CityRecord>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 10 set the columns and placeholder 11 picks the row, so bind
                // must supply the id twice. OR ABORT makes a constraint failure stop this
                // statement with an exception and undo its change; the calling method then never
                // marks its transaction successful, so that transaction is rolled back too.
                return "UPDATE OR ABORT `city_record` SET `id` = ?,`channel_id` = ?,`city_id` = ?,`index` = ?,`name` = ?,`category` = ?,`refresh_times` = ?,`last_refresh_time` = ?,`cpid` = ?,`last_cancel_subscriber_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityRecord value) {
                // Binds the same fields in the same order as the insert adapter; a change to the
                // column list must be made in both bind methods and both SQL strings.
                stmt.bindLong(1, value.getId());
                if (value.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelId());
                }
                if (value.getCityId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityId());
                }
                stmt.bindLong(4, value.getIndex());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategory());
                }
                stmt.bindLong(7, value.getRefreshTimes());
                stmt.bindLong(8, value.getLastRefreshTime());
                if (value.getCpId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCpId());
                }
                stmt.bindLong(10, value.getLastCancelSubscriberTime());
                // The WHERE id; as it equals the value bound at position 1, an update never
                // changes a row's id. A record whose id matches no row updates nothing, without
                // error.
                stmt.bindLong(11, value.getId());
            }
        };
        // The SQL has no WHERE clause, so running it removes every row, whatever its channel.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `city_record`";
                return query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // Room's check that throws when this blocking call is made from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // Acquire must be paired with the release in the finally block; while the statement is
        // marked in use, later calls compile a fresh one instead of reusing it.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The count of deleted rows is discarded; an already empty table is not an error.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Commits when setTransactionSuccessful was reached and rolls back otherwise; the
            // statement is released only after the transaction has ended.
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Deletes one row inside its own transaction; a thrown exception leaves the table unchanged.
     */
    @Override
    public void deleteRecord(final CityRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count of removed rows is discarded, so callers cannot tell a missing row from a
            // deleted one.
            this.deletionAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final List<CityRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes each record in turn inside one transaction; if any delete throws, none of
            // the list's deletes are kept. An empty list commits an empty transaction.
            this.deletionAdapter.handleMultiple(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public CityRecord findByChannelIdAndCityId(final String channelId, final String cityId) {
        // A null argument is bound as NULL, and a comparison with NULL is never true in SQL. So a
        // null channel id or city id always yields null, even for rows whose column is NULL.
        final String _sql = "SELECT * FROM `city_record` WHERE `channel_id` = ? and `city_id` = ?";
        // Takes a pooled query with two argument slots; it goes back to the pool through release
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
        this.database.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copied one, and null means the query cannot
        // be cancelled.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up once, before any row is read; a missing column throws
            // even when no row matches.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final CityRecord _result;
            // Only the first row is read; with no ORDER BY, which row comes first among several
            // matches is left to SQLite.
            if (_cursor.moveToFirst()) {
                _result = new CityRecord();
                final int _tmpId;
                // The id is read with getInt, so stored ids are taken as int values.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpChannelId;
                // Each string column is tested with isNull first and mapped to a null field; the
                // same pattern follows for city id, name, category and cpid.
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _result.setChannelId(_tmpChannelId);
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
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _result.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                // The two timestamps are read as long, while id, index and refresh times are read
                // as int.
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _result.setLastRefreshTime(_tmpLastRefreshTime);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _result.setCpId(_tmpCpId);
                final long _tmpLastCancelSubscriberTime;
                _tmpLastCancelSubscriberTime = _cursor.getLong(_cursorIndexOfLastCancelSubscriberTime);
                _result.setLastCancelSubscriberTime(_tmpLastCancelSubscriberTime);
            } else {
                // No matching row gives null, not an empty record, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether the mapping succeeds or throws, so neither the cursor nor the pooled
            // query is left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertRecord(final CityRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Goes through the OR REPLACE statement, so a record clashing with an existing unique
            // key replaces that row instead of failing.
            this.insertionAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertRecord(final List<CityRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All records go in one transaction: in a list of three where the third fails, the
            // first two are rolled back as well.
            this.insertionAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<CityRecord> listAll() {
        final String _sql = "SELECT * FROM `city_record`";
        // With zero argument slots the pooled query needs no binding before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            // The list is sized to the cursor's row count up front; an empty table yields an empty
            // list, never null.
            final List<CityRecord> _result = new ArrayList<CityRecord>(_cursor.getCount());
            // The cursor starts before the first row, so this loop reads every row, the first
            // included.
            while (_cursor.moveToNext()) {
                final CityRecord _item;
                _item = new CityRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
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
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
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

    @Override
    public List<CityRecord> queryByChannelId(final String channelId) {
        // Rows come back sorted by category, then by index within each category. Rows with
        // category and index (b, 0), (a, 2) and (a, 1) come back as (a, 1), (a, 2), (b, 0). A NULL
        // category sorts before any text in SQLite's ascending order.
        final String _sql = "SELECT * FROM `city_record` WHERE `channel_id` = ? ORDER BY `category` ASC, `index` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null channel id matches no row, giving an empty list.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final List<CityRecord> _result = new ArrayList<CityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityRecord _item;
                _item = new CityRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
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
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
                final long _tmpLastCancelSubscriberTime;
                _tmpLastCancelSubscriberTime = _cursor.getLong(_cursorIndexOfLastCancelSubscriberTime);
                _item.setLastCancelSubscriberTime(_tmpLastCancelSubscriberTime);
                // Appending in cursor order keeps the category-then-index order of the query in
                // the returned list.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CityRecord> queryHisoryCity(final String channelId) {
        // Selects the channel's rows whose cancel time is above 0, newest first. Cancel times 300,
        // 0 and 100 give the rows with 300 and then 100, and the row with 0 is left out.
        final String _sql = "SELECT * FROM `city_record` WHERE `channel_id` = ? and `last_cancel_subscriber_time` > 0 ORDER BY `last_cancel_subscriber_time` DESC";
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
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final List<CityRecord> _result = new ArrayList<CityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityRecord _item;
                _item = new CityRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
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
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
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

    @Override
    public int querySizeByChannelId(final String channelId) {
        // count(*) returns exactly one row even when nothing matches, holding 0 in that case; a
        // null channel id therefore counts 0.
        final String _sql = "SELECT count(*) FROM `city_record` WHERE `channel_id` = ?";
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
            // The 0 fallback covers a cursor with no row at all.
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column, the count.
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
    public List<CityRecord> queryUsedCity() {
        // A row counts as used when any one of the three values is above 0. Refresh times 0, last
        // refresh 0 and cancel time 5 qualify, while all three at 0 or below do not. No channel
        // filter applies and no order is set.
        final String _sql = "SELECT * FROM `city_record` WHERE `refresh_times` > 0 or `last_refresh_time` > 0 or `last_cancel_subscriber_time` > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfLastCancelSubscriberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            final List<CityRecord> _result = new ArrayList<CityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityRecord _item;
                _item = new CityRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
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
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                _item.setRefreshTimes(_tmpRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                _item.setLastRefreshTime(_tmpLastRefreshTime);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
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

    @Override
    public void updateRecord(final CityRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Touches only the row with the record's id; a record not yet in the table changes
            // nothing, with no error, so it is not added here.
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateRecord(final List<CityRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All updates share one transaction; one failing OR ABORT update rolls back the
            // earlier ones in the list as well.
            this.updateAdapter.handleMultiple(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * No type converters are needed: every column is bound as a long, a double or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList returns a shared immutable list, so callers must not try to add to
        // it.
        return Collections.emptyList();
    }
}
