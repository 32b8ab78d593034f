/*
 * A cached task whose execute has no effect other than a debug log, and it returns true on every
 * call.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.bean.task;

import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * Placeholder task: running it only logs.
 */
public class DefaultCachedTask extends AbstractCachedTask {
    private static final String TAG = "DefaultCachedTask";

    @Override
    public boolean execute() {
        KitLog.debug(TAG, "default task executed");
        return true;
    }
}
