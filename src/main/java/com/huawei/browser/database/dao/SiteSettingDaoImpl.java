/*
 * Stores and reads per-site settings in the site_setting table: each row holds an id, a protocol,
 * a domain, an sld, an icon URL and a set of integer permission and option columns. Writes go
 * through three entity adapters (insert-or-replace, delete by id, update by id) and two shared
 * statements for bulk deletes, and each write runs inside its own transaction that commits only if
 * it is marked successful before it ends. Reads acquire a pooled query, bind any arguments, run it
 * on the calling thread, copy every column of each row onto a new SiteSetting, then close the
 * cursor and release the query in a finally block. One lookup instead returns LiveData that
 * re-runs its query whenever the table changes, and another hands back a raw open cursor that its
 * caller has to close.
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

import com.huawei.browser.database.entities.SiteSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor, and all of them work against the same
 * database object. The adapters and shared statements only describe their SQL through createQuery;
 * the statement itself is compiled from that text when it is first acquired, not when this object
 * is built. The read methods need no fields beyond the database, because each one acquires, uses
 * and releases its own query.
 */
public final class SiteSettingDaoImpl implements SiteSettingDao {
    /**
     * The database that every adapter, shared statement and query here runs against. Its
     * beginTransaction, setTransactionSuccessful and endTransaction calls are what make each write
     * method all-or-nothing, and its invalidation tracker drives the LiveData lookup.
     */
    private final RoomDatabase database;

    /**
     * Writes whole rows with INSERT OR REPLACE. When a written row clashes with an existing row on
     * a key or unique constraint, SQLite removes the old row and stores the new one instead of
     * failing. Both add overloads use this adapter, the list form through insert and the single
     * form through insertAndReturnId.
     */
    private final EntityInsertionAdapter<SiteSetting> insertionAdapter;

    /**
     * Deletes by the id column alone. None of the entity's other fields take part, so an entity
     * that carries only the right id is enough to remove the stored row, and one whose id matches
     * nothing removes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<SiteSetting> deleteAdapter;

    /**
     * Rewrites every column of the row whose id equals the entity's id. A missing row is not
     * created; the update then simply reports zero rows changed. Both update overloads go through
     * this adapter.
     */
    private final EntityDeletionOrUpdateAdapter<SiteSetting> updateAdapter;

    /**
     * Reusable statement that empties the whole table. deleteAll acquires it before its
     * transaction and releases it afterwards, so its compiled form can be handed out again on the
     * next call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable statement with a single bound value, the row limit, used only by deleteLastRecords
     * to trim rows starting from the lowest ids.
     */
    private final SharedSQLiteStatement deleteLastStatement;

