/*
 * Stores VoiceDataRecord objects in the voice_data_record table of the Room database passed to the
 * constructor, and reads them back. Single-row writes use one insertion adapter or prepared
 * statements built once in the constructor and borrowed per call. List-based deletes and updates
 * instead compile a fresh statement sized to the list. Every write runs in its own transaction,
 * marked successful only after the statement ran, so an exception leaves the table unchanged.
 * Every read borrows a pooled query, turns rows into records or plain values, and closes the
 * cursor and releases the query in a finally block.
 */
package com.huawei.feedskit.voice.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor, so the prepared statements below stay tied
 * to the database passed in for the life of the object.
 */
@SuppressWarnings("unchecked")
public final class VoiceDataDao_Impl implements VoiceDataDao {

    /**
     * Database that every statement here is compiled against and whose transactions wrap every
     * write.
     */
    private final RoomDatabase db;

    /**
     * Converts one record into one row of INSERT OR REPLACE, serving both add overloads.
     */
    private final EntityInsertionAdapter<VoiceDataRecord> insertionAdapter;

    /**
     * Each shared statement keeps its compiled SQL between calls, so callers must acquire it,
     * bind, execute and then release it; a statement that is never released cannot be handed out
     * again.
     */
    private final SharedSQLiteStatement deleteRecordByDocIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByTimeStatement;

    private final SharedSQLiteStatement deleteAllExceptIdStatement;

    /**
     * Binds the new time first and the document id second, in that order.
     */
    private final SharedSQLiteStatement updateFirstPlayTimeStatement;

