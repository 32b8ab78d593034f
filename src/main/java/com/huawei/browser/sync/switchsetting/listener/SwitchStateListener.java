/*
 * Receives state changes of the master, bookmark and history switches, each passed on by the
 * manager's matching switch field.
 */
package com.huawei.browser.sync.switchsetting.listener;

import androidx.annotation.NonNull;

import com.huawei.browser.sync.switchsetting.syncswitch.State;

/**
 * 总开关、书签开关和历史开关状态变化监听器
 */
public interface SwitchStateListener {
    void onMasterStateChanged(@NonNull State state);

    void onBookmarkStateChanged(@NonNull State state);

    void onHistoryStateChanged(@NonNull State state);
}
