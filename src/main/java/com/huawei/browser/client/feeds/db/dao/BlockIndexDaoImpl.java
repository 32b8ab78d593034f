/*
 * Implements BlockIndexDao on a Room database for the block_index_record table. Records are
 * written in batches with insert-or-replace and removed by id, block_ud, card_id, channel or city.
 * They are read back as BlockIndexRecord lists, single records, ordered cursors, or the MIN or MAX
 * of order_seq. Fixed-text deletes reuse SharedSQLiteStatement objects built in the constructor,
 * while deletes with an IN list compile new SQL on each call because the placeholder count follows
 * the list size. Every write runs in its own transaction that commits only after the statement
 * completes. A null String argument is bound as SQL NULL, which the =, <> and IN comparisons used
 * here never match, so such calls touch or return nothing.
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

import com.huawei.feedskit.database.entities.BlockIndexRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one adapter or statement holder per fixed write shape, all built against the same
 * database. Every write therefore shares that database's connection and transaction state, and a
 * call made inside a caller's open transaction joins it instead of committing on its own.
 */
public final class BlockIndexDaoImpl implements BlockIndexDao {
    /**
     * Source of every statement, cursor and transaction in this class; the adapters and shared
     * statements below are tied to it when they are built.
     */
    private final RoomDatabase database;

    /**
     * Writes whole records with INSERT OR REPLACE, so a record that collides with a stored row on
     * id, or on any other uniqueness rule the table declares, replaces that row instead of
     * failing.
     */
    private final EntityInsertionAdapter<BlockIndexRecord> insertionAdapter;

    /**
     * Used here only for deleting: its statement removes the row whose id equals the record's id,
     * and every other field of the passed record is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<BlockIndexRecord> deletionOrUpdateAdapter;

    /**
     * Clears the whole table. Like the statement holders below, it compiles its text on first
     * acquire and reuses that compiled statement while no other caller holds it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Deletes the rows of one channel; the bound channel id must be non-null for any row to match.
     */
    private final SharedSQLiteStatement deleteChannelRecordStatement;

    /**
     * Deletes rows whose channel_id is NULL. It takes no argument because a bound NULL compared
     * with = would never match.
     */
    private final SharedSQLiteStatement deleteChannelDataStatement;

    /**
     * Deletes the rows matching both a channel and a city; both bound values must be non-null to
     * match anything.
     */
    private final SharedSQLiteStatement deleteCityDataStatement;

    /**
     * Deletes every row whose channel_id differs from the bound one. Rows with a NULL channel_id
     * are kept, because NULL <> x is not true in SQL.
     */
    private final SharedSQLiteStatement deleteByChannelIdExcludeStatement;

    /**
     * Deletes by exact block_ud match, one bound argument.
     */
    private final SharedSQLiteStatement deleteRecordByBudStatement;

    /**
     * Deletes by exact id match, one bound argument.
     */
    private final SharedSQLiteStatement deleteRecordByIdStatement;

