/*
 * Stores, reads, updates and deletes AgdRecommendAppInfo rows in the `agd_recommend_app` table
 * through the Room library. The constructor builds one reusable statement object for each kind of
 * write, and the DAO methods below share those objects. Each write method asserts it is not inside
 * a suspending transaction, opens a transaction, runs its adapter or statement, marks the
 * transaction successful and ends it in a finally block, so an exception rolls the change back.
 * The two read methods take a pooled RoomSQLiteQuery, map cursor rows into entities by column
 * name, and close the cursor and release the query in finally. Entity-based delete and update
 * match rows on `id`; the lookup, the state update and the bulk delete match on `request_id`.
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

import com.huawei.browser.database.entities.AgdRecommendAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once in the constructor, so any method may be called as soon as an
 * instance exists, with no further setup or call order required.
 */
@SuppressWarnings("unchecked")
public final class AgdRecommendAppInfoDaoImpl implements AgdRecommendAppInfoDao {
    /**
     * The database every adapter and statement is bound to; it also supplies the begin, success
     * and end calls that wrap each write.
     */
    private final RoomDatabase database;

    /**
     * Insert used by the single-entity add; because its SQL says OR ABORT, a constraint conflict
     * throws instead of overwriting the existing row.
     */
    private final EntityInsertionAdapter<AgdRecommendAppInfo> insertAdapter;

    /**
     * Insert used by the list add; because its SQL says OR REPLACE, a row that conflicts on a
     * unique key is removed and the new row takes its place.
     */
    private final EntityInsertionAdapter<AgdRecommendAppInfo> insertOrReplaceAdapter;

    /**
     * Deletes one row per entity, matched only on `id`; the entity's other fields play no part in
     * the match.
     */
    private final EntityDeletionOrUpdateAdapter<AgdRecommendAppInfo> deleteAdapter;

    /**
     * Rewrites all twelve columns of the row whose `id` equals the entity's id, including `id`
     * itself.
     */
    private final EntityDeletionOrUpdateAdapter<AgdRecommendAppInfo> updateAdapter;

    /**
     * Reusable statement that sets `state` on every row sharing one request id.
     */
    private final SharedSQLiteStatement updateStateStatement;

    /**
     * Reusable statement that removes every row sharing one request id.
     */
    private final SharedSQLiteStatement deleteByRequestIdStatement;

