/*
 * Tracks the current reading state of one document: its id, when it first played and an integer
 * status.
 */
package com.huawei.feedskit.voice.data.model;

import androidx.annotation.NonNull;

/**
 * 当前阅读状态信息
 */
public class ReadStatusInfo {
    /**
     * Declared non-null, and both the constructor and the setter take a non-null id, so callers
     * can use it as a key without checking.
     */
    @NonNull
    private String docId;

    private long firstPlayTime;

    private int status;

    public ReadStatusInfo(@NonNull String docId, long firstPlayTime, int status) {
        this.docId = docId;
        this.firstPlayTime = firstPlayTime;
        this.status = status;
    }

    @NonNull
    public String getDocId() {
        return docId;
    }

    public long getFirstPlayTime() {
        return firstPlayTime;
    }

    public int getStatus() {
        return status;
    }

    public void setDocId(@NonNull String docId) {
        this.docId = docId;
    }

    public void setFirstPlayTime(long firstPlayTime) {
        this.firstPlayTime = firstPlayTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
