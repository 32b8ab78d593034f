package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.browser.database.entities.SearchFrequencyRecord;
import com.huawei.browser.database.entities.SearchHistory;

import java.util.List;

/**
 * SearchFrequencyRecordDao, search frequency record.
 */
@Dao
public interface SearchFrequencyRecordDao {
    /**
     * find top frequent search records.
     *
     * @param channelId      channel id.
     * @param timeBegin      begin time
     * @param minSearchCount search min count to be record.
     * @param recordCount    the number of records
     * @return search records.
     */
    @Query("SELECT * FROM `search_history_record` AS T JOIN (SELECT `search_history_id`, count(*) as count FROM `search_frequency_record` WHERE `time_stamp` > :timeBegin GROUP BY `search_history_id` HAVING count >= :minSearchCount ORDER BY count DESC,`time_stamp` DESC) AS M ON T.id = M.search_history_id  WHERE `channel_id` = :channelId LIMIT :recordCount")
    List<SearchHistory> findTopFrequentSearchRecords(String channelId, long timeBegin, int minSearchCount,
            int recordCount);

    /**
     * delete search record, which before the time
     *
     * @param timeStamp record, which after the time, will be kept
     */
    @Query("DELETE FROM `search_frequency_record` WHERE `time_stamp` < :timeStamp")
    void deleteOldDataBefore(long timeStamp);

    /**
     * Uses the default ABORT strategy, so a conflicting record makes the insert fail instead of
     * replacing.
     */
    @Insert
    void addFrequentSearchRecord(SearchFrequencyRecord... records);

    /**
     * Moves every frequency record from oldId to newId so the counts stay attached to the history
     * entry under its new id.
     */
    @Query("UPDATE `search_frequency_record` SET `search_history_id` = :newId WHERE `search_history_id` = :oldId")
    void updateSearchHistoryId(int newId, int oldId);

    /**
     * Removes only the frequency records; the search_history_record row itself is kept.
     */
    @Query("DELETE FROM `search_frequency_record` WHERE `search_history_id` = :id")
    void deleteBySearchHistoryId(int id);

    @Query("DELETE FROM `search_frequency_record`")
    void deleteAll();
}
