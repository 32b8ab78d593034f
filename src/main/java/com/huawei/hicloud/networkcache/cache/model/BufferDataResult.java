/*
 * Result of a buffer request, carrying either a ByteBuffer or an InputStream plus the range and
 * content type, or just a return code. The constructor used fixes retCode: the buffer constructor
 * sets 3001 and the stream constructor sets 3000.
 */
package com.huawei.hicloud.networkcache.cache.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class BufferDataResult {
    @Nullable
    private ByteBuffer byteBuffer;
    @Nullable
    private InputStream inputStream;

    @Nullable
    private String range;
    @Nullable
    private String contentType;
    private final int retCode;

    public BufferDataResult(@NonNull ByteBuffer byteBuffer, @Nullable String range, @Nullable String contentType) {
        this.byteBuffer = byteBuffer;
        retCode = 3001;
        this.range = range;
        this.contentType = contentType;
    }

    public BufferDataResult(@NonNull InputStream inputStream, @Nullable String range, @Nullable String contentType) {
        this.inputStream = inputStream;
        retCode = 3000;
        this.range = range;
        this.contentType = contentType;
    }

    /**
     * Buffer, stream, range and content type all stay null here, so every getter except getRetCode
     * returns null for these results.
     */
    public BufferDataResult(int retCode) {
        this.retCode = retCode;
    }

    @Nullable
    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    @Nullable
    public InputStream getInputStream() {
        return inputStream;
    }

    @Nullable
    public String getRange() {
        return range;
    }

    public int getRetCode() {
        return retCode;
    }

}
