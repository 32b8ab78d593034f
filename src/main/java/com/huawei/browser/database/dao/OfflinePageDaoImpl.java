/*
 * Keeps offline page entries (id, guid, url, digest) in the `offline_page` table and answers
 * queries over them. The constructor prepares the insert, delete-by-id, delete-by-url and
 * delete-all statements on the given RoomDatabase. Write methods run each statement inside its own
 * transaction and return the affected row count where the signature returns int. Guid lookups
 * build their IN lists at call time to fit the input, and reads turn cursor rows into strings or
 * OfflinePage objects.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.OfflinePage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OfflinePageDaoImpl implements OfflinePageDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<OfflinePage> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<OfflinePage> deletionAdapter;

    private final SharedSQLiteStatement deleteByUrlStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public OfflinePageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OfflinePage>(database) {
            @Override
            public String createQuery() {
                // nullif binds an id of 0 as NULL, so when `id` is an integer primary key SQLite
                // gives an unsaved page a new key; a page with an existing id replaces that row.
                return "INSERT OR REPLACE INTO `offline_page` (`id`,`guid`,`url`,`digest`)"
                        + " VALUES "
                        + "(nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OfflinePage value) {
                // Order matches the column list: 1 id, 2 guid, 3 url, 4 digest; null strings are
                // bound as SQL NULL.
                statement.bindLong(1, value.getId());
                if (value.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGuid());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                if (value.getDigest() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDigest());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<OfflinePage>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `offline_page` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OfflinePage value) {
                // Only the id is bound, so the other fields of the page passed in do not affect
                // which row is deleted.
                statement.bindLong(1, value.getId());
            }
        };
        this.deleteByUrlStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A NULL url never matches under `=`, so deleteByUrl(null) removes nothing and
                // returns 0.
                final String query = "DELETE FROM `offline_page` WHERE `url` = ?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `offline_page`";
                return query;
            }
        };
    }

    @Override
    public void insert(final OfflinePage offlinePage) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(offlinePage);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(final List<OfflinePage> offlinePageList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(offlinePageList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * handle returns how many rows the delete changed: 1 when a row has this page's id and 0
     * otherwise. The value is returned only after the transaction has ended.
     */
    @Override
    public int delete(final OfflinePage offlinePage) {
        this.database.assertNotSuspendingTransaction();
        int total = 0;
        this.database.beginTransaction();
        try {
            total += this.deletionAdapter.handle(offlinePage);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return total;
    }

    @Override
    public int deleteByUrl(final String url) {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement can be
        // reused after an exception.
        final SupportSQLiteStatement stmt = this.deleteByUrlStatement.acquire();
        if (url == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, url);
        }
        this.database.beginTransaction();
        try {
            // The count is taken before the commit and returned from inside try; finally still
            // runs endTransaction and release before the caller gets it.
            int deletedNum = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deletedNum;
        } finally {
            this.database.endTransaction();
            this.deleteByUrlStatement.release(stmt);
        }
    }

    @Override
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            int deletedNum = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deletedNum;
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Builds the IN list at call time with one placeholder per guid, so three guids give `in
     * (?,?,?)`. It then binds each guid in list order starting at index 1 and returns the number
     * of rows deleted.
     */
    @Override
    public int deleteByGuidList(final List<String> deleteIdList) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM `offline_page` WHERE `guid` in (");
        // The size is read once and must agree with the bind loop below, so the list must not
        // change between the two.
        final int inputSize = deleteIdList.size();
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(")");
        final String sql = stringBuilder.toString();
        // Compiled anew on each call because the number of placeholders changes with the list
        // size.
        final SupportSQLiteStatement stmt = this.database.compileStatement(sql);
        int i = 1;
        for (String url : deleteIdList) {
            if (url == null) {
                stmt.bindNull(i);
            } else {
                stmt.bindString(i, url);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            int deletedNum = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return deletedNum;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countAll() {
        final String sql = "SELECT COUNT(*) FROM `offline_page`";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int _result = 0;
            // COUNT(*) yields one row, but moveToFirst is still checked, and the result stays 0 if
            // no row comes back.
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the guids from the argument that have a row in the table. For [a, b, c] with only a
     * and c stored, the result holds a and c. A guid stored in several rows appears once per row,
     * and the order follows the database, not the argument.
     */
    @Override
    public List<String> findExist(final List<String> guidList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT");
        _stringBuilder.append(" `guid` FROM `offline_page` WHERE `guid` in (");
        final int _inputSize = guidList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size and sizes the pooled query's bind slots.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : guidList) {
            // A null guid is bound as NULL, which `in` never matches, so it adds nothing to the
            // result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(0);
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getAllGuid() {
        final String _sql = "SELECT guid FROM `offline_page`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Holds a null entry for each row whose guid column is NULL.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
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
     * Returns the first page with this guid, or null when none matches; LIMIT 1 ignores any
     * further rows with the same guid.
     */
    @Override
    public OfflinePage queryByGuid(final String guid) {
        final String sql = "SELECT * FROM `offline_page` WHERE `guid` = ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (guid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, guid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int cursorIndexOfDigest = CursorUtil.getColumnIndexOrThrow(cursor, "digest");
            OfflinePage _result = null;
            if (cursor.moveToFirst()) {
                final String rGuid;
                if (cursor.isNull(cursorIndexOfGuid)) {
                    rGuid = null;
                } else {
                    rGuid = cursor.getString(cursorIndexOfGuid);
                }
                final String rUrl;
                if (cursor.isNull(cursorIndexOfUrl)) {
                    rUrl = null;
                } else {
                    rUrl = cursor.getString(cursorIndexOfUrl);
                }
                final String rDigest;
                if (cursor.isNull(cursorIndexOfDigest)) {
                    rDigest = null;
                } else {
                    rDigest = cursor.getString(cursorIndexOfDigest);
                }
                _result = new OfflinePage(rGuid, rUrl, rDigest);
                // The id is not a constructor argument, so it is copied in afterwards to let
                // delete find the row later.
                _result.setId(cursor.getInt(cursorIndexOfId));
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the guids of the num rows with the smallest ids: with ids 3, 8 and 12 and num 2, the
     * inner select keeps 3 and 8. The outer select has no ORDER BY, so result order is not fixed.
     * In SQLite a negative num removes the limit.
     */
    @Override
    public List<String> queryLastRecords(final int num) {
        final String sql =
                "SELECT guid FROM `offline_page` WHERE `id` IN (SELECT `id` FROM "
                        + "`offline_page` ORDER BY `id` ASC "
                        + "LIMIT ?)";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int i = 1;
        statement.bindLong(i, num);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            List<String> result = new ArrayList<String>(cursor.getCount());
            while (cursor.moveToNext()) {
                String item = null;
                if (!cursor.isNull(0)) {
                    item = cursor.getString(0);
                }
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
