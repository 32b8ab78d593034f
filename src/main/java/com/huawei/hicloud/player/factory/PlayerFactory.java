package com.huawei.hicloud.player.factory;

import androidx.annotation.NonNull;

import com.huawei.hicloud.player.bean.PlayerConfig;
import com.huawei.hicloud.player.logic.VideoPlayer;

/**
 * 播放控制类工厂
 *
 */
public interface PlayerFactory {

    /**
     * 初始化操作
     */
    void init();

    /**
     * 创建播放器
     *
     * @param config 配置
     * @return 播放器
     */
    @NonNull VideoPlayer create(@NonNull PlayerConfig config);

    /**
     * 释放播放器
     *
     * @param videoPlayer 播放器
     */
    void release(@NonNull VideoPlayer videoPlayer);
}
