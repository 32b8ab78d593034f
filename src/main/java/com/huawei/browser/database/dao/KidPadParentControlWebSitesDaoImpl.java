/*
 * Keeps rows of `kidpad_parent_control_web_sites` (a URL, an integer forbidden value and an update
 * time string) through Room. Rows are written in batches by the insertion adapter, and are removed
 * and read back as groups selected by their forbidden value. Every write runs inside a database
 * transaction that rolls back if it throws. Every pooled statement, query or cursor is handed back
 * or closed in a finally block.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.KidpadParentControlWebSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KidPadParentControlWebSitesDaoImpl implements KidPadParentControlWebSitesDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<KidpadParentControlWebSite> webSitesInsertionAdapter;

    private final SharedSQLiteStatement deleteByForbiddenStatement;

    public KidPadParentControlWebSitesDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.webSitesInsertionAdapter = new EntityInsertionAdapter<KidpadParentControlWebSite>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entry is stored without an explicit
                // key. OR REPLACE swaps out any existing row the entry clashes with instead of
                // failing.
                return "INSERT OR REPLACE INTO `kidpad_parent_control_web_sites`"
                        + " (`id`,`url`,`forbidden`,`update_time`) VALUES (nullif"
                        + "(?, 0),?,?,?)";
            }
            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final KidpadParentControlWebSite record) {
                // Positions 1 to 4 match the column list above; url and update_time may be null
                // and so go through bindNull.
                statement.bindLong(1, record.getId());
                if (record.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.getUrl());
                }
                statement.bindLong(3, record.getForbidden());
                if (record.getUpdateTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, record.getUpdateTime());
                }
            }
        };
        // This compiled statement is reused for every call. It removes every row whose forbidden
        // column equals the bound value, not just one.
        this.deleteByForbiddenStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `kidpad_parent_control_web_sites` WHERE "
                        + "`forbidden` = ?";
                return query;
            }
        };
    }

    /**
     * Empty because the columns map to int and String and need no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void add(final List<KidpadParentControlWebSite> webSites) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One transaction for the whole list: a failure on any entry rolls back the entries
            // already inserted.
            this.webSitesInsertionAdapter.insert(webSites);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByForbidden(final int forbidden) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByForbiddenStatement.acquire();
        // Bound before the transaction begins; the statement is returned to the pool in finally
        // even if the delete throws.
        stmt.bindLong(1, forbidden);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByForbiddenStatement.release(stmt);
        }
    }

    @Override
    public List<KidpadParentControlWebSite> getWebSitesByForbidden(final int forbidden) {
        final String query;
        final RoomSQLiteQuery statement;
        // Returns all rows with exactly this forbidden value, in no guaranteed order since there
        // is no ORDER BY; no match yields an empty list.
        query = "SELECT * from `kidpad_parent_control_web_sites` WHERE `forbidden` = ?";
        statement = RoomSQLiteQuery.acquire(query, 1);
        int paramIndex = 1;
        statement.bindLong(paramIndex, forbidden);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int forbiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forbidden");
            final int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            // Pre-sized to the row count; the loop below starts before the first row and reads
            // each row once.
            final List<KidpadParentControlWebSite> itemList = new ArrayList<KidpadParentControlWebSite>(cursor.getCount());
            KidpadParentControlWebSite item;
            while (cursor.moveToNext()) {
                String tmpUrl;
                if (cursor.isNull(urlIndex)) {
                    tmpUrl = null;
                } else {
                    tmpUrl = cursor.getString(urlIndex);
                }
                final int tmpForbidden;
                tmpForbidden = cursor.getInt(forbiddenIndex);
                String tmpUpdateTime;
                if (cursor.isNull(updateTimeIndex)) {
                    tmpUpdateTime = null;
                } else {
                    tmpUpdateTime = cursor.getString(updateTimeIndex);
                }
                // The constructor takes url, forbidden and update time; the key is set separately
                // so each returned object carries its row id.
                item = new KidpadParentControlWebSite(tmpUrl, tmpForbidden, tmpUpdateTime);
                item.setId(cursor.getInt(idIndex));
                itemList.add(item);
            }
            return itemList;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
