/*
 * Stores and queries browser search history, plus a companion table of per-search frequency
 * records, through two DAOs from the app database. A single eagerly created instance exposes async
 * methods that run the private DAO work on the database executor. They use submit when no result
 * is needed and a Promise when one is, while the LiveData queries go straight to the DAO. Saving a
 * general entry inserts or refreshes the history row, merges the frequency records of matching
 * rows onto one row id, adds a new frequency record and sends an update notice for non-URL
 * entries.
 */
package com.huawei.browser.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.SearchFrequencyRecordDao;
import com.huawei.browser.database.dao.SearchHistoryDao;
import com.huawei.browser.database.entities.SearchFrequencyRecord;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.Collections;
import java.util.List;

public class SearchHistoryProvider {
    private static final SearchHistoryProvider INSTANCE = new SearchHistoryProvider();

    private static final String TAG = "SearchHistoryProvider";

    /**
     * Both DAOs are fetched when INSTANCE is created during class initialization.
     */
    private final SearchHistoryDao searchHistoryDao = BrowserDatabase.instance().searchHistoryDao();

    private final SearchFrequencyRecordDao searchFrequencyRecordDao =
            BrowserDatabase.instance().searchFrequencyRecordDao();

    private SearchHistoryProvider() {}

    public static SearchHistoryProvider getInstance() { return INSTANCE; }

    private void saveHistory(SearchHistory searchHistory, String url) {
        // Rows with the same key, title and URL flag are read before the insert below, so the row
        // about to be added is not among them. addSearchFrequencyRecord uses this list to repoint
        // their frequency records.
        List<SearchHistory> searchRecordsNeedUpdateHistoryId = searchHistoryDao
                .findByUnionUniqueKey(searchHistory.getKey(), searchHistory.getUrlTitle(), searchHistory.isUrlFlag());
        long recordTime;
        // A new URL is inserted with the entry's own timestamp. An existing URL keeps its rows and
        // only has their time set to now, and that chosen time is what the frequency record gets.
        if (searchHistoryDao.countByUrl(url) == 0) {
            long timeStamp = searchHistory.getTimeStamp();
            searchHistoryDao.add(searchHistory);
            recordTime = timeStamp;
        } else {
            recordTime = System.currentTimeMillis();
            searchHistoryDao.updateTimeByUrl(recordTime, url);
        }

        if (searchHistory.isGeneral()) {
            addSearchFrequencyRecord(url, recordTime, searchRecordsNeedUpdateHistoryId);
            // Only non-URL general entries send their title as a data-update notice.
            if (!searchHistory.isUrlFlag()) {
                DataUpdateManager.getInstance()
                        .onDataUpdate(1,
                                Collections.singletonList(searchHistory.getUrlTitle()));
            }
        }
    }

    private void deleteAllRecords() {
        searchHistoryDao.deleteAll();
        searchFrequencyRecordDao.deleteAll();
    }

    private SearchHistory deleteHistory(SearchHistory history) throws Exception {
        searchHistoryDao.delete(history);
        // Frequency records are removed by history row id, and only when the deleted entry is in
        // this channel.
        if (StringUtils.equal(history.getChannelId(), "HW_SEARCH_GENERAL_H5_ZH")) {
            searchFrequencyRecordDao.deleteBySearchHistoryId(history.getRowId());
        }
        return history;
    }

    private String deleteChannelRecords(String channelId) throws Exception {
        String realChannelId = channelId;
        // A null or empty channel id falls back to this channel, and clearing this channel also
        // empties the whole frequency table.
        if (StringUtils.isEmpty(channelId)) {
            realChannelId = "HW_SEARCH_GENERAL_H5_ZH";
        }
        searchHistoryDao.deleteByChannelId(realChannelId);
        if (StringUtils.equal(realChannelId, "HW_SEARCH_GENERAL_H5_ZH")) {
            searchFrequencyRecordDao.deleteAll();
        }
        // Returns the argument as passed, so the Promise yields the original null or empty value
        // rather than the substituted channel id.
        return channelId;
    }

    private void deleteByUrl(String url) { searchHistoryDao.deleteByUrl(url); }

    private void deleteOldFrequentRecords(int deleteDays) {
        // The cutoff comes from TimeUtils for deleteDays days back and is passed to the DAO's
        // delete-before query.
        long timeBefore = TimeUtils.getTimeBeforeDays(deleteDays);
        searchFrequencyRecordDao.deleteOldDataBefore(timeBefore);
    }

    private void deleteOldRecords(int deleteRecordsCount) {
        searchHistoryDao.deleteOldRecords(deleteRecordsCount);
    }

    private List findAllRecordsByChannelId(String channelId, boolean isUrlFlag) throws Exception {
        return searchHistoryDao.findAllRecordsByChannelId(channelId, isUrlFlag);
    }

