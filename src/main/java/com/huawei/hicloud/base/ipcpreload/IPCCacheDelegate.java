package com.huawei.hicloud.base.ipcpreload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * IPCCacheDelegate
 *
 */
public interface IPCCacheDelegate {

    /**
     * add task
     *
     * @param task task
     * @param <T> T
     */
    <T extends IPCCacheTask> void addTask(@NonNull T task);

    /**
     * get task from specific tasks
     *
     * @param clazz task class
     * @param <T> T
     * @return task
     */
    @Nullable
    <T extends IPCCacheTask> T getTask(@NonNull Class<T> clazz);

    /**
     * Check whether current data is valid.
     */
    boolean isCacheValid();

    /**
     * Set cache's valid or invalid
     *
     * @param valid whether current data is valid.
     */
    void setCacheValid(boolean valid);

    /**
     * This interface sets no rule tying clear to setCacheValid or to the tasks added through
     * addTask.
     */
    void clear();
}
