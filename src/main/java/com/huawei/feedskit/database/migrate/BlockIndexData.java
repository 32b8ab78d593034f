package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.BlockIndexRecord;

import java.util.List;

/**
 * This is block index data class.
 *
 */
public class BlockIndexData {
    private static final String TAG = "BlockIndexData";

    /**
     * Batch data insertion.
     *
     * @param blockIndexRecordList List of block indexes
     */
    public static void insertData(List<BlockIndexRecord> blockIndexRecordList) {
        Logger.i(TAG, "insertData");
        // Runs synchronously. The list reaches the DAO unchanged, with no check here for null or
        // empty.
        NewsFeedDatabase.instance().blockIndexDao().saveRecord(blockIndexRecordList);
    }
}
