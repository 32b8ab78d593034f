package com.huawei.feedskit.common.base.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hicloud.framework.utils.DeviceUtils;

/**
 * NewsFeedDeviceUtils.
 */
public class NewsFeedDeviceUtils {
    /**
     * Determine padFacade.
     *
     * @param activity .
     * @return {@code true}  : the activity is shown as a pad or on an expanded fold screen
     *         {@code false} : others
     */
    public static boolean isNewsFeedPadFacade(@NonNull Activity activity) {
        // Counts as pad layout either on a pad facade or when the app is shown on an expanded fold
        // screen.
        return DeviceUtils.isPadFacade(activity) || DeviceUtils.isAppFoldScreenExpand(activity);
    }
}
