/*
 * Holds one captured stack trace as text, with its frame count and how many samples have shown it.
 * equals compares all three values, but hashCode and getMapKey use only the text and the frame
 * count. Two samples of the same stack therefore share a map key even after their counts differ.
 */
package com.huawei.hicloud.fpswatcher;

import androidx.annotation.NonNull;

/**
 * 阻塞堆栈信息
 */
public class BlockStackTraceInfo {
    /**
     * 阻塞堆栈信息
     */
    @NonNull
    private String stackTrace;

    /**
     * 堆栈深度
     */
    private int stackTraceElementSize;

    /**
     * 阻塞堆栈信息收集的次数，反映阻塞耗时情况
     */
    private int collectCount = 1;

    public BlockStackTraceInfo(@NonNull String stackTrace, int stackTraceElementSize) {
        this.stackTrace = stackTrace;
        this.stackTraceElementSize = stackTraceElementSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BlockStackTraceInfo that = (BlockStackTraceInfo) obj;
        // Because collectCount is included, an entry whose count was raised is not equal to a
        // fresh sample of the same stack, even though both hash alike.
        return collectCount == that.collectCount && stackTraceElementSize == that.stackTraceElementSize
            && stackTrace.equals(that.stackTrace);
    }

    public int getCollectCount() {
        return collectCount;
    }

    /**
     * The key is the decimal form of hashCode, so a hash of -5 gives the key "-5".
     */
    public String getMapKey() {
        return hashCode() + "";
    }

    @NonNull
    public String getStackTrace() {
        return stackTrace;
    }

    public int getStackTraceElementSize() {
        return stackTraceElementSize;
    }

    @Override
    public int hashCode() {
        // setStackTrace and setStackTraceElementSize change this value, but a key already taken
        // from getMapKey is not updated.
        return stackTrace.hashCode() * 31 + stackTraceElementSize;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setStackTrace(@NonNull String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setStackTraceElementSize(int stackTraceElementSize) {
        this.stackTraceElementSize = stackTraceElementSize;
    }
}
