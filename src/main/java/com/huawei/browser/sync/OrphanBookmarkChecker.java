/*
 * Finds bookmarks returned by getNoParentData that appear between two points in time, and restores
 * their parent folders from a backup. checkOrphanBookmarks arms a single check and, on the
 * database executor, snapshots the luids of that data. scheduleOrphanCheck runs only when a check
 * is armed; it then runs detectNewOrphans on the network executor, which compares a fresh query
 * with the snapshot. If more rows are returned, counts by parent-luid prefix are reported and the
 * snapshot entries are dropped. The parent folders of the remaining bookmarks, and their
 * ancestors, are then found in the backup, added to the migrating bookmark store and repaired, and
 * the flag and snapshot are reset after each run.
 */
package com.huawei.browser.sync;

import androidx.annotation.NonNull;

import com.huawei.browser.bookmarks.backup.ZennoNorUtils;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.dao.MigratingBookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 孤儿收藏检测
 *
 */
public class OrphanBookmarkChecker {
    private static final String TAG = "OrphanBookmarkChecker";

    /**
     * Set by checkOrphanBookmarks and cleared only in the finally block of detectNewOrphans, so a
     * second snapshot cannot be taken while one check is armed.
     */
    private static boolean checkScheduled = false;

    /**
     * Snapshot of luids, replaced by reference rather than changed in place.
     */
    private static List<String> cachedBookmarkLuids = new ArrayList<>();

    /**
     * 按前缀统计数量
     */
    public static Map<String, Long> countByPrefix(List<BookmarkNewItemRecord> bookmarks) {
        // Keys are the first five characters of each non-null parent luid, with shorter luids used
        // whole. For example, parents "abcdefg", "abcdexy" and "xyz" give {"abcde": 2, "xyz": 1}.
        if (ListUtil.isEmpty(bookmarks)) {
            return new HashMap<>();
        }
        return bookmarks.stream()
                .map(BookmarkNewItemRecord::getParentLuid)
                .filter(Objects::nonNull)
                .map(OrphanBookmarkChecker::prefixOf5)
                .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
    }

    /**
     * 校验孤儿收藏
     */
    public static synchronized void checkOrphanBookmarks() {
        if (checkScheduled) {
            return;
        }
        checkScheduled = true;
        // The snapshot is taken on the database executor, while detectNewOrphans runs on another
        // executor and compares against whatever the cache holds at that moment.
        AppExecutors.getInstance().getDb().submit(OrphanBookmarkChecker::refreshBookmarkLuidCache);
    }

    private static void collectOrphanFolders(@NonNull List<BookmarkNewItemRecord> orphanFolders,
                                             @NonNull List<String> orphanLuids,
                                             @NonNull Map<String, BookmarkNewItemRecord> backupMap) {
        // Climbs the backup tree one level per call: the records found for the given luids are
        // added, and their parent luids become the next level. It stops when no luid is in the
        // backup, or when the only parent left is "root". For f2→f1→root, the call with [f2] adds
        // f2, then recurses with [f1], which adds f1 and stops.
        List<BookmarkNewItemRecord> backupNodes = new ArrayList<>();
        orphanLuids.forEach(folderLuid -> addBackupBookmark(backupMap, backupNodes, folderLuid));
        if (ListUtil.isEmpty(backupNodes)) {
            return;
        }
        orphanFolders.addAll(backupNodes);
        List<String> parentLuids = backupNodes.stream()
                .map(BookmarkNewItemRecord::getParentLuid)
                .collect(Collectors.toList());
        if (parentLuids.size() == 1 && StringUtils.equals(parentLuids.get(0), "root")) {
            return;
        }
        collectOrphanFolders(orphanFolders, parentLuids, backupMap);
    }

    private static String prefixOf5(String s) {
        // Math.min keeps the substring in range for luids shorter than five characters.
        return s.substring(0, Math.min(5, s.length()));
    }

    private static void refreshBookmarkLuidCache() {
        cachedBookmarkLuids = BookmarkProvider.getInstance().getNoParentData().stream()
                .filter(Objects::nonNull)
                .map(BookmarkNewItemRecord::getLuid)
                .collect(Collectors.toList());
    }

