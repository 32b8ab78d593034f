package com.huawei.browser.preference;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.ServiceModeManager;

/**
 * Preference of personalized search.
 */
public class PersonalizedSearchPreference {
    /**
     * Package-visible key; changing its text changes where the stored switch is read from.
     */
    static final String PERSONALIZED_SEARCH_KEY = "personalized_search_suggestion";

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    /**
     * The holder class is initialized on first call, so the single instance is created lazily and
     * exactly once.
     */
    public static @NonNull PersonalizedSearchPreference getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Determine whether search suggestion is on or off
     * If the preference does not contain personalized search suggestion switch status,
     * it depends on service mode,
     * otherwise it depends on the saved switch status
     * @see #setPersonalizedSearchSuggestion(boolean)
     *
     * @return If the user has set the switch, return the set status
     * Otherwise, it return switch status according to service mode
     */
    public synchronized boolean isPersonalizedSearchSuggestion() {
        SharedPreferences sharedPreferences = preferenceManager.getSharedPreferences();
        // The service mode is read on every call while no value is stored, so the result follows
        // the mode until the user sets the switch.
        boolean isPersonalized = sharedPreferences.getBoolean(PERSONALIZED_SEARCH_KEY,
                !ServiceModeManager.getInstance().isTrialMode());
        return isPersonalized;
    }

    /**
     * True once the user has set the switch, meaning isPersonalizedSearchSuggestion no longer
     * depends on service mode.
     */
    public boolean hasPersonalizedSearchSetting() {
        return preferenceManager.getSharedPreferences().contains(PERSONALIZED_SEARCH_KEY);
    }

    /**
     * After removal the result again follows the service mode.
     */
    public void clearPersonalizedSearchSetting() {
        preferenceManager.removeKey(PERSONALIZED_SEARCH_KEY);
    }

    /**
     * Set search suggestion switch status
     * @param personalizedSearchSuggestion Search suggestion switch status
     */
    public synchronized void setPersonalizedSearchSuggestion(boolean personalizedSearchSuggestion) {
        preferenceManager.putBooleanAsync(PERSONALIZED_SEARCH_KEY, personalizedSearchSuggestion);
    }

    private PersonalizedSearchPreference() {
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    private static final class InstanceHolder {
        private static final PersonalizedSearchPreference INSTANCE = new PersonalizedSearchPreference();
    }
}
