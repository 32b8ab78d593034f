/*
 * Implements QueryAnalysisWordDao by hand on a RoomDatabase. Entity writes go through adapters for
 * insert, delete and the two update flavours, while bulk deletes go through pooled
 * SharedSQLiteStatement objects. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached and otherwise rolls back in endTransaction. Reads take a
 * pooled RoomSQLiteQuery, bind the arguments, map cursor columns by name into QueryAnalysisWord
 * objects and release the cursor and query in finally blocks. All adapters and statements are
 * built once in the constructor and bound to the given database.
 */
package com.huawei.browser.search.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.search.database.entities.QueryAnalysisWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 包含 {@link androidx.room.Dao} 注解接口 {@link QueryAnalysisWordDao} 标准的实现，等效地由Room自动生成
 */
public final class QueryAnalysisWordDaoImpl implements QueryAnalysisWordDao {
    /**
     * Supplies transactions and query execution to every adapter and statement below.
     */
    private final RoomDatabase database;

    /**
     * Its statement inserts with OR REPLACE, matching the REPLACE strategy declared on add.
     */
    private final EntityInsertionAdapter<QueryAnalysisWord> insertAdapter;

    /**
     * Deletes by primary key only; other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<QueryAnalysisWord> deleteAdapter;

    /**
     * Uses OR ABORT and serves the single-entity update.
     */
    private final EntityDeletionOrUpdateAdapter<QueryAnalysisWord> updateAdapter;

    /**
     * Shared statements are compiled on first use and reused; each acquire is paired with a
     * release in the method's finally block.
     */
    private final SharedSQLiteStatement deleteByTypeStatement;

    private final SharedSQLiteStatement deleteByWordStatement;

    private final SharedSQLiteStatement deleteExpiredStatement;

    private final SharedSQLiteStatement deleteExpiredByTypeStatement;

    private final SharedSQLiteStatement deleteLowPriorityStatement;

    /**
     * Uses OR REPLACE and serves the list update, so a constraint clash removes the conflicting
     * row instead of failing the batch.
     */
    private final EntityDeletionOrUpdateAdapter<QueryAnalysisWord> updateOrReplaceAdapter;