    private static void addBackupBookmark(Map backupMap, List backupNodes, String folderLuid) {
        if (backupMap.containsKey(folderLuid)) {
            backupNodes.add((BookmarkNewItemRecord) backupMap.get(folderLuid));
        }
    }

    private static boolean isCachedLuid(BookmarkNewItemRecord b) {
        return cachedBookmarkLuids.contains(b.getLuid());
    }

    private static void detectNewOrphans() {
        try {
            List<BookmarkNewItemRecord> allDbBookmarks = BookmarkProvider.getInstance().getNoParentData();
            // Only a rise in the row count starts work; with as many rows as cached or fewer,
            // nothing is reported or repaired, even if the set itself changed.
            if (ListUtil.getSize(allDbBookmarks) <= ListUtil.getSize(cachedBookmarkLuids)) {
                return;
            }
            Map<String, Long> countMap = countByPrefix(allDbBookmarks);
            String countJson = GsonUtils.instance().toJson(countMap);
            Logger.i(TAG, "new orphan bookmarks found: " + countJson);
            EventReporter.getInstance().reportEvent(173,
                    new ReportMetrics.ExtInfoMetrics(countJson));
            // Removing the rows already in the snapshot leaves only those that appeared since
            // checkOrphanBookmarks.
            allDbBookmarks.removeIf(OrphanBookmarkChecker::isCachedLuid);
            handleOrphanBookmarks(allDbBookmarks);
        } finally {
            // Runs on early return or on exception too, so a later checkOrphanBookmarks can arm a
            // new check.
            checkScheduled = false;
            cachedBookmarkLuids = new ArrayList<>();
        }
    }

    private static boolean isNotInList(List allLuids, BookmarkNewItemRecord bookmark) {
        return !allLuids.contains(bookmark.getLuid());
    }

    public static synchronized void scheduleOrphanCheck() {
        // Does nothing unless checkOrphanBookmarks has armed a check.
        if (!checkScheduled) {
            return;
        }
        AppExecutors.getInstance().getNetworkIo().submit(OrphanBookmarkChecker::detectNewOrphans);
    }

    private static void handleOrphanBookmarks(@NonNull List<BookmarkNewItemRecord> allOrphanBookmarks) {
        List<BookmarkNewItemRecord> backupBookmarkList = ZennoNorUtils.readBackupFile().getBookmarks();
        if (backupBookmarkList == null || ListUtil.isEmpty(backupBookmarkList)) {
            Logger.i(TAG, "backup bookmark list is empty");
            return;
        }
        // Collectors.toMap throws on a duplicate luid in the backup; the exception reaches
        // detectNewOrphans, whose finally block still resets the state.
        Map<String, BookmarkNewItemRecord> backupMap = backupBookmarkList.stream()
                .filter(Objects::nonNull)
                .collect(Collectors.toMap(BookmarkNewItemRecord::getLuid, Function.identity()));
        // distinct removes repeats, so each parent folder is searched once.
        List<String> orphanParentLuids = allOrphanBookmarks.stream()
                .map(BookmarkNewItemRecord::getParentLuid)
                .filter(Objects::nonNull)
                .distinct()
                .collect(Collectors.toList());
        List<BookmarkNewItemRecord> orphanFolders = new ArrayList<>();
        collectOrphanFolders(orphanFolders, orphanParentLuids, backupMap);
        // Ancestor records go to the migrating store first; then the provider repairs the
        // collected parent luids.
        MigratingBookmarkDao.getInstance().add(orphanFolders);
        BookmarkProvider.getInstance().repairOrphanParents(orphanParentLuids);
    }

    /**
     * 过滤孤儿收藏
     */
    public void filterOrphanBookmarks(@NonNull List<BookmarkNewItemRecord> addData) {
        List<BookmarkNewItemRecord> allDbBookmarks = BookmarkProvider.getInstance().getNoParentData();
        if (!ListUtil.isEmpty(allDbBookmarks)) {
            final List<String> allLuids = allDbBookmarks.stream()
                    .map(BookmarkNewItemRecord::getLuid)
                    .collect(Collectors.toList());
            addData.removeIf(bookmark -> isNotInList(allLuids, bookmark));
        }
        BookmarkUtils.repairOrphanBookmarksList(addData);
    }
}