    private List searchByKeyAndChannelId(String key, String channelId, int channelMaxCount)
            throws Exception {
        return searchHistoryDao.searchByKeyAndChannelId(key, channelId, channelMaxCount);
    }

    private List searchByKey(String key, int channelMaxCount) throws Exception {
        return searchHistoryDao.searchByKey(key, channelMaxCount);
    }

    private List findByUrl(String url) throws Exception {
        return searchHistoryDao.findByUrl(url);
    }

    private List findTopRecordsByChannelId(String channelId, int count) throws Exception {
        return searchHistoryDao.findTopRecordsByChannelId(channelId, count);
    }

    private Integer getAllCount() throws Exception {
        return searchHistoryDao.getAllCount();
    }

    private void updateHistory(SearchHistory searchHistory) {
        searchHistoryDao.update(searchHistory);
    }

    /**
     * Runs as the continuation of the findByUrl Promise and considers only the first row. Its
     * title is rewritten only when it is a URL entry whose title differs, so repeated loads with
     * the same title cause no write.
     */
    private static void updateTitleFromResult(String title, Promise.Result result) {
        if (result == null) {
            return;
        }
        List updateItemList = (List) result.getResult();
        if (ListUtil.isEmpty(updateItemList)) {
            Logger.warnLog(TAG, "updateHistoryItemTitle : updateItemList is empty!");
            return;
        }
        SearchHistory searchHistoryItem = (SearchHistory) updateItemList.get(0);
        if (searchHistoryItem.isUrlFlag() && !title.equals(searchHistoryItem.getUrlTitle())) {
            searchHistoryItem.setUrlTitle(title);
            // The update goes back through updateAsync, so it is dropped if the entity's size
            // check fails.
            getInstance().updateAsync(searchHistoryItem);
        }
    }

    public static void updateHistoryItemTitle(@Nullable String url, String title) {
        Logger.debugLog(TAG,
                "updateHistoryItemTitle: update history item title url = " + url + " | " + title);
        if (StringUtils.isEmpty(title)) {
            Logger.warnLog(TAG, "updateHistoryItemTitle: title is empty or null");
            return;
        }
        // Strips the zero-width non-joiner, the zero-width joiner and the left-to-right and
        // right-to-left marks, and the stripped text is what gets stored. A title made only of
        // such marks becomes empty and is rejected below.
        String result = title.replaceAll("[\u200c\u200d\u200e\u200f]", "");
        // The two-argument check runs on the original title, while the single-argument one runs on
        // the stripped text.
        if (StringUtils.isEmpty(title, true) || StringUtils.isEmpty(result)) {
            Logger.infoLog(TAG, "updateHistoryItemTitle: title is all spaces or blanks");
            return;
        }

        getInstance().findByUrlAsync(url).thenAccept(res -> updateTitleFromResult(result, res));
    }

    private void addSearchFrequencyRecord(@Nullable String url, long recordTime,
            List<SearchHistory> searchRecordsNeedUpdateHistoryId) {
        // Runs in the same executor task after the insert or time update, so a newly inserted row
        // is visible here, and the first row's id becomes the target.
        List<SearchHistory> searchRecords = searchHistoryDao.findByUrl(url);
        if (ArrayUtils.isEmpty(searchRecords)) {
            Logger.warnLog(TAG, "addSearchFrequencyRecord, searchRecords is empty.");
            return;
        }
        SearchHistory searchRecord = searchRecords.get(0);
        if (searchRecord == null) {
            Logger.warnLog(TAG, "addSearchFrequencyRecord, searchRecord is empty.");
            return;
        }
        int searchHistoryId = searchRecord.getRowId();
        // Each matching row other than the target has its frequency records repointed to the
        // target id. For example, with rows 5 and 9 matching and target 9, row 5's records move to
        // 9 and row 9 itself is skipped.
        for (SearchHistory deleteSearchRecord : searchRecordsNeedUpdateHistoryId) {
            if (deleteSearchRecord == null) {
                continue;
            }
            int deleteRecordId = deleteSearchRecord.getRowId();
            if (searchHistoryId == deleteRecordId) {
                continue;
            }
            searchFrequencyRecordDao.updateSearchHistoryId(searchHistoryId, deleteRecordId);
        }
        // After the merge, one new frequency record is added with recordTime, so each save of a
        // general entry is counted once.
        SearchFrequencyRecord record = new SearchFrequencyRecord(searchHistoryId, recordTime);
        Logger.infoLog(TAG, "addSearchFrequencyRecord, searchHistoryId:" + searchHistoryId
                + ",update count:" + searchRecordsNeedUpdateHistoryId.size());
        searchFrequencyRecordDao.addFrequentSearchRecord(record);
    }

    public Promise<List<SearchHistory>> findByUrlAsync(@Nullable String url) {
        Logger.debugLog(TAG, "findByUrlAsync");
        return AppExecutors.getInstance().getDb().promise(() -> findByUrl(url));
    }

