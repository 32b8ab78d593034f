/*
 * Stores newsfeed sign records in the `newsfeed_sign_record` table of a Room database and reads
 * them back. The constructor builds one prepared statement per operation on the given
 * RoomDatabase. Each write method runs its statement inside its own transaction, and each read
 * turns cursor rows into NewsfeedSignRecord objects. Rows are keyed by the integer `id`, while the
 * lookup and bulk delete by user take two identifiers and match a row whose `uid` equals either
 * one. Booleans are kept as 0/1 integers and null strings as SQL NULL.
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

import com.huawei.browser.database.entities.NewsfeedSignRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NewsfeedSignDaoImpl implements NewsfeedSignDao {
    /**
     * Database that every statement below is compiled against; all transactions in this class are
     * opened and closed on it.
     */
    private final RoomDatabase database;

    /**
     * Insert-or-replace statement shared by both add overloads.
     */
    private final EntityInsertionAdapter<NewsfeedSignRecord> insertionAdapter;

    /**
     * Deletes one row by its `id` and ignores every other field of the record passed in.
     */
    private final EntityDeletionOrUpdateAdapter<NewsfeedSignRecord> deletionAdapter;

    /**
     * Rewrites all seven columns of the row whose `id` matches the record.
     */
    private final EntityDeletionOrUpdateAdapter<NewsfeedSignRecord> updateAdapter;

    /**
     * Reusable statement that empties the whole table; it is acquired and released around each
     * deleteAll call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable two-argument delete used by deleteByUid; its placeholders are bound again on every
     * call.
     */
    private final SharedSQLiteStatement deleteByUidStatement;

    public NewsfeedSignDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<NewsfeedSignRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif binds a row id of 0 as NULL, so when `id` is an integer primary key
                // SQLite assigns a new key; a non-zero id that already exists has its row replaced
                // whole by OR REPLACE.
                return "INSERT OR REPLACE INTO `newsfeed_sign_record` (`id`,`uid`,`type`,`version`,`is_agree`,`time`,`notified`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedSignRecord value) {
                // Binding order must follow the column list above: 1 id, 2 uid, 3 type, 4 version,
                // 5 is_agree, 6 time, 7 notified.
                stmt.bindLong(1, value.getRowId());
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                stmt.bindLong(3, value.getType());
                if (value.getVersion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVersion());
                }
                // Booleans are written as 1 or 0; findAll and findByUid read any non-zero value
                // back as true.
                final int t = value.isAgreed() ? 1 : 0;
                stmt.bindLong(5, t);
                stmt.bindLong(6, value.getTime());
                final int s = value.isNotified() ? 1 : 0;
                stmt.bindLong(7, s);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NewsfeedSignRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `newsfeed_sign_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedSignRecord value) {
                stmt.bindLong(1, value.getRowId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NewsfeedSignRecord>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, if the written values break a uniqueness constraint held by
                // another row, that row is removed instead of the update failing.
                return "UPDATE OR REPLACE `newsfeed_sign_record` SET `id` = ?,`uid` = ?,`type` = ?,`version` = ?,`is_agree` = ?,`time` = ?,`notified` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedSignRecord value) {
                stmt.bindLong(1, value.getRowId());
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                stmt.bindLong(3, value.getType());
                if (value.getVersion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVersion());
                }
                final int t = value.isAgreed() ? 1 : 0;
                stmt.bindLong(5, t);
                stmt.bindLong(6, value.getTime());
                final int s = value.isNotified() ? 1 : 0;
                stmt.bindLong(7, s);
                // Parameter 8 is the WHERE key and holds the same id as parameter 1, so an update
                // never moves a row to a different id.
                stmt.bindLong(8, value.getRowId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `newsfeed_sign_record`";
                return query;
            }
        };
        this.deleteByUidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same OR filter as findByUid, so for a given pair this deletes exactly the rows
                // findByUid would return.
                final String query = "DELETE FROM `newsfeed_sign_record` WHERE `uid` = ? or `uid` = ?";
                return query;
            }
        };
    }

    @Override
    public void add(final List<NewsfeedSignRecord> newsfeedSignRecords) {
        // Room check that throws if this blocking call is made while a coroutine transaction holds
        // the database on another thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(newsfeedSignRecords);
            // Reached only when insert did not throw; without it endTransaction rolls back, so a
            // list is stored all or nothing.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final NewsfeedSignRecord agreement) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds only the record's row id; a record with no matching row deletes nothing
            // and raises no error.
            this.deletionAdapter.handle(agreement);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so it
        // goes back for reuse even when the delete throws.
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

    /**
     * Removes every row whose uid equals uid or shaUid. Example: uid "a" and shaUid "b" delete
     * both the "a" rows and the "b" rows. A null argument compares as unknown under `=` in SQL, so
     * it matches no row and only the other value filters.
     */
    @Override
    public void deleteByUid(final String uid, final String shaUid) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByUidStatement.acquire();
        int _argIndex = 1;
        // The statement is shared, so both positions are rebound here on each call, overwriting
        // values from the previous call.
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        if (shaUid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, shaUid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByUidStatement.release(_stmt);
        }
    }

    /**
     * Reads the whole table with no ORDER BY, so row order is whatever SQLite returns; an empty
     * table gives an empty list, never null.
     */
    @Override
    public List<NewsfeedSignRecord> findAll() {
        final String _sql = "SELECT * FROM `newsfeed_sign_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column makes
            // getColumnIndexOrThrow throw.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfAgreed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_agree");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfNotified = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "notified");
            final List<NewsfeedSignRecord> _result = new ArrayList<NewsfeedSignRecord>(
                    _cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final boolean _tmpAgreed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAgreed);
                // Any non-zero integer reads as true, so stored values 1 and 2 both become agreed.
                _tmpAgreed = _tmp != 0;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final boolean _tmpNotified;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNotified);
                _tmpNotified = _tmp_1 != 0;
                final NewsfeedSignRecord _item = new NewsfeedSignRecord(_tmpUid, _tmpType,
                        _tmpVersion, _tmpAgreed, _tmpTime, _tmpNotified);
                // The constructor takes no id, so the stored id is copied in afterwards; without
                // it, updateRecord and delete would not find this row by id.
                _item.setRowId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows whose uid equals either argument; a row is listed once even if it matches both,
     * because the OR is tested per row.
     */
    @Override
    public List<NewsfeedSignRecord> findByUid(final String uid, final String shaUid) {
        final String _sql = "SELECT * FROM `newsfeed_sign_record` WHERE `uid` = ? or `uid` = ? ";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        if (shaUid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, shaUid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfAgreed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_agree");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfNotified = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "notified");
            final List<NewsfeedSignRecord> _result = new ArrayList<NewsfeedSignRecord>(
                    _cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final boolean _tmpAgreed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAgreed);
                _tmpAgreed = _tmp != 0;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final boolean _tmpNotified;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNotified);
                _tmpNotified = _tmp_1 != 0;
                final NewsfeedSignRecord _item = new NewsfeedSignRecord(_tmpUid, _tmpType,
                        _tmpVersion, _tmpAgreed, _tmpTime, _tmpNotified);
                _item.setRowId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Updates the row that has the record's id; if no row has that id, nothing changes and no row
     * is inserted.
     */
    @Override
    public void updateRecord(final NewsfeedSignRecord newsfeedSignRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(newsfeedSignRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Varargs counterpart of add(List): all given records are written in one transaction, so
     * either all are stored or none.
     */
    @Override
    public void add(final NewsfeedSignRecord... newsfeedSignRecords) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(newsfeedSignRecords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
