/*
 * Links the local newsfeed favorites, stored through NewsFeedUiSDK, to a cloud sync service.
 * Download callbacks (updateStructData, deleteData) turn cloud records into local adds, updates or
 * deletes, and the guid and dirty flag of the local item decide whether the local or the cloud
 * copy wins. Each incoming parent luid is recorded in parentLuids. Before upload, queryLocalIds
 * relinks the favorites' nextLuid order and reports every luid with its dirty flag.
 * updateSyncResult then writes the returned guids back and clears dirty.
 */
package com.huawei.browser.sync;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.feedlist.BookmarksUrlDomainManage;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.sync.bean.QueryResult;
import com.huawei.hicloud.sync.bean.UpdateResult;
import com.huawei.hicloud.sync.service.aidl.LocalId;
import com.huawei.hicloud.sync.service.aidl.SyncData;
import com.huawei.hicloud.sync.service.aidl.UnstructData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 业务类
 *
 * 提供给同步业务的回调
 */
public class NewsfeedFavoriteSyncProcess implements SyncProcess {
    private static final String TAG = "NewsfeedFavoriteSyncProcess";

    /**
     * Single shared instance returned by getInstance, so parentLuids lives across sync rounds on
     * this object.
     */
    private static NewsfeedFavoriteSyncProcess INSTANCE = new NewsfeedFavoriteSyncProcess();

    /**
     * Parent luids of cloud adds and modifies seen since onDownloadSyncStart last cleared it;
     * rebuildFavoriteChain reads it to decide whether to relink the list.
     */
    private Set<String> parentLuids = new HashSet<>();

    private NewsfeedFavoriteSyncProcess() {
    }

    /**
     * 处理云端新增
     *
     * @param remoteItem 需要处理的条目
     * @return 回填结果
     */
    @Nullable
    private UpdateResult addNewFavorite(NewsfeedFavorite remoteItem) {
        // With a cloud guid the item is stored already bound to it and clean (dirty 0), so it is
        // not uploaded again; without one, guid and dirty stay as parsed.
        if (!StringUtils.isEmpty(remoteItem.getCloudGuid())) {
            remoteItem.setGuid(remoteItem.getCloudGuid());
            remoteItem.setDirty(0);
        }
        // Runs after the dirty reset, so a rewritten URL still sets dirty to 1 and the item goes
        // back up with the new URL.
        updateUrlDomain(remoteItem);
        List<NewsfeedFavorite> favoriteList = new ArrayList<>();
        favoriteList.add(remoteItem);
        NewsFeedUiSDK.getNewsFeedUiSDK().addFavorites(favoriteList, false);
        return toUpdateResult(remoteItem);
    }

    @Nullable
    private UpdateResult toUpdateResult(NewsfeedFavorite item) {
        // Null in, null out; otherwise the result pairs the item's luid with its guid for the sync
        // service.
        if (item == null) {
            return null;
        }
        UpdateResult res = new UpdateResult();
        res.setId(item.getLuid());
        res.setGuid(item.getGuid());
        return res;
    }

    /**
     * mapByLuid is keyed by luid and mapByNextLuid by the nextLuid an item points to, so
     * mapByNextLuid.get(x) is x's predecessor. Example: A→B→C with B as start: the left walk finds
     * A under key B, giving [A,B]; the right walk finds C under B's nextLuid, giving [A,B,C].
     * Every item taken is removed from both maps, so it joins no later chain.
     */
    private List<NewsfeedFavorite> buildFavoriteChain(NewsfeedFavorite current, Map<String, NewsfeedFavorite> mapByLuid, Map<String, NewsfeedFavorite> mapByNextLuid) {
        List<NewsfeedFavorite> chain = new LinkedList<>();
        chain.add(current);
        NewsfeedFavorite next = current;
        // find left
        while (mapByNextLuid.containsKey(next.getLuid())) {
            next = mapByNextLuid.remove(next.getLuid());
            mapByLuid.remove(next.getLuid());
            chain.add(0, next);
        }

        // find right
        while (mapByLuid.containsKey(current.getNextLuid())) {
            current = mapByLuid.remove(current.getNextLuid());
            mapByNextLuid.remove(current.getNextLuid());
            chain.add(current);
        }
        return chain;
    }

