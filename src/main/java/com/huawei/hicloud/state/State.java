package com.huawei.hicloud.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One state of an AsyncStateMachine. It changes state or sends events only through the
 * StateContext it is handed.
 */
public abstract class State {
    /**
     * 处理状态机事件
     *
     * @param context 上下文
     * @param event 事件
     * @param object 事件携带的信息
     */
    public abstract void handleEvent(@NonNull StateContext context, int event, @Nullable Object object);

    /**
     * 发送事件
     *
     * @param context 上下文
     * @param event 事件
     * @param object 事件携带的信息
     */
    public void sendEvent(@NonNull StateContext context, int event, @Nullable Object object) {
        // The event goes back through the machine's executor, so it runs only after the current
        // handler returns.
        context.sendEvent(event, object);
    }

    /**
     * 设置状态
     *
     * @param context 上下文
     * @param state 目标状态
     */
    public void setState(@NonNull StateContext context, int state) {
        // The int is mapped to a State by the machine subclass.
        context.setState(state);
    }

    /**
     * 获取状态名称
     *
     * @return 当前状态名
     */
    protected abstract String getName();

    @Override
    public String toString() {
        // Lets log lines and string concatenation show the state's name.
        return getName();
    }
}
