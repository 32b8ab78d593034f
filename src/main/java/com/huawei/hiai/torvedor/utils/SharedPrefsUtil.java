/*
 * Reads, writes and removes values in SharedPreferences, either the app's default file or a named
 * file. Both are opened through a device-protected storage context whenever one can be created.
 * Every public method first resolves its file through getDefaultPrefs or getSharedPrefs. When that
 * yields nothing, an error is logged and getters return the caller's default, the getAll variants
 * return an empty ArrayMap, and writers return false. Writes go through Editor.commit, which runs
 * synchronously on the calling thread and reports whether the change was written.
 */
package com.huawei.hiai.torvedor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.ArrayMap;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.Optional;

public class SharedPrefsUtil {
    private static final String TAG = "SpUtil";

    private SharedPrefsUtil() {}

    /**
     * Obtains all values of default {@link SharedPreferences}.
     */
    public static Map<String, ?> getAllPrefs(Context context) {
        // orElse(null) turns an empty Optional into a null that is checked at once, giving each
        // method a single failure branch.
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at getAllData");
            // On failure a new empty map is returned, so callers can iterate without a null check.
            // On success the map comes from getAll, which the platform contract says must not be
            // modified.
            return new ArrayMap<>();
        }
        return preferences.getAll();
    }

    /**
     * Obtains all values of given {@link SharedPreferences}.
     */
    public static Map<String, ?> getAllPrefsByName(Context context, String prefsName) {
        // Works like getAllPrefs but for the file named prefsName.
        SharedPreferences preferences = getSharedPrefs(context, prefsName).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at getAllDataByPrefName");
            return new ArrayMap<>();
        }
        return preferences.getAll();
    }

    /**
     * Gets Default SharedPreferences.
     */
    private static Optional<SharedPreferences> getDefaultPrefs(Context context) {
        if (context == null) {
            LogUtil.error(TAG, "context is null at getDefaultSharedPreferences");
            return Optional.empty();
        }

        /**
         * The device protected storage context is used when available,
         * otherwise the original context is used.
         */
        Context storageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        // ContextCompat returns null on Android versions before 7.0 (API 24), which have no
        // device-protected storage; in that case only the warning is added.
        if (storageContext == null) {
            LogUtil.warn(TAG, "storageContext is null at getDefaultSharedPreferences");
        } else {
            // Reassigning the parameter opens the file in device-protected storage, a separate
            // directory from credential-protected storage. Values written there through a normal
            // context are not visible here, and the reverse also holds.
            context = storageContext;
        }

        SharedPreferences preferences = null;
        try {
            // An IllegalStateException from opening the file becomes an empty Optional instead of
            // propagating to the caller.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        } catch (IllegalStateException e) {
            LogUtil.error(TAG, "getDefaultSharedPreferences occur IllegalStateException");
        }
        return Optional.ofNullable(preferences);
    }

    /**
     * Obtains boolean value of default {@link SharedPreferences} by given key.
     */
    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at getPrefBoolean");
            return defaultValue;
        }

        // defaultValue is returned both when the file is unavailable and when the key is missing.
        // A key stored with another type makes getBoolean throw ClassCastException, which is not
        // caught here.
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Obtains integer value of default {@link SharedPreferences} by given key.
     */
    public static int getPrefInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at getPrefInt");
            return defaultValue;
        }

        // Same fallback rules as getPrefBoolean: a missing key gives defaultValue, and a value of
        // another type throws ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Obtains long value of default {@link SharedPreferences} by given key.
     */
    public static long getPrefLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at getPrefLong");
            return defaultValue;
        }

        // Same fallback rules as getPrefBoolean, applied to long values.
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Obtains string value of default {@link SharedPreferences} by given key.
     */
    public static String getPrefString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at getPrefString");
            return defaultValue;
        }

        // Same fallback rules as getPrefBoolean, applied to String values.
        return preferences.getString(key, defaultValue);
    }

    /**
     * Obtains string value of given {@link SharedPreferences} by given key.
     */
    public static String getPrefStringFromFile(Context context, String fileName, String key, String defaultValue) {
        // Reads from the file named fileName; apart from its log text it behaves exactly like
        // getPrefStringByPrefName.
        SharedPreferences preferences = getSharedPrefs(context, fileName).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at getPrefString");
            return defaultValue;
        }

        return preferences.getString(key, defaultValue);
    }

    /**
     * Obtains String from sharedPreferences with preference name and key value.
     */
    public static String getPrefStringByPrefName(Context context, String fileName, String key, String defaultValue) {
        SharedPreferences preferences = getSharedPrefs(context, fileName).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at getPrefStringByPrefName");
            return defaultValue;
        }

        return preferences.getString(key, defaultValue);
    }

    /**
     * Gets the SharedPreferences with the given name.
     */
    private static Optional<SharedPreferences> getSharedPrefs(Context context, String fileName) {
        // A null context yields an empty Optional before any storage is touched.
        if (context == null) {
            LogUtil.error(TAG, "context is null at getSharedPreferences");
            return Optional.empty();
        }

        /**
         * The device protected storage context is used when available,
         * otherwise the original context is used.
         */
        Context storageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        // As in getDefaultPrefs, a null device-protected context leaves the original context in
        // use.
        if (storageContext == null) {
            LogUtil.warn(TAG, "storageContext is null at getSharedPreferences");
        } else {
            context = storageContext;
        }

        SharedPreferences preferences = null;
        try {
            // MODE_PRIVATE limits the file to the calling app. Within one process, the same
            // fileName always maps to the same shared instance.
            preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        } catch (IllegalStateException e) {
            LogUtil.error(TAG, "getSharedPreferences occur IllegalStateException");
        }
        return Optional.ofNullable(preferences);
    }

    /**
     * Removes the value of default {@link SharedPreferences} by given key.
     */
    public static boolean removePref(Context context, String key) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at removePref");
            return false;
        }

        // Removing a key that is absent is not an error; commit still reports the result of the
        // write.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Removes string from sharedPreferences with preference name and key value.
     */
    public static boolean removePrefStringByPrefName(Context context, String fileName, String key) {
        SharedPreferences preferences = getSharedPrefs(context, fileName).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at removePrefStringByPrefName");
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Stores boolean value into default {@link SharedPreferences} by given key and value.
     */
    public static boolean storePrefBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at storePrefBoolean");
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit blocks until the write finishes and returns false if it failed. Calling it on the
        // main thread therefore does disk I/O there.
        return editor.commit();
    }

    /**
     * Stores integer value into default {@link SharedPreferences} by given key and value.
     */
    public static boolean storePrefInt(Context context, String key, int value) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at storePrefInt");
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // Same synchronous commit as storePrefBoolean; the value overwrites any earlier value of
        // any type stored under key.
        return editor.commit();
    }

    /**
     * Stores long value into default {@link SharedPreferences} by given key and value.
     */
    public static boolean storePrefLong(Context context, String key, long value) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at storePrefLong");
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // Same synchronous commit as storePrefBoolean, applied to long values.
        return editor.commit();
    }

    /**
     * Stores String into a default {@link SharedPreferences}.
     */
    public static boolean storePrefString(Context context, String key, String value) {
        SharedPreferences preferences = getDefaultPrefs(context).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at storePrefString");
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        // Passing a null value to putString removes the key, just as remove would.
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Stores URLs into a given {@link SharedPreferences}.
     */
    public static boolean storePrefUrl(Context context, String name, String key, String value) {
        // Writes into the file called name; apart from its log text it behaves like
        // storePrefStringByPrefName.
        SharedPreferences preferences = getSharedPrefs(context, name).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at storeGrsPrefUrl");
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Saves string into sharedPreferences with preference name and key value.
     */
    public static boolean storePrefStringByPrefName(Context context, String fileName, String key, String value) {
        SharedPreferences preferences = getSharedPrefs(context, fileName).orElse(null);
        if (preferences == null) {
            LogUtil.error(TAG, "preferences is null at storePrefStringByPrefName");
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // Returns false both when the file cannot be opened and when commit fails to write.
        return editor.commit();
    }
}
