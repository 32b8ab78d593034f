package com.huawei.hicloud.download.task.parallel;

import androidx.annotation.NonNull;

import com.huawei.hicloud.download.task.BufferFlushObserver;
import com.huawei.hicloud.log.Logger;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class implements a buffered output stream. By setting up such
 * an output stream, an application can write bytes to the underlying
 * output stream without necessarily causing a call to the underlying
 * system for each byte written.
 * <p/>
 * This version enables callbacks when data inside buffer flushes
 *
 */
public class ObservableBufferedOutputStream extends BufferedOutputStream {
    private static final String TAG = "ObservableBufferedOutputStream";

    /**
     * Receives the number of bytes each time data leaves the buffer for the underlying stream.
     */
    private final BufferFlushObserver mObserver;

    public ObservableBufferedOutputStream(
            OutputStream out, @NonNull BufferFlushObserver observer) {
        super(out);
        mObserver = observer;
    }

    ObservableBufferedOutputStream(
            OutputStream out, int size, @NonNull BufferFlushObserver observer) {
        super(out, size);
        mObserver = observer;
    }

    /**
     * Only positive lengths reach the observer.
     */
    private void update(long length) {
        if (length > 0L) {
            mObserver.onDataWrite(length);
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        // Read before super.flush(), which resets count to 0. For example, 300 buffered bytes
        // report 300. The observer is called even when 0 bytes were buffered.
        long count = Math.max(this.count, 0);
        super.flush();

        mObserver.onDataWrite(count);
        Logger.d(TAG, "Flush len:" + count);
    }

    @Override
    public synchronized void write(int b) throws IOException {
        // single byte write also change context of buffer, so check for flushes
        boolean change = (count >= buf.length);
        super.write(b);
        if (change) {
            update(buf.length);
        }
    }

    @Override
    public synchronized void write(@NonNull byte[] b, int off, int len)
            throws IOException {
        // data leaves the buffer only in two situations:
        // 1. incoming length(len) >= buffer size: buffered data and incoming data are both written out
        // 2. incoming length(len) > buffer available capacity: only the buffered data is written out
        // otherwise the data is just appended to the buffer
        long rcv;
        if (len >= buf.length) {
            rcv = count + len;
        } else if (len > buf.length - count) {
            rcv = count;
        } else {
            rcv = 0L;
        }
        // rcv must be worked out before super.write changes count. Example with a 2 MiB buffer
        // holding 1.5 MiB and len = 1 MiB: 1.5 MiB is reported, and the new 1 MiB stays buffered.
        super.write(b, off, len);

        if (rcv > 0L) {
            // Pushes the bytes on through the wrapped stream before the observer counts them.
            out.flush();
            mObserver.onDataWrite(rcv);
            Logger.d(TAG, "Write len:" + rcv);
        }
    }
}
