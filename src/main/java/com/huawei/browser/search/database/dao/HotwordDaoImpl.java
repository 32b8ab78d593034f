/*
 * Stores and reads rows of the SQLite table hotword_record through Room, mapping each row to a
 * Hotword with ten columns. The constructor builds an insert adapter, a delete adapter and several
 * shared update statements once, and every write method runs one of them inside its own
 * transaction that commits only when the statement finishes without throwing. Read methods either
 * query at once and return a list or one row, with null when nothing matches, or return LiveData
 * whose query reruns whenever Room reports a change to hotword_record. Because writes here go
 * through the same RoomDatabase, they refresh those observers. Rows with hotword_type 0 feed the
 * carousel and display-count methods, type 1 rows are counted up together, and type 2 rows are
 * read as a hint.
 */
package com.huawei.browser.search.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.search.database.entities.Hotword;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 热词记录表
 */
public final class HotwordDaoImpl implements HotwordDao {
    /**
     * Room database that owns the connection, the transactions and the invalidation tracker; every
     * statement and query below runs against it, and the LiveData queries register with its
     * tracker.
     */
    private final RoomDatabase database;

    /**
     * Inserts whole Hotword rows with INSERT OR ABORT; used by both add overloads, which wrap it
     * in a transaction.
     */
    private final EntityInsertionAdapter<Hotword> insertionAdapter;

    /**
     * Deletes a row by its id only; every other field of the passed Hotword is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<Hotword> deletionOrUpdateAdapter;

    /**
     * Shared statement that empties hotword_record; reused across calls through acquire and
     * release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Shared statement that adds one to display_times of every row with hotword_type 1 at once.
     */
    private final SharedSQLiteStatement updateOutsideStatement;

    /**
     * Shared statement that adds one to display_times of only the type 0 row with the lowest
     * count, the same row the first-inside queries return.
     */
    private final SharedSQLiteStatement updateFirstInsideStatement;

    /**
     * Shared statement with one parameter that sets style to 0 on type 0 rows whose content equals
     * the bound text.
     */
    private final SharedSQLiteStatement resetStyleStatement;

    /**
     * Shared statement with one parameter that clears has_widget_show on every type 0 row except
     * the bound id.
     */
    private final SharedSQLiteStatement resetWidgetShowStatement;

    /**
     * Shared statement with one parameter that sets has_widget_show to 1 on the type 0 row with
     * the bound id.
     */
    private final SharedSQLiteStatement setCurrentWidgetShowStatement;

