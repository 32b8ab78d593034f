/*
 * Keeps the news-feed favorites under one root subscription folder, ordered both as a linked list
 * (each row's next field holds the luid of the following row) and by sortable long position values
 * spaced far apart. Adding, moving and deleting rows keep both orderings in step: they relink the
 * predecessor, pick a position between neighbours, and mark touched rows dirty so they get synced.
 * When no position gap is left, the whole folder is renumbered and the operation is retried. One
 * shared instance serves all callers, and the async methods run this work on the database
 * executor.
 */
package com.huawei.browser.bookmarks;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.NewsfeedFavoriteDao;
import com.huawei.browser.database.entities.NewsfeedFavorite2;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯流数据模块
 *
 */
public class NewsfeedFavProvider {
    private static final String logTag = "NewsfeedFavProvider";

    /**
     * Fixed luid of the single root folder; every favorite added through the public async add is
     * placed under it.
     */
    private static final String FAV_ROOT_LUID = "subscription_folder";
    /**
     * Sentinel stored in next for the row that ends the list, so only the tail holds a value that
     * is not another row's luid.
     */
    private static final String FAV_TAIL_NEXT = "tail";

    /**
     * Gap left between neighbouring positions; 2^30 still fits in an int, so the cast keeps the
     * exact value.
     */
    public static final long POSITION_STEP = (int)Math.pow(2, 30);
    /**
     * First position given to a folder's first row and the start of renumbering; moves to the
     * front may go below it, down to zero.
     */
    public static final long BASE_POSITION = (long)Math.pow(2, 60);
    /**
     * Upper bound for positions, which gives 2^30 slots of one step each above the base.
     */
    private static final long MAX_POSITION = (long) Math.pow(2, 61);

    /**
     * Created when the class loads; the constructor is private, so getInstance is the only way to
     * reach this object.
     */
    private static final NewsfeedFavProvider INSTANCE = new NewsfeedFavProvider();

    /**
     * 初始化 资讯流收藏 调用
     */
    public boolean initSubscriptionFolder() {
        // When the feature flag is off, nothing is created and the caller is told so through
        // false.
        if (!BrowserPreferenceManager.getInstance().isNewsfeedFavoriteEnabled()) {
            return false;
        }
        createSubscriptionFolder();
        return true;
    }

    /**
     * 如果 资讯流 根目录不存在，则创建一个 资讯流 根目录
     */
    private synchronized void createSubscriptionFolder() {
        // Looking the root up by its fixed luid first keeps repeated calls from inserting a second
        // root; the method is synchronized, so two callers can't both miss it.
        NewsfeedFavorite2 folder = dao.getItemByLuid(FAV_ROOT_LUID);
        if (folder != null) {
            Logger.infoLog(logTag, "root folder has already exists");
            return;
        }

        NewsfeedFavorite2 rootFolder = new NewsfeedFavorite2();
        rootFolder.setNext("");
        rootFolder.setParentLuid("");
        // The root sits at position 0 with empty next and parent, outside the BASE_POSITION range
        // used for its children.
        rootFolder.setPosition(0L);
        rootFolder.setLuid(NewsfeedFavProvider.FAV_ROOT_LUID);
        rootFolder.setIsDirectory(1);
        rootFolder.setGuid("");
        rootFolder.setUrl("");
        rootFolder.setName(ResourcesUtil.getString(R.string.aggregated_subscription));
        rootFolder.setDirty(0);//无脏数据，则不需要同步
        dao.add(rootFolder);
    }

    /**
     * Every read and write goes through this DAO; it is an instance field, so it is set when the
     * singleton is built.
     */
    private NewsfeedFavoriteDao dao = BrowserDatabase.instance().newsfeedFavoriteDao();

    private NewsfeedFavProvider() {
    }

    /**
     * 添加资讯流收藏到订阅根目录
     */
    private NewsfeedFavorite2 addToSubscriptionFolder(String name, String url) throws Exception {
        // Wrapped so the async path can only add to the root folder; an invalid title or a
        // non-http url yields null, not an exception.
        return addNewsfeedFav(NewsfeedFavProvider.FAV_ROOT_LUID, name, url);
    }

