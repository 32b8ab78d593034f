/*
 * Base switch that holds a State and notifies one listener on every assignment, even when the
 * value is unchanged. The constructor notifies UNINITIALIZED, so the listener runs before subclass
 * fields are initialised.
 */
package com.huawei.browser.sync.switchsetting.syncswitch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.sync.switchsetting.listener.StateChangedListener;

/**
 * 同步开关基类，状态变化时通知监听器
 */
public class SyncSwitch {
    @NonNull
    private final StateChangedListener listener;

    @Nullable
    protected State state;

    public SyncSwitch(@NonNull StateChangedListener listener) {
        this.listener = listener;
        this.setState(State.UNINITIALIZED);
    }

    protected void close() {
        setState(State.CLOSED);
    }

    public boolean isClosed() {
        return state == State.CLOSED;
    }

    public boolean isInitialized() {
        return state != State.UNINITIALIZED;
    }

    public boolean isOpened() {
        return state == State.OPENED;
    }

    protected void open() {
        setState(State.OPENED);
    }

    /**
     * Subclasses' open and close overrides all pass through here, making it the single point of
     * notification.
     */
    protected void setState(@NonNull State state) {
        this.state = state;
        this.listener.onStateChanged(state);
    }
}
