package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.AppHeadInfoDownloadRecord;

import java.util.List;

/**
 * insertOrReplace overwrites a row with the same key. The LIMIT 1 lookup returns null when nothing
 * matches, and one arbitrary row if request_id repeats. deleteByRequestId returns the number of
 * rows deleted. The list delete runs on the calling thread and deletes nothing for an empty list.
 */
@Dao
public interface AppHeadInfoDownloadDao {
    /**
     * insert or replace a record of app_headinfo_download_record
     *
     * @param record app head info download record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(AppHeadInfoDownloadRecord record);

    /**
     * delete all records.
     */
    @Query("DELETE FROM `app_headinfo_download_record`")
    void deleteAll();

    /**
     * update record
     *
     * @param requestId requestId
     * @param headDownloadDuration head download duration
     */
    @Query("UPDATE app_headinfo_download_record SET `head_download_duration` = :headDownloadDuration WHERE `request_id` = :requestId")
    void updateRecord(String requestId, int headDownloadDuration);

    /**
     * Obtains a record based on the request ID.
     *
     * @param requestId request ID
     * @return app head info download record
     */
    @Query("SELECT * FROM app_headinfo_download_record WHERE `request_id` = :requestId LIMIT 1")
    AppHeadInfoDownloadRecord getByRequestId(String requestId);

    /**
     * delete the records by requestId.
     *
     * @param requestId requestId
     */
    @Query("DELETE FROM app_headinfo_download_record WHERE `request_id` = :requestId")
    int deleteByRequestId(String requestId);

    /**
     * Delete the records
     *
     * @param requestList request id list
     */
    @Query("DELETE FROM `app_headinfo_download_record` WHERE `request_id` in (:requestList)")
    void deleteByRequestListAsync(List<String> requestList);
}
