/*
 * Stores and reads SourceRecord rows in the source_record table through Room. Each record maps to
 * fifteen columns: the insert and update adapters write them, and the query methods read them back
 * column by column into new SourceRecord objects. Every write runs in its own database
 * transaction, which commits only if the statement returns without throwing and otherwise rolls
 * back. Statements with a fixed shape are compiled once and reused, acquired and released around
 * each call. Methods taking a list or set build their SQL per call, with one placeholder per
 * element. The only state shared across calls is the database handle and these prepared adapters
 * and statements.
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

import com.huawei.feedskit.database.entities.SourceRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Every field is final and assigned once in the constructor. The adapters and shared statements
 * keep their SQL so each call reuses it rather than rebuilding it.
 */
public final class SourceDaoImpl implements SourceDao {
    /**
     * Handle that every adapter, shared statement and query is bound to. It also supplies the
     * begin, mark-successful and end transaction calls that wrap each write.
     */
    private final RoomDatabase database;

    /**
     * Writes whole records with INSERT OR REPLACE and serves both saveRecord overloads.
     */
    private final EntityInsertionAdapter<SourceRecord> insertionAdapter;

    /**
     * Deletes by the sr_idx key alone, so every other field of a passed record is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<SourceRecord> deletionAdapter;

    /**
     * Rewrites all fifteen columns of the row whose sr_idx equals the record's id.
     */
    private final EntityDeletionOrUpdateAdapter<SourceRecord> updateAdapter;

    /**
     * Unconditional delete of the whole table, used by deleteAll.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Deletes rows whose channel differs from the bound one. deleteByChannelIdExclude explains how
     * NULL affects it.
     */
    private final SharedSQLiteStatement deleteExcludeChannelStatement;

    /**
     * Removes rows by sr_id across all channels and reports how many went.
     */
    private final SharedSQLiteStatement deleteBySourceIdStatement;

    /**
     * Removes every row belonging to one channel.
     */
    private final SharedSQLiteStatement deleteByChannelIdStatement;

    /**
     * Sets the follow status of every row for one source. Its SQL binds the same value twice.
     */
    private final SharedSQLiteStatement updateFollowStatusStatement;

