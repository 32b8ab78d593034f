/*
 * Reads and writes the shortcut feature settings, including the guide counters, the shortcut page
 * state, badges, the entry status and the search switch, all in BrowserPreferenceManager's shared
 * preferences. Unlike the singleton preference classes here, it takes its manager through the
 * constructor, so each instance works on whichever manager it was given. Getters read
 * SharedPreferences directly with a per-key default, and setters write through the manager's
 * put...Async methods; no method here compares or combines the values.
 */
package com.huawei.browser.preference;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 快捷方式相关配置
 *
 */
public class ShortcutPreferences {
    /**
     * The two enable keys are public, unlike the others, so code outside this class can refer to
     * the same key names.
     */
    public static final String KEY_PERSONAL_SITES_ENABLE = "shortcut_personal_sites_enable";
    public static final String KEY_CUSTOMIZE_DESKTOP_ENABLE =
            "shortcut_customize_desktop_enable";
    /**
     * Guide limit, show count, last show time and enabled period are stored independently; callers
     * must keep the show count and last show time up to date themselves.
     */
    private static final String KEY_GUIDE_LIMIT_TIMES = "shortcut_guide_limit_times";
    private static final String KEY_GUIDE_LAST_SHOW_TIME = "shortcut_guide_last_show_time";
    private static final String KEY_GUIDE_ENABLED_PERIOD = "shortcut_guide_enabled_period";
    private static final String KEY_GUIDE_SHOW_TIMES = "shortcut_guide_show_times";
    private static final String KEY_PAGE_HAS_SHOWN = "shortcut_page_has_shown";
    private static final String KEY_PAGE_READ_TIME = "shortcut_page_read_time";
    private static final String KEY_PAGE_SHOW_STATE = "shortcut_page_show_state";
    private static final String KEY_SHOW_BADGE = "show_shortcut_badge";
    private static final String KEY_SHOW_USER_ADD_BADGE = "show_shortcut_user_add_badge";
    private static final String KEY_ENTRY_STATUS = "shortcut_entry_status";
    private static final String KEY_SEARCH_SWITCH = "shortcut_search_switch";
    private static final String KEY_X_ENABLE = "shortcut_x_enable";

    /**
     * 开启
     */
    public static final int STATE_ON = 1;

    /**
     * 关闭
     */
    public static final int STATE_OFF = 0;

    /**
     * Supplied by the caller; the class never replaces it.
     */
    private final BrowserPreferenceManager preferenceManager;