    /**
     * Builds every adapter and shared statement up front against the given database; their SQL is
     * compiled lazily by Room when first acquired, so a schema mismatch surfaces on the first call
     * that uses a statement, not here.
     */
    public HotwordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Hotword>(database) {
            @Override
            public String createQuery() {
                // A zero id is turned into NULL by nullif, which lets SQLite assign a fresh key
                // when the id column is an integer primary key; any other id is stored as given.
                // OR ABORT makes a constraint conflict throw, and inside add that exception skips
                // setTransactionSuccessful, so the whole batch rolls back.
                return "INSERT OR ABORT INTO `hotword_record` (`id`,`hotword_type`,`hotword_content`,"
                        + "`display_times`,`url`,`style`,`hotword_list_id`,`location_index`,`has_widget_show`,"
                        + "`jumpPaths`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Hotword value) {
                // Bind positions 1 to 10 must follow the column order listed in createQuery
                // exactly; adding or reordering a column means changing both places together.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHotwordType());
                // Each String field is bound as SQL NULL when it is null, since bindString does
                // not take null; the int and long fields are bound directly and have no null case.
                if (value.getHotwordContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHotwordContent());
                }
                stmt.bindLong(4, value.getDisplayTimes());
                if (value.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUrl());
                }
                stmt.bindLong(6, value.getStyle());
                if (value.getHotwordListId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getHotwordListId());
                }
                stmt.bindLong(8, value.getLocationIndex());
                stmt.bindLong(9, value.getHasWidgetShow());
                if (value.getJumpPaths() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getJumpPaths());
                }
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<Hotword>(database) {
            @Override
            public String createQuery() {
                // Matches rows purely by id, so a Hotword whose id was never set, or set to 0,
                // deletes nothing unless a row has that id.
                return "DELETE FROM `hotword_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Hotword value) {
                // Only one placeholder exists, so only the id is bound.
                stmt.bindLong(1, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row of every hotword_type is removed.
                String query = "DELETE FROM `hotword_record`";
                return query;
            }
        };
        this.updateOutsideStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Applies to all type 1 rows together; for example rows with counts 2 and 5 become
                // 3 and 6 after one call.
                String query = "update hotword_record set display_times = display_times + 1 where hotword_type = "
                        + "1";
                return query;
            }
        };
        this.updateFirstInsideStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery picks the id of the type 0 row with the smallest display_times and
                // the outer update adds one to it. With counts 3, 1 and 4, the row at 1 becomes 2;
                // when several rows tie for the lowest count, the query does not fix which one is
                // picked.
                String query = "UPDATE hotword_record set display_times = display_times + 1 where id = (SELECT id "
                        + "FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `display_times` ASC LIMIT 1) ";
                return query;
            }
        };
        this.resetStyleStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows of other types with the same content keep their style; a NULL bound text
                // matches no row because a comparison with NULL is never true.
                String query = "UPDATE `hotword_record` SET `style` = 0 WHERE `hotword_content` = ? AND `hotword_type`"
                        + " = 0";
                return query;
            }
        };
        this.resetWidgetShowStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Everything except the given id is cleared, and the given row is left as it was,
                // so this pairs with setCurrentWidgetShowStatement to leave at most that one row
                // flagged among those two updates.
                String query = "UPDATE `hotword_record` SET `has_widget_show` = 0 WHERE `id` != ? AND `hotword_type`"
                        + " = 0";
                return query;
            }
        };
        this.setCurrentWidgetShowStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the type 0 row with this id is set; a row of another type with the same id
                // is untouched.
                String query = "UPDATE `hotword_record` SET `has_widget_show` = 1 WHERE `id` == ? AND `hotword_type`"
                        + " = 0";
                return query;
            }
        };
    }

    /**
     * Returns an empty list because every column here maps straight to an int, long or String and
     * needs no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void add(final List<Hotword> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter reuses one compiled insert for every element, binding each Hotword in
            // turn.
            this.insertionAdapter.insert(collections);
            // Reached only if every insert succeeded; without this mark endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike so the transaction is always closed; a thrown
            // exception still propagates to the caller after rollback.
            this.database.endTransaction();
        }
    }

    /**
     * Varargs form with the same all-or-nothing transaction as the list form.
     */
    @Override
    public void add(final Hotword... records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the row with the same id as the given Hotword inside its own transaction.
     */
    @Override
    public void delete(final Hotword user) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the id and runs the delete; a Hotword whose id matches no row deletes
            // nothing and no error is raised.
            this.deletionOrUpdateAdapter.handle(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the table; any LiveData returned by this class is then re-queried and receives an
     * empty list or null.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins and given back only after it
        // ends, so no other caller reuses it while this delete is running.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction in the finally block, so the statement returns to
            // the pool even when the delete throws.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Returns every row of every type as LiveData; the list is rebuilt from a fresh query each
     * time Room sees hotword_record change.
     */
    @Override
    public LiveData<List<Hotword>> getAll() {
        final String _sql = "SELECT * FROM `hotword_record`";
        // The query is acquired once here and reused by every rerun of call, which is why it is
        // not released after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells Room which writes invalidate this LiveData; false means call runs
        // outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"hotword_record"}, false,
            new Callable<List<Hotword>>() {
                @Override
                protected void finalize() {
                    _statement.release();
                }

                @Override
                public List<Hotword> call() throws Exception {
                    // Runs the query on Room's executor each time the LiveData is active and the
                    // table has changed; false leaves the cursor unwrapped and null means no
                    // cancellation signal.
                    final Cursor _cursor = DBUtil.query(HotwordDaoImpl.this.database, _statement, false, null);
                    try {
                        // Column positions are looked up once per query, not per row;
                        // getColumnIndexOrThrow throws if a column is missing from the result.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_type");
                        final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_content");
                        final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "display_times");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
                        final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_list_id");
                        final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "location_index");
                        final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "has_widget_show");
                        final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
                        // Sizing the list to the cursor's row count avoids regrowth while copying
                        // rows.
                        final List<Hotword> _result = new ArrayList<Hotword>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Hotword _item;
                            _item = new Hotword();
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final int _tmpHotwordType;
                            _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                            _item.setHotwordType(_tmpHotwordType);
                            final String _tmpHotwordContent;
                            // SQL NULL in a text column becomes Java null rather than an empty
                            // string; the numeric columns are read without such a check.
                            if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                                _tmpHotwordContent = null;
                            } else {
                                _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                            }
                            _item.setHotwordContent(_tmpHotwordContent);
                            final long _tmpDisplayTimes;
                            _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                            _item.setDisplayTimes(_tmpDisplayTimes);
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            _item.setUrl(_tmpUrl);
                            final int _tmpStyle;
                            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                            _item.setStyle(_tmpStyle);
                            final String _tmpHotwordListId;
                            if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                                _tmpHotwordListId = null;
                            } else {
                                _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                            }
                            _item.setHotwordListId(_tmpHotwordListId);
                            final int _tmpLocationIndex;
                            _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                            _item.setLocationIndex(_tmpLocationIndex);
                            final int _tmpHasWidgetShow;
                            _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                            _item.setHasWidgetShow(_tmpHasWidgetShow);
                            final String _tmpJumpPaths;
                            if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                                _tmpJumpPaths = null;
                            } else {
                                _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                            }
                            _item.setJumpPaths(_tmpJumpPaths);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // The cursor is closed after each run, while the query object stays alive
                        // for the next run.
                        _cursor.close();
                    }
                }
            });
    }

    /**
     * Returns all rows whose hotword_type equals the given value, in the order SQLite yields them
     * since no ORDER BY is given; an unknown type yields an empty list, never null.
     */
    @Override
    public List<Hotword> getByType(final int type) {
        final String _sql = "SELECT * FROM `hotword_record` WHERE `hotword_type` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The type is the only argument, so it sits at placeholder 1.
        _statement.bindLong(_argIndex, type);
        // Room's check against running this blocking query from a thread that carries a suspending
        // transaction's context.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_type");
            final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_content");
            final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "display_times");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_list_id");
            final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_index");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
            final List<Hotword> _result = new ArrayList<Hotword>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Hotword _item;
                _item = new Hotword();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpHotwordType;
                _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                _item.setHotwordType(_tmpHotwordType);
                final String _tmpHotwordContent;
                if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                    _tmpHotwordContent = null;
                } else {
                    _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                }
                _item.setHotwordContent(_tmpHotwordContent);
                final long _tmpDisplayTimes;
                _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                _item.setDisplayTimes(_tmpDisplayTimes);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final int _tmpStyle;
                _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                _item.setStyle(_tmpStyle);
                final String _tmpHotwordListId;
                if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                    _tmpHotwordListId = null;
                } else {
                    _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                }
                _item.setHotwordListId(_tmpHotwordListId);
                final int _tmpLocationIndex;
                _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                _item.setLocationIndex(_tmpLocationIndex);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _item.setHasWidgetShow(_tmpHasWidgetShow);
                final String _tmpJumpPaths;
                if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                    _tmpJumpPaths = null;
                } else {
                    _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                }
                _item.setJumpPaths(_tmpJumpPaths);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the LiveData methods, the query is released right after use because it runs
            // only once.
            _statement.release();
        }
    }

    /**
     * Lists the distinct contents of type 0 rows currently flagged as shown; two flagged rows with
     * the same text give one entry, and NULL content gives a null entry.
     */
    @Override
    public List<String> getDisplayedCarouselHotWords() {
        final String _sql = "SELECT DISTINCT `hotword_content` FROM `hotword_record` WHERE `has_widget_show` = 1 "
                + "AND `hotword_type` = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Only one column is selected, so index 0 is always that column.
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
     * Returns the type 0 row with the lowest display_times, or null when no type 0 row exists; it
     * orders rows the same way as the subquery in updateFirstInsideHotWord.
     */
    @Override
    public Hotword getFirstInsideHotWord() {
        final String _sql = "SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `display_times` ASC"
                + " LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_type");
            final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_content");
            final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "display_times");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_list_id");
            final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_index");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
            final Hotword _result;
            // Only the first row is read; LIMIT 1 already keeps the cursor to at most one row.
            if (_cursor.moveToFirst()) {
                _result = new Hotword();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpHotwordType;
                _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                _result.setHotwordType(_tmpHotwordType);
                final String _tmpHotwordContent;
                if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                    _tmpHotwordContent = null;
                } else {
                    _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                }
                _result.setHotwordContent(_tmpHotwordContent);
                final long _tmpDisplayTimes;
                _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                _result.setDisplayTimes(_tmpDisplayTimes);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final int _tmpStyle;
                _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                _result.setStyle(_tmpStyle);
                final String _tmpHotwordListId;
                if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                    _tmpHotwordListId = null;
                } else {
                    _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                }
                _result.setHotwordListId(_tmpHotwordListId);
                final int _tmpLocationIndex;
                _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                _result.setLocationIndex(_tmpLocationIndex);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _result.setHasWidgetShow(_tmpHasWidgetShow);
                final String _tmpJumpPaths;
                if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                    _tmpJumpPaths = null;
                } else {
                    _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                }
                _result.setJumpPaths(_tmpJumpPaths);
            } else {
                // An empty result yields null, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData form of getFirstInsideHotWord; it emits the lowest-count type 0 row again after
     * each change, so a call to updateFirstInsideHotWord can move it to another row once counts
     * shift.
     */
    @Override
    public LiveData<Hotword> getFirstInsideHotwords() {
        final String _sql = "SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `display_times` ASC"
                + " LIMIT 1";
        // Acquired once and kept for the life of the Callable, as in getAll.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"hotword_record"}, false,
            new Callable<Hotword>() {
                @Override
                protected void finalize() {
                    _statement.release();
                }

                @Override
                public Hotword call() throws Exception {
                    final Cursor _cursor = DBUtil.query(HotwordDaoImpl.this.database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_type");
                        final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_content");
                        final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "display_times");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
                        final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_list_id");
                        final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "location_index");
                        final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "has_widget_show");
                        final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
                        final Hotword _result;
                        if (_cursor.moveToFirst()) {
                            _result = new Hotword();
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _result.setId(_tmpId);
                            final int _tmpHotwordType;
                            _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                            _result.setHotwordType(_tmpHotwordType);
                            final String _tmpHotwordContent;
                            if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                                _tmpHotwordContent = null;
                            } else {
                                _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                            }
                            _result.setHotwordContent(_tmpHotwordContent);
                            final long _tmpDisplayTimes;
                            _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                            _result.setDisplayTimes(_tmpDisplayTimes);
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            _result.setUrl(_tmpUrl);
                            final int _tmpStyle;
                            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                            _result.setStyle(_tmpStyle);
                            final String _tmpHotwordListId;
                            if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                                _tmpHotwordListId = null;
                            } else {
                                _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                            }
                            _result.setHotwordListId(_tmpHotwordListId);
                            final int _tmpLocationIndex;
                            _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                            _result.setLocationIndex(_tmpLocationIndex);
                            final int _tmpHasWidgetShow;
                            _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                            _result.setHasWidgetShow(_tmpHasWidgetShow);
                            final String _tmpJumpPaths;
                            if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                                _tmpJumpPaths = null;
                            } else {
                                _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                            }
                            _result.setJumpPaths(_tmpJumpPaths);
                        } else {
                            // Emits null while no type 0 row exists.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                }
            });
    }

    /**
     * LiveData of a row with hotword_type 2, or null when there is none.
     */
    @Override
    public LiveData<Hotword> getHintInside() {
        // No ORDER BY, so if several type 2 rows exist the query does not fix which one comes
        // first and is returned.
        final String _sql = "SELECT * FROM hotword_record WHERE hotword_type = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"hotword_record"}, false,
            new Callable<Hotword>() {
                @Override
                protected void finalize() {
                    _statement.release();
                }

                @Override
                public Hotword call() throws Exception {
                    final Cursor _cursor = DBUtil.query(HotwordDaoImpl.this.database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_type");
                        final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_content");
                        final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "display_times");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
                        final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_list_id");
                        final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "location_index");
                        final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "has_widget_show");
                        final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
                        final Hotword _result;
                        if (_cursor.moveToFirst()) {
                            _result = new Hotword();
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _result.setId(_tmpId);
                            final int _tmpHotwordType;
                            _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                            _result.setHotwordType(_tmpHotwordType);
                            final String _tmpHotwordContent;
                            if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                                _tmpHotwordContent = null;
                            } else {
                                _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                            }
                            _result.setHotwordContent(_tmpHotwordContent);
                            final long _tmpDisplayTimes;
                            _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                            _result.setDisplayTimes(_tmpDisplayTimes);
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            _result.setUrl(_tmpUrl);
                            final int _tmpStyle;
                            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                            _result.setStyle(_tmpStyle);
                            final String _tmpHotwordListId;
                            if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                                _tmpHotwordListId = null;
                            } else {
                                _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                            }
                            _result.setHotwordListId(_tmpHotwordListId);
                            final int _tmpLocationIndex;
                            _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                            _result.setLocationIndex(_tmpLocationIndex);
                            final int _tmpHasWidgetShow;
                            _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                            _result.setHasWidgetShow(_tmpHasWidgetShow);
                            final String _tmpJumpPaths;
                            if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                                _tmpJumpPaths = null;
                            } else {
                                _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                            }
                            _result.setJumpPaths(_tmpJumpPaths);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                }
            });
    }

    /**
     * Blocking form of getHintInside with the same query and the same null and ordering behaviour.
     */
    @Override
    public Hotword getHintInsideWord() {
        final String _sql = "SELECT * FROM hotword_record WHERE hotword_type = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_type");
            final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_content");
            final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "display_times");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_list_id");
            final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_index");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
            final Hotword _result;
            if (_cursor.moveToFirst()) {
                _result = new Hotword();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpHotwordType;
                _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                _result.setHotwordType(_tmpHotwordType);
                final String _tmpHotwordContent;
                if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                    _tmpHotwordContent = null;
                } else {
                    _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                }
                _result.setHotwordContent(_tmpHotwordContent);
                final long _tmpDisplayTimes;
                _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                _result.setDisplayTimes(_tmpDisplayTimes);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final int _tmpStyle;
                _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                _result.setStyle(_tmpStyle);
                final String _tmpHotwordListId;
                if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                    _tmpHotwordListId = null;
                } else {
                    _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                }
                _result.setHotwordListId(_tmpHotwordListId);
                final int _tmpLocationIndex;
                _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                _result.setLocationIndex(_tmpLocationIndex);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _result.setHasWidgetShow(_tmpHasWidgetShow);
                final String _tmpJumpPaths;
                if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                    _tmpJumpPaths = null;
                } else {
                    _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                }
                _result.setJumpPaths(_tmpJumpPaths);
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
     * Returns every type 0 row sorted by location_index ascending, or an empty list when there are
     * none.
     */
    @Override
    public List<Hotword> getInsideHotwords() {
        final String _sql = "SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `location_index` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_type");
            final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_content");
            final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "display_times");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_list_id");
            final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_index");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
            final List<Hotword> _result = new ArrayList<Hotword>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Hotword _item;
                _item = new Hotword();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpHotwordType;
                _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                _item.setHotwordType(_tmpHotwordType);
                final String _tmpHotwordContent;
                if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                    _tmpHotwordContent = null;
                } else {
                    _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                }
                _item.setHotwordContent(_tmpHotwordContent);
                final long _tmpDisplayTimes;
                _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                _item.setDisplayTimes(_tmpDisplayTimes);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final int _tmpStyle;
                _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                _item.setStyle(_tmpStyle);
                final String _tmpHotwordListId;
                if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                    _tmpHotwordListId = null;
                } else {
                    _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                }
                _item.setHotwordListId(_tmpHotwordListId);
                final int _tmpLocationIndex;
                _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                _item.setLocationIndex(_tmpLocationIndex);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _item.setHasWidgetShow(_tmpHasWidgetShow);
                final String _tmpJumpPaths;
                if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                    _tmpJumpPaths = null;
                } else {
                    _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                }
                _item.setJumpPaths(_tmpJumpPaths);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData form of getInsideHotwords, re-queried on each change to hotword_record with the
     * same location_index order.
     */
    @Override
    public LiveData<List<Hotword>> getInsideHotwordsLiveData() {
        final String _sql = "SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY `location_index` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"hotword_record"}, false,
            new Callable<List<Hotword>>() {
                @Override
                protected void finalize() {
                    _statement.release();
                }

                @Override
                public List<Hotword> call() throws Exception {
                    final Cursor _cursor = DBUtil.query(HotwordDaoImpl.this.database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_type");
                        final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_content");
                        final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "display_times");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
                        final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_list_id");
                        final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "location_index");
                        final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "has_widget_show");
                        final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
                        final List<Hotword> _result = new ArrayList<Hotword>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Hotword _item;
                            _item = new Hotword();
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final int _tmpHotwordType;
                            _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                            _item.setHotwordType(_tmpHotwordType);
                            final String _tmpHotwordContent;
                            if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                                _tmpHotwordContent = null;
                            } else {
                                _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                            }
                            _item.setHotwordContent(_tmpHotwordContent);
                            final long _tmpDisplayTimes;
                            _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                            _item.setDisplayTimes(_tmpDisplayTimes);
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            _item.setUrl(_tmpUrl);
                            final int _tmpStyle;
                            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                            _item.setStyle(_tmpStyle);
                            final String _tmpHotwordListId;
                            if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                                _tmpHotwordListId = null;
                            } else {
                                _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                            }
                            _item.setHotwordListId(_tmpHotwordListId);
                            final int _tmpLocationIndex;
                            _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                            _item.setLocationIndex(_tmpLocationIndex);
                            final int _tmpHasWidgetShow;
                            _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                            _item.setHasWidgetShow(_tmpHasWidgetShow);
                            final String _tmpJumpPaths;
                            if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                                _tmpJumpPaths = null;
                            } else {
                                _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                            }
                            _item.setJumpPaths(_tmpJumpPaths);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                }
            });
    }

    /**
     * Picks the type 0 row to show next: rows with has_widget_show 0 sort before those with 1,
     * then by location_index. For rows (index 0, shown 1), (index 1, shown 0) and (index 2, shown
     * 0) it returns index 1; once all are flagged it returns the lowest index among them. Null
     * when no type 0 row exists.
     */
    @Override
    public Hotword getNextCarouselHotWord() {
        final String _sql = "SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' ORDER BY has_widget_show ASC, "
                + "location_index ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_type");
            final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_content");
            final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "display_times");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_list_id");
            final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_index");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
            final Hotword _result;
            if (_cursor.moveToFirst()) {
                _result = new Hotword();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpHotwordType;
                _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                _result.setHotwordType(_tmpHotwordType);
                final String _tmpHotwordContent;
                if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                    _tmpHotwordContent = null;
                } else {
                    _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                }
                _result.setHotwordContent(_tmpHotwordContent);
                final long _tmpDisplayTimes;
                _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                _result.setDisplayTimes(_tmpDisplayTimes);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final int _tmpStyle;
                _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                _result.setStyle(_tmpStyle);
                final String _tmpHotwordListId;
                if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                    _tmpHotwordListId = null;
                } else {
                    _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                }
                _result.setHotwordListId(_tmpHotwordListId);
                final int _tmpLocationIndex;
                _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                _result.setLocationIndex(_tmpLocationIndex);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _result.setHasWidgetShow(_tmpHasWidgetShow);
                final String _tmpJumpPaths;
                if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                    _tmpJumpPaths = null;
                } else {
                    _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                }
                _result.setJumpPaths(_tmpJumpPaths);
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
     * LiveData of all type 1 rows ordered by display_times ascending, so the least shown word
     * comes first; updateOutsideHotwords raises every count equally and leaves this order
     * unchanged.
     */
    @Override
    public LiveData<List<Hotword>> getOutsideHotwords() {
        final String _sql = "SELECT * FROM `hotword_record` WHERE `hotword_type` = '1' ORDER BY `display_times` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"hotword_record"}, false,
            new Callable<List<Hotword>>() {
                @Override
                protected void finalize() {
                    _statement.release();
                }

                @Override
                public List<Hotword> call() throws Exception {
                    final Cursor _cursor = DBUtil.query(HotwordDaoImpl.this.database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_type");
                        final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_content");
                        final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "display_times");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                        final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
                        final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "hotword_list_id");
                        final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "location_index");
                        final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor,
                                "has_widget_show");
                        final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
                        final List<Hotword> _result = new ArrayList<Hotword>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Hotword _item;
                            _item = new Hotword();
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final int _tmpHotwordType;
                            _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                            _item.setHotwordType(_tmpHotwordType);
                            final String _tmpHotwordContent;
                            if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                                _tmpHotwordContent = null;
                            } else {
                                _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                            }
                            _item.setHotwordContent(_tmpHotwordContent);
                            final long _tmpDisplayTimes;
                            _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                            _item.setDisplayTimes(_tmpDisplayTimes);
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            _item.setUrl(_tmpUrl);
                            final int _tmpStyle;
                            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                            _item.setStyle(_tmpStyle);
                            final String _tmpHotwordListId;
                            if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                                _tmpHotwordListId = null;
                            } else {
                                _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                            }
                            _item.setHotwordListId(_tmpHotwordListId);
                            final int _tmpLocationIndex;
                            _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                            _item.setLocationIndex(_tmpLocationIndex);
                            final int _tmpHasWidgetShow;
                            _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                            _item.setHasWidgetShow(_tmpHasWidgetShow);
                            final String _tmpJumpPaths;
                            if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                                _tmpJumpPaths = null;
                            } else {
                                _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                            }
                            _item.setJumpPaths(_tmpJumpPaths);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                }
            });
    }

    /**
     * Clears the shown flag on all type 0 rows other than the given id inside a transaction. With
     * ids 1, 2 and 3 flagged 1, 1 and 0, a call with 2 leaves only row 2 flagged; an id that
     * matches no row clears every type 0 flag.
     */
    @Override
    public void resetCarouselHotWordsById(final int id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.resetWidgetShowStatement.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction starts; binding does not touch the table.
        stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetWidgetShowStatement.release(stmt);
        }
    }

    /**
     * Sets style back to 0 on type 0 rows whose content equals the given text.
     */
    @Override
    public void resetHotWordsStyleByText(final String text) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.resetStyleStatement.acquire();
        int _argIndex = 1;
        // A null text is bound as SQL NULL, and the equality test then matches no row, so nothing
        // changes.
        if (text == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, text);
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetStyleStatement.release(stmt);
        }
    }

    /**
     * Flags every type 0 row whose content is in the list as shown, in one statement inside a
     * transaction; rows of other types with the same text are unchanged.
     */
    @Override
    public void updateCarouselHotWordsByContent(final List<String> contentList) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE `hotword_record` SET `has_widget_show` = 1 WHERE `hotword_content` in" + " (");
        final int _inputSize = contentList.size();
        // Adds one comma-separated placeholder per element; a list of two gives in (?,?) AND
        // `hotword_type` = 0, and an empty list gives in () which SQLite accepts and which matches
        // no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND `hotword_type` = 0");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on each call rather than shared, because its placeholder count
        // changes with the list size.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order; a null element is bound as NULL and
        // matches no row, since IN never matches NULL.
        for (String _item : contentList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Flags the type 0 row with this id as shown; usually called alongside
     * resetCarouselHotWordsById with the same id so one word stays flagged.
     */
    @Override
    public void updateCurrentCarouselHotWordById(final int id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.setCurrentWidgetShowStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.setCurrentWidgetShowStatement.release(stmt);
        }
    }

    /**
     * Adds one to display_times of the lowest-count type 0 row, the one getFirstInsideHotWord
     * returns, so repeated get-then-update calls move through rows by count; does nothing when no
     * type 0 row exists.
     */
    @Override
    public void updateFirstInsideHotWord() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateFirstInsideStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFirstInsideStatement.release(stmt);
        }
    }

    /**
     * Adds one to display_times of every type 1 row in a single transaction.
     */
    @Override
    public void updateOutsideHotwords() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateOutsideStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateOutsideStatement.release(stmt);
        }
    }

    /**
     * Like the no-argument form, but skips type 0 rows whose content is in the given list. With
     * rows A (shown 0, index 0) and B (shown 0, index 1) and the list [A], it returns B; it
     * returns null when every type 0 row is excluded.
     */
    @Override
    public Hotword getNextCarouselHotWord(final List<String> repeatList) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `hotword_record` WHERE `hotword_type` = '0' AND `hotword_content` NOT "
                + "IN (");
        final int _inputSize = repeatList.size();
        // One placeholder per element; an empty list gives NOT IN () which SQLite accepts and
        // which excludes no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY has_widget_show ASC, location_index ASC LIMIT 1");
        final String _sql = _stringBuilder.toString();
        // The only arguments are the list elements, so the bind count equals the list size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null element is bound as NULL; under SQL three-valued logic NOT IN then yields NULL
        // for every row not otherwise matched, so no row is returned and the method returns null.
        for (String _item : repeatList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The guard runs after binding but before the query touches the database.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHotwordType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_type");
            final int _cursorIndexOfHotwordContent = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_content");
            final int _cursorIndexOfDisplayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "display_times");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
            final int _cursorIndexOfHotwordListId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotword_list_id");
            final int _cursorIndexOfLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "location_index");
            final int _cursorIndexOfHasWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "has_widget_show");
            final int _cursorIndexOfJumpPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpPaths");
            final Hotword _result;
            if (_cursor.moveToFirst()) {
                _result = new Hotword();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpHotwordType;
                _tmpHotwordType = _cursor.getInt(_cursorIndexOfHotwordType);
                _result.setHotwordType(_tmpHotwordType);
                final String _tmpHotwordContent;
                if (_cursor.isNull(_cursorIndexOfHotwordContent)) {
                    _tmpHotwordContent = null;
                } else {
                    _tmpHotwordContent = _cursor.getString(_cursorIndexOfHotwordContent);
                }
                _result.setHotwordContent(_tmpHotwordContent);
                final long _tmpDisplayTimes;
                _tmpDisplayTimes = _cursor.getLong(_cursorIndexOfDisplayTimes);
                _result.setDisplayTimes(_tmpDisplayTimes);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final int _tmpStyle;
                _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                _result.setStyle(_tmpStyle);
                final String _tmpHotwordListId;
                if (_cursor.isNull(_cursorIndexOfHotwordListId)) {
                    _tmpHotwordListId = null;
                } else {
                    _tmpHotwordListId = _cursor.getString(_cursorIndexOfHotwordListId);
                }
                _result.setHotwordListId(_tmpHotwordListId);
                final int _tmpLocationIndex;
                _tmpLocationIndex = _cursor.getInt(_cursorIndexOfLocationIndex);
                _result.setLocationIndex(_tmpLocationIndex);
                final int _tmpHasWidgetShow;
                _tmpHasWidgetShow = _cursor.getInt(_cursorIndexOfHasWidgetShow);
                _result.setHasWidgetShow(_tmpHasWidgetShow);
                final String _tmpJumpPaths;
                if (_cursor.isNull(_cursorIndexOfJumpPaths)) {
                    _tmpJumpPaths = null;
                } else {
                    _tmpJumpPaths = _cursor.getString(_cursorIndexOfJumpPaths);
                }
                _result.setJumpPaths(_tmpJumpPaths);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query was built for this call only, so it is released right after the cursor is
            // closed.
            _statement.release();
        }
    }
}
