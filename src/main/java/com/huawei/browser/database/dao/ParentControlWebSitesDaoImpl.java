/*
 * Stores and reads website rows in the parent_control_web_sites table through Room, filtered by an
 * integer forbidden flag. Every write runs inside a transaction on the shared RoomDatabase. List
 * inserts go through one insertion adapter, while the two delete methods reuse precompiled
 * statements that are acquired before the transaction and released in finally. The single read
 * builds one ParentControlWebSite per matching row and sets the id after construction.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.ParentControlWebSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides implementation of the ParentControlWebSitesDao.
 **/
public final class ParentControlWebSitesDaoImpl implements ParentControlWebSitesDao {
    /**
     * All transactions, statements and queries in this class run on this database instance.
     */
    private final RoomDatabase __db;

    /**
     * Binds four columns in the order of the INSERT column list, so bind positions 1 to 4 must
     * stay in step with createQuery.
     */
    private final EntityInsertionAdapter<ParentControlWebSite> __insertionAdapterOfParentControlWebSite;

    /**
     * A reusable compiled statement that each call acquires and then hands back with release, so
     * the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Uses the same acquire and release scheme as the delete-all statement, with the forbidden
     * value bound at position 1 on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByForbidden;

    public ParentControlWebSitesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfParentControlWebSite = new EntityInsertionAdapter<ParentControlWebSite>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ParentControlWebSite value) {
                // The id is always bound, and the query's nullif then turns 0 into NULL, so an
                // entity whose id was never set is inserted without an explicit key.
                stmt.bindLong(1, value.getId());
                // A null url is bound as SQL NULL, while the forbidden flag at position 3 is a
                // primitive and is bound directly.
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                stmt.bindLong(3, value.getForbidden());
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUpdateTime());
                }
            }

            @NonNull
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing one on a key or unique
                // constraint overwrites it instead of failing; for example, saving a site with id
                // 5 again replaces row 5.
                return "INSERT OR REPLACE INTO `parent_control_web_sites` (`id`,`url`,"
                        + "`forbidden`,`update_time`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this
                .__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `parent_control_web_sites`";
                return query;
            }
        };
        this
                .__preparedStmtOfDeleteByForbidden = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `parent_control_web_sites` WHERE `forbidden` = ?";
                return query;
            }
        };
    }

    /**
     * Returns an immutable empty list on every call.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void add(final List<ParentControlWebSite> parentControlWebSitesList) {
        // The whole list is inserted in one transaction, so a failure on any row makes
        // endTransaction roll back the rows already written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfParentControlWebSite.insert(parentControlWebSitesList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, so the finally block can always
        // release it, even when the delete throws.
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
    public void deleteByForbidden(final int forbidden) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByForbidden.acquire();
        int _argIndex = 1;
        // The value is bound once, before the transaction. For example, forbidden 1 removes every
        // row whose forbidden column is 1 and leaves rows holding 0.
        _stmt.bindLong(_argIndex, forbidden);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByForbidden.release(_stmt);
        }
    }

    @Override
    public List<ParentControlWebSite> getWebSitesByForbidden(final int forbidden) {
        final String _sql = "SELECT * from `parent_control_web_sites` WHERE `forbidden` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, forbidden);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and a missing column
            // throws instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfForbidden = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "forbidden");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "update_time");
            // The list is presized from the cursor's row count, and no match yields an empty list
            // rather than null.
            final List<ParentControlWebSite> _result = new ArrayList<ParentControlWebSite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParentControlWebSite _item;
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final int _tmpForbidden;
                _tmpForbidden = _cursor.getInt(_cursorIndexOfForbidden);
                final String _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                // The constructor takes no id, so the id column is read afterwards and applied
                // with setId.
                _item = new ParentControlWebSite(_tmpUrl, _tmpForbidden, _tmpUpdateTime);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query here frees both even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
