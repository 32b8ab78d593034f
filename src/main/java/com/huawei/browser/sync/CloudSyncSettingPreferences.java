/*
 * Keeps the cloud sync switch states in a named preference file, behind one instance per process
 * that is created on first use. Four boolean keys are stored: the master switch, the bookmark
 * switch, the history switch, and a flag for a manual click on the history switch. Each getter
 * reads its key with false as the default, each setter writes it, and both log the value. The
 * manual-click key can also be tested for presence, apart from its value, and removed.
 */
package com.huawei.browser.sync;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.persistance.BaseSpManager;

public class CloudSyncSettingPreferences {
    private static final String TAG = "CloudSyncSettingPreferences";

    private static final String CLOUD_SYNC_SWITCH_KEY = "cloud_sync_switch_state";

    private static final String BOOKMARK_SWITCH_KEY = "bookmark_switch_state";

    private static final String HISTORY_SWITCH_KEY = "history_switch_state";

    private static final String PREFS_NAME = "cloud_sync_setting";

    private static final String HISTORY_MANUAL_CLICK_KEY = "history_switch_manual_click_state";

    /**
     * Created together with the single instance, so it uses the application context that
     * AppContextHolder returns on the first getInstance call.
     */
    @NonNull
    private final BaseSpManager prefs =
        new BaseSpManager(AppContextHolder.getAppContext(), PREFS_NAME);

    /**
     * Private, so the holder's instance is the only one.
     */
    private CloudSyncSettingPreferences() {
    }

    /**
     * 获取单例
     *
     * @return 实例
     */
    @NonNull
    public static CloudSyncSettingPreferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 清理历史手动单击状态
     */
    public void clearHistoryManualClick() {
        Logger.infoLog(TAG, "clearHistorySwitchManualClickState");
        // Removing the key, rather than writing false, is what makes hasHistoryManualClick report
        // false afterwards.
        prefs.remove(HISTORY_MANUAL_CLICK_KEY);
    }

    /**
     * 历史手动注册单击状态
     *
     * @return 布尔值
     */
    public boolean hasHistoryManualClick() {
        // Tests presence only, so a key stored as false still counts. This can return true while
        // isHistoryManualClickOn returns false, and only clearHistoryManualClick turns it back to
        // false.
        boolean result = prefs.contains(HISTORY_MANUAL_CLICK_KEY);
        Logger.infoLog(TAG, "containHistorySwitchManualClickState: " + result);
        return result;
    }

    /**
     * 书签开关开启
     *
     * @return 布尔值
     */
    public boolean isBookmarkSwitchOn() {
        // An unset key reads as false, so every switch reads off until its setter has written it.
        boolean isBookmarkSwitchOpen = prefs.getBoolean(BOOKMARK_SWITCH_KEY, false);
        Logger.infoLog(TAG, "isBookmarkSwitchOpen: " + isBookmarkSwitchOpen);
        return isBookmarkSwitchOpen;
    }

    /**
     * 历史手动单击开关开启
     *
     * @return 布尔值
     */
    public boolean isHistoryManualClickOn() {
        boolean isHistoryManualClickOpen = prefs.getBoolean(HISTORY_MANUAL_CLICK_KEY, false);
        Logger.infoLog(TAG,"isHistorySwitchManualClickOpen: " + isHistoryManualClickOpen);
        return isHistoryManualClickOpen;
    }

    /**
     * 历史开关开启
     *
     * @return 布尔值
     */
    public boolean isHistorySwitchOn() {
        boolean isHistorySwitchOpen = prefs.getBoolean(HISTORY_SWITCH_KEY, false);
        Logger.infoLog(TAG, "isHistorySwitchOpen: " + isHistorySwitchOpen);
        return isHistorySwitchOpen;
    }

    /**
     * 主开关 开启
     *
     * @return 布尔值
     */
    public boolean isMasterSwitchOn() {
        boolean isMasterSwitchOpen = prefs.getBoolean(CLOUD_SYNC_SWITCH_KEY, false);
        Logger.infoLog(TAG, "isMasterSwitchOpen: " + isMasterSwitchOpen);
        return isMasterSwitchOpen;
    }

    /**
     * 设置书签开关
     *
     * @param turnOn 正在打开
     */
    public void setBookmarkSwitch(boolean turnOn) {
        Logger.infoLog(TAG, "setBookmarkSwitchState: " + turnOn);
        prefs.putBoolean(BOOKMARK_SWITCH_KEY, turnOn);
    }

    /**
     * 设置历史手动点击
     *
     * @param clicked 点击
     */
    public void setHistoryManualClick(boolean clicked) {
        Logger.infoLog(TAG, "setHistorySwitchManualClickState: " + clicked);
        prefs.putBoolean(HISTORY_MANUAL_CLICK_KEY, clicked);
    }

    /**
     * 设置历史开关
     *
     * @param turnOn 打开
     */
    public void setHistorySwitch(boolean turnOn) {
        Logger.infoLog(TAG, "setHistorySwitchState: " + turnOn);
        prefs.putBoolean(HISTORY_SWITCH_KEY, turnOn);
    }

    /**
     * 设置主开关
     *
     * @param turnOn 打开
     */
    public void setMasterSwitch(boolean turnOn) {
        Logger.infoLog(TAG, "setMasterSwitchState: " + turnOn);
        prefs.putBoolean(CLOUD_SYNC_SWITCH_KEY, turnOn);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE, and with it the preference manager, on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final CloudSyncSettingPreferences INSTANCE = new CloudSyncSettingPreferences();
    }
}
