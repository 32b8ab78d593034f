/*
 * Persists an odex compilation attempt count and a success flag in the shared browser preferences
 * given to the constructor; unset values read as 0 and false.
 */
package com.huawei.browser.preference;

public class OdexCompilationPreference {
    private static final String odexCountKey = "num_of_odex_compilation";
    private static final String odexSuccessKey = "success_of_odex_compilation";

    private final BrowserPreferenceManager preferenceManager;

    public OdexCompilationPreference(BrowserPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    public int getCompilationCount() {
        return preferenceManager.getSharedPreferences().getInt(odexCountKey, 0);
    }

    public boolean isCompilationSuccess() {
        return preferenceManager.getSharedPreferences().getBoolean(odexSuccessKey, false);
    }

    /**
     * Writes success first, then count, each through an async put, so the reset state matches a
     * never-run state: count 0, not successful.
     */
    public void resetCompilationState() {
        setCompilationSuccess(false);
        setCompilationCount(0);
    }

    public void setCompilationCount(int odexCount) {
        preferenceManager.putIntAsync(odexCountKey, odexCount);
    }

    public void setCompilationSuccess(boolean isOdexSuccess) {
        preferenceManager.putBooleanAsync(odexSuccessKey, isOdexSuccess);
    }
}
