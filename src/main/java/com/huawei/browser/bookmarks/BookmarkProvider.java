package com.huawei.browser.bookmarks;

import android.text.TextUtils;
import android.util.ArraySet;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.dao.BookmarkTempDao;
import com.huawei.browser.database.dao.MigratingBookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;
import com.huawei.browser.database.entities.Favicon;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteLinks;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.topnavigation.TopNavigationProvider;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Created once, eagerly; every read and write goes through the one DAO bound in the private
 * constructor, and the recursive and retrying helpers below assume the caller already holds this
 * object's monitor.
 */
public class BookmarkProvider {
    private static final String TAG = "BookmarkProvider";

    /**
     * Returned by countLeadingFolders when every selected item is a folder, so no bookmark part
     * exists.
     */
    private static final int NO_INDEX = -1;
    /**
     * Start index for list walks and the lowest valid target index in moveHomeNavigation.
     */
    private static final int FIRST_INDEX = 0;
    /**
     * position interval of two records.
     */
    public static final long LEVEL_POSITION = (int) Math.pow(2, 30);
    /**
     * minimum position of FolderItem, for rebuild FolderPosition.
     */
    public static final long FOLDER_MIN_POSITION = (long) Math.pow(2, 60);

    /**
     * maximum position of FolderItem, for rebuild FolderPosition.
     */
    public static final long FOLDER_MAX_POSITION = (long) (Math.pow(2, 60) * 2);

    /**
     * minimum position of BookmarkItem, for rebuild BookmarkPosition.
     */
    public static final long BOOKMARK_MIN_POSITION = (long) (Math.pow(2, 60) * 3);

    /**
     * maximum position of BookmarkItem, for rebuild BookmarkPosition.
     */
    public static final long BOOKMARK_MAX_POSITION = (long) (Math.pow(2, 60) * 4);


    /**
     * The home navigation range has the same bounds as the folder range, but applies to homeOrder,
     * not position, so the two never compete. With LEVEL_POSITION at 2^30, the range holds (2^61 −
     * 2^60) / 2^30 = 2^30 evenly spaced slots, which is also the repack capacity tested in
     * solveHomeOrderConflict.
     */
    private static final long HOME_MIN_POSITION = (long) Math.pow(2, 60);
    private static final long HOME_MAX_POSITION = (long) (Math.pow(2, 60) * 2);

    /**
     * Built during class initialisation, before LOCK is assigned, so LOCK always refers to a
     * non-null monitor.
     */
    private static final BookmarkProvider INSTANCE = new BookmarkProvider();

    /**
     * Guards the add entry points and updateTopNavigationAdd. It is the same monitor as the one
     * taken by the synchronized methods, so holding LOCK keeps a synchronized method from running
     * at the same time, and the reverse.
     */
    private static final Object LOCK = INSTANCE;

    /**
     * Set once in the constructor to MigratingBookmarkDao's instance; final, so no method can swap
     * it.
     */
    @NonNull
    private final BookmarkDao bookmarkDao;

    /**
     * reorder all bookmarks.
     */
    private synchronized void resortBookmarks() {
        // Rewrites positions and chain links of the whole tree by starting at root and recursing;
        // the instance monitor is held for the full walk, so no synchronized mutator or LOCK
        // holder runs in between. Reached from initBookmark on upgrade and from rebuildIndex.
        long insertTime = System.currentTimeMillis();

        resortBookmarkByParentLuid("root");

        long spendTime = System.currentTimeMillis() - insertTime;
        Logger.infoLog(TAG, "resortBookmark cost time: " + spendTime);
    }

    /**
     * Normalises one folder, then each subfolder, depth first: folders are pulled to the front of
     * the list with chain links repaired, positions are reassigned from each range minimum, and
     * the list is written before descending. An empty luid or a folder with no children ends that
     * branch without writes.
     */
    private void resortBookmarkByParentLuid(String parentLuid) {
        Logger.infoLog(TAG, "resortBookmarkByParentLuid");

        if (StringUtils.isEmpty(parentLuid)) {
            Logger.errorLog(TAG, "parentLuid is null");
            return;
        }

        List<BookmarkNewItemRecord> bookmarkList = bookmarkDao.getItemsByParentLuid(parentLuid);
        if (ListUtil.isEmpty(bookmarkList)) {
            Logger.warnLog(TAG, "bookmarkList is null");
            return;
        }

        // toMove is the next slot a folder should occupy. Example: [B1, F1, B2, F2] moves F1 from
        // index 1 to slot 0, giving [F1, B1, B2, F2], then F2 from index 3 to slot 1, giving [F1,
        // F2, B1, B2]; folders keep their relative order and so do bookmarks.
        int toMove = FIRST_INDEX;
        // sort folders to head
        for (int i = 0; i < bookmarkList.size(); i++) {
            if (bookmarkList.get(i).getIsDirectory() == 1) {
                if (i != toMove) {
                    sortBookmarkList(bookmarkList, i, toMove);
                }
                // Counted even when the folder is already in place, so a run of folders at the
                // head is skipped without moves.
                toMove++;
            }
        }

        // rebuild position for bookmarks and folders

        rebuildBookmarkPosition(bookmarkList);
        // One batch write carries both the link changes made by sortBookmarkList and the positions
        // set by rebuildBookmarkPosition; it must come before the recursion, which reads each
        // subfolder's children fresh from the DAO.
        bookmarkDao.update(bookmarkList);

        // resort every sub folder
        for (BookmarkNewItemRecord itemRecord : bookmarkList) {
            // Recursion depth equals the folder nesting depth below root.
            if (itemRecord.getIsDirectory() == 1) {
                resortBookmarkByParentLuid(itemRecord.getLuid());
            }

        }
    }

    /**
     * Places a bookmark after the parent's last bookmark: position last + LEVEL_POSITION, the last
     * bookmark's link moves to the new item and the new item points at tail. Example: last at
     * 3·2^60 + 5·2^30 gives 3·2^60 + 6·2^30. With no bookmarks yet it starts at
     * BOOKMARK_MIN_POSITION. Only addBookmark calls it, under LOCK, and the parent's counts rise
     * by 1 at the end.
     */
    private void appendBookmark(String parentLuid, BookmarkNewItemRecord bookmarkItem) {
        BookmarkNewItemRecord lastBookmark = bookmarkDao.getLastBookmarkByParentLuid(parentLuid);
        if (lastBookmark == null) {
            // if there is no bookmark item in this folder
            Logger.infoLog(TAG, "addBookmark: no item in parent folder");
            bookmarkItem.setPosition(BOOKMARK_MIN_POSITION);
        } else {
            long position = lastBookmark.getPosition();
            // A step past BOOKMARK_MAX_POSITION triggers a repack of the parent's bookmarks from
            // the minimum, then the whole append restarts so the last bookmark and its new
            // position are read again.
            if (position + LEVEL_POSITION > BOOKMARK_MAX_POSITION) {
                boolean isSolveSuccess = solveBookmarkConflict(parentLuid);
                if (isSolveSuccess) {
                    appendBookmark(parentLuid, bookmarkItem);
                    return;
                } else {
                    Logger.errorLog(TAG, "CopyBookmarkToLast failed");
                }
            } else {
                bookmarkItem.setPosition(position + LEVEL_POSITION);
            }
            // The previous last bookmark is written at once so its link to the new luid is stored
            // before the new record is added.
            linkNext(lastBookmark, bookmarkItem.getLuid());
            bookmarkDao.update(lastBookmark);
        }

        // The top navigation flag is derived from the url before the record is first stored, so it
        // is saved with the add.
        updateTopNavigationFlag(bookmarkItem);
        linkNext(bookmarkItem, "tail");

        // The new record's luid must already be set, because the previous last bookmark was linked
        // to it above.
        bookmarkDao.add(bookmarkItem);

        // link the last folder in this parent to the added item

        BookmarkNewItemRecord lastFolder = bookmarkDao.getLastFolderByParentLuid(parentLuid);

        // Only when the parent had no bookmark before: the last folder was then pointing at tail
        // and must lead into the new item. With earlier bookmarks the last folder already points
        // at the first of them and keeps that link.
        if (lastFolder != null && lastBookmark == null) {
            linkNext(lastFolder, bookmarkItem.getLuid());
            bookmarkDao.update(lastFolder);
        }
        // update parent bookmark counts
        updateParentCounts(parentLuid, true, 1);

    }

    /**
     * Makes itemList the home navigation set: every current home entry whose luid is absent from
     * itemList is taken off (homeAdd 2, homeOrder 0, empty home icon, dirty) and written in the
     * same update as the given records, which are stored as passed. Null or empty input returns
     * false and changes nothing. containsLuid scans linearly, so cost grows with current entries
     * times list size.
     */
    private synchronized boolean resumeHomeNavigation(@Nullable List<BookmarkNewItemRecord> itemList) {
        if (itemList == null || ListUtil.isEmpty(itemList)) {
            return false;
        }

        List<BookmarkNewItemRecord> homeItems = bookmarkDao.getAllHomeNavigationItems();
        List<BookmarkNewItemRecord> updateList = new ArrayList<>();


        for (BookmarkNewItemRecord item : homeItems) {
            if (!containsLuid(item.getLuid(), itemList)) {
                item.setHomeAdd(2);
                item.setHomeOrder(0);
                item.setHomeIconUrl("");
                item.setDirty(1);
                updateList.add(item);
            }
        }

        updateList.addAll(itemList);
        bookmarkDao.update(updateList);
        return true;
    }

    /**
     * Places a folder after the parent's last folder at last + LEVEL_POSITION and links that
     * folder to it; the new folder then points at the parent's first bookmark, or tail when there
     * is none, so the chain still passes from folders into bookmarks. With no folders yet it
     * starts at FOLDER_MIN_POSITION. Used by addFolderRecord under LOCK.
     */
    private void appendFolder(@NonNull String parentLuid, @NonNull BookmarkNewItemRecord newFolder) {

        BookmarkNewItemRecord lastFolder = bookmarkDao.getLastFolderByParentLuid(parentLuid);
        if (lastFolder == null) {
            Logger.infoLog(TAG, "copyBookmarkFolder: no item in parent folder");
            newFolder.setPosition(FOLDER_MIN_POSITION);
        } else {
            long position = lastFolder.getPosition();
            // A step past FOLDER_MAX_POSITION repacks the parent's folders and hands the folder to
            // addBookmarkFolder, which places it before the first folder; the early return skips
            // the count update here because addBookmarkFolder does it itself.
            if (position + LEVEL_POSITION > FOLDER_MAX_POSITION) {
                Logger.warnLog(TAG, "position + LEVEL_POSITION > FOLDER_MAX_POSITION, need to solve conflict");
                solveFolderConflict(parentLuid);
                addBookmarkFolder(parentLuid, newFolder);
                return;
            } else {
                newFolder.setPosition(position + LEVEL_POSITION);
            }
            // link the added folder after last folder
            linkNext(lastFolder, newFolder.getLuid());

            // update the link of last folder
            bookmarkDao.update(lastFolder);
        }

        // link the added folder before first bookmark in parent folder
        BookmarkNewItemRecord firstBookmarkItem = bookmarkDao.getFirstBookmarkItemByParentLuid(parentLuid);
        if (firstBookmarkItem == null) {
            linkNext(newFolder, "tail");
        } else {
            linkNext(newFolder, firstBookmarkItem.getLuid());
        }

        // The parent counts change by the folder's own bookmarkCounts: a folder carrying a count,
        // for example one copied in with its subtree, raises every ancestor by that number, while
        // a zero count makes updateParentCounts return without a write.
        bookmarkDao.add(newFolder);

        // update parent bookmark count
        updateParentCounts(parentLuid, true, newFolder.getBookmarkCounts());

    }

    /**
     * Every chain edit goes through here: besides nextLuid it stamps orderTime and lastModify with
     * one clock reading and sets dirty to 1, so any record whose link changes is also marked
     * dirty. Only the object changes; the caller must store it with bookmarkDao.add or update.
     */
    private void linkNext(@NonNull BookmarkNewItemRecord bm, @Nullable String nextLuid) {
        bm.setNextLuid(nextLuid);
        long currentTime = System.currentTimeMillis();
        bm.setOrderTime(currentTime);
        bm.setLastModify(currentTime);
        bm.setDirty(1);
    }

    /**
     * Sets topNavigationAdd to 1 when TopNavigationProvider finds an entry for the bookmark's url,
     * and to 0 otherwise. The flag is only set on the object; callers write it themselves.
     */
    private void updateTopNavigationFlag(BookmarkNewItemRecord bookmark) {
        if (bookmark == null) {
            Logger.errorLog(TAG, "bookmark is null");
            return;
        }
        SiteLinks siteLink = new SiteLinks.SiteLinksBuilder()
                .setSiteUrl(bookmark.getUrl()).build();
        TopNavigationProvider navigationProvider = TopNavigationProvider.getInstance();
        TopNavigation topNavigation = navigationProvider.findTopNavigationByUrl(siteLink);
        Logger.infoLog(TAG, "find TopNavigation: " + (topNavigation != null));

        if (topNavigation == null) {
            bookmark.setTopNavigationAdd(0);
        } else {
            bookmark.setTopNavigationAdd(1);
        }
    }

    /**
     * Shared by initBookmark and initBookmarkRoot; the real check runs in the synchronized
     * ensureRootFolderInternal.
     */
    private void ensureRootFolder() {
        ensureRootFolderInternal();
    }

    /**
     * Repacks every bookmark of the parent to BOOKMARK_MIN_POSITION + i·LEVEL_POSITION in the
     * DAO's list order, leaving chain links untouched, and returns true. Example: three bookmarks
     * become 3·2^60, 3·2^60 + 2^30, 3·2^60 + 2^31. Callers retry afterwards, relying on the first
     * bookmark now sitting at BOOKMARK_MIN_POSITION and the last far below the maximum.
     */
    private synchronized boolean solveBookmarkConflict(@Nullable String parentLuid) {
        Logger.infoLog(TAG, "solve bookmark position conflict");

        long insertTime = System.currentTimeMillis();

        List<BookmarkNewItemRecord> bookmarkList = bookmarkDao.getBookmarksByParentLuid(parentLuid);
        if (ListUtil.isEmpty(bookmarkList)) {
            return false;
        }
        // Capacity is (2^62 − 3·2^60) / 2^30 = 2^30 bookmarks; at or above that, or with no
        // bookmarks at all, nothing is written and false is returned.
        if (bookmarkList.size() < (BOOKMARK_MAX_POSITION - BOOKMARK_MIN_POSITION) / LEVEL_POSITION) {
            for (int i = 0; i < bookmarkList.size(); i++) {
                bookmarkList.get(i).setPosition(BOOKMARK_MIN_POSITION + (i * LEVEL_POSITION));
            }
            bookmarkDao.update(bookmarkList);
            long spendTime = System.currentTimeMillis() - insertTime;

            Logger.infoLog(TAG, "bookmark solveConflict; cost time: " + spendTime);
            return true;
        }

        Logger.errorLog(TAG, "bookmark records too large");

        return false;

    }

    /**
     * Folder counterpart of solveBookmarkConflict: repacks the parent's folders to
     * FOLDER_MIN_POSITION + i·LEVEL_POSITION with the same 2^30 capacity, and returns false for a
     * null parent, no folders or too many.
     */
    private synchronized boolean solveFolderConflict(@Nullable String parentLuid) {
        Logger.infoLog(TAG, "solve folder position conflict");
        long insertTime = System.currentTimeMillis();
        if (parentLuid == null) {
            Logger.errorLog(TAG, "solveFolderConflict, parentLuid == null");
            return false;
        }

        List<BookmarkNewItemRecord> bookmarkList = bookmarkDao.getFoldersByParentLuid(parentLuid);
        if (ListUtil.isEmpty(bookmarkList)) {
            return false;
        }

        if (bookmarkList.size() < (FOLDER_MAX_POSITION - FOLDER_MIN_POSITION) / LEVEL_POSITION) {
            for (int i = 0; i < bookmarkList.size(); i++) {
                bookmarkList.get(i).setPosition(FOLDER_MIN_POSITION + (i * LEVEL_POSITION));
            }
            bookmarkDao.update(bookmarkList);
            long spendTime = System.currentTimeMillis() - insertTime;
            Logger.infoLog(TAG, "folder solveConflict; cost time: " + spendTime);
            return true;
        }

        Logger.errorLog(TAG, "folder records too large");
        return false;

    }

