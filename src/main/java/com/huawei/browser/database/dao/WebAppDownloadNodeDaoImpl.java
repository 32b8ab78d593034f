/*
 * Reads and writes rows of the web_app_download_nodes table, each holding an id, a request id and
 * a url list string, through Room statements built by hand. Inserts go through an insertion
 * adapter and deletes through a reusable shared statement; both run inside a transaction. Lookups
 * bind the request id and read only the url_list column of the first matching row.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.browser.database.entities.WebAppDownloadNode;

import java.util.Collections;
import java.util.List;

public final class WebAppDownloadNodeDaoImpl implements WebAppDownloadNodeDao {
    private final RoomDatabase database;
    /**
     * Builds the insert statement and binds one entity to it; Room caches and reuses the compiled
     * statement.
     */
    private final EntityInsertionAdapter<WebAppDownloadNode> insertionAdapter;
    /**
     * Reusable delete statement; each use must be acquired and then released.
     */
    private final SharedSQLiteStatement deleteStatement;

    public WebAppDownloadNodeDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WebAppDownloadNode>(database) {
            @Override
            public void bind(final SupportSQLiteStatement stmt,
                             final WebAppDownloadNode webDownloadNode) {
                // Bind indexes follow the column order in createQuery below: 1 id, 2 request_id, 3
                // url_list. Null strings are bound as SQL NULL.
                stmt.bindLong(1, webDownloadNode.getId());
                if (webDownloadNode.getRequestId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, webDownloadNode.getRequestId());
                }
                if (webDownloadNode.getUrlList() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, webDownloadNode.getUrlList());
                }
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an unset id is not stored as 0; OR REPLACE
                // overwrites any row whose unique key conflicts.
                return "INSERT OR REPLACE INTO `web_app_download_nodes`"
                        + " (`id`,`request_id`,`url_list`)"
                        + " VALUES"
                        + " (nullif(?, 0),?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM `web_app_download_nodes` WHERE `request_id` = ?";
                return query;
            }
        };
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * The insert is wrapped in a transaction that is committed only if insert returns normally;
     * endTransaction in finally rolls back otherwise.
     */
    @Override
    public void addRequest(final WebAppDownloadNode webDownloadNode) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(webDownloadNode);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * A null requestId binds NULL, and "= NULL" matches no rows in SQL, so nothing is deleted.
     */
    @Override
    public void deleteRequest(final String requestId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        if (requestId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, requestId);
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in finally returns the shared statement even if the delete throws.
            this.deleteStatement.release(stmt);
        }
    }

    /**
     * Returns null when no row matches, and also when the first matching row's url_list is NULL;
     * any later matching rows are ignored.
     */
    @Override
    public String getUrlList(final String requestId) {
        final String sql = "SELECT `url_list` FROM `web_app_download_nodes` WHERE `request_id` = ?";
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(sql, 1);
        if (requestId == null) {
            sqLiteQuery.bindNull(1);
        } else {
            sqLiteQuery.bindString(1, requestId);
        }
        this.database.assertNotSuspendingTransaction();
        String urlList = null;
        final Cursor cursor = DBUtil.query(this.database, sqLiteQuery, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    urlList = cursor.getString(0);
                }
            }
            return urlList;
        } finally {
            // The cursor and the pooled query object are both released on every path, including
            // exceptions.
            cursor.close();
            sqLiteQuery.release();
        }
    }
}
