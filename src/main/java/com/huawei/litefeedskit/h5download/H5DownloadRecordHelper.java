package com.huawei.litefeedskit.h5download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

/**
 * Finds the feed record an H5 download task belongs to: the record JSON saved with the task
 * (event type 2) when the download started.
 */
public final class H5DownloadRecordHelper {
    /**
     * Event type under which the feed record JSON of a task is kept.
     */
    private static final int EVENT_TYPE_RECORD = 2;

    private H5DownloadRecordHelper() {
    }

    /**
     * @param database  the feed database.
     * @param requestId the download task id.
     * @return the record, or null when none was saved.
     * @throws Exception when the stored JSON cannot be read.
     */
    @Nullable
    @WorkerThread
    public static InfoFlowRecord findInfoFlowRecord(@NonNull FeedsDatabase database, @Nullable String requestId)
        throws Exception {
        if (requestId == null || requestId.isEmpty()) {
            return null;
        }
        EventAdRecord eventAdRecord = database.eventAdDao().find(requestId, EVENT_TYPE_RECORD);
        if (eventAdRecord == null || eventAdRecord.getInfo() == null) {
            return null;
        }
        return new Gson().fromJson(eventAdRecord.getInfo(), InfoFlowRecord.class);
    }
}
