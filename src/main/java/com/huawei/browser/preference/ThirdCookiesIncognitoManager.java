/*
 * Stores one flag for third-party cookies in incognito mode directly on BrowserPreferenceManager's
 * SharedPreferences, using the editor rather than an async helper. A lazily created singleton uses
 * double-checked locking on a volatile field. While the key is absent, the flag follows
 * ServiceLocationManager's push-allowed setting, and clearing the key returns it to that fallback.
 */
package com.huawei.browser.preference;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.huawei.browser.grs.ServiceLocationManager;

/**
 * Stores whether third-party cookies are enabled in incognito mode.
 */
public class ThirdCookiesIncognitoManager {
    public static final String KEY_THIRD_COOKIES_INCOGNITO_ENABLE =
            "third_cookies_incognito_enable";
    /**
     * volatile so that, with double-checked locking, other threads see a fully constructed
     * instance; the field is package-private and non-final.
     */
    @Nullable
    static volatile ThirdCookiesIncognitoManager INSTANCE;
    private final SharedPreferences preferences;

    private ThirdCookiesIncognitoManager() {
        // Holds the SharedPreferences object obtained at construction for all later reads and
        // writes.
        preferences = BrowserPreferenceManager.getInstance().getSharedPreferences();
    }

    public static ThirdCookiesIncognitoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ThirdCookiesIncognitoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ThirdCookiesIncognitoManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Until a value is stored, the result follows ServiceLocationManager's push-allowed flag, so
     * it can change without any write here.
     */
    public boolean isThirdCookiesIncognitoEnabled() {
        return preferences.getBoolean(KEY_THIRD_COOKIES_INCOGNITO_ENABLE,
                ServiceLocationManager.getInstance().isNotificationPushAllowed());
    }

    public void clearThirdCookiesIncognitoEnable() {
        // The contains check skips the editor when nothing is stored; after removal the getter
        // falls back to the push-allowed setting again.
        if (preferences.contains(KEY_THIRD_COOKIES_INCOGNITO_ENABLE)) {
            preferences.edit().remove(KEY_THIRD_COOKIES_INCOGNITO_ENABLE).apply();
        }
    }

    public void setThirdCookiesIncognitoEnable(boolean isEnable) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(KEY_THIRD_COOKIES_INCOGNITO_ENABLE, isEnable).apply();
    }
}
