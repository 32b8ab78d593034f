/*
 * Keeps one row per app download in the newsfeed_v2_ad_record table and lets callers add a record,
 * look one up by guid, list records by state and report flag, change the state, download time or
 * report flag, and delete. The constructor compiles one insert adapter and four reusable
 * statements against the given RoomDatabase. Each write acquires its statement, binds arguments in
 * placeholder order, runs it inside a transaction and releases the statement afterwards. Reads
 * borrow a pooled RoomSQLiteQuery, map cursor columns by name into NewsFeedV2AdRecord objects, and
 * close the cursor and release the query in finally. A row whose guid is SQL NULL is never matched
 * by a guid filter, even when null is passed, because NULL = NULL is not true in SQL.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NewsFeedV2AdDaoImpl implements NewsFeedV2AdDao {
    /**
     * Every statement below is bound to this database, and every method runs its SQL synchronously
     * on the calling thread.
     */
    private final RoomDatabase database;

    /**
     * Writes whole records with INSERT OR REPLACE. nullif turns an id of 0 into NULL, which leaves
     * the choice of key to SQLite. A record that clashes with a stored row on the key or on
     * another unique column replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<NewsFeedV2AdRecord> insertionAdapter;

    /**
     * The four statements below are compiled for reuse and handed out by acquire. Each use must be
     * paired with release in a finally block so the cached statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteByGuidStatement;

    private final SharedSQLiteStatement updateStateStatement;

    private final SharedSQLiteStatement updateStateAndTimeStatement;

    private final SharedSQLiteStatement updateReportStateStatement;

    public NewsFeedV2AdDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NewsFeedV2AdRecord>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `newsfeed_v2_ad_record` (`id`,`guid`,`package_name`,"
                        + "`app_dl_info`,`download_success_time`,`state`,`is_report`) VALUES (nullif(?, 0)"
                        + ",?,?,?,?,?,?)";
            }

            // Binds in the column order of the insert query: 1 id, 2 guid, 3 package_name, 4
            // app_dl_info, 5 download_success_time, 6 state, 7 is_report. Reordering either side
            // writes values into the wrong columns.
            @Override
            public void bind(final SupportSQLiteStatement statement, final NewsFeedV2AdRecord value) {
                statement.bindLong(1, value.getId());
                // bindString does not accept null, so each nullable text field falls back to
                // bindNull and is stored as SQL NULL.
                if (value.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGuid());
                }
                if (value.getPackageName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPackageName());
                }
                if (value.getAppDlInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAppDlInfo());
                }
                // The numeric fields are primitives, so they are bound directly with no null case.
                statement.bindLong(5, value.getDownloadSuccessTime());
                statement.bindLong(6, value.getState());
                statement.bindLong(7, value.getIsReport());
            }
        };
        this.deleteByGuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `newsfeed_v2_ad_record` WHERE `guid` = ?";
            }
        };
        this.updateStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE `newsfeed_v2_ad_record` SET `state` = ? WHERE `guid` = ?";
            }
        };
        this.updateStateAndTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholders run state, time, guid, which is the bind order
                // updateStateAndTime follows.
                return "UPDATE `newsfeed_v2_ad_record` SET `state` = ? , `download_success_time` "
                        + "= ?  WHERE `guid` = ?";
            }
        };
        this.updateReportStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE `newsfeed_v2_ad_record` SET `is_report` = ? WHERE `guid` = ?";
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a plain string or number and needs no
     * type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the row id SQLite reports for the written row; for a record with id 0 this is the
     * newly chosen key. The insert runs in its own transaction, so if it throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    @Override
    public long add(final NewsFeedV2AdRecord app) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long result = this.insertionAdapter.insertAndReturnId(app);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every row whose guid equals the argument. An unknown guid changes nothing, and null
     * matches no row because the filter is a plain equality.
     */
    @Override
    public void delete(final String guid) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByGuidStatement.acquire();
        if (guid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, guid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByGuidStatement.release(_stmt);
        }
    }

    /**
     * Returns the first row with the given guid, or null when none matches. There is no ORDER BY,
     * so when several rows share a guid, SQLite decides which one comes back.
     */
    @Override
    public NewsFeedV2AdRecord findByGuid(final String guid) {
        final String _sql = "SELECT * FROM `newsfeed_v2_ad_record` WHERE `guid` = ? LIMIT 1";
        // The query object comes from a shared pool, sized here for one argument, and must be
        // handed back through release, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (guid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, guid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfPackageName = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfAppDlInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "app_dl_info");
            final int _cursorIndexOfDownloadSuccessTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "download_success_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report");
            final NewsFeedV2AdRecord _result;
            if (_cursor.moveToFirst()) {
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpAppDlInfo;
                if (_cursor.isNull(_cursorIndexOfAppDlInfo)) {
                    _tmpAppDlInfo = null;
                } else {
                    _tmpAppDlInfo = _cursor.getString(_cursorIndexOfAppDlInfo);
                }
                final long _tmpDownloadSuccessTime;
                _tmpDownloadSuccessTime = _cursor.getLong(_cursorIndexOfDownloadSuccessTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final int _tmpIsReport;
                _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
                // The constructor takes no id, so the key is read separately and set on the record
                // afterwards.
                _result = new NewsFeedV2AdRecord(_tmpGuid, _tmpPackageName, _tmpAppDlInfo,
                        _tmpDownloadSuccessTime, _tmpState, _tmpIsReport);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every row whose state and is_report equal the two arguments. For state 3 and isReport
     * 0, only rows stored with state 3 and is_report 0 come back. No match gives an empty list,
     * never null, and the rows come in no set order.
     */
    @Override
    public List<NewsFeedV2AdRecord> queryCompleteNotReportApp(final int state, final int isReport) {
        final String _sql =
                "SELECT * FROM `newsfeed_v2_ad_record` WHERE `state` = ? AND `is_report` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, state);
        _argIndex = 2;
        _statement.bindLong(_argIndex, isReport);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "package_name");
            final int _cursorIndexOfAppDlInfo = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "app_dl_info");
            final int _cursorIndexOfDownloadSuccessTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "download_success_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfIsReport = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "is_report");
            // The capacity is taken from the cursor's row count so the list does not need to grow
            // while it fills.
            final List<NewsFeedV2AdRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsFeedV2AdRecord _item;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpAppDlInfo;
                if (_cursor.isNull(_cursorIndexOfAppDlInfo)) {
                    _tmpAppDlInfo = null;
                } else {
                    _tmpAppDlInfo = _cursor.getString(_cursorIndexOfAppDlInfo);
                }
                final long _tmpDownloadSuccessTime;
                _tmpDownloadSuccessTime = _cursor.getLong(_cursorIndexOfDownloadSuccessTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final int _tmpIsReport;
                _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
                _item = new NewsFeedV2AdRecord(_tmpGuid, _tmpPackageName, _tmpAppDlInfo,
                        _tmpDownloadSuccessTime, _tmpState, _tmpIsReport);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets is_report on every row with the given guid. The first placeholder is the new value and
     * the second is the guid, matching the SET-before-WHERE order of the statement. No matching
     * row means no change and no error.
     */
    @Override
    public void updateReportState(final String guid, final int report) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateReportStateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, report);
        _argIndex = 2;
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateReportStateStatement.release(_stmt);
        }
    }

    /**
     * Follows the same pattern as updateReportState but writes state: bind 1 is the new state and
     * bind 2 is the guid.
     */
    @Override
    public void updateState(final String guid, final int state) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateStateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStateStatement.release(_stmt);
        }
    }

    /**
     * Writes state and download_success_time in one statement, so both change in the same
     * transaction or neither does. The binds go state, time, guid to follow the placeholders.
     */
    @Override
    public void updateStateAndTime(final String guid, final int state, final long time) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateStateAndTimeStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 3;
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStateAndTimeStatement.release(_stmt);
        }
    }
}
