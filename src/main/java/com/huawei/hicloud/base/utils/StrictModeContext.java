package com.huawei.hicloud.base.utils;

import android.os.StrictMode;

import java.io.Closeable;

/**
 * Relaxes the thread's StrictMode policy for the length of a try-with-resources block:
 * {@code try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) { ... }}.
 */
public final class StrictModeContext implements Closeable {
    private final StrictMode.ThreadPolicy threadPolicy;

    private StrictModeContext(StrictMode.ThreadPolicy threadPolicy) {
        this.threadPolicy = threadPolicy;
    }

    /**
     * Allows disk reads on this thread until the context is closed.
     */
    public static StrictModeContext allowDiskReads() {
        return new StrictModeContext(StrictMode.allowThreadDiskReads());
    }

    /**
     * Allows disk reads and writes on this thread until the context is closed.
     */
    public static StrictModeContext allowDiskWrites() {
        return new StrictModeContext(StrictMode.allowThreadDiskWrites());
    }

    @Override
    public void close() {
        StrictMode.setThreadPolicy(threadPolicy);
    }
}