    /**
     * The lookup and the add both run under the instance monitor, so two callers of this method
     * cannot both find root missing and add it twice.
     */
    private synchronized void ensureRootFolderInternal() {
        Logger.infoLog(TAG, "initRootFolderSync");
        BookmarkNewItemRecord rootRecord = bookmarkDao.getItemByLuid("root");
        if (rootRecord != null) {
            Logger.infoLog(TAG, "root folder has already exists");
            return;
        }
        rootRecord = createRootFolder();
        bookmarkDao.add(rootRecord);
    }

    /**
     * Reassigns homeOrder for all home entries to HOME_MIN_POSITION + i·LEVEL_POSITION in the
     * DAO's order and marks each dirty. Example: four entries get 2^60, 2^60 + 2^30, 2^60 + 2^31,
     * 2^60 + 3·2^30, so the first now has room one step below it and the last one step above it.
     */
    private synchronized void solveHomeOrderConflict() {
        Logger.infoLog(TAG, "solve home navigation order conflict");
        long insertTime = System.currentTimeMillis();
        List<BookmarkNewItemRecord> homeNavigationItems = bookmarkDao.getAllHomeNavigationItems();
        if (ListUtil.isEmpty(homeNavigationItems)) {
            return;
        }

        if (homeNavigationItems.size() < (HOME_MAX_POSITION - HOME_MIN_POSITION) / LEVEL_POSITION) {
            for (int i = 0; i < homeNavigationItems.size(); i++) {
                homeNavigationItems.get(i).setHomeOrder(HOME_MIN_POSITION + (i * LEVEL_POSITION));
                homeNavigationItems.get(i).setDirty(1);
            }
        } else {
            Logger.errorLog(TAG, "bookmark home navigation records too large");
        }
        bookmarkDao.update(homeNavigationItems);
        long spendTime = System.currentTimeMillis() - insertTime;
        Logger.infoLog(TAG, "solveHomeOrderConflict; cost time: " + spendTime);

    }

    /**
     * Builds, without saving, the record every tree hangs from: luid "root", empty parent and next
     * luid, position 0, not dirty, titled from the default bookmark title resource. Static because
     * it needs no DAO; ensureRootFolderInternal stores it only when no root exists.
     */
    @NonNull
    public static BookmarkNewItemRecord createRootFolder() {
        BookmarkNewItemRecord rootRecord = new BookmarkNewItemRecord();
        rootRecord.setNextLuid("");
        rootRecord.setParentLuid("");
        rootRecord.setPosition(0);
        rootRecord.setLuid("root");
        rootRecord.setIsDirectory(1);
        rootRecord.setGuid("");
        rootRecord.setUrl("");
        rootRecord.setTitle(ResUtils.getString(AppContextHolder.getAppContext(), R.string.bookmark_default_title));
        rootRecord.setDirty(0);
        return rootRecord;
    }

    /**
     * Moves the record at index to indexAfterMove inside the list and repairs the chain around
     * both spots. The old predecessor is fixed in the database by unlinkItem, and the loop repairs
     * the same link on the list's own entries, which the caller writes back later. The item then
     * sits in front of whatever record held indexAfterMove before the move.
     */
    private void sortBookmarkList(List<BookmarkNewItemRecord> bookmarkList,
            int index, int indexAfterMove) {
        Logger.infoLog(TAG, "sortBookmarkList");
        if (ListUtil.isEmpty(bookmarkList)) {
            Logger.errorLog(TAG, "bookmarkList is null");
            return;
        }

        // Out-of-range indexes leave the list and the database untouched apart from the log.
        if (index < FIRST_INDEX
                || index >= bookmarkList.size()
                || indexAfterMove < FIRST_INDEX
                || indexAfterMove >= bookmarkList.size()) {
            Logger.errorLog(TAG, "index params is illegal");
            return;
        }
        BookmarkNewItemRecord rawItem = bookmarkList.get(index);

        unlinkItem(rawItem);
        for (BookmarkNewItemRecord item : bookmarkList) {
            if (item != rawItem && TextUtils.equals(item.getNextLuid(), rawItem.getLuid())) {
                linkNext(item, rawItem.getNextLuid());
            }
        }


        // Captured before remove and add so it is the record the moved item will point at.
        // Example: [F1, B1, B2, F2] with index 3 and indexAfterMove 1: B2 takes over F2's old
        // link, F1 points at F2, F2 points at B1, and the list becomes [F1, F2, B1, B2].
        BookmarkNewItemRecord moveAround = bookmarkList.get(indexAfterMove);

        if (indexAfterMove > FIRST_INDEX) {
            linkNext(bookmarkList.get(indexAfterMove - 1), rawItem.getLuid());
        }


        linkNext(rawItem, moveAround.getLuid());
        bookmarkList.remove(index);
        bookmarkList.add(indexAfterMove, rawItem);
    }

