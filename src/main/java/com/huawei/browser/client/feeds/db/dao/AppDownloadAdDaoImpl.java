/*
 * Stores and reads rows of the `app_download_ad` table through Room, mapping each row's ten
 * columns to and from an AppDownloadAdRecord. The constructor builds four reusable statements over
 * one RoomDatabase: an insert-or-replace, an insert-or-abort, a full-row update keyed by id, and a
 * narrow update of `is_apk_report` keyed by guid. Each write method checks that it is not inside a
 * suspending transaction, opens a transaction, runs its statement, marks success and ends the
 * transaction in finally, so an exception rolls the write back. Each read builds a pooled
 * RoomSQLiteQuery and looks up column indexes by name. It then copies cursor rows into new records
 * and closes the cursor and releases the query in finally.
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

import com.huawei.feedskit.database.entities.AppDownloadAdRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AppDownloadAdDao over a single RoomDatabase. The statement objects are created once
 * in the constructor and reused by every call on this instance.
 */
public final class AppDownloadAdDaoImpl implements AppDownloadAdDao {
    private final RoomDatabase database;

    /**
     * Used only by the single-record add. On a constraint conflict SQLite deletes the existing row
     * and inserts this one instead of failing.
     */
    private final EntityInsertionAdapter<AppDownloadAdRecord> insertOrReplaceAdapter;

    /**
     * Used only by the list add. On a constraint conflict SQLite aborts the statement and throws,
     * so the enclosing transaction is never marked successful and the whole batch is rolled back.
     */
    private final EntityInsertionAdapter<AppDownloadAdRecord> insertOrAbortAdapter;

    /**
     * Used by both update overloads. It matches the row to change by id, so a record whose id is
     * not in the table changes nothing and raises no error.
     */
    private final EntityDeletionOrUpdateAdapter<AppDownloadAdRecord> updateAdapter;

    /**
     * Reusable statement that changes only `is_apk_report` for rows with a given guid.
     */
    private final SharedSQLiteStatement updateReportStatusStatement;

