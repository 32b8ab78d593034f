package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;

import java.util.List;

/**
 * Deletion is mostly soft: an is_del of '1' hides a row. Most reads treat a null is_del as live,
 * but queries that match is_del = '0' skip rows whose is_del is null. A recommend value of '0'
 * marks a set-top record.
 */
@Dao
public interface InfoFlowCarouselDao {
    /**
     * Ignores is_del, so a soft-deleted row can be returned. A null uuid matches nothing and
     * yields null.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `uuid` = :uuid LIMIT 1")
    InfoFlowCarouselRecord getInfoFlowRecordByUuid(@Nullable String uuid);

    /**
     * Null for either argument matches nothing, so the result is then null.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `doc_id` = :docId AND `cp_id` = :cpId LIMIT 1")
    InfoFlowCarouselRecord getInfoFlowRecordByCpidAndDocId(@Nullable String docId, @Nullable String cpId);

    /**
     * Walks the feed downward. It returns the live, non-set-top row with the largest order_flag
     * strictly below the given one, or null when none is left. For example, with flags 10, 7 and 3
     * and an orderFlag of 7, the row with 3 is returned.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE "
            + "`channel_id` = :channelId AND `recommend` != '0' AND `order_flag` < :orderFlag "
            + "AND (`is_del` != 1 OR `is_del` is null)  ORDER BY `order_flag` DESC LIMIT 1")
    InfoFlowCarouselRecord getNextRecordByChannelIdAndOrderFlag(String channelId, int orderFlag);

    /**
     * Same walk as above, limited to one city.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE "
            + "`channel_id` = :channelId AND `city_id` = :cityId "
            + "AND `recommend` != '0' AND `order_flag` < :orderFlag "
            + "AND (`is_del` != 1 OR `is_del` is null)  ORDER BY `order_flag` DESC LIMIT 1")
    InfoFlowCarouselRecord getNextRecordByChannelIdCityIdAndOrderFlag(String channelId, String cityId, int orderFlag);

    /**
     * Needs is null because an equality test against null never matches.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` is null")
    List<InfoFlowCarouselRecord> findWhenChannelIdIsNull();

    /**
     * Find carousel record.
     *
     * @param uuid uuid
     * @return records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `uuid` = :uuid "
            + "AND (`is_del` != 1 OR `is_del` is null)")
    List<InfoFlowCarouselRecord> findByUuid(@Nullable String uuid);

    /**
     * Find carousel record.
     *
     * @param uuid uuid
     * @return records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `uuid` = :uuid")
    List<InfoFlowCarouselRecord> findByUuidWithDelete(String uuid);

    /**
     * Find carousel record.
     *
     * @param acUuid acUuid
     * @return records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `acUuid` = :acUuid AND "
            + "(`is_del` != 1 OR `is_del` is null)")
    List<InfoFlowCarouselRecord> findByAcUuid(@Nullable String acUuid);

    /**
     * Returns the rows after the given inner position, nearest first. The row at acInnerPos itself
     * is excluded.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `acUuid` = :acUuid AND "
            + "(`is_del` != 1 OR `is_del` is null)  AND `acInnerPos` > :acInnerPos "
            + "ORDER BY `acInnerPos` ASC")
    List<InfoFlowCarouselRecord> findByAcUuidAndInnerPos(String acUuid, int acInnerPos);

    /**
     * find by docId.
     *
     * @param docId docId
     * @return records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `doc_id` = :docId")
    List<InfoFlowCarouselRecord> findByDocId(String docId);

    /**
     * find by docId.
     *
     * @param channelId channelId
     * @param docId docId
     * @return records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND "
            + "`doc_id` = :docId AND `is_del` = '0'")
    List<InfoFlowCarouselRecord> findByDocId(String channelId, String docId);

    /**
     * Find records by doc id and cp id.
     *
     * @param channelId channelId
     * @param docId docId
     * @param cpId cpId
     * @return records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE "
            + "`channel_id` = :channelId AND `doc_id` = :docId AND `cp_id` = :cpId AND `is_del` = '0' AND "
            + "`card_type` != 'cpad'")
    List<InfoFlowCarouselRecord> findByDocIdAndCpId(@Nullable String channelId, @Nullable String docId,
            @Nullable String cpId);

    /**
     * Find records by doc id and cp id in a city.
     *
     * @param channelId channelId
     * @param cityId cityId
     * @param docId docId
     * @param cpId cpId
     * @return records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND"
            + " `city_id` = :cityId AND `doc_id` = :docId AND `cp_id` = :cpId AND `is_del` = '0' AND "
            + "`card_type` != 'cpad'")
    List<InfoFlowCarouselRecord> findByDocIdAndCpIdCityId(String channelId, String cityId,
            String docId, String cpId);

    /**
     * Query records by title hash.
     *
     * @param channelId channelId
     * @param titleHashArray title hashes
     * @return matching records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND `is_del` = '0' AND "
            + "`card_type` != 'cpad'AND  titleHash IN  (:titleHashArray)")
    List<InfoFlowCarouselRecord> findByTitleHash(String channelId, String[] titleHashArray);

    /**
     * Query records by title hash and city.
     *
     * @param channelId channelId
     * @param titleHashArray title hashes
     * @param cityId cityId
     * @return matching records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND `city_id` = :cityId AND "
            + "`is_del` = '0' AND `card_type` != 'cpad'AND  titleHash IN  (:titleHashArray)")
    List<InfoFlowCarouselRecord> findByTitleHashAndCityId(String channelId, String[] titleHashArray, String cityId);

    /**
     * Find.
     *
     * @param id id
     * @return records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `id` = :id")
    List<InfoFlowCarouselRecord> findByID(String id);

    /**
     * Reads across all channels, filtering only on record type and is_del.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `record_type` = :recordType "
            + "AND (`is_del` != 1 OR `is_del` is null)")
    List<InfoFlowCarouselRecord> findByRecordType(int recordType);

    /**
     * Query all articles by channelID.
     *
     * @param channelId channelId.
     * @return List of InfoFlowCarouselRecord.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND "
            + "(`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC")
    List<InfoFlowCarouselRecord> queryByChannelId(String channelId);

    /**
     * Returns one row per channel_id, with all null channel ids folded into a single row. SQLite
     * picks which row of each group supplies the other columns, so only channel_id is meaningful.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` GROUP BY `channel_id`")
    List<InfoFlowCarouselRecord> getDistinctChannelIdRecord();

    /**
     * get cursor by city.
     *
     * @param channelId channelId
     * @param cityId cityId
     * @return cursor over the records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND "
            + " `city_id` = :cityId AND (`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC")
    Cursor getCursorByChannelIdAndCityId(String channelId, String cityId);

    /**
     * get cursor.
     *
     * @param channelId channelId
     * @return cursor over the records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND "
            + "(`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC")
    Cursor getCursorByChannelId(String channelId);

    /**
     * List all set-top records of a channel.
     *
     * @param channelId channelId
     * @return set-top records
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND "
            + "`is_del` != '1' AND `recommend` = '0'")
    List<InfoFlowCarouselRecord> listAllSetTopRecord(String channelId);

    /**
     * Query updateTags by channelID.
     *
     * @param channelId channelId.
     * @return List of record.
     */
    @Query("SELECT * FROM `info_flow_record_carousel` WHERE "
            + "`channel_id` = :channelId AND `recommend` = '0'")
    List<InfoFlowCarouselRecord> findUpdateTags(String channelId);

