/*
 * Sets the shared video mute preference from server UI config unless the user has chosen a mute
 * setting, so a user choice always takes precedence over the config.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

import com.huawei.browser.configserver.model.TabFrameConfig;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.log.Logger;

import java.util.Optional;

public class VideoMutePreferenceManager {
    private static final String TAG = "VideoMutePreferenceManager";

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    public static @NonNull VideoMutePreferenceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setVideoMuteFromConfig(@NonNull UICommonConfig uiCommonConfig) {
        if (preferenceManager.isVideoMuteByUser()) {
            Logger.infoLog(TAG, "video mute is by user");
            return;
        }

        // A missing tab frame config counts as status 0; only status 1 mutes, e.g. 1 gives true
        // while 0 or 2 give false.
        boolean videoMute = Optional.ofNullable(uiCommonConfig.getTabFrameConfig())
                .map(TabFrameConfig::getMuteSwitchStatus)
                .orElse(0) == 1;

        Logger.infoLog(TAG, "tab vide mute is " + videoMute);
        preferenceManager.setVideoMute(videoMute);
    }

    /**
     * Public, so extra instances can exist, but each one uses
     * BrowserPreferenceManager.getInstance().
     */
    public VideoMutePreferenceManager() {
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    private static final class InstanceHolder {
        private static final VideoMutePreferenceManager INSTANCE = new VideoMutePreferenceManager();
    }
}