    public QueryAnalysisWordDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<QueryAnalysisWord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity whose id was never set is
                // inserted without a fixed id and the database chooses one; a nonzero id is
                // inserted as given.
                return "INSERT OR REPLACE INTO `query_analysis_word_record` "
                        + "(`id`,`word`,`type`,`need_divert`,`cloud_query_time`,`cp_traffic_trace_info`) "
                        + "VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QueryAnalysisWord value) {
                // Placeholders are 1-based and follow the column list in the query; nullable
                // strings need bindNull because bindString rejects null.
                stmt.bindLong(1, value.getId());
                if (value.getWord() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWord());
                }
                // Primitive fields cannot be null, so they are bound directly.
                stmt.bindLong(3, value.getType());
                stmt.bindLong(4, value.getNeedDivert());
                stmt.bindLong(5, value.getCloudQueryTime());
                if (value.getCpTrafficTraceInfo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCpTrafficTraceInfo());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<QueryAnalysisWord>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row, so an id matching nothing deletes nothing.
                return "DELETE FROM `query_analysis_word_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QueryAnalysisWord value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<QueryAnalysisWord>(__db) {
            @Override
            public String createQuery() {
                // SET rewrites id with the same value and WHERE uses it again, so an entity whose
                // id matches no row updates nothing.
                return "UPDATE OR ABORT `query_analysis_word_record` SET `id` = ?,`word` = ?,`type` = ?,"
                        + "`need_divert` = ?,`cloud_query_time` = ?,`cp_traffic_trace_info` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QueryAnalysisWord value) {
                stmt.bindLong(1, value.getId());
                if (value.getWord() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWord());
                }
                stmt.bindLong(3, value.getType());
                stmt.bindLong(4, value.getNeedDivert());
                stmt.bindLong(5, value.getCloudQueryTime());
                if (value.getCpTrafficTraceInfo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCpTrafficTraceInfo());
                }
                // Position 7 feeds the WHERE clause and repeats the id bound at position 1.
                stmt.bindLong(7, value.getId());
            }
        };
        this.updateOrReplaceAdapter = new EntityDeletionOrUpdateAdapter<QueryAnalysisWord>(__db) {
            @Override
            public String createQuery() {
                // Same columns and bindings as the update above; only the conflict clause differs.
                return "UPDATE OR REPLACE `query_analysis_word_record` SET `id` = ?,`word` = ?,`type` = ?,"
                        + "`need_divert` = ?,`cloud_query_time` = ?,`cp_traffic_trace_info` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QueryAnalysisWord value) {
                stmt.bindLong(1, value.getId());
                if (value.getWord() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWord());
                }
                stmt.bindLong(3, value.getType());
                stmt.bindLong(4, value.getNeedDivert());
                stmt.bindLong(5, value.getCloudQueryTime());
                if (value.getCpTrafficTraceInfo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCpTrafficTraceInfo());
                }
                stmt.bindLong(7, value.getId());
            }
        };
        // Each statement below holds one DELETE whose parameters are bound again on each call.
        this.deleteByTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `query_analysis_word_record` WHERE `type` = ?";
            }
        };
        this.deleteByWordStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `query_analysis_word_record` WHERE `word` = ?";
            }
        };
        this.deleteExpiredStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `query_analysis_word_record` WHERE `cloud_query_time` < ?";
            }
        };
        this.deleteExpiredByTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `query_analysis_word_record` WHERE `type` = ? AND `cloud_query_time` < ?";
            }
        };
        this.deleteLowPriorityStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // LIMIT caps the number of rows deleted, taking the highest type first, so a count
                // larger than the table just empties it.
                return "DELETE FROM `query_analysis_word_record` "
                        + "WHERE `id` IN (SELECT `id` FROM `query_analysis_word_record` ORDER BY `type` DESC LIMIT ?)";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a long, int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void add(final QueryAnalysisWord queryAnalysisWord) {
        // Room's guard against a blocking call while a suspending transaction is active on this
        // thread.
        this.database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(queryAnalysisWord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final QueryAnalysisWord queryAnalysisWord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the keyed DELETE once for this entity.
            this.deleteAdapter.handle(queryAnalysisWord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final QueryAnalysisWord queryAnalysisWord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity and runs the abort-on-conflict UPDATE; a constraint
            // violation throws and the transaction is rolled back.
            this.updateAdapter.handle(queryAnalysisWord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final List<QueryAnalysisWord> queryAnalysisWords) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per element inside this single transaction, so
            // the whole list commits together or not at all.
            this.updateOrReplaceAdapter.handleMultiple(queryAnalysisWords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteRecordsByType(final int type) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteByTypeStatement.acquire();
        int _argIndex = 1;
        // Placeholder 1 receives the type being cleared.
        _stmt.bindLong(_argIndex, type);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of affected rows, which is discarded here.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTypeStatement.release(_stmt);
        }
    }

    @Override
    public void deleteRecordsByWord(final String word) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByWordStatement.acquire();
        int _argIndex = 1;
        // A null word binds NULL, and word = NULL matches no row in SQL, so null deletes nothing.
        if (word == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, word);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByWordStatement.release(_stmt);
        }
    }

    @Override
    public void deleteExpiredRecords(final long minTimeMillis) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteExpiredStatement.acquire();
        int _argIndex = 1;
        // Only rows strictly older than the cutoff go; a row exactly at it survives.
        _stmt.bindLong(_argIndex, minTimeMillis);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteExpiredStatement.release(_stmt);
        }
    }

    @Override
    public void deleteExpiredRecordsByType(final int type, final long minTimeMillis) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteExpiredByTypeStatement.acquire();
        int _argIndex = 1;
        // Type goes to placeholder 1 and the cutoff to 2, following their order in the query text.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, minTimeMillis);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteExpiredByTypeStatement.release(_stmt);
        }
    }

    @Override
    public void deleteLowPriorityRecords(final int count) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteLowPriorityStatement.acquire();
        int _argIndex = 1;
        // The count is the LIMIT; e.g. 40 deletes the 40 rows with the highest type values.
        _stmt.bindLong(_argIndex, count);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteLowPriorityStatement.release(_stmt);
        }
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT count(*) FROM `query_analysis_word_record`";
        // The query has no placeholders, hence an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory first, and no cancellation signal
        // is passed.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _result;
            // A count query returns one row, but an empty cursor would still map to 0.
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
    public QueryAnalysisWord getNewestRecordByWord(final String word, final long minTimeMillis) {
        final String _sql =
                "SELECT * FROM `query_analysis_word_record` "
                        + "WHERE `word` = ? AND `cloud_query_time` >= ? ORDER BY `cloud_query_time` DESC LIMIT 1";
        // Two bind slots: the word and the cutoff.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null word binds NULL, which equals no stored word, so the method returns null.
        if (word == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, word);
        }
        _argIndex = 2;
        // The cutoff is inclusive here (>=), the counterpart of the strict < in the expiry
        // deletes.
        _statement.bindLong(_argIndex, minTimeMillis);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter, and a missing
            // column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNeedDivert = CursorUtil.getColumnIndexOrThrow(_cursor, "need_divert");
            final int _cursorIndexOfCloudQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_query_time");
            final int _cursorIndexOfCpTrafficTraceInfo =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "cp_traffic_trace_info");
            final QueryAnalysisWord _result;
            // DESC order with LIMIT 1 makes the newest fresh row the only candidate.
            if (_cursor.moveToFirst()) {
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpNeedDivert;
                _tmpNeedDivert = _cursor.getInt(_cursorIndexOfNeedDivert);
                final long _tmpCloudQueryTime;
                _tmpCloudQueryTime = _cursor.getLong(_cursorIndexOfCloudQueryTime);
                final String _tmpCpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfCpTrafficTraceInfo)) {
                    _tmpCpTrafficTraceInfo = null;
                } else {
                    _tmpCpTrafficTraceInfo = _cursor.getString(_cursorIndexOfCpTrafficTraceInfo);
                }
                // The constructor takes every field except id, which is set next from the cursor.
                _result = new QueryAnalysisWord(_tmpWord, _tmpType, _tmpNeedDivert, _tmpCloudQueryTime,
                        _tmpCpTrafficTraceInfo);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                // No fresh row for the word results in null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<QueryAnalysisWord> getRecordsByWord(final String word) {
        final String _sql = "SELECT * FROM `query_analysis_word_record` WHERE `word` = ?";
        // One bind slot, for the word.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (word == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, word);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNeedDivert = CursorUtil.getColumnIndexOrThrow(_cursor, "need_divert");
            final int _cursorIndexOfCloudQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_query_time");
            final int _cursorIndexOfCpTrafficTraceInfo =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "cp_traffic_trace_info");
            // Sized to the row count; with no matches this empty list is returned, not null.
            final List<QueryAnalysisWord> _result = new ArrayList<QueryAnalysisWord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once.
            while (_cursor.moveToNext()) {
                final QueryAnalysisWord _item;
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpNeedDivert;
                _tmpNeedDivert = _cursor.getInt(_cursorIndexOfNeedDivert);
                final long _tmpCloudQueryTime;
                _tmpCloudQueryTime = _cursor.getLong(_cursorIndexOfCloudQueryTime);
                final String _tmpCpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfCpTrafficTraceInfo)) {
                    _tmpCpTrafficTraceInfo = null;
                } else {
                    _tmpCpTrafficTraceInfo = _cursor.getString(_cursorIndexOfCpTrafficTraceInfo);
                }
                _item = new QueryAnalysisWord(_tmpWord, _tmpType, _tmpNeedDivert, _tmpCloudQueryTime,
                        _tmpCpTrafficTraceInfo);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            // No ORDER BY is applied, so rows come back in whatever order SQLite returns them.
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
