/*
 * Stores how long a background tab waits before freezing as one integer in the shared browser
 * preferences, behind a lazily created singleton; reads fall back to 60 when nothing is stored.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

/**
 * Background tab freezing preference.
 */
public class BackgroundTabFreezingPreference {
    private static final int DEFAULT_FREEZING_TIME = 60;
    private static final String freezingTimeKey = "background_tab_freezing_time";

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    public static @NonNull BackgroundTabFreezingPreference getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getFreezingTime() {
        return preferenceManager.getSharedPreferences().getInt(freezingTimeKey, DEFAULT_FREEZING_TIME);
    }

    public void setFreezingTime(int freezingTime) {
        //parameter validation
        if (freezingTime <= 0) {
            freezingTime = DEFAULT_FREEZING_TIME;
        }
        preferenceManager.putIntAsync(freezingTimeKey, freezingTime);
    }

    private BackgroundTabFreezingPreference() {
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads this class, and class
     * initialization runs it once.
     */
    private static final class InstanceHolder {
        private static final BackgroundTabFreezingPreference INSTANCE = new BackgroundTabFreezingPreference();
    }
}
