/*
 * Manages block_index_record rows, each tying a block uuid and card id to a channel, an optional
 * city, and the order_seq and card_seq positions used for sorting. Callers save lists and read
 * rows or ordered cursors for one channel, or for one channel and city. They can also read the
 * sequence bounds and delete by channel, city, block or card.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.BlockIndexRecord;

import java.util.List;

/**
 * BlockIndexRecord dao
 *
 */
@Dao
public interface BlockIndexDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(List<BlockIndexRecord> blockIndexRecord);

    @Delete
    void deleteRecord(List<BlockIndexRecord> blockIndexRecord);

    /**
     * Deletes the block across every channel; a null uuid deletes nothing.
     */
    @Query("DELETE FROM `block_index_record` WHERE `block_ud`=:blockUuid")
    void deleteRecordByBud(@Nullable String blockUuid);

    @Query("DELETE FROM `block_index_record` WHERE `id`=:id")
    void deleteRecordById(int id);

    /**
     * Rows whose channel_id is null survive, because `<>` against NULL is never true;
     * deleteChannelData clears those.
     */
    @Query("DELETE FROM `block_index_record` WHERE `channel_id` <> :channelId")
    void deleteByChannelIdExclude(String channelId);

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM `block_index_record` WHERE `channel_id` = :channelId")
    int deleteChannelRecord(String channelId);

    @Query("DELETE FROM `block_index_record` WHERE `channel_id` = :channelId AND "
            + "`city_id` = :cityId")
    int deleteCityData(String channelId, String cityId);

    @Query("DELETE FROM `block_index_record` WHERE `channel_id` is null")
    int deleteChannelData();

    @Query("DELETE FROM `block_index_record` WHERE `channel_id` = :channelId "
            + "AND `block_ud` IN  (:budToBeDel)")
    void deleteByBud(String channelId, List<String> budToBeDel);

    @Query("DELETE FROM `block_index_record` WHERE `channel_id` = :channelId "
            + "AND `city_id` = :cityId AND `block_ud` IN  (:budToBeDel)")
    void deleteByBudWithCityId(String channelId, String cityId, List<String> budToBeDel);

    /**
     * A null channel id deletes nothing, and neither does an empty list.
     */
    @Query("DELETE FROM `block_index_record` WHERE `channel_id` = :channelId "
            + "AND `card_id` IN  (:cidToBeDel)")
    void deleteByCid(@Nullable String channelId, List<String> cidToBeDel);

    @Query("DELETE FROM `block_index_record` WHERE `channel_id` = :channelId "
            + "AND `city_id` = :cityId AND `card_id` IN  (:cidToBeDel)")
    void deleteByCidWithCityId(@Nullable String channelId, @Nullable String cityId,
                               List<String> cidToBeDel);

    @Query("SELECT * FROM `block_index_record` WHERE `channel_id` = :channelId")
    List<BlockIndexRecord> getBlockIndexRecordByChannelId(String channelId);

    @Query("SELECT * FROM `block_index_record` WHERE `channel_id` = :channelId AND city_id = :cityId")
    List<BlockIndexRecord> getBlockIndexRecordByChannelIdWithCity(String channelId, String cityId);

    @Query("SELECT * FROM `block_index_record`")
    List<BlockIndexRecord> getBlockIndexRecord();

    /**
     * Rows come back by order_seq, with card_seq breaking ties. The caller owns the returned
     * Cursor and must close it.
     */
    @Query("SELECT * FROM `block_index_record` WHERE `channel_id` = :channelId ORDER BY `order_seq` ASC, "
            + "`card_seq` ASC ")
    Cursor getBlockIndexCursorBySeq(String channelId);

    @Query("SELECT * FROM `block_index_record` WHERE `channel_id` = :channelId AND city_id = :cityId ORDER BY `order_seq` ASC, "
            + "`card_seq` ASC ")
    Cursor getBlockIndexCursorBySeqWithCity(String channelId, String cityId);

    /**
     * On a channel with no rows, MAX yields NULL, which Room reads into the int as 0. An empty
     * channel therefore looks the same as one whose top order_seq is 0, and the MIN queries below
     * behave the same way.
     */
    @Query("SELECT MAX(`order_seq`) FROM `block_index_record` WHERE `channel_id` = :channelId")
    int getMaxOrderSeq(String channelId);

    @Query("SELECT MAX(`order_seq`) FROM `block_index_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId")
    int getMaxOrderSeqWithCity(String channelId, String cityId);

    @Query("SELECT MIN(`order_seq`) FROM `block_index_record` WHERE `channel_id` = :channelId")
    int getMinOrderSeq(String channelId);

    @Query("SELECT MIN(`order_seq`) FROM `block_index_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId")
    int getMinOrderSeqWithCity(String channelId, String cityId);

    /**
     * Without ORDER BY, any one of several rows sharing the uuid may be returned; the result is
     * null when none match.
     */
    @Query("SELECT * FROM block_index_record WHERE block_ud=:blockUuid LIMIT 1")
    BlockIndexRecord getRecordByBud(String blockUuid);

    @Query("SELECT * FROM block_index_record WHERE card_id=:cardId LIMIT 1")
    BlockIndexRecord getRecordByCid(@Nullable String cardId);

    @Query("DELETE FROM `block_index_record`")
    void deleteAll();
}
