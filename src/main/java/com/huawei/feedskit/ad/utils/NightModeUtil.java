/*
 * Decides whether the feed should render dark: the app's night mode setting counts only while the
 * screen is not being cast, and the system dark setting also counts.
 */
package com.huawei.feedskit.ad.utils;

import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

/**
 * Night mode utils.
 *
 */
public class NightModeUtil {
    public static boolean isNightMode() {
        if (CastScreenUtil.isCastScreen()) {
            return false;
        }

        return NewsFeedPreferenceManager.getInstance().isNightModeOpen();
    }

    public static boolean isShowDarkMode() {
        // System dark mode still applies while casting, since only isNightMode checks for casting.
        return isNightMode() || DarkModeManager.isSystemDarkMode();
    }
}
