/*
 * Stores and reads favicon rows through Room. Each write method wraps one adapter or shared
 * statement in a database transaction. Each read method binds its arguments into a pooled
 * RoomSQLiteQuery, walks the cursor and rebuilds Favicon objects column by column. The insert,
 * update and delete adapters and the two shared statements are built once in the constructor and
 * reused for every call on the same RoomDatabase. Reads find one icon by host and icon URL, all
 * icons of a host, or the widest icon of a host. Writes add, update or delete rows, clear the
 * table, or trim the least recently visited rows.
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

import com.huawei.browser.database.entities.Favicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FaviconDaoImpl implements FaviconDao {
    /**
     * Shared by all adapters and statements below; every method runs its transactions and queries
     * on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Favicon> faviconInsertionAdapter;

    private final EntityDeletionOrUpdateAdapter<Favicon> faviconDeletionAdapter;

    private final EntityDeletionOrUpdateAdapter<Favicon> faviconUpdateAdapter;

    /**
     * Shared statements are borrowed with acquire and handed back with release, so one compiled
     * statement serves repeated calls.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteLastStatement;

    /**
     * Builds every adapter and shared statement once against the given database; each holds only
     * its SQL text until it is first acquired.
     */
    public FaviconDaoImpl(final RoomDatabase database) {
        this.database = database;

        this.faviconInsertionAdapter = new EntityInsertionAdapter<Favicon>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a record with no key yet is inserted
                // without an explicit one. With OR REPLACE, a row that clashes with an existing
                // key or unique value is deleted and replaced rather than raising an error.
                return "INSERT OR REPLACE INTO `favicon` (`id`,`host`,`icon_url`,`width`,`height`,"
                        + "`last_visited`,`image_data`,`last_updated`) VALUES (nullif(?, 0),?,?,?,"
                        + "?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final Favicon record) {
                // Positions 1 to 8 follow the column order in the query above, so reordering one
                // without the other writes values into the wrong columns.
                statement.bindLong(1, record.getId());
                // Nullable text and blob fields are routed through bindNull; the numeric fields
                // are bound directly.
                if (record.getHost() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.getHost());
                }
                if (record.getIconUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, record.getIconUrl());
                }
                // Width, height and both timestamps are bound as longs.
                statement.bindLong(4, record.getWidth());
                statement.bindLong(5, record.getHeight());
                statement.bindLong(6, record.getLastVisited());
                if (record.getImageData() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, record.getImageData());
                }
                statement.bindLong(8, record.getLastUpdated());
            }
        };
        this.faviconDeletionAdapter = new EntityDeletionOrUpdateAdapter<Favicon>(database) {
            @Override
            public String createQuery() {
                // Only the primary key is bound, so every other field of the passed Favicon is
                // ignored when deleting.
                return "DELETE FROM `favicon` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final Favicon record) {
                statement.bindLong(1, record.getId());
            }
        };
        this.faviconUpdateAdapter = new EntityDeletionOrUpdateAdapter<Favicon>(database) {
            @Override
            public String createQuery() {
                // The WHERE clause uses a ninth parameter bound to the same id as the first, so a
                // row keeps its key. OR ABORT makes a constraint conflict fail the statement with
                // an exception instead of replacing rows.
                return "UPDATE OR ABORT `favicon` SET `id` = ?,`host` = ?,`icon_url` = ?,`width` = "
                        + "?,`height` = ?,`last_visited` = ?,`image_data` = ?,`last_updated` = ? "
                        + "WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final Favicon record) {
                statement.bindLong(1, record.getId());
                if (record.getHost() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.getHost());
                }
                if (record.getIconUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, record.getIconUrl());
                }
                statement.bindLong(4, record.getWidth());
                statement.bindLong(5, record.getHeight());
                statement.bindLong(6, record.getLastVisited());
                if (record.getImageData() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, record.getImageData());
                }
                statement.bindLong(8, record.getLastUpdated());
                // The ninth parameter selects the row; a Favicon whose id matches no row updates
                // nothing and raises no error.
                statement.bindLong(9, record.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `favicon`";
                return query;
            }
        };
        this.deleteLastStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Picks the `limit` rows with the smallest last_visited, so the least recently
                // visited icons go first. For example, with last_visited values 10, 20, 30 and 40
                // and a limit of 2, the rows at 10 and 20 are deleted. Rows tied at the cut-off
                // are chosen in an unspecified order.
                final String query = "DELETE FROM `favicon` WHERE `id` IN (SELECT `id` FROM `fav"
                        + "icon` ORDER BY `last_visited` ASC LIMIT ?)";
                return query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a primitive, String or byte[] and needs
     * no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void add(final List<Favicon> faviconList) {
        // This is Room's check that the blocking call is not made from inside a suspending
        // transaction; it throws if it is.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows go in under one transaction. If any insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back the whole list, so no partial batch is
            // stored.
            this.faviconInsertionAdapter.insert(faviconList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final Favicon favicon) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes by id only; a Favicon whose id is absent from the table leaves the table
            // unchanged.
            this.faviconDeletionAdapter.handle(favicon);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The compiled statement is borrowed from the shared pool and handed back in finally even
        // when the delete throws; otherwise later calls would compile a fresh statement instead of
        // reusing it.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteLastRecords(final int limit) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteLastStatement.acquire();
        // The limit is bound before the transaction starts. A limit of 0 deletes nothing, and in
        // SQLite a negative LIMIT has no upper bound, so it removes every row.
        stmt.bindLong(1, limit);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteLastStatement.release(stmt);
        }
    }

    @Override
    public int getAllFaviconCount() {
        final String query = "SELECT count(*) FROM `favicon` ";
        // The query takes no arguments; the pooled query object is released only after the cursor
        // is closed, both in finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int result = 0;
            // count(*) yields one row; result stays 0 only if the cursor comes back empty.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Favicon getFaviconByHost(final String host, final String iconUrl) {
        final String query;
        final RoomSQLiteQuery statement;
        // Both host and icon_url must match. Since SQL's = never holds for NULL, passing null for
        // either argument finds no row and the method returns null.
        query = "SELECT * FROM `favicon` WHERE `host` = ? AND `icon_url` = ? LIMIT 1";
        statement = RoomSQLiteQuery.acquire(query, 2);
        int paramIndex = 1;
        if (host == null) {
            statement.bindNull(paramIndex);
        } else {
            statement.bindString(paramIndex, host);
        }
        paramIndex += 1;
        if (iconUrl == null) {
            statement.bindNull(paramIndex);
        } else {
            statement.bindString(paramIndex, iconUrl);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column positions are looked up by name before reading, so the SELECT * column order
            // does not matter; a missing column throws.
            final int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            final int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int lastVisitedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_visited");
            final int imageDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_data");
            final int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
            // Stays null when no row matches, which is what the caller receives for a miss.
            Favicon record = null;
            if (cursor.moveToFirst()) {
                String tmpHost;
                if (cursor.isNull(hostIndex)) {
                    tmpHost = null;
                } else {
                    tmpHost = cursor.getString(hostIndex);
                }
                String tmpIconUrl;
                if (cursor.isNull(iconUrlIndex)) {
                    tmpIconUrl = null;
                } else {
                    tmpIconUrl = cursor.getString(iconUrlIndex);
                }
                final int tmpWidth;
                tmpWidth = cursor.getInt(widthIndex);
                final int tmpHeight;
                tmpHeight = cursor.getInt(heightIndex);
                // The constructor takes only host, URL and size, so id, the timestamps and the
                // image bytes are applied afterwards with setters.
                record = new Favicon(tmpHost, tmpIconUrl, tmpWidth, tmpHeight);
                record.setId(cursor.getInt(primaryKeyIndex));
                final long tmpLastVisited;
                tmpLastVisited = cursor.getLong(lastVisitedIndex);
                record.setLastVisited(tmpLastVisited);
                byte[] tmpImageData;
                if (cursor.isNull(imageDataIndex)) {
                    tmpImageData = null;
                } else {
                    // A NULL image_data column stays a null array rather than becoming an empty
                    // one.
                    tmpImageData = cursor.getBlob(imageDataIndex);
                }
                record.setImageData(tmpImageData);
                final long tmpLastUpdated;
                tmpLastUpdated = cursor.getLong(lastUpdatedIndex);
                record.setLastUpdated(tmpLastUpdated);
            }
            return record;
        } finally {
            cursor.close();
            statement.release();
        }

    }

    @Override
    public List<Favicon> getFaviconsByHost(final String host) {
        final String query;
        final RoomSQLiteQuery statement;
        query = "SELECT * FROM `favicon` WHERE `host` = ?";
        statement = RoomSQLiteQuery.acquire(query, 1);
        int paramIndex = 1;
        if (host == null) {
            statement.bindNull(paramIndex);
        } else {
            statement.bindString(paramIndex, host);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            final int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int lastVisitedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_visited");
            final int imageDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_data");
            final int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
            // The list is pre-sized to the row count; with no matching rows the method returns an
            // empty list, never null.
            final List<Favicon> itemList = new ArrayList<Favicon>(cursor.getCount());
            Favicon item;
            // A fresh cursor sits before the first row, so moveToNext visits each row once,
            // starting from the first.
            while (cursor.moveToNext()) {
                String tmpHost;
                if (cursor.isNull(hostIndex)) {
                    tmpHost = null;
                } else {
                    tmpHost = cursor.getString(hostIndex);
                }
                String tmpIconUrl;
                if (cursor.isNull(iconUrlIndex)) {
                    tmpIconUrl = null;
                } else {
                    tmpIconUrl = cursor.getString(iconUrlIndex);
                }
                final int tmpWidth;
                tmpWidth = cursor.getInt(widthIndex);
                final int tmpHeight;
                tmpHeight = cursor.getInt(heightIndex);
                item = new Favicon(tmpHost, tmpIconUrl, tmpWidth, tmpHeight);
                item.setId(cursor.getInt(primaryKeyIndex));
                final long tmpLastVisited;
                tmpLastVisited = cursor.getLong(lastVisitedIndex);
                item.setLastVisited(tmpLastVisited);
                byte[] tmpImageData;
                if (cursor.isNull(imageDataIndex)) {
                    tmpImageData = null;
                } else {
                    tmpImageData = cursor.getBlob(imageDataIndex);
                }
                item.setImageData(tmpImageData);
                final long tmpLastUpdated;
                tmpLastUpdated = cursor.getLong(lastUpdatedIndex);
                item.setLastUpdated(tmpLastUpdated);
                itemList.add(item);
            }
            return itemList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Favicon getLargeFaviconByHost(final String host) {
        final String query;
        final RoomSQLiteQuery statement;
        // Sorting by width descending and keeping one row returns the widest icon of the host. For
        // widths 16, 32 and 192, the 192 row is returned. Height plays no part, and rows tied on
        // width come back in an unspecified order.
        query = "SELECT * FROM `favicon` WHERE `host` = ? ORDER BY `width` DESC LIMIT 1";
        statement = RoomSQLiteQuery.acquire(query, 1);
        int paramIndex = 1;
        if (host == null) {
            statement.bindNull(paramIndex);
        } else {
            statement.bindString(paramIndex, host);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            final int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int lastVisitedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_visited");
            final int imageDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_data");
            final int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
            Favicon favicon = null;
            if (cursor.moveToFirst()) {
                String mHost = null;
                if (!cursor.isNull(hostIndex)) {
                    mHost = cursor.getString(hostIndex);
                }
                String mIconUrl = null;
                if (!cursor.isNull(iconUrlIndex)) {
                    mIconUrl = cursor.getString(iconUrlIndex);
                }
                int mWidth = cursor.getInt(widthIndex);
                int mHeight = cursor.getInt(heightIndex);
                favicon = new Favicon(mHost, mIconUrl, mWidth, mHeight);
                favicon.setId(cursor.getInt(primaryKeyIndex));
                favicon.setLastVisited(cursor.getLong(lastVisitedIndex));
                // Left null when image_data is NULL, matching the other read methods.
                byte[] imagData = null;
                if (!cursor.isNull(imageDataIndex)) {
                    imagData = cursor.getBlob(imageDataIndex);
                }
                favicon.setImageData(imagData);
                favicon.setLastUpdated(cursor.getLong(lastUpdatedIndex));
            }
            return favicon;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void update(final Favicon... favicons) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs one UPDATE per array element inside this one transaction. Either
            // all updates are kept or, if one throws, all are rolled back; the count of changed
            // rows it returns is discarded.
            this.faviconUpdateAdapter.handleMultiple(favicons);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void add(Favicon... data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same all-or-nothing insert as the list overload, taking an array or a single record.
            this.faviconInsertionAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(List<Favicon> objects) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // List form of the varargs update, with the same per-record UPDATE and the same
            // rollback on failure.
            this.faviconUpdateAdapter.handleMultiple(objects);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