    /**
     * 获取单例
     *
     * @return 实例
     */
    public static NewsfeedFavoriteSyncProcess getInstance() {
        return INSTANCE;
    }

    /**
     * 处理解析到的云端来的新增
     *
     * @param remoteItem 需要处理的条目
     * @return 返回更新同步结果的luid和guid
     */
    @Nullable
    private UpdateResult handleCloudAdd(NewsfeedFavorite remoteItem) {
        // A null item yields a null result and changes no local data.
        if (remoteItem == null) {
            Logger.errorLog(TAG, "handleCloudAddNewsfeed: remoteItem is null");
            return null;
        } else {
            Logger.debugLog(TAG, "handleCloudAddNewsfeed: "
                    + "remoteItem guid: " + remoteItem.getCloudGuid()
                    + ", remoteItem luid: " + remoteItem.getLuid()
                    + ", remoteItem parentLuid: " + remoteItem.getParentLuid());
        }
        // Recorded before any matching, so the dirty-data and conflict branches below also count
        // as touching this parent.
        parentLuids.add(remoteItem.getParentLuid());

        // The match is by URL only; a null parent luid or title makes findLocalAddMatch return
        // null, which sends the item down the plain add path.
        NewsfeedFavorite localItem = findLocalAddMatch(remoteItem);
        // 云端add，本地没有，直接添加
        if (localItem == null) {
            return addNewFavorite(remoteItem);
        } else if (!StringUtils.isEmpty(localItem.getGuid())
                && !StringUtils.equals(localItem.getGuid(), remoteItem.getCloudGuid())) {
            // The local item is already bound to another guid: nothing is stored, and the remote
            // item's own luid and guid are reported back.
            Logger.infoLog(TAG, "dirty data, local luid: " + localItem.getLuid()
                    + " guid: " + localItem.getGuid()
                    + "remote luid: " + remoteItem.getLuid()
                    + " cloudGuid: " + remoteItem.getCloudGuid()
                    + " guid: " + remoteItem.getGuid());
            return toUpdateResult(remoteItem);
        }
        // Reached when the local match has no guid or already has the cloud guid, so the local row
        // is kept and bound to the cloud guid.
        Logger.debugLog(TAG, "cloud add conflict with local, local luid: " + localItem.getLuid());
        // 修改为补guid
        localItem.setGuid(remoteItem.getCloudGuid());
        // When the synced fields differ, dirty 1 makes the local version win and be uploaded
        // later; when equal, dirty keeps the local item's value.
        if (!remoteItem.isSyncDataSame(localItem)) {
            localItem.setDirty(1);
        }
        updateUrlDomain(localItem);
        List<NewsfeedFavorite> favoriteList = new ArrayList<>();
        favoriteList.add(localItem);
        // An update, not an add, since the row already exists; the result pairs the local luid
        // with the cloud guid.
        NewsFeedUiSDK.getNewsFeedUiSDK().updateFavorites(favoriteList, false);
        return toUpdateResult(localItem);
    }

    /**
     * 处理解析到的云端来的删除
     *
     * @param luid 需要处理的条目的luid
     * @return 删除操作结果
     */
    @Nullable
    private String handleCloudDelete(String luid) {
        // Returns the deleted luid, a fresh luid for a revived item, or null when dirty is neither
        // 0 nor 1 or the delete removed nothing.
        if (luid == null) {
            return null;
        }
        Logger.debugLog(TAG, "handleCloudDeleteNewsfeed: " + "luid: " + luid);
        // Looked up by luid, the same way dataQueryByID and applySyncResults look items up.
        NewsfeedFavorite localItem = NewsFeedUiSDK.getNewsFeedUiSDK().getFavoriteItemByUniqueId(luid, false);
        if (localItem == null) {
            // 本地不存在，直接返回删除成功
            return luid;
        }
        // 脏，转变为新增处理，定位为上传
        if (1 == localItem.getDirty()) {
            // The locally edited item survives the cloud delete as a new record: with the guid
            // cleared and a new luid it is uploaded as an add. The new luid, not the one asked
            // for, is returned.
            localItem.setGuid("");
            // 更新luid，避免重复
            localItem.setLuid(BookmarkUtils.generateUuid());
            List<NewsfeedFavorite> favoriteList = new ArrayList<>();
            favoriteList.add(localItem);
            NewsFeedUiSDK.getNewsFeedUiSDK().updateFavorites(favoriteList, false);
            return localItem.getLuid();
        } else if (localItem.getDirty() == 0) {
            // 其他情况同步删除
            List<NewsfeedFavorite> favoriteList = new ArrayList<>();
            favoriteList.add(localItem);
            // deleteFavorites returns a count; only a positive count is reported as a successful
            // delete.
            int result = NewsFeedUiSDK.getNewsFeedUiSDK().deleteFavorites(favoriteList, false);
            if (result > 0) {
                return localItem.getLuid();
            }
        }
        return null;
    }

