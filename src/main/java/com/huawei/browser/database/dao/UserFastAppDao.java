/*
 * Stores, removes and reads fast-app records in the user_fast_apps table through Room, mapping
 * each row to a UserFastApp with seven columns. The constructor prepares reusable statements for
 * insert, delete by id, full-row update and trimming the least recently used rows. The write
 * methods wrap each statement in a database transaction so a batch either commits whole or rolls
 * back. The read methods build a RoomSQLiteQuery per call and turn cursor rows into UserFastApp
 * objects, most newest-first by last_used_time. The LiveData and paging variants re-run their
 * query when Room's invalidation tracker reports that user_fast_apps has changed.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.UserFastApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access implementation for the user_fast_apps table.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class UserFastAppDao implements FastAppDao {
    // Shared by every statement and query below; the adapters are bound to it in the constructor,
    // so one DAO instance serves exactly one database.
    private final RoomDatabase database;

    // Reused for both add overloads; its bind order must match the column list in its INSERT text,
    // positions 1 to 7.
    private final EntityInsertionAdapter<UserFastApp> insertionAdapter;

    // Used by deleteFastApp; it binds only the id, so the other fields of the passed record play
    // no part in which row is removed.
    private final EntityDeletionOrUpdateAdapter<UserFastApp> deletionAdapter;

    // Used by update; binds all seven columns and then the id again for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<UserFastApp> updateAdapter;

    // Holds the trim statement; acquire must be paired with release so later callers can reuse the
    // compiled statement.
    private final SharedSQLiteStatement deleteOldestStatement;

    public UserFastAppDao(RoomDatabase database) {
        this.database = database;
        // Strings are bound as NULL when the getter returns null, so null names, URIs, icon URLs
        // or package names are stored as SQL NULL rather than failing the bind; the two long
        // fields are always bound as numbers.
        this.insertionAdapter = new EntityInsertionAdapter<UserFastApp>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserFastApp value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getFastAppUri() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFastAppUri());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconUrl());
                }
                stmt.bindLong(5, value.getLastUsedTime());
                if (value.getPackageName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackageName());
                }
                stmt.bindLong(7, value.getRpkQueryTime());
            }

            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a record whose id is still 0 is
                // inserted without an explicit id, while OR REPLACE removes and rewrites a row
                // that clashes on a key constraint instead of failing the insert.
                return "INSERT OR REPLACE INTO `user_fast_apps` (`id`,`name`,`fast_app_uri`,`icon_url`,"
                        + "`last_used_time`,`package_name`,`rpk_query_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserFastApp>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserFastApp value) {
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user_fast_apps` WHERE `id` = ?";
            }
        };
        // Position 1 sets id to the record's own id and position 8 selects the row by that same
        // id, so the id column never changes; a record whose id matches no row updates nothing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserFastApp>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserFastApp value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getFastAppUri() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFastAppUri());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconUrl());
                }
                stmt.bindLong(5, value.getLastUsedTime());
                if (value.getPackageName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackageName());
                }
                stmt.bindLong(7, value.getRpkQueryTime());
                stmt.bindLong(8, value.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw; inside update's transaction that
                // skips setTransactionSuccessful, so every row in the batch is rolled back.
                return "UPDATE OR ABORT `user_fast_apps` SET `id` = ?,`name` = ?,"
                        + "`fast_app_uri` = ?,`icon_url` = ?,`last_used_time` = ?,"
                        + "`package_name` = ?,`rpk_query_time` = ? WHERE `id` = ?";
            }
        };
        this.deleteOldestStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes up to the bound count of rows with the smallest last_used_time. Example:
                // with five rows used at times 10, 20, 30, 40 and 50 and a count of 2, the rows at
                // 10 and 20 go. A count of 0 removes nothing, and in SQLite a negative LIMIT means
                // no limit, so every row would be removed.
                return "DELETE FROM `user_fast_apps` WHERE `id` IN (SELECT `id` FROM `user_fast_apps` "
                        + "ORDER BY `last_used_time` ASC LIMIT ?)";
            }
        };
    }

    // Returns the shared immutable empty list from Collections, so callers cannot add to it.
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void add(final UserFastApp... fastApps) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it throws before any work starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so none of the passed records are kept, not just the failing one.
        try {
            this.insertionAdapter.insert(fastApps);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteFastApp(final UserFastApp fastApp) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes by id only; a record with an id that matches no row leaves the table
            // unchanged and still commits.
            this.deletionAdapter.handle(fastApp);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteLastRecords(final int count) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins and is released in the
        // finally block after endTransaction, so it is returned even when the delete throws.
        SupportSQLiteStatement stmt = this.deleteOldestStatement.acquire();
        stmt.bindLong(1, count);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOldestStatement.release(stmt);
        }
    }

    @Override
    public DataSource.Factory<Integer, UserFastApp> getAllRecords() {
        final String sql = "SELECT * FROM `user_fast_apps` ORDER BY `last_used_time` DESC";
        // This one query is acquired once and shared by every data source the factory creates, so
        // it is never released here.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 0);
        return new DataSource.Factory<Integer, UserFastApp>() {
            @Override
            public LimitOffsetDataSource<UserFastApp> create() {
                // Passing the table name lets each data source be invalidated when user_fast_apps
                // changes, so paging reloads instead of showing stale rows.
                return new LimitOffsetDataSource<UserFastApp>(UserFastAppDao.this.database, sqlQuery, false,
                                true, "user_fast_apps") {
                    @Override
                    protected List<UserFastApp> convertRows(Cursor cursor) {
                        // Columns are looked up by name, so the SELECT * column order does not
                        // matter; getColumnIndexOrThrow throws if a column is missing from the
                        // result.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
                        int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                        int lastUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
                        int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
                        int rpkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
                        // The list is sized to the cursor's row count, which for this source is
                        // the current page rather than the whole table.
                        List<UserFastApp> records = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String appName = cursor.isNull(nameIndex)
                                    ? null
                                    : cursor.getString(nameIndex);
                            String appUri = cursor.isNull(uriIndex)
                                    ? null
                                    : cursor.getString(uriIndex);
                            String iconUrl = cursor.isNull(iconIndex)
                                    ? null
                                    : cursor.getString(iconIndex);
                            long lastUsedTime = cursor.getLong(lastUsedIndex);
                            // The constructor takes no id, so the id is set separately after
                            // creation; nullable text columns become null fields rather than empty
                            // strings.
                            UserFastApp fastAppRecord = new UserFastApp(appName, appUri, iconUrl, lastUsedTime,
                                    cursor.isNull(packageIndex)
                                            ? null
                                            : cursor.getString(packageIndex),
                                    cursor.getLong(rpkIndex));
                            // The id column is read with getInt, so it is narrowed to an int
                            // before setId.
                            fastAppRecord.setId(cursor.getInt(idIndex));
                            records.add(fastAppRecord);
                        }
                        return records;
                    }
                };
            }
        };
    }

    @Override
    public List<UserFastApp> getAllRecordsList() {
        String sql = "SELECT * FROM `user_fast_apps` ORDER BY `last_used_time` DESC";
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // The two false/null arguments mean no cancellation signal and no cursor copy; the cursor
        // is closed and the query released in finally, even when mapping throws.
        Cursor cursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int lastUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int rpkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
            List<UserFastApp> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String appName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String appUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                String iconUrl = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                long lastUsedTime = cursor.getLong(lastUsedIndex);
                UserFastApp fastAppRecord = new UserFastApp(appName, appUri, iconUrl, lastUsedTime,
                        cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex),
                        cursor.getLong(rpkIndex));
                fastAppRecord.setId(cursor.getInt(idIndex));
                records.add(fastAppRecord);
            }
            return records;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    @Override
    public int getCount() {
        String sql = "SELECT count(*) FROM `user_fast_apps`";
        int count = 0;
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    @Override
    public LiveData<Integer> getLiveCount() {
        final String sql = "SELECT count(*) FROM `user_fast_apps`";
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_fast_apps"}, false,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        Cursor cursor = DBUtil.query(UserFastAppDao.this.database, sqlQuery, false, null);
                        try {
                            // count(*) always yields one row, but a missing or NULL value is
                            // passed on as null rather than 0, so observers must handle null.
                            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        sqlQuery.release();
                    }
                });
    }

    @Override
    public UserFastApp getRecordByFastAppUri(final String fastAppUri) {
        String sql = "SELECT * FROM `user_fast_apps` WHERE `fast_app_uri` = ?";
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument is bound as SQL NULL, and since NULL = NULL is not true in SQL, a null
        // URI never matches any row and the method returns null.
        if (fastAppUri == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, fastAppUri);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int lastUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int rpkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
            UserFastApp userFastApp = null;
            // Only the first row is mapped; any later matching rows are ignored.
            if (cursor.moveToFirst()) {
                String appName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String appUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                String iconUrl = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                long lastUsedTime = cursor.getLong(lastUsedIndex);
                userFastApp = new UserFastApp(appName, appUri, iconUrl, lastUsedTime,
                        cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex),
                        cursor.getLong(rpkIndex));
                userFastApp.setId(cursor.getInt(idIndex));
            }
            return userFastApp;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    @Override
    public List<UserFastApp> getRecordByName(final String name) {
        String sql = "SELECT * FROM `user_fast_apps` WHERE `name` = ?";
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 1);
        if (name == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int lastUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int rpkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
            List<UserFastApp> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String appName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String appUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                String iconUrl = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                long lastUsedTime = cursor.getLong(lastUsedIndex);
                UserFastApp fastAppRecord = new UserFastApp(appName, appUri, iconUrl, lastUsedTime,
                        cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex),
                        cursor.getLong(rpkIndex));
                fastAppRecord.setId(cursor.getInt(idIndex));
                records.add(fastAppRecord);
            }
            return records;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    @Override
    public List<UserFastApp> getRecordByPackageName(final String packageName) {
        String sql = "SELECT * FROM `user_fast_apps` WHERE `package_name` = ?";
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 1);
        if (packageName == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, packageName);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int lastUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int rpkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
            List<UserFastApp> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String appName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String appUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                String iconUrl = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                long lastUsedTime = cursor.getLong(lastUsedIndex);
                UserFastApp fastAppRecord = new UserFastApp(appName, appUri, iconUrl, lastUsedTime,
                        cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex),
                        cursor.getLong(rpkIndex));
                fastAppRecord.setId(cursor.getInt(idIndex));
                records.add(fastAppRecord);
            }
            return records;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    @Override
    public LiveData<List<UserFastApp>> getTopRecords(final int limit) {
        final String sql = "SELECT * FROM `user_fast_apps` ORDER BY `last_used_time` DESC LIMIT ?";
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 1);
        // The limit is bound once here, so observing a different limit needs a new LiveData. In
        // SQLite a limit of 0 yields an empty list and a negative one yields all rows.
        sqlQuery.bindLong(1, limit);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_fast_apps"}, false,
                new Callable<List<UserFastApp>>() {
                    @Override
                    public List<UserFastApp> call() throws Exception {
                        Cursor cursor = DBUtil.query(UserFastAppDao.this.database, sqlQuery, false, null);
                        try {
                            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
                            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
                            int lastUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
                            int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
                            int rpkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
                            // Each run maps the whole result afresh into a new list, so observers
                            // never receive a list that is later modified.
                            List<UserFastApp> records = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                String appName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                                String appUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                                String iconUrl = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                                long lastUsedTime = cursor.getLong(lastUsedIndex);
                                UserFastApp fastAppRecord = new UserFastApp(appName, appUri, iconUrl, lastUsedTime,
                                        cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex),
                                        cursor.getLong(rpkIndex));
                                fastAppRecord.setId(cursor.getInt(idIndex));
                                records.add(fastAppRecord);
                            }
                            return records;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        sqlQuery.release();
                    }
                });
    }

    @Override
    public List<UserFastApp> getTopRecordsList(final int limit) {
        String sql = "SELECT * FROM `user_fast_apps` ORDER BY `last_used_time` DESC LIMIT ?";
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, 1);
        sqlQuery.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, sqlQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int lastUsedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int rpkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
            List<UserFastApp> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String appName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String appUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                String iconUrl = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                long lastUsedTime = cursor.getLong(lastUsedIndex);
                UserFastApp fastAppRecord = new UserFastApp(appName, appUri, iconUrl, lastUsedTime,
                        cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex),
                        cursor.getLong(rpkIndex));
                fastAppRecord.setId(cursor.getInt(idIndex));
                records.add(fastAppRecord);
            }
            return records;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    @Override
    public void update(final UserFastApp... fastApps) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the update once per record inside this transaction, so a failure
            // on any record rolls back the updates to all of them.
            this.updateAdapter.handleMultiple(fastApps);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void add(final List<UserFastApp> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(collections);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
