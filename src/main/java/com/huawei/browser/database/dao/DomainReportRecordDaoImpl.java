/*
 * Persists domain report records, each holding a domain, a date and an event id with a numeric id,
 * in the domain_report_record table through Room. A single bindRecord fills parameters 1 to 4 for
 * both the insert and the update adapter, and the update then binds the id again at 5 for its
 * WHERE clause. Deletes share executeDelete, which binds one string argument to a shared
 * statement, runs it in a transaction and returns the number of deleted rows. Reads map the first
 * matching row back to an entity, or count the rows.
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

import com.huawei.browser.database.entities.DomainReportRecord;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link DomainReportRecordDao} on the domain_report_record table. Every
 * write runs in its own transaction.
 */
public final class DomainReportRecordDaoImpl implements DomainReportRecordDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DomainReportRecord> insertAdapter;

    /**
     * Built once per DAO; its UPDATE OR ABORT fails the statement on a constraint violation
     * instead of replacing rows.
     */
    private final EntityDeletionOrUpdateAdapter<DomainReportRecord> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByDomainStatement;

    private final SharedSQLiteStatement deleteByDateStatement;

    public DomainReportRecordDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DomainReportRecord>(database) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL, so the database assigns a new id.
                return "INSERT OR REPLACE INTO `domain_report_record` (`id`,`domain`,`date`,`eventID`) "
                    + "VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DomainReportRecord record) {
                bindRecord(statement, record);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DomainReportRecord>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `domain_report_record` SET `id` = ?,`domain` = ?,`date` = ?,"
                    + "`eventID` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DomainReportRecord record) {
                bindRecord(statement, record);
                // Parameter 5 is the WHERE id. Because parameter 1 carries the same id, the id
                // column keeps its value, and only domain, date and eventID change.
                statement.bindLong(5, record.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `domain_report_record`";
            }
        };
        this.deleteByDomainStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `domain_report_record` WHERE `domain` = ?";
            }
        };
        this.deleteByDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `domain_report_record` WHERE `date` != ?";
            }
        };
    }

    /**
     * Returns an immutable empty list.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Parameter order matches the column list of both the insert and the update query: id, domain,
     * date, eventID. Changing either query means changing this method too.
     */
    private static void bindRecord(SupportSQLiteStatement statement, DomainReportRecord record) {
        statement.bindLong(1, record.getId());
        bindNullableString(statement, 2, record.getDomain());
        bindNullableString(statement, 3, record.getDate());
        bindNullableString(statement, 4, record.getEventId());
    }

    /**
     * Strings go through this helper because bindString takes no null, so null fields are stored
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
    public long add(final DomainReportRecord domainReportRecord) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id SQLite reports for the inserted row.
            long rowId = insertAdapter.insertAndReturnId(domainReportRecord);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public DomainReportRecord getByDomainAndEventID(final String domain, final String eventID) {
        final String sql = "SELECT * FROM `domain_report_record` WHERE `domain` = ? AND `eventID` = ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // A null domain or event id is bound as NULL; since `=` never matches NULL, the lookup
        // then returns null.
        if (domain == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, domain);
        }
        if (eventID == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, eventID);
        }
        database.assertNotSuspendingTransaction();
        // With the false flag, Room returns the cursor without copying it, so it must be closed,
        // as the finally block does.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Indexes are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws, even when no row matches.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int domainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
            final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventID");
            // With no matching row the method returns null, and the finally block still closes the
            // cursor and releases the query.
            if (!cursor.moveToFirst()) {
                return null;
            }
            DomainReportRecord record = new DomainReportRecord();
            record.setId(cursor.getInt(idIndex));
            // The entity keeps "" for these columns, so a NULL read leaves its default.
            if (!cursor.isNull(domainIndex)) {
                record.setDomain(cursor.getString(domainIndex));
            }
            if (!cursor.isNull(dateIndex)) {
                record.setDate(cursor.getString(dateIndex));
            }
            if (!cursor.isNull(eventIdIndex)) {
                record.setEventId(cursor.getString(eventIdIndex));
            }
            return record;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int update(final DomainReportRecord domainReportRecord) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has the record's
            // id.
            int total = updateAdapter.handle(domainReportRecord);
            database.setTransactionSuccessful();
            return total;
        } finally {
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
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public int deleteRecordsByDomain(final String domain) {
        // Returns the number of rows removed, which is 0 when none has that domain or when the
        // domain is null.
        return executeDelete(deleteByDomainStatement, domain);
    }

    @Override
    public int deleteRecordsByDate(final String date) {
        // Deletes every row whose date differs from the argument. For example, with "x", rows
        // dated "y" go and rows dated "x" stay. Rows whose date is NULL survive too, because `date
        // != ?` is not true for NULL, and a null argument deletes nothing.
        return executeDelete(deleteByDateStatement, date);
    }

    private int executeDelete(SharedSQLiteStatement shared, String arg) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = shared.acquire();
        bindNullableString(stmt, 1, arg);
        database.beginTransaction();
        try {
            final int result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            // Release follows endTransaction in the finally block, so the shared statement is
            // freed even when the delete throws.
            shared.release(stmt);
        }
    }

    @Override
    public int countAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM `domain_report_record`", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // count(*) always yields one row, so the 0 fallback only covers a cursor that cannot
            // move to it.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
