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

import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link BookmarkTempDao}: reads bookmark records from the upgrade table
 * and inserts, updates and deletes them.
 */
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
    /**
     * Every query and transaction in this class runs against this database, and each write opens
     * its own transaction on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BookmarkNewItemRecordUpgrade> __insertionAdapterOfBookmarkNewItemRecordUpgrade;

    private final EntityDeletionOrUpdateAdapter<BookmarkNewItemRecordUpgrade> __deletionAdapterOfBookmarkNewItemRecordUpgrade;

    private final EntityDeletionOrUpdateAdapter<BookmarkNewItemRecordUpgrade> __updateAdapterOfBookmarkNewItemRecordUpgrade;

    /**
     * Shared statement used by updateSyncConflictLuid. It binds three positional arguments: parent
     * luid, dirty flag, then the parent luid to match.
     */
    private final SharedSQLiteStatement updateParentLuidStatement;

    /**
     * Shared statement used by delete(String). It binds a single luid argument.
     */
    private final SharedSQLiteStatement deleteFromBookmarkTempLuid;

    /**
     * Returns the home navigation entry with the largest home_order, or null when no row has
     * home_add equal to '1'. If several rows share that top home_order, the one returned is
     * whichever SQLite yields first.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getLastHomeNavigationItem() {
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if this blocking call is made inside a suspending transaction on the
        // wrong thread, so the check must come before the cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        // The cursor is not copied and cannot be cancelled, since the cancellation signal is null.
        // It stays live until the finally block closes it.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before any row is read. If a column is
            // absent from the table, this throws IllegalArgumentException rather than reading the
            // wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfIsHomeNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // Only the first row is mapped; LIMIT 1 ensures there is no second one.
            if(_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                // Text columns are checked for NULL so the entity receives null rather than a
                // converted value.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.setTitle(null);
                } else {
                    _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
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
                // Numeric columns are read without a NULL check. A NULL there reads as 0, so 0 and
                // absent cannot be told apart.
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _result.setParentLuid(null);
                } else {
                    _result.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _result.setLuid(null);
                } else {
                    _result.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _result.setNextLuid(null);
                } else {
                    _result.setNextLuid(_cursor.getString(_cursorIndexOfNextLuid));
                }
                _result.setOrderTime(_cursor.getLong(_cursorIndexOfOrderTime));
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _result.setNextLuidCloud(null);
                } else {
                    _result.setNextLuidCloud(_cursor.getString(_cursorIndexOfNextLuidCloud));
                }
                _result.setOrderTimeCloud(_cursor.getLong(_cursorIndexOfOrderTimeCloud));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setLastModify(_cursor.getLong(_cursorIndexOfLastModify));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _result.setDeviceType(null);
                } else {
                    _result.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                _result.setHomeAdd(_cursor.getInt(_cursorIndexOfIsHomeNavigation));
                _result.setHomeOrder(_cursor.getLong(_cursorIndexOfHomeOrder));
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _result.setHomeIconUrl(null);
                } else {
                    _result.setHomeIconUrl(_cursor.getString(_cursorIndexOfHomeIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _result.setBigIconUrl(null);
                } else {
                    _result.setBigIconUrl(_cursor.getString(_cursorIndexOfBigIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _result.setBaiduUKey(null);
                } else {
                    _result.setBaiduUKey(_cursor.getString(_cursorIndexOfBaiduUKey));
                }
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _result.setBaiduUri(null);
                } else {
                    _result.setBaiduUri(_cursor.getString(_cursorIndexOfBaiduUri));
                }
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _result.setExt1(null);
                } else {
                    _result.setExt1(_cursor.getString(_cursorIndexOfExt1));
                }
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _result.setExt2(null);
                } else {
                    _result.setExt2(_cursor.getString(_cursorIndexOfExt2));
                }
                _result.setExt3(_cursor.getInt(_cursorIndexOfExt3));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the child of parentLuid with the largest position, or null when that parent has no
     * children. The position value can serve as the base when placing a new last child.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getLastItemByParentLuid(final String parentLuid) {
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? ORDER BY `position` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentLuid binds SQL NULL. Because "parent_luid = NULL" is never true in SQL, the
        // result is then always null, even for rows whose parent_luid is NULL.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfIsHomeNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // At most one row arrives here because of LIMIT 1. An empty cursor yields null, not an
            // exception.
            if(_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.setTitle(null);
                } else {
                    _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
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
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _result.setParentLuid(null);
                } else {
                    _result.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _result.setLuid(null);
                } else {
                    _result.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _result.setGuid(null);
                } else {
                    _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _result.setNextLuid(null);
                } else {
                    _result.setNextLuid(_cursor.getString(_cursorIndexOfNextLuid));
                }
                _result.setOrderTime(_cursor.getLong(_cursorIndexOfOrderTime));
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _result.setNextLuidCloud(null);
                } else {
                    _result.setNextLuidCloud(_cursor.getString(_cursorIndexOfNextLuidCloud));
                }
                _result.setOrderTimeCloud(_cursor.getLong(_cursorIndexOfOrderTimeCloud));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setLastModify(_cursor.getLong(_cursorIndexOfLastModify));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _result.setDeviceType(null);
                } else {
                    _result.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                _result.setHomeAdd(_cursor.getInt(_cursorIndexOfIsHomeNavigation));
                _result.setHomeOrder(_cursor.getLong(_cursorIndexOfHomeOrder));
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _result.setHomeIconUrl(null);
                } else {
                    _result.setHomeIconUrl(_cursor.getString(_cursorIndexOfHomeIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _result.setBigIconUrl(null);
                } else {
                    _result.setBigIconUrl(_cursor.getString(_cursorIndexOfBigIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _result.setBaiduUKey(null);
                } else {
                    _result.setBaiduUKey(_cursor.getString(_cursorIndexOfBaiduUKey));
                }
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _result.setBaiduUri(null);
                } else {
                    _result.setBaiduUri(_cursor.getString(_cursorIndexOfBaiduUri));
                }
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _result.setExt1(null);
                } else {
                    _result.setExt1(_cursor.getString(_cursorIndexOfExt1));
                }
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _result.setExt2(null);
                } else {
                    _result.setExt2(_cursor.getString(_cursorIndexOfExt2));
                }
                _result.setExt3(_cursor.getInt(_cursorIndexOfExt3));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns upgrade-table rows whose parent_luid does not appear among the luid values of
     * bookmark_new_item_record, a different table. The row whose luid is 'root' is always left
     * out.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> getNoParentData() {
        // This follows SQL NOT IN semantics. A row with a NULL parent_luid matches only while the
        // subquery returns no rows. If any luid in bookmark_new_item_record is NULL, no row
        // matches at all. A row with a NULL luid also fails the != 'root' test and is never
        // returned.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` NOT IN (SELECT `luid` FROM `bookmark_new_item_record`) and `luid` != 'root' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfIsHomeNavigation = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            // The list is pre-sized to the row count, so an empty match returns an empty list,
            // never null.
            final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
            // moveToNext starts before the first row, so every row is visited exactly once.
            while(_cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item;
                _item = new BookmarkNewItemRecordUpgrade();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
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
                _item.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _item.setParentLuid(null);
                } else {
                    _item.setParentLuid(_cursor.getString(_cursorIndexOfParentLuid));
                }
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _item.setLuid(null);
                } else {
                    _item.setLuid(_cursor.getString(_cursorIndexOfLuid));
                }
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _item.setGuid(null);
                } else {
                    _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                }
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _item.setNextLuid(null);
                } else {
                    _item.setNextLuid(_cursor.getString(_cursorIndexOfNextLuid));
                }
                _item.setOrderTime(_cursor.getLong(_cursorIndexOfOrderTime));
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _item.setNextLuidCloud(null);
                } else {
                    _item.setNextLuidCloud(_cursor.getString(_cursorIndexOfNextLuidCloud));
                }
                _item.setOrderTimeCloud(_cursor.getLong(_cursorIndexOfOrderTimeCloud));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setLastModify(_cursor.getLong(_cursorIndexOfLastModify));
                _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _item.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _item.setDeviceType(null);
                } else {
                    _item.setDeviceType(_cursor.getString(_cursorIndexOfDeviceType));
                }
                _item.setHomeAdd(_cursor.getInt(_cursorIndexOfIsHomeNavigation));
                _item.setHomeOrder(_cursor.getLong(_cursorIndexOfHomeOrder));
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _item.setHomeIconUrl(null);
                } else {
                    _item.setHomeIconUrl(_cursor.getString(_cursorIndexOfHomeIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _item.setBigIconUrl(null);
                } else {
                    _item.setBigIconUrl(_cursor.getString(_cursorIndexOfBigIconUrl));
                }
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _item.setBaiduUKey(null);
                } else {
                    _item.setBaiduUKey(_cursor.getString(_cursorIndexOfBaiduUKey));
                }
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _item.setBaiduUri(null);
                } else {
                    _item.setBaiduUri(_cursor.getString(_cursorIndexOfBaiduUri));
                }
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _item.setExt1(null);
                } else {
                    _item.setExt1(_cursor.getString(_cursorIndexOfExt1));
                }
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _item.setExt2(null);
                } else {
                    _item.setExt2(_cursor.getString(_cursorIndexOfExt2));
                }
                _item.setExt3(_cursor.getInt(_cursorIndexOfExt3));
                // Each row becomes a new entity. No instance is shared between list entries.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Updates each entity's row, matched by its primary key, inside one transaction. Either all
     * updates commit or, if any throws, none do. An empty array commits an empty transaction.
     * Entities with no matching row are skipped without error.
     */
    @Override
    public void update(final BookmarkNewItemRecordUpgrade... bookmarks) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfBookmarkNewItemRecordUpgrade.handleMultiple(bookmarks);
            // Without this call, endTransaction rolls back instead of committing.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the shared update statement with parentLuid, dirty and deleteParentLuid bound in that
     * order. The number of changed rows is discarded.
     */
    @Override
    public void updateSyncConflictLuid(final String parentLuid, final int dirty,
        final String deleteParentLuid) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out one compiled statement that is reused across calls. It must be
        // released in the finally block, or later callers cannot reuse it.
        final SupportSQLiteStatement _stmt = this.updateParentLuidStatement.acquire();
        int _argIndex = 1;
        // A null argument binds SQL NULL rather than the text "null".
        if (parentLuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLuid);
        }
        // Indexes are 1-based and positional. Reordering these bindings changes which placeholder
        // receives which value.
        _argIndex = 2;
        // The int is widened to long, so the dirty value is stored unchanged.
        _stmt.bindLong(_argIndex, dirty);
        _argIndex = 3;
        if (deleteParentLuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, deleteParentLuid);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released only after the transaction has ended, so it stays bound
            // until the write has committed or rolled back.
            this.updateParentLuidStatement.release(_stmt);
        }
    }

    /**
     * Inserts all entities in one transaction. If any insert throws, none of them are kept. An
     * empty array inserts nothing.
     */
    @Override
    public void add(final BookmarkNewItemRecordUpgrade... bookmarks) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBookmarkNewItemRecordUpgrade.insert(bookmarks);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes rows matched by each entity's primary key and returns how many rows were removed.
     * Entities with no matching row add 0, so the result can be smaller than the list size.
     * Example: a list of three where one is already gone returns 2.
     */
    @Override
    public int delete(final List<BookmarkNewItemRecordUpgrade> bookmarks) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _total = 0;
            _total += __deletionAdapterOfBookmarkNewItemRecordUpgrade.handleMultiple(bookmarks);
            // The transaction is marked successful before returning. The commit itself happens in
            // endTransaction in the finally block, so a failure there still discards the
            // deletions.
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * List form of the varargs update, with the same single-transaction, all-or-nothing behaviour.
     */
    @Override
    public void update(final List<BookmarkNewItemRecordUpgrade> bookmarks) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfBookmarkNewItemRecordUpgrade.handleMultiple(bookmarks);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes by luid through the shared statement and returns the number of rows removed. It
     * returns 0 when nothing matches.
     */
    @Override
    public int delete(final String luid) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteFromBookmarkTempLuid.acquire();
        int _argIndex = 1;
        // A null luid binds SQL NULL. With an equality test in the statement, that matches no row
        // and the result is 0.
        if (luid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, luid);
        }
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete reports the affected-row count. That count is captured before
            // the transaction commits and returned even if the commit later fails.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.deleteFromBookmarkTempLuid.release(_stmt);
        }
    }
}
