/*
 * Deferred intent that, when run, sends the session and intent through the task's ability as a
 * full-duplex stream request body, and does nothing if no ability is set.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task;

import android.content.Intent;

public class IntentCachedTask extends AbstractCachedTask {
    private Intent intent;

    public IntentCachedTask setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public boolean execute() {
        if (recognizeAbilityInterface != null) {
            recognizeAbilityInterface.sendFullDuplexStreamRequestBodyEvent(session, intent);
        }
        return true;
    }
}
