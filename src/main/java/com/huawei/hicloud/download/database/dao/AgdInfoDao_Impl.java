/*
 * Stores and reads AgdInfo records in the `agd_info` table of a Room database, converting between
 * the seventeen table columns and the entity's getters and setters. The constructor builds one
 * insertion adapter, two entity adapters (delete and update) and six reusable SQL statements, all
 * bound to the same RoomDatabase. Each write method wraps its work in
 * beginTransaction/endTransaction and marks the transaction successful only after the statement
 * has run. Each read method binds its arguments to a pooled RoomSQLiteQuery, runs it through
 * DBUtil.query, reads the columns by name, then closes the cursor and releases the query in a
 * finally block. The two LiveData count methods instead keep their query alive so the invalidation
 * tracker can run it again whenever `agd_info` changes.
 */
package com.huawei.hicloud.download.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hicloud.download.database.entities.AgdInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `agd_info`; the adapters and prepared statements are created once per instance and
 * shared by all calls, so one instance serves every caller of the same database.
 */
@SuppressWarnings("unchecked")
public final class AgdInfoDao_Impl implements AgdInfoDao {
    /**
     * The database every adapter, statement and query in this class runs against; it also supplies
     * the transactions and the invalidation tracker used by the LiveData methods.
     */
    private final RoomDatabase __db;

    /**
     * Turns an AgdInfo into an INSERT OR REPLACE; used only by add, which returns the rowid of the
     * written row.
     */
    private final EntityInsertionAdapter<AgdInfo> __insertionAdapterOfAgdInfo;

    /**
     * Deletes entities by their id alone; used by delete(List), and it ignores every field except
     * getId.
     */
    private final EntityDeletionOrUpdateAdapter<AgdInfo> __deletionAdapterOfAgdInfo;

    /**
     * Writes all seventeen columns of an entity back to the row whose id equals the entity's id;
     * used by update.
     */
    private final EntityDeletionOrUpdateAdapter<AgdInfo> __updateAdapterOfAgdInfo;

