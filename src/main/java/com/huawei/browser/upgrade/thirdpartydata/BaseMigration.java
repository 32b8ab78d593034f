/*
 * Base for bookmark migrations from another app. Subclasses implement migrationData. The base
 * class repairs each folder's nextLuid chain and positions, deletes the rows chosen by
 * getDeleteItems while splicing the chain around them, and sends report events.
 * deleteInvalidBookmarksSync adds to deleteCount and reportMigrationEvent subtracts it, so a
 * report only counts deletions made before it on the same instance.
 */
package com.huawei.browser.upgrade.thirdpartydata;

import androidx.annotation.NonNull;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.sync.BookmarkOrderUtil;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.List;

/**
 * Bookmark Migrate
 *
 */
public abstract class BaseMigration {
    private static final String TAG = "BaseMigration";

    /**
     * Rows deleted by deleteInvalidBookmarksSync on this instance. It is never reset, so repeated
     * calls add up.
     */
    private int deleteCount = 0;

    /**
     * 按父目录重建书签的luid和nextLuid链表关系及位置
     */
    public static void rebuildChainAndPosition() {
        // For every parent luid, the children are ordered by BookmarkOrderUtil.sort, given new
        // positions and links, and written back with one update per parent. Parents with no
        // children are skipped.
        BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
        List<String> parentLuids = bookmarkDao.getAllParentId();
        for (String parentLuid : parentLuids) {
            Logger.debugLog(TAG, "rebuild parent luid: " + parentLuid + " "
                    + BookmarkUtils.getPlaceholderLuidText(parentLuid));
            List<BookmarkNewItemRecord> bookmarkList = bookmarkDao.getItemsByParentLuid(parentLuid);
            if (ListUtil.isEmpty(bookmarkList)) {
                continue;
            }
            List<BookmarkNewItemRecord> items = BookmarkOrderUtil.sort(bookmarkList);
            rebuildNodePosition(items);
            bookmarkDao.update(items);
        }
    }

