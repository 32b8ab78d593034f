package com.huawei.browser.setting.harden;

import androidx.annotation.NonNull;

/**
 * Runs the action of one setting event on the thread it is posted to.
 */
final class ProcessEventRunnable implements Runnable {
    @NonNull
    private final SettingRuntimeCallBackHandler handler;

    private final int eventId;

    ProcessEventRunnable(@NonNull SettingRuntimeCallBackHandler handler, int eventId) {
        this.handler = handler;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        handler.runAction(eventId);
    }
}
