/*
 * Keeps two integer geo permission values, one for the daily news group and one for the local news
 * channel, in the shared preferences handed out by the news feed preference manager. Every read,
 * write and clear first gets the preferences through getSharedPreference, which looks them up once
 * and caches them. When no preferences are available, the call logs a warning: reads then return
 * 0, and writes and clears do nothing. The granted checks compare the stored value with
 * PermissionStatus.PERMISSION_ALLOW, and the single instance is created by a holder class.
 */
package com.huawei.feedskit.framework.permission;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.log.Logger;

/**
 * provider of runtime permission status
 */
public class PermissionStatusProvider {
    /**
     * Preference key for the daily news group value; it is package-private, so other classes in
     * this package can refer to the same key.
     */
    static final String DAILY_NEWS_LOCATION_PERMISSION = "daily_news_location_permission";
    /**
     * Returned when there are no preferences or no stored value; it matches
     * PermissionStatus.PERMISSION_DEFAULT (0).
     */
    private static final int DEFAULT_GEO_PERMISSION = 0;
    private static final String KEY_LOCAL_CHANNEL_GEO_PERMISSION = "local_channel_geolocation_permission";
    private static final String TAG = "PermissionStatusProvider";
    /**
     * Filled on the first lookup that gives a non-null result; while it is still null, each call
     * asks the preference manager again.
     */
    @Nullable
    private SharedPreferences sharedPreferences;

    /**
     * Removing the key makes later reads fall back to 0. apply() updates the in-memory preferences
     * at once and writes to disk in the background.
     */
    private void clearSaveData(@NonNull String key) {
        SharedPreferences preferences = getSharedPreference();
        if (preferences == null) {
            Logger.w(TAG, "preferences is empty when set geo permission");
            return;
        }
        preferences.edit().remove(key).apply();
    }

    /**
     * The holder class is only initialized on first use, so the instance is built lazily and
     * exactly once by class initialization.
     */
    @NonNull
    public static PermissionStatusProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Checks the cache before taking the lock, and checks again inside it, so that only one thread
     * stores the result of the first lookup.
     */
    @Nullable
    private SharedPreferences getSharedPreference() {
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        synchronized (this) {
            if (sharedPreferences == null) {
                sharedPreferences = NewsFeedPreferenceManager.getInstance().getSharedPreferences();
            }
        }
        return sharedPreferences;
    }

    /**
     * clear permission of daily news group
     */
    public synchronized void clearDailyNewsLocationPermission() {
        clearSaveData(DAILY_NEWS_LOCATION_PERMISSION);
    }

    /**
     * clear permission of local news channel
     */
    public void clearLocalChannelGeoPermission() {
        clearSaveData(KEY_LOCAL_CHANNEL_GEO_PERMISSION);
    }

    /**
     * get permission of daily news group
     *
     * @return permission
     */
    public synchronized int getDailyNewsLocationPermission() {
        SharedPreferences preferences = getSharedPreference();
        if (preferences == null) {
            Logger.w(TAG, "preferences is empty when get geo permission");
            return DEFAULT_GEO_PERMISSION;
        }
        // getInt returns 0 when the key has never been written or has been cleared.
        return preferences.getInt(DAILY_NEWS_LOCATION_PERMISSION, DEFAULT_GEO_PERMISSION);
    }

    /**
     * get permission of local news channel
     *
     * @return permission
     */
    public int getLocalChannelGeoPermission() {
        SharedPreferences preferences = getSharedPreference();
        if (preferences == null) {
            Logger.w(TAG, "preferences is empty when get geo permission");
            return DEFAULT_GEO_PERMISSION;
        }
        return preferences.getInt(KEY_LOCAL_CHANNEL_GEO_PERMISSION, DEFAULT_GEO_PERMISSION);
    }

    /**
     * is geo permission granted for daily news group
     *
     * @return boolean
     */
    public boolean isDailyNewsLocationPermissionGranted() {
        // Only the value 1 counts as granted; 0, 2, 3 or any other stored value gives false.
        return getDailyNewsLocationPermission() == PermissionStatus.PERMISSION_ALLOW;
    }

    /**
     * is geo permission granted for local channel
     *
     * @return boolean
     */
    public boolean isLocalChannelGeoPermGranted() {
        return getLocalChannelGeoPermission() == PermissionStatus.PERMISSION_ALLOW;
    }

    /**
     * set daily news location permission
     *
     * @param permission permission
     */
    public synchronized void setDailyNewsLocationPermission(int permission) {
        SharedPreferences preferences = getSharedPreference();
        if (preferences == null) {
            Logger.w(TAG, "preferences is empty when set geo permission");
            return;
        }
        // The value is stored as given, with no check of its range.
        preferences.edit().putInt(DAILY_NEWS_LOCATION_PERMISSION, permission).apply();
    }

    /**
     * set local channel geo permission
     *
     * @param permission permission
     */
    public void setLocalChannelGeoPermission(int permission) {
        SharedPreferences preferences = getSharedPreference();
        if (preferences == null) {
            Logger.w(TAG, "preferences is empty when set geo permission");
            return;
        }
        preferences.edit().putInt(KEY_LOCAL_CHANNEL_GEO_PERMISSION, permission).apply();
    }

    /**
     * Private, so getInstance is the only way to get the shared instance.
     */
    private PermissionStatusProvider() {
    }

    private static final class InstanceHolder {
        @NonNull
        private static final PermissionStatusProvider INSTANCE = new PermissionStatusProvider();
    }
}
