/*
 * Stores and loads WebApp records in the `web_app` SQLite table through Room. The constructor
 * builds one insert adapter, one delete-by-id adapter, one update-by-id adapter and four shared
 * statements, all tied to the same RoomDatabase, and the public methods reuse them. Each write
 * runs inside a transaction that is ended in a finally block, so a write that throws before
 * setTransactionSuccessful is rolled back. Reads acquire a pooled RoomSQLiteQuery, copy cursor
 * rows column by column into WebApp objects, and close the cursor and release the query in
 * finally. Null strings are stored as SQL NULL, and the icon_adaptive boolean is stored as 1 or 0
 * and read back as nonzero or zero.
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

import com.huawei.browser.database.entities.WebApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements WebappDao against one RoomDatabase. All statement objects are built once in the
 * constructor and live as long as this instance, so each one is compiled only when first used and
 * is then shared by every later call on the same database.
 */
public final class WebappDaoImpl implements WebappDao {
    /**
     * Database that owns every statement below. It supplies the transaction calls and the query
     * entry point used by each method, and it is the only connection this object touches.
     */
    private final RoomDatabase db;

    /**
     * Writes whole WebApp rows with INSERT OR REPLACE. It is used by both add overloads, one for a
     * list and one for a single entity that returns the new row id.
     */
    private final EntityInsertionAdapter<WebApp> __insertionAdapterOfWebApp;

    /**
     * Deletes one row per entity, matched only on its id. No other field of the WebApp is
     * consulted, so a stale copy with the right id still removes the stored row.
     */
    private final EntityDeletionOrUpdateAdapter<WebApp> __deletionAdapterOfWebApp;

    /**
     * Rewrites every column of the row whose id matches the entity's id. It is used by update,
     * which reports how many rows changed.
     */
    private final EntityDeletionOrUpdateAdapter<WebApp> __updateAdapterOfWebApp;

