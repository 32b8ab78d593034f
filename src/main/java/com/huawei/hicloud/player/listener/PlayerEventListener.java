package com.huawei.hicloud.player.listener;

import com.huawei.hicloud.player.logic.VideoPlayer;

/**
 * 事件监听
 *
 */
public interface PlayerEventListener {

    /**
     * 播放器准备好
     *
     * @param videoPlayer 播放器
     */
    void onReady(VideoPlayer videoPlayer);

    /**
     * 播放开始
     *
     * @param videoPlayer 播放器
     */
    void onStartPlaying(VideoPlayer videoPlayer);

    /**
     * 第一帧渲染之后回调
     *
     * @param videoPlayer 播放器
     */
    void onPlayFirstFrame(VideoPlayer videoPlayer);

    /**
     * 加载进度更新
     *
     * @param videoPlayer 播放器
     * @param percent     进度
     */
    void onLoadingUpdate(VideoPlayer videoPlayer, int percent);

    /**
     * 提供重播方法
     *
     * @param videoPlayer 播放器
     */
    default void onReplay(VideoPlayer videoPlayer) {
    }

    /**
     * 播放结束
     *
     * @param videoPlayer 播放器
     */
    void onPlayEnd(VideoPlayer videoPlayer);

    /**
     * 播放错误
     *
     * @param videoPlayer 播放器
     * @param what        参数
     * @param position    播放进度
     */
    void onError(VideoPlayer videoPlayer, int what, int position);
}
