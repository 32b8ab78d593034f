package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.SourceRecord;

import java.util.List;
import java.util.Set;

/**
 * Data Access Object for the source record table.
 */
@Dao
public interface SourceDao {
    /**
     * Saves the source record to data source.
     *
     * @param record record to be saved, replaces if exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(SourceRecord record);

    /**
     * Saves the source records in batch to cache.
     *
     * @param records records to be saved, replaces if exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(List<SourceRecord> records);

    /**
     * Update a record of {@code sr_id}
     *
     * @param record The entity want to update
     */
    @Update
    int updateRecord(SourceRecord record);

    /**
     * Update the list of {@code sr_id}
     *
     * @param records The entities want to update
     */
    @Update
    int updateRecord(List<SourceRecord> records);

    /**
     * Deletes records from cache.
     *
     * @param records the records to delete.
     */
    @Delete
    void deleteRecord(List<SourceRecord> records);

    /**
     * Finds source record by channel id and source id.
     *
     * @param channelId channel id to be queried.
     * @param sourceId  source id to be queried.
     * @return the selected source record
     */
    @Query("SELECT * FROM `source_record` WHERE `sr_channel_id` = :channelId AND `sr_id` = :sourceId "
            + "ORDER by `sr_idx` desc LIMIT 1")
    SourceRecord findByChannelIdAndSourceId(@Nullable String channelId,
            @Nullable String sourceId);

    /**
     * Finds all source record by source id.
     *
     * @param sourceId source id to be queried.
     * @return the selected source record
     */
    @Query("SELECT * FROM `source_record` WHERE `sr_id` = :sourceId")
    List<SourceRecord> findBySourceId(String sourceId);

    /**
     * Finds all source records by source ids outside the current channel.
     *
     * @param sourceIds source ids to be queried.
     * @param currentChannelId the channel id to exclude
     * @return the selected source record
     */
    @Query("SELECT * FROM `source_record` WHERE `sr_id` IN (:sourceIds) AND `sr_channel_id` <> :currentChannelId")
    List<SourceRecord> findBySourceIdList(Set<String> sourceIds, String currentChannelId);

    /**
     * Deletes source record by source id.
     *
     * @param sourceId source id to delete.
     * @return deleted num.
     */
    @Query("DELETE FROM `source_record` WHERE `sr_id` = :sourceId")
    int deleteBySourceId(String sourceId);

    /**
     * Update follow status.
     *
     * @param sourceId source id to update.
     * @param followStatus follow status to update.
     * @return updated num.
     */
    @Query("UPDATE `source_record` SET `sr_follow_status` = :followStatus WHERE `sr_id` = :sourceId "
            + "AND `sr_follow_status` <> :followStatus")
    int updateFollowStatus(String sourceId, String followStatus);

    /**
     * Deletes source record by channel id.
     *
     * @param channelId channel id to delete.
     */
    @Query("DELETE FROM `source_record` WHERE `sr_channel_id` = :channelId")
    void deleteByChannelId(String channelId);

    /**
     * Deletes records of the channel whose source id is not in the given list.
     *
     * @param channelId channel id to delete.
     * @param sourceIds source ids to keep.
     */
    @Query("DELETE FROM `source_record` WHERE `sr_channel_id` = :channelId AND `sr_id` NOT IN (:sourceIds)")
    void deleteBySourceIdExclude(String channelId, List<String> sourceIds);

    /**
     * Deletes source records of all channels except the given one.
     *
     * @param channelId channel id to keep.
     */
    @Query("DELETE FROM `source_record` WHERE `sr_channel_id` <> :channelId")
    void deleteByChannelIdExclude(String channelId);

    /**
     * Deletes all source records.
     */
    @Query("DELETE FROM `source_record`")
    void deleteAll();
}
