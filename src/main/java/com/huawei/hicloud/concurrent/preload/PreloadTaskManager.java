/*
 * Runs named background loads ahead of time and hands each result to one later caller. preload
 * stores a Promise under its task id in taskMap and submits the supplier to an executor, and the
 * worker completes that Promise and then runs the optional callback. getTaskResultAndConsume
 * removes the Promise and waits up to a timeout for its value. The clear methods drop entries
 * without stopping work already submitted. Every access to taskMap happens while holding the map's
 * own monitor.
 */
package com.huawei.hicloud.concurrent.preload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * 异步预加载任务管理器
 */
public class PreloadTaskManager {
    private static final String TAG = "PreLoadTaskManager";

    /**
     * Holds one Promise per task id until it is consumed or cleared; it is a plain HashMap, so
     * every reader and writer synchronizes on it.
     */
    private final Map<String, Promise<?>> taskMap = new HashMap<>();

    private <T> void preloadInner(@NonNull String taskId, @NonNull final Supplier<T> doInBackground, @Nullable Action1<T> callback, @NonNull Executor executor) {
        // A second preload whose id is still in the map is ignored, so its supplier and callback
        // never run; after the id is consumed or cleared, the same id can be loaded again.
        if (taskMap.containsKey(taskId)) {
            return;
        }
        final Promise<T> promiseTask = new Promise<>();
        taskMap.put(taskId, promiseTask);

        // The worker touches only promiseTask, not taskMap, so clearing an id does not stop the
        // supplier or the callback; the callback runs on the executor thread after the Promise is
        // completed.
        executor.execute(() -> {
            T result = doInBackground.get();
            promiseTask.complete(0, result);
            if (callback != null) {
                callback.call(result);
            }
        });
    }

    /**
     * 清除所有异步预加载任务
     */
    public void clearAllPreloadTasks() {
        synchronized (taskMap) {
            taskMap.clear();
        }
    }

    /**
     * 清除异步预加载任务
     *
     * @param taskIds 待清除的taskId列表
     */
    public void clearPreloadTasks(@Nullable List<String> taskIds) {
        if (taskIds == null || taskIds.isEmpty()) {
            Logger.i(TAG, "taskIds is empty");
            return;
        }

        synchronized (taskMap) {
            taskIds.forEach(taskMap::remove);
        }
    }

    /**
     * 获取异步预加载任务结果
     *
     * @remarks 使用后会立即清除{@param taskId}对应的任务
     */
    @Nullable
    public <T> T getTaskResultAndConsume(String taskId, @NonNull Class<T> clazz, long timeout) {
        synchronized (taskMap) {
            //noinspection unchecked
            Promise<T> promise = (Promise<T>) taskMap.remove(taskId);
            if (promise == null) {
                Logger.w(TAG, "no task object found, taskId = " + taskId);
                return null;
            }

            // This wait runs inside the lock, so other preload and clear calls on this manager
            // block until it returns.
            final T object = promise.result(timeout).getResult();
            if (object == null) {
                Logger.w(TAG, "object is null, taskId = " + taskId);
                return null;
            }

            // A result of another type is dropped, because the task was already removed and cannot
            // be fetched again with the right class.
            if (clazz.isInstance(object)) {
                Logger.i(TAG, "getTaskResult success, taskId = " + taskId);
                return object;
            }

            Logger.w(TAG, "is not instance " + clazz.getCanonicalName() + ", taskId = " + taskId);
            return null;
        }
    }

    /**
     * 启动预加载异步任务
     *
     * @param taskId       异步预加载任务Id
     * @param doInBackground 异步预加载事件，需要在子线程中执行
     * @param callback     异步预加载回调，在子线程中执行
     */
    public <T> void preload(@NonNull String taskId, @NonNull final Supplier<T> doInBackground, @Nullable Action1<T> callback) {
        preload(taskId, doInBackground, callback, Holder.DEFAULT_EXECUTOR);
    }

    /**
     * 启动预加载异步任务
     *
     * @param taskId       异步预加载任务Id
     * @param doInBackground 异步预加载事件，需要在子线程中执行
     * @param callback     异步预加载回调，在子线程中执行
     * @param executor     线程池
     */
    public <T> void preload(@NonNull String taskId,
                            @NonNull final Supplier<T> doInBackground,
                            @Nullable Action1<T> callback,
                            @NonNull Executor executor) {
        synchronized (taskMap) {
            preloadInner(taskId, doInBackground, callback, executor);
        }
    }

    /**
     * Java class-initialization rules delay building the default executor until the first preload
     * call that does not pass its own executor.
     */
    private static class Holder {
        private static final Executor DEFAULT_EXECUTOR = new ThreadExecutor(5, 5, 100, TAG);
    }
}
