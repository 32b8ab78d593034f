/*
 * Maps ChannelRecord objects to and from rows of the channel_record table using Room's low-level
 * statement and cursor APIs. Writes use two entity adapters that bind all 32 columns in a fixed
 * order: one does an insert-or-replace and the other an update keyed on id. Four shared statements
 * handle targeted deletes and column updates. Each write runs inside a transaction that commits
 * only if the statement finishes without throwing. Reads bind parameters into a pooled
 * RoomSQLiteQuery, look up column indices by name, and rebuild each ChannelRecord through its
 * 23-argument constructor plus nine setters, closing cursors and releasing pooled statements in
 * finally blocks.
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

import com.huawei.feedskit.database.entities.ChannelRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ChannelDao on top of one RoomDatabase. Every method is synchronous and blocks its
 * caller until SQLite finishes. The adapters and shared statements are built once in the
 * constructor and reused by every call, so their SQL text and bind order are fixed for the life of
 * the object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDaoImpl implements ChannelDao {
    // The database that every adapter and statement here compiles against and whose transactions
    // the write methods open and close. It is handed in by the caller and never replaced.
    private final RoomDatabase __db;

    // Adapter behind both addRecord overloads. Its SQL and its bind method must list the same 32
    // columns in the same order, because binding is purely positional.
    private final EntityInsertionAdapter<ChannelRecord> __insertionAdapterOfChannelRecord;

    // Adapter behind both updateRecord overloads. It binds the same 32 columns as the insertion
    // adapter, plus a 33rd value for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<ChannelRecord> __updateAdapterOfChannelRecord;

    // Compiled DELETE keyed on channel_id. It is acquired, bound and released again on each
    // deleteByChannelId call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByChannelId;

    // Compiled DELETE with no WHERE clause, used by deleteAll. It takes no parameters, so nothing
    // is bound before it runs.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Compiled UPDATE that rewrites only cpid for rows with a given channel_id. Parameter 1 is the
    // new cpid and parameter 2 the channel id.
    private final SharedSQLiteStatement __preparedStmtOfUpdateCpid;

    // Compiled UPDATE that rewrites title and powerby together for rows with a given channel_id.
    // Its three parameters are title, powerby and channel id, in that order.
    private final SharedSQLiteStatement __preparedStmtOfUpdateCpCopyRight;

    // Only builds the adapter and statement objects and runs no SQL. Each createQuery text is
    // compiled when its statement is first acquired, so a typo in one of these strings shows up on
    // first use of that method, not at construction.
    public ChannelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelRecord = new EntityInsertionAdapter<ChannelRecord>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the parameter positions 1 to 32 used in bind below.
                // nullif(?, 0) turns an id of 0 into NULL, so a record whose id is still 0 is not
                // stored under key 0. With an integer primary key, SQLite then chooses the id. OR
                // REPLACE means a row that clashes on a unique key is deleted and the new one
                // written. Inserting a record with id 7 when row 7 exists overwrites row 7.
                return "INSERT OR REPLACE INTO `channel_record` (`id`,`channel_id`,`channel_name`,`serial_number`,`old_serial_number`,`selected`,`locked`,`refresh_times`,`last_refresh_time`,`leave_time`,`state`,`new_added`,`cpid`,`business`,`first_show`,`category_code`,`category_name`,`city_channel_id`,`city_id`,`city_name`,`city_type`,`title`,`powerby`,`pull_times`,`load_times`,`try_times`,`channel_language`,`page_number`,`lock_type`,`channel_imp_mode`,`h5_channel_info`,`is_default`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelRecord value) {
                // Position 1 feeds the nullif above. For example, getId() returning 0 stores NULL,
                // and returning 12 stores 12.
                stmt.bindLong(1, value.getId());
                // bindString does not accept a null value, so each nullable string is checked
                // first and written as SQL NULL through bindNull. Reads turn NULL back into a Java
                // null, so a null field survives a round trip.
                if (value.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelId());
                }
                if (value.getChannelName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChannelName());
                }
                // Integer fields are widened to long for bindLong. The readers below narrow them
                // back with getInt, so values outside the int range would not survive a round
                // trip.
                stmt.bindLong(4, value.getSerialNumber());
                stmt.bindLong(5, value.getOldSerialNumber());
                stmt.bindLong(6, value.getSelected());
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so a
                // row edited by hand to hold 2 still reads back as locked.
                final int _tmp;
                _tmp = value.isLocked() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                stmt.bindLong(8, value.getRefreshTimes());
                // Times are bound as long and read back with getLong, so their full 64-bit value
                // is kept.
                stmt.bindLong(9, value.getLastRefreshTime());
                stmt.bindLong(10, value.getLeaveTime());
                stmt.bindLong(11, value.getState());
                final int _tmp_1;
                _tmp_1 = value.isNewAdded() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                if (value.getCpId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCpId());
                }
                if (value.getBusiness() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBusiness());
                }
                if (value.getFirstShow() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFirstShow());
                }
                if (value.getCategoryCode() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCategoryCode());
                }
                if (value.getCategoryName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCategoryName());
                }
                if (value.getCityChannelId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCityChannelId());
                }
                if (value.getCityId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCityId());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getCityName());
                }
                // city_type is an int column. findCityTypeByChannelId reads just this value back
                // for one channel.
                stmt.bindLong(21, value.getCityType());
                // Positions 22 and 23 are the title and powerby columns, filled from getCpTitle
                // and getCpPowerBy. The column names differ from the getter names, so match them
                // by position, not by name.
                if (value.getCpTitle() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCpTitle());
                }
                if (value.getCpPowerBy() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCpPowerBy());
                }
                // Positions 24 to 26 map getPullDownToRefreshTimes, getLoadMoreTimes and
                // getTryToRefreshTimes onto pull_times, load_times and try_times, again by
                // position alone.
                stmt.bindLong(24, value.getPullDownToRefreshTimes());
                stmt.bindLong(25, value.getLoadMoreTimes());
                stmt.bindLong(26, value.getTryToRefreshTimes());
                if (value.getChannelLanguage() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getChannelLanguage());
                }
                stmt.bindLong(28, value.getPageNumber());
                if (value.getLockType() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getLockType());
                }
                if (value.getChannelImpMode() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getChannelImpMode());
                }
                if (value.getH5ChannelInfo() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getH5ChannelInfo());
                }
                // is_default, the last column at position 32, is stored as 1 or 0 like the other
                // booleans. Adding a column means extending the SQL above and this method in step.
                final int _tmp_2;
                _tmp_2 = value.getIsDefaultChannel() ? 1 : 0;
                stmt.bindLong(32, _tmp_2);
            }
        };
        this.__updateAdapterOfChannelRecord = new EntityDeletionOrUpdateAdapter<ChannelRecord>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, id included, on the row whose id equals parameter 33. OR
                // ABORT stops this one statement and undoes its change if a constraint fails. The
                // exception then escapes handle and the surrounding transaction is rolled back.
                return "UPDATE OR ABORT `channel_record` SET `id` = ?,`channel_id` = ?,`channel_name` = ?,`serial_number` = ?,`old_serial_number` = ?,`selected` = ?,`locked` = ?,`refresh_times` = ?,`last_refresh_time` = ?,`leave_time` = ?,`state` = ?,`new_added` = ?,`cpid` = ?,`business` = ?,`first_show` = ?,`category_code` = ?,`category_name` = ?,`city_channel_id` = ?,`city_id` = ?,`city_name` = ?,`city_type` = ?,`title` = ?,`powerby` = ?,`pull_times` = ?,`load_times` = ?,`try_times` = ?,`channel_language` = ?,`page_number` = ?,`lock_type` = ?,`channel_imp_mode` = ?,`h5_channel_info` = ?,`is_default` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelRecord value) {
                // Position 1 writes the record's own id, the same value matched at position 33, so
                // the id column is effectively rewritten with itself.
                stmt.bindLong(1, value.getId());
                if (value.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelId());
                }
                if (value.getChannelName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChannelName());
                }
                // Positions 2 to 32 bind exactly as in the insertion adapter: nullable strings
                // through bindNull, ints widened to long and booleans stored as 1 or 0.
                stmt.bindLong(4, value.getSerialNumber());
                stmt.bindLong(5, value.getOldSerialNumber());
                stmt.bindLong(6, value.getSelected());
                final int _tmp;
                _tmp = value.isLocked() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                stmt.bindLong(8, value.getRefreshTimes());
                stmt.bindLong(9, value.getLastRefreshTime());
                stmt.bindLong(10, value.getLeaveTime());
                stmt.bindLong(11, value.getState());
                final int _tmp_1;
                _tmp_1 = value.isNewAdded() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                if (value.getCpId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCpId());
                }
                if (value.getBusiness() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBusiness());
                }
                if (value.getFirstShow() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFirstShow());
                }
                if (value.getCategoryCode() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCategoryCode());
                }
                if (value.getCategoryName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCategoryName());
                }
                if (value.getCityChannelId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCityChannelId());
                }
                if (value.getCityId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCityId());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getCityName());
                }
                stmt.bindLong(21, value.getCityType());
                if (value.getCpTitle() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCpTitle());
                }
                if (value.getCpPowerBy() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCpPowerBy());
                }
                stmt.bindLong(24, value.getPullDownToRefreshTimes());
                stmt.bindLong(25, value.getLoadMoreTimes());
                stmt.bindLong(26, value.getTryToRefreshTimes());
                if (value.getChannelLanguage() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getChannelLanguage());
                }
                stmt.bindLong(28, value.getPageNumber());
                if (value.getLockType() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getLockType());
                }
                if (value.getChannelImpMode() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getChannelImpMode());
                }
                if (value.getH5ChannelInfo() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getH5ChannelInfo());
                }
                final int _tmp_2;
                _tmp_2 = value.getIsDefaultChannel() ? 1 : 0;
                stmt.bindLong(32, _tmp_2);
                // The WHERE id = ? value. A record whose id matches no row changes nothing and
                // raises no error; handle reports 0 rows, which updateRecord ignores.
                stmt.bindLong(33, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByChannelId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null channelId is bound as NULL, and in SQL channel_id = NULL is never true,
                // so that call deletes nothing.
                String _query = "DELETE FROM `channel_record` WHERE `channel_id` = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row but keeps the table. Ids handed out later depend on how SQLite
                // assigns keys for this table.
                String _query = "DELETE FROM `channel_record`";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCpid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new cpid and parameter 2 the channel to match. updateCpid
                // binds them in that order even though its own argument order is the reverse.
                String _query = "UPDATE `channel_record` SET `cpid` = ? WHERE `channel_id` = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCpCopyRight = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both columns are always written together. Passing null for one of them sets that
                // column to NULL instead of leaving it unchanged.
                String _query = "UPDATE `channel_record` SET `title` = ?, `powerby` = ? WHERE `channel_id` = ?";
                return _query;
            }
        };
    }

    // Returns the shared immutable empty list. Calling add on the result throws
    // UnsupportedOperationException.
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void addRecord(final ChannelRecord record) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // It runs before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the insert all-or-nothing: if it throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
            // Binds the record through the adapter's bind method and runs the INSERT OR REPLACE
            // shown above. The generated row id is not returned.
            __insertionAdapterOfChannelRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            // Runs even on failure, so the transaction is always closed. Moving the success mark
            // after this call would roll back every insert.
            __db.endTransaction();
        }
    }

    // Inserts the whole list in one transaction. If the second of three records fails, the first
    // is rolled back too and none are stored. An empty list opens and commits a transaction
    // without writing anything.
    @Override
    public void addRecord(final List<ChannelRecord> records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfChannelRecord.insert(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites the row whose id equals record.getId(). The number of changed rows is discarded, so
    // callers cannot tell a missing row from a successful update.
    @Override
    public void updateRecord(final ChannelRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the 33 update parameters and runs the statement once for this record.
            __updateAdapterOfChannelRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Updates each record in turn inside one transaction. A constraint failure on any record rolls
    // back the updates already made for earlier ones.
    @Override
    public void updateRecord(final List<ChannelRecord> record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfChannelRecord.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every row whose channel_id equals the argument. Several rows share the same channel
    // id if it was stored more than once, and all of them are removed.
    @Override
    public void deleteByChannelId(final String channelId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. Its parameter
        // slot is filled afresh on each call, so no value from an earlier call is used.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannelId.acquire();
        int _argIndex = 1;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is not used here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally hands the statement back even if the delete throws, so the next
            // call can acquire it again.
            __preparedStmtOfDeleteByChannelId.release(_stmt);
        }
    }

    // Empties channel_record in one transaction. Afterwards countAll returns 0 and findAll returns
    // an empty list.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns every row as a new ChannelRecord, in whatever order SQLite scans the table, since
    // the query has no ORDER BY. An empty table gives an empty list, never null.
    @Override
    public List<ChannelRecord> findAll() {
        final String _sql = "SELECT * FROM `channel_record`";
        // The pooled query is sized for 0 arguments because the SQL has no placeholders. The count
        // must match the number of ? in the text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal, so the
        // cursor reads straight from the database until it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, so the order of columns
            // in SELECT * does not matter. If a column is renamed or dropped, this throws before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfCityChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
            final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
            final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
            final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
            final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
            final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfChannelImpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_imp_mode");
            final int _cursorIndexOfH5ChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_channel_info");
            final int _cursorIndexOfIsDefaultChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // The list is presized to the cursor's row count, so adding rows never grows it.
            final List<ChannelRecord> _result = new ArrayList<ChannelRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // at once on an empty result.
            while (_cursor.moveToNext()) {
                final ChannelRecord _item;
                final String _tmpChannelId;
                // Each nullable text column is checked with isNull first, so a SQL NULL becomes a
                // Java null and not an empty string.
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                final int _tmpOldSerialNumber;
                _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
                final int _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                // The stored 1 or 0 becomes a boolean. For example, 1 gives true and 0 gives
                // false.
                _tmpLocked = _tmp != 0;
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                final boolean _tmpNewAdded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
                _tmpNewAdded = _tmp_1 != 0;
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpFirstShow;
                if (_cursor.isNull(_cursorIndexOfFirstShow)) {
                    _tmpFirstShow = null;
                } else {
                    _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
                }
                final String _tmpCategoryCode;
                if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                    _tmpCategoryCode = null;
                } else {
                    _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final String _tmpCpTitle;
                if (_cursor.isNull(_cursorIndexOfCpTitle)) {
                    _tmpCpTitle = null;
                } else {
                    _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
                }
                final String _tmpCpPowerBy;
                if (_cursor.isNull(_cursorIndexOfCpPowerBy)) {
                    _tmpCpPowerBy = null;
                } else {
                    _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
                }
                final int _tmpPullDownToRefreshTimes;
                _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
                final int _tmpLoadMoreTimes;
                _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
                final int _tmpTryToRefreshTimes;
                _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                final String _tmpLockType;
                if (_cursor.isNull(_cursorIndexOfLockType)) {
                    _tmpLockType = null;
                } else {
                    _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
                }
                // The constructor takes 23 values by position: channel id, name, serial number,
                // old serial number, selected, locked, refresh times, last refresh time, new
                // added, business, first show, category code and name, city id, city name, city
                // type, title, powerby, pull, load and try counts, page number and lock type.
                // Swapping two arguments of the same type still compiles and silently stores
                // values in the wrong fields.
                _item = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
                // The nine columns the constructor lacks are applied through setters afterwards:
                // id, leave time, state, cpid, city channel id, language, imp mode, h5 info and
                // is_default.
                final int _tmpId;
                // id is read with getInt, so it is narrowed to int even though the adapters bind
                // it as long.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLeaveTime;
                _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
                _item.setLeaveTime(_tmpLeaveTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
                final String _tmpCityChannelId;
                if (_cursor.isNull(_cursorIndexOfCityChannelId)) {
                    _tmpCityChannelId = null;
                } else {
                    _tmpCityChannelId = _cursor.getString(_cursorIndexOfCityChannelId);
                }
                _item.setCityChannelId(_tmpCityChannelId);
                final String _tmpChannelLanguage;
                if (_cursor.isNull(_cursorIndexOfChannelLanguage)) {
                    _tmpChannelLanguage = null;
                } else {
                    _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
                }
                _item.setChannelLanguage(_tmpChannelLanguage);
                final String _tmpChannelImpMode;
                if (_cursor.isNull(_cursorIndexOfChannelImpMode)) {
                    _tmpChannelImpMode = null;
                } else {
                    _tmpChannelImpMode = _cursor.getString(_cursorIndexOfChannelImpMode);
                }
                _item.setChannelImpMode(_tmpChannelImpMode);
                final String _tmpH5ChannelInfo;
                if (_cursor.isNull(_cursorIndexOfH5ChannelInfo)) {
                    _tmpH5ChannelInfo = null;
                } else {
                    _tmpH5ChannelInfo = _cursor.getString(_cursorIndexOfH5ChannelInfo);
                }
                _item.setH5ChannelInfo(_tmpH5ChannelInfo);
                final boolean _tmpIsDefaultChannel;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultChannel);
                _tmpIsDefaultChannel = _tmp_2 != 0;
                _item.setIsDefaultChannel(_tmpIsDefaultChannel);
                // Each row becomes a separate ChannelRecord. Changing an item in the returned list
                // does not touch the database until it is passed back to updateRecord.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // when mapping throws part-way through.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose channel_id and selected both match, or null if none does.
    // Because of the equality test, a null channelId always yields null.
    @Override
    public ChannelRecord findByChannelIdAndSelected(final String channelId, final int selected) {
        final String _sql = "SELECT * FROM `channel_record` WHERE `channel_id` = ? AND `selected` = ?";
        // The pool slot is sized for the two placeholders: channel id at 1 and selected at 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        // selected is bound as a long and compared with the integer column that the adapters fill
        // from getSelected.
        _statement.bindLong(_argIndex, selected);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfCityChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
            final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
            final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
            final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
            final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
            final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfChannelImpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_imp_mode");
            final int _cursorIndexOfH5ChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_channel_info");
            final int _cursorIndexOfIsDefaultChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final ChannelRecord _result;
            // Only the first row is mapped. If several rows match, the others are ignored, and
            // without ORDER BY which row comes first is not defined.
            if (_cursor.moveToFirst()) {
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                final int _tmpOldSerialNumber;
                _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
                final int _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp != 0;
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                final boolean _tmpNewAdded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
                _tmpNewAdded = _tmp_1 != 0;
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpFirstShow;
                if (_cursor.isNull(_cursorIndexOfFirstShow)) {
                    _tmpFirstShow = null;
                } else {
                    _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
                }
                final String _tmpCategoryCode;
                if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                    _tmpCategoryCode = null;
                } else {
                    _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final String _tmpCpTitle;
                if (_cursor.isNull(_cursorIndexOfCpTitle)) {
                    _tmpCpTitle = null;
                } else {
                    _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
                }
                final String _tmpCpPowerBy;
                if (_cursor.isNull(_cursorIndexOfCpPowerBy)) {
                    _tmpCpPowerBy = null;
                } else {
                    _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
                }
                final int _tmpPullDownToRefreshTimes;
                _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
                final int _tmpLoadMoreTimes;
                _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
                final int _tmpTryToRefreshTimes;
                _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                final String _tmpLockType;
                if (_cursor.isNull(_cursorIndexOfLockType)) {
                    _tmpLockType = null;
                } else {
                    _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
                }
                // The single row is rebuilt exactly as in findAll, through the same constructor
                // order followed by the same nine setters.
                _result = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpLeaveTime;
                _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
                _result.setLeaveTime(_tmpLeaveTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _result.setState(_tmpState);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _result.setCpId(_tmpCpId);
                final String _tmpCityChannelId;
                if (_cursor.isNull(_cursorIndexOfCityChannelId)) {
                    _tmpCityChannelId = null;
                } else {
                    _tmpCityChannelId = _cursor.getString(_cursorIndexOfCityChannelId);
                }
                _result.setCityChannelId(_tmpCityChannelId);
                final String _tmpChannelLanguage;
                if (_cursor.isNull(_cursorIndexOfChannelLanguage)) {
                    _tmpChannelLanguage = null;
                } else {
                    _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
                }
                _result.setChannelLanguage(_tmpChannelLanguage);
                final String _tmpChannelImpMode;
                if (_cursor.isNull(_cursorIndexOfChannelImpMode)) {
                    _tmpChannelImpMode = null;
                } else {
                    _tmpChannelImpMode = _cursor.getString(_cursorIndexOfChannelImpMode);
                }
                _result.setChannelImpMode(_tmpChannelImpMode);
                final String _tmpH5ChannelInfo;
                if (_cursor.isNull(_cursorIndexOfH5ChannelInfo)) {
                    _tmpH5ChannelInfo = null;
                } else {
                    _tmpH5ChannelInfo = _cursor.getString(_cursorIndexOfH5ChannelInfo);
                }
                _result.setH5ChannelInfo(_tmpH5ChannelInfo);
                final boolean _tmpIsDefaultChannel;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultChannel);
                _tmpIsDefaultChannel = _tmp_2 != 0;
                _result.setIsDefaultChannel(_tmpIsDefaultChannel);
            } else {
                // No matching row gives null, so callers must null-check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one channel by channel_id alone, whatever its selected value. It returns null when
    // nothing matches or channelId is null.
    @Override
    public ChannelRecord findByChannelId(final String channelId) {
        final String _sql = "SELECT * FROM `channel_record` WHERE `channel_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            // A null argument is bound as SQL NULL, which matches no row, so such a call returns
            // null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfCityChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
            final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
            final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
            final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
            final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
            final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfChannelImpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_imp_mode");
            final int _cursorIndexOfH5ChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_channel_info");
            final int _cursorIndexOfIsDefaultChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final ChannelRecord _result;
            // Only the first matching row is read. Duplicates on channel_id make the result depend
            // on SQLite's scan order.
            if (_cursor.moveToFirst()) {
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                final int _tmpOldSerialNumber;
                _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
                final int _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp != 0;
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                final boolean _tmpNewAdded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
                _tmpNewAdded = _tmp_1 != 0;
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpFirstShow;
                if (_cursor.isNull(_cursorIndexOfFirstShow)) {
                    _tmpFirstShow = null;
                } else {
                    _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
                }
                final String _tmpCategoryCode;
                if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                    _tmpCategoryCode = null;
                } else {
                    _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final String _tmpCpTitle;
                if (_cursor.isNull(_cursorIndexOfCpTitle)) {
                    _tmpCpTitle = null;
                } else {
                    _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
                }
                final String _tmpCpPowerBy;
                if (_cursor.isNull(_cursorIndexOfCpPowerBy)) {
                    _tmpCpPowerBy = null;
                } else {
                    _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
                }
                final int _tmpPullDownToRefreshTimes;
                _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
                final int _tmpLoadMoreTimes;
                _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
                final int _tmpTryToRefreshTimes;
                _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                final String _tmpLockType;
                if (_cursor.isNull(_cursorIndexOfLockType)) {
                    _tmpLockType = null;
                } else {
                    _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
                }
                // Rebuilt with the 23-argument constructor followed by setters, in the same field
                // order as the other readers.
                _result = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpLeaveTime;
                _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
                _result.setLeaveTime(_tmpLeaveTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _result.setState(_tmpState);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _result.setCpId(_tmpCpId);
                final String _tmpCityChannelId;
                if (_cursor.isNull(_cursorIndexOfCityChannelId)) {
                    _tmpCityChannelId = null;
                } else {
                    _tmpCityChannelId = _cursor.getString(_cursorIndexOfCityChannelId);
                }
                _result.setCityChannelId(_tmpCityChannelId);
                final String _tmpChannelLanguage;
                if (_cursor.isNull(_cursorIndexOfChannelLanguage)) {
                    _tmpChannelLanguage = null;
                } else {
                    _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
                }
                _result.setChannelLanguage(_tmpChannelLanguage);
                final String _tmpChannelImpMode;
                if (_cursor.isNull(_cursorIndexOfChannelImpMode)) {
                    _tmpChannelImpMode = null;
                } else {
                    _tmpChannelImpMode = _cursor.getString(_cursorIndexOfChannelImpMode);
                }
                _result.setChannelImpMode(_tmpChannelImpMode);
                final String _tmpH5ChannelInfo;
                if (_cursor.isNull(_cursorIndexOfH5ChannelInfo)) {
                    _tmpH5ChannelInfo = null;
                } else {
                    _tmpH5ChannelInfo = _cursor.getString(_cursorIndexOfH5ChannelInfo);
                }
                _result.setH5ChannelInfo(_tmpH5ChannelInfo);
                final boolean _tmpIsDefaultChannel;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultChannel);
                _tmpIsDefaultChannel = _tmp_2 != 0;
                _result.setIsDefaultChannel(_tmpIsDefaultChannel);
            } else {
                // null signals that no row matched, not an error.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns all rows with the given selected value, sorted by serial_number ascending. Rows with
    // equal serial numbers come back in no defined order. No match gives an empty list.
    @Override
    public List<ChannelRecord> findBySelected(final int selected) {
        final String _sql = "SELECT * FROM `channel_record` WHERE `selected` = ? ORDER BY `serial_number`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The only parameter is the selected value, bound as a long.
        _statement.bindLong(_argIndex, selected);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfCityChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
            final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
            final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
            final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
            final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
            final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfChannelImpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_imp_mode");
            final int _cursorIndexOfH5ChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_channel_info");
            final int _cursorIndexOfIsDefaultChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // The capacity equals the number of rows that passed the selected filter, not the size
            // of the whole table.
            final List<ChannelRecord> _result = new ArrayList<ChannelRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChannelRecord _item;
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                final int _tmpOldSerialNumber;
                _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
                final int _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp != 0;
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                final boolean _tmpNewAdded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
                _tmpNewAdded = _tmp_1 != 0;
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpFirstShow;
                if (_cursor.isNull(_cursorIndexOfFirstShow)) {
                    _tmpFirstShow = null;
                } else {
                    _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
                }
                final String _tmpCategoryCode;
                if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                    _tmpCategoryCode = null;
                } else {
                    _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final String _tmpCpTitle;
                if (_cursor.isNull(_cursorIndexOfCpTitle)) {
                    _tmpCpTitle = null;
                } else {
                    _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
                }
                final String _tmpCpPowerBy;
                if (_cursor.isNull(_cursorIndexOfCpPowerBy)) {
                    _tmpCpPowerBy = null;
                } else {
                    _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
                }
                final int _tmpPullDownToRefreshTimes;
                _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
                final int _tmpLoadMoreTimes;
                _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
                final int _tmpTryToRefreshTimes;
                _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                final String _tmpLockType;
                if (_cursor.isNull(_cursorIndexOfLockType)) {
                    _tmpLockType = null;
                } else {
                    _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
                }
                // Mapping matches findAll, so a change to ChannelRecord's constructor has to be
                // applied in every reader in this class.
                _item = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLeaveTime;
                _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
                _item.setLeaveTime(_tmpLeaveTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
                final String _tmpCityChannelId;
                if (_cursor.isNull(_cursorIndexOfCityChannelId)) {
                    _tmpCityChannelId = null;
                } else {
                    _tmpCityChannelId = _cursor.getString(_cursorIndexOfCityChannelId);
                }
                _item.setCityChannelId(_tmpCityChannelId);
                final String _tmpChannelLanguage;
                if (_cursor.isNull(_cursorIndexOfChannelLanguage)) {
                    _tmpChannelLanguage = null;
                } else {
                    _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
                }
                _item.setChannelLanguage(_tmpChannelLanguage);
                final String _tmpChannelImpMode;
                if (_cursor.isNull(_cursorIndexOfChannelImpMode)) {
                    _tmpChannelImpMode = null;
                } else {
                    _tmpChannelImpMode = _cursor.getString(_cursorIndexOfChannelImpMode);
                }
                _item.setChannelImpMode(_tmpChannelImpMode);
                final String _tmpH5ChannelInfo;
                if (_cursor.isNull(_cursorIndexOfH5ChannelInfo)) {
                    _tmpH5ChannelInfo = null;
                } else {
                    _tmpH5ChannelInfo = _cursor.getString(_cursorIndexOfH5ChannelInfo);
                }
                _item.setH5ChannelInfo(_tmpH5ChannelInfo);
                final boolean _tmpIsDefaultChannel;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultChannel);
                _tmpIsDefaultChannel = _tmp_2 != 0;
                _item.setIsDefaultChannel(_tmpIsDefaultChannel);
                // Items are added in cursor order, which keeps the serial_number sort from the
                // SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns all rows whose locked column equals the given tag, in no defined order. A null tag
    // matches nothing and gives an empty list.
    @Override
    public List<ChannelRecord> findByLockTag(final String tag) {
        final String _sql = "SELECT * FROM `channel_record` WHERE `locked` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The tag is bound as text and compared with the locked column, which the adapters
            // fill with 1 or 0.
            _statement.bindString(_argIndex, tag);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfCityChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
            final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
            final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
            final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
            final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
            final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfChannelImpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_imp_mode");
            final int _cursorIndexOfH5ChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_channel_info");
            final int _cursorIndexOfIsDefaultChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // Rows are collected exactly as in the other list readers, presized to the cursor
            // count.
            final List<ChannelRecord> _result = new ArrayList<ChannelRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChannelRecord _item;
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                final int _tmpOldSerialNumber;
                _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
                final int _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp != 0;
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                final boolean _tmpNewAdded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
                _tmpNewAdded = _tmp_1 != 0;
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpFirstShow;
                if (_cursor.isNull(_cursorIndexOfFirstShow)) {
                    _tmpFirstShow = null;
                } else {
                    _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
                }
                final String _tmpCategoryCode;
                if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                    _tmpCategoryCode = null;
                } else {
                    _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final String _tmpCpTitle;
                if (_cursor.isNull(_cursorIndexOfCpTitle)) {
                    _tmpCpTitle = null;
                } else {
                    _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
                }
                final String _tmpCpPowerBy;
                if (_cursor.isNull(_cursorIndexOfCpPowerBy)) {
                    _tmpCpPowerBy = null;
                } else {
                    _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
                }
                final int _tmpPullDownToRefreshTimes;
                _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
                final int _tmpLoadMoreTimes;
                _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
                final int _tmpTryToRefreshTimes;
                _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                final String _tmpLockType;
                if (_cursor.isNull(_cursorIndexOfLockType)) {
                    _tmpLockType = null;
                } else {
                    _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
                }
                // The same positional constructor call as elsewhere. Keep this argument list in
                // step with the others when fields change.
                _item = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLeaveTime;
                _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
                _item.setLeaveTime(_tmpLeaveTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
                final String _tmpCityChannelId;
                if (_cursor.isNull(_cursorIndexOfCityChannelId)) {
                    _tmpCityChannelId = null;
                } else {
                    _tmpCityChannelId = _cursor.getString(_cursorIndexOfCityChannelId);
                }
                _item.setCityChannelId(_tmpCityChannelId);
                final String _tmpChannelLanguage;
                if (_cursor.isNull(_cursorIndexOfChannelLanguage)) {
                    _tmpChannelLanguage = null;
                } else {
                    _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
                }
                _item.setChannelLanguage(_tmpChannelLanguage);
                final String _tmpChannelImpMode;
                if (_cursor.isNull(_cursorIndexOfChannelImpMode)) {
                    _tmpChannelImpMode = null;
                } else {
                    _tmpChannelImpMode = _cursor.getString(_cursorIndexOfChannelImpMode);
                }
                _item.setChannelImpMode(_tmpChannelImpMode);
                final String _tmpH5ChannelInfo;
                if (_cursor.isNull(_cursorIndexOfH5ChannelInfo)) {
                    _tmpH5ChannelInfo = null;
                } else {
                    _tmpH5ChannelInfo = _cursor.getString(_cursorIndexOfH5ChannelInfo);
                }
                _item.setH5ChannelInfo(_tmpH5ChannelInfo);
                final boolean _tmpIsDefaultChannel;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultChannel);
                _tmpIsDefaultChannel = _tmp_2 != 0;
                _item.setIsDefaultChannel(_tmpIsDefaultChannel);
                _result.add(_item);
            }
            // An empty list, never null, when no row matches.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts rows with the given selected value. For example, five such rows make this return 5.
    @Override
    public long countBySelected(final int selected) {
        final String _sql = "SELECT COUNT(*) FROM `channel_record` WHERE `selected` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, selected);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) always yields exactly one row, so the 0 fallback only applies if the cursor
            // is unexpectedly empty.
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

    // Counts every row in channel_record and returns 0 for an empty table.
    @Override
    public long countAll() {
        final String _sql = "SELECT COUNT(*) FROM `channel_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // The count is read as a long from column 0, the only column the query returns.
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

    // Counts rows whose business column equals the argument. A null argument counts nothing and
    // returns 0.
    @Override
    public int countByBusiness(final String business) {
        final String _sql = "SELECT COUNT(*) FROM `channel_record` WHERE `business` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (business == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, business);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Unlike the other two counts, this one is read with getInt and returned as an
                // int.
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

    // Returns every row whose business column equals the argument, in no defined order. Null or an
    // unknown value gives an empty list.
    @Override
    public List<ChannelRecord> getLocalChannels(final String business) {
        final String _sql = "SELECT * FROM `channel_record` WHERE `business` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (business == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The business string is bound at position 1 and compared for exact, case-sensitive
            // equality with the stored text.
            _statement.bindString(_argIndex, business);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfOldSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "old_serial_number");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfLeaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfNewAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "new_added");
            final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfFirstShow = CursorUtil.getColumnIndexOrThrow(_cursor, "first_show");
            final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "category_code");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfCityChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            final int _cursorIndexOfCityType = CursorUtil.getColumnIndexOrThrow(_cursor, "city_type");
            final int _cursorIndexOfCpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCpPowerBy = CursorUtil.getColumnIndexOrThrow(_cursor, "powerby");
            final int _cursorIndexOfPullDownToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pull_times");
            final int _cursorIndexOfLoadMoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "load_times");
            final int _cursorIndexOfTryToRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "try_times");
            final int _cursorIndexOfChannelLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_language");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_type");
            final int _cursorIndexOfChannelImpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_imp_mode");
            final int _cursorIndexOfH5ChannelInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "h5_channel_info");
            final int _cursorIndexOfIsDefaultChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // Presized to the number of rows for this business value.
            final List<ChannelRecord> _result = new ArrayList<ChannelRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChannelRecord _item;
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                final int _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getInt(_cursorIndexOfSerialNumber);
                final int _tmpOldSerialNumber;
                _tmpOldSerialNumber = _cursor.getInt(_cursorIndexOfOldSerialNumber);
                final int _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp != 0;
                final int _tmpRefreshTimes;
                _tmpRefreshTimes = _cursor.getInt(_cursorIndexOfRefreshTimes);
                final long _tmpLastRefreshTime;
                _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                final boolean _tmpNewAdded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewAdded);
                _tmpNewAdded = _tmp_1 != 0;
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpFirstShow;
                if (_cursor.isNull(_cursorIndexOfFirstShow)) {
                    _tmpFirstShow = null;
                } else {
                    _tmpFirstShow = _cursor.getString(_cursorIndexOfFirstShow);
                }
                final String _tmpCategoryCode;
                if (_cursor.isNull(_cursorIndexOfCategoryCode)) {
                    _tmpCategoryCode = null;
                } else {
                    _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                final String _tmpCityName;
                if (_cursor.isNull(_cursorIndexOfCityName)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                }
                final int _tmpCityType;
                _tmpCityType = _cursor.getInt(_cursorIndexOfCityType);
                final String _tmpCpTitle;
                if (_cursor.isNull(_cursorIndexOfCpTitle)) {
                    _tmpCpTitle = null;
                } else {
                    _tmpCpTitle = _cursor.getString(_cursorIndexOfCpTitle);
                }
                final String _tmpCpPowerBy;
                if (_cursor.isNull(_cursorIndexOfCpPowerBy)) {
                    _tmpCpPowerBy = null;
                } else {
                    _tmpCpPowerBy = _cursor.getString(_cursorIndexOfCpPowerBy);
                }
                final int _tmpPullDownToRefreshTimes;
                _tmpPullDownToRefreshTimes = _cursor.getInt(_cursorIndexOfPullDownToRefreshTimes);
                final int _tmpLoadMoreTimes;
                _tmpLoadMoreTimes = _cursor.getInt(_cursorIndexOfLoadMoreTimes);
                final int _tmpTryToRefreshTimes;
                _tmpTryToRefreshTimes = _cursor.getInt(_cursorIndexOfTryToRefreshTimes);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                final String _tmpLockType;
                if (_cursor.isNull(_cursorIndexOfLockType)) {
                    _tmpLockType = null;
                } else {
                    _tmpLockType = _cursor.getString(_cursorIndexOfLockType);
                }
                // Positional construction as in the other readers. The business field is read back
                // from the row, not copied from the argument.
                _item = new ChannelRecord(_tmpChannelId,_tmpChannelName,_tmpSerialNumber,_tmpOldSerialNumber,_tmpSelected,_tmpLocked,_tmpRefreshTimes,_tmpLastRefreshTime,_tmpNewAdded,_tmpBusiness,_tmpFirstShow,_tmpCategoryCode,_tmpCategoryName,_tmpCityId,_tmpCityName,_tmpCityType,_tmpCpTitle,_tmpCpPowerBy,_tmpPullDownToRefreshTimes,_tmpLoadMoreTimes,_tmpTryToRefreshTimes,_tmpPageNumber,_tmpLockType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLeaveTime;
                _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
                _item.setLeaveTime(_tmpLeaveTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final String _tmpCpId;
                if (_cursor.isNull(_cursorIndexOfCpId)) {
                    _tmpCpId = null;
                } else {
                    _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                }
                _item.setCpId(_tmpCpId);
                final String _tmpCityChannelId;
                if (_cursor.isNull(_cursorIndexOfCityChannelId)) {
                    _tmpCityChannelId = null;
                } else {
                    _tmpCityChannelId = _cursor.getString(_cursorIndexOfCityChannelId);
                }
                _item.setCityChannelId(_tmpCityChannelId);
                final String _tmpChannelLanguage;
                if (_cursor.isNull(_cursorIndexOfChannelLanguage)) {
                    _tmpChannelLanguage = null;
                } else {
                    _tmpChannelLanguage = _cursor.getString(_cursorIndexOfChannelLanguage);
                }
                _item.setChannelLanguage(_tmpChannelLanguage);
                final String _tmpChannelImpMode;
                if (_cursor.isNull(_cursorIndexOfChannelImpMode)) {
                    _tmpChannelImpMode = null;
                } else {
                    _tmpChannelImpMode = _cursor.getString(_cursorIndexOfChannelImpMode);
                }
                _item.setChannelImpMode(_tmpChannelImpMode);
                final String _tmpH5ChannelInfo;
                if (_cursor.isNull(_cursorIndexOfH5ChannelInfo)) {
                    _tmpH5ChannelInfo = null;
                } else {
                    _tmpH5ChannelInfo = _cursor.getString(_cursorIndexOfH5ChannelInfo);
                }
                _item.setH5ChannelInfo(_tmpH5ChannelInfo);
                final boolean _tmpIsDefaultChannel;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultChannel);
                _tmpIsDefaultChannel = _tmp_2 != 0;
                _item.setIsDefaultChannel(_tmpIsDefaultChannel);
                // Collected in cursor order. Without ORDER BY that order may change between calls.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Sets cpid on every row with the given channel_id inside one transaction. If no row matches,
    // nothing changes and no error is raised.
    @Override
    public void updateCpid(final String channelId, final String cpid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCpid.acquire();
        int _argIndex = 1;
        // cpid goes into slot 1 and channelId into slot 2, following the SQL text, not this
        // method's argument order.
        if (cpid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cpid);
        }
        _argIndex = 2;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        __db.beginTransaction();
        try {
            // The number of updated rows is discarded, so a channel id that matches nothing goes
            // unnoticed here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, including on failure, so the shared statement
            // can be acquired by the next call.
            __preparedStmtOfUpdateCpid.release(_stmt);
        }
    }

    // Sets title and powerby for every row with the given channel_id in one transaction. Both
    // columns are always written, so a null argument clears its column.
    @Override
    public void updateCpCopyRight(final String channelId, final String cpTitle, final String cpPowerBy) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCpCopyRight.acquire();
        int _argIndex = 1;
        // Slots follow the SQL: title at 1, powerby at 2 and channel id at 3. Swapping the first
        // two would store title text in powerby.
        if (cpTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cpTitle);
        }
        _argIndex = 2;
        if (cpPowerBy == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cpPowerBy);
        }
        _argIndex = 3;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        // The UPDATE runs inside its own transaction and is rolled back if it throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCpCopyRight.release(_stmt);
        }
    }

    // Returns city_type for the given channel id, reading only that one column and not mapping a
    // whole record.
    @Override
    public int findCityTypeByChannelId(final String channelId) {
        final String _sql = "SELECT city_type FROM `channel_record` WHERE `channel_id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Takes city_type from the first matching row. When no row matches, the result is
                // 0, so a missing channel and a stored 0 look the same to callers.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are handed back on every path, including when getInt
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