    /**
     * Matches by luid with TextUtils.equals, so two null luids count as equal.
     */
    private boolean containsLuid(String luid, List<BookmarkNewItemRecord> itemList) {
        for (BookmarkNewItemRecord item : itemList) {
            if (TextUtils.equals(luid, item.getLuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores a null or empty url or new icon. The scan and write run on the database executor,
     * and dispatcher event 445 goes out only when at least one record changed. The getter reads
     * the field to compare and the setter writes the new value, so the same code serves iconUrl
     * and bigIconUrl.
     */
    private void updateIconByUrl(@Nullable String url,
            String newIconUrl,
            Function<BookmarkNewItemRecord, String> getter,
            Action1<BookmarkNewItemRecord> setter) {
        if (url == null || StringUtils.isEmpty(url) || StringUtils.isEmpty(newIconUrl)) {
            Logger.errorLog(TAG, "iconUrl or newIconUrl is null");
            return;
        }
        AppExecutors.getInstance().getDb().promise(() -> updateBookmarksByUrl(url, getter, newIconUrl, setter))
                .thenAccept(result -> notifyIfChanged(result));
    }

    /**
     * Deletes the listed records and every descendant inside one transaction, relinks the
     * remaining children of parentLuid in the same transaction, then recomputes bookmarkCounts for
     * parentLuid and its ancestors. Returns the number deleted, 0 for an empty list. delRet is an
     * AtomicInteger because the transaction lambda can only write its result into an effectively
     * final holder.
     */
    private synchronized int deleteBookmarksSync(List<String> deleteList, @Nullable String parentLuid) {
        final AtomicInteger delRet = new AtomicInteger(0);
        if (ListUtil.isEmpty(deleteList)) {
            Logger.infoLog(TAG, "deleteBookmarks: deleteList is empty");
            return delRet.get();
        }
        long timeStart = System.currentTimeMillis();
        BrowserDatabase.instance().runInTransaction(() ->
                deleteBookmarksInTransaction(deleteList, delRet, parentLuid));
        // Recounting starts from the single parent and climbs level by level in
        // updateParentBookmarkListCounts.
        final List<String> parentLuids = new ArrayList<>();
        parentLuids.add(parentLuid);
        updateParentBookmarkListCounts(parentLuids);
        Logger.infoLog(TAG, "deleteBookmarkSync: delRet: " + delRet);
        AuditLogger.log("bookmark", "manual", "delete", "success", Integer.valueOf(delRet.get()).toString());
        long timeEnd = System.currentTimeMillis();
        Logger.infoLog(TAG, "deleteBookmark; cost time: " + (timeEnd - timeStart));
        return delRet.get();
    }

    /**
     * Adds with no icons given, so addBookmarkRecord looks up a favicon and places the bookmark at
     * the front of the parent's bookmarks.
     */
    private BookmarkNewItemRecord addBookmarkInternal(String parentLuid,
            String title,
            String url) throws Exception {
        return addBookmarkRecord(parentLuid, title, url, null, null, null, null);
    }

    /**
     * Depth first: for each folder in the list, its children are fetched and deleted before the
     * list itself goes to bookmarkDao.delete, so a subtree is removed leaves first. The result
     * sums the delete counts of every level. Example: a folder holding two bookmarks gives 2 from
     * the nested call plus 1 for the folder, if each delete reports one per row.
     */
    private int deleteChildrenBookmarks(List<BookmarkNewItemRecord> deleteList) {
        int ret = 0;
        if (ListUtil.isEmpty(deleteList)) {
            Logger.infoLog(TAG, "deleteChildrenBookmarks: deleteList is empty");
            return 0;
        }
        for (BookmarkNewItemRecord deleteBookmark : deleteList) {
            if (deleteBookmark == null) {
                Logger.errorLog(TAG, "deleteChildrenBookmarks: deleteBookmark is null");
            } else {
                if (deleteBookmark.getIsDirectory() == 1) {
                    List<BookmarkNewItemRecord> deleteChildren = bookmarkDao.getItemsByParentLuid(deleteBookmark.getLuid());
                    ret += deleteChildrenBookmarks(deleteChildren);
                }
            }
        }
        // Entries that were null stay in the list passed to the DAO; only the recursion skips
        // them.
        ret += bookmarkDao.delete(deleteList);
        Logger.debugLog(TAG, "deleteChildrenBookmarks: deleteList.size = " + deleteList.size() + ", delRet = " + ret);
        return ret;
    }

    private BookmarkNewItemRecord addBookmarkWithIcon(String parentLuid,
            String title,
            String url,
            String iconUrl) throws Exception {
        return addBookmarkRecord(parentLuid, title, url, iconUrl, null, null, null);
    }

    private BookmarkNewItemRecord addFolderNamed(String parentLuid, String title) throws Exception {
        return addFolder(parentLuid, title);
    }

    private Integer deleteBookmarksInternal(List deleteList, String parentLuid) throws Exception {
        return deleteBookmarksSync(deleteList, parentLuid);
    }

    /**
     * Called while walking a selection backwards to close the gap each selected item leaves in its
     * old chain. The predecessor is read from the database, where links are still the original
     * ones, and nextLuidMap records what each predecessor must now point at. When a later selected
     * item already mapped selItem to a successor, that successor is reused, so a run of selected
     * items is skipped whole. Example: A → S1 → S2 → B: S2 maps S1 to B, then S1 finds A and maps
     * A to B, giving A → B.
     */
    private void updateNextLuidMap(List<BookmarkNewItemRecord> selItemList,
            BookmarkNewItemRecord selItem,
            Map<String, String> nextLuidMap,
            List<BookmarkNewItemRecord> updateDoneList) {
        String selItemLuid = selItem.getLuid();
        BookmarkNewItemRecord preItem = findByNextLuid(selItemLuid);
        if (preItem == null) {
            return;
        }
        if (nextLuidMap.get(selItemLuid) == null) {
            // if selItem has no pre
            nextLuidMap.put(preItem.getLuid(), selItem.getNextLuid());
            linkNext(preItem, selItem.getNextLuid());
        } else {
            // if selItem has pre
            String nextLuidOfPre = nextLuidMap.get(selItemLuid);
            nextLuidMap.put(preItem.getLuid(), nextLuidOfPre);
            linkNext(preItem, nextLuidOfPre);
        }
        // if selItem is selected, don't add again.
        if (selItemList.contains(preItem)) {
            return;
        }

        updateDoneList.add(preItem);
    }

    /**
     * Clears the home navigation state of each record and writes them in one update; returns FALSE
     * for a null or empty list.
     */
    private synchronized Boolean deleteHomeNavigationList(List<BookmarkNewItemRecord> deleteList) {
        if (ListUtil.isEmpty(deleteList)) {
            Logger.infoLog(TAG, "deleteHomeNavigationListSync: bookmarkList is null");
            return Boolean.FALSE;
        }
        for (BookmarkNewItemRecord deleteItem : deleteList) {
            deleteItem.resetHomeState();
        }
        bookmarkDao.update(deleteList);
        return Boolean.TRUE;
    }

    /**
     * Each luid is looked up separately, so a luid with no record adds a null that
     * deleteChildrenBookmarks logs and does not descend into.
     */
    private void deleteBookmarksInTransaction(List<String> deleteList,
            AtomicInteger delRet,
            String parentLuid) {
        List<BookmarkNewItemRecord> itemList = new ArrayList<>();
        for (String luid : deleteList) {
            itemList.add(bookmarkDao.getItemByLuid(luid));
        }
        // The chain of parentLuid is rebuilt from what remains after the deletes, so the surviving
        // records again point at each other and the last at tail.
        delRet.set(deleteChildrenBookmarks(itemList));
        rebuildBookmarkChain(parentLuid);
    }

    /**
     * Applies the same delta to each ancestor in turn, starting at parentLuid and climbing through
     * parentLuid links until an empty luid (root's parent is "") or a missing record. Example:
     * adding one bookmark to folder F under root raises F and root by 1 and stops at root's empty
     * parent. A count of 0 writes nothing, and a negative count is rejected.
     */
    private synchronized void updateParentCounts(@Nullable String parentLuid, boolean isAdd, long count) {
        Logger.infoLog(TAG, "updateParentBookmarkCounts");
        if (StringUtils.isEmpty(parentLuid) || count < 0) {
            Logger.warnLog(TAG, "parentLuid is null or count is less than 0");
            return;
        }
        if (count == 0) {
            Logger.debugLog(TAG, "count is 0, don't need update");
            return;
        }

        BookmarkNewItemRecord parentBookmark = bookmarkDao.getItemByLuid(parentLuid);
        if (parentBookmark == null) {
            Logger.warnLog(TAG, "parentBookmark is null");
            return;
        }
        final long currentCount = parentBookmark.getBookmarkCounts();
        long newCount = isAdd ? (currentCount + count) : (currentCount - count);

        // A subtraction below zero is clamped to 0 rather than stored.
        if (newCount < 0) {
            Logger.errorLog(TAG, "newCounts is less than 0");
            newCount = 0;
        }
        parentBookmark.setBookmarkCounts(newCount);
        Logger.debugLog(TAG, "title: " + BookmarkUtils.getBookmarkSummary(parentBookmark)
                + " bookmarkCounts: " + newCount);
        bookmarkDao.update(parentBookmark);

        // Recursion depth equals the nesting depth of the starting folder.
        updateParentCounts(parentBookmark.getParentLuid(), isAdd, count);

    }

    /**
     * Deletes nothing from the table: it clears the record's home navigation state, tells
     * BookmarkModel the home page node went away, and writes the record back. Returns FALSE only
     * for null.
     */
    private synchronized Boolean deleteBookmarkSync(BookmarkNewItemRecord bookmarkRecord) {
        if (bookmarkRecord == null) {
            return Boolean.FALSE;
        }
        bookmarkRecord.resetHomeState();
        BookmarkModel.getInstance().postHomePageNodeDeleted(bookmarkRecord);
        bookmarkDao.update(bookmarkRecord);
        return Boolean.TRUE;
    }

    private Boolean deleteBookmarkInternal(BookmarkNewItemRecord bookmarkRecord) throws Exception {
        return deleteBookmarkSync(bookmarkRecord);
    }

    private Boolean deleteHomeNavigationListInternal(List bookmarkList) throws Exception {
        return deleteHomeNavigationList(bookmarkList);
    }

    /**
     * Points the record whose nextLuid is this item at the item's own next and writes it at once.
     * The first item of a chain has no predecessor and nothing changes; the item's own nextLuid is
     * left as it was.
     */
    private void unlinkItem(BookmarkNewItemRecord currentItem) {
        BookmarkNewItemRecord preItem = findByNextLuid(currentItem.getLuid());
        if (preItem == null) {
            return;
        }
        linkNext(preItem, currentItem.getNextLuid());
        bookmarkDao.update(preItem);
    }

    /**
     * Missing records and root both yield the default bookmark title resource, unlike
     * getTitleByLuid, which returns "" for a missing record and root's stored title.
     */
    private String getTitleByLuidInternal(String luid) throws Exception {
        BookmarkNewItemRecord itemRecord = findByLuid(luid);
        if (itemRecord == null || "root".equals(itemRecord.getLuid())) {
            return AppContextHolder.getAppContext().getResources().getString(R.string.bookmark_default_title);
        }
        return itemRecord.getTitle();
    }

    private List getFirstFewItemsInternal(String parentLuid, int limit) throws Exception {
        return getFirstFewItems(parentLuid, limit);
    }

    private List getItemsByKeywordInternal(String keyword) throws Exception {
        return getItemsByKeyword(keyword);
    }

    private List getItemsByParentInternal(String parentLuid) throws Exception {
        return getItemsByParentLuidSync(parentLuid);
    }

    /**
     * Moves one record to another folder: closes the gap in the old chain, re-parents it, and
     * inserts it at the front of its kind in the target through insertBookmark or
     * addBookmarkFolder, both of which store it with bookmarkDao.add and raise the target's
     * counts. The old folder's counts then drop by 1 for a bookmark or by the folder's
     * bookmarkCounts. Returns FALSE for a null record or empty target.
     */
    private Boolean moveBookmarkToOtherFolderInternal(BookmarkNewItemRecord bookmarkRecord,
            String newParentFolderLuid) throws Exception {
        if (bookmarkRecord == null || StringUtils.isEmpty(newParentFolderLuid)) {
            Logger.errorLog(TAG, "moveBookmarkToOtherFolder: param illegal");
            return Boolean.FALSE;
        }
        // The predecessor is relinked before parentLuid changes, while the record still sits in
        // its old chain.
        BookmarkNewItemRecord updateItem = findByNextLuid(bookmarkRecord.getLuid());
        if (updateItem != null) {
            linkNext(updateItem, bookmarkRecord.getNextLuid());
            bookmarkDao.update(updateItem);
        }
        String oldParentLuid = bookmarkRecord.getParentLuid();

        bookmarkRecord.setParentLuid(newParentFolderLuid);

        // isDirectory 0 means bookmark; any other value takes the folder path.
        if (bookmarkRecord.getIsDirectory() == 0) {
            insertBookmark(newParentFolderLuid, bookmarkRecord);
            updateParentCounts(oldParentLuid, false, 1);
        } else {
            addBookmarkFolder(newParentFolderLuid, bookmarkRecord);
            updateParentCounts(oldParentLuid, false, bookmarkRecord.getBookmarkCounts());
        }

        return Boolean.TRUE;
    }

    private Boolean resumeHomeNavigationInternal(List itemList) throws Exception {
        return resumeHomeNavigation(itemList);
    }

    /**
     * Loads every record with this url and keeps those whose compared field differs from newIcon;
     * a null setter still collects them. Returns TRUE only when it wrote at least one record,
     * which decides whether notifyIfChanged sends the change event.
     */
    private Boolean updateBookmarksByUrl(String url,
                                         Function<BookmarkNewItemRecord, String> getter,
                                         String newIcon,
                                         Action1<BookmarkNewItemRecord> setter) throws Exception {

        List<BookmarkNewItemRecord> itemList = bookmarkDao.getItemsByUrl(url);

        if (ListUtil.isEmpty(itemList)) {
            Logger.infoLog(TAG, "bookmarkList is null");
            return Boolean.FALSE;
        }

        final List<BookmarkNewItemRecord> list = new ArrayList<>();
        for (BookmarkNewItemRecord bookmark : itemList) {
            // StringUtils.equals on the current and new value means a record already holding the
            // icon is neither changed nor written.
            if (!StringUtils.equals(getter.apply(bookmark), newIcon)) {
                if (setter != null) {
                    setter.call(bookmark);
                }
                list.add(bookmark);
            }
        }

        if (!ListUtil.isEmpty(list)) {
            bookmarkDao.update(list);
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }

    /**
     * A null result or a null value inside it counts as unchanged, so no event is sent.
     */
    private static void notifyIfChanged(Promise.Result result) {
        Boolean changed = (Boolean) Optional.ofNullable(result).map(Promise.Result::getResult).orElse(Boolean.FALSE);
        if (changed) {
            BrowserDispatcher.getInstance().send(445, null);
        }
    }

    /**
     * Rejects a null or empty luid or title and a null url. A folder only gets its title changed.
     * A bookmark's url change clears bigIconUrl and recomputes the top navigation flag, and a host
     * change also replaces iconUrl. Example: a.com/x to a.com/y clears the big icon but keeps the
     * small one; a.com to b.com replaces both. Every path marks the record dirty, stamps
     * lastModify and notifies BookmarkModel.
     */
    private Boolean updateBookmarkSync(String luid,
            String title,
            String rawUrl) throws Exception {
        if (luid == null || StringUtils.isEmpty(luid) || StringUtils.isEmpty(title) || rawUrl == null) {
            Logger.errorLog(TAG, "updateBookmark: param illegal");
            return Boolean.FALSE;
        }
        long timeStart = System.currentTimeMillis();
        BookmarkNewItemRecord bookmark = findByLuid(luid);

        if (bookmark == null) {
            Logger.errorLog(TAG, "updateBookmark: cannot find bookmark with this luid: " + luid);
            return Boolean.FALSE;
        }

        if (bookmark.getIsDirectory() == 1) {
            bookmark.setTitle(title);

        } else {
            bookmark.setTitle(title);

            String originalUrl = bookmark.getUrl();
            // Any url change clears the big icon, even when only the path differs.
            if (!StringUtils.equal(originalUrl, rawUrl)) {
                // url changed, clear the big icon
                bookmark.setBigIconUrl("");
            }
            // Hosts are taken with UriUtil, and a new host gets the closest favicon for 24 dp;
            // iconUrl becomes null when none is found.
            String host = UriUtil.getHostByURI(rawUrl);
            if (!StringUtils.equal(UriUtil.getHostByURI(originalUrl), host)) {
                // if host changes, rebuild icon
                Favicon favicon = FaviconProvider.getInstance().getClosestFavicon(host, DensityUtil.dpToPx(24f));
                String iconUrl = favicon != null ? favicon.getIconUrl() : null;
                bookmark.setIconUrl(iconUrl);
            }
            bookmark.setUrl(rawUrl);

            // Compared against the old url, which is still held in originalUrl after setUrl above.
            if (!StringUtils.equal(originalUrl, rawUrl)) {
                updateTopNavigationFlag(bookmark);
            }

        }
        bookmark.setDirty(1);
        bookmark.setLastModify(System.currentTimeMillis());
        bookmarkDao.update(bookmark);
        AuditLogger.log("bookmark", "manual", "modify", "success", "luid: "
                + bookmark.getLuid() + ", is folder: " + bookmark.getIsDirectory());
        BookmarkModel.getInstance().postNodeChanged(bookmark);
        long timeEnd = System.currentTimeMillis();
        Logger.infoLog(TAG, "updateBookmark; cost time: " + (timeEnd - timeStart));
        return Boolean.TRUE;
    }

    /**
     * Returns the record at index and the one after it among the parent's children in the DAO's
     * order; a result shorter than two means index is at or past the last child. The list is never
     * null, empty for bad input or no match, so callers test only its size.
     */
    private List<BookmarkNewItemRecord> findCurrentAndNext(@Nullable String parentLuid,
            int index) {
        List<BookmarkNewItemRecord> bookmarkList;
        if (StringUtils.isEmpty(parentLuid) || index < 0) {
            Logger.errorLog(TAG, "findCurrentAndNextByIndex: params invalid");
            return new ArrayList<>();
        }

        bookmarkList = bookmarkDao.findCurrentAndNextByIndex(parentLuid, index, 2);

        if (ListUtil.isEmpty(bookmarkList)) {
            Logger.warnLog(TAG, "findCurrentAndNextByIndex: result size = 0");
            bookmarkList = new ArrayList<>();
        }

        Logger.infoLog(TAG, "findCurrentAndNextByIndex: result size = " + bookmarkList.size());

        return bookmarkList;

    }

    private static void setBigIconUrlOf(String newIconUrl, BookmarkNewItemRecord item) {
        item.setBigIconUrl(newIconUrl);
    }

    private static void setIconUrlOf(String newIconUrl, BookmarkNewItemRecord item) {
        item.setIconUrl(newIconUrl);
    }

    /**
     * Copies the temp-table subtree under parentLuid into the main table, depth first: bookmarks
     * go through insertBookmark and folders through addBookmarkFolder, both of which put the item
     * in front of the first of its kind, then each folder's temp children follow. Because each
     * item lands at the front, a list processed as A then B ends with B before A. Each record
     * keeps the parentLuid it carried in the temp table.
     */
    private void migrateTempBookmarks(@Nullable String parentLuid) {
        BookmarkTempDao bookmarkTempDao = BrowserDatabase.instance().bookmarkTempDao();
        if (parentLuid == null) {
            Logger.errorLog(TAG, "migrateTempBookmarkByParentLuid, parentLuid == null");
            return;
        }
        // find all the records whose parentLuid is the luid given
        List<BookmarkNewItemRecordUpgrade> list = bookmarkTempDao.getItemsByParentLuid(parentLuid);
        if (list.size() == 0) {
            return;
        }
        List<BookmarkNewItemRecord> sortedList = BookmarkUtils.toBookmarkList(list);

        for (BookmarkNewItemRecord bookmarkNewItemRecord : sortedList) {
            if (bookmarkNewItemRecord.getIsDirectory() == 0) {
                insertBookmark(bookmarkNewItemRecord.getParentLuid(), bookmarkNewItemRecord);
            } else {
                addBookmarkFolder(bookmarkNewItemRecord.getParentLuid(), bookmarkNewItemRecord);
                migrateTempBookmarks(bookmarkNewItemRecord.getLuid());
            }
        }
    }

    /**
     * Unlinks toMoveItem from its predecessor first, then picks the spot by the record now at
     * index: the first bookmark means the front of the bookmark section, the last child index
     * holding the last bookmark means the end, and anything else goes between two neighbours.
     * bookmarkCount is the parent's child count including folders, so index == bookmarkCount − 1
     * is the last child.
     */
    private void moveBookmarkInSameFolder(BookmarkNewItemRecord toMoveItem,
            BookmarkNewItemRecord beMovedItem,
            int index,
            boolean isDownward,
            int bookmarkCount) {
        long startTime = System.currentTimeMillis();
        Logger.infoLog(TAG, "moveBookmarkInSameFolder, index: " + index);

        String parentLuid = toMoveItem.getParentLuid();


        BookmarkNewItemRecord firstBookmark = bookmarkDao.getFirstBookmarkItemByParentLuid(parentLuid);
        if (firstBookmark == null) {
            Logger.errorLog(TAG, "fitstBookmark is null");
            return;
        }

        BookmarkNewItemRecord lastBookmark = bookmarkDao.getLastBookmarkByParentLuid(parentLuid);
        if (lastBookmark == null) {
            Logger.errorLog(TAG, "lastBookmark is null");
            return;
        }

        BookmarkNewItemRecord previousBookmark = findByNextLuid(toMoveItem.getLuid());
        if (previousBookmark != null) {
            linkNext(previousBookmark, toMoveItem.getNextLuid());
            bookmarkDao.update(previousBookmark);
        } else {
            Logger.infoLog(TAG, "no previous item");
        }

        // Uses equals between the record at index and the first bookmark as fetched from the DAO.
        if (beMovedItem.equals(firstBookmark)) {
            moveBookmarkToFirst(toMoveItem, firstBookmark);
        } else if (index == bookmarkCount - 1 && lastBookmark.equals(beMovedItem)) {
            moveBookmarkToLast(toMoveItem, lastBookmark);
        } else {
            moveBookmarkToOtherPosition(toMoveItem, index, isDownward);
        }

        long costTime = System.currentTimeMillis() - startTime;
        Logger.infoLog(TAG, "moveBookmarkInSameFolder; cost time: " + costTime);

    }

    /**
     * Handles the bookmark part of a selection whose folders come first: items from
     * firstFolderIndex (the first non-folder) to the end become a block in front of the target's
     * first bookmark. Walking backwards, each item closes its old gap, takes position base −
     * (bookmarkCount − i)·LEVEL_POSITION and links to the next selected item, the last to the old
     * first bookmark or tail. Example: first bookmark at P, five items with two folders: items 4,
     * 3, 2 get P − 2L, P − 3L, P − 4L. Records are only collected in updateDoneList.
     */
    private void moveBookmarkListToOtherFolder(@NonNull ArrayList<BookmarkNewItemRecord> selItemList,
            @NonNull String newParentLuid,
            List<BookmarkNewItemRecord> updateDoneList,
            Set<String> parentSet) {
        long startTime = System.currentTimeMillis();

        int firstFolderIndex = countLeadingFolders(selItemList);
        int bookmarkCount = selItemList.size();
        // A selection of folders only has no bookmark block; the old parent of the first item is
        // still recorded so its counts get recomputed.
        if (firstFolderIndex == -1) {
            Logger.infoLog(TAG, "moveBookmarkListToOtherFolderSync: no bookmarks need to be moved");
            String oldParentLuid = selItemList.get(0).getParentLuid();
            if (!StringUtils.isEmpty(oldParentLuid)) {
                parentSet.add(oldParentLuid);
            }
            return;
        }

        // position of firstBookmark in new parent folder
        BookmarkNewItemRecord firstBookmark = bookmarkDao.getFirstBookmarkItemByParentLuid(newParentLuid);

        long firstBookmarkPosition = BookmarkProvider.BOOKMARK_MIN_POSITION;
        String nextLuid = "tail";

        // With no bookmark in the target the block is built down from BOOKMARK_MIN_POSITION and
        // ends in tail.
        if (firstBookmark != null) {
            Logger.infoLog(TAG, "current file has bookmark or folder");
            firstBookmarkPosition = firstBookmark.getPosition() - LEVEL_POSITION;
            nextLuid = firstBookmark.getLuid();
            updateDoneList.add(firstBookmark);
        }

        // If the block would reach down to FOLDER_MAX_POSITION, the target's bookmarks are
        // repacked, putting its first bookmark at BOOKMARK_MIN_POSITION, and the whole step
        // restarts with fresh reads.
        if (firstBookmarkPosition - (bookmarkCount - firstFolderIndex - 1) * LEVEL_POSITION
                < FOLDER_MAX_POSITION) {
            Logger.infoLog(TAG, "current file need to solve config");
            solveBookmarkConflict(newParentLuid);
            moveBookmarkListToOtherFolder(selItemList, newParentLuid, updateDoneList, parentSet);
            return;
        }

        Map<String, String> nextLuidMap = new HashMap<>();

        // Walking from the end lets updateNextLuidMap see a later selected item's mapping before
        // its predecessor in the selection is handled.
        for (int i = bookmarkCount - 1; i >= firstFolderIndex; i--) {
            BookmarkNewItemRecord selItem = selItemList.get(i);
            if (selItem == null) {
                Logger.infoLog(TAG, "item is null");
                continue;
            }

            updateNextLuidMap(selItemList, selItem, nextLuidMap, updateDoneList);

            // add parent luid to list for parent counts of folder operations
            parentSet.add(selItem.getParentLuid());

            // get a remained position for selItem
            selItem.setPosition(firstBookmarkPosition - (bookmarkCount - i) * LEVEL_POSITION);
            // Each old parent was added to parentSet just above, before parentLuid is overwritten
            // here, so the caller can recount the folders the items left.
            selItem.setParentLuid(newParentLuid);

            // get a next luid for selItem
            if (i + 1 == bookmarkCount) {
                // Only the last selected bookmark links outward; the others link to the next item
                // in the selection, keeping the selection's order in the target.
                linkNext(selItem, nextLuid);
            } else {
                linkNext(selItem, selItemList.get(i + 1).getLuid());
            }

            updateDoneList.add(selItem);
        }

        // The target's last folder is read from the database before any moved folder is written,
        // and is pointed at the first moved bookmark so the folder part of the chain leads into
        // the new block.
        BookmarkNewItemRecord lastFolder = bookmarkDao.getLastFolderByParentLuid(newParentLuid);
        if (lastFolder != null) {
            linkNext(lastFolder, selItemList.get(firstFolderIndex).getLuid());
            updateDoneList.add(lastFolder);
        }

        long costTime = System.currentTimeMillis() - startTime;
        Logger.infoLog(TAG, "moveBookmarkListToOtherFolderSync cost time: " + costTime);
    }

    /**
     * Puts the selected bookmark one step below the first bookmark and in front of it in the
     * chain, and points the first bookmark's predecessor, normally the parent's last folder, at
     * it. The caller must already have unlinked the item from its old place.
     */
    private void moveBookmarkToFirst(BookmarkNewItemRecord selectedBookmark,
            @Nullable BookmarkNewItemRecord firstBookmark) {

        Logger.infoLog(TAG, "moveBookmarkToFirst");

        if (firstBookmark == null) {
            Logger.errorLog(TAG, "firstBookmark is null");
            return;
        }

        // A step that would reach FOLDER_MAX_POSITION cannot keep bookmarks above folders, so the
        // bookmarks are repacked and the move retried with the re-read first bookmark; a failed
        // repack leaves the item unplaced and logs.
        if (firstBookmark.getPosition() - LEVEL_POSITION <= FOLDER_MAX_POSITION) {
            boolean isSolveSuccess = solveBookmarkConflict(selectedBookmark.getParentLuid());

            if (isSolveSuccess) {
                moveBookmarkToFirst(
                        selectedBookmark, bookmarkDao.getFirstBookmarkItemByParentLuid(selectedBookmark.getParentLuid()));
            } else {
                Logger.errorLog(TAG, "moveBookmarkToFirst failed");
            }
        } else {
            List<BookmarkNewItemRecord> updateList = new ArrayList<>();

            linkNext(selectedBookmark, firstBookmark.getLuid());
            selectedBookmark.setPosition(firstBookmark.getPosition() - LEVEL_POSITION);
            updateList.add(selectedBookmark);

            // link the item before the first bookmark to the selected bookmark
            BookmarkNewItemRecord preBookmark = findByNextLuid(firstBookmark.getLuid());

            // Both changed records go out in one update.
            if (preBookmark != null) {
                linkNext(preBookmark, selectedBookmark.getLuid());
                updateList.add(preBookmark);
            }

            bookmarkDao.update(updateList);
        }
    }

    /**
     * Appends after the last bookmark: the moved item takes over the last bookmark's next link,
     * normally tail, sits one step above it, and the last bookmark then points at it.
     */
    private void moveBookmarkToLast(final BookmarkNewItemRecord bookmark,
            @Nullable final BookmarkNewItemRecord lastBookmark) {

        Logger.infoLog(TAG, "moveBookmarkToLast");
        if (lastBookmark == null) {
            Logger.errorLog(TAG, "lastBookmark is null");
            return;
        }

        final List<BookmarkNewItemRecord> updateList = new ArrayList<>();

        // Past BOOKMARK_MAX_POSITION the bookmarks are repacked and the move retried with the
        // re-read last bookmark.
        if (lastBookmark.getPosition() + LEVEL_POSITION > BOOKMARK_MAX_POSITION) {
            final String parentLuid = bookmark.getParentLuid();
            boolean isSolveSuccess = solveBookmarkConflict(parentLuid);

            if (isSolveSuccess) {
                BookmarkNewItemRecord curlastBookmark = bookmarkDao.getLastBookmarkByParentLuid(parentLuid);
                moveBookmarkToLast(bookmark, curlastBookmark);
            } else {
                Logger.errorLog(TAG, "moveBookmarkToLast failed");
            }
        } else {
            // The last bookmark's link is copied before it is overwritten two lines below.
            linkNext(bookmark, lastBookmark.getNextLuid());
            bookmark.setPosition(lastBookmark.getPosition() + LEVEL_POSITION);
            updateList.add(bookmark);
            linkNext(lastBookmark, bookmark.getLuid());
            updateList.add(lastBookmark);
            bookmarkDao.update(updateList);
        }
    }

    /**
     * Inserts between two neighbours at the midpoint of their positions. Moving down, the pair
     * starts at index, so the item lands after the target; moving up, it starts at index − 1, so
     * it lands before the target.
     */
    private void moveBookmarkToOtherPosition(BookmarkNewItemRecord toMoveItem,
            int index,
            boolean isDownward) {

        Logger.infoLog(TAG, "moveBookmarkToOtherPosition index: " + index + ", isDownward: " + isDownward);

        List<BookmarkNewItemRecord> updateList = new ArrayList<>();

        // Example: moving up to index 3 reads the children at 2 and 3; moving down to index 3
        // reads those at 3 and 4.
        List<BookmarkNewItemRecord> itemList = findCurrentAndNext(
                toMoveItem.getParentLuid(), isDownward ? index : index - 1);
        if (itemList.size() != 2) {
            Logger.errorLog(TAG, "moveBookmarkToOtherPosition: search count incorrect");
            return;
        }

        BookmarkNewItemRecord insertedItem = itemList.get(0);
        BookmarkNewItemRecord nextInsertedItem = itemList.get(1);
        // A gap of 1 or less cannot be halved, so the bookmarks are repacked and the move retried;
        // each halving of the 2^30 step allows about 30 inserts into the same gap before this
        // happens.
        if (nextInsertedItem.getPosition() - insertedItem.getPosition() <= 1) {
            boolean isSolveSuccess = solveBookmarkConflict(toMoveItem.getParentLuid());

            if (isSolveSuccess) {
                moveBookmarkToOtherPosition(toMoveItem, index, isDownward);
            } else {
                Logger.errorLog(TAG, "moveBookmarkToOtherPosition failed");
            }
        } else {
            // add to updateList
            linkNext(toMoveItem, insertedItem.getNextLuid());
            // Example: neighbours at 3·2^60 + 2·2^30 and 3·2^60 + 3·2^30 give 3·2^60 + 2·2^30 +
            // 2^29; computing lower + gap/2 keeps the sum from leaving the long range.
            long middlePosition = insertedItem.getPosition()
                    + (nextInsertedItem.getPosition() - insertedItem.getPosition()) / 2;
            toMoveItem.setPosition(middlePosition);
            updateList.add(toMoveItem);

            // add to updateList
            linkNext(insertedItem, toMoveItem.getLuid());
            updateList.add(insertedItem);
            bookmarkDao.update(updateList);
        }

    }

    @Nullable
    private synchronized List<BookmarkNewItemRecord> getAllHomeNavigationItemsSync() {
        List<BookmarkNewItemRecord> homeItems = bookmarkDao.getAllHomeNavigationItems();
        if (homeItems == null) {
            Logger.infoLog(TAG, "getAllHomeNavigationItemsSync is null");
            return null;
        }
        return homeItems;
    }

    /**
     * Sums the direct children: 1 per bookmark plus each folder's stored bookmarkCounts. Example:
     * two bookmarks and a folder with count 5 give 7. An empty luid or no children gives 0.
     */
    private long getBookmarkCountSum(String parentLuid) {
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.warnLog(TAG, "parentLuid is null");
            return 0;
        }

        List<BookmarkNewItemRecord> bookmarkList = bookmarkDao.getItemsByParentLuid(parentLuid);
        if (ListUtil.isEmpty(bookmarkList)) {
            Logger.warnLog(TAG, "bookmarkList is null");
            return 0;
        }

        // Accumulated in an int and widened to long on return.
        int bookmarkCount = 0;
        for (BookmarkNewItemRecord item : bookmarkList) {
            if (item.getIsDirectory() == 1) {
                bookmarkCount += item.getBookmarkCounts();
            } else {
                bookmarkCount++;
            }
        }
        return bookmarkCount;
    }

    /**
     * Folder counterpart of moveBookmarkInSameFolder: unlinks the folder, then moves it to the
     * front only when index is 0 and the target is the first folder, to the end when the target is
     * the last folder at any index, and otherwise between two neighbours.
     */
    private void moveFolderInSameFolder(BookmarkNewItemRecord toMoveItem,
            BookmarkNewItemRecord beMovedItem,
            int index,
            boolean isDownward) {
        long startTime = System.currentTimeMillis();
        Logger.infoLog(TAG, "moveFolderInSameFolder, index: " + index);

        String parentLuid = toMoveItem.getParentLuid();

        BookmarkNewItemRecord firstFolder = bookmarkDao.getFirstFolderItemByParentLuid(parentLuid);
        if (firstFolder == null) {
            Logger.errorLog(TAG, "fitstFolder is null");
            return;
        }

        BookmarkNewItemRecord lastFolder = bookmarkDao.getLastFolderByParentLuid(parentLuid);
        if (lastFolder == null) {
            Logger.errorLog(TAG, "lastFolder is null");
            return;
        }

        BookmarkNewItemRecord previousFolder = findByNextLuid(toMoveItem.getLuid());
        if (previousFolder != null) {
            linkNext(previousFolder, toMoveItem.getNextLuid());
            bookmarkDao.update(previousFolder);
        } else {
            Logger.infoLog(TAG, "no previous item");
        }

        if (index == 0 && beMovedItem.equals(firstFolder)) {
            moveFolderToFirst(toMoveItem, firstFolder);
        } else if (lastFolder.equals(beMovedItem)) {
            moveFolderToLast(toMoveItem, lastFolder);
        } else {
            moveFolderToOtherPosition(toMoveItem, index, isDownward);
        }
        long costTime = System.currentTimeMillis() - startTime;

        Logger.infoLog(TAG, "cost time: " + costTime);

    }

    /**
     * Returns how many folders lead the selection, which is the index of its first non-folder;
     * NO_INDEX when every item is a folder. Example: [F, F, B, B] gives 2, [F, F] gives −1, [B, F]
     * gives 0. Folders after the first bookmark are not counted.
     */
    private int countLeadingFolders(ArrayList<BookmarkNewItemRecord> selItemList) {

        int firstFolderIndex = FIRST_INDEX;
        // find the index of the first item that is not a folder
        for (BookmarkNewItemRecord item : selItemList) {
            if (item.getIsDirectory() != 1) {
                return firstFolderIndex;
            }
            firstFolderIndex++;
        }

        return NO_INDEX;
    }

    /**
     * Moves the leading folders of the selection into the target in front of its first folder, as
     * a block at firstFolderPosition − LEVEL_POSITION·(n − i) for n folders. Example: first folder
     * at 2^60 and n = 2: folders 0 and 1 get 2^60 − 3·2^30 and 2^60 − 2·2^30. Records are only
     * collected; the caller writes them.
     */
    private void moveFolderListToOtherFolder(@NonNull ArrayList<BookmarkNewItemRecord> selItemList,
            @NonNull String newParentLuid,
            List<BookmarkNewItemRecord> updateDoneList) {

        long startTime = System.currentTimeMillis();

        // Here the return value is used as a folder count: 0 means no leading folders, and −1 is
        // turned into the whole selection size.
        int firstFolderIndex = countLeadingFolders(selItemList);
        if (firstFolderIndex == FIRST_INDEX) {
            Logger.infoLog(TAG, "moveFolderListToOtherFolderSync: no folders need to be moved");
            return;
        } else if (firstFolderIndex == -1) {
            firstFolderIndex = selItemList.size();
        }

        // position of first folder in new parent folder
        BookmarkNewItemRecord firstFolder = bookmarkDao.getFirstFolderItemByParentLuid(newParentLuid);

        // With no folder in the target the block is built down from FOLDER_MIN_POSITION.
        long firstFolderPosition = BookmarkProvider.FOLDER_MIN_POSITION;
        String nextLuid = "tail";

        // The last moved folder links to the target's first folder if there is one.
        if (firstFolder != null) {
            firstFolderPosition = firstFolder.getPosition() - LEVEL_POSITION;
            nextLuid = firstFolder.getLuid();
        } else if (firstFolderIndex < selItemList.size()) {
            // Otherwise it links to the first selected bookmark, which
            // moveBookmarkListToOtherFolder has already placed at the head of the target's
            // bookmarks.
            nextLuid = selItemList.get(firstFolderIndex).getLuid();
        } else {
            BookmarkNewItemRecord firstBookmark = bookmarkDao.getFirstBookmarkItemByParentLuid(newParentLuid);
            if (firstBookmark != null) {
                nextLuid = firstBookmark.getLuid();
            }
        }

        // The lowest slot must stay above 0; otherwise the target's folders are repacked and the
        // step restarts with the re-read first folder.
        if (firstFolderPosition - LEVEL_POSITION * firstFolderIndex <= 0) {
            Logger.warnLog(TAG, "position <= LEVEL_POSITION* curso, need to solve conflict");
            solveFolderConflict(newParentLuid);
            moveFolderListToOtherFolder(selItemList, newParentLuid, updateDoneList);
            return;
        }

        Map<String, String> nextLuidMap = new HashMap<>();

        // Walks backwards for the same reason as the bookmark step, so updateNextLuidMap can reuse
        // a later folder's mapping.
        for (int i = firstFolderIndex - 1; i >= 0; i--) {
            BookmarkNewItemRecord selItem = selItemList.get(i);
            if (selItem == null) {
                Logger.infoLog(TAG, "item is null");
                continue;
            }

            updateNextLuidMap(selItemList, selItem, nextLuidMap, updateDoneList);

            // get a remained position for selItem
            selItem.setPosition(firstFolderPosition - LEVEL_POSITION * (firstFolderIndex - i));
            // The new position was set just above from firstFolderIndex − i, so folder 0 is lowest
            // and the selection's order is kept.
            selItem.setParentLuid(newParentLuid);

            // get a next luid for selItem
            if (i + 1 >= firstFolderIndex) {
                linkNext(selItem, nextLuid);
            } else {
                linkNext(selItem, selItemList.get(i + 1).getLuid());
            }

            updateDoneList.add(selItem);

        }

        long costTime = System.currentTimeMillis() - startTime;
        Logger.infoLog(TAG, "moveFolderListToOtherFolderSync cost time: " + costTime);

    }

    /**
     * Places the folder one step below the first folder and links it in front; only the moved
     * folder is written. When the first folder's position is at or below LEVEL_POSITION the
     * folders are repacked and the move retried with the re-read first folder.
     */
    private void moveFolderToFirst(BookmarkNewItemRecord selectedFolder, @Nullable BookmarkNewItemRecord firstFolder) {


        Logger.infoLog(TAG, "moveFolderToFirst");
        if (firstFolder != null && firstFolder.getPosition() <= LEVEL_POSITION) {
            boolean isSolveSuccess = solveFolderConflict(selectedFolder.getParentLuid());

            if (isSolveSuccess) {
                BookmarkNewItemRecord currentFirstFolder = bookmarkDao.getFirstFolderItemByParentLuid(selectedFolder.getParentLuid());
                moveFolderToFirst(selectedFolder, currentFirstFolder);
            } else {
                Logger.errorLog(TAG, "moveFolderToFirst falied");
            }
        } else {

            if (firstFolder == null) {
                Logger.errorLog(TAG, "moveFolderToFirst, firstFolder == null");
                return;
            }
            linkNext(selectedFolder, firstFolder.getLuid());
            selectedFolder.setPosition(firstFolder.getPosition() - LEVEL_POSITION);
            bookmarkDao.update(selectedFolder);
        }
    }

    /**
     * Returns the number of bookmarks in the whole subtree: the DAO's getChildrenBookmarksCount
     * for the folder plus each subfolder's total, computed recursively. Each subfolder gets its
     * total stored in bookmarkCounts and is added to updateList for one write by the caller.
     * Example: a DAO count of 3 plus subfolders totalling 3 and 1 gives 7. Returns −1 for an empty
     * luid or a null list.
     */
    private int getChildBookmarkCounts(String parentLuid, List<BookmarkNewItemRecord> updateList) {
        Logger.infoLog(TAG, "getChildBookmarkCounts");

        if (StringUtils.isEmpty(parentLuid) || updateList == null) {
            Logger.errorLog(TAG, "params is null");
            return -1;
        }
        int counts = 0;

        List<BookmarkNewItemRecord> allChildBookmarks = bookmarkDao.getItemsByParentLuid(parentLuid);
        counts += bookmarkDao.getChildrenBookmarksCount(parentLuid);

        for (BookmarkNewItemRecord item : allChildBookmarks) {
            if (item.getIsDirectory() == 1) {
                int childCount = getChildBookmarkCounts(item.getLuid(), updateList);
                item.setBookmarkCounts(childCount);
                Logger.debugLog(TAG, "title: " + BookmarkUtils.getBookmarkSummary(item)
                        + " bookmarkcounts: " + childCount);

                updateList.add(item);
                counts += childCount;
            }
        }

        return counts;
    }

    /**
     * Appends after the last folder: the moved folder takes over the last folder's next link,
     * normally the first bookmark or tail, sits one step above it, and the last folder points at
     * it. Past FOLDER_MAX_POSITION the folders are repacked and the move retried with the re-read
     * last folder.
     */
    private void moveFolderToLast(final BookmarkNewItemRecord selectedFolder, @Nullable final BookmarkNewItemRecord lastFolder) {

        Logger.infoLog(TAG, "moveFolderToLast");

        final List<BookmarkNewItemRecord> updateList = new ArrayList<>();

        if (lastFolder != null && lastFolder.getPosition() + LEVEL_POSITION > FOLDER_MAX_POSITION) {
            final String parentLuid = selectedFolder.getParentLuid();
            boolean isSolveSuccess = solveFolderConflict(parentLuid);

            if (isSolveSuccess) {
                BookmarkNewItemRecord currentLastFolder = bookmarkDao.getLastFolderByParentLuid(parentLuid);
                moveFolderToLast(selectedFolder, currentLastFolder);
            } else {
                Logger.errorLog(TAG, "moveFolderToLast failed");
                return;
            }

        } else {

            if (lastFolder == null) {
                Logger.errorLog(TAG, "moveFolderToLast, lastFolder == null");
                return;
            }
            linkNext(selectedFolder, lastFolder.getNextLuid());
            selectedFolder.setPosition(lastFolder.getPosition() + LEVEL_POSITION);
            updateList.add(selectedFolder);

            linkNext(lastFolder, selectedFolder.getLuid());
            updateList.add(lastFolder);
            bookmarkDao.update(updateList);
        }
    }

    /**
     * Folder counterpart of moveBookmarkToOtherPosition: reads two neighbours as index or index −
     * 1 by direction and places the folder at their midpoint, linking the lower neighbour to it,
     * with a repack and retry when the gap is 1 or less. The update at the end runs for every
     * path, with an empty list after a retry.
     */
    private void moveFolderToOtherPosition(BookmarkNewItemRecord toMoveItem, int index, boolean isDownward) {
        Logger.infoLog(TAG, "moveFolderToOtherPosition index: " + index + ", isDownward: " + isDownward);

        final List<BookmarkNewItemRecord> updateList = new ArrayList<>();
        final List<BookmarkNewItemRecord> itemList = findCurrentAndNext(
                toMoveItem.getParentLuid(), isDownward ? index : index - 1);

        if (itemList.size() != 2) {
            Logger.errorLog(TAG, "search count incorrect");
            return;
        }
        final BookmarkNewItemRecord insertedItem = itemList.get(0);
        final BookmarkNewItemRecord nextInsertedItem = itemList.get(1);
        // When the lower neighbour has luid "subscription_folder", the moved folder goes one step
        // below the upper neighbour and links to it; the subscription folder's own link is left as
        // it is.
        if ("subscription_folder".equals(insertedItem.getLuid())) {
            if (nextInsertedItem.getPosition() <= LEVEL_POSITION) {
                boolean isSolveSuccess = solveFolderConflict(toMoveItem.getParentLuid());
                if (isSolveSuccess) {
                    moveFolderToOtherPosition(toMoveItem, index, isDownward);
                } else {
                    Logger.errorLog(TAG, "moveFolderToOtherPosition failed");
                    return;
                }
            } else {
                linkNext(toMoveItem, nextInsertedItem.getLuid());
                toMoveItem.setPosition(nextInsertedItem.getPosition() - LEVEL_POSITION);
                updateList.add(toMoveItem);
            }
        } else if (nextInsertedItem.getPosition() - insertedItem.getPosition() <= 1) {
            // After a repack the neighbours are read again by index in the recursive call, since
            // their positions changed.
            boolean isSolveSuccess = solveFolderConflict(toMoveItem.getParentLuid());
            if (isSolveSuccess) {
                moveFolderToOtherPosition(toMoveItem, index, isDownward);
            } else {
                Logger.errorLog(TAG, "moveFolderToOtherPosition failed");
                return;
            }
        } else {
            // add to updateList
            linkNext(toMoveItem, insertedItem.getNextLuid());
            long middlePosition = insertedItem.getPosition()
                    + (nextInsertedItem.getPosition() - insertedItem.getPosition()) / 2;
            toMoveItem.setPosition(middlePosition);
            updateList.add(toMoveItem);

            linkNext(insertedItem, toMoveItem.getLuid());
            updateList.add(insertedItem);
        }

        bookmarkDao.update(updateList);
    }

    /**
     * Home entries are ordered by homeOrder alone, so only the moved record is written: it takes
     * first.homeOrder − LEVEL_POSITION. Returns true when the item is already first, false when
     * there are no home entries.
     */
    private boolean moveHomeNavigationToFirst(BookmarkNewItemRecord moveXApp) {
        BookmarkNewItemRecord firstItem = bookmarkDao.getFirstHomeNavigationItem();

        if (firstItem == null) {
            Logger.errorLog(TAG, "moveHomeNavigationToFirst: firstItem is null");
            return false;
        }
        if (TextUtils.equals(firstItem.getLuid(), moveXApp.getLuid())) {
            return true;
        }
        // An order under LEVEL_POSITION leaves no room one step below, so all home orders are
        // repacked from HOME_MIN_POSITION (2^60) and the move retried.
        if (firstItem.getHomeOrder() < LEVEL_POSITION) {
            solveHomeOrderConflict();
            return moveHomeNavigationToFirst(moveXApp);
        }


        moveXApp.setHomeOrder(firstItem.getHomeOrder() - LEVEL_POSITION);
        moveXApp.setDirty(1);
        bookmarkDao.update(moveXApp);
        return true;

    }

    private synchronized List<BookmarkNewItemRecord> getFirstFewItems(String parentLuid, int count) {
        return bookmarkDao.getFirstFewItemsByParentLuid(parentLuid, count);
    }

    /**
     * Mirror of moveHomeNavigationToFirst: the moved record takes last.homeOrder + LEVEL_POSITION,
     * with a repack and retry when that passes HOME_MAX_POSITION.
     */
    private boolean moveHomeNavigationToLast(BookmarkNewItemRecord moveXApp) {
        BookmarkNewItemRecord lastItem = bookmarkDao.getLastHomeNavigationItem();

        if (lastItem == null) {
            Logger.errorLog(TAG, "moveHomeNavigationToFirst: lastItem is null");
            return false;
        }

        if (TextUtils.equals(lastItem.getLuid(), moveXApp.getLuid())) {
            return true;
        }

        if (lastItem.getHomeOrder() + LEVEL_POSITION > HOME_MAX_POSITION) {
            solveHomeOrderConflict();
            return moveHomeNavigationToLast(moveXApp);
        }

        moveXApp.setHomeOrder(lastItem.getHomeOrder() + LEVEL_POSITION);
        moveXApp.setDirty(1);
        bookmarkDao.update(moveXApp);
        return true;

    }

    /**
     * Places the record at the mean homeOrder of two neighbours fetched from index or index − 1
     * depending on direction. Example: 2^60 + 4·2^30 and 2^60 + 5·2^30 give 2^60 + 4·2^30 + 2^29.
     * Returns false when fewer than two neighbours are found.
     */
    private boolean moveHomeNavigationToMiddle(BookmarkNewItemRecord moveXApp,
            int index,
            boolean isDownward) {
        int findIndex = isDownward ? index : index - 1;
        List<BookmarkNewItemRecord> itemList = bookmarkDao.getHomeNavigationItemsFromIndex(findIndex, 2);

        if (itemList.size() != 2) {
            Logger.errorLog(TAG, "moveHomeNavigationToMiddlePosition: count incorrect");
            return false;
        }

        BookmarkNewItemRecord first = itemList.get(0);
        BookmarkNewItemRecord second = itemList.get(1);

        // A gap of 1 or less cannot be split, so orders are repacked and the move retried.
        if (second.getHomeOrder() - first.getHomeOrder() <= 1) {
            solveHomeOrderConflict();
            return moveHomeNavigationToMiddle(moveXApp, index, isDownward);
        }

        moveXApp.setHomeOrder((first.getHomeOrder() + second.getHomeOrder()) / 2);
        moveXApp.setDirty(1);
        bookmarkDao.update(moveXApp);
        return true;

    }

    /**
     * Puts a bookmark at the front of the parent's bookmark section: one step below the current
     * first bookmark and linked to it, or at BOOKMARK_MIN_POSITION pointing at tail when there is
     * none. Also writes an audit entry and raises the parent's and ancestors' counts by 1. Used by
     * addBookmarkRecord, single and temp moves, and migration.
     */
    private void insertBookmark(@Nullable final String parentLuid,
            final BookmarkNewItemRecord bookmarkItem) {
        if (parentLuid == null) {
            Logger.errorLog(TAG, "addBookmark, parentLuid == null");
            return;
        }
        BookmarkNewItemRecord firstBookmark = bookmarkDao.getFirstBookmarkItemByParentLuid(parentLuid);
        if (firstBookmark == null) {
            // if there is no bookmark item in this folder
            Logger.infoLog(TAG, "addBookmark: no item in parent folder");

            bookmarkItem.setPosition(BOOKMARK_MIN_POSITION);
            linkNext(bookmarkItem, "tail");
        } else {
            long position = firstBookmark.getPosition();
            // A step down to FOLDER_MAX_POSITION or below would mix with folder positions, so the
            // bookmarks are repacked; the first then sits at BOOKMARK_MIN_POSITION, 2^60 above
            // FOLDER_MAX_POSITION, and the retry succeeds.
            if (position - LEVEL_POSITION <= FOLDER_MAX_POSITION) {
                // solve conflict and start again
                solveBookmarkConflict(parentLuid);
                insertBookmark(parentLuid, bookmarkItem);
                return;
            }
            bookmarkItem.setPosition(position - LEVEL_POSITION);
            linkNext(bookmarkItem, firstBookmark.getLuid());
        }

        updateTopNavigationFlag(bookmarkItem);
        bookmarkDao.add(bookmarkItem);
        AuditLogger.log("bookmark", "manual", "add", "success",
                "luid: "  + bookmarkItem.getLuid() + ", is folder: " + bookmarkItem.getIsDirectory());

        // The parent's last folder must lead into the new first bookmark, so it is relinked after
        // the add.
        BookmarkNewItemRecord lastFolder = bookmarkDao.getLastFolderByParentLuid(parentLuid);
        if (lastFolder != null) {
            linkNext(lastFolder, bookmarkItem.getLuid());
            bookmarkDao.update(lastFolder);
        }
        // update parent bookmark count
        updateParentCounts(parentLuid, true, 1);
    }

    /**
     * Returns the eagerly built single instance.
     */
    public static BookmarkProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Private so INSTANCE stays the only object and the only monitor behind LOCK.
     */
    private BookmarkProvider() {
        bookmarkDao = MigratingBookmarkDao.getInstance();
    }

    /**
     * Relinks the children of parentLuid in the DAO's order: each record points at the next and
     * the last at tail, and only records whose link changes are marked and written. Example: [F1,
     * B1, B2] where F1 points at B2 and B2 at B1 rewrites F1 to B1 and B2 to tail.
     */
    private void rebuildBookmarkChain(@Nullable String parentLuid) {
        if (parentLuid == null) {
            Logger.errorLog(TAG, "rebuildBookmarkChain, parentLuid == null");
            return;
        }
        List<BookmarkNewItemRecord> sortedList = bookmarkDao.getItemsByParentLuid(parentLuid);
        if (ListUtil.isEmpty(sortedList)) {
            return;
        }

        List<BookmarkNewItemRecord> updateList = new ArrayList<>();
        for (int i = 0; i < sortedList.size(); i++) {
            BookmarkNewItemRecord preBm = sortedList.get(i);
            BookmarkNewItemRecord nextBm = null;
            if (i + 1 < sortedList.size()) {
                nextBm = sortedList.get(i + 1);
            }
            if (nextBm != null) {
                // Records already pointing at the right successor are skipped, so a correct chain
                // causes no write.
                if (!StringUtils.equals(preBm.getNextLuid(), nextBm.getLuid())) {
                    linkNext(preBm, nextBm.getLuid());
                    updateList.add(preBm);
                }
            } else if (!StringUtils.equals(preBm.getNextLuid(), "tail")) {
                linkNext(preBm, "tail");
                updateList.add(preBm);
                break;
            }
        }

        if (!ListUtil.isEmpty(updateList)) {
            bookmarkDao.update(updateList);
        }
    }

    /**
     * Puts a folder in front of the parent's first folder, one step below it and linked to it.
     * With no folders yet it starts at FOLDER_MIN_POSITION and points at the first bookmark, or
     * tail. Writes an audit entry and adds the folder's bookmarkCounts to the ancestors. A null
     * parent stores nothing.
     */
    private void addBookmarkFolder(@Nullable final String parentLuid, final BookmarkNewItemRecord bookmarkItem) {
        if (parentLuid == null) {
            Logger.errorLog(TAG, "addBookmarkFolder, parentLuid == null");
            return;
        }
        BookmarkNewItemRecord firstFolder = bookmarkDao.getFirstFolderItemByParentLuid(parentLuid);
        if (firstFolder == null) {
            // if there is no folder item in this parent
            Logger.infoLog(TAG, "addFolderSync: no item in parent folder");
            bookmarkItem.setPosition(FOLDER_MIN_POSITION);

            BookmarkNewItemRecord firstBookmark = bookmarkDao
                    .getFirstBookmarkItemByParentLuid(parentLuid);
            if (firstBookmark == null) {
                linkNext(bookmarkItem, "tail");
            } else {
                linkNext(bookmarkItem, firstBookmark.getLuid());
            }
        } else {
            long position = firstFolder.getPosition();
            // After a repack the first folder sits at FOLDER_MIN_POSITION (2^60), far above
            // LEVEL_POSITION, so the retry does not repack again.
            if (position <= LEVEL_POSITION) {
                Logger.warnLog(TAG, "position <= LEVEL_POSITION, need to solve conflict");
                solveFolderConflict(parentLuid);
                addBookmarkFolder(parentLuid, bookmarkItem);
                return;
            } else {
                bookmarkItem.setPosition(position - LEVEL_POSITION);
                linkNext(bookmarkItem, firstFolder.getLuid());
            }
        }

        bookmarkDao.add(bookmarkItem);
        AuditLogger.log("bookmark", "manual", "add", "success",
                "folder, luid: " + bookmarkItem.getLuid());

        // update parent bookmark count
        updateParentCounts(parentLuid, true, bookmarkItem.getBookmarkCounts());
    }

    /**
     * Assigns positions in list order with separate counters for folders and bookmarks: the k-th
     * folder gets FOLDER_MIN_POSITION + k·LEVEL_POSITION and the k-th bookmark
     * BOOKMARK_MIN_POSITION + k·LEVEL_POSITION, however they interleave. Example: [F, B, F] gives
     * 2^60, 3·2^60, 2^60 + 2^30. Only objects change, each marked dirty and timestamped; the
     * caller writes them.
     */
    private void rebuildBookmarkPosition(List<BookmarkNewItemRecord> sortedList) {
        Logger.infoLog(TAG, "rebuildBookmarkPosition");
        if (ListUtil.isEmpty(sortedList)) {
            Logger.warnLog(TAG, "bookmarkList is null");
            return;
        }

        int folderIndex = 0;
        int bookmarkIndex = 0;
        for (int i = 0; i < sortedList.size(); i++) {
            BookmarkNewItemRecord itemRecord = sortedList.get(i);
            if (itemRecord.getIsDirectory() == 0) {
                long position = BOOKMARK_MIN_POSITION + LEVEL_POSITION * bookmarkIndex;
                // Past a range maximum the method returns at once, leaving that record and every
                // later one in the list as they were.
                if (position > BOOKMARK_MAX_POSITION) {
                    Logger.errorLog(TAG, "bookmark position is too large");
                    return;
                } else {
                    itemRecord.setPosition(position);
                }
                bookmarkIndex++;
            } else {
                long position2 = FOLDER_MIN_POSITION + LEVEL_POSITION * folderIndex;
                if (position2 > FOLDER_MAX_POSITION) {
                    Logger.errorLog(TAG, "folder position is too large");
                    return;
                } else {
                    itemRecord.setPosition(position2);
                }
                folderIndex++;
            }
            itemRecord.setOrderTime(System.currentTimeMillis());
            itemRecord.setLastModify(System.currentTimeMillis());
            itemRecord.setDirty(1);
        }
    }

    /**
     * add folder item to parent folder in DB.
     *
     * @param parentLuid parentLuid
     * @param title     title of folder
     */
    @Nullable
    public BookmarkNewItemRecord addFolder(@Nullable String parentLuid, String title) {
        // The cap check and the insert both run under LOCK, so no other add entry point can slip
        // in between. The new folder goes before the parent's first folder through
        // addBookmarkFolder; null is returned for empty input or when the cap is hit.
        synchronized (LOCK) {
            if (StringUtils.isEmpty(parentLuid) || StringUtils.isEmpty(title)) {
                Logger.errorLog(TAG, "addFolder: parentLuid or title is empty");
                return null;
            }
            // The cap counts folders across the whole table, not per parent.
            if (bookmarkDao.getAllFolderCount() >= 5000) {
                Logger.errorLog(TAG, "folder has reached maximum number, cannot add folder");
                return null;
            }
            long insertTime = System.currentTimeMillis();
            BookmarkNewItemRecord folder = new BookmarkNewItemRecord();
            folder.setTitle(title);
            folder.setIsDirectory(1);
            folder.setParentLuid(parentLuid);
            addBookmarkFolder(parentLuid, folder);
            long spendTime = System.currentTimeMillis() - insertTime;
            Logger.infoLog(TAG, "addFolder; cost time: " + spendTime);
            return folder;
        }
    }

    /**
     * Runs getItemsByParentLuidSync on the database executor; the Promise may carry null when the
     * DAO returns none.
     */
    public Promise<List<BookmarkNewItemRecord>> getItemsByParentAsync(@Nullable String parentLuid) {
        return AppExecutors.getInstance().getDb().promise(() -> getItemsByParentInternal(parentLuid));
    }

    /**
     * add a record to DB.
     * @param bookmark the record
     */
    public synchronized void addSync(BookmarkNewItemRecord bookmark) {
        // Stores the record as given apart from the top navigation flag: no position, link or
        // count is computed, so the caller must supply them.
        if (bookmark == null) {
            Logger.errorLog(TAG, "addSync bookmark is null");
            return;
        }
        updateTopNavigationFlag(bookmark);
        bookmarkDao.add(bookmark);
    }

    /**
     * get items by parent luid.
     *
     * @param parentLuid parentLuid
     * @return list
     */
    @Nullable
    public synchronized List<BookmarkNewItemRecord> getItemsByParentLuidSync(
            @Nullable String parentLuid) {
        // Null from the DAO is passed on as null, not turned into an empty list.
        List<BookmarkNewItemRecord> bookmarkRecords;
        bookmarkRecords = bookmarkDao.getItemsByParentLuid(parentLuid);
        if (bookmarkRecords == null) {
            Logger.errorLog(TAG, "getItemsByParentLuid: " + parentLuid + " is null");
            return null;
        }

        return bookmarkRecords;
    }

    /**
     * clear guid and clear data which need sync.
     * @return the records cleared
     */
    public synchronized int clearGuidKeepSync() {
        // Runs under the monitor so it cannot overlap another synchronized mutator.
        return bookmarkDao.clearGuidAndKeepSyncData();
    }

    /**
     * get records without parent.
     * @return records
     */
    public List<BookmarkNewItemRecord> getNoParentData() {
        return bookmarkDao.getNoParentData();
    }

    /**
     * resume home navigation items.
     *
     * @param resumeList resumeList
     */
    public void resumeHomeNavigationAsync(@Nullable List<BookmarkNewItemRecord> resumeList) {
        // Submits resumeHomeNavigation to the database executor; the caller gets no result.
        AppExecutors.getInstance().getDb().submit(() -> resumeHomeNavigationInternal(resumeList));
    }

    /**
     * get title by luid.
     *
     * @param luid luid
     * @return title
     */
    @Nullable
    public String getTitleByLuid(@Nullable String luid) {
        // Returns "" for an empty luid or missing record; root returns its own stored title.
        if (luid == null || StringUtils.isEmpty(luid)) {
            Logger.warnLog(TAG, "getTitleByLuid: luid illegal");
            return "";
        }
        BookmarkNewItemRecord itemRecord = findByLuid(luid);
        return itemRecord != null ? itemRecord.getTitle() : "";
    }

    /**
     * Returns false and does nothing until the preference says bookmarks were migrated. Otherwise
     * it makes sure root exists and, only for an upgrade from a last version code below the
     * constant shown, rewrites every position and recomputes every folder count.
     */
    boolean initBookmark(boolean isUpgrade) {

        if (!BrowserPreferenceManager.getInstance().isBookmarkHasMigrated()) {
            Logger.infoLog(TAG, "initBookmark has not migrated");
            return false;
        }

        ensureRootFolder();

        Logger.debugLog(TAG, "isUpgrade: " + isUpgrade + " lastVersionCode:" + BrowserPreferenceManager.getInstance().getLastVersionCode(-1));

        if (isUpgrade && BrowserPreferenceManager.getInstance().getLastVersionCode(-1) < 100002000) {
            Logger.infoLog(TAG, "bookmark upgrade position and counts");
            resortBookmarks();
            initBookmarkCounts();
        }
        return true;
    }

    /**
     * add bookmark item to parent folder in DB.
     *
     * @param parentLuid parentLuid
     * @param bookmark  bookmark item record
     */
    public void addBookmark(String parentLuid,
            @NonNull BookmarkNewItemRecord bookmark) {
        // Holds LOCK across the cap check and the append so no other add entry point interleaves.
        // Unlike addBookmarkRecord it appends after the last bookmark and skips url validation.
        synchronized (LOCK) {
            if (StringUtils.isEmpty(parentLuid)) {
                Logger.errorLog(TAG, "addBookmark: parentLuid is empty");
                return;
            }
            // The cap of 5000 counts bookmarks across the whole table.
            final int bookmarkCounts = getAllBookmarkCount();
            if (bookmarkCounts >= 5000) {
                Logger.infoLog(TAG, "addBookmark: reach max bookmark count");
                return;
            }
            long insertTime = System.currentTimeMillis();
            Logger.infoLog(TAG, "addBookmark parentLuid:" + parentLuid);
            // Without an iconUrl, the closest favicon for the url's host at 24 dp is stored as
            // bigIconUrl; iconUrl itself stays empty.
            if (StringUtils.isEmpty(bookmark.getIconUrl())) {
                String host = UriUtil.getHostByURI(bookmark.getUrl());
                Favicon favicon = FaviconProvider.getInstance().getClosestFavicon(host,
                        DensityUtil.dpToPx(24f));
                if (favicon != null) {
                    bookmark.setBigIconUrl(favicon.getIconUrl());
                }
            }
            bookmark.setParentLuid(parentLuid);
            appendBookmark(parentLuid, bookmark);

            long spendTime = System.currentTimeMillis() - insertTime;
            Logger.infoLog(TAG, "addBookmark: cost time: " + spendTime);
        }
    }

    /**
     * count all the children bookmarks.
     */
    public synchronized void initBookmarkCounts() {
        // Walks the whole tree from root through getChildBookmarkCounts and writes every folder
        // below root in one update.
        long insertTime = System.currentTimeMillis();
        List<BookmarkNewItemRecord> updateList = new ArrayList<>();
        getChildBookmarkCounts("root", updateList);

        bookmarkDao.update(updateList);
        long spendTime = System.currentTimeMillis() - insertTime;
        Logger.infoLog(TAG, "initBookmarkCounts cost time: " + spendTime);
    }

    /**
     * add a bookmark built from a temp record.
     * @param parentLuid   candidate
     * @param bookmarkTemp bookmarkTemp
     */
    public void addBookmarkFromTemp(String parentLuid, @NonNull BookmarkNewItemRecordUpgrade bookmarkTemp) {
        // A temp record that BookmarkUtils cannot convert is dropped silently.
        BookmarkNewItemRecord bookmark = BookmarkUtils.toBookmark(bookmarkTemp);
        if (bookmark == null) {
            return;
        }
        addBookmark(parentLuid, bookmark);
    }

    /**
     * add folder item to parent folder in DB.
     *
     * @param parentLuid parentLuid
     * @param folder    folder item record
     */
    @Nullable
    public BookmarkNewItemRecord addFolderRecord(String parentLuid,
            @NonNull BookmarkNewItemRecord folder) {
        // Same checks as addFolder under LOCK, but the caller's record is appended after the
        // parent's last folder through appendFolder.
        synchronized (LOCK) {
            if (StringUtils.isEmpty(parentLuid)) {
                Logger.errorLog(TAG, "addFolder: parentLuid is empty");
                return null;
            }
            if (bookmarkDao.getAllFolderCount() >= 5000) {
                Logger.errorLog(TAG, "folder has reached maximum number, cannot add folder");
                return null;
            }
            long insertTime = System.currentTimeMillis();
            folder.setIsDirectory(1);
            folder.setParentLuid(parentLuid);
            appendFolder(parentLuid, folder);
            long spendTime = System.currentTimeMillis() - insertTime;
            Logger.infoLog(TAG, "addFolder; cost time: " + spendTime);
            return folder;
        }
    }

    /**
     * Creates the "bookmarks_repaired" folder under root once; later calls find it and return. It
     * is spliced in after root's last folder and takes over that folder's link. Example: F3 → B1
     * becomes F3 → repaired → B1. With no folder under root it points at root's first bookmark, or
     * "" when root has no bookmark either.
     */
    public synchronized void ensureRootFolderSync() {
        Logger.infoLog(TAG, "initOrphanFolderSync");

        BookmarkNewItemRecord repairRecord = bookmarkDao.getItemByLuid("bookmarks_repaired");
        if (repairRecord != null) {
            Logger.infoLog(TAG, "root folder has already exists");
            return;
        }

        BookmarkNewItemRecord lastFolder = bookmarkDao.getLastFolderByParentLuid("root");
        String lastFolderNextLuid = "";

        if (lastFolder != null) {
            lastFolderNextLuid = lastFolder.getNextLuid();
            linkNext(lastFolder, "bookmarks_repaired");
            bookmarkDao.update(lastFolder);
        } else {
            BookmarkNewItemRecord firstBookmark = bookmarkDao.getFirstBookmarkItemByParentLuid("root");
            if (firstBookmark != null) {
                lastFolderNextLuid = firstBookmark.getLuid();
            }
        }

        repairRecord = new BookmarkNewItemRecord();
        repairRecord.setParentLuid("root");
        // FOLDER_MAX_POSITION − 1 sits near the top of the folder range, so the new folder
        // normally sorts after root's other folders.
        repairRecord.setPosition(FOLDER_MAX_POSITION - 1);
        repairRecord.setLuid("bookmarks_repaired");
        repairRecord.setIsDirectory(1);
        repairRecord.setGuid("");
        repairRecord.setUrl("");
        repairRecord.setTitle(ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.bookmarks_repaired));
        // Stored with dirty 0, while the relinked last folder is marked dirty by linkNext.
        repairRecord.setDirty(0);
        repairRecord.setNextLuid(lastFolderNextLuid);

        bookmarkDao.add(repairRecord);
    }

    /**
     * add a folder built from a temp record.
     * @param parentLuid candidate
     * @param tempFolder BookmarkNewItemRecordUpgrade item
     */
    @Nullable
    public BookmarkNewItemRecord addFolderFromTemp(
            String parentLuid, @NonNull BookmarkNewItemRecordUpgrade tempFolder) {
        // Returns null when conversion fails; otherwise whatever addFolderRecord returns, which is
        // null when the cap is hit.
        BookmarkNewItemRecord folder = BookmarkUtils.toBookmark(tempFolder);
        if (folder == null) {
            return null;
        }
        return addFolderRecord(parentLuid, folder);
    }

    public void initBookmarkRoot() {
        ensureRootFolder();
    }

    /**
     * Tells the observers that the bookmark records changed.
     */
    public void notifyBookmarksChanged() {
        // Sends the same dispatcher event that notifyIfChanged sends after icon changes.
        BrowserDispatcher.getInstance().send(445, null);
    }

    /**
     * Deletes every bookmark record.
     */
    public synchronized void clearBookmarks() {
        bookmarkDao.deleteAll();
    }

    /**
     * delete bookmarks with files under it.
     * @param deleteLuidList luid list
     * @param parentLuid parentLuid
     */
    public Promise<Integer> deleteBookmarks(List<String> deleteLuidList, @Nullable String parentLuid) {
        // The whole delete, relink and recount runs on the database executor; the Promise carries
        // the deleted count.
        return AppExecutors.getInstance().getDb().promise(() ->
                deleteBookmarksInternal(deleteLuidList, parentLuid));
    }

    /**
     * update bookmark title and url.
     *
     * @param luid  luid
     * @param title title
     * @param url url
     */
    public synchronized Promise<Boolean> updateBookmark(
            @Nullable String luid, String title, @Nullable String url) {
        // The instance monitor is held only while the task is handed over; updateBookmarkSync
        // itself does not take it.
        return AppExecutors.getInstance().getDb().promise(() -> updateBookmarkSync(luid, title, url));
    }

    /**
     * update bookmark big icon url.
     * @param url    url
     * @param bigIconUrl new big icon url
     */
    public synchronized void updateBookmarkBigIconUrl(@Nullable String url, String bigIconUrl) {
        Logger.infoLog(TAG, "updateBookmarkBigIconUrl");
        // Compares and sets bigIconUrl, leaving iconUrl untouched.
        updateIconByUrl(url, bigIconUrl, BookmarkNewItemRecord::getBigIconUrl, item -> setBigIconUrlOf(bigIconUrl, item));
    }

    /**
     * delete single or folder record async.
     *
     * @param bookmark bookmark
     */
    public void deleteBookmarkAsync(BookmarkNewItemRecord bookmark) {
        // Runs deleteBookmarkSync, which only clears home navigation state.
        AppExecutors.getInstance().getDb().submit(() -> deleteBookmarkInternal(bookmark));
    }

    /**
     * update bookmark iconUrl.
     *
     * @param url    url
     * @param iconUrl new icon url
     */
    public synchronized void updateBookmarkIconUrl(@Nullable String url, String iconUrl) {
        Logger.infoLog(TAG, "updateBookmarkIconUrl");
        updateIconByUrl(url, iconUrl, BookmarkNewItemRecord::getIconUrl, item -> setIconUrlOf(iconUrl, item));
    }

    /**
     * remove bookmarks from home navigation.
     * @param bookmarkList list
     */
    public void deleteHomeNavigationAsync(List<BookmarkNewItemRecord> bookmarkList) {
        // Runs deleteHomeNavigationList on the database executor; the result is not returned.
        AppExecutors.getInstance().getDb().submit(() -> deleteHomeNavigationListInternal(bookmarkList));
    }

    /**
     * update the parent folder counts with the list, delete or move.
     * Operate Sync.
     * @param parentLuidList parentLuidList
     */
    public synchronized void updateParentBookmarkListCounts(List<String> parentLuidList) {
        // Recomputes bookmarkCounts one level at a time: each listed parent gets the sum over its
        // direct children, and the changed parents' own parents form the next level, processed by
        // a recursive call. Example: moving a bookmark from A to B recomputes A and B, then their
        // common parent if either changed. Duplicates of a grandparent are queued once per level.
        Logger.infoLog(TAG, "updateParentBookmarkListCounts");

        if (ListUtil.isEmpty(parentLuidList)) {
            Logger.infoLog(TAG, "parentLuidList is null");
            return;
        }

        List<BookmarkNewItemRecord> updateList = new ArrayList<>();
        List<String> paraentLuidList = new ArrayList<>();
        for (String parentLuid : parentLuidList) {
            BookmarkNewItemRecord parentBookmark = bookmarkDao.getItemByLuid(parentLuid);
            if (parentBookmark == null) {
                Logger.warnLog(TAG, "parentBookmark is null");
                continue;
            }

            final long newBookmarkCounts = getBookmarkCountSum(parentLuid);

            // An unchanged parent is skipped and its own parent is not queued, so the climb stops
            // on that branch once a count is already right.
            if (newBookmarkCounts == parentBookmark.getBookmarkCounts()) {
                Logger.infoLog(TAG, "bookmarkCounts is equal, don't need change");
                continue;
            }

            parentBookmark.setBookmarkCounts(newBookmarkCounts);

            Logger.debugLog(TAG, "title: " + BookmarkUtils.getBookmarkSummary(parentBookmark)
                    + " bookmarkCounts: " + newBookmarkCounts);

            updateList.add(parentBookmark);
            // detect the grandParents

            String grandParentLuid = parentBookmark.getParentLuid();
            if (!paraentLuidList.contains(grandParentLuid)) {
                paraentLuidList.add(grandParentLuid);
            }
        }
        // The recursion ends when a level yields no changed parent and the next list is empty.
        bookmarkDao.update(updateList);
        updateParentBookmarkListCounts(paraentLuidList);
    }

    /**
     * delete single or folder record sync.
     *
     * @param bookmark detlete bookmark for sync
     * @return delete result
     */
    public synchronized int deleteBookmarkRecord(BookmarkNewItemRecord bookmark) {
        // Deletes only this record; children, chain links and counts are left to the caller.
        return bookmarkDao.delete(bookmark);
    }

    /**
     * delete with luid.
     *
     * @param luid bookmark luid
     * @return delete num
     */
    public synchronized int deleteByLuid(String luid) {
        // Deletes by luid only, with no relinking or recount.
        return bookmarkDao.delete(luid);
    }

    /**
     * update bookmark record.
     * @param bookmark bookmark for update
     */
    public synchronized void updateBookmarkRecord(BookmarkNewItemRecord bookmark) {
        // Recomputes the top navigation flag from the current url before writing.
        if (bookmark == null) {
            return;
        }
        updateTopNavigationFlag(bookmark);
        bookmarkDao.update(bookmark);
    }

    /**
     * delete items that have been selected.
     *
     * @param collections records to delete
     * @return result
     */
    public synchronized int deleteList(List<BookmarkNewItemRecord> collections) {
        // Deletes the given records only; subfolders' children and counts are not touched.
        return bookmarkDao.delete(collections);
    }

    /**
     * update items that have been selected and modified.
     *
     * @param collections bookmark list for update
     */
    public synchronized void updateList(List<BookmarkNewItemRecord> collections) {
        // Writes the records as given, with no flag or link updates.
        bookmarkDao.update(collections);
    }

    /**
     * delete the need sync data info from box.
     *
     * @return result
     */
    public synchronized int deleteSyncData() {
        return bookmarkDao.deleteSyncData();
    }

    /**
     * update the sync conflict luid of the local record.
     * @param remoteLuid      remote luid
     * @param localLuid       local record's luid
     */
    public void updateSyncConflictLuid(String remoteLuid, String localLuid) {
        // Empty luids are rejected before the DAO call; the directory argument passed is fixed at
        // 1.
        if (StringUtils.isEmpty(remoteLuid) || StringUtils.isEmpty(localLuid)) {
            Logger.warnLog(TAG, "updateSyncConflictLuid: param illegal");
            return;
        }
        final int isParaDirectory = 1;
        bookmarkDao.updateSyncConflictLuid(localLuid, isParaDirectory, remoteLuid);
    }

    /**
     * get all bookmark record.
     *
     * @return bookmark records list
     */
    public List<BookmarkNewItemRecord> findAllBookmarkItems() {
        // Never returns null: an empty or null DAO result becomes an empty list.
        List<BookmarkNewItemRecord> result = bookmarkDao.getAllItems();
        if (ListUtil.isEmpty(result)) {
            Logger.warnLog(TAG, "findAllBookmarkItems: result size = " + 0);
            result = new ArrayList<>(0);
        } else {
            Logger.infoLog(TAG, "findAllBookmarkItems: size " + result.size());
        }
        return result;
    }

    /**
     * update the top navigation flag of the bookmarks with this url.
     * @param url        url
     * @param add the flag of top navigation
     */
    public void updateTopNavigationAdd(@Nullable String url, boolean add) {
        // Sets the flag on every record with this url under LOCK and writes them in one update;
        // null or empty url, or no match, writes nothing.
        synchronized (LOCK) {
            Logger.infoLog(TAG, "updateTopNavigationAdd");
            if (url == null || StringUtils.isEmpty(url)) {
                Logger.warnLog(TAG, "url is null");
                return;
            }
            int newFlag = add ? 1 : 0;
            List<BookmarkNewItemRecord> itemList = bookmarkDao.getItemsByUrl(url);

            if (ListUtil.isEmpty(itemList)) {
                Logger.infoLog(TAG, "bookmarkList is null");
                return;
            }

            for (BookmarkNewItemRecord bookmark : itemList) {
                bookmark.setTopNavigationAdd(newFlag);
            }

            bookmarkDao.update(itemList);
        }
    }

    /**
     * get bookmark record from db by guid.
     *
     * @param guid guid
     * @return bookmark or null
     */
    @Nullable
    public BookmarkNewItemRecord findByGuid(@Nullable String guid) {
        // Empty guid returns null without a query.
        if (StringUtils.isEmpty(guid)) {
            Logger.warnLog(TAG, "findByGuid: param illegal");
            return null;
        }
        return bookmarkDao.getItemByGuid(guid);
    }

    /**
     * update the url save topnavigation flag: update the bookmark table record topnavigationadd.
     * @param updateMap map of url and flag
     */
    public synchronized void updateTopNavigationAddList(Map<String, Integer> updateMap) {
        // Gathers all records for every url in the map and writes them in one update; urls with no
        // records are skipped.
        Logger.infoLog(TAG, "updateTopNavigationAddList");
        if (updateMap == null) {
            Logger.warnLog(TAG, "updateMap is null");
            return;
        }
        List<BookmarkNewItemRecord> updateList = new ArrayList<>();
        for (Map.Entry<String, Integer> mapItem : updateMap.entrySet()) {
            String url = mapItem.getKey();
            Integer flag = mapItem.getValue();
            List<BookmarkNewItemRecord> itemList = bookmarkDao.getItemsByUrl(url);
            if (ListUtil.isEmpty(itemList)) {
                continue;
            }
            for (BookmarkNewItemRecord item : itemList) {
                item.setTopNavigationAdd(flag);
            }
            updateList.addAll(itemList);
        }
        bookmarkDao.update(updateList);
    }

    /**
     * find the record with luid.
     *
     * @param luid luid
     * @return BookmarkNewItemRecord
     */
    @Nullable
    public BookmarkNewItemRecord findByLuid(@Nullable String luid) {
        // Empty luid returns null without a query.
        if (StringUtils.isEmpty(luid)) {
            Logger.warnLog(TAG, "findByLuid: param illegal");
            return null;
        }
        return bookmarkDao.getItemByLuid(luid);
    }

    /**
     * find the record with next luid.
     *
     * @param nextLuid nextLuid
     * @return BookmarkNewItemRecord
     */
    @Nullable
    public BookmarkNewItemRecord findByNextLuid(String nextLuid) {
        // Used to find a record's predecessor in a chain; empty input returns null without a
        // query.
        if (StringUtils.isEmpty(nextLuid)) {
            Logger.warnLog(TAG, "findByNextLuid: param illegal");
            return null;
        }
        return bookmarkDao.getItemByNextLuid(nextLuid);
    }

    /**
     * find the record with parent luid.
     *
     * @param parentLuid parentLuid
     * @return record list
     */
    public List<BookmarkNewItemRecord> findByParentLuid(String parentLuid) {
        // Never returns null: empty input or no result gives an empty list.
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.warnLog(TAG, "findByParentLuid: param illegal");
            return new ArrayList<>(0);
        }
        List<BookmarkNewItemRecord> result = bookmarkDao.getItemsByParentLuid(parentLuid);

        if (ListUtil.isEmpty(result)) {
            Logger.warnLog(TAG, "findByParentLuid: result size = " + 0);
            result = new ArrayList<>(0);
        } else {
            Logger.infoLog(TAG, "findByParentLuid: result size = " + result.size());
        }
        return result;
    }

    /**
     * find cloud add items of this folder.
     * @param parentLuid parentLuid
     * @return BookmarkNewItemRecord list
     */
    @Nullable
    public List<BookmarkNewItemRecord> findCloudAddItems(String parentLuid) {
        // Returns null, not an empty list, when the parent is empty or nothing matches.
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.warnLog(TAG, "findCloudAddItems: param illegal");
            return null;
        }
        List<BookmarkNewItemRecord> bookmarkSet;
        bookmarkSet = bookmarkDao.findCloudAddItems(parentLuid);
        if (ListUtil.isEmpty(bookmarkSet)) {
            Logger.warnLog(TAG, "findCloudAddItems: result size = " + 0);
            return null;
        }
        Logger.infoLog(TAG, "findCloudAddItems: result size = " + bookmarkSet.size());
        return bookmarkSet;
    }

    /**
     * find exactly one folder under the specified folder.
     *
     * @param parentLuid parentLuid
     * @param title     title
     * @return BookmarkNewItemRecord
     */
    @Nullable
    public BookmarkNewItemRecord findFolderByParentLuidAndTitle(String parentLuid, @Nullable String title) {
        // Empty parent or title returns null without a query.
        if (StringUtils.isEmpty(parentLuid) || StringUtils.isEmpty(title)) {
            Logger.warnLog(TAG, "findFolderByParentLuidAndTitle: param illegal");
            return null;
        }
        return bookmarkDao.getFolderByParentLuidAndTitle(parentLuid, title);
    }

    /**
     * find item by parent luid and url.
     *
     * @param parentLuid parentLuid
     * @param url        url
     * @return BookmarkNewItemRecord
     */
    @Nullable
    public BookmarkNewItemRecord findItemByParentLuidAndUrl(@Nullable String parentLuid, @Nullable String url) {
        // Only the parent is checked; the url goes to the DAO as given, null included.
        if (parentLuid == null || StringUtils.isEmpty(parentLuid)) {
            Logger.warnLog(TAG, "findItemByParentLuidAndUrl: param illegal");
            return null;
        }
        return bookmarkDao.getItemByParentLuidAndUrl(parentLuid, url);
    }

    /**
     * Makes sure root exists, then copies the temp subtree starting at root, all under the
     * instance monitor.
     */
    public synchronized void initAndMigrate() {
        long insertTime = System.currentTimeMillis();
        ensureRootFolderInternal();
        migrateTempBookmarks("root");
        long spendTime = System.currentTimeMillis() - insertTime;
        Logger.infoLog(TAG, "addBookmark: cost time: " + spendTime);

    }

    /**
     * find the item with the given conditions.
     *
     * @param parentLuid  parentLuid
     * @param isDirectory isDirectory
     * @param title     title
     * @param url     url
     */
    @Nullable
    public BookmarkNewItemRecord findSameLocalItem(@Nullable String parentLuid,
            int isDirectory,
            String title,
            @Nullable String url) {
        // Bookmarks match by url and folders by title within the parent; any other isDirectory
        // value returns null. When several match, the first is returned after a warning.
        if (parentLuid == null || StringUtils.isEmpty(parentLuid)) {
            return null;
        }
        List<BookmarkNewItemRecord> itemList;
        if (isDirectory == 0) {
            itemList = bookmarkDao.findSameLocalItemsByUrl(parentLuid, url);
        } else if (isDirectory == 1) {
            itemList = bookmarkDao.findSameLocalItemsByTitle(parentLuid, title);
        } else {
            Logger.errorLog(TAG, "findSameLocalItem: unknown directory param");
            return null;
        }

        if (ListUtil.isEmpty(itemList)) {
            Logger.warnLog(TAG, "findSameLocalItem: result size = " + 0);
            return null;
        }

        // Duplicates are only logged; the first in DAO order wins.
        if (itemList.size() > 1) {
            Logger.warnLog(TAG, "findSameLocalItem: result size abnormal");
        }

        return itemList.get(0);
    }

    /**
     * find the same local item with a different luid.
     * @param luid        luid
     * @param parentLuid  parentLuid
     * @param isDirectory isDirectory
     * @param title     title
     * @param url     url
     */
    @Nullable
    public BookmarkNewItemRecord findSameLocalItemWithDiffLuid(@NonNull String luid,
                                                                     @NonNull String parentLuid,
                                                                     int isDirectory,
                                                                     @NonNull String title,
                                                                     @Nullable String url) {
        // Same matching as findSameLocalItem but excluding the given luid; a bookmark with no url
        // returns null without a query.
        List<BookmarkNewItemRecord> itemList;
        if (isDirectory == 0) {
            if (url == null || StringUtils.isEmpty(url)) {
                return null;
            }
            itemList = bookmarkDao.findSameLocalItemsByUrlWithDiffLuid(luid, parentLuid, url);
        } else if (isDirectory == 1) {
            itemList = bookmarkDao.findSameLocalItemsByTitleWithDiffLuid(luid, parentLuid, title);
        } else {
            Logger.errorLog(TAG, "findSameLocalItemWithDiffLuid: unknown directory param");
            return null;
        }

        if (ListUtil.isEmpty(itemList)) {
            Logger.warnLog(TAG, "findSameLocalItemWithDiffLuid: result size = " + 0);
            return null;
        }

        if (itemList.size() > 1) {
            Logger.warnLog(TAG, "findSameLocalItemWithDiffLuid: result size abnormal");
        }
        return itemList.get(0);
    }

    /**
     * get bookmark count.
     *
     * @return bookmark count
     */
    public int getAllBookmarkCount() {
        // Used by the add entry points to enforce the 5000-bookmark cap.
        return bookmarkDao.getAllBookmarkCount();
    }

    /**
     * get bookmark count live data.
     *
     * @return bookmark count
     */
    public LiveData<Integer> getAllBookmarkCountLiveData() {
        // LiveData from the DAO, so observers see the count change without polling.
        return bookmarkDao.getAllBookmarkCountLiveData();
    }

    /**
     * get bookmarks.
     *
     * @return bookmarks
     */
    public List<BookmarkNewItemRecord> getAllBookmarks() {
        return bookmarkDao.getAllBookmarks();
    }

    /**
     * get all children count.
     *
     * @return children count
     */
    public int getAllChildrenCount() {
        return bookmarkDao.getAllChildrenCount();
    }

    /**
     * move selected file or folder to another folder.
     *
     * @param toMoveItem toMoveItem
     * @param newParentLuid newParentLuid
     */
    public synchronized void moveBookmarkToFolder(BookmarkNewItemRecord toMoveItem, @Nullable String newParentLuid) {
        // Runs the single-record move on the database executor; the Promise is not kept, so the
        // outcome shows only in the database. The monitor covers the hand-over, not the move.
        AppExecutors.getInstance().getDb().promise(() ->
                moveBookmarkToOtherFolderInternal(toMoveItem, newParentLuid));
    }

    /**
     * The Promise may carry null when the DAO returns none.
     */
    public Promise<List<BookmarkNewItemRecord>> getAllHomeNavigationItemsAsync() {
        return AppExecutors.getInstance().getDb().promise(() -> getAllHomeNavigationItemsSync());
    }

    /**
     * move selected files or folders to another folder.
     *
     * @param toMoveItems toMoveItems
     * @param newParentLuid  newParentLuid
     */
    public synchronized void moveBookmarksToOtherFolder(ArrayList<BookmarkNewItemRecord> toMoveItems,
            String newParentLuid) {
        // Moves a selection whose folders come first. Empty selection or target does nothing.
        if (ListUtil.isEmpty(toMoveItems) || StringUtils.isEmpty(newParentLuid)) {
            Logger.errorLog(TAG, "moveBookmarkListToOtherFolderSync: param illegal");
            return;
        }
        long startTime = System.currentTimeMillis();
        List<BookmarkNewItemRecord> updateDoneList = new ArrayList<>();
        Set<String> parentSet = new ArraySet<>();
        // The bookmark step runs first: it reads the target's last folder before moved folders are
        // written, and the folder step may link the last moved folder to the first selected
        // bookmark.
        moveBookmarkListToOtherFolder(toMoveItems, newParentLuid, updateDoneList, parentSet);
        moveFolderListToOtherFolder(toMoveItems, newParentLuid, updateDoneList);
        // All collected records from both steps are written in one update, so links computed from
        // the original database state land together.
        bookmarkDao.update(updateDoneList);
        AuditLogger.log("bookmark", "manual", "move", "success", Integer.valueOf(updateDoneList.size()).toString());

        // The target is added so it is recounted together with every folder items left, and the
        // climb then covers their ancestors.
        parentSet.add(newParentLuid);
        List<String> parentLuidList = new ArrayList<>(parentSet);
        updateParentBookmarkListCounts(parentLuidList);
        long costTime = System.currentTimeMillis() - startTime;
        Logger.infoLog(TAG, "moveBookmarksToOtherFolder cost time: " + costTime);

    }

    /**
     * get title by luid.
     *
     * @param luid luid
     * @return get title by luid operation
     */
    public Promise<String> getTitleByLuidAsync(@Nullable String luid) {
        // Resolves to the default title for a missing luid or root.
        return AppExecutors.getInstance().getDb().promise(() -> getTitleByLuidInternal(luid));
    }

    /**
     * get files' count under the specified folder.
     *
     * @param parentLuid parentLuid
     * @return count value
     */
    public int getChildrenBookmarksCount(String parentLuid) {
        // Passes the parent straight to the DAO, with no empty check.
        return bookmarkDao.getChildrenBookmarksCount(parentLuid);
    }

    /**
     * get files' and folders' count under the specified folder.
     *
     * @param dstParentLuid dstParentLuid
     * @return int, count value
     */
    public int getChildrenCount(String dstParentLuid) {
        // Counts folders and bookmarks; moveInSameFolder uses the same DAO count to clamp its
        // index.
        return bookmarkDao.getChildrenCount(dstParentLuid);
    }

    /**
     * move Home Navigation.
     * @param fromLuid   record move
     * @param toIndex    move to position index
     * @param isBackward move direction
     */
    public synchronized void moveHomeNavigation(String fromLuid, int toIndex, boolean isBackward) {
        // isBackward is passed on as isDownward to moveHomeNavigationToMiddle. The record must be
        // an active home entry, homeAdd equal to 1.
        Logger.infoLog(TAG, "moveHomeNavigation toIndex: " + toIndex + ", isBackward: " + isBackward);
        if (StringUtils.isEmpty(fromLuid)) {
            Logger.errorLog(TAG, "moveHomeNavigation: fromLuid is empty");
            return;
        }
        BookmarkNewItemRecord moveXApp = findByLuid(fromLuid);

        if (moveXApp == null || moveXApp.getHomeAdd() != 1) {
            Logger.errorLog(TAG, "moveHomeNavigation: fromBookmark is invalid Home Navigation");
            return;
        }

        List<BookmarkNewItemRecord> itemList = bookmarkDao.getHomeNavigationItemsFromIndex(toIndex, 1);
        // When the entry already sits at toIndex nothing changes.
        if (itemList.size() == 1 && TextUtils.equals(itemList.get(0).getLuid(), fromLuid)) {
            Logger.infoLog(TAG, "moveHomeNavigation: move to self position, do nothing");
            return;
        }

        // toIndex at or below 0 moves to the front and at or past the last index moves to the end;
        // only indexes in between use neighbours.
        int countHomeNavigation = bookmarkDao.getHomeNavigationCount();
        if (toIndex <= FIRST_INDEX) {
            moveHomeNavigationToFirst(moveXApp);
        } else if (toIndex >= countHomeNavigation - 1) {
            moveHomeNavigationToLast(moveXApp);
        } else {
            moveHomeNavigationToMiddle(moveXApp, toIndex, isBackward);
        }

    }

    /**
     * get the first few items of a folder.
     * @param parentLuid parentLuid
     * @param num        num
     * @return promise of the items
     */
    public Promise<List<BookmarkNewItemRecord>> getFirstFewItemsAsync(String parentLuid, int num) {
        // Runs the capped fetch on the database executor.
        return AppExecutors.getInstance().getDb().promise(() ->
                getFirstFewItemsInternal(parentLuid, num));
    }

    /**
     * add bookmark to root folder.
     *
     * @param title title
     * @param url url
     * @return a bookmark in database
     */
    public Promise<BookmarkNewItemRecord> addBookmarkToRoot(String title, String url) {
        // Same as addBookmarkAsync with parent "root", so the bookmark lands at the front of
        // root's bookmarks.
        return addBookmarkAsync("root", title, url);
    }

    /**
     * add bookmark to parent folder in DB.
     *
     * @param parentLuid parentLuid
     * @param title     title
     * @param url     url
     * @return a bookmark in database
     */
    public Promise<BookmarkNewItemRecord> addBookmarkAsync(String parentLuid, String title, String url) {
        // Resolves to null when validation or the cap rejects the add.
        return AppExecutors.getInstance().getDb().promise(() ->
                addBookmarkInternal(parentLuid, title, url));
    }

    /**
     * get all folders record with parentLuid.
     *
     * @param parentLuid parentLuid
     * @return folders
     */
    @Nullable
    public synchronized List<BookmarkNewItemRecord> getFoldersByParentLuid(
            String parentLuid) {
        // Empty parent returns null; otherwise whatever the DAO returns.
        Logger.infoLog(TAG, "getFoldersByParentLuid");
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.warnLog(TAG, "parentLuid is null");
            return null;
        }
        long insertTime = System.currentTimeMillis();
        List<BookmarkNewItemRecord> folderItemList = bookmarkDao.getFoldersByParentLuid(parentLuid);
        long endTime = System.currentTimeMillis() - insertTime;
        Logger.infoLog(TAG, "getFoldersByParentLuid cost time: " + endTime);
        return folderItemList;
    }

