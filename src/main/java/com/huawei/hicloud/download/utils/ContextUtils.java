package com.huawei.hicloud.download.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

/**
 * Utilities to obtain app-wide context independent of Activity
 */

public class ContextUtils {

    private static final String TAG = "ContextUtils";

    @SuppressLint("StaticFieldLeak")
    // Not a leak since the ApplicationContext is a singleton.
    private static Context sApplicationContext;

    // Very early in the app bootstrap, prior to any use of the accessors below, call
    // initApplicationContext() with the app's context.
    public static void initApplicationContext(@NonNull Context context) {
        // If we already have an application context, check to see that we're not switching
        // to a new application context.
        if (sApplicationContext != null && sApplicationContext != context) {
            // Calling again with the same context is allowed. Only a different context throws.
            throw new IllegalArgumentException("Attempting to set multiple global application contexts.");
        }

        sApplicationContext = context;
    }

    // Holder pattern: the instance is lazily created.
    private static class Holder {
        /**
         * Evaluated once, on the first getAppSharedPreferences call. If the context was not set by
         * then, null is kept for the life of the process.
         */
        private static SharedPreferences sSharedPreferences = fetchAppSharedPreferences();
    }

    private static SharedPreferences fetchAppSharedPreferences() {
        // Uses the default shared preferences of the application context.
        if (sApplicationContext == null) return null;
        return PreferenceManager.getDefaultSharedPreferences(sApplicationContext);
    }

    /**
     * Null until initApplicationContext has run.
     */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /** shortcut for {@code PreferenceManager.getDefaultSharedPreferences(getApplicationContext())} */
    public static SharedPreferences getAppSharedPreferences() {
        return Holder.sSharedPreferences;
    }
}
