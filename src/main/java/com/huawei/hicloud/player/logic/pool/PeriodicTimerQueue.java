package com.huawei.hicloud.player.logic.pool;

import androidx.annotation.NonNull;

/**
 * 计时队列，每分钟检查一次
 */
public interface PeriodicTimerQueue {
    /**
     * 移出队列
     *
     * @param id 任务id
     */
    void dequeue(@NonNull String id);

    /**
     * 加入队列
     *
     * @param id 任务id
     * @param runnable 任务内容，将在每分钟检查。
     */
    void enqueue(@NonNull String id, @NonNull Runnable runnable);
}
