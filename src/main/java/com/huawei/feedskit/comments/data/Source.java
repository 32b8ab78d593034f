package com.huawei.feedskit.comments.data;

import java.io.Closeable;
import java.io.IOException;

/**
 * Readable data source.
 */
public interface Source extends Closeable {
    /**
     * Reads the data to bytes.
     *
     * @param bytes the buffer to read into.
     * @return the number of bytes read.
     * @throws IOException the IO exception.
     */
    long read(byte[] bytes) throws IOException;
}
