/*
 * Maps `MdmBookmark` objects to and from the `mdm_bookmark` table through a RoomDatabase. The
 * constructor prepares three reusable statements: insert-or-replace, update by id, and delete all.
 * Each write method runs its statement inside its own transaction, so a batch is applied whole or
 * not at all. The blocking reads bind at most one argument and query through DBUtil. They copy
 * each cursor row into a new MdmBookmark by column name, then close the cursor and release the
 * query in finally. The LiveData method instead keeps its query open and recomputes its count
 * whenever the table is invalidated.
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

import com.huawei.browser.database.entities.MdmBookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room dao implementation class of MdmBookmark.
 *
 */
@SuppressWarnings("all")
public final class MdmBookmarkDaoImpl implements MdmBookmarkDao {
    /**
     * Database used by every statement and query here; all writes go through its
     * beginTransaction/endTransaction pair.
     */
    private final RoomDatabase database;

    /**
     * Runs the INSERT OR REPLACE below for each bookmark; only add uses it.
     */
    private final EntityInsertionAdapter<MdmBookmark> insertAdapter;

    /**
     * Writes all ten columns of a bookmark back to the row with the same id; only update uses it.
     */
    private final EntityDeletionOrUpdateAdapter<MdmBookmark> updateAdapter;

    /**
     * Pooled DELETE statement; each acquire must be matched by a release, as deleteAll does in
     * finally.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public MdmBookmarkDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<MdmBookmark>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL, so a bookmark whose id was never set
                // is written without an explicit id, while a nonzero id is written as given. A row
                // that clashes on a unique key is replaced rather than failing. The placeholder
                // order must match the bind indexes below.
                return "INSERT OR REPLACE INTO `mdm_bookmark` (`id`,`name`,`url`,`icon_url`,`is_directory`,`parent_luid`,`luid`,`position`,`bookmark_counts`,`icon_need_update`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MdmBookmark value) {
                // Indexes 1 to 10 follow the INSERT column list. Strings are bound as NULL when
                // absent, while the numeric fields always bind a number, never NULL.
                stmt.bindLong(1, value.getRowId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconUrl());
                }
                // is_directory is stored as a number; the count queries below treat 1 as a folder
                // and 0 as a plain bookmark.
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getParentLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getParentLuid());
                }
                if (value.getLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLuid());
                }
                stmt.bindLong(8, value.getPosition());
                stmt.bindLong(9, value.getBookmarkCounts());
                stmt.bindLong(10, value.getIconNeedUpdate());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MdmBookmark>(database) {
            @Override
            public String createQuery() {
                // The id is both set and used as the key, so an update never moves a row to a new
                // id. OR ABORT makes a constraint clash throw, which rolls back the whole batch in
                // update. A bookmark whose id matches no row changes nothing.
                return "UPDATE OR ABORT `mdm_bookmark` SET `id` = ?,`name` = ?,`url` = ?,`icon_url` = ?,`is_directory` = ?,`parent_luid` = ?,`luid` = ?,`position` = ?,`bookmark_counts` = ?,`icon_need_update` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MdmBookmark value) {
                stmt.bindLong(1, value.getRowId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconUrl());
                }
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getParentLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getParentLuid());
                }
                if (value.getLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLuid());
                }
                stmt.bindLong(8, value.getPosition());
                stmt.bindLong(9, value.getBookmarkCounts());
                stmt.bindLong(10, value.getIconNeedUpdate());
                // Index 11 feeds the WHERE clause; it must equal index 1 so the row is matched and
                // its key left unchanged.
                stmt.bindLong(11, value.getRowId());
            }
        };
        // Removes every row in one statement, including the 'root' row that the non-folder count
        // leaves out.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `mdm_bookmark`";
            }
        };
    }

    /**
     * Returns a fixed, immutable empty list; callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void add(final List<MdmBookmark> mdmBookmarkList) {
        // Room check that this blocking call is not made while a suspending transaction is tied to
        // the current context.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts each element in list order through one prepared statement. If any insert
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back every row
            // of this call.
            insertAdapter.insert(mdmBookmarkList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final List<MdmBookmark> mdmBookmarks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the UPDATE once per bookmark. The returned count of changed rows is not used,
            // so callers cannot tell that a bookmark with no matching id was skipped.
            updateAdapter.handleMultiple(mdmBookmarks);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction starts and handed back only after
        // it ends, in finally, so it is returned even when the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Returns the first row whose luid equals the argument, or null when none exists. A null luid
     * binds NULL, and `luid = NULL` is never true in SQL, so that case also returns null. If
     * several rows share a luid, LIMIT 1 takes whichever SQLite yields first.
     */
    @Override
    public MdmBookmark getItemByLuid(final String luid) {
        final String __sql = "SELECT * FROM `mdm_bookmark` WHERE `luid` = ? LIMIT 1";
        final RoomSQLiteQuery __statement = RoomSQLiteQuery.acquire(__sql, 1);
        int __argIndex = 1;
        if (luid == null) {
            __statement.bindNull(__argIndex);
        } else {
            __statement.bindString(__argIndex, luid);
        }
        this.database.assertNotSuspendingTransaction();
        // The cursor is closed and the pooled query returned in finally on every path, including a
        // throw.
        final Cursor __cursor = DBUtil.query(this.database, __statement, false, null);
        try {
            // Columns are found by name, so the SELECT * column order does not matter. A missing
            // column throws IllegalArgumentException before any row is read.
            final int __cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
            final int __cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
            final int __cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(__cursor, "url");
            final int __cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(__cursor, "icon_url");
            final int __cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(__cursor, "is_directory");
            final int __cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(__cursor, "parent_luid");
            final int __cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(__cursor, "luid");
            final int __cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(__cursor, "position");
            final int __cursorIndexOfBookmarkCounts = CursorUtil.getColumnIndexOrThrow(__cursor, "bookmark_counts");
            final int __cursorIndexOfIconNeedUpdate = CursorUtil.getColumnIndexOrThrow(__cursor, "icon_need_update");
            MdmBookmark _result = null;
            // Only the first row is read; an empty result leaves _result null.
            if(__cursor.moveToFirst()) {
                _result = new MdmBookmark();
                // id, is_directory, bookmark_counts and icon_need_update are read as int and
                // position as long; text columns map SQL NULL to a Java null.
                _result.setRowId(__cursor.getInt(__cursorIndexOfRowId));
                _result.setName(__cursor.isNull(__cursorIndexOfName) ? null : __cursor.getString(__cursorIndexOfName));
                _result.setUrl(__cursor.isNull(__cursorIndexOfUrl) ? null : __cursor.getString(__cursorIndexOfUrl));
                _result.setIconUrl(__cursor.isNull(__cursorIndexOfIconUrl) ? null : __cursor.getString(__cursorIndexOfIconUrl));
                _result.setIsDirectory(__cursor.getInt(__cursorIndexOfIsDirectory));
                _result.setParentLuid(__cursor.isNull(__cursorIndexOfParentLuid) ? null : __cursor.getString(__cursorIndexOfParentLuid));
                _result.setLuid(__cursor.isNull(__cursorIndexOfLuid) ? null : __cursor.getString(__cursorIndexOfLuid));
                _result.setPosition(__cursor.getLong(__cursorIndexOfPosition));
                _result.setBookmarkCounts(__cursor.getInt(__cursorIndexOfBookmarkCounts));
                _result.setIconNeedUpdate(__cursor.getInt(__cursorIndexOfIconNeedUpdate));
            }
            return _result;
        } finally {
            __cursor.close();
            __statement.release();
        }
    }