    public List<SearchHistory> findTopFrequentRecords(@NonNull String channelId, long sinceTime,
            int historyMinVisitCount, int top) {
        Logger.infoLog(TAG,
                "findTopFrequentRecords, timeBegin:" + sinceTime + ", minSearchCount:"
                        + historyMinVisitCount + ", recordCount:" + top);
        return searchFrequencyRecordDao.findTopFrequentSearchRecords(channelId, sinceTime,
                historyMinVisitCount, top);
    }

    /**
     * Returned directly from the DAO without the executor, so callers observe it rather than
     * receiving a one-time list.
     */
    public LiveData<List<SearchHistory>> findTopLiveRecordsByChannelId(String channelId, int count) {
        Logger.debugLog(TAG, "findTopLiveRecordsByChannelId, channelId:" + channelId + ", count:"
                + count);
        return searchHistoryDao.findTopLiveRecordsByChannelId(channelId, count);
    }

    public LiveData<List<SearchHistory>> findTopRecords(int count) {
        Logger.debugLog(TAG, "findTopRecords");
        return searchHistoryDao.findTopRecords(count);
    }

    public Promise<List<SearchHistory>> findTopRecordsByChannelIdAsync(String channelId,
            int count) {
        Logger.debugLog(TAG, "findTopRecordsByChannelId, channelId:" + channelId + ", count:"
                + count);
        return AppExecutors.getInstance().getDb().promise(() -> findTopRecordsByChannelId(channelId,
                count));
    }

    public Promise<Integer> getAllCountAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getAllCount);
    }

    public void updateAsync(SearchHistory searchHistory) {
        // Entries that fail the size check are dropped with a warning and never reach the
        // database.
        if (!searchHistory.isSizeValid()) {
            Logger.warnLog(TAG, "updateAsync : searchHistory is invalid!");
            return;
        }
        AppExecutors.getInstance().getDb().submit(() -> updateHistory(searchHistory));
    }

    public void addAsync(SearchHistory searchHistory) {
        Logger.debugLog(TAG, "addAsync, searchHistory:" + searchHistory);
        if (!searchHistory.isSizeValid()) {
            Logger.warnLog(TAG, "addAsync : searchHistory is invalid!");
            return;
        }
        // The URL is captured before the task is queued and is the key for the insert-or-refresh
        // decision in saveHistory.
        String url = searchHistory.getUrlAddr();
        AppExecutors.getInstance().getDb().submit(() -> saveHistory(searchHistory, url));
    }

    public void deleteAllAsync() {
        Logger.debugLog(TAG, "deleteAllAsync");
        AppExecutors.getInstance().getDb().submit(this::deleteAllRecords);
    }

    public Promise<SearchHistory> deleteAsync(SearchHistory history) {
        Logger.infoLog(TAG, "deleteAsync, id:" + history.getRowId());
        return AppExecutors.getInstance().getDb().promise(() -> deleteHistory(history));
    }

    public Promise<String> deleteByChannelIdAsync(@NonNull String channelId) {
        Logger.debugLog(TAG, "deleteByChannelId,channelId:" + channelId);
        return AppExecutors.getInstance().getDb().promise(() -> deleteChannelRecords(channelId));
    }

    public void deleteByUrlAsync(@Nullable String url) {
        Logger.debugLog(TAG, "deleteByUrlAsync");
        AppExecutors.getInstance().getDb().submit(() -> deleteByUrl(url));
    }

    public void deleteOldFrequentRecordsAsync(int deleteDays) {
        Logger.infoLog(TAG, "deleteOldFrequentRecordsAsync");
        AppExecutors.getInstance().getDb().submit(() -> deleteOldFrequentRecords(deleteDays));
    }

    /**
     * deleteRecordsCount is passed to the DAO unchanged, with no check here for zero or negative
     * values.
     */
    public void deleteOldRecordsAsync(int deleteRecordsCount) {
        Logger.debugLog(TAG, "deleteOldRecordsAsync");
        AppExecutors.getInstance().getDb().submit(() -> deleteOldRecords(deleteRecordsCount));
    }

    public Promise<List<SearchHistory>> findAllRecordsByChannelIdAsync(String channelId,
            boolean isUrlHistory) {
        return AppExecutors.getInstance().getDb().promise(() -> findAllRecordsByChannelId(channelId,
                isUrlHistory));
    }

    public Promise<List<SearchHistory>> findByKeyAndChannelIdAsync(String key, String channelId,
            int historyByKeyCount) {
        Logger.debugLog(TAG, "findByKeyAsync");
        return AppExecutors.getInstance().getDb().promise(() -> searchByKeyAndChannelId(key,
                channelId, historyByKeyCount));
    }

    public Promise<List<SearchHistory>> findByKeyAsync(String key, int limit) {
        Logger.debugLog(TAG, "findByKeyAsync");
        return AppExecutors.getInstance().getDb().promise(() -> searchByKey(key, limit));
    }
}
