/*
 * Trims the stored search history: it keeps at most 500 records by count and separately asks the
 * provider to delete old frequent records with a limit of 60. Both requests go through the
 * provider's async calls. Exceptions thrown while they are issued are logged and swallowed.
 */
package com.huawei.browser.init;

import android.database.sqlite.SQLiteException;

import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.hicloud.concurrent.Promise;

/**
 * History data cleaner
 */
public class HisDataCleaner {
    private static final String TAG = "HisDataCleaner";

    /**
     * Upper bound on how many search history records remain after trimming.
     */
    private static final int MAX_RECORDS_TO_KEEP = 500;

    private static final HisDataCleaner INSTANCE = new HisDataCleaner();

    private HisDataCleaner() {
    }

    /**
     * Get instance
     *
     * @return HisDataCleaner instance
     */
    public static HisDataCleaner getInstance() {
        return INSTANCE;
    }

    /**
     * Clean obsolete history data.
     */
    public void cleanData() {
        Logger.p(TAG, "cleanData begin");
        // Only exceptions thrown while the async requests are issued are caught here, not failures
        // that happen inside them later.
        try {
            cleanSearchHistory();
        } catch (SQLiteException e) {
            Logger.c(TAG, "cleanData sql error: SQLiteException");
        } catch (Exception e) {
            Logger.c(TAG, "cleanData error: " + e.getMessage());
        }
        Logger.p(TAG, "cleanData end");
    }

    private void cleanSearchHistory() {
        // Passed to the provider's delete of old frequent records; the count-based trim does not
        // use it.
        final int lengthToDeleteInRecords = 60;
        Logger.p(TAG, "cleanSearcHistoryData begin");
        SearchHistoryProvider.getInstance().getAllCountAsync()
                .thenAccept(HisDataCleaner::trimSearchHistory);
        // Issued right after the count request without waiting for its result.
        SearchHistoryProvider.getInstance().deleteOldFrequentRecordsAsync(lengthToDeleteInRecords);
        Logger.p(TAG, "cleanSearcHistoryData end");
    }

    private static void trimSearchHistory(Promise.Result<Integer> itemCountResult) {
        // A missing result or a null count skips trimming.
        if (itemCountResult == null || itemCountResult.getResult() == null) {
            return;
        }
        // Example: 620 records gives 620 - 500 = 120 oldest records deleted; 500 or fewer records
        // deletes nothing.
        int lengthToDeleteInRecords = itemCountResult.getResult() - MAX_RECORDS_TO_KEEP;
        if (lengthToDeleteInRecords > 0) {
            SearchHistoryProvider.getInstance().deleteOldRecordsAsync(lengthToDeleteInRecords);
            Logger.p(TAG, "Total " + lengthToDeleteInRecords + " search history records deleted.");
        } else {
            Logger.p(TAG, "No need to clean the search history");
        }
    }
}
