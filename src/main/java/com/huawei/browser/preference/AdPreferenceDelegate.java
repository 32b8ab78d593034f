/*
 * Keeps one shared preferences key per ad setting in BrowserPreferenceManager. Getters read
 * synchronously, setters write through the manager's async put methods, and reset methods remove
 * the key. The two counters are updated by reading the current value and writing back the sum. The
 * ad block switch (AD_BLOCK_SET_SWITCH) is paired with a separate flag (AD_BLOCK_UI_SET_SWITCH)
 * that records whether the user set that switch in settings.
 */
package com.huawei.browser.preference;

/**
 * Ad filter, ad block and splash ad settings kept in the store of BrowserPreferenceManager. Each
 * getter supplies its own default, so removing a key returns the setting to that default.
 */
public class AdPreferenceDelegate {
    /**
     * These strings are the stored keys. Renaming one leaves earlier saved values unreachable, so
     * the getters fall back to their defaults.
     */
    private static final String AD_FILTER_ENABLED = "ad_filter_enabled";
    private static final String AD_FILTER_NOTICE_ENABLED = "ad_filter_notice_enabled";
    private static final String AD_SMART_FILTER_ENABLED = "ad_smart_filter_enabled";
    private static final String OLD_AD_BLOCK_DELETED = "old_ad_block_deleted";
    private static final String AD_BLOCK_NUM = "ad_block_num";
    private static final String AD_FILTER_SUM = "ad_filter_sum";
    private static final String AD_CONSENT_MODE = "ad_consent_mode";
    private static final String AD_DOMAIN_WHITELIST = "ad_domain_whitelist";
    private static final String AD_BLOCK_SET_SWITCH = "ad_block_set_switch";
    private static final String AD_BLOCK_UI_SET_SWITCH = "ad_block_ui_set_switch";
    private static final String SPLASH_AD_PRELOAD_LAST_TIME = "splash_ad_preload_last_time";
    private static final String SPLASH_AD_SETTING_MONITOR_LAST_REPORT_TIME =
        "splash_ad_setting_monitor_last_report_time";
    private static final String USER_ID_FOR_AGREEMENT_RECORD = "user_id_for_agreement_record";

    private final BrowserPreferenceManager mPreferenceManager;

    public AdPreferenceDelegate(BrowserPreferenceManager preferenceManager) {
        this.mPreferenceManager = preferenceManager;
    }

    public boolean isAdFilterEnabled() {
        // On by default: a fresh install, or a call to resetAdFilterEnabled, reads true.
        return mPreferenceManager.getSharedPreferences().getBoolean(AD_FILTER_ENABLED, true);
    }

    public void setAdFilterEnabled(boolean enabled) {
        mPreferenceManager.putBooleanAsync(AD_FILTER_ENABLED, enabled);
    }

    public void resetAdFilterEnabled() {
        mPreferenceManager.removeKey(AD_FILTER_ENABLED);
    }

    public boolean isAdFilterNoticeEnabled() {
        return mPreferenceManager.getSharedPreferences().getBoolean(AD_FILTER_NOTICE_ENABLED, true);
    }

    public void setAdFilterNoticeEnabled(boolean enabled) {
        mPreferenceManager.putBooleanAsync(AD_FILTER_NOTICE_ENABLED, enabled);
    }

    public boolean isAdSmartFilterEnabled() {
        return mPreferenceManager.getSharedPreferences().getBoolean(AD_SMART_FILTER_ENABLED, true);
    }

    public void setSmartAdFilterEnabledValue(boolean enabled) {
        mPreferenceManager.putBooleanAsync(AD_SMART_FILTER_ENABLED, enabled);
    }

    public void resetSmartAdFilterEnabled() {
        mPreferenceManager.removeKey(AD_SMART_FILTER_ENABLED);
    }

    public boolean isOldAdBlockDeleted() {
        // False until setOldAdBlockDeleted(true) is written. Unlike the filter switches, this key
        // has no reset method.
        return mPreferenceManager.getSharedPreferences().getBoolean(OLD_AD_BLOCK_DELETED, false);
    }

    public void setOldAdBlockDeleted(boolean hasDeleted) {
        mPreferenceManager.putBooleanAsync(OLD_AD_BLOCK_DELETED, hasDeleted);
    }

    public int getAdBlockNum() {
        return mPreferenceManager.getSharedPreferences().getInt(AD_BLOCK_NUM, 0);
    }

