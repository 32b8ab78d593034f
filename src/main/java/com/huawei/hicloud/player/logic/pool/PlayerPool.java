/*
 * Hands out video players keyed by config id and releases them by that id.
 */
package com.huawei.hicloud.player.logic.pool;

import androidx.annotation.NonNull;

import com.huawei.hicloud.player.bean.PlayerConfig;
import com.huawei.hicloud.player.logic.VideoPlayer;

import java.util.function.Function;

public interface PlayerPool {

    /**
     * Returns the pooled player for the config's id, building one with playerProvider when none
     * exists.
     */
    @NonNull VideoPlayer create(@NonNull PlayerConfig config,
        @NonNull Function<PlayerConfig, VideoPlayer> playerProvider);

    /**
     * 释放播放器所占用的内存
     *
     * @param id 播放器标识
     */
    void release(@NonNull String id);
}
