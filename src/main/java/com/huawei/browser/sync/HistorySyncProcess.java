/*
 * Keeps the browser's local history table in step with the cloud sync service through the
 * SyncProcess callbacks, using one shared instance. The service first calls queryLocalIds to learn
 * each local record's luid and dirty flag, then pushes cloud adds and modifies into
 * updateStructData, cloud deletes into deleteData, reads local records by luid through
 * dataQueryByID, and finally reports upload outcomes through updateSyncResult. A dirty value of 0
 * marks a record as matching the cloud and 1 marks local changes still waiting for upload. The
 * guid links a local row to its cloud copy, and the luid is the id the service uses for local
 * rows.
 */
package com.huawei.browser.sync;

import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.sync.bean.QueryResult;
import com.huawei.hicloud.sync.bean.UpdateResult;
import com.huawei.hicloud.sync.service.aidl.LocalId;
import com.huawei.hicloud.sync.service.aidl.SyncData;
import com.huawei.hicloud.sync.service.aidl.UnstructData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistorySyncProcess implements SyncProcess {
    private static final String TAG = "HistorySyncProcess";
    /**
     * Created eagerly when the class loads; every caller of getInstance gets this same object.
     */
    private static HistorySyncProcess INSTANCE = new HistorySyncProcess();

    private HistorySyncProcess() {}

    @Nullable
    private UpdateResult addRemoteItemToLocal(HistoryRecord remoteItem) {
        if (remoteItem == null) {
            Logger.error(TAG, "addHistoryToLocal: remoteItem is null");
            return null;
        }
        // The record comes from the cloud, so it is stored as clean and will not be uploaded
        // again.
        remoteItem.setDirty(0);
        HistoryProvider.getInstance().addHistory(remoteItem);
        return toUpdateResult(remoteItem);
    }

    @Nullable
    private UpdateResult toUpdateResult(HistoryRecord item) {
        if (item == null) {
            return null;
        }
        UpdateResult updateResult = new UpdateResult();
        updateResult.setId(item.getLuid());
        updateResult.setGuid(item.getGuid());
        return updateResult;
    }

    public static HistorySyncProcess getInstance() {
        return INSTANCE;
    }

    @Nullable
    private HistoryRecord findSameLocalItem(HistoryRecord remoteItem) {
        if (remoteItem == null) {
            Logger.info(TAG, "remoteItem is null");
            return null;
        }

        // A cloud record counts as the same visit as a local one when this lookup by visit time
        // and URL finds a row.
        HistoryRecord localItem = HistoryProvider.getInstance().getHistoryByUrlAndVisitTime(
            remoteItem.getVisitTime(), remoteItem.getUrl());

        if (localItem == null) {
            Logger.info(TAG, "don find same local item");
            return null;
        }
        return localItem;
    }

    @Nullable
    private UpdateResult handleCloudAddHistory(HistoryRecord remoteItem) {
        Logger.debug(TAG, "handleCloudAddHistory");
        if (remoteItem == null) {
            Logger.error(TAG, "remoteItem is null");
            return null;
        }

        // Logs the ids only; the title label is left without a value.
        Logger.debug(TAG, "remoteItem guid: " + remoteItem.getGuid()
            + ", remoteItem luid: " + remoteItem.getLuid()
            + ", title: ");

        HistoryRecord localItem = findSameLocalItem(remoteItem);
        if (localItem == null) {
            Logger.debug(TAG, "no find same local item");
            // No matching visit exists, so the cloud record is inserted as a new local row.
            return addRemoteItemToLocal(remoteItem);
        } else {
            // The matching local row is already linked to a different cloud record, so it is left
            // untouched and only the remote ids are echoed back.
            if (!StringUtils.isEmpty(localItem.getGuid())
                && !StringUtils.equals(localItem.getGuid(), remoteItem.getGuid())) {
                Logger.debug(TAG, "same localItem has same guid");

                return toUpdateResult(remoteItem);
            }

            // Newer visit wins: with a remote visit time of 2000 and a local one of 1500, the
            // remote data overwrites the local row.
            if (remoteItem.getVisitTime() > localItem.getVisitTime()) {
                Logger.debug(TAG, "remoteItem visitTime is bigger than localItem, keep remoteItem");
                return modifyLocalHistory(localItem, remoteItem);
            } else {
                Logger.debug(TAG, "localItem visitTime is bigger than remoteItem, keep localItem");
                // Keeping local data still links the row to the cloud record by adopting its guid.
                localItem.setGuid(remoteItem.getGuid());
                // If the kept local content differs from the cloud copy, the row is flagged dirty
                // so the local version is uploaded later.
                if (!localItem.isSameContent(remoteItem)) {
                    localItem.setDirty(1);
                }
                HistoryProvider.getInstance().updateHistory(localItem);
                return toUpdateResult(localItem);
            }
        }
    }

    @Nullable
    private String handleCloudDeleteHistory(String luid) {
        Logger.debug(TAG, "handleCloudDeleteHistory luid: " + luid);

        // An empty luid cannot be resolved, so null is returned instead of an id.
        if (StringUtils.isEmpty(luid)) {
            Logger.error(TAG, "luid is null");
            return null;
        }

        HistoryRecord localItem = HistoryProvider.getInstance().getHistoryByLuid(luid);
        if (localItem == null) {
            Logger.debug(TAG, "not find localItem by luid");
            // No local row exists, so the luid is reported back as already deleted.
            return luid;
        } else {
            if (localItem.getDirty() == 0) {
                Logger.debug(TAG, "find localItem and localItem is NOT dirty");
                // A clean row is removed and its luid is returned only if the provider reports at
                // least one removed row; otherwise control falls through to the unknown state.
                if (HistoryProvider.getInstance().removeHistory(localItem) > 0) {
                    return luid;
                }
            } else if (1 == localItem.getDirty()) {
                Logger.debug(TAG, "find localItem and localItem is dirty");
                // A dirty row keeps its local changes: clearing the guid and giving it a fresh
                // luid detaches it from the deleted cloud record. For example, luid "a" becomes a
                // new UUID, and that new id is returned so the row can be uploaded as a new item.
                localItem.setGuid("");
                localItem.setLuid(StringUtils.generateUUID());
                HistoryProvider.getInstance().updateHistory(localItem);
                return localItem.getLuid();
            }
            // Reached for dirty values other than 0 or 1, and when removing a clean row removed
            // nothing.
            Logger.warn(TAG, "unknown state");
            return null;
        }
    }

    @Nullable
    private UpdateResult handleCloudModifyHistory(HistoryRecord remoteItem) {
        Logger.debug(TAG, "handleCloudModifyHistory");
        if (remoteItem == null) {
            Logger.error(TAG, "remoteItem is null");
            return null;
        }

        Logger.debug(TAG, "remoteItem guid: " + remoteItem.getGuid()
            + ", remoteItem luid: " + remoteItem.getLuid()
            + ", title: ");

        // Cloud modifications are matched by guid, unlike adds, which are matched by URL and visit
        // time.
        HistoryRecord localItem = HistoryProvider.getInstance().getHistoryByGuid(remoteItem.getGuid());
        if (localItem == null) {
            Logger.debug(TAG, "no local item with same guid");

            // Nothing is written locally; the result simply echoes the remote ids.
            return toUpdateResult(remoteItem);
        } else {
            if (localItem.getDirty() == 0) {
                Logger.debug(TAG, "find localItem and localItem is NOT dirty");
                return modifyLocalHistory(localItem, remoteItem);
            } else if (1 == localItem.getDirty()) {
                // 本地和云端都修改了， 即clould modify upper，又本地modify了
                Logger.debug(TAG, "find localItem and localItem is dirty");
                // Both sides changed, so the later visit time decides which version survives.
                if (remoteItem.getVisitTime() > localItem.getVisitTime()) {
                    Logger.debug(TAG, "remoteItem visitTime is bigger, keep remoteItem");
                    return modifyLocalHistory(localItem, remoteItem);
                } else {
                    Logger.debug(TAG, "localItem visitTime is bigger, keep localItem");
                    // Local data is kept and stays dirty, so it will be uploaded; only the remote
                    // ids are reported.
                    return toUpdateResult(remoteItem);
                }
            }
            Logger.warn(TAG, "unknown state");
            return null;
        }
    }

    /**
     * Maps one record to the id entry sent to the sync service, copying its current dirty flag.
     */
    private static LocalId toLocalId(List localsNeedToChangeToDirty, HistoryRecord historyRecord) {
        LocalId localId = new LocalId();

        String localIdString = historyRecord.getLuid();
        // Records without a luid get a generated UUID and are added to the list so the caller can
        // persist the new luid. Their dirty value is not changed here.
        if (StringUtils.isEmpty(localIdString)) {
            localIdString = StringUtils.generateUUID();
            historyRecord.setLuid(localIdString);
            localsNeedToChangeToDirty.add(historyRecord);
        }

        localId.setId(localIdString);
        localId.setDirty(historyRecord.getDirty());
        return localId;
    }

    @Nullable
    private UpdateResult modifyLocalHistory(HistoryRecord localItem, HistoryRecord remoteItem) {
        if (localItem != null && remoteItem != null) {
            // The remote record takes the local row's database id, so updateHistory overwrites
            // that row instead of inserting a new one. Dirty is cleared because the row now
            // matches the cloud.
            remoteItem.setId(localItem.getId());
            remoteItem.setDirty(0);
            HistoryProvider.getInstance().updateHistory(remoteItem);

            return toUpdateResult(remoteItem);
        }

        Logger.error(TAG, "motifyHistoryToLocal: item is null");
        return null;
    }

    /**
     * Runs after an upload. Each added or modified luid the service reports is looked up, given
     * its cloud guid and marked clean. Luids with no local row are skipped, and delete results are
     * only logged.
     */
    private void applySyncResults(
        List<SyncData> addResult, List<SyncData> modifyResult, List<String> deleteResult) {
        Logger.info(TAG, "updateSyncResultProc");
        if (addResult != null) {
            Logger.info(TAG, "addResult:" + addResult.size());
            for (SyncData resultData : addResult) {
                String luid = resultData.getLuid();
                Logger.debug(TAG, "luid: " + luid);
                HistoryRecord bookmarkItem = HistoryProvider.getInstance().getHistoryByLuid(luid);
                if (bookmarkItem == null) {
                    Logger.warn(TAG, "addResult, bookmarkItem == null");
                    continue;
                }
                bookmarkItem.setGuid(resultData.getGuid());
                bookmarkItem.setDirty(0);
                HistoryProvider.getInstance().updateHistory(bookmarkItem);
            }
        }

        if (modifyResult != null) {
            Logger.info(TAG, "modifyResult:" + modifyResult.size());
            for (SyncData resultData : modifyResult) {
                String luid = resultData.getLuid();
                Logger.debug(TAG, "modifyResult: luid: " + luid);
                HistoryRecord historyRecord = HistoryProvider.getInstance().getHistoryByLuid(luid);
                if (historyRecord == null) {
                    Logger.warn(TAG, "modifyResult, bookmarkItem == null");
                    continue;
                }
                historyRecord.setGuid(resultData.getGuid());
                historyRecord.setDirty(0);
                HistoryProvider.getInstance().updateHistory(historyRecord);
            }
        }

        if (deleteResult != null) {
            Logger.info(TAG, "deleteResult:" + deleteResult.size());
            for (String resultData : deleteResult) {
                Logger.debug(TAG, "deleteResult: luid: " + resultData);
            }
        }
    }

    @Override
    @Nullable
    public List<QueryResult> dataQueryByID(List<String> idList) {
        Logger.info(TAG, "dataQueryByID");

        // Both a null list and an empty list return null rather than an empty list.
        if (ListUtil.isEmpty(idList)) {
            Logger.info(TAG, "idList is null");
            return null;
        }

        Logger.info(TAG, "should query count: " + idList.size());
        List<QueryResult> arrDatas = new ArrayList<>();
        for (String luid : idList) {
            // Unknown luids are skipped, so the returned list can be shorter than idList.
            HistoryRecord bookmarkItem = HistoryProvider.getInstance().getHistoryByLuid(luid);
            if (bookmarkItem == null) {
                Logger.warn(TAG, "findByLuid result is null, luid: " + luid);
                continue;
            }
            QueryResult queryResult = new QueryResult();
            queryResult.setId(luid);
            queryResult.setData(HistoryRecord.toSyncData(bookmarkItem));
            arrDatas.add(queryResult);
        }

        Logger.info(TAG, "actually query count: " + arrDatas.size());
        return arrDatas;
    }

    @Override
    @Nullable
    public List<String> deleteData(List<String> luidList) {
        Logger.info(TAG, "deleteData");

        if (ListUtil.isEmpty(luidList)) {
            Logger.info(TAG, "luidList is null");
            return null;
        }

        Logger.info(TAG, "should delete count: " + luidList.size());
        // Each luid goes through the delete rules above. The returned entries are either confirmed
        // luids or the replacement luids given to dirty rows.
        List<String> deletedLuidList = FuncUtil.map(luidList, luid -> {
            return handleCloudDeleteHistory(luid);
        }, true);

        Logger.info(TAG, "deleteData: actually delete count: " + deletedLuidList.size());
        return deletedLuidList;
    }

    @Override
    public void onDataSyncEnd(int reason) {
        Logger.info(TAG, "onDataSyncEnd");
    }

    @Override
    public void onDownloadSyncStart(Map<String, Integer> num) {
        Logger.info(TAG, "onDownloadSyncStart");
        if (num == null) {
            Logger.warn(TAG, "num is null");
            return;
        }

        for (Map.Entry<String, Integer> entry : num.entrySet()) {
            Logger.info(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
    }

    @Override
    public void onUnstructDataDownloadEnd(
        List<UnstructData> sucUnStructDataItems, List<UnstructData> failUnStructDataItems,
        Map<Integer, List<String>> errorCodeMap, boolean chunked, int reason) {
        Logger.info(TAG, "onUnstructDataDownloadEnd");
    }

    @Override
    public void onUploadSyncStart() {
        Logger.info(TAG, "onUploadSyncStart");
    }

    @Override
    public List<LocalId> queryLocalIds(int modifyTime) {
        Logger.info(TAG, "queryLocalIds");
        List<HistoryRecord> historyRecords = HistoryProvider.getInstance().getAllHistory();

        List<HistoryRecord> localsNeedToChangeToDirty = new ArrayList<>();
        // Every history row is mapped to an id entry. Rows that receive a new luid while being
        // mapped are collected for one batch update below.
        List<LocalId> result = FuncUtil.map(historyRecords, historyRecord -> {
            return toLocalId(localsNeedToChangeToDirty, historyRecord);
        }, true);

        // The generated luids must be saved; otherwise the ids reported to the service would not
        // match any stored row on later lookups.
        if (!ListUtil.isEmpty(localsNeedToChangeToDirty)) {
            HistoryProvider.getInstance().updateHistoryList(localsNeedToChangeToDirty);
        }

        Logger.info(TAG, "local data count: " + result.size());
        return result;
    }

    @Override
    public List<UpdateResult> updateStructData(List<SyncData> addDataList, List<SyncData> modifyDataList) {
        Logger.info(TAG, "updateStructData");

        List<UpdateResult> result = new ArrayList<>();
        if (!ListUtil.isEmpty(addDataList)) {
            Logger.info(TAG, "add count: " + addDataList.size());
            // Cloud data is converted to HistoryRecord first, and then each record goes through
            // the add rules; all results go into one list.
            List<HistoryRecord> addRemoteItems = FuncUtil.map(addDataList, HistoryRecord::fromSync, true);

            result.addAll(FuncUtil.map(addRemoteItems, addRemoteItem -> {
                return handleCloudAddHistory(addRemoteItem);
            }, true));
        }

        if (!ListUtil.isEmpty(modifyDataList)) {
            Logger.info(TAG, "update count: " + modifyDataList.size());
            // Modified items go through the guid-based modify rules, and their results are
            // appended after the add results.
            List<HistoryRecord> modifyRemoteItems = FuncUtil.map(modifyDataList, HistoryRecord::fromSync, true);
            result.addAll(FuncUtil.map(modifyRemoteItems, modifyremoteItem -> {
                return handleCloudModifyHistory(modifyremoteItem);
            }, true));
        }

        Logger.info(TAG, "result: " + result.size());
        return result;
    }

    @Override
    public void updateSyncResult(List<SyncData> addResult, List<SyncData> modifyResult, List<String> deleteResult,
                                 Map<Integer, List<String>> failErrorCodeMap) {
        Logger.info(TAG, "updateSyncResult");

        // Local rows are updated before the failure map is logged; failed items only appear in the
        // log.
        applySyncResults(addResult, modifyResult, deleteResult);

        if (failErrorCodeMap != null) {
            Logger.warn(TAG, "fail error code map: " + failErrorCodeMap);
        }
        Logger.info(TAG, "finish: updateSyncResult");
    }
}
