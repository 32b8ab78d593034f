/*
 * Stores and reads download head-info records in the app_headinfo_download_record table through
 * Room. Inserts go through an insertion adapter that binds a record's seven fields in column
 * order. Each other write acquires a shared precompiled statement, binds its arguments, runs it
 * and releases the statement in a finally block after the transaction ends. Lookups and deletes
 * key on request_id, and a null request id is bound as SQL NULL, which `=` never matches, so such
 * calls find or change no rows.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.AppHeadInfoDownloadRecord;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link AppHeadInfoDownloadDao} on the app_headinfo_download_record
 * table. Every write runs in its own transaction.
 */
public final class AppHeadInfoDownloadDaoImpl implements AppHeadInfoDownloadDao {
    private final RoomDatabase database;

    /**
     * Built once per DAO and reused for every insert; its query replaces a row that conflicts on a
     * key instead of failing.
     */
    private final EntityInsertionAdapter<AppHeadInfoDownloadRecord> insertAdapter;

    /**
     * Shared statements compile their SQL once and reuse it between callers, so every acquire has
     * to be matched by a release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement updateRecordStatement;

    private final SharedSQLiteStatement deleteByRequestIdStatement;

    public AppHeadInfoDownloadDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AppHeadInfoDownloadRecord>(database) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL, so the database assigns a new id.
                return "INSERT OR REPLACE INTO `app_headinfo_download_record` (`id`,`request_id`,`url`,"
                    + "`original_file_size`,`head_size`,`head_download_duration`,`original_file_name`) "
                    + "VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppHeadInfoDownloadRecord record) {
                // The row id is bound first so that nullif can turn 0 into NULL. The remaining
                // indexes follow the column list in createQuery, so the two must change together.
                statement.bindLong(1, record.getRowId());
                bindNullableString(statement, 2, record.getRequestId());
                bindNullableString(statement, 3, record.getUrl());
                statement.bindLong(4, record.getOriginalFileSize());
                statement.bindLong(5, record.getHeadSize());
                statement.bindLong(6, record.getHeadDownloadDuration());
                bindNullableString(statement, 7, record.getOriginalFileName());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `app_headinfo_download_record`";
            }
        };
        this.updateRecordStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE app_headinfo_download_record SET `head_download_duration` = ? WHERE `request_id` = ?";
            }
        };
        this.deleteByRequestIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM app_headinfo_download_record WHERE `request_id` = ?";
            }
        };
    }

    /**
     * Returns an immutable empty list, since this DAO uses no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Android's bindString does not accept null, so null values go through bindNull and are stored
     * as SQL NULL.
     */
    private static void bindNullableString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insertOrReplace(final AppHeadInfoDownloadRecord record) {
        // Room rejects a blocking call made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful has run; if the insert
            // threw, the transaction is rolled back.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement is not
            // left locked for the next caller.
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void updateRecord(final String requestId, final int headDownloadDuration) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = updateRecordStatement.acquire();
        // Parameters follow the placeholder order of the UPDATE, with the duration at 1 and the
        // request id at 2. Every row with that request id gets the new duration.
        stmt.bindLong(1, headDownloadDuration);
        bindNullableString(stmt, 2, requestId);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateRecordStatement.release(stmt);
        }
    }

    @Override
    public AppHeadInfoDownloadRecord getByRequestId(final String requestId) {
        final String sql = "SELECT * FROM app_headinfo_download_record WHERE `request_id` = ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (requestId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, requestId);
        }
        database.assertNotSuspendingTransaction();
        // The false flag asks Room not to copy the cursor into memory, and the null cancellation
        // signal means the query cannot be cancelled.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are resolved before checking for a row, so a missing column throws
            // even when the table is empty.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_id");
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_file_size");
            final int headSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "head_size");
            final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "head_download_duration");
            final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_file_name");
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The constructor takes its arguments in a different order from the columns: request
            // id, file size, head size, duration, url, file name. Head size and duration are read
            // as int, although they are written with bindLong.
            AppHeadInfoDownloadRecord record = new AppHeadInfoDownloadRecord(
                cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex),
                cursor.getLong(fileSizeIndex), cursor.getInt(headSizeIndex), cursor.getInt(durationIndex),
                cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex),
                cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex));
            // The id is not a constructor argument, so it is set afterwards; it is read as an int.
            record.setRowId(cursor.getInt(idIndex));
            return record;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int deleteByRequestId(final String requestId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteByRequestIdStatement.acquire();
        bindNullableString(stmt, 1, requestId);
        database.beginTransaction();
        try {
            // Returns the number of deleted rows, for example 0 when no row has that request id.
            final int result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            deleteByRequestIdStatement.release(stmt);
        }
    }

    @Override
    public void deleteByRequestListAsync(final List<String> requestList) {
        database.assertNotSuspendingTransaction();
        // One placeholder per request id; the ids themselves are bound as parameters.
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM `app_headinfo_download_record` WHERE `request_id` in (");
        // A null list is treated as empty, so no placeholders are appended and nothing is bound.
        // For a list of three ids, the SQL ends in `in (?,?,?)`.
        final int size = requestList == null ? 0 : requestList.size();
        StringUtil.appendPlaceholders(sql, size);
        sql.append(")");
        final SupportSQLiteStatement stmt = database.compileStatement(sql.toString());
        int index = 1;
        if (requestList != null) {
            for (String requestId : requestList) {
                // Indexes start at 1 and follow list order; a null entry binds NULL and matches no
                // row.
                bindNullableString(stmt, index, requestId);
                index++;
            }
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