    /**
     * 通过luid找到某条收藏记录，然后 将该收藏条目 移动到 为第一个收藏条目
     *
     * @param toMoveItem 待移动的收藏条目
     */
    private void moveToFirst(NewsfeedFavorite2 toMoveItem) {
        // Unlinks the item first, then puts it one step before the current first row. A missing
        // predecessor means no row points to the item, so it is treated as already first and
        // nothing is written.
        Logger.infoLog(logTag, "moveToFirst");

        List<NewsfeedFavorite2> updateList = new ArrayList<>();

        // 该条记录前一个记录是以其为标识的，故需要更新该前一条记录
        NewsfeedFavorite2 previousItem = findByNextLuid(toMoveItem.getLuid());
        if (previousItem != null) {
            // The predecessor now skips over the item; this change is only saved through the batch
            // update at the end.
            previousItem.setNext(toMoveItem.getNext());
            previousItem.setLastModifyTime(System.currentTimeMillis());
            // 更新收藏数据后，设置同步字段
            previousItem.setDirty(1);
            updateList.add(previousItem);
        } else {
            Logger.errorLog(logTag, "moveToFirst: no previous item");
            return;
        }

        NewsfeedFavorite2 firstItem = dao.getFirstItemByParentLuid(toMoveItem.getParentLuid());
        if (firstItem == null) {
            Logger.errorLog(logTag, "moveToFirst: firstItem is null");
            return;
        }

        if (firstItem.getLuid().equals(toMoveItem.getLuid())) {
            Logger.errorLog(logTag, "moveToFirst: position conflict");
            return;
        }

        // Going one step below a first position at or under 2^30 would leave no room above zero.
        // The folder is renumbered, and the call repeats with fresh rows from the DAO; the
        // predecessor change above is dropped unsaved and redone.
        if (firstItem.getPosition() <= POSITION_STEP) {
            solvePositionConflict(toMoveItem.getParentLuid());
            moveToFirst(toMoveItem);
            return;
        } else {
            toMoveItem.setNext(firstItem.getLuid());
            // Example: first row at 2^60 gives the moved item 2^60 − 2^30, and its next points at
            // the old first row.
            toMoveItem.setPosition(firstItem.getPosition() - POSITION_STEP);
            toMoveItem.setDirty(1);
            updateList.add(toMoveItem);
        }

        dao.update(updateList);
    }

    /**
     * 移动 资讯流文件夹 或 资讯流收藏 List中的某项到末尾
     * 查找 收藏列表中的最后一项，根据此最后一项的 position 值，计算移动项的 position 值
     *
     * @param toMoveItem 被移动的副本
     */
    private void moveToLast(NewsfeedFavorite2 toMoveItem) {
        // Unlike moveToFirst, a missing predecessor doesn't stop the move here; the item is
        // appended after the current last row.
        Logger.infoLog(logTag, "moveToLast");

        List<NewsfeedFavorite2> updateList = new ArrayList<>();

        // 该条记录前一个记录是以其为标识的，故需要更新该前一条记录
        NewsfeedFavorite2 previousItem = findByNextLuid(toMoveItem.getLuid());
        if (previousItem != null) {
            previousItem.setNext(toMoveItem.getNext());
            previousItem.setLastModifyTime(System.currentTimeMillis());
            // 更新收藏数据后，设置同步字段
            previousItem.setDirty(1);
            updateList.add(previousItem);
        } else {
            Logger.infoLog(logTag, "moveToLast: no previous item, no need to update previous item");
        }

        NewsfeedFavorite2 lastItem = dao.getLastItemByParentLuid(toMoveItem.getParentLuid());
        if (lastItem == null) {
            Logger.errorLog(logTag, "moveToLast: firstItem is null");
            return;
        }

        if (lastItem.getLuid().equals(toMoveItem.getLuid())) {
            Logger.errorLog(logTag, "moveToLast: position conflict");
            return;
        }

        long lazyPoi = lastItem.getPosition();
        // Example: a last row at 2^61 − 2^29 plus one step would pass MAX_POSITION, so positions
        // are reset to BASE_POSITION + i·step and the move is redone.
        if (lazyPoi + POSITION_STEP > MAX_POSITION) {
            solvePositionConflict(toMoveItem.getParentLuid());
            moveToLast(toMoveItem);
            return;
        } else {
            // The moved item takes over the old tail's next value, normally the tail sentinel, so
            // it becomes the new end of the list.
            toMoveItem.setNext(lastItem.getNext());
            toMoveItem.setPosition(lazyPoi + POSITION_STEP);
            toMoveItem.setDirty(1);

            lastItem.setNext(toMoveItem.getLuid());
            lastItem.setDirty(1);
            updateList.add(lastItem);
            updateList.add(toMoveItem);
        }

        dao.update(updateList);
    }

