/*
 * Keeps one preloaded cache task per concrete task class and hands it out to UI-thread callers
 * while the cache is marked valid. Writes (addTask, clear) take the write lock and lookups take
 * the read lock, because the backing ArrayMap is not thread-safe. The validity flag is volatile
 * and is read or written without the lock. After clear, getTask returns null until
 * setCacheValid(true) is called, because addTask alone does not restore validity.
 */
package com.huawei.hicloud.framework.utils.ipcpreload;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.ipcpreload.IPCCacheTask;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 缓存代理的默认实现.
 * 内部使用读写锁保证多线程操作下的线程安全
 */
public class DefaultIPCCacheDelegateImpl implements IPCCacheDelegate {
    private static final String TAG = "IPCCacheDelegateImpl";

    private volatile boolean isCacheValid = true;
    @NonNull
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    @NonNull
    private final Map<Class<?>, IPCCacheTask> taskMap = new ArrayMap<>();

    @Override
    public <T extends IPCCacheTask> void addTask(@NonNull T task) {
        try {
            lock.writeLock().lock();
            taskMap.put(task.getClass(), task);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void clear() {
        try {
            lock.writeLock().lock();
            isCacheValid = false;
            taskMap.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Nullable
    @Override
    public <T extends IPCCacheTask> T getTask(@NonNull Class<T> taskClass) {
        // Callers off the main thread always get null, whatever the map holds.
        if (!ThreadUtils.runningOnUiThread()) {
            Logger.d(TAG, "not run on main thread when getTask");
            return null;
        }
        if (!isCacheValid()) {
            Logger.i(TAG, "cache is invalid when getTask");
            return null;
        }
        Object object;
        try {
            lock.readLock().lock();
            object = taskMap.getOrDefault(taskClass, null);
        } finally {
            lock.readLock().unlock();
        }
        // isInstance(null) is false, so a class with no entry also lands here and returns null
        // after the warning.
        if (!taskClass.isInstance(object)) {
            Logger.w(TAG, "task is invalid instance when getTask");
            return null;
        } else {
            return taskClass.cast(object);
        }
    }

    @Override
    public boolean isCacheValid() {
        return isCacheValid;
    }

    @Override
    public void setCacheValid(boolean cacheValid) {
        isCacheValid = cacheValid;
    }
}
