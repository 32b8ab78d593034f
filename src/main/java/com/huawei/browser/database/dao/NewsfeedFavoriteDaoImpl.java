/*
 * Maps rows of the `newsfeed_favorite` table to and from NewsfeedFavorite2 objects through Room,
 * all on one RoomDatabase handle. The constructor builds insertion, deletion and update adapters
 * and four shared prepared statements once. Every write method runs them inside its own begin,
 * setTransactionSuccessful, endTransaction block, so a throw rolls that call's changes back. Every
 * read binds its arguments into a pooled RoomSQLiteQuery, runs it with DBUtil.query and copies
 * each cursor row, column by column, into a new entity. It then closes the cursor and releases the
 * query in finally. Rows link to a parent through `parent_luid` and are ordered among siblings by
 * `position`; the two global counts, the full listing and the two sync-clearing statements skip
 * the row whose `luid` is 'subscription_folder'.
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

import com.huawei.browser.database.entities.NewsfeedFavorite2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no mutable state of its own. Every field is final and set once in the constructor, and
 * each method acquires and gives back its own statement or query and cursor.
 */
public final class NewsfeedFavoriteDaoImpl implements NewsfeedFavoriteDao {
    /**
     * Handle that every adapter, shared statement and query runs against; it also supplies the
     * transaction calls that wrap each write and the suspending-transaction guard checked before
     * each call.
     */
    private final RoomDatabase __db;

    /**
     * Runs INSERT OR REPLACE, so an entity that clashes with an existing row on a unique
     * constraint deletes and replaces that row instead of failing the insert.
     */
    private final EntityInsertionAdapter<NewsfeedFavorite2> __insertionAdapterOfNewsfeedFavorite2;

    /**
     * Deletes by `id` alone; every other field of the passed entity is ignored, so a stale copy
     * with the right id still removes the row.
     */
    private final EntityDeletionOrUpdateAdapter<NewsfeedFavorite2> __deletionAdapterOfNewsfeedFavorite2;

    /**
     * Rewrites all fourteen columns of the row whose `id` matches the entity's id. UPDATE OR ABORT
     * makes a constraint clash throw instead of being skipped.
     */
    private final EntityDeletionOrUpdateAdapter<NewsfeedFavorite2> __updateAdapterOfNewsfeedFavorite2;