    /**
     * 处理解析到的云端来的更新
     *
     * @param remoteItem 云端更新的item
     * @return 返回更新同步结果的luid和guid
     */
    @Nullable
    private UpdateResult handleCloudModify(NewsfeedFavorite remoteItem) {
        // A null item yields a null result and changes no local data.
        if (remoteItem == null) {
            Logger.errorLog(TAG, "handleCloudModifyNewsfeed: remoteItem is null");
            return null;
        } else {
            Logger.debugLog(TAG, "handleCloudModifyNewsfeed: "
                    + "remoteItem guid: " + remoteItem.getCloudGuid()
                    + ", luid: " + remoteItem.getCloudLuid()
                    + ", remoteItem parentLuid: " + remoteItem.getParentLuid());
        }
        // Recorded for the same reason as in handleCloudAdd.
        parentLuids.add(remoteItem.getParentLuid());

        // Modifies are matched by the cloud guid, unlike adds, which match by URL.
        NewsfeedFavorite localItem = NewsFeedUiSDK.getNewsFeedUiSDK().getFavoriteItemByUniqueId(remoteItem.getCloudGuid(), true);
        if (localItem == null) {
            // No local item carries this guid, so nothing is stored; the remote item's luid and
            // guid are reported back.
            return toUpdateResult(remoteItem);
        }

        // 本地无改动直接更新
        if (localItem.getDirty() == 0) {
            return applyCloudModify(localItem, remoteItem);
        } else if (1 == localItem.getDirty()) {
            // Local edits win: the cloud change is dropped and the local ids are returned, so the
            // dirty local copy is uploaded later.
            Logger.debugLog(TAG, "cloud modify conflict with local, local luid: " + localItem.getLuid());
            return toUpdateResult(localItem);
        }
        return null;
    }

    @Nullable
    private NewsfeedFavorite findLocalAddMatch(NewsfeedFavorite remoteItem) {
        // Parent and title only gate the lookup; neither takes part in the match itself.
        if (remoteItem == null || remoteItem.getParentLuid() == null) {
            Logger.errorLog(TAG, "isRemoteAddSameWithLocal: remoteItem or parent luid is null");
            return null;
        }

        if (remoteItem.getTitle() == null) {
            Logger.errorLog(TAG, "isRemoteAddSameWithLocal: title is null");
            return null;
        }
        return NewsFeedUiSDK.getNewsFeedUiSDK().getFavoriteItemByUrl(remoteItem.getUrl());
    }

    private static LocalId toLocalId(NewsfeedFavorite data) {
        // Pairs the luid with the dirty flag for each item reported in queryLocalIds.
        LocalId localId = new LocalId();
        localId.setId(data.getLuid());
        localId.setDirty(data.getDirty());
        return localId;
    }

    /**
     * 处理解析到的云端来的更新 不冲突的情况直接覆盖
     *
     * @param localItem 本地需要处理的item
     * @param remoteItem 云端更新的item
     * @return 返回更新同步结果的luid和guid
     */
    @Nullable
    private UpdateResult applyCloudModify(NewsfeedFavorite localItem, NewsfeedFavorite remoteItem) {
        // The remote object becomes the stored row: it takes the local database id so the update
        // overwrites that row, and dirty 0 since it now equals the cloud copy.
        remoteItem.setId(localItem.getId());
        remoteItem.setDirty(0);
        // An empty cloud extra does not wipe local data: cloud "" with local "x" is stored as "x".
        if (StringUtils.isEmpty(remoteItem.getExtra()) && StringUtils.isNotEmpty(localItem.getExtra())) {
            remoteItem.setExtra(localItem.getExtra());
        }
        // A rewritten URL sets dirty back to 1 after the reset above.
        updateUrlDomain(remoteItem);
        List<NewsfeedFavorite> favoriteList = new ArrayList<>();
        favoriteList.add(remoteItem);
        NewsFeedUiSDK.getNewsFeedUiSDK().updateFavorites(favoriteList, false);
        return toUpdateResult(remoteItem);
    }

