/*
 * Int play states 1 to 5 for an item; no state uses 0.
 */
package com.huawei.feedskit.voice.sdk.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放状态
 *
 */
public interface ReadStatus {
    /**
     * 播放中
     */
    int PLAYING = 1;

    /**
     * 暂停播放
     */
    int PAUSED = 2;

    /**
     * 播放完成
     */
    int PLAY_COMPLETE = 3;

    /**
     * 等待播放
     */
    int WAITING_PLAY = 4;

    /**
     * 未在读单列表中
     */
    int NOT_IN_READ_LIST = 5;
    /**
     * Accepts PLAYING, PAUSED, PLAY_COMPLETE and WAITING_PLAY, the four values 1 to 4.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PLAYING, PAUSED, PLAY_COMPLETE, WAITING_PLAY})
    @interface status {

    }
}
