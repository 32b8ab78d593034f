package com.huawei.hicloud.player.logic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.player.bean.PlayerConfig;
import com.huawei.hicloud.player.logic.impl.PlayerManagerImpl;
import com.huawei.hicloud.player.task.PreloadTask;

import java.util.List;

/**
 * 播放器管理
 *
 */
public interface PlayerManager {
    /**
     * 获取播放器管理实例
     *
     * @return 管理实例
     */
    static PlayerManager getInstance() {
        // Delegates to PlayerManagerImpl's instance, so callers only ever see the interface. As
        // the init doc says, init must run with a Context first.
        return PlayerManagerImpl.getInstance();
    }

    /**
     * 初始化方法，需要在使用一个播放器或者程序启动时调用
     *
     * @param context 上下文
     */
    void init(@NonNull Context context);

    /**
     * 创建视频播放器
     *
     * @param config {@link PlayerConfig 配置}
     * @return 播放器
     */
    @Nullable
    VideoPlayer create(PlayerConfig config);

    /**
     * 释放播放器
     *
     * @param videoPlayer 播放器
     */
    void release(@NonNull VideoPlayer videoPlayer);

    /**
     * 启动预加载任务
     *
     * @param task 预加载任务
     */
    void preload(PreloadTask task);

    /**
     * 启动预加载任务
     *
     * @param tasks 任务
     */
    void preload(List<PreloadTask> tasks);

    /**
     * 获取预加载状态
     *
     * @param uuid 任务的uuid
     * @return 状态，{@link State.PreloadState}
     */
    int getPreloadState(@NonNull String uuid);
}