    @Nullable
    private <K, V> V removeFirstEntry(LinkedHashMap<K, V> map) {
        if (map == null) {
            return null;
        }
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        Map.Entry<K, V> next;
        if (iterator.hasNext()) {
            next = iterator.next();
        } else {
            return null;
        }
        return map.remove(next.getKey());
    }

    /**
     * Relinks favorites into one list. Each chain found through nextLuid is kept whole, and chains
     * are appended in the read order of their starting items. Positions and nextLuid are then
     * rewritten from the final order.
     */
    private void rebuildFavoriteChain() {
        for (String parentLuid : parentLuids) {
            Logger.debugLog(TAG, "rebuild parent: " + parentLuid);
            // Only "subscription_folder" is relinked; any other parent, null included, is skipped.
            if (!StringUtils.equal("subscription_folder", parentLuid)) {
                Logger.debugLog(TAG, "invalid parent id");
                continue;
            }

            // 重新构造列表
            List<NewsfeedFavorite> allData = NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoriteItems();
            if (ListUtil.isEmpty(allData)) {
                continue;
            }

            List<NewsfeedFavorite> allInOrder = new ArrayList<>(allData.size());
            // Insertion order here is the read order, which decides which chain comes first.
            LinkedHashMap<String, NewsfeedFavorite> mapByLuid = new LinkedHashMap<>(allData.size());
            // Items with an empty nextLuid get no entry; if two items point to the same luid, the
            // later one read replaces the earlier.
            Map<String, NewsfeedFavorite> mapByNextItemID = new HashMap<>(allData.size());
            for (NewsfeedFavorite favorite : allData) {
                mapByLuid.put(favorite.getLuid(), favorite);
                if (!StringUtils.isEmpty(favorite.getNextLuid())) {
                    mapByNextItemID.put(favorite.getNextLuid(), favorite);
                }
            }

            // Each pass removes at least its start item, so the loop ends once mapByLuid is empty.
            for (NewsfeedFavorite favorite = removeFirstEntry(mapByLuid); favorite != null; favorite = removeFirstEntry(mapByLuid)) {
                List<NewsfeedFavorite> chain = buildFavoriteChain(favorite, mapByLuid, mapByNextItemID);
                allInOrder.addAll(chain);
            }

            for (int i = 0; i < allInOrder.size(); i++) {
                NewsfeedFavorite favorite = allInOrder.get(i);
                // Positions step evenly: index 0 gets BASE_POSITION and index 2 gets BASE_POSITION
                // + 2 * LEVEL_POSITION.
                favorite.setPosition(NewsfeedFavorite.BASE_POSITION + NewsfeedFavorite.LEVEL_POSITION * i);
                if (i >= allInOrder.size() - 1) {
                    // The last item always points to "tail"; this branch leaves its dirty flag
                    // unchanged.
                    favorite.setNextLuid("tail");
                } else {
                    String next = allInOrder.get(i + 1).getLuid();
                    // Only items whose link actually changed are marked dirty, so the upload
                    // carries just the changed links.
                    if (favorite.getNextLuid() == null || !favorite.getNextLuid().equals(next)) {
                        favorite.setDirty(1);
                        favorite.setNextLuid(next);
                    }
                }
            }
            // The whole ordered list is written in one call, positions included.
            NewsFeedUiSDK.getNewsFeedUiSDK().updateFavorites(allInOrder, false);
        }
    }