    /**
     * Takes the database that owns the site_setting table and builds every adapter and shared
     * statement against it up front. No SQL is run here; the anonymous classes only hold query
     * text and binding code, so constructing this object does not touch the database file.
     */
    public SiteSettingDaoImpl(RoomDatabase database) {
        this.database = database;
        // Insertion adapter: createQuery supplies the SQL and bind copies one entity's 24 fields
        // into its placeholders, position by position, in the same order as the column list in
        // that SQL.
        this.insertionAdapter = new EntityInsertionAdapter<SiteSetting>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL. If id is the table's integer
                // primary key, SQLite then picks a fresh key for the row, while any non-zero id is
                // written as given and, through OR REPLACE, overwrites a row already holding that
                // id. Example under that assumption: adding two entities with id 0 gives two rows
                // with different keys, while adding two entities with id 7 leaves one row carrying
                // the second entity's values.
                return "INSERT OR REPLACE INTO `site_setting` (`id`,`protocol`,`domain`,`sld`,`iconUrl`,`geoLocationPermission`,`cameraPermission`,`microPhonePermission`,`emePermission`,`midiPermission`,`userAgent`,`savePassword`,`jsPermission`,`cookiesPermission`,`adFilterPermission`,`personalizationPermission`,`appQueryPermission`,`adaptiveLayout`,`oaidQueryTime`,`oaidDialogPopupTimes`,`cookieInterceptedPermission`,`appDownloadInterceptedPermission`,`appOpenInterceptedPermission`,`calendarPermission`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and must follow the column list of createQuery exactly.
            // Adding, removing or reordering a column means changing both the SQL text and this
            // method together, otherwise values are written silently into the wrong columns, since
            // every numeric column is bound the same way.
            @Override
            public void bind(SupportSQLiteStatement stmt, SiteSetting value) {
                // The id is bound raw; whether 0 becomes a fresh key is decided by the nullif in
                // the SQL, not by this code.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProtocol());
                // The three text fields may be null. Android's bindString does not accept null, so
                // each one is checked and bound as SQL NULL instead; the query methods turn such
                // NULLs back into Java null.
                if (value.getDomain() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDomain());
                }
                if (value.getSld() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSld());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIconUrl());
                }
                // From here on every field is numeric and goes through bindLong, so no null checks
                // are needed; int values widen to long without any loss.
                stmt.bindLong(6, value.getGeoLocationPermission());
                stmt.bindLong(7, value.getCameraPermission());
                stmt.bindLong(8, value.getMicroPhonePermission());
                stmt.bindLong(9, value.getEmePermission());
                stmt.bindLong(10, value.getMidiPermission());
                stmt.bindLong(11, value.getUserAgent());
                stmt.bindLong(12, value.getSavePassword());
                stmt.bindLong(13, value.getJsPermission());
                stmt.bindLong(14, value.getCookiesPermission());
                stmt.bindLong(15, value.getAdFilterPermission());
                stmt.bindLong(16, value.getPersonalizationPermission());
                stmt.bindLong(17, value.getAppQueryPermission());
                stmt.bindLong(18, value.getAdaptiveLayout());
                // This field and the next are the two that the read methods fetch with getLong and
                // pass to long setters, so values beyond the int range survive a write and read
                // back intact.
                stmt.bindLong(19, value.getOaidQueryTime());
                stmt.bindLong(20, value.getOaidDialogPopupTimes());
                stmt.bindLong(21, value.getCookieInterceptedPermission());
                stmt.bindLong(22, value.getAppDownloadInterceptedPermission());
                stmt.bindLong(23, value.getAppOpenInterceptedPermission());
                stmt.bindLong(24, value.getCalendarPermission());
            }
        };
        // Delete adapter keyed on id alone. handle runs this one statement for one entity and
        // returns how many rows it removed, which is 0 when no row has that id.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SiteSetting>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `site_setting` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SiteSetting value) {
                // Only the id is bound. An entity whose id is still 0, or whose row was removed
                // earlier, matches nothing and the delete counts zero without any error.
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter that rewrites all 24 columns of the row found by id, including the id
        // column itself.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SiteSetting>(database) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation, such as a value that clashes with another
                // row's unique key, backs out this one statement and raises an error. Earlier
                // statements of the same transaction stay applied until the transaction ends, but
                // the update methods then skip setTransactionSuccessful, so endTransaction rolls
                // all of them back.
                return "UPDATE OR ABORT `site_setting` SET `id` = ?,`protocol` = ?,`domain` = ?,`sld` = ?,`iconUrl` = ?,`geoLocationPermission` = ?,`cameraPermission` = ?,`microPhonePermission` = ?,`emePermission` = ?,`midiPermission` = ?,`userAgent` = ?,`savePassword` = ?,`jsPermission` = ?,`cookiesPermission` = ?,`adFilterPermission` = ?,`personalizationPermission` = ?,`appQueryPermission` = ?,`adaptiveLayout` = ?,`oaidQueryTime` = ?,`oaidDialogPopupTimes` = ?,`cookieInterceptedPermission` = ?,`appDownloadInterceptedPermission` = ?,`appOpenInterceptedPermission` = ?,`calendarPermission` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SiteSetting value) {
                // Positions 1 to 24 mirror the insert binding exactly, so the SET list receives
                // the entity's current values in column order; a change to one binding order needs
                // the same change to the other.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProtocol());
                if (value.getDomain() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDomain());
                }
                if (value.getSld() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSld());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIconUrl());
                }
                stmt.bindLong(6, value.getGeoLocationPermission());
                stmt.bindLong(7, value.getCameraPermission());
                stmt.bindLong(8, value.getMicroPhonePermission());
                stmt.bindLong(9, value.getEmePermission());
                stmt.bindLong(10, value.getMidiPermission());
                stmt.bindLong(11, value.getUserAgent());
                stmt.bindLong(12, value.getSavePassword());
                stmt.bindLong(13, value.getJsPermission());
                stmt.bindLong(14, value.getCookiesPermission());
                stmt.bindLong(15, value.getAdFilterPermission());
                stmt.bindLong(16, value.getPersonalizationPermission());
                stmt.bindLong(17, value.getAppQueryPermission());
                stmt.bindLong(18, value.getAdaptiveLayout());
                stmt.bindLong(19, value.getOaidQueryTime());
                stmt.bindLong(20, value.getOaidDialogPopupTimes());
                stmt.bindLong(21, value.getCookieInterceptedPermission());
                stmt.bindLong(22, value.getAppDownloadInterceptedPermission());
                stmt.bindLong(23, value.getAppOpenInterceptedPermission());
                stmt.bindLong(24, value.getCalendarPermission());
                // Position 25 fills the WHERE clause with the same id already bound at position 1,
                // so the row is located by its id and that id is written back unchanged. An entity
                // whose id matches no row changes nothing and the update reports 0.
                stmt.bindLong(25, value.getId());
            }
        };
        // Shared statement without parameters. SharedSQLiteStatement keeps one compiled copy and
        // hands it out on acquire; if that copy is already taken, a separate statement is compiled
        // for the caller.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row goes; deleteAll gets the number removed from
                // executeUpdateDelete.
                String query = "DELETE FROM `site_setting`";
                return query;
            }
        };
        // Removes the given number of records with the lowest ids.
        this.deleteLastStatement = new SharedSQLiteStatement(database) {
            // createQuery is read when the statement is compiled; its single placeholder is the
            // LIMIT of the subquery, bound by deleteLastRecords before each run.
            @Override
            public String createQuery() {
                // Rows are picked by ascending id. Example: with ids 3, 5, 8 and 9 and a limit of
                // 2, the subquery yields 3 and 5 and exactly those two rows are deleted. A limit
                // of 0 deletes nothing, a limit larger than the row count empties the table, and
                // because SQLite treats a negative LIMIT as no limit at all, a negative value also
                // deletes every row.
                String query = "DELETE FROM `site_setting` WHERE `id` IN (SELECT `id` FROM `site_setting` ORDER BY `id` ASC LIMIT ?)";
                return query;
            }
        };
    }

    /**
     * Returns the immutable empty list from Collections, the same shared instance on every call.
     * It reads no instance state, and any attempt to add to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Inserts every entity of the list in one transaction. If any insert throws,
     * setTransactionSuccessful is never reached and endTransaction rolls back the whole batch, so
     * the table never holds only part of it. Entities in the list with the same non-zero id follow
     * OR REPLACE, so the later one wins; an empty list opens and commits an empty transaction and
     * changes nothing.
     */
    @Override
    public void add(final List<SiteSetting> collections) {
        // Rejects the call when the current thread is inside a suspending transaction, where a
        // blocking database call would conflict with it. Most methods here start with this same
        // check before they touch the database.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert binds and runs the shared insert statement once per entity, in list order, on
            // the same compiled statement.
            this.insertionAdapter.insert(collections);
            // Marks the batch for commit; without this call endTransaction would undo every insert
            // above.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs whether the inserts succeeded or threw, so the transaction is always closed; it
            // commits only when the success mark was set.
            this.database.endTransaction();
        }
    }

    /**
     * Counts every row in the table, whatever its column values, with a one-shot query that is
     * acquired and released within the call.
     */
    @Override
    public int countAll() {
        // RoomSQLiteQuery.acquire takes a pooled query object sized for zero arguments. It has to
        // be given back with release, which the finally block does once the cursor is done.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `site_setting`", 0);
        this.database.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks until the cursor is ready. The false and null
        // arguments mean the cursor is used as returned, with no cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _result = 0;
            // COUNT(*) always yields one row, so moveToFirst succeeds in practice; the starting
            // value of 0 only covers a cursor that comes back with no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            // Cursor first, then the pooled query: both steps run even when getInt throws, so
            // neither the cursor nor the pooled query object is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the row whose id equals the entity's id and returns how many rows were removed, 0
     * when none matched. Other fields of the entity play no part, so a stale copy still deletes
     * the current row with that id.
     */
    @Override
    public int delete(final SiteSetting siteSetting) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            // handle binds the id and runs the delete once; the running total starts at 0, so the
            // returned value is exactly this one count.
            _total += this.deleteAdapter.handle(siteSetting);
            // Without this mark the delete would be rolled back by endTransaction even though
            // handle returned normally.
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties site_setting and returns the number of rows removed, which is 0 when the table was
     * already empty.
     */
    @Override
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens, and the finally block
        // releases it after the transaction ends, so it is handed back even when the delete
        // throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows this statement changed, here every row
            // that was in the table.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // Released last, so the next deleteAll can reuse the same compiled statement instead
            // of compiling a new one.
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Removes up to count rows, starting from the lowest ids, and reports nothing back, so a
     * caller that needs the number actually removed has to count before and after. Example: with
     * 120 rows, a count of 20 leaves the 100 rows with the highest ids; with only 10 rows the same
     * call empties the table.
     */
    @Override
    public void deleteLastRecords(final int count) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteLastStatement.acquire();
        int _argIndex = 1;
        // The count becomes the LIMIT of the subquery. bindLong widens the int unchanged, so a
        // negative value reaches SQLite as it is and there means no limit.
        _stmt.bindLong(_argIndex, count);
        this.database.beginTransaction();
        try {
            // The number of deleted rows that executeUpdateDelete returns is dropped here.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction has ended; the next call can then reuse this compiled
            // statement with a new limit bound.
            this.deleteLastStatement.release(_stmt);
        }
    }

    /**
     * Loads the whole table into memory as SiteSetting objects in one pass. There is no ORDER BY,
     * so the order of the list is whatever SQLite returns, and an empty table gives an empty list,
     * never null. On a large table this holds every row at once.
     */
    @Override
    public List<SiteSetting> getAllWebSite() {
        final String _sql = "SELECT * FROM `site_setting`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Blocking read on the caller's thread. Room checks the thread inside this call and throws
        // on the main thread unless the database was built to allow main-thread queries.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column index is looked up once by name before the loop instead of once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no column
            // of that name, so a table missing any of these 24 columns fails here rather than
            // reading wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Sizes the list to the cursor's row count up front, so adding every row never has to
            // grow the backing array.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last; with no rows the body never runs and the empty list
            // is returned.
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                // Text columns are checked with isNull first, so an SQL NULL becomes Java null in
                // the entity and a stored empty string stays distinct from it.
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                // These two columns are read with getLong and passed to long setters; every other
                // numeric column goes through getInt, which would cut values outside the int
                // range.
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                // Each row becomes its own new SiteSetting; no object is cached or shared between
                // rows or between calls.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor even when a column lookup or a setter throws
            // partway through the rows.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an open cursor over the whole table instead of mapped objects. The caller owns that
     * cursor, must close it, and reads its columns by name, the same names the mapping loops in
     * this class use.
     */
    @Override
    public Cursor getAllWebSiteQueryCursor() {
        final String _sql = "SELECT * FROM `site_setting`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // database.query runs the statement and hands the cursor straight back; nothing here
        // closes it, so closing falls to whoever receives it.
        return database.query(_statement);
    }

    /**
     * Reads only the appQueryPermission column of the row with this protocol and domain. The first
     * matching row is used if several match, and 0 is returned when none does, so to a caller a
     * stored 0 and a missing row look the same.
     */
    @Override
    public int getAppQueryPermissionByUrl(final int protocol, final String domain) {
        final String _sql = "SELECT `appQueryPermission` FROM `site_setting` WHERE `protocol` = ? AND `domain` = ?";
        // Two placeholders, so the pooled query is acquired with room for two arguments; the bind
        // indexes that follow are 1 and 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // protocol fills the first placeholder, matching the order of the WHERE clause; binding in
        // the other order would compare the protocol column against the domain text.
        _statement.bindLong(_argIndex, protocol);
        _argIndex = 2;
        // A null domain is bound as SQL NULL, but an equality test against NULL is never true in
        // SQL, so a null domain matches no row and the method returns 0.
        if (domain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domain);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // Only the first row is read; further matches, if any, are ignored.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Cursor and pooled query are both given back here, on the normal return and on any
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every row for this domain whose appDownloadInterceptedPermission is 2, across all
     * protocols; the list is empty when none match. The domain is compared with plain equality,
     * not a pattern, so a stored parent domain does not match a subdomain passed in, and the
     * reverse holds too.
     */
    @Override
    public List<SiteSetting> getDomainAutoDownloadBlockingStatus(final String domainUrl) {
        // The protocol is not part of the filter, so one domain stored under two protocols can
        // give two entries. Example: two rows for the same domain with protocols 1 and 2, both
        // holding the value 2, are both returned, while a third row for that domain holding 1 is
        // not.
        final String _sql = "SELECT * FROM `site_setting` WHERE `domain` = ? AND `appDownloadInterceptedPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null domainUrl binds NULL, which equality never matches, so the result is then always
        // an empty list.
        if (domainUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domainUrl);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Every column of the row is mapped, not only the one filtered on, so each returned
            // entity is complete and could be passed straight to update.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Several rows can match one domain, hence a list; its capacity is set from the
            // cursor's row count.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            // Walks the rows in whatever order SQLite returns them; no ORDER BY is given.
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every row for this domain whose appOpenInterceptedPermission is 2, under any protocol;
     * an empty list means no such row. Apart from the column tested, it works exactly like the
     * download lookup above it, so a change to one usually needs the same change to the other.
     */
    @Override
    public List<SiteSetting> getDomainAutoOpenAppBlockingStatus(final String domainUrl) {
        // Example: rows for one domain with appOpenInterceptedPermission 2 under protocol 1 and 0
        // under protocol 2 give a single entry, the first one.
        final String _sql = "SELECT * FROM `site_setting` WHERE `domain` = ? AND `appOpenInterceptedPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null domainUrl becomes SQL NULL and, because equality with NULL is never true,
        // produces an empty list rather than an error.
        if (domainUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domainUrl);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Index lookups use the column names stored in the table, so renaming a column there
            // without changing these strings makes this method throw on its first call.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // A list sized from getCount; with no matching rows it is returned empty.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every row for this domain whose cookieInterceptedPermission is 2, under any protocol,
     * and returns an empty list when none match.
     */
    @Override
    public List<SiteSetting> getDomainCookieBlockingStatus(final String domainUrl) {
        // Only the value 2 is selected; rows holding any other value, NULL included, are left out.
        // The value is fixed in the SQL text, so selecting another value means editing the string.
        final String _sql = "SELECT * FROM `site_setting` WHERE `domain` = ? AND `cookieInterceptedPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null domainUrl is bound as NULL and can never satisfy the equality, so the result is
        // then empty.
        if (domainUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domainUrl);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // The list grows only from the cursor's count; each row added below is a fresh object.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor first, then the pooled query, so the query object goes back to the pool only
            // after the cursor over it is closed.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the settings row for a protocol and domain pair and maps all of its columns; returns
     * null when no row matches, so callers must handle null. If several rows share the pair, only
     * the first row the cursor yields is used, and with no ORDER BY which row comes first is not
     * fixed.
     */
    @Override
    public SiteSetting getPermissionByUrl(final int protocol, final String domain) {
        final String _sql = "SELECT * FROM `site_setting` WHERE `protocol` = ? AND `domain` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // protocol is bound at index 1 and domain at index 2, in the order the placeholders appear
        // in the WHERE clause.
        _statement.bindLong(_argIndex, protocol);
        _argIndex = 2;
        // A null domain binds NULL, which never compares equal, so this lookup then always returns
        // null.
        if (domain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domain);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs synchronously; the caller blocks until the row is read and mapped.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            final SiteSetting _result;
            // moveToFirst fails on an empty result, which leads to the null return instead of an
            // object with default field values.
            if (_cursor.moveToFirst()) {
                _result = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _result.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _result.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _result.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _result.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _result.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _result.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _result.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _result.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _result.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _result.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _result.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _result.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _result.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _result.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _result.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _result.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _result.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _result.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _result.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _result.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _result.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _result.setCalendarPermission(_tmpCalendarPermission);
            } else {
                // null, not an empty entity, marks a pair with no stored settings.
                _result = null;
            }
            // Returned after the cursor is closed by the finally block, since the entity holds
            // copies of the values and no link to the cursor.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData that runs the same lookup as getPermissionByUrl and runs it again whenever
     * site_setting changes through this database, emitting null while no row matches. The query
     * runs on Room's query executor while the LiveData has active observers, not on the thread
     * that calls this method.
     */
    @Override
    public LiveData<SiteSetting> getPermissionLiveDataByUrl(final int protocol, final String domain) {
        final String _sql = "SELECT * FROM `site_setting` WHERE `protocol` = ? AND `domain` = ?";
        // The arguments are bound once, here, on the calling thread; every later run of the
        // callable reuses this same bound query, so the protocol and domain cannot change for the
        // life of the LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, protocol);
        _argIndex = 2;
        // A null domain binds NULL and, since equality with NULL is never true, the LiveData then
        // only ever emits null.
        if (domain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domain);
        }
        // The table name array tells the invalidation tracker which table to watch, and false
        // means the callable is not wrapped in a transaction. A write to any row of site_setting,
        // even one for another domain, triggers a fresh query and a new emission.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"site_setting"}, false, new Callable<SiteSetting>() {
            // The query is needed by every run, so it cannot be released inside call; it goes back
            // to the pool only when the callable itself is garbage collected and finalize runs.
            @Override
            protected void finalize() {
                _statement.release();
            }

            // Runs once when observation starts and again after each tracked change; each run
            // opens its own cursor and closes it before returning.
            @Override
            public SiteSetting call() throws Exception {
                // Starts as null and stays null when the cursor is empty, and the LiveData passes
                // that null on to its observers.
                SiteSetting _result = null;
                final Cursor _cursor = DBUtil.query(SiteSettingDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
                    final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
                    final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
                    final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
                    final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
                    final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
                    final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
                    final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
                    final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
                    final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
                    final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
                    final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
                    final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
                    final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
                    final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
                    final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
                    final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
                    final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
                    final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
                    final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
                    final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
                    // Only the first row is mapped; further rows for the same pair are never read.
                    if (_cursor.moveToFirst()) {
                        _result = new SiteSetting();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final int _tmpProtocol;
                        _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                        _result.setProtocol(_tmpProtocol);
                        final String _tmpDomain;
                        if (_cursor.isNull(_cursorIndexOfDomain)) {
                            _tmpDomain = null;
                        } else {
                            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                        }
                        _result.setDomain(_tmpDomain);
                        final String _tmpSld;
                        if (_cursor.isNull(_cursorIndexOfSld)) {
                            _tmpSld = null;
                        } else {
                            _tmpSld = _cursor.getString(_cursorIndexOfSld);
                        }
                        _result.setSld(_tmpSld);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        _result.setIconUrl(_tmpIconUrl);
                        final int _tmpGeoLocationPermission;
                        _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                        _result.setGeoLocationPermission(_tmpGeoLocationPermission);
                        final int _tmpCameraPermission;
                        _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                        _result.setCameraPermission(_tmpCameraPermission);
                        final int _tmpMicroPhonePermission;
                        _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                        _result.setMicroPhonePermission(_tmpMicroPhonePermission);
                        final int _tmpEmePermission;
                        _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                        _result.setEmePermission(_tmpEmePermission);
                        final int _tmpMidiPermission;
                        _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                        _result.setMidiPermission(_tmpMidiPermission);
                        final int _tmpUserAgent;
                        _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                        _result.setUserAgent(_tmpUserAgent);
                        final int _tmpSavePassword;
                        _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                        _result.setSavePassword(_tmpSavePassword);
                        final int _tmpJsPermission;
                        _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                        _result.setJsPermission(_tmpJsPermission);
                        final int _tmpCookiesPermission;
                        _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                        _result.setCookiesPermission(_tmpCookiesPermission);
                        final int _tmpAdFilterPermission;
                        _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                        _result.setAdFilterPermission(_tmpAdFilterPermission);
                        final int _tmpPersonalizationPermission;
                        _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                        _result.setPersonalizationPermission(_tmpPersonalizationPermission);
                        final int _tmpAppQueryPermission;
                        _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                        _result.setAppQueryPermission(_tmpAppQueryPermission);
                        final int _tmpAdaptiveLayout;
                        _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                        _result.setAdaptiveLayout(_tmpAdaptiveLayout);
                        final long _tmpOaidQueryTime;
                        _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                        _result.setOaidQueryTime(_tmpOaidQueryTime);
                        final long _tmpOaidDialogPopupTimes;
                        _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                        _result.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                        final int _tmpCookieInterceptedPermission;
                        _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                        _result.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                        final int _tmpAppDownloadInterceptedPermission;
                        _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                        _result.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                        final int _tmpAppOpenInterceptedPermission;
                        _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                        _result.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                        final int _tmpCalendarPermission;
                        _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                        _result.setCalendarPermission(_tmpCalendarPermission);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run; the query stays acquired for the next
                    // run and is released in finalize.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Collects the rows whose adaptiveLayout is 2, in no fixed order; rows holding any other
     * value, including 0 and NULL, are left out, and an empty table or no match gives an empty
     * list.
     */
    @Override
    public List<SiteSetting> getSiteSettingListByAdaptiveLayout() {
        // The value 2 is written into the SQL text, not bound, so the pooled query is acquired
        // with zero arguments and changing the value means editing this string.
        final String _sql = "SELECT * FROM `site_setting` WHERE `adaptiveLayout` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Like the other blocking reads, this must not be called from inside a suspending
        // transaction; the check throws before any query is run.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // One entry per matching row, created fresh on each call, so changing a returned
            // entity has no effect on the table until it is passed to update.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose adFilterPermission is exactly 1 or 2; any other stored value, 0
     * included, keeps a row out. This method and the seven list methods that follow it apply the
     * same 1-or-2 test, each to a different permission column, and each carries its own copy of
     * the SQL and the mapping.
     */
    @Override
    public List<SiteSetting> getUrlListByAdFilterPermission() {
        // Example: four rows holding adFilterPermission 0, 1, 2 and 3 give a list with the second
        // and third only.
        final String _sql = "SELECT * FROM `site_setting` WHERE `adFilterPermission` = 1 OR `adFilterPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Sized from the cursor's row count, so the list never has to grow while rows are
            // added.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if a setter throws partway through, so a failed mapping still releases the
            // cursor.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose appQueryPermission is 1 or 2, the same column
     * getAppQueryPermissionByUrl reads for a single site. Rows holding 0, the value that method
     * also uses when no row exists, are left out.
     */
    @Override
    public List<SiteSetting> getUrlListByAppQueryPermission() {
        // Example: rows with appQueryPermission 2, 0 and 1 give a two-entry list with the first
        // and third rows, in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM `site_setting` WHERE `appQueryPermission` = 1 OR `appQueryPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Pre-sized list; the entities are built one by one from the cursor's current row as
            // it advances.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose calendarPermission is 1 or 2; every other value, 0 included, keeps a
     * row out. Like its siblings it maps every column, not just calendarPermission.
     */
    @Override
    public List<SiteSetting> getUrlListByCalendarPermission() {
        // Example: rows with calendarPermission 1, 1 and 4 give a list of the first two only.
        final String _sql = "SELECT * FROM `site_setting` WHERE `calendarPermission` = 1 OR `calendarPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // The list is returned empty, never null, when no row qualifies.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose cameraPermission is 1 or 2, each fully mapped; rows with any other
     * value are skipped.
     */
    @Override
    public List<SiteSetting> getUrlListByCameraPermission() {
        // Example: rows with cameraPermission 0, 2 and 2 give the last two; a NULL value never
        // equals 1 or 2 and is left out as well.
        final String _sql = "SELECT * FROM `site_setting` WHERE `cameraPermission` = 1 OR `cameraPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Capacity comes from the cursor count so the loop never reallocates.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose emePermission is 1 or 2; rows holding anything else are omitted from
     * the list.
     */
    @Override
    public List<SiteSetting> getUrlListByEmePermission() {
        // Example: rows with emePermission 1 and 3 give a single entry, the first row.
        final String _sql = "SELECT * FROM `site_setting` WHERE `emePermission` = 1 OR `emePermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // An empty result yields an empty list rather than null.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose geoLocationPermission is 1 or 2; the column tested is
     * geoLocationPermission, under the name location used in this method.
     */
    @Override
    public List<SiteSetting> getUrlListByLocationPermission() {
        // Example: rows with geoLocationPermission 2, 2 and 0 give the first two only.
        final String _sql = "SELECT * FROM `site_setting` WHERE `geoLocationPermission` = 1 OR `geoLocationPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // One new entity per matching row, added in cursor order.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose microPhonePermission is 1 or 2, fully mapped; any other value keeps a
     * row out.
     */
    @Override
    public List<SiteSetting> getUrlListByMicroPhonePermission() {
        // Example: rows with microPhonePermission 0 and 1 give a list holding only the second row.
        final String _sql = "SELECT * FROM `site_setting` WHERE `microPhonePermission` = 1 OR `microPhonePermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Empty when no row qualifies; the caller never receives null from this method.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose midiPermission is 1 or 2; it is the last of the eight list methods
     * that share the 1-or-2 test.
     */
    @Override
    public List<SiteSetting> getUrlListByMidiPermission() {
        // Example: rows with midiPermission 2 and 5 give only the first; the value 5 is neither 1
        // nor 2.
        final String _sql = "SELECT * FROM `site_setting` WHERE `midiPermission` = 1 OR `midiPermission` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Sized to the number of matching rows reported by the cursor.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Selects by exclusion instead of a 1-or-2 list: any value other than 0 and 3 qualifies, so
     * values no other method tests for are included too.
     */
    @Override
    public List<SiteSetting> getUrlListByPersonalizationPermission() {
        // Example: rows with personalizationPermission 0, 1, 2, 3 and 4 give the rows holding 1, 2
        // and 4. A NULL value is dropped as well, because comparing NULL with != yields NULL
        // rather than true.
        final String _sql = "SELECT * FROM `site_setting` WHERE `personalizationPermission` != 0 AND `personalizationPermission` != 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Pre-sized list; negative values also pass the filter, since only 0 and 3 are
            // excluded.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only the rows whose savePassword is exactly 2; a single value is tested here, not a
     * pair.
     */
    @Override
    public List<SiteSetting> getUrlListBySavePassword() {
        // Example: rows with savePassword 1, 2 and 2 give the last two only.
        final String _sql = "SELECT * FROM `site_setting` WHERE `savePassword` = 2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // Empty list, not null, when no row has savePassword 2.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only the rows whose userAgent is exactly 4; every other value, 0 included, keeps a
     * row out.
     */
    @Override
    public List<SiteSetting> getUrlListByUserAgent() {
        // Example: rows with userAgent 0, 4 and 2 give the middle row only. The value 4 is fixed
        // in the SQL, not bound, so the query takes no arguments.
        final String _sql = "SELECT * FROM `site_setting` WHERE `userAgent` = 4";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfSld = CursorUtil.getColumnIndexOrThrow(_cursor, "sld");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfGeoLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationPermission");
            final int _cursorIndexOfCameraPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraPermission");
            final int _cursorIndexOfMicroPhonePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "microPhonePermission");
            final int _cursorIndexOfEmePermission = CursorUtil.getColumnIndexOrThrow(_cursor, "emePermission");
            final int _cursorIndexOfMidiPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "midiPermission");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final int _cursorIndexOfSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "savePassword");
            final int _cursorIndexOfJsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "jsPermission");
            final int _cursorIndexOfCookiesPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookiesPermission");
            final int _cursorIndexOfAdFilterPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "adFilterPermission");
            final int _cursorIndexOfPersonalizationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "personalizationPermission");
            final int _cursorIndexOfAppQueryPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appQueryPermission");
            final int _cursorIndexOfAdaptiveLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "adaptiveLayout");
            final int _cursorIndexOfOaidQueryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidQueryTime");
            final int _cursorIndexOfOaidDialogPopupTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "oaidDialogPopupTimes");
            final int _cursorIndexOfCookieInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieInterceptedPermission");
            final int _cursorIndexOfAppDownloadInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appDownloadInterceptedPermission");
            final int _cursorIndexOfAppOpenInterceptedPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "appOpenInterceptedPermission");
            final int _cursorIndexOfCalendarPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarPermission");
            // One entity per row whose userAgent is 4, each carrying every other column too.
            final List<SiteSetting> _result = new ArrayList<SiteSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SiteSetting _item;
                _item = new SiteSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpProtocol;
                _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                _item.setProtocol(_tmpProtocol);
                final String _tmpDomain;
                if (_cursor.isNull(_cursorIndexOfDomain)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                }
                _item.setDomain(_tmpDomain);
                final String _tmpSld;
                if (_cursor.isNull(_cursorIndexOfSld)) {
                    _tmpSld = null;
                } else {
                    _tmpSld = _cursor.getString(_cursorIndexOfSld);
                }
                _item.setSld(_tmpSld);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpGeoLocationPermission;
                _tmpGeoLocationPermission = _cursor.getInt(_cursorIndexOfGeoLocationPermission);
                _item.setGeoLocationPermission(_tmpGeoLocationPermission);
                final int _tmpCameraPermission;
                _tmpCameraPermission = _cursor.getInt(_cursorIndexOfCameraPermission);
                _item.setCameraPermission(_tmpCameraPermission);
                final int _tmpMicroPhonePermission;
                _tmpMicroPhonePermission = _cursor.getInt(_cursorIndexOfMicroPhonePermission);
                _item.setMicroPhonePermission(_tmpMicroPhonePermission);
                final int _tmpEmePermission;
                _tmpEmePermission = _cursor.getInt(_cursorIndexOfEmePermission);
                _item.setEmePermission(_tmpEmePermission);
                final int _tmpMidiPermission;
                _tmpMidiPermission = _cursor.getInt(_cursorIndexOfMidiPermission);
                _item.setMidiPermission(_tmpMidiPermission);
                final int _tmpUserAgent;
                _tmpUserAgent = _cursor.getInt(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final int _tmpSavePassword;
                _tmpSavePassword = _cursor.getInt(_cursorIndexOfSavePassword);
                _item.setSavePassword(_tmpSavePassword);
                final int _tmpJsPermission;
                _tmpJsPermission = _cursor.getInt(_cursorIndexOfJsPermission);
                _item.setJsPermission(_tmpJsPermission);
                final int _tmpCookiesPermission;
                _tmpCookiesPermission = _cursor.getInt(_cursorIndexOfCookiesPermission);
                _item.setCookiesPermission(_tmpCookiesPermission);
                final int _tmpAdFilterPermission;
                _tmpAdFilterPermission = _cursor.getInt(_cursorIndexOfAdFilterPermission);
                _item.setAdFilterPermission(_tmpAdFilterPermission);
                final int _tmpPersonalizationPermission;
                _tmpPersonalizationPermission = _cursor.getInt(_cursorIndexOfPersonalizationPermission);
                _item.setPersonalizationPermission(_tmpPersonalizationPermission);
                final int _tmpAppQueryPermission;
                _tmpAppQueryPermission = _cursor.getInt(_cursorIndexOfAppQueryPermission);
                _item.setAppQueryPermission(_tmpAppQueryPermission);
                final int _tmpAdaptiveLayout;
                _tmpAdaptiveLayout = _cursor.getInt(_cursorIndexOfAdaptiveLayout);
                _item.setAdaptiveLayout(_tmpAdaptiveLayout);
                final long _tmpOaidQueryTime;
                _tmpOaidQueryTime = _cursor.getLong(_cursorIndexOfOaidQueryTime);
                _item.setOaidQueryTime(_tmpOaidQueryTime);
                final long _tmpOaidDialogPopupTimes;
                _tmpOaidDialogPopupTimes = _cursor.getLong(_cursorIndexOfOaidDialogPopupTimes);
                _item.setOaidDialogPopupTimes(_tmpOaidDialogPopupTimes);
                final int _tmpCookieInterceptedPermission;
                _tmpCookieInterceptedPermission = _cursor.getInt(_cursorIndexOfCookieInterceptedPermission);
                _item.setCookieInterceptedPermission(_tmpCookieInterceptedPermission);
                final int _tmpAppDownloadInterceptedPermission;
                _tmpAppDownloadInterceptedPermission = _cursor.getInt(_cursorIndexOfAppDownloadInterceptedPermission);
                _item.setAppDownloadInterceptedPermission(_tmpAppDownloadInterceptedPermission);
                final int _tmpAppOpenInterceptedPermission;
                _tmpAppOpenInterceptedPermission = _cursor.getInt(_cursorIndexOfAppOpenInterceptedPermission);
                _item.setAppOpenInterceptedPermission(_tmpAppOpenInterceptedPermission);
                final int _tmpCalendarPermission;
                _tmpCalendarPermission = _cursor.getInt(_cursorIndexOfCalendarPermission);
                _item.setCalendarPermission(_tmpCalendarPermission);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen on every exit path, including a
            // throw inside the loop.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes back every column of the stored row with the same id and returns the number of rows
     * changed, 0 when no row has that id; it never inserts, so rows have to be created through add
     * first.
     */
    @Override
    public int update(final SiteSetting siteSetting) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            // handle binds all 25 placeholders from the one entity and runs the update once.
            _total += this.updateAdapter.handle(siteSetting);
            // Reached only when handle returned normally; a constraint error from OR ABORT skips
            // it, so endTransaction rolls the change back.
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces one entity and returns the rowid of the row written. With an id of 0 the
     * new key comes from SQLite and appears only in this return value; the entity passed in is not
     * given it here, so a caller that keeps the entity has to copy the key onto it.
     */
    @Override
    public long add(final SiteSetting records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insertAndReturnId binds the entity, runs the insert and returns the rowid from that
            // single statement.
            final long _result = this.insertionAdapter.insertAndReturnId(records);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each entity's row by id in one transaction and returns the total removed. Entities
     * whose ids match nothing add 0, and an exception on any one rolls back every delete in the
     * batch. Example: three entities, one of them with an unknown id, give 2.
     */
    @Override
    public int delete(final List<SiteSetting> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple runs the bound delete once per entity on the same compiled statement
            // and sums the counts; an empty list gives 0.
            _total += this.deleteAdapter.handleMultiple(collections);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates each entity's row by id in one transaction and returns the total rows changed. A
     * constraint error from OR ABORT on any entity throws out of handleMultiple and skips
     * setTransactionSuccessful, so changes already made for earlier entities are rolled back too.
     * Example: entities with ids 4 and 9, where only 4 exists, give 1.
     */
    @Override
    public int update(final List<SiteSetting> collections) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple binds and runs the update once per entity, in list order, adding up
            // how many rows each call changed.
            _total += this.updateAdapter.handleMultiple(collections);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            // Closes the transaction on every path; the batch is committed only when the success
            // mark was set.
            this.database.endTransaction();
        }
    }
}
