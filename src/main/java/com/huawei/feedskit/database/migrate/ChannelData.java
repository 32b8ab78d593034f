package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;

import java.util.List;

/**
 * This is channel data class.
 *
 */
public class ChannelData {
    private static final String TAG = "ChannelData";

    /**
     * The table is deleted.
     */
    public static void clearTable() {
        Logger.i(TAG, "clearTable begin");
        // Runs on the calling thread and removes every channel row.
        NewsFeedDatabase.instance().channelDao().deleteAll();
    }

    /**
     * Insert, single data.
     *
     * @param channelRecord Channel data
     */
    public static void insertData(ChannelRecord channelRecord) {
        Logger.i(TAG, "insertData single");
        // Both overloads pass their argument straight to addRecord with no checks here.
        NewsFeedDatabase.instance().channelDao().addRecord(channelRecord);
    }

    /**
     * Batch data insertion.
     *
     * @param list List of channel data
     */
    public static void insertData(List<ChannelRecord> list) {
        Logger.i(TAG, "insertData batch");
        NewsFeedDatabase.instance().channelDao().addRecord(list);
    }
}
