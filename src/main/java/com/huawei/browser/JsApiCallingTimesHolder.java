/*
 * Lazily builds one shared holder that owns a single HostCallingTimesLimiter, handed out as a
 * JsApiCallingTimesManager, so every caller of getInstance reads and updates the same limiter.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.plugins.JsApiCallingTimesManager;
import com.huawei.browser.plugins.HostCallingTimesLimiter;

/**
 * Holds the js api calling times manager of the browser.
 */
public class JsApiCallingTimesHolder {
    public static final String TAG = "BrowserCallingTimesHolder";
    @Nullable
    private static volatile JsApiCallingTimesHolder instance;

    @NonNull
    private final JsApiCallingTimesManager callingTimesManager;

    private JsApiCallingTimesHolder() {
        this.callingTimesManager = new HostCallingTimesLimiter();
    }

    public static JsApiCallingTimesHolder getInstance() {
        // This is double-checked locking. The volatile field lets the unlocked first check skip
        // the lock once the holder exists, and the second check stops two racing threads from each
        // creating a limiter.
        if (instance == null) {
            synchronized (JsApiCallingTimesHolder.class) {
                if (instance == null) {
                    instance = new JsApiCallingTimesHolder();
                }
            }
        }
        return instance;
    }

    @NonNull
    public JsApiCallingTimesManager getCallingTimesManager() {
        return this.callingTimesManager;
    }
}
