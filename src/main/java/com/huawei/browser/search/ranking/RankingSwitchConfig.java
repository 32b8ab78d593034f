/*
 * Keeps the search ranking on/off switch as a boolean in the browser's shared preferences. Callers
 * reach it through one instance that is created on first use.
 */
package com.huawei.browser.search.ranking;

import androidx.annotation.NonNull;

import com.huawei.browser.preference.BrowserPreferenceManager;

public class RankingSwitchConfig {
    private static final String TAG = "SearchRankingPreference";

    private static final String SWITCH_KEY = "search_ranking_switch_on";

    @NonNull
    private final BrowserPreferenceManager preferences = BrowserPreferenceManager.getInstance();

    @NonNull
    public static RankingSwitchConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isSwitchOn() {
        // The read happens at once on the calling thread, and a key that was never written counts
        // as on.
        return preferences.getSharedPreferences().getBoolean(SWITCH_KEY, true);
    }

    public void setSwitchOn(boolean isOn) {
        preferences.putBooleanAsync(SWITCH_KEY, isOn);
    }

    /**
     * Class initialization runs only once, so the instance is built the first time getInstance
     * touches this holder and only one is built even when the first calls are concurrent.
     */
    private static class SingletonHolder {
        @NonNull
        private static final RankingSwitchConfig INSTANCE = new RankingSwitchConfig();
    }
}
