/*
 * Holds third-party hot-list entries in the third_party_hotlist table. It inserts a batch, clears
 * the whole table or only one source's rows, and reads back a capped list either across all
 * sources, ranked by type then popularity, or for one source, ranked by type then order.
 * Construction builds the insert adapter and two delete statements against the given RoomDatabase;
 * each write uses one of them inside its own transaction. Reads borrow a pooled query, map every
 * column by name into ThirdPartyHotListRecord objects, and close the cursor and release the query
 * in finally. Replacing one source's entries takes deleteBySource followed by insert, and these
 * run as two separate transactions, so a read made between them sees no rows for that source.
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

import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ThirdPartyHotListDaoImpl implements ThirdPartyHotListDao {
    /**
     * Every statement below is bound to this database, and every method runs its SQL synchronously
     * on the calling thread.
     */
    private final RoomDatabase database;

    /**
     * Writes whole records with INSERT OR REPLACE. nullif turns an id of 0 into NULL, leaving the
     * choice of key to SQLite. A record that clashes with a stored row on the key or on another
     * unique column replaces that row.
     */
    private final EntityInsertionAdapter<ThirdPartyHotListRecord> insertionAdapter;

    /**
     * Has no placeholders, so deleteAll binds nothing before running it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Takes one placeholder, the source number, which deleteBySource binds as a long.
     */
    private final SharedSQLiteStatement deleteBySourceStatement;

    public ThirdPartyHotListDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ThirdPartyHotListRecord>(database) {
            @Override
            public String createQuery() {
                // The column `order` is quoted with backticks because ORDER is an SQL keyword. The
                // column list here fixes the indices used in bind below.
                return "INSERT OR REPLACE INTO `third_party_hotlist` (`id`,`source`,`type`,`order`,"
                        + "`title`,`popularity`,`iconTag`,`appUrl`,`fastAppUrl`,`url`,`hotListId`,`hotListUd`,"
                        + "`trafficTraceInfo`,`zalneLixLabel`,`h5LinkMode`) VALUES (nullif(?, 0),?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?)";
            }

            // The indices follow the column list: 1 id, 2 source, 3 type, 4 order, 5 title, 6
            // popularity, 7 iconTag, 8 appUrl, 9 fastAppUrl, 10 url, 11 hotListId, 12 hotListUd,
            // 13 trafficTraceInfo, 14 zalneLixLabel, 15 h5LinkMode. Adding a column means changing
            // the query, this method and both readers together.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ThirdPartyHotListRecord value) {
                // An id of 0 becomes NULL through nullif in the query.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getSource());
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getOrder());
                // bindString does not accept null, so each nullable text field is stored as SQL
                // NULL through bindNull instead.
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                // popularity and iconTag are primitives and are bound with no null check.
                statement.bindLong(6, value.getPopularity());
                statement.bindLong(7, value.getIconTag());
                if (value.getAppUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getAppUrl());
                }
                if (value.getFastAppUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getFastAppUrl());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getUrl());
                }
                if (value.getHotListId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getHotListId());
                }
                if (value.getHotListUd() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getHotListUd());
                }
                if (value.getTrafficTraceInfo() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getTrafficTraceInfo());
                }
                if (value.getZalneLixLabel() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getZalneLixLabel());
                }
                if (value.getH5LinkMode() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getH5LinkMode());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `third_party_hotlist`";
            }
        };
        this.deleteBySourceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `third_party_hotlist` WHERE `source` = ?";
            }
        };
    }

    /**
     * Returns an empty list because every column is a plain string or number and needs no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes every row in one transaction. On an empty table it succeeds and changes nothing.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Removes only the rows whose source equals the argument and leaves other sources untouched. A
     * source with no rows makes this a no-op.
     */
    @Override
    public void deleteBySource(final int source) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteBySourceStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, source);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // The transaction ends first; the statement then goes back for reuse in finally, even
            // when the delete throws.
            this.database.endTransaction();
            this.deleteBySourceStatement.release(_stmt);
        }
    }

    /**
     * Returns at most maxCount rows from all sources, with the highest type first and, within a
     * type, the highest popularity first. For rows (type 1, popularity 90), (type 2, popularity
     * 10) and (type 1, popularity 50) with maxCount 2, the result is type 2/popularity 10, then
     * type 1/popularity 90. A maxCount of 0 yields an empty list. SQLite treats a negative LIMIT
     * as no limit, so a negative maxCount returns every row. Rows that tie on both keys come back
     * in no set order.
     */
    @Override
    public List<ThirdPartyHotListRecord> getLimitSortByTypeAndPopularity(final int maxCount) {
        final String _sql =
                "SELECT * FROM `third_party_hotlist` ORDER BY `type` DESC ,`popularity` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        // maxCount is bound as a number, so LIMIT receives it as an integer row cap.
        _statement.bindLong(_argIndex, maxCount);
        this.database.assertNotSuspendingTransaction();
        // The cursor is read fully into records before the finally block closes it, so the
        // returned list does not depend on the cursor afterwards.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop. A missing column throws
            // rather than being misread.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "popularity");
            final int _cursorIndexOfIconTag = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTag");
            final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appUrl");
            final int _cursorIndexOfFastAppUrl = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "fastAppUrl");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfHotListId = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "hotListId");
            final int _cursorIndexOfHotListUd = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "hotListUd");
            final int _cursorIndexOfTrafficTraceInfo = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "trafficTraceInfo");
            final int _cursorIndexOfZalneLixLabel = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "zalneLixLabel");
            final int _cursorIndexOfH5LinkMode = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "h5LinkMode");
            final List<ThirdPartyHotListRecord> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and does
            // not run at all on an empty result.
            while (_cursor.moveToNext()) {
                final ThirdPartyHotListRecord _item;
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // popularity is read as a long, unlike the int-sized numeric columns around it,
                // which matches the long it was bound from.
                final long _tmpPopularity;
                _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
                final int _tmpIconTag;
                _tmpIconTag = _cursor.getInt(_cursorIndexOfIconTag);
                final String _tmpAppUrl;
                if (_cursor.isNull(_cursorIndexOfAppUrl)) {
                    _tmpAppUrl = null;
                } else {
                    _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
                }
                final String _tmpFastAppUrl;
                if (_cursor.isNull(_cursorIndexOfFastAppUrl)) {
                    _tmpFastAppUrl = null;
                } else {
                    _tmpFastAppUrl = _cursor.getString(_cursorIndexOfFastAppUrl);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpHotListId;
                if (_cursor.isNull(_cursorIndexOfHotListId)) {
                    _tmpHotListId = null;
                } else {
                    _tmpHotListId = _cursor.getString(_cursorIndexOfHotListId);
                }
                final String _tmpHotListUd;
                if (_cursor.isNull(_cursorIndexOfHotListUd)) {
                    _tmpHotListUd = null;
                } else {
                    _tmpHotListUd = _cursor.getString(_cursorIndexOfHotListUd);
                }
                final String _tmpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfTrafficTraceInfo)) {
                    _tmpTrafficTraceInfo = null;
                } else {
                    _tmpTrafficTraceInfo = _cursor.getString(_cursorIndexOfTrafficTraceInfo);
                }
                final String _tmpZalneLixLabel;
                if (_cursor.isNull(_cursorIndexOfZalneLixLabel)) {
                    _tmpZalneLixLabel = null;
                } else {
                    _tmpZalneLixLabel = _cursor.getString(_cursorIndexOfZalneLixLabel);
                }
                final String _tmpH5LinkMode;
                if (_cursor.isNull(_cursorIndexOfH5LinkMode)) {
                    _tmpH5LinkMode = null;
                } else {
                    _tmpH5LinkMode = _cursor.getString(_cursorIndexOfH5LinkMode);
                }
                // The constructor takes no id, so the key is set on the record afterwards.
                _item = new ThirdPartyHotListRecord(_tmpSource, _tmpType, _tmpOrder, _tmpTitle,
                        _tmpPopularity, _tmpIconTag, _tmpAppUrl, _tmpFastAppUrl, _tmpUrl,
                        _tmpHotListId, _tmpHotListUd, _tmpTrafficTraceInfo, _tmpZalneLixLabel,
                        _tmpH5LinkMode);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            // The list keeps the row order the SQL produced.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same mapping as getLimitSortByTypeAndPopularity but is restricted to one source and
     * ordered by type descending, then by the order column ascending. For source 4 rows (type 1,
     * order 2), (type 1, order 1) and (type 0, order 0) with maxCount 2, the result is type
     * 1/order 1, then type 1/order 2. The placeholders bind source first and maxCount second, as
     * they appear in the SQL.
     */
    @Override
    public List<ThirdPartyHotListRecord> getLimitSourceSortByTypeAndOrder(final int source,
            final int maxCount) {
        final String _sql =
                "SELECT * FROM `third_party_hotlist` WHERE `source` = ? ORDER BY `type` DESC "
                        + ",`order` ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, source);
        _argIndex = 2;
        _statement.bindLong(_argIndex, maxCount);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "popularity");
            final int _cursorIndexOfIconTag = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTag");
            final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appUrl");
            final int _cursorIndexOfFastAppUrl = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "fastAppUrl");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfHotListId = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "hotListId");
            final int _cursorIndexOfHotListUd = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "hotListUd");
            final int _cursorIndexOfTrafficTraceInfo = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "trafficTraceInfo");
            final int _cursorIndexOfZalneLixLabel = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "zalneLixLabel");
            final int _cursorIndexOfH5LinkMode = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "h5LinkMode");
            // No matching row gives an empty list, never null.
            final List<ThirdPartyHotListRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ThirdPartyHotListRecord _item;
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final long _tmpPopularity;
                _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
                final int _tmpIconTag;
                _tmpIconTag = _cursor.getInt(_cursorIndexOfIconTag);
                final String _tmpAppUrl;
                if (_cursor.isNull(_cursorIndexOfAppUrl)) {
                    _tmpAppUrl = null;
                } else {
                    _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
                }
                final String _tmpFastAppUrl;
                if (_cursor.isNull(_cursorIndexOfFastAppUrl)) {
                    _tmpFastAppUrl = null;
                } else {
                    _tmpFastAppUrl = _cursor.getString(_cursorIndexOfFastAppUrl);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpHotListId;
                if (_cursor.isNull(_cursorIndexOfHotListId)) {
                    _tmpHotListId = null;
                } else {
                    _tmpHotListId = _cursor.getString(_cursorIndexOfHotListId);
                }
                final String _tmpHotListUd;
                if (_cursor.isNull(_cursorIndexOfHotListUd)) {
                    _tmpHotListUd = null;
                } else {
                    _tmpHotListUd = _cursor.getString(_cursorIndexOfHotListUd);
                }
                final String _tmpTrafficTraceInfo;
                if (_cursor.isNull(_cursorIndexOfTrafficTraceInfo)) {
                    _tmpTrafficTraceInfo = null;
                } else {
                    _tmpTrafficTraceInfo = _cursor.getString(_cursorIndexOfTrafficTraceInfo);
                }
                final String _tmpZalneLixLabel;
                if (_cursor.isNull(_cursorIndexOfZalneLixLabel)) {
                    _tmpZalneLixLabel = null;
                } else {
                    _tmpZalneLixLabel = _cursor.getString(_cursorIndexOfZalneLixLabel);
                }
                final String _tmpH5LinkMode;
                if (_cursor.isNull(_cursorIndexOfH5LinkMode)) {
                    _tmpH5LinkMode = null;
                } else {
                    _tmpH5LinkMode = _cursor.getString(_cursorIndexOfH5LinkMode);
                }
                _item = new ThirdPartyHotListRecord(_tmpSource, _tmpType, _tmpOrder, _tmpTitle,
                        _tmpPopularity, _tmpIconTag, _tmpAppUrl, _tmpFastAppUrl, _tmpUrl,
                        _tmpHotListId, _tmpHotListUd, _tmpTrafficTraceInfo, _tmpZalneLixLabel,
                        _tmpH5LinkMode);
                // The key is read separately because the constructor has no id parameter.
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
     * Writes the whole list in one transaction, so either every record lands or, if any insert
     * throws, none do. Each record goes through the INSERT OR REPLACE adapter, so a record that
     * clashes with a stored row replaces it. An empty list commits a transaction that writes
     * nothing.
     */
    @Override
    public void insert(final List<ThirdPartyHotListRecord> thirdPartyList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter walks the list itself, binding and executing its insert statement once
            // per record.
            this.insertionAdapter.insert(thirdPartyList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
