/*
 * Pairs a BufferData with a File. Both references are final and set once, so the pairing never
 * changes, although the BufferData itself stays mutable through its setters.
 */
package com.huawei.hicloud.networkcache.cache.model;

import androidx.annotation.NonNull;

import java.io.File;

public class FileBufferData {
    @NonNull
    private final BufferData bufferData;
    @NonNull
    private final File file;

    public FileBufferData(@NonNull BufferData bufferData, @NonNull File file) {
        this.bufferData = bufferData;
        this.file = file;
    }

    @NonNull
    public BufferData getBufferData() {
        return bufferData;
    }

    @NonNull
    public File getFile() {
        return file;
    }
}
