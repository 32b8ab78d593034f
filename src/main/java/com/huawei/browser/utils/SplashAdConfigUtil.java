/*
 * Reads splash-ad configuration to decide three things: the ad wait time, which ad slot to use for
 * a launch source, and whether the homepage should be delayed on a cold start. The launch source
 * is a start-type string from StartTypeUtils or an explicit EStartType, matched against the push,
 * URL and shortcut cases. Methods without a config parameter read the current config from
 * OpenAdConfigCache and return false when it is absent. isHomepageDelayEnable sends desktop cold
 * boots and intent cold boots to the matching check.
 */
package com.huawei.browser.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel.EStartType;
import com.huawei.hicloud.base.utils.StringUtils;

public class SplashAdConfigUtil {
    private static final String logTag = "OpenAdConfigDataUtil";

    public static long getSplashAdMaxWaitTime(@Nullable SplashAdConfig configData) {
        // A null config and any value outside 500 to 10000 inclusive both return 0: 300 gives 0,
        // while 3000 is returned unchanged.
        if (configData == null) {
            Logger.warnLog(logTag, "getSplashAdMaxWaitTime configData is null");
            return 0;
        }

        long splashAdMaxWaitTime = configData.getSplashAdMaxWaitingTime();
        if (splashAdMaxWaitTime < 500 || splashAdMaxWaitTime > 10000) {
            Logger.warnLog(logTag, "getSplashAdMaxWaitTime max wait time not valid: " + splashAdMaxWaitTime);
            return 0;
        }
        return splashAdMaxWaitTime;
    }

    @Nullable
    public static String getSplashAdSlotIdForIntent(@NonNull SplashAdConfig configData,
            @Nullable String defaultId, @Nullable EStartType startScene) {
        Logger.infoLog(logTag, "getSplashAdSlotIdForIntent with startScene: " + startScene);
        // An explicit scene wins; when it is null, the current start type from StartTypeUtils is
        // used.
        String startType = startScene == null ? StartTypeUtils.getStartType() : startScene.startType;
        String slotId;
        // Each of the three sources has its own slot id and falls back to defaultId when that id
        // is empty. Any other start type also returns defaultId, which may be null.
        if (StringUtils.equals(startType, EStartType.PUSH.startType)) {
            slotId = configData.getPushPullUpSplashAdSlotId();
            if (StringUtils.isEmpty(slotId)) {
                Logger.infoLog(logTag, "getSplashAdSlotIdForIntent pushPullUpSplashAdSlotId is empty!");
                return defaultId;
            } else {
                return slotId;
            }
        } else if (StringUtils.equals(startType, EStartType.URL.startType)) {
            slotId = configData.getUrlPullUpSplashAdSlotId();
            if (StringUtils.isEmpty(slotId)) {
                Logger.infoLog(logTag, "getSplashAdSlotIdForIntent urlPullUpSplashAdSlotId is empty!");
                return defaultId;
            } else {
                return slotId;
            }
        } else if (StringUtils.equals(startType, EStartType.SHORTCUT.startType)) {
            slotId = configData.getShortcutPullUpSplashAdSlotId();
            if (StringUtils.isEmpty(slotId)) {
                Logger.infoLog(logTag, "getSplashAdSlotIdForIntent shortcutPullUpSplashAdSlotId is empty!");
                return defaultId;
            } else {
                return slotId;
            }
        }
        Logger.infoLog(logTag, "getSplashAdSlotIdForIntent startType not match: " + startType);
        return defaultId;
    }

    public static boolean isDesktopColdStartHomepageDelayEnable() {
        SplashAdConfig splashAdConfig = OpenAdConfigCache.getInstance().getAdConfig();
        if (splashAdConfig == null) {
            Logger.warnLog(logTag, "isDesktopColdStartHomepageDelayEnable configData is null");
            return false;
        }
        return isDesktopColdStartConfigEnabled(splashAdConfig);
    }

    public static boolean isDesktopColdStartConfigEnabled(@NonNull SplashAdConfig configData) {
        // All three flags must be on: ad available, ad enabled flag and desktop cold-start delay.
        return configData.isSplashAdAvailable() && configData.isSplashAdEnabledFlagOn()
                && configData.isDesktopColdStartHomepageDelayEnabled();
    }

    public static boolean isHomepageDelayEnable(StartType startType) {
        Logger.infoLog(logTag, "isHomepageDelayEnable startType: " + startType);
        // Only the two cold-boot types can delay the homepage; every other type, including null,
        // gives false.
        if (startType == StartType.COLD_BOOT) {
            return isDesktopColdStartHomepageDelayEnable();
        } else if (startType == StartType.COLD_BOOT_FROM_INTENT) {
            return isIntentColdStartHomepageDelayEnable();
        }
        return false;
    }

    public static boolean isIntentColdStartHomepageDelayEnable() {
        SplashAdConfig splashAdConfig = OpenAdConfigCache.getInstance().getAdConfig();
        if (splashAdConfig == null) {
            Logger.warnLog(logTag, "isIntentColdStartHomepageDelayEnable configData is null");
            return false;
        }
        return isIntentColdStartConfigEnabled(splashAdConfig);
    }

    public static boolean isIntentColdStartConfigEnabled(@NonNull SplashAdConfig configData) {
        boolean hasSlotIdPullUp = false;
        // Checks only isSplashAdAvailable, without the enabled flag that the desktop cold-start
        // check also requires.
        boolean isSplashAdGlobalEnabled = configData.isSplashAdAvailable();
        if (!isSplashAdGlobalEnabled) {
            Logger.infoLog(logTag, "isIntentColdStartHomepageDelayEnable isSplashAdGlobalEnabled is false");
            return false;
        }
        // Always uses the current start type from StartTypeUtils, because this method takes no
        // scene parameter.
        String startType = StartTypeUtils.getStartType();
        // For push, URL and shortcut, both the cold-start ad flag and the homepage-delay flag of
        // that source must be on.
        if (StringUtils.equals(startType, EStartType.PUSH.startType)) {
            return configData.isPushPullUpColdStartAdEnabled() && configData.isPushPullUpColdStartHomepageDelayEnabled();
        } else if (StringUtils.equals(startType, EStartType.URL.startType)) {
            return configData.isUrlPullUpColdStartAdEnabled() && configData.isUrlPullUpColdStartHomepageDelayEnabled();
        } else if (StringUtils.equals(startType, EStartType.SHORTCUT.startType)) {
            return configData.isShortcutPullUpColdStartAdEnabled()
                    && configData.isShortcutPullUpColdStartHomepageDelayEnabled();
        } else {
            // hasSlotIdPullUp is never changed, so every other start type returns false.
            return hasSlotIdPullUp;
        }
    }
}
