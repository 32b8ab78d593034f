package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.LocalChannelRecord;

import java.util.List;

/**
 * Data Access Object for the local channel record table.
 */
@Dao
public interface LocalChannelDao {
    /**
     * Inserts new local channel record.
     *
     * @param record the local channel record to be inserted, replaces if exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(LocalChannelRecord record);

    /**
     * Inserts new local channel records.
     *
     * @param records the local channel records to be inserted, replaces if exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(List<LocalChannelRecord> records);

    /**
     * Updates the local channel record.
     *
     * @param record the updated local channel record
     */
    @Update
    void updateRecord(LocalChannelRecord record);

    /**
     * Updates the local channel records.
     *
     * @param records the updated local channel records
     */
    @Update
    void updateRecord(List<LocalChannelRecord> records);

    /**
     * Deletes the local channel record.
     *
     * @param record the local channel record to be deleted.
     */
    @Delete
    void deleteRecord(LocalChannelRecord record);

    /**
     * Deletes the local channel records.
     *
     * @param records the local channel record to be deleted.
     */
    @Delete
    void deleteRecord(List<LocalChannelRecord> records);

    /**
     * List all local channel records.
     *
     * @return list of local channel record
     */
    @Query("SELECT * FROM `local_channel_record`")
    List<LocalChannelRecord> listAll();

    /**
     * Counts the records of a specific channel.
     *
     * @param channelId channel id
     * @return count of the records of the channel
     */
    @Query("SELECT count(*) FROM `local_channel_record` WHERE `channel_id` = :channelId")
    int querySizeByChannelId(String channelId);

    /**
     * Queries all city records in a specific channel.
     *
     * @param channelId channel id
     * @return the selected local channel records
     */
    @Query("SELECT * FROM `local_channel_record` WHERE `channel_id` = :channelId ORDER BY `id` ASC")
    List<LocalChannelRecord> queryCitiesByChannelId(String channelId);

    /**
     * Queries all history city records in a specific channel.
     *
     * @param channelId channel id
     * @return the selected local channel records
     */
    @Query("SELECT * FROM `local_channel_record` WHERE `channel_id` = :channelId and "
            + "`last_cancel_subscriber_time` > 0 ORDER BY `last_cancel_subscriber_time` DESC")
    List<LocalChannelRecord> queryHistoryCity(String channelId);

    /**
     * Queries the local channel record in the levels with specific channel id and city id.
     *
     * @param channelId channel id
     * @param cityId    city id
     * @param levels    display levels
     * @return the selected local channel record
     */
    @Query("SELECT * FROM `local_channel_record` WHERE `channel_id` = :channelId and `city_id` = :cityId and "
            + "`channel_display_level` in (:levels)")
    LocalChannelRecord queryLocalChannelRecordInLevels(String channelId,
                                                       @Nullable String cityId,
                                                       List<Integer> levels);

    /**
     * Queries all city records which have recorded as used.
     *
     * @return the selected local channel records
     */
    @Query("SELECT * FROM `local_channel_record` WHERE `refresh_times` > 0 or `last_refresh_time` > 0 or "
            + "`last_cancel_subscriber_time` > 0")
    List<LocalChannelRecord> queryUsedCity();

    /**
     * Finds local channel record by channel id and city id.
     *
     * @param channelId channel id to be queried.
     * @param cityId    city id to be queried.
     * @return list of local channel record
     */
    @Query("SELECT * FROM `local_channel_record` WHERE `channel_id` = :channelId and `city_id` = :cityId "
            + "ORDER BY `channel_display_level` DESC")
    List<LocalChannelRecord> findByChannelIdAndCityId(String channelId, @Nullable String cityId);

    /**
     * Deletes all local channel records.
     */
    @Query("DELETE FROM `local_channel_record`")
    void deleteAll();

    /**
     * Gets the sum of records.
     *
     * @return the count of records.
     */
    @Query("SELECT COUNT(*) FROM `local_channel_record`")
    long countAll();
}