    /**
     * Only creates the adapter and statement holders. No SQL is compiled here; each query text is
     * compiled the first time its holder is acquired, so building this object does not touch the
     * database file.
     */
    public BlockIndexDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BlockIndexRecord>(database) {
            @Override
            public String createQuery() {
                // The fourteen placeholders follow the column list, and the bind indexes below
                // must stay in the same order. nullif(?, 0) stores an id of 0 as NULL, so a record
                // still carrying id 0 does not replace a stored row keyed 0, and the key is left
                // to the table's primary-key rule.
                return "INSERT OR REPLACE INTO `block_index_record` (`id`,`block_type`,`block_id`,"
                        + "`block_ud`,`card_type`,`card_id`,`channel_id`,`block_seq`,`order_seq`,"
                        + "`card_seq`,`city_id`,`block_config`,`update_time`,`layout_group`) "
                        + "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds fields in column order. The id goes first, then each String field as text or
            // SQL NULL, then the int and long fields as integers. Example: a record with id 0 and
            // a null cityId binds 0 at index 1, which nullif turns into NULL, and NULL at index
            // 11.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final BlockIndexRecord value) {
                stmt.bindLong(1, value.getId());
                // Each String field is checked separately because bindString does not take null; a
                // null field is written as SQL NULL.
                if (value.getBlockType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBlockType());
                }
                if (value.getBlockId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBlockId());
                }
                if (value.getBlockUd() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBlockUd());
                }
                if (value.getCardType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCardType());
                }
                if (value.getCardId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCardId());
                }
                if (value.getChannelId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getChannelId());
                }
                // The three sequence numbers are primitive ints, so they are always bound as
                // values and never as NULL.
                stmt.bindLong(8, value.getBlockSeq());
                stmt.bindLong(9, value.getOrderSeq());
                stmt.bindLong(10, value.getCardSeq());
                if (value.getCityId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCityId());
                }
                if (value.getBlockConfig() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getBlockConfig());
                }
                // update_time is a long and layout_group an int; both are bound as integers with
                // no null case.
                stmt.bindLong(13, value.getUpdateTime());
                stmt.bindLong(14, value.getLayoutGroup());
            }
        };
        // Deletion needs only the id. The other columns do not take part in matching, so a record
        // whose other fields differ from the stored row still deletes it.
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<BlockIndexRecord>(database) {
            @Override
            public String createQuery() {
                // A record whose id is 0, or matches no stored row, deletes nothing and raises no
                // error.
                return "DELETE FROM `block_index_record` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final BlockIndexRecord value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Built like the holders that follow: the text is fixed, so one compiled statement can
        // serve every call that does not overlap another.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `block_index_record`";
                return query;
            }
        };
        this.deleteChannelRecordStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `block_index_record` WHERE `channel_id` = ?";
                return query;
            }
        };
        this.deleteChannelDataStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `block_index_record` WHERE `channel_id` is null";
                return query;
            }
        };
        this.deleteCityDataStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query =
                        "DELETE FROM `block_index_record` " + "WHERE `channel_id` = ? AND `city_id` = ?";
                return query;
            }
        };
        // The <> comparison is why rows without a channel survive this delete. The channel-less
        // rows are removed separately by the statement behind deleteChannelDataStatement.
        this.deleteByChannelIdExcludeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `block_index_record` WHERE `channel_id` <> ?";
                return query;
            }
        };
        this.deleteRecordByBudStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `block_index_record` WHERE `block_ud`=?";
                return query;
            }
        };
        this.deleteRecordByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `block_index_record` WHERE `id`=?";
                return query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so either every record is written or none is: if
     * an insert throws, setTransactionSuccessful is never reached and endTransaction rolls back.
     * An empty list commits an empty transaction.
     */
    @Override
    public void saveRecord(final List<BlockIndexRecord> blockIndexRecord) {
        // Room's guard that throws when this thread carries a suspending-transaction context but
        // holds no open transaction. It runs before any statement is used, so a refused call
        // changes nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and runs its single compiled INSERT once per element, in list
            // order. When two elements collide, the later one replaces the earlier one.
            this.insertionAdapter.insert(blockIndexRecord);
            // Reached only when every insert succeeded; it marks the transaction so that
            // endTransaction commits instead of rolling back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each passed record by its id inside one transaction. Ids that match no row are
     * skipped silently, and the whole batch rolls back if any delete throws.
     */
    @Override
    public void deleteRecord(final List<BlockIndexRecord> blockIndexRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element and adds up the affected rows; that
            // count is not returned here.
            this.deletionOrUpdateAdapter.handleMultiple(blockIndexRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the row with the given id. The id is bound before the transaction opens, and the
     * statement is released in finally after endTransaction, so the shared compiled statement
     * becomes reusable even when the delete throws.
     */
    @Override
    public void deleteRecordById(final int id) {
        this.database.assertNotSuspendingTransaction();
        // acquire returns the cached compiled statement, or a new one if another caller holds it.
        // Every acquire must be paired with the release in the finally block, or later calls
        // compile a new statement each time.
        final SupportSQLiteStatement stmt = this.deleteRecordByIdStatement.acquire();
        stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            // The affected-row count is dropped, so a missing id gives no signal to the caller.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteRecordByIdStatement.release(stmt);
        }
    }

    /**
     * Removes rows whose block_ud equals the argument. A null blockUuid binds NULL, and
     * `block_ud`=NULL matches no row, so the call then deletes nothing but still commits.
     */
    @Override
    public void deleteRecordByBud(final String blockUuid) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteRecordByBudStatement.acquire();
        if (blockUuid == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, blockUuid);
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteRecordByBudStatement.release(stmt);
        }
    }

    /**
     * Empties the table with one statement and no bound argument. It runs in its own transaction
     * unless the caller already holds one.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Returns the number of rows removed, taken from executeUpdateDelete before the commit.
     * Example: with three rows whose channel_id is "a", a call with "a" returns 3; a null
     * channelId returns 0.
     */
    @Override
    public int deleteChannelRecord(final String channelId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteChannelRecordStatement.acquire();
        if (channelId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, channelId);
        }
        this.database.beginTransaction();
        try {
            // The count reflects this statement only, even when the call runs inside a larger
            // transaction opened by the caller.
            final int integer = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            // Returning from inside try still runs the finally block, so the transaction ends and
            // the statement is released after the count is taken.
            return integer;
        } finally {
            this.database.endTransaction();
            this.deleteChannelRecordStatement.release(stmt);
        }
    }

    /**
     * Removes the rows stored without a channel and returns how many there were; rows of any named
     * channel are kept.
     */
    @Override
    public int deleteChannelData() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteChannelDataStatement.acquire();
        this.database.beginTransaction();
        try {
            // Example: two rows with NULL channel_id and five with "a" give a result of 2 and
            // leave the five.
            final int integer = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return integer;
        } finally {
            this.database.endTransaction();
            this.deleteChannelDataStatement.release(stmt);
        }
    }

    /**
     * Deletes the rows of one city within one channel and returns the count. Both values must
     * match; a null for either binds NULL, so no row matches and 0 is returned. Rows of the same
     * channel in other cities stay.
     */
    @Override
    public int deleteCityData(final String channelId, final String cityId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteCityDataStatement.acquire();
        if (channelId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, channelId);
        }
        if (cityId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, cityId);
        }
        this.database.beginTransaction();
        try {
            // Channel is bound at index 1 and city at index 2, matching the order of the
            // placeholders in the WHERE clause.
            final int integer = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return integer;
        } finally {
            this.database.endTransaction();
            this.deleteCityDataStatement.release(stmt);
        }
    }

    /**
     * Keeps the rows of the given channel and the rows whose channel_id is NULL, and deletes the
     * rest. Example: with channels a, b and c and the argument b, the rows of a and c go. A null
     * argument makes every comparison NULL, so nothing is deleted.
     */
    @Override
    public void deleteByChannelIdExclude(final String channelId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByChannelIdExcludeStatement.acquire();
        if (channelId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, channelId);
        }
        this.database.beginTransaction();
        try {
            // The delete count is not returned, so callers cannot tell how many other-channel rows
            // were removed.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByChannelIdExcludeStatement.release(stmt);
        }
    }

    /**
     * Deletes the rows of one channel whose block_ud is in the list. The SQL is built on each call
     * because the IN clause needs one placeholder per entry. Example: for channel "a" and buds [x,
     * y] the text ends with IN  (?,?), with "a" bound at 1, x at 2 and y at 3.
     */
    @Override
    public void deleteByBud(final String channelId, final List<String> budToBeDel) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `block_index_record` WHERE `channel_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `block_ud` IN  (");
        // A null list throws NullPointerException here, before any SQL runs. An empty list gives
        // IN  (), which SQLite accepts and which matches no row.
        final int _inputSize = budToBeDel.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled instead of a shared one because the text changes with the
        // list size. Each entry uses one host parameter, so the list plus the channel id must fit
        // within SQLite's parameter limit.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        // List entries start at index 2 because index 1 holds the channel id. A null entry binds
        // NULL and matches no row.
        _argIndex = 2;
        for (final String _item : budToBeDel) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            ++_argIndex;
        }
        // Compiling and binding happen outside the transaction; only the execution runs inside it,
        // so a bind failure leaves no transaction open.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Works like deleteByBud with city_id as an extra filter. The channel is bound at index 1, the
     * city at 2 and the list entries from 3, so buds [x, y] go to indexes 3 and 4. A null channel
     * or city matches nothing.
     */
    @Override
    public void deleteByBudWithCityId(final String channelId, final String cityId,
        final List<String> budToBeDel) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `block_index_record` WHERE `channel_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `city_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `block_ud` IN  (");
        // The same null and empty-list rules as in deleteByBud hold: null throws before SQL, empty
        // matches no row.
        final int _inputSize = budToBeDel.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        if (cityId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cityId);
        }
        // Entries start at index 3 because indexes 1 and 2 hold the channel and city; the loop's
        // running index must stay aligned with the placeholder order built above.
        _argIndex = 3;
        for (final String _item : budToBeDel) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            ++_argIndex;
        }
        this.database.beginTransaction();
        try {
            // The delete count is dropped; the transaction commits even when no row matched.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same build-and-bind path as deleteByBud, but it matches card_id instead of block_ud.
     * Example: channel "a" and cards [c1, c2, c3] give IN  (?,?,?), with the cards bound at
     * indexes 2, 3 and 4.
     */
    @Override
    public void deleteByCid(final String channelId, final List<String> cidToBeDel) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `block_index_record` WHERE `channel_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `card_id` IN  (");
        // A null list throws here, and an empty list yields an IN clause that removes nothing.
        final int _inputSize = cidToBeDel.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        // Index 1 is the channel, so card ids begin at 2; null card ids match nothing.
        _argIndex = 2;
        for (final String _item : cidToBeDel) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            ++_argIndex;
        }
        this.database.beginTransaction();
        try {
            // Every listed card of the channel is removed in one statement, so either all the
            // matched rows go or, on failure, none do.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the rows of one channel and one city whose card_id is in the list. The channel is
     * bound at 1, the city at 2 and the cards from 3. The list rules of deleteByCid apply.
     */
    @Override
    public void deleteByCidWithCityId(final String channelId, final String cityId,
        final List<String> cidToBeDel) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `block_index_record` WHERE `channel_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `city_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `card_id` IN  (");
        // A null list throws before SQL is built, and an empty list matches no row.
        final int _inputSize = cidToBeDel.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        if (cityId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cityId);
        }
        // Card ids start at index 3, after the two fixed filters.
        _argIndex = 3;
        for (final String _item : cidToBeDel) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            ++_argIndex;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Loads every row into a new list in the order the cursor returns them, which without ORDER BY
     * is left to SQLite. An empty table yields an empty list, never null.
     */
    @Override
    public List<BlockIndexRecord> getBlockIndexRecord() {
        final String _sql = "SELECT * FROM `block_index_record`";
        // Takes a pooled query object sized for zero arguments; the finally block returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is used as returned. It is read fully and closed
        // before the method returns, so no cursor escapes.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up once by name, so the SELECT * column order does not
            // matter. A missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBlockType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_type");
            final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
            final int _cursorIndexOfBlockUd = CursorUtil.getColumnIndexOrThrow(_cursor, "block_ud");
            final int _cursorIndexOfCardType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfChannelId = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfBlockSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_seq");
            final int _cursorIndexOfOrderSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_seq");
            final int _cursorIndexOfCardSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "card_seq");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfBlockConfig = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_config");
            final int _cursorIndexOfUpdateTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfLayoutGroup = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "layout_group");
            // Presized from the row count so the list does not grow while it is filled.
            final List<BlockIndexRecord> _result = new ArrayList<BlockIndexRecord>(
                    _cursor.getCount());
            // Each String column is checked with isNull so that SQL NULL becomes a Java null; the
            // int and long columns are read directly without a null check.
            while (_cursor.moveToNext()) {
                final String _tmpBlockType;
                if (_cursor.isNull(_cursorIndexOfBlockType)) {
                    _tmpBlockType = null;
                } else {
                    _tmpBlockType = _cursor.getString(_cursorIndexOfBlockType);
                }
                final String _tmpBlockId;
                if (_cursor.isNull(_cursorIndexOfBlockId)) {
                    _tmpBlockId = null;
                } else {
                    _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                }
                final String _tmpBlockUd;
                if (_cursor.isNull(_cursorIndexOfBlockUd)) {
                    _tmpBlockUd = null;
                } else {
                    _tmpBlockUd = _cursor.getString(_cursorIndexOfBlockUd);
                }
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final int _tmpBlockSeq;
                _tmpBlockSeq = _cursor.getInt(_cursorIndexOfBlockSeq);
                final int _tmpOrderSeq;
                _tmpOrderSeq = _cursor.getInt(_cursorIndexOfOrderSeq);
                final int _tmpCardSeq;
                _tmpCardSeq = _cursor.getInt(_cursorIndexOfCardSeq);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpBlockConfig;
                if (_cursor.isNull(_cursorIndexOfBlockConfig)) {
                    _tmpBlockConfig = null;
                } else {
                    _tmpBlockConfig = _cursor.getString(_cursorIndexOfBlockConfig);
                }
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                // The constructor takes every column except id, so the id is set afterwards from
                // the same row. The argument order must match the constructor's parameter order.
                final BlockIndexRecord _item = new BlockIndexRecord(_tmpBlockType, _tmpBlockId,
                        _tmpBlockUd, _tmpCardType, _tmpCardId, _tmpChannelId, _tmpBlockSeq,
                        _tmpOrderSeq, _tmpCardSeq, _tmpCityId, _tmpBlockConfig, _tmpUpdateTime,
                        _tmpLayoutGroup);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both the return path and the exception path: the cursor is closed and the
            // pooled query object is handed back for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as getBlockIndexRecord, limited to one channel. A null channelId matches
     * nothing and yields an empty list.
     */
    @Override
    public List<BlockIndexRecord> getBlockIndexRecordByChannelId(final String channelId) {
        final String _sql = "SELECT * FROM `block_index_record` WHERE `channel_id` = ?";
        // Pool slot sized for one argument, which is bound at index 1 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // The guard runs after binding but before the query is executed, so a refused call never
        // opens a cursor.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBlockType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_type");
            final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
            final int _cursorIndexOfBlockUd = CursorUtil.getColumnIndexOrThrow(_cursor, "block_ud");
            final int _cursorIndexOfCardType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfChannelId = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfBlockSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_seq");
            final int _cursorIndexOfOrderSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_seq");
            final int _cursorIndexOfCardSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "card_seq");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfBlockConfig = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_config");
            final int _cursorIndexOfUpdateTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfLayoutGroup = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "layout_group");
            final List<BlockIndexRecord> _result = new ArrayList<BlockIndexRecord>(
                    _cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpBlockType;
                if (_cursor.isNull(_cursorIndexOfBlockType)) {
                    _tmpBlockType = null;
                } else {
                    _tmpBlockType = _cursor.getString(_cursorIndexOfBlockType);
                }
                final String _tmpBlockId;
                if (_cursor.isNull(_cursorIndexOfBlockId)) {
                    _tmpBlockId = null;
                } else {
                    _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                }
                final String _tmpBlockUd;
                if (_cursor.isNull(_cursorIndexOfBlockUd)) {
                    _tmpBlockUd = null;
                } else {
                    _tmpBlockUd = _cursor.getString(_cursorIndexOfBlockUd);
                }
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final int _tmpBlockSeq;
                _tmpBlockSeq = _cursor.getInt(_cursorIndexOfBlockSeq);
                final int _tmpOrderSeq;
                _tmpOrderSeq = _cursor.getInt(_cursorIndexOfOrderSeq);
                final int _tmpCardSeq;
                _tmpCardSeq = _cursor.getInt(_cursorIndexOfCardSeq);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpBlockConfig;
                if (_cursor.isNull(_cursorIndexOfBlockConfig)) {
                    _tmpBlockConfig = null;
                } else {
                    _tmpBlockConfig = _cursor.getString(_cursorIndexOfBlockConfig);
                }
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                final BlockIndexRecord _item = new BlockIndexRecord(_tmpBlockType, _tmpBlockId,
                        _tmpBlockUd, _tmpCardType, _tmpCardId, _tmpChannelId, _tmpBlockSeq,
                        _tmpOrderSeq, _tmpCardSeq, _tmpCityId, _tmpBlockConfig, _tmpUpdateTime,
                        _tmpLayoutGroup);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows that match both the channel and the city. A row with the channel but a NULL
     * city_id is not returned, even when cityId is null, because = never matches NULL.
     */
    @Override
    public List<BlockIndexRecord> getBlockIndexRecordByChannelIdWithCity(final String channelId,
        final String cityId) {
        final String _sql =
                "SELECT * FROM `block_index_record` " + "WHERE `channel_id` = ? AND city_id = ?";
        // Pool slot sized for the two arguments: the channel at index 1 and the city at index 2.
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
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBlockType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_type");
            final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
            final int _cursorIndexOfBlockUd = CursorUtil.getColumnIndexOrThrow(_cursor, "block_ud");
            final int _cursorIndexOfCardType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfChannelId = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfBlockSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_seq");
            final int _cursorIndexOfOrderSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_seq");
            final int _cursorIndexOfCardSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "card_seq");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfBlockConfig = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_config");
            final int _cursorIndexOfUpdateTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfLayoutGroup = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "layout_group");
            final List<BlockIndexRecord> _result = new ArrayList<BlockIndexRecord>(
                    _cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpBlockType;
                if (_cursor.isNull(_cursorIndexOfBlockType)) {
                    _tmpBlockType = null;
                } else {
                    _tmpBlockType = _cursor.getString(_cursorIndexOfBlockType);
                }
                final String _tmpBlockId;
                if (_cursor.isNull(_cursorIndexOfBlockId)) {
                    _tmpBlockId = null;
                } else {
                    _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                }
                final String _tmpBlockUd;
                if (_cursor.isNull(_cursorIndexOfBlockUd)) {
                    _tmpBlockUd = null;
                } else {
                    _tmpBlockUd = _cursor.getString(_cursorIndexOfBlockUd);
                }
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final int _tmpBlockSeq;
                _tmpBlockSeq = _cursor.getInt(_cursorIndexOfBlockSeq);
                final int _tmpOrderSeq;
                _tmpOrderSeq = _cursor.getInt(_cursorIndexOfOrderSeq);
                final int _tmpCardSeq;
                _tmpCardSeq = _cursor.getInt(_cursorIndexOfCardSeq);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpBlockConfig;
                if (_cursor.isNull(_cursorIndexOfBlockConfig)) {
                    _tmpBlockConfig = null;
                } else {
                    _tmpBlockConfig = _cursor.getString(_cursorIndexOfBlockConfig);
                }
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                final BlockIndexRecord _item = new BlockIndexRecord(_tmpBlockType, _tmpBlockId,
                        _tmpBlockUd, _tmpCardType, _tmpCardId, _tmpChannelId, _tmpBlockSeq,
                        _tmpOrderSeq, _tmpCardSeq, _tmpCityId, _tmpBlockConfig, _tmpUpdateTime,
                        _tmpLayoutGroup);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an open cursor rather than a list, so the caller owns it and must close it. Rows are
     * ordered by order_seq, then card_seq. Example: rows (1,2), (1,1), (0,5) as (order_seq,
     * card_seq) come back as (0,5), (1,1), (1,2).
     */
    @Override
    public Cursor getBlockIndexCursorBySeq(final String channelId) {
        final String _sql =
                "SELECT * FROM `block_index_record` WHERE `channel_id` = ? "
                        + "ORDER BY `order_seq` ASC, `card_seq` ASC ";
        // The bound pooled query is handed to the database and not released here, since the cursor
        // it produces outlives this call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // No columns are mapped to records; the caller reads them from the SELECT * cursor, by
        // name or index, while the cursor stays open.
        final Cursor _result = this.database.query(_statement);
        return _result;
    }

    /**
     * Same as getBlockIndexCursorBySeq, narrowed to one city within the channel. The ordering is
     * the same: order_seq first, then card_seq to break ties.
     */
    @Override
    public Cursor getBlockIndexCursorBySeqWithCity(final String channelId, final String cityId) {
        final String _sql =
                "SELECT * FROM `block_index_record` "
                        + "WHERE `channel_id` = ? AND city_id = ? "
                        + "ORDER BY `order_seq` ASC, `card_seq` ASC ";
        // Two arguments: the channel at index 1 and the city at index 2. A null for either yields
        // an empty cursor.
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
        // Ownership of the cursor passes to the caller, which must close it after reading.
        final Cursor _result = this.database.query(_statement);
        return _result;
    }

    /**
     * Returns the smallest order_seq of the channel. Example: values 4, 2 and 9 give 2. MIN over
     * no matching rows yields one row holding NULL, which getInt on the platform SQLite cursor
     * reads as 0. So a null or unknown channel gives 0, the same as a channel whose smallest
     * order_seq is 0.
     */
    @Override
    public int getMinOrderSeq(final String channelId) {
        final String _sql = "SELECT MIN(`order_seq`) FROM `block_index_record` "
                + "WHERE `channel_id` = ?";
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
            // An aggregate query returns one row even when nothing matches, so the else branch
            // covers only a cursor with no rows and also gives 0.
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
     * Same as getMinOrderSeq, restricted to one city of the channel. Example: the channel holds
     * order_seq 1 and 3 in city X and 0 in city Y; asking for X gives 1.
     */
    @Override
    public int getMinOrderSeqWithCity(final String channelId, final String cityId) {
        final String _sql = "SELECT MIN(`order_seq`) FROM `block_index_record` "
                + "WHERE `channel_id` = ? AND `city_id` = ?";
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
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // Reads column 0, the only column the aggregate produces.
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
     * Returns the largest order_seq of the channel. Example: values 4, 2 and 9 give 9. When no row
     * matches, the result is 0, so callers cannot tell an empty channel from one whose highest
     * order_seq is 0.
     */
    @Override
    public int getMaxOrderSeq(final String channelId) {
        final String _sql = "SELECT MAX(`order_seq`) FROM `block_index_record` "
                + "WHERE `channel_id` = ?";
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
            // A NULL aggregate, which comes from no matching rows, is read through getInt and so
            // takes the same 0 as the fallback branch.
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
     * Same as getMaxOrderSeq, restricted to one city of the channel; a null channel or city gives
     * 0.
     */
    @Override
    public int getMaxOrderSeqWithCity(final String channelId, final String cityId) {
        final String _sql = "SELECT MAX(`order_seq`) FROM `block_index_record` "
                + "WHERE `channel_id` = ? AND `city_id` = ?";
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
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // Only the first row is read; the aggregate never yields more than one.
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
     * Returns the first row whose card_id matches, or null when none does. The search is not
     * limited to a channel or city, and with no ORDER BY, which of several rows sharing the card
     * id LIMIT 1 picks is left to SQLite.
     */
    @Override
    public BlockIndexRecord getRecordByCid(final String cardId) {
        final String _sql = "SELECT * FROM block_index_record WHERE card_id=? LIMIT 1";
        // One argument; a null cardId binds NULL and always leads to a null result.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (cardId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cardId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBlockType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_type");
            final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
            final int _cursorIndexOfBlockUd = CursorUtil.getColumnIndexOrThrow(_cursor, "block_ud");
            final int _cursorIndexOfCardType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfChannelId = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfBlockSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_seq");
            final int _cursorIndexOfOrderSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_seq");
            final int _cursorIndexOfCardSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "card_seq");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfBlockConfig = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_config");
            final int _cursorIndexOfUpdateTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfLayoutGroup = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "layout_group");
            final BlockIndexRecord _result;
            // moveToFirst fails on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                final String _tmpBlockType;
                if (_cursor.isNull(_cursorIndexOfBlockType)) {
                    _tmpBlockType = null;
                } else {
                    _tmpBlockType = _cursor.getString(_cursorIndexOfBlockType);
                }
                final String _tmpBlockId;
                if (_cursor.isNull(_cursorIndexOfBlockId)) {
                    _tmpBlockId = null;
                } else {
                    _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                }
                final String _tmpBlockUd;
                if (_cursor.isNull(_cursorIndexOfBlockUd)) {
                    _tmpBlockUd = null;
                } else {
                    _tmpBlockUd = _cursor.getString(_cursorIndexOfBlockUd);
                }
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final int _tmpBlockSeq;
                _tmpBlockSeq = _cursor.getInt(_cursorIndexOfBlockSeq);
                final int _tmpOrderSeq;
                _tmpOrderSeq = _cursor.getInt(_cursorIndexOfOrderSeq);
                final int _tmpCardSeq;
                _tmpCardSeq = _cursor.getInt(_cursorIndexOfCardSeq);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpBlockConfig;
                if (_cursor.isNull(_cursorIndexOfBlockConfig)) {
                    _tmpBlockConfig = null;
                } else {
                    _tmpBlockConfig = _cursor.getString(_cursorIndexOfBlockConfig);
                }
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                // Built the same way as in the list readers: every column except id goes to the
                // constructor, then setId is applied.
                _result = new BlockIndexRecord(_tmpBlockType, _tmpBlockId, _tmpBlockUd, _tmpCardType,
                        _tmpCardId, _tmpChannelId, _tmpBlockSeq, _tmpOrderSeq, _tmpCardSeq,
                        _tmpCityId, _tmpBlockConfig, _tmpUpdateTime, _tmpLayoutGroup);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose block_ud matches, or null when none does. The rules of
     * getRecordByCid apply: any channel or city, and an unspecified pick among duplicates.
     */
    @Override
    public BlockIndexRecord getRecordByBud(final String blockUuid) {
        // LIMIT 1 stops the scan at the first match, so at most one record is ever mapped.
        final String _sql = "SELECT * FROM block_index_record WHERE block_ud=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (blockUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, blockUuid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBlockType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_type");
            final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
            final int _cursorIndexOfBlockUd = CursorUtil.getColumnIndexOrThrow(_cursor, "block_ud");
            final int _cursorIndexOfCardType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "card_type");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
            final int _cursorIndexOfChannelId = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfBlockSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_seq");
            final int _cursorIndexOfOrderSeq = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_seq");
            final int _cursorIndexOfCardSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "card_seq");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfBlockConfig = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "block_config");
            final int _cursorIndexOfUpdateTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfLayoutGroup = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "layout_group");
            final BlockIndexRecord _result;
            // An empty cursor skips the mapping entirely and leaves the result null; a null
            // blockUuid always ends here.
            if (_cursor.moveToFirst()) {
                final String _tmpBlockType;
                if (_cursor.isNull(_cursorIndexOfBlockType)) {
                    _tmpBlockType = null;
                } else {
                    _tmpBlockType = _cursor.getString(_cursorIndexOfBlockType);
                }
                final String _tmpBlockId;
                if (_cursor.isNull(_cursorIndexOfBlockId)) {
                    _tmpBlockId = null;
                } else {
                    _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
                }
                final String _tmpBlockUd;
                if (_cursor.isNull(_cursorIndexOfBlockUd)) {
                    _tmpBlockUd = null;
                } else {
                    _tmpBlockUd = _cursor.getString(_cursorIndexOfBlockUd);
                }
                final String _tmpCardType;
                if (_cursor.isNull(_cursorIndexOfCardType)) {
                    _tmpCardType = null;
                } else {
                    _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                }
                final String _tmpCardId;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                    _tmpCardId = null;
                } else {
                    _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                }
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final int _tmpBlockSeq;
                _tmpBlockSeq = _cursor.getInt(_cursorIndexOfBlockSeq);
                final int _tmpOrderSeq;
                _tmpOrderSeq = _cursor.getInt(_cursorIndexOfOrderSeq);
                final int _tmpCardSeq;
                _tmpCardSeq = _cursor.getInt(_cursorIndexOfCardSeq);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpBlockConfig;
                if (_cursor.isNull(_cursorIndexOfBlockConfig)) {
                    _tmpBlockConfig = null;
                } else {
                    _tmpBlockConfig = _cursor.getString(_cursorIndexOfBlockConfig);
                }
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpLayoutGroup;
                _tmpLayoutGroup = _cursor.getInt(_cursorIndexOfLayoutGroup);
                _result = new BlockIndexRecord(_tmpBlockType, _tmpBlockId, _tmpBlockUd, _tmpCardType,
                        _tmpCardId, _tmpChannelId, _tmpBlockSeq, _tmpOrderSeq, _tmpCardSeq,
                        _tmpCityId, _tmpBlockConfig, _tmpUpdateTime, _tmpLayoutGroup);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports an empty converter list: every column here maps straight to String, int or long, so
     * no conversion class is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