    /**
     * Reusable statement that deletes by a bare integer id, for delete(int).
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Reusable statement that deletes by guid, for delete(String); the suffix only keeps it apart
     * from the id-based statement above.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete_1;

    /**
     * Reusable statement for deleteByPackageName, which removes every row sharing the given
     * package name, not just one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

    /**
     * Reusable statement that empties the table, for deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Reusable statement for deleteLastItems; its single argument is the number of lowest-id rows
     * to remove.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastItems;

    /**
     * Reusable statement for updateExt1; it changes only the ext1 column of rows matching a guid.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateExt1;

    /**
     * Builds all write adapters and shared statements up front; none of them compiles SQL until
     * first used, so construction itself does no database work.
     */
    public AgdInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAgdInfo = new EntityInsertionAdapter<AgdInfo>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes bind positions 1 to 17 used by bind below. nullif(?, 0)
                // turns an id of 0 into NULL so the database picks the id; a nonzero id is written
                // as given, and OR REPLACE then replaces a row that clashes on a unique column
                // instead of failing.
                return "INSERT OR REPLACE INTO `agd_info` (`package_name`,`progress`,`detail_id`,`adv_info`,`isCacheTask`,`id`,`guid`,`start_time`,`state`,`referrer`,`app_name`,`total_length`,`iconUrl`,`source`,`install_type`,`complete_time`,`ext1`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AgdInfo value) {
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageName());
                }
                {
                    // progress is bound as a long, so any int value from the getter is stored
                    // unchanged.
                    stmt.bindLong(2, value.getProgress());
                }
                // The `detail_id` column is filled from getAgdDownloadParams; the readers below
                // map it back to setAgdDownloadParams, so the pairing must stay the same on both
                // sides.
                if (value.getAgdDownloadParams() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAgdDownloadParams());
                }
                if (value.getAdvInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAdvInfo());
                }
                {
                    // The cache-task flag is stored as a number; findByState filters on this
                    // column with its second argument.
                    stmt.bindLong(5, value.getIsCacheTask());
                }
                {
                    // Position 6 feeds the nullif(?, 0) in the INSERT, so an id of 0 here means
                    // the database assigns one, and the value returned by add is that assigned
                    // rowid.
                    stmt.bindLong(6, value.getId());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGuid());
                }
                {
                    // start_time is the column that queryKnownSourceAgdWithoutExt1 filters and
                    // sorts on.
                    stmt.bindLong(8, value.getStartTime());
                }
                {
                    // state is the column matched by findByState and excluded by findNot.
                    stmt.bindLong(9, value.getState());
                }
                if (value.getReferrer() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getReferrer());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAppName());
                }
                {
                    stmt.bindLong(12, value.getTotalLength());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIconUrl());
                }
                {
                    // source is compared against the lists in queryBySource and
                    // getNumLiveDataBySource and against -1 in queryKnownSourceAgdWithoutExt1.
                    stmt.bindLong(14, value.getSource());
                }
                // install_type stays NULL when the getter returns null; getNumLiveDataBySource
                // counts only rows where it is NULL.
                if (value.getInstallType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInstallType());
                }
                {
                    stmt.bindLong(16, value.getCompleteTime());
                }
                // ext1 is the last bound column; updateExt1 can change it on its own without
                // rewriting the other fields.
                if (value.getExt1() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getExt1());
                }
            }
        };
        // Deletion by entity matches on id only, so two AgdInfo objects with equal ids delete the
        // same row and an entity never saved (id 0) matches no row unless one really has id 0.
        this.__deletionAdapterOfAgdInfo = new EntityDeletionOrUpdateAdapter<AgdInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `agd_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AgdInfo value) {
                {
                    // The only parameter is the id; the entity's other values play no part in the
                    // delete.
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        // OR ABORT means a constraint failure stops the statement with an exception; because
        // update() then skips setTransactionSuccessful, endTransaction rolls the change back.
        this.__updateAdapterOfAgdInfo = new EntityDeletionOrUpdateAdapter<AgdInfo>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `agd_info` SET `package_name` = ?,`progress` = ?,`detail_id` = ?,`adv_info` = ?,`isCacheTask` = ?,`id` = ?,`guid` = ?,`start_time` = ?,`state` = ?,`referrer` = ?,`app_name` = ?,`total_length` = ?,`iconUrl` = ?,`source` = ?,`install_type` = ?,`complete_time` = ?,`ext1` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AgdInfo value) {
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageName());
                }
                {
                    stmt.bindLong(2, value.getProgress());
                }
                if (value.getAgdDownloadParams() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAgdDownloadParams());
                }
                if (value.getAdvInfo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAdvInfo());
                }
                {
                    stmt.bindLong(5, value.getIsCacheTask());
                }
                {
                    stmt.bindLong(6, value.getId());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGuid());
                }
                {
                    stmt.bindLong(8, value.getStartTime());
                }
                {
                    stmt.bindLong(9, value.getState());
                }
                if (value.getReferrer() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getReferrer());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAppName());
                }
                {
                    stmt.bindLong(12, value.getTotalLength());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIconUrl());
                }
                {
                    stmt.bindLong(14, value.getSource());
                }
                if (value.getInstallType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInstallType());
                }
                {
                    stmt.bindLong(16, value.getCompleteTime());
                }
                if (value.getExt1() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getExt1());
                }
                {
                    // Binding the id a second time for the WHERE clause is what selects the row;
                    // an id that matches no row makes the update a no-op rather than an insert.
                    stmt.bindLong(18, value.getId());
                }
            }
        };
        // Same SQL as the deletion adapter, but bound from a plain int so callers do not need an
        // entity.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `agd_info` WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row carrying the guid, so duplicated guids are all removed in one
                // call.
                return "DELETE FROM `agd_info` WHERE `guid` = ?";
            }
        };
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matching is exact and case-sensitive under SQLite's default collation for `=`.
                return "DELETE FROM `agd_info` WHERE `package_name` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: removes every row in one statement.
                return "DELETE FROM `agd_info`";
            }
        };
        this.__preparedStmtOfDeleteLastItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the deleteNum rows with the smallest ids. Example: ids 3, 5, 9, 12 with
                // an argument of 2 delete rows 3 and 5, leaving 9 and 12. An argument of 0 deletes
                // nothing, and a negative LIMIT means no limit in SQLite, so it deletes every row.
                return "DELETE FROM `agd_info` WHERE `id` IN (SELECT `id` FROM `agd_info` ORDER BY `id` ASC LIMIT ?)";
            }
        };
        this.__preparedStmtOfUpdateExt1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Bind position 1 is the new ext1 and position 2 is the guid, the reverse of the
                // method's parameter order, so updateExt1 binds them crosswise.
                return "UPDATE `agd_info` SET `ext1` = ? WHERE `guid` = ?";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a primitive or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces one entity and returns the rowid of the written row, which is the new id
     * when the entity's id was 0.
     */
    @Override
    public long add(AgdInfo item) {
        // Blocking calls are not allowed inside a suspending Room transaction; this check throws
        // before any work starts instead of risking a deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfAgdInfo.insertAndReturnId(item);
            // Without this mark, endTransaction in the finally block rolls the insert back, so the
            // return value would refer to a row that no longer exists.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes all given entities by id inside a single transaction, so an exception on any element
     * rolls back the deletions already made for earlier ones; an empty list runs no statement and
     * commits an empty transaction.
     */
    @Override
    public void delete(List<AgdInfo> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAgdInfo.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Clears the whole table in one transaction.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released only after
        // endTransaction, so no other call can rebind it while it is executing; release lets the
        // next call reuse the compiled statement.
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

    /**
     * Deletes every row whose package name equals the argument. A null argument is bound as NULL,
     * and since `package_name = NULL` is never true in SQL, no row is removed.
     */
    @Override
    public void deleteByPackageName(String packageName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        int _argIndex = 1;
        if (packageName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, packageName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPackageName.release(_stmt);
        }
    }

    /**
     * Trims the table by deleting the given number of rows with the lowest ids; the count bound
     * here becomes the LIMIT of the inner SELECT.
     */
    @Override
    public void deleteLastItems(int deleteNum) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastItems.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deleteNum);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLastItems.release(_stmt);
        }
    }

    /**
     * Returns the first row whose guid matches, or null when none does. A null guid is bound as
     * NULL and therefore matches nothing, giving null.
     */
    @Override
    public AgdInfo findByGuid(String guid) {
        final String _sql = "SELECT * FROM `agd_info` WHERE `guid` = ? LIMIT 1";
        // Takes a query object from Room's pool, sized for one bind argument; it must be released
        // in the finally block so the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        // Checked after binding but before any database access, so a misuse fails fast without
        // touching the table.
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as the database returns it rather than a copied one, and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so SELECT * works whatever the physical column order; a
            // renamed or missing column throws here rather than yielding wrong data.
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            // The `detail_id` column is read into the AgdDownloadParams property, mirroring the
            // insert binding at position 3.
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            final AgdInfo _result;
            // moveToFirst is false on an empty result, which sends control to the null branch;
            // LIMIT 1 means at most one row is ever read.
            if (_cursor.moveToFirst()) {
                _result = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.setPackageName(null);
                } else {
                    _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                // progress is read with getInt, so it is stored as a long but returned as an int.
                _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _result.setAgdDownloadParams(null);
                } else {
                    _result.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _result.setAdvInfo(null);
                } else {
                    _result.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _result.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                // id is read as an int and copied into the entity, so an entity returned here can
                // be passed straight to update or delete.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                // Timestamps start_time, total_length and complete_time are read as longs.
                _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _result.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _result.setReferrer(null);
                } else {
                    _result.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _result.setAppName(null);
                } else {
                    _result.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _result.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _result.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _result.setInstallType(null);
                } else {
                    _result.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _result.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _result.setExt1(null);
                } else {
                    _result.setExt1(_cursor.getString(_cursorIndexOfExt1));
                }
            } else {
                // No matching row gives null, not an empty entity, so callers must check before
                // using the result.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even when a column lookup or
            // setter throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row with this package name, or null; with no ORDER BY, which row comes
     * first among several sharing a package name is up to SQLite.
     */
    @Override
    public AgdInfo findByPackageName(String packageName) {
        // Exact match with LIMIT 1; a null package name is bound as NULL and matches no row.
        final String _sql = "SELECT * FROM `agd_info` WHERE `package_name` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            final AgdInfo _result;
            // One row at most is mapped, in the same column order as findByGuid.
            if (_cursor.moveToFirst()) {
                _result = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.setPackageName(null);
                } else {
                    _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _result.setAgdDownloadParams(null);
                } else {
                    _result.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _result.setAdvInfo(null);
                } else {
                    _result.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _result.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _result.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _result.setReferrer(null);
                } else {
                    _result.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _result.setAppName(null);
                } else {
                    _result.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _result.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _result.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _result.setInstallType(null);
                } else {
                    _result.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _result.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _result.setExt1(null);
                } else {
                    _result.setExt1(_cursor.getString(_cursorIndexOfExt1));
                }
            } else {
                // Null when the package name is absent from the table.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists all rows whose state equals the first argument and whose cache-task flag equals the
     * second; an empty list, never null, comes back when nothing matches.
     */
    @Override
    public List<AgdInfo> findByState(int states, int taskType) {
        // Both conditions must hold; there is no ORDER BY, so the result order is SQLite's.
        final String _sql = "SELECT * FROM `agd_info` WHERE `state` = ? AND `isCacheTask` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The state goes to position 1 and the task type to position 2, matching the order of the
        // two placeholders.
        _statement.bindLong(_argIndex, states);
        _argIndex = 2;
        _statement.bindLong(_argIndex, taskType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            // The list is sized from the cursor's row count so it does not grow while rows are
            // added.
            final List<AgdInfo> _result = new ArrayList<AgdInfo>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row exactly once and
            // does nothing for an empty result.
            while (_cursor.moveToNext()) {
                final AgdInfo _item;
                _item = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.setPackageName(null);
                } else {
                    _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _item.setAgdDownloadParams(null);
                } else {
                    _item.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _item.setAdvInfo(null);
                } else {
                    _item.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _item.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _item.setReferrer(null);
                } else {
                    _item.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.setAppName(null);
                } else {
                    _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _item.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _item.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _item.setInstallType(null);
                } else {
                    _item.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _item.setExt1(null);
                } else {
                    _item.setExt1(_cursor.getString(_cursorIndexOfExt1));
                }
                // A fresh AgdInfo is created for each row, so the returned objects share no state.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns which of the given guids exist in the table. One placeholder is appended per list
     * element, so three guids give `in (?,?,?)`. An empty list gives `in ()`, which SQLite accepts
     * and which matches nothing; a list longer than SQLite's host-parameter limit makes the query
     * fail.
     */
    @Override
    public List<String> findExist(List<String> guidList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only the guid column is selected, so each result row has exactly one column, read below
        // at index 0.
        _stringBuilder.append("SELECT `guid` FROM `agd_info` WHERE `guid` in (");
        final int _inputSize = guidList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of placeholders, so RoomSQLiteQuery has a slot for
        // each element.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Elements are bound in list order from position 1; a null element is bound as NULL and
        // can never match, so it never appears in the result.
        for (String _item : guidList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            // Advances to the next placeholder; positions run from 1 to the list size.
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The result follows the table's order, not the input order, and a guid stored in
            // several rows appears once per row.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                // Column 0 is the selected guid; a NULL is kept as a null entry rather than
                // skipped, though the IN test never lets a NULL guid through.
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

    /**
     * Lists all rows whose state is neither of the two values. Example: with 2 and 5, rows in
     * states 0, 1, 3 and 4 come back. Passing the same value twice excludes just that one state.
     */
    @Override
    public List<AgdInfo> findNot(int state1, int state2) {
        // `<>` is false for NULL, but state is bound from a primitive and so is never NULL in rows
        // this class writes.
        final String _sql = "SELECT * FROM `agd_info` WHERE `state` <> ? AND `state` <> ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, state1);
        _argIndex = 2;
        _statement.bindLong(_argIndex, state2);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            // Each remaining row is mapped with the same column lookups as the other list queries.
            final List<AgdInfo> _result = new ArrayList<AgdInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AgdInfo _item;
                _item = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.setPackageName(null);
                } else {
                    _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _item.setAgdDownloadParams(null);
                } else {
                    _item.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _item.setAdvInfo(null);
                } else {
                    _item.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _item.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _item.setReferrer(null);
                } else {
                    _item.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.setAppName(null);
                } else {
                    _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _item.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _item.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _item.setInstallType(null);
                } else {
                    _item.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _item.setExt1(null);
                } else {
                    _item.setExt1(_cursor.getString(_cursorIndexOfExt1));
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
     * Returns the number of rows in the table at the moment of the call.
     */
    @Override
    public int getAllNum() {
        final String _sql = "SELECT count(*) FROM `agd_info`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) yields exactly one row even on an empty table, giving 0 there; the else
            // branch covers an empty cursor the same way.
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
     * Returns a LiveData holding the row count, re-queried whenever `agd_info` is reported changed
     * while the LiveData is active.
     */
    @Override
    public LiveData<Integer> getAllNumLiveData() {
        final String _sql = "SELECT count(*) FROM `agd_info`";
        // The query is acquired once here and reused by each re-run of the callable, so it cannot
        // be released after a single use.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells the invalidation tracker which table to watch; false means the
        // query is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"agd_info"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The cursor is opened and closed on every run, while the query object outlives
                // the runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        // count(*) is never NULL, yet the result is an Integer, so the null
                        // branches only cover a missing or NULL value by returning null.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is finalized, since every
            // refresh of the LiveData needs it until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData with the number of rows whose source is in the list and whose
     * install_type is NULL. Example: a list of 1 and 4 produces `in (?,?) AND install_type IS
     * NULL` and counts rows with source 1 or 4 that have no install type.
     */
    @Override
    public LiveData<Integer> getNumLiveDataBySource(List<Integer> sourceList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) FROM `agd_info` WHERE `source` in (");
        final int _inputSize = sourceList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // `IS NULL` makes rows with any install_type, even an empty string, fall outside the
        // count.
        _stringBuilder.append(") AND `install_type` IS NULL");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // Arguments are bound once, here, so later changes to the caller's list have no effect on
        // what the LiveData counts.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null element is bound as NULL and never matches in an IN test.
        for (Integer _item : sourceList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Watches `agd_info` the same way getAllNumLiveData does, and re-runs this filtered count
        // whenever the table changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"agd_info"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once this callable is no longer reachable, as in
            // getAllNumLiveData.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every row, highest id first, which puts the most recently inserted rows at the front
     * when ids are assigned in increasing order.
     */
    @Override
    public List<AgdInfo> queryAll() {
        // ORDER BY id DESC is the only ordering in this class outside
        // queryKnownSourceAgdWithoutExt1 and the inner SELECT of deleteLastItems.
        final String _sql = "SELECT * FROM `agd_info` ORDER BY `id` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            // An empty table yields an empty list.
            final List<AgdInfo> _result = new ArrayList<AgdInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AgdInfo _item;
                _item = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.setPackageName(null);
                } else {
                    _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _item.setAgdDownloadParams(null);
                } else {
                    _item.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _item.setAdvInfo(null);
                } else {
                    _item.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _item.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _item.setReferrer(null);
                } else {
                    _item.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.setAppName(null);
                } else {
                    _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _item.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _item.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _item.setInstallType(null);
                } else {
                    _item.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _item.setExt1(null);
                } else {
                    _item.setExt1(_cursor.getString(_cursorIndexOfExt1));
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
     * Returns rows whose app name contains the keyword, highest id first. Example: a keyword of
     * map matches an app name of Maps Pro, since SQLite's LIKE ignores ASCII case by default.
     */
    @Override
    public List<AgdInfo> queryByKeyword(String keyword) {
        // The keyword is wrapped in `%` on both sides inside SQL, so a `%` or `_` in the keyword
        // acts as a wildcard unless the caller escapes it with a backslash, the escape character
        // named by ESCAPE. A NULL keyword makes the concatenation NULL, so nothing matches; rows
        // whose app_name is NULL never match.
        final String _sql = "SELECT * FROM `agd_info` WHERE (`app_name` LIKE '%' || ? || '%' ESCAPE '\\') ORDER BY `id` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null keyword is bound as NULL rather than an empty string, which is why it returns no
        // rows instead of all of them.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            // Rows are mapped in the ORDER BY id DESC order the query returns.
            final List<AgdInfo> _result = new ArrayList<AgdInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AgdInfo _item;
                _item = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.setPackageName(null);
                } else {
                    _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _item.setAgdDownloadParams(null);
                } else {
                    _item.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _item.setAdvInfo(null);
                } else {
                    _item.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _item.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _item.setReferrer(null);
                } else {
                    _item.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.setAppName(null);
                } else {
                    _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _item.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _item.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _item.setInstallType(null);
                } else {
                    _item.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _item.setExt1(null);
                } else {
                    _item.setExt1(_cursor.getString(_cursorIndexOfExt1));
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
     * Returns all rows whose source is one of the listed values, with no install_type filter,
     * unlike getNumLiveDataBySource. An empty list gives `in ()` and an empty result.
     */
    @Override
    public List<AgdInfo> queryBySource(List<Integer> sourceList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `agd_info` WHERE `source` in (");
        final int _inputSize = sourceList.size();
        // One `?` is appended per element, then the closing parenthesis, so the SQL text changes
        // with the list size.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Integers are bound in list order starting at position 1; a null element becomes NULL and
        // matches nothing.
        for (Integer _item : sourceList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            // The order is SQLite's, since this query has no ORDER BY.
            final List<AgdInfo> _result = new ArrayList<AgdInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AgdInfo _item_1;
                _item_1 = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item_1.setPackageName(null);
                } else {
                    _item_1.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                _item_1.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _item_1.setAgdDownloadParams(null);
                } else {
                    _item_1.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _item_1.setAdvInfo(null);
                } else {
                    _item_1.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _item_1.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item_1.setGuid(null);
                } else {
                    _item_1.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item_1.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item_1.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _item_1.setReferrer(null);
                } else {
                    _item_1.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item_1.setAppName(null);
                } else {
                    _item_1.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _item_1.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item_1.setIconUrl(null);
                } else {
                    _item_1.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _item_1.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _item_1.setInstallType(null);
                } else {
                    _item_1.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _item_1.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _item_1.setExt1(null);
                } else {
                    _item_1.setExt1(_cursor.getString(_cursorIndexOfExt1));
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to maxCount rows, newest start_time first, whose source is not -1, whose
     * start_time is at or after the first argument, whose ext1 differs from the given ext1, and
     * whose install_type is NULL or equal to installType.
     */
    @Override
    public List<AgdInfo> queryKnownSourceAgdWithoutExt1(long howManyDaysAgo, int maxCount, String ext1,
        String installType) {
        // The first argument is compared directly with start_time, so it must be in the same units
        // as that column. `IS NOT` compares NULLs too: with a null ext1 it drops rows whose ext1
        // is NULL, and with a non-null ext1 it keeps NULL rows. With a null installType,
        // `install_type = ?` is never true, so only rows with NULL install_type remain.
        final String _sql = "SELECT * FROM `agd_info` WHERE `source` != -1 AND `start_time` >= ? AND `ext1` IS NOT ? AND (`install_type` IS NULL OR `install_type` = ?) ORDER BY `start_time` DESC LIMIT ?";
        // Four placeholders, bound below in SQL order: start_time bound, ext1, installType, then
        // the LIMIT, which differs from the method's parameter order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // howManyDaysAgo goes to position 1, the start_time lower bound.
        _statement.bindLong(_argIndex, howManyDaysAgo);
        _argIndex = 2;
        if (ext1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ext1);
        }
        _argIndex = 3;
        if (installType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, installType);
        }
        _argIndex = 4;
        // maxCount is bound last because LIMIT is the last placeholder; a negative value means no
        // limit in SQLite and 0 returns nothing.
        _statement.bindLong(_argIndex, maxCount);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            // The list is filled newest first because of ORDER BY start_time DESC.
            final List<AgdInfo> _result = new ArrayList<AgdInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AgdInfo _item;
                _item = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.setPackageName(null);
                } else {
                    _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _item.setAgdDownloadParams(null);
                } else {
                    _item.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _item.setAdvInfo(null);
                } else {
                    _item.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _item.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _item.setReferrer(null);
                } else {
                    _item.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _item.setAppName(null);
                } else {
                    _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _item.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _item.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _item.setInstallType(null);
                } else {
                    _item.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _item.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _item.setExt1(null);
                } else {
                    _item.setExt1(_cursor.getString(_cursorIndexOfExt1));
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
     * Rewrites every column of the row whose id equals item's id, in one transaction; an id with
     * no matching row changes nothing and raises no error, and the affected-row count from handle
     * is discarded.
     */
    @Override
    public void update(AgdInfo item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A constraint failure here throws before setTransactionSuccessful, so the finally
            // block rolls the update back.
            __updateAdapterOfAgdInfo.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets ext1 on every row with the given guid and leaves all other columns as they are.
     */
    @Override
    public void updateExt1(String guid, String ext1) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExt1.acquire();
        int _argIndex = 1;
        // ext1 goes to position 1 and the guid to position 2, matching `SET ext1 = ? WHERE guid =
        // ?`; a null ext1 writes SQL NULL.
        if (ext1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, ext1);
        }
        _argIndex = 2;
        // A null guid is bound as NULL, which `guid = ?` never matches, so no row is updated.
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the shared statement is free for the next call even
            // if the update threw.
            __preparedStmtOfUpdateExt1.release(_stmt);
        }
    }

    /**
     * Deletes the row with this id; an id with no row deletes nothing without error.
     */
    @Override
    public void delete(int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Deletes every row with this guid; a null guid deletes nothing because `guid = NULL` is never
     * true.
     */
    @Override
    public void delete(String guid) {
        __db.assertNotSuspendingTransaction();
        // Uses the guid-based statement, not the id-based one, even though both methods share the
        // name delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
        int _argIndex = 1;
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete_1.release(_stmt);
        }
    }

    /**
     * Returns the first row whose package name and referrer both match, or null. A null for either
     * argument is bound as NULL and makes the whole match fail, so null is returned.
     */
    @Override
    public AgdInfo findByPackageName(String pkg, String referer) {
        // Both equalities must hold; LIMIT 1 with no ORDER BY leaves the choice among several
        // matching rows to SQLite.
        final String _sql = "SELECT * FROM `agd_info` WHERE `package_name` = ? AND `referrer` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (pkg == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkg);
        }
        // The referrer is bound at position 2, after the package name, in the order the
        // placeholders appear.
        _argIndex = 2;
        if (referer == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, referer);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfAgdDownloadParams = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_id");
            final int _cursorIndexOfAdvInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "adv_info");
            final int _cursorIndexOfIsCacheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isCacheTask");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor, "install_type");
            final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_time");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            final AgdInfo _result;
            // At most one row is mapped; an empty cursor leads to the null result below.
            if (_cursor.moveToFirst()) {
                _result = new AgdInfo();
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.setPackageName(null);
                } else {
                    _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                }
                _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                if (_cursor.isNull(_cursorIndexOfAgdDownloadParams)) {
                    _result.setAgdDownloadParams(null);
                } else {
                    _result.setAgdDownloadParams(_cursor.getString(_cursorIndexOfAgdDownloadParams));
                }
                if (_cursor.isNull(_cursorIndexOfAdvInfo)) {
                    _result.setAdvInfo(null);
                } else {
                    _result.setAdvInfo(_cursor.getString(_cursorIndexOfAdvInfo));
                }
                _result.setIsCacheTask(_cursor.getInt(_cursorIndexOfIsCacheTask));
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _result.setState(_cursor.getInt(_cursorIndexOfState));
                if (_cursor.isNull(_cursorIndexOfReferrer)) {
                    _result.setReferrer(null);
                } else {
                    _result.setReferrer(_cursor.getString(_cursorIndexOfReferrer));
                }
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _result.setAppName(null);
                } else {
                    _result.setAppName(_cursor.getString(_cursorIndexOfAppName));
                }
                _result.setTotalLength(_cursor.getLong(_cursorIndexOfTotalLength));
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                _result.setSource(_cursor.getInt(_cursorIndexOfSource));
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _result.setInstallType(null);
                } else {
                    _result.setInstallType(_cursor.getString(_cursorIndexOfInstallType));
                }
                _result.setCompleteTime(_cursor.getLong(_cursorIndexOfCompleteTime));
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _result.setExt1(null);
                } else {
                    _result.setExt1(_cursor.getString(_cursorIndexOfExt1));
                }
            } else {
                // No row with this package and referrer pair gives null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released whether mapping succeeded or
            // threw.
            _cursor.close();
            _statement.release();
        }
    }
}
