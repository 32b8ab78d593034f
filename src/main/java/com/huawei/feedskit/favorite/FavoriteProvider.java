/*
 * Keeps the user's saved newsfeed favorites in the database through one shared NewsfeedFavoriteDao
 * and keeps each folder's items ordered in two ways. Each item has a numeric position, and each
 * item also holds nextLuid, a link to the following item, with "tail" marking the end. Adds and
 * moves take a new position from a neighbour plus or minus LEVEL_POSITION, or from the midpoint of
 * two neighbours. When no room is left, solveConflict renumbers the folder and the operation is
 * retried. initFavorite must finish first: it creates the root folder on the database executor and
 * only then sets isInitialized, and most public methods return null, 0 or an empty result until
 * then. Deletions that rebuild the chain run inside one database transaction.
 */
package com.huawei.feedskit.favorite;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.dao.NewsfeedFavoriteDao;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsfeedFavoriteWrapper;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FavoriteProvider {
    private static final String TAG = "FavoriteProvider";

    /**
     * Eager singleton: the constructor runs when the class is loaded and takes its DAO from
     * NewsFeedDatabase.instance(), so every caller shares one DAO and one initialization flag.
     */
    private static final FavoriteProvider INSTANCE = new FavoriteProvider();

    private NewsfeedFavoriteDao mNewsfeedFavDao;
    /**
     * Set to true only by the background task in initFavorite, after the root folder row exists.
     * Guarded methods check it and return their empty default until then.
     */
    private AtomicBoolean isInitialized = new AtomicBoolean(false);

    private FavoriteProvider() {
        mNewsfeedFavDao = NewsFeedDatabase.instance().newsfeedFavoriteDao();
    }

    /**
     * add a newsfeed to the end of the folder synchronized for Clone
     *
     * @param url   the url of the newsfeed which need be add into database
     * @param title the title of the newsfeed
     * @param extra the extra data of the newsfeed
     */
    @Nullable
    private synchronized NewsfeedFavoriteWrapper addNewsfeedFavForCloneSync(String parentLuid, String title,
        String url, String extra) {
        // Rejects an empty parent or title, a URL that CommonUrlUtils does not accept as http, a
        // full favorites store, and any call made before initialization.
        if (!shouldAddNewsfeedFav(parentLuid, title, url)) {
            return null;
        }
        // A URL that is already in this folder is not inserted again. The first match is returned
        // with the wrapper flag set to true, nothing is written and observers are not notified.
        List<NewsfeedFavorite> favList = mNewsfeedFavDao
            .getSameLocalItemsByUrl(parentLuid, url);
        if (!ListUtil.isEmpty(favList)) {
            Logger.w(TAG, "addNewsfeedFavForCloneSync: favorite already exist");
            return new NewsfeedFavoriteWrapper(favList.get(0), true);
        }
        long startTime = System.currentTimeMillis();
        Logger.i(TAG, "addNewsfeedFavForCloneSync parentLuid:" + parentLuid);
        NewsfeedFavorite newsfeedFavorite = new NewsfeedFavorite(parentLuid, title, url, extra);
        // Clone entries are appended, so the new item goes after the folder's current last item.
        NewsfeedFavorite lastItem = mNewsfeedFavDao.getLastItemByParentLuid(parentLuid);
        long position;
        // In an empty folder the item starts at BASE_POSITION and is its own chain end.
        if (lastItem == null) {
            Logger.i(TAG, "addNewsfeedFavForCloneSync: no item in parent folder");
            newsfeedFavorite.setPosition(NewsfeedFavorite.BASE_POSITION);
            newsfeedFavorite.setNextLuid("tail");
        } else {
            // The old last item is relinked to point at the new item's luid and written before the
            // room check. A retry relinks the last item again to the freshly built item.
            lastItem.setNextLuid(newsfeedFavorite.getLuid());
            mNewsfeedFavDao.update(lastItem);
            newsfeedFavorite.setNextLuid("tail");
            position = lastItem.getPosition();
            // If one more LEVEL_POSITION step would pass MAX_POSITION, the folder is renumbered
            // from BASE_POSITION and the whole add is repeated, including the duplicate check.
            // That check cannot match, because the new row has not been inserted yet.
            if (position + NewsfeedFavorite.LEVEL_POSITION > NewsfeedFavorite.MAX_POSITION) {
                solveConflict(parentLuid);
                return addNewsfeedFavForCloneSync(parentLuid, title, url, extra);
            }
            newsfeedFavorite.setPosition(position + NewsfeedFavorite.LEVEL_POSITION);
        }
        mNewsfeedFavDao.add(newsfeedFavorite);
        // Observers hear about the add only when a new row was actually inserted.
        FavoritesObserverManager.getInstance().notifyFavoritesAdded();
        long costTime = System.currentTimeMillis() - startTime;
        Logger.i(TAG, "addNewsfeedFavForCloneSync: cost time: " + costTime);
        return new NewsfeedFavoriteWrapper(newsfeedFavorite, false);
    }

    /**
     * add a newsfeed to the head of the folder synchronized
     *
     * @param url   the url of the newsfeed which need be add into database
     * @param title the title of the newsfeed
     * @param extra the extra data of the newsfeed
     */
    @Nullable
    private synchronized NewsfeedFavorite addNewsfeedFavSync(String parentLuid, @Nullable String title,
        @Nullable String url, String extra) {
        // A null URL is rejected here, before shouldAddNewsfeedFav runs; the clone variant has no
        // such check.
        if (url == null || !shouldAddNewsfeedFav(parentLuid, title, url)) {
            return null;
        }
        List<NewsfeedFavorite> favList = mNewsfeedFavDao
            .getSameLocalItemsByUrl(parentLuid, url);
        if (!ListUtil.isEmpty(favList)) {
            Logger.w(TAG, "addNewsfeedFavSync: favorite already exist");
            // On a duplicate the existing row is returned unwrapped, so a caller cannot tell it
            // apart from a new insert.
            return favList.get(0);
        }
        long startTime = System.currentTimeMillis();
        Logger.i(TAG, "addNewsfeedFavSync parentLuid:" + parentLuid);
        NewsfeedFavorite newsfeedFavorite = new NewsfeedFavorite(parentLuid, title, url, extra);
        // Normal adds go to the head of the folder. The new item links to the old first item, so
        // the old first item itself needs no update.
        NewsfeedFavorite firstItem = mNewsfeedFavDao.getFirstItemByParentLuid(parentLuid);
        long position;
        if (firstItem == null) {
            Logger.i(TAG, "addNewsfeedFavSync: no item in parent folder");
            newsfeedFavorite.setPosition(NewsfeedFavorite.BASE_POSITION);
            newsfeedFavorite.setNextLuid("tail");
        } else {
            newsfeedFavorite.setNextLuid(firstItem.getLuid());
            position = firstItem.getPosition();
            // Subtracting LEVEL_POSITION would take the position below zero. The folder is
            // renumbered so its first item sits at BASE_POSITION, then the add is retried. For
            // example, a first item at position p receives a new item at p - LEVEL_POSITION once p
            // is at least LEVEL_POSITION.
            if (position < NewsfeedFavorite.LEVEL_POSITION) {
                solveConflict(parentLuid);
                return addNewsfeedFavSync(parentLuid, title, url, extra);
            }
            newsfeedFavorite.setPosition(position - NewsfeedFavorite.LEVEL_POSITION);
        }
        mNewsfeedFavDao.add(newsfeedFavorite);
        FavoritesObserverManager.getInstance().notifyFavoritesAdded();
        long costTime = System.currentTimeMillis() - startTime;
        Logger.i(TAG, "addNewsfeedFavSync: cost time: " + costTime);
        return newsfeedFavorite;
    }

    /**
     * Returns the chain predecessor of luid, meaning the item whose nextLuid equals luid. Returns
     * null for an empty luid or when nothing points at it.
     */
    @Nullable
    private NewsfeedFavorite getByNextLuid(String luid) {
        if (StringUtils.isEmpty(luid)) {
            Logger.w(TAG, "getByNextLuid: param illegal");
            return null;
        }
        return mNewsfeedFavDao.getItemByNextLuid(luid);
    }

    /**
     * Asks the DAO for at most two items of the folder, starting at index. Bad arguments and empty
     * results both become an empty list, and callers that need a neighbour pair check for a size
     * of exactly two.
     */
    @SuppressWarnings("unchecked")
    private List<NewsfeedFavorite> getCurrentAndNextByIndex(@Nullable String parentLuid, int index) {
        if (parentLuid == null || StringUtils.isEmpty(parentLuid) || index < 0) {
            Logger.e(TAG, "getCurrentAndNextByIndex: params invalid");
            return new ArrayList<>();
        }
        List<NewsfeedFavorite> resultList = mNewsfeedFavDao.getCurrentAndNextByIndex(parentLuid, index, 2);
        if (ListUtil.isEmpty(resultList)) {
            Logger.w(TAG, "getCurrentAndNextByIndex: result size = 0");
            resultList = new ArrayList<>();
        }
        Logger.i(TAG, "getCurrentAndNextByIndex: result size = " + resultList.size());
        return resultList;
    }

    public static FavoriteProvider getInstance() {
        return INSTANCE;
    }

    /**
     * initialize the rootFolder
     *
     * @return rootItem
     */
    @NonNull
    private synchronized NewsfeedFavorite initRootFolderSync() {
        // Idempotent: once a row with luid "subscription_folder" exists, it is returned unchanged,
        // so repeated initialization does not create a second root.
        NewsfeedFavorite rootItem = mNewsfeedFavDao.getItemByLuid("subscription_folder");
        if (rootItem != null) {
            Logger.i(TAG, "root folder has already exists");
            return rootItem;
        }

        // The root is a directory row with empty parent, guid, url and nextLuid and position 0, so
        // it is not part of any folder's chain. Its title comes from the app's resources, and it
        // is stored with dirty 0.
        NewsfeedFavorite newNewsfeedFavorite = new NewsfeedFavorite();
        newNewsfeedFavorite.setNextLuid("");
        newNewsfeedFavorite.setParentLuid("");
        newNewsfeedFavorite.setPosition(0);
        newNewsfeedFavorite.setLuid("subscription_folder");
        newNewsfeedFavorite.setIsDirectory(1);
        newNewsfeedFavorite.setGuid("");
        newNewsfeedFavorite.setUrl("");
        newNewsfeedFavorite.setTitle(ResUtils.getString(ContextUtils.getApplicationContext(),
            R.string.feedskit_aggregated_subscription));
        newNewsfeedFavorite.setDirty(0);

        mNewsfeedFavDao.add(newNewsfeedFavorite);
        return newNewsfeedFavorite;
    }

    /**
     * move the item to the head of its folder
     */
    private void moveToFirst(NewsfeedFavorite toMoveItem) {
        Logger.i(TAG, "moveToFirst");
        List<NewsfeedFavorite> tempList = new ArrayList<>();
        // Unlinks the item: its predecessor now points at the item's successor. This change is
        // only collected in tempList and is written together with the item at the end.
        NewsfeedFavorite nextToModify = getByNextLuid(toMoveItem.getLuid());
        if (nextToModify != null) {
            nextToModify.setNextLuid(toMoveItem.getNextLuid());
            nextToModify.setLastModifyTime(System.currentTimeMillis());
            nextToModify.setDirty(1);
            tempList.add(nextToModify);
            NewsfeedFavorite firstItem = mNewsfeedFavDao
                .getFirstItemByParentLuid(toMoveItem.getParentLuid());
            // Both early returns drop the collected predecessor change, so the database stays as
            // it was, for example when the item is already first.
            if (firstItem == null) {
                Logger.e(TAG, "moveToFirst: firstItem is null");
                return;
            }
            if (firstItem.getLuid().equals(toMoveItem.getLuid())) {
                Logger.e(TAG, "moveToFirst: position conflict");
                return;
            }
            long position = firstItem.getPosition();
            // The check uses <= rather than <, so the new head position stays above zero. After
            // renumbering, the recursion re-reads the predecessor and first item from the
            // database, which is safe because nothing has been written yet.
            if (position <= NewsfeedFavorite.LEVEL_POSITION) {
                solveConflict(toMoveItem.getParentLuid());
                moveToFirst(toMoveItem);
                return;
            } else {
                // The item becomes the new head, LEVEL_POSITION below the old first item and
                // linked to it. The predecessor and the item are then written in one batch.
                toMoveItem.setNextLuid(firstItem.getLuid());
                toMoveItem.setPosition(firstItem.getPosition() - NewsfeedFavorite.LEVEL_POSITION);
                toMoveItem.setDirty(1);
                tempList.add(toMoveItem);
            }
            mNewsfeedFavDao.update(tempList);
        } else {
            Logger.e(TAG, "moveToFirst: no previous item");
        }
    }

    /**
     * move the item to the end of its folder
     */
    private void moveToLast(NewsfeedFavorite toMoveItem) {
        Logger.i(TAG, "moveToLast");
        List<NewsfeedFavorite> tempList = new ArrayList<>();
        // If the item is already the head it has no predecessor, and the move continues without
        // unlinking.
        NewsfeedFavorite nextToModify = getByNextLuid(toMoveItem.getLuid());
        if (nextToModify != null) {
            nextToModify.setNextLuid(toMoveItem.getNextLuid());
            nextToModify.setLastModifyTime(System.currentTimeMillis());
            nextToModify.setDirty(1);
            tempList.add(nextToModify);
        } else {
            Logger.i(TAG, "moveToLast: no previous item, no need to update previous item");
        }
        NewsfeedFavorite lastItem = mNewsfeedFavDao.getLastItemByParentLuid(toMoveItem.getParentLuid());
        if (lastItem == null) {
            Logger.e(TAG, "moveToLast: firstItem is null");
            return;
        }
        // If the item is already last, the method returns without writing, which also discards any
        // predecessor change.
        if (lastItem.getLuid().equals(toMoveItem.getLuid())) {
            Logger.e(TAG, "moveToLast: position conflict");
            return;
        }
        long position = lastItem.getPosition();
        // The move is retried after renumbering when appending would pass MAX_POSITION.
        if (position + NewsfeedFavorite.LEVEL_POSITION > NewsfeedFavorite.MAX_POSITION) {
            solveConflict(toMoveItem.getParentLuid());
            moveToLast(toMoveItem);
            return;
        } else {
            // The item takes over the old last item's nextLuid, which normally is "tail", and is
            // placed LEVEL_POSITION after it. The old last item then points at the moved item, and
            // the predecessor, the last item and the moved item are written together.
            toMoveItem.setNextLuid(lastItem.getNextLuid());
            toMoveItem.setPosition(lastItem.getPosition() + NewsfeedFavorite.LEVEL_POSITION);
            toMoveItem.setDirty(1);
            lastItem.setNextLuid(toMoveItem.getLuid());
            lastItem.setDirty(1);
            tempList.add(lastItem);
            tempList.add(toMoveItem);
        }
        mNewsfeedFavDao.update(tempList);
    }

    /**
     * move the item between two neighbouring items of its folder
     */
    private void moveToOtherPosition(NewsfeedFavorite toMoveItem, int index, boolean isDownward) {
        Logger.i(TAG, "moveToOtherPosition index: " + index + ", isDownward: " + isDownward);
        List<NewsfeedFavorite> tempList = new ArrayList<>();
        NewsfeedFavorite nextToModify = getByNextLuid(toMoveItem.getLuid());
        if (nextToModify != null) {
            nextToModify.setNextLuid(toMoveItem.getNextLuid());
            nextToModify.setLastModifyTime(System.currentTimeMillis());
            nextToModify.setDirty(1);
            tempList.add(nextToModify);
        } else {
            Logger.i(TAG, "moveToOtherPosition: no previous item, no need to update previous item");
        }

        // The moved item still occupies its old slot in the query, so an upward move looks one
        // slot earlier. Example with A,B,C,D,E: B moved down to index 3 reads D,E and lands
        // between them, giving A,C,D,B,E. D moved up to index 1 uses newIndex 0, reads A,B and
        // gives A,D,B,C,E.
        int newIndex = isDownward ? index : index - 1;
        List<NewsfeedFavorite> result = getCurrentAndNextByIndex(toMoveItem.getParentLuid(), newIndex);
        // Without exactly a current and a next item there is no gap to insert into. The method
        // logs and writes nothing, including the predecessor change.
        if (result.size() != 2) {
            Logger.e(TAG, "moveToOtherPosition: search count incorrect");
            return;
        }
        NewsfeedFavorite current = result.get(0);
        NewsfeedFavorite next = result.get(1);
        // Neighbours 0 or 1 apart leave no whole number strictly between them, so the folder is
        // renumbered and the same move is retried.
        if (next.getPosition() - current.getPosition() <= 1) {
            solveConflict(toMoveItem.getParentLuid());
            moveToOtherPosition(toMoveItem, index, isDownward);
            return;
        }

        // The sum is halved and the cast to long truncates the result, so current 100 and next 103
        // give 101. The item then links to what current linked to, and current links to the item.
        toMoveItem.setPosition((long) (Math.floor(next.getPosition() + current.getPosition()) / 2.0));
        toMoveItem.setNextLuid(current.getNextLuid());
        toMoveItem.setDirty(1);
        tempList.add(toMoveItem);

        current.setDirty(1);
        current.setNextLuid(toMoveItem.getLuid());
        tempList.add(current);

        mNewsfeedFavDao.update(tempList);
    }

    /**
     * Relinks the chain to follow the order returned by getAllFavoriteItems. Each item must point
     * at the next one in that list, and the last item must point at "tail". Only items whose link
     * differs are marked dirty and written. For example, after B is deleted from A→B→C, only A
     * changes, to point at C.
     */
    private void rebuildFavoriteChain() {
        long startTime = System.currentTimeMillis();
        List<NewsfeedFavorite> favoriteItems = getAllFavoriteItems();
        // Nothing is rebuilt before initialization, because getAllFavoriteItems then returns an
        // empty list.
        if (ListUtil.isEmpty(favoriteItems)) {
            return;
        }
        ArrayList<NewsfeedFavorite> updateList = new ArrayList<>();
        int i = 0;
        while (i < favoriteItems.size()) {
            NewsfeedFavorite favorite = favoriteItems.get(i);
            NewsfeedFavorite nextFavorite = null;
            i++;
            if (i < favoriteItems.size()) {
                nextFavorite = favoriteItems.get(i);
            }
            if (nextFavorite != null) {
                if (!StringUtils.equals(favorite.getNextLuid(), nextFavorite.getLuid())) {
                    updateNextLuid(updateList, favorite, nextFavorite.getLuid());
                }
            } else {
                if (!StringUtils.equals(favorite.getNextLuid(), "tail")) {
                    updateNextLuid(updateList, favorite, "tail");
                }
                break;
            }
        }
        // The batch update runs even when no link changed and updateList is empty.
        mNewsfeedFavDao.update(updateList);
        long costTime = System.currentTimeMillis() - startTime;
        Logger.i(TAG, "rebuildPrevFavorite cost time: " + costTime);
    }

    /**
     * The checks run in this order: argument shape, then the favorites limit, then initialization.
     */
    private boolean shouldAddNewsfeedFav(String parentLuid, @Nullable String title, @Nullable String url) {
        if (StringUtils.isEmpty(parentLuid) || StringUtils.isEmpty(title) || !CommonUrlUtils.isHttpUrl(url)) {
            Logger.e(TAG, "parentLuid or title or url is empty");
            return false;
        }

        if (FavoriteUtils.isFavoritesMaxReached()) {
            Logger.i(TAG, "reach max favorites count");
            return false;
        }

        if (!isInitialized.get()) {
            Logger.w(TAG, "Initialization not finished");
            return false;
        }
        return true;
    }

    /**
     * Reassigns positions in the order returned by getItemsByParentLuid as BASE_POSITION,
     * BASE_POSITION + LEVEL_POSITION, BASE_POSITION + 2 * LEVEL_POSITION and so on, which restores
     * equal gaps for later inserts. Calls from other synchronized methods reenter the same lock.
     */
    private synchronized void solveConflict(@Nullable String parentLuid) {
        Logger.i(TAG, "solve newsfeed position conflict");
        long starTime = System.currentTimeMillis();
        List<NewsfeedFavorite> favoriteResult = mNewsfeedFavDao.getItemsByParentLuid(parentLuid);
        if (ListUtil.isEmpty(favoriteResult)) {
            return;
        }
        // Renumbering happens only while all items fit between BASE_POSITION and MAX_POSITION at
        // LEVEL_POSITION spacing. Otherwise the positions are left unchanged, but the list is
        // still written back.
        if (favoriteResult.size() < (NewsfeedFavorite.MAX_POSITION - NewsfeedFavorite.BASE_POSITION)
            / NewsfeedFavorite.LEVEL_POSITION) {
            for (int i = 0; i < favoriteResult.size(); i++) {
                NewsfeedFavorite item = favoriteResult.get(i);
                item.setPosition(NewsfeedFavorite.BASE_POSITION + NewsfeedFavorite.LEVEL_POSITION * i);
            }
        } else {
            Logger.e(TAG, "favorite records too large");
        }
        mNewsfeedFavDao.update(favoriteResult);
        long costTime = System.currentTimeMillis() - starTime;
        Logger.i(TAG, "solveConflict; cost time: " + costTime);
    }

    /**
     * Besides the new link, each collected item is marked dirty and its modify time is stamped. A
     * null list or item is ignored.
     */
    private void updateNextLuid(List<NewsfeedFavorite> updateList, NewsfeedFavorite curNewsfeed, String nextHash) {
        if (updateList != null && curNewsfeed != null) {
            curNewsfeed.setNextLuid(nextHash);
            curNewsfeed.setDirty(1);
            curNewsfeed.setLastModifyTime(System.currentTimeMillis());
            updateList.add(curNewsfeed);
        }
    }

    /**
     * Raw insert: no duplicate check, no position or chain handling, and no observer notification.
     */
    public synchronized void add(NewsfeedFavorite favorite) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "add: Initialization not finished");
            return;
        }
        mNewsfeedFavDao.add(favorite);
    }

    /**
     * add a newsfeed to favorite database
     *
     * @param url   the url of the newsfeed which need be add into database
     * @param title the title of the newsfeed
     * @param extra the extra data of the newsfeed
     */
    @Nullable
    public NewsfeedFavorite addNewsfeedFav(@Nullable String title, @Nullable String url, String extra) {
        // Always targets the root folder "subscription_folder" and inserts at its head.
        return addNewsfeedFavSync("subscription_folder", title, url, extra);
    }

    /**
     * add a newsfeed to favorite database
     *
     * @param url   the url of the newsfeed which need be add into database
     * @param title the title of the newsfeed
     * @param extra the extra data of the newsfeed
     */
    @Nullable
    public NewsfeedFavoriteWrapper addNewsfeedFavForClone(String title, String url, String extra) {
        // Always appends to the end of the root folder and reports through the wrapper whether the
        // entry already existed.
        return addNewsfeedFavForCloneSync("subscription_folder", title, url, extra);
    }

    public synchronized void addOrReplace(NewsfeedFavorite favorite) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "addOrReplace: Initialization not finished");
            return;
        }
        mNewsfeedFavDao.addOrReplace(favorite);
    }

    public synchronized int clearGuidAndKeepSyncData() {
        if (!isInitialized.get()) {
            Logger.w(TAG, "clearGuidAndKeepSyncData: Initialization not finished");
            return 0;
        }
        // Returns the DAO's row count, or 0 before initialization.
        return mNewsfeedFavDao.clearGuidAndKeepSyncData();
    }

    public synchronized int delete(NewsfeedFavorite favorite) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "delete: Initialization not finished");
            return 0;
        }
        // Deletes without relinking the chain, so other items' nextLuid values are left as they
        // are.
        return mNewsfeedFavDao.delete(favorite);
    }

    /**
     * delete newsfeed from favorites and rebuild chain
     *
     * @param deleteList The favorite which need be delete from database
     */
    public synchronized int deleteNewsfeedAndRebuildChain(final List<NewsfeedFavorite> deleteList) {
        // An AtomicInteger carries the delete count out of the transaction lambda, which can only
        // capture effectively final variables.
        final AtomicInteger delRet = new AtomicInteger(0);

        if (ListUtil.isEmpty(deleteList)) {
            Logger.i(TAG, "deleteNewsfeedSync: deleteList is empty");
            return 0;
        }

        if (!isInitialized.get()) {
            Logger.w(TAG, "deleteNewsfeedSync: Initialization not finished");
            return 0;
        }

        long startTime = System.currentTimeMillis();
        // Deleting and relinking share one transaction, so either both are stored or neither is.
        NewsFeedDatabase.instance().runInTransaction(() -> {
            delRet.set(mNewsfeedFavDao.delete(deleteList));
            rebuildFavoriteChain();
        });

        Logger.d(TAG, "deleteNewsfeedSync: deleteList.size = " + deleteList.size() + ", delRet = " + delRet.get());
        // Observers are notified after the transaction even when no row was deleted.
        FavoritesObserverManager.getInstance().notifyFavoritesDeleted();
        long costTime = System.currentTimeMillis() - startTime;
        Logger.i(TAG, "deleteNewsfeedSync: cost time: " + costTime);
        return delRet.get();
    }

    /**
     * delete newsfeed from favorites by luid and rebuild chain
     *
     * @param deleteLuidList The luid list of favorites which need be delete from database
     * @return result
     */
    public synchronized int deleteNewsfeedByLuidAndRebuidChain(final List<String> deleteLuidList) {
        final AtomicInteger delRet = new AtomicInteger(0);

        if (ListUtil.isEmpty(deleteLuidList)) {
            Logger.i(TAG, "deleteNewsfeedSync: deleteList is empty");
            return delRet.get();
        }

        if (!isInitialized.get()) {
            Logger.w(TAG, "deleteNewsfeedSync: Initialization not finished");
            return delRet.get();
        }

        long startTime = System.currentTimeMillis();
        final List<NewsfeedFavorite> deleteList = new ArrayList<>();
        // Null luids and luids that getByLuid cannot resolve are skipped. An empty list still runs
        // the transaction, the chain rebuild and the notification.
        for (String item : deleteLuidList) {
            if (item == null) {
                Logger.e(TAG, "deleteNewsfeedSync: item is empty");
                continue;
            }

            NewsfeedFavorite deleteItem = getByLuid(item);
            if (deleteItem == null) {
                Logger.e(TAG, "deleteNewsfeedSync: deleteItem is empty");
                continue;
            }
            deleteList.add(deleteItem);
        }

        NewsFeedDatabase.instance().runInTransaction(() -> {
            delRet.set(mNewsfeedFavDao.delete(deleteList));
            rebuildFavoriteChain();
        });

        Logger.d(TAG, "deleteNewsfeedSync: deleteList.size = " + deleteList.size() + ", delRet = " + delRet.get());
        FavoritesObserverManager.getInstance().notifyFavoritesDeleted();
        long costTime = System.currentTimeMillis() - startTime;
        Logger.i(TAG, "deleteNewsfeedSync: cost time: " + costTime);
        return delRet.get();
    }

    /**
     * Delete data from database.
     *
     * @param deleteList The favorites which will be deleted from database.
     * @return the number of deleted rows
     */
    public synchronized int deleteNewsfeeds(List<NewsfeedFavorite> deleteList) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "deleteNewsfeeds: Initialization not finished");
            return 0;
        }
        // Plain batch delete: no chain rebuild and no observer notification.
        return mNewsfeedFavDao.delete(deleteList);
    }

    /**
     * Delete data by luid from database.
     *
     * @param deleteLuidList The luid list of favorites as a list which will be deleted.
     * @return the number of deleted rows
     */
    public synchronized int deleteNewsfeedsByLuid(List<String> deleteLuidList) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "deleteNewsfeedsByLuid: Initialization not finished");
            return 0;
        }
        List<NewsfeedFavorite> deleteList = new ArrayList<>();
        // Each luid is looked up directly through the DAO, and every lookup result goes into one
        // delete, again without a chain rebuild or notification.
        for (String item : deleteLuidList) {
            deleteList.add(mNewsfeedFavDao.getItemByLuid(item));
        }
        return mNewsfeedFavDao.delete(deleteList);
    }

    /**
     * Delete the data matching the specified id from database.
     *
     * @param id The id of the data to delete.
     */
    public synchronized void deleteSpecifiedIdData(int id) {
        // Runs without the initialization check.
        mNewsfeedFavDao.deleteSpecifiedIdData(id);
    }

    public synchronized int deleteSyncData() {
        if (!isInitialized.get()) {
            Logger.w(TAG, "deleteSyncData: Initialization not finished");
            return 0;
        }
        return mNewsfeedFavDao.deleteSyncData();
    }

    /**
     * Get all the records from the newsfeedFavoriteDao.
     *
     * @return all the favorite records, or an empty list before initialization.
     */
    public synchronized List<NewsfeedFavorite> getAllFavoriteItems() {
        if (!isInitialized.get()) {
            Logger.w(TAG, "getAllFavoriteItems: Initialization not finished");
            return new ArrayList<>(0);
        }
        return mNewsfeedFavDao.getAllFavoriteItems();
    }

    /**
     * Returns 0 before initialization, so callers cannot tell a store that is not ready from an
     * empty one.
     */
    public synchronized int getAllFavoritesCount() {
        if (!isInitialized.get()) {
            Logger.w(TAG, "getAllFavoritesCount: Initialization not finished");
            return 0;
        }
        return mNewsfeedFavDao.getAllFavoritesCount();
    }

    @Nullable
    public NewsfeedFavorite getByGuid(String guid) {
        if (StringUtils.isEmpty(guid)) {
            Logger.w(TAG, "getByGuid: param illegal");
            return null;
        }
        if (!isInitialized.get()) {
            Logger.w(TAG, "getByGuid: Initialization not finished");
            return null;
        }
        return mNewsfeedFavDao.getItemByGuid(guid);
    }

    @Nullable
    public NewsfeedFavorite getByLuid(String luid) {
        if (StringUtils.isEmpty(luid)) {
            Logger.w(TAG, "getByLuid: param illegal");
            return null;
        }
        if (!isInitialized.get()) {
            Logger.w(TAG, "getByLuid: Initialization not finished");
            return null;
        }
        return mNewsfeedFavDao.getItemByLuid(luid);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public List<NewsfeedFavorite> getByParentLuid(String parentLuid) {
        // An empty parent or an empty result gives an empty list, while a call before
        // initialization gives null.
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.w(TAG, "getByParentLuid: param illegal");
            return new ArrayList(0);
        }
        if (!isInitialized.get()) {
            Logger.w(TAG, "getByParentLuid: Initialization not finished");
            return null;
        }
        List<NewsfeedFavorite> resultList = mNewsfeedFavDao.getItemsByParentLuid(parentLuid);
        if (ListUtil.isEmpty(resultList)) {
            Logger.w(TAG, "getByParentLuid: result size = 0");
            return new ArrayList(0);
        }
        Logger.i(TAG, "getByParentLuid: result size = " + resultList.size());
        return resultList;
    }

    /**
     * Get the cloud-added records of a folder from the newsfeedFavoriteDao.
     *
     * @return the cloud-added records, or null if there are none
     */
    @Nullable
    public List<NewsfeedFavorite> getCloudAddItems(String parentLuid) {
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.w(TAG, "getCloudAddItems: param illegal");
            return null;
        }
        if (!isInitialized.get()) {
            Logger.w(TAG, "getCloudAddItems: Initialization not finished");
            return null;
        }
        // Every case without rows returns null here, not an empty list.
        List<NewsfeedFavorite> resultList = mNewsfeedFavDao.getCloudAddItems(parentLuid);
        if (ListUtil.isEmpty(resultList)) {
            Logger.w(TAG, "getCloudAddItems: result size = 0");
            return null;
        }
        Logger.i(TAG, "getCloudAddItems: result size = " + resultList.size());
        return resultList;
    }

    /**
     * Get AllFavorites Cursor.
     *
     * @return Cursor
     */
    @Nullable
    public synchronized Cursor getFavoritesCursor() {
        if (!isInitialized.get()) {
            Logger.i(TAG, "getFavoritesCursor: provider not initialized");
            return null;
        }

        // Returns null until initialization has finished.
        return mNewsfeedFavDao.getFavoritesCursor();
    }

    /**
     * Get Favorites Cursor for match url items count.
     *
     * @param matchUrl The url.
     * @return int
     */
    public synchronized int getFavoritesMathchUrlCount(String matchUrl) {
        if (!isInitialized.get()) {
            Logger.i(TAG, "getFavoritesMathchUrlCursor: provider not initialized");
            return 0;
        }

        // Returns 0 before initialization.
        return mNewsfeedFavDao.getFavoritesMathchUrlCount(matchUrl);
    }

    @Nullable
    public NewsfeedFavorite getItemByUrl(@Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.w(TAG, "getItemByUrl: param illegal");
            return null;
        }
        if (!isInitialized.get()) {
            Logger.w(TAG, "getItemByUrl: Initialization not finished");
            return null;
        }
        // Only the root folder is searched, so the same URL in another folder is not found.
        NewsfeedFavorite favItem = mNewsfeedFavDao.getItemByParentLuidAndUrl("subscription_folder", url);

        return favItem;
    }

    /**
     * Get same local item
     *
     * @param isDirectory 1 is directory, 0 is url
     * @param title       if it is for folder
     * @param url         if it is for newsfeed
     * @return same items
     */
    @Nullable
    public NewsfeedFavorite getSameLocalItem(String parentLuid, int isDirectory, String title, String url) {
        if (StringUtils.isEmpty(parentLuid)) {
            return null;
        }
        if (!isInitialized.get()) {
            Logger.w(TAG, "getSameLocalItem: Initialization not finished");
            return null;
        }

        List<NewsfeedFavorite> list;
        // isDirectory selects the match key: 0 compares URL, 1 compares title, and any other value
        // returns null. When several rows match, the first one is used.
        if (isDirectory == 0) {
            list = mNewsfeedFavDao.getSameLocalItemsByUrl(parentLuid, url);
        } else if (isDirectory == 1) {
            list = mNewsfeedFavDao.getSameLocalItemsByTitle(parentLuid, title);
        } else {
            Logger.e(TAG, "getSameLocalItem: unknown directory param");
            return null;
        }

        if (ListUtil.isEmpty(list)) {
            Logger.w(TAG, "getSameLocalItem: result size = 0");
            return null;
        }

        if (list.size() > 1) {
            Logger.w(TAG, "getSameLocalItem: result size abnormal");
        }
        return list.get(0);
    }

    public void initFavorite() {
        // Returns at once. The root folder is created on the database executor and the flag is set
        // only after that succeeds, so calls made before the task ends return their default
        // values.
        FeedsKitExecutors.instance().db().submit(() -> {
            initRootFolderSync();
            isInitialized.set(true);
        });
    }

    /**
     * Judge which url is already exists.
     *
     * @param matchUrl The url.
     * @return boolean
     */
    public synchronized boolean isFavoritesRepeatsId(String matchUrl) {
        // True only when the DAO reports exactly 1. Runs without the initialization check.
        return mNewsfeedFavDao.isUrlExists(matchUrl) == 1;
    }

    /**
     * Check if the newsfeed exist in the NewsfeedFavorite database
     *
     * @return if the newsfeed exist
     */
    public Promise<Boolean> isNewsfeedFavoriteExists(@Nullable final String url) {
        Logger.i(TAG, "isNewsfeedFavoriteExist enter");
        // A null or empty URL yields a promise that is already completed with code 0 and false. No
        // database work is queued.
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.w(TAG, "isNewsfeedFavoriteExists: param illegal");
            Promise<Boolean> promiseError = new Promise<>();
            promiseError.complete(0, false);
            return promiseError;
        }

        // The lookup runs on the database executor without the class lock or the initialization
        // check, and resolves true only when the DAO returns 1.
        return FeedsKitExecutors.instance().db().promise(() -> {
            int isExist = mNewsfeedFavDao.isUrlExists(url);
            Logger.i(TAG, "isNewsfeedFavoriteExist: " + isExist);
            return isExist == 1;
        });
    }

    /**
     * move newsfeed to another position in its folder
     *
     * @param luid         The luid of toMoveItem
     * @param currentIndex The new position of the toMoveItem
     * @param isDownward   whether the item is moved downward
     */
    public synchronized void moveNewsfeedInSameFolder(String luid, final int currentIndex, boolean isDownward) {
        if (StringUtils.isEmpty(luid)) {
            Logger.e(TAG, "moveNewsfeedInSameFolder: luid is empty");
            return;
        }

        // getByLuid already returns null before initialization, so an early call stops here.
        NewsfeedFavorite toMoveItem = getByLuid(luid);
        if (toMoveItem == null) {
            Logger.e(TAG, "moveNewsfeedInSameFolder: toMoveItem is empty");
            return;
        }

        if (!isInitialized.get()) {
            Logger.w(TAG, "moveNewsfeedInSameFolder: Initialization not finished");
            return;
        }

        long startTime = System.currentTimeMillis();
        // A negative index is clamped to 0 and moves the item to the head.
        int index = currentIndex < 0 ? 0 : currentIndex;
        Logger.i(TAG, "move newsfeed to the same folder, index: " + index);

        if (index == 0) {
            moveToFirst(toMoveItem);
            return;
        }

        int count = mNewsfeedFavDao.getChildrenCount(toMoveItem.getParentLuid());
        if (count <= 0) {
            Logger.e(TAG, "moveNewsfeedInSameFolder: children count incorrect");
            return;
        }
        // An index past the end is clamped to the last slot. For example, with 5 children an index
        // of 9 becomes 4 and is handled by moveToLast.
        index = index >= count ? count - 1 : index;

        if (index == count - 1) {
            moveToLast(toMoveItem);
            return;
        }

        // Only this middle path reaches the timing log. The move helpers are not synchronized
        // themselves and rely on this method's lock.
        moveToOtherPosition(toMoveItem, index, isDownward);
        long costTime = System.currentTimeMillis() - startTime;
        Logger.i(TAG, "moveNewsfeedInSameFolder; cost time: " + costTime);
    }

    public synchronized void update(NewsfeedFavorite neewsfeed) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "update: Initialization not finished");
            return;
        }
        // Single-row update, skipped before initialization.
        mNewsfeedFavDao.update(neewsfeed);
    }

    /**
     * Update data in favorites.
     *
     * @param data The data need to be changed.
     */
    public synchronized void updateFavoritesData(NewsfeedFavorite data) {
        if (!isInitialized.get()) {
            Logger.i(TAG, "updateFavoritesData: provider not initialized");
            return;
        }
        // Goes through the DAO's updateFavoriteData rather than the plain update.
        mNewsfeedFavDao.updateFavoriteData(data);
    }

    /**
     * Runs without the class lock. The DAO receives the new luid, the constant 1 and the old luid,
     * in that order.
     */
    public void updateSyncConflictLuid(String oldLuid, String newLuid) {
        if (StringUtils.isEmpty(oldLuid) || StringUtils.isEmpty(newLuid)) {
            Logger.w(TAG, "updateSyncConflictLuid: param illegal");
            return;
        }
        if (!isInitialized.get()) {
            Logger.w(TAG, "updateSyncConflictLuid: Initialization not finished");
            return;
        }
        mNewsfeedFavDao.updateSyncConflictLuid(newLuid, 1, oldLuid);
    }

    /**
     * Runs without the class lock and is skipped for an empty URL or before initialization.
     */
    public void updateSyncDomainName(String url, int sync) {
        if (StringUtils.isEmpty(url)) {
            Logger.w(TAG, "url is null");
            return;
        }
        if (!isInitialized.get()) {
            Logger.w(TAG, "updateSyncDomainName: Initialization not finished");
            return;
        }
        mNewsfeedFavDao.updateSyncDomainName(url, sync);
    }

    /**
     * Batch insert with the same initialization guard as the single-item add, and also without
     * position, chain or notification handling.
     */
    public synchronized void add(List<NewsfeedFavorite> favorite) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "add: Initialization not finished");
            return;
        }
        mNewsfeedFavDao.add(favorite);
    }

    /**
     * Batch add-or-replace, skipped entirely before initialization.
     */
    public synchronized void addOrReplace(List<NewsfeedFavorite> favorite) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "addOrReplace: Initialization not finished");
            return;
        }
        mNewsfeedFavDao.addOrReplace(favorite);
    }

    /**
     * Batch update. moveTo* and solveConflict call the DAO directly instead, so they do not pass
     * through this guard.
     */
    public synchronized void update(List<NewsfeedFavorite> neewsfeedList) {
        if (!isInitialized.get()) {
            Logger.w(TAG, "update: Initialization not finished");
            return;
        }
        mNewsfeedFavDao.update(neewsfeedList);
    }
}
