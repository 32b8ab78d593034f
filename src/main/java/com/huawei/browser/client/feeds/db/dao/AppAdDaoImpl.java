/*
 * Keeps app-ad rows in the app_ad_record table through a Room database handle, with single and
 * batch insert, update and delete plus date-based cleanup and lookup. Insert, delete and update
 * each go through one entity adapter shared by the single-record and list methods, while
 * deleteExpiredStatement and deleteAllStatement are reusable statements that are acquired, bound,
 * run and released. Every write asserts it is not inside a suspending transaction and runs in its
 * own transaction, so a failure undoes the whole call, batches included. Reads bind a pooled
 * query, map cursor rows into records and release the cursor and query in finally.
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

import com.huawei.feedskit.database.entities.AppAdRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppAdDaoImpl implements AppAdDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<AppAdRecord> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AppAdRecord> deletionAdapter;
    /**
     * Rewrites all five columns of the row found by the record's id; bind fills six placeholders,
     * using the id both as the new value and as the WHERE key.
     */
    private final EntityDeletionOrUpdateAdapter<AppAdRecord> updateAdapter;
    private final SharedSQLiteStatement deleteExpiredStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    public AppAdDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<AppAdRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AppAdRecord value) {
                // An id of 0 reaches nullif(?, 0) and is stored as NULL rather than 0; any other
                // id is written as given.
                statement.bindLong(1, value.getId());
                if (value.getReportId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getReportId());
                }
                if (value.getData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getData());
                }
                statement.bindLong(4, value.getOrgDate());
                statement.bindLong(5, value.getLastDate());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique column is replaced instead of
                // the insert failing.
                return "INSERT OR REPLACE INTO `app_ad_record` (`id`,`report_id`,`app_ad_data`,`org_date`,`last_date`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<AppAdRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AppAdRecord value) {
                statement.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `app_ad_record` WHERE `id` = ?";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<AppAdRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AppAdRecord value) {
                statement.bindLong(1, value.getId());
                if (value.getReportId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getReportId());
                }
                if (value.getData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getData());
                }
                statement.bindLong(4, value.getOrgDate());
                statement.bindLong(5, value.getLastDate());
                statement.bindLong(6, value.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash throw, so the caller skips
                // setTransactionSuccessful and the transaction rolls back.
                return "UPDATE OR ABORT `app_ad_record` SET `id` = ?,`report_id` = ?,`app_ad_data` = ?,`org_date` = ?,`last_date` = ? WHERE `id` = ?";
            }
        };
        deleteExpiredStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes rows whose org_date is below the bound value.
                return "DELETE FROM `app_ad_record` WHERE `org_date` < ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed.
                return "DELETE FROM `app_ad_record`";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void addRecord(final AppAdRecord appAdRecord) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(appAdRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final AppAdRecord adRecord) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(adRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateRecord(final AppAdRecord adRecord) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Updates the row whose id equals the record's id; if none matches, nothing changes.
            updateAdapter.handle(adRecord);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clearExpiredData(final String expiredTime) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteExpiredStatement.acquire();
        // A null expiredTime binds SQL NULL, and org_date < NULL is never true, so nothing is
        // deleted.
        if (expiredTime == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, expiredTime);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release runs after endTransaction in finally, so the shared statement is returned
            // even when the delete throws.
            deleteExpiredStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public long countAllRecord() {
        final String query = "SELECT COUNT(*) FROM `app_ad_record`";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            long count = 0;
            // COUNT(*) yields one row, read as a long to match the return type; 0 is kept if no
            // row comes back.
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
            }
            return count;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<AppAdRecord> findByLastDate(String expirePoint) {
        // Collects every row whose last_date is earlier than expirePoint; the list is presized
        // from the cursor count and comes back empty, not null, when nothing matches or
        // expirePoint is null.
        final String query = "SELECT * FROM `app_ad_record` WHERE `last_date` < ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        if (expirePoint == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, expirePoint);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int idIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int reportIdIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "report_id");
            final int dataIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "app_ad_data");
            final int orgDateIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "org_date");
            final int lastDateIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "last_date");
            final List<AppAdRecord> list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once.
            while (cursor.moveToNext()) {
                final AppAdRecord item;
                final String reportId;
                if (cursor.isNull(reportIdIndexOrThrow)) {
                    reportId = null;
                } else {
                    reportId = cursor.getString(reportIdIndexOrThrow);
                }
                final String data;
                if (cursor.isNull(dataIndexOrThrow)) {
                    data = null;
                } else {
                    data = cursor.getString(dataIndexOrThrow);
                }
                final long org_date = cursor.getLong(orgDateIndexOrThrow);
                final long last_date = cursor.getLong(lastDateIndexOrThrow);
                item = new AppAdRecord(reportId, data, org_date, last_date);
                // id is not a constructor argument, so it is set after the record is built.
                item.setId(cursor.getInt(idIndexOrThrow));
                list.add(item);
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void updateRecord(final List<AppAdRecord> appAdRecords) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the update once per record inside this one transaction, so if
            // any record fails, no update in the list is kept.
            updateAdapter.handleMultiple(appAdRecords);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void addRecord(final List<AppAdRecord> appAdRecords) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All inserts commit together; one failure rolls back the whole list.
            insertionAdapter.insert(appAdRecords);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final List<AppAdRecord> appAdRecords) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Deletes each record by id in one transaction; records whose id is not stored delete
            // nothing.
            deletionAdapter.handleMultiple(appAdRecords);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
