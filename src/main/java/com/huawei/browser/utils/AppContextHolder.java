/*
 * Holds one process-wide application Context, set by init, and caches its files directory at that
 * time. Default SharedPreferences are built lazily from the stored context on first access. init
 * must therefore run before getSharedPrefs, or the preferences would be built before any context
 * is set.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StrictModeContext;

import java.io.File;
import java.util.Objects;

public class AppContextHolder {

    @Nullable
    private static Context appContext;

    @Nullable
    private static File filesDir;

    /**
     * This holder pattern computes prefs once, when getSharedPrefs first loads this class, and
     * never rebuilds it, even if the context is set later.
     */
    private static class DefaultPrefsHolder {
        private static SharedPreferences prefs = getDefaultPrefs();
    }

    private static SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Get the Default SharedPreferences.
     * @return android.content.SharedPreferences
     */
    public static SharedPreferences getSharedPrefs() {
        return DefaultPrefsHolder.prefs;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Nullable
    public static File getFilesDir() {
        return filesDir;
    }

    public static String getFilesDirPath() {
        File filesDirFile = getFilesDir();
        if (filesDirFile != null) {
            return filesDirFile.getPath();
        } else {
            return "";
        }
    }

    /**
     * Init the global application context and cache its files directory.
     * @param context application context
     */
    public static void init(Context context) {
        // Calling init again with the same instance is allowed, and only a different context is
        // rejected. A null context is rejected by setAppContext.
        if (appContext != null && appContext != context) {
            throw new IllegalArgumentException(
                    "Attempting to set multiple global application contexts.");
        }
        setAppContext(context);
        // getFilesDir may touch disk, so disk reads are permitted only for the duration of this
        // block.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            if (appContext != null) {
                filesDir = appContext.getFilesDir();
            }
        }
    }

    private static void setAppContext(Context context) {
        appContext = Objects.requireNonNull(context, "Global application"
                + " context cannot be set to null.");
    }
}