    /**
     * After upload, each added or modified luid still present locally takes the server guid and
     * dirty 0; luids with no local item are skipped with a warning. Delete results are only
     * logged.
     */
    private void applySyncResults(List<SyncData> addResult, List<SyncData> modifyResult, List<String> deleteResult) {
        if (addResult != null) {
            Logger.infoLog(TAG, "updateSyncResult, addResult:" + addResult.size());
            for (SyncData dataEntity : addResult) {
                String luid = dataEntity.getLuid();
                Logger.debugLog(TAG, "updateSyncResult, addResult: luid: " + luid);
                NewsfeedFavorite item = NewsFeedUiSDK.getNewsFeedUiSDK().getFavoriteItemByUniqueId(luid, false);
                if (item == null) {
                    Logger.warnLog(TAG, "updateSyncResult addResult, item == null");
                    continue;
                }
                item.setGuid(dataEntity.getGuid());
                item.setDirty(0);
                List<NewsfeedFavorite> favoriteList = new ArrayList<>();
                favoriteList.add(item);
                NewsFeedUiSDK.getNewsFeedUiSDK().updateFavorites(favoriteList, false);
            }
        }

        if (modifyResult != null) {
            Logger.infoLog(TAG, "updateSyncResult, modifyResult:" + modifyResult.size());
            // 更新成功的结果
            for (SyncData dataEntity : modifyResult) {
                String luid = dataEntity.getLuid();
                Logger.debugLog(TAG, "updateSyncResult, modifyResult: luid: " + luid);
                NewsfeedFavorite item = NewsFeedUiSDK.getNewsFeedUiSDK().getFavoriteItemByUniqueId(luid, false);
                if (item == null) {
                    Logger.warnLog(TAG, "updateSyncResult modifyResult, item == null");
                    continue;
                }
                item.setGuid(dataEntity.getGuid());
                item.setDirty(0);
                List<NewsfeedFavorite> favoriteList = new ArrayList<>();
                favoriteList.add(item);
                NewsFeedUiSDK.getNewsFeedUiSDK().updateFavorites(favoriteList, false);
            }
        }

        if (deleteResult != null) {
            Logger.infoLog(TAG, "updateSyncResult deleteResult:" + deleteResult.size());
            for (String luid : deleteResult) {
                // 删除的不需要触发其他操作
                Logger.debugLog(TAG, "updateSyncResult deleteResult: luid: " + luid);
            }
        }
    }

    private void updateUrlDomain(NewsfeedFavorite item) {
        // If the domain manager returns a different URL, it is stored and the item is marked dirty
        // so the new URL is uploaded; TextUtils.equals also compares nulls.
        String url = item.getUrl();
        String updatedUrl = BookmarksUrlDomainManage.getInstance().getUpdatedUrl(url);
        if (!TextUtils.equals(updatedUrl, url)) {
            item.setUrl(updatedUrl);
            item.setDirty(1);
        }
    }

    @Override
    @Nullable
    public List<QueryResult> dataQueryByID(List<String> shouldQueryIDList) {
        // A null id list gives null, not an empty list.
        if (shouldQueryIDList == null) {
            Logger.warnLog(TAG, "dataQueryByID, idList is null");
            return null;
        }

        Logger.infoLog(TAG, "dataQueryByID, should query count: " + shouldQueryIDList.size());
        List<QueryResult> shouldUpdateIds = new ArrayList<>();
        for (String luid : shouldQueryIDList) {
            Logger.debugLog(TAG, "dataQueryByID, should query id list: " + luid);
            NewsfeedFavorite localItem =
                    NewsFeedUiSDK.getNewsFeedUiSDK().getFavoriteItemByUniqueId(luid, false);
            // Luids with no local item are dropped, so the result can be shorter than the request.
            if (localItem == null) {
                Logger.warnLog(TAG, "dataQueryByID: findByLuid result is null, luid: " + luid);
                continue;
            }
            QueryResult queryResult = new QueryResult();
            queryResult.setId(luid);
            queryResult.setData(NewsfeedFavorite.toSyncData(localItem));
            shouldUpdateIds.add(queryResult);
        }
        Logger.infoLog(TAG, "dataQueryByID, actually query count: " + shouldUpdateIds.size());
        return shouldUpdateIds;
    }

    @Override
    @Nullable
    public List<String> deleteData(List<String> list) {
        Logger.infoLog(TAG, "deleteData");
        if (list == null) {
            Logger.errorLog(TAG, "luidList is null!");
            return null;
        }
        Logger.infoLog(TAG, "deleteData: should delete count: " + list.size());
        // Each luid goes through handleCloudDelete, which may return a new luid instead of the
        // requested one.
        List<String> failList =
                FuncUtil.map(list, this::handleCloudDelete, true);
        Logger.infoLog(TAG, "deleteData: actually delete count: " + failList.size());
        return failList;
    }

