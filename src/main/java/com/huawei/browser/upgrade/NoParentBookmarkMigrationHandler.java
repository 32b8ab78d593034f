/*
 * Repairs bookmarks whose parent chain does not reach the "root" node: it moves them directly
 * under root and appends them to the end of the bookmark order. For each parent id the DAO lists,
 * isOrphanParent walks up the parent links. For an orphaned parent, addNoParentBookmarks collects
 * and reparents its children; when the parent id is empty, it collects items with an abnormal
 * parent id instead. migrateNoParentBookmarks links the collected items through nextLuid ending in
 * "tail", saves them and reports counts. run wraps this in a migrating-from-file marker, a
 * one-shot preference flag and a rebuild of chain and position data.
 */
package com.huawei.browser.upgrade;

import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.dao.MigratingBookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.upgrade.thirdpartydata.BaseMigration;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * No parent bookmarks migration handler to migrating old Bookmarks <br>
 */
public class NoParentBookmarkMigrationHandler implements Runnable {
    private static final String TAG = "NoParentBookmarkMigrationHandler";
    /**
     * Sent as the first field of every ImportFileData event that reportMigrationMetrics builds.
     */
    private String migrationUuid;

    public NoParentBookmarkMigrationHandler(@NonNull String migrationUuid) {
        this.migrationUuid = migrationUuid;
    }

    /**
     * addNoParentBookmarks
     *
     * @param parentId            parent id
     * @param noParentBookmarks bookmarks has no parent
     */
    private void addNoParentBookmarks(@Nullable String parentId,
                                      @NonNull List<BookmarkNewItemRecord> noParentBookmarks) {
        Logger.debugLog(TAG, "addNoParentBookmark parentId：" + parentId);
        List<BookmarkNewItemRecord> abnormalItems;
        BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
        // Both a null and an empty id use getAbnormalParentIdItems; any other id loads the direct
        // children of that parent.
        if (parentId == null || StringUtils.isEmpty(parentId)) {
            //父节点为空时，获取父ID为空的item
            abnormalItems = bookmarkDao.getAbnormalParentIdItems();
        } else {
            //父节点不为空时，获取子节点
            abnormalItems = bookmarkDao.getItemsByParentLuid(parentId);
        }
        // An empty list is only logged, and the loop below then adds nothing.
        if (ArrayUtils.isEmpty(abnormalItems)) {
            Logger.infoLog(TAG, "parent has no bookmarks");
        }
        Logger.infoLog(TAG, "abnormal bookmark size: " + abnormalItems.size());
        for (BookmarkNewItemRecord item : abnormalItems) {
            if (item == null) {
                continue;
            }
            // An item whose own luid is root is skipped, so root never becomes its own child.
            if (TextUtils.equals("root", item.getLuid())) {
                //root节点则不处理
                Logger.infoLog(TAG, "root need not add");
                continue;
            }
            // Reparenting changes only the in-memory record; it reaches the database when
            // migrateNoParentBookmarks calls update.
            item.setParentLuid("root");
            noParentBookmarks.add(item);
        }
    }

    /**
     * isOrphanParent
     *
     * @param parentList       ParentList
     * @param parentId          parent id
     */
    private boolean isOrphanParent(@NonNull List<String> parentList, @Nullable String parentId) {
        // An empty id counts as orphaned, and the literal root counts as attached, without any
        // lookup.
        if (TextUtils.isEmpty(parentId)) {
            //父ID不存在，则直接解决
            Logger.infoLog(TAG, "parentId is empty");
            return true;
        } else if (TextUtils.equals(parentId, "root")) {
            //父ID存在为root节点，则不处理
            Logger.infoLog(TAG, "can find root");
            return false;
        }
        BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
        // The walk is capped at parentList.size() steps, so a cycle in parent links ends as
        // orphaned instead of looping. Example: parentId "a" has parent "b", and "b" has parent
        // "root". Step one moves to "b", step two reaches root, and the method returns false.
        for (int i = 0; i < parentList.size(); i++) {
            BookmarkNewItemRecord parent = bookmarkDao.getItemByLuid(parentId);
            // A missing record anywhere on the chain marks the starting id orphaned.
            if (parent == null) {
                Logger.infoLog(TAG, "parent is null, can not find root");
                return true;
            }
            parentId = parent.getParentLuid();
            if (TextUtils.equals(parentId, "root")) {
                Logger.infoLog(TAG, "can find root");
                return false;
            }
        }
        Logger.infoLog(TAG, "can not find root");
        return true;
    }

