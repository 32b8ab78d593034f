package com.huawei.browser;

import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds one runner per key. Each runner runs when its delay expires or when runAllAndClear is
 * called.
 */
public class DelayedRunnerManager {

    public static final long DEFAULT_EXPIRE_MILLIS = 6000;

    @Nullable
    private static volatile DelayedRunnerManager sInstance;

    private final ConcurrentHashMap<String, OneShotRunner> runners = new ConcurrentHashMap<>();

    /**
     * The write lock guards put, remove and clear; the read lock keeps the map unchanged while
     * runAllAndClear iterates it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Get the {@link DelayedRunnerManager} instance.
     */
    public static DelayedRunnerManager getInstance() {
        if (sInstance == null) {
            synchronized (DelayedRunnerManager.class) {
                if (sInstance == null) {
                    sInstance = new DelayedRunnerManager();
                }
            }
        }
        return sInstance;
    }

    private static void runEntry(Map.Entry<String, OneShotRunner> entry) {
        OneShotRunner value = entry.getValue();
        ThreadUtils.runOnUiThread(value);
    }

    private OneShotRunner removeRunner(String key) {
        lock.writeLock().lock();
        try {
            // remove the runner from manager without running it.
            return runners.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Removal happens before running, so this path runs a runner at most once. If the same key is
     * posted twice, the first delay runs the newer runner and the second delay finds nothing.
     */
    private void runAndRemove(String key) {
        OneShotRunner runner = removeRunner(key);
        if (runner != null) {
            // run it immediately.
            runner.run();
        }
    }

    private void clearRunners() {
        lock.writeLock().lock();
        try {
            runners.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Drops all registered {@link OneShotRunner}s without running them.
     */
    public void clear() {
        clearRunners();
    }

    /**
     * Run all {@link OneShotRunner}s registered.
     */
    public void runAllAndClear() {
        lock.readLock().lock();
        try {
            // run all on the UI thread.
            runners.entrySet().stream().forEach(DelayedRunnerManager::runEntry);
        } finally {
            lock.readLock().unlock();
        }
        // clear runners
        clearRunners();
    }

    /**
     * Post a {@link OneShotRunner} in UI thread delayed with {@code expireTimeInMillis}
     *
     * @param key for identity.
     * @param runner a {@link OneShotRunner}.
     * @param expireTimeInMillis delayed millis.
     */
    public void postRunner(String key, OneShotRunner runner, long expireTimeInMillis) {
        lock.writeLock().lock();
        try {
            runners.put(key, runner);
        } finally {
            lock.writeLock().unlock();
        }
        // The delayed task looks runners up by key, not by instance.
        ThreadUtils.postOnUiThreadDelayed(() -> runAndRemove(key), expireTimeInMillis);
    }
}
