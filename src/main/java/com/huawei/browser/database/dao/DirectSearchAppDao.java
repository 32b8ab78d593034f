package com.huawei.browser.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.browser.database.entities.DirectSearchApp;

import java.util.List;

/**
 * Direct search rpk app dao.
 *
 */
@Dao
public interface DirectSearchAppDao {

    /**
     * 添加
     **/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(DirectSearchApp item);

    /**
     * 批量添加
     **/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<DirectSearchApp> item);

    /**
     * 查找 guid
     **/
    @Query("SELECT * FROM `direct_search_app` WHERE `guid` = :guid LIMIT 1")
    DirectSearchApp findByGuid(@NonNull String guid);

    /**
     * 更新状态位
     *
     * @param guid  应用id
     * @param state 更新状态
     */
    @Query("UPDATE `direct_search_app` SET `state` = :state WHERE `guid` = :guid")
    void updateState(String guid, int state);

    /**
     * 更新状态位
     *
     * @param guid  应用id
     * @param state 更新状态
     * @param time  下载成功时间
     */
    @Query("UPDATE `direct_search_app` SET `state` = :state , `download_success_time` = :time  WHERE `guid` = :guid")
    void updateStateAndTime(String guid, int state, long time);

    /**
     * 更新点击状态
     *
     * @param guid        guid
     * @param sessionId   sessionId
     * @param absolutePos absolutePos
     * @param relativePos relativePos
     */
    @Query("UPDATE `direct_search_app` SET `session_id` = :sessionId , `absolute_pos` = :absolutePos , `relative_pos` = :relativePos , `search_key` = :searchKey, `search_req_id` = :searchReqId WHERE `guid` = :guid")
    void updateReportClickData(String guid, String sessionId, int absolutePos, int relativePos,
                               String searchKey, String searchReqId);

    /**
     * 清除数据
     **/
    @Query("DELETE FROM `direct_search_app`")
    void deleteAll();

    /**
     * 删除某项
     **/
    @Query("DELETE FROM `direct_search_app` WHERE `guid` = :guid")
    void delete(String guid);

    /**
     * 根据下载和上报状态查询数据
     *
     * @param state  完成状态
     * @param report 上报状态
     * @return list
     */
    @Query("SELECT * FROM `direct_search_app` WHERE `state` = :state AND `is_report` = :report")
    List<DirectSearchApp> queryCompleteNotReportApp(int state, int report);

    /**
     * 更新上报状态
     *
     * @param guid        应用id
     * @param reportState 更新状态
     */
    @Query("UPDATE `direct_search_app` SET `is_report` = :reportState WHERE `guid` = :guid")
    void updateReportState(String guid, int reportState);
}
