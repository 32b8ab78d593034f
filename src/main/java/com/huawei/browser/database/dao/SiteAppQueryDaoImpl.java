/*
 * Keeps site_app_query rows, each with a domain, a sld value, an update time and a package name.
 * Rows are written with INSERT OR REPLACE, one at a time or as a list in one transaction.
 * queryCount reports the number of stored rows, and deleteExpireData removes a given number of the
 * rows with the smallest updateTime. The reads return either every row or the distinct package
 * names stored for one domain. Each write commits only when its statement completes without
 * throwing.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.SiteAppQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link SiteAppQueryDao}.
 */
@SuppressWarnings("PMD")
public final class SiteAppQueryDaoImpl implements SiteAppQueryDao {
    private final RoomDatabase db;

    /**
     * INSERT OR REPLACE adapter: a row that conflicts with a stored key replaces it.
     */
    private final EntityInsertionAdapter<SiteAppQuery> __insertionAdapterOfSiteAppQuery;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

    public SiteAppQueryDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfSiteAppQuery = new EntityInsertionAdapter<SiteAppQuery>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) inserts an id of 0 as NULL, so a row with no id yet is stored
                // without one.
                return "INSERT OR REPLACE INTO `site_app_query`"
                    + " (`id`,`domain`,`sld`,`updateTime`,`queryPackageName`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, SiteAppQuery value) {
                // Bind positions 1 to 5 follow the column list in createQuery: id, domain, sld,
                // updateTime, queryPackageName.
                stmt.bindLong(1, value.getId());
                if (value.getDomain() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDomain());
                }
                if (value.getSld() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSld());
                }
                stmt.bindLong(4, value.getUpdateTime());
                if (value.getQueryPackageName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getQueryPackageName());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `site_app_query`";
            }
        };
        this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery picks the ids of the first ? rows ordered by ascending updateTime.
                // With 10 rows and a limit of 3, the three with the smallest updateTime are
                // deleted. A limit of 0 deletes nothing, and a negative limit has no upper bound
                // in SQLite, so every row goes.
                String prefix = "DELETE FROM `site_app_query` WHERE `id` in";
                return prefix + " (select `id` from `site_app_query` order by updateTime asc limit ?)";
            }
        };
    }

    @Override
    public void add(final SiteAppQuery record) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfSiteAppQuery.insert(record);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void addList(final List<SiteAppQuery> records) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All records are written in one transaction; an exception on any of them leaves the
            // whole list uncommitted.
            this.__insertionAdapterOfSiteAppQuery.insert(records);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteExpireData(final long maxCount) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteExpired.acquire();
        final int _argIndex = 1;
        // maxCount fills the LIMIT placeholder of the subquery.
        _stmt.bindLong(_argIndex,maxCount);
        this.db.beginTransaction();
        try {
            // The count of rows removed is taken inside the transaction and returned after it is
            // marked successful.
            final int _result=_stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteExpired.release(_stmt);
        }
    }

    @Override
    @SuppressWarnings("PMD.ExcessiveMethodLength")
    public List<SiteAppQuery> queryAll() {
        final String _sql = "SELECT * FROM `site_app_query`";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfQueryPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "queryPackageName");
            final List<SiteAppQuery> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                final String _tmpQueryPackageName;
                if (_cursor.isNull(_cursorIndexOfQueryPackageName)) {
                    _tmpQueryPackageName = null;
                } else {
                    _tmpQueryPackageName = _cursor.getString(_cursorIndexOfQueryPackageName);
                }
                // The constructor takes domain, sld and package name; id and updateTime are set
                // afterwards from their own columns.
                final SiteAppQuery _item=new SiteAppQuery(_tmpDomain,_tmpSld,_tmpQueryPackageName);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long queryCount() {
        // count(*) always yields one row, so the 0 fallback below only applies if the cursor has
        // no first row.
        final String _sql = "SELECT count(*) FROM `site_app_query`";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                final long _tmp;
                _tmp = _cursor.getLong(0);
                _result = _tmp;
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> queryPackageNumberByDomain(final String domain) {
        // DISTINCT keeps each package name once per domain, and a stored NULL name comes back as
        // one null element. A null domain binds NULL, which equals nothing, so the list is empty.
        final String _sql = "SELECT DISTINCT queryPackageName FROM `site_app_query` WHERE `domain` = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        if (domain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex,domain);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is used because the query selects a single column.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * getRequiredConverters
     *
     * @return list
     */
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column is bound as a long or a string.
        return Collections.emptyList();
    }
}
