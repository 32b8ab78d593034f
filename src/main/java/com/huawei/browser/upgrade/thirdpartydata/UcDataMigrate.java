/*
 * Copies bookmarks from a UC browser SQLite database in the app's database directory into the
 * browser's bookmark table, handling two source layouts. migrationData opens the file read-only
 * and asks detectDatabaseVersion, which checks for the hw_luid column: if present the rows are
 * read by migrateBookmarksFrom35, otherwise by migrateBookmarksFrom34. Both paths share
 * readBaseBookmark for common fields, add their own identity and ordering fields, commit records
 * to BookmarkDao in batches, then delete invalid bookmarks and report the total and migrated
 * counts held in two instance fields. The 3.4 path builds the sibling next links itself, while the
 * 3.5 path copies them from the source.
 */
package com.huawei.browser.upgrade.thirdpartydata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.upgrade.newsfeed.DbUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class UcDataMigrate extends BaseMigration {
    private static final String TAG = "UcDataMigrate";

    /**
     * Internal tags for the two supported layouts, chosen only by detectDatabaseVersion.
     */
    private static final int VERSION_34 = 34;
    private static final int VERSION_35 = 35;
    private static final String TABLE_BOOKMARKS = "bookmarks";
    /**
     * A parent id equal to this value is rewritten to "root" by readBookmarkFrom34.
     */
    private static final String PARENT_ROOT_ID = "1";
    private static final int VALUE_ONE = 1;
    private static final int VALUE_ZERO = 0;
    private static final int BATCH_SIZE = 500;

    /**
     * Each migrate method resets these at its start: totalCount to the cursor's row count
     * including deleted rows, migratedCount to zero.
     */
    private int totalCount = 0;
    private int migratedCount = 0;

    /**
     * Source column names; the hw_ columns belong to the layout handled as version 35, and HW_LUID
     * is the marker detectDatabaseVersion checks.
     */
    interface Columns {
        String ID = "_id";
        String TITLE = "title";
        String URL = "url";
        String FOLDER = "folder";
        String PARENT = "parent";
        String CREATED = "created";
        String MODIFIED = "modified";
        String DELETED = "deleted";
        String PATH = "path";
        String ORDER_INDEX = "order_index";
        String DEVICE_TYPE = "device_type";

        String HW_LUID = "hw_luid";
        String HW_P_LUID = "hw_p_luid";
        String HW_NEXT_LUID = "hw_next_luid";
        String HW_NEXT_TIME = "hw_next_time";
    }

    /**
     * 从3.4版本的UC书签表迁移，按order_index降序读取，并串联同一父节点下的next luid
     */
    private void migrateBookmarksFrom34(SQLiteDatabase ucDb, String requestId) {
        Logger.infoLog(TAG, "bookmarkMigrateFrom34 begin");
        long startTime = System.currentTimeMillis();
        String bookmarkQuery = "SELECT `_id`, `title`, `url`, `folder`, `parent`,  `position`, `deleted`, `created`,"
                + " `modified`,  `dirty`, `path`, `order_index`, `device_type` FROM `bookmarks`  ORDER BY"
                + " `order_index` DESC";
        try (Cursor orgCursor = ucDb.rawQuery(bookmarkQuery, null)) {
            // Maps each parent luid to the luid of the last child processed under it; it lives
            // outside the batching, so links carry across batch boundaries.
            Map<String, String> nextMap = new HashMap<>();
            List<BookmarkNewItemRecord> records = new ArrayList<>(BATCH_SIZE);
            int count = 0;
            migratedCount = 0;
            totalCount = orgCursor.getCount();
            BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
            while (orgCursor.moveToNext()) {
                BookmarkNewItemRecord record = readBookmarkFrom34(orgCursor);
                if (null == record) {
                    // 跳过已删除的记录
                    continue;
                }
                // Rows arrive by order_index descending, so each child points to the sibling read
                // just before it; e.g. children A, B, C of parent P with order_index 3, 2, 1 get
                // next links A to "tail", B to A, C to B, giving the chain C, B, A, tail. Deleted
                // rows never enter the map, so they drop out of the chain.
                if (nextMap.get(record.getParentLuid()) == null) {
                    record.setNextLuid("tail");
                } else {
                    record.setNextLuid(nextMap.get(record.getParentLuid()));
                }
                nextMap.put(record.getParentLuid(), record.getLuid());
                records.add(record);

                migratedCount++;
                count++;

                // Here the flush happens after adding, so full batches again hold exactly
                // BATCH_SIZE records and the remainder is committed after the loop.
                if (count >= BATCH_SIZE) {
                    Logger.infoLog(TAG, "bookmark records batCount commit: " + count);
                    bookmarkDao.add(records);
                    count = 0;
                    records.clear();
                }
            }
            //最后如果剩下些元素就提交了；
            if (records.size() > 0) {
                Logger.infoLog(TAG, "last commit: " + records.size());
                bookmarkDao.add(records);
            }

            /*
             * 迁移后清理无效书签
             */
            deleteInvalidBookmarksSync(bookmarkDao);
            Logger.infoLog(TAG, "bookmarkMigrate: Total records: " + migratedCount);

            //根据uuid，源包，总数，迁移成功的数量，上报迁移结果
            reportMigrationEvent(requestId, "uc", totalCount, migratedCount);
        } catch (SQLiteException e) {
            String msg = "UC 34 Migration DB Error, SQLiteException " + e.getMessage();
            reportMaintEvent(msg);
        } catch (Exception e) {
            String msg = "UC 34 Migration DB Error, Exception " + e.getMessage();
            reportMaintEvent(msg);
        }
        Logger.infoLog(TAG, "bookmarkMigrate finished, cost time: " + (System.currentTimeMillis() - startTime));
    }

    private void migrateBookmarksFrom35(SQLiteDatabase ucDb, String requestId) {
        Logger.infoLog(TAG, "bookmarkMigrateFrom35 begin");
        long startTime = System.currentTimeMillis();
        String bookmarkQuery = "SELECT `title`, `url`, `folder`,  `position`, `deleted`, `created`, `modified`,"
                + "  `dirty`, `path`, `order_index`, `device_type`, `hw_luid`, `hw_p_luid`, `hw_next_luid`,"
                + " `hw_next_time` FROM `bookmarks` ORDER BY `hw_next_time` DESC";
        try (Cursor orgCursor = ucDb.rawQuery(bookmarkQuery, null)) {
            List<BookmarkNewItemRecord> records = new ArrayList<>(BATCH_SIZE);
            int count = 0;
            BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
            migratedCount = 0;
            totalCount = orgCursor.getCount();
            while (orgCursor.moveToNext()) {
                BookmarkNewItemRecord record = readBookmarkFrom35(orgCursor);
                if (null == record) {
                    continue;
                }
                records.add(record);

                migratedCount++;
                count++;

                if (count >= BATCH_SIZE) {
                    Logger.infoLog(TAG, "bookmark records batCount commit: " + count);
                    bookmarkDao.add(records);
                    count = 0;
                    records.clear();
                }
            }

            if (records.size() > 0) {
                Logger.infoLog(TAG, "last commit: " + records.size());
                bookmarkDao.add(records);
            }

            /*
             * 迁移后清理无效书签
             */
            deleteInvalidBookmarksSync(bookmarkDao);
            Logger.infoLog(TAG, "bookmarkMigrate: Total records: " + migratedCount);

            //根据uuid，源包，总数，迁移成功的数量，上报迁移结果
            reportMigrationEvent(requestId, "uc", totalCount, migratedCount);
        } catch (SQLiteException e) {
            String msg = "UC 35 Migration DB Error, SQLiteException " + e.getMessage();
            reportMaintEvent(msg);
        } catch (Exception e) {
            String msg = "UC 35 Migration DB Error, Exception " + e.getMessage();
            reportMaintEvent(msg);
        }
        Logger.infoLog(TAG, "bookmarkMigrate finished, cost time: " + (System.currentTimeMillis() - startTime));
    }

    @Nullable
    private BookmarkNewItemRecord readBaseBookmark(Cursor orgCursor) {
        BookmarkNewItemRecord record = new BookmarkNewItemRecord();
        String url = DbUtils.getString(orgCursor, Columns.URL);
        int folder = DbUtils.getInt(orgCursor, Columns.FOLDER);
        // Deleted rows return null before any field is set; the url and folder read above are
        // discarded.
        if (DbUtils.getInt(orgCursor, Columns.DELETED) == VALUE_ONE) {
            Logger.infoLog(TAG, "abandon a deleted record");
            return null;
        }
        record.setUrl(url);
        // Only a null title is replaced by the default resource string; an empty title is kept,
        // and orElse evaluates the resource lookup for every row.
        String title = Optional.ofNullable(DbUtils.getString(orgCursor, Columns.TITLE))
                .orElse(ResUtils.getString(AppContextHolder.getAppContext(), R.string.bookmark_default_title));
        record.setTitle(title);
        record.setIsDirectory(folder);
        // One timestamp per row, so a row with both times 0 gets identical create and modify
        // times.
        long currentTime = System.currentTimeMillis();
        //创建时间和最后修改时间如果为0，则赋为当前时间
        long createTime = DbUtils.getLong(orgCursor, Columns.CREATED);
        long modifiedTime = DbUtils.getLong(orgCursor, Columns.MODIFIED);
        record.setCreateTime(createTime == 0 ? currentTime : createTime);
        record.setLastModify(modifiedTime == 0 ? currentTime : modifiedTime);
        String deviceType = DbUtils.getString(orgCursor, Columns.DEVICE_TYPE);
        record.setDeviceType(deviceType);
        // Every migrated record is marked dirty.
        record.setDirty(VALUE_ONE);

        return record;
    }

    @Nullable
    private BookmarkNewItemRecord readBookmarkFrom34(Cursor orgCursor) {
        BookmarkNewItemRecord record = readBaseBookmark(orgCursor);
        if (record == null) {
            return null;
        }
        // Both ids are read as numbers and turned into strings so a child's parent luid matches
        // the luid its parent folder gets from _id; e.g. parent 7 becomes "7", parent 1 becomes
        // "root".
        String parentLuid = String.valueOf(DbUtils.getLong(orgCursor, Columns.PARENT));
        record.setLuid(String.valueOf(DbUtils.getLong(orgCursor, Columns.ID)));
        record.setParentLuid(TextUtils.equals(parentLuid, PARENT_ROOT_ID)
                ? "root" : parentLuid);
        // Position copies order_index; the next link is filled in afterwards by
        // migrateBookmarksFrom34.
        record.setPosition(DbUtils.getLong(orgCursor, Columns.ORDER_INDEX));

        return record;
    }

    @Nullable
    private BookmarkNewItemRecord readBookmarkFrom35(Cursor orgCursor) {
        BookmarkNewItemRecord record = readBaseBookmark(orgCursor);
        if (record == null) {
            return null;
        }
        String luid = DbUtils.getString(orgCursor, Columns.HW_LUID);
        // An empty luid is replaced by a new UUID so the record still has an identity.
        if (TextUtils.isEmpty(luid)) {
            Logger.errorLog(TAG, "orginal luid is empty");
            luid = StringUtils.generateUUID(); //如果原始没有，则生成一个
        }
        record.setLuid(luid);
        // hw_next_luid is copied as stored, with no "tail" default.
        String nextLuid = DbUtils.getString(orgCursor, Columns.HW_NEXT_LUID);
        record.setNextLuid(nextLuid);
        // Below, an empty parent becomes "root" and the position is Long.MAX_VALUE minus
        // hw_next_time; e.g. 1000 gives Long.MAX_VALUE - 1000 and 0 gives Long.MAX_VALUE, so later
        // times get smaller positions.
        String pLuid = DbUtils.getString(orgCursor, Columns.HW_P_LUID);

        // 根书签的父节点为root
        record.setParentLuid(TextUtils.isEmpty(pLuid) ? "root" : pLuid);
        // 以hw_next_time的反值作为位置
        record.setPosition(Long.MAX_VALUE - DbUtils.getLong(orgCursor, Columns.HW_NEXT_TIME));

        return record;
    }

    /**
     * 检查bookmarks表是否存在某列
     *
     * @param db 数据库连接
     * @param columnName 字段名称
     * @return 存在返回true，否则返回false
     */
    private boolean checkColumnExists(SQLiteDatabase db, String columnName) {
        boolean result = false;
        // LIMIT 1 keeps the probe small; the cursor's columns come from the table schema, so the
        // check works even on an empty table.
        String queryTemp = "SELECT * FROM `" + TABLE_BOOKMARKS + "` LIMIT 1";
        try (Cursor cursor = db.rawQuery(queryTemp, null)) {
            // getColumnIndex returns -1 when the column is absent.
            if (cursor.getColumnIndex(columnName) >= 0) {
                result = true;
            } else {
                Logger.infoLog(TAG, "columnName " + Columns.HW_LUID + " not found");
            }
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "checkColumnExists Error: SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "checkColumnExists Error: " + e.getMessage());
        }
        return result;
    }

    /**
     * The presence of hw_luid alone decides the layout; no other schema difference is checked.
     */
    private int detectDatabaseVersion(SQLiteDatabase db) {
        if (checkColumnExists(db, Columns.HW_LUID)) {
            return VERSION_35;
        } else {
            return VERSION_34;
        }
    }

    @Override
    public void migrationData(@NonNull final String databaseName, String requestId) {
        // Resolved against the app's database directory; a missing file only logs and returns,
        // with no maintenance report or migration event.
        final String dbFilePath = AppContextHolder.getAppContext().getDatabasePath(databaseName).getPath();

        Logger.infoLog(TAG, "The dbFilePath: " + dbFilePath);
        File dbFile = new File(dbFilePath);
        if (!dbFile.exists()) {
            Logger.infoLog(TAG, "The Browser DB Does Not Exist!");
            return;
        }

        // 确定UC数据库版本号
        try (SQLiteDatabase ucDb = SQLiteDatabase.openDatabase(dbFilePath, null, SQLiteDatabase.OPEN_READONLY)) {
            // Detection and migration share this one read-only connection, which
            // try-with-resources closes after the chosen path returns.
            int dbVersion = detectDatabaseVersion(ucDb);

            switch (dbVersion) {
                case VERSION_34:
                    migrateBookmarksFrom34(ucDb, requestId);
                    break;
                case VERSION_35:
                    migrateBookmarksFrom35(ucDb, requestId);
                    break;
                default:
                    break;
            }
        } catch (SQLiteException e) {
            String msg = "UC Migration DB Error, SQLiteException " + e.getMessage();
            reportMaintEvent(msg);
        } catch (Exception e) {
            String msg = "UC Migration DB Error, Exception " + e.getMessage();
            reportMaintEvent(msg);
        }
    }
}
