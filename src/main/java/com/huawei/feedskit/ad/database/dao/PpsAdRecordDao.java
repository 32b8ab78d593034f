package com.huawei.feedskit.ad.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.ad.database.entities.PpsAdRecord;

import java.util.List;

/**
 * AD download record DB interface
 *
 */
@Dao
public interface PpsAdRecordDao {
    /**
     * Insert the original data, and do not perform any processing on the same unique id.
     * @param ppsAdRecord PpsAdRecord
     * @return id
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(PpsAdRecord ppsAdRecord);

    /**
     * Insert the original data, and replace the same unique id.
     * @param ppsAdRecord PpsAdRecord
     * @return id
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertByReplace(PpsAdRecord ppsAdRecord);

    /**
     * Update the original data.
     */
    @Update
    void update(PpsAdRecord ppsAdRecord);

    /**
     * Remove the ad download status based on the package name.
     * @param packageName String packageName
     */
    @Query("DELETE FROM `pps_ad_record` WHERE `package_name` = :packageName")
    void delete(@NonNull String packageName);

    /**
     * Remove the ad download status based on the package names.
     * @param packageNames List packageNames
     */
    @Query("DELETE FROM `pps_ad_record` WHERE `package_name` in (:packageNames)")
    void delete(@NonNull List<String> packageNames);

    /**
     * Query all ad download records, newest first.
     * @return List
     */
    @Query("SELECT * FROM `pps_ad_record` ORDER BY `id` DESC")
    List<PpsAdRecord> queryAllFromAdSdk();

    /**
     * Search ad by keyword.
     * @param keyword String keyword
     * @return List
     */
    @Query("SELECT * FROM `pps_ad_record` WHERE (`app_name` LIKE '%' || :keyword || '%' ESCAPE '\\') ORDER BY `id` " +
            "DESC")
    List<PpsAdRecord> queryByKeyword(String keyword);

    /**
     * Query the corresponding ad download status based on the package name.
     * @param packageName String packageName
     * @return PpsAdRecord
     */
    @Query("SELECT * FROM `pps_ad_record` WHERE `package_name` = :packageName LIMIT 1")
    PpsAdRecord findByPackageName(@NonNull String packageName);

    /**
     * Query the corresponding ad download status based on the unique id.
     * @param uniqueId String uniqueId
     * @return PpsAdRecord
     */
    @Query("SELECT * FROM `pps_ad_record` WHERE `uniqueid` = :uniqueId LIMIT 1")
    PpsAdRecord findByUniqueId(@NonNull String uniqueId);

    /**
     * Query the corresponding ad download status based on the package name.
     * @param packageName String packageName
     * @return int
     */
    @Query("SELECT `state` FROM `pps_ad_record` WHERE `package_name` = :packageName LIMIT 1")
    int findStateByPackageName(@NonNull String packageName);

    /**
     * Query the exist unique ids.
     * @param uniqueIdList List uniqueIdList
     * @return List
     */
    @Query("SELECT `uniqueid` FROM `pps_ad_record` WHERE `uniqueid` in (:uniqueIdList)")
    List<String> findExist(@NonNull List<String> uniqueIdList);

    /**
     * Query for download tasks not completed.
     * @param states List states
     * @return List
     */
    @Query("SELECT * FROM `pps_ad_record` WHERE `state` not in (:states)")
    List<PpsAdRecord> findNot(@NonNull List<Integer> states);

    /**
     * Count all ad download records.
     * @return live data
     */
    @Query("SELECT count(*) FROM `pps_ad_record`")
    LiveData<Integer> getAllNumLiveData();

    /**
     * Count all ad download records.
     * @return int
     */
    @Query("SELECT count(*) FROM `pps_ad_record`")
    int getAllNum();

    /**
     * Remove all ad download status.
     */
    @Query("DELETE FROM `pps_ad_record`")
    void deleteAll();

