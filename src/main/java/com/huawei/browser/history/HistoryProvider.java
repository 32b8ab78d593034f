/*
 * Keeps the browsing-history table through one HistoryDao taken from the database singleton and
 * held by a single shared instance. Visits go through saveHistory, which merges repeat visits of a
 * page within today into one record and otherwise inserts, trimming the table once it exceeds 1500
 * rows. Reading the whole list or running a keyword search first cuts the table back to 1000 rows.
 * Async methods run on the database executor, returning promises for results or submitting deletes
 * without one.
 */
package com.huawei.browser.history;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.HistoryDao;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;

import java.util.List;

public class HistoryProvider {
    private static final String TAG = "HistoryProvider";
    /**
     * Inserts trim only above MAX_HISTORY_COUNT, while full reads and searches trim above
     * RETAIN_HISTORY_COUNT, so the table can hold between 1000 and 1500 rows until the next read.
     */
    private static final int MAX_HISTORY_COUNT = 1500;
    private static final int RETAIN_HISTORY_COUNT = 1000;

    private static final HistoryProvider INSTANCE = new HistoryProvider();
    private HistoryDao historyDao;

    private HistoryProvider() {
        historyDao = BrowserDatabase.instance().historyDao();
    }

    public static HistoryProvider getInstance() {
        return INSTANCE;
    }

    @Nullable
    private synchronized HistoryRecord saveHistory(@Nullable String url, @Nullable String title, @Nullable String iconUrl, @Nullable String uri, @Nullable String ukey) {
        // Only http URLs are recorded; a null or other-scheme URL yields null and no write.
        if (url == null || !CommonUrlUtils.isHttpUrl(url)) {
            return null;
        }
        // A title equal to the new-tab page address is dropped rather than stored as a page title.
        if (StringUtils.equals(title, "hwwebview://newtab")) {
            title = null;
        }

        // A non-http icon URL is stored as null instead.
        if (!CommonUrlUtils.isHttpUrl(iconUrl)) {
            iconUrl = null;
        }

        long dayStart = TimeUtils.getTodayStart();
        long dayEnd = TimeUtils.getTodayEnd();

        HistoryRecord historyRecord;
        // A non-empty ukey is the match key for today's record, so a revisit with the same ukey
        // under a different URL updates that record; without a ukey, the URL is the match key.
        if (ukey != null && !ukey.isEmpty()) {
            historyRecord = historyDao.getFirstRecordByUKeyVisitTimeInRange(ukey, dayStart, dayEnd);
        } else {
            historyRecord = historyDao.getFirstRecordByUrlVisitTimeInRange(url, dayStart, dayEnd);
        }

        // Merging keeps older values where the new ones are empty, always moves the visit time to
        // now and sets the dirty flag to 1.
        if (historyRecord != null) {
            historyRecord.setUrl(url);
            if (title != null && !StringUtils.isEmpty(title)) {
                historyRecord.setTitle(title);
            }
            if (!StringUtils.isEmpty(iconUrl)) {
                historyRecord.setIconUrl(iconUrl);
            }
            if (StringUtils.isNotEmpty(uri)) {
                historyRecord.setBaiduUri(uri);
            }
            if (StringUtils.isNotEmpty(ukey)) {
                historyRecord.setBaiduUKey(ukey);
            }
            historyRecord.setVisitTime(System.currentTimeMillis());
            historyRecord.setDirty(1);
            historyDao.update(historyRecord);
        } else {
            int blocked = UrlUtils.isBlockedAboutBlank(url) ? 1 : 0;
            historyRecord = new HistoryRecord(url, title, iconUrl, blocked, uri, ukey);
            historyDao.add(historyRecord);

            // Example: an insert that brings the count to 1501 deletes 501 records, leaving 1000.
            int count = historyDao.getAllHistoryCount();
            if (count > MAX_HISTORY_COUNT) {
                historyDao.deleteLastRecords(count - RETAIN_HISTORY_COUNT);
            }
        }
        return historyRecord;
    }

    private Integer deleteHistory(HistoryRecord historyRecord) throws Exception {
        return historyDao.delete(historyRecord);
    }

    public Promise<List<HistoryRecord>> searchHistory(String query) {
        // Escapes backslash, underscore and percent, the LIKE escape and wildcard characters.
        // Backslash is replaced first so the backslashes added for the other two are not doubled;
        // for example, 50%_off becomes 50\%\_off.
        String queryParam = query.replace("\\", "\\\\").replace("_", "\\_").replace("%", "\\%");
        return AppExecutors.getInstance().getDb().promise(() -> getItemsByKeywordInBackground(queryParam));
    }

    private List getItemsByKeywordInBackground(String query) throws Exception {
        return getItemsByKeywordSync(query);
    }

    @Nullable
    private synchronized List<HistoryRecord> getItemsByKeywordSync(String keyword) {
        Logger.infoLog(TAG, "getItemsByKeywordSync");
        Logger.debugLog(TAG, "keyword: " + keyword);
        if (StringUtils.isEmpty(keyword)) {
            Logger.warnLog(TAG, "keyword is null");
            return null;
        }

        long currentTime = System.currentTimeMillis();
        // The trim runs on every search, and the logged cost covers only the count and trim, not
        // the search query itself.
        int historyCount = historyDao.getAllHistoryCount();
        if (historyCount > RETAIN_HISTORY_COUNT) {
            historyDao.deleteLastRecords(historyCount - RETAIN_HISTORY_COUNT);
        }

        long useTime = System.currentTimeMillis() - currentTime;
        Logger.infoLog(TAG, "getItemsByKeyword cost time: " + useTime);
        return historyDao.getItemsByKeyword(keyword);
    }

