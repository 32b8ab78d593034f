package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppAdRecord;

import java.util.List;

/**
 * This is the Ad data source class.
 *
 */
public class AppAdData {
    private static final String TAG = "AppAdData";

    /**
     * The adData table is deleted.
     */
    public static void clearTable() {
        Logger.i(TAG, "clearTable begin");
        // Runs synchronously on the calling thread and removes every row in the table.
        NewsFeedDatabase.instance().appAdDao().deleteAll();
    }

    /**
     * Ad data insertion.
     *
     * @param adData Ad data
     */
    public static void insertData(AppAdRecord adData) {
        Logger.i(TAG, "insertData single");
        // The single and batch overloads differ only in the argument type passed to addRecord.
        NewsFeedDatabase.instance().appAdDao().addRecord(adData);
    }

    /**
     * Insert ad data in batches.
     *
     * @param adDataList Collection of ads
     */
    public static void insertData(List<AppAdRecord> adDataList) {
        Logger.i(TAG, "insertData batch");
        NewsFeedDatabase.instance().appAdDao().addRecord(adDataList);
    }
}
