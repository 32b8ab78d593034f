/*
 * Typed access, through a caller-supplied BrowserPreferenceManager, to version and upgrade state:
 * the last and latest versions, the minimum auto-upgrade day, the upgrade status and path, and the
 * version codes and unread count for which red dots were already shown. Most int and long getters
 * take their default from the caller, so each call site decides what an absent key means; the
 * string getters return empty strings. Writes go through the put*Async helpers.
 */
package com.huawei.browser.preference;

/**
 * Stores version and upgrade related preferences.
 */
public class VersionUpgradePreferenceManager {
    private static final String KEY_LAST_VERSION = "last_version";
    private static final String KEY_LAST_VERSION_CODE = "last_version_code";
    /**
     * Stored as a long, unlike the int last version code; SharedPreferences.getInt on this key
     * would throw ClassCastException.
     */
    private static final String KEY_LATEST_VERSION_CODE = "latest_version_code";
    private static final String KEY_LATEST_VERSION_NAME = "latest_version_name";
    private static final String KEY_AUTO_UPGRADE_MIN_DAY = "auto_upgrade_minday";
    private static final String KEY_UPGRADE_STATUS = "upgrade_status";
    private static final String KEY_UPGRADE_PATH = "upgrade_path";
    private static final String KEY_RED_DOT_VERSION_CODE = "already_show_red_dot_apk_version_code";
    private static final String KEY_SETTING_RED_DOT_VERSION_CODE
            = "already_show_setting_red_dot_apk_version_code";
    private static final String KEY_RED_DOT_UNREAD_COUNT
            = "already_show_red_dot_unread_message_count";

    private final BrowserPreferenceManager preferenceManager;

    public VersionUpgradePreferenceManager(BrowserPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    /**
     * Returns the caller's defValue when no code is stored; for example, a defValue of 0 makes
     * "never shown" look the same as a stored 0.
     */
    public int getAlreadyShownRedDotVersionCode(int defValue) {
        return preferenceManager.getSharedPreferences().getInt(KEY_RED_DOT_VERSION_CODE,
                defValue);
    }

    /**
     * Returns defCount when no unread count has been stored.
     */
    public int getAlreadyShownRedDotUnreadCount(int defCount) {
        return preferenceManager.getSharedPreferences().getInt(KEY_RED_DOT_UNREAD_COUNT,
                defCount);
    }

    public int getAlreadyShownSettingRedDotVersionCode(int defValue) {
        return preferenceManager.getSharedPreferences().getInt(
                KEY_SETTING_RED_DOT_VERSION_CODE, defValue);
    }

    public int getAutoUpgradeMinDay(int def) {
        return preferenceManager.getSharedPreferences().getInt(KEY_AUTO_UPGRADE_MIN_DAY, def);
    }

    public int getLastVersionCode(int defaultCode) {
        return preferenceManager.getSharedPreferences().getInt(KEY_LAST_VERSION_CODE,
                defaultCode);
    }

    /**
     * Returns an empty string when no version name is stored.
     */
    public String getLastVersion() {
        return preferenceManager.getSharedPreferences().getString(KEY_LAST_VERSION, "");
    }

    /**
     * The long getter and setLatestVersionCode must stay paired with the long key type.
     */
    public long getLatestVersionCode(long defaultCode) {
        return preferenceManager.getSharedPreferences().getLong(KEY_LATEST_VERSION_CODE,
                defaultCode);
    }

    public String getLatestVersionName() {
        return preferenceManager.getSharedPreferences().getString(KEY_LATEST_VERSION_NAME, "");
    }

    public String getUpgradePath() {
        return preferenceManager.getSharedPreferences().getString(KEY_UPGRADE_PATH, "");
    }

    /**
     * The caller picks the value that stands for "no status yet".
     */
    public int getUpgradeStatus(int def) {
        return preferenceManager.getSharedPreferences().getInt(KEY_UPGRADE_STATUS, def);
    }

    public void setAlreadyShownRedDotVersionCode(int versionCode) {
        preferenceManager.putIntAsync(KEY_RED_DOT_VERSION_CODE, versionCode);
    }

    public void setAlreadyShownRedDotUnreadCount(int unReadMessageCount) {
        preferenceManager.putIntAsync(KEY_RED_DOT_UNREAD_COUNT, unReadMessageCount);
    }

    public void setAlreadyShownSettingRedDotVersionCode(int versionCode) {
        preferenceManager.putIntAsync(KEY_SETTING_RED_DOT_VERSION_CODE, versionCode);
    }

    public void setAutoUpgradeMinDay(int minDay) {
        preferenceManager.putIntAsync(KEY_AUTO_UPGRADE_MIN_DAY, minDay);
    }

    public void setLastVersionCode(int versionCode) {
        preferenceManager.putIntAsync(KEY_LAST_VERSION_CODE, versionCode);
    }

    public void setLastVersion(String versionName) {
        preferenceManager.putStringAsync(KEY_LAST_VERSION, versionName);
    }

    /**
     * Written as a long so getLatestVersionCode can read it back.
     */
    public void setLatestVersionCode(long versionCode) {
        preferenceManager.putLongAsync(KEY_LATEST_VERSION_CODE, versionCode);
    }

    public void setLatestVersionName(String versionName) {
        preferenceManager.putStringAsync(KEY_LATEST_VERSION_NAME, versionName);
    }

    public void setUpgradePath(String path) {
        preferenceManager.putStringAsync(KEY_UPGRADE_PATH, path);
    }

    public void setUpgradeStatus(int status) {
        preferenceManager.putIntAsync(KEY_UPGRADE_STATUS, status);
    }
}
