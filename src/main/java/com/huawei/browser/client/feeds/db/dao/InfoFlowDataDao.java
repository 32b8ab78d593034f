/*
 * Declares Room access to info_flow_data_record, rows keyed by block_uuid. It reads them either
 * alone or joined with block_index_record to pick out the blocks of a channel, and optionally of a
 * city. Writes are list inserts with REPLACE, and deletes go by entity, by one block_uuid or by a
 * list of them.
 */
package com.huawei.browser.client.feeds.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.InfoFlowDataRecord;

import java.util.List;

@Dao
public interface InfoFlowDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(List<InfoFlowDataRecord> record);

    @Delete
    void deleteRecord(List<InfoFlowDataRecord> record);

    /**
     * A null blockUd deletes nothing, because equality with NULL never holds.
     */
    @Query("DELETE FROM `info_flow_data_record` WHERE `block_uuid` = :blockUd")
    void deleteRecord(@Nullable String blockUd);

    @Query("DELETE FROM `info_flow_data_record`")
    void deleteAll();

    @Query("SELECT * FROM `info_flow_data_record`")
    List<InfoFlowDataRecord> getDataRecord();

    /**
     * The caller must close the returned Cursor.
     */
    @Query("SELECT * FROM `info_flow_data_record` WHERE block_uuid = :blockUuid")
    public Cursor getDataByBud(@Nullable String blockUuid);

    @Query("SELECT * FROM `info_flow_data_record` WHERE `block_type` = :type")
    List<InfoFlowDataRecord> getDataRecordByType(String type);

    @Query("SELECT * FROM `info_flow_data_record` WHERE `block_type` = :type AND `block_uuid` = :uuId")
    List<InfoFlowDataRecord> getDataRecordByTypeAndId(String type, String uuId);

    /**
     * Room expands the list into one bound parameter per block uuid inside IN (...).
     */
    @Query("DELETE FROM info_flow_data_record where block_uuid in (:blockUuidList)")
    public void deleteByBlockUuid(List<String> blockUuidList);

    /**
     * Inner join: a data row appears once for each block_index_record row of the channel whose
     * block_ud equals its block_uuid, and not at all if there is none. Index columns come first in
     * each row, then data columns, and the caller closes the Cursor.
     */
    @Query("SELECT block_index_record.*, info_flow_data_record.* FROM `info_flow_data_record`  INNER JOIN `block_index_record` ON (block_index_record.block_ud = info_flow_data_record.block_uuid AND block_index_record.channel_id = :channelId)")
    public Cursor getCursorByChannelIdAndBlockUUid(String channelId);

    /**
     * Same join with the index row further restricted to cityId; a null channel or city argument
     * matches no row.
     */
    @Query("SELECT block_index_record.*, info_flow_data_record.* FROM `info_flow_data_record`  INNER JOIN `block_index_record` ON (block_index_record.block_ud = info_flow_data_record.block_uuid AND block_index_record.channel_id = :channelId AND block_index_record.city_id = :cityId)")
    public Cursor getCursorByChannelIdAndBlockUUidWithCityId(String channelId, String cityId);

}
