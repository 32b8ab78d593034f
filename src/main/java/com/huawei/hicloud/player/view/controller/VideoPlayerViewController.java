package com.huawei.hicloud.player.view.controller;

import com.huawei.hicloud.player.logic.VideoPlayer;

/**
 * 视频播放 {@link com.huawei.hicloud.player.view.VideoPlayerTextureView} 控制器
 */
public interface VideoPlayerViewController extends VideoPlayer {
    /**
     * 绑定 {@link VideoPlayer} 对象到当前的 {@link com.huawei.hicloud.player.view.VideoPlayerTextureView}
     *
     * @param videoPlayer 要绑定的播放器
     */
    void bind(VideoPlayer videoPlayer);

    /**
     * 是否绑定 {@link VideoPlayer} 对象
     *
     * @return true 绑定，false 未绑定
     */
    boolean isBind();
}