    /**
     * 移动 资讯流文件夹 或 资讯流收藏 List中的某项到目标索引位置
     *
     * @param toMoveItem 被移动的副本
     * @param index      用户移动的 目标索引
     * @param isDownward 移动方向向下
     */
    private void moveToOtherPosition(NewsfeedFavorite2 toMoveItem, int index, boolean isDownward) {
        // Puts the item halfway between two neighbouring rows, so no other position has to change
        // unless the gap is used up.
        Logger.infoLog(logTag, "moveToOtherPosition index: " + index + ", isDownward: " + isDownward);

        List<NewsfeedFavorite2> updateList = new ArrayList<>();

        // 该条记录前一个记录是以其为标识的，故需要更新该前一条记录
        NewsfeedFavorite2 previousItem = findByNextLuid(toMoveItem.getLuid());
        if (previousItem != null) {
            previousItem.setNext(toMoveItem.getNext());
            previousItem.setLastModifyTime(System.currentTimeMillis());
            // 更新收藏数据后，设置同步字段
            previousItem.setDirty(1);
            updateList.add(previousItem);
        } else {
            Logger.infoLog(logTag, "moveToOtherPosition: no previous item, no need to update previous item");
        }

        // 向下移动：插入位置为index；向上：位置为index-1
        List<NewsfeedFavorite2> findList = findCurrentAndNextByIndex(toMoveItem.getParentLuid(), isDownward ? index : index - 1);
        // Fewer than two rows, for example when the index reaches the end of the folder, cancels
        // the move without writing anything.
        if (findList.size() != 2) {
            Logger.errorLog(logTag, "moveToOtherPosition: search count incorrect");
            return;
        }

        NewsfeedFavorite2 prevItem = findList.get(0);
        NewsfeedFavorite2 currentItem = findList.get(1);
        // A gap of 1 or less has no whole number strictly between the two positions, so the folder
        // is renumbered and the move retried.
        if (currentItem.getPosition() - prevItem.getPosition() <= 1) {
            solvePositionConflict(toMoveItem.getParentLuid());
            moveToOtherPosition(toMoveItem, index, isDownward);
            return;
        } else {
            // Example: neighbours at 2^60 and 2^60 + 2^30 give 2^60 + 2^29; each further insert
            // into the same gap halves it again, so about 30 are possible.
            toMoveItem.setPosition(prevItem.getPosition() + (currentItem.getPosition() - prevItem.getPosition()) / 2);
            toMoveItem.setNext(currentItem.getLuid());
            toMoveItem.setDirty(1);

            updateList.add(toMoveItem);
            prevItem.setDirty(1);
            prevItem.setNext(toMoveItem.getLuid());
            updateList.add(prevItem);
        }

        dao.update(updateList);
    }

    /**
     * Gives every child of the parent a fresh position, BASE_POSITION + i·POSITION_STEP, in the
     * order the DAO returns them. It leaves next links and dirty flags alone. The step is a long,
     * so the product can't overflow int.
     */
    private synchronized void solvePositionConflict(@Nullable String parentLuid) {
        Logger.infoLog(logTag, "solve newsfeed position conflict");
        long startTime = System.currentTimeMillis();
        List<NewsfeedFavorite2> infoFlowItems = dao.getItemsByParentLuid(parentLuid);
        if (ListUtil.isEmpty(infoFlowItems)) {
            return;
        }

        // 记录数量不应该超过 POSITION 区间 (MAX_POSITION - BASE_POSITION) / POSITION_STEP
        if (infoFlowItems.size() < (MAX_POSITION - BASE_POSITION) / POSITION_STEP) {
            for (int i = 0; i < infoFlowItems.size(); i++) {
                infoFlowItems.get(i).setPosition(BASE_POSITION + POSITION_STEP * i);
            }
        } else {
            Logger.errorLog(logTag, "bookmark records too large");
        }

        dao.update(infoFlowItems);
        long endTime = System.currentTimeMillis();
        Logger.infoLog(logTag, "solveConflict; cost time: " + (endTime - startTime));
    }

