/*
 * Stores query analysis word records in one table, merging repeats of a word and keeping the table
 * bounded by pruning expired rows and then rows with high type values. Every public call goes
 * through one lazily built instance whose methods are synchronized and run DAO work on the calling
 * thread. Writes pass through addInner, which either inserts a new word or refreshes all stored
 * rows of that word, and then through shrinkTable, which batch callers run once after their loop.
 * Reads and cleanup share the freshness cutoff from getMinQueryTime.
 */
package com.huawei.browser.search.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.search.report.SearchWordQueryTimeUtils;

import com.huawei.browser.log.Logger;
import com.huawei.browser.search.database.dao.QueryAnalysisWordDao;
import com.huawei.browser.search.database.entities.QueryAnalysisWord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 查询分析词数据管理对象
 *
 */
public class QueryAnalysisWordProvider {
    private static final String TAG = "QueryAnalysisWordProvider";

    /**
     * 冗余记录判断阈值, 记录数 > SHRINK_THRESHOLD 时启动瘦身
     */
    private static final int SHRINK_THRESHOLD = 600;

    /**
     * 记录最大条数, (瘦身发生时, 冗余记录将会被删除, 记录数降至 MAX_RECORD_COUNT)
     */
    private static final int MAX_RECORD_COUNT = 500;

    /**
     * Obtained from the database singleton when the single instance is built, so the database is
     * first reached on the first getInstance call.
     */
    @NonNull
    private final QueryAnalysisWordDao wordDao;

    private QueryAnalysisWordProvider() {
        wordDao = SearchDataBase.instance().queryAnalysisWordDao();
    }

