/*
 * Persists records in the pps_download_app_info table through Room, looked up either by integer id
 * or by request_id string. Entity-level inserts, deletes and updates go through three adapters,
 * and each adapter's bind method must match its SQL placeholder order. State updates, deletes by
 * request id and delete-all reuse precompiled statements, which are acquired before each
 * transaction and released after it. Every write runs in its own transaction on the shared
 * RoomDatabase and is rolled back if it throws. getByRequestId maps at most one row back to an
 * entity, or returns null.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.PpsDownloadAppInfo;

import java.util.Collections;
import java.util.List;

/**
 * Provides implementation of the PpsDownloadAppInfoDao.
 **/
public final class PpsDownloadAppInfoDaoImpl implements PpsDownloadAppInfoDao {
    /**
     * Every adapter, statement and query in this class uses this database, and each method opens
     * and ends its own transaction on it.
     */
    private final RoomDatabase __db;

    /**
     * Both add overloads use this adapter, for a single entity or for a whole list.
     */
    private final EntityInsertionAdapter<PpsDownloadAppInfo> __insertionAdapterOfPpsDownloadAppInfo;

    /**
     * Matches rows only by id, so the other fields of the passed entity have no effect on which
     * row is deleted.
     */
    private final EntityDeletionOrUpdateAdapter<PpsDownloadAppInfo> __deletionAdapterOfPpsDownloadAppInfo;

