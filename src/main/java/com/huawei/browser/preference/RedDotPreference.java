/*
 * Stores the time of the last red dot decision request and whether video avatars may be shown, in
 * the shared browser preferences reached through a lazily created singleton.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

/**
 * Preference of red dot decision request time and video avatar support.
 */
public class RedDotPreference {
    private static final String lastRequestTimeKey = "red_dot_decision_last_request_time";
    private static final String supportShowVideoAvatarKey = "support_show_video_avatar";

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    public static @NonNull RedDotPreference getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns 0 when no request time has been saved.
     */
    public long getLastRequestTime() {
        return preferenceManager.getSharedPreferences().getLong(lastRequestTimeKey, 0L);
    }

    /**
     * False until setSupportShowVideoAvatar stores true.
     */
    public boolean isSupportShowVideoAvatar() {
        return preferenceManager.getSharedPreferences().getBoolean(supportShowVideoAvatarKey, false);
    }

    public void setSupportShowVideoAvatar(boolean isSupportShowVideoAvatar) {
        preferenceManager.putBooleanAsync(supportShowVideoAvatarKey, isSupportShowVideoAvatar);
    }

    /**
     * Written through putLongAsync with the value exactly as passed; no unit conversion is done.
     */
    public void setLastRequestTime(long lastRequestTime) {
        preferenceManager.putLongAsync(lastRequestTimeKey, lastRequestTime);
    }

    private RedDotPreference() {
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, once, by class
     * initialization.
     */
    private static final class InstanceHolder {
        private static final RedDotPreference INSTANCE = new RedDotPreference();
    }
}
