/*
 * Room data-access interface for search_history_record, whose rows carry key, url_title, url_addr,
 * url_flag, channel_id and time_stamp. Display queries sort by time_stamp descending, so the
 * newest entries come first. Trimming queries sort ascending, so the oldest entries are targeted.
 * getAllHistory feeds the paging library, and the LiveData queries re-emit whenever the table
 * changes.
 */
package com.huawei.browser.database.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {
    /**
     * REPLACE turns a key clash into delete-then-insert, so the list is upserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<SearchHistory> data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(SearchHistory... data);

    /**
     * key is used as a raw LIKE pattern against both key and url_title, so any % wildcards must
     * already be in the argument. Results are capped at a fixed seven rows.
     */
    @Query("SELECT * FROM `search_history_record` WHERE `key` Like :key OR `url_title` Like :key ORDER BY `time_stamp` DESC LIMIT 7")
    List<SearchHistory> searchByKey(String key);

    @Query("SELECT count(*) FROM `search_history_record`")
    int getAllCount();

    /**
     * Deletes the count rows with the smallest time_stamp; getAllCount gives the total from which
     * a caller can work out how many to drop.
     */
    @Query("DELETE FROM `search_history_record` WHERE `id` IN (SELECT `id` FROM `search_history_record` ORDER BY `time_stamp` ASC LIMIT :count)")
    void deleteOldRecords(int count);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(SearchHistory data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(List<SearchHistory> data);

    /**
     * Every row with this url_addr gets the new time; a null url matches nothing, because = NULL
     * is never true in SQL.
     */
    @Query("UPDATE `search_history_record` SET `time_stamp` = :time WHERE `url_addr` = :url")
    void updateTimeByUrl(long time, @Nullable String url);

    @Query("DELETE FROM `search_history_record` WHERE `key` = :key")
    void deleteByKey(String key);

    @Query("DELETE FROM `search_history_record` WHERE `url_addr` = :url")
    void deleteByUrl(@Nullable String url);

    @Query("SELECT count(*) FROM `search_history_record` WHERE `url_addr` = :url")
    int countByUrl(@Nullable String url);

    // Getting all records and adding paging capabilities.
    @Query("SELECT * FROM `search_history_record` ORDER BY `time_stamp` DESC ")
    DataSource.Factory<Integer, SearchHistory> getAllHistory();

    /**
     * A row matches on either key or url_title, both under the same url_flag; a null key or title
     * makes its branch match nothing.
     */
    @Query("SELECT * FROM `search_history_record` WHERE (`key`=:key AND `url_flag` = :urlFlag) OR (`url_title`=:urlTitle AND `url_flag`=:urlFlag)")
    List<SearchHistory> findByUnionUniqueKey(@Nullable String key, @Nullable String urlTitle, boolean urlFlag);

    @Query("SELECT * FROM `search_history_record` WHERE `url_addr` = :url")
    List<SearchHistory> findByUrl(@Nullable String url);

    @Query("SELECT * FROM `search_history_record` WHERE `channel_id` = :channelId AND `url_flag` = :urlFlag")
    List<SearchHistory> findAllRecordsByChannelId(String channelId, boolean urlFlag);

    /**
     * The appended '%' makes this a prefix match. The Java '\\' yields a single backslash escape
     * character in SQL, so a key of a\_b matches rows starting with the literal a_b.
     */
    @Query("SELECT * FROM `search_history_record` WHERE `key` Like :key || '%' ESCAPE '\\' ORDER BY `time_stamp` DESC LIMIT :limit")
    List<SearchHistory> searchByKey(String key, int limit);

    @Query("SELECT * FROM `search_history_record` ORDER BY `time_stamp` DESC LIMIT :limit")
    LiveData<List<SearchHistory>> findTopRecords(int limit);

    @Query("SELECT * FROM `search_history_record` WHERE `url_title` = :title")
    List<SearchHistory> findByTitle(String title);

    @Query("DELETE FROM `search_history_record` WHERE `channel_id` = :channelId")
    void deleteByChannelId(String channelId);

    /**
     * Newest-first rows of one channel, capped at limit.
     */
    @Query("SELECT * FROM `search_history_record` WHERE `channel_id` = :channelId ORDER BY `time_stamp` DESC LIMIT :limit")
    List<SearchHistory> findTopRecordsByChannelId(String channelId, int limit);

    /**
     * Same prefix and escape rules as searchByKey(String, int), further restricted to one channel.
     */
    @Query("SELECT * FROM `search_history_record` WHERE `key` Like :key || '%' ESCAPE '\\' AND `channel_id` = :channelId ORDER BY `time_stamp` DESC LIMIT :limit")
    List<SearchHistory> searchByKeyAndChannelId(String key, String channelId, int limit);

    @Query("SELECT * FROM `search_history_record` WHERE `key` = :key")
    List<SearchHistory> findByKey(String key);

    /**
     * Oldest rows first; these are the same rows deleteOldRecords(limit) would remove.
     */
    @Query("SELECT * FROM `search_history_record` ORDER BY `time_stamp` ASC LIMIT :limit")
    List<SearchHistory> findLastRecords(int limit);

    @Delete
    void delete(SearchHistory data);

    @Query("DELETE FROM `search_history_record`")
    void deleteAll();

    /**
     * LiveData form of findTopRecordsByChannelId; it re-queries whenever search_history_record
     * changes.
     */
    @Query("SELECT * FROM `search_history_record` WHERE `channel_id` = :channelId ORDER BY `time_stamp` DESC LIMIT :limit")
    LiveData<List<SearchHistory>> findTopLiveRecordsByChannelId(String channelId, int limit);
}
