/*
 * Holds the data kept for one news feed ad: its feed item, optional download info and record,
 * transaction id, start position, task id, and whether it came from JavaScript. Every field is
 * public and mutable.
 */
package com.huawei.feedskit.newsfeedv2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

/**
 * NewsFeedV2 Ad Data Record
 */
public class NewsFeedV2AdData {
    public NewsFeedInfo newsFeedInfo;
    @Nullable
    public AdDownloadInfo downloadInfo;
    public boolean fromJs;
    @Nullable
    public InfoFlowRecord infoFlowRecord;
    @Nullable
    public String transId;
    public int startPos;
    public String taskId;

    public NewsFeedV2AdData(@NonNull NewsFeedInfo newsFeedInfo,
        @Nullable AdDownloadInfo downloadInfo,
        boolean fromJs,
        @Nullable InfoFlowRecord infoFlowRecord,
        @Nullable String transId,
        int startPos,
        String taskId) {
        this.newsFeedInfo = newsFeedInfo;
        this.downloadInfo = downloadInfo;
        this.fromJs = fromJs;
        this.infoFlowRecord = infoFlowRecord;
        this.transId = transId;
        this.startPos = startPos;
        this.taskId = taskId;
    }

    /**
     * Delegates to newsFeedInfo, so it needs that field to stay non-null after construction.
     */
    @Nullable
    public String getUuid() {
        return newsFeedInfo.getUuid();
    }
}