    /**
     * 为了把即将删除的数据不影响之前以此数据作为 nextLuid 的数据，故在删除数据前先更新即将删除项的
     * 前一项数据
     *
     * @param toDeleteItem 即将要删除的数据
     */
    private void updatePreviousItem(NewsfeedFavorite2 toDeleteItem) {
        // 该条记录前一个记录是以其为标识的，故需要更新该前一条记录
        NewsfeedFavorite2 previousItem = findByNextLuid(toDeleteItem.getLuid());
        if (previousItem != null) {
            // The predecessor inherits the deleted row's next, which may be the tail sentinel, so
            // the chain stays unbroken.
            previousItem.setNext(toDeleteItem.getNext());
            previousItem.setLastModifyTime(System.currentTimeMillis());
            // 更新收藏数据后，设置同步字段
            previousItem.setDirty(1);
            dao.update(previousItem);
        }
    }

    /**
     * 查找父目录中的最后一个节点，通过其 position 生成待插入节点的 position，便于后期search，
     * 同时插入到该节点之后。
     *
     * @param parentLuid 父目录luid
     * @param title      标题
     * @param url        链接
     * @return 新增的收藏, 成功；null, 失败
     */
    @Nullable
    private synchronized NewsfeedFavorite2 addNewsfeedFav(String parentLuid, String title, String url) {
        // Rejects an empty parent or title and any url CommonUrlUtils doesn't accept as http;
        // callers get null.
        if (StringUtils.isEmpty(parentLuid) || StringUtils.isEmpty(title) || !CommonUrlUtils.isHttpUrl(url)) {
            Logger.errorLog(logTag, "addNewsfeedFavSync: parentLuid or title or url is empty");
            return null;
        }

        long startTime = System.currentTimeMillis();
        Logger.infoLog(logTag, "addNewsfeedFav parentLuid:" + parentLuid);

        NewsfeedFavorite2 addItem = new NewsfeedFavorite2(parentLuid, title, url);
        // A new row always goes to the end, so it starts as the tail.
        addItem.setNext(NewsfeedFavProvider.FAV_TAIL_NEXT);
        // 查找最后一条收藏
        NewsfeedFavorite2 lastItem = dao.getLastItemByParentLuid(parentLuid);
        if (lastItem == null) {
            //说明是第一次加
            Logger.infoLog(logTag, "addNewsfeedFav: no item in parent folder");
            // The first child of an empty folder starts at BASE_POSITION, e.g. 2^60.
            addItem.setPosition(NewsfeedFavProvider.BASE_POSITION);
        } else {
            // 在插入收藏到 DB 前先 更新最后一条的 next，防止最后一条的 next 对应的 item 找不到的情况
            lastItem.setNext(addItem.getLuid());
            lastItem.setDirty(1);
            long lazyPoi = lastItem.getPosition();
            if (lazyPoi + NewsfeedFavProvider.POSITION_STEP > NewsfeedFavProvider.MAX_POSITION) {
                solvePositionConflict(parentLuid);
                // The retry starts over, reading the last row and its new position again after
                // renumbering.
                return addNewsfeedFav(parentLuid, title, url);
            }

            addItem.setPosition(lazyPoi + NewsfeedFavProvider.POSITION_STEP);
            // The old tail is updated before the new row is added, so its next refers to a row
            // that appears right after.
            dao.update(lastItem);
        }

        dao.add(addItem);
        long endTime = System.currentTimeMillis();
        Logger.infoLog(logTag, "addNewsfeedFav: cost time: " + (endTime - startTime));

        return addItem;
    }