    /**
     * add bookmark to parent folder in DB.
     *
     * @param parentLuid parentLuid
     * @param title     title
     * @param url     url
     * @param iconUrl    iconUrl
     * @return a bookmark in database
     */
    public Promise<BookmarkNewItemRecord> addBookmarkWithIconAsync(String parentLuid,
            String title,
            String url,
            String iconUrl) {
        // A given iconUrl skips the favicon lookup in addBookmarkRecord.
        return AppExecutors.getInstance().getDb().promise(() ->
                addBookmarkWithIcon(parentLuid, title, url, iconUrl));
    }

    /**
     * get Home Navigation items count.
     *
     * @return count
     */
    public int getHomeNavigationCount() {
        // The count decides in moveHomeNavigation whether a target index means the end.
        return bookmarkDao.getHomeNavigationCount();
    }

    /**
     * move files or folders in the same folder.
     *
     * @param luid        luid
     * @param index      index
     * @param isDownward isDownward
     */
    public synchronized void moveInSameFolder(@Nullable String luid, final int index, boolean isDownward) {
        // Moves a record within its own folder to a target index. Only a bookmark onto a bookmark
        // or a folder onto a folder is moved; mixed types only log.
        Logger.infoLog(TAG, "moveInSameFolder");
        if (StringUtils.isEmpty(luid)) {
            Logger.errorLog(TAG, "luid is empty");
            return;
        }
        BookmarkNewItemRecord toMoveItem = findByLuid(luid);
        if (toMoveItem == null) {
            Logger.errorLog(TAG, "toMoveItem is empty");
            return;
        }
        String parentLuid = toMoveItem.getParentLuid();
        int bookmarkCount = bookmarkDao.getChildrenCount(parentLuid);
        if (bookmarkCount <= 0) {
            Logger.errorLog(TAG, "bookmark count is 0");
            return;
        }

        // The index is clamped to the child range. Example: with 5 children, 9 becomes 4 and −2
        // becomes 0.
        int index2;
        if (index < 0) {
            index2 = 0;
        } else {
            index2 = index >= bookmarkCount ? bookmarkCount - 1 : index;
        }

        // The record at the clamped index decides which helper runs.
        List<BookmarkNewItemRecord> beMovedItems = bookmarkDao.findCurrentAndNextByIndex(parentLuid, index2, 1);

        if (ListUtil.isEmpty(beMovedItems) || beMovedItems.size() != 1) {
            Logger.errorLog(TAG, "bookmarkList num error");
            return;
        }

        BookmarkNewItemRecord beMovedItem = beMovedItems.get(0);
        // Dropping an item onto itself needs no work.
        if (toMoveItem.equals(beMovedItem)) {
            Logger.warnLog(TAG, "toMoveItem is same as beMovedItem, don't need to move");
            return;
        }

        if (toMoveItem.getIsDirectory() == 0 && beMovedItem.getIsDirectory() == 0) {
            moveBookmarkInSameFolder(toMoveItem, beMovedItem, index2, isDownward, bookmarkCount);
        } else if (toMoveItem.getIsDirectory() == 1 && beMovedItem.getIsDirectory() == 1) {
            moveFolderInSameFolder(toMoveItem, beMovedItem, index2, isDownward);
        } else {
            Logger.warnLog(TAG, "toMoveItem and beMovedItem is different type, can't move");
        }
    }

