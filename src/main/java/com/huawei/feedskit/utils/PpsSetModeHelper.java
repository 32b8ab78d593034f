package com.huawei.feedskit.utils;

import com.huawei.feedskit.ad.pps.LorreNixHelper;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.hicloud.log.Logger;

/**
 * PpsSetModeHelper to help setting some PpsSDK modes, such as night mode, auto play mode etc.
 *
 */
public class PpsSetModeHelper {
    private static final String TAG = "PpsSetModeHelper";
    /**
     * For night mode changing
     * @param on ":true" represents open night mode, ":false" represents close night mode.
     */
    public static void setNightMode(boolean on) {
        // When init is forbidden, the mode change is dropped, not deferred.
        if (LorreNixHelper.isForbidInitPpsSdk()) {
            Logger.i(TAG, "setNightMode, pps sdk forbid init");
            return;
        }
        // The SDK is initialized on every call, before the mode is applied.
        LorreNixHelper.initPpsSdk(ContextUtils.getApplicationContext(),
            ServiceLocationManager.getInstance().getGrsApplicationName(), null);
        LorreNixHelper.setNightMode(on);
    }

    /**
     * For video auto play mode changing
     * @param netMode represents net mode for auto play
     */
    public static void setVideoAutoPlayNetMode(int netMode) {
        // Same rule as night mode: when init is forbidden, nothing is applied.
        if (LorreNixHelper.isForbidInitPpsSdk()) {
            Logger.i(TAG, "setVideoAutoPlayNetMode, pps sdk forbid init");
            return;
        }
        LorreNixHelper.initPpsSdk(ContextUtils.getApplicationContext(),
            ServiceLocationManager.getInstance().getGrsApplicationName(), null);
        LorreNixHelper.setVideoAutoPlayNetMode(netMode);
    }

}
