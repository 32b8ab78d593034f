/*
 * Declares an output stream that can also move its write position and reserve file space ahead of
 * writing, as SeekableUriOutputStream does.
 */
package com.huawei.hicloud.download.task.parallel;

import android.system.ErrnoException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream supports seeking/truncating
 *
 */

public abstract class SeekableOutputStream extends OutputStream {
    public abstract void seek(long offset) throws IOException;

    public abstract void tryPreAllocate(long fileSize) throws ErrnoException;
}
