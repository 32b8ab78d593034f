/*
 * Tracks the float ball's current state and moves it on events. handleFloatBallEvent maps each
 * handled FloatBallEvent to a FloatBallState and passes it to setState, which range-checks it,
 * stores it and then notifies the single optional listener. State starts at NOT_INIT, and no order
 * of transitions is enforced, so any handled event may follow any other.
 */
package com.huawei.feedskit.voice.sdk.ballmachine;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.log.Logger;

/**
 * FloatBall StateMachine
 *
 */
public class FloatBallStateManager {
    private static final String TAG = "FloatBallStateManager";

    /**
     * Written only by setState; getFloatBallState returns it.
     */
    private int floatBallState = FloatBallState.NOT_INIT;

    /**
     * While this is null, setState stores the new state without notifying anyone.
     */
    @Nullable
    private OnStateChangedListener stateChangedListener;

    public interface OnStateChangedListener {
        void onStateChanged(int floatBallState);
    }

    public int getFloatBallState() {
        return floatBallState;
    }

    /**
     * START_SUCCESS and unknown codes reach the default branch, log a warning and leave state
     * unchanged; e.g. ON_HIDE_BALL (3) yields HIDDEN (3), but INIT_SUCCESS (0) yields INIT (1).
     */
    public void handleFloatBallEvent(int floatBallEvent) {
        switch (floatBallEvent) {
            case FloatBallEvent.INIT_SUCCESS:
                setState(FloatBallState.INIT);
                break;
            case FloatBallEvent.ON_SHOW_BALL:
                setState(FloatBallState.SHOWING);
                break;
            case FloatBallEvent.ON_HIDE_BALL:
                setState(FloatBallState.HIDDEN);
                break;
            case FloatBallEvent.ON_STOPPED:
                setState(FloatBallState.STOPPED);
                break;
            case FloatBallEvent.ON_RELEASED:
                setState(FloatBallState.RELEASED);
                break;
            default:
                Logger.w(TAG, "needn't handle event");
                break;
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    public void setFloatBallStateListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    @VisibleForTesting
    public void setState(int newState) {
        // Logged before validation, so rejected values also appear here.
        Logger.i(TAG, "update state, oldState:" + floatBallState + ", newState:" + newState);
        if (newState < FloatBallState.NOT_INIT || newState > FloatBallState.RELEASED) {
            Logger.e(TAG, "invalid stateId:" + newState);
            return;
        }
        floatBallState = newState;
        // Runs synchronously after the store, even when newState equals the previous state.
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(floatBallState);
        }
    }
}
