/*
 * Singleton accessor for parental-control and child or kids mode state held in
 * BrowserPreferenceManager. It stores two update-time strings and two mode flags, and it can
 * remove the update time and a network black list entry through removeKey. Update times read as
 * empty strings and mode flags as false when absent. Reads use SharedPreferences directly and
 * writes use the put*Async helpers.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stores parent control and kids mode preferences.
 */
public class ParentControlPreferenceManager {
    private static final String PARENT_CONTROL_UPDATE_TIME_KEY
            = "parent_control_web_content_restrict_update_time";
    private static final String IS_CHILD_MODE_KEY = "is_child_mode";
    private static final String IS_KIDS_MODE_KEY = "is_kids_mode";
    private static final String KIDPAD_PARENT_CONTROL_UPDATE_TIME_KEY
            = "kidpad_parent_control_web_content_restrict_update_time";
    /**
     * This class only removes this key; it has no getter or setter for it.
     */
    private static final String NETWORK_BLACK_LIST_KEY = "parentcontrol_network_black_list";

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    private ParentControlPreferenceManager() {
        this.preferenceManager = BrowserPreferenceManager.getInstance();
    }

    @NonNull
    public static ParentControlPreferenceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Clears only the primary update time; the kidpad update time key is left unchanged.
     */
    public void clearUpdateTime() {
        preferenceManager.removeKey(PARENT_CONTROL_UPDATE_TIME_KEY);
    }

    public void clearNetworkBlackList() {
        preferenceManager.removeKey(NETWORK_BLACK_LIST_KEY);
    }

    /**
     * Returns an empty string, not null, when absent, so callers test for empty rather than null.
     */
    public String getUpdateTime() {
        return preferenceManager.getSharedPreferences()
                .getString(PARENT_CONTROL_UPDATE_TIME_KEY, "");
    }

    public String getKidpadUpdateTime() {
        return preferenceManager.getSharedPreferences().getString(
                KIDPAD_PARENT_CONTROL_UPDATE_TIME_KEY, "");
    }

    public boolean isChildMode() {
        return preferenceManager.getSharedPreferences().getBoolean(IS_CHILD_MODE_KEY, false);
    }

    public boolean isKidsMode() {
        return preferenceManager.getSharedPreferences().getBoolean(IS_KIDS_MODE_KEY, false);
    }

    public void setChildMode(boolean isChildMode) {
        preferenceManager.putBooleanAsync(IS_CHILD_MODE_KEY, isChildMode);
    }

    public void setUpdateTime(@Nullable String updateTime) {
        preferenceManager.putStringAsync(PARENT_CONTROL_UPDATE_TIME_KEY, updateTime);
    }

    public void setKidsMode(boolean isKidsMode) {
        preferenceManager.putBooleanAsync(IS_KIDS_MODE_KEY, isKidsMode);
    }

    public void setKidpadUpdateTime(@Nullable String updateTime) {
        preferenceManager.putStringAsync(KIDPAD_PARENT_CONTROL_UPDATE_TIME_KEY, updateTime);
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, once, under the JVM's
     * class-initialization lock.
     */
    private static final class InstanceHolder {
        private static final ParentControlPreferenceManager INSTANCE
                = new ParentControlPreferenceManager();
    }
}