    /**
     * Reusable statement that empties the whole table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public AgdRecommendAppInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The column list and the bind positions below must stay in the same order, because
        // placeholders are bound by index, not by name.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<AgdRecommendAppInfo>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is
                // stored without an explicit id; if `id` is an INTEGER PRIMARY KEY, SQLite then
                // assigns the next rowid, e.g. ids 0 and 0 inserted in turn might become 5 and 6.
                return "INSERT OR REPLACE INTO `agd_recommend_app` (`id`,`app_id`,`package_name`,`ad_id`,`install_type`,`absolute_position`,`relative_position`,`source_id`,`request_id`,`state`,`original_install_type`,`app_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AgdRecommendAppInfo appInfo) {
                // Placeholders 1 to 12 follow the column list; each string column binds NULL when
                // its getter returns null, while id, the two positions and state are always bound
                // as numbers.
                supportSQLiteStatement.bindLong(1, appInfo.getId());
                if (appInfo.getAppId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appInfo.getAppId());
                }
                if (appInfo.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, appInfo.getPackageName());
                }
                if (appInfo.getAdId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, appInfo.getAdId());
                }
                if (appInfo.getInstallType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, appInfo.getInstallType());
                }
                supportSQLiteStatement.bindLong(6, appInfo.getAbsolutePosition());
                supportSQLiteStatement.bindLong(7, appInfo.getRelativePosition());
                if (appInfo.getSourceId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, appInfo.getSourceId());
                }
                if (appInfo.getRequestId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, appInfo.getRequestId());
                }
                supportSQLiteStatement.bindLong(10, appInfo.getState());
                if (appInfo.getOriginalInstallType() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, appInfo.getOriginalInstallType());
                }
                if (appInfo.getAppType() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, appInfo.getAppType());
                }
            }
        };
        // Same columns and binding as the replace adapter; only the conflict clause differs, so
        // edits to one binder must be mirrored in the other.
        this.insertAdapter = new EntityInsertionAdapter<AgdRecommendAppInfo>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // An id of 0 again becomes NULL through nullif, and any other conflicting id makes
                // the insert fail rather than replace.
                return "INSERT OR ABORT INTO `agd_recommend_app` (`id`,`app_id`,`package_name`,`ad_id`,`install_type`,`absolute_position`,`relative_position`,`source_id`,`request_id`,`state`,`original_install_type`,`app_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AgdRecommendAppInfo appInfo) {
                // Binding order must match the column list above; a shifted index would store a
                // value in the wrong column without any error.
                supportSQLiteStatement.bindLong(1, appInfo.getId());
                if (appInfo.getAppId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appInfo.getAppId());
                }
                if (appInfo.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, appInfo.getPackageName());
                }
                if (appInfo.getAdId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, appInfo.getAdId());
                }
                if (appInfo.getInstallType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, appInfo.getInstallType());
                }
                supportSQLiteStatement.bindLong(6, appInfo.getAbsolutePosition());
                supportSQLiteStatement.bindLong(7, appInfo.getRelativePosition());
                if (appInfo.getSourceId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, appInfo.getSourceId());
                }
                if (appInfo.getRequestId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, appInfo.getRequestId());
                }
                supportSQLiteStatement.bindLong(10, appInfo.getState());
                if (appInfo.getOriginalInstallType() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, appInfo.getOriginalInstallType());
                }
                if (appInfo.getAppType() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, appInfo.getAppType());
                }
            }
        };
        // Used both for a single entity, which returns the count of removed rows, and for a list.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AgdRecommendAppInfo>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Only the primary key is compared, so a stale entity copy still deletes the row
                // that currently has its id.
                return "DELETE FROM `agd_recommend_app` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AgdRecommendAppInfo appInfo) {
                // The single placeholder is the WHERE id; no other field is bound.
                supportSQLiteStatement.bindLong(1, appInfo.getId());
            }
        };
        // Thirteen placeholders: the twelve SET values followed by the id used in the WHERE
        // clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AgdRecommendAppInfo>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a unique-key clash caused by the new values throw instead of
                // silently skipping or replacing.
                return "UPDATE OR ABORT `agd_recommend_app` SET `id` = ?,`app_id` = ?,`package_name` = ?,`ad_id` = ?,`install_type` = ?,`absolute_position` = ?,`relative_position` = ?,`source_id` = ?,`request_id` = ?,`state` = ?,`original_install_type` = ?,`app_type` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AgdRecommendAppInfo appInfo) {
                // Positions 1 to 12 mirror the insert binders, so the SET list and the insert
                // column list share one order.
                supportSQLiteStatement.bindLong(1, appInfo.getId());
                if (appInfo.getAppId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appInfo.getAppId());
                }
                if (appInfo.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, appInfo.getPackageName());
                }
                if (appInfo.getAdId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, appInfo.getAdId());
                }
                if (appInfo.getInstallType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, appInfo.getInstallType());
                }
                supportSQLiteStatement.bindLong(6, appInfo.getAbsolutePosition());
                supportSQLiteStatement.bindLong(7, appInfo.getRelativePosition());
                if (appInfo.getSourceId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, appInfo.getSourceId());
                }
                if (appInfo.getRequestId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, appInfo.getRequestId());
                }
                supportSQLiteStatement.bindLong(10, appInfo.getState());
                if (appInfo.getOriginalInstallType() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, appInfo.getOriginalInstallType());
                }
                if (appInfo.getAppType() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, appInfo.getAppType());
                }
                // The thirteenth placeholder repeats the id to find the row; since position 1
                // writes the same id back, the key is never changed by this update.
                supportSQLiteStatement.bindLong(13, appInfo.getId());
            }
        };
        // Two placeholders: state first, then the request id, matching the SET clause before the
        // WHERE clause.
        this.updateStateStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Changes only `state`; every other column of the matched rows keeps its value,
                // and zero matching rows is not an error.
                return "UPDATE `agd_recommend_app` SET `state` = ? WHERE `request_id` = ?";
            }
        };
        // One placeholder for the request id; bound fresh on each call before execution.
        this.deleteByRequestIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `agd_recommend_app` WHERE `request_id` = ?";
            }
        };
        // No placeholders, so the acquired statement needs no binding before it runs.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `agd_recommend_app`";
            }
        };
    }

    /**
     * All entity fields are strings or integers, which bind and read directly, so no type
     * converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts the whole list in one transaction with replace-on-conflict; if any row throws, none
     * of the list is kept, and an empty list commits nothing.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public void add(List<AgdRecommendAppInfo> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed: 1 when a row with the entity's id exists, 0 otherwise.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public int delete(AgdRecommendAppInfo appInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count from the adapter is captured before the commit is marked so it can be
            // returned after the finally block ends the transaction.
            int handle = 0 + this.deleteAdapter.handle(appInfo);
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every row in the table inside one transaction.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it returns for reuse even when execution throws.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    /**
     * Returns how many rows carried the given request id and were removed.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public int deleteByRequestId(String requestId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByRequestIdStatement.acquire();
        // A null id is bound as SQL NULL; since `request_id = NULL` is never true in SQL, a null
        // argument deletes nothing and returns 0.
        if (requestId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, requestId);
        }
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteByRequestIdStatement.release(acquire);
        }
    }

    /**
     * Returns every row as an entity, in the order the cursor yields them; an empty table gives an
     * empty list, never null.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public List<AgdRecommendAppInfo> getAllAgdRecommendAppInfo() {
        // Zero bind arguments, since the query has no placeholders.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `agd_recommend_app`", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column indices are looked up once by name before the loop; a missing column throws
            // here instead of misreading data later.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(query, "app_id");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(query, "package_name");
            int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(query, "ad_id");
            int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(query, "install_type");
            int _cursorIndexOfAbsolutePosition = CursorUtil.getColumnIndexOrThrow(query, "absolute_position");
            int _cursorIndexOfRelativePosition = CursorUtil.getColumnIndexOrThrow(query, "relative_position");
            int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(query, "source_id");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(query, "request_id");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(query, "state");
            int _cursorIndexOfOriginalInstallType = CursorUtil.getColumnIndexOrThrow(query, "original_install_type");
            int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(query, "app_type");
            // Sized to the row count so the list does not grow while rows are added.
            ArrayList arrayList = new ArrayList(query.getCount());
            // Nullable string columns are checked with isNull first, so a NULL cell becomes a Java
            // null rather than whatever getString would return for it.
            while (query.moveToNext()) {
                String _tmpAppId = query.isNull(_cursorIndexOfAppId) ? null : query.getString(_cursorIndexOfAppId);
                String _tmpPackageName = query.isNull(_cursorIndexOfPackageName) ? null : query.getString(_cursorIndexOfPackageName);
                String _tmpAdId = query.isNull(_cursorIndexOfAdId) ? null : query.getString(_cursorIndexOfAdId);
                String _tmpInstallType = query.isNull(_cursorIndexOfInstallType) ? null : query.getString(_cursorIndexOfInstallType);
                int _tmpAbsolutePosition = query.getInt(_cursorIndexOfAbsolutePosition);
                int _tmpRelativePosition = query.getInt(_cursorIndexOfRelativePosition);
                String _tmpSourceId = query.isNull(_cursorIndexOfSourceId) ? null : query.getString(_cursorIndexOfSourceId);
                String _tmpRequestId = query.isNull(_cursorIndexOfRequestId) ? null : query.getString(_cursorIndexOfRequestId);
                int _tmpState = query.getInt(_cursorIndexOfState);
                String _tmpOriginalInstallType = query.isNull(_cursorIndexOfOriginalInstallType) ? null : query.getString(_cursorIndexOfOriginalInstallType);
                String _tmpAppType = query.isNull(_cursorIndexOfAppType) ? null : query.getString(_cursorIndexOfAppType);
                // The constructor takes request id first, then app id and the rest; it has no id
                // parameter, so the id is set separately below.
                AgdRecommendAppInfo agdRecommendAppInfo = new AgdRecommendAppInfo(_tmpRequestId, _tmpAppId, _tmpPackageName, _tmpAdId, _tmpInstallType, _tmpAbsolutePosition, _tmpRelativePosition, _tmpSourceId, _tmpState, _tmpOriginalInstallType, _tmpAppType);
                // Restores the stored primary key so the entity can later be passed to delete or
                // update, which match on `id`.
                agdRecommendAppInfo.setId(query.getInt(_cursorIndexOfId));
                arrayList.add(agdRecommendAppInfo);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query run even if mapping throws, returning the
            // query to its pool.
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the first row whose request id matches, or null when none does.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public AgdRecommendAppInfo getByRequestId(String requestId) {
        // LIMIT 1 keeps at most one row, so when several rows share a request id only one of them
        // is returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `agd_recommend_app` WHERE `request_id` = ? LIMIT 1", 1);
        // Binding NULL makes `request_id = NULL`, which matches no row, so a null argument always
        // yields null.
        if (requestId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, requestId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(query, "app_id");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(query, "package_name");
            int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(query, "ad_id");
            int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(query, "install_type");
            int _cursorIndexOfAbsolutePosition = CursorUtil.getColumnIndexOrThrow(query, "absolute_position");
            int _cursorIndexOfRelativePosition = CursorUtil.getColumnIndexOrThrow(query, "relative_position");
            int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(query, "source_id");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(query, "request_id");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(query, "state");
            int _cursorIndexOfOriginalInstallType = CursorUtil.getColumnIndexOrThrow(query, "original_install_type");
            int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(query, "app_type");
            AgdRecommendAppInfo agdRecommendAppInfo = null;
            // moveToFirst is false on an empty result, leaving the result null.
            if (query.moveToFirst()) {
                String _tmpAppId = query.isNull(_cursorIndexOfAppId) ? null : query.getString(_cursorIndexOfAppId);
                String _tmpPackageName = query.isNull(_cursorIndexOfPackageName) ? null : query.getString(_cursorIndexOfPackageName);
                String _tmpAdId = query.isNull(_cursorIndexOfAdId) ? null : query.getString(_cursorIndexOfAdId);
                String _tmpInstallType = query.isNull(_cursorIndexOfInstallType) ? null : query.getString(_cursorIndexOfInstallType);
                int _tmpAbsolutePosition = query.getInt(_cursorIndexOfAbsolutePosition);
                int _tmpRelativePosition = query.getInt(_cursorIndexOfRelativePosition);
                String _tmpSourceId = query.isNull(_cursorIndexOfSourceId) ? null : query.getString(_cursorIndexOfSourceId);
                String _tmpRequestId = query.isNull(_cursorIndexOfRequestId) ? null : query.getString(_cursorIndexOfRequestId);
                int _tmpState = query.getInt(_cursorIndexOfState);
                String _tmpOriginalInstallType = query.isNull(_cursorIndexOfOriginalInstallType) ? null : query.getString(_cursorIndexOfOriginalInstallType);
                String _tmpAppType = query.isNull(_cursorIndexOfAppType) ? null : query.getString(_cursorIndexOfAppType);
                // Same field mapping and argument order as in the list query.
                AgdRecommendAppInfo agdRecommendAppInfo2 = new AgdRecommendAppInfo(_tmpRequestId, _tmpAppId, _tmpPackageName, _tmpAdId, _tmpInstallType, _tmpAbsolutePosition, _tmpRelativePosition, _tmpSourceId, _tmpState, _tmpOriginalInstallType, _tmpAppType);
                agdRecommendAppInfo2.setId(query.getInt(_cursorIndexOfId));
                agdRecommendAppInfo = agdRecommendAppInfo2;
            }
            // Null here means no stored row matched the request id.
            return agdRecommendAppInfo;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Rewrites the row with the entity's id; if no row has that id nothing changes and nothing is
     * thrown, and the affected count is not passed back.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public void update(AgdRecommendAppInfo appInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(appInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets the given state on every row with the request id; a null request id binds NULL and so
     * updates no row.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public void updateState(String requestId, int state) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateStateStatement.acquire();
        // Position 1 is the new state and position 2 the request id, in the order the SQL names
        // them.
        acquire.bindLong(1, state);
        if (requestId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, requestId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStateStatement.release(acquire);
        }
    }

    /**
     * Inserts one entity and returns its new rowid; an id of 0 is replaced through nullif, while
     * an id that already exists makes the OR ABORT insert throw and roll back.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public long add(AgdRecommendAppInfo agdRecommendAppInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The id is taken inside the transaction and returned only after success is marked, so
            // a caller never receives the id of a rolled-back row.
            long insertAndReturnId = this.insertAdapter.insertAndReturnId(agdRecommendAppInfo);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each entity's row by id, all in one transaction; an id with no row is skipped
     * without error.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public void delete(List<AgdRecommendAppInfo> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the same bound delete once per entity, rebinding the id for
            // each.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates each entity's row by id in one transaction, so a constraint failure on any entity
     * undoes the whole batch.
     */
    @Override // com.huawei.browser.database.dao.AgdRecommendAppInfoDao
    public void update(List<AgdRecommendAppInfo> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is bound into the shared update statement in turn and executed before
            // the next one is bound.
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