    /**
     * find bookmark by luid.
     *
     * @param luid luid
     * @return BookmarkNewItemRecord
     */
    @Nullable
    public BookmarkNewItemRecord getItemByLuid(@Nullable String luid) {
        if (StringUtils.isEmpty(luid)) {
            return null;
        }
        return bookmarkDao.getItemByLuid(luid);
    }

    /**
     * add bookmark item held by record to parent folder in DB.
     *
     * @param parentLuid parentLuid
     * @param title     title
     * @param url     url
     * @param iconUrl    iconUrl
     * @param bigIconUrl bigIconUrl
     * @param uri        uri
     * @param baiduUKey  baiduUKey
     * @return BookmarkItemRecord
     */
    @Nullable
    public BookmarkNewItemRecord addBookmarkRecord(String parentLuid,
            String title,
            String url,
            @Nullable String iconUrl,
            @Nullable String bigIconUrl,
            @Nullable String uri,
            @Nullable String baiduUKey) {
        // Validates, applies the 5000-bookmark cap, fills iconUrl from the closest favicon when
        // empty, builds the record and inserts it at the front of the parent's bookmarks, all
        // under LOCK. Returns null when rejected.
        synchronized (LOCK) {
            // URLUtil.isNetworkUrl accepts only http and https urls, so other schemes are rejected
            // here.
            if (StringUtils.isEmpty(parentLuid) || StringUtils.isEmpty(title) || !URLUtil.isNetworkUrl(url)) {
                AuditLogger.log("bookmark", "manual", "add", "fail", "addBookmark: parentLuid or title or url is empty");
                Logger.errorLog(TAG, "addBookmark: parentLuid or title or url is empty");
                return null;
            }

            final int bookmarkCounts = getAllBookmarkCount();
            if (bookmarkCounts >= 5000) {
                AuditLogger.log("bookmark", "manual", "add", "fail", "addBookmark: reach max bookmark count");
                Logger.errorLog(TAG, "addBookmark: reach max bookmark count");
                return null;
            }
            long insertTime = System.currentTimeMillis();
            Logger.infoLog(TAG, "addBookmark parentLuid:" + parentLuid);
            // The favicon is looked up for the url's host at 24 dp and fills iconUrl; without a
            // favicon the icon stays empty.
            if (StringUtils.isEmpty(iconUrl)) {
                String host = UriUtil.getHostByURI(url);
                Favicon favicon = FaviconProvider.getInstance().getClosestFavicon(host,
                        DensityUtil.dpToPx(24f));
                if (favicon != null) {
                    iconUrl = favicon.getIconUrl();
                }
            }

            // The extra fields are set before insertBookmark stores the record, so they go out in
            // the first write.
            BookmarkNewItemRecord bookmarkRecord = new BookmarkNewItemRecord(parentLuid, title, url, iconUrl);
            bookmarkRecord.setBigIconUrl(bigIconUrl);
            bookmarkRecord.setBaiduUri(uri);
            bookmarkRecord.setBaiduUKey(baiduUKey);

            insertBookmark(parentLuid, bookmarkRecord);

            // BookmarkModel hears about the new record only after it is stored and the counts are
            // updated.
            BookmarkModel.getInstance().postNodeAdded(bookmarkRecord);
            long spendTime = System.currentTimeMillis() - insertTime;
            Logger.infoLog(TAG, "addBookmark: cost time: " + spendTime);
            BookmarkUtils.reportBookmarkError("user add", 1, "bookmark");
            return bookmarkRecord;
        }
    }