    /**
     * Insert information flow record item.
     *
     * @param record Record for database operation.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(InfoFlowCarouselRecord record);

    /**
     * Save(insert) all articles.
     *
     * @param records article for database operation.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(List<InfoFlowCarouselRecord> records);

    /**
     * Update the record.
     *
     * @param record information flow record.
     */
    @Update
    void updateRecord(InfoFlowCarouselRecord record);

    /**
     * Update the records.
     *
     * @param records information flow records.
     */
    @Update
    void updateRecord(List<InfoFlowCarouselRecord> records);

    /**
     * Update the query channelID.
     *
     * @param newID new channel id.
     * @param oldID old channel id.
     */
    @Query("UPDATE `info_flow_record_carousel` SET `channel_id` = :newID WHERE `channel_id` = :oldID")
    void updateChannelID(String newID, String oldID);

    /**
     * Updates every row with that doc_id across all channels and cities, soft-deleted rows too. A
     * null docId matches nothing.
     */
    @Query("UPDATE `info_flow_record_carousel` SET `comment_count` = :commentCount WHERE `doc_id` = :docId")
    void updateCommentCountByDocId(int commentCount, @Nullable String docId);

    /**
     * Update the up.
     *
     * @param up Thumbs up data.
     * @param upStatus Thumbs up status.
     * @param docId doc ID.
     */
    @Query("UPDATE `info_flow_record_carousel` SET "
            + " `up` = :up, `upStatus` = :upStatus WHERE `doc_id` = :docId")
    void updateUpAndUpStatusByDocId(int up, int upStatus, @Nullable String docId);