    /**
     * A null or empty list returns without a DAO call.
     */
    public synchronized void updateHistoryList(List<HistoryRecord> records) {
        Logger.infoLog(TAG, "updateListSync");
        if (ListUtil.isEmpty(records)) {
            return;
        }
        historyDao.update(records);
    }

    public synchronized void updateHistory(HistoryRecord historyRecord) {
        if (historyRecord == null) {
            return;
        }
        historyDao.update(historyRecord);
    }

    public Promise<HistoryRecord> addOrUpdateHistoryAsync(@Nullable String url, @Nullable String title, @Nullable String iconUrl) {
        return AppExecutors.getInstance().getDb().promise(() -> addOrUpdateHistory(url, title, iconUrl));
    }

    private HistoryRecord addOrUpdateHistory(@Nullable String url, @Nullable String title, @Nullable String iconUrl) throws Exception {
        return saveHistory(url, title, iconUrl, null, null);
    }

    public Promise<HistoryRecord> addOrUpdateHistoryWithUriAsync(@Nullable String url, @Nullable String title, @Nullable String iconUrl,
                                                                 @Nullable String uri, @Nullable String ukey) {
        return AppExecutors.getInstance().getDb().promise(() -> addOrUpdateHistoryWithUri(url, title, iconUrl, uri, ukey));
    }

    private HistoryRecord addOrUpdateHistoryWithUri(@Nullable String url, @Nullable String title, @Nullable String iconUrl,
                                                    @Nullable String uri, @Nullable String ukey) throws Exception {
        return saveHistory(url, title, iconUrl, uri, ukey);
    }

    /**
     * Fire-and-forget visit without an icon; the returned promise is discarded.
     */
    public void addVisit(@Nullable String url, @Nullable String title) {
        addOrUpdateHistoryAsync(url, title, null);
    }

    public synchronized void addHistory(HistoryRecord historyRecord) {
        if (historyRecord == null) {
            return;
        }
        historyDao.add(historyRecord);
    }

    public synchronized int clearGuidsKeepingSyncData() {
        return historyDao.clearGuidAndKeepSyncData();
    }

    public void deleteHistoryAsync(HistoryRecord record) {
        // Runs on the database executor; the deleted count is not returned to the caller.
        AppExecutors.getInstance().getDb().submit(() -> deleteHistory(record));
    }

    public void deleteHistoryListAsync(List<HistoryRecord> historyRecords) {
        AppExecutors.getInstance().getDb().submit(() -> {
            deleteHistoryList(historyRecords);
        });
    }

    private void deleteHistoryList(List historyRecords) {
        historyDao.delete(historyRecords);
    }

    public void deleteAllHistoryAsync() {
        AppExecutors.getInstance().getDb().submit(() -> {
            deleteAllHistory();
        });
    }

    private void deleteAllHistory() {
        historyDao.deleteAll();
    }

    /**
     * Returns 0 for a null record, otherwise the count the DAO reports.
     */
    public synchronized int removeHistory(HistoryRecord historyRecord) {
        if (historyRecord == null) {
            return 0;
        }
        return historyDao.delete(historyRecord);
    }

    public synchronized int removeSyncedHistory() {
        return historyDao.deleteSyncData();
    }

    @Nullable
    public HistoryRecord getHistoryByUKey(String ukey) {
        return historyDao.getFirstRecordByUKey(ukey);
    }

    @Nullable
    public HistoryRecord getHistoryByGuid(@Nullable String guid) {
        if (guid == null || StringUtils.isEmpty(guid)) {
            Logger.errorLog(TAG, "findByGuid: guid is null");
            return null;
        }

        return historyDao.getItemByGuid(guid);
    }

    @Nullable
    public HistoryRecord getHistoryByLuid(String luid) {
        if (StringUtils.isEmpty(luid)) {
            Logger.errorLog(TAG, "findByLuid: luid is null");
            return null;
        }

        return historyDao.getItemByLuid(luid);
    }

    @Nullable
    public HistoryRecord getHistoryByUrlAndVisitTime(long time, String url) {
        if (time <= 0 || StringUtils.isEmpty(url)) {
            Logger.errorLog(TAG, "visitTiem or url is error");
            return null;
        }

        // Matches the URL's record within the calendar day that contains time, from that day's
        // start up to the next day's start.
        long dayStart = TimeUtils.getDayStart(time);
        long dayEnd = TimeUtils.getNextDayStart(time);
        return historyDao.getFirstRecordByUrlVisitTimeInRange(url, dayStart, dayEnd);
    }

    public Promise<List<HistoryRecord>> getAllHistoryAsync() {
        return AppExecutors.getInstance().getDb().promise(() -> getAllHistory());
    }

    public synchronized List<HistoryRecord> getAllHistory() {
        int count = historyDao.getAllHistoryCount();
        Logger.infoLog(TAG, "getAllHistory count: " + count);

        // Trimmed to RETAIN_HISTORY_COUNT before reading; for example, 1300 rows lose 300.
        if (count > RETAIN_HISTORY_COUNT) {
            Logger.infoLog(TAG, "history count is bigger than MAX_COUNT, clear");
            historyDao.deleteLastRecords(count - RETAIN_HISTORY_COUNT);
        }

        return historyDao.getAllRecords();
    }

    public synchronized Cursor getAllHistoryCursor() {
        return historyDao.getAllRecordsCursor();
    }

    public LiveData<Integer> getHistoryCountLiveData() {
        return historyDao.getAllHistoryCountLiveData();
    }

    public int getHistoryCount() {
        return historyDao.getAllHistoryCount();
    }

    public int getRetainHistoryCount() {
        return RETAIN_HISTORY_COUNT;
    }
}
