/*
 * Keeps source records in the feed database in step with follow changes, and builds report data
 * from source info. A lazily created singleton hands out the one instance.
 * notifyFollowStatusChange writes a follow status on the database executor and, once the write
 * reports changed rows, broadcasts a change message through NewsDispatcher.
 * updateOtherChannelRecordList runs on a worker thread, copies freshly saved records onto the rows
 * the DAO finds for the same source ids, and writes them in batches through updateRecords.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SourceManager {
    private static final String TAG = "SourceManager";
    /**
     * Limit handed to ArrayUtils.splitList when batching records for updateRecord calls.
     */
    private static final int SAVE_RECORDS_MAX_LENGTH = 500;

    @Nullable
    private static volatile SourceManager instance;

    private SourceManager() {
    }

    /**
     * The unsynchronized check keeps later calls free of the lock, and the second check inside the
     * lock stops two racing threads from each creating an instance.
     */
    public static SourceManager getInstance() {
        if (instance == null) {
            synchronized (SourceManager.class) {
                if (instance == null) {
                    instance = new SourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Splits the list with ArrayUtils.splitList at SAVE_RECORDS_MAX_LENGTH and issues one
     * updateRecord call per sublist, in order, on the caller's thread.
     */
    private void updateRecords(@NonNull List<SourceRecord> toBeSavedList) {
        List<List<SourceRecord>> seprateList = ArrayUtils.splitList(toBeSavedList, SAVE_RECORDS_MAX_LENGTH);
        for (List<SourceRecord> innerList : seprateList) {
            NewsFeedDatabase.instance().sourceDao().updateRecord(innerList);
        }
    }

    @Nullable
    public SourceDataForReport getSourceDataForReport(@Nullable SourceInfo sourceInfo) {
        if (null == sourceInfo) {
            return null;
        } else {
            return new SourceDataForReport(sourceInfo.getAllowFollow(), sourceInfo.getFollowStatus(),
                    sourceInfo.getLogoShowStatus());
        }
    }

    /**
     * Returns at once; the database write and any notification happen later on the db executor.
     * changeFrom is not interpreted here and is only carried in the SourceChangeParam.
     */
    public void notifyFollowStatusChange(@Nullable SourceRecord sourceRecord, final int changeFrom) {
        if (sourceRecord == null) {
            Logger.e(TAG, "sourceRecord inValid: this is empty");
            return;
        }
        String followStatus = sourceRecord.getFollowStatus();
        String sourceId = sourceRecord.getSourceId();
        // Both values go straight into the update query, so an empty status or id is rejected
        // before any database work.
        if (followStatus == null || StringUtils.isEmpty(followStatus) || sourceId == null
                || StringUtils.isEmpty(sourceId)) {
            Logger.e(TAG, "followStatus inValid: this is empty");
            return;
        }
        Logger.i(TAG, "followStatus change");
        // The update runs on the database executor, and the callback captures sourceRecord and
        // changeFrom for the message it may send.
        FeedsKitExecutors.instance().db()
                .promise(() -> NewsFeedDatabase.instance().sourceDao().updateFollowStatus(followStatus, sourceId))
                .thenAccept(result -> {
                    if (result == null) {
                        Logger.i(TAG, "result is null");
                        return;
                    }
                    Integer updateCount = result.getResult();
                    // A message is sent only when at least one row changed; a null count or zero
                    // rows leads only to a log line.
                    if (updateCount != null && updateCount > 0) {
                        NewsDispatcher.instance().send(3017, new SourceChangeParam(sourceRecord, changeFrom));
                        return;
                    }
                    Logger.i(TAG, "updateCount invalid");
                });
    }

    /**
     * 更新其他频道的同data record record
     *
     * @param sourceRecordMap 需要保存的新record
     * @param currentChannelId 当前的channelId
     */
    @WorkerThread
    public void updateOtherChannelRecordList(
            @NonNull Map<String, SourceRecord> sourceRecordMap, @NonNull String currentChannelId) {
        // An empty map returns before any query, so nothing is read or written.
        if (sourceRecordMap.size() <= 0) {
            return;
        }
        // The query gets every source id in the map together with the current channel id; each
        // returned row keeps its own channel and primary id below.
        List<SourceRecord> otherChannelDataDbList = NewsFeedDatabase.instance().sourceDao()
                .findBySourceIdList(sourceRecordMap.keySet(), currentChannelId);
        if (ArrayUtils.isEmpty(otherChannelDataDbList)) {
            return;
        }
        List<SourceRecord> toBeSavedList = new ArrayList<>();
        for (SourceRecord record : otherChannelDataDbList) {
            String key = record.getSourceId();
            if (StringUtils.isEmpty(key)) {
                Logger.e(TAG, "sourceId is null");
                continue;
            }
            // Rows whose source id has no entry in the map are skipped instead of stopping the
            // batch.
            SourceRecord toBeSavedRecord = sourceRecordMap.get(key);
            if (toBeSavedRecord == null) {
                Logger.e(TAG, "toBeSavedRecord is null");
                continue;
            }
            // Works on a clone so the record in the caller's map keeps its own channel and id;
            // copying the stored row's id makes the update hit that existing row.
            SourceRecord recordClone = toBeSavedRecord.recordClone();
            // 替换ChannelId然后更新
            recordClone.setChannelId(record.getChannelId());
            recordClone.setId(record.getId());
            toBeSavedList.add(recordClone);
        }
        // Reached even when every row was skipped, in which case the list is empty.
        updateRecords(toBeSavedList);
    }
}
