/*
 * Stores and reads PresetBookmark rows in the preset_bookmark_record table through Room. The
 * constructor compiles one statement each for insert, update, delete by id and delete all, all
 * tied to the given database. Insert and update share bindItem, so both bind the same eleven
 * columns in the order of COLUMNS. Each query binds its arguments into a pooled RoomSQLiteQuery
 * and hands it to queryList, which maps the rows and returns the query to the pool.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.PresetBookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link PresetBookmarkDao} on the preset_bookmark_record table. Every
 * write runs in its own transaction, so a failing batch leaves no partial change.
 */
public final class PresetBookmarkDaoImpl implements PresetBookmarkDao {
    /**
     * The order here fixes parameter indices 1 to 11 in bindItem. The update statement repeats the
     * same order by hand, so a new column must be added in all three places.
     */
    private static final String COLUMNS = "`id`,`name`,`url`,`icon_url`,`is_directory`,`parent_luid`,`luid`,"
        + "`position`,`language_key`,`bookmark_counts`,`icon_need_update`";

    private final RoomDatabase database;

    private final EntityInsertionAdapter<PresetBookmark> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<PresetBookmark> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<PresetBookmark> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public PresetBookmarkDaoImpl(final RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a row that conflicts on a key or unique constraint is deleted
        // and the new one written in its place, instead of the insert failing.
        this.insertAdapter = new EntityInsertionAdapter<PresetBookmark>(database) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL, so the database assigns a new id.
                return "INSERT OR REPLACE INTO `preset_bookmark_record` (" + COLUMNS
                    + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PresetBookmark item) {
                bindItem(statement, item);
            }
        };
        // Only the id is bound, so the other fields of the passed item are not compared; an id
        // that matches no row deletes nothing and counts 0.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PresetBookmark>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `preset_bookmark_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PresetBookmark item) {
                statement.bindLong(1, item.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PresetBookmark>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw; because setTransactionSuccessful is
                // then skipped, the whole batch in the calling method rolls back.
                return "UPDATE OR ABORT `preset_bookmark_record` SET `id` = ?,`name` = ?,`url` = ?,"
                    + "`icon_url` = ?,`is_directory` = ?,`parent_luid` = ?,`luid` = ?,`position` = ?,"
                    + "`language_key` = ?,`bookmark_counts` = ?,`icon_need_update` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PresetBookmark item) {
                bindItem(statement, item);
                // Slot 12 is the WHERE id; slot 1 writes the same value back. Example: an item
                // with id 7 runs SET id = 7, ... WHERE id = 7. Unlike insert, an id of 0 is bound
                // as 0, so it only matches a row whose id is 0.
                statement.bindLong(12, item.getId());
            }
        };
        // Compiled once and shared; deleteAll must pair each acquire with a release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `preset_bookmark_record`";
            }
        };
    }

    /**
     * Returns an immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Index 1 is the id; in the insert statement nullif turns an id of 0 into NULL, while update
     * binds it unchanged.
     */
    private static void bindItem(SupportSQLiteStatement statement, PresetBookmark item) {
        statement.bindLong(1, item.getId());
        bindNullableString(statement, 2, item.getName());
        bindNullableString(statement, 3, item.getUrl());
        bindNullableString(statement, 4, item.getIconUrl());
        statement.bindLong(5, item.getIsDirectory());
        bindNullableString(statement, 6, item.getParentLuid());
        bindNullableString(statement, 7, item.getLuid());
        statement.bindLong(8, item.getPosition());
        bindNullableString(statement, 9, item.getLanguageKey());
        statement.bindLong(10, item.getBookmarkCounts());
        statement.bindLong(11, item.getIconNeedUpdate());
    }

    /**
     * Null fields are bound as SQL NULL instead of being passed to bindString.
     */
    private static void bindNullableString(SupportSQLiteStatement statement, int index, @Nullable String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Nullable
    private static String getNullableString(Cursor cursor, int index) {
        // Checks isNull first, so a NULL column becomes a Java null rather than depending on what
        // getString returns for NULL.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void add(@NonNull final PresetBookmark... items) {
        // Throws if called from inside a Room suspending transaction, where this blocking
        // transaction would not join it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            // Reached only if every row inserted; otherwise endTransaction rolls back all rows of
            // the array.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void add(@NonNull final List<PresetBookmark> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(@NonNull final PresetBookmark... items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple returns the number of rows changed, but this method discards it; an
            // item whose id matches no row changes nothing and does not throw.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(@NonNull final List<PresetBookmark> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(@NonNull final PresetBookmark item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count is 1 when a row with the item's id existed and 0 otherwise.
            int total = deleteAdapter.handle(item);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(@NonNull final List<PresetBookmark> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the summed count; duplicate items in the list count only once, since the
            // second delete finds no row.
            int total = deleteAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after it ends, in the
        // finally block, so it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public List<PresetBookmark> getItemsByLanguagueKeyAndParentLuid(@NonNull final String parentLuid,
        @Nullable final String languageKey) {
        // A null languageKey is bound as NULL, and language_key = NULL is never true in SQL, so a
        // null key yields an empty list rather than the rows with no language key.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `preset_bookmark_record"
            + "` WHERE `parent_luid` = ? and `language_key` = ? ORDER BY `position` ASC", 2);
        bindQueryString(statement, 1, parentLuid);
        bindQueryString(statement, 2, languageKey);
        return queryList(statement);
    }

    @Override
    public List<PresetBookmark> getItemsByParentLuid(@NonNull final String parentLuid) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `preset_bookmark_record"
            + "` WHERE `parent_luid` = ? ORDER BY `position` ASC", 1);
        bindQueryString(statement, 1, parentLuid);
        return queryList(statement);
    }

    @Override
    public List<PresetBookmark> getItemsByUrl(@NonNull final String url) {
        // ORDER BY without a direction sorts ascending, the same as the parent-luid queries.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `preset_bookmark_record` WHERE `url` = ? ORDER BY `position`", 1);
        bindQueryString(statement, 1, url);
        return queryList(statement);
    }

    @Override
    public PresetBookmark getItemByLuid(@NonNull final String luid) {
        // LIMIT 1 picks one row if several share the luid; with none, queryList gives an empty
        // list and this returns null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `preset_bookmark_record` WHERE `luid` = ? LIMIT 1", 1);
        bindQueryString(statement, 1, luid);
        List<PresetBookmark> items = queryList(statement);
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public PresetBookmark getLastItemByParentLuid(@NonNull final String parentLuid) {
        // Sorting descending and keeping one row yields the highest position. Example: children at
        // positions 0, 3 and 5 return the one at 5; a parent with no children returns null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `preset_bookmark_record"
            + "` WHERE `parent_luid` = ? ORDER BY `position` DESC LIMIT 1", 1);
        bindQueryString(statement, 1, parentLuid);
        List<PresetBookmark> items = queryList(statement);
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public List<PresetBookmark> getItemsByHost(@NonNull final String host) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `preset_bookmark_record` WHERE `url` LIKE '%' || ? || '%' ORDER BY `position`", 1);
        bindQueryString(statement, 1, host);
        return queryList(statement);
    }

    /**
     * Same null handling as bindNullableString, but for the query statement used by the reads.
     */
    private static void bindQueryString(RoomSQLiteQuery statement, int index, @Nullable String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Runs the query and copies every row into a new PresetBookmark; the cursor and the statement
     * are released before returning.
     */
    @NonNull
    private List<PresetBookmark> queryList(RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        // The final false leaves the cursor unwrapped, and null passes no cancellation signal.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Indices are looked up by name once before the loop; a missing column throws instead
            // of returning -1.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int isDirectoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int parentLuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int luidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int languageKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language_key");
            final int countsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmark_counts");
            final int iconNeedUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_need_update");
            // The count sizes the list up front; an empty result gives an empty list, never null.
            final List<PresetBookmark> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PresetBookmark item = new PresetBookmark();
                // The id and the three int flags are read with getInt and the position with
                // getLong, matching the setter types; a NULL in these columns reads as 0.
                item.setId(cursor.getInt(idIndex));
                item.setName(getNullableString(cursor, nameIndex));
                item.setUrl(getNullableString(cursor, urlIndex));
                item.setIconUrl(getNullableString(cursor, iconUrlIndex));
                item.setIsDirectory(cursor.getInt(isDirectoryIndex));
                item.setParentLuid(getNullableString(cursor, parentLuidIndex));
                item.setLuid(getNullableString(cursor, luidIndex));
                item.setPosition(cursor.getLong(positionIndex));
                item.setLanguageKey(getNullableString(cursor, languageKeyIndex));
                item.setBookmarkCounts(cursor.getInt(countsIndex));
                item.setIconNeedUpdate(cursor.getInt(iconNeedUpdateIndex));
                result.add(item);
            }
            return result;
        } finally {
            // Both run in finally, so the cursor closes and the query returns to the pool even
            // when the mapping throws.
            cursor.close();
            statement.release();
        }
    }
}