    /**
     * Remove the oldest items.
     * @param deleteNum remove number
     */
    @Query("DELETE FROM `pps_ad_record` WHERE `id` IN (SELECT `id` FROM `pps_ad_record` ORDER BY `id` ASC LIMIT " +
            ":deleteNum)")
    void deleteLastItems(int deleteNum);

    /**
     * Query the records started at or after the given time.
     * @param startTime long startTime
     * @return List
     */
    @Query("SELECT * FROM `pps_ad_record` WHERE `start_time` >= :startTime ORDER BY `start_time` DESC ")
    List<PpsAdRecord> queryByTimeDesc(long startTime);

    /**
     * Update the progress, complete time and status based on the package name.
     * @param progress int
     * @param state int
     * @param completeTime long
     * @param packageName String
     * @return int
     */
    @Query("UPDATE `pps_ad_record` SET `progress` = :progress , `complete_time` = :completeTime , `state` = :state " +
            "WHERE `package_name` = :packageName")
    int updateCompleteTime(int progress, int state, long completeTime, @NonNull String packageName);

    /**
     * Update the unique id, progress, complete time and status based on the package name.
     * @param uniqueId String
     * @param progress int
     * @param state int
     * @param completeTime long
     * @param packageName String
     * @return int
     */
    @Query("UPDATE `pps_ad_record` SET `uniqueid` = :uniqueId  ,`progress` = :progress , `complete_time` = :completeTime " +
            ", `state` = :state WHERE `package_name` = :packageName")
    int updateCompleteTime(String uniqueId, int progress, int state, long completeTime, @NonNull String packageName);

    /**
     * Update the progress based on the package name.
     * @param packageName String
     * @param progress int
     * @return int
     */
    @Query("UPDATE `pps_ad_record` SET `progress` = :progress WHERE `package_name` = :packageName")
    int updateProgress(String packageName, int progress);

    /**
     * Update the status based on the packageName.
     * @param packageName String
     * @param state int
     * @return int
     */
    @Query("UPDATE `pps_ad_record` SET `state` = :state WHERE `package_name` = :packageName")
    int updateState(String packageName, int state);

    /**
     * Update ext1 based on the packageName.
     * @param packageName String
     * @param ext1 String
     * @return int
     */
    @Query("UPDATE `pps_ad_record` SET `ext1` = :ext1 WHERE `package_name` = :packageName")
    int updateExt1(@NonNull String packageName, String ext1);

    /**
     * Query the unique ids.
     * @param packageNameList List packageNameList
     * @return List
     */
    @Query("SELECT `uniqueid` FROM `pps_ad_record` WHERE `package_name` in (:packageNameList)")
    List<String> queryUniqueIdByPackageName(@NonNull List<String> packageNameList);

    /**
     * Update the Ad.
     * @param uniqueId String
     * @param iconUrl String
     * @param appName String
     * @param appSize long
     * @param progress int
     * @param packageName String
     * @return int
     */
    @Query("UPDATE `pps_ad_record` SET `uniqueid` = :uniqueId , `icon_url` = :iconUrl , `app_name` = :appName , " +
            "`total_length` = :appSize , `progress` = :progress WHERE `package_name` = :packageName")
    int updateProgressAndAppInfo(String uniqueId, String iconUrl, String appName,
                                 long appSize, int progress, @NonNull String packageName);

    /**
     * Update the ad.
     * @param uniqueId String
     * @param iconUrl String
     * @param appName String
     * @param appSize long
     * @param state int
     * @param packageName String
     * @return int
     */
    @Query("UPDATE `pps_ad_record` SET `uniqueid` = :uniqueId , `icon_url` = :iconUrl , `app_name` = :appName , " +
            "`total_length` = :appSize , `state` = :state WHERE `package_name` = :packageName")
    int updateStateAndAppInfo(String uniqueId, String iconUrl, String appName,
                              long appSize, int state, @NonNull String packageName);
}
