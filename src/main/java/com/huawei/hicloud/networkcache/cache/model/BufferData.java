/*
 * Holds one cached response as a byte buffer, its total size, an optional content type, a
 * generated unique id and a mutable status taken from CacheStatus. fullCache wraps bytes that are
 * already complete and marks them COMPLETED. placeHolder starts at INIT with an empty buffer and a
 * source stream, and its data, size and status can later be replaced through the setters. Every
 * public constructor goes through the private one, so each instance gets a fresh id from
 * StringUtils.generateUUID.
 */
package com.huawei.hicloud.networkcache.cache.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class BufferData {
    private long holderSize;
    @NonNull
    private ByteBuffer data;
    private int status; // one of CacheStatus
    @NonNull
    private final String uuid;
    private long size;
    @Nullable
    private String contentType;

    @Nullable
    private final InputStream inputStream;

    public BufferData(@NonNull ByteBuffer data, int status, long size, @Nullable String contentType) {
        // holderSize is not set on this path and stays 0, which is what fullCache objects report.
        this(data, null, status, size, StringUtils.generateUUID(), contentType);
    }

    public BufferData(@NonNull ByteBuffer data, @Nullable InputStream stream, int status, long size,
                      @Nullable String contentType, int maxHolderSize) {
        this(data, stream, status, size, StringUtils.generateUUID(), contentType);
        // A positive maxHolderSize caps holderSize at the total size. For example, max 1024 with
        // size 5000 gives 1024, and max 0 with size 5000 gives 5000.
        this.holderSize = maxHolderSize > 0 ? Math.min(maxHolderSize, size) : size;
    }

    public static BufferData fullCache(@NonNull ByteBuffer data, long size, @Nullable String contentType) {
        return new BufferData(data, CacheStatus.COMPLETED, size, contentType);
    }

    public static BufferData placeHolder(@NonNull InputStream stream, long size, @Nullable String contentType,
                                         int maxHolderSize) {
        // The zero-capacity buffer holds no bytes, so the stream is the only data source at this
        // point.
        return new BufferData(ByteBuffer.allocate(0), stream, CacheStatus.INIT, size, contentType,
                maxHolderSize);
    }

    private BufferData(@NonNull ByteBuffer data, @Nullable InputStream stream, int status, long size,
                       @NonNull String uuid, @Nullable String contentType) {
        this.data = data;
        this.status = status;
        this.uuid = uuid;
        this.size = size;
        this.contentType = contentType;
        this.inputStream = stream;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    @NonNull
    public ByteBuffer getData() {
        return data;
    }

    public long getHolderSize() {
        return holderSize;
    }

    @Nullable
    public InputStream getInputStream() {
        return inputStream;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    public boolean isDownloading() {
        // Only INIT and DOWNLOADING count as in progress. HEADER_COMPLETED, COMPLETED and STOPPED
        // all return false.
        return status == CacheStatus.INIT || status == CacheStatus.DOWNLOADING;
    }

    public void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }

    public void setData(@NonNull ByteBuffer data) {
        this.data = data;
    }

    public void setHolderSize(long holderSize) {
        this.holderSize = holderSize;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
