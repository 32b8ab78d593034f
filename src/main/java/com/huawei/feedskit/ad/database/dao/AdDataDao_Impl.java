/*
 * Implements the AdDataDao contract over one SQLite table, ad_data_record, through Room's
 * RoomDatabase. The constructor builds reusable statement holders once: entity adapters for
 * insert, delete-by-id and full-row update, and shared statements for fixed-text writes. Every
 * write method checks that no suspending transaction is open, runs its statement between
 * beginTransaction and endTransaction, and marks success only after the statement returns, so a
 * thrown exception rolls the change back. Read methods take a pooled RoomSQLiteQuery, bind any
 * arguments, walk the cursor and, for most of them, rebuild AdDataRecord objects from the seven
 * columns. The three list-filter methods build their IN clause on each call, with one placeholder
 * per element.
 */
package com.huawei.feedskit.ad.database.dao;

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

import com.huawei.feedskit.ad.database.entities.AdDataRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AdDataDao_Impl implements AdDataDao {
    /**
     * Database that every statement below is compiled against and whose transaction methods wrap
     * each write; all adapters and shared statements are bound to this same instance in the
     * constructor.
     */
    private final RoomDatabase db;

    /**
     * Writes whole records with INSERT OR REPLACE and can hand back the new row id; used by both
     * add overloads.
     */
    private final EntityInsertionAdapter<AdDataRecord> insertionAdapter;

    /**
     * Deletes by the id column only, so a record whose id was never set from the database matches
     * nothing.
     */
    private final EntityDeletionOrUpdateAdapter<AdDataRecord> deletionAdapter;

    /**
     * Rewrites every column of the row whose id matches the record's id; the other fields of the
     * record are not used to find the row.
     */
    private final EntityDeletionOrUpdateAdapter<AdDataRecord> updateAdapter;

    /**
     * Fixed-text statements are compiled lazily and kept for reuse; each method must acquire one,
     * bind, execute and release it in that order.
     */
    private final SharedSQLiteStatement updateRecordExtInfoByUniqueIdStatement;

    private final SharedSQLiteStatement deleteRecordByUniqueIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Holds the subquery-based delete used by deleteLastItems; its single placeholder is the row
     * count, not an id.
     */
    private final SharedSQLiteStatement deleteLastItemsStatement;

    /**
     * Nothing is compiled here: each createQuery body runs only when its statement is first
     * needed, so constructing the DAO does no database work.
     */
    public AdDataDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<AdDataRecord>(db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a record that was never stored (id 0) gets
                // a fresh key from SQLite on an INTEGER PRIMARY KEY column, while an id such as 5
                // is written as 5. With OR REPLACE, a row that conflicts on a unique constraint is
                // deleted and the new values take its place instead of the insert failing.
                return "INSERT OR REPLACE INTO `ad_data_record` (`id`,`unique_id`,`package_name`,`iNative_ad_info`,`creative_data`,`source`,`ext_info`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdDataRecord value) {
                // Parameter positions follow the column list of the INSERT text: 1 is id, 2 to 7
                // are the string columns in the same order, so reordering either side breaks the
                // mapping.
                stmt.bindLong(1, value.getId());
                // Each nullable string is bound as SQL NULL rather than skipped, because every
                // placeholder must receive a value before the statement runs.
                if (value.getUniqueId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUniqueId());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getINativeAdInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getINativeAdInfo());
                }
                if (value.getCreativeData() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreativeData());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSource());
                }
                if (value.getExtInfo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExtInfo());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AdDataRecord>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ad_data_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdDataRecord value) {
                // Only the id is bound; the row is chosen by key alone, whatever the other fields
                // of the passed record hold.
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AdDataRecord>(db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation cancels just this statement and throws,
                // instead of replacing rows the way the insert does; the id is set as well as
                // matched, so the key itself stays the same.
                return "UPDATE OR ABORT `ad_data_record` SET `id` = ?,`unique_id` = ?,`package_name` = ?,`iNative_ad_info` = ?,`creative_data` = ?,`source` = ?,`ext_info` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdDataRecord value) {
                // Positions 1 to 7 fill the SET list in column order, and position 8 feeds the
                // WHERE clause, so the id is bound twice.
                stmt.bindLong(1, value.getId());
                if (value.getUniqueId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUniqueId());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getINativeAdInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getINativeAdInfo());
                }
                if (value.getCreativeData() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreativeData());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSource());
                }
                if (value.getExtInfo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExtInfo());
                }

                // The WHERE id comes from the same getter as the SET id, so this update cannot
                // move a row to a different key.
                stmt.bindLong(8, value.getId());
            }
        };
        this.updateRecordExtInfoByUniqueIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new ext_info value and placeholder 2 is the unique_id to
                // match, the reverse of the order of the method's parameters.
                return "UPDATE ad_data_record SET `ext_info` = ? WHERE `unique_id` = ?";
            }
        };
        this.deleteRecordByUniqueIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // SQL equality never matches NULL, so this deletes nothing when the bound uniqueId
                // is null.
                return "DELETE FROM ad_data_record WHERE `unique_id`=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // No WHERE clause: this empties the table; any id sequence SQLite keeps for the
                // table is not reset by this statement.
                return "DELETE FROM ad_data_record";
            }
        };
        this.deleteLastItemsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                StringBuilder stringBuilder = new StringBuilder();
                // The subquery picks the deleteNum rows with the smallest ids and the outer DELETE
                // removes them; with ids 3, 7, 9 and 12 and a count of 2, rows 3 and 7 go. A LIMIT
                // of 0 deletes nothing, and SQLite treats a negative LIMIT as no limit, which
                // deletes every row.
                stringBuilder.append("DELETE FROM `ad_data_record` WHERE `id` IN (SELECT `id` FROM `ad_data_record` ORDER BY ");
                stringBuilder.append("`id` ASC LIMIT ?)");
                return stringBuilder.toString();
            }
        };
    }

    @Override
    public long add(final AdDataRecord adDataRecord) {
        // Room throws here if a suspending transaction is open, before any blocking transaction is
        // started on this thread.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the row id SQLite assigned or kept; the transaction is committed only if
            // this call returns without throwing.
            long _result = this.insertionAdapter.insertAndReturnId(adDataRecord);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ending without setTransactionSuccessful rolls the insert back, so a failed add
            // leaves the table unchanged.
            this.db.endTransaction();
        }
    }

    @Override
    public void add(final List<AdDataRecord> adDataRecordList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All records go in under one transaction, so if any insert throws, none of the list
            // is kept.
            this.insertionAdapter.insert(adDataRecordList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int delete(final AdDataRecord adDataRecord) {
        int _total = 0;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of rows removed, 0 or 1 for a key match, and that count is
            // returned as is.
            _total += this.deletionAdapter.handle(adDataRecord);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int delete(final List<AdDataRecord> adDataRecordList) {
        int _total = 0;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handleMultiple runs the delete once per record and sums the affected rows;
            // duplicates in the list count only once, because the second delete finds no row.
            _total += this.deletionAdapter.handleMultiple(adDataRecordList);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(final AdDataRecord adDataRecord) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so updating a record whose id has
            // no row passes silently.
            this.updateAdapter.handle(adDataRecord);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(final List<AdDataRecord> adDataRecordList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Every record is updated inside the same transaction; one constraint failure aborts
            // the whole batch.
            this.updateAdapter.handleMultiple(adDataRecordList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateRecordExtInfoByUniqueId(final String uniqueId, final String extInfo) {
        this.db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; it must be given back through release
        // in the finally block, or the next caller has to compile a fresh one.
        final SupportSQLiteStatement _stmt = this.updateRecordExtInfoByUniqueIdStatement.acquire();
        if (extInfo == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, extInfo);
        }
        if (uniqueId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, uniqueId);
        }
        // Binding happens before the transaction opens; only execution and commit sit inside it.
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Release follows endTransaction, so the statement is returned even when execution
            // throws.
            this.updateRecordExtInfoByUniqueIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteRecordByUniqueId(final String uniqueId) {
        this.db.assertNotSuspendingTransaction();
        // A null uniqueId is bound as NULL, which then matches no row under the equality test in
        // the query.
        final SupportSQLiteStatement _stmt = this.deleteRecordByUniqueIdStatement.acquire();
        if (uniqueId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uniqueId);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteRecordByUniqueIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // deleteAll has no arguments, so the shared statement is executed exactly as compiled.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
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
    public void deleteLastItems(final int deleteNum) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteLastItemsStatement.acquire();
        int _argIndex = 1;
        // deleteNum is widened to a long for the LIMIT placeholder; with a value of 5 the five
        // rows with the smallest ids are removed.
        _stmt.bindLong(_argIndex, deleteNum);
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteLastItemsStatement.release(_stmt);
        }
    }

    @Override
    public void deleteRecordByUniqueIds(final List<String> uniqueIds) {
        this.db.assertNotSuspendingTransaction();
        // The SQL text is built per call because the IN list length equals the list size; for
        // three ids appendPlaceholders adds "?,?,?".
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ad_data_record WHERE `unique_id` in (");
        final int _inputSize = uniqueIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This compiles a statement for this call only, not the shared pool, since the text
        // changes with the list length.
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments are bound in list order starting at 1; a null element becomes NULL and matches
        // no row inside IN.
        for (final String _item : uniqueIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.beginTransaction();
        try {
            // An empty list yields an empty IN list, which SQLite accepts as matching nothing, so
            // no rows are deleted.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public AdDataRecord findByUniqueId(final String uniqueId) {
        // Query arguments are bound before the cursor is opened; the pooled query must be released
        // after the cursor closes.
        final String _sql = "SELECT * FROM ad_data_record WHERE `unique_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueId);
        }
        this.db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, so the code does not depend on the column
            // order of SELECT *; a missing column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "package_name");
            final int _cursorIndexOfINativeAdInfo = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "iNative_ad_info");
            final int _cursorIndexOfCreativeData = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "creative_data");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_info");
            final AdDataRecord _result;
            // Only the first row is read; if several rows share the unique_id, which one comes
            // first is up to SQLite, and no row gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpUniqueId;
                if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                    _tmpUniqueId = null;
                } else {
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpINativeAdInfo;
                if (_cursor.isNull(_cursorIndexOfINativeAdInfo)) {
                    _tmpINativeAdInfo = null;
                } else {
                    _tmpINativeAdInfo = _cursor.getString(_cursorIndexOfINativeAdInfo);
                }
                final String _tmpCreativeData;
                if (_cursor.isNull(_cursorIndexOfCreativeData)) {
                    _tmpCreativeData = null;
                } else {
                    _tmpCreativeData = _cursor.getString(_cursorIndexOfCreativeData);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpExtInfo;
                if (_cursor.isNull(_cursorIndexOfExtInfo)) {
                    _tmpExtInfo = null;
                } else {
                    _tmpExtInfo = _cursor.getString(_cursorIndexOfExtInfo);
                }
                // The constructor takes the six string columns and the id is set afterwards, since
                // it is not a constructor argument.
                _result = new AdDataRecord(_tmpUniqueId, _tmpPackageName, _tmpINativeAdInfo,
                        _tmpCreativeData, _tmpSource, _tmpExtInfo);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor before releasing the statement returns the query object to Room's
            // pool only once it is no longer read.
            _statement.release();
        }
    }

    @Override
    public List<AdDataRecord> findByUniqueIds(final List<String> uniqueIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `ad_data_record` WHERE `unique_id` in (");
        final int _inputSize = uniqueIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size, so RoomSQLiteQuery.acquire sizes its binding
        // slots for exactly these placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : uniqueIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "package_name");
            final int _cursorIndexOfINativeAdInfo = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "iNative_ad_info");
            final int _cursorIndexOfCreativeData = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "creative_data");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_info");
            // The list capacity is taken from the cursor's row count; an empty uniqueIds list
            // gives an IN list with no items and an empty result.
            final List<AdDataRecord> _result = new ArrayList<AdDataRecord>(_cursor.getCount());
            // Rows are appended in cursor order, which is not tied to the order of uniqueIds, and
            // ids with no row simply produce no entry.
            while (_cursor.moveToNext()) {
                final AdDataRecord _item_1;
                final String _tmpUniqueId;
                if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                    _tmpUniqueId = null;
                } else {
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpINativeAdInfo;
                if (_cursor.isNull(_cursorIndexOfINativeAdInfo)) {
                    _tmpINativeAdInfo = null;
                } else {
                    _tmpINativeAdInfo = _cursor.getString(_cursorIndexOfINativeAdInfo);
                }
                final String _tmpCreativeData;
                if (_cursor.isNull(_cursorIndexOfCreativeData)) {
                    _tmpCreativeData = null;
                } else {
                    _tmpCreativeData = _cursor.getString(_cursorIndexOfCreativeData);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpExtInfo;
                if (_cursor.isNull(_cursorIndexOfExtInfo)) {
                    _tmpExtInfo = null;
                } else {
                    _tmpExtInfo = _cursor.getString(_cursorIndexOfExtInfo);
                }
                _item_1 = new AdDataRecord(_tmpUniqueId, _tmpPackageName, _tmpINativeAdInfo,
                        _tmpCreativeData, _tmpSource, _tmpExtInfo);
                _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> findIdsByUniqueIds(final List<String> uniqueIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects unique_id values, not the numeric id, despite the method name, and only for rows
        // whose iNative_ad_info is not an empty string.
        _stringBuilder.append("SELECT unique_id FROM `ad_data_record` WHERE `unique_id` in (");
        final int _inputSize = uniqueIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // A row whose iNative_ad_info is NULL is also excluded, because NULL != '' evaluates to
        // NULL rather than true.
        _stringBuilder.append(") and `iNative_ad_info` != ''");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : uniqueIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                // Column 0 is the only column selected, so it is read by position instead of by
                // name.
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(0);
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getAllNum() {
        final String _sql = "SELECT count(*) FROM `ad_data_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _result;
            // count(*) always returns exactly one row, so the 0 fallback is only reached if the
            // cursor cannot move to that row.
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
    public List<AdDataRecord> getAllRecords() {
        // Reads the whole table into memory in one pass; the row order is whatever SQLite returns,
        // since no ORDER BY is given.
        final String _sql = "SELECT * FROM ad_data_record";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "package_name");
            final int _cursorIndexOfINativeAdInfo = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "iNative_ad_info");
            final int _cursorIndexOfCreativeData = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "creative_data");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_info");
            // Each row becomes a new AdDataRecord built exactly as in findByUniqueId, with the id
            // set after construction.
            final List<AdDataRecord> _result = new ArrayList<AdDataRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AdDataRecord _item;
                final String _tmpUniqueId;
                if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                    _tmpUniqueId = null;
                } else {
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpINativeAdInfo;
                if (_cursor.isNull(_cursorIndexOfINativeAdInfo)) {
                    _tmpINativeAdInfo = null;
                } else {
                    _tmpINativeAdInfo = _cursor.getString(_cursorIndexOfINativeAdInfo);
                }
                final String _tmpCreativeData;
                if (_cursor.isNull(_cursorIndexOfCreativeData)) {
                    _tmpCreativeData = null;
                } else {
                    _tmpCreativeData = _cursor.getString(_cursorIndexOfCreativeData);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpExtInfo;
                if (_cursor.isNull(_cursorIndexOfExtInfo)) {
                    _tmpExtInfo = null;
                } else {
                    _tmpExtInfo = _cursor.getString(_cursorIndexOfExtInfo);
                }
                _item = new AdDataRecord(_tmpUniqueId, _tmpPackageName, _tmpINativeAdInfo,
                        _tmpCreativeData, _tmpSource, _tmpExtInfo);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AdDataRecord> findByPackageName(final String packageName) {
        // Unlike findByUniqueId, this returns every matching row; a null packageName matches none
        // and gives an empty list.
        final String _sql = "SELECT * FROM ad_data_record WHERE `package_name` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "package_name");
            final int _cursorIndexOfINativeAdInfo = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "iNative_ad_info");
            final int _cursorIndexOfCreativeData = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "creative_data");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_info");
            final List<AdDataRecord> _result = new ArrayList<AdDataRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AdDataRecord _item;
                final String _tmpUniqueId;
                if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                    _tmpUniqueId = null;
                } else {
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpINativeAdInfo;
                if (_cursor.isNull(_cursorIndexOfINativeAdInfo)) {
                    _tmpINativeAdInfo = null;
                } else {
                    _tmpINativeAdInfo = _cursor.getString(_cursorIndexOfINativeAdInfo);
                }
                final String _tmpCreativeData;
                if (_cursor.isNull(_cursorIndexOfCreativeData)) {
                    _tmpCreativeData = null;
                } else {
                    _tmpCreativeData = _cursor.getString(_cursorIndexOfCreativeData);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpExtInfo;
                if (_cursor.isNull(_cursorIndexOfExtInfo)) {
                    _tmpExtInfo = null;
                } else {
                    _tmpExtInfo = _cursor.getString(_cursorIndexOfExtInfo);
                }
                _item = new AdDataRecord(_tmpUniqueId, _tmpPackageName, _tmpINativeAdInfo,
                        _tmpCreativeData, _tmpSource, _tmpExtInfo);
                // The id comes from the cursor, so the returned records can be passed back to
                // delete or update, which match on that id.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: the table is read and written only through strings and an id, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
