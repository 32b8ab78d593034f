/*
 * Static helpers that store three user switches as ints in the ConfigService obtained from
 * ServiceManager on every call, mapping true to 1 and false to 0. The message center and splash ad
 * switches read as off until stored, while the head image switch reads as on. Change listeners are
 * registered per key for the head image and message center switches and are removed with
 * removeConfigListener.
 */
package com.huawei.browser.preference;

import com.huawei.browser.common.services.config.ConfigService;
import com.huawei.browser.services.ServiceManager;

/**
 * User related switches stored in the config service.
 */
public class UserConfigSwitches {
    public static final String KEY_SHOW_MESSAGE_CENTER = "user_show_message_center";
    public static final String KEY_SHOW_SPLASH_AD = "user_show_splash_ad";
    public static final String KEY_AGE_CAN_SHOW_HEAD_IMAGE = "user_age_can_show_head_image";

    /**
     * Only exactly 1 counts as on; any other stored int reads as off in the is and can getters.
     */
    public static final int ENABLED = 1;
    public static final int DISABLED = 0;

    /**
     * 添加头像开关变更监听
     *
     * @param listener 监听器
     */
    public static void addHeadImageConfigListener(ConfigService.ConfigChangeListener listener) {
        // The listener is registered for the head image key only.
        ServiceManager.getInstance().get(ConfigService.class)
                .addConfigChangeListener(listener, KEY_AGE_CAN_SHOW_HEAD_IMAGE);
    }

    /**
     * 添加消息中心开关变更监听
     *
     * @param listener 监听器
     */
    public static void addMessageCenterConfigListener(ConfigService.ConfigChangeListener listener) {
        // The listener is registered for the message center key only.
        ServiceManager.getInstance().get(ConfigService.class)
                .addConfigChangeListener(listener, KEY_SHOW_MESSAGE_CENTER);
    }

    public static boolean isMessageCenterShown() {
        // Defaults to DISABLED, so the message center stays hidden until 1 is stored.
        return ServiceManager.getInstance().get(ConfigService.class)
                .getInt(KEY_SHOW_MESSAGE_CENTER, DISABLED) == ENABLED;
    }

    public static boolean isSplashAdShown() {
        return ServiceManager.getInstance().get(ConfigService.class)
                .getInt(KEY_SHOW_SPLASH_AD, DISABLED) == ENABLED;
    }

    public static boolean canShowHeadImage() {
        // Defaults to ENABLED, so the head image is allowed until 0 is stored.
        return ServiceManager.getInstance().get(ConfigService.class)
                .getInt(KEY_AGE_CAN_SHOW_HEAD_IMAGE, ENABLED) == ENABLED;
    }

    public static void removeConfigListener(ConfigService.ConfigChangeListener listener) {
        ServiceManager.getInstance().get(ConfigService.class)
                .removeConfigChangeListener(listener);
    }

    public static void setCanShowHeadImage(boolean canShowHeadImage) {
        ServiceManager.getInstance().get(ConfigService.class)
                .putInt(KEY_AGE_CAN_SHOW_HEAD_IMAGE, canShowHeadImage ? ENABLED : DISABLED);
    }

    public static void setMessageCenterShown(boolean shown) {
        ServiceManager.getInstance().get(ConfigService.class)
                .putInt(KEY_SHOW_MESSAGE_CENTER, shown ? ENABLED : DISABLED);
    }

    public static void setSplashAdShown(boolean shown) {
        ServiceManager.getInstance().get(ConfigService.class)
                .putInt(KEY_SHOW_SPLASH_AD, shown ? ENABLED : DISABLED);
    }
}
