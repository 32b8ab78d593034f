package com.huawei.browser.sync;

import androidx.annotation.Nullable;

import com.huawei.hicloud.sync.bean.QueryResult;
import com.huawei.hicloud.sync.bean.UpdateResult;
import com.huawei.hicloud.sync.service.aidl.LocalId;
import com.huawei.hicloud.sync.service.aidl.SyncData;
import com.huawei.hicloud.sync.service.aidl.UnstructData;

import java.util.List;
import java.util.Map;

/**
 * Sync process
 */
interface SyncProcess {
    /**
     * Start sync.
     */
    void onUploadSyncStart();

    /**
     * Start download sync.
     */
    void onDownloadSyncStart(Map<String, Integer> idToUidMap);

    /**
     * Query the local ids.
     *
     * @param callingPackage calling app to choose use which kind of mode
     * @return local data list
     */
    List<LocalId> queryLocalIds(int callingPackage);

    /**
     * Updates the local data according to the returned update results.
     *
     * @param addedData add structured data
     * @param updateData update structured data
     * @return the updated result
     */
    List<UpdateResult> updateStructData(List<SyncData> addedData,
                                        List<SyncData> updateData);

    /**
     * Updates the local data according to the returned update results.
     *
     * @param createdResults add data sync results
     * @param updatedResults update data sync results
     * @param deletedResults delete data sync results
     * @param conflictResults conflict data sync results
     */
    void updateSyncResult(List<SyncData> createdResults,
                          List<SyncData> updatedResults,
                          List<String> deletedResults,
                          Map<Integer, List<String>> conflictResults);

    /**
     * Deleted data locally according to the return deletion results
     *
     * @param localIds deleted local datas
     * @return deleted result for this time
     */
    @Nullable
    List<String> deleteData(List<String> localIds);

    /**
     * Data query render by localid
     *
     * @param luids Belongs to the query data local tag identifier
     * @return Fill in the query results
     */
    @Nullable
    List<QueryResult> dataQueryByID(List<String> luids);

    /**
     * This callback is triggered at the end of data synchronization.
     *
     * @param retCode retcode.after sync end
     */
    void onDataSyncEnd(int retCode);

    /**
     * Unstructured data download callback
     *
     * @param addedData add data in this time sync
     * @param updateData update data in this time sync
     * @param deletedData delete data id in this time sync
     * @param endSyncFlag sync endSyncFlag value
     * @param downloadError download error code
     */
    void onUnstructDataDownloadEnd(List<UnstructData> addedData,
                                   List<UnstructData> updateData,
                                   Map<Integer, List<String>> deletedData,
                                   boolean endSyncFlag, int downloadError);
}
