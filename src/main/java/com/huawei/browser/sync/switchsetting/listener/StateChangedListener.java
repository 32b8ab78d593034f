/*
 * Callback a single sync switch invokes on every state assignment, construction included.
 */
package com.huawei.browser.sync.switchsetting.listener;

import androidx.annotation.NonNull;

import com.huawei.browser.sync.switchsetting.syncswitch.State;

/**
 * 单个同步开关状态变化监听器
 */
public interface StateChangedListener {
    void onStateChanged(@NonNull State state);
}
