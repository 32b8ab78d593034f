/*
 * Callback contract a player uses to report duration, playback events (prepared, play, pause,
 * resume, stop, reset, complete), errors, speed changes and progress positions given as line and
 * item indexes.
 */
package com.huawei.vassistant.readersdk.player.api;

/**
 * 播放器监听
 *
 */
public interface PlayerListener {

    /**
     * 音频时长变更
     *
     * @param duration 时长
     */
    void onDuration(long duration);

    /**
     * 播放完成
     */
    void onComplete(String lineId);

    /**
     * 播放器异常
     */
    void onError(int errorCode, String msg);

    /**
     * 播放进度信息
     */
    void onSeekTo(int lineIndex, int itemIndex);

    /**
     * 播放速度变化
     */
    void onSpeedChanged(float speed);
    
    /**
     * 播放资源加载完毕
     */ 
    void onPrepared();
    
    /**
     * 播放器状态重置
     */ 
    void onReset();
  
    /**
     * 播放器停止播放
     */
    void onStop();
    /**
     * 播放器暂停播放
     */
    void onPause();
   /**
     * 播放器恢复播放
     */
    void onResume();
   /**
     * 播放器播放
     */
    void onPlay(String lineId);

    /**
     * The default does nothing, so an implementer only overrides it when it needs line-only seek
     * updates.
     */
    default void onSeekToLine(int lineIndex) {
    }

}
