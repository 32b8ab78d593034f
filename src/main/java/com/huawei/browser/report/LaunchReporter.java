package com.huawei.browser.report;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * Reports how the main activity was started. The launch intent is kept when the activity is
 * created and reported by {@link #flush()} once the intent has been handled, so the start type
 * recorded while handling it is the one reported.
 */
public final class LaunchReporter {
    private static final String TAG = "LaunchReporter";

    @Nullable
    private static Intent pendingIntent;

    private static boolean hasPendingLaunch;

    private LaunchReporter() {
    }

    /**
     * Keeps the launch intent for the next {@link #flush()}.
     *
     * @param intent the intent the activity was created with
     */
    public static synchronized void reportLaunch(@Nullable Intent intent) {
        pendingIntent = intent;
        hasPendingLaunch = true;
    }

    /**
     * Reports the kept launch, once. Does nothing when no launch is kept.
     */
    public static void flush() {
        Intent intent;
        synchronized (LaunchReporter.class) {
            if (!hasPendingLaunch) {
                return;
            }
            intent = pendingIntent;
            pendingIntent = null;
            hasPendingLaunch = false;
        }
        Logger.i(TAG, "report launch");
        ModuleReporter.reportStartFromIntent(intent);
    }
}
