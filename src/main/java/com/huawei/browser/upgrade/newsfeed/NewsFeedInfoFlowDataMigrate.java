/*
 * Builds block_index rows from the info flow records already in the feedskit store.
 * migrateInfoFlowData reads them with InfoFlowData.queryAllChannelData and numbers them within
 * each run of equal channel-and-city keys. It converts each one with toBlockIndexRecord and writes
 * them through BlockIndexData.insertData in batches, logging errors without rethrowing them.
 */
package com.huawei.browser.upgrade.newsfeed;

import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.migrate.BlockIndexData;
import com.huawei.feedskit.database.migrate.InfoFlowData;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 将InfoFlowRecord数据迁移为block_index表中的记录
 */
public class NewsFeedInfoFlowDataMigrate {
    private static final String TAG = "NewsFeedInfoFlowDataMigrate";
    // 单次插入的记录数
    private static final int BATCH_SIZE = 500;

    /**
     * 迁移数据
     */
    public static void migrateInfoFlowData() {
        Logger.infoLog(TAG, "migrationData begin");
        // 开始计时
        long startTime = System.currentTimeMillis();
        try {
            List<InfoFlowRecord> infoFlowRecordList = InfoFlowData.queryAllChannelData();
            // When the list is empty the method returns here, so the closing cost-time log is not
            // written.
            if (ListUtil.isEmpty(infoFlowRecordList)) {
                return;
            }
            // 批量处理数据
            List<BlockIndexRecord> indexRecords = new ArrayList<>(BATCH_SIZE);
            // 当前渠道
            String currentChannel = null;
            // 用于排序
            int orderSeq = 0;
            // 用于记录单次插入的数目
            int batchCount = 0;
            int totalCount = 0;
            for (InfoFlowRecord infoFlowRecord : infoFlowRecordList) {
                //如果当前渠道不一致 order_seq 要从新开始计数
                if (!TextUtils.equals(currentChannel, infoFlowRecord.getChannelId()
                        + infoFlowRecord.getCityId())) {
                    // The key is the channel id and city id concatenated as strings. orderSeq
                    // restarts at 0 whenever the key differs from the previous record's key, so a
                    // key that reappears after a different one starts counting from 0 again.
                    currentChannel = infoFlowRecord.getChannelId()
                            + infoFlowRecord.getCityId();
                    orderSeq = 0;
                }
                BlockIndexRecord indexRecord = toBlockIndexRecord(infoFlowRecord, orderSeq);
                // The record is added before the batch check, and batchCount grows only after it.
                // As a result, the first flush happens on the 501st record and carries 501 rows,
                // and later flushes carry 500. With 1,200 records the writes are 501, 500 and a
                // final 199.
                indexRecords.add(indexRecord);
                // 每达到批量数插入一次
                if (batchCount >= BATCH_SIZE) {
                    // 将indexRecords批量写到feedskit的数据库中
                    BlockIndexData.insertData(indexRecords);
                    // 批量数做清零处理，待重新计数
                    indexRecords.clear();
                    batchCount = 0;
                }
                orderSeq++;
                totalCount++;
                batchCount++;
            }
            // Writes whatever the last flush left behind.
            if (indexRecords.size() > 0) {
                BlockIndexData.insertData(indexRecords);
            }
            Logger.infoLog(TAG, "Migration: Total records: " + totalCount);
        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "Migration DB Error, SQLiteException" + e.getMessage());
        } catch (Exception e) {
            Logger.errorLog(TAG, "Migration Error: " + e.getMessage());
        }
        Logger.infoLog(TAG,
                "Migration finished, cost time: " + (System.currentTimeMillis() - startTime));
    }

    private static BlockIndexRecord toBlockIndexRecord(@NonNull InfoFlowRecord infoFlowRecord,
            int orderSeq) {
        // The uuid fills two arguments, and the channel id and orderSeq are passed through. The
        // remaining arguments are fixed empty strings, zeros and one null.
        BlockIndexRecord record = new BlockIndexRecord("",
                null,
                infoFlowRecord.getUuid(),
                "",
                infoFlowRecord.getUuid(),
                infoFlowRecord.getChannelId(),
                0,
                orderSeq,
                0,
                "",
                "",
                0L,
                0);
        return record;
    }
}
