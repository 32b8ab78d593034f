/*
 * Wraps an okio Sink so that each write is reported to a BufferFlushObserver, while close, flush
 * and timeout pass straight to the wrapped sink. The observer sees the byte count of each write in
 * call order.
 */
package com.huawei.hicloud.download.task;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * Call observer after data is written to the target sink.
 */
public class ObservableSink implements Sink {
    private final BufferFlushObserver mObserver;
    private final Sink mTarget;

    public ObservableSink(@NonNull Sink sink, @NonNull BufferFlushObserver observer) {
        mTarget = sink;
        mObserver = observer;
    }

    @Override
    public void close() throws IOException {
        mTarget.close();
    }

    @Override
    public void flush() throws IOException {
        mTarget.flush();
    }

    @Override
    public Timeout timeout() {
        return mTarget.timeout();
    }

    @Override
    public void write(@NonNull Buffer source, long byteCount) throws IOException {
        // The observer is told only after the target write returns, so a write that throws reports
        // nothing, and the count passed is the requested byteCount.
        mTarget.write(source, byteCount);
        mObserver.onDataWrite(byteCount);
    }
}
