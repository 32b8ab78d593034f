package com.huawei.browser.crash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A bounded queue caching exceptions until it is drained once.
 * The thread-safety is guaranteed by synchronized methods.
 *
 * @param <T> type of the cached items
 */
public class InMemoryExceptionCache<T> {
    private static final String TAG = "InMemoryExceptionCache";
    private final int capacity;
    @NonNull
    private final AtomicBoolean consumed;
    @NonNull
    private final Queue<T> queue;

    /**
     * capacity must be at least 1, or ArrayBlockingQueue throws IllegalArgumentException here.
     */
    public InMemoryExceptionCache(int capacity) {
        this.capacity = capacity;
        this.consumed = new AtomicBoolean(false);
        this.queue = new ArrayBlockingQueue<T>(capacity);
    }

    /**
     * Cache a new item into queue.
     *
     * @param data item to cache
     */
    public synchronized void add(@Nullable T data) {
        if (data == null) {
            Logger.infoLog(TAG, "exceptionReportInfo is null, just exit");
            return;
        }

        // Once drained, the cache stays closed and later items are discarded.
        if (consumed.get()) {
            Logger.debugLog(TAG, "cache has been consumed");
            return;
        }

        try {
            // offer never blocks. When the queue is full it returns false and the new item is
            // dropped, so the earliest items are kept.
            queue.offer(data);
            int size = queue.size();
            if (size >= capacity) {
                Logger.warnLog(TAG, "queue is full: " + size);
            }
        } catch (IllegalArgumentException e) {
            Logger.warnLog(TAG, "capacity: " + capacity + " illegalArgumentException is found: " + e.getMessage());
        } catch (Exception e) {
            Logger.warnLog(TAG, "exception is found: " + e.getMessage());
        }
    }

    /**
     * Drain all items in the queue.
     *
     * @return the copy of queue
     */
    @NonNull
    @WorkerThread
    public synchronized List<T> drain() {
        // Only the first call gets the items. Later calls return an empty immutable list.
        if (!consumed.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "cache has been consumed");
            return Collections.emptyList();
        }
        List<T> copy = new ArrayList<>(queue);
        queue.clear();
        return copy;
    }
}
