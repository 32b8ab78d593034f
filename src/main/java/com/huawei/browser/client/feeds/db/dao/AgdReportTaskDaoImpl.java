/*
 * Stores and queries report-task rows in the agd_report_task_record table through a Room database
 * handle. The constructor builds one insertion adapter, one delete-by-id adapter and four reusable
 * statements. Each write checks it is not inside a suspending transaction, binds its arguments and
 * runs its SQL in its own transaction, so a throw rolls the change back. Each read binds into a
 * pooled RoomSQLiteQuery, maps the first cursor row into a record or a count, and closes the
 * cursor and releases the query in finally. Several lookups treat the highest id as the newest
 * row.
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

import com.huawei.feedskit.database.entities.AgdReportTaskRecord;

import java.util.Collections;
import java.util.List;

public final class AgdReportTaskDaoImpl implements AgdReportTaskDao {
    /**
     * Database handle used by every method; all transactions and queries go through it.
     */
    private final RoomDatabase database;

    /**
     * Writes all six columns; bind fills placeholders by position, so the order in bind must match
     * the column list in createQuery.
     */
    private final EntityInsertionAdapter<AgdReportTaskRecord> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AgdReportTaskRecord> deletionAdapter;
    private final SharedSQLiteStatement updateStatusStatement;
    private final SharedSQLiteStatement deleteOldRecordsStatement;
    private final SharedSQLiteStatement deleteByTaskIdStatement;
    private final SharedSQLiteStatement deleteByPkgAndStatusStatement;
    public AgdReportTaskDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<AgdReportTaskRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AgdReportTaskRecord value) {
                // Position 1 feeds nullif(?, 0): an id of 0 is stored as NULL rather than 0, while
                // any other id is written as given.
                statement.bindLong(1, value.getId());
                // Nullable string fields bind SQL NULL explicitly, since the framework statement
                // rejects a null string in bindString.
                if (value.getTaskId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTaskId());
                }
                if (value.getPkgName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPkgName());
                }
                statement.bindLong(4, value.getReportStatus());
                if (value.getClickFrom() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getClickFrom());
                }
                statement.bindLong(6, value.getCreateTime());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique column is replaced instead of
                // the insert failing.
                return "INSERT OR REPLACE INTO `agd_report_task_record` (`id`,`task_id`,`pkg_name`,`report_status`,`click_from`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        // Deletes the single row whose id matches the record's id; the record's other fields are
        // not used.
        deletionAdapter = new EntityDeletionOrUpdateAdapter<AgdReportTaskRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AgdReportTaskRecord value) {
                statement.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `agd_report_task_record` WHERE `id` = ?";
            }
        };
        // Reusable statements: acquire hands out the compiled statement, and release must follow
        // so the next caller can reuse it.
        updateStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE `agd_report_task_record` SET `report_status` = ? WHERE `task_id` = ?";
            }
        };
        deleteOldRecordsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The inner select takes the 500 lowest ids, and deleting every id up to their
                // maximum removes those rows. With ids 1..800 the maximum is 500, so 500 rows go
                // and 300 remain; with fewer than 500 rows the table empties, and on an empty
                // table MAX is NULL so nothing matches.
                return "DELETE FROM `agd_report_task_record` WHERE `id` <= ( SELECT MAX(`id`) FROM (SELECT * FROM `agd_report_task_record` ORDER by `id` LIMIT 500) )";
            }
        };
        deleteByTaskIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `agd_report_task_record` WHERE `task_id` = ?";
            }
        };
        deleteByPkgAndStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches one package's rows whose status differs from the bound one; status is
                // bound first because of the placeholder order here, not the method's parameter
                // order.
                return "DELETE FROM `agd_report_task_record` WHERE `report_status` <> ? and `pkg_name` = ?";
            }
        };
    }

    /**
     * Returns an empty list because no type converters are needed for this table's columns.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertRecord(final AgdReportTaskRecord record) {
        // Throws when the current thread is inside a suspending transaction, before this blocking
        // transaction is opened.
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final AgdReportTaskRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the delete-by-id statement for this record; a record whose id is not stored
            // deletes nothing.
            deletionAdapter.handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateStatus(final String taskId, final int status) {
        database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction starts and released only after
        // endTransaction, in finally, so it is returned even when the update throws.
        SupportSQLiteStatement statement = updateStatusStatement.acquire();
        statement.bindLong(1, status);
        // A null taskId binds SQL NULL, and task_id = NULL is never true, so nothing is updated.
        if (taskId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, taskId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatusStatement.release(statement);
        }
    }

    @Override
    public void deleteOldRecords() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteOldRecordsStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOldRecordsStatement.release(statement);
        }
    }

    @Override
    public int countAllRecord() {
        final String query = "SELECT COUNT(*) FROM agd_report_task_record";
        // Pooled query with zero arguments; release in finally returns it to the pool after the
        // cursor closes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int count = 0;
            // COUNT(*) returns one row even for an empty table; the moveToFirst check keeps 0 if
            // no row arrives.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public AgdReportTaskRecord findByTaskId(String taskId) {
        // Sorting by id descending with LIMIT 1 yields the latest inserted row for the task;
        // returns null when none matches, including when taskId is null.
        final String query = "SELECT * FROM `agd_report_task_record` WHERE `task_id` = ? ORDER by `id` desc LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        if (taskId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, taskId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are looked up by name, and a missing column throws instead of
            // reading the wrong field.
            final int idIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int mTaskIdIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            final int pkgNameIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "pkg_name");
            final int mReportStatusIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "report_status");
            final int clickFromIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "click_from");
            final int createTimeIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final AgdReportTaskRecord record;
            // Only the first row is read; LIMIT 1 means there is at most one.
            if (cursor.moveToFirst()) {
                final String mTaskId;
                if (cursor.isNull(mTaskIdIndexOrThrow)) {
                    mTaskId = null;
                } else {
                    mTaskId = cursor.getString(mTaskIdIndexOrThrow);
                }
                final String mPkgName;
                if (cursor.isNull(pkgNameIndexOrThrow)) {
                    mPkgName = null;
                } else {
                    mPkgName = cursor.getString(pkgNameIndexOrThrow);
                }
                final int reportStatus = cursor.getInt(mReportStatusIndexOrThrow);
                final String clickFrom;
                if (cursor.isNull(clickFromIndexOrThrow)) {
                    clickFrom = null;
                } else {
                    clickFrom = cursor.getString(clickFromIndexOrThrow);
                }
                final long createTime = cursor.getLong(createTimeIndexOrThrow);
                // The constructor takes every field except id, which is set afterwards from the
                // same row.
                record = new AgdReportTaskRecord(mTaskId, mPkgName, reportStatus, clickFrom, createTime);
                record.setId(cursor.getInt(idIndexOrThrow));
            } else {
                record = null;
            }
            return record;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteByIdList(final List<String> taskIdList) {
        database.assertNotSuspendingTransaction();
        // Builds one placeholder per entry, e.g. three ids give IN (?,?,?), then binds the entries
        // in list order from index 1; a null list throws on size().
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM `agd_report_task_record` WHERE `task_id` in (");
        StringUtil.appendPlaceholders(stringBuilder, taskIdList.size());
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        // A fresh statement is compiled on each call because the placeholder count varies with the
        // list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String item : taskIdList) {
            if (item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public AgdReportTaskRecord findByPkgName(String pkgName) {
        // Same newest-row lookup as findByTaskId, keyed by package name instead of task id.
        final String query = "SELECT * FROM `agd_report_task_record` WHERE `pkg_name` = ? ORDER by `id` desc LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        if (pkgName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pkgName);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int idIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int taskIdIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            final int pkgNameIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "pkg_name");
            final int mReportStatusIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "report_status");
            final int clickFromIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "click_from");
            final int createTimeIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final AgdReportTaskRecord record;
            if (cursor.moveToFirst()) {
                final String mTaskId;
                if (cursor.isNull(taskIdIndexOrThrow)) {
                    mTaskId = null;
                } else {
                    mTaskId = cursor.getString(taskIdIndexOrThrow);
                }
                final String mPkgName;
                if (cursor.isNull(pkgNameIndexOrThrow)) {
                    mPkgName = null;
                } else {
                    mPkgName = cursor.getString(pkgNameIndexOrThrow);
                }
                final int reportStatus = cursor.getInt(mReportStatusIndexOrThrow);
                final String clickFrom;
                if (cursor.isNull(clickFromIndexOrThrow)) {
                    clickFrom = null;
                } else {
                    clickFrom = cursor.getString(clickFromIndexOrThrow);
                }
                final long createTime = cursor.getLong(createTimeIndexOrThrow);
                record = new AgdReportTaskRecord(mTaskId, mPkgName, reportStatus, clickFrom, createTime);
                record.setId(cursor.getInt(idIndexOrThrow));
            } else {
                record = null;
            }
            return record;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int delete(final String taskId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteByTaskIdStatement.acquire();
        if (taskId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, taskId);
        }
        database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByTaskIdStatement.release(_stmt);
        }
    }

    @Override
    public AgdReportTaskRecord getRecordByPkgAndStatus(int status, String pkgName, long expirePoint) {
        // Finds a row for the package whose status differs from status and whose create_time is
        // strictly after expirePoint. With status 2 and expirePoint 1000, a row with status 1 and
        // create_time 1500 matches, while one with status 2 or create_time 1000 does not. Without
        // ORDER BY, which of several matches comes back is not fixed.
        final String query = "SELECT * FROM agd_report_task_record WHERE `report_status` <> ? AND `pkg_name` = ? " +
            "AND `create_time` > ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 3);
        statement.bindLong(1, status);
        if (pkgName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, pkgName);
        }
        statement.bindLong(3, expirePoint);

        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int idIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int taskIdIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            final int pkgNameIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "pkg_name");
            final int mReportStatusIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "report_status");
            final int clickFromIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "click_from");
            final int createTimeIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final AgdReportTaskRecord record;
            if (cursor.moveToFirst()) {
                final String mTaskId;
                if (cursor.isNull(taskIdIndexOrThrow)) {
                    mTaskId = null;
                } else {
                    mTaskId = cursor.getString(taskIdIndexOrThrow);
                }
                final String mPkgName;
                if (cursor.isNull(pkgNameIndexOrThrow)) {
                    mPkgName = null;
                } else {
                    mPkgName = cursor.getString(pkgNameIndexOrThrow);
                }
                final int reportStatus = cursor.getInt(mReportStatusIndexOrThrow);
                final String clickFrom;
                if (cursor.isNull(clickFromIndexOrThrow)) {
                    clickFrom = null;
                } else {
                    clickFrom = cursor.getString(clickFromIndexOrThrow);
                }
                final long createTime = cursor.getLong(createTimeIndexOrThrow);
                record = new AgdReportTaskRecord(mTaskId, mPkgName, reportStatus, clickFrom, createTime);
                record.setId(cursor.getInt(idIndexOrThrow));
            } else {
                record = null;
            }
            return record;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteRecordsByPkgAndStatus(String pkgName, int status) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByPkgAndStatusStatement.acquire();
        statement.bindLong(1, status);
        if (pkgName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, pkgName);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByPkgAndStatusStatement.release(statement);
        }
    }
}