    /**
     * 删除收藏
     *
     * @param deleteList 待删除收藏
     * @return 删除条目数
     */
    private synchronized int deleteNewsfeedSync(List<NewsfeedFavorite2> deleteList) {
        if (ListUtil.isEmpty(deleteList)) {
            Logger.infoLog(logTag, "deleteNewsfeedSync: deleteList is empty");
            return 0;
        }

        long startTime = System.currentTimeMillis();
        List<NewsfeedFavorite2> deleteItemList = new ArrayList<>();

        // Null entries and rows that no longer exist in the database are skipped, so the return
        // value can be smaller than the list size.
        for (NewsfeedFavorite2 item : deleteList) {
            if (item == null) {
                Logger.errorLog(logTag, "deleteNewsfeedSync: item is null");
                continue;
            }

            // The row is read again from the database so that its current next value is used, not
            // a stale copy.
            NewsfeedFavorite2 deleteItem = dao.getItemByLuid(item.getLuid());
            if (deleteItem == null) {
                Logger.errorLog(logTag, "deleteNewsfeedSync: deleteItem is null");
                continue;
            }

            updatePreviousItem(deleteItem);
            // Clearing next and saving before the delete keeps the doomed row from still pointing
            // into the list.
            deleteItem.setNext("");
            dao.update(deleteItem);
            deleteItemList.add(deleteItem);
        }

        // All rows are removed in one batch call, and the returned count is what the DAO reports.
        int delRet = dao.delete(deleteItemList);
        Logger.debugLog(logTag, "deleteNewsfeedSync: deleteList.size = " + deleteItemList.size() + ", delRet = " + delRet);

        long endTime = System.currentTimeMillis();
        Logger.infoLog(logTag, "deleteNewsfeedSync: cost time: " + (endTime - startTime));
        return delRet;
    }

    /**
     * 通过索引查找当前记录及其下一条记录
     *
     * @param index 查找记录的索引
     * @return result
     */
    private List<NewsfeedFavorite2> findCurrentAndNextByIndex(@Nullable String parentLuid, int index) {
        // An empty parent or a negative index returns an empty list, which the caller treats as a
        // failed lookup.
        if (StringUtils.isEmpty(parentLuid) || index < 0) {
            Logger.errorLog(logTag, "findCurrentAndNextByIndex: params invalid");
            return new ArrayList<>();
        }

        List<NewsfeedFavorite2> result = dao.findCurrentAndNextByIndex(parentLuid, index, 2);
        if (ListUtil.isEmpty(result)) {
            Logger.warnLog(logTag, "findCurrentAndNextByIndex: result size = 0");
            result = new ArrayList<>();
        }

        Logger.infoLog(logTag, "findCurrentAndNextByIndex: result size = " + result.size());
        return result;
    }

    public boolean isFavoriteExist(String url) {
        boolean isFavoriteExist = false;
        if (StringUtils.isEmpty(url)) {
            Logger.warnLog(logTag, "isNewsfeedFavoriteExist: param illegal");
            return isFavoriteExist;
        }

        // The DAO result counts as a match only when it is exactly 1.
        return dao.isUrlExists(url) == 1;
    }

