/*
 * Declares the Room queries over the info_flow_record table, and Room generates their
 * implementation. Callers insert, update, soft-delete and hard-delete feed records, and read them
 * back by channel, city, uuid, doc id or title hash. Soft deletion sets is_del to '1', and reads
 * filter on it in two ways: "is_del != 1 OR is_del is null" keeps rows whose flag is null, while
 * "is_del = 0" drops them. Several reads return a raw Cursor that joins a record with its ext-link
 * row and its source row, so each result row carries the columns of all the joined tables.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.List;

@Dao
public interface InfoFlowDao {
    /**
     * With REPLACE, any existing row that conflicts on the primary key or a unique index is
     * deleted before this one is inserted, so saving a record twice leaves one row holding the
     * latest values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(InfoFlowRecord record);

    /**
     * Returns the SQLite row id of each inserted row, in the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] saveRecord(List<InfoFlowRecord> record);

    /**
     * Rows are matched by the entity's primary key, and list entries that have no stored row are
     * ignored.
     */
    @Delete
    void deleteRecord(List<InfoFlowRecord> record);

    /**
     * Matches by primary key and overwrites every column; a record whose key is not stored changes
     * nothing, whereas saveRecord would insert it.
     */
    @Update
    void updateRecord(InfoFlowRecord record);

    @Update
    void updateRecord(List<InfoFlowRecord> records);

    /**
     * Returns the number of rows removed. A null channelId matches nothing, because SQL equality
     * with NULL is never true, which is why the no-argument overload exists.
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` = :channelId")
    public int deleteChannelData(String channelId);

    /**
     * Removes the rows that have no channel, such as those updateChannelID leaves when it is given
     * a null newID.
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` is null")
    int deleteChannelData();

    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId")
    int deleteCityData(String channelId, String cityId);

    /**
     * Keeps only the given channel; rows whose channel_id is null survive too, because <> against
     * NULL is not true, and a null argument deletes nothing.
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` <> :channelId")
    public void deleteByChannelIdExclude(String channelId);

    /**
     * Sets both counters and the status on every row with this doc id, across all channels; the
     * documented overload below narrows the match to one uuid as well.
     */
    @Query("UPDATE `info_flow_record` SET `comment_count` = :commentCount, `up` = :up, `upStatus` = :upStatus WHERE `doc_id` = :docId")
    public void updateCommentCountByDocId(int commentCount, int up, int upStatus, String docId);

    /**
     * Updates comment count and up state of the records matching both doc id and uuid.
     *
     * @param commentCount comment count
     * @param up up count
     * @param upStatus up status
     * @param docId doc id
     * @param uuid record uuid
     */
    @Query("UPDATE `info_flow_record` SET `comment_count` = :commentCount, `up` = :up, `upStatus` = :upStatus WHERE `doc_id` = :docId and `uuid` = :uuid")
    public void updateCommentCountByDocId(
        int commentCount, int up, int upStatus, String docId, String uuid);

    /**
     * Changes only the comment count, so up and upStatus keep their values; a null docId updates
     * no row.
     */
    @Query("UPDATE `info_flow_record` SET `comment_count` = :commentCount WHERE `doc_id` = :docId")
    void updateCommentCountByDocId(int commentCount, @Nullable String docId);

    /**
     * Same update as above, keyed by uuid instead of doc id.
     */
    @Query("UPDATE `info_flow_record` SET `comment_count` = :commentCount WHERE `uuid` = :uuid")
    void updateCommentCount(int commentCount, @Nullable String uuid);

    @Query("UPDATE `info_flow_record` SET  `up` = :up, `upStatus` = :upStatus WHERE `doc_id` = :docId")
    void updateUpAndUpStatusByDocId(int up, int upStatus, @Nullable String docId);

    /**
     * Orders by recommend ascending, so lower recommend values, such as the '0' rows that
     * listAllSetTopRecord selects, come first; within each value, the highest order_flag comes
     * first.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND (`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC")
    List<InfoFlowRecord> queryByChannelId(String channelId);

    /**
     * Unlike queryByChannelId, this requires is_del = 0, so rows whose flag is null are excluded,
     * and there is no ORDER BY, so row order is not defined.
     */
    @Query("SELECT * FROM info_flow_record WHERE channel_id = :channelId AND is_del = 0")
    List<InfoFlowRecord> findRecordsByChannelId(String channelId);

    @Query("SELECT * FROM info_flow_record WHERE channel_id = :channelId AND city_id = :cityId AND is_del = 0")
    List<InfoFlowRecord> findRecordsByChannelIdWithCity(String channelId, String cityId);

    /**
     * Queries the undeleted records of all channels.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE is_del = 0 ORDER BY channel_id, city_id, recommend ASC, order_flag DESC ")
    List<InfoFlowRecord> queryAllChannelData();

    @Query("DELETE FROM `info_flow_record`")
    public void deleteAll();

    /**
     * Restricted to one channel and to live rows; the one-argument overload below returns every
     * row with the doc id, in any channel, deleted or not.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `doc_id` = :docId AND `is_del` = '0'")
    List<InfoFlowRecord> findByDocId(String channelId, String docId);

    @Query("SELECT * FROM `info_flow_record` WHERE `doc_id` = :docId")
    List<InfoFlowRecord> findByDocId(String docId);

    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `doc_id` = :docId AND `cp_id` = :cpId AND `is_del` = '0' AND `card_type` != 'cpad'")
    List<InfoFlowRecord> findByDocIdAndCpId(@Nullable String channelId, @Nullable String docId,
        @Nullable String cpId);

    /**
     * Soft delete that flips only rows currently at '0', so rows whose is_del is null are left as
     * they are; setDelByUuid, by contrast, flags rows whatever their current value.
     */
    @Query("UPDATE `info_flow_record` SET `is_del` = '1' WHERE `doc_id` = :docId AND `is_del` = '0'")
    void setDelByDocId(String docId);

    /**
     * Moves every record of oldID to newID. A null oldID moves nothing. A null newID leaves the
     * rows with no channel, where findWhenChannelIdIsNull and deleteChannelData() reach them.
     */
    @Query("UPDATE `info_flow_record` SET `channel_id` = :newID WHERE `channel_id` = :oldID")
    void updateChannelID(@Nullable String newID, @Nullable String oldID);

    /**
     * Room expands the list into one bound parameter per uuid inside IN (...).
     */
    @Query("DELETE FROM `info_flow_record` WHERE `uuid` IN  (:uuids)")
    public void deleteByUuid(List<String> uuids);

    @Query("DELETE FROM `info_flow_record` WHERE `id` = :id")
    void deleteById(String id);

    /**
     * Hard-deletes the channel's rows whose date is at or before the given value. The comparison
     * follows SQLite's rules for the stored type, so for text it is character order.
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` = :channelId AND `date` <= :date")
    void deleteExpireRecord(String channelId, String date);

    /**
     * Deletes every row of the channel; the statement has no date or size condition.
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` = :channelId")
    void deleteExpireRecordAndKeepMinSize(String channelId);

    /**
     * Returns live rows only, whereas getInfoFlowRecordByUuid and findByUuidWithDelete match the
     * uuid regardless of is_del.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `uuid` = :uuid AND (`is_del` != 1 OR `is_del` is null)")
    List<InfoFlowRecord> findByUuid(@Nullable String uuid);

    @Query("SELECT * FROM `info_flow_record` WHERE `uuid` IN  (:uuids)")
    public List<InfoFlowRecord> findListWithUds(List<String> uuids);

    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` is null")
    List<InfoFlowRecord> findWhenChannelIdIsNull();

    /**
     * SQLite returns one row per distinct channel_id, including one for null. The other columns
     * come from an arbitrary row of that group, so only channel_id is meaningful.
     */
    @Query("SELECT * FROM `info_flow_record` GROUP BY `channel_id`")
    List<InfoFlowRecord> getDistinctChannelIdRecord();

    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `recommend` = '0'")
    List<InfoFlowRecord> findUpdateTags(String channelId);

    /**
     * Room returns null when no row matches, and LIMIT 1 picks a single row if the uuid occurs
     * more than once.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `uuid` = :uuid LIMIT 1")
    InfoFlowRecord getInfoFlowRecordByUuid(@Nullable String uuid);

    @Query("SELECT * FROM `info_flow_record` WHERE `doc_id` = :docId AND `cp_id` = :cpId LIMIT 1")
    InfoFlowRecord getInfoFlowRecordByCpidAndDocId(@Nullable String docId, @Nullable String cpId);

    @Query("SELECT * FROM `info_flow_record` WHERE `ppsUniqueId` = :ppsUniqueId LIMIT 1")
    InfoFlowRecord getInfoFlowRecordByPpsUniqueId(@Nullable String ppsUniqueId);

    /**
     * Room expands titleHashArray into the IN list, so the result holds the channel's live,
     * non-cpad rows whose titleHash equals any of the given hashes.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `is_del` = '0' AND `card_type` != 'cpad'AND  titleHash IN  (:titleHashArray)")
    List<InfoFlowRecord> findByTitleHash(String channelId, String[] titleHashArray);

    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId AND `is_del` = '0' AND `card_type` != 'cpad'AND  titleHash IN  (:titleHashArray)")
    List<InfoFlowRecord> findByTitleHashAndCityId(String channelId, String[] titleHashArray,
        String cityId);

    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId AND `doc_id` = :docId AND `cp_id` = :cpId AND `is_del` = '0' AND `card_type` != 'cpad'")
    List<InfoFlowRecord> findByDocIdAndCpIdCityId(String channelId, String cityId, String docId,
        String cpId);

    @Query("SELECT * FROM `info_flow_record` WHERE `id` = :id")
    List<InfoFlowRecord> findByID(String id);

    @Query("SELECT * FROM `info_flow_record` WHERE `acUuid` = :acUuid AND (`is_del` != 1 OR `is_del` is null)")
    List<InfoFlowRecord> findByAcUuid(String acUuid);

    /**
     * Returns the records of the same acUuid that are placed after acInnerPos. Example: stored
     * positions 1, 2 and 3 with acInnerPos 1 give the rows at 2 and then 3.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `acUuid` = :acUuid AND (`is_del` != 1 OR `is_del` is null)  AND `acInnerPos` > :acInnerPos ORDER BY `acInnerPos` ASC")
    List<InfoFlowRecord> findByAcUuidAndInnerPos(String acUuid, int acInnerPos);

    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId")
    List<InfoFlowRecord> findByChannelId(String channelId);

    /**
     * Has no is_del filter, so soft-deleted rows are included.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId ORDER BY `order_flag` DESC")
    List<InfoFlowRecord> findByChannelIdAndOrderByOrderFlag(String channelId);

    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId and `city_id` = :cityId ORDER BY `order_flag` DESC")
    List<InfoFlowRecord> findByChannelIdCityIdAndOrderByOrderFlag(String channelId, String cityId);

    /**
     * getNextRecordByChannelIdAndOrderFlag
     *
     * @param channelId channelId
     * @param orderFlag orderFlag
     * @return InfoFlowRecord
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `recommend` != '0' AND `order_flag` < :orderFlag AND (`is_del` != 1 OR `is_del` is null)  ORDER BY `order_flag` DESC LIMIT 1")
    InfoFlowRecord getNextRecordByChannelIdAndOrderFlag(@Nullable String channelId, int orderFlag);

    /**
     * Finds the record just below orderFlag within the channel and city, skipping recommend '0'
     * rows and soft-deleted rows. Example: order flags 9, 7 and 4 with orderFlag 7 give the row at
     * 4; with orderFlag 4, Room returns null.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId AND `recommend` != '0' AND `order_flag` < :orderFlag AND (`is_del` != 1 OR `is_del` is null)  ORDER BY `order_flag` DESC LIMIT 1")
    InfoFlowRecord getNextRecordByChannelIdCityIdAndOrderFlag(@Nullable String channelId,
        String cityId, int orderFlag);

    /**
     * Includes soft-deleted rows, unlike findByUuid.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `uuid` = :uuid")
    List<InfoFlowRecord> findByUuidWithDelete(String uuid);

    /**
     * Returns the uuid of the record with the highest order flag for the given source and channel.
     *
     * @param srId source id
     * @param srChannelId channel id
     * @return uuid
     */
    @Query("SELECT info_flow_record.uuid FROM info_flow_record WHERE info_flow_record.sourceId =:srId AND info_flow_record.channel_id = :srChannelId ORDER BY `order_flag` DESC LIMIT 1")
    String findUuidBySourceId(String srId, String srChannelId);

    @Query("UPDATE `info_flow_record` SET `is_del` = '1' WHERE `uuid` = :uuid")
    void setDelByUuid(String uuid);

    /**
     * The caller owns the returned Cursor and must close it. The LEFT JOINs keep records that have
     * no ext-link or source row and fill those columns with null. A source row joins only when bit
     * 1 of equity_function_key is set: a key of 6 gives 6 & 2 = 2 and joins, while a key of 5
     * gives 0 and does not.
     */
    @Query("SELECT info_flow_record.*, info_flow_record_extlink.*, source_record.* FROM `info_flow_record` LEFT JOIN `info_flow_record_extlink` ON (info_flow_record.extLink = info_flow_record_extlink.ext_uuid) LEFT JOIN `source_record` ON (info_flow_record.sourceId = source_record.sr_id AND info_flow_record.channel_id = source_record.sr_channel_id AND info_flow_record.equity_function_key & (1 << 1) = (1 << 1)) WHERE info_flow_record.channel_id = :channelId AND (info_flow_record.is_del != 1 OR info_flow_record.is_del is null) ORDER BY info_flow_record.recommend ASC, info_flow_record.order_flag DESC")
    public Cursor getCursorByChannelId(String channelId);

    /**
     * City variant; unlike getCursorByChannelId, it does not join info_flow_record_extlink, so the
     * rows carry no ext-link columns.
     */
    @Query("SELECT info_flow_record.*, source_record.* FROM `info_flow_record`  LEFT JOIN `source_record` ON (info_flow_record.sourceId = source_record.sr_id AND info_flow_record.channel_id = source_record.sr_channel_id AND info_flow_record.equity_function_key & (1 << 1) = (1 << 1)) WHERE info_flow_record.channel_id = :channelId AND  info_flow_record.city_id = :cityId AND (info_flow_record.is_del != 1 OR info_flow_record.is_del is null) ORDER BY info_flow_record.recommend ASC, info_flow_record.order_flag DESC")
    public Cursor getCursorByChannelIdAndCityId(String channelId, String cityId);

    /**
     * Same joins and filters as getCursorByChannelId but without ORDER BY, so the row order is
     * whatever SQLite produces.
     */
    @Query("SELECT info_flow_record.*, info_flow_record_extlink.*, source_record.* FROM `info_flow_record` LEFT JOIN `info_flow_record_extlink` ON (info_flow_record.extLink = info_flow_record_extlink.ext_uuid) LEFT JOIN `source_record` ON (info_flow_record.sourceId = source_record.sr_id AND info_flow_record.channel_id = source_record.sr_channel_id AND info_flow_record.equity_function_key & (1 << 1) = (1 << 1)) WHERE info_flow_record.channel_id = :channelId AND (info_flow_record.is_del != 1 OR info_flow_record.is_del is null)")
    public Cursor getInfoFlowRecordCursorByChannelId(String channelId);

    @Query("SELECT info_flow_record.*, source_record.* FROM `info_flow_record`  LEFT JOIN `source_record` ON (info_flow_record.sourceId = source_record.sr_id AND info_flow_record.channel_id = source_record.sr_channel_id AND info_flow_record.equity_function_key & (1 << 1) = (1 << 1)) WHERE info_flow_record.channel_id = :channelId AND  info_flow_record.city_id = :cityId AND (info_flow_record.is_del != 1 OR info_flow_record.is_del is null) ")
    public Cursor getInfoFlowRecordCursorByChannelIdAndCityId(String channelId, String cityId);

    /**
     * Single-record form of the joined cursor, which the caller must close; a null or unknown uuid
     * yields an empty cursor.
     */
    @Query("SELECT info_flow_record.*, info_flow_record_extlink.*, source_record.* FROM `info_flow_record` LEFT JOIN `info_flow_record_extlink` ON (info_flow_record.extLink = info_flow_record_extlink.ext_uuid) LEFT JOIN `source_record` ON (info_flow_record.sourceId = source_record.sr_id AND info_flow_record.channel_id = source_record.sr_channel_id AND info_flow_record.equity_function_key & (1 << 1) = (1 << 1)) WHERE info_flow_record.uuid = :uuid AND (info_flow_record.is_del != 1 OR info_flow_record.is_del is null) ")
    Cursor getInfoFlowRecordCursorByUuid(@Nullable String uuid);

    /**
     * is_del != '1' also drops rows whose flag is null, unlike the "is null" checks in the other
     * queries.
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `is_del` != '1' AND `recommend` = '0'")
    public List<InfoFlowRecord> listAllSetTopRecord(String channelId);

}
