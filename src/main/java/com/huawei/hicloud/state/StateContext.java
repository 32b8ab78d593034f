package com.huawei.hicloud.state;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 状态机上下文管理, 存储状态机相关变量
 *
 */
public class StateContext {
    // 上下文
    private final Context mApplicationContext;

    // 状态机
    private final AsyncStateMachine mMachine;

    /**
     * 构造函数初始化
     *
     * @param context 上下文
     * @param machine 状态机
     */
    public StateContext(@NonNull Context context, @NonNull AsyncStateMachine machine) {
        // The context is stored exactly as passed, and getApplicationContext returns this same
        // object.
        mApplicationContext = context;
        mMachine = machine;
    }

    /**
     * Gets context.
     *
     * @return Application context
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Gets state machine.
     *
     * @return State machine
     */
    public AsyncStateMachine getMachine() {
        return mMachine;
    }

    /**
     * 发送事件
     *
     * @param event 事件
     * @param object 事件携带的信息
     */
    public void sendEvent(int event, @Nullable Object object) {
        // Same path as an outside caller, so the event is dropped if the machine has no current
        // state.
        mMachine.handleEvent(event, object);
    }

    /**
     * 设置状态
     *
     * @param state 目标状态
     */
    public void setState(int state) {
        // Uses the subclass's int-to-State mapping, not the protected State overload.
        mMachine.setState(state);
    }
}
