/*
 * Stores and queries shortcut search history through one DAO, and converts between those rows and
 * regular search history entries. A lazily created singleton runs writes on the database executor
 * with submit and reads with a Promise, while findTopRecords returns the DAO's LiveData directly.
 * Saving inserts a row for a new URL or refreshes the time of existing rows for that URL. Most
 * public methods return early on null entries, empty URLs or non-positive counts before queuing
 * work.
 */
package com.huawei.browser.search;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.ShortcutSearchHistoryDao;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.database.entities.ShortcutSearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

public class ShortcutSearchHistoryProvider {
    private static final String TAG = "ShortcutSearchHistoryProvider";

    /**
     * Fetched when the instance is constructed, so the database is first touched on the first
     * getInstance call.
     */
    private ShortcutSearchHistoryDao shortcutSearchHistoryDao =
            BrowserDatabase.instance().shortcutSearchHistoryDao();

    /**
     * Marking this volatile lets the unsynchronized first null check in getInstance see a fully
     * built instance once another thread has published it.
     */
    @Nullable
    private static volatile ShortcutSearchHistoryProvider INSTANCE;

    private ShortcutSearchHistoryProvider() {}

    private void updateHistory(ShortcutSearchHistory searchHistory) {
        shortcutSearchHistoryDao.update(searchHistory);
    }

    public static ShortcutSearchHistoryProvider getInstance() {
        if (INSTANCE == null) {
            // The lock object is the ShortcutSearchHistory entity class, so any other code locking
            // on that class contends with this first creation.
            synchronized (ShortcutSearchHistory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShortcutSearchHistoryProvider();
                }
            }
        }
        return INSTANCE;
    }

    private void saveHistory(String url, ShortcutSearchHistory shortcutSearchHistory) {
        // A count of zero means a new URL, which is stored with the row's own fields. Otherwise
        // every row with that URL gets the current time and the passed row is not written.
        if (shortcutSearchHistoryDao.countByUrl(url) == 0) {
            shortcutSearchHistoryDao.add(shortcutSearchHistory);
        } else {
            shortcutSearchHistoryDao.updateTimeByUrl(System.currentTimeMillis(), url);
        }
    }

    private void deleteAllRecords() {
        shortcutSearchHistoryDao.deleteAll();
    }

    private void deleteHistory(ShortcutSearchHistory history) {
        shortcutSearchHistoryDao.delete(history);
    }

    private void deleteByUrl(String url) {
        shortcutSearchHistoryDao.deleteByUrl(url);
    }

    private void deleteOldRecords(int deleteRecordsCount) {
        shortcutSearchHistoryDao.deleteOldRecords(deleteRecordsCount);
    }

    private List findByUrl(String url) throws Exception {
        return shortcutSearchHistoryDao.findByUrl(url);
    }

    private Integer getAllCount() throws Exception {
        return shortcutSearchHistoryDao.getAllCount();
    }

    public void updateAsync(ShortcutSearchHistory searchHistory) {
        // Null or oversized entries are logged and never queued.
        if (searchHistory == null || !searchHistory.isWithinSizeLimit()) {
            Logger.warnLog(TAG, "updateAsync : searchHistory is invalid!");
            return;
        }
        AppExecutors.getInstance().getDb().submit(() -> updateHistory(searchHistory));
    }

    public void addAsync(ShortcutSearchHistory searchHistory) {
        if (searchHistory == null) {
            return;
        }
        if (!searchHistory.isWithinSizeLimit()) {
            Logger.warnLog(TAG, "addAsync : searchHistory is invalid!");
            return;
        }
        String url = searchHistory.getUrlAddr();
        AppExecutors.getInstance().getDb().submit(() -> saveHistory(url, searchHistory));
    }

    @Nullable
    public SearchHistory toSearchHistory(ShortcutSearchHistory searchHistory) {
        // Copies the title, URL and id into rowId, but the timestamp and key are not carried over,
        // while the reverse conversion below copies them.
        if (searchHistory == null) {
            return null;
        }
        SearchHistory record = new SearchHistory(
                false, searchHistory.getUrlTitle(), searchHistory.getUrlAddr());
        record.setRowId(searchHistory.getId());
        return record;
    }

    @Nullable
    public ShortcutSearchHistory toShortcutSearchHistory(SearchHistory searchHistory) {
        if (searchHistory == null) {
            return null;
        }
        // Carries the timestamp, key and row id across, so converting back keeps the same id.
        ShortcutSearchHistory record = new ShortcutSearchHistory(
                searchHistory.getUrlTitle(), searchHistory.getUrlAddr());
        record.setTimeStamp(searchHistory.getTimeStamp());
        record.setKey(searchHistory.getKey());
        record.setId(searchHistory.getRowId());
        return record;
    }

    public void deleteAllAsync() {
        Logger.debugLog(TAG, "deleteAllAsync");
        AppExecutors.getInstance().getDb().submit(this::deleteAllRecords);
    }

    public void deleteAsync(@Nullable ShortcutSearchHistory history) {
        if (history == null) {
            return;
        }
        Logger.debugLog(TAG, "deleteAsync");
        AppExecutors.getInstance().getDb().submit(() -> deleteHistory(history));
    }

    public void deleteByUrlAsync(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Logger.debugLog(TAG, "deleteByUrlAsync");
        AppExecutors.getInstance().getDb().submit(() -> deleteByUrl(url));
    }

    public void deleteOldRecordsAsync(int deleteRecordsCount) {
        // Zero or negative counts return without queuing a delete.
        if (deleteRecordsCount <= 0) {
            return;
        }
        Logger.debugLog(TAG, "deleteOldRecordsAsync");
        AppExecutors.getInstance().getDb().submit(() -> deleteOldRecords(deleteRecordsCount));
    }

    @Nullable
    public Promise<List<ShortcutSearchHistory>> findByUrlAsync(String url) {
        // Returns null, not an empty Promise, for a null or empty URL, so callers must check
        // before chaining.
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        Logger.debugLog(TAG, "findByUrlAsync");
        return AppExecutors.getInstance().getDb().promise(() -> findByUrl(url));
    }

    public LiveData<List<ShortcutSearchHistory>> findTopRecords(int count) {
        Logger.debugLog(TAG, "findTopRecords");
        return shortcutSearchHistoryDao.findTopRecords(count);
    }

    public Promise<Integer> getAllCountAsync() {
        return AppExecutors.getInstance().getDb().promise(this::getAllCount);
    }
}
