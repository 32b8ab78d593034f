package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * Callbacks about media players in a web view. Most of them name the player by mediaPlayerId
 * together with the IHwWebView it belongs to.
 */
public interface IHwMediaPlayerListener {
    /**
     * 获取到回调时允许或者禁止播放html5声音文件， 蜂窝数据状态
     * 连接后再切换到wifi
     * 连接后从wifi再切换到蜂窝数据
     *
     * @param isAllow
     */
    void onAllowMediaPlayUnderCellularChanged(boolean isAllow);

    /**
     * 播放器状态发生变化
     *
     * @param view
     * @param mediaPlayerId
     * @param onVideoOrAudio
     * @param status 0 闲置 1 播
     * @param duration
     * @param playTime
     * @param isDlnaScreen  true是投屏
     * @param tag
     */
    void onMediaPlayerActionChanged(IHwWebView view, int mediaPlayerId, int onVideoOrAudio,
                                    int status, double duration, double playTime, boolean isDlnaScreen, String tag);

    /**
     * 播放器音量发生变化
     *
     * @param view
     * @param mediaPlayerId
     * @param volumeLevel
     * @param isMuted
     */
    @ApiVersion(1)
    void onVolumeChanged(IHwWebView view, int mediaPlayerId, int volumeLevel, double isMuted);

    /**
     * 播放器在线离线状态发生变化
     *
     * @param view
     * @param mediaPlayerId
     * @param onlineStatus
     * @param isDlnaScreen  true是投屏
     */
    void onOnLineStateChanged(IHwWebView view, int mediaPlayerId, int onlineStatus,
                              boolean isDlnaScreen);

    /**
     * 播放器状态变化
     *
     * @param view
     * @param mediaPlayerId
     * @param onVideoOrAudio
     * @param playStatus
     * @param level
     */
    void onMediaPlayerStatusChanged(IHwWebView view, int mediaPlayerId, int onVideoOrAudio,
                                    int playStatus, int level);

    /**
     * 播放器冻结状态发生变化
     *
     * @param view
     * @param density
     * @param mediaPlayerId
     * @param isFrozenWithpage
     */
    @ApiVersion(5)
    void onMediaPlayerFrozenWithPage(IHwWebView view, int density, int mediaPlayerId,
                                     boolean isFrozenWithpage);

    /**
     * 连接状态发生变化
     *
     * @param view
     * @param connectType
     * @param state
     * @param snr
     */
    void onNetConnectionTypeChanged(IHwWebView view, int connectType, int state, int snr);

    /**
     * Reports the media input's ready state as a string, its network state as an int, and whether
     * it is in an error state.
     */
    @ApiVersion(5)
    void onMediaInputStateChanged(IHwWebView view, String readyState, int networkState,
                                  boolean errorState);
}