    /**
     * Lists the children of one parent luid sorted by position ascending. An unknown or null
     * parent gives an empty list, never null. Rows tied on position come back in no defined order.
     */
    @Override
    public List<MdmBookmark> getItemsByParentLuid(final String parentLuid) {
        final String _sql = "SELECT * FROM `mdm_bookmark` WHERE `parent_luid` = ? ORDER BY `position` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfBookmarkCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_counts");
            final int _cursorIndexOfIconNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_need_update");
            // The list is presized to the row count the cursor reports.
            final List<MdmBookmark> _result = new ArrayList<MdmBookmark>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row, the first
            // included, exactly once.
            while(_cursor.moveToNext()) {
                final MdmBookmark _item;
                _item = new MdmBookmark();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                _item.setParentLuid(_cursor.isNull(_cursorIndexOfParentLuid) ? null : _cursor.getString(_cursorIndexOfParentLuid));
                _item.setLuid(_cursor.isNull(_cursorIndexOfLuid) ? null : _cursor.getString(_cursorIndexOfLuid));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setBookmarkCounts(_cursor.getInt(_cursorIndexOfBookmarkCounts));
                _item.setIconNeedUpdate(_cursor.getInt(_cursorIndexOfIconNeedUpdate));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MdmBookmark> getItemsByHost(final String host) {
        final String _sql = "SELECT * FROM `mdm_bookmark` WHERE `url` LIKE '%' || ? || '%' ORDER BY `position`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (host == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, host);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfBookmarkCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_counts");
            final int _cursorIndexOfIconNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_need_update");
            final List<MdmBookmark> _result = new ArrayList<MdmBookmark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MdmBookmark _item;
                _item = new MdmBookmark();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                _item.setParentLuid(_cursor.isNull(_cursorIndexOfParentLuid) ? null : _cursor.getString(_cursorIndexOfParentLuid));
                _item.setLuid(_cursor.isNull(_cursorIndexOfLuid) ? null : _cursor.getString(_cursorIndexOfLuid));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setBookmarkCounts(_cursor.getInt(_cursorIndexOfBookmarkCounts));
                _item.setIconNeedUpdate(_cursor.getInt(_cursorIndexOfIconNeedUpdate));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts every row, folders and the 'root' row included. count(*) always yields one row, so
     * the 0 branch only covers an empty cursor.
     */
    @Override
    public int getTotalCount() {
        final String _sql = "SELECT count(*) FROM `mdm_bookmark`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts only rows whose is_directory is exactly 1; any other nonzero value is not counted as
     * a folder.
     */
    @Override
    public int getFolderCount() {
        final String _sql = "SELECT count(*) FROM `mdm_bookmark` WHERE `is_directory` = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows with is_directory 0 other than the one whose luid is 'root'. A row with a NULL
     * luid is also left out, because `NULL != 'root'` is not true in SQL. The LiveData variant
     * below repeats this filter, so the two must change together.
     */
    @Override
    public int getNonFolderBookmarksCount() {
        final String _sql = "SELECT count(*) FROM `mdm_bookmark` WHERE `is_directory` = 0 and `luid` != 'root' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Gives the same count as getNonFolderBookmarksCount, but as LiveData. The invalidation
     * tracker watches mdm_bookmark and reruns the Callable after that table changes while the
     * LiveData is active; false means the query is not wrapped in a transaction. The query object
     * is acquired once here and reused for every rerun.
     */
    @Override
    public LiveData<Integer> getNonFolderBookmarksCountLiveData() {
        final String _sql = "SELECT count(*) FROM `mdm_bookmark` WHERE `is_directory` = 0 and `luid` != 'root' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"mdm_bookmark"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Runs on Room's query executor rather than the caller's thread. Only the cursor
                // is closed after each run; the query stays open for the next recompute.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        // count(*) never yields NULL and always returns one row, so these null
                        // branches only cover an unexpected cursor; observers would then receive
                        // null.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
