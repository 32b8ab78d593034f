/*
 * Room DAO for the ad_data_record table: inserts that replace on conflict, deletes and updates by
 * entity, uniqueId or oldest ids, and lookups by package name or uniqueId. findIdsByUniqueIds
 * returns only ids whose iNative_ad_info is non-empty, and SQL's != also drops rows where it is
 * NULL. AdDownloadProvider uses that query to check which download records still have ad data.
 */
package com.huawei.feedskit.ad.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.ad.database.entities.AdDataRecord;

import java.util.List;

/**
 * 广告列表回包记录
 */
@Dao
public interface AdDataDao {
    /**
     * REPLACE deletes a row clashing on a key before inserting, so re-adding a record overwrites
     * it; the single-record overload returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<AdDataRecord> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(AdDataRecord record);

    /**
     * Removes the deleteNum rows with the smallest ids: with ids 1 to 500 and deleteNum 200, rows
     * 201 to 500 remain.
     */
    @Query("DELETE FROM `ad_data_record` WHERE `id` IN (SELECT `id` FROM `ad_data_record` ORDER BY `id` ASC LIMIT :deleteNum)")
    void deleteLastItems(int deleteNum);

    /**
     * 删除所有
     */
    @Query("DELETE FROM ad_data_record")
    void deleteAll();

    /**
     * 根据uniqueId删除一条数据
     *
     * @param uniqueId 输入参数
     */
    @Query("DELETE FROM ad_data_record WHERE `unique_id`=:uniqueId")
    void deleteRecordByUniqueId(String uniqueId);

    /**
     * 根据uniqueIds删除多条数据
     *
     * @param uniqueIds 输入参数
     */
    @Query("DELETE FROM ad_data_record WHERE `unique_id` in (:uniqueIds)")
    void deleteRecordByUniqueIds(List<String> uniqueIds);

    /**
     * 获取当前数量
     */
    @Query("SELECT count(*) FROM `ad_data_record`")
    int getAllNum();

    /**
     * 获取所有广告
     */
    @Query("SELECT * FROM ad_data_record")
    List<AdDataRecord> getAllRecords();

    /**
     * 根据包名获取广告
     */
    @Query("SELECT * FROM ad_data_record WHERE `package_name` = :packageName")
    List<AdDataRecord> findByPackageName(@NonNull String packageName);

    /**
     * 根据uniqueId获取广告
     */
    @Query("SELECT * FROM ad_data_record WHERE `unique_id` = :uniqueId")
    AdDataRecord findByUniqueId(@Nullable String uniqueId);

    /**
     * 根据uniqueIds获取广告列表
     */
    @Query("SELECT * FROM `ad_data_record` WHERE `unique_id` in (:uniqueIds)")
    List<AdDataRecord> findByUniqueIds(@NonNull List<String> uniqueIds);

    /**
     * 查找表中已经存在的列表项
     *
     * @param uniqueIds 列表
     * @return 列表中已存在项
     */
    @Query("SELECT unique_id FROM `ad_data_record` WHERE `unique_id` in (:uniqueIds) "
            + "and `iNative_ad_info` != ''")
    List<String> findIdsByUniqueIds(@NonNull List<String> uniqueIds);

    /**
     * 更新广告ext_info字段
     */
    @Query("UPDATE ad_data_record SET `ext_info` = :extInfo WHERE `unique_id` = :uniqueId")
    void updateRecordExtInfoByUniqueId(String uniqueId, String extInfo);

    /**
     * Rows are matched by primary key; a record with no stored row changes nothing.
     */
    @Update
    void update(AdDataRecord record);

    @Update
    void update(List<AdDataRecord> records);

    /**
     * Matches by primary key and returns how many rows were removed, 0 if none matched.
     */
    @Delete
    int delete(@NonNull AdDataRecord record);

    @Delete
    int delete(@NonNull List<AdDataRecord> record);
}
