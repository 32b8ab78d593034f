package com.huawei.hicloud.player.listener;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.hicloud.player.logic.VideoPlayer;

/**
 * 播放器状态
 *
 */
public interface PlayerStateListener {

    /**
     * 播放状态变化回调
     *
     * @param videoPlayer  播放器
     * @param preState     之前状态，{@link com.huawei.hicloud.player.Constants.PlayerState}
     * @param currentState 状态，{@link com.huawei.hicloud.player.Constants.PlayerState}
     * @param extra        额外的参数
     */
    @UiThread
    void onStateChange(VideoPlayer videoPlayer, int preState, int currentState, @Nullable Bundle extra);
}
