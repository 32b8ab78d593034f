/*
 * Base for a state machine whose events are handled one at a time on a single background thread.
 * Subclasses map an int to a State in setState(int) and install it with setState(State).
 * handleEvent queues a task that hands the shared StateContext to the current State, which can
 * post further events or change state through that context. Events that arrive while no state is
 * set are dropped.
 */
package com.huawei.hicloud.state;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 提供异步状态机的基类
 *
 */
public abstract class AsyncStateMachine {
    private static final String TAG = "AsyncStateMachine";

    // 状态机线程
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    // 状态机上下文
    private final StateContext mContext;

    // 状态机当前状态
    @Nullable
    private State mState = null;

    /**
     * 构造函数初始化状态机上下文
     *
     * @param context 上下文
     */
    public AsyncStateMachine(Context context) {
        mContext = new StateContext(context, this);
    }

    /**
     * 获取状态机当前状态
     *
     * @return 当前状态
     */
    @Nullable
    protected State getState() {
        return mState;
    }

    /**
     * 设置状态机状态
     *
     * @param state 目标状态
     */
    protected void setState(State state) {
        if (mState != null && state != null) {
            Logger.i(TAG, "setState: " + mState.getName() + " -> " + state.getName());
        }
        mState = state;
    }

    /**
     * 设置状态机状态
     *
     * @param state 目标状态
     */
    public abstract void setState(int state);

    /**
     * 处理状态机事件
     *
     * @param event 事件
     * @param object 事件携带的信息
     */
    public void handleEvent(int event, @Nullable Object object) {
        Logger.i(TAG, "handleEvent: " + event);
        if (mState != null) {
            mExecutor.execute(
                    () -> {
                        // The state is read when the task runs, so the state current at that
                        // moment handles the event, not the one current when it was posted.
                        State state = mState;
                        if (state != null) {
                            state.handleEvent(mContext, event, object);
                        }
                    });
        }
    }
}
