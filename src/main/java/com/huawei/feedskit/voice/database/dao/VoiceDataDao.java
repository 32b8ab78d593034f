package com.huawei.feedskit.voice.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;

import java.util.List;

/**
 * VoiceDataRecord DAO(Data Access Object).
 *
 */
@Dao
public interface VoiceDataDao {
    /**
     * Add a VoiceDataRecord to database, replacing an existing one on conflict.
     *
     * @param voiceDataRecord a VoiceDataRecord.
     * @return row id of the inserted record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(VoiceDataRecord voiceDataRecord);

    /**
     * Add a list of VoiceDataRecords to database, replacing existing ones on conflict.
     *
     * @param voiceDataRecordList a list of VoiceDataRecords.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<VoiceDataRecord> voiceDataRecordList);

    /**
     * Get a VoiceDataRecord from database by id.
     *
     * @param docId the doc id.
     * @return a VoiceDataRecord.
     */
    @Query("SELECT * FROM voice_data_record WHERE `doc_id` = :docId")
    VoiceDataRecord findByDocId(String docId);

    /**
     * Get a list of VoiceDataRecords from database by id.
     *
     * @param docIds the doc ids.
     * @return a list of VoiceDataRecords.
     */
    @Query("SELECT * FROM `voice_data_record` WHERE `doc_id` in (:docIds)")
    List<VoiceDataRecord> findByDocIds(List<String> docIds);

    /**
     * Get number of records in a scene.
     *
     * @param scene the scene
     * @return number of records of the scene in database.
     */
    @Query("SELECT count(*) FROM `voice_data_record` WHERE `scene` = :scene")
    int getAllNum(int scene);

    /**
     * Get number of transferred records in a scene.
     *
     * @param scene the scene
     * @return number of transferred records of the scene in database.
     */
    @Query("SELECT count(*) FROM `voice_data_record` WHERE `is_transfer` = 1 AND `scene` = :scene")
    int getAllTransferNum(int scene);

    /**
     * Get all voice data id.
     *
     * @return all voice data id.
     */
    @Query("SELECT voice_data_record.DOC_ID FROM voice_data_record")
    List<String> getAllVoiceDataId();

    /***
     * get all voice data id that is transferred.
     *
     * @return all transferred voice data id.
     */
    @Query("SELECT voice_data_record.DOC_ID FROM voice_data_record WHERE `is_transfer` = 1")
    List<String> getAllTransferVoiceDataId();

    /***
     * get voice data doc scene by docId
     *
     * @param docId voice data id
     * @return scene.
     */
    @Query("SELECT voice_data_record.scene FROM `voice_data_record` WHERE `doc_id` = :docId")
    int queryVoiceDocScene(String docId);

    /***
     * get voice data insert time.
     *
     * @param docId voice data id
     * @return insert time.
     */
    @Query("SELECT voice_data_record.time_stamp FROM `voice_data_record` WHERE `doc_id` = :docId")
    long queryVoiceDataInsertTime(String docId);

    /***
     * get last voice page number of a scene.
     *
     * @param scene the scene
     * @return highest page number.
     */
    @Query("SELECT voice_data_record.page_number FROM `voice_data_record` WHERE `scene` = :scene ORDER BY `page_number` DESC LIMIT 1")
    int queryLastPageNumber(int scene);

    /**
     * update transfer state of docIds
     *
     * @param docIds voice data ids to update
     * @param isTransfer new transfer state
     */
    @Query("UPDATE voice_data_record SET `is_transfer` = :isTransfer WHERE `doc_id` in (:docIds)")
    void updateTransferStatusByDocIds(List<String> docIds, boolean isTransfer);

    /**
     * delete records older than the given time
     *
     * @param maxTime records with an earlier time stamp are deleted
     * @return delete item number
     */
    @Query("DELETE FROM voice_data_record where `time_stamp` < :maxTime")
    int deleteByTime(long maxTime);

    /**
     * delete all voice data record.
     */
    @Query("DELETE FROM voice_data_record")
    void deleteAll();

    /**
     * delete all voice data records except the given doc id
     *
     * @param docId cur playing voice data id
     */
    @Query("DELETE FROM voice_data_record WHERE `doc_id` != :docId")
    void deleteAllExceptId(String docId);

    /***
     * delete voice data record by doc id.
     *
     * @param docId voice data id
     */
    @Query("DELETE FROM voice_data_record WHERE `doc_id` = :docId")
    void deleteRecordByDocId(String docId);

    /**
     * get not transferred voice list
     *
     * @param scene the scene
     * @return list of not transferred voice data
     */
    @Query("SELECT * FROM `voice_data_record` WHERE `is_transfer` = 0 AND `scene` = :scene")
    List<VoiceDataRecord> getNotDeliveredList(int scene);

    /***
     * delete record by docId list.
     *
     * @param docIds voice data id list
     */
    @Query("DELETE FROM voice_data_record WHERE `doc_id` in (:docIds)")
    void deleteRecordByDocIds(List<String> docIds);

    /***
     * update first voice play time.
     *
     * @param docId voice data id
     * @param firstPlayTime first voice play time
     */
    @Query("UPDATE voice_data_record SET `first_play_time` = :firstPlayTime WHERE `doc_id` = :docId")
    void updateFirstPlayTime(String docId, long firstPlayTime);

    /***
     * get first play voice time.
     *
     * @param docId voice data id
     * @return current voice data id first play time
     */
    @Query("SELECT voice_data_record.first_play_time FROM `voice_data_record` WHERE `doc_id` = :docId")
    long queryFirstPlayTime(String docId);
}
