/*
 * Static wrapper around one SharedPreferences file, created on first use and reused for every read
 * and write. All writes go through apply(), so they take effect in memory at once and reach disk
 * asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public class SdkPreferences {
    private static final String PREFS_NAME = "ucs.sdk";
    /**
     * Cached after the first getPrefs call, so the Context passed to later calls is ignored.
     */
    private static SharedPreferences prefs;

    public static void clearAll(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // On Android N and above the file lives in device-protected storage, which is readable
            // before the user unlocks the device. Older versions use the application context. Mode
            // 0 is private.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Context deviceContext = context.createDeviceProtectedStorageContext();
                prefs = deviceContext.getSharedPreferences(PREFS_NAME, 0);
            } else {
                prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
            }
        }
        return prefs;
    }

    public static int getInt(String key, int defValue, Context context) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong(String key, long defValue, Context context) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static String getString(String key, String defValue, Context context) {
        return getPrefs(context).getString(key, defValue);
    }

    public static boolean isValueEmpty(String key, Context context) {
        // True both for a missing key and for a stored empty string.
        return TextUtils.isEmpty(getString(key, "", context));
    }

    public static void putInt(String key, int value, Context context) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value, Context context) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value, Context context) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void remove(String key, Context context) {
        getPrefs(context).edit().remove(key).apply();
    }

    public static void removeByPrefix(String prefix, Context context) {
        // All matching keys are removed through one editor and committed with a single apply. An
        // empty prefix matches every key and removes them all.
        final SharedPreferences sharedPreferences = getPrefs(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        final Map<String, ?> allPreference = sharedPreferences.getAll();
        Iterator<String> prefIterator = allPreference.keySet().iterator();
        while (prefIterator.hasNext()) {
            String key = prefIterator.next();
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
