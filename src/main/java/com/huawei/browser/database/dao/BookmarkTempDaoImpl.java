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
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the bookmark_new_item_record_upgrade table. Each write runs in its own transaction,
 * so a failing statement rolls back and nothing partial is committed.
 */
public final class BookmarkTempDaoImpl implements BookmarkTempDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<BookmarkNewItemRecordUpgrade> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<BookmarkNewItemRecordUpgrade> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<BookmarkNewItemRecordUpgrade> updateAdapter;

    private final SharedSQLiteStatement updateParentLuidStatement;

    private final SharedSQLiteStatement clearGuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByLuidStatement;

    private final SharedSQLiteStatement deleteSyncDataStatement;

    /**
     * The shared statements are compiled on first acquire and reused afterwards, so each one may
     * be used by only one caller at a time until released.
     */
    public BookmarkTempDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter =
                new EntityInsertionAdapter<BookmarkNewItemRecordUpgrade>(roomDatabase) {

                    @Override
                    public String createQuery() {
                        // An id of 0 is bound as NULL through nullif, so for an integer primary
                        // key the database picks a new id instead of every unsaved item landing on
                        // id 0. OR REPLACE deletes any row that clashes on a unique constraint,
                        // such as the same id, and writes the new one in its place rather than
                        // failing.
                        return "INSERT OR REPLACE INTO `bookmark_new_item_record_upgrade` (`id`,`name`,`url`,`icon_url`,`is_directory`,`parent_luid`,`luid`,`guid`,`next`,`order_time`,`next_cloud`,`order_time_cloud`,`create_time`,`last_modify`,`position`,`dirty`,`device_type`,`home_add`,`home_order`,`home_icon_url`,`big_icon_url`,`baidu_u_key`,`baidu_uri`,`ext_1`,`ext_2`,`ext_3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement supportSQLiteStatement,
                                     BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade1) {
                        // Bind indexes follow the column list in createQuery, one to one: name is
                        // 2, luid is 7, ext_3 is 26. Adding or moving a column means renumbering
                        // every bind below and the matching update binds.
                        supportSQLiteStatement.bindLong(1, bookmarkNewItemRecordUpgrade1.getId());
                        if (bookmarkNewItemRecordUpgrade1.getTitle() == null) {
                            supportSQLiteStatement.bindNull(2);
                        } else {
                            supportSQLiteStatement.bindString(2, bookmarkNewItemRecordUpgrade1.getTitle());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getUrl() == null) {
                            supportSQLiteStatement.bindNull(3);
                        } else {
                            supportSQLiteStatement.bindString(3, bookmarkNewItemRecordUpgrade1.getUrl());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getIconUrl() == null) {
                            supportSQLiteStatement.bindNull(4);
                        } else {
                            supportSQLiteStatement.bindString(4, bookmarkNewItemRecordUpgrade1.getIconUrl());
                        }
                        supportSQLiteStatement.bindLong(5, bookmarkNewItemRecordUpgrade1.getIsDirectory());
                        if (bookmarkNewItemRecordUpgrade1.getParentLuid() == null) {
                            supportSQLiteStatement.bindNull(6);
                        } else {
                            supportSQLiteStatement.bindString(6, bookmarkNewItemRecordUpgrade1.getParentLuid());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getLuid() == null) {
                            supportSQLiteStatement.bindNull(7);
                        } else {
                            supportSQLiteStatement.bindString(7, bookmarkNewItemRecordUpgrade1.getLuid());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getGuid() == null) {
                            supportSQLiteStatement.bindNull(8);
                        } else {
                            supportSQLiteStatement.bindString(8, bookmarkNewItemRecordUpgrade1.getGuid());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getNextLuid() == null) {
                            supportSQLiteStatement.bindNull(9);
                        } else {
                            supportSQLiteStatement.bindString(9, bookmarkNewItemRecordUpgrade1.getNextLuid());
                        }
                        supportSQLiteStatement.bindLong(10, bookmarkNewItemRecordUpgrade1.getOrderTime());
                        if (bookmarkNewItemRecordUpgrade1.getNextLuidCloud() == null) {
                            supportSQLiteStatement.bindNull(11);
                        } else {
                            supportSQLiteStatement.bindString(11, bookmarkNewItemRecordUpgrade1.getNextLuidCloud());
                        }
                        supportSQLiteStatement.bindLong(12, bookmarkNewItemRecordUpgrade1.getOrderTimeCloud());
                        supportSQLiteStatement.bindLong(13, bookmarkNewItemRecordUpgrade1.getCreateTime());
                        supportSQLiteStatement.bindLong(14, bookmarkNewItemRecordUpgrade1.getLastModify());
                        supportSQLiteStatement.bindLong(15, bookmarkNewItemRecordUpgrade1.getPosition());
                        supportSQLiteStatement.bindLong(16, bookmarkNewItemRecordUpgrade1.getDirty());
                        if (bookmarkNewItemRecordUpgrade1.getDeviceType() == null) {
                            supportSQLiteStatement.bindNull(17);
                        } else {
                            supportSQLiteStatement.bindString(17, bookmarkNewItemRecordUpgrade1.getDeviceType());
                        }
                        supportSQLiteStatement.bindLong(18, bookmarkNewItemRecordUpgrade1.getHomeAdd());
                        supportSQLiteStatement.bindLong(19, bookmarkNewItemRecordUpgrade1.getHomeOrder());
                        if (bookmarkNewItemRecordUpgrade1.getHomeIconUrl() == null) {
                            supportSQLiteStatement.bindNull(20);
                        } else {
                            supportSQLiteStatement.bindString(20, bookmarkNewItemRecordUpgrade1.getHomeIconUrl());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getBigIconUrl() == null) {
                            supportSQLiteStatement.bindNull(21);
                        } else {
                            supportSQLiteStatement.bindString(21, bookmarkNewItemRecordUpgrade1.getBigIconUrl());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getBaiduUKey() == null) {
                            supportSQLiteStatement.bindNull(22);
                        } else {
                            supportSQLiteStatement.bindString(22, bookmarkNewItemRecordUpgrade1.getBaiduUKey());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getBaiduUri() == null) {
                            supportSQLiteStatement.bindNull(23);
                        } else {
                            supportSQLiteStatement.bindString(23, bookmarkNewItemRecordUpgrade1.getBaiduUri());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getExt1() == null) {
                            supportSQLiteStatement.bindNull(24);
                        } else {
                            supportSQLiteStatement.bindString(24, bookmarkNewItemRecordUpgrade1.getExt1());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getExt2() == null) {
                            supportSQLiteStatement.bindNull(25);
                        } else {
                            supportSQLiteStatement.bindString(25, bookmarkNewItemRecordUpgrade1.getExt2());
                        }
                        // Primitive fields are bound directly and never as NULL; only String
                        // fields get the null check.
                        supportSQLiteStatement.bindLong(26, bookmarkNewItemRecordUpgrade1.getExt3());
                    }
                };
        this.deleteAdapter =
                new EntityDeletionOrUpdateAdapter<BookmarkNewItemRecordUpgrade>(roomDatabase) {

                    @Override
                    public String createQuery() {
                        // Matches on id alone, so every other field of the passed item is ignored.
                        return "DELETE FROM `bookmark_new_item_record_upgrade` WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement supportSQLiteStatement,
                                     BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade1) {
                        supportSQLiteStatement.bindLong(1, bookmarkNewItemRecordUpgrade1.getId());
                    }
                };
        this.updateAdapter =
                new EntityDeletionOrUpdateAdapter<BookmarkNewItemRecordUpgrade>(roomDatabase) {

                    @Override
                    public String createQuery() {
                        // The id is both set and used as the key, giving 27 parameters: 26 for SET
                        // and one for WHERE. OR ABORT makes a constraint clash fail the statement
                        // instead of replacing another row.
                        return "UPDATE OR ABORT `bookmark_new_item_record_upgrade` SET `id` = ?,`name` = ?,`url` = ?,`icon_url` = ?,`is_directory` = ?,`parent_luid` = ?,`luid` = ?,`guid` = ?,`next` = ?,`order_time` = ?,`next_cloud` = ?,`order_time_cloud` = ?,`create_time` = ?,`last_modify` = ?,`position` = ?,`dirty` = ?,`device_type` = ?,`home_add` = ?,`home_order` = ?,`home_icon_url` = ?,`big_icon_url` = ?,`baidu_u_key` = ?,`baidu_uri` = ?,`ext_1` = ?,`ext_2` = ?,`ext_3` = ? WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement supportSQLiteStatement,
                                     BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade1) {
                        supportSQLiteStatement.bindLong(1, bookmarkNewItemRecordUpgrade1.getId());
                        if (bookmarkNewItemRecordUpgrade1.getTitle() == null) {
                            supportSQLiteStatement.bindNull(2);
                        } else {
                            supportSQLiteStatement.bindString(2, bookmarkNewItemRecordUpgrade1.getTitle());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getUrl() == null) {
                            supportSQLiteStatement.bindNull(3);
                        } else {
                            supportSQLiteStatement.bindString(3, bookmarkNewItemRecordUpgrade1.getUrl());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getIconUrl() == null) {
                            supportSQLiteStatement.bindNull(4);
                        } else {
                            supportSQLiteStatement.bindString(4, bookmarkNewItemRecordUpgrade1.getIconUrl());
                        }
                        supportSQLiteStatement.bindLong(5, bookmarkNewItemRecordUpgrade1.getIsDirectory());
                        if (bookmarkNewItemRecordUpgrade1.getParentLuid() == null) {
                            supportSQLiteStatement.bindNull(6);
                        } else {
                            supportSQLiteStatement.bindString(6, bookmarkNewItemRecordUpgrade1.getParentLuid());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getLuid() == null) {
                            supportSQLiteStatement.bindNull(7);
                        } else {
                            supportSQLiteStatement.bindString(7, bookmarkNewItemRecordUpgrade1.getLuid());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getGuid() == null) {
                            supportSQLiteStatement.bindNull(8);
                        } else {
                            supportSQLiteStatement.bindString(8, bookmarkNewItemRecordUpgrade1.getGuid());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getNextLuid() == null) {
                            supportSQLiteStatement.bindNull(9);
                        } else {
                            supportSQLiteStatement.bindString(9, bookmarkNewItemRecordUpgrade1.getNextLuid());
                        }
                        supportSQLiteStatement.bindLong(10, bookmarkNewItemRecordUpgrade1.getOrderTime());
                        if (bookmarkNewItemRecordUpgrade1.getNextLuidCloud() == null) {
                            supportSQLiteStatement.bindNull(11);
                        } else {
                            supportSQLiteStatement.bindString(11, bookmarkNewItemRecordUpgrade1.getNextLuidCloud());
                        }
                        supportSQLiteStatement.bindLong(12, bookmarkNewItemRecordUpgrade1.getOrderTimeCloud());
                        supportSQLiteStatement.bindLong(13, bookmarkNewItemRecordUpgrade1.getCreateTime());
                        supportSQLiteStatement.bindLong(14, bookmarkNewItemRecordUpgrade1.getLastModify());
                        supportSQLiteStatement.bindLong(15, bookmarkNewItemRecordUpgrade1.getPosition());
                        supportSQLiteStatement.bindLong(16, bookmarkNewItemRecordUpgrade1.getDirty());
                        if (bookmarkNewItemRecordUpgrade1.getDeviceType() == null) {
                            supportSQLiteStatement.bindNull(17);
                        } else {
                            supportSQLiteStatement.bindString(17, bookmarkNewItemRecordUpgrade1.getDeviceType());
                        }
                        supportSQLiteStatement.bindLong(18, bookmarkNewItemRecordUpgrade1.getHomeAdd());
                        supportSQLiteStatement.bindLong(19, bookmarkNewItemRecordUpgrade1.getHomeOrder());
                        if (bookmarkNewItemRecordUpgrade1.getHomeIconUrl() == null) {
                            supportSQLiteStatement.bindNull(20);
                        } else {
                            supportSQLiteStatement.bindString(20, bookmarkNewItemRecordUpgrade1.getHomeIconUrl());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getBigIconUrl() == null) {
                            supportSQLiteStatement.bindNull(21);
                        } else {
                            supportSQLiteStatement.bindString(21, bookmarkNewItemRecordUpgrade1.getBigIconUrl());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getBaiduUKey() == null) {
                            supportSQLiteStatement.bindNull(22);
                        } else {
                            supportSQLiteStatement.bindString(22, bookmarkNewItemRecordUpgrade1.getBaiduUKey());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getBaiduUri() == null) {
                            supportSQLiteStatement.bindNull(23);
                        } else {
                            supportSQLiteStatement.bindString(23, bookmarkNewItemRecordUpgrade1.getBaiduUri());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getExt1() == null) {
                            supportSQLiteStatement.bindNull(24);
                        } else {
                            supportSQLiteStatement.bindString(24, bookmarkNewItemRecordUpgrade1.getExt1());
                        }
                        if (bookmarkNewItemRecordUpgrade1.getExt2() == null) {
                            supportSQLiteStatement.bindNull(25);
                        } else {
                            supportSQLiteStatement.bindString(25, bookmarkNewItemRecordUpgrade1.getExt2());
                        }
                        supportSQLiteStatement.bindLong(26, bookmarkNewItemRecordUpgrade1.getExt3());
                        // Parameter 27 is the WHERE key, so an update never moves a row to a
                        // different id.
                        supportSQLiteStatement.bindLong(27, bookmarkNewItemRecordUpgrade1.getId());
                    }
                };
        this.updateParentLuidStatement =
                new SharedSQLiteStatement(roomDatabase) {

                    @Override
                    public String createQuery() {
                        // Three parameters in order: the new parent luid, the dirty value, then
                        // the old parent luid whose children are moved.
                        return "UPDATE `bookmark_new_item_record_upgrade` SET `parent_luid` = ? , `dirty` = ? WHERE `parent_luid` = ? ";
                    }
                };
        this.clearGuidStatement =
                new SharedSQLiteStatement(roomDatabase) {

                    @Override
                    public String createQuery() {
                        // Rows whose luid is NULL are also left unchanged, because luid != 'root'
                        // evaluates to NULL for them and the WHERE rejects them. The root row
                        // keeps its guid.
                        return "UPDATE `bookmark_new_item_record_upgrade` SET `guid` = '' WHERE `guid` != '' and `guid` is not null and `luid` != 'root' ";
                    }
                };
        this.deleteAllStatement =
                new SharedSQLiteStatement(roomDatabase) {

                    @Override
                    public String createQuery() {
                        return "DELETE FROM `bookmark_new_item_record_upgrade`";
                    }
                };
        this.deleteByLuidStatement =
                new SharedSQLiteStatement(roomDatabase) {

                    @Override
                    public String createQuery() {
                        // A NULL bound luid matches no row, since = NULL is never true.
                        return "DELETE FROM `bookmark_new_item_record_upgrade` where `luid` = ?";
                    }
                };
        this.deleteSyncDataStatement =
                new SharedSQLiteStatement(roomDatabase) {

                    @Override
                    public String createQuery() {
                        // Uses the same filter as clearGuidStatement, so rows with an empty or
                        // NULL guid, the root row and rows with a NULL luid survive. One call
                        // removes exactly the rows the other would blank.
                        return "DELETE FROM `bookmark_new_item_record_upgrade` WHERE `guid` != '' and `guid` is not null and `luid` != 'root' ";
                    }
                };
    }

    /**
     * Empty because every mapped field is a String or a primitive number, so no type converters
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The whole list goes in one transaction: either every row is written or none is. An empty
     * list commits an empty transaction.
     */
    @Override
    public void add(final List<BookmarkNewItemRecordUpgrade> list) {
        // Room's guard against a blocking call made while a suspending transaction holds the
        // database.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns how many rows had their guid blanked. Afterwards those rows no longer match
     * findCloudAddItems, which needs a non-empty guid.
     */
    @Override
    public int clearGuidAndKeepSyncData() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after it ends,
        // in finally. That way the compiled statement goes back for reuse even when the update
        // throws.
        SupportSQLiteStatement acquire = this.clearGuidStatement.acquire();
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            // Must stay after endTransaction; releasing first would let another caller take the
            // statement while this transaction is still open.
            this.clearGuidStatement.release(acquire);
        }
    }

    /**
     * Returns the number of rows removed: 1 when a row with that id existed, 0 when it did not.
     */
    @Override
    public int delete(final BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the affected row count for the single item.
            int handle = 0 + this.deleteAdapter.handle(bookmarkNewItemRecordUpgrade);
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the whole table, the root row included, unlike deleteSyncData.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    /**
     * Returns the number of rows deleted, 0 when no row had a guid.
     */
    @Override
    public int deleteSyncData() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteSyncDataStatement.acquire();
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteSyncDataStatement.release(acquire);
        }
    }

    /**
     * Lists the rows under the given parent luid that carry a guid. A NULL or empty guid never
     * passes != '', so only rows with a non-empty guid are returned.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> findCloudAddItems(final String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(
                "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? AND `guid` != '' ",
                1);
        // A null parent binds NULL, and parent_luid = NULL is never true, so the result is then
        // always an empty list, not null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        // No transaction is opened for this single read. false leaves the cursor uncopied, and the
        // null cancellation signal means the query cannot be cancelled.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Looked up by name, so SELECT * column order does not matter; a column missing from
            // the table throws before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(query, "name");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(query, "url");
            int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(query, "is_directory");
            int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(query, "parent_luid");
            int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(query, "luid");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(query, "next");
            int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(query, "order_time");
            int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(query, "next_cloud");
            int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(query, "order_time_cloud");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(query, "last_modify");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(query, "position");
            int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(query, "device_type");
            int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(query, "home_add");
            int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(query, "home_order");
            int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(query, "home_icon_url");
            int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(query, "big_icon_url");
            int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(query, "baidu_u_key");
            int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(query, "baidu_uri");
            int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(query, "ext_1");
            int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(query, "ext_2");
            int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(query, "ext_3");
            // Sized from the cursor count, so a query with no match returns an empty list.
            ArrayList<BookmarkNewItemRecordUpgrade> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade = new BookmarkNewItemRecordUpgrade();
                // Numeric columns are read without an isNull check, so a NULL stored there comes
                // back as 0.
                bookmarkNewItemRecordUpgrade.setId(query.getInt(_cursorIndexOfId));
                bookmarkNewItemRecordUpgrade.setTitle(query.isNull(_cursorIndexOfName) ? null : query.getString(_cursorIndexOfName));
                bookmarkNewItemRecordUpgrade.setUrl(query.isNull(_cursorIndexOfUrl) ? null : query.getString(_cursorIndexOfUrl));
                bookmarkNewItemRecordUpgrade.setIconUrl(query.isNull(_cursorIndexOfIconUrl) ? null : query.getString(_cursorIndexOfIconUrl));
                bookmarkNewItemRecordUpgrade.setIsDirectory(query.getInt(_cursorIndexOfIsDirectory));
                bookmarkNewItemRecordUpgrade
                        .setParentLuid(query.isNull(_cursorIndexOfParentLuid) ? null : query.getString(_cursorIndexOfParentLuid));
                bookmarkNewItemRecordUpgrade.setLuid(query.isNull(_cursorIndexOfLuid) ? null : query.getString(_cursorIndexOfLuid));
                bookmarkNewItemRecordUpgrade.setGuid(query.isNull(_cursorIndexOfGuid) ? null : query.getString(_cursorIndexOfGuid));
                bookmarkNewItemRecordUpgrade.setNextLuid(query.isNull(_cursorIndexOfNext) ? null : query.getString(_cursorIndexOfNext));
                bookmarkNewItemRecordUpgrade.setOrderTime(query.getLong(_cursorIndexOfOrderTime));
                bookmarkNewItemRecordUpgrade
                        .setNextLuidCloud(query.isNull(_cursorIndexOfNextCloud) ? null : query.getString(_cursorIndexOfNextCloud));
                bookmarkNewItemRecordUpgrade.setOrderTimeCloud(query.getLong(_cursorIndexOfOrderTimeCloud));
                bookmarkNewItemRecordUpgrade.setCreateTime(query.getLong(_cursorIndexOfCreateTime));
                bookmarkNewItemRecordUpgrade.setLastModify(query.getLong(_cursorIndexOfLastModify));
                bookmarkNewItemRecordUpgrade.setPosition(query.getLong(_cursorIndexOfPosition));
                bookmarkNewItemRecordUpgrade.setDirty(query.getInt(_cursorIndexOfDirty));
                bookmarkNewItemRecordUpgrade
                        .setDeviceType(query.isNull(_cursorIndexOfDeviceType) ? null : query.getString(_cursorIndexOfDeviceType));
                bookmarkNewItemRecordUpgrade.setHomeAdd(query.getInt(_cursorIndexOfHomeAdd));
                bookmarkNewItemRecordUpgrade.setHomeOrder(query.getLong(_cursorIndexOfHomeOrder));
                bookmarkNewItemRecordUpgrade
                        .setHomeIconUrl(query.isNull(_cursorIndexOfHomeIconUrl) ? null : query.getString(_cursorIndexOfHomeIconUrl));
                bookmarkNewItemRecordUpgrade
                        .setBigIconUrl(query.isNull(_cursorIndexOfBigIconUrl) ? null : query.getString(_cursorIndexOfBigIconUrl));
                bookmarkNewItemRecordUpgrade
                        .setBaiduUKey(query.isNull(_cursorIndexOfBaiduUKey) ? null : query.getString(_cursorIndexOfBaiduUKey));
                bookmarkNewItemRecordUpgrade
                        .setBaiduUri(query.isNull(_cursorIndexOfBaiduUri) ? null : query.getString(_cursorIndexOfBaiduUri));
                bookmarkNewItemRecordUpgrade
                        .setExt1(query.isNull(_cursorIndexOfExt1) ? null : query.getString(_cursorIndexOfExt1));
                bookmarkNewItemRecordUpgrade
                        .setExt2(query.isNull(_cursorIndexOfExt2) ? null : query.getString(_cursorIndexOfExt2));
                bookmarkNewItemRecordUpgrade.setExt3(query.getInt(_cursorIndexOfExt3));
                arrayList.add(bookmarkNewItemRecordUpgrade);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws. The
            // query object must not be touched after release.
            query.close();
            acquire.release();
        }
    }


    /**
     * Returns one page of the children of parentLuid, in ascending position order. The page holds
     * at most count rows, starting after beginIndex rows.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> findCurrentAndNextByIndex(final String parentLuid,
            final int beginIndex, final int count) {
        // SQLite reads "LIMIT a , b" as offset a, then row count b, so beginIndex is the number of
        // rows skipped and count caps how many come back. For example, beginIndex 20 and count 10
        // return the 21st to 30th children in position order. A negative count removes the cap,
        // and a negative offset acts as zero. Rows that share a position have no fixed order, so a
        // page boundary falling inside such a tie may split it differently between calls.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` "
                + "= ? ORDER BY `position` ASC LIMIT ? , ? ";
        // The argument count must equal the number of '?' in sql. The statement is taken from a
        // shared pool and must be handed back exactly once, which the finally block does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        // Bind positions are 1-based and follow placeholder order: 1 is the parent, 2 is the
        // offset and 3 is the row count. Reordering the SQL requires reordering these binds.
        int invokeTmp = 1;
        // Binding NULL produces `parent_luid = NULL`, which is never true in SQL. A null
        // parentLuid therefore returns an empty list and also never matches rows whose parent_luid
        // is NULL.
        if (parentLuid == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, parentLuid);
        }
        invokeTmp += 1;
        statement.bindLong(invokeTmp, beginIndex);
        invokeTmp += 1;
        statement.bindLong(invokeTmp, count);
        // This throws if the current thread is inside a suspending transaction. These blocking
        // queries must run outside such transactions.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, so it stays tied to the database
        // until it is closed. null passes no cancellation signal, so the query cannot be cancelled
        // once started.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are resolved once per query, not once per row. A renamed or dropped
            // column throws IllegalArgumentException here, before any row is read and before the
            // finally block releases resources.
            final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The "name" column fills title, "next" fills nextLuid, "home_add" and "home_order"
            // fill the home fields, and the "baidu_" columns fill the Baidu fields. Local variable
            // names do not match the column names.
            final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int indexUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int indexIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int indexIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int indexParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int indexLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int indexGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int indexNextLuid = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int indexOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int indexNextLuidCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "next_cloud");
            final int indexOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "order_time_cloud");
            final int indexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int indexLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int indexDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int indexDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int indexFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int indexOrderInFavorite = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_order");
            final int indexIconUrlBeforeLoadIcon = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_icon_url");
            final int indexIconBiggestUrl = CursorUtil.getColumnIndexOrThrow(cursor,
                    "big_icon_url");
            final int indexUKeyInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int indexUriInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int indexExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int indexExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int indexExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            // The list is pre-sized to the row count. When no rows match, the caller gets an empty
            // list, never null.
            final List<BookmarkNewItemRecordUpgrade> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade tempResult = new BookmarkNewItemRecordUpgrade();
                // Integer and long columns are read without an isNull check because their setters
                // take primitives. Only the text columns keep NULL as null.
                tempResult.setId(cursor.getInt(indexId));
                tempResult.setTitle(cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle));
                tempResult.setUrl(cursor.isNull(indexUrl) ? null : cursor.getString(indexUrl));
                tempResult.setIconUrl(
                        cursor.isNull(indexIconUrl) ? null : cursor.getString(indexIconUrl));
                final int tmpIsDirectory;
                tmpIsDirectory = cursor.getInt(indexIsDirectory);
                tempResult.setIsDirectory(tmpIsDirectory);
                tempResult.setParentLuid(
                        cursor.isNull(indexParentLuid) ? null : cursor.getString(indexParentLuid));
                tempResult.setLuid(cursor.isNull(indexLuid) ? null : cursor.getString(indexLuid));
                tempResult.setGuid(cursor.isNull(indexGuid) ? null : cursor.getString(indexGuid));
                tempResult.setNextLuid(
                        cursor.isNull(indexNextLuid) ? null : cursor.getString(indexNextLuid));
                tempResult.setOrderTime(cursor.getLong(indexOrderTime));
                tempResult.setNextLuidCloud(cursor.isNull(indexNextLuidCloud) ? null :
                        cursor.getString(indexNextLuidCloud));
                tempResult.setOrderTimeCloud(cursor.getLong(indexOrderTimeCloud));
                tempResult.setCreateTime(cursor.getLong(indexCreateTime));
                tempResult.setLastModify(cursor.getLong(indexLastModify));
                tempResult.setPosition(cursor.getLong(indexPosition));
                final int tmpDirty;
                tmpDirty = cursor.getInt(indexDirty);
                tempResult.setDirty(tmpDirty);
                final String tmpDeviceType;
                if (cursor.isNull(indexDeviceType)) {
                    tmpDeviceType = null;
                } else {
                    tmpDeviceType = cursor.getString(indexDeviceType);
                }
                tempResult.setDeviceType(tmpDeviceType);
                final int tmpFavorite;
                tmpFavorite = cursor.getInt(indexFavorite);
                tempResult.setHomeAdd(tmpFavorite);
                tempResult.setHomeOrder(cursor.getLong(indexOrderInFavorite));
                tempResult.setHomeIconUrl(cursor.isNull(indexIconUrlBeforeLoadIcon) ? null :
                        cursor.getString(indexIconUrlBeforeLoadIcon));
                final String tmpIconBiggestUrl;
                if (cursor.isNull(indexIconBiggestUrl)) {
                    tmpIconBiggestUrl = null;
                } else {
                    tmpIconBiggestUrl = cursor.getString(indexIconBiggestUrl);
                }
                tempResult.setBigIconUrl(tmpIconBiggestUrl);
                final String tmpUKeyInMobile;
                if (cursor.isNull(indexUKeyInMobile)) {
                    tmpUKeyInMobile = null;
                } else {
                    tmpUKeyInMobile = cursor.getString(indexUKeyInMobile);
                }
                tempResult.setBaiduUKey(tmpUKeyInMobile);
                final String tmpUriInMobile;
                if (cursor.isNull(indexUriInMobile)) {
                    tmpUriInMobile = null;
                } else {
                    tmpUriInMobile = cursor.getString(indexUriInMobile);
                }
                tempResult.setBaiduUri(tmpUriInMobile);
                final String tmpExt1;
                if (cursor.isNull(indexExt1)) {
                    tmpExt1 = null;
                } else {
                    tmpExt1 = cursor.getString(indexExt1);
                }
                tempResult.setExt1(tmpExt1);
                final String tmpExt2;
                if (cursor.isNull(indexExt2)) {
                    tmpExt2 = null;
                } else {
                    tmpExt2 = cursor.getString(indexExt2);
                }
                tempResult.setExt2(tmpExt2);
                final int tmpExt3;
                // ext_3 is read as an int, while ext_1 and ext_2 are read as text.
                tmpExt3 = cursor.getInt(indexExt3);
                tempResult.setExt3(tmpExt3);
                result.add(tempResult);
            }
            return result;
        } finally {
            // The cursor is closed before its statement goes back to the pool. This block also
            // runs when a column lookup or row read throws, so neither the cursor nor the
            // statement is left open.
            cursor.close();
            statement.release();
        }
    }


    /**
     * Returns the non-directory rows whose url starts with neither of the two given prefixes.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> findItemsByScheme(final String httpScheme,
            final String httpsScheme) {
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE "
                + "`is_directory` = 0 and (`url` NOT LIKE ? || '%' and `url` NOT LIKE ? || '%')";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int invokeTmp = 1;
        // A null scheme makes its pattern NULL and the whole WHERE clause NULL for every row, so
        // the query then returns an empty list.
        if (httpScheme == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, httpScheme);
        }
        invokeTmp += 1;
        if (httpsScheme == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, httpsScheme);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // The same column-to-field mapping as the page query is used, so a schema change must
            // be applied to all three methods.
            final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int indexUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int indexIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int indexIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int indexParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int indexLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int indexGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int indexNextLuid = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int indexOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int indexNextLuidCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "next_cloud");
            final int indexOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "order_time_cloud");
            final int indexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int indexLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int indexDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int indexDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int indexFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int indexOrderInFavorite = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_order");
            final int indexIconUrlBeforeLoadIcon = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_icon_url");
            final int indexIconBiggestUrl = CursorUtil.getColumnIndexOrThrow(cursor,
                    "big_icon_url");
            final int indexUKeyInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int indexUriInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int indexExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int indexExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int indexExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final List<BookmarkNewItemRecordUpgrade> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade tempResult = new BookmarkNewItemRecordUpgrade();
                tempResult.setId(cursor.getInt(indexId));
                tempResult.setTitle(cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle));
                tempResult.setUrl(cursor.isNull(indexUrl) ? null : cursor.getString(indexUrl));
                tempResult.setIconUrl(
                        cursor.isNull(indexIconUrl) ? null : cursor.getString(indexIconUrl));
                final int tmpIsDirectory;
                tmpIsDirectory = cursor.getInt(indexIsDirectory);
                tempResult.setIsDirectory(tmpIsDirectory);
                tempResult.setParentLuid(
                        cursor.isNull(indexParentLuid) ? null : cursor.getString(indexParentLuid));
                tempResult.setLuid(cursor.isNull(indexLuid) ? null : cursor.getString(indexLuid));
                tempResult.setGuid(cursor.isNull(indexGuid) ? null : cursor.getString(indexGuid));
                tempResult.setNextLuid(
                        cursor.isNull(indexNextLuid) ? null : cursor.getString(indexNextLuid));
                tempResult.setOrderTime(cursor.getLong(indexOrderTime));
                tempResult.setNextLuidCloud(cursor.isNull(indexNextLuidCloud) ? null :
                        cursor.getString(indexNextLuidCloud));
                tempResult.setOrderTimeCloud(cursor.getLong(indexOrderTimeCloud));
                tempResult.setCreateTime(cursor.getLong(indexCreateTime));
                tempResult.setLastModify(cursor.getLong(indexLastModify));
                tempResult.setPosition(cursor.getLong(indexPosition));
                final int tmpDirty;
                tmpDirty = cursor.getInt(indexDirty);
                tempResult.setDirty(tmpDirty);
                final String tmpDeviceType;
                if (cursor.isNull(indexDeviceType)) {
                    tmpDeviceType = null;
                } else {
                    tmpDeviceType = cursor.getString(indexDeviceType);
                }
                tempResult.setDeviceType(tmpDeviceType);
                final int tmpFavorite;
                tmpFavorite = cursor.getInt(indexFavorite);
                tempResult.setHomeAdd(tmpFavorite);
                tempResult.setHomeOrder(cursor.getLong(indexOrderInFavorite));
                tempResult.setHomeIconUrl(cursor.isNull(indexIconUrlBeforeLoadIcon) ? null :
                        cursor.getString(indexIconUrlBeforeLoadIcon));
                final String tmpIconBiggestUrl;
                if (cursor.isNull(indexIconBiggestUrl)) {
                    tmpIconBiggestUrl = null;
                } else {
                    tmpIconBiggestUrl = cursor.getString(indexIconBiggestUrl);
                }
                tempResult.setBigIconUrl(tmpIconBiggestUrl);
                final String tmpUKeyInMobile;
                if (cursor.isNull(indexUKeyInMobile)) {
                    tmpUKeyInMobile = null;
                } else {
                    tmpUKeyInMobile = cursor.getString(indexUKeyInMobile);
                }
                tempResult.setBaiduUKey(tmpUKeyInMobile);
                final String tmpUriInMobile;
                if (cursor.isNull(indexUriInMobile)) {
                    tmpUriInMobile = null;
                } else {
                    tmpUriInMobile = cursor.getString(indexUriInMobile);
                }
                tempResult.setBaiduUri(tmpUriInMobile);
                final String tmpExt1;
                if (cursor.isNull(indexExt1)) {
                    tmpExt1 = null;
                } else {
                    tmpExt1 = cursor.getString(indexExt1);
                }
                tempResult.setExt1(tmpExt1);
                final String tmpExt2;
                if (cursor.isNull(indexExt2)) {
                    tmpExt2 = null;
                } else {
                    tmpExt2 = cursor.getString(indexExt2);
                }
                tempResult.setExt2(tmpExt2);
                final int tmpExt3;
                tmpExt3 = cursor.getInt(indexExt3);
                tempResult.setExt3(tmpExt3);
                result.add(tempResult);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }


    /**
     * Looks up folders, not bookmarks, that have the given name directly under parentLuid.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByTitle(final String parentLuid,
            final String title) {
        // Only directory rows (is_directory = 1) whose name equals title are matched. The query
        // sets no limit, so every matching folder under the parent is returned, not just the
        // first.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE "
                + "`parent_luid` = ? and `is_directory` = 1 and `name` = ? ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int invokeTmp = 1;
        // The same NULL rule applies to both arguments here: a null parentLuid or title always
        // yields an empty list.
        if (parentLuid == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, parentLuid);
        }
        invokeTmp += 1;
        if (title == null) {
            statement.bindNull(invokeTmp);
        } else {
            statement.bindString(invokeTmp, title);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // The same column-to-field mapping as the other two queries is used. Keep all three in
            // step when columns change.
            final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int indexUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int indexIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int indexIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int indexParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int indexLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int indexGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int indexNextLuid = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int indexOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int indexNextLuidCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "next_cloud");
            final int indexOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor,
                    "order_time_cloud");
            final int indexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int indexLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int indexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int indexDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int indexDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int indexFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int indexOrderInFavorite = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_order");
            final int indexIconUrlBeforeLoadIcon = CursorUtil.getColumnIndexOrThrow(cursor,
                    "home_icon_url");
            final int indexIconBiggestUrl = CursorUtil.getColumnIndexOrThrow(cursor,
                    "big_icon_url");
            final int indexUKeyInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int indexUriInMobile = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int indexExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int indexExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int indexExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final List<BookmarkNewItemRecordUpgrade> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade tempResult = new BookmarkNewItemRecordUpgrade();
                tempResult.setId(cursor.getInt(indexId));
                tempResult.setTitle(cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle));
                tempResult.setUrl(cursor.isNull(indexUrl) ? null : cursor.getString(indexUrl));
                tempResult.setIconUrl(
                        cursor.isNull(indexIconUrl) ? null : cursor.getString(indexIconUrl));
                final int tmpIsDirectory;
                tmpIsDirectory = cursor.getInt(indexIsDirectory);
                tempResult.setIsDirectory(tmpIsDirectory);
                tempResult.setParentLuid(
                        cursor.isNull(indexParentLuid) ? null : cursor.getString(indexParentLuid));
                tempResult.setLuid(cursor.isNull(indexLuid) ? null : cursor.getString(indexLuid));
                tempResult.setGuid(cursor.isNull(indexGuid) ? null : cursor.getString(indexGuid));
                tempResult.setNextLuid(
                        cursor.isNull(indexNextLuid) ? null : cursor.getString(indexNextLuid));
                tempResult.setOrderTime(cursor.getLong(indexOrderTime));
                tempResult.setNextLuidCloud(cursor.isNull(indexNextLuidCloud) ? null :
                        cursor.getString(indexNextLuidCloud));
                tempResult.setOrderTimeCloud(cursor.getLong(indexOrderTimeCloud));
                tempResult.setCreateTime(cursor.getLong(indexCreateTime));
                tempResult.setLastModify(cursor.getLong(indexLastModify));
                tempResult.setPosition(cursor.getLong(indexPosition));
                final int tmpDirty;
                tmpDirty = cursor.getInt(indexDirty);
                tempResult.setDirty(tmpDirty);
                final String tmpDeviceType;
                if (cursor.isNull(indexDeviceType)) {
                    tmpDeviceType = null;
                } else {
                    tmpDeviceType = cursor.getString(indexDeviceType);
                }
                tempResult.setDeviceType(tmpDeviceType);
                final int tmpFavorite;
                tmpFavorite = cursor.getInt(indexFavorite);
                tempResult.setHomeAdd(tmpFavorite);
                tempResult.setHomeOrder(cursor.getLong(indexOrderInFavorite));
                tempResult.setHomeIconUrl(cursor.isNull(indexIconUrlBeforeLoadIcon) ? null :
                        cursor.getString(indexIconUrlBeforeLoadIcon));
                final String tmpIconBiggestUrl;
                if (cursor.isNull(indexIconBiggestUrl)) {
                    tmpIconBiggestUrl = null;
                } else {
                    tmpIconBiggestUrl = cursor.getString(indexIconBiggestUrl);
                }
                tempResult.setBigIconUrl(tmpIconBiggestUrl);
                final String tmpUKeyInMobile;
                if (cursor.isNull(indexUKeyInMobile)) {
                    tmpUKeyInMobile = null;
                } else {
                    tmpUKeyInMobile = cursor.getString(indexUKeyInMobile);
                }
                tempResult.setBaiduUKey(tmpUKeyInMobile);
                final String tmpUriInMobile;
                if (cursor.isNull(indexUriInMobile)) {
                    tmpUriInMobile = null;
                } else {
                    tmpUriInMobile = cursor.getString(indexUriInMobile);
                }
                tempResult.setBaiduUri(tmpUriInMobile);
                final String tmpExt1;
                if (cursor.isNull(indexExt1)) {
                    tmpExt1 = null;
                } else {
                    tmpExt1 = cursor.getString(indexExt1);
                }
                tempResult.setExt1(tmpExt1);
                final String tmpExt2;
                if (cursor.isNull(indexExt2)) {
                    tmpExt2 = null;
                } else {
                    tmpExt2 = cursor.getString(indexExt2);
                }
                tempResult.setExt2(tmpExt2);
                final int tmpExt3;
                tmpExt3 = cursor.getInt(indexExt3);
                tempResult.setExt3(tmpExt3);
                result.add(tempResult);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }


    // 相同title
    @Override
    public List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByTitleWithDiffLuid(final String luid,
            final String parentLuid, final String title) {
        // Finds folders (is_directory = 1) under parentLuid whose name equals title, leaving out
        // the row whose luid equals luid. Returns an empty list, never null, when nothing matches.
        final String _sql =
                "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? and `is_directory` = 1 and `luid` != ? and `name` = ? ";
        // The argument count 3 must equal the number of ? placeholders in _sql, or binding index 3
        // goes out of range.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Placeholders are bound in the order they appear in the SQL: parent_luid at 1, luid at 2,
        // name at 3. This is not the parameter order, where luid comes first. If the WHERE clause
        // is reordered, these three bindings must move with it.
        int _argIndex = 1;
        if (parentLuid == null) {
            // A null argument is bound as SQL NULL. In SQLite, "= NULL" and "!= NULL" are never
            // true. So a null parentLuid, luid or title makes the query return an empty list; it
            // does not match rows whose column holds NULL.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        if (luid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, luid);
        }
        _argIndex = 3;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        // This must run before the query: it is Room's check that this blocking read is not issued
        // from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order that SELECT * produces does not
            // matter. If the table lacks any of these columns, this throws before a single row is
            // read, so every column listed here must exist in bookmark_new_item_record_upgrade.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The name column feeds the title field; there is no column called title.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // Column "next" maps to nextLuid and "next_cloud" to nextLuidCloud.
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            // Column home_order is passed to setHomeOrder, despite the variable name
            // _cursorIndexOfOrder.
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            // The list is sized to the row count. It stays empty when no row matches, so callers
            // get an empty list rather than null.
            final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item;
                _item = new BookmarkNewItemRecordUpgrade();
                // Numeric columns are read without an isNull check, so a NULL stored there cannot
                // be told apart from the number getInt or getLong yields for it. Text columns
                // below are checked first and stay null when the column is NULL.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpOrder;
                _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                _item.setHomeOrder(_tmpOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                // ext_3 is read as an int, while ext_1 and ext_2 are strings.
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    // 相同url
    @Override
    public List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByUrl(final String parentLuid,
            final String url) {
        // Finds bookmarks (is_directory = 0) under parentLuid whose url equals url. Unlike the
        // other two lookups, no luid is excluded, so a row that already has this url in this
        // folder is returned as well. Returns an empty list, never null, when nothing matches.
        final String _sql =
                "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? and `is_directory` = 0 and `url` = ? ";
        // The argument count 2 matches the two placeholders: parent_luid at 1 and url at 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null parentLuid or url is bound as SQL NULL. "= NULL" never matches in SQLite, so the
        // result is then an empty list, not the rows whose column is NULL.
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
        // This check comes before the query, as in the other lookups, so a misuse fails before any
        // cursor is opened.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            // Empty when no row matches; callers never receive null.
            final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item;
                _item = new BookmarkNewItemRecordUpgrade();
                // As in the title lookup, int and long columns are read without a null check,
                // while text columns are checked with isNull and mapped to null.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpOrder;
                _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                _item.setHomeOrder(_tmpOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                // ext_3 is an int column, unlike ext_1 and ext_2.
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    // 相同url
    @Override
    public List<BookmarkNewItemRecordUpgrade> findSameLocalItemsByUrlWithDiffLuid(final String luid,
            final String parentLuid, final String url) {
        // Finds bookmarks (is_directory = 0) under parentLuid whose url equals url, leaving out
        // the row whose luid equals luid. It pairs with findSameLocalItemsByTitleWithDiffLuid,
        // which applies the same exclusion to folders matched by name.
        final String _sql =
                "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? and `is_directory` = 0 and `luid` != ? and `url` = ? ";
        // The argument count 3 must equal the number of ? placeholders in _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Bound in SQL order: parent_luid at 1, luid at 2, url at 3. luid is the first method
        // parameter but the second placeholder, so copying the binding code from
        // findSameLocalItemsByUrl without shifting the url index would put url into the luid slot.
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        // A null luid is bound as NULL, and "luid != NULL" is never true in SQLite. So this query
        // returns an empty list whenever luid is null, even if parentLuid and url match rows. The
        // same holds for a null parentLuid or url against "=".
        if (luid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, luid);
        }
        _argIndex = 3;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        // This check comes before the query so a misuse fails before any cursor is opened.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            // Empty when no row matches; callers never receive null.
            final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item;
                _item = new BookmarkNewItemRecordUpgrade();
                // Numeric columns are read without an isNull check; text columns are checked and
                // mapped to null.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpOrder;
                _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                _item.setHomeOrder(_tmpOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


  /**
   * Counts every row in the table, directories and the root row included.
   */
  @Override
  public int getAllDataCount() {
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade`";
    // The statement is taken from Room's shared pool with zero bind arguments. It must be released
    // exactly once, after the cursor is finished with, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here rather than run a blocking query from a coroutine context inherited from a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only covers a cursor that holds no rows at
      // all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps run even when reading
      // throws, so a failed read leaks neither.
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Counts the rows that are not directories, excluding the row whose luid is 'root'.
   */
  @Override
  public int getAllBookmarkCount() {
    // A NULL luid makes `luid` != 'root' NULL rather than true, so rows with a NULL luid are left
    // out of the count along with the root row. Only rows with is_directory = 0 are counted.
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0 and `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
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
   * Counts every row except the root row, directories included.
   */
  @Override
  public int getAllChildrenCount() {
    // The same NULL rule as getAllBookmarkCount applies: rows with a NULL luid are not counted.
    // Directories are counted here, so at any one moment this count is never smaller than
    // getAllBookmarkCount.
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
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
   * Returns every non-directory row, with all columns mapped onto the entity.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAllBookmarks() {
    // Unlike getAllBookmarkCount, there is no luid filter here. A non-directory row whose luid is
    // 'root' or NULL is returned, so the list can be longer than that count.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop, so the table's column order does not
      // matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The entity's title is stored in the column named "name", and nextLuid below is stored in
      // "next". Renaming either column means changing these strings in all three list queries.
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
      final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
      final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
      final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      // The list is presized to the row count. An empty result yields an empty list, never null.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Text columns are checked for NULL so that a SQL NULL reaches the entity as null.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final int _tmpIsDirectory;
        // int and long columns skip the NULL check because the setters take primitives. A NULL
        // stored in one of them cannot be told apart from the number the cursor returns for it.
        _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
        _item.setIsDirectory(_tmpIsDirectory);
        final String _tmpParentLuid;
        if (_cursor.isNull(_cursorIndexOfParentLuid)) {
          _tmpParentLuid = null;
        } else {
          _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
        }
        _item.setParentLuid(_tmpParentLuid);
        final String _tmpLuid;
        if (_cursor.isNull(_cursorIndexOfLuid)) {
          _tmpLuid = null;
        } else {
          _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
        }
        _item.setLuid(_tmpLuid);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpNextLuid;
        if (_cursor.isNull(_cursorIndexOfNextLuid)) {
          _tmpNextLuid = null;
        } else {
          _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
        }
        _item.setNextLuid(_tmpNextLuid);
        final long _tmpOrderTime;
        _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
        _item.setOrderTime(_tmpOrderTime);
        final String _tmpNextLuidCloud;
        if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
          _tmpNextLuidCloud = null;
        } else {
          _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
        }
        _item.setNextLuidCloud(_tmpNextLuidCloud);
        final long _tmpOrderTimeCloud;
        _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
        _item.setOrderTimeCloud(_tmpOrderTimeCloud);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpLastModify;
        _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
        _item.setLastModify(_tmpLastModify);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.setDirty(_tmpDirty);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpHomeAdd;
        _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
        _item.setHomeAdd(_tmpHomeAdd);
        final long _tmpHomeOrder;
        _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
        _item.setHomeOrder(_tmpHomeOrder);
        final String _tmpHomeIconUrl;
        if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
          _tmpHomeIconUrl = null;
        } else {
          _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
        }
        _item.setHomeIconUrl(_tmpHomeIconUrl);
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _item.setBigIconUrl(_tmpBigIconUrl);
        final String _tmpBaiduUKey;
        if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
          _tmpBaiduUKey = null;
        } else {
          _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
        }
        _item.setBaiduUKey(_tmpBaiduUKey);
        final String _tmpBaiduUri;
        if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
          _tmpBaiduUri = null;
        } else {
          _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
        }
        _item.setBaiduUri(_tmpBaiduUri);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_cursorIndexOfExt2)) {
          _tmpExt2 = null;
        } else {
          _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
        }
        _item.setExt2(_tmpExt2);
        // ext_3 is read as an int, unlike ext_1 and ext_2, which are read as text.
        final int _tmpExt3;
        _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
        _item.setExt3(_tmpExt3);
        // Rows are added in cursor order. This query has no ORDER BY, so callers must not rely on
        // the order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the rows whose home_add is 3, ordered by home_order from low to high.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAllCloudHomeNavigationItems() {
    // home_add is compared with the text literal '3'. If the column has INTEGER affinity, SQLite
    // turns the literal into 3 before comparing. Rows with equal home_order come back in no fixed
    // order.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '3' ORDER BY `home_order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
      final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
      final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      // The mapping matches getAllBookmarks. A column added to the entity has to be read in all
      // three list methods.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final int _tmpIsDirectory;
        _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
        _item.setIsDirectory(_tmpIsDirectory);
        final String _tmpParentLuid;
        if (_cursor.isNull(_cursorIndexOfParentLuid)) {
          _tmpParentLuid = null;
        } else {
          _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
        }
        _item.setParentLuid(_tmpParentLuid);
        final String _tmpLuid;
        if (_cursor.isNull(_cursorIndexOfLuid)) {
          _tmpLuid = null;
        } else {
          _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
        }
        _item.setLuid(_tmpLuid);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpNextLuid;
        if (_cursor.isNull(_cursorIndexOfNextLuid)) {
          _tmpNextLuid = null;
        } else {
          _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
        }
        _item.setNextLuid(_tmpNextLuid);
        final long _tmpOrderTime;
        _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
        _item.setOrderTime(_tmpOrderTime);
        final String _tmpNextLuidCloud;
        if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
          _tmpNextLuidCloud = null;
        } else {
          _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
        }
        _item.setNextLuidCloud(_tmpNextLuidCloud);
        final long _tmpOrderTimeCloud;
        _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
        _item.setOrderTimeCloud(_tmpOrderTimeCloud);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpLastModify;
        _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
        _item.setLastModify(_tmpLastModify);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.setDirty(_tmpDirty);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpHomeAdd;
        _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
        _item.setHomeAdd(_tmpHomeAdd);
        final long _tmpHomeOrder;
        _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
        _item.setHomeOrder(_tmpHomeOrder);
        final String _tmpHomeIconUrl;
        if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
          _tmpHomeIconUrl = null;
        } else {
          _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
        }
        _item.setHomeIconUrl(_tmpHomeIconUrl);
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _item.setBigIconUrl(_tmpBigIconUrl);
        final String _tmpBaiduUKey;
        if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
          _tmpBaiduUKey = null;
        } else {
          _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
        }
        _item.setBaiduUKey(_tmpBaiduUKey);
        final String _tmpBaiduUri;
        if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
          _tmpBaiduUri = null;
        } else {
          _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
        }
        _item.setBaiduUri(_tmpBaiduUri);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_cursorIndexOfExt2)) {
          _tmpExt2 = null;
        } else {
          _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
        }
        _item.setExt2(_tmpExt2);
        final int _tmpExt3;
        _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
        _item.setExt3(_tmpExt3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the rows whose parent_luid is NULL or empty, ordered by position.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAbnormalParentIdItems() {
    // Both tests are needed. `parent_luid` = '' never matches a NULL, so without IS NULL the rows
    // that have no parent value at all would be missed. Results come back by position, lowest
    // first.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` IS NULL OR `parent_luid` = '' ORDER BY `position` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
      final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
      final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      // The mapping matches the other two list methods. Rows are added in position order, as the
      // query sorts them.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final int _tmpIsDirectory;
        _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
        _item.setIsDirectory(_tmpIsDirectory);
        final String _tmpParentLuid;
        if (_cursor.isNull(_cursorIndexOfParentLuid)) {
          _tmpParentLuid = null;
        } else {
          _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
        }
        _item.setParentLuid(_tmpParentLuid);
        final String _tmpLuid;
        if (_cursor.isNull(_cursorIndexOfLuid)) {
          _tmpLuid = null;
        } else {
          _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
        }
        _item.setLuid(_tmpLuid);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpNextLuid;
        if (_cursor.isNull(_cursorIndexOfNextLuid)) {
          _tmpNextLuid = null;
        } else {
          _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
        }
        _item.setNextLuid(_tmpNextLuid);
        final long _tmpOrderTime;
        _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
        _item.setOrderTime(_tmpOrderTime);
        final String _tmpNextLuidCloud;
        if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
          _tmpNextLuidCloud = null;
        } else {
          _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
        }
        _item.setNextLuidCloud(_tmpNextLuidCloud);
        final long _tmpOrderTimeCloud;
        _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
        _item.setOrderTimeCloud(_tmpOrderTimeCloud);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpLastModify;
        _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
        _item.setLastModify(_tmpLastModify);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.setDirty(_tmpDirty);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpHomeAdd;
        _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
        _item.setHomeAdd(_tmpHomeAdd);
        final long _tmpHomeOrder;
        _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
        _item.setHomeOrder(_tmpHomeOrder);
        final String _tmpHomeIconUrl;
        if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
          _tmpHomeIconUrl = null;
        } else {
          _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
        }
        _item.setHomeIconUrl(_tmpHomeIconUrl);
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _item.setBigIconUrl(_tmpBigIconUrl);
        final String _tmpBaiduUKey;
        if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
          _tmpBaiduUKey = null;
        } else {
          _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
        }
        _item.setBaiduUKey(_tmpBaiduUKey);
        final String _tmpBaiduUri;
        if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
          _tmpBaiduUri = null;
        } else {
          _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
        }
        _item.setBaiduUri(_tmpBaiduUri);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_cursorIndexOfExt2)) {
          _tmpExt2 = null;
        } else {
          _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
        }
        _item.setExt2(_tmpExt2);
        final int _tmpExt3;
        _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
        _item.setExt3(_tmpExt3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Counts directory rows other than the root. The result is 0 when there are none.
   */
  @Override
  public int getAllFolderCount() {
    // `luid != 'root'` is NULL, not true, when luid is NULL. Rows without a luid are therefore
    // left out of the count as well as the root row.
    final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 1 and `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects the call when it is made from inside a suspending transaction, before any query
    // is run.
    database.assertNotSuspendingTransaction();
    // The cursor is read in place, without a copy and with no cancellation signal. A long query
    // cannot be aborted from here.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 fallback is defensive only. An empty
      // table already gives 0 through getInt.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even when mapping throws,
      // and the statement must not be used again after release.
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the rows flagged for the home page, in home order. The list is empty, never null, when
   * none match.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAllHomeNavigationItems() {
    // The quoted '1' equals a stored integer 1 only when `home_add` has numeric affinity. SQLite
    // then converts the text before comparing. Rows are ordered by `home_order`, and ties come
    // back in no fixed order.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once, before the row loop. If a column is missing,
      // getColumnIndexOrThrow throws before any item is built, so a renamed column fails loudly
      // instead of yielding partial rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The title property is stored in the `name` column. Renaming either side breaks this
      // lookup.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
      final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      // The nextLuid property maps to the column `next`, and nextLuidCloud maps to `next_cloud`.
      // The column names, not the property names, must match the table.
      final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
      final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
      final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
      final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
      final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
      final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      // The list is sized to the cursor's row count, so it never grows while rows are added.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
        final int _tmpId;
        // Integer and long columns are read without an isNull check. A NULL in id, is_directory,
        // dirty, home_add, home_order, the time columns, position or ext_3 arrives as 0, and the
        // entity cannot tell it apart from a stored 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // String columns are checked for NULL first, so a missing value stays null and is never
        // turned into an empty string.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final int _tmpIsDirectory;
        _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
        _item.setIsDirectory(_tmpIsDirectory);
        final String _tmpParentLuid;
        if (_cursor.isNull(_cursorIndexOfParentLuid)) {
          _tmpParentLuid = null;
        } else {
          _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
        }
        _item.setParentLuid(_tmpParentLuid);
        final String _tmpLuid;
        if (_cursor.isNull(_cursorIndexOfLuid)) {
          _tmpLuid = null;
        } else {
          _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
        }
        _item.setLuid(_tmpLuid);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpNextLuid;
        if (_cursor.isNull(_cursorIndexOfNextLuid)) {
          _tmpNextLuid = null;
        } else {
          _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
        }
        _item.setNextLuid(_tmpNextLuid);
        final long _tmpOrderTime;
        _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
        _item.setOrderTime(_tmpOrderTime);
        final String _tmpNextLuidCloud;
        if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
          _tmpNextLuidCloud = null;
        } else {
          _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
        }
        _item.setNextLuidCloud(_tmpNextLuidCloud);
        final long _tmpOrderTimeCloud;
        _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
        _item.setOrderTimeCloud(_tmpOrderTimeCloud);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpLastModify;
        _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
        _item.setLastModify(_tmpLastModify);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.setDirty(_tmpDirty);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpHomeAdd;
        _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
        _item.setHomeAdd(_tmpHomeAdd);
        final long _tmpHomeOrder;
        _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
        _item.setHomeOrder(_tmpHomeOrder);
        final String _tmpHomeIconUrl;
        if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
          _tmpHomeIconUrl = null;
        } else {
          _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
        }
        _item.setHomeIconUrl(_tmpHomeIconUrl);
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _item.setBigIconUrl(_tmpBigIconUrl);
        final String _tmpBaiduUKey;
        if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
          _tmpBaiduUKey = null;
        } else {
          _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
        }
        _item.setBaiduUKey(_tmpBaiduUKey);
        final String _tmpBaiduUri;
        if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
          _tmpBaiduUri = null;
        } else {
          _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
        }
        _item.setBaiduUri(_tmpBaiduUri);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_cursorIndexOfExt2)) {
          _tmpExt2 = null;
        } else {
          _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
        }
        _item.setExt2(_tmpExt2);
        // ext_3 is read as an int, while ext_1 and ext_2 are strings. A text value in this column
        // is coerced by getInt.
        final int _tmpExt3;
        _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
        _item.setExt3(_tmpExt3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns every row except the root, mapped to BookmarkNewItemRecordUpgrade.
   */
  @Override
  public List<BookmarkNewItemRecordUpgrade> getAllItems() {
    // There is no ORDER BY, so the row order is whatever SQLite produces and must not be relied
    // on. As in getAllFolderCount(), rows with a NULL luid are excluded along with the root.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
      final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
      final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      // The list holds one new entity per row. The entities are filled from the current cursor
      // position and do not depend on the cursor after it is closed.
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final int _tmpIsDirectory;
        _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
        _item.setIsDirectory(_tmpIsDirectory);
        final String _tmpParentLuid;
        if (_cursor.isNull(_cursorIndexOfParentLuid)) {
          _tmpParentLuid = null;
        } else {
          _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
        }
        _item.setParentLuid(_tmpParentLuid);
        final String _tmpLuid;
        if (_cursor.isNull(_cursorIndexOfLuid)) {
          _tmpLuid = null;
        } else {
          _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
        }
        _item.setLuid(_tmpLuid);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpNextLuid;
        if (_cursor.isNull(_cursorIndexOfNextLuid)) {
          _tmpNextLuid = null;
        } else {
          _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
        }
        _item.setNextLuid(_tmpNextLuid);
        final long _tmpOrderTime;
        _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
        _item.setOrderTime(_tmpOrderTime);
        final String _tmpNextLuidCloud;
        if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
          _tmpNextLuidCloud = null;
        } else {
          _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
        }
        _item.setNextLuidCloud(_tmpNextLuidCloud);
        final long _tmpOrderTimeCloud;
        _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
        _item.setOrderTimeCloud(_tmpOrderTimeCloud);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpLastModify;
        _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
        _item.setLastModify(_tmpLastModify);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.setDirty(_tmpDirty);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpHomeAdd;
        _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
        _item.setHomeAdd(_tmpHomeAdd);
        final long _tmpHomeOrder;
        _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
        _item.setHomeOrder(_tmpHomeOrder);
        final String _tmpHomeIconUrl;
        if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
          _tmpHomeIconUrl = null;
        } else {
          _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
        }
        _item.setHomeIconUrl(_tmpHomeIconUrl);
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _item.setBigIconUrl(_tmpBigIconUrl);
        final String _tmpBaiduUKey;
        if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
          _tmpBaiduUKey = null;
        } else {
          _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
        }
        _item.setBaiduUKey(_tmpBaiduUKey);
        final String _tmpBaiduUri;
        if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
          _tmpBaiduUri = null;
        } else {
          _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
        }
        _item.setBaiduUri(_tmpBaiduUri);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_cursorIndexOfExt2)) {
          _tmpExt2 = null;
        } else {
          _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
        }
        _item.setExt2(_tmpExt2);
        final int _tmpExt3;
        _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
        _item.setExt3(_tmpExt3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Returns the distinct parent luids of directory rows, not the luids of the directories
   * themselves.
   */
  @Override
  public List<String> getAllParentId() {
    // The root row is not excluded here, so its parent_luid is included too. DISTINCT keeps at
    // most one NULL, and that NULL is added to the list as a null element.
    final String _sql = "SELECT DISTINCT `parent_luid` FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL parent_luid stays null rather than becoming an empty string. Callers must allow
        // null elements in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * The caller owns the returned cursor and must close it. Unlike the list queries here, nothing
   * in this method closes the cursor, and rows are read only as the caller moves through it.
   */
  @Override
  public Cursor getBookmarkCursor() {
    // This is the same statement as getAllItems(), so both return the same set of rows.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` != 'root' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is handed back before any row is read, so it selects the same rows as
    // getAllItems(), including the NULL-luid exclusion, but reads them lazily.
    final Cursor _cursor = database.query(_statement);
    return _cursor;
  }


  @Override
  public List<BookmarkNewItemRecordUpgrade> getBookmarksByParentLuid(final String parentLuid) {
    // Only non-directory rows under the given parent are returned, in ascending `position`. Rows
    // with equal positions come back in no fixed order.
    final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? AND `is_directory` = 0 ORDER BY `position` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentLuid binds SQL NULL, and `parent_luid = NULL` is never true. A null argument
    // therefore returns an empty list, not the rows whose parent_luid is NULL.
    if (parentLuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentLuid);
    }
    // Arguments are bound before the database check and the query run. Binding index 1 is the only
    // placeholder in the SQL.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
      final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
      final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
      final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
      final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
      final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
      final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
      final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkNewItemRecordUpgrade _item;
        _item = new BookmarkNewItemRecordUpgrade();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final int _tmpIsDirectory;
        _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
        _item.setIsDirectory(_tmpIsDirectory);
        final String _tmpParentLuid;
        if (_cursor.isNull(_cursorIndexOfParentLuid)) {
          _tmpParentLuid = null;
        } else {
          _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
        }
        _item.setParentLuid(_tmpParentLuid);
        final String _tmpLuid;
        if (_cursor.isNull(_cursorIndexOfLuid)) {
          _tmpLuid = null;
        } else {
          _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
        }
        _item.setLuid(_tmpLuid);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpNextLuid;
        if (_cursor.isNull(_cursorIndexOfNextLuid)) {
          _tmpNextLuid = null;
        } else {
          _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
        }
        _item.setNextLuid(_tmpNextLuid);
        final long _tmpOrderTime;
        _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
        _item.setOrderTime(_tmpOrderTime);
        final String _tmpNextLuidCloud;
        if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
          _tmpNextLuidCloud = null;
        } else {
          _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
        }
        _item.setNextLuidCloud(_tmpNextLuidCloud);
        final long _tmpOrderTimeCloud;
        _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
        _item.setOrderTimeCloud(_tmpOrderTimeCloud);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpLastModify;
        _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
        _item.setLastModify(_tmpLastModify);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpDirty;
        _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
        _item.setDirty(_tmpDirty);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpHomeAdd;
        _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
        _item.setHomeAdd(_tmpHomeAdd);
        final long _tmpHomeOrder;
        _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
        _item.setHomeOrder(_tmpHomeOrder);
        final String _tmpHomeIconUrl;
        if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
          _tmpHomeIconUrl = null;
        } else {
          _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
        }
        _item.setHomeIconUrl(_tmpHomeIconUrl);
        final String _tmpBigIconUrl;
        if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
          _tmpBigIconUrl = null;
        } else {
          _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
        }
        _item.setBigIconUrl(_tmpBigIconUrl);
        final String _tmpBaiduUKey;
        if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
          _tmpBaiduUKey = null;
        } else {
          _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
        }
        _item.setBaiduUKey(_tmpBaiduUKey);
        final String _tmpBaiduUri;
        if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
          _tmpBaiduUri = null;
        } else {
          _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
        }
        _item.setBaiduUri(_tmpBaiduUri);
        final String _tmpExt1;
        if (_cursor.isNull(_cursorIndexOfExt1)) {
          _tmpExt1 = null;
        } else {
          _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_cursorIndexOfExt2)) {
          _tmpExt2 = null;
        } else {
          _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
        }
        _item.setExt2(_tmpExt2);
        final int _tmpExt3;
        _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
        _item.setExt3(_tmpExt3);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in the other list queries, this cleanup runs on both the normal and the exception path.
      // No cursor outlives the method.
      _cursor.close();
      _statement.release();
    }
  }


    /**
     * Counts all direct children of the given parent, both folders and bookmarks. A parent with no
     * children, or one that does not exist, gives 0.
     */
    @Override
    public int getChildrenCount(String parentLuid) {
        final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentLuid is bound as SQL NULL. In SQL, `parent_luid = NULL` is never true, so a
        // null parent always counts 0. It does not match rows whose parent_luid is null. The same
        // holds for every method below.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // Fails fast if the caller is inside a suspending transaction. A blocking query there
        // could run on a connection other than the transaction's own.
        database.assertNotSuspendingTransaction();
        // The null argument means no cancellation signal, so this query cannot be cancelled once
        // started.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields exactly one row, so the 0 branch is only a guard against an
            // empty cursor.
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
     * Counts only direct children with is_directory = 0, which are the bookmarks. Folders are left
     * out. A row whose is_directory holds any value other than 0 is also left out here. Such a row
     * would still count in getChildrenCount, so the two counts can differ by more than the number
     * of folders.
     */
    @Override
    public int getChildrenBookmarksCount(String parentLuid) {
        // `and` binds only within the WHERE clause, so this counts rows that match both the parent
        // and the flag.
        final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? and `is_directory` = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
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
     * Returns the folder (is_directory = 1) with the smallest position under the given parent.
     * Returns null when the parent has no folder child or parentLuid is null. Callers must handle
     * null.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getFirstFolderItemByParentLuid(String parentLuid) {
        // Sorting is by position alone. If two folders share the lowest position, SQLite may
        // return either one, and the choice is not stable between calls.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? "
                + " and `is_directory` = 1 ORDER BY `position` ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once by name, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
            // renaming a column in the table breaks this read. The `name` column fills the title
            // field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // The `next` column fills nextLuid, and `next_cloud` below fills nextLuidCloud. The
            // column names and the field names differ, so both must be changed together.
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil
                    .getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // LIMIT 1 leaves at most one row, so moveToFirst tells found from not found. If no row
            // is found, no entity is built and null is returned.
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                // id is read without a null check, the same as the other numeric columns.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTitle;
                // Text columns are checked with isNull first, so a SQL NULL reaches the setter as
                // a Java null rather than going through getString.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                // Numeric columns (is_directory, the time and order fields, position, dirty,
                // home_add, home_order, ext_3) are read straight into primitives with no isNull
                // check. A NULL in one of them cannot surface as null on the entity.
                _result.setIsDirectory(_cursor.getInt(_cursorIndexOfIsDirectory));
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                // order_time and order_time_cloud are read as long. Values stored there must fit a
                // 64-bit integer.
                _result.setOrderTime(_cursor.getLong(_cursorIndexOfOrderTime));
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                _result.setOrderTimeCloud(_cursor.getLong(_cursorIndexOfOrderTimeCloud));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setLastModify(_cursor.getLong(_cursorIndexOfLastModify));
                _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
                _result.setDirty(_cursor.getInt(_cursorIndexOfDirty));
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                _result.setHomeAdd(_cursor.getInt(_cursorIndexOfHomeAdd));
                _result.setHomeOrder(_cursor.getLong(_cursorIndexOfHomeOrder));
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                // ext_3 is an integer column, unlike ext_1 and ext_2, which are text. Its
                // isNull-free read follows the numeric rule above.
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
     * Returns the bookmark (is_directory = 0) with the smallest position under the given parent.
     * Returns null when the parent has no bookmark child or parentLuid is null. The same tie rule
     * on position applies as for folders.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getFirstBookmarkItemByParentLuid(String parentLuid) {
        // The only difference from the folder query is the is_directory value. The column mapping
        // that follows reads the same columns into the same fields.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? "
                + " and `is_directory` = 0 ORDER BY `position` ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // An absent row leaves the result null rather than an empty entity, so callers cannot
            // tell a null result from a null parentLuid.
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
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
     * Returns up to num direct children of the parent, folders and bookmarks mixed, in ascending
     * position order. The list is never null. It is empty when nothing matches or parentLuid is
     * null.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> getFirstFewItemsByParentLuid(String parentLuid,
            int num) {
        // Unlike the single-item queries, this one has no is_directory filter, so callers get both
        // kinds of child and must check isDirectory themselves.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? "
                + "ORDER BY `position` ASC LIMIT ?";
        // The statement has two placeholders: the parent in slot 1 and the row limit in slot 2.
        // The binding order below must match them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        _argIndex = 2;
        // num is widened to long for binding. SQLite treats a negative LIMIT as no limit, so -1
        // returns every child. A num of 0 returns an empty list. For example, with 5 children and
        // num = 3, the list holds the 3 with the lowest positions.
        _statement.bindLong(_argIndex, num);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            // The list is presized to the cursor's row count, which is already capped by LIMIT.
            final List<BookmarkNewItemRecordUpgrade> _result =
                    new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row, starting
            // with the first. A cursor with no rows skips the loop and leaves the list empty.
            while (_cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item;
                _item = new BookmarkNewItemRecordUpgrade();
                // Each row gets a new entity. No instance is reused between iterations, so items
                // already added to the list are not overwritten.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _item.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                // Items are added in cursor order, so the list keeps the ascending position order
                // from the query. Ties in position have no fixed order.
                _result.add(_item);
            }
            // Nothing read from the cursor escapes except the built entities, so closing the
            // cursor in finally is safe once the list is returned.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Returns the first item whose home_add flag is set, lowest home_order first, or null when no
     * item is flagged.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getFirstHomeNavigationItem() {
        // The '1' is a text literal. If home_add has integer affinity, SQLite converts the text to
        // the number 1 before comparing, so rows storing integer 1 match; changing the column's
        // declared type could change which rows match. Sorting is by home_order ascending: with
        // home_order values 5, 2 and 9, the row with 2 is returned. Rows tied on home_order come
        // back in no defined order.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` ASC LIMIT 1";
        // The second argument is the number of bound arguments and must equal the count of ?
        // placeholders; here there are none. The statement is taken from Room's shared pool and
        // must be released after use.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This blocking read is refused if the call comes from inside a coroutine-based Room
        // transaction. Call it from ordinary blocking code outside such a transaction.
        database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query cannot be cancelled once it starts.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Every column index is resolved before checking whether a row exists. A renamed or
            // dropped column therefore throws IllegalArgumentException even when the table is
            // empty. The names in this list must track the table schema, not the setter names.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The title lives in the `name` column, which is also the column
            // getFolderByParentLuidAndTitle filters on.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // The next-item link is stored in a column called `next`, which does not match the
            // property name.
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // With LIMIT 1 the cursor holds at most one row. An empty result leaves _result null,
            // which is the method's "not found" value.
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                // Numeric columns are read without an isNull check. For an SQLite cursor, a NULL
                // in id, is_directory, order_time, dirty, home_add, home_order, ext_3 or the other
                // numeric columns reads as 0. That is indistinguishable from a stored 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                // Text columns keep NULL as null rather than turning it into an empty string.
                // Callers must expect null for the title, the url and every other string field.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                // home_add is read back as an int here, while getFirstHomeNavigationItem filters
                // it against the text '1'. Both only line up while SQLite applies numeric affinity
                // to the column.
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                // ext_3 is read as an int while ext_1 and ext_2 are text. Only values within int
                // range come back unchanged through getInt.
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. Both steps sit in
            // finally, so they also run when a column lookup throws. Once released, the statement
            // must not be touched again, because the pool may hand it to another query.
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Returns the first child of the given parent by position. Returns null when the parent has no
     * children or parentLuid is null.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getFirstItemByParentLuid(final String parentLuid) {
        // The lowest position wins: children at positions 3, 0 and 7 give the one at 0. Rows tied
        // on position come back in no defined order. An unknown parent simply produces no row and
        // a null result.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT 1";
        // There is one placeholder, bound at index 1. SQLite argument indices start at 1, not 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentLuid is bound as SQL NULL, and `parent_luid` = NULL is never true in
        // SQLite. A null argument therefore always yields no row and the method returns null; root
        // items stored with a NULL parent are not matched this way.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup order as the other lookups: close the cursor first, then return the
            // statement to the pool.
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Finds a folder by exact parent and title; the is_directory = 1 filter keeps plain bookmarks
     * with the same title from matching. The title comparison is SQLite's default = on text, which
     * is case-sensitive unless the column declares another collation.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getFolderByParentLuidAndTitle(final String parentLuid,
            final String title) {
        // There is no ORDER BY here. When several folders share the same parent and name, SQLite
        // may return any one of them, and which one can change with indexes or row layout. Callers
        // cannot count on getting the oldest or lowest-positioned duplicate.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? AND `name` = ? AND `is_directory` = 1 LIMIT 1";
        // There are two placeholders: index 1 takes parentLuid and index 2 takes title, in the
        // order they appear in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The same NULL rule applies to both arguments. A null parentLuid or a null title makes
        // the WHERE clause false for every row, so the result is null even if a folder with a NULL
        // parent or NULL name exists.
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
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // This column list and the row mapping below are repeated in all three lookups. A
            // schema change has to be applied to each copy, or the methods will disagree on which
            // columns they read.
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
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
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
     * Returns the folder rows whose parent_luid equals the argument, sorted by position ascending.
     * The result is an empty list, never null, when nothing matches.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> getFoldersByParentLuid(String parentLuid) {
        // Only rows with is_directory exactly 1 count as folders. Any other stored value leaves
        // the row out of this result.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? AND `is_directory` = 1 ORDER BY `position` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // SQL treats "= NULL" as unknown, so a null parentLuid binds NULL and matches no row. Rows
        // whose parent_luid is NULL therefore cannot be fetched through this method; the result is
        // just an empty list.
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // Room throws here when this is called inside a suspending transaction. In that case this
        // blocking read could run on a different connection from the transaction's own.
        database.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied, and null means no cancellation signal, so the read
        // cannot be cancelled once it starts.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop. A renamed or dropped column
            // throws IllegalArgumentException here instead of filling fields from the wrong
            // column. Note that the title field comes from the column "name".
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // The nextLuid field is read from the column named "next". The cloud counterpart comes
            // from "next_cloud".
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextLuidCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            // The list is sized to the row count up front, so adding every row never has to grow
            // it.
            final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item;
                _item = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                // Integer and long columns are read without a null check. The Android cursor
                // returns 0 for a SQL NULL, so callers cannot tell a missing value from a stored
                // 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                // Text columns keep SQL NULL as Java null rather than an empty string. Every
                // string field of the result may therefore be null.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _item.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                // ext_3 is read as a number, unlike ext_1 and ext_2, so a NULL here arrives as 0
                // instead of null.
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                // Rows are appended in cursor order, so the list keeps the position ordering done
                // by the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Counts the rows flagged for home navigation, using the same filter as
     * getHomeNavigationItemsFromIndex. This lets callers compute how many pages that method can
     * return.
     */
    @Override
    public int getHomeNavigationCount() {
        // The filter value is the text '1'. When home_add has numeric affinity, SQLite converts it
        // to the integer 1 before comparing.
        final String _sql = "SELECT count(*) FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ";
        // There are no placeholders, so the statement is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // count(*) without GROUP BY always yields exactly one row, so the 0 branch only covers
            // a cursor that unexpectedly has none.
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
     * Returns up to count home navigation rows, starting at offset beginIndex in home_order order.
     * The result is an empty list when the offset is past the last flagged row.
     */
    @Override
    public List<BookmarkNewItemRecordUpgrade> getHomeNavigationItemsFromIndex(int beginIndex, int count) {
        // In SQLite "LIMIT a , b" means skip a rows, then return at most b. Example: beginIndex 10
        // with count 5 returns the 11th through 15th flagged rows. A negative count removes the
        // limit, and a negative offset behaves like 0.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `home_add` = '1' ORDER BY `home_order` ASC LIMIT ? , ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The int arguments widen to long. Binding must follow placeholder order, with the offset
        // at index 1 and the row count at index 2; swapping them silently changes the page.
        _statement.bindLong(_argIndex, beginIndex);
        _argIndex = 2;
        _statement.bindLong(_argIndex, count);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Same column lookup as in getFoldersByParentLuid. Any column rename has to be made in
            // every method of this class, since each resolves its own indices.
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
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            // An empty page gives an empty list, not null.
            final List<BookmarkNewItemRecordUpgrade> _result = new ArrayList<BookmarkNewItemRecordUpgrade>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item;
                _item = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _item.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _item.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _item.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _item.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _item.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _item.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _item.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _item.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _item.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _item.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _item.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _item.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _item.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _item.setExt3(_tmpExt3);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Returns the row whose guid equals the argument, or null when no row has it.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getItemByGuid(String guid) {
        // LIMIT 1 stops after the first match. With no ORDER BY, if several rows share a guid,
        // SQLite decides which one is returned.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `guid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As with parentLuid, a null guid binds NULL. The comparison is then never true, so the
        // method returns null.
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Same column-to-field mapping as the list queries, including "name" for title and
            // "next" for nextLuid.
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
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // With no matching row, the result is null rather than an empty entity. Callers must
            // check for null before reading any field.
            if (_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                // Numeric fields follow the same rule as in the list queries: a SQL NULL becomes
                // 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                // String fields stay null when the column is NULL, as in the list queries.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParentLuid;
                if (_cursor.isNull(_cursorIndexOfParentLuid)) {
                    _tmpParentLuid = null;
                } else {
                    _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                }
                _result.setParentLuid(_tmpParentLuid);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNextLuid;
                if (_cursor.isNull(_cursorIndexOfNextLuid)) {
                    _tmpNextLuid = null;
                } else {
                    _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                }
                _result.setNextLuid(_tmpNextLuid);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrderTime);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextLuidCloud;
                if (_cursor.isNull(_cursorIndexOfNextLuidCloud)) {
                    _tmpNextLuidCloud = null;
                } else {
                    _tmpNextLuidCloud = _cursor.getString(_cursorIndexOfNextLuidCloud);
                }
                _result.setNextLuidCloud(_tmpNextLuidCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderTimeCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and statement are released even when the lookup finds nothing or throws.
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Looks up the record whose luid equals the argument. Every column of the row is copied into a
     * fresh object, and string columns keep SQL NULL as null.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getItemByLuid(final String luid) {
        // There is no ORDER BY, so LIMIT 1 leaves open which row comes back when several rows
        // share this luid. Callers get one of them, but not a defined one.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `luid` = ? LIMIT 1";
        // acquire takes a statement from Room's pool sized for one argument. The count must equal
        // the number of ? placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite parameters are 1-based, so the single ? is index 1.
        int _argIndex = 1;
        // Binding null never matches: in SQL, `luid` = NULL is never true. A null luid therefore
        // always yields no row, and this method returns null rather than a record whose luid is
        // null.
        if (luid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, luid);
        }
        // Before the blocking query runs, this throws if a suspending transaction on this database
        // is open on the current thread.
        database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so once started the query cannot be cancelled through
        // this call.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // All column lookups happen before moveToFirst. If any of these columns is missing
            // from the table, the call throws IllegalArgumentException even when no row matches
            // the luid.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The `name` column feeds setTitle. Renaming the column means changing this string,
            // not the field name.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            // The `next` column maps to setNextLuid, and `order_time` maps to setOrderTime. Column
            // names and setter names differ here too, so keep them paired when either side
            // changes.
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            // moveToFirst returns false on an empty result. Only the first row is read, and LIMIT
            // 1 keeps any others from being fetched.
            if(_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                // Integer and long columns are read without an isNull check. An SQL NULL in id,
                // is_directory, order_time, dirty, home_add, home_order, ext_3 and the other
                // numeric columns comes back as 0, so a stored 0 cannot be told apart from a
                // missing value.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentLuid(_tmpParent);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNext;
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _tmpNext = null;
                } else {
                    _tmpNext = _cursor.getString(_cursorIndexOfNext);
                }
                _result.setNextLuid(_tmpNext);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrder);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextCloud;
                if (_cursor.isNull(_cursorIndexOfNextCloud)) {
                    _tmpNextCloud = null;
                } else {
                    _tmpNextCloud = _cursor.getString(_cursorIndexOfNextCloud);
                }
                _result.setNextLuidCloud(_tmpNextCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                // ext_3 is read as an int, unlike ext_1 and ext_2, which are strings. A change to
                // its setter type must be matched here.
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
            } else {
                // No match, including a null argument, gives null and never an empty record.
                // Callers must check the result before use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both steps sit in finally, so
            // an exception from a column lookup or a getter still frees them. The statement goes
            // back to a shared pool, so it must not be touched after release.
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Finds the item whose `next` column names nextLuid, that is, the entry that points to that
     * luid. It uses the same row mapping as getItemByLuid.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getItemByNextLuid(final String nextLuid) {
        // As with the luid lookup, if several rows hold the same `next` value, which one is
        // returned is unspecified.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `next` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null nextLuid never matches, not even a row whose `next` is NULL. Rows with NULL in
        // `next` cannot be reached through this method.
        if (nextLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nextLuid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            if(_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentLuid(_tmpParent);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNext;
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _tmpNext = null;
                } else {
                    _tmpNext = _cursor.getString(_cursorIndexOfNext);
                }
                _result.setNextLuid(_tmpNext);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrder);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextCloud;
                if (_cursor.isNull(_cursorIndexOfNextCloud)) {
                    _tmpNextCloud = null;
                } else {
                    _tmpNextCloud = _cursor.getString(_cursorIndexOfNextCloud);
                }
                _result.setNextLuidCloud(_tmpNextCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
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
     * Finds one record under parentLuid whose url is exactly equal to the argument. It uses the
     * same row mapping as getItemByLuid.
     */
    @Override
    public BookmarkNewItemRecordUpgrade getItemByParentLuidAndUrl(final String parentLuid,
            final String url) {
        // Both conditions must hold. A null for either argument makes its test never true, so the
        // method returns null. If one parent holds several rows with the same url, which one is
        // returned is not defined.
        final String _sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? AND `url` = ? LIMIT 1";
        // There are two placeholders, so the pooled statement is acquired for 2 arguments. Adding
        // a condition means raising this count and binding the new index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parentLuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentLuid);
        }
        // url binds to the second ?, matching the order in the SQL text. Swapping the indexes
        // would compare parent_luid against the url and url against the parent luid.
        _argIndex = 2;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "next_cloud");
            final int _cursorIndexOfOrderCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(_cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_3");
            final BookmarkNewItemRecordUpgrade _result;
            if(_cursor.moveToFirst()) {
                _result = new BookmarkNewItemRecordUpgrade();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpParent;
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getString(_cursorIndexOfParent);
                }
                _result.setParentLuid(_tmpParent);
                final String _tmpLuid;
                if (_cursor.isNull(_cursorIndexOfLuid)) {
                    _tmpLuid = null;
                } else {
                    _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                }
                _result.setLuid(_tmpLuid);
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final String _tmpNext;
                if (_cursor.isNull(_cursorIndexOfNext)) {
                    _tmpNext = null;
                } else {
                    _tmpNext = _cursor.getString(_cursorIndexOfNext);
                }
                _result.setNextLuid(_tmpNext);
                final long _tmpOrderTime;
                _tmpOrderTime = _cursor.getLong(_cursorIndexOfOrder);
                _result.setOrderTime(_tmpOrderTime);
                final String _tmpNextCloud;
                if (_cursor.isNull(_cursorIndexOfNextCloud)) {
                    _tmpNextCloud = null;
                } else {
                    _tmpNextCloud = _cursor.getString(_cursorIndexOfNextCloud);
                }
                _result.setNextLuidCloud(_tmpNextCloud);
                final long _tmpOrderTimeCloud;
                _tmpOrderTimeCloud = _cursor.getLong(_cursorIndexOfOrderCloud);
                _result.setOrderTimeCloud(_tmpOrderTimeCloud);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpLastModify;
                _tmpLastModify = _cursor.getLong(_cursorIndexOfLastModify);
                _result.setLastModify(_tmpLastModify);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpHomeAdd;
                _tmpHomeAdd = _cursor.getInt(_cursorIndexOfHomeAdd);
                _result.setHomeAdd(_tmpHomeAdd);
                final long _tmpHomeOrder;
                _tmpHomeOrder = _cursor.getLong(_cursorIndexOfHomeOrder);
                _result.setHomeOrder(_tmpHomeOrder);
                final String _tmpHomeIconUrl;
                if (_cursor.isNull(_cursorIndexOfHomeIconUrl)) {
                    _tmpHomeIconUrl = null;
                } else {
                    _tmpHomeIconUrl = _cursor.getString(_cursorIndexOfHomeIconUrl);
                }
                _result.setHomeIconUrl(_tmpHomeIconUrl);
                final String _tmpBigIconUrl;
                if (_cursor.isNull(_cursorIndexOfBigIconUrl)) {
                    _tmpBigIconUrl = null;
                } else {
                    _tmpBigIconUrl = _cursor.getString(_cursorIndexOfBigIconUrl);
                }
                _result.setBigIconUrl(_tmpBigIconUrl);
                final String _tmpBaiduUKey;
                if (_cursor.isNull(_cursorIndexOfBaiduUKey)) {
                    _tmpBaiduUKey = null;
                } else {
                    _tmpBaiduUKey = _cursor.getString(_cursorIndexOfBaiduUKey);
                }
                _result.setBaiduUKey(_tmpBaiduUKey);
                final String _tmpBaiduUri;
                if (_cursor.isNull(_cursorIndexOfBaiduUri)) {
                    _tmpBaiduUri = null;
                } else {
                    _tmpBaiduUri = _cursor.getString(_cursorIndexOfBaiduUri);
                }
                _result.setBaiduUri(_tmpBaiduUri);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final int _tmpExt3;
                _tmpExt3 = _cursor.getInt(_cursorIndexOfExt3);
                _result.setExt3(_tmpExt3);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public List<BookmarkNewItemRecordUpgrade> getItemsByKeyword(final String keyword) {
        // Both placeholders take the same keyword, which is matched as a substring of name or url.
        // A null keyword makes each concatenation NULL, so no row matches and the list is empty.
        // The keyword is not escaped, so % and _ inside it act as LIKE wildcards. SQLite's LIKE
        // ignores case only for ASCII letters. Only rows with is_directory = 0 are returned, in
        // ascending position order. Rows that share a position have no fixed relative order.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `is_directory` = 0 and (`name` LIKE '%' || ? || '%' or `url` LIKE '%' || ? || '%') ORDER BY `position` ";
        // The count passed to acquire must equal the number of ? placeholders. The statement comes
        // from Room's shared pool, so it must be released in the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // Bind indexes are 1-based and follow the order of the ? marks in the SQL text.
        int requestCode = 1;
        if (keyword == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, keyword);
        }
        requestCode = 2;
        if (keyword == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, keyword);
        }
        // This is Room's check that a blocking query is not issued inside a coroutine-based
        // transaction. It throws instead of running the query.
        database.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory first. null means no cancellation
        // signal is attached.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here before any row is read, so a renamed column breaks the whole query at
            // this point.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The name column feeds setTitle. Further down, next feeds setNextLuid and next_cloud
            // feeds setNextLuidCloud, so the column names and setter names do not line up.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            // The list is presized to the row count so it does not grow while filling. A query
            // with no matches still returns an empty list, never null.
            final List<BookmarkNewItemRecordUpgrade> tmpResult = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item = new BookmarkNewItemRecordUpgrade();
                // Numeric columns are read without an isNull check, and on Android's SQLite cursor
                // a NULL there reads as 0. Text columns are checked first so that NULL stays null.
                // ext_3 is read as an int, while ext_1 and ext_2 are text.
                _item.setId(cursor.getInt(_cursorIndexOfId));
                _item.setTitle(cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName));
                _item.setUrl(cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl));
                _item.setIconUrl(cursor.isNull(_cursorIndexOfIconUrl) ? null : cursor.getString(_cursorIndexOfIconUrl));
                _item.setIsDirectory(cursor.getInt(_cursorIndexOfIsDirectory));
                _item.setParentLuid(cursor.isNull(_cursorIndexOfParentLuid) ? null : cursor.getString(_cursorIndexOfParentLuid));
                _item.setLuid(cursor.isNull(_cursorIndexOfLuid) ? null : cursor.getString(_cursorIndexOfLuid));
                _item.setGuid(cursor.isNull(_cursorIndexOfGuid) ? null : cursor.getString(_cursorIndexOfGuid));
                _item.setNextLuid(cursor.isNull(_cursorIndexOfNext) ? null : cursor.getString(_cursorIndexOfNext));
                _item.setOrderTime(cursor.getLong(_cursorIndexOfOrderTime));
                _item.setNextLuidCloud(cursor.isNull(_cursorIndexOfNextCloud) ? null : cursor.getString(_cursorIndexOfNextCloud));
                _item.setOrderTimeCloud(cursor.getLong(_cursorIndexOfOrderTimeCloud));
                _item.setCreateTime(cursor.getLong(_cursorIndexOfCreateTime));
                _item.setLastModify(cursor.getLong(_cursorIndexOfLastModify));
                _item.setPosition(cursor.getLong(_cursorIndexOfPosition));
                _item.setDirty(cursor.getInt(_cursorIndexOfDirty));
                _item.setDeviceType(cursor.isNull(_cursorIndexOfDeviceType) ? null : cursor.getString(_cursorIndexOfDeviceType));
                _item.setHomeAdd(cursor.getInt(_cursorIndexOfHomeAdd));
                _item.setHomeOrder(cursor.getLong(_cursorIndexOfHomeOrder));
                _item.setHomeIconUrl(cursor.isNull(_cursorIndexOfHomeIconUrl) ? null : cursor.getString(_cursorIndexOfHomeIconUrl));
                _item.setBigIconUrl(cursor.isNull(_cursorIndexOfBigIconUrl) ? null : cursor.getString(_cursorIndexOfBigIconUrl));
                _item.setBaiduUKey(cursor.isNull(_cursorIndexOfBaiduUKey) ? null : cursor.getString(_cursorIndexOfBaiduUKey));
                _item.setBaiduUri(cursor.isNull(_cursorIndexOfBaiduUri) ? null : cursor.getString(_cursorIndexOfBaiduUri));
                _item.setExt1(cursor.isNull(_cursorIndexOfExt1) ? null : cursor.getString(_cursorIndexOfExt1));
                _item.setExt2(cursor.isNull(_cursorIndexOfExt2) ? null : cursor.getString(_cursorIndexOfExt2));
                _item.setExt3(cursor.getInt(_cursorIndexOfExt3));
                tmpResult.add(_item);
            }
            return tmpResult;
        } finally {
            // This runs even when a column lookup throws. The cursor is closed before the
            // statement returns to the pool, because a released statement can be reacquired and
            // rebound by another query.
            cursor.close();
            statement.release();
        }
    }


    @Override
    public List<BookmarkNewItemRecordUpgrade> getItemsByKeywordSync(final String keyword) {
        // This uses the same filter and ordering as getItemsByKeyword, with the clauses written in
        // another order, so both return the same rows. Like that method, it blocks until every row
        // has been read.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE (`name` LIKE '%' || ? || '%' OR `url` LIKE '%' || ? || '%') AND `is_directory` = 0 ORDER BY `position` ASC";
        // As above, 2 must match the two placeholders, and the pooled statement is released in
        // finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int requestCode = 1;
        if (keyword == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, keyword);
        }
        requestCode = 2;
        if (keyword == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, keyword);
        }
        // Same transaction check as in getItemsByKeyword.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Same name-to-setter mapping as getItemsByKeyword. A missing column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final List<BookmarkNewItemRecordUpgrade> tmpResult = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item = new BookmarkNewItemRecordUpgrade();
                _item.setId(cursor.getInt(_cursorIndexOfId));
                _item.setTitle(cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName));
                _item.setUrl(cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl));
                _item.setIconUrl(cursor.isNull(_cursorIndexOfIconUrl) ? null : cursor.getString(_cursorIndexOfIconUrl));
                _item.setIsDirectory(cursor.getInt(_cursorIndexOfIsDirectory));
                _item.setParentLuid(cursor.isNull(_cursorIndexOfParentLuid) ? null : cursor.getString(_cursorIndexOfParentLuid));
                _item.setLuid(cursor.isNull(_cursorIndexOfLuid) ? null : cursor.getString(_cursorIndexOfLuid));
                _item.setGuid(cursor.isNull(_cursorIndexOfGuid) ? null : cursor.getString(_cursorIndexOfGuid));
                _item.setNextLuid(cursor.isNull(_cursorIndexOfNext) ? null : cursor.getString(_cursorIndexOfNext));
                _item.setOrderTime(cursor.getLong(_cursorIndexOfOrderTime));
                _item.setNextLuidCloud(cursor.isNull(_cursorIndexOfNextCloud) ? null : cursor.getString(_cursorIndexOfNextCloud));
                _item.setOrderTimeCloud(cursor.getLong(_cursorIndexOfOrderTimeCloud));
                _item.setCreateTime(cursor.getLong(_cursorIndexOfCreateTime));
                _item.setLastModify(cursor.getLong(_cursorIndexOfLastModify));
                _item.setPosition(cursor.getLong(_cursorIndexOfPosition));
                _item.setDirty(cursor.getInt(_cursorIndexOfDirty));
                _item.setDeviceType(cursor.isNull(_cursorIndexOfDeviceType) ? null : cursor.getString(_cursorIndexOfDeviceType));
                _item.setHomeAdd(cursor.getInt(_cursorIndexOfHomeAdd));
                _item.setHomeOrder(cursor.getLong(_cursorIndexOfHomeOrder));
                _item.setHomeIconUrl(cursor.isNull(_cursorIndexOfHomeIconUrl) ? null : cursor.getString(_cursorIndexOfHomeIconUrl));
                _item.setBigIconUrl(cursor.isNull(_cursorIndexOfBigIconUrl) ? null : cursor.getString(_cursorIndexOfBigIconUrl));
                _item.setBaiduUKey(cursor.isNull(_cursorIndexOfBaiduUKey) ? null : cursor.getString(_cursorIndexOfBaiduUKey));
                _item.setBaiduUri(cursor.isNull(_cursorIndexOfBaiduUri) ? null : cursor.getString(_cursorIndexOfBaiduUri));
                _item.setExt1(cursor.isNull(_cursorIndexOfExt1) ? null : cursor.getString(_cursorIndexOfExt1));
                _item.setExt2(cursor.isNull(_cursorIndexOfExt2) ? null : cursor.getString(_cursorIndexOfExt2));
                _item.setExt3(cursor.getInt(_cursorIndexOfExt3));
                tmpResult.add(_item);
            }
            return tmpResult;
        } finally {
            // Close the cursor first, then return the statement to the pool.
            cursor.close();
            statement.release();
        }
    }


    @Override
    public List<BookmarkNewItemRecordUpgrade> getItemsByParentLuid(final String parentLuid) {
        // A null parentLuid is bound as SQL NULL, and `parent_luid = NULL` is never true, so the
        // result is empty rather than the rows whose parent_luid is null. Unlike the keyword
        // queries, there is no is_directory filter, so rows of both kinds come back.
        final String sql = "SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? ORDER BY `position` ASC";
        // One placeholder, so the count is 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int requestCode = 1;
        if (parentLuid == null) {
            statement.bindNull(requestCode);
        } else {
            statement.bindString(requestCode, parentLuid);
        }
        // Same transaction check as in the keyword queries.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Same mapping and null handling as the keyword queries. Only the WHERE clause
            // differs.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(cursor, "is_directory");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(cursor, "parent_luid");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(cursor, "luid");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(cursor, "next");
            final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            final int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(cursor, "next_cloud");
            final int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(cursor, "order_time_cloud");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(cursor, "last_modify");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            final int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(cursor, "home_add");
            final int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(cursor, "home_order");
            final int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "home_icon_url");
            final int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "big_icon_url");
            final int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_u_key");
            final int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(cursor, "baidu_uri");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext_3");
            final List<BookmarkNewItemRecordUpgrade> tmpResult = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final BookmarkNewItemRecordUpgrade _item = new BookmarkNewItemRecordUpgrade();
                _item.setId(cursor.getInt(_cursorIndexOfId));
                _item.setTitle(cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName));
                _item.setUrl(cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl));
                _item.setIconUrl(cursor.isNull(_cursorIndexOfIconUrl) ? null : cursor.getString(_cursorIndexOfIconUrl));
                _item.setIsDirectory(cursor.getInt(_cursorIndexOfIsDirectory));
                _item.setParentLuid(cursor.isNull(_cursorIndexOfParentLuid) ? null : cursor.getString(_cursorIndexOfParentLuid));
                _item.setLuid(cursor.isNull(_cursorIndexOfLuid) ? null : cursor.getString(_cursorIndexOfLuid));
                _item.setGuid(cursor.isNull(_cursorIndexOfGuid) ? null : cursor.getString(_cursorIndexOfGuid));
                _item.setNextLuid(cursor.isNull(_cursorIndexOfNext) ? null : cursor.getString(_cursorIndexOfNext));
                _item.setOrderTime(cursor.getLong(_cursorIndexOfOrderTime));
                _item.setNextLuidCloud(cursor.isNull(_cursorIndexOfNextCloud) ? null : cursor.getString(_cursorIndexOfNextCloud));
                _item.setOrderTimeCloud(cursor.getLong(_cursorIndexOfOrderTimeCloud));
                _item.setCreateTime(cursor.getLong(_cursorIndexOfCreateTime));
                _item.setLastModify(cursor.getLong(_cursorIndexOfLastModify));
                _item.setPosition(cursor.getLong(_cursorIndexOfPosition));
                _item.setDirty(cursor.getInt(_cursorIndexOfDirty));
                _item.setDeviceType(cursor.isNull(_cursorIndexOfDeviceType) ? null : cursor.getString(_cursorIndexOfDeviceType));
                _item.setHomeAdd(cursor.getInt(_cursorIndexOfHomeAdd));
                _item.setHomeOrder(cursor.getLong(_cursorIndexOfHomeOrder));
                _item.setHomeIconUrl(cursor.isNull(_cursorIndexOfHomeIconUrl) ? null : cursor.getString(_cursorIndexOfHomeIconUrl));
                _item.setBigIconUrl(cursor.isNull(_cursorIndexOfBigIconUrl) ? null : cursor.getString(_cursorIndexOfBigIconUrl));
                _item.setBaiduUKey(cursor.isNull(_cursorIndexOfBaiduUKey) ? null : cursor.getString(_cursorIndexOfBaiduUKey));
                _item.setBaiduUri(cursor.isNull(_cursorIndexOfBaiduUri) ? null : cursor.getString(_cursorIndexOfBaiduUri));
                _item.setExt1(cursor.isNull(_cursorIndexOfExt1) ? null : cursor.getString(_cursorIndexOfExt1));
                _item.setExt2(cursor.isNull(_cursorIndexOfExt2) ? null : cursor.getString(_cursorIndexOfExt2));
                _item.setExt3(cursor.getInt(_cursorIndexOfExt3));
                tmpResult.add(_item);
            }
            return tmpResult;
        } finally {
            // Close the cursor first, then return the statement to the pool.
            cursor.close();
            statement.release();
        }
    }


    @Override // com.huawei.browser.database.dao.BookmarkTempDao
    public List<BookmarkNewItemRecordUpgrade> getItemsByUrl(String str) {
        // The placeholder is compared with `=`, so a null argument bound as SQL NULL never matches
        // any row, even rows whose url is NULL. A null url therefore always returns an empty list,
        // not the rows with no url.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `url` = ?", 1);
        // The argument is bound, not concatenated into the SQL, so quotes or other SQL characters
        // in the url are matched literally.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Room's check that this blocking read is not made inside a suspending transaction. It
        // must run before the cursor is opened.
        this.database.assertNotSuspendingTransaction();
        // The fourth argument is null, so no cancellation signal is attached and the query cannot
        // be cancelled from outside once started.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are looked up by name, so their order in `SELECT *` does not matter. A
            // missing column throws here, before any row is read, so a schema that no longer has
            // one of these names fails the whole call rather than leaving a field unset.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            // The stored column `name` fills the title field. The names differ on purpose, so keep
            // both when renaming either.
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(query, "name");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(query, "url");
            int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(query, "is_directory");
            int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(query, "parent_luid");
            int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(query, "luid");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(query, "guid");
            // The column `next` fills nextLuid, and `next_cloud` fills nextLuidCloud.
            int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(query, "next");
            int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(query, "order_time");
            int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(query, "next_cloud");
            int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(query, "order_time_cloud");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(query, "last_modify");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(query, "position");
            int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(query, "device_type");
            int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(query, "home_add");
            int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(query, "home_order");
            int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(query, "home_icon_url");
            int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(query, "big_icon_url");
            int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(query, "baidu_u_key");
            int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(query, "baidu_uri");
            int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(query, "ext_1");
            int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(query, "ext_2");
            int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(query, "ext_3");
            // Sized from the row count so the list does not grow while filling. With zero rows the
            // list is empty, never null.
            ArrayList<BookmarkNewItemRecordUpgrade> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade = new BookmarkNewItemRecordUpgrade();
                bookmarkNewItemRecordUpgrade.setId(query.getInt(_cursorIndexOfId));
                // Text columns are null-checked so that a SQL NULL stays null in the entity
                // instead of being turned into a string.
                bookmarkNewItemRecordUpgrade.setTitle(query.isNull(_cursorIndexOfName) ? null : query.getString(_cursorIndexOfName));
                bookmarkNewItemRecordUpgrade.setUrl(query.isNull(_cursorIndexOfUrl) ? null : query.getString(_cursorIndexOfUrl));
                bookmarkNewItemRecordUpgrade.setIconUrl(query.isNull(_cursorIndexOfIconUrl) ? null : query.getString(_cursorIndexOfIconUrl));
                // Numeric columns are read without a null check. The Cursor contract leaves the
                // result for a NULL value implementation-defined, so a NULL stored here cannot be
                // told apart from the value the cursor returns.
                bookmarkNewItemRecordUpgrade.setIsDirectory(query.getInt(_cursorIndexOfIsDirectory));
                bookmarkNewItemRecordUpgrade.setParentLuid(query.isNull(_cursorIndexOfParentLuid) ? null : query.getString(_cursorIndexOfParentLuid));
                bookmarkNewItemRecordUpgrade.setLuid(query.isNull(_cursorIndexOfLuid) ? null : query.getString(_cursorIndexOfLuid));
                bookmarkNewItemRecordUpgrade.setGuid(query.isNull(_cursorIndexOfGuid) ? null : query.getString(_cursorIndexOfGuid));
                bookmarkNewItemRecordUpgrade.setNextLuid(query.isNull(_cursorIndexOfNext) ? null : query.getString(_cursorIndexOfNext));
                bookmarkNewItemRecordUpgrade.setOrderTime(query.getLong(_cursorIndexOfOrderTime));
                bookmarkNewItemRecordUpgrade.setNextLuidCloud(query.isNull(_cursorIndexOfNextCloud) ? null : query.getString(_cursorIndexOfNextCloud));
                bookmarkNewItemRecordUpgrade.setOrderTimeCloud(query.getLong(_cursorIndexOfOrderTimeCloud));
                bookmarkNewItemRecordUpgrade.setCreateTime(query.getLong(_cursorIndexOfCreateTime));
                bookmarkNewItemRecordUpgrade.setLastModify(query.getLong(_cursorIndexOfLastModify));
                bookmarkNewItemRecordUpgrade.setPosition(query.getLong(_cursorIndexOfPosition));
                bookmarkNewItemRecordUpgrade.setDirty(query.getInt(_cursorIndexOfDirty));
                bookmarkNewItemRecordUpgrade.setDeviceType(query.isNull(_cursorIndexOfDeviceType) ? null : query.getString(_cursorIndexOfDeviceType));
                bookmarkNewItemRecordUpgrade.setHomeAdd(query.getInt(_cursorIndexOfHomeAdd));
                bookmarkNewItemRecordUpgrade.setHomeOrder(query.getLong(_cursorIndexOfHomeOrder));
                bookmarkNewItemRecordUpgrade.setHomeIconUrl(query.isNull(_cursorIndexOfHomeIconUrl) ? null : query.getString(_cursorIndexOfHomeIconUrl));
                bookmarkNewItemRecordUpgrade.setBigIconUrl(query.isNull(_cursorIndexOfBigIconUrl) ? null : query.getString(_cursorIndexOfBigIconUrl));
                bookmarkNewItemRecordUpgrade.setBaiduUKey(query.isNull(_cursorIndexOfBaiduUKey) ? null : query.getString(_cursorIndexOfBaiduUKey));
                bookmarkNewItemRecordUpgrade.setBaiduUri(query.isNull(_cursorIndexOfBaiduUri) ? null : query.getString(_cursorIndexOfBaiduUri));
                bookmarkNewItemRecordUpgrade.setExt1(query.isNull(_cursorIndexOfExt1) ? null : query.getString(_cursorIndexOfExt1));
                bookmarkNewItemRecordUpgrade.setExt2(query.isNull(_cursorIndexOfExt2) ? null : query.getString(_cursorIndexOfExt2));
                // ext_3 is read as an int, while ext_1 and ext_2 are text. Writers must keep this
                // column numeric.
                bookmarkNewItemRecordUpgrade.setExt3(query.getInt(_cursorIndexOfExt3));
                arrayList.add(bookmarkNewItemRecordUpgrade);
            }
            return arrayList;
        } finally {
            // The cursor is closed first, then the query object is released. Both happen on every
            // path, including when a column lookup throws.
            query.close();
            // The released query object returns to Room's shared pool and must not be used after
            // this line.
            acquire.release();
        }
    }


    @Override // com.huawei.browser.database.dao.BookmarkTempDao
    public BookmarkNewItemRecordUpgrade getLastBookmarkByParentLuid(String str) {
        // Only non-folder rows (`is_directory` = 0) directly under the given parent are
        // considered. The one with the largest `position` wins. Rows with equal positions come
        // back in an order SQL does not define, so which of them is returned may vary. A null
        // parent matches nothing, because `= NULL` is never true.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ?  and `is_directory` = 0 ORDER BY `position` DESC LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Room's check that this blocking read is not made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // A missing column throws here, before the row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(query, "name");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(query, "url");
            int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(query, "is_directory");
            int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(query, "parent_luid");
            int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(query, "luid");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(query, "next");
            int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(query, "order_time");
            int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(query, "next_cloud");
            int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(query, "order_time_cloud");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(query, "last_modify");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(query, "position");
            int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(query, "device_type");
            int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(query, "home_add");
            int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(query, "home_order");
            int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(query, "home_icon_url");
            int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(query, "big_icon_url");
            int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(query, "baidu_u_key");
            int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(query, "baidu_uri");
            int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(query, "ext_1");
            int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(query, "ext_2");
            int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(query, "ext_3");
            // Stays null when no row matches, so callers must handle a null result for an empty
            // parent or a parent with only folders.
            BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade = null;
            // LIMIT 1 yields at most one row, so only the first row is mapped.
            if (query.moveToFirst()) {
                bookmarkNewItemRecordUpgrade = new BookmarkNewItemRecordUpgrade();
                bookmarkNewItemRecordUpgrade.setId(query.getInt(_cursorIndexOfId));
                bookmarkNewItemRecordUpgrade.setTitle(query.isNull(_cursorIndexOfName) ? null : query.getString(_cursorIndexOfName));
                bookmarkNewItemRecordUpgrade.setUrl(query.isNull(_cursorIndexOfUrl) ? null : query.getString(_cursorIndexOfUrl));
                bookmarkNewItemRecordUpgrade.setIconUrl(query.isNull(_cursorIndexOfIconUrl) ? null : query.getString(_cursorIndexOfIconUrl));
                bookmarkNewItemRecordUpgrade.setIsDirectory(query.getInt(_cursorIndexOfIsDirectory));
                bookmarkNewItemRecordUpgrade.setParentLuid(query.isNull(_cursorIndexOfParentLuid) ? null : query.getString(_cursorIndexOfParentLuid));
                bookmarkNewItemRecordUpgrade.setLuid(query.isNull(_cursorIndexOfLuid) ? null : query.getString(_cursorIndexOfLuid));
                bookmarkNewItemRecordUpgrade.setGuid(query.isNull(_cursorIndexOfGuid) ? null : query.getString(_cursorIndexOfGuid));
                bookmarkNewItemRecordUpgrade.setNextLuid(query.isNull(_cursorIndexOfNext) ? null : query.getString(_cursorIndexOfNext));
                bookmarkNewItemRecordUpgrade.setOrderTime(query.getLong(_cursorIndexOfOrderTime));
                bookmarkNewItemRecordUpgrade.setNextLuidCloud(query.isNull(_cursorIndexOfNextCloud) ? null : query.getString(_cursorIndexOfNextCloud));
                bookmarkNewItemRecordUpgrade.setOrderTimeCloud(query.getLong(_cursorIndexOfOrderTimeCloud));
                bookmarkNewItemRecordUpgrade.setCreateTime(query.getLong(_cursorIndexOfCreateTime));
                bookmarkNewItemRecordUpgrade.setLastModify(query.getLong(_cursorIndexOfLastModify));
                bookmarkNewItemRecordUpgrade.setPosition(query.getLong(_cursorIndexOfPosition));
                bookmarkNewItemRecordUpgrade.setDirty(query.getInt(_cursorIndexOfDirty));
                bookmarkNewItemRecordUpgrade.setDeviceType(query.isNull(_cursorIndexOfDeviceType) ? null : query.getString(_cursorIndexOfDeviceType));
                bookmarkNewItemRecordUpgrade.setHomeAdd(query.getInt(_cursorIndexOfHomeAdd));
                bookmarkNewItemRecordUpgrade.setHomeOrder(query.getLong(_cursorIndexOfHomeOrder));
                bookmarkNewItemRecordUpgrade.setHomeIconUrl(query.isNull(_cursorIndexOfHomeIconUrl) ? null : query.getString(_cursorIndexOfHomeIconUrl));
                bookmarkNewItemRecordUpgrade.setBigIconUrl(query.isNull(_cursorIndexOfBigIconUrl) ? null : query.getString(_cursorIndexOfBigIconUrl));
                bookmarkNewItemRecordUpgrade.setBaiduUKey(query.isNull(_cursorIndexOfBaiduUKey) ? null : query.getString(_cursorIndexOfBaiduUKey));
                bookmarkNewItemRecordUpgrade.setBaiduUri(query.isNull(_cursorIndexOfBaiduUri) ? null : query.getString(_cursorIndexOfBaiduUri));
                bookmarkNewItemRecordUpgrade.setExt1(query.isNull(_cursorIndexOfExt1) ? null : query.getString(_cursorIndexOfExt1));
                bookmarkNewItemRecordUpgrade.setExt2(query.isNull(_cursorIndexOfExt2) ? null : query.getString(_cursorIndexOfExt2));
                bookmarkNewItemRecordUpgrade.setExt3(query.getInt(_cursorIndexOfExt3));
            }
            return bookmarkNewItemRecordUpgrade;
        } finally {
            // The cursor is closed and the query object is returned to the pool, even when mapping
            // throws.
            query.close();
            acquire.release();
        }
    }


    @Override // com.huawei.browser.database.dao.BookmarkTempDao
    public BookmarkNewItemRecordUpgrade getLastFolderByParentLuid(String str) {
        // Same as getLastBookmarkByParentLuid, but only folder rows (`is_directory` = 1) qualify.
        // Equal positions leave the chosen row undefined, and a null parent matches nothing. For
        // example, folders at positions 3, 7 and 7 return one of the two 7s.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `bookmark_new_item_record_upgrade` WHERE `parent_luid` = ? and  `is_directory` = 1 ORDER BY `position` DESC LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Room's check that this blocking read is not made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(query, "name");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(query, "url");
            int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(query, "is_directory");
            int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(query, "parent_luid");
            int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(query, "luid");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(query, "next");
            int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(query, "order_time");
            int _cursorIndexOfNextCloud = CursorUtil.getColumnIndexOrThrow(query, "next_cloud");
            int _cursorIndexOfOrderTimeCloud = CursorUtil.getColumnIndexOrThrow(query, "order_time_cloud");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(query, "last_modify");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(query, "position");
            int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(query, "device_type");
            int _cursorIndexOfHomeAdd = CursorUtil.getColumnIndexOrThrow(query, "home_add");
            int _cursorIndexOfHomeOrder = CursorUtil.getColumnIndexOrThrow(query, "home_order");
            int _cursorIndexOfHomeIconUrl = CursorUtil.getColumnIndexOrThrow(query, "home_icon_url");
            int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(query, "big_icon_url");
            int _cursorIndexOfBaiduUKey = CursorUtil.getColumnIndexOrThrow(query, "baidu_u_key");
            int _cursorIndexOfBaiduUri = CursorUtil.getColumnIndexOrThrow(query, "baidu_uri");
            int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(query, "ext_1");
            int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(query, "ext_2");
            int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(query, "ext_3");
            // Stays null when the parent has no folder children.
            BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade = null;
            if (query.moveToFirst()) {
                bookmarkNewItemRecordUpgrade = new BookmarkNewItemRecordUpgrade();
                bookmarkNewItemRecordUpgrade.setId(query.getInt(_cursorIndexOfId));
                bookmarkNewItemRecordUpgrade.setTitle(query.isNull(_cursorIndexOfName) ? null : query.getString(_cursorIndexOfName));
                bookmarkNewItemRecordUpgrade.setUrl(query.isNull(_cursorIndexOfUrl) ? null : query.getString(_cursorIndexOfUrl));
                bookmarkNewItemRecordUpgrade.setIconUrl(query.isNull(_cursorIndexOfIconUrl) ? null : query.getString(_cursorIndexOfIconUrl));
                bookmarkNewItemRecordUpgrade.setIsDirectory(query.getInt(_cursorIndexOfIsDirectory));
                bookmarkNewItemRecordUpgrade.setParentLuid(query.isNull(_cursorIndexOfParentLuid) ? null : query.getString(_cursorIndexOfParentLuid));
                bookmarkNewItemRecordUpgrade.setLuid(query.isNull(_cursorIndexOfLuid) ? null : query.getString(_cursorIndexOfLuid));
                bookmarkNewItemRecordUpgrade.setGuid(query.isNull(_cursorIndexOfGuid) ? null : query.getString(_cursorIndexOfGuid));
                bookmarkNewItemRecordUpgrade.setNextLuid(query.isNull(_cursorIndexOfNext) ? null : query.getString(_cursorIndexOfNext));
                bookmarkNewItemRecordUpgrade.setOrderTime(query.getLong(_cursorIndexOfOrderTime));
                bookmarkNewItemRecordUpgrade.setNextLuidCloud(query.isNull(_cursorIndexOfNextCloud) ? null : query.getString(_cursorIndexOfNextCloud));
                bookmarkNewItemRecordUpgrade.setOrderTimeCloud(query.getLong(_cursorIndexOfOrderTimeCloud));
                bookmarkNewItemRecordUpgrade.setCreateTime(query.getLong(_cursorIndexOfCreateTime));
                bookmarkNewItemRecordUpgrade.setLastModify(query.getLong(_cursorIndexOfLastModify));
                bookmarkNewItemRecordUpgrade.setPosition(query.getLong(_cursorIndexOfPosition));
                bookmarkNewItemRecordUpgrade.setDirty(query.getInt(_cursorIndexOfDirty));
                bookmarkNewItemRecordUpgrade.setDeviceType(query.isNull(_cursorIndexOfDeviceType) ? null : query.getString(_cursorIndexOfDeviceType));
                bookmarkNewItemRecordUpgrade.setHomeAdd(query.getInt(_cursorIndexOfHomeAdd));
                bookmarkNewItemRecordUpgrade.setHomeOrder(query.getLong(_cursorIndexOfHomeOrder));
                bookmarkNewItemRecordUpgrade.setHomeIconUrl(query.isNull(_cursorIndexOfHomeIconUrl) ? null : query.getString(_cursorIndexOfHomeIconUrl));
                bookmarkNewItemRecordUpgrade.setBigIconUrl(query.isNull(_cursorIndexOfBigIconUrl) ? null : query.getString(_cursorIndexOfBigIconUrl));
                bookmarkNewItemRecordUpgrade.setBaiduUKey(query.isNull(_cursorIndexOfBaiduUKey) ? null : query.getString(_cursorIndexOfBaiduUKey));
                bookmarkNewItemRecordUpgrade.setBaiduUri(query.isNull(_cursorIndexOfBaiduUri) ? null : query.getString(_cursorIndexOfBaiduUri));
                bookmarkNewItemRecordUpgrade.setExt1(query.isNull(_cursorIndexOfExt1) ? null : query.getString(_cursorIndexOfExt1));
                bookmarkNewItemRecordUpgrade.setExt2(query.isNull(_cursorIndexOfExt2) ? null : query.getString(_cursorIndexOfExt2));
                bookmarkNewItemRecordUpgrade.setExt3(query.getInt(_cursorIndexOfExt3));
            }
            return bookmarkNewItemRecordUpgrade;
        } finally {
            // The cursor is closed and the query object is returned to the pool, even when mapping
            // throws.
            query.close();
            acquire.release();
        }
    }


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
        this.database.assertNotSuspendingTransaction();
        // The cursor is not copied and cannot be cancelled, since the cancellation signal is null.
        // It stays live until the finally block closes it.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(bookmarks);
            // Without this call, endTransaction rolls back instead of committing.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Runs the shared update statement with parentLuid, dirty and deleteParentLuid bound in that
     * order. The number of changed rows is discarded.
     */
    @Override
    public void updateSyncConflictLuid(final String parentLuid, final int dirty,
        final String deleteParentLuid) {
        this.database.assertNotSuspendingTransaction();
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
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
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
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(bookmarks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Deletes rows matched by each entity's primary key and returns how many rows were removed.
     * Entities with no matching row add 0, so the result can be smaller than the list size.
     * Example: a list of three where one is already gone returns 2.
     */
    @Override
    public int delete(final List<BookmarkNewItemRecordUpgrade> bookmarks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int _total = 0;
            _total += deleteAdapter.handleMultiple(bookmarks);
            // The transaction is marked successful before returning. The commit itself happens in
            // endTransaction in the finally block, so a failure there still discards the
            // deletions.
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * List form of the varargs update, with the same single-transaction, all-or-nothing behaviour.
     */
    @Override
    public void update(final List<BookmarkNewItemRecordUpgrade> bookmarks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(bookmarks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    /**
     * Deletes by luid through the shared statement and returns the number of rows removed. It
     * returns 0 when nothing matches.
     */
    @Override
    public int delete(final String luid) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByLuidStatement.acquire();
        int _argIndex = 1;
        // A null luid binds SQL NULL. With an equality test in the statement, that matches no row
        // and the result is 0.
        if (luid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, luid);
        }
        this.database.beginTransaction();
        try {
            // executeUpdateDelete reports the affected-row count. That count is captured before
            // the transaction commits and returned even if the commit later fails.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByLuidStatement.release(_stmt);
        }
    }
}