    public VoiceDataDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // Builds the insert statement once and then reuses it for every record passed to either
        // add method.
        this.insertionAdapter = new EntityInsertionAdapter<VoiceDataRecord>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique or primary key replace the old
                // one instead of failing. nullif turns an id of 0 into NULL, so a record whose id
                // is still 0 is written without an explicit key.
                return "INSERT OR REPLACE INTO `voice_data_record`"
                    + " (`id`,`doc_id`,`source`,`usage`,`is_transfer`,`read_info_str`,`time_stamp`,`version`,`scene`,`first_play_time`,`is_group`,`page_number`)"
                    + " VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final VoiceDataRecord value) {
                // Bind positions 1 to 12 follow the column list in the query above one to one, so
                // adding or moving a column means renumbering every bind after it.
                stmt.bindLong(1, value.getId());
                // Nullable strings must be bound with bindNull, because bindString does not accept
                // a null value.
                if (value.getDocId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDocId());
                }
                stmt.bindLong(3, value.getSource());
                stmt.bindLong(4, value.getUsage());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 or 0; readers below treat
                // any nonzero value as true.
                _tmp = value.isTransfer() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                if (value.getReadInfoStr() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReadInfoStr());
                }
                stmt.bindLong(7, value.getTimeStamp());
                if (value.getVersion() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getVersion());
                }
                stmt.bindLong(9, value.getScene());
                stmt.bindLong(10, value.getFirstPlayTime());
                final int _tmp_1;
                _tmp_1 = value.isGroup() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                stmt.bindLong(12, value.getPageNumber());
            }
        };
        // Matches on equality, so a null doc id compares as NULL in SQL and deletes no rows.
        this.deleteRecordByDocIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM voice_data_record WHERE `doc_id` = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM voice_data_record";
                return _query;
            }
        };
        // Strict comparison: with a bound value of 1000, rows stamped 999 go and a row stamped
        // exactly 1000 stays.
        this.deleteByTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM voice_data_record where `time_stamp` < ?";
                return _query;
            }
        };
        // With a null doc id, doc_id != NULL is NULL for every row, so nothing is deleted rather
        // than everything.
        this.deleteAllExceptIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM voice_data_record WHERE `doc_id` != ?";
                return _query;
            }
        };
        this.updateFirstPlayTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE voice_data_record SET `first_play_time` = ? WHERE `doc_id` = ?";
                return _query;
            }
        };
    }

    @Override
    public long add(final VoiceDataRecord voiceDataRecord) {
        // Checks the calling context before any transaction is opened, so an unsuitable call fails
        // before touching the table.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the inserted or replacing row, which for an id
            // of 0 is the newly assigned key.
            final long _result = this.insertionAdapter.insertAndReturnId(voiceDataRecord);
            // Only a transaction marked successful is committed by endTransaction; if the insert
            // throws, this line is skipped and the insert is rolled back.
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after it ends,
        // so it is never handed to another caller mid-use.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            // Removes every row regardless of scene or transfer state.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAllExceptId(final String docId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllExceptIdStatement.acquire();
        // A null id is bound as SQL NULL; because of the != comparison this keeps every row.
        if (docId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, docId);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllExceptIdStatement.release(_stmt);
        }
    }

    /**
     * Returns how many rows were removed, for example 2 when rows stamped 100 and 500 exist and
     * maxTime is 600.
     */
    @Override
    public int deleteByTime(final long maxTime) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByTimeStatement.acquire();
        _stmt.bindLong(1, maxTime);
        this.db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of affected rows, which is passed straight
            // back to the caller.
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.deleteByTimeStatement.release(_stmt);
        }
    }

    /**
     * Removes all rows whose doc id equals the given one; a null id removes none.
     */
    @Override
    public void deleteRecordByDocId(final String docId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteRecordByDocIdStatement.acquire();
        if (docId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, docId);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteRecordByDocIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteRecordByDocIds(final List<String> docIds) {
        this.db.assertNotSuspendingTransaction();
        // The IN list needs one placeholder per id, so this SQL cannot use a shared statement. For
        // three ids the text becomes DELETE FROM voice_data_record WHERE `doc_id` in (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM voice_data_record WHERE `doc_id` in (");
        // A null list throws here before any SQL is built or any transaction opened.
        final int _inputSize = docIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call because the number of placeholders changes with the list size.
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        // Bind positions start at 1 and advance once per list element, so the first id fills the
        // first question mark.
        int _argIndex = 1;
        for (String _item : docIds) {
            // Null entries are bound as NULL and match no row under IN, so they have no effect.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns the first row with the given doc id, or null when none matches. With several
     * matching rows, which one is first is not fixed, because the query has no ORDER BY.
     */
    @Override
    public VoiceDataRecord findByDocId(final String docId) {
        final String _sql = "SELECT * FROM voice_data_record WHERE `doc_id` = ?";
        // Borrows a pooled query object with room for one argument; it goes back to the pool in
        // the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (docId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the row is read; a missing
            // column throws here instead of returning a half-filled record.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            final int _cursorIndexOfIsTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_transfer");
            final int _cursorIndexOfReadInfoStr = CursorUtil.getColumnIndexOrThrow(_cursor, "read_info_str");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
            final int _cursorIndexOfFirstPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_play_time");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final VoiceDataRecord _result;
            // moveToFirst is false for an empty result, which is how the null return for an
            // unknown doc id arises.
            if (_cursor.moveToFirst()) {
                final String _tmpDocId;
                // Strings are null-checked before reading so a NULL column comes back as null in
                // the record.
                if (_cursor.isNull(_cursorIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                }
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final int _tmpUsage;
                _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
                final boolean _tmpIsTransfer;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTransfer);
                // Any nonzero stored value reads as true, matching the 1 or 0 written by the
                // insertion adapter.
                _tmpIsTransfer = _tmp != 0;
                final String _tmpReadInfoStr;
                if (_cursor.isNull(_cursorIndexOfReadInfoStr)) {
                    _tmpReadInfoStr = null;
                } else {
                    _tmpReadInfoStr = _cursor.getString(_cursorIndexOfReadInfoStr);
                }
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final int _tmpScene;
                _tmpScene = _cursor.getInt(_cursorIndexOfScene);
                final long _tmpFirstPlayTime;
                _tmpFirstPlayTime = _cursor.getLong(_cursorIndexOfFirstPlayTime);
                final boolean _tmpIsGroup;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
                _tmpIsGroup = _tmp_1 != 0;
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                // Arguments are passed by position and the constructor takes usage before source,
                // the reverse of the column order, so the order here must follow the constructor
                // and not the table.
                _result = new VoiceDataRecord(_tmpDocId, _tmpUsage, _tmpSource, _tmpIsTransfer, _tmpReadInfoStr, _tmpVersion, _tmpTimeStamp, _tmpScene, _tmpFirstPlayTime, _tmpIsGroup, _tmpPageNumber);
                // The id is not a constructor argument and is set separately after the record is
                // built.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one record per matching row, in no guaranteed order. Listing the same id twice still
     * returns its rows once, since IN only tests membership.
     */
    @Override
    public List<VoiceDataRecord> findByDocIds(final List<String> docIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `voice_data_record` WHERE `doc_id` in (");
        final int _inputSize = docIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size because the query has no other placeholders; for
        // an empty list it is 0.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : docIds) {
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
            final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            final int _cursorIndexOfIsTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_transfer");
            final int _cursorIndexOfReadInfoStr = CursorUtil.getColumnIndexOrThrow(_cursor, "read_info_str");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
            final int _cursorIndexOfFirstPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_play_time");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            // Sizing the list to the cursor count avoids growing it while rows are added.
            final List<VoiceDataRecord> _result = new ArrayList<VoiceDataRecord>(_cursor.getCount());
            // moveToNext starts before the first row, so an empty result yields an empty list, not
            // null.
            while (_cursor.moveToNext()) {
                final VoiceDataRecord _item_1;
                final String _tmpDocId;
                if (_cursor.isNull(_cursorIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                }
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final int _tmpUsage;
                _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
                final boolean _tmpIsTransfer;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTransfer);
                _tmpIsTransfer = _tmp != 0;
                final String _tmpReadInfoStr;
                if (_cursor.isNull(_cursorIndexOfReadInfoStr)) {
                    _tmpReadInfoStr = null;
                } else {
                    _tmpReadInfoStr = _cursor.getString(_cursorIndexOfReadInfoStr);
                }
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final int _tmpScene;
                _tmpScene = _cursor.getInt(_cursorIndexOfScene);
                final long _tmpFirstPlayTime;
                _tmpFirstPlayTime = _cursor.getLong(_cursorIndexOfFirstPlayTime);
                final boolean _tmpIsGroup;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
                _tmpIsGroup = _tmp_1 != 0;
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                // Same positional order as in findByDocId, usage before source.
                _item_1 = new VoiceDataRecord(_tmpDocId, _tmpUsage, _tmpSource, _tmpIsTransfer, _tmpReadInfoStr, _tmpVersion, _tmpTimeStamp, _tmpScene, _tmpFirstPlayTime, _tmpIsGroup, _tmpPageNumber);
                _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the rows stored for one scene; count(*) yields a single row even when nothing
     * matches, giving 0.
     */
    @Override
    public int getAllNum(final int scene) {
        final String _sql = "SELECT count(*) FROM `voice_data_record` WHERE `scene` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scene);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _result;
            // The fallback to 0 covers a cursor with no row at all.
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
     * Counts only rows flagged as transferred within the given scene; rows with any other
     * is_transfer value are left out.
     */
    @Override
    public int getAllTransferNum(final int scene) {
        final String _sql = "SELECT count(*) FROM `voice_data_record` WHERE `is_transfer` = 1 AND `scene` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scene);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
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

    /**
     * Returns the doc id of every transferred row across all scenes, with null for rows whose doc
     * id is NULL.
     */
    @Override
    public List<String> getAllTransferVoiceDataId() {
        // SQLite matches identifiers case-insensitively, so DOC_ID selects the doc_id column.
        final String _sql = "SELECT voice_data_record.DOC_ID FROM voice_data_record WHERE `is_transfer` = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The single selected column is read by position 0, so no name lookup is needed.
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

    /**
     * Lists the doc id of every row in the table, one entry per row, in no fixed order.
     */
    @Override
    public List<String> getAllVoiceDataId() {
        final String _sql = "SELECT voice_data_record.DOC_ID FROM voice_data_record";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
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

    /**
     * Returns full records for rows with is_transfer equal to 0 in the given scene.
     */
    @Override
    public List<VoiceDataRecord> getNotDeliveredList(final int scene) {
        final String _sql = "SELECT * FROM `voice_data_record` WHERE `is_transfer` = 0 AND `scene` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scene);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            final int _cursorIndexOfIsTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_transfer");
            final int _cursorIndexOfReadInfoStr = CursorUtil.getColumnIndexOrThrow(_cursor, "read_info_str");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
            final int _cursorIndexOfFirstPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_play_time");
            final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final List<VoiceDataRecord> _result = new ArrayList<VoiceDataRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VoiceDataRecord _item;
                final String _tmpDocId;
                if (_cursor.isNull(_cursorIndexOfDocId)) {
                    _tmpDocId = null;
                } else {
                    _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                }
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final int _tmpUsage;
                _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
                final boolean _tmpIsTransfer;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTransfer);
                _tmpIsTransfer = _tmp != 0;
                final String _tmpReadInfoStr;
                if (_cursor.isNull(_cursorIndexOfReadInfoStr)) {
                    _tmpReadInfoStr = null;
                } else {
                    _tmpReadInfoStr = _cursor.getString(_cursorIndexOfReadInfoStr);
                }
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final int _tmpScene;
                _tmpScene = _cursor.getInt(_cursorIndexOfScene);
                final long _tmpFirstPlayTime;
                _tmpFirstPlayTime = _cursor.getLong(_cursorIndexOfFirstPlayTime);
                final boolean _tmpIsGroup;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
                _tmpIsGroup = _tmp_1 != 0;
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                _item = new VoiceDataRecord(_tmpDocId, _tmpUsage, _tmpSource, _tmpIsTransfer, _tmpReadInfoStr, _tmpVersion, _tmpTimeStamp, _tmpScene, _tmpFirstPlayTime, _tmpIsGroup, _tmpPageNumber);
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
     * Returns the stored first play time for the doc id. An unknown id also returns 0, so 0 cannot
     * tell a missing row from a stored value of 0.
     */
    @Override
    public long queryFirstPlayTime(final String docId) {
        final String _sql = "SELECT voice_data_record.first_play_time FROM `voice_data_record` WHERE `doc_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (docId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final long _result;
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
     * Returns the largest page number stored for the scene, or 0 when the scene has no rows. For
     * stored pages 1, 3 and 2 the descending sort with LIMIT 1 yields 3.
     */
    @Override
    public int queryLastPageNumber(final int scene) {
        final String _sql = "SELECT voice_data_record.page_number FROM `voice_data_record` WHERE `scene` = ? ORDER BY `page_number` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scene);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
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

    /**
     * Returns the time_stamp written when the record was added, or 0 when no row has the given doc
     * id.
     */
    @Override
    public long queryVoiceDataInsertTime(final String docId) {
        final String _sql = "SELECT voice_data_record.time_stamp FROM `voice_data_record` WHERE `doc_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (docId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final long _result;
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
     * Returns the scene of the first matching row, or 0 when none matches; 0 is also a possible
     * stored scene, so callers cannot tell the two apart.
     */
    @Override
    public int queryVoiceDocScene(final String docId) {
        final String _sql = "SELECT voice_data_record.scene FROM `voice_data_record` WHERE `doc_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (docId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, docId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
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

    /**
     * Sets the first play time on every row with the given doc id; a null id updates nothing.
     */
    @Override
    public void updateFirstPlayTime(final String docId, final long firstPlayTime) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateFirstPlayTimeStatement.acquire();
        int _argIndex = 1;
        // Position 1 is the time and position 2 the doc id, matching the order of the placeholders
        // in the UPDATE text.
        _stmt.bindLong(_argIndex, firstPlayTime);
        _argIndex = 2;
        if (docId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, docId);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateFirstPlayTimeStatement.release(_stmt);
        }
    }

    /**
     * Sets the transfer flag on every row whose doc id is in the list, all in one transaction. For
     * two ids the SQL is UPDATE voice_data_record SET `is_transfer` = ? WHERE `doc_id` in (?,?).
     */
    @Override
    public void updateTransferStatusByDocIds(final List<String> docIds, final boolean isTransfer) {
        this.db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE voice_data_record SET `is_transfer` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE `doc_id` in (");
        final int _inputSize = docIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp;
        // The flag is stored as 1 or 0, matching the is_transfer = 1 and = 0 filters used by the
        // transfer queries above.
        _tmp = isTransfer ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The flag takes position 1, so doc ids are bound from position 2 upward; for two ids they
        // fill positions 2 and 3.
        _argIndex = 2;
        for (String _item : docIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Inserts every record of the list in one transaction, so a failure partway through rolls back
     * the records already inserted by this call.
     */
    @Override
    public void add(final List<VoiceDataRecord> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Each record goes through the same INSERT OR REPLACE as the single add, so duplicate
            // keys in the list replace earlier rows instead of failing.
            this.insertionAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns an empty list because every field maps directly to an integer or text column and
     * needs no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
