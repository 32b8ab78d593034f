/*
 * Declares the Room operations on query_analysis_word_record: entity insert, delete and update,
 * lookups by word, a row count, and deletes by type, word, age and priority. Age compares
 * cloud_query_time with a cutoff in milliseconds: reads keep time >= cutoff and deletes remove
 * time < cutoff, so the two never disagree about a row. Priority is the type column with lower
 * values ranking higher; deleteLowPriorityRecords(40) removes the 40 rows with the highest type
 * values.
 */
package com.huawei.browser.search.database.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.browser.search.database.entities.QueryAnalysisWord;

import java.util.List;

/**
 * @description 查询分析词数据库操作接口
 */
@Dao
public interface QueryAnalysisWordDao {
    /**
     * 添加一条记录，在冲突时替换
     *
     * @param queryAnalysisWord 记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(QueryAnalysisWord queryAnalysisWord);

    /**
     * 删除一条记录
     *
     * @param queryAnalysisWord 记录
     */
    @Delete
    void delete(QueryAnalysisWord queryAnalysisWord);

    /**
     * Uses Room's default abort-on-conflict strategy, so a constraint clash fails the update.
     */
    @Update
    void update(QueryAnalysisWord queryAnalysisWord);

    /**
     * Replaces on conflict, so a row clashing with another on a constraint is removed in favour of
     * the updated one; the provider uses this to refresh every row of a word in one call.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(List<QueryAnalysisWord> queryAnalysisWords);

    /**
     * 查询关键词的所有记录
     *
     * @param word 关键词
     * @return 所有记录
     */
    @Nullable
    @Query("SELECT * FROM `query_analysis_word_record` WHERE `word` = :word")
    List<QueryAnalysisWord> getRecordsByWord(String word);

    /**
     * 查询关键词的最新记录
     *
     * @param word 关键词
     * @param minTimeMillis 有效期限
     * @return 最新的记录
     */
    @Nullable
    @Query("SELECT * FROM `query_analysis_word_record` WHERE `word` = :word "
            + "AND `cloud_query_time` >= :minTimeMillis "
            + "ORDER BY `cloud_query_time` DESC "
            + "LIMIT 1")
    QueryAnalysisWord getNewestRecordByWord(String word, long minTimeMillis);

    /**
     * 查询当前总条数
     *
     * @return 记录数
     */
    @Query("SELECT count(*) FROM `query_analysis_word_record`")
    int getCount();

    /**
     * 删除所有符合记录类型的记录
     *
     * @param type 记录类型
     */
    @Query("DELETE FROM `query_analysis_word_record` WHERE `type` = :type")
    void deleteRecordsByType(int type);

    /**
     * 删除所有符合记录类型且已过期的记录
     *
     * @param type 记录类型
     * @param minTimeMillis 有效期限
     */
    @Query("DELETE FROM `query_analysis_word_record` WHERE `type` = :type "
            + "AND `cloud_query_time` < :minTimeMillis")
    void deleteExpiredRecordsByType(int type, long minTimeMillis);

    /**
     * 根据关键词删除所有符合关键词的所有记录
     *
     * @param word 关键词
     */
    @Query("DELETE FROM `query_analysis_word_record` WHERE `word` = :word")
    void deleteRecordsByWord(String word);

    /**
     * 删除已过期的记录
     *
     * @param minTimeMillis 有效期限
     */
    @Query("DELETE FROM `query_analysis_word_record` WHERE `cloud_query_time` < :minTimeMillis")
    void deleteExpiredRecords(long minTimeMillis);

    /**
     * 删除低优先级的数据记录
     *
     * @param count 要删除的数据项个数
     */
    @Query("DELETE FROM `query_analysis_word_record` "
            + "WHERE `id` IN (SELECT `id` FROM `query_analysis_word_record` ORDER BY `type` DESC LIMIT :count)")
    void deleteLowPriorityRecords(int count);
}