    /**
     * Folders and plain bookmarks are numbered separately, in list order. For [folder F, bookmark
     * A, bookmark B], F gets FOLDER_MIN_POSITION, A gets BOOKMARK_MIN_POSITION and B gets
     * BOOKMARK_MIN_POSITION + LEVEL_POSITION. Each nextLuid is pointed at the following element
     * and the last at "tail", so the stored chain matches the list.
     */
    private static void rebuildNodePosition(@NonNull List<BookmarkNewItemRecord> list) {
        Logger.infoLog(TAG, "rebuild nodes position and dirty");
        int bookmarkIdex = 0;
        int dirIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            BookmarkNewItemRecord cur = list.get(i);
            if (cur.getIsDirectory() == 1) {
                long position = BookmarkProvider.FOLDER_MIN_POSITION + BookmarkProvider.LEVEL_POSITION * dirIndex++;
                // On overflow the method returns at once: earlier entries keep their new values,
                // later ones keep their old values, and the caller still writes the whole list.
                if (position > BookmarkProvider.FOLDER_MAX_POSITION) {
                    Logger.errorLog(TAG, "position is bigger than FOLDER_MAX_POSITION");
                    return;
                }
                cur.setPosition(position);
            } else {
                long position1 = BookmarkProvider.BOOKMARK_MIN_POSITION
                        + BookmarkProvider.LEVEL_POSITION * bookmarkIdex++;
                if (position1 > BookmarkProvider.BOOKMARK_MAX_POSITION) {
                    Logger.errorLog(TAG, "position is bigger than BOOKMARK_MAX_POSITION");
                    return;
                }
                cur.setPosition(position1);
            }
            if (i >= list.size() - 1) {
                // last
                if (!"tail".equals(cur.getNextLuid())) {
                    Logger.debugLog(TAG, "rebuild last node NOT equals to tail");
                    cur.setNextLuid("tail");
                }
            } else {
                // A missing or different nextLuid is replaced with the following element's luid; a
                // matching one is left as it is.
                String newNextLuid = list.get(i + 1).getLuid();
                if (StringUtils.isEmpty(cur.getNextLuid())
                        || (cur.getNextLuid() != null && !cur.getNextLuid().equals(newNextLuid))) {
                    Logger.debugLog(TAG, "rebuild luid: " + cur.getLuid() + " next luid NOT equals to newNextLuid");
                    cur.setNextLuid(newNextLuid);
                }
            }
        }
    }

    /**
     * 从指定的数据源进行数据迁移
     *
     * @param dbName 数据库名
     * @param reportUuid 迁移行为唯一标识
     */
    protected abstract void migrationData(@NonNull String dbName, String reportUuid);

    /**
     * 删除不合法的数据，同步执行
     *
     * @param bookmarkDao bookmark dao
     */
    public void deleteInvalidBookmarksSync(@NonNull BookmarkDao bookmarkDao) {
        Logger.infoLog(TAG, "removeInvalidBookmarksSync");
        long startTime = System.currentTimeMillis();
        // Each selected row is deleted, and the row whose nextLuid named it is relinked to the
        // deleted row's next, so the chain skips the gap. Rows with an empty luid are deleted
        // without a predecessor lookup.
        List<BookmarkNewItemRecord> deleteList = getDeleteItems(bookmarkDao);
        if (ArrayUtils.isEmpty(deleteList)) {
            Logger.infoLog(TAG, "no data");
            return;
        }
        for (BookmarkNewItemRecord item : deleteList) {
            String luid = item.getLuid();
            if (StringUtils.isEmpty(luid)) {
                Logger.infoLog(TAG, "current luid is null");
                bookmarkDao.delete(item);
                deleteCount++;
                continue;
            }
            BookmarkNewItemRecord preBookmark = bookmarkDao.getItemByNextLuid(luid);
            String nextLuid = item.getNextLuid();
            bookmarkDao.delete(item);
            deleteCount++;
            if (preBookmark == null) {
                Logger.infoLog(TAG, "pre bookmark is null");
                continue;
            }
            preBookmark.setNextLuid(nextLuid);
            bookmarkDao.update(preBookmark);
            // The in-memory copies are patched too. With A -> B -> C and deleteList [B, A],
            // deleting B sets A's next to C in the database and in the list, so deleting A later
            // hands C to A's predecessor rather than the removed B.
            for (BookmarkNewItemRecord other : deleteList) {
                if (preBookmark.getLuid() != null && preBookmark.getLuid().equals(other.getLuid())) {
                    other.setNextLuid(nextLuid);
                }
            }
        }
        Logger.infoLog(TAG, "deleteInvalidBookmarksSync, cost time: " + (System.currentTimeMillis() - startTime));
    }

    protected List<BookmarkNewItemRecord> getDeleteItems(@NonNull BookmarkDao bookmarkDao) {
        return bookmarkDao.findItemsByScheme("http://", "https://");
    }

    /**
     * 自愈、容错上报
     *
     * @param errorMsg error msg
     */
    public void reportMaintEvent(String errorMsg) {
        EventReporter.getInstance().reportEvent(9999,
                new ErrorReport("", "101_011003", errorMsg));
        Logger.errorLog(TAG, "failed migration task reported. errorMsg is :" + errorMsg);
    }

    /**
     * 迁移事件上报
     *
     * @param uuid 迁移行为唯一标识
     * @param source 迁移来源
     * @param totalRecords 总记录条数
     * @param successRecords 导入条数
     */
    public void reportMigrationEvent(String uuid, String source, int totalRecords, int successRecords) {
        // failedRecords is successRecords minus deleteCount. The event carries totalRecords, that
        // value, and totalRecords minus it: 10 total, 8 imported and 2 deleted give 10, 6 and 4.
        int failedRecords = successRecords - deleteCount;
        EventReporter.getInstance().reportEvent(519,
                new MetricsDataModel.ImportFileData(uuid, "0", source,
                        totalRecords, failedRecords, totalRecords - failedRecords, 0, 0));
        Logger.infoLog(TAG, "migration task reported.");
    }
}
