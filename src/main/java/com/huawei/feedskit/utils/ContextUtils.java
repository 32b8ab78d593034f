package com.huawei.feedskit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * The kit's application context, set once by the kit's init and read from anywhere.
 */
public final class ContextUtils {
    @SuppressLint("StaticFieldLeak")
    private static volatile Context sApplicationContext;

    private static volatile SharedPreferences sSharedPreferences;

    private ContextUtils() {
    }

    /**
     * Sets the application context (callers check that a different one is not already set).
     *
     * @param context the context.
     */
    public static void initApplicationContext(@Nullable Context context) {
        synchronized (ContextUtils.class) {
            if (context != sApplicationContext) {
                sSharedPreferences = null;
            }
            sApplicationContext = context;
        }
    }

    /**
     * The application context, null until {@link #initApplicationContext(Context)} ran.
     */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * The default shared preferences of the application context; null before init.
     */
    public static SharedPreferences getAppSharedPreferences() {
        SharedPreferences preferences = sSharedPreferences;
        if (preferences == null) {
            synchronized (ContextUtils.class) {
                if (sSharedPreferences == null && sApplicationContext != null) {
                    sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(sApplicationContext);
                }
                preferences = sSharedPreferences;
            }
        }
        return preferences;
    }

    /**
     * Absolute path of the app's files directory, "" before init.
     */
    public static String getFilesDirPath() {
        Context context = sApplicationContext;
        if (context == null) {
            return "";
        }
        File filesDir = context.getFilesDir();
        return filesDir == null ? "" : filesDir.getAbsolutePath();
    }
}
