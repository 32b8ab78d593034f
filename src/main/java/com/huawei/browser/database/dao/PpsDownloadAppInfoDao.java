/*
 * Persists download app records in pps_download_app_info, keyed for lookup by request_id. Rows can
 * be replaced whole through the entity methods, or have just their state changed or be removed by
 * request id.
 */
package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.PpsDownloadAppInfo;

import java.util.List;

@Dao
public interface PpsDownloadAppInfoDao {
    /**
     * Returns null when no row has this request_id.
     */
    @Query("SELECT * FROM 'pps_download_app_info' WHERE `request_id` = :requestId LIMIT 1")
    PpsDownloadAppInfo getByRequestId(String requestId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<PpsDownloadAppInfo> pssAppInfoList);

    /**
     * Returns the SQLite row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(PpsDownloadAppInfo pssAppInfo);

    @Delete
    int delete(PpsDownloadAppInfo pssAppInfo);

    @Delete
    void delete(List<PpsDownloadAppInfo> pssAppInfoList);

    @Update
    void update(PpsDownloadAppInfo pssAppInfo);

    /**
     * Changes only the state column of the matching rows; if no row has this request id, the
     * update is a no-op.
     */
    @Query("UPDATE 'pps_download_app_info"
            + "' SET `state` = :state WHERE `request_id` = :requestId")
    void updateState(String requestId, int state);

    @Query("DELETE FROM 'pps_download_app_info'")
    void deleteAll();

    /**
     * Returns how many rows were removed, so 0 means the request id was not stored.
     */
    @Query("DELETE FROM 'pps_download_app_info' WHERE `request_id` = :requestId")
    int deleteByRequestId(String requestId);

}
