/*
 * Room DAO over the `city_record` table, deprecated; Room generates its implementation from these
 * annotated queries. Inserts replace rows that conflict on a key, and most lookups filter by
 * channel id.
 */
package com.huawei.browser.client.feeds.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.CityRecord;

import java.util.List;

@Deprecated
@Dao
public interface CityDao {
    /**
     * Clears every city row across all channels.
     */
    @Query("DELETE FROM `city_record`")
    void deleteAll();

    /**
     * Delete a record.
     *
     * @param record record
     */
    @Delete
    void deleteRecord(CityRecord record);

    /**
     * Delete records.
     *
     * @param records records
     */
    @Delete
    void deleteRecord(List<CityRecord> records);

    /**
     * A null channelId matches no row, since SQL `= NULL` is never true, so Room returns null.
     */
    @Query("SELECT * FROM `city_record` WHERE `channel_id` = :channelId and `city_id` = :cityId")
    CityRecord findByChannelIdAndCityId(@Nullable String channelId, String cityId);

    /**
     * Insert a record.
     *
     * @param record record
     */
    @Insert(onConflict = REPLACE)
    void insertRecord(CityRecord record);

    /**
     * Insert records.
     *
     * @param records records
     */
    @Insert(onConflict = REPLACE)
    void insertRecord(List<CityRecord> records);

    @Query("SELECT * FROM `city_record`")
    List<CityRecord> listAll();

    /**
     * Rows come sorted by category first, then by index within each category.
     */
    @Query("SELECT * FROM `city_record` "
            + "WHERE `channel_id` = :channelId ORDER BY `category` ASC, `index` ASC")
    List<CityRecord> queryByChannelId(String channelId);

    /**
     * Only cities with a positive cancel time count as history, newest cancellation first.
     */
    @Query("SELECT * FROM `city_record` WHERE `channel_id` = :channelId and "
            + "`last_cancel_subscriber_time` > 0 ORDER BY `last_cancel_subscriber_time` DESC")
    List<CityRecord> queryHisoryCity(String channelId);

    /**
     * As with the lookup above, a null channelId counts zero rows.
     */
    @Query("SELECT count(*) FROM `city_record` WHERE `channel_id` = :channelId")
    int querySizeByChannelId(@Nullable String channelId);

    /**
     * Matches a city if any one of the three usage columns is positive, in every channel.
     */
    @Query("SELECT * FROM `city_record` WHERE `refresh_times` > 0 or `last_refresh_time` > 0 or "
            + "`last_cancel_subscriber_time` > 0")
    List<CityRecord> queryUsedCity();

    /**
     * Update a record.
     *
     * @param record record
     */
    @Update
    void updateRecord(CityRecord record);

    /**
     * Update records.
     *
     * @param records records
     */
    @Update
    void updateRecord(List<CityRecord> records);
}