    public SourceDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SourceRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a record with id 0 does not write a
                // literal 0 into sr_idx. Any other id is written as given, and under OR REPLACE a
                // row that conflicts with the new values is replaced.
                return "INSERT OR REPLACE INTO `source_record` (`sr_idx`,`sr_channel_id`,`sr_id`,`sr_name`,`sr_logo_a`,`sr_follow_status`,`sr_url`,`sr_background_image`,`sr_de_sc`,`sr_hp_tab_config`,`sr_show_tab`,`sr_statistics`,`sr_certification_infos`,`sr_page_info`,`sr_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SourceRecord value) {
                // Parameter numbers follow the column order in createQuery: 1 is sr_idx and 15 is
                // sr_type. Adding or reordering a column means changing the SQL and every index
                // here together.
                stmt.bindLong(1, value.getId());
                // Each nullable string field binds SQL NULL explicitly, because Android's
                // bindString rejects a null value.
                if (value.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelId());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSourceId());
                }
                if (value.getSourceName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSourceName());
                }
                if (value.getLogoA() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLogoA());
                }
                if (value.getFollowStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFollowStatus());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                if (value.getBackgroundImage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBackgroundImage());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDesc());
                }
                if (value.getSourceHpTabConfig() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSourceHpTabConfig());
                }
                if (value.getShowTab() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getShowTab());
                }
                if (value.getSourceStatistics() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSourceStatistics());
                }
                if (value.getCertificationInfos() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCertificationInfos());
                }
                if (value.getPageInfo() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPageInfo());
                }
                if (value.getSourceType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSourceType());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SourceRecord>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `source_record` WHERE `sr_idx` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SourceRecord value) {
                // Only the key is bound. A record whose id matches no row deletes nothing and
                // raises no error.
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SourceRecord>(database) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint failure stops this statement and throws. The
                // surrounding transaction in updateRecord then ends without being marked
                // successful, so it rolls back.
                return "UPDATE OR ABORT `source_record` SET `sr_idx` = ?,`sr_channel_id` = ?,`sr_id` = ?,`sr_name` = ?,`sr_logo_a` = ?,`sr_follow_status` = ?,`sr_url` = ?,`sr_background_image` = ?,`sr_de_sc` = ?,`sr_hp_tab_config` = ?,`sr_show_tab` = ?,`sr_statistics` = ?,`sr_certification_infos` = ?,`sr_page_info` = ?,`sr_type` = ? WHERE `sr_idx` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SourceRecord value) {
                // Binds the same fifteen values as the insert adapter, in the same order. The SET
                // clause writes sr_idx too, but to the same id it is matched on, so a row's key is
                // never changed by an update.
                stmt.bindLong(1, value.getId());
                if (value.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelId());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSourceId());
                }
                if (value.getSourceName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSourceName());
                }
                if (value.getLogoA() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLogoA());
                }
                if (value.getFollowStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFollowStatus());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                if (value.getBackgroundImage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBackgroundImage());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDesc());
                }
                if (value.getSourceHpTabConfig() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSourceHpTabConfig());
                }
                if (value.getShowTab() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getShowTab());
                }
                if (value.getSourceStatistics() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSourceStatistics());
                }
                if (value.getCertificationInfos() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCertificationInfos());
                }
                if (value.getPageInfo() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPageInfo());
                }
                if (value.getSourceType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSourceType());
                }
                // Parameter 16 feeds WHERE sr_idx = ?. Without it the match would stay unbound,
                // and SQLite treats an unbound parameter as NULL, which matches no row.
                stmt.bindLong(16, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every channel's rows are removed.
                final String query = "DELETE FROM `source_record`";
                return query;
            }
        };
        this.deleteExcludeChannelStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With `<>`, rows whose own sr_channel_id is NULL never compare true, so they
                // survive this delete.
                final String query = "DELETE FROM `source_record` WHERE `sr_channel_id` <> ?";
                return query;
            }
        };
        this.deleteBySourceIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches sr_id in every channel, not just one.
                final String query = "DELETE FROM `source_record` WHERE `sr_id` = ?";
                return query;
            }
        };
        this.deleteByChannelIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `source_record` WHERE `sr_channel_id` = ?";
                return query;
            }
        };
        this.updateFollowStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // `follow` is bound twice, to set the value and to skip rows that already hold it.
                // The returned count therefore covers only rows that actually changed. `IS NOT`
                // treats NULL as a comparable value, so a stored NULL status is also updated.
                final String query = "UPDATE `source_record` SET `sr_follow_status` = ? WHERE `sr_id` = ? AND `sr_follow_status` IS NOT ?";
                return query;
            }
        };
    }

    @Override
    public void saveRecord(final List<SourceRecord> accounts) {
        // Room's guard against making this blocking call inside a suspending transaction; it
        // throws in that case before anything is written.
        this.database.assertNotSuspendingTransaction();
        // The whole list shares one transaction, so either every record is written or, if any
        // insert throws, none are kept.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(accounts);
            // Reached only after every insert succeeded; this mark is what makes endTransaction
            // commit instead of roll back.
            this.database.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is ended even when an insert throws. That leaves no
            // transaction open on the connection.
            this.database.endTransaction();
        }
    }

    @Override
    public void saveRecord(final SourceRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same begin, mark and end sequence as the list overload, applied to a single record.
            this.insertionAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final List<SourceRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the keyed DELETE once per record. An empty list runs nothing and
            // commits an empty transaction.
            this.deletionAdapter.handleMultiple(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int updateRecord(final List<SourceRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The result is the total count of changed rows across all records. For example, three
            // records where one id matches no row give 2.
            final int result = this.updateAdapter.handleMultiple(records) + 0;
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int updateRecord(final SourceRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // 0 means no row had this record's id, so nothing was written.
            final int result = this.updateAdapter.handle(record) + 0;
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int updateFollowStatus(final String follow, final String sourceId) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement. It must be handed back through release in the
        // finally block so later calls can reuse it.
        SupportSQLiteStatement stmt = this.updateFollowStatusStatement.acquire();
        // Parameters 1 and 3 both carry follow: one is the new value and the other feeds the IS
        // NOT filter. sourceId sits between them at 2.
        if (follow == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, follow);
        }
        if (sourceId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, sourceId);
        }
        if (follow == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, follow);
        }
        // Values are bound before the transaction starts; only execution and commit happen inside
        // it.
        this.database.beginTransaction();
        try {
            // Example: two rows share this sourceId and one already holds follow, so only the
            // other changes and the result is 1.
            final int _result = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, including when execution throws.
            this.updateFollowStatusStatement.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The affected-row count is dropped because this method returns nothing.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteByChannelIdExclude(final String channelId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteExcludeChannelStatement.acquire();
        // A null channelId makes the filter `<> NULL`, which is never true, so nothing is deleted.
        if (channelId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, channelId);
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteExcludeChannelStatement.release(stmt);
        }
    }

    @Override
    public int deleteBySourceId(final String sourceId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteBySourceIdStatement.acquire();
        // A null sourceId binds NULL, and `= NULL` never matches, so the method returns 0 without
        // deleting.
        if (sourceId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, sourceId);
        }
        this.database.beginTransaction();
        try {
            // Counts matching rows across every channel, not just one.
            final int _result = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteBySourceIdStatement.release(stmt);
        }
    }

    @Override
    public void deleteBySourceIdExclude(final String channelId, final List<String> sourceIdList) {
        this.database.assertNotSuspendingTransaction();
        // Built per call because the NOT IN list needs one placeholder per id, so it cannot use a
        // shared fixed statement.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM `source_record` WHERE `sr_channel_id` = ");
        builder.append("?");
        builder.append(" AND `sr_id` NOT IN (");
        // sourceIdList must not be null, since its size is read before anything is bound.
        final int _inputSize = sourceIdList.size();
        // Example: three ids give `... WHERE sr_channel_id = ? AND sr_id NOT IN (?,?,?)`, with
        // channelId at parameter 1 and the ids at 2 to 4. An empty list gives `NOT IN ()`, which
        // SQLite accepts as always true, so every row of the channel is deleted.
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        final String _sql = builder.toString();
        // Compiled fresh for this exact SQL instead of being taken from a shared statement.
        final SupportSQLiteStatement stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // A null channelId binds NULL. `sr_channel_id = NULL` then matches nothing, and the call
        // deletes no rows.
        if (channelId == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, channelId);
        }
        // The ids start right after channelId and follow the list's order.
        _argIndex = 2;
        for (String id: sourceIdList) {
            // A null id binds NULL. NOT IN against a list holding NULL is never true, so one null
            // id makes the whole call delete nothing.
            if (id == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, id);
            }
            _argIndex ++;
        }
        this.database.beginTransaction();
        try {
            // The number of rows deleted is not reported to the caller.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByChannelId(final String channelId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByChannelIdStatement.acquire();
        // A null channelId binds NULL, and `= NULL` matches no row, so nothing is deleted.
        if (channelId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, channelId);
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByChannelIdStatement.release(stmt);
        }
    }

    @Override
    public SourceRecord findByChannelIdAndSourceId(final String channelId, final String sourceId) {
        // ORDER BY sr_idx DESC LIMIT 1 picks the row with the highest sr_idx when several rows
        // share this channel and source.
        final String _sql = "SELECT * FROM `source_record` WHERE `sr_channel_id` = ? AND `sr_id` = ? ORDER by `sr_idx` desc LIMIT 1";
        // Takes a pooled query object sized for two arguments; the release in finally returns it
        // to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds NULL, and `= NULL` matches nothing, so a null channelId or
        // sourceId always yields null.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        if (sourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sourceId);
        }
        // Room's suspending-transaction guard runs after binding and before the query executes.
        this.database.assertNotSuspendingTransaction();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
        // The live cursor is therefore closed in finally.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved by name once, before any row is read.
            // getColumnIndexOrThrow throws if the result set lacks one of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_idx");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_channel_id");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_id");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_name");
            final int _cursorIndexOfLogoA = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_logo_a");
            final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_follow_status");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_url");
            final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_background_image");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_de_sc");
            final int _cursorIndexOfSourceHpTabConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_hp_tab_config");
            final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_show_tab");
            final int _cursorIndexOfSourceStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_statistics");
            final int _cursorIndexOfCertificationInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_certification_infos");
            final int _cursorIndexOfPageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_page_info");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_type");
            final SourceRecord _result;
            // With no matching row the method returns null rather than an empty record, so callers
            // must check for null.
            if (_cursor.moveToFirst()) {
                _result = new SourceRecord();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                // Each string column maps SQL NULL back to a Java null, mirroring how the adapters
                // bind null fields.
                _result.setChannelId(_cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId));
                _result.setSourceId(_cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getString(_cursorIndexOfSourceId));
                _result.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                _result.setLogoA(_cursor.isNull(_cursorIndexOfLogoA) ? null : _cursor.getString(_cursorIndexOfLogoA));
                _result.setFollowStatus(_cursor.isNull(_cursorIndexOfFollowStatus) ? null : _cursor.getString(_cursorIndexOfFollowStatus));
                _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _result.setBackgroundImage(_cursor.isNull(_cursorIndexOfBackgroundImage) ? null : _cursor.getString(_cursorIndexOfBackgroundImage));
                _result.setDesc(_cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc));
                _result.setSourceHpTabConfig(_cursor.isNull(_cursorIndexOfSourceHpTabConfig) ? null : _cursor.getString(_cursorIndexOfSourceHpTabConfig));
                _result.setShowTab(_cursor.isNull(_cursorIndexOfShowTab) ? null : _cursor.getString(_cursorIndexOfShowTab));
                _result.setSourceStatistics(_cursor.isNull(_cursorIndexOfSourceStatistics) ? null : _cursor.getString(_cursorIndexOfSourceStatistics));
                _result.setCertificationInfos(_cursor.isNull(_cursorIndexOfCertificationInfos) ? null : _cursor.getString(_cursorIndexOfCertificationInfos));
                _result.setPageInfo(_cursor.isNull(_cursorIndexOfPageInfo) ? null : _cursor.getString(_cursorIndexOfPageInfo));
                _result.setSourceType(_cursor.isNull(_cursorIndexOfSourceType) ? null : _cursor.getString(_cursorIndexOfSourceType));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor before returning the query object to the pool, on both the success
            // and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SourceRecord> findBySourceId(final String sourceId) {
        // Matches rows in every channel, so one sourceId can yield several records. With no ORDER
        // BY their order is not fixed.
        final String _sql = "SELECT * FROM `source_record` WHERE `sr_id` = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (sourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sourceId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_idx");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_channel_id");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_id");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_name");
            final int _cursorIndexOfLogoA = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_logo_a");
            final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_follow_status");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_url");
            final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_background_image");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_de_sc");
            final int _cursorIndexOfSourceHpTabConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_hp_tab_config");
            final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_show_tab");
            final int _cursorIndexOfSourceStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_statistics");
            final int _cursorIndexOfCertificationInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_certification_infos");
            final int _cursorIndexOfPageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_page_info");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_type");
            // Capacity is preset to the row count. A missing or null sourceId gives an empty list,
            // never null.
            final List<SourceRecord> _result = new ArrayList<SourceRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (_cursor.moveToNext()) {
                final SourceRecord _item;
                _item = new SourceRecord();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setChannelId(_cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId));
                _item.setSourceId(_cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getString(_cursorIndexOfSourceId));
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                _item.setLogoA(_cursor.isNull(_cursorIndexOfLogoA) ? null : _cursor.getString(_cursorIndexOfLogoA));
                _item.setFollowStatus(_cursor.isNull(_cursorIndexOfFollowStatus) ? null : _cursor.getString(_cursorIndexOfFollowStatus));
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setBackgroundImage(_cursor.isNull(_cursorIndexOfBackgroundImage) ? null : _cursor.getString(_cursorIndexOfBackgroundImage));
                _item.setDesc(_cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc));
                _item.setSourceHpTabConfig(_cursor.isNull(_cursorIndexOfSourceHpTabConfig) ? null : _cursor.getString(_cursorIndexOfSourceHpTabConfig));
                _item.setShowTab(_cursor.isNull(_cursorIndexOfShowTab) ? null : _cursor.getString(_cursorIndexOfShowTab));
                _item.setSourceStatistics(_cursor.isNull(_cursorIndexOfSourceStatistics) ? null : _cursor.getString(_cursorIndexOfSourceStatistics));
                _item.setCertificationInfos(_cursor.isNull(_cursorIndexOfCertificationInfos) ? null : _cursor.getString(_cursorIndexOfCertificationInfos));
                _item.setPageInfo(_cursor.isNull(_cursorIndexOfPageInfo) ? null : _cursor.getString(_cursorIndexOfPageInfo));
                _item.setSourceType(_cursor.isNull(_cursorIndexOfSourceType) ? null : _cursor.getString(_cursorIndexOfSourceType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SourceRecord> findBySourceIdList(final Set<String> sourceIds, final String channelId) {
        // The SQL is assembled per call so the IN list has one placeholder per id.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM `source_record` WHERE `sr_id` IN (");
        // sourceIds must not be null, since its size is read before any binding.
        final int _inputSize = sourceIds.size();
        // Example: two ids give `... WHERE sr_id IN (?,?) AND sr_channel_id <> ?`. The ids fill
        // parameters 1 and 2 in the set's iteration order, and channelId goes last at 3. An empty
        // set gives `IN ()`, which SQLite treats as false, so the result is empty.
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(") AND `sr_channel_id` <> ");
        builder.append("?");
        final String _sql = builder.toString();
        // One slot per id plus one for channelId; the pooled query needs the exact count it will
        // bind.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null element in the set binds NULL, which matches no row through IN but does not stop
        // the other ids from matching.
        for (String id : sourceIds) {
            if (id == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, id);
            }
            _argIndex ++;
        }
        // channelId always takes the last slot, whatever the loop left in _argIndex.
        _argIndex = 1 + _inputSize;
        // A null channelId makes `<> NULL` never true, so the query returns an empty list. Rows
        // whose own sr_channel_id is NULL are excluded for the same reason.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Same guard as the other queries, checked once the arguments are bound.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_idx");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_channel_id");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_id");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_name");
            final int _cursorIndexOfLogoA = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_logo_a");
            final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_follow_status");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_url");
            final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_background_image");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_de_sc");
            final int _cursorIndexOfSourceHpTabConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_hp_tab_config");
            final int _cursorIndexOfShowTab = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_show_tab");
            final int _cursorIndexOfSourceStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_statistics");
            final int _cursorIndexOfCertificationInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_certification_infos");
            final int _cursorIndexOfPageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_page_info");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_type");
            // An empty list, never null, is returned when no row matches.
            final List<SourceRecord> _result = new ArrayList<SourceRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SourceRecord _item;
                _item = new SourceRecord();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setChannelId(_cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId));
                _item.setSourceId(_cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getString(_cursorIndexOfSourceId));
                _item.setSourceName(_cursor.isNull(_cursorIndexOfSourceName) ? null : _cursor.getString(_cursorIndexOfSourceName));
                _item.setLogoA(_cursor.isNull(_cursorIndexOfLogoA) ? null : _cursor.getString(_cursorIndexOfLogoA));
                _item.setFollowStatus(_cursor.isNull(_cursorIndexOfFollowStatus) ? null : _cursor.getString(_cursorIndexOfFollowStatus));
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setBackgroundImage(_cursor.isNull(_cursorIndexOfBackgroundImage) ? null : _cursor.getString(_cursorIndexOfBackgroundImage));
                _item.setDesc(_cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc));
                _item.setSourceHpTabConfig(_cursor.isNull(_cursorIndexOfSourceHpTabConfig) ? null : _cursor.getString(_cursorIndexOfSourceHpTabConfig));
                _item.setShowTab(_cursor.isNull(_cursorIndexOfShowTab) ? null : _cursor.getString(_cursorIndexOfShowTab));
                _item.setSourceStatistics(_cursor.isNull(_cursorIndexOfSourceStatistics) ? null : _cursor.getString(_cursorIndexOfSourceStatistics));
                _item.setCertificationInfos(_cursor.isNull(_cursorIndexOfCertificationInfos) ? null : _cursor.getString(_cursorIndexOfCertificationInfos));
                _item.setPageInfo(_cursor.isNull(_cursorIndexOfPageInfo) ? null : _cursor.getString(_cursorIndexOfPageInfo));
                _item.setSourceType(_cursor.isNull(_cursorIndexOfSourceType) ? null : _cursor.getString(_cursorIndexOfSourceType));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are both freed on every exit, including when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections, so any attempt to add to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
