/*
 * Keeps, for each home tab page name, the time that page was last chosen by hand, each as a long
 * in its own preference store under a key made of a fixed prefix plus the page name.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

import com.huawei.browser.preference.base.SafePreferenceWrapper;

public class HomeTabPagePreference {
    private static final String TAG = "HomeTabPagePreferenceMgr";

    /**
     * Returned when no timestamp was ever saved for a page, so callers can tell "never selected"
     * apart from any real time.
     */
    public static final long NO_TIMESTAMP = -1L;

    private static final String PREF_NAME = "home_tab_page_data";

    private static final String KEY_PREFIX = "last_manual_select_timestamp_";

    @NonNull
    private final SafePreferenceWrapper preferenceStore;

    public static @NonNull HomeTabPagePreference getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * E.g. page name "video" maps to last_manual_select_timestamp_video, so distinct names give
     * distinct keys.
     */
    private @NonNull String buildKey(@NonNull String pageName) {
        return KEY_PREFIX + pageName;
    }

    public long getLastManualSelectTimestamp(@NonNull String pageName) {
        return preferenceStore.getLong(buildKey(pageName), NO_TIMESTAMP);
    }

    public void setLastManualSelectTimestamp(@NonNull String pageName, long timestamp) {
        preferenceStore.putLong(buildKey(pageName), timestamp);
    }

    private HomeTabPagePreference() {
        preferenceStore = new SafePreferenceWrapper(PREF_NAME);
    }

    private static final class InstanceHolder {
        @NonNull
        private static final HomeTabPagePreference INSTANCE = new HomeTabPagePreference();
    }
}