    /**
     * Read and write are two steps; the manager serializes callers on its own lock.
     */
    public void addAdBlockNum(int value) {
        // Example: with 5 stored and value 3, this writes 8. With no key stored, it writes value
        // itself. A negative value lowers the count, and a sum past Integer.MAX_VALUE wraps to a
        // negative number.
        mPreferenceManager.putIntAsync(AD_BLOCK_NUM, getAdBlockNum() + value);
    }

    public void setAdBlockNum(int value) {
        mPreferenceManager.putIntAsync(AD_BLOCK_NUM, value);
    }

    public void resetAdBlockNum() {
        mPreferenceManager.removeKey(AD_BLOCK_NUM);
    }

    public int getAdFilterSum() {
        return mPreferenceManager.getSharedPreferences().getInt(AD_FILTER_SUM, 0);
    }

    public void addAdFilterSum(int value) {
        // Works like addAdBlockNum, reading and then writing, and starts from 0 when the key is
        // unset. This sum has no reset method.
        mPreferenceManager.putIntAsync(AD_FILTER_SUM, getAdFilterSum() + value);
    }

    public int getAdConsentMode() {
        // 0 when no mode has been stored.
        return mPreferenceManager.getSharedPreferences().getInt(AD_CONSENT_MODE, 0);
    }

    public void setAdConsentMode(int adConsentMode) {
        mPreferenceManager.putIntAsync(AD_CONSENT_MODE, adConsentMode);
    }

    public String getAdDomainWhitelist() {
        // The whole list is stored as one string. Any splitting or format is left to callers.
        return mPreferenceManager.getSharedPreferences().getString(AD_DOMAIN_WHITELIST, "");
    }

    public void setAdDomainWhitelist(String whiteList) {
        mPreferenceManager.putStringAsync(AD_DOMAIN_WHITELIST, whiteList);
    }

    /**
     * The ad block switch as last set; on until it is set otherwise.
     */
    public boolean isUiAdBlockEnabled() {
        // Reads the same key that setAdBlockSetSwitch writes, even though the method names differ.
        return mPreferenceManager.getSharedPreferences().getBoolean(AD_BLOCK_SET_SWITCH, true);
    }

    public void setAdBlockSetSwitch(boolean enable) {
        mPreferenceManager.putBooleanAsync(AD_BLOCK_SET_SWITCH, enable);
    }

    /**
     * Whether the user has set the ad block switch in the settings page.
     */
    public boolean isUiSetAdBlockSwitch() {
        // Reads the key that setAdBlockUiSetSwitch writes. It defaults to false, unlike the switch
        // itself, which defaults to true.
        return mPreferenceManager.getSharedPreferences().getBoolean(AD_BLOCK_UI_SET_SWITCH, false);
    }

    public void setAdBlockUiSetSwitch(boolean value) {
        mPreferenceManager.putBooleanAsync(AD_BLOCK_UI_SET_SWITCH, value);
    }

    public long getSplashAdPreloadLastTime() {
        // 0 when never stored, so it compares as earlier than any stored time.
        return mPreferenceManager.getSharedPreferences().getLong(SPLASH_AD_PRELOAD_LAST_TIME, 0L);
    }

    public void setSplashAdPreloadLastTime(long time) {
        mPreferenceManager.putLongAsync(SPLASH_AD_PRELOAD_LAST_TIME, time);
    }

    public long getSplashAdSettingMonitorLastReportTime() {
        // 0 until a report time has been written.
        return mPreferenceManager.getSharedPreferences().getLong(SPLASH_AD_SETTING_MONITOR_LAST_REPORT_TIME, 0L);
    }

    public void setSplashAdSettingMonitorLastReportTime(long time) {
        mPreferenceManager.putLongAsync(SPLASH_AD_SETTING_MONITOR_LAST_REPORT_TIME, time);
    }

    public String getUserIdFromAgreementRecord() {
        // Shares its key with setUserIdForAgreementRecord and returns an empty string when no
        // value is stored.
        return mPreferenceManager.getSharedPreferences().getString(USER_ID_FOR_AGREEMENT_RECORD, "");
    }

    public void setUserIdForAgreementRecord(String userId) {
        mPreferenceManager.putStringAsync(USER_ID_FOR_AGREEMENT_RECORD, userId);
    }
}
