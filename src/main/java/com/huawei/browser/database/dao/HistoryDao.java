/*
 * Stores and queries the browser's visit history in the history_record table through Room, which
 * generates the SQL for each annotated method. Rows are looked up by url, baidu_u_key, guid, luid,
 * keyword or visit time, and most list queries return the newest visits first. Trimming works from
 * the other end: getLastRecords and deleteLastRecords both take the rows with the smallest
 * visit_time, so a caller can read a batch of old rows and then remove the same batch. The sync
 * helpers act only on rows whose guid is neither null nor empty.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.database.entities.HistoryRecord;

import java.util.List;

/**
 * [浏览器使用本地库的数据访问操作对象类]
 */
@Dao
public interface HistoryDao {
    /**
     * On a primary-key or unique conflict, REPLACE deletes the existing row and inserts the new
     * one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(HistoryRecord... historyData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<HistoryRecord> historyRecords);

    /**
     * Room matches the row by primary key and returns how many rows were removed, which is 0 if
     * none matched.
     */
    @Delete
    int delete(HistoryRecord historyData);

    @Delete
    void delete(List<HistoryRecord> historyRecords);

    /**
     * 删除指定时间之前的历史记录
     *
     * @param time 删除的记录时间
     */
    @Query("DELETE FROM `history_record` WHERE `visit_time` < :time")
    void deleteBeforeTime(long time);

    @Update
    void update(HistoryRecord... historyData);

    @Update
    void update(List<HistoryRecord> historyRecords);

    /**
     * Returns the newest visit to exactly this url, or null when the url was never visited.
     */
    @Query("SELECT * FROM `history_record` WHERE `url` = :url ORDER BY `visit_time` DESC LIMIT 1")
    HistoryRecord getFirstRecordByUrl(@NonNull String url);

    @Query("SELECT * FROM `history_record` WHERE `baidu_u_key` = :uKey ORDER BY `visit_time`"
        + " DESC LIMIT 1")
    HistoryRecord getFirstRecordByUKey(@NonNull String uKey);

    /**
     * Both bounds are inclusive, so a visit at exactly beginTime or endTime matches; if beginTime
     * is greater than endTime, nothing matches.
     */
    @Query("SELECT * FROM `history_record` WHERE  `baidu_u_key` = :uKey AND `visit_time` >= "
        + ":beginTime AND `visit_time` <= :endTime ORDER BY `visit_time` DESC LIMIT 1")
    HistoryRecord getFirstRecordByUKeyVisitTimeInRange(@NonNull String uKey,
                                                       long beginTime,
                                                       long endTime);

    @Query("SELECT * FROM `history_record` WHERE  `url` = :url AND `visit_time` >= "
        + ":beginTime AND `visit_time` <= :endTime ORDER BY `visit_time` DESC LIMIT 1")
    HistoryRecord getFirstRecordByUrlVisitTimeInRange(@NonNull String url,
                                                      long beginTime,
                                                      long endTime);

    @Query("SELECT * FROM `history_record` WHERE `url` = :url")
    List<HistoryRecord> getRecordsByUrl(@NonNull String url);

    /**
     * This uses a strict < while getRecordsAfterVisitTime uses >=, so for the same time the two
     * lists split the table with no overlap; for example, time 100 puts a visit at 100 only in the
     * "after" list.
     */
    @Query("SELECT * FROM `history_record` WHERE `visit_time` < :time")
    List<HistoryRecord> getRecordsBeforeVisitTime(long time);

    @Query("SELECT * FROM `history_record` WHERE `visit_time` >= :time")
    List<HistoryRecord> getRecordsAfterVisitTime(long time);

    @Query("SELECT * FROM `history_record` WHERE `visit_time` >= :beginTime AND `visit_time` <= "
        + ":endTime")
    List<HistoryRecord> getRecordsVisitTimeInRange(long beginTime, long endTime);

    @Query("SELECT * FROM `history_record` ORDER BY `visit_time` DESC")
    List<HistoryRecord> getAllRecords();

    /**
     * Returns the newest limit rows; with limit 5 and 3 rows stored, all 3 come back.
     */
    @Query("SELECT * FROM `history_record` ORDER BY `visit_time` DESC LIMIT :limit")
    List<HistoryRecord> getTopRecords(int limit);

    /**
     * The caller owns the returned Cursor and must close it; it reflects the table as of the
     * query.
     */
    @Query("SELECT * FROM `history_record` ORDER BY `visit_time` DESC")
    Cursor getAllRecordsCursor();

    /**
     * 获取最旧的历史记录
     *
     * @param limit 获取历史记录数量，按时间由小到大的顺序取最旧的限制个数
     * @return 最旧的历史记录列表
     */
    @Query("SELECT * FROM `history_record` ORDER BY `visit_time` ASC LIMIT :limit")
    List<HistoryRecord> getLastRecords(int limit);

    /**
     * 删除最旧的特定数量的历史记录
     *
     * @param count 删除历史记录数量，按时间由小到大的顺序删除最旧的限制个数
     */
    @Query("DELETE FROM `history_record` WHERE `id` IN (SELECT `id` FROM `history_record`"
        + " ORDER BY `visit_time` ASC LIMIT :count)")
    void deleteLastRecords(int count);

    /**
     * 清空历史记录数据库
     */
    @Query("DELETE FROM `history_record`")
    void deleteAll();

    /**
     * Room re-runs the count and posts a new value to observers whenever history_record changes.
     */
    @Query("SELECT count(*) FROM `history_record`")
    LiveData<Integer> getAllHistoryCountLiveData();

    /**
     * 获取历史的数量
     *
     * @return 所有历史的数量
     */
    @Query("SELECT count(*) FROM `history_record`")
    int getAllHistoryCount();

    /**
     * Only rows carrying a real guid (non-null and non-empty) are deleted; local-only rows stay,
     * and the return value is the number removed.
     */
    @Query("DELETE FROM `history_record` WHERE `guid` != '' and `guid` is not null")
    int deleteSyncData();

    /**
     * Keeps the rows but empties their guid, so afterward deleteSyncData and getItemByGuid no
     * longer match them.
     */
    @Query("UPDATE `history_record` SET `guid` = '' WHERE `guid` != '' and `guid` is not null")
    int clearGuidAndKeepSyncData();

    @Query("SELECT * FROM `history_record` WHERE `guid` = :guid LIMIT 1")
    HistoryRecord getItemByGuid(String guid);

    @Query("SELECT * FROM `history_record` WHERE `luid` = :luid LIMIT 1")
    HistoryRecord getItemByLuid(String luid);

    /**
     * @param keyword 查询历史数据字段
     * @return 标题或链接包含关键字的历史记录
     */
    @Query("SELECT * FROM `history_record` WHERE (`title` LIKE '%' || :keyword"
            + " || '%' ESCAPE '\\' or `url` LIKE '%' || :keyword || '%' ESCAPE '\\') ORDER BY "
            + "`visit_time` DESC")
    List<HistoryRecord> getItemsByKeyword(String keyword);
}
