package com.huawei.hicloud.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

/**
 * Holds the application context for code that has no Activity at hand.
 */
public final class ContextUtils {
    @SuppressLint("StaticFieldLeak")
    private static volatile Context sApplicationContext;

    private ContextUtils() {
    }

    /**
     * Called early at start-up with the application's context; later calls replace it.
     */
    public static void initApplicationContext(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        sApplicationContext = appContext == null ? context : appContext;
    }

    /**
     * @return the application context, null before initApplicationContext
     */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * @return the default shared preferences of the application, null before
     * initApplicationContext
     */
    public static SharedPreferences getAppSharedPreferences() {
        Context context = sApplicationContext;
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }
}
