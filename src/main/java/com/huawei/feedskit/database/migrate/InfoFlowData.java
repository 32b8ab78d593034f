package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.List;

/**
 * This is the infoflow data class.
 *
 */
public class InfoFlowData {
    private static final String TAG = "InfoFlowData";

    /**
     * The infoFlow table is deleted.
     */
    public static void clearTable() {
        Logger.i(TAG, "clearTable begin");
        // Runs on the calling thread and removes every info-flow row.
        NewsFeedDatabase.instance().infoFlowDao().deleteAll();
    }

    /**
     * Insert, single data.
     *
     * @param record Infoflow data
     */
    public static void insertData(InfoFlowRecord record) {
        Logger.i(TAG, "insertData single");
        NewsFeedDatabase.instance().infoFlowDao().saveRecord(record);
    }

    /**
     * Batch data insertion.
     *
     * @param list Infoflow data collection
     */
    public static void insertData(List<InfoFlowRecord> list) {
        Logger.i(TAG, "insertData batch");
        // The list is passed to the DAO as given, with no check here for null or empty.
        NewsFeedDatabase.instance().infoFlowDao().saveRecord(list);
    }

    /**
     * Query all channel data.
     *
     * @return List of channel data
     */
    public static List<InfoFlowRecord> queryAllChannelData() {
        Logger.i(TAG, "queryAllChannelData");
        // Reads through the info-flow DAO, not the channel DAO, and returns its result unchanged,
        // including null.
        return NewsFeedDatabase.instance().infoFlowDao().queryAllChannelData();
    }
}
