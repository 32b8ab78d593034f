package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;

import java.util.List;

/**
 * Data access object for the newsfeed_v2_ad_record table.
 */
@Dao
public interface NewsFeedV2AdDao {
    /**
     * Inserts a NewsFeedV2AdRecord into the newsfeed_v2_ad_record table.
     *
     * @param record the record to insert
     * @return the rowId of the record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(NewsFeedV2AdRecord record);

    /**
     * Retrieves the NewsFeedV2AdRecord from the newsfeed_v2_ad_record table that satisfies the state and
     * is_report values specified.
     *
     * @param state the state of the record
     * @param report the is_report value of the record
     * @return the list of record
     */
    @Query("SELECT * FROM `newsfeed_v2_ad_record` WHERE `state` = :state AND `is_report` = :report")
    List<NewsFeedV2AdRecord> queryCompleteNotReportApp(int state, int report);

    /**
     * update is_report field with the specified guid.
     *
     * @param guid guid string
     * @param reportState is_report int value.
     */
    @Query("UPDATE `newsfeed_v2_ad_record` SET `is_report` = :reportState WHERE `guid` = :guid")
    void updateReportState(String guid, int reportState);

    /**
     * update state field with the specified guid.
     *
     * @param guid guid string
     * @param state state int value.
     */
    @Query("UPDATE `newsfeed_v2_ad_record` SET `state` = :state WHERE `guid` = :guid")
    void updateState(String guid, int state);

    /**
     * update state and download_success_time fields with the specified guid.
     *
     * @param guid guid string
     * @param state state int value.
     * @param time download_success_time value.
     */
    @Query("UPDATE `newsfeed_v2_ad_record` SET `state` = :state , `download_success_time` = :time  "
            + "WHERE `guid` = :guid")
    void updateStateAndTime(String guid, int state, long time);

    /**
     * Retrieves the NewsFeedV2AdRecord with the specified guid.
     *
     * @param guid the guid string of the record
     * @return the record
     */
    @Query("SELECT * FROM `newsfeed_v2_ad_record` WHERE `guid` = :guid LIMIT 1")
    NewsFeedV2AdRecord findByGuid(@Nullable String guid);

    /**
     * delete the specified guid record.
     *
     * @param guid the guid string of the record
     */
    @Query("DELETE FROM `newsfeed_v2_ad_record` WHERE `guid` = :guid")
    void delete(String guid);
}
