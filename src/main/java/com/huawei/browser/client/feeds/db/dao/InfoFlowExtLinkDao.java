/*
 * Declares Room access to info_flow_record_extlink, whose columns carry an ext_ prefix. The joined
 * cursors in InfoFlowDao attach a row of this table to the feed record whose extLink equals
 * ext_uuid. Rows are saved with REPLACE and soft-deleted by setting ext_is_del to '1'. They are
 * hard-deleted by id, by uuid, by expiry date, or all at once.
 */
package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;

import java.util.List;

@Dao
public interface InfoFlowExtLinkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(InfoFlowExtLinkRecord record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(List<InfoFlowExtLinkRecord> record);

    @Delete
    void deleteRecord(List<InfoFlowExtLinkRecord> record);

    /**
     * Matches by primary key; a record that is not stored changes nothing, unlike saveRecord.
     */
    @Update
    void updateRecord(InfoFlowExtLinkRecord record);

    @Update
    void updateRecord(List<InfoFlowExtLinkRecord> records);

    @Query("DELETE FROM `info_flow_record_extlink`")
    void deleteAll();

    /**
     * Removes the channel's rows whose ext_date is at or before the given value, compared by
     * SQLite's rules for the stored type.
     */
    @Query("DELETE FROM `info_flow_record_extlink` WHERE `ext_channel_id` = :channelId AND `ext_date` <= :date")
    void deleteExpireRecord(String channelId, String date);

    /**
     * Flags only rows at '0', so rows with a null ext_is_del stay unchanged, while setDelByUuid
     * flags rows whatever their current value.
     */
    @Query("UPDATE `info_flow_record_extlink` SET `ext_is_del` = '1' WHERE `ext_doc_id` = :docId AND `ext_is_del` = '0'")
    void setDelByDocId(String docId);

    @Query("DELETE FROM `info_flow_record_extlink` WHERE `ext_id` = :id")
    void deleteById(String id);

    /**
     * Keeps rows whose ext_is_del is null, unlike findByDocId(channelId, docId), which requires
     * '0'.
     */
    @Query("SELECT * FROM `info_flow_record_extlink` WHERE `ext_uuid` = :uuid AND (`ext_is_del` != 1 OR `ext_is_del` is null)")
    List<InfoFlowExtLinkRecord> findByUuid(String uuid);

    @Query("DELETE FROM `info_flow_record_extlink` WHERE `ext_uuid` = :uuid")
    void deleteByUuid(@Nullable String uuid);

    @Query("UPDATE `info_flow_record_extlink` SET `ext_is_del` = '1' WHERE `ext_uuid` = :uuid")
    void setDelByUuid(String uuid);

    /**
     * Ignores ext_is_del, so a soft-deleted row can be returned; Room gives null when no row
     * matches.
     */
    @Query("SELECT * FROM `info_flow_record_extlink` WHERE `ext_uuid` = :uuid LIMIT 1")
    InfoFlowExtLinkRecord getInfoFlowRecordByUuid(@Nullable String uuid);

    @Query("SELECT * FROM `info_flow_record_extlink` WHERE `ext_doc_id` = :docId AND `ext_cp_id` = :cpId LIMIT 1")
    InfoFlowExtLinkRecord getInfoFlowRecordByCpidAndDocId(@Nullable String docId,
        @Nullable String cpId);

    @Query("SELECT * FROM `info_flow_record_extlink` WHERE `ext_channel_id` = :channelId AND `ext_doc_id` = :docId AND `ext_is_del` = '0'")
    List<InfoFlowExtLinkRecord> findByDocId(String channelId, String docId);

    /**
     * Covers any channel, and includes deleted rows.
     */
    @Query("SELECT * FROM `info_flow_record_extlink` WHERE `ext_doc_id` = :docId")
    List<InfoFlowExtLinkRecord> findByDocId(String docId);

    @Query("SELECT * FROM `info_flow_record_extlink` WHERE `ext_id` = :id")
    List<InfoFlowExtLinkRecord> findByID(String id);
}