    /**
     * Backs updateSyncConflictLuid; a shared statement is compiled from createQuery and reused
     * across calls rather than rebuilt each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLuid;

    /**
     * Backs clearGuidAndKeepSyncData, which blanks guids in place rather than deleting rows.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearGuid;

    /**
     * Backs deleteAll; it takes no arguments, so nothing is bound between acquire and execute.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Backs deleteSyncData, which uses the same row filter as the guid-clearing statement but
     * removes the rows.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSyncData;

    /**
     * Only wires the adapters and statements to the database; no SQL runs until a DAO method uses
     * one of them.
     */
    public NewsfeedFavoriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous subclass: createQuery supplies the SQL and bind fills one statement per
        // entity; the adapter calls bind once for each element it inserts.
        this.__insertionAdapterOfNewsfeedFavorite2 = new EntityInsertionAdapter<NewsfeedFavorite2>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the bind indexes below: 1 id, 2 url, 3 icon_url, 4 name, 5
                // parent_luid, 6 is_directory, 7 luid, 8 next, 9 guid, 10 create_time, 11
                // position, 12 last_modify, 13 dirty, 14 device_type. nullif(?, 0) turns an id of
                // 0 into NULL, which lets SQLite choose the value when `id` is an integer primary
                // key. Any other id is written as given and, through OR REPLACE, overwrites a row
                // already holding it.
                return "INSERT OR REPLACE INTO `newsfeed_favorite` (`id`,`url`,`icon_url`,`name`,`parent_luid`,`is_directory`,`luid`,`next`,`guid`,`create_time`,`position`,`last_modify`,`dirty`,`device_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Reads each getter once per insert, so the stored row reflects the entity as it is at
            // the moment add runs.
            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite2 value) {
                // Bound as a plain long even when 0; the nullif in the SQL, not this code, decides
                // whether it becomes NULL.
                stmt.bindLong(1, value.getId());
                // Nullable text fields go in as SQL NULL instead of through bindString, keeping
                // NULL distinct from an empty string; the guid filters elsewhere treat the two
                // differently.
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                // icon_url follows the same null rule; index 3 must stay in step with the third
                // column of the insert list.
                if (value.getIconUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIconUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                // A null parent is stored as NULL, and no `parent_luid` = ? lookup in this class
                // can match such a row later.
                if (value.getParentLuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getParentLuid());
                }
                // Stored as a plain integer; the queries below filter on 1 for folders and 0 for
                // non-folders, so other values fall outside both.
                stmt.bindLong(6, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLuid());
                }
                // `next` is stored like any other nullable text; getItemByNextLuid later searches
                // on this column.
                if (value.getNext() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNext());
                }
                // A null guid is stored as NULL; `guid` != '' is never true for such a row, so the
                // sync filters treat it like an empty guid.
                if (value.getGuid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGuid());
                }
                // Times and position are written as longs without any null case; position is the
                // column the sibling queries sort on.
                stmt.bindLong(10, value.getCreateTime());
                stmt.bindLong(11, value.getPosition());
                stmt.bindLong(12, value.getLastModifyTime());
                // dirty is an int flag written as-is; updateSyncConflictLuid can overwrite it for
                // whole groups of rows.
                stmt.bindLong(13, value.getDirty());
                // Index 14 closes the column list; adding a column means extending both this
                // binding and the SQL text together.
                if (value.getDeviceType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeviceType());
                }
            }
        };
        // Deletion and update share the EntityDeletionOrUpdateAdapter base, whose handle methods
        // report how many rows changed.
        this.__deletionAdapterOfNewsfeedFavorite2 = new EntityDeletionOrUpdateAdapter<NewsfeedFavorite2>(__db) {
            @Override
            public String createQuery() {
                // WHERE `id` = ? only; an entity whose id is 0 removes a row only if one really
                // has id 0.
                return "DELETE FROM `newsfeed_favorite` WHERE `id` = ?";
            }

            // Binds just the key, so the delete works even for an entity with every other field
            // null.
            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite2 value) {
                // The adapter's handle returns the rows this DELETE changed, which delete(...)
                // passes back to its caller.
                stmt.bindLong(1, value.getId());
            }
        };
        // The same adapter type as deletion, but with a fifteen-argument statement.
        this.__updateAdapterOfNewsfeedFavorite2 = new EntityDeletionOrUpdateAdapter<NewsfeedFavorite2>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause takes a fifteenth argument, the same id, so SET `id` = ?
                // rewrites the key to its own value and the row is found by the entity's current
                // id. An entity whose id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `newsfeed_favorite` SET `id` = ?,`url` = ?,`icon_url` = ?,`name` = ?,`parent_luid` = ?,`is_directory` = ?,`luid` = ?,`next` = ?,`guid` = ?,`create_time` = ?,`position` = ?,`last_modify` = ?,`dirty` = ?,`device_type` = ? WHERE `id` = ?";
            }

            // Binding must cover all fifteen placeholders; leaving one unbound would leave it as
            // its previous or default value on the reused statement.
            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite2 value) {
                // Indexes 1 to 14 repeat the insertion binding exactly; a column change has to be
                // made in both bind methods and both SQL strings.
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIconUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getParentLuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getParentLuid());
                }
                // Same integer is_directory value as the insert writes, so an update can turn a
                // folder into a non-folder or back.
                stmt.bindLong(6, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLuid());
                }
                if (value.getNext() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNext());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGuid());
                }
                // Position is rewritten here too, so reordering siblings is done by updating each
                // moved entity.
                stmt.bindLong(10, value.getCreateTime());
                stmt.bindLong(11, value.getPosition());
                stmt.bindLong(12, value.getLastModifyTime());
                stmt.bindLong(13, value.getDirty());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeviceType());
                }
                // WHERE argument; it reads the same getter as index 1, so an entity cannot change
                // its own id through update.
                stmt.bindLong(15, value.getId());
            }
        };
        // Unlike the adapters, this shared statement leaves binding to the DAO method, which fills
        // the three ? slots itself.
        this.__preparedStmtOfUpdateLuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Moves every row whose parent_luid equals the third argument under the first and
                // sets dirty on all of them at once. Example: with arguments ('L1', 1, 'R9'),
                // three children of R9 become children of L1, each with dirty = 1, and rows under
                // other parents stay untouched.
                final String _query = "UPDATE `newsfeed_favorite` SET `parent_luid` = ? , `dirty` = ? WHERE `parent_luid` = ? ";
                return _query;
            }
        };
        // A fixed statement with no arguments; the filter values are written into the SQL.
        this.__preparedStmtOfClearGuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Empties `guid` on rows that have a non-empty one, except the
                // 'subscription_folder' row, and leaves their other columns as they were. A row
                // with a NULL `luid` is skipped too, because `luid` != 'subscription_folder' is
                // NULL rather than true for it.
                final String _query = "UPDATE `newsfeed_favorite` SET `guid` = '' WHERE `guid` != '' and `guid` is not null and `luid` != 'subscription_folder'";
                return _query;
            }
        };
        // No arguments either; acquire and execute are all deleteAll needs.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row goes, the 'subscription_folder' row included.
                final String _query = "DELETE FROM `newsfeed_favorite`";
                return _query;
            }
        };
        // Shares its WHERE clause with the guid-clearing statement, so the two always pick the
        // same rows.
        this.__preparedStmtOfDeleteSyncData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the rows the guid-clearing statement would blank. Rows with an empty or
                // NULL guid, the 'subscription_folder' row and rows with a NULL luid all stay.
                final String _query = "DELETE FROM `newsfeed_favorite` WHERE `guid` != '' and `guid` is not null and `luid` != 'subscription_folder'";
                return _query;
            }
        };
    }

    /**
     * Inserts any number of entities as one unit of work.
     */
    @Override
    public void add(final NewsfeedFavorite2... favorite) {
        // Room's guard that this blocking call is not made inside a suspending coroutine
        // transaction; it runs before a transaction opens, so a violation leaves nothing to roll
        // back.
        __db.assertNotSuspendingTransaction();
        // All entities go in one transaction, so a failure on any of them rolls back the ones
        // already inserted in this call.
        __db.beginTransaction();
        try {
            // The adapter runs INSERT OR REPLACE once per element in array order. An empty varargs
            // array inserts nothing and still commits.
            __insertionAdapterOfNewsfeedFavorite2.insert(favorite);
            // Marks the commit; a throw from insert skips this line, and endTransaction then rolls
            // back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path and ends the transaction as committed or rolled back, depending
            // on whether the mark above was reached.
            __db.endTransaction();
        }
    }

    /**
     * List form of add with the same single-transaction, all-or-nothing behaviour.
     */
    @Override
    public void add(final List<NewsfeedFavorite2> collections) {
        // Same guard as the varargs form, checked before anything is written.
        __db.assertNotSuspendingTransaction();
        // One transaction for the whole list, however long it is.
        __db.beginTransaction();
        try {
            // Runs in list order. When two elements clash on a unique key, the later insert
            // replaces the earlier row, so only the last of them remains.
            __insertionAdapterOfNewsfeedFavorite2.insert(collections);
            // Reached only after every element was inserted.
            __db.setTransactionSuccessful();
        } finally {
            // Rolls back the partial list if any insert threw.
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, which is 0 or 1 when `id` is unique.
     */
    @Override
    public int delete(final NewsfeedFavorite2 favorite) {
        // Checked before the counter is set up or the transaction opens.
        __db.assertNotSuspendingTransaction();
        // Starts at zero and takes exactly one addition, so the result is the adapter's count
        // unchanged.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle binds the id, runs the DELETE and returns how many rows it affected.
            _total +=__deletionAdapterOfNewsfeedFavorite2.handle(favorite);
            __db.setTransactionSuccessful();
            // Returned inside try, but finally still runs endTransaction after the commit mark, so
            // the count belongs to a committed delete.
            return _total;
        } finally {
            // Also reached when handle throws, in which case no count is returned and the delete
            // is undone.
            __db.endTransaction();
        }
    }

    /**
     * Sums the rows removed over the whole list in one transaction. An empty list returns 0, and
     * an entity that matches nothing adds 0.
     */
    @Override
    public int delete(final List<NewsfeedFavorite2> collections) {
        // Guard first, as in every method here.
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        // The whole list is removed or none of it: a throw mid-list rolls back the deletions
        // already made.
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element and adds up each result. Example:
            // three entities of which one is already gone yield 2.
            _total +=__deletionAdapterOfNewsfeedFavorite2.handleMultiple(collections);
            __db.setTransactionSuccessful();
            // The summed count is returned only after the commit mark is set.
            return _total;
        } finally {
            // Ends the transaction, committing or rolling back.
            __db.endTransaction();
        }
    }

    /**
     * Writes each entity back to its row by id and discards the changed-row count, so callers
     * cannot tell an update that matched nothing from one that did.
     */
    @Override
    public void update(final NewsfeedFavorite2... favorite) {
        // Guard before the transaction, as with the inserts.
        __db.assertNotSuspendingTransaction();
        // Every entity in the array is updated inside this single transaction.
        __db.beginTransaction();
        try {
            // UPDATE OR ABORT throws on a constraint clash; the throw skips
            // setTransactionSuccessful, and every earlier update in this call is rolled back.
            __updateAdapterOfNewsfeedFavorite2.handleMultiple(favorite);
            __db.setTransactionSuccessful();
        } finally {
            // Runs whether or not the updates succeeded.
            __db.endTransaction();
        }
    }

    /**
     * List variant with identical transaction and error behaviour; an empty list commits an empty
     * transaction.
     */
    @Override
    public void update(final List<NewsfeedFavorite2> collections) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count handleMultiple returns is dropped here as well.
            __updateAdapterOfNewsfeedFavorite2.handleMultiple(collections);
            __db.setTransactionSuccessful();
        } finally {
            // Rolls back every update in the list if one failed.
            __db.endTransaction();
        }
    }

    /**
     * Re-parents every child of remoteLuid under localLuid and sets their dirty value to isDirty
     * in one UPDATE. A null remoteLuid matches no row, because `parent_luid` = NULL is never true,
     * so nothing changes; a null localLuid writes NULL into `parent_luid` of the matched rows.
     */
    @Override
    public void updateSyncConflictLuid(final String localLuid, final int isDirty, final String remoteLuid) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound on the shared statement right after acquiring it and stay on it
        // until release in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLuid.acquire();
        // _argIndex follows the ? order in the SQL: 1 is the new parent, 2 is dirty, 3 is the old
        // parent being matched.
        int _argIndex = 1;
        // The new parent may be null; it is stored as NULL rather than as an empty string.
        if (localLuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localLuid);
        }
        _argIndex = 2;
        // isDirty is written to every matched row, whatever each row held before.
        _stmt.bindLong(_argIndex, isDirty);
        _argIndex = 3;
        // A null old parent is bound as NULL, which makes the WHERE clause false for every row.
        if (remoteLuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteLuid);
        }
        // Binding happens before the transaction opens; only the execution itself runs inside it.
        __db.beginTransaction();
        try {
            // The number of re-parented rows is discarded; the method returns nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release follows endTransaction inside finally, so the shared statement is handed
            // back even when the update throws.
            __preparedStmtOfUpdateLuid.release(_stmt);
        }
    }

    /**
     * Blanks `guid` on every row the shared statement's filter selects and returns how many rows
     * changed. Example: rows with ordinary luids and guids 'a', 'b', '' and NULL, plus the
     * 'subscription_folder' row with guid 'c', yield 2, and afterwards the first two hold ''.
     */
    @Override
    public int clearGuidAndKeepSyncData() {
        // Guard before the statement is acquired.
        __db.assertNotSuspendingTransaction();
        // No binding is needed; the statement's SQL is complete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearGuid.acquire();
        // Wrapping the single UPDATE in a transaction keeps it consistent with the other writes.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the UPDATE changed.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Returned only after the commit mark is set.
            return _result;
        } finally {
            __db.endTransaction();
            // Hands the shared statement back on every path.
            __preparedStmtOfClearGuid.release(_stmt);
        }
    }

    /**
     * Empties the table in one statement and reports nothing back; the 'subscription_folder' row
     * goes too, unlike with deleteSyncData.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction opens and released only after it ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The deleted-row count is not kept.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in finally so a failed delete still frees the statement.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the number of rows removed. Rows whose guid is '' or NULL survive, as does the
     * 'subscription_folder' row, so the table is not necessarily empty afterwards.
     */
    @Override
    public int deleteSyncData() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, execute, release order as the other shared statements.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncData.acquire();
        __db.beginTransaction();
        try {
            // The delete count comes straight from executeUpdateDelete.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Frees the statement after the transaction has ended.
            __preparedStmtOfDeleteSyncData.release(_stmt);
        }
    }

    /**
     * Returns the children of parentLuid that carry a non-empty guid, in whatever order SQLite
     * yields, since the SQL has no ORDER BY. A NULL guid also fails `guid` != '', so both blank
     * forms are left out, and a null parentLuid returns an empty list.
     */
    @Override
    public List<NewsfeedFavorite2> findCloudAddItems(final String parentLuid) {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? AND `guid` != '' ";
        // Pooled query object sized for the single placeholder; it goes back to the pool through
        // release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // null is bound as NULL, not as the text 'null', so it matches no row.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // Checked after binding but before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the SELECT * column order does not matter; a
            // missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Presized to the row count; no match gives an empty list, never null.
            final List<NewsfeedFavorite2> _result = new ArrayList<NewsfeedFavorite2>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and stops
            // after the last.
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite2 _item;
                _item = new NewsfeedFavorite2();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // Each nullable text column is tested with isNull first, so an SQL NULL maps
                // explicitly to a null field.
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                // Integer columns are read directly without a null test, since they go to
                // primitive setters.
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _item.setNext(null);
                } else {
                    _item.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                // Guid is copied as stored, so every returned item here holds a non-empty guid.
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                // Long columns keep their full 64-bit range through getLong.
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                // Each row becomes a new entity, so the list never holds two references to one
                // object.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes before the query is released, on every path including a throw
            // during mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pages through the children of parentLuid in ascending position; SQLite reads LIMIT a, b as
     * skip a rows, then take up to b. Example: positions 10, 20, 30, 40, 50 with beginIndex 1 and
     * count 2 give the rows at 20 and 30; beginIndex 4 and count 3 give only 50.
     */
    @Override
    public List<NewsfeedFavorite2> findCurrentAndNextByIndex(final String parentLuid, final int beginIndex,
            final int count) {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT ? , ? ";
        // Three placeholders, filled in order: parent, offset, count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null parent matches nothing, so the page is empty whatever the offsets.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        // beginIndex is an offset into the sorted siblings, not a `position` value; with positions
        // 10, 20, 30 an offset of 1 starts at 20.
        _statement.bindLong(_argIndex, beginIndex);
        _argIndex = 3;
        // count caps the page size; a page near the end can come back shorter.
        _statement.bindLong(_argIndex, count);
        __db.assertNotSuspendingTransaction();
        // The cursor already reflects the ORDER BY and LIMIT, so no sorting or trimming happens in
        // Java.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Presized to at most count rows.
            final List<NewsfeedFavorite2> _result = new ArrayList<NewsfeedFavorite2>(_cursor.getCount());
            // Rows arrive sorted by position and add keeps that order in the list.
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite2 _item;
                _item = new NewsfeedFavorite2();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _item.setNext(null);
                } else {
                    _item.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                // createTime is copied as stored; only position affects this query's order.
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                // The returned position values let a caller see which slice of the sibling order
                // it received.
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                // Appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query goes back only after the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Returns every row except 'subscription_folder', folders and non-folders alike, with no
     * ordering. A row whose `luid` is NULL is excluded too, since the != test is NULL for it.
     */
    @Override
    public List<NewsfeedFavorite2> getAllFavoriteItems() {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder'";
        // Zero arguments: the one filter value is written into the SQL itself.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Same cursor options as the parent-scoped queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Presized to the number of rows, which here is most of the table.
            final List<NewsfeedFavorite2> _result = new ArrayList<NewsfeedFavorite2>(_cursor.getCount());
            // Walks the whole table once; no parent filter narrows it.
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite2 _item;
                _item = new NewsfeedFavorite2();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                // A row mapped here never has luid 'subscription_folder' or a NULL luid, because
                // the WHERE clause removed both.
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _item.setNext(null);
                } else {
                    _item.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                // The result keeps the cursor's order, which the SQL leaves unspecified.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, so a column lookup failure still releases the cursor.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows with is_directory = 0 across every parent, excluding 'subscription_folder' and
     * NULL-luid rows. Example: five rows with is_directory 0 and two with 1 return 5.
     */
    @Override
    public int getAllFavoriteCount() {
        final String _sql = "SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 0 and `luid` != 'subscription_folder'";
        // No arguments to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields one row, so 0 is only a fallback for a cursor with no rows.
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column the SELECT produces.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even though only one number was
            // read.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Mirror of getAllFavoriteCount with is_directory = 1; a row holding any value other than 0 or
     * 1 is counted by neither.
     */
    @Override
    public int getAllFolderCount() {
        // Same exclusion of the 'subscription_folder' row as the non-folder count, so folder plus
        // non-folder counts can be less than the table size.
        final String _sql = "SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 1 and `luid` != 'subscription_folder'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Read as an int, the same as the other counts here.
                _result = _cursor.getInt(0);
            } else {
                // Fallback for an empty cursor, matching getAllFavoriteCount.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the direct children of one parent, folders and non-folders together, sorted by
     * ascending position. Deeper descendants are not included, and rows sharing a position come
     * back in an order SQLite does not fix.
     */
    @Override
    public List<NewsfeedFavorite2> getItemsByParentLuid(final String parentLuid) {
        // Rows whose parent_luid is NULL cannot be fetched this way, since `parent_luid` = NULL
        // never matches.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentLuid returns an empty list rather than throwing.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        // Results are ordered by the query; the loop below only copies them.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same by-name column lookup as the other list queries.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Presized to the number of children found.
            final List<NewsfeedFavorite2> _result = new ArrayList<NewsfeedFavorite2>(_cursor.getCount());
            // One entity per child, in sibling order.
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite2 _item;
                _item = new NewsfeedFavorite2();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                // is_directory tells callers which of the children are folders, since this query
                // returns both kinds.
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _item.setNext(null);
                } else {
                    _item.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                _result.add(_item);
            }
            // An empty list means the parent has no children or does not exist; the query does not
            // distinguish the two.
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled query for reuse.
            _statement.release();
        }
    }

    /**
     * Same as getItemsByParentLuid but keeps only is_directory = 1 rows, so it lists the
     * subfolders of one parent in position order.
     */
    @Override
    public List<NewsfeedFavorite2> getFoldersByParentLuid(final String parentLuid) {
        // The position order is taken among folders only, so two folders can be neighbours here
        // with non-folder rows between them in the full sibling list.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? AND `is_directory` = 1 ORDER BY `position` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parent gives an empty list.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        // Cursor options match the other queries in this class.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Presized to the subfolder count.
            final List<NewsfeedFavorite2> _result = new ArrayList<NewsfeedFavorite2>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite2 _item;
                _item = new NewsfeedFavorite2();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                // Always 1 for rows this query returns.
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _item.setNext(null);
                } else {
                    _item.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                // Appended in position order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the lowest-position child of parentLuid, or null when the parent has no children or
     * parentLuid is null. Example: siblings at positions 3, 1 and 7 return the one at 1.
     */
    @Override
    public NewsfeedFavorite2 getFirstItemByParentLuid(final String parentLuid) {
        // LIMIT 1 stops after the first sorted row, so only one row is ever mapped.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parent binds NULL, which ends in the null result below.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved even when the cursor turns out to be empty.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Declared final and assigned on both branches, so the single-row path and the null
            // path share one return.
            final NewsfeedFavorite2 _result;
            // moveToFirst is false on an empty cursor, which selects the null branch.
            if (_cursor.moveToFirst()) {
                // Built only when a row exists; callers must check for null.
                _result = new NewsfeedFavorite2();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.setUrl(null);
                } else {
                    _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _result.setParentLuid(null);
                } else {
                    _result.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _result.setLuid(null);
                } else {
                    _result.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _result.setNext(null);
                } else {
                    _result.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _result.setDeviceType(null);
                } else {
                    _result.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
            } else {
                // No child found.
                _result = null;
            }
            return _result;
        } finally {
            // Closed on both the found and the not-found paths.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The same lookup ordered DESC, returning the highest-position child: with positions 3, 1 and
     * 7 it returns the one at 7. With a single child, this and getFirstItemByParentLuid return the
     * same row.
     */
    @Override
    public NewsfeedFavorite2 getLastItemByParentLuid(final String parentLuid) {
        // DESC with LIMIT 1 picks the maximum position; ties go to whichever row SQLite returns
        // first.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentLuid returns null, the same as an empty folder.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        // At most one row comes back because of LIMIT 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final NewsfeedFavorite2 _result;
            // Only the first, and only, row is read.
            if (_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite2();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.setUrl(null);
                } else {
                    _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _result.setParentLuid(null);
                } else {
                    _result.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _result.setLuid(null);
                } else {
                    _result.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _result.setNext(null);
                } else {
                    _result.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _result.setDeviceType(null);
                } else {
                    _result.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
            } else {
                // The parent has no children.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Query released after the cursor closes.
            _statement.release();
        }
    }

    /**
     * Finds one row by exact guid. If several share the guid, LIMIT 1 keeps whichever SQLite
     * returns first; a null guid or no match gives null.
     */
    @Override
    public NewsfeedFavorite2 getItemByGuid(final String guid) {
        // Passing '' can match any row whose guid was cleared by clearGuidAndKeepSyncData.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `guid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null guid binds NULL and can never match.
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the single-row lookup.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Stays null when nothing matches.
            final NewsfeedFavorite2 _result;
            // An empty cursor means no row carries this guid.
            if (_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite2();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.setUrl(null);
                } else {
                    _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _result.setParentLuid(null);
                } else {
                    _result.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _result.setLuid(null);
                } else {
                    _result.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _result.setNext(null);
                } else {
                    _result.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _result.setDeviceType(null);
                } else {
                    _result.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
            } else {
                // No row with this guid.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Pool release happens on both outcomes.
            _statement.release();
        }
    }

    /**
     * Looks a row up by luid with the same single-row rules as getItemByGuid; passing
     * 'subscription_folder' reaches the row that the counts and the full listing exclude.
     */
    @Override
    public NewsfeedFavorite2 getItemByLuid(final String luid) {
        // Matches on luid alone, whatever the row's parent.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null luid returns null.
        if (luid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, luid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final NewsfeedFavorite2 _result;
            // False means no row holds this luid.
            if (_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite2();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.setUrl(null);
                } else {
                    _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _result.setParentLuid(null);
                } else {
                    _result.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _result.setLuid(null);
                } else {
                    _result.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _result.setNext(null);
                } else {
                    _result.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _result.setDeviceType(null);
                } else {
                    _result.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
            } else {
                // No match.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one child of parentLuid whose url equals url exactly, folder or not, or null. Both
     * arguments must be non-null for any match.
     */
    @Override
    public NewsfeedFavorite2 getItemByParentLuidAndUrl(final String parentLuid, final String url) {
        // LIMIT 1 returns one row even if the folder holds the same url twice;
        // findSameLocalItemsByUrl lists all of them.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? AND `url` = ? LIMIT 1";
        // Two placeholders, bound parent first and url second.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Either null argument makes the AND false for every row.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor holds at most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Assigned once below on either branch.
            final NewsfeedFavorite2 _result;
            // Empty cursor means no child with that url.
            if (_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite2();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.setUrl(null);
                } else {
                    _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _result.setParentLuid(null);
                } else {
                    _result.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _result.setLuid(null);
                } else {
                    _result.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _result.setNext(null);
                } else {
                    _result.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _result.setDeviceType(null);
                } else {
                    _result.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
            } else {
                // Nothing under this parent has the url.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the row whose `next` column equals the argument, or null when none does or the
     * argument is null. With several matches, LIMIT 1 keeps whichever SQLite returns first.
     */
    @Override
    public NewsfeedFavorite2 getItemByNextLuid(final String nextLuid) {
        // Compares `next` only; parent and kind are not checked.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `next` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // null matches nothing, because `next` = NULL is never true.
        if (nextLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nextLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Null unless a row matches.
            final NewsfeedFavorite2 _result;
            if (_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite2();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _result.setUrl(null);
                } else {
                    _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _result.setIconUrl(null);
                } else {
                    _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _result.setParentLuid(null);
                } else {
                    _result.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _result.setLuid(null);
                } else {
                    _result.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _result.setNext(null);
                } else {
                    _result.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _result.setDeviceType(null);
                } else {
                    _result.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
            } else {
                // No row has this `next` value.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released on every path, as in each read here.
            _statement.release();
        }
    }

    /**
     * Lists every row with this exact url across all parents, unsorted, with no
     * 'subscription_folder' exclusion; an empty list means no match.
     */
    @Override
    public List<NewsfeedFavorite2> getItemsByUrl(final String url) {
        // No parent or is_directory filter, so folders that somehow carry this url are returned
        // too.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `url` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds NULL and returns an empty list.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        // Same cursor options as the other reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Presized to the number of matching rows.
            final List<NewsfeedFavorite2> _result = new ArrayList<NewsfeedFavorite2>(_cursor.getCount());
            // Each match in any folder becomes one element.
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite2 _item;
                _item = new NewsfeedFavorite2();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _item.setNext(null);
                } else {
                    _item.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                _result.add(_item);
            }
            // The order follows the cursor, which the SQL leaves unspecified.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists non-folder children (is_directory = 0) of parentLuid whose url matches exactly; more
     * than one element means the url repeats in that folder. Example: two entries with the same
     * url in one folder both come back, while the same url under another parent does not.
     */
    @Override
    public List<NewsfeedFavorite2> findSameLocalItemsByUrl(final String parentLuid, final String url) {
        // Three conditions joined by AND; a null in either argument makes the whole WHERE false.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? and `is_directory` = 0 and `url` = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Parent goes to index 1.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        // Url goes to index 2.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        // No ORDER BY, so duplicates come back in the order SQLite chooses.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Usually small: only rows sharing parent and url.
            final List<NewsfeedFavorite2> _result = new ArrayList<NewsfeedFavorite2>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite2 _item;
                _item = new NewsfeedFavorite2();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                // Always 0 for rows this query returns.
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _item.setNext(null);
                } else {
                    _item.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                _result.add(_item);
            }
            // An empty list means the url is not yet used by a non-folder in this parent.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counterpart for folders: matches is_directory = 1 children of parentLuid on the `name`
     * column. Non-folders with that name are not returned.
     */
    @Override
    public List<NewsfeedFavorite2> findSameLocalItemsByTitle(final String parentLuid, final String title) {
        // Unlike the url variant, this compares `name`, so two folders with the same name under
        // one parent both appear.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? and `is_directory` = 1 and `name` = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Parent bound first, as the SQL expects.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        // The title argument fills the `name` placeholder.
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        __db.assertNotSuspendingTransaction();
        // Rows are returned in SQLite's chosen order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            // Presized to the number of same-named folders.
            final List<NewsfeedFavorite2> _result = new ArrayList<NewsfeedFavorite2>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite2 _item;
                _item = new NewsfeedFavorite2();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.setUrl(null);
                } else {
                    _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                }
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item.setIconUrl(null);
                } else {
                    _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                // Always 1 here, because of the is_directory filter.
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _item.setNext(null);
                } else {
                    _item.setNext(_cursor.getString(_cursorIndexOfNext));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                _result.add(_item);
            }
            // Empty when no folder under this parent has that name.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the direct children of parentLuid of every kind, without the 'subscription_folder'
     * exclusion the global counts apply; a null parentLuid yields 0.
     */
    @Override
    public int getChildrenCount(final String parentLuid) {
        // Only direct children are counted; a folder's own contents do not add to its parent's
        // count.
        final String _sql = "SELECT count(*) FROM `newsfeed_favorite` WHERE `parent_luid` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // NULL never equals NULL in the WHERE clause, so this branch leads to 0.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // Guard before the count runs.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The single count(*) value.
                _result = _cursor.getInt(0);
            } else {
                // Fallback for a cursor without rows.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns 1 if any row has this url and 0 otherwise, as an int rather than a boolean; EXISTS
     * stops at the first match. A null url yields 0.
     */
    @Override
    public int isUrlExists(final String url) {
        // The inner SELECT 1 only tests for a row; no column data is read.
        final String _sql = "SELECT EXISTS(SELECT 1 FROM `newsfeed_favorite` WHERE `url` = ? )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds NULL, so EXISTS finds nothing and the result is 0.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // EXISTS always returns one row, holding 0 or 1.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // Fallback kept in line with the count queries.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
