/*
 * Stores fast-app entries in the user_center_fast_apps table and reads them back as
 * UserCenterFastApp objects. The constructor builds every write statement up front against one
 * RoomDatabase. Each write method runs its adapter or shared statement inside a transaction that
 * is committed only when the statement finishes without throwing. Each read method binds a pooled
 * RoomSQLiteQuery, runs it through DBUtil, copies each cursor row into a new entity, and then
 * closes the cursor and releases the query. Rows are ranked by last_used_time: reads return the
 * most recent first, and pruning removes rows by age or removes the least recent by count.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.UserCenterFastApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO interface by hand-binding SQL parameters, so placeholder positions in each
 * query must stay in step with the bind indices in the matching adapter.
 */
public final class UserCenterFastAppDaoImpl implements UserCenterFastAppDao {
    /**
     * Database shared by every adapter and statement below; all transactions begin and end on it.
     */
    private final RoomDatabase database;

    /**
     * Writes a full row; INSERT OR REPLACE means a row that collides on a key is replaced instead
     * of the insert failing.
     */
    private final EntityInsertionAdapter<UserCenterFastApp> insertAdapter;

    /**
     * Deletes by id only, so every other field of the passed entity is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<UserCenterFastApp> deleteAdapter;

    /**
     * Rewrites all columns of the row whose id matches; an entity whose id has no row changes
     * nothing.
     */
    private final EntityDeletionOrUpdateAdapter<UserCenterFastApp> updateAdapter;

    /**
     * Shared statements are compiled once and handed out through acquire/release, so each must be
     * released after use before it can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Prunes a given number of the oldest-used rows; the count is bound per call.
     */
    private final SharedSQLiteStatement deleteLeastUsedStatement;

    /**
     * Prunes rows older than a cutoff bound per call.
     */
    private final SharedSQLiteStatement deleteExpiredStatement;