    /**
     * get items by keyword.
     *
     * @param keyword keyword
     * @return records list
     */
    public Promise<List<BookmarkNewItemRecord>> getItemsByKeywordAsync(String keyword) {
        return AppExecutors.getInstance().getDb().promise(() -> getItemsByKeywordInternal(keyword));
    }

    /**
     * Appends cloud-added home entries after the current last one in list order: entry i gets
     * lastOrder + LEVEL_POSITION·(i + 1) and homeAdd 1. Example: last at 2^60 + 10·2^30 and three
     * entries give +11, +12 and +13 steps. With no home entry it counts up from HOME_MIN_POSITION.
     */
    public synchronized void rebuildCloudAddHomeOrder() {
        Logger.infoLog(TAG, "rebuildCloudAddHomeOrder");
        List<BookmarkNewItemRecord> cloudAddHomeNavigation = bookmarkDao.getAllCloudHomeNavigationItems();
        final int count = cloudAddHomeNavigation.size();
        if (count == 0) {
            Logger.infoLog(TAG, "rebuildCloudAddHomeOrder: count is 0");
            return;
        }

        long lastOrder;

        BookmarkNewItemRecord lastHomeItem = bookmarkDao.getLastHomeNavigationItem();
        if (lastHomeItem == null) {
            lastOrder = HOME_MIN_POSITION;
        } else {
            lastOrder = lastHomeItem.getHomeOrder();
        }

        // When the block would pass HOME_MAX_POSITION, home orders are repacked and the last entry
        // re-read before assigning.
        if (lastOrder + LEVEL_POSITION * count > HOME_MAX_POSITION) {

            solveHomeOrderConflict();
            lastHomeItem = bookmarkDao.getLastHomeNavigationItem();
            if (lastHomeItem == null) {
                Logger.errorLog(TAG, "rebuildCloudAddHomeOrder, mBookmarkDao.getLastHomeNavigationItem() == null");
                return;
            }
            lastOrder = lastHomeItem.getHomeOrder();
        }

        for (int i = 0; i < count; i++) {
            cloudAddHomeNavigation.get(i).setHomeAdd(1);
            cloudAddHomeNavigation.get(i).setHomeOrder(lastOrder + LEVEL_POSITION * (i + 1));
            cloudAddHomeNavigation.get(i).setDirty(1);
        }

        bookmarkDao.update(cloudAddHomeNavigation);
    }