    /**
     * Rewrites all nine columns of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<PpsDownloadAppInfo> __updateAdapterOfPpsDownloadAppInfo;

    private final SharedSQLiteStatement __preparedStmtOfUpdateState;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByRequestId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PpsDownloadAppInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPpsDownloadAppInfo = new EntityInsertionAdapter<PpsDownloadAppInfo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PpsDownloadAppInfo value) {
                // Positions 1 to 9 follow the INSERT column list. Nullable strings become SQL
                // NULL, and the two int columns, source_type at 5 and state at 7, are bound
                // directly.
                stmt.bindLong(1, value.getId());
                if (value.getRequestId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRequestId());
                }
                if (value.getAdMaterial() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAdMaterial());
                }
                if (value.getUrlType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUrlType());
                }
                stmt.bindLong(5, value.getSourceType());
                if (value.getIconPosition() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIconPosition());
                }
                stmt.bindLong(7, value.getState());
                if (value.getInstallType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getInstallType());
                }
                if (value.getExtInfo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtInfo());
                }
            }

            @NonNull
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity whose id was never set is
                // inserted without an explicit key. OR REPLACE lets a row that clashes on a key or
                // unique constraint overwrite the existing one.
                return "INSERT OR REPLACE INTO "
                        + "`pps_download_app_info` (`id`,`request_id`,`ad_material`,`url_type`,"
                        + "`source_type`,`icon_position`,`state`,"
                        + "`install_type`,`ext_info`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this
                .__deletionAdapterOfPpsDownloadAppInfo = new EntityDeletionOrUpdateAdapter<PpsDownloadAppInfo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PpsDownloadAppInfo value) {
                // Only the id is bound, into the single placeholder of the DELETE below.
                stmt.bindLong(1, value.getId());
            }

            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM `pps_download_app_info` WHERE `id` = ?";
            }
        };
        this
                .__updateAdapterOfPpsDownloadAppInfo = new EntityDeletionOrUpdateAdapter<PpsDownloadAppInfo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PpsDownloadAppInfo value) {
                // The SET part uses the same order as the insert binding, and the id is bound
                // again at position 10 for the WHERE clause. For example, an entity with id 7
                // binds 7 at both 1 and 10, so row 7 keeps its key and takes the new values.
                stmt.bindLong(1, value.getId());
                if (value.getRequestId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRequestId());
                }
                if (value.getAdMaterial() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAdMaterial());
                }
                if (value.getUrlType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUrlType());
                }
                stmt.bindLong(5, value.getSourceType());
                if (value.getIconPosition() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIconPosition());
                }
                stmt.bindLong(7, value.getState());
                if (value.getInstallType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getInstallType());
                }
                if (value.getExtInfo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtInfo());
                }
                stmt.bindLong(10, value.getId());
            }

            @NonNull
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw, and the
                // exception then rolls back the surrounding transaction.
                return "UPDATE OR ABORT `pps_download_app_info` SET"
                        + " `id` = ?,`request_id` = ?,`ad_material` = ?,`url_type` = ?,"
                        + "`source_type` = ?,`icon_position` = ?,`state` = ?,`install_type` = ?,"
                        + "`ext_info` = ? WHERE `id` = ?";
            }
        };
        this
                .__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // Placeholder 1 is the new state and placeholder 2 is the request id, which is the
                // order in which updateState binds them.
                final String query =
                        "UPDATE 'pps_download_app_info' SET `state` = ? WHERE `request_id` = ?";
                return query;
            }
        };
        this
                .__preparedStmtOfDeleteByRequestId = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                final String query =
                        "DELETE FROM 'pps_download_app_info' WHERE `request_id` = ?";
                return query;
            }
        };
        this
                .__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                final String query = "DELETE FROM 'pps_download_app_info'";
                return query;
            }
        };
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void add(final List<PpsDownloadAppInfo> downloadAppInfoList) {
        // All entities are written in one transaction, so a failure part way through undoes the
        // inserts that came before it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPpsDownloadAppInfo.insert(downloadAppInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final PpsDownloadAppInfo downloadAppInfo) {
        // Holds the count of deleted rows, which handle reports as 0 when no row has the entity's
        // id. The value is returned from inside try, so the finally block still ends the
        // transaction before the caller receives it.
        int result = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _tmp;
            _tmp = __deletionAdapterOfPpsDownloadAppInfo.handle(downloadAppInfo);
            result += _tmp;
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, so the finally block can always
        // release it back for reuse.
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

    @Override
    public int deleteByRequestId(final String requestId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt =
                __preparedStmtOfDeleteByRequestId.acquire();
        int _argIndex = 1;
        // A null request id is bound as SQL NULL. Because a comparison with NULL is never true in
        // SQL, no row is deleted and 0 is returned.
        if (requestId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestId);
        }
        __db.beginTransaction();
        try {
            // Every row carrying that request id is deleted, and this count reports how many were
            // removed.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByRequestId.release(_stmt);
        }
    }

    @Override
    public PpsDownloadAppInfo getByRequestId(final String requestId) {
        // LIMIT 1 means only the first matching row is mapped, even if several rows share the
        // request id.
        final String _sql = "SELECT * FROM 'pps_download_app_info' WHERE `request_id` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null request id is bound as SQL NULL, which matches no row, so the method then returns
        // null.
        if (requestId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is resolved by name up front, and a missing column throws rather
            // than mapping a wrong value.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "request_id");
            final int _cursorIndexOfAdMaterial = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "ad_material");
            final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "url_type");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "source_type");
            final int _cursorIndexOfIconPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "icon_position");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "state");
            final int _cursorIndexOfInstallType = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "install_type");
            final int _cursorIndexOfExtInfo = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "ext_info");
            final PpsDownloadAppInfo _result;
            // When no row is found the result is null, so callers must check for it.
            if (_cursor.moveToFirst()) {
                final String _tmpRequestId;
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                final String _tmpAdMaterial;
                if (_cursor.isNull(_cursorIndexOfAdMaterial)) {
                    _tmpAdMaterial = null;
                } else {
                    _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
                }
                final String _tmpUrlType;
                if (_cursor.isNull(_cursorIndexOfUrlType)) {
                    _tmpUrlType = null;
                } else {
                    _tmpUrlType = _cursor.getString(_cursorIndexOfUrlType);
                }
                final int _tmpSourceType;
                _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
                final String _tmpIconPosition;
                if (_cursor.isNull(_cursorIndexOfIconPosition)) {
                    _tmpIconPosition = null;
                } else {
                    _tmpIconPosition = _cursor.getString(_cursorIndexOfIconPosition);
                }
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final String _tmpInstallType;
                if (_cursor.isNull(_cursorIndexOfInstallType)) {
                    _tmpInstallType = null;
                } else {
                    _tmpInstallType = _cursor.getString(_cursorIndexOfInstallType);
                }
                final String _tmpExtInfo;
                if (_cursor.isNull(_cursorIndexOfExtInfo)) {
                    _tmpExtInfo = null;
                } else {
                    _tmpExtInfo = _cursor.getString(_cursorIndexOfExtInfo);
                }
                // The constructor takes these eight fields in this order but not the id, which is
                // read afterwards and applied with setId.
                _result = new PpsDownloadAppInfo(_tmpRequestId, _tmpAdMaterial, _tmpUrlType,
                        _tmpSourceType,
                        _tmpIconPosition, _tmpState, _tmpInstallType, _tmpExtInfo);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the query are freed here even if mapping the row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final PpsDownloadAppInfo record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The updated-row count from handle is discarded, so an entity whose id matches no row
            // updates nothing and raises no error.
            __updateAdapterOfPpsDownloadAppInfo.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateState(final String requestId, final int state) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        // The state goes to placeholder 1 and the request id to placeholder 2, matching the UPDATE
        // text. A null request id is bound as NULL and updates no row.
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        if (requestId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, requestId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateState.release(_stmt);
        }
    }

    @Override
    public long add(final PpsDownloadAppInfo ppsDownloadAppInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id that the insert reports for the written row, and the transaction
            // commits before the caller receives it.
            long _result =
                    __insertionAdapterOfPpsDownloadAppInfo.insertAndReturnId(ppsDownloadAppInfo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<PpsDownloadAppInfo> downloadAppInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is deleted by its id within one transaction. The per-row counts are not
            // returned, and ids that match no row are skipped silently.
            __deletionAdapterOfPpsDownloadAppInfo.handleMultiple(downloadAppInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
