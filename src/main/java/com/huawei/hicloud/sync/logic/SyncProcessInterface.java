/*
 * Callbacks an app implements so a sync run can read and write the app's records of each data
 * type. The run queries local ids and records by cloud id, hands over records and deletions to
 * apply, and reports phase starts, ends and results. Most methods take the data type as a string,
 * and those that handle data may throw SyncApplicationException to stop the run.
 */
package com.huawei.hicloud.sync.logic;

import com.huawei.hicloud.sync.bean.QueryResult;
import com.huawei.hicloud.sync.bean.ReportUpdateResult;
import com.huawei.hicloud.sync.bean.UpdateResult;
import com.huawei.hicloud.sync.exception.SyncApplicationException;
import com.huawei.hicloud.sync.service.aidl.LocalId;
import com.huawei.hicloud.sync.service.aidl.SyncData;
import com.huawei.hicloud.sync.service.aidl.UnstructData;

import java.util.List;
import java.util.Map;

/**
 * What the app does for a {@link CloudSync} run: gives its local records and takes the cloud's.
 */
public interface SyncProcessInterface {
    List<QueryResult> dataQueryByID(String type, List<String> globalIds) throws SyncApplicationException;

    List<String> deleteData(String type, List<String> globalIds) throws SyncApplicationException;

    void hiCloudVersionTooLow(int reason);

    void onDataSyncEnd(String type, int result);

    void onDownloadSyncStart(String type, Map<String, Integer> map) throws SyncApplicationException;

    void onSyncEnd();

    /**
     * Download results arrive split into succeeded and failed items, with an integer-keyed map of
     * id lists and an overall flag and result code.
     */
    void onUnstructDataDownloadEnd(String type, List<UnstructData> successData, List<UnstructData> failedData,
            Map<Integer, List<String>> downloadResult, boolean result, int resultCode)
            throws SyncApplicationException;

    void onUploadSyncStart(String type) throws SyncApplicationException;

    List<LocalId> queryLocalIds(String type, int syncStatus) throws SyncApplicationException;

    List<ReportUpdateResult> getUpdateDataResults() throws SyncApplicationException;

    /**
     * Added and updated records come as separate lists, and one list of UpdateResult is returned
     * for them.
     */
    List<UpdateResult> updateStructData(String type, List<SyncData> addData, List<SyncData> updateData)
            throws SyncApplicationException;

    /**
     * Failed ids are grouped under integer keys, one list of ids per key.
     */
    void updateSyncResult(String type, List<SyncData> addSuccessIds, List<SyncData> updateSuccessIds,
            List<String> deleteSuccessIds, Map<Integer, List<String>> failedIds) throws SyncApplicationException;
}
