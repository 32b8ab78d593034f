/*
 * Typed access to three values in a caller-supplied BrowserPreferenceManager: two flags that
 * default to false and a long that defaults to 0. Reads come from its SharedPreferences and writes
 * go through the put*Async helpers.
 */
package com.huawei.browser.preference;

/**
 * Stores the grown-up sign state of the current user.
 */
public class GrownupPreferenceManager {
    private static final String GROWNUP_SIGN_KEY = "grownup_sign_indicates";
    private static final String CURRENT_UID_GROWNUP_KEY = "current_uid_grownup";
    private static final String IS_RESIGN_KEY = "is_resign";
    private final BrowserPreferenceManager preferenceManager;

    public GrownupPreferenceManager(BrowserPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    public boolean isCurrentUidGrownup() {
        return preferenceManager.getSharedPreferences().getBoolean(CURRENT_UID_GROWNUP_KEY,
                false);
    }

    public boolean isResign() {
        return preferenceManager.getSharedPreferences().getBoolean(IS_RESIGN_KEY, false);
    }

    /**
     * Returns 0L when nothing has been stored.
     */
    public long getGrownupSignIndicates() {
        return preferenceManager.getSharedPreferences().getLong(GROWNUP_SIGN_KEY,
                0L);
    }

    public void setCurrentUidGrownup(boolean isCurrentUidGrownup) {
        preferenceManager.putBooleanAsync(CURRENT_UID_GROWNUP_KEY, isCurrentUidGrownup);
    }

    public void setResign(boolean isResign) {
        preferenceManager.putBooleanAsync(IS_RESIGN_KEY, isResign);
    }

    public void setGrownupSignIndicates(long value) {
        preferenceManager.putLongAsync(GROWNUP_SIGN_KEY, value);
    }
}