    /**
     * Migrating old bookmarks
     *
     */
    private void migrateNoParentBookmarks() {
        BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
        // Every distinct parent id is a candidate; each one found orphaned has its children
        // gathered into noParentBookmarks.
        List<String> parentList = bookmarkDao.getAllParentId();
        if (ArrayUtils.isEmpty(parentList)) {
            Logger.infoLog(TAG, "parentList is empty");
            // Even with no parent ids, a zero/zero metrics event is still reported.
            reportMigrationMetrics(0, 0);
            return;
        }
        List<BookmarkNewItemRecord> noParentBookmarks = new ArrayList<>();
        for (int i = 0; i < parentList.size(); i++) {
            String parentId = parentList.get(i);
            if (isOrphanParent(parentList, parentId)) {
                addNoParentBookmarks(parentId, noParentBookmarks);
            }
        }
        if (noParentBookmarks.isEmpty()) {
            Logger.infoLog(TAG, "noParentBookmarks is empty");
            reportMigrationMetrics(0, 0);
            return;
        }
        int parentSize = parentList.size();
        int noParentSize = noParentBookmarks.size();
        Logger.infoLog(TAG, "noParentBookmarks size: " + noParentSize);
        // When a current last item exists, it is pointed at the first collected item, so the moved
        // bookmarks follow the existing order.
        BookmarkNewItemRecord last = bookmarkDao.getTailItemByParentLuid("tail");
        if (last != null) {
            Logger.infoLog(TAG, "last is not empty");
            last.setNextLuid(noParentBookmarks.get(0).getLuid());
            bookmarkDao.update(last);
        }
        // Collected items link one to the next, and the final one points to "tail". For example,
        // items x, y, z get x→y, y→z and z→tail.
        for (int i = 0; i < noParentBookmarks.size(); i++) {
            BookmarkNewItemRecord item = noParentBookmarks.get(i);
            if (i == noParentBookmarks.size() - 1) {
                item.setNextLuid("tail");
            } else {
                item.setNextLuid(noParentBookmarks.get(i + 1).getLuid());
            }
        }
        // The new parent ids and next links of all moved items are written in one update call; the
        // previous last item was updated separately above.
        bookmarkDao.update(noParentBookmarks);
        // Reports how many parent ids were examined and how many bookmarks were moved.
        reportMigrationMetrics(parentSize, noParentSize);
    }

    private void reportMigrationMetrics(int parentNum, int noParentNum) {
        // The event carries the migration uuid, type "2" and the two counts in its last two
        // fields; the other fields are fixed null or zero.
        EventReporter.getInstance()
                .reportEvent(
                        519,
                        new MetricsDataModel.ImportFileData(migrationUuid,
                                "2",
                                null,
                                0,
                                0,
                                0,
                                parentNum,
                                noParentNum));
    }

    @Override
    public void run() {
        Logger.infoLog(TAG, "NoParentBookmarkMigrationHandler run");
        if (BrowserPreferenceManager.getInstance().isNoParentBookmarkMigrated()) {
            return;
        }
        // Migrating-from-file mode is switched on here and switched off after the try. Both
        // catches take every Exception, so it is also reset when one is caught.
        MigratingBookmarkDao.getInstance().setMigratingFromFile(true);
        // The flag is set before the work starts, so a run that fails part-way is not repeated.
        BrowserPreferenceManager.getInstance().setNoParentBookmarkMigrated(true);
        try {
            migrateNoParentBookmarks();
            BookmarkProvider.getInstance().notifyBookmarksChanged();
            // rebuildChainAndPosition runs only if the migration and the first notification both
            // complete without an exception.
            BaseMigration.rebuildChainAndPosition();
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "NoParentBookmarkMigration DB Error, SQLiteException " + e.getMessage());
        } catch (Exception e) {
            Logger.errorLog(TAG, "NoParentBookmarkMigration Error, Exception " + e.getMessage());
        }
        MigratingBookmarkDao.getInstance().setMigratingFromFile(false);
        // A second change notification follows clearing the marker and is sent even when the try
        // block failed.
        BookmarkProvider.getInstance().notifyBookmarksChanged();
    }
}
