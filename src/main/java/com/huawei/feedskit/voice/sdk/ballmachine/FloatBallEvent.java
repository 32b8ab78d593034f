/*
 * Int event codes 0 to 5 that FloatBallStateManager.handleFloatBallEvent maps to FloatBallState
 * values, though START_SUCCESS has no case there.
 */
package com.huawei.feedskit.voice.sdk.ballmachine;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * state event
 *
 */
public interface FloatBallEvent {
    // 初始化成功
    int INIT_SUCCESS = 0;

    // 开始播放
    int START_SUCCESS = 1;

    // 展示Ball
    int ON_SHOW_BALL = 2;

    // 隐藏Ball
    int ON_HIDE_BALL = 3;

    // 播放完成
    int ON_STOPPED = 4;

    // 释放播放
    int ON_RELEASED = 5;

    /**
     * SOURCE retention keeps this lint-only annotation out of the compiled classes.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({INIT_SUCCESS, START_SUCCESS, ON_SHOW_BALL, ON_HIDE_BALL, ON_STOPPED, ON_RELEASED})
    @interface event {

    }
}
