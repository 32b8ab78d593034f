/*
 * Declares the control interface for one video player. It covers lifecycle calls, seeking and time
 * queries, binding to a TextureView, and registering state, event and video-size listeners.
 * Playback controls, seek, time getters and bind/unbind are marked @UiThread and must run on the
 * main thread. mute, unMute, isPlaying, id, getPlayerState, the size getters and listener
 * registration carry no such mark. getPlayerState reports values from Constants.PlayerState.
 */
package com.huawei.hicloud.player.logic;

import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.hicloud.player.listener.PlayerEventListener;
import com.huawei.hicloud.player.listener.PlayerStateListener;

/**
 * 单个视频播放器，用于对播放器进行控制
 *
 */
public interface VideoPlayer {

    /**
     * 准备播放，需要在主线程执行
     */
    @UiThread
    void ready();

    /**
     * 开始播放，对应状态到{@link com.huawei.hicloud.player.Constants.PlayerState#PLAYING}，接收这个状态后自动恢复播放
     */
    @UiThread
    void start();

    /**
     * 播放暂停，代码可主动调用暂停播放，也可由{@link #suspend()}调用
     */
    @UiThread
    void pause();

    /**
     * 恢复播放
     */
    @UiThread
    void resume(int resumePlayState);

    /**
     * 停止
     */
    @UiThread
    void stop();

    /**
     * 挂起播放，可在 Lifecycle.Event#ON_PAUSE 调用
     */
    @UiThread
    void suspend();

    /**
     * 销毁资源，等待播放器回收
     */
    @UiThread
    void destroy();

    void mute();

    void unMute();

    /**
     * The position is an int, so it cannot reach as far as the long values returned by getDuration
     * and getCurrentTime.
     */
    @UiThread
    void seek(int millSec);

    @UiThread
    long getDuration();

    @UiThread
    long getCurrentTime();

    boolean isPlaying();

    /**
     * 获取播放器ID
     *
     * @return ID
     */
    @NonNull
    String id();

    /**
     * 获取播放状态
     *
     * @return 状态，{@link com.huawei.hicloud.player.Constants.PlayerState}
     */
    int getPlayerState();

    /**
     * 绑定播放器视图层
     *
     * @param renderView 视图层
     */
    @UiThread
    void bind(@NonNull TextureView renderView);

    /**
     * 解绑视图层
     */
    @UiThread
    void unbind();

    /**
     * 播放器视频宽度
     *
     * @return 宽度
     */
    int getVideoWidth();

    /**
     * 播放器视频高度
     *
     * @return 高度
     */
    int getVideoHeight();

    /**
     * 添加播放器状态监听
     *
     * @param stateListener 监听
     */
    void addStateListener(PlayerStateListener stateListener);

    /**
     * 移除播放器状态监听
     *
     * @param stateListener 监听
     */
    void removeStateListener(PlayerStateListener stateListener);

    /**
     * 添加播放器事件监听
     */
    void addEventListener(PlayerEventListener eventListener);

    /**
     * 移除播放器事件监听
     */
    void removeEventListener(PlayerEventListener eventListener);

    /**
     * Size listeners must be non-null, unlike the state and event listener methods, which carry no
     * nullness mark.
     */
    void addVideoSizeChangedListener(@NonNull VideoSizeChangedListener videoSizeChangedListener);

    void removeVideoSizeChangedListener(@NonNull VideoSizeChangedListener videoSizeChangedListener);

    /**
     * The callback receives the player itself, so one listener instance can tell apart size
     * changes from several players.
     */
    interface VideoSizeChangedListener {
        void onVideoSizeChanged(VideoPlayer videoPlayer, int width, int height);
    }
}
