package com.huawei.litefeedskit.h5download;

import androidx.annotation.Nullable;

import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.hicloud.concurrent.Action1;

/**
 * Looks up download tasks started from H5 pages, through the download manager wrapper.
 */
public final class H5DownloadTaskManager {
    private static final H5DownloadTaskManager INSTANCE = new H5DownloadTaskManager();

    private H5DownloadTaskManager() {
    }

    public static H5DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finds a task by id; the callback gets the task, or null when there is none.
     *
     * @param taskId   the task id.
     * @param callback receives the task.
     */
    public void queryTask(@Nullable String taskId, Action1<DownloadTask> callback) {
        DownloadManagerWrapper.getInstance().queryTaskByTaskIdAsync(taskId, callback);
    }
}
