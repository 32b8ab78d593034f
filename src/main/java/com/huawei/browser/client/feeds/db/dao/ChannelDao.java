/*
 * Manages channel_record rows keyed by channel id, with selected, serial_number, locked, business,
 * city_type, cpid, title and powerby columns. Callers list or count channels by selection or
 * business, fetch one by id, replace or update rows, and patch cpid or the title and powerby text
 * in place.
 */
package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.ChannelRecord;

import java.util.List;

/**
 * Channel record data access.
 *
 */
@Dao
public interface ChannelDao {
    @Query("SELECT * FROM `channel_record`")
    List<ChannelRecord> findAll();

    @Query("SELECT COUNT(*) FROM `channel_record` WHERE `selected` = :selected")
    long countBySelected(final int selected);

    @Query("SELECT COUNT(*) FROM `channel_record`")
    long countAll();

    /**
     * Results are sorted by serial_number, ascending by SQL default.
     */
    @Query("SELECT * FROM `channel_record` WHERE `selected` = :selected ORDER BY `serial_number`")
    List<ChannelRecord> findBySelected(final int selected);

    @Query("SELECT * FROM `channel_record` WHERE `channel_id` = :channelId AND `selected` = :selected")
    ChannelRecord findByChannelIdAndSelected(final String channelId,
                                             final int selected);

    /**
     * Returns null when no row has the id, and always for a null id.
     */
    @Query("SELECT * FROM `channel_record` WHERE `channel_id` = :channelId")
    ChannelRecord findByChannelId(@Nullable final String channelId);

    @Query("SELECT * FROM `channel_record` WHERE `business` = :business")
    List<ChannelRecord> getLocalChannels(String business);

    @Query("SELECT * FROM `channel_record` WHERE `locked` = :tag")
    List<ChannelRecord> findByLockTag(final String tag);

    /**
     * When no channel matches, Room reads the empty result into the int as 0, so a missing channel
     * cannot be told apart from city type 0.
     */
    @Query("SELECT city_type FROM `channel_record` WHERE `channel_id` = :channelId")
    int findCityTypeByChannelId(@Nullable final String channelId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(final List<ChannelRecord> records);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(final ChannelRecord channel);

    @Update
    void updateRecord(final List<ChannelRecord> records);

    @Update
    void updateRecord(final ChannelRecord channel);

    @Query("DELETE FROM `channel_record` WHERE `channel_id` = :channelId")
    void deleteByChannelId(final String channelId);

    @Query("UPDATE `channel_record` SET `cpid` = :cpid WHERE `channel_id`"
            + " = :channelId")
    void updateCpid(String cpid, String channelId);

    /**
     * A null cpPowerBy sets powerby to NULL; a null channelId updates no row.
     */
    @Query("UPDATE `channel_record` SET `title` = :cpTitle, `powerby` = "
            + ":cpPowerBy WHERE `channel_id` = :channelId")
    void updateCpCopyRight(String cpTitle, @Nullable String cpPowerBy, @Nullable String channelId);

    @Query("DELETE FROM `channel_record`")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM `channel_record` WHERE `business` = :business")
    int countByBusiness(String business);
}