    /**
     * Delete record.
     *
     * @param records records item.
     */
    @Delete
    void deleteRecord(List<InfoFlowCarouselRecord> records);

    /**
     * Delete all records.
     */
    @Query("DELETE FROM `info_flow_record_carousel`")
    void deleteAll();

    /**
     * delete records by uuid list.
     *
     * @param uuidList uuid list
     * @return number of deleted rows
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `uuid` in (:uuidList)")
    int deleteByUuid(@NonNull List<String> uuidList);

    /**
     * delete.
     *
     * @param uuid uuid
     * @return number of deleted rows
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `uuid` = :uuid")
    int deleteByUuid(@Nullable String uuid);

    /**
     * delete.
     *
     * @param acUuid acUuid
     * @return number of deleted rows
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `acUuid` = :acUuid")
    int deleteByAcUuid(@Nullable String acUuid);

    /**
     * Rows with a null channel_id survive, since comparing null with <> is never true. A null
     * argument deletes nothing.
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `channel_id` <> :channelId")
    void deleteByChannelIdExclude(String channelId);

    /**
     * Hard delete: the row goes whether or not it is marked deleted.
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `id` = :id")
    void deleteById(long id);

    /**
     * delete.
     *
     * @param channelId channelId
     * @param cityId cityId
     * @return number of deleted rows
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND `city_id` = :cityId")
    int deleteCityData(String channelId, String cityId);

    /**
     * delete records without channel.
     *
     * @return number of deleted rows
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `channel_id` is null")
    int deleteChannelData();

    /**
     * delete channel.
     *
     * @param channelId channelId
     * @return number of deleted rows
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId")
    int deleteChannelData(String channelId);

    /**
     * Hard delete of one record type in a channel, ignoring is_del.
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND `record_type` = :recordType")
    void deleteDataByType(String channelId, int recordType);

    /**
     * date is compared as text and the bound is inclusive, so the stored format has to sort
     * lexically in time order.
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId AND `date` <= :date")
    void deleteExpireRecord(String channelId, String date);

    /**
     * Deletes every row of the channel, set-top rows included, with no date or count condition.
     */
    @Query("DELETE FROM `info_flow_record_carousel` WHERE `channel_id` = :channelId")
    void deleteExpireRecordAndKeepMinSize(String channelId);

    /**
     * Mark the records of a doc as deleted.
     *
     * @param docId docId
     */
    @Query("UPDATE `info_flow_record_carousel` SET `is_del` = '1' WHERE `doc_id` = :docId AND "
            + "`is_del` = '0'")
    void setDelByDocId(String docId);

    /**
     * Marks the row deleted whatever its current is_del, unlike setDelByDocId, which only changes
     * rows holding '0'.
     */
    @Query("UPDATE `info_flow_record_carousel` SET `is_del` = '1' WHERE `uuid` = :uuid")
    void setDelByUuid(String uuid);
}
