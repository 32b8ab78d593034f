/*
 * Holds a DownloadTask together with a Future so both can be fetched from one object; no setter
 * replaces either.
 */
package com.huawei.hicloud.download.task;

import java.util.concurrent.Future;

public class DownloadFutureTask {
    private DownloadTask mTask;
    private Future<?> mFuture;

    public DownloadFutureTask(DownloadTask task, Future<?> future) {
        this.mTask = task;
        this.mFuture = future;
    }

    public Future<?> getFuture() {
        return this.mFuture;
    }

    public DownloadTask getTask() {
        return this.mTask;
    }
}