    /**
     * Sets last_used_time on every row whose manifest_url equals the bound string. It is compiled
     * once and reused by updateByManifestUrl.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLastUsedTimeByManifestUrl;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Deletes every row whose manifest_url equals the bound string. It is used by
     * deleteByManifestUrl, which returns the number of rows removed.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByManifestUrl;

    /**
     * Deletes rows whose last_used_time is among the oldest N values. N is bound per call by
     * deleteLastRecords.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastRecords;

    public WebappDaoImpl(RoomDatabase db) {
        this.db = db;
        // Insert adapter: createQuery gives the SQL and bind fills its 23 placeholders from one
        // entity, in the same column order as the INSERT list.
        this.__insertionAdapterOfWebApp = new EntityInsertionAdapter<WebApp>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key is removed and
                // the new one is written in its place. nullif(?, 0) turns an id of 0 into NULL, so
                // an entity whose id is still 0 is never stored under key 0.
                return "INSERT OR REPLACE INTO `web_app` (`id`,`source`,`manifest_url`,`name`,`short_name`,`description`,`start_url`,`scope`,`screenshot`,`icon_url`,`icon_adaptive`,`display_mode`,`orientation`,`theme_color`,`background_color`,`rpk_version`,`rpk_package_name`,`shortcut_version`,`last_used_time`,`install_time`,`host_app`,`friend_scope`,`allow_open_new_window`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder numbers here must match the column order in createQuery; adding a column
            // means changing both the INSERT list and every index from that point on.
            @Override
            public void bind(SupportSQLiteStatement stmt, WebApp value) {
                // The id goes to placeholder 1, where nullif in the SQL decides whether it is kept
                // or replaced by NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getSource());
                // Each nullable string column follows this pattern: a null getter value binds SQL
                // NULL, any other value binds as text at the same index.
                if (value.getManifestUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getManifestUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getShortName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getShortName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                if (value.getStartUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStartUrl());
                }
                if (value.getScope() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getScope());
                }
                if (value.getScreenshot() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getScreenshot());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getIconUrl());
                }
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the read
                // methods turn any nonzero value back into true.
                _tmp = value.getIconAdaptive() ? 1 : 0;
                stmt.bindLong(11, _tmp);
                if (value.getDisplayMode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDisplayMode());
                }
                if (value.getOrientation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getOrientation());
                }
                // Theme and background colors are bound as integers at 14 and 15 and read back
                // with getLong.
                stmt.bindLong(14, value.getThemeColor());
                stmt.bindLong(15, value.getBackgroundColor());
                if (value.getRpkVersion() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getRpkVersion());
                }
                if (value.getRpkPackageName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getRpkPackageName());
                }
                // Shortcut version and the two timestamps are bound as integers at 18, 19 and 20;
                // last_used_time is the value deleteLastRecords orders rows by.
                stmt.bindLong(18, value.getShortcutVersion());
                stmt.bindLong(19, value.getLastUsedTime());
                stmt.bindLong(20, value.getInstallTime());
                if (value.getHostApp() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getHostApp());
                }
                if (value.getFriendScope() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getFriendScope());
                }
                // allow_open_new_window is bound as a plain integer, not as a boolean, and is read
                // back with getInt unchanged.
                stmt.bindLong(23, value.getAllowOpenNewWindow());
            }
        };
        // Delete adapter: its SQL has a single placeholder, so only the entity's id is bound.
        this.__deletionAdapterOfWebApp = new EntityDeletionOrUpdateAdapter<WebApp>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `web_app` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WebApp value) {
                // A row is removed only if its id equals this value; an id with no stored row
                // deletes nothing and counts as 0.
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter: placeholders 1 to 23 set the columns in the same order as the insert
        // adapter, and placeholder 24 selects the row.
        this.__updateAdapterOfWebApp = new EntityDeletionOrUpdateAdapter<WebApp>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE means an update that would break a constraint is skipped for that row
                // instead of raising an error, and it then counts as zero rows changed.
                return "UPDATE OR IGNORE `web_app` SET `id` = ?,`source` = ?,`manifest_url` = ?,`name` = ?,`short_name` = ?,`description` = ?,`start_url` = ?,`scope` = ?,`screenshot` = ?,`icon_url` = ?,`icon_adaptive` = ?,`display_mode` = ?,`orientation` = ?,`theme_color` = ?,`background_color` = ?,`rpk_version` = ?,`rpk_package_name` = ?,`shortcut_version` = ?,`last_used_time` = ?,`install_time` = ?,`host_app` = ?,`friend_scope` = ?,`allow_open_new_window` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WebApp value) {
                // Id is written to both placeholder 1 (the SET) and placeholder 24 (the WHERE), so
                // the row keeps its id; changing the id through this adapter is not possible.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getSource());
                if (value.getManifestUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getManifestUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getShortName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getShortName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                if (value.getStartUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStartUrl());
                }
                if (value.getScope() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getScope());
                }
                if (value.getScreenshot() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getScreenshot());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getIconUrl());
                }
                final int _tmp;
                _tmp = value.getIconAdaptive() ? 1 : 0;
                stmt.bindLong(11, _tmp);
                if (value.getDisplayMode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDisplayMode());
                }
                if (value.getOrientation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getOrientation());
                }
                stmt.bindLong(14, value.getThemeColor());
                stmt.bindLong(15, value.getBackgroundColor());
                if (value.getRpkVersion() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getRpkVersion());
                }
                if (value.getRpkPackageName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getRpkPackageName());
                }
                stmt.bindLong(18, value.getShortcutVersion());
                stmt.bindLong(19, value.getLastUsedTime());
                stmt.bindLong(20, value.getInstallTime());
                if (value.getHostApp() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getHostApp());
                }
                if (value.getFriendScope() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getFriendScope());
                }
                stmt.bindLong(23, value.getAllowOpenNewWindow());
                // Binding the same id for the WHERE clause limits the update to the row with this
                // entity's id; with no such row, handle returns 0.
                stmt.bindLong(24, value.getId());
            }
        };
        // Shared statements compile their SQL once; acquire hands out the statement and release
        // must follow so that later callers can reuse it.
        this.__preparedStmtOfUpdateLastUsedTimeByManifestUrl = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE `web_app` SET `last_used_time` = ? WHERE `manifest_url` = ?";
                return _query;
            }
        };
        // Removes every row of the table with no condition and no placeholder.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM `web_app`";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByManifestUrl = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM `web_app` WHERE `manifest_url` = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLastRecords = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The subquery picks the N smallest last_used_time values, and the outer IN
                // deletes every row holding any of them. With times 10, 20, 20, 30 and N = 2 the
                // subquery yields 10 and 20, so three rows go, because ties are removed together.
                // A negative N means no limit in SQLite, so every row is deleted; N = 0 deletes
                // none.
                final String _query = "DELETE FROM `web_app` WHERE `last_used_time` IN (SELECT `last_used_time` FROM `web_app` ORDER BY `last_used_time` ASC LIMIT ?)";
                return _query;
            }
        };
    }

    /**
     * Inserts all entities in one transaction: if any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back the rows already written from this list.
     */
    @Override
    public void add(final List<WebApp> webappList) {
        // Throws if called from inside a suspending Room transaction, where this blocking call
        // would be misused.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __insertionAdapterOfWebApp.insert(webappList);
            // Marks the transaction to commit; it is reached only when every insert in the list
            // succeeded.
            db.setTransactionSuccessful();
        } finally {
            // Ending in finally commits when the transaction was marked successful and rolls back
            // otherwise, so the transaction is never left open.
            db.endTransaction();
        }
    }

    /**
     * Returns how many rows were deleted, which is 1 when a row with the entity's id existed and 0
     * otherwise.
     */
    @Override
    public int delete(final WebApp webapp) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int _total = 0;
            // handle binds the id, runs the DELETE and returns the affected row count, which is
            // added to the running total.
            _total +=__deletionAdapterOfWebApp.handle(webapp);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the table inside a transaction; nothing is returned, so callers can't learn how many
     * rows were removed.
     */
    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after it ends,
        // so no other caller gets it while it is in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Release happens after endTransaction in the same finally block, so the statement
            // goes back to the shared slot even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the number of rows removed. Several rows can share one manifest_url, and each of
     * them is deleted.
     */
    @Override
    public int deleteByManifestUrl(final String manifestUrl) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByManifestUrl.acquire();
        int _argIndex = 1;
        // A null URL binds SQL NULL, and `manifest_url = NULL` is never true in SQL, so a null
        // argument deletes nothing and returns 0.
        if (manifestUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, manifestUrl);
        }
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteByManifestUrl.release(_stmt);
        }
    }

    /**
     * Trims the table by removing rows with the smallest last_used_time values; the count works as
     * the LIMIT of the subquery described above.
     */
    @Override
    public void deleteLastRecords(final int count) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastRecords.acquire();
        int _argIndex = 1;
        // The int count is bound as a long to the LIMIT placeholder, the only placeholder in the
        // statement.
        _stmt.bindLong(_argIndex, count);
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteLastRecords.release(_stmt);
        }
    }

    /**
     * Returns every row of the table as a new list in the order the cursor yields; an empty table
     * gives an empty list, not null.
     */
    @Override
    public List<WebApp> getAllWebApp() {
        final String _sql = "SELECT * FROM `web_app`";
        // Pooled query with zero arguments; it must be released after use, which the finally block
        // does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // The false flag asks DBUtil not to copy the cursor into memory, and the null argument
        // means no cancellation signal is used.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks a column, for example after a schema
            // change that dropped it.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfStartUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "start_url");
            final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
            final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIconAdaptive = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_adaptive");
            final int _cursorIndexOfDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "display_mode");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_color");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
            final int _cursorIndexOfRpkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rpk_version");
            final int _cursorIndexOfRpkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "rpk_package_name");
            final int _cursorIndexOfShortcutVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_version");
            final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
            final int _cursorIndexOfHostApp = CursorUtil.getColumnIndexOrThrow(_cursor, "host_app");
            final int _cursorIndexOfFriendScope = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_scope");
            final int _cursorIndexOfAllowOpenNewWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_open_new_window");
            // The list is sized from the row count so it does not grow while rows are appended.
            final List<WebApp> _result = new ArrayList<WebApp>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WebApp _item;
                final String _tmpManifestUrl;
                if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
                    _tmpManifestUrl = null;
                } else {
                    _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
                }
                // manifest_url is read first because WebApp takes it in its constructor; every
                // other column is applied through a setter afterwards.
                _item = new WebApp(_tmpManifestUrl);
                final int _tmpId;
                // Id, source, shortcut version and allow_open_new_window are read with getInt; a
                // NULL in these columns would come back as 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                _item.setShortName(_tmpShortName);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpStartUrl;
                if (_cursor.isNull(_cursorIndexOfStartUrl)) {
                    _tmpStartUrl = null;
                } else {
                    _tmpStartUrl = _cursor.getString(_cursorIndexOfStartUrl);
                }
                _item.setStartUrl(_tmpStartUrl);
                final String _tmpScope;
                if (_cursor.isNull(_cursorIndexOfScope)) {
                    _tmpScope = null;
                } else {
                    _tmpScope = _cursor.getString(_cursorIndexOfScope);
                }
                _item.setScope(_tmpScope);
                final String _tmpScreenshot;
                if (_cursor.isNull(_cursorIndexOfScreenshot)) {
                    _tmpScreenshot = null;
                } else {
                    _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
                }
                _item.setScreenshot(_tmpScreenshot);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final boolean _tmpIconAdaptive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIconAdaptive);
                // Any nonzero stored value counts as true, so 1 and other nonzero integers both
                // map to true and only 0 maps to false.
                _tmpIconAdaptive = _tmp != 0;
                _item.setIconAdaptive(_tmpIconAdaptive);
                final String _tmpDisplayMode;
                if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
                    _tmpDisplayMode = null;
                } else {
                    _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
                }
                _item.setDisplayMode(_tmpDisplayMode);
                final String _tmpOrientation;
                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
                }
                _item.setOrientation(_tmpOrientation);
                final long _tmpThemeColor;
                // Colors and both timestamps are read with getLong to match how they were bound on
                // insert and update.
                _tmpThemeColor = _cursor.getLong(_cursorIndexOfThemeColor);
                _item.setThemeColor(_tmpThemeColor);
                final long _tmpBackgroundColor;
                _tmpBackgroundColor = _cursor.getLong(_cursorIndexOfBackgroundColor);
                _item.setBackgroundColor(_tmpBackgroundColor);
                final String _tmpRpkVersion;
                if (_cursor.isNull(_cursorIndexOfRpkVersion)) {
                    _tmpRpkVersion = null;
                } else {
                    _tmpRpkVersion = _cursor.getString(_cursorIndexOfRpkVersion);
                }
                _item.setRpkVersion(_tmpRpkVersion);
                final String _tmpRpkPackageName;
                if (_cursor.isNull(_cursorIndexOfRpkPackageName)) {
                    _tmpRpkPackageName = null;
                } else {
                    _tmpRpkPackageName = _cursor.getString(_cursorIndexOfRpkPackageName);
                }
                _item.setRpkPackageName(_tmpRpkPackageName);
                final int _tmpShortcutVersion;
                _tmpShortcutVersion = _cursor.getInt(_cursorIndexOfShortcutVersion);
                _item.setShortcutVersion(_tmpShortcutVersion);
                final long _tmpLastUsedTime;
                _tmpLastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
                _item.setLastUsedTime(_tmpLastUsedTime);
                final long _tmpInstallTime;
                _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
                _item.setInstallTime(_tmpInstallTime);
                final String _tmpHostApp;
                if (_cursor.isNull(_cursorIndexOfHostApp)) {
                    _tmpHostApp = null;
                } else {
                    _tmpHostApp = _cursor.getString(_cursorIndexOfHostApp);
                }
                _item.setHostApp(_tmpHostApp);
                final String _tmpFriendScope;
                if (_cursor.isNull(_cursorIndexOfFriendScope)) {
                    _tmpFriendScope = null;
                } else {
                    _tmpFriendScope = _cursor.getString(_cursorIndexOfFriendScope);
                }
                _item.setFriendScope(_tmpFriendScope);
                final int _tmpAllowOpenNewWindow;
                _tmpAllowOpenNewWindow = _cursor.getInt(_cursorIndexOfAllowOpenNewWindow);
                _item.setAllowOpenNewWindow(_tmpAllowOpenNewWindow);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query both happen in finally, so a
            // failed column lookup does not leak either one.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row with this manifest_url, or null when none matches; LIMIT 1 keeps only
     * one row even if several share the URL.
     */
    @Override
    public WebApp getByManifestUrl(final String manifestUrl) {
        final String _sql = "SELECT * FROM `web_app` WHERE `manifest_url` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null URL binds SQL NULL; since `= NULL` never matches, a null argument always yields a
        // null result.
        if (manifestUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, manifestUrl);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfStartUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "start_url");
            final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
            final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIconAdaptive = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_adaptive");
            final int _cursorIndexOfDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "display_mode");
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfThemeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_color");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
            final int _cursorIndexOfRpkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rpk_version");
            final int _cursorIndexOfRpkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "rpk_package_name");
            final int _cursorIndexOfShortcutVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_version");
            final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
            final int _cursorIndexOfHostApp = CursorUtil.getColumnIndexOrThrow(_cursor, "host_app");
            final int _cursorIndexOfFriendScope = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_scope");
            final int _cursorIndexOfAllowOpenNewWindow = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_open_new_window");
            final WebApp _result;
            // moveToFirst returns false on an empty cursor, which is how the no-match case reaches
            // the null branch below.
            if (_cursor.moveToFirst()) {
                final String _tmpManifestUrl;
                if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
                    _tmpManifestUrl = null;
                } else {
                    _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
                }
                // The row is built the same way as in getAllWebApp: manifest_url goes to the
                // constructor, then each remaining column goes to its setter.
                _result = new WebApp(_tmpManifestUrl);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _result.setSource(_tmpSource);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                _result.setShortName(_tmpShortName);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(_tmpDescription);
                final String _tmpStartUrl;
                if (_cursor.isNull(_cursorIndexOfStartUrl)) {
                    _tmpStartUrl = null;
                } else {
                    _tmpStartUrl = _cursor.getString(_cursorIndexOfStartUrl);
                }
                _result.setStartUrl(_tmpStartUrl);
                final String _tmpScope;
                if (_cursor.isNull(_cursorIndexOfScope)) {
                    _tmpScope = null;
                } else {
                    _tmpScope = _cursor.getString(_cursorIndexOfScope);
                }
                _result.setScope(_tmpScope);
                final String _tmpScreenshot;
                if (_cursor.isNull(_cursorIndexOfScreenshot)) {
                    _tmpScreenshot = null;
                } else {
                    _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
                }
                _result.setScreenshot(_tmpScreenshot);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final boolean _tmpIconAdaptive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIconAdaptive);
                _tmpIconAdaptive = _tmp != 0;
                _result.setIconAdaptive(_tmpIconAdaptive);
                final String _tmpDisplayMode;
                if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
                    _tmpDisplayMode = null;
                } else {
                    _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
                }
                _result.setDisplayMode(_tmpDisplayMode);
                final String _tmpOrientation;
                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                    _tmpOrientation = null;
                } else {
                    _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
                }
                _result.setOrientation(_tmpOrientation);
                final long _tmpThemeColor;
                _tmpThemeColor = _cursor.getLong(_cursorIndexOfThemeColor);
                _result.setThemeColor(_tmpThemeColor);
                final long _tmpBackgroundColor;
                _tmpBackgroundColor = _cursor.getLong(_cursorIndexOfBackgroundColor);
                _result.setBackgroundColor(_tmpBackgroundColor);
                final String _tmpRpkVersion;
                if (_cursor.isNull(_cursorIndexOfRpkVersion)) {
                    _tmpRpkVersion = null;
                } else {
                    _tmpRpkVersion = _cursor.getString(_cursorIndexOfRpkVersion);
                }
                _result.setRpkVersion(_tmpRpkVersion);
                final String _tmpRpkPackageName;
                if (_cursor.isNull(_cursorIndexOfRpkPackageName)) {
                    _tmpRpkPackageName = null;
                } else {
                    _tmpRpkPackageName = _cursor.getString(_cursorIndexOfRpkPackageName);
                }
                _result.setRpkPackageName(_tmpRpkPackageName);
                final int _tmpShortcutVersion;
                _tmpShortcutVersion = _cursor.getInt(_cursorIndexOfShortcutVersion);
                _result.setShortcutVersion(_tmpShortcutVersion);
                final long _tmpLastUsedTime;
                _tmpLastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
                _result.setLastUsedTime(_tmpLastUsedTime);
                final long _tmpInstallTime;
                _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
                _result.setInstallTime(_tmpInstallTime);
                final String _tmpHostApp;
                if (_cursor.isNull(_cursorIndexOfHostApp)) {
                    _tmpHostApp = null;
                } else {
                    _tmpHostApp = _cursor.getString(_cursorIndexOfHostApp);
                }
                _result.setHostApp(_tmpHostApp);
                final String _tmpFriendScope;
                if (_cursor.isNull(_cursorIndexOfFriendScope)) {
                    _tmpFriendScope = null;
                } else {
                    _tmpFriendScope = _cursor.getString(_cursorIndexOfFriendScope);
                }
                _result.setFriendScope(_tmpFriendScope);
                final int _tmpAllowOpenNewWindow;
                _tmpAllowOpenNewWindow = _cursor.getInt(_cursorIndexOfAllowOpenNewWindow);
                _result.setAllowOpenNewWindow(_tmpAllowOpenNewWindow);
            } else {
                // No matching row: the method returns null, so callers must check before using the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes every field of the entity to the row with its id and returns the number of rows
     * changed, which is 0 when no such row exists or when OR IGNORE skipped it.
     */
    @Override
    public int update(final WebApp webapp) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int _total = 0;
            // handle runs the UPDATE for this one entity and returns its affected row count.
            _total +=__updateAdapterOfWebApp.handle(webapp);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets last_used_time on all rows with this manifest_url and returns how many were changed.
     * Despite the name, no other column is touched.
     */
    @Override
    public int updateByManifestUrl(final String manifestUrl, final long lastUsedTime) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastUsedTimeByManifestUrl.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the new time and placeholder 2 is the URL, matching the order in the
        // UPDATE statement's SET and WHERE parts.
        _stmt.bindLong(_argIndex, lastUsedTime);
        _argIndex = 2;
        // A null URL binds SQL NULL, which matches no row, so the call changes nothing and returns
        // 0.
        if (manifestUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, manifestUrl);
        }
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            __preparedStmtOfUpdateLastUsedTimeByManifestUrl.release(_stmt);
        }
    }

    /**
     * No custom type converters are needed, because every column here is a string or an integer
     * that maps directly to a SQLite type.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Counts all rows with SELECT COUNT(*), which always yields one row, even for an empty table.
     */
    @Override
    public int countAll() {
        final String _sql = "SELECT COUNT(*) FROM `web_app`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            // The count comes from column 0 of the single result row; the 0 fallback covers a
            // cursor with no rows.
            if (_cursor.moveToFirst()) {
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
     * Inserts or replaces one entity and returns the row id that insertAndReturnId reports for the
     * written row.
     */
    @Override
    public long add(final WebApp webapp) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Because of INSERT OR REPLACE, a clash on a key replaces the old row instead of
            // failing, and the returned id is that of the newly written row.
            final long _result = __insertionAdapterOfWebApp.insertAndReturnId(webapp);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes each entity by its id in one transaction, so either all of these deletes commit or,
     * if one throws, none do.
     */
    @Override
    public void delete(final List<WebApp> webappList) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity; the per-row counts are not returned
            // by this void method.
            __deletionAdapterOfWebApp.handleMultiple(webappList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
