/*
 * Int states 0 to 5 held by FloatBallStateManager, whose setState rejects anything outside
 * NOT_INIT..RELEASED, so new states must stay contiguous or that check must widen.
 */
package com.huawei.feedskit.voice.sdk.ballmachine;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * state
 *
 */
public interface FloatBallState {
    /**
     * Not state
     */
    int NOT_INIT = 0;

    /**
     * 初始化完成，但未展示Ball
     */
    int INIT = 1;

    /**
     * 展示Ball
     */
    int SHOWING = 2;

    /**
     * 隐藏Ball
     */
    int HIDDEN = 3;

    /**
     * 当前展示done
     */
    int STOPPED = 4;

    /**
     * server stop
     */
    int RELEASED = 5;

    /**
     * Lint-only marker for ints that must hold one of these six states.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NOT_INIT, INIT, SHOWING, HIDDEN, STOPPED, RELEASED})
    @interface state {

    }
}
