package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.AgdRecommendAppInfo;

import java.util.List;

/**
 * The single-row add uses Room's default ABORT strategy, so a key conflict throws. The list add
 * replaces conflicting rows instead. getByRequestId returns null when no row matches.
 */
@Dao
public interface AgdRecommendAppInfoDao {
    /**
     * Add a record
     *
     * @param item agd recommend app info
     */
    @Insert
    long add(AgdRecommendAppInfo item);

    /**
     * Cover records
     *
     * @param items agd recommend app info list
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<AgdRecommendAppInfo> items);

    /**
     * Obtains all records.
     *
     * @return agd recommend app list
     */
    @Query("SELECT * FROM `agd_recommend_app`")
    List<AgdRecommendAppInfo> getAllAgdRecommendAppInfo();

    /**
     * Obtains a record based on the request ID.
     *
     * @param requestId request ID
     * @return agd recommend app info
     */
    @Query("SELECT * FROM `agd_recommend_app` WHERE `request_id` = :requestId LIMIT 1")
    AgdRecommendAppInfo getByRequestId(String requestId);

    /**
     * Delete a record
     *
     * @param entity agd recommend app info
     * @return number of affected rows
     */
    @Delete
    int delete(AgdRecommendAppInfo entity);

    /**
     * Delete the records
     *
     * @param entity agd recommend app info list
     */
    @Delete
    void delete(List<AgdRecommendAppInfo> entity);

    /**
     * Delete all records
     */
    @Query("DELETE FROM `agd_recommend_app`")
    void deleteAll();

    /**
     * delete the records by requestId.
     *
     * @param requestId requestId
     */
    @Query("DELETE FROM `agd_recommend_app` WHERE `request_id` = :requestId")
    int deleteByRequestId(String requestId);

    /**
     * update state of entity
     *
     * @param requestId requestId
     * @param state state
     */
    @Query("UPDATE `agd_recommend_app` SET `state` = :state WHERE `request_id` = :requestId")
    void updateState(String requestId, int state);

    /**
     * Matches by primary key. A row that is not in the table is skipped, and nothing tells the
     * caller.
     */
    @Update
    void update(AgdRecommendAppInfo item);

    /**
     * Each item is matched by primary key. Items not found are skipped without error.
     */
    @Update
    void update(List<AgdRecommendAppInfo> items);
}
