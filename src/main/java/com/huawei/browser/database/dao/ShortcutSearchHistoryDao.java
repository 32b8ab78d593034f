/*
 * Room data-access interface for shortcut_search_history_record, mirroring the search history DAO
 * but without channel or LIKE searches. Rows are upserted, looked up by url_addr, key or
 * url_title, and listed newest-first by time_stamp. They are trimmed oldest-first, using the total
 * count to size the trim.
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

import com.huawei.browser.database.entities.ShortcutSearchHistory;

import java.util.List;

@Dao
public interface ShortcutSearchHistoryDao {
    /**
     * REPLACE makes insertion an upsert: a clashing row is deleted, then the new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<ShortcutSearchHistory> data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(ShortcutSearchHistory... data);

    @Query("SELECT count(*) FROM `shortcut_search_history_record`")
    int getAllCount();

    /**
     * Removes the count rows with the smallest time_stamp; a count above the table size empties
     * it.
     */
    @Query("DELETE FROM `shortcut_search_history_record` WHERE `id` IN (SELECT `id` FROM `shortcut_search_history_record` ORDER BY `time_stamp` ASC LIMIT :count)")
    void deleteOldRecords(int count);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ShortcutSearchHistory data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(List<ShortcutSearchHistory> data);

    /**
     * A null url updates no rows, since = NULL is never true in SQL.
     */
    @Query("UPDATE `shortcut_search_history_record` SET `time_stamp` = :time WHERE `url_addr` = :url")
    void updateTimeByUrl(long time, @Nullable String url);

    @Query("DELETE FROM `shortcut_search_history_record` WHERE `key` = :key")
    void deleteByKey(String key);

    /**
     * Unlike countByUrl, the url is not marked nullable here; a null would still just match no
     * rows.
     */
    @Query("DELETE FROM `shortcut_search_history_record` WHERE `url_addr` = :url")
    void deleteByUrl(String url);

    @Query("SELECT count(*) FROM `shortcut_search_history_record` WHERE `url_addr` = :url")
    int countByUrl(@Nullable String url);

    /**
     * A paging factory whose pages follow newest-first order and are invalidated when the table
     * changes.
     */
    @Query("SELECT * FROM `shortcut_search_history_record` ORDER BY `time_stamp` DESC ")
    DataSource.Factory<Integer, ShortcutSearchHistory> getAllHistory();

    @Query("SELECT * FROM `shortcut_search_history_record` WHERE `url_addr` = :url")
    List<ShortcutSearchHistory> findByUrl(String url);

    /**
     * LiveData re-emits the newest limit rows after each change to the table.
     */
    @Query("SELECT * FROM `shortcut_search_history_record` ORDER BY `time_stamp` DESC LIMIT :limit")
    LiveData<List<ShortcutSearchHistory>> findTopRecords(int limit);

    @Query("SELECT * FROM `shortcut_search_history_record` WHERE `url_title` = :title")
    List<ShortcutSearchHistory> findByTitle(String title);

    @Query("SELECT * FROM `shortcut_search_history_record` WHERE `key` = :key")
    List<ShortcutSearchHistory> findByKey(String key);

    /**
     * Oldest-first order, matching the rows deleteOldRecords would pick.
     */
    @Query("SELECT * FROM `shortcut_search_history_record` ORDER BY `time_stamp` ASC LIMIT :limit")
    List<ShortcutSearchHistory> findLastRecords(int limit);

    @Delete
    void delete(ShortcutSearchHistory data);

    @Query("DELETE FROM `shortcut_search_history_record`")
    void deleteAll();
}