    public ShortcutPreferences(BrowserPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    public int getGuideEnabledPeriod() {
        // The period defaults to 7 when nothing is stored; its unit is set by whoever writes it,
        // not here.
        return preferenceManager.getSharedPreferences().getInt(KEY_GUIDE_ENABLED_PERIOD, 7);
    }

    public long getGuideLastShowTime() {
        return preferenceManager.getSharedPreferences().getLong(KEY_GUIDE_LAST_SHOW_TIME, 0);
    }

    public int getGuideLimitTimes() {
        // The limit defaults to 3 and, below, the show count to 0, so an untouched install reads
        // as 0 shows out of 3.
        return preferenceManager.getSharedPreferences().getInt(KEY_GUIDE_LIMIT_TIMES, 3);
    }

    public int getGuideShowTimes() {
        return preferenceManager.getSharedPreferences().getInt(KEY_GUIDE_SHOW_TIMES, 0);
    }

    public boolean isPageHasShown() {
        // Reads false until setPageHasShown(true) has been written.
        return preferenceManager.getSharedPreferences().getBoolean(KEY_PAGE_HAS_SHOWN, false);
    }

    public long getPageReadTime() {
        return preferenceManager.getSharedPreferences().getLong(KEY_PAGE_READ_TIME, 0);
    }

    public int getPageShowState() {
        return preferenceManager.getSharedPreferences().getInt(KEY_PAGE_SHOW_STATE, 0);
    }

    public int getSearchSwitch() {
        // The default 0 equals STATE_OFF, the same fallback setSearchSwitch uses.
        return preferenceManager.getSharedPreferences().getInt(KEY_SEARCH_SWITCH, 0);
    }

    public boolean isShowUserAddBadge() {
        // The user-add badge and customize desktop flags default to true, while the other boolean
        // flags here default to false.
        return preferenceManager.getSharedPreferences().getBoolean(KEY_SHOW_USER_ADD_BADGE, true);
    }

    public boolean isCustomizeDesktopEnabled() {
        return preferenceManager.getSharedPreferences().getBoolean(KEY_CUSTOMIZE_DESKTOP_ENABLE, true);
    }

    public boolean isEntryStatus() {
        return preferenceManager.getSharedPreferences().getBoolean(KEY_ENTRY_STATUS, false);
    }

    public boolean isPersonalSitesEnabled() {
        return preferenceManager.getSharedPreferences().getBoolean(KEY_PERSONAL_SITES_ENABLE, false);
    }

    public boolean isShowBadge() {
        return preferenceManager.getSharedPreferences().getBoolean(KEY_SHOW_BADGE, false);
    }

    public void setShowBadge(boolean isShowBadge) {
        preferenceManager.putBooleanAsync(KEY_SHOW_BADGE, isShowBadge);
    }

    public void setCustomizeDesktopEnabled(boolean isCustomizeDesktopEnabled) {
        preferenceManager.putBooleanAsync(KEY_CUSTOMIZE_DESKTOP_ENABLE, isCustomizeDesktopEnabled);
    }

    public void setEntryStatus(boolean entryStatus) {
        preferenceManager.putBooleanAsync(KEY_ENTRY_STATUS, entryStatus);
    }

    public void setGuideEnabledPeriod(int guideEnabledPeriod) {
        preferenceManager.putIntAsync(KEY_GUIDE_ENABLED_PERIOD, guideEnabledPeriod);
    }

    public void setGuideLastShowTime(long guideLastShowTime) {
        preferenceManager.putLongAsync(KEY_GUIDE_LAST_SHOW_TIME, guideLastShowTime);
    }

    public void setGuideLimitTimes(int guideLimitTimes) {
        preferenceManager.putIntAsync(KEY_GUIDE_LIMIT_TIMES, guideLimitTimes);
    }

    public void setGuideShowTimes(int guideShowTimes) {
        preferenceManager.putIntAsync(KEY_GUIDE_SHOW_TIMES, guideShowTimes);
    }

    public void setPageHasShown(boolean pageHasShown) {
        preferenceManager.putBooleanAsync(KEY_PAGE_HAS_SHOWN, pageHasShown);
    }

    public void setPageReadTime(long pageRealTime) {
        preferenceManager.putLongAsync(KEY_PAGE_READ_TIME, pageRealTime);
    }

    /**
     * Stored as a plain int; nothing here limits it to STATE_ON or STATE_OFF.
     */
    public void setPageShowState(int pageShowState) {
        preferenceManager.putIntAsync(KEY_PAGE_SHOW_STATE, pageShowState);
    }

    public void setPersonalSitesEnabled(boolean isPersonalSitesEnabled) {
        preferenceManager.putBooleanAsync(KEY_PERSONAL_SITES_ENABLE, isPersonalSitesEnabled);
    }

    public void setSearchSwitch(@Nullable String searchSwitch) {
        // The switch arrives as a string and is stored as an int; STATE_OFF is given to
        // StringUtils.parseInt as the fallback, so a value such as "1" is stored as STATE_ON and
        // getSearchSwitch reads it back as an int.
        preferenceManager.putIntAsync(KEY_SEARCH_SWITCH, StringUtils.parseInt(searchSwitch, STATE_OFF));
    }

    public void setShowUserAddBadge(boolean isShowUserAddBadge) {
        preferenceManager.putBooleanAsync(KEY_SHOW_USER_ADD_BADGE, isShowUserAddBadge);
    }

    public void setXEnable(boolean enable) {
        preferenceManager.putBooleanAsync(KEY_X_ENABLE, enable);
    }
}
