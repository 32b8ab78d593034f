/*
 * Stores and loads TopNavigation entities in the top_navigation table through Room. Writes use
 * three statement adapters built once in the constructor (insert-or-replace, delete by id, update
 * by id) and one shared delete-all statement. Each write method runs in its own transaction on the
 * shared RoomDatabase, so a multi-row call commits or rolls back as a whole. Each read method
 * takes a pooled RoomSQLiteQuery, binds its arguments, runs it through DBUtil and copies every
 * cursor row, column by column, into a new TopNavigation. The cursor is then closed and the query
 * released in finally. Most reads order rows by the position column.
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

import com.huawei.browser.database.entities.TopNavigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TopNavigationDao with hand-written SQL. Every column name used here must match the
 * top_navigation schema, or the column lookups in the read methods throw at run time.
 */
public final class TopNavigationDaoImpl implements TopNavigationDao {
    /**
     * The database shared by every adapter and query below. Transactions begin and end on this
     * object.
     */
    private final RoomDatabase db;

    /**
     * Holds the compiled INSERT OR REPLACE statement that both add overloads reuse.
     */
    private final EntityInsertionAdapter<TopNavigation> insertionAdapter;

    /**
     * Deletes by primary key only. The other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<TopNavigation> deletionAdapter;

    /**
     * Rewrites all columns of the row whose id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<TopNavigation> updateAdapter;

    /**
     * Reusable statement that clears the whole table. It is acquired and released around each
     * deleteAll call, not kept open.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the adapters and keeps the database reference. No SQL runs until a DAO method is
     * called.
     */
    public TopNavigationDaoImpl(RoomDatabase database) {
        this.db = database;
        // The bind indexes below must follow the column order in the INSERT text: id=1, name=2,
        // url=3, icon_url=4, position=5, user_definition=6, has_copyright_risk=7, fast_app_url=8,
        // app_url=9.
        this.insertionAdapter = new EntityInsertionAdapter<TopNavigation>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a key is deleted and replaced, not
                // rejected. nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 is
                // written with a NULL key. With an INTEGER PRIMARY KEY column, SQLite then assigns
                // the next rowid itself.
                return "INSERT OR REPLACE INTO `top_navigation` (`id`,`name`,`url`,`icon_url`,"
                        + "`position`,`user_definition`,`has_copyright_risk`,`fast_app_url`,"
                        + "`app_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopNavigation value) {
                // The id is always bound as a number. A value of 0 is mapped to NULL by the nullif
                // in the SQL, not here.
                stmt.bindLong(1, value.getId());
                // Each nullable string is checked first because Android's bindString rejects null.
                // A null field is written as SQL NULL instead.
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
                // Position, user_definition and has_copyright_risk are primitives, so they are
                // bound directly with no null branch.
                stmt.bindLong(5, value.getPosition());
                stmt.bindLong(6, value.getUserDefinition());
                stmt.bindLong(7, value.getHasCopyrightRisk());
                if (value.getFastAppUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFastAppUrl());
                }
                if (value.getAppUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAppUrl());
                }
            }
        };
        // handle and handleMultiple on this adapter return how many rows the DELETE removed. A row
        // with an unknown id counts as 0.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TopNavigation>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `top_navigation` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopNavigation value) {
                // Only the key is bound, so an entity with stale other fields still deletes the
                // matching row.
                stmt.bindLong(1, value.getId());
            }
        };
        // UPDATE OR ABORT fails the statement on a constraint violation and throws. Inside the
        // caller's transaction, that rolls back every row already updated in the same call.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TopNavigation>(database) {
            @Override
            public String createQuery() {
                // The SET list binds parameters 1–9 in the same order as the insert. Parameter 10
                // is the WHERE key. An entity whose id matches no row changes nothing and raises
                // no error.
                return "UPDATE OR ABORT `top_navigation` SET `id` = ?,`name` = ?,`url` = ?,"
                        + "`icon_url` = ?,`position` = ?,`user_definition` = ?,"
                        + "`has_copyright_risk` = ?,`fast_app_url` = ?,`app_url` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopNavigation value) {
                stmt.bindLong(1, value.getId());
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
                stmt.bindLong(5, value.getPosition());
                stmt.bindLong(6, value.getUserDefinition());
                stmt.bindLong(7, value.getHasCopyrightRisk());
                if (value.getFastAppUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFastAppUrl());
                }
                if (value.getAppUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAppUrl());
                }
                // The WHERE id is bound from the same getter as SET id, so the key never changes.
                // For example, entity 7 gives SET id = 7 … WHERE id = 7.
                stmt.bindLong(10, value.getId());
            }
        };
        // Has no parameters, so the same compiled statement can be reused for every deleteAll
        // call.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM `top_navigation`";
                return query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a string or an integer, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Inserts all given entities in one transaction. If one insert throws, none of them are kept.
     */
    @Override
    public void add(final TopNavigation... topNavigations) {
        // Room's check that this blocking call is not made from inside a suspending (coroutine)
        // transaction.
        this.db.assertNotSuspendingTransaction();
        // begin, setTransactionSuccessful and endTransaction must stay in this order.
        // endTransaction without the success mark rolls back, which is what happens when insert
        // throws.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(topNavigations);
            this.db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction never stays open on this thread.
            this.db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed: 1 if a row had this id, otherwise 0.
     */
    @Override
    public int delete(final TopNavigation topNavigation) {
        this.db.assertNotSuspendingTransaction();
        int total = 0;
        this.db.beginTransaction();
        try {
            // The count is taken before the commit. If endTransaction fails afterwards, the
            // exception replaces the return value.
            total += this.deletionAdapter.handle(topNavigation);
            this.db.setTransactionSuccessful();
            return total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Removes every row and reports no count.
     */
    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, so the release in finally
        // always has a statement to return.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Release comes after endTransaction so the shared statement is handed back only once
            // the write is finished. Skipping it would stop the statement from being reused.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Returns every row ordered by position. Rows that share a position come back in no defined
     * order. An empty table gives an empty list, never null.
     */
    @Override
    public List<TopNavigation> getAllTopNavigation() {
        // No bound arguments, so the query is acquired with zero parameter slots below.
        final String sql = "SELECT * FROM `top_navigation` ORDER BY `position`";
        // Takes a query object from Room's pool. The release in finally hands it back, and each
        // acquire needs that matching release.
        final RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire(sql, 0);
        this.db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor into memory, so the cursor stays
        // live until it is closed in finally.
        final Cursor cursor = DBUtil.query(this.db, roomSql, false, null);
        try {
            // Column indexes are looked up once per query, not once per row. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing from the result.
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnUserDefinition = CursorUtil.getColumnIndexOrThrow(cursor,
                    "user_definition");
            final int columnHasCopyrightRisk = CursorUtil.getColumnIndexOrThrow(cursor,
                    "has_copyright_risk");
            final int columnFastAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_url");
            final int columnAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "app_url");
            // Sizing the list to the row count avoids regrowth while rows are added.
            final List<TopNavigation> result = new ArrayList<TopNavigation>(cursor.getCount());
            // moveToNext starts before the first row, so this loop visits every row exactly once
            // and does not run at all on an empty cursor.
            while (cursor.moveToNext()) {
                final TopNavigation item = new TopNavigation();
                // The id is read with getInt although it is bound with bindLong. An id above
                // Integer.MAX_VALUE would not round-trip through this read.
                item.setId(cursor.getInt(columnId));
                String tmp;
                // An SQL NULL is mapped to a Java null explicitly. The same pattern repeats for
                // url, icon_url, fast_app_url and app_url.
                if (cursor.isNull(columnName)) {
                    tmp = null;
                } else {
                    tmp = cursor.getString(columnName);
                }
                item.setName(tmp);
                String tmp_1;
                if (cursor.isNull(columnUrl)) {
                    tmp_1 = null;
                } else {
                    tmp_1 = cursor.getString(columnUrl);
                }
                item.setUrl(tmp_1);
                String tmp_2;
                if (cursor.isNull(columnIconUrl)) {
                    tmp_2 = null;
                } else {
                    tmp_2 = cursor.getString(columnIconUrl);
                }
                item.setIconUrl(tmp_2);
                // The integer columns are read with no null check. Position uses getLong, while
                // user_definition and has_copyright_risk use getInt.
                item.setPosition(cursor.getLong(columnPosition));
                item.setUserDefinition(cursor.getInt(columnUserDefinition));
                item.setCopyrightRiskValue(cursor.getInt(columnHasCopyrightRisk));
                String tmp_3;
                if (cursor.isNull(columnFastAppUrl)) {
                    tmp_3 = null;
                } else {
                    tmp_3 = cursor.getString(columnFastAppUrl);
                }
                item.setFastAppUrl(tmp_3);
                String tmp_4;
                if (cursor.isNull(columnAppUrl)) {
                    tmp_4 = null;
                } else {
                    tmp_4 = cursor.getString(columnAppUrl);
                }
                item.setAppUrl(tmp_4);
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed before the query is released, whether mapping succeeded or
            // threw.
            cursor.close();
            roomSql.release();
        }
    }

    /**
     * Counts all rows in the table.
     */
    @Override
    public int getAllTopNavigationCount() {
        final String sql = "SELECT count(*) FROM `top_navigation`";
        final RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire(sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, roomSql, false, null);
        try {
            final int _result;
            // count(*) always yields one row, so the 0 fallback is only a guard in case the cursor
            // is empty.
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            roomSql.release();
        }
    }

    /**
     * Returns the row with the smallest position, or null when the table is empty.
     */
    @Override
    public TopNavigation getFirstTopNavigation() {
        // ASC with LIMIT 1 keeps just the lowest position. For positions 3, 1 and 5, the row with
        // 1 is returned.
        final String sql = "SELECT * FROM `top_navigation` ORDER BY `position` ASC LIMIT 1";
        final RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire(sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, roomSql, false, null);
        try {
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnUserDefinition = CursorUtil.getColumnIndexOrThrow(cursor,
                    "user_definition");
            final int columnHasCopyrightRisk = CursorUtil.getColumnIndexOrThrow(cursor,
                    "has_copyright_risk");
            final int columnFastAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_url");
            final int columnAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "app_url");
            final TopNavigation result;
            // moveToFirst is false on an empty result, and that case is what makes this method
            // return null.
            if (cursor.moveToFirst()) {
                result = new TopNavigation();
                result.setId(cursor.getInt(columnId));
                String tmp;
                if (cursor.isNull(columnName)) {
                    tmp = null;
                } else {
                    tmp = cursor.getString(columnName);
                }
                result.setName(tmp);
                String tmp_1;
                if (cursor.isNull(columnUrl)) {
                    tmp_1 = null;
                } else {
                    tmp_1 = cursor.getString(columnUrl);
                }
                result.setUrl(tmp_1);
                String tmp_2;
                if (cursor.isNull(columnIconUrl)) {
                    tmp_2 = null;
                } else {
                    tmp_2 = cursor.getString(columnIconUrl);
                }
                result.setIconUrl(tmp_2);
                result.setPosition(cursor.getLong(columnPosition));
                result.setUserDefinition(cursor.getInt(columnUserDefinition));
                result.setCopyrightRiskValue(cursor.getInt(columnHasCopyrightRisk));
                String tmp_3;
                if (cursor.isNull(columnFastAppUrl)) {
                    tmp_3 = null;
                } else {
                    tmp_3 = cursor.getString(columnFastAppUrl);
                }
                result.setFastAppUrl(tmp_3);
                String tmp_4;
                if (cursor.isNull(columnAppUrl)) {
                    tmp_4 = null;
                } else {
                    tmp_4 = cursor.getString(columnAppUrl);
                }
                result.setAppUrl(tmp_4);
            } else {
                // Callers must handle null here; an empty table is not reported by an exception.
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            roomSql.release();
        }
    }

    /**
     * Looks up a single row by primary key. Returns null if no row has that id.
     */
    @Override
    public TopNavigation getItemById(final int id) {
        final String sql =
                "SELECT * FROM `top_navigation` WHERE `id` = ? LIMIT 1";
        final RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire(sql, 1);
        int totalBind = 1;
        // Slot 1 is the only placeholder. The int id is widened to long for binding.
        roomSql.bindLong(totalBind, id);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, roomSql, false, null);
        try {
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnUserDefinition = CursorUtil.getColumnIndexOrThrow(cursor,
                    "user_definition");
            final int columnHasCopyrightRisk = CursorUtil.getColumnIndexOrThrow(cursor,
                    "has_copyright_risk");
            final int columnFastAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_url");
            final int columnAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "app_url");
            final TopNavigation item;
            if (cursor.moveToFirst()) {
                item = new TopNavigation();
                item.setId(cursor.getInt(columnId));
                String tmp;
                if (cursor.isNull(columnName)) {
                    tmp = null;
                } else {
                    tmp = cursor.getString(columnName);
                }
                item.setName(tmp);
                String tmp_1;
                if (cursor.isNull(columnUrl)) {
                    tmp_1 = null;
                } else {
                    tmp_1 = cursor.getString(columnUrl);
                }
                item.setUrl(tmp_1);
                String tmp_2;
                if (cursor.isNull(columnIconUrl)) {
                    tmp_2 = null;
                } else {
                    tmp_2 = cursor.getString(columnIconUrl);
                }
                item.setIconUrl(tmp_2);
                item.setPosition(cursor.getLong(columnPosition));
                item.setUserDefinition(cursor.getInt(columnUserDefinition));
                item.setCopyrightRiskValue(cursor.getInt(columnHasCopyrightRisk));
                String tmp_3;
                if (cursor.isNull(columnFastAppUrl)) {
                    tmp_3 = null;
                } else {
                    tmp_3 = cursor.getString(columnFastAppUrl);
                }
                item.setFastAppUrl(tmp_3);
                String tmp_4;
                if (cursor.isNull(columnAppUrl)) {
                    tmp_4 = null;
                } else {
                    tmp_4 = cursor.getString(columnAppUrl);
                }
                item.setAppUrl(tmp_4);
            } else {
                // A missing id yields null, matching how getFirstTopNavigation handles an empty
                // table.
                item = null;
            }
            return item;
        } finally {
            cursor.close();
            roomSql.release();
        }
    }

    /**
     * Mirror of getFirstTopNavigation. Returns the row with the largest position, or null when the
     * table is empty.
     */
    @Override
    public TopNavigation getLastTopNavigation() {
        // DESC with LIMIT 1 keeps the highest position. For positions 3, 1 and 5, the row with 5
        // is returned.
        final String sql = "SELECT * FROM `top_navigation` ORDER BY `position` DESC LIMIT 1";
        final RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire(sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, roomSql, false, null);
        try {
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnUserDefinition = CursorUtil.getColumnIndexOrThrow(cursor,
                    "user_definition");
            final int columnHasCopyrightRisk = CursorUtil.getColumnIndexOrThrow(cursor,
                    "has_copyright_risk");
            final int columnFastAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_url");
            final int columnAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "app_url");
            final TopNavigation result;
            if (cursor.moveToFirst()) {
                result = new TopNavigation();
                result.setId(cursor.getInt(columnId));
                String tmp;
                if (cursor.isNull(columnName)) {
                    tmp = null;
                } else {
                    tmp = cursor.getString(columnName);
                }
                result.setName(tmp);
                String tmp_1;
                if (cursor.isNull(columnUrl)) {
                    tmp_1 = null;
                } else {
                    tmp_1 = cursor.getString(columnUrl);
                }
                result.setUrl(tmp_1);
                String tmp_2;
                if (cursor.isNull(columnIconUrl)) {
                    tmp_2 = null;
                } else {
                    tmp_2 = cursor.getString(columnIconUrl);
                }
                result.setIconUrl(tmp_2);
                result.setPosition(cursor.getLong(columnPosition));
                result.setUserDefinition(cursor.getInt(columnUserDefinition));
                result.setCopyrightRiskValue(cursor.getInt(columnHasCopyrightRisk));
                String tmp_3;
                if (cursor.isNull(columnFastAppUrl)) {
                    tmp_3 = null;
                } else {
                    tmp_3 = cursor.getString(columnFastAppUrl);
                }
                result.setFastAppUrl(tmp_3);
                String tmp_4;
                if (cursor.isNull(columnAppUrl)) {
                    tmp_4 = null;
                } else {
                    tmp_4 = cursor.getString(columnAppUrl);
                }
                result.setAppUrl(tmp_4);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            roomSql.release();
        }
    }

    /**
     * Returns every row whose url, fast_app_url and app_url all equal the arguments. The SQL has
     * no ORDER BY, so the list order is unspecified.
     */
    @Override
    public List<TopNavigation> getTopNavigationByUrl(final String url,
            final String fastAppUrl, final String appUrl) {
        // IS, unlike =, treats two NULLs as equal. A call with ("a", null, null) therefore matches
        // rows where url is 'a' and both other columns are NULL; with = it would match nothing.
        final String sql =
                "SELECT * FROM `top_navigation` WHERE `url` IS ? AND `fast_app_url` IS ? AND"
                        + " `app_url` IS ?";
        final RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire(sql, 3);
        int totalBind = 1;
        // A null argument is bound as SQL NULL, which the IS comparison then matches against NULL
        // columns.
        if (url == null) {
            roomSql.bindNull(totalBind);
        } else {
            roomSql.bindString(totalBind, url);
        }
        // totalBind advances once per argument, so url, fastAppUrl and appUrl fill placeholders 1,
        // 2 and 3 in that order.
        totalBind++;
        if (fastAppUrl == null) {
            roomSql.bindNull(totalBind);
        } else {
            roomSql.bindString(totalBind, fastAppUrl);
        }
        totalBind++;
        if (appUrl == null) {
            roomSql.bindNull(totalBind);
        } else {
            roomSql.bindString(totalBind, appUrl);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, roomSql, false, null);
        try {
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnUserDefinition = CursorUtil.getColumnIndexOrThrow(cursor,
                    "user_definition");
            final int columnHasCopyrightRisk = CursorUtil.getColumnIndexOrThrow(cursor,
                    "has_copyright_risk");
            final int columnFastAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_url");
            final int columnAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "app_url");
            // Same row mapping as getAllTopNavigation. No match gives an empty list.
            final List<TopNavigation> result = new ArrayList<TopNavigation>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TopNavigation item = new TopNavigation();
                item.setId(cursor.getInt(columnId));
                String tmp;
                if (cursor.isNull(columnName)) {
                    tmp = null;
                } else {
                    tmp = cursor.getString(columnName);
                }
                item.setName(tmp);
                String tmp_1;
                if (cursor.isNull(columnUrl)) {
                    tmp_1 = null;
                } else {
                    tmp_1 = cursor.getString(columnUrl);
                }
                item.setUrl(tmp_1);
                String tmp_2;
                if (cursor.isNull(columnIconUrl)) {
                    tmp_2 = null;
                } else {
                    tmp_2 = cursor.getString(columnIconUrl);
                }
                item.setIconUrl(tmp_2);
                item.setPosition(cursor.getLong(columnPosition));
                item.setUserDefinition(cursor.getInt(columnUserDefinition));
                item.setCopyrightRiskValue(cursor.getInt(columnHasCopyrightRisk));
                String tmp_3;
                if (cursor.isNull(columnFastAppUrl)) {
                    tmp_3 = null;
                } else {
                    tmp_3 = cursor.getString(columnFastAppUrl);
                }
                item.setFastAppUrl(tmp_3);
                String tmp_4;
                if (cursor.isNull(columnAppUrl)) {
                    tmp_4 = null;
                } else {
                    tmp_4 = cursor.getString(columnAppUrl);
                }
                item.setAppUrl(tmp_4);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            roomSql.release();
        }
    }

    /**
     * Returns up to count rows in position order, skipping the first beginIndex rows.
     */
    @Override
    public List<TopNavigation> getTopNavigationItemsFromIndex(final int beginIndex,
            final int count) {
        // In SQLite, LIMIT a, b means offset a and row count b. With beginIndex 10 and count 5,
        // this returns the 11th to 15th rows by position. An offset past the end gives an empty
        // list, and a negative count means no limit.
        final String sql =
                "SELECT * FROM `top_navigation` ORDER BY `position` ASC LIMIT ? , ? ";
        final RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire(sql, 2);
        int totalBind = 1;
        // beginIndex is bound to the first placeholder (the offset) and count to the second.
        // Swapping them would swap their meaning in SQLite.
        roomSql.bindLong(totalBind, beginIndex);
        totalBind++;
        roomSql.bindLong(totalBind, count);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, roomSql, false, null);
        try {
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int columnIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int columnPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int columnUserDefinition = CursorUtil.getColumnIndexOrThrow(cursor,
                    "user_definition");
            final int columnHasCopyrightRisk = CursorUtil.getColumnIndexOrThrow(cursor,
                    "has_copyright_risk");
            final int columnFastAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fast_app_url");
            final int columnAppUrl = CursorUtil.getColumnIndexOrThrow(cursor, "app_url");
            final List<TopNavigation> itemList = new ArrayList<TopNavigation>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TopNavigation item = new TopNavigation();
                item.setId(cursor.getInt(columnId));
                String tmp;
                if (cursor.isNull(columnName)) {
                    tmp = null;
                } else {
                    tmp = cursor.getString(columnName);
                }
                item.setName(tmp);
                String tmp_1;
                if (cursor.isNull(columnUrl)) {
                    tmp_1 = null;
                } else {
                    tmp_1 = cursor.getString(columnUrl);
                }
                item.setUrl(tmp_1);
                String tmp_2;
                if (cursor.isNull(columnIconUrl)) {
                    tmp_2 = null;
                } else {
                    tmp_2 = cursor.getString(columnIconUrl);
                }
                item.setIconUrl(tmp_2);
                item.setPosition(cursor.getLong(columnPosition));
                item.setUserDefinition(cursor.getInt(columnUserDefinition));
                item.setCopyrightRiskValue(cursor.getInt(columnHasCopyrightRisk));
                String tmp_3;
                if (cursor.isNull(columnFastAppUrl)) {
                    tmp_3 = null;
                } else {
                    tmp_3 = cursor.getString(columnFastAppUrl);
                }
                item.setFastAppUrl(tmp_3);
                String tmp_4;
                if (cursor.isNull(columnAppUrl)) {
                    tmp_4 = null;
                } else {
                    tmp_4 = cursor.getString(columnAppUrl);
                }
                item.setAppUrl(tmp_4);
                itemList.add(item);
            }
            return itemList;
        } finally {
            cursor.close();
            roomSql.release();
        }
    }

    /**
     * Updates each given entity by id in one transaction. The per-row counts from handleMultiple
     * are discarded.
     */
    @Override
    public void update(final TopNavigation... topNavigations) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If any row update aborts, the exception skips setTransactionSuccessful, and
            // endTransaction rolls back the rows already updated.
            this.updateAdapter.handleMultiple(topNavigations);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * List form of the varargs add. It uses the same adapter and the same all-or-nothing
     * transaction.
     */
    @Override
    public void add(final List<TopNavigation> topNavigations) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(topNavigations);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns the total number of rows removed across the list. Entities whose id matches no row
     * add 0.
     */
    @Override
    public int delete(final List<TopNavigation> topNavigations) {
        this.db.assertNotSuspendingTransaction();
        int total = 0;
        this.db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity and sums the affected rows. For ids 4
            // and 9 where only 4 exists, the result is 1.
            total += this.deletionAdapter.handleMultiple(topNavigations);
            this.db.setTransactionSuccessful();
            return total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * List form of the varargs update, with the same transaction and rollback behaviour.
     */
    @Override
    public void update(final List<TopNavigation> topNavigations) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(topNavigations);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