    /**
     * 提供给前端——移动资讯流条目方法，将此资讯流条目移动到指定目录。
     *
     * @param targetLuid   待移动的资讯流条目
     * @param targetIndex  资讯流条目的目标索引
     * @param isDownward   向下 移动 true
     */
    public synchronized void moveInSameFolder(String targetLuid, int targetIndex, boolean isDownward) {
        // Public entry for reordering inside the item's own folder; the index is clamped and then
        // sent to the first, last or between-rows strategy.
        if (StringUtils.isEmpty(targetLuid)) {
            Logger.errorLog(logTag, "moveNewsfeedInSameFolder: luid is empty");
            return;
        }

        NewsfeedFavorite2 toMoveItem = findByLuid(targetLuid);
        if (toMoveItem == null) {
            Logger.errorLog(logTag, "moveNewsfeedInSameFolder: toMoveItem is empty");
            return;
        }

        long start = System.currentTimeMillis();
        // Negative targets are treated as 0, a move to the front.
        final int safeTargetIndex = targetIndex < 0 ? 0 : targetIndex;
        Logger.infoLog(logTag, "move newsfeed to the same folder, index: " + safeTargetIndex);
        if (safeTargetIndex == 0) {
            moveToFirst(toMoveItem);
            return;
        } else {
            int size = dao.getChildrenCount(toMoveItem.getParentLuid());
            if (size <= 0) {
                Logger.errorLog(logTag, "moveNewsfeedInSameFolder: children count incorrect");
                return;
            }

            // Example: with 5 children and a target of 9, realIndex becomes 4, the last index, so
            // moveToLast is used.
            final int realIndex = safeTargetIndex < size ? safeTargetIndex : size - 1;
            if (realIndex == size - 1) {
                moveToLast(toMoveItem);
                return;
            } else {
                moveToOtherPosition(toMoveItem, realIndex, isDownward);
            }
        }

        // Timing is logged only on the between-rows path; the first and last branches return
        // before this.
        long end = System.currentTimeMillis();
        Logger.infoLog(logTag, "moveNewsfeedInSameFolder; cost time: " + (end - start));
    }

    public void updateFavorite(NewsfeedFavorite2 favorite) {
        // Writes the row as given, without relinking neighbours or touching dirty and position;
        // keeping the list consistent is left to the caller.
        dao.update(favorite);
    }

    public void updateFavorites(List<NewsfeedFavorite2> favorites) {
        dao.update(favorites);
    }

    public void updateSyncConflictLuid(String oldLuid, String newLuid) {
        if (StringUtils.isEmpty(oldLuid) || StringUtils.isEmpty(newLuid)) {
            Logger.warnLog(logTag, "updateSyncConflictLuid: param illegal");
            return;
        }

        // The arguments go in the DAO's order: new luid, the constant 1, then the old luid.
        dao.updateSyncConflictLuid(newLuid, 1, oldLuid);
    }

    public void addFavorite(NewsfeedFavorite2 favorite) {
        dao.add(favorite);
    }

    public void addFavorites(List<NewsfeedFavorite2> favorites) {
        dao.add(favorites);
    }

    public Promise<NewsfeedFavorite2> addFavoriteAsync(String title, String url) {
        // Runs on the database executor; the promise carries the new row, or null when validation
        // rejects the input.
        return AppExecutors.getInstance().getDb().promise(() -> addToSubscriptionFolder(title, url));
    }

    /**
     * 清空 Guid，并保留同步数据
     */
    public synchronized int clearGuidKeepSync() {
        // Synchronized on the same instance as adds and deletes, so it can't interleave with them.
        return dao.clearGuidAndKeepSyncData();
    }

    public int removeFavorite(NewsfeedFavorite2 favorite) {
        // Deletes directly, without relinking the predecessor; use deleteFavoritesAsync when the
        // linked order must stay intact.
        return dao.delete(favorite);
    }

    public int removeFavorites(List<NewsfeedFavorite2> favorites) {
        return dao.delete(favorites);
    }

    private Integer deleteFavoritesInternal(List<NewsfeedFavorite2> deleteList) throws Exception {
        // Adapts the synchronized delete to the callable shape the executor's promise expects.
        return deleteNewsfeedSync(deleteList);
    }

    public Promise<Integer> deleteFavoritesAsync(List<NewsfeedFavorite2> deleteList) {
        // Goes through deleteNewsfeedSync on the database executor, so each predecessor is
        // relinked before the rows are removed.
        return AppExecutors.getInstance().getDb().promise(() -> deleteFavoritesInternal(deleteList));
    }

    /**
     * 删除同步数据
     */
    public synchronized int clearSyncData() {
        return dao.deleteSyncData();
    }

