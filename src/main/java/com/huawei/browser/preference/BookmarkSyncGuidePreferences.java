package com.huawei.browser.preference;

/**
 * It provides setters and getters for the reset time and the shown times of
 * a dialog that guides users to enable bookmark sync.
 *
 */
public class BookmarkSyncGuidePreferences {

    /**
     * The shared preferences key of last time when last dialog guide user to enable bookmark sync
     * is shown.
     */
    private static final String KEY_POPUP_RESET_TIME = "add_bookmark_sync_guide_popup_reset_time";

    /**
     * The shared preferences key the times of dialog that guide user to enable
     * bookmark sync is shown.
     */
    private static final String KEY_POPUP_TIMES = "add_bookmark_sync_guide_popup_times";

    /**
     * This class is not a singleton. Every instance reads and writes the same keys in the given
     * manager's shared preferences.
     */
    private final BrowserPreferenceManager preferenceManager;

    public BookmarkSyncGuidePreferences(BrowserPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    /**
     * Returns 0 if the reset time has never been stored.
     */
    public long getPopupResetTime() {
        return preferenceManager.getSharedPreferences().getLong(KEY_POPUP_RESET_TIME, 0);
    }

    /**
     * Returns 0 if the dialog has never been counted as shown.
     */
    public int getPopupTimes() {
        return preferenceManager.getSharedPreferences().getInt(KEY_POPUP_TIMES, 0);
    }

    public void setPopupResetTime(long time) {
        preferenceManager.putLongAsync(KEY_POPUP_RESET_TIME, time);
    }

    public void setPopupTimes(int times) {
        preferenceManager.putIntAsync(KEY_POPUP_TIMES, times);
    }
}
