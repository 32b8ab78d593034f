/*
 * Holds one process-wide instance that reads four settings from BrowserPreferenceManager's
 * SharedPreferences and writes them back through its put*Async helpers. Each getter supplies its
 * own default when the key is absent, so callers never see an unset state: the personal switch
 * reads as on, the guide-dialog and agreement flags read as off, and the search message reads as
 * an empty string. The holder class creates the instance on the first getInstance call.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stores Baidu box related preferences.
 */
public class BaiduBoxPreferenceManager {
    private static final String KEY_SWAN_SEARCH_MSG = "swan_search_msg";
    private static final String KEY_USER_AGREE_RESULT = "user_agree_result";
    private static final String KEY_PERSONAL_SWITCH = "baidu_box_personal_switch";
    private static final String KEY_GUIDE_DIALOG_CLICKED = "baidu_box_guide_dialog_has_clicked";

    /**
     * The personal switch counts as on until something stores false, so a fresh install reports it
     * as enabled.
     */
    private static final boolean DEFAULT_PERSONAL_SWITCH = true;

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    /**
     * Private so the holder's instance is the only one; it binds to the shared
     * BrowserPreferenceManager instance at construction.
     */
    private BaiduBoxPreferenceManager() {
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    @NonNull
    public static BaiduBoxPreferenceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean hasClickedGuideDialog() {
        return preferenceManager.getSharedPreferences().getBoolean(KEY_GUIDE_DIALOG_CLICKED, false);
    }

    public boolean isPersonalSwitchOn() {
        return preferenceManager
                .getSharedPreferences().getBoolean(KEY_PERSONAL_SWITCH, DEFAULT_PERSONAL_SWITCH);
    }

    /**
     * Gets swan search msg
     *
     * @return swan search msg.
     */
    @Nullable
    public String getSwanSearchMsg() {
        // Yields an empty string, not null, when the key has never been written.
        return preferenceManager.getSharedPreferences().getString(KEY_SWAN_SEARCH_MSG, "");
    }

    public boolean isUserAgreed() {
        return preferenceManager.getSharedPreferences().getBoolean(KEY_USER_AGREE_RESULT, false);
    }

    public void enablePersonalSwitch() {
        setPersonalSwitch(true);
    }

    public void setGuideDialogClicked(boolean showFlag) {
        preferenceManager.putBooleanAsync(KEY_GUIDE_DIALOG_CLICKED, showFlag);
    }

    public void setPersonalSwitch(boolean isOn) {
        preferenceManager.putBooleanAsync(KEY_PERSONAL_SWITCH, isOn);
    }

    /**
     * Set swan search msg
     *
     * @param msg msg
     */
    public void setSwanSearchMsg(@Nullable String msg) {
        preferenceManager.putStringAsync(KEY_SWAN_SEARCH_MSG, msg);
    }

    public void setUserAgreed(boolean isAgreeResult) {
        preferenceManager.putBooleanAsync(KEY_USER_AGREE_RESULT, isAgreeResult);
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, under its
     * class-initialization lock, the first time getInstance touches this class.
     */
    private static final class InstanceHolder {
        private static final BaiduBoxPreferenceManager INSTANCE = new BaiduBoxPreferenceManager();
    }
}