    @Nullable
    public List<NewsfeedFavorite2> findFavoritesByUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.warnLog(logTag, "findAllByUrl: param illegal");
            // Returns null, not an empty list, for an empty url, unlike getAllFavorites.
            return null;
        }

        return dao.getItemsByUrl(url);
    }

    public List<NewsfeedFavorite2> getAllFavorites() {
        List<NewsfeedFavorite2> items = dao.getAllFavoriteItems();

        if (ListUtil.isEmpty(items)) {
            Logger.warnLog(logTag, "findAllInfoFlowItems: result size = 0");
            // An empty or null DAO result becomes a new empty list, so callers never get null from
            // here.
            return new ArrayList<>(0);
        }

        Logger.infoLog(logTag, "findAllInfoFlowItems: size " + items.size());
        return items;
    }

    @Nullable
    public NewsfeedFavorite2 findByGuid(String guid) {
        if (StringUtils.isEmpty(guid)) {
            Logger.warnLog(logTag, "findByGuid: param illegal");
            return null;
        }

        return dao.getItemByGuid(guid);
    }

    @Nullable
    public NewsfeedFavorite2 findByLuid(String luid) {
        if (StringUtils.isEmpty(luid)) {
            Logger.warnLog(logTag, "findByLuid: param illegal");
            return null;
        }

        return dao.getItemByLuid(luid);
    }

    /**
     * 已知上一条项的 nextLuid，通过进而查找其本身
     *
     * @param nextLuid 下一条项的标志
     * @return result
     */
    @Nullable
    public NewsfeedFavorite2 findByNextLuid(String nextLuid) {
        if (StringUtils.isEmpty(nextLuid)) {
            Logger.warnLog(logTag, "findByNextLuid: param illegal");
            return null;
        }

        // Finds the row whose next equals the given luid, that is, the given row's predecessor;
        // the move and delete helpers all use it to relink the chain.
        return dao.getItemByNextLuid(nextLuid);
    }

    public List<NewsfeedFavorite2> findByParentLuid(String parentLuid) {
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.warnLog(logTag, "findByParentLuid: param illegal");
            // Empty input and empty results both come back as an empty list rather than null.
            return new ArrayList<>(0);
        }

        List<NewsfeedFavorite2> result = dao.getItemsByParentLuid(parentLuid);
        if (ListUtil.isEmpty(result)) {
            Logger.warnLog(logTag, "findByParentLuid: result size = 0");
            return new ArrayList<>(0);
        }

        Logger.infoLog(logTag, "findByParentLuid: result size = " + result.size());
        return result;
    }

    @Nullable
    public List<NewsfeedFavorite2> findCloudAddItems(String parentLuid) {
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.warnLog(logTag, "findCloudAddItems: param illegal");
            return null;
        }

        List<NewsfeedFavorite2> result = dao.findCloudAddItems(parentLuid);
        if (ListUtil.isEmpty(result)) {
            Logger.warnLog(logTag, "findCloudAddItems: result size = 0");
            // Here, unlike findByParentLuid, an empty result is reported as null.
            return null;
        }

        Logger.infoLog(logTag, "findCloudAddItems: result size = " + result.size());
        return result;
    }

    @Nullable
    public NewsfeedFavorite2 findSameLocalItem(String parentLuid, int isDirectory, String name, String url) {
        if (StringUtils.isEmpty(parentLuid)) {
            return null;
        }

        List<NewsfeedFavorite2> result;
        // A directory flag of 0 matches an existing child by url and 1 matches by name; any other
        // value returns null.
        if (isDirectory == 0) {
            result = dao.findSameLocalItemsByUrl(parentLuid, url);
        } else if (isDirectory == 1) {
            result = dao.findSameLocalItemsByTitle(parentLuid, name);
        } else {
            Logger.errorLog(logTag, "findSameLocalItem: unknown directory param");
            return null;
        }

        if (ListUtil.isEmpty(result)) {
            Logger.warnLog(logTag, "findSameLocalItem: result size = 0");
            return null;
        } else if (result.size() > 1) {
            Logger.warnLog(logTag, "findSameLocalItem: result size abnormal");
        }

        return result.get(0);
    }

    public Promise<List<NewsfeedFavorite2>> findAllFavoritesAsync() {
        // Runs the synchronized load on the database executor, so it doesn't overlap with writes
        // made through this instance.
        return AppExecutors.getInstance().getDb().promise(this::loadAllFavorites);
    }

    private synchronized List<NewsfeedFavorite2> loadAllFavorites() {
        return dao.getAllFavoriteItems();
    }

    public static NewsfeedFavProvider getInstance() {
        return INSTANCE;
    }

}