    /**
     * add folder item to parent folder in DB.
     *
     * @param parentLuid parentLuid
     * @param title     title of folder
     */
    public void addFolderAsync(@Nullable String parentLuid, String title) {
        // Submits addFolder to the database executor; the created folder is not handed back.
        AppExecutors.getInstance().getDb().submit(() -> addFolderNamed(parentLuid, title));
    }

    /**
     * get items by keyword.
     *
     * @param keyword keyword
     * @return selected bookmarks
     */
    @Nullable
    public synchronized List<BookmarkNewItemRecord> getItemsByKeyword(String keyword) {
        // Escapes characters that are special in a SQL LIKE pattern. Backslash is doubled first so
        // the backslashes added for _ and % are not doubled again. Example: 50%_a becomes 50\%\_a.
        String buildString =  keyword.replace("\\", "\\\\")
            .replace("_", "\\_")
            .replace("%", "\\%");
        List<BookmarkNewItemRecord> bookmarkRecords;
        bookmarkRecords = bookmarkDao.getItemsByKeyword(buildString);
        if (bookmarkRecords == null) {
            Logger.warnLog(TAG, "getItemsByKeywordSync is null");
            return null;
        }
        return bookmarkRecords;
    }

    /**
     * Clears root's parentLuid when it holds any value, so root again has the empty parent that
     * createRootFolder gives it and updateParentCounts stops there. Annotated to run off the main
     * thread.
     */
    @WorkerThread
    public void resetRootBookmarks() {
        BookmarkNewItemRecord bm = bookmarkDao.getItemByLuid("root");
        if (bm != null && StringUtils.isNotEmpty(bm.getParentLuid())) {
            Logger.infoLog(TAG, "resetRootBookmarks begin");
            AuditLogger.log("bookmark", "manual", "modify", "success", "resetRootBookmarks begin");
            bm.setParentLuid("");
            bookmarkDao.update(bm);
        }
    }

    /**
     * Rewrites the positions of all bookmarks, folders first in every folder.
     */
    public void rebuildIndex() {
        // Runs resortBookmarks, which rewrites positions and links under the instance monitor.
        resortBookmarks();
    }

    /**
     * Rebuilds the chains of the given parent folders after their missing folders were restored,
     * then recounts the children of every folder.
     *
     * @param parentLuids luids of the parent folders the orphans point at
     */
    public synchronized void repairOrphanParents(@NonNull List<String> parentLuids) {
        // Each parent's children are relinked in the DAO's order before counts are recomputed for
        // the whole tree.
        for (String parentLuid : parentLuids) {
            rebuildBookmarkChain(parentLuid);
        }
        // Counts are recomputed from root down, not only for the given parents.
        initBookmarkCounts();
    }
}
