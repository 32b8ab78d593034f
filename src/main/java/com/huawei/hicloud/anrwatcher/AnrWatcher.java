package com.huawei.hicloud.anrwatcher;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.log.printer.Printer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches the main thread for hangs (ANR): a watch thread posts a tick to the main thread and, when
 * the main thread has not run it within the timeout, writes the main thread's stack trace to the
 * printer and hands it to the listener (once per hang).
 */
public final class AnrWatcher {
    private static final String TAG = "AnrWatcher";

    private static final long TIMEOUT_MS = 5000L;

    private static final AnrWatcher INSTANCE = new AnrWatcher();

    private final AnrLogWriter logWriter = new AnrLogWriter();

    private final AtomicBoolean started = new AtomicBoolean(false);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    private volatile Action1<String> listener;

    private volatile long tick;

    private AnrWatcher() {
    }

    public static AnrWatcher instance() {
        return INSTANCE;
    }

    /**
     * @param printer where ANR traces are written
     */
    public void setPrinter(Printer printer) {
        logWriter.init(printer);
    }

    /**
     * @param listener receives each ANR trace
     */
    public void setListener(@Nullable Action1<String> listener) {
        this.listener = listener;
    }

    /**
     * Starts the watch thread; later calls do nothing.
     */
    public void start() {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        Thread watcher = new Thread(this::watch, "AnrWatcher");
        watcher.setDaemon(true);
        watcher.start();
        Logger.i(TAG, "started");
    }

    private void watch() {
        boolean reported = false;
        while (!Thread.currentThread().isInterrupted()) {
            long sent = tick + 1;
            mainHandler.post(() -> tick = sent);
            try {
                Thread.sleep(TIMEOUT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (tick >= sent) {
                reported = false;
                continue;
            }
            if (!reported) {
                reported = true;
                report();
            }
        }
    }

    private void report() {
        StringBuilder trace = new StringBuilder("main thread blocked for ").append(TIMEOUT_MS).append(" ms\n");
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            trace.append("    at ").append(element).append('\n');
        }
        String text = trace.toString();
        logWriter.write(text);
        Action1<String> current = listener;
        if (current != null) {
            current.call(text);
        }
    }
}
