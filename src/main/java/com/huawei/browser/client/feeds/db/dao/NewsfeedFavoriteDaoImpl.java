/*
 * Maps NewsfeedFavorite objects to rows of the newsfeed_favorite table through Room and back
 * again. The constructor builds each write adapter and reusable statement once against the shared
 * RoomDatabase. Each write method wraps one adapter call or one statement run in a transaction
 * that commits only when setTransactionSuccessful is reached; otherwise endTransaction rolls it
 * back. Entity read methods borrow a pooled RoomSQLiteQuery, bind their arguments, run it through
 * DBUtil.query, copy each row's fourteen columns into a new NewsfeedFavorite, and then close the
 * cursor and release the query in finally. The two full listings, the total count, the guid clear
 * and the sync deletion all leave out the row whose luid is 'subscription_folder'.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.NewsfeedFavorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements NewsfeedFavoriteDao. Every adapter and shared statement is final and is built against
 * the database passed to the constructor, so all work of an instance runs on that one database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsfeedFavoriteDaoImpl implements NewsfeedFavoriteDao {
    // Database that every adapter, statement and query here runs against. It also supplies the
    // beginTransaction, setTransactionSuccessful and endTransaction calls that bracket each write.
    private final RoomDatabase database;

    // Insert adapter using OR IGNORE. A row that would break a uniqueness or other constraint is
    // skipped without an error, and the stored row it collided with stays as it was. Used by both
    // add overloads.
    private final EntityInsertionAdapter<NewsfeedFavorite> insertIgnoreAdapter;

    // Insert adapter using OR REPLACE. When the new row conflicts with a stored row on a unique
    // key, SQLite deletes the stored row first and then inserts, so the table ends up holding
    // exactly the bound values. Used by both addOrReplace overloads.
    private final EntityInsertionAdapter<NewsfeedFavorite> insertOrReplaceAdapter;

    // Delete adapter that matches on id only. No other field of the entity passed in decides which
    // row is removed.
    private final EntityDeletionOrUpdateAdapter<NewsfeedFavorite> deleteAdapter;

    // Update adapter that rewrites all fourteen columns of the row with the entity's id. With OR
    // IGNORE, an update whose new values would break a constraint is dropped for that row, and the
    // other rows of a batch still go through.
    private final EntityDeletionOrUpdateAdapter<NewsfeedFavorite> updateIgnoreAdapter;

    // Full-row update like updateIgnoreAdapter, but with OR REPLACE. Any other row that the new
    // values collide with on a unique key is deleted, so that the update can succeed.
    private final EntityDeletionOrUpdateAdapter<NewsfeedFavorite> updateReplaceAdapter;

    // Reused statement that moves every row from one parent_luid to another and sets their dirty
    // value in the same pass.
    private final SharedSQLiteStatement updateParentLuidAndDirtyStatement;

    // Reused statement that overwrites the url column of the single row chosen by id.
    private final SharedSQLiteStatement updateUrlStatement;

    // Reused statement that sets guid to the empty string on rows that currently hold a non-empty
    // guid, leaving out the subscription_folder row.
    private final SharedSQLiteStatement clearGuidStatement;

    // Reused statement that removes every row of the table. It has no filter at all.
    private final SharedSQLiteStatement deleteAllStatement;

    // Reused statement that deletes the rows clearGuidStatement would blank, instead of keeping
    // them.
    private final SharedSQLiteStatement deleteSyncDataStatement;

    // Reused statement that deletes the one row with a given id.
    private final SharedSQLiteStatement deleteByIdStatement;

    // Creates every adapter and statement object up front. Each one compiles its SQL only when
    // first acquired, so no SQL runs inside this constructor.
    public NewsfeedFavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        // The bind order below must follow the column list in createQuery. Placeholder 1 is id, 2
        // is url, 3 is name (the title), 4 is parent_luid, and so on through 14, which is extra.
        // Reordering either side alone would write values into the wrong columns.
        this.insertIgnoreAdapter = new EntityInsertionAdapter<NewsfeedFavorite>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. On an integer primary key, SQLite then
                // picks a fresh rowid, so an entity built with id 0 gets a new key, while a
                // non-zero id is stored as given. For example, id 0 becomes the next free rowid,
                // and id 7 is stored as 7 or ignored if row 7 exists.
                return "INSERT OR IGNORE INTO `newsfeed_favorite` (`id`,`url`,`name`,`parent_luid`,`is_directory`,`luid`,`next`,`guid`,`create_time`,`position`,`last_modify`,`dirty`,`device_type`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                // id is a primitive, so it needs no null check. A 0 here is the value that the
                // nullif in the SQL converts to NULL.
                stmt.bindLong(1, value.getId());
                // The framework statement's bindString rejects null, so every nullable string goes
                // through bindNull instead. The column is then written as SQL NULL rather than an
                // empty string.
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                // getTitle feeds the column named name. The read methods map that column back
                // through setTitle.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getParentLuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentLuid());
                }
                // is_directory is bound as a number. The queries below compare it with 0 to select
                // plain entries and with 1 to select folders.
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLuid());
                }
                // getNextLuid fills the column named next, which getItemByNextLuid later matches
                // against.
                if (value.getNextLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNextLuid());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                // create_time, position and last_modify are bound as 64-bit integers without any
                // conversion. position is the sort key of every ordered query in this class.
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getPosition());
                stmt.bindLong(11, value.getLastModifyTime());
                // dirty is bound as an integer. updateSyncConflictLuid can also overwrite it for
                // many rows at once.
                stmt.bindLong(12, value.getDirty());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceType());
                }
                if (value.getExtra() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExtra());
                }
            }
        };
        // Binds exactly the same fourteen values as insertIgnoreAdapter. Only the conflict clause
        // in its SQL differs.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<NewsfeedFavorite>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE and a non-zero id that matches a stored row, the old row is
                // deleted and this one is inserted in its place. Every column then takes the
                // entity's value, nulls included, so fields left unset on the entity overwrite
                // what was stored.
                return "INSERT OR REPLACE INTO `newsfeed_favorite` (`id`,`url`,`name`,`parent_luid`,`is_directory`,`luid`,`next`,`guid`,`create_time`,`position`,`last_modify`,`dirty`,`device_type`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getParentLuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentLuid());
                }
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLuid());
                }
                if (value.getNextLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNextLuid());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                // Timestamps and position go in exactly as held by the entity. Any unit or scale
                // is whatever the caller put there.
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getPosition());
                stmt.bindLong(11, value.getLastModifyTime());
                stmt.bindLong(12, value.getDirty());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceType());
                }
                if (value.getExtra() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExtra());
                }
            }
        };
        // Deletion adapter. Room runs its statement once per entity and reports the number of rows
        // each run removed.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NewsfeedFavorite>(database) {
            @Override
            public String createQuery() {
                // The match is on id alone. An entity whose id was never stored matches no row and
                // deletes nothing.
                return "DELETE FROM `newsfeed_favorite` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                // Only the id is read from the entity. The handle result is the number of rows
                // with that id that were removed.
                stmt.bindLong(1, value.getId());
            }
        };
        // Fifteen placeholders: the fourteen columns of the SET list in insert order, plus the id
        // once more for the WHERE clause.
        this.updateIgnoreAdapter = new EntityDeletionOrUpdateAdapter<NewsfeedFavorite>(database) {
            @Override
            public String createQuery() {
                // SET id = ? is bound to the same value as the WHERE id, so the key itself never
                // changes. OR IGNORE skips a row whose new values break a constraint, rather than
                // aborting the statement with an error.
                return "UPDATE OR IGNORE `newsfeed_favorite` SET `id` = ?,`url` = ?,`name` = ?,`parent_luid` = ?,`is_directory` = ?,`luid` = ?,`next` = ?,`guid` = ?,`create_time` = ?,`position` = ?,`last_modify` = ?,`dirty` = ?,`device_type` = ?,`extra` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                // Placeholder 1 rewrites id with its current value. Placeholder 15 below selects
                // the row.
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getParentLuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentLuid());
                }
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLuid());
                }
                if (value.getNextLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNextLuid());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getPosition());
                stmt.bindLong(11, value.getLastModifyTime());
                stmt.bindLong(12, value.getDirty());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceType());
                }
                if (value.getExtra() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExtra());
                }
                // Placeholder 15 is the WHERE id and equals placeholder 1. Only the row with the
                // entity's id is touched, and an entity whose id is not stored changes nothing.
                stmt.bindLong(15, value.getId());
            }
        };
        // Binds the same fifteen values, in the same order, as updateIgnoreAdapter.
        this.updateReplaceAdapter = new EntityDeletionOrUpdateAdapter<NewsfeedFavorite>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE: when the new values collide with another row on a unique key, that
                // other row is deleted and this update goes through. It is not skipped, unlike
                // with the OR IGNORE adapter.
                return "UPDATE OR REPLACE `newsfeed_favorite` SET `id` = ?,`url` = ?,`name` = ?,`parent_luid` = ?,`is_directory` = ?,`luid` = ?,`next` = ?,`guid` = ?,`create_time` = ?,`position` = ?,`last_modify` = ?,`dirty` = ?,`device_type` = ?,`extra` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getParentLuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentLuid());
                }
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLuid());
                }
                if (value.getNextLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNextLuid());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getPosition());
                stmt.bindLong(11, value.getLastModifyTime());
                stmt.bindLong(12, value.getDirty());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceType());
                }
                if (value.getExtra() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExtra());
                }
                // Same value as placeholder 1. The update is therefore confined to the entity's
                // own row.
                stmt.bindLong(15, value.getId());
            }
        };
        // Placeholders: 1 is the new parent_luid, 2 is dirty, 3 is the old parent_luid.
        // updateSyncConflictLuid binds them in that order.
        this.updateParentLuidAndDirtyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A NULL bound to the WHERE placeholder matches no row, because an equality test
                // against NULL is never true in SQL. Rows with a NULL parent_luid therefore cannot
                // be moved this way.
                String query = "UPDATE `newsfeed_favorite` SET `parent_luid` = ? , `dirty` = ? WHERE `parent_luid` = ? ";
                return query;
            }
        };
        this.updateUrlStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders: 1 is the new url, 2 is the id of the row to change.
                String query = "UPDATE `newsfeed_favorite` SET `url` = ? WHERE id = ? ";
                return query;
            }
        };
        this.clearGuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // guid != '' already rejects NULL guids, because a comparison with NULL is not
                // true; the is not null test states the same rule outright. A row with a NULL luid
                // also fails luid != 'subscription_folder', so it keeps its guid.
                String query = "UPDATE `newsfeed_favorite` SET `guid` = '' WHERE `guid` != '' and `guid` is not null and `luid` != 'subscription_folder'";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row goes, the subscription_folder row
                // included.
                String query = "DELETE FROM `newsfeed_favorite`";
                return query;
            }
        };
        this.deleteSyncDataStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same row filter as clearGuidStatement, but the rows are deleted. Rows with an
                // empty or NULL guid, the subscription_folder row and rows with a NULL luid all
                // remain.
                String query = "DELETE FROM `newsfeed_favorite` WHERE `guid` != '' and `guid` is not null and `luid` != 'subscription_folder'";
                return query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the id of the row to delete.
                String query = "DELETE FROM `newsfeed_favorite` WHERE id = ?";
                return query;
            }
        };
    }

    // Inserts every entity of the list with OR IGNORE inside one transaction. Entities that
    // conflict with stored rows are skipped silently while the rest are written. If any insert
    // throws, setTransactionSuccessful is never reached and endTransaction rolls back the whole
    // batch.
    @Override
    public void add(final List<NewsfeedFavorite> value) {
        // Room's guard for blocking DAO calls. It throws before any work starts when the call is
        // made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter acquires its shared statement, binds and executes it once per entity,
            // then releases it. An empty list writes nothing and still commits an empty
            // transaction.
            this.insertIgnoreAdapter.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            // Always closes the transaction, committing only if it was marked successful. Without
            // this step, the transaction would be left open on the calling thread.
            this.database.endTransaction();
        }
    }

    // Varargs form of add, with the same OR IGNORE insert in a single transaction. Calling it with
    // no arguments inserts nothing.
    @Override
    public void add(final NewsfeedFavorite ... value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertIgnoreAdapter.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Writes every entity with OR REPLACE inside one transaction. Each entity replaces any stored
    // row it collides with, and one with id 0 gets a new key. A failure part way through rolls
    // back all of them.
    @Override
    public void addOrReplace(final List<NewsfeedFavorite> value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Varargs form of addOrReplace, with the same replace semantics and all-or-nothing
    // transaction.
    @Override
    public void addOrReplace(final NewsfeedFavorite ... value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Deletes each entity's row by id inside one transaction and returns how many rows went in
    // total. For example, entities with ids 4, 9 and 12, where 9 is not stored, return 2. A
    // failure undoes all the deletes of the call.
    @Override
    public int delete(final List<NewsfeedFavorite> value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity and adds up the rows each run
            // removed.
            int _total = this.deleteAdapter.handleMultiple(value) + 0;
            this.database.setTransactionSuccessful();
            // Returning from inside try still runs finally, so the count is taken first and the
            // commit in endTransaction follows.
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    // Deletes the row whose id matches the entity and returns the number of rows removed. The
    // result is 0 when no stored row has that id.
    @Override
    public int delete(final NewsfeedFavorite value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            // handle runs the shared delete statement once for this entity and yields its
            // affected-row count.
            _total += this.deleteAdapter.handle(value);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    // Rewrites every column of each entity's stored row, matched by id, inside one transaction. An
    // entity with no matching row changes nothing, and OR IGNORE skips a row whose new values
    // would break a constraint. The number of rows changed is not returned.
    @Override
    public void update(final List<NewsfeedFavorite> value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple binds and runs the shared update statement once per entity in list
            // order.
            this.updateIgnoreAdapter.handleMultiple(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Varargs form of update, with the same OR IGNORE full-row rewrite and single transaction.
    @Override
    public void update(final NewsfeedFavorite ... value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateIgnoreAdapter.handleMultiple(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Rewrites one stored row from the entity with OR REPLACE. New values that collide with
    // another row on a unique key remove that other row instead of failing. The count of changed
    // rows is discarded.
    @Override
    public void updateFavoriteData(final NewsfeedFavorite value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateReplaceAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Reparents in a single statement: every row whose parent_luid equals oldParentLuid gets
    // newParentLuid and the given dirty value. For example, old 'a', new 'b' and dirty 1 turn each
    // child of 'a' into a child of 'b' with dirty 1, while rows under other parents are untouched.
    // A null oldParentLuid matches no row.
    @Override
    public void updateSyncConflictLuid(final String newParentLuid, final int dirty,
            final String oldParentLuid) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the cached compiled statement when it is free, and a new one when it
        // is already in use. The release in finally returns it so later calls can reuse it.
        SupportSQLiteStatement _stmt = this.updateParentLuidAndDirtyStatement.acquire();
        // A null newParentLuid is written as NULL into parent_luid of every moved row.
        if (newParentLuid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, newParentLuid);
        }
        _stmt.bindLong(2, dirty);
        if (oldParentLuid == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, oldParentLuid);
        }
        // Arguments are bound before beginTransaction, so only the execution sits inside the
        // transaction. A failure while binding therefore starts no transaction.
        this.database.beginTransaction();
        try {
            // The number of updated rows is computed but not handed back to the caller.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after endTransaction, so it stays marked in use until the
            // transaction is closed.
            this.updateParentLuidAndDirtyStatement.release(_stmt);
        }
    }

    // Replaces the whole url value of the row with the given id by newDomainName; no other column
    // changes. An id that matches no row changes nothing, and a null argument writes NULL.
    @Override
    public void updateSyncDomainName(final String newDomainName, final int id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateUrlStatement.acquire();
        if (newDomainName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, newDomainName);
        }
        // The int id is widened to the long that bindLong takes.
        _stmt.bindLong(2, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateUrlStatement.release(_stmt);
        }
    }

    // Sets guid to '' on every row that has a non-empty guid, except the subscription_folder row
    // and rows with a NULL luid, and returns how many rows changed. The rows themselves stay in
    // the table, whereas deleteSyncData removes the same set.
    @Override
    public int clearGuidAndKeepSyncData() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.clearGuidStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete yields the changed-row count. It is captured before the commit
            // and returned once finally has closed the transaction.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.clearGuidStatement.release(_stmt);
        }
    }

    // Empties the table inside one transaction, the subscription_folder row included. The number
    // of removed rows is not reported.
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

    // Deletes every row with a non-empty guid except the subscription_folder row, and returns the
    // number removed. For example, three rows with guids 'g1', '' and NULL, none of them
    // subscription_folder, leave two rows and return 1.
    @Override
    public int deleteSyncData() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteSyncDataStatement.acquire();
        this.database.beginTransaction();
        try {
            // The result is the number of deleted rows, which is 0 when no row had a guid.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteSyncDataStatement.release(_stmt);
        }
    }

    // Deletes the row with the given id by a direct statement rather than through an entity. An id
    // that matches nothing removes nothing, and no count is returned.
    @Override
    public void deleteSpecifiedIdData(final int id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        _stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    // Returns a cursor over all rows except subscription_folder, ordered by position ascending.
    // Rows with a NULL luid are also absent, because the != test is not true for NULL. Rows are
    // not mapped to entities, and the caller owns the cursor and must close it.
    @Override
    public Cursor getFavoritesCursor() {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder' ORDER BY `position` ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // database.query runs the statement and hands back the raw cursor positioned before the
        // first row.
        return this.database.query(_statement);
    }

    // Counts rows whose url contains the argument anywhere. For example, 'news' matches both
    // 'a/news/1' and 'news'. SQLite's LIKE ignores ASCII case by default, and % or _ inside the
    // argument act as wildcards too. A null argument makes the whole pattern NULL, which matches
    // nothing, so the count is 0.
    @Override
    public int getFavoritesMathchUrlCount(final String url) {
        // || joins '%' before and after the bound text, turning the match into a substring test.
        // Rows with a NULL url never match.
        final String _sql = "SELECT count(*) FROM `newsfeed_favorite` WHERE url like  '%' || ? || '%' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is used as returned instead of being copied first, and null means
        // no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // count(*) yields one row even when nothing matches, so column 0 holds the total. The
            // 0 fallback applies only if that row cannot be read.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query goes back for reuse after the cursor is closed; both steps run even
            // when reading throws.
            _statement.release();
        }
    }

    // Returns the first row whose guid equals the argument, or null when none does. A null guid
    // matches nothing and returns null. The query has no ORDER BY, so when several rows share a
    // guid, which one comes back is not fixed.
    @Override
    public NewsfeedFavorite getItemByGuid(final String guid) {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `guid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of
            // these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // The title lives in the column named name.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            // moveToFirst is false on an empty result, which leads to the null return below.
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                // id is read back as int, although it is bound as a long on write.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                // Testing isNull first maps a NULL column to a null field explicitly, rather than
                // relying on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                // is_directory, dirty and the three time and position columns are read as
                // primitive values without null checks.
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                // create_time, position and last_modify come back as long, matching the bindLong
                // used on write.
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                // No matching row produces null, so callers must check the result before use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released back to the pool, and both steps
            // run even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one row whose luid equals the argument, or null. The query has no ORDER BY, so among
    // duplicates the row returned is whatever SQLite yields first. getFavoriteByLuid is the
    // variant that picks the highest position.
    @Override
    public NewsfeedFavorite getItemByLuid(final String luid) {
        // LIMIT 1 stops the scan at the first match; a null luid matches nothing.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (luid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, luid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose next column equals the argument, or null when there is none. A
    // null argument matches nothing, so rows whose next is NULL can't be found this way.
    @Override
    public NewsfeedFavorite getItemByNextLuid(final String next) {
        // next is the column filled from getNextLuid on write and read back through setNextLuid.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `next` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (next == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, next);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            // Only the first row is mapped, whether or not more rows would have matched.
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one row under parentLuid whose url equals url exactly, or null. Both values must
    // match, and a null in either argument matches nothing. Unlike getSameLocalItemsByUrl, it does
    // not filter on is_directory and stops at the first hit.
    @Override
    public NewsfeedFavorite getItemByParentLuidAndUrl(final String parentLuid,
            final String url) {
        // The two exact matches are joined with AND, and LIMIT 1 stops after the first row found.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? AND `url` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // The second placeholder takes the url; parentLuid went to the first.
        _argIndex = 2;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            // An empty result skips the mapping and leaves the result null.
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts entries whose is_directory is 0, excluding the subscription_folder row and rows with
    // a NULL luid. For example, two folders and five plain entries give 5. Rows whose is_directory
    // holds any other value are not counted.
    @Override
    public int getAllFavoritesCount() {
        // is_directory = 0 excludes folders, and the luid test excludes the subscription_folder
        // row.
        final String _sql = "SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 0 and `luid` != 'subscription_folder'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 of the single result row is the count.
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

    // Returns 1 if any row has exactly this url and 0 otherwise, as an int rather than a boolean.
    // EXISTS stops at the first match, so the number of matching rows does not matter. A null url
    // returns 0.
    @Override
    public int isUrlExists(final String url) {
        // The outer SELECT EXISTS always yields one row holding 1 or 0.
        final String _sql = "SELECT EXISTS(SELECT 1 FROM `newsfeed_favorite` WHERE `url` = ? )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The 1 or 0 from EXISTS is passed through unchanged.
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

    // Lists every non-folder row (is_directory 0) under parentLuid whose url equals url. It
    // returns an empty list, never null, when nothing matches.
    @Override
    public List<NewsfeedFavorite> getSameLocalItemsByUrl(final String parentLuid,
            final String url) {
        // There is no ORDER BY and no LIMIT, so every duplicate comes back, in no guaranteed
        // order.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? and `is_directory` = 0 and `url` = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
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
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            // The list is sized from getCount, which makes the cursor count its rows before the
            // loop starts.
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            // moveToNext starts from before the first row, so each row is visited once; on an
            // empty result the loop body never runs.
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                // Each row becomes its own new entity, so nothing is shared between list items.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Both cleanup steps sit in finally, so the pooled query returns to the pool even if
            // mapping a row throws.
            _statement.release();
        }
    }

    // Lists folder rows (is_directory 1) under parentLuid whose name equals title. Rows whose
    // is_directory holds any value other than 1 are not returned, and an empty list means no such
    // folder exists.
    @Override
    public List<NewsfeedFavorite> getSameLocalItemsByTitle(final String parentLuid,
            final String title) {
        // The comparison on name is exact; under SQLite's default collation, a difference in case
        // alone means no match. A null title matches no row.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? and `is_directory` = 1 and `name` = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            // Initial capacity comes from the cursor's row count, so the list does not grow while
            // filling.
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Like getItemByLuid, but when several rows share the luid it returns the one with the
    // greatest position. For example, rows at positions 3 and 8 with the same luid return the row
    // at 8. It returns null when no row has the luid.
    @Override
    public NewsfeedFavorite getFavoriteByLuid(final String luid) {
        // ORDER BY position DESC combined with LIMIT 1 picks the highest position among the
        // matches.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` = ? ORDER BY `position` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (luid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, luid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            // Only the top row after sorting is mapped into the result.
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists all direct children of parentLuid, folders and entries alike, sorted by position
    // ascending. Rows with equal positions come back in no fixed order, and an empty list means no
    // children.
    @Override
    public List<NewsfeedFavorite> getItemsByParentLuid(final String parentLuid) {
        // Ascending position gives first-to-last order; only the exact parent_luid is matched, so
        // grandchildren are not included.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC";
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
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            // Rows arrive already sorted by the query, and the loop keeps that order in the list.
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts the direct children of parentLuid, folders and entries alike, without descending into
    // subfolders. A null parentLuid yields 0.
    @Override
    public int getChildrenCount(final String parentLuid) {
        // count(*) over one exact parent_luid value, with no is_directory filter.
        final String _sql = "SELECT count(*) FROM `newsfeed_favorite` WHERE `parent_luid` = ?";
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
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 holds the number of children.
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

    // Returns the child of parentLuid with the smallest position, or null if it has none. For
    // example, children at positions 2, 5 and 9 return the one at 2.
    @Override
    public NewsfeedFavorite getFirstItemByParentLuid(final String parentLuid) {
        // ORDER BY position ASC with LIMIT 1 keeps only the lowest position.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT 1";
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
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the child of parentLuid with the greatest position, or null if it has none. For
    // example, children at positions 2, 5 and 9 return the one at 9.
    @Override
    public NewsfeedFavorite getLastItemByParentLuid(final String parentLuid) {
        // The order is reversed from getFirstItemByParentLuid, so LIMIT 1 keeps the highest
        // position.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` DESC LIMIT 1";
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
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists every row with exactly this url, under any parent and in no particular order. It
    // returns an empty list when none match, including for a null url.
    @Override
    public List<NewsfeedFavorite> getItemsByUrl(final String url) {
        // An exact match, unlike the substring LIKE used by getFavoritesMathchUrlCount.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `url` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists the children of parentLuid that carry a non-empty guid. Rows with an empty or a NULL
    // guid are left out, because NULL != '' is not true. The query does not exclude the
    // subscription_folder row if it is a child of that parent.
    @Override
    public List<NewsfeedFavorite> getCloudAddItems(final String parentLuid) {
        // guid != '' on its own removes both empty and NULL guids.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? AND `guid` != '' ";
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
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Maps every row except subscription_folder and rows with a NULL luid to entities, ordered by
    // position ascending. It selects the same rows in the same order as getFavoritesCursor, but
    // the cursor is closed before returning.
    @Override
    public List<NewsfeedFavorite> getAllFavoriteItems() {
        // The filter uses no parameters, so the query is acquired with 0 arguments.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder' ORDER BY `position` ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            // Every remaining row in the table is loaded into memory at once.
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one page of parentLuid's children in position order. SQLite reads LIMIT a, b as
    // offset a and count b, so beginPosition is a row offset, not a value of the position column.
    // For example, beginPosition 10 and pageSize 5 skip the first ten children and return the next
    // five, or fewer near the end.
    @Override
    public List<NewsfeedFavorite> getCurrentAndNextByIndex(final String parentLuid,
            final int beginPosition, final int pageSize) {
        // LIMIT ? , ? takes the offset first and the row count second.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT ? , ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        // The offset binds to the first LIMIT placeholder. In SQLite, a negative pageSize bound at
        // the next one means no upper limit.
        _statement.bindLong(_argIndex, beginPosition);
        _argIndex = 3;
        _statement.bindLong(_argIndex, pageSize);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            // An offset past the last child yields an empty list rather than null.
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setLastModifyTime(_cursor.getLong(_cursorIndexOfLastModifyTime));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists the type converters this DAO needs. The list is empty because every column is read and
    // written directly as a string or a number.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
