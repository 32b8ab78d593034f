package com.huawei.hicloud.download.task;

import androidx.annotation.NonNull;

import com.huawei.hicloud.download.task.parallel.SliceInfo;

/**
 * Progress of a download, slice by slice.
 */
public interface ProcessCallBack {
    void onStart();

    /**
     * The server answered.
     *
     * @param totalBytes size of the resource, -1 when unknown
     * @param eTag its ETag
     * @param contentType its content type
     */
    void onConnected(long totalBytes, String eTag, String contentType);

    /**
     * @param newReceived bytes received since the last call
     */
    void onProgress(long newReceived);

    void onFlushed(@NonNull SliceInfo sliceInfo);

    void onPaused(@NonNull SliceInfo sliceInfo);

    void onFailed(int cause, @NonNull SliceInfo sliceInfo);

    void onCompleted(@NonNull SliceInfo sliceInfo);

    /**
     * @return true to download again from the start when resuming fails
     */
    default boolean isReDownloadWhenResumeFail() {
        return false;
    }
}
