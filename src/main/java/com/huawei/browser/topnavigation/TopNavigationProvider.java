/*
 * Stores the ordered list of top navigation shortcuts in the database and keeps bookmark "added to
 * top navigation" flags in step with it. Order comes from a long position per item, spaced
 * SORT_STEP apart. New items go before the first item, and moves pick a position before the first,
 * after the last, or midway between two neighbours. When no room is left, solveConflict respaces
 * every item and the operation retries. Writes run under the instance lock, and some are sent to
 * the database executor.
 */
package com.huawei.browser.topnavigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.TopNavigationDao;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteLinks;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopNavigationProvider {
    private static final String TAG = "TopNavigationProvider";

    // Positions are spaced by SORT_STEP, starting from SORT_START and never exceeding SORT_END.
    private static final long SORT_STEP = (long) Math.pow(2, 30);

    /**
     * SORT_START is 2^60 and SORT_END is 2^61, so positions stay well inside the long range.
     * Respacing fits up to SORT_START / SORT_STEP = 2^30 items below SORT_START.
     */
    private static final long SORT_START = (long) Math.pow(2, 60);

    private static final long SORT_END = (long) Math.pow(2, 60) * 2;

    /**
     * Created eagerly at class load, which also fetches the DAO from the database instance at that
     * time.
     */
    private static final TopNavigationProvider INSTANCE = new TopNavigationProvider();

    @NonNull
    private TopNavigationDao topNavigationDao;

    private TopNavigationProvider() {
        topNavigationDao = BrowserDatabase.instance().topNavigationDao();
    }

    public static TopNavigationProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once. The delete runs on the database executor, and its result is not passed back
     * to the caller.
     */
    public void deleteTopNavigation(final TopNavigation topNavigation) {
        AppExecutors.getInstance().getDb().submit(() -> deleteTopNavigationTask(topNavigation));
    }

    private TopNavigation deleteTopNavigationTask(final TopNavigation topNavigation)
            throws Exception {
        return deleteTopNavigationSync(topNavigation);
    }

    @Nullable
    private synchronized TopNavigation deleteTopNavigationSync(final TopNavigation topNavigation) {
        Logger.p(TAG, "deleteTopNavigationSync");
        if (topNavigation == null) {
            Logger.c(TAG, "topNavigation is null");
            return null;
        }
        topNavigationDao.delete(topNavigation);
        BookmarkProvider.getInstance().updateTopNavigationAdd(topNavigation.getUrl(), false);
        return topNavigation;
    }

    /**
     * Negative ids are rejected without querying. Any other id is looked up, and the result may be
     * null.
     */
    @Nullable
    public TopNavigation findById(int id) {
        if (id < 0) {
            Logger.u(TAG, "findById: param illegal");
            return null;
        }
        return topNavigationDao.getItemById(id);
    }

    /**
     * Runs the synchronized query on the database executor, so callers on the UI thread do not
     * block on the lock or the database.
     */
    public Promise<List<TopNavigation>> getAllTopNavigationAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getAllTopNavigation);
    }

    @Nullable
    public synchronized List<TopNavigation> getAllTopNavigation() {
        List<TopNavigation> result = BrowserDatabase.instance().topNavigationDao().getAllTopNavigation();
        if (result == null) {
            Logger.p(TAG, "getAllHomeNavigationItemsSync is null");
            return null;
        }
        return result;
    }

    @Nullable
    public TopNavigation findTopNavigationByUrl(@NonNull SiteLinks siteLinks) {
        List<TopNavigation> topNavigationList = topNavigationDao.getTopNavigationByUrl(
                siteLinks.getSiteUrl(), siteLinks.getFastAppUrl(), siteLinks.getAppUrl());
        if (ListUtil.isEmpty(topNavigationList)) {
            return null;
        }
        return topNavigationList.get(0);
    }

    /**
     * move Home Navigation to the position given by {@code toIndex} and {@code
     * isBackward}.
     */
    @WorkerThread
    public synchronized void moveTopNavigation(int fromId, int toIndex, boolean isBackward) {
        Logger.p(TAG, "moveTopNavigation toIndex: " + toIndex + ", isBackward: " + isBackward);
        if (fromId < 0) {
            Logger.c(TAG, "moveTopNavigation: fromId is invalid");
            return;
        }

        TopNavigation fromBookmark = findById(fromId);

        if (fromBookmark == null) {
            Logger.c(TAG, "moveTopNavigation: fromBookmark is invalid Home Navigation");
            return;
        }

        List<TopNavigation> toTopNavigationList = topNavigationDao.getTopNavigationItemsFromIndex(toIndex, 1);

        if (toTopNavigationList.size() == 1 && toTopNavigationList.get(0).getId() == fromId) {
            Logger.p(TAG, "moveTopNavigation: move to self position, do nothing");
            return;
        }

        int topNavigationCount = topNavigationDao.getAllTopNavigationCount();
        if (toIndex <= 0) {
            moveTopNavigationToFirst(fromBookmark);
        } else if (toIndex >= topNavigationCount - 1) {
            moveTopNavigationToLast(fromBookmark);
        } else {
            moveTopNavigationToMiddle(fromBookmark, toIndex, isBackward);
        }
    }

    private boolean moveTopNavigationToFirst(TopNavigation fromTopNavigation) {
        TopNavigation firstTopNavigation = topNavigationDao.getFirstTopNavigation();
        if (firstTopNavigation == null) {
            Logger.c(TAG, "moveTopNavigationToFirst: firstItem is null");
            return false;
        }

        if (firstTopNavigation.getId() == fromTopNavigation.getId()) {
            return true;
        }

        // A first position below SORT_STEP would leave no full step before it, so all items are
        // respaced and the move retries. After respacing, the first position is at least SORT_STEP
        // for fewer than 2^30 items.
        if (firstTopNavigation.getPosition() < SORT_STEP) {
            if (solveConflict()) {
                return moveTopNavigationToFirst(fromTopNavigation);
            } else {
                Logger.c(TAG, "topNavigation solveConflict failed, can't move to first");
                return false;
            }
        }
        fromTopNavigation.setPosition(firstTopNavigation.getPosition() - SORT_STEP);
        topNavigationDao.update(fromTopNavigation);
        return true;
    }

    private boolean moveTopNavigationToLast(TopNavigation fromTopNavigation) {
        TopNavigation lastTopNavigation = topNavigationDao.getLastTopNavigation();
        if (lastTopNavigation == null) {
            Logger.c(TAG, "moveTopNavigationToFirst: lastItem is null");
            return false;
        }

        if (lastTopNavigation.getId() == fromTopNavigation.getId()) {
            return true;
        }

        // Going past SORT_END triggers respacing. Afterwards the last item sits at SORT_START, so
        // SORT_START + SORT_STEP is at most SORT_END and the retry succeeds.
        if (lastTopNavigation.getPosition() + SORT_STEP > SORT_END) {
            if (solveConflict()) {
                return moveTopNavigationToLast(fromTopNavigation);
            } else {
                Logger.c(TAG, "topNavigation solveConflict failed, can't move to last");
                return false;
            }
        }
        fromTopNavigation.setPosition(lastTopNavigation.getPosition() + SORT_STEP);
        topNavigationDao.update(fromTopNavigation);
        return true;
    }

    private boolean moveTopNavigationToMiddle(TopNavigation fromTopNavigation, int toIndex, boolean isBackward) {
        // Picks the two neighbours that will surround the item. Moving backward to index 3 reads
        // items 3 and 4, while moving forward to index 3 reads items 2 and 3.
        int index = isBackward ? toIndex : (toIndex - 1);

        List<TopNavigation> toTopNavigationList = topNavigationDao.getTopNavigationItemsFromIndex(index, 2);
        if (toTopNavigationList.size() != 2) {
            Logger.c(TAG, "moveTopNavigationToMiddlePosition: count incorrect");
            return false;
        }

        TopNavigation leftTopNavigation = toTopNavigationList.get(0);
        TopNavigation rightTopNavigation = toTopNavigationList.get(1);

        // A gap of 1 or less has no whole number strictly between the two positions, so items are
        // respaced and the same move is retried.
        if (rightTopNavigation.getPosition() - leftTopNavigation.getPosition() <= 1) {
            if (solveConflict()) {
                return moveTopNavigationToMiddle(fromTopNavigation, toIndex, isBackward);
            } else {
                Logger.c(TAG, "topNavigation solveConflict failed, can't move to middle");
                return false;
            }
        }

        // Integer midpoint. For example, neighbours at 100 and 200 give position 150.
        fromTopNavigation.setPosition((leftTopNavigation.getPosition() + rightTopNavigation.getPosition()) / 2);
        topNavigationDao.update(fromTopNavigation);
        return true;
    }

    public void resumeTopNavigation(List<TopNavigation> defaultTopNavigationList) {
        AppExecutors.getInstance().getDb().submit(() -> resumeTopNavigationTask(defaultTopNavigationList));
    }

    private Boolean resumeTopNavigationTask(List<TopNavigation> defaultTopNavigationList) throws Exception {
        return resumeTopNavigationSync(defaultTopNavigationList);
    }

    /**
     * Deletes every current row that is not equal to some default item, then adds the whole
     * default list. The list comparison relies on TopNavigation.equals.
     */
    private synchronized boolean resumeTopNavigationSync(List<TopNavigation> defaultTopNavigationList) {
        Logger.p(TAG, "resumeTopNavigationSync");

        List<TopNavigation> currentTopNavigationList = topNavigationDao.getAllTopNavigation();
        List<TopNavigation> deleteTopNavigationList = new ArrayList<>();

        for (TopNavigation navigation : currentTopNavigationList) {
            if (!defaultTopNavigationList.contains(navigation)) {
                deleteTopNavigationList.add(navigation);
            }
        }

        // delete topNavigation items that are not in the default list.
        topNavigationDao.delete(deleteTopNavigationList);

        // add the default topNavigation list
        topNavigationDao.add(defaultTopNavigationList);

        Map<String, Integer> bookmarkStateMap = new HashMap<>();
        // Only web-only links touch bookmarks. Deleted URLs map to 0, and default URLs map to 1.
        // Defaults are put second, so a URL found in both lists ends as 1.
        for (TopNavigation item : deleteTopNavigationList) {
            SiteLinks siteLinks = SiteLinks.fromTopNavigation(item);
            if (siteLinks.isWebOnly()) {
                bookmarkStateMap.put(item.getUrl(), 0);
            }
        }

        for (TopNavigation item : defaultTopNavigationList) {
            SiteLinks siteLinks = SiteLinks.fromTopNavigation(item);
            if (siteLinks.isWebOnly()) {
                bookmarkStateMap.put(item.getUrl(), 1);
            }
        }
        BookmarkProvider.getInstance().updateTopNavigationAddList(bookmarkStateMap);
        return true;
    }

    @Nullable
    public synchronized TopNavigation addTopNavigation(
            @Nullable String title, @NonNull SiteLinks siteLinks, @Nullable String iconUrl,
            int userDefinition, boolean isCopyrightPage) {
        Logger.p(TAG, "addTopNavigationSync");

        if (StringUtils.isEmpty(title)) {
            Logger.c(TAG, "param is empty");
            return null;
        }

        TopNavigation topNavigation = findTopNavigationByUrl(siteLinks);

        if (topNavigation != null) {
            Logger.p(TAG, "topNavigation is exist.");
            return null;
        }

        topNavigation = new TopNavigation(
                title, siteLinks.getSiteUrl(), siteLinks.getFastAppUrl(),
                siteLinks.getAppUrl(), iconUrl, isCopyrightPage, userDefinition);

        TopNavigation dataFirstItem = topNavigationDao.getFirstTopNavigation();
        if (dataFirstItem == null) {
            topNavigation.setPosition(SORT_START);
        } else {
            long sort = dataFirstItem.getPosition() - SORT_STEP;
            // A step before the first item that would give zero or less triggers respacing, then
            // the whole add is retried. The retry repeats the duplicate check.
            if (sort <= 0) {
                if (solveConflict()) {
                    return addTopNavigation(title, siteLinks, iconUrl, userDefinition, isCopyrightPage);
                } else {
                    Logger.c(TAG, "topNavigation solveConflict failed, can't add");
                    return null;
                }
            } else {
                topNavigation.setPosition(dataFirstItem.getPosition() - SORT_STEP);
            }
        }

        topNavigationDao.add(topNavigation);

        if (siteLinks.isWebOnly()) {
            BookmarkProvider.getInstance().updateTopNavigationAdd(siteLinks.getSiteUrl(), true);
        }

        return topNavigation;
    }

    /**
     * A null or empty list is skipped, and no rows are written.
     */
    public synchronized void updateTopNavigation(List<TopNavigation> topNavigationList) {
        if (!ListUtil.isEmpty(topNavigationList)) {
            topNavigationDao.update(topNavigationList);
        }
    }

    /**
     * Reassigns positions in the order the DAO returns them. It returns false for an empty table
     * or for 2^30 or more items, and every caller then gives up.
     */
    private synchronized boolean solveConflict() {
        Logger.p(TAG, "solveConflict");
        long startTime = System.currentTimeMillis();
        List<TopNavigation> topNavigationList = topNavigationDao.getAllTopNavigation();
        if (ListUtil.isEmpty(topNavigationList)) {
            Logger.u(TAG, "topNavigationList is null");
            return false;
        }
        if ((topNavigationList.size() < SORT_START / SORT_STEP)) {
            for (int i = 0; i < topNavigationList.size(); i++) {
                // The last item gets SORT_START and each earlier one SORT_STEP less. For 3 items
                // this gives SORT_START - 2·SORT_STEP, SORT_START - SORT_STEP and SORT_START.
                topNavigationList.get(i)
                        .setPosition(SORT_START - SORT_STEP * (topNavigationList.size() - i - 1));
            }
            topNavigationDao.update(topNavigationList);
            long endTime = System.currentTimeMillis();
            Logger.p(TAG, "finish sloveConflict cost time: " + (endTime - startTime));
            return true;
        } else {
            Logger.u(TAG, "topNavigation is too large");
            return false;
        }
    }
}
