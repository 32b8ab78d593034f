package com.huawei.browser.client.feeds.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.EventAdRecord;

import java.util.List;

/**
 * Ad event DAO to support DB query and change operation.
 */
@Dao
public interface EventAdDao {
    /**
     * Delete all records in the event ad table.
     */
    @Query("DELETE FROM `event_ad_record`")
    void clear();

    /**
     * Delete events with type.
     *
     * @param type event type
     */
    @Query("DELETE FROM `event_ad_record` WHERE `type` = :type")
    void deleteByType(int type);

    /**
     * Delete events with type except taskIdExcept.
     *
     * @param type event type
     * @param taskIdExcept the task id to be kept
     */
    @Query("DELETE FROM `event_ad_record` WHERE `type` = :type AND `task_id` not in (:taskIdExcept)")
    void deleteByTypeExcept(int type, List<String> taskIdExcept);

    /**
     * Delete the list of event.
     *
     * @param taskIdList task id list
     */
    @Query("DELETE FROM `event_ad_record` WHERE `task_id` in (:taskIdList)")
    void deleteByIdList(List<String> taskIdList);

    /**
     * Delete by task id and type.
     *
     * @param taskId the task id
     * @param type event type
     * @return number of deleted rows
     */
    @Query("DELETE FROM `event_ad_record` WHERE `task_id` = :taskId AND `type` = :type")
    int delete(@Nullable String taskId, int type);

    /**
     *  Query all the task ids.
     *
     * @return task ids
     */
    @Query("SELECT DISTINCT `task_id` FROM `event_ad_record`")
    List<String> getTaskIdList();

    /**
     * Find the specified record.
     *
     * @param taskId the task id
     * @param type event type
     * @return event ad record
     */
    @Query("SELECT * FROM `event_ad_record` WHERE `task_id` = :taskId AND `type` = :type")
    EventAdRecord find(@Nullable String taskId, int type);

    /**
     * count all the record.
     *
     * @return record size
     */
    @Query("SELECT count(*) FROM `event_ad_record`")
    int size();

    /**
     * Add a record.
     *
     * @param record event record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(EventAdRecord record);
}
