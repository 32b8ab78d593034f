package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AdMonitorRecord;

import java.util.List;

/**
 * This is the AdMonitorData class description.
 *
 */
public class AdMonitorData {
    private static final String TAG = "AdMonitorData";

    /**
     * The table is deleted.
     */
    public static void clearTable() {
        Logger.i(TAG, "clearTable begin");
        // Runs on the calling thread. Only AppDownloadAdData hands its insert to the database
        // executor.
        NewsFeedDatabase.instance().adMonitorDao().deleteAll();
    }

    /**
     * Insert, single data.
     *
     * @param adMonitorRecord AD monitoring data
     */
    public static void insertData(AdMonitorRecord adMonitorRecord) {
        Logger.i(TAG, "insertData single");
        // Only the kind of insert is logged, never the record's contents.
        NewsFeedDatabase.instance().adMonitorDao().insertRecord(adMonitorRecord);
    }

    /**
     * Batch data insertion.
     *
     * @param list List of ad tracking data
     */
    public static void insertData(List<AdMonitorRecord> list) {
        Logger.i(TAG, "insertData batch");
        // The whole list goes to the DAO in a single call.
        NewsFeedDatabase.instance().adMonitorDao().insertRecord(list);
    }
}