    /**
     * 单例模式
     *
     * @return data manager
     */
    @NonNull
    public static QueryAnalysisWordProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取记录有效期限的最早时间
     *
     * @return 当前时间减去 {@link SearchWordQueryTimeUtils#getQueryIntervalMillis()}
     */
    private long getMinQueryTime() {
        // Rows with a cloud query time at or after this cutoff count as fresh; e.g. an interval of
        // 3,600,000 ms at clock 10,000,000 gives 6,400,000. Reads keep rows with time >= cutoff
        // and cleanup removes rows with time < cutoff, so a row exactly at the cutoff is both
        // returned and kept.
        return System.currentTimeMillis() - SearchWordQueryTimeUtils.getQueryIntervalMillis();
    }

    /**
     * Refreshes an existing row from the incoming record; the type changes only when the incoming
     * type is 0, so a type-30 row becomes 0 when type 0 arrives, but a type-0 row stays 0 when
     * type 30 arrives, and lower types survive shrinking longer.
     */
    private static void copyWordFields(QueryAnalysisWord wordToAdd, int type, QueryAnalysisWord word) {
        word.setCloudQueryTime(wordToAdd.getCloudQueryTime());
        word.setNeedDivert(wordToAdd.getNeedDivert());
        word.setCpTrafficTraceInfo(wordToAdd.getCpTrafficTraceInfo());

        // 优先新增高优先级
        if (type == 0) {
            word.setType(type);
        }
    }

    /**
     * Null elements never match, so a batch containing null is rejected whole.
     */
    private static boolean matchesType(int type, QueryAnalysisWord word) {
        return word != null && word.getType() == type;
    }

    /**
     * 冗余记录清理 删除超时的记录, 并在仍冗余时删减优先级低的记录
     */
    @WorkerThread
    private synchronized void shrinkTable() {
        // Shrinking starts above 600 but trims down to 500, so 501 to 600 rows are left alone;
        // e.g. 650 rows with 110 expired leaves 540, then the 40 rows with the highest type are
        // deleted.
        if (wordDao.getCount() <= SHRINK_THRESHOLD) {
            return;
        }

        // 删除超时的记录
        wordDao.deleteExpiredRecords(getMinQueryTime());

        // 仍有冗余的记录, 类型值高(优先级低)的记录将被删除, 剩余记录数降至 MAX_RECORD_COUNT
        int count = wordDao.getCount();
        if (count > MAX_RECORD_COUNT) {
            wordDao.deleteLowPriorityRecords(count - MAX_RECORD_COUNT);
        }
    }

    /**
     * 批量添加记录, 该方法应运行在工作线程中
     *
     * @param queryAnalysisWords 要添加的记录
     */
    @WorkerThread
    public synchronized void addAllSync(@Nullable List<QueryAnalysisWord> queryAnalysisWords) {
        if (queryAnalysisWords == null || ListUtil.isEmpty(queryAnalysisWords)) {
            Logger.warn(TAG, "queryAnalysisWords is empty when addAllSync");
            return;
        }

        // Shrinking is deferred so the count is checked once for the whole batch.
        for (QueryAnalysisWord queryAnalysisWord : queryAnalysisWords) {
            // 不用在循环中处理冗余
            addInner(queryAnalysisWord, false);
        }

        // 循环结束后统一进行冗余清理
        shrinkTable();
    }

    /**
     * 添加一条记录, 该方法应运行在工作线程中
     *
     * @param queryAnalysisWord 要添加的记录
     */
    @WorkerThread
    public synchronized void addSync(@Nullable QueryAnalysisWord queryAnalysisWord) {
        // A single add shrinks at once, but only on the path that inserted a new row.
        addInner(queryAnalysisWord, true);
    }

    @WorkerThread
    private synchronized void addInner(@Nullable QueryAnalysisWord queryAnalysisWord, boolean needShrinkTable) {
        if (queryAnalysisWord == null) {
            Logger.warn(TAG, "queryAnalysisWord is null when addInner");
            return;
        }

        String word = queryAnalysisWord.getWord();
        if (StringUtils.isEmpty(word)) {
            Logger.warn(TAG, "word is null when addInner");
            return;
        }

        // Every stored row of this word is fetched, not only the newest, so all duplicates of the
        // word are refreshed together.
        List<QueryAnalysisWord> existingRecords = wordDao.getRecordsByWord(word);
        if (existingRecords == null || ListUtil.isEmpty(existingRecords)) {
            Logger.info(TAG, "add record directly when addInner");
            wordDao.add(queryAnalysisWord);

            if (needShrinkTable) {
                shrinkTable();
            }
            // Returning here keeps the update path below for words already stored.
            return;
        }

        // This path adds no rows, so no shrink is needed; the list update rewrites every column of
        // each row with replace-on-conflict.
        int type = queryAnalysisWord.getType();
        List<QueryAnalysisWord> recordToUpdate = existingRecords.stream()
                .filter(Objects::nonNull)
                .peek(e -> copyWordFields(queryAnalysisWord, type, e))
                .collect(Collectors.toList());
        wordDao.update(recordToUpdate);
    }

    /**
     * 根据关键词获取最新记录的同步方法，应运行在工作线程中
     *
     * @param word 关键词
     * @return 最新的记录
     */
    @Nullable
    @WorkerThread
    public synchronized QueryAnalysisWord getRecordByWordSync(@Nullable String word) {
        if (word == null || StringUtils.isEmpty(word)) {
            Logger.warn(TAG, "word is empty when getRecordByWordSync");
            return null;
        }

        // Gives the fresh row with the latest cloud query time, or null when none exists or all
        // are expired; expired rows are not deleted here.
        return wordDao.getNewestRecordByWord(word, getMinQueryTime());
    }

    /**
     * 根据记录类型全量更新记录，应运行在工作线程中
     *
     * @param queryAnalysisWords 待更新的全量记录, 批量类型需全部与{@param type}匹配
     */
    @WorkerThread
    public synchronized void replaceRecordsByType(final int type,
            @Nullable List<QueryAnalysisWord> queryAnalysisWords) {
        if (queryAnalysisWords == null || ListUtil.isEmpty(queryAnalysisWords)) {
            Logger.warn(TAG, "queryAnalysisWords is empty when replaceRecordsByType");
            return;
        }

        // One mismatched or null element aborts the call before anything is deleted.
        if (!queryAnalysisWords.stream().allMatch(e -> matchesType(type, e))) {
            Logger.error(TAG, "any element of queryAnalysisWords is not matched when replaceRecordsByType");
            return;
        }

        // 清理该类型的旧记录
        if (type == 30) {
            // Type 30 loses only rows older than the cutoff, so its fresh rows stay and matching
            // incoming words merge into them; any other type loses all its rows first.
            wordDao.deleteExpiredRecordsByType(type, getMinQueryTime());
        } else {
            wordDao.deleteRecordsByType(type);
        }

        // 无需清理冗余
        for (QueryAnalysisWord queryAnalysisWord : queryAnalysisWords) {
            // A word already stored under another type is merged into that row, which keeps its
            // old type unless the target type is 0.
            addInner(queryAnalysisWord, false);
        }

        shrinkTable();
    }

    /**
     * The holder defers construction until getInstance first touches it, and JVM class
     * initialization makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        @NonNull
        private static final QueryAnalysisWordProvider INSTANCE = new QueryAnalysisWordProvider();
    }
}