    public UserCenterFastAppDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<UserCenterFastApp>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity still holding the default
                // id 0 does not write 0 as its key. Placeholders 1 to 7 follow the column list in
                // order.
                return "INSERT OR REPLACE INTO `user_center_fast_apps` (`id`,`name`,"
                        + "`fast_app_uri`,"
                        + "`icon_url`,`last_used_time`,`package_name`,"
                        + "`rpk_query_time`) VALUES (nullif(?"
                        + ", 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserCenterFastApp value) {
                // Index 1 is the id, which reaches nullif above; for example id 0 is stored as
                // NULL and id 5 as 5.
                stmt.bindLong(1, value.getId());
                // bindString does not accept null, so each nullable string column is bound as NULL
                // explicitly.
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
                // Primitive long fields cannot be null and are bound directly.
                stmt.bindLong(5, value.getLastUsedTime());
                if (value.getPackageName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackageName());
                }
                stmt.bindLong(7, value.getRpkQueryTime());
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<UserCenterFastApp>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user_center_fast_apps` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserCenterFastApp value) {
                // The single placeholder is the WHERE id, so only the entity's id decides which
                // row goes.
                stmt.bindLong(1, value.getId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<UserCenterFastApp>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and undoes its changes if a constraint is
                // violated. The id appears twice, once to set and once to match.
                return "UPDATE OR ABORT `user_center_fast_apps` SET `id` = ?,`name` = ?,"
                        + "`fast_app_uri` = ?,"
                        + "`icon_url` = ?,`last_used_time` = ?,`package_name` = ?,"
                        + "`rpk_query_time` = ? WHERE `id`"
                        + " = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserCenterFastApp value) {
                // Index 1 sets the id column to the same value that index 8 matches on, so the row
                // keeps its id.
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
                // WHERE id; with id 7 at both indices, row 7 is overwritten in place.
                stmt.bindLong(8, value.getId());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                return "DELETE FROM user_center_fast_apps";
            }
        };
        deleteLeastUsedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery picks the ids with the smallest last_used_time. For example, with
                // times 10, 20, 30, 40 and a count of 3, the rows at 10, 20 and 30 go. A count of
                // 0 deletes nothing. In SQLite a negative LIMIT means no limit, so a negative
                // count deletes every row.
                return "DELETE FROM `user_center_fast_apps` WHERE `id` IN (SELECT `id` FROM `user_"
                        + "center_fast_apps` ORDER BY "
                        + "`last_used_time` ASC "
                        + "LIMIT ?)";
            }
        };
        deleteExpiredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The comparison is strict, so a row whose time equals the cutoff is kept. This
                // matches the >= filter in getTopValidRecords.
                return "DELETE FROM `user_center_fast_apps` WHERE `last_used_time` < ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so any attempt to add to it
     * throws.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void add(final UserCenterFastApp fastApp) {
        // Room guard that rejects this blocking call when it is made inside a suspending
        // (coroutine) transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        try {
            this.insertAdapter.insert(fastApp);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final UserCenterFastApp fastApp) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(fastApp);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally after the
        // transaction ends, so it goes back for reuse even when the delete throws.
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

    @Override
    public void deleteExpiredRecords(final long minTimeMillis) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteExpiredStatement.acquire();
        int argIndex = 1;
        // For example, a cutoff of 1000 deletes rows at 999 and below and keeps rows at 1000 and
        // above.
        stmt.bindLong(argIndex, minTimeMillis);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteExpiredStatement.release(stmt);
        }
    }

    @Override
    public void deleteLeastUsedRecords(final int count) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteLeastUsedStatement.acquire();
        int argIndex = 1;
        // The int count is widened to long for the LIMIT placeholder.
        stmt.bindLong(argIndex, count);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteLeastUsedStatement.release(stmt);
        }
    }

    @Override
    public void deleteList(final List<UserCenterFastApp> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every entity in the list is deleted inside this one transaction, so a failure
            // part-way leaves none of them deleted.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int getCount() {
        // The query has no parameters, so the pooled query is acquired with an argument count of
        // 0.
        final String sql = "SELECT count(*) FROM `user_center_fast_apps`";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int resultInt = 0;
            // count(*) yields one row; the default of 0 is kept only if the cursor has no first
            // row.
            if (cursor.moveToFirst()) {
                resultInt = cursor.getInt(0);
            }
            return resultInt;
        } finally {
            cursor.close();
            // Returns the query to Room's pool; it must not be used after this.
            statement.release();
        }
    }

    @Override
    public List<UserCenterFastApp> getRecordsByPkgName(final String pkgName) {
        // A null package name is bound as NULL, and "= NULL" matches no row in SQL, so a null
        // argument always yields an empty list.
        final String sql = "SELECT * FROM `user_center_fast_apps` WHERE `package_name` = ?";
        final int argCount = 1;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        if (pkgName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pkgName);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // instead of reading the wrong field.
            final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int fastAppUriColumnIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
            final int iconUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int lastUsedTimeColumnIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            final int packageNameColumnIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            final int rpkQueryTimeColumnIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
            // Sizes the list to the row count so it does not grow during the loop.
            final List<UserCenterFastApp> resultList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String name;
                if (cursor.isNull(nameColumnIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameColumnIndex);
                }
                final String fastAppUri;
                if (cursor.isNull(fastAppUriColumnIndex)) {
                    fastAppUri = null;
                } else {
                    fastAppUri = cursor.getString(fastAppUriColumnIndex);
                }
                final String iconUrl;
                if (cursor.isNull(iconUrlColumnIndex)) {
                    iconUrl = null;
                } else {
                    iconUrl = cursor.getString(iconUrlColumnIndex);
                }
                // The long columns are read with getLong without a null check.
                final long lastUsedTime = cursor.getLong(lastUsedTimeColumnIndex);
                final String packageName;
                if (cursor.isNull(packageNameColumnIndex)) {
                    packageName = null;
                } else {
                    packageName = cursor.getString(packageNameColumnIndex);
                }
                final long rpkQueryTime = cursor.getLong(rpkQueryTimeColumnIndex);
                // The constructor takes no id, so the id is set on the entity afterwards from its
                // own column.
                final UserCenterFastApp element = new UserCenterFastApp(
                        name, fastAppUri, iconUrl,
                        lastUsedTime, packageName, rpkQueryTime);
                element.setId(cursor.getInt(idColumnIndex));
                resultList.add(element);
            }
            return resultList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<List<UserCenterFastApp>> getTopRecordsLiveData(final int count) {
        final String sql = "SELECT * FROM `user_center_fast_apps` ORDER BY `last_used_time` DESC "
                + "LIMIT ?";
        final int argCount = 1;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        int argIndex = 1;
        // The count is bound once here, so every later re-query returns the same number of rows.
        statement.bindLong(argIndex, count);
        // The invalidation tracker watches the named table and re-runs call() after writes to it.
        // The false flag means the query does not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {
                "user_center_fast_apps" }, false, new Callable<List<UserCenterFastApp>>() {
                    @Override
                    protected void finalize() {
                        statement.release();
                    }

                    @Override
                    public List<UserCenterFastApp> call() throws Exception {
                        // Uses the same query object on each run; unlike the synchronous reads, it
                        // is not released here.
                        final Cursor _cursor = DBUtil.query(UserCenterFastAppDaoImpl.this
                                .database, statement, false, null);
                        try {
                            // Column indices are looked up again on each run because each run
                            // opens a new cursor.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "id");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "name");
                            final int _cursorIndexOfFastAppUri = CursorUtil
                                    .getColumnIndexOrThrow(_cursor,
                                    "fast_app_uri");
                            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(
                                    _cursor, "icon_url");
                            final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(
                                    _cursor,
                                    "last_used_time");
                            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(
                                    _cursor,
                                    "package_name");
                            final int _cursorIndexOfRpkQueryTime =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "rpk_query_time");
                            // A new list is built on each run, so each observer update receives a
                            // fresh list.
                            final List<UserCenterFastApp> _result =
                                    new ArrayList<UserCenterFastApp>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpFastAppUri;
                                if (_cursor.isNull(_cursorIndexOfFastAppUri)) {
                                    _tmpFastAppUri = null;
                                } else {
                                    _tmpFastAppUri = _cursor.getString(_cursorIndexOfFastAppUri);
                                }
                                final String _tmpIconUrl;
                                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                                    _tmpIconUrl = null;
                                } else {
                                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                                }
                                final long _tmpLastUsedTime = _cursor.getLong(
                                        _cursorIndexOfLastUsedTime);
                                final String _tmpPackageName;
                                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                                    _tmpPackageName = null;
                                } else {
                                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                                }
                                final long _tmpRpkQueryTime = _cursor.getLong(
                                        _cursorIndexOfRpkQueryTime);
                                // Same row mapping as the synchronous reads: fields go through the
                                // constructor and the id is set afterwards.
                                final UserCenterFastApp _item = new UserCenterFastApp(_tmpName,
                                        _tmpFastAppUri,
                                        _tmpIconUrl, _tmpLastUsedTime, _tmpPackageName,
                                        _tmpRpkQueryTime);
                                _item.setId(_cursor.getInt(_cursorIndexOfId));
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Only the cursor is closed; the query stays bound for the next
                            // invalidation.
                            _cursor.close();
                        }
                    }
                }
        );
    }

    @Override
    public List<UserCenterFastApp> getTopValidRecords(final int count, final long minTimeMillis) {
        // Placeholder 1 is the cutoff and placeholder 2 is the LIMIT, matching the two binds
        // below.
        final String sql = "SELECT * FROM `user_center_fast_apps` WHERE `last_used_time` >= ? ORDE"
                + "R BY `last_used_time` DESC LIMIT ?";
        final int argCount = 2;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        // For example, with cutoff 1000, count 2 and times 500, 1000, 1500, 2000, the filter keeps
        // 1000, 1500 and 2000, and the ordering and limit return 2000 then 1500.
        statement.bindLong(1, minTimeMillis);
        statement.bindLong(2, count);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int fastAppUriColumnIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_uri");
            final int iconUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int lastUsedTimeColumnIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "last_used_time");
            final int packageNameColumnIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            final int rpkQueryTimeColumnIndex =
                    CursorUtil.getColumnIndexOrThrow(cursor, "rpk_query_time");
            // The cursor already holds the filtered and limited rows, so the list size equals the
            // cursor's row count.
            final List<UserCenterFastApp> resultList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String name;
                if (cursor.isNull(nameColumnIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameColumnIndex);
                }
                final String fastAppUri;
                if (cursor.isNull(fastAppUriColumnIndex)) {
                    fastAppUri = null;
                } else {
                    fastAppUri = cursor.getString(fastAppUriColumnIndex);
                }
                final String iconUrl;
                if (cursor.isNull(iconUrlColumnIndex)) {
                    iconUrl = null;
                } else {
                    iconUrl = cursor.getString(iconUrlColumnIndex);
                }
                final long lastUsedTime = cursor.getLong(lastUsedTimeColumnIndex);
                final String packageName;
                if (cursor.isNull(packageNameColumnIndex)) {
                    packageName = null;
                } else {
                    packageName = cursor.getString(packageNameColumnIndex);
                }
                final long rpkQueryTime = cursor.getLong(rpkQueryTimeColumnIndex);
                final UserCenterFastApp element = new UserCenterFastApp(
                        name, fastAppUri, iconUrl,
                        lastUsedTime, packageName, rpkQueryTime);
                // The id column is read with getInt.
                element.setId(cursor.getInt(idColumnIndex));
                resultList.add(element);
            }
            return resultList;
        } finally {
            cursor.close();
            // Released in finally so the pooled query goes back even if mapping throws.
            statement.release();
        }
    }

    @Override
    public void update(final UserCenterFastApp fastApp) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the UPDATE for this entity; if its id has no row, nothing changes and no
            // error is raised.
            this.updateAdapter.handle(fastApp);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final List<UserCenterFastApp> fastAppList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A constraint violation on any entity throws, skips setTransactionSuccessful, and
            // rolls back the earlier updates too.
            this.updateAdapter.handleMultiple(fastAppList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
