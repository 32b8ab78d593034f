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
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "is_directory");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "parent_luid");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "luid");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "next");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "order_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "next_cloud");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "order_time_cloud");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "last_modify");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "position");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "dirty");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "device_type");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "home_add");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "home_order");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "home_icon_url");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "big_icon_url");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "baidu_u_key");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "baidu_uri");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "ext_1");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "ext_2");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "ext_3");
            // Sized from the cursor count, so a query with no match returns an empty list.
            ArrayList<BookmarkNewItemRecordUpgrade> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                BookmarkNewItemRecordUpgrade bookmarkNewItemRecordUpgrade = new BookmarkNewItemRecordUpgrade();
                // Numeric columns are read without an isNull check, so a NULL stored there comes
                // back as 0.
                bookmarkNewItemRecordUpgrade.setId(query.getInt(columnIndexOrThrow));
                bookmarkNewItemRecordUpgrade.setTitle(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                bookmarkNewItemRecordUpgrade.setUrl(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                bookmarkNewItemRecordUpgrade.setIconUrl(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                bookmarkNewItemRecordUpgrade.setIsDirectory(query.getInt(columnIndexOrThrow5));
                bookmarkNewItemRecordUpgrade
                        .setParentLuid(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                bookmarkNewItemRecordUpgrade.setLuid(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                bookmarkNewItemRecordUpgrade.setGuid(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                bookmarkNewItemRecordUpgrade.setNextLuid(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                bookmarkNewItemRecordUpgrade.setOrderTime(query.getLong(columnIndexOrThrow10));
                bookmarkNewItemRecordUpgrade
                        .setNextLuidCloud(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                bookmarkNewItemRecordUpgrade.setOrderTimeCloud(query.getLong(columnIndexOrThrow12));
                bookmarkNewItemRecordUpgrade.setCreateTime(query.getLong(columnIndexOrThrow13));
                bookmarkNewItemRecordUpgrade.setLastModify(query.getLong(columnIndexOrThrow14));
                bookmarkNewItemRecordUpgrade.setPosition(query.getLong(columnIndexOrThrow15));
                bookmarkNewItemRecordUpgrade.setDirty(query.getInt(columnIndexOrThrow16));
                bookmarkNewItemRecordUpgrade
                        .setDeviceType(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                bookmarkNewItemRecordUpgrade.setHomeAdd(query.getInt(columnIndexOrThrow18));
                bookmarkNewItemRecordUpgrade.setHomeOrder(query.getLong(columnIndexOrThrow19));
                bookmarkNewItemRecordUpgrade
                        .setHomeIconUrl(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20));
                bookmarkNewItemRecordUpgrade
                        .setBigIconUrl(query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                bookmarkNewItemRecordUpgrade
                        .setBaiduUKey(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                bookmarkNewItemRecordUpgrade
                        .setBaiduUri(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                bookmarkNewItemRecordUpgrade
                        .setExt1(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                bookmarkNewItemRecordUpgrade
                        .setExt2(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25));
                bookmarkNewItemRecordUpgrade.setExt3(query.getInt(columnIndexOrThrow26));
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

}
