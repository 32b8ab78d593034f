package com.huawei.hicloud.player.logic;

import androidx.annotation.NonNull;

import com.huawei.hicloud.player.task.PreloadTask;

import java.util.List;

/**
 * 预加载任务管理类
 *
 */
public interface PreloadManager {

    /**
     * 初始化加载器
     */
    void initPreloader();

    /**
     * 添加单个任务
     *
     * @param task 预加载任务
     */
    void preload(@NonNull PreloadTask task);

    /**
     * 批量添加任务
     *
     * @param tasks 任务列表
     */
    void preload(List<PreloadTask> tasks);

    /**
     * 获取任务状态
     *
     * @param uuid 任务参数
     * @return 状态，{@link State.PreloadState}
     */
    int getPreloadState(@NonNull String uuid);

    /**
     * 继续任务
     */
    void resumeAllTasks();

    /**
     * 暂停任务
     */
    void pauseAllTasks();

    /**
     * 移除所有任务
     */
    void removeAllTasks();

    /**
     * 删除本地播放器的缓存
     */
    void removeAllCache();
}