    public AppDownloadAdDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<AppDownloadAdRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AppDownloadAdRecord value) {
                // Parameter 1 feeds `nullif(?, 0)` in the SQL, so an id of 0 reaches the column as
                // NULL while any other id is stored as given. For example, id 0 becomes NULL and
                // id 7 stays 7.
                statement.bindLong(1, value.getId());
                // Every String column is null-checked so that a null field is bound as SQL NULL
                // instead of passing null to bindString.
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                if (value.getDocId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDocId());
                }
                // Numeric fields are bound with bindLong and no null branch. Their positions (4,
                // 9, 10) must match the column list in createQuery.
                statement.bindLong(4, value.getIsApkReport());
                if (value.getPackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPackageName());
                }
                if (value.getSha256() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSha256());
                }
                if (value.getSecondUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSecondUrl());
                }
                if (value.getGuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getGuid());
                }
                statement.bindLong(9, value.getInstallState());
                statement.bindLong(10, value.getApkDownloadSuccessTime());
            }

            // The column list fixes the meaning of placeholders 1 to 10 in the bind method above.
            // Reordering columns here without reordering the binds would write values into the
            // wrong columns.
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_download_ad`"
                        + " (`id`,`uuid`,`doc_id`,`is_apk_report`,`package_name`,"
                        + "`sha256`,`secondUrl`,`guid`,`install_state`,"
                        + "`apk_download_success_time`) VALUES (nullif"
                        + "(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds exactly the same ten positions as the replace adapter; only the conflict clause in
        // its SQL differs. A column change must be made in all three adapters and in every read
        // method.
        this.insertOrAbortAdapter = new EntityInsertionAdapter<AppDownloadAdRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AppDownloadAdRecord value) {
                statement.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                if (value.getDocId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDocId());
                }
                statement.bindLong(4, value.getIsApkReport());
                if (value.getPackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPackageName());
                }
                if (value.getSha256() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSha256());
                }
                if (value.getSecondUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSecondUrl());
                }
                if (value.getGuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getGuid());
                }
                statement.bindLong(9, value.getInstallState());
                statement.bindLong(10, value.getApkDownloadSuccessTime());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `app_download_ad`"
                        + " (`id`,`uuid`,`doc_id`,`is_apk_report`,`package_name`,"
                        + "`sha256`,`secondUrl`,`guid`,`install_state`,"
                        + "`apk_download_success_time`) VALUES (nullif(?, 0),?,?,?,?,"
                        + "?,?,?,?,?)";
            }
        };
        // Binds the ten SET values in the same order as the insert adapters, followed by an
        // eleventh value for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppDownloadAdRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AppDownloadAdRecord value) {
                statement.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                if (value.getDocId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDocId());
                }
                statement.bindLong(4, value.getIsApkReport());
                if (value.getPackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPackageName());
                }
                if (value.getSha256() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSha256());
                }
                if (value.getSecondUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSecondUrl());
                }
                if (value.getGuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getGuid());
                }
                statement.bindLong(9, value.getInstallState());
                statement.bindLong(10, value.getApkDownloadSuccessTime());
                // Parameter 11 is the WHERE key. It uses the same id as parameter 1, so the id
                // column is rewritten with the value it already holds.
                statement.bindLong(11, value.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `app_download_ad` SET `id` = ?,`uuid` = ?,"
                        + "`doc_id` = ?,`is_apk_report` = ?,`package_name` = ?,`sha256` = ?,"
                        + "`secondUrl` = ?,`guid` = ?,`install_state` = ?,"
                        + "`apk_download_success_time` = ? WHERE `id` = ?";
            }
        };
        // Affects every row whose guid matches, not only the first. A null guid is bound as NULL,
        // and `guid = NULL` is never true in SQL, so no row changes.
        this.updateReportStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE `app_download_ad` SET `is_apk_report` = ? WHERE `guid` = ?";
            }
        };
    }

    /**
     * Returns an immutable empty list, so callers that try to add to it get
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override // com.huawei.browser.client.feeds.db.dao.AppDownloadAdDao
    public long add(final AppDownloadAdRecord entity) {
        // Room throws here if a blocking DAO call is made while a suspending transaction is
        // active, before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the rowid of the inserted row. With REPLACE, a conflicting row is deleted
            // first and the new row's rowid is returned.
            long returnValue = this.insertOrReplaceAdapter.insertAndReturnId(entity);
            // Marking success before endTransaction is what makes the insert commit. An exception
            // from the insert skips this line, and endTransaction in finally then rolls back.
            this.database.setTransactionSuccessful();
            return returnValue;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row whose guid equals the argument, or null when none does. With several
     * matches the query has no ORDER BY, so which row comes back is not fixed. Passing null always
     * yields null because `guid = NULL` matches nothing.
     */
    @Override
    public AppDownloadAdRecord findByGuid(final String guid) {
        AppDownloadAdRecord result;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `app_download_ad` WHERE `guid` = ? LIMIT 1", 1);
        if (guid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, guid);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the query on the caller's thread against the same database the write methods use.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Indexes are resolved by name once, before reading rows. A missing column makes
            // getColumnIndexOrThrow throw IllegalArgumentException instead of reading a wrong
            // index.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int _cursorIndexOfIsApkReport = CursorUtil.getColumnIndexOrThrow(query, "is_apk_report");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(query, "package_name");
            int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(query, "sha256");
            int _cursorIndexOfSecondUrl = CursorUtil.getColumnIndexOrThrow(query, "secondUrl");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int _cursorIndexOfInstallState = CursorUtil.getColumnIndexOrThrow(query, "install_state");
            int _cursorIndexOfApkDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(query, "apk_download_success_time");
            // moveToFirst returns false on an empty result, which is the only path that yields
            // null.
            if (query.moveToFirst()) {
                AppDownloadAdRecord appDownloadAdRecord = new AppDownloadAdRecord();
                // String columns go through isNull so SQL NULL becomes Java null. Numeric columns
                // are read directly, and Android's SQLite cursor returns 0 for a NULL numeric
                // value.
                appDownloadAdRecord.setId(query.getInt(_cursorIndexOfId));
                appDownloadAdRecord.setUuid(query.isNull(_cursorIndexOfUuid) ? null : query.getString(_cursorIndexOfUuid));
                appDownloadAdRecord.setDocId(query.isNull(_cursorIndexOfDocId) ? null : query.getString(_cursorIndexOfDocId));
                appDownloadAdRecord.setIsApkReport(query.getInt(_cursorIndexOfIsApkReport));
                appDownloadAdRecord.setPackageName(query.isNull(_cursorIndexOfPackageName) ? null : query.getString(_cursorIndexOfPackageName));
                appDownloadAdRecord.setSha256(query.isNull(_cursorIndexOfSha256) ? null : query.getString(_cursorIndexOfSha256));
                appDownloadAdRecord.setSecondUrl(query.isNull(_cursorIndexOfSecondUrl) ? null : query.getString(_cursorIndexOfSecondUrl));
                appDownloadAdRecord.setGuid(query.isNull(_cursorIndexOfGuid) ? null : query.getString(_cursorIndexOfGuid));
                appDownloadAdRecord.setInstallState(query.getInt(_cursorIndexOfInstallState));
                // The timestamp column is the only one read with getLong. The other numeric
                // columns use getInt.
                appDownloadAdRecord.setApkDownloadSuccessTime(query.getLong(_cursorIndexOfApkDownloadSuccessTime));
                result = appDownloadAdRecord;
            } else {
                result = null;
            }
            return result;
        } finally {
            // The cursor is closed before the query is released back to Room's pool. After
            // release, the query object must not be used again.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<AppDownloadAdRecord> getInstallingAppAd() {
        // The query has no placeholders, so it is acquired with an argument count of 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM  `app_download_ad` "
                + "WHERE `install_state` = '1'", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int _cursorIndexOfIsApkReport = CursorUtil.getColumnIndexOrThrow(query, "is_apk_report");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(query, "package_name");
            int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(query, "sha256");
            int _cursorIndexOfSecondUrl = CursorUtil.getColumnIndexOrThrow(query, "secondUrl");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int _cursorIndexOfInstallState = CursorUtil.getColumnIndexOrThrow(query, "install_state");
            int _cursorIndexOfApkDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(query, "apk_download_success_time");
            // The list is pre-sized from the row count. moveToNext starts before the first row, so
            // the loop visits each row exactly once and none on an empty result.
            List<AppDownloadAdRecord> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                AppDownloadAdRecord appDownloadAdRecord = new AppDownloadAdRecord();
                appDownloadAdRecord.setId(query.getInt(_cursorIndexOfId));
                appDownloadAdRecord.setUuid(query.isNull(_cursorIndexOfUuid) ? null : query.getString(_cursorIndexOfUuid));
                appDownloadAdRecord.setDocId(query.isNull(_cursorIndexOfDocId) ? null : query.getString(_cursorIndexOfDocId));
                appDownloadAdRecord.setIsApkReport(query.getInt(_cursorIndexOfIsApkReport));
                appDownloadAdRecord.setPackageName(query.isNull(_cursorIndexOfPackageName) ? null : query.getString(_cursorIndexOfPackageName));
                appDownloadAdRecord.setSha256(query.isNull(_cursorIndexOfSha256) ? null : query.getString(_cursorIndexOfSha256));
                appDownloadAdRecord.setSecondUrl(query.isNull(_cursorIndexOfSecondUrl) ? null : query.getString(_cursorIndexOfSecondUrl));
                appDownloadAdRecord.setGuid(query.isNull(_cursorIndexOfGuid) ? null : query.getString(_cursorIndexOfGuid));
                appDownloadAdRecord.setInstallState(query.getInt(_cursorIndexOfInstallState));
                appDownloadAdRecord.setApkDownloadSuccessTime(query.getLong(_cursorIndexOfApkDownloadSuccessTime));
                arrayList.add(appDownloadAdRecord);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<AppDownloadAdRecord> queryDownloadCompleteNotReport() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `app_download_ad` "
                + "WHERE `install_state` = '0' AND `is_apk_report` = '0'", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int _cursorIndexOfIsApkReport = CursorUtil.getColumnIndexOrThrow(query, "is_apk_report");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(query, "package_name");
            int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(query, "sha256");
            int _cursorIndexOfSecondUrl = CursorUtil.getColumnIndexOrThrow(query, "secondUrl");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int _cursorIndexOfInstallState = CursorUtil.getColumnIndexOrThrow(query, "install_state");
            int _cursorIndexOfApkDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(query, "apk_download_success_time");
            List<AppDownloadAdRecord> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                AppDownloadAdRecord appDownloadAdRecord = new AppDownloadAdRecord();
                appDownloadAdRecord.setId(query.getInt(_cursorIndexOfId));
                appDownloadAdRecord.setUuid(query.isNull(_cursorIndexOfUuid) ? null : query.getString(_cursorIndexOfUuid));
                appDownloadAdRecord.setDocId(query.isNull(_cursorIndexOfDocId) ? null : query.getString(_cursorIndexOfDocId));
                appDownloadAdRecord.setIsApkReport(query.getInt(_cursorIndexOfIsApkReport));
                appDownloadAdRecord.setPackageName(query.isNull(_cursorIndexOfPackageName) ? null : query.getString(_cursorIndexOfPackageName));
                appDownloadAdRecord.setSha256(query.isNull(_cursorIndexOfSha256) ? null : query.getString(_cursorIndexOfSha256));
                appDownloadAdRecord.setSecondUrl(query.isNull(_cursorIndexOfSecondUrl) ? null : query.getString(_cursorIndexOfSecondUrl));
                appDownloadAdRecord.setGuid(query.isNull(_cursorIndexOfGuid) ? null : query.getString(_cursorIndexOfGuid));
                appDownloadAdRecord.setInstallState(query.getInt(_cursorIndexOfInstallState));
                appDownloadAdRecord.setApkDownloadSuccessTime(query.getLong(_cursorIndexOfApkDownloadSuccessTime));
                arrayList.add(appDownloadAdRecord);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void update(final AppDownloadAdRecord entity) {
        // Update methods follow the same assert, begin, mark-success, end pattern as add, so a
        // failing update leaves the table unchanged.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed. That count is discarded here, so callers
            // cannot tell whether any row with this id existed.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateReportStatus(final String guid, final int reportState) {
        this.database.assertNotSuspendingTransaction();
        // Returns the shared compiled statement when no other caller holds it, or else a new one.
        // It must go back through release, done in finally below.
        SupportSQLiteStatement acquire = this.updateReportStatusStatement.acquire();
        acquire.bindLong(1, reportState);
        if (guid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, guid);
        }
        this.database.beginTransaction();
        try {
            // The number of affected rows is ignored. A guid with no rows completes without error.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing after endTransaction guarantees that the shared statement is handed back
            // even when the update throws.
            this.updateReportStatusStatement.release(acquire);
        }
    }

    @Override
    public void add(final List<AppDownloadAdRecord> entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrAbortAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final List<AppDownloadAdRecord> entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
