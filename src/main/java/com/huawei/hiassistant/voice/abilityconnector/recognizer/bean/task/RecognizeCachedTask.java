package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * Deferred start of a recognition: when run, the cached session is started on the cached ability.
 */
public class RecognizeCachedTask extends AbstractCachedTask {
    private static final String TAG = "RecognizeCachedTask";

    @Override
    public boolean execute() {
        if (recognizeAbilityInterface == null) {
            KitLog.warn(TAG, "no recognize ability");
            return true;
        }
        recognizeAbilityInterface.startRecognize(session, new Intent());
        return true;
    }
}
