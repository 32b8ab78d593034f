/*
 * Stores one timestamp in BrowserPreferenceManager's shared preferences through a lazily created
 * singleton. The value is read synchronously and written with the manager's async long put.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

/**
 * Stores when the application center list was last queried from the server.
 */
public class ApplicationListPreferenceDelegate {
    private static final String KEY_QUERY_TIME = "application_list_query_time";

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    /**
     * The manager is fetched once, when the holder class initializes.
     */
    private ApplicationListPreferenceDelegate() {
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    @NonNull
    public static ApplicationListPreferenceDelegate getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 0 until a query time has been stored.
     */
    public long getQueryTime() {
        return preferenceManager.getSharedPreferences().getLong(KEY_QUERY_TIME, 0L);
    }

    public void setQueryTime(long queryTime) {
        preferenceManager.putLongAsync(KEY_QUERY_TIME, queryTime);
    }

    /**
     * Initializing this holder class creates the instance once, on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final ApplicationListPreferenceDelegate INSTANCE = new ApplicationListPreferenceDelegate();
    }
}
