package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.WebAppDownloadNode;

/**
 * addRequest replaces any row it conflicts with; getUrlList returns null when no row has the
 * request id.
 */
@Dao
public interface WebAppDownloadNodeDao {
    /**
     * add node into database.
     *
     * @param node the download node to be add into database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRequest(WebAppDownloadNode node);

    /**
     * delete node from database
     *
     * @param requestId requestId of the node to be delete
     */
    @Query("DELETE FROM `web_app_download_nodes` WHERE `request_id` = :requestId")
    void deleteRequest(String requestId);

    /**
     * get all urls of current download request.
     *
     * @param requestId requestId of the download request
     * @return all urls of the download request
     */
    @Query("SELECT `url_list` FROM `web_app_download_nodes` WHERE `request_id` = :requestId")
    String getUrlList(String requestId);
}
