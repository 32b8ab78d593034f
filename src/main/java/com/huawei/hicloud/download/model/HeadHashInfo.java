/*
 * Holds three mutable values: a nullable head hash string, its size and a download duration. They
 * are set through the constructor or setters, and the class does no computation or validation.
 */
package com.huawei.hicloud.download.model;

import androidx.annotation.Nullable;

/**
 * head信息。
 */
public class HeadHashInfo {
    @Nullable
    private String headHash;
    private int headHashSize;
    private long headDownloadDuration;

    /**
     * Stores the arguments as given; the hash may be null and no range is checked on the size or
     * the duration.
     */
    public HeadHashInfo(@Nullable String headHash, int headHashSize, long headDownloadDuration) {
        this.headHash = headHash;
        this.headHashSize = headHashSize;
        this.headDownloadDuration = headDownloadDuration;
    }

    public long getHeadDownloadDuration() {
        return headDownloadDuration;
    }

    @Nullable
    public String getHeadHash() {
        return headHash;
    }

    public int getHeadHashSize() {
        return headHashSize;
    }

    public void setHeadDownloadDuration(long headDownloadDuration) {
        this.headDownloadDuration = headDownloadDuration;
    }

    public void setHeadHash(@Nullable String headHash) {
        this.headHash = headHash;
    }

    public void setHeadHashSize(int headHashSize) {
        this.headHashSize = headHashSize;
    }
}