    @Override
    public void onDataSyncEnd(int result) {
        // Only logs; parentLuids is not cleared here and stays until the next onDownloadSyncStart.
        Logger.infoLog(TAG, "onDataSyncEnd");
    }

    @Override
    public void onDownloadSyncStart(Map<String, Integer> recordsCount) {
        Logger.infoLog(TAG, "onDownloadSyncStart");
        // 下拉前的准备
        parentLuids.clear();
        if (recordsCount == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : recordsCount.entrySet()) {
            Logger.infoLog(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
    }

    @Override
    public void onUnstructDataDownloadEnd(List<UnstructData> sucUnStructData, List<UnstructData> failUnStructData,
            Map<Integer, List<String>> failErrorCodeMap, boolean isSync, int result) {
        Logger.infoLog(TAG, "onUnstructDataDownloadEnd");
    }

    @Override
    public void onUploadSyncStart() {
        Logger.infoLog(TAG, "onUploadSyncStart");
    }

    /**
     * The relink runs first so the dirty flags and nextLuids it sets are reflected in the returned
     * ids; syncMode is not used.
     */
    @Override
    public List<LocalId> queryLocalIds(int syncMode) {
        // 此时重组一遍列表
        rebuildFavoriteChain();
        // 全量数据
        List<LocalId> ids = FuncUtil.map(NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoriteItems(),
                NewsfeedFavoriteSyncProcess::toLocalId, true);
        Logger.infoLog(TAG, "queryLocalIds, local data count: " + ids.size());
        return ids;
    }

    @Override
    public List<UpdateResult> updateStructData(List<SyncData> addDataList, List<SyncData> modifyDataList) {
        // Adds are handled before modifies, and their results are concatenated in that order; null
        // records and records fromSyncData cannot parse are skipped.
        Logger.infoLog(TAG, "updateStructData");
        List<UpdateResult> results = new ArrayList<>();

        if (!ListUtil.isEmpty(addDataList)) {
            Logger.infoLog(TAG, "updateStructData, add count: " + addDataList.size());
            List<NewsfeedFavorite> favorites = new ArrayList<>();
            for (SyncData data : addDataList) {
                if (data == null) {
                    continue;
                }
                NewsfeedFavorite favorite = NewsfeedFavorite.fromSyncData(data.getData(), data.getGuid(), data.getLuid());
                if (favorite != null) {
                    favorites.add(favorite);
                }
            }
            if (favorites.size() != 0) {
                // Reports the number of parsed cloud adds under the "infoflow" tag, only when
                // there is at least one.
                BookmarkUtils.reportBookmarkError("sync add", favorites.size(), "infoflow");
            }
            // 批量处理，为每个条目更新结果
            results.addAll(FuncUtil.map(favorites, this::handleCloudAdd,
                    true));
        }

        if (!ListUtil.isEmpty(modifyDataList)) {
            Logger.infoLog(TAG, "updateStructData, update count: " + modifyDataList.size());
            List<NewsfeedFavorite> favorites = new ArrayList<>();
            for (SyncData data : modifyDataList) {
                if (data == null) {
                    continue;
                }
                NewsfeedFavorite favorite = NewsfeedFavorite.fromSyncData(data.getData(), data.getGuid(), data.getLuid());
                if (favorite != null) {
                    favorites.add(favorite);
                }
            }
            // 批量处理，为每个条目更新结果
            results.addAll(FuncUtil.map(favorites, this::handleCloudModify,
                    true));
        }

        Logger.infoLog(TAG, "updateStructData, result: " + results.size());
        return results;
    }

    @Override
    public void updateSyncResult(List<SyncData> addResult, List<SyncData> modifyResult, List<String> deleteResult,
            Map<Integer, List<String>> failErrorCodeMap) {
        Logger.infoLog(TAG, "updateSyncResult");
        // Local state is updated first; the failure map is only logged.
        applySyncResults(addResult, modifyResult, deleteResult);
        if (failErrorCodeMap != null) {
            Logger.warnLog(TAG, "fail error code map: " + failErrorCodeMap);
        }
        Logger.infoLog(TAG, "finish: updateSyncResult");
    }
}
