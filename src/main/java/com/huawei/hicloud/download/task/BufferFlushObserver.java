package com.huawei.hicloud.download.task;

/**
 * Told how many bytes were written each time buffered data goes to the target.
 */
public interface BufferFlushObserver {
    void onDataWrite(long byteCount);
}
