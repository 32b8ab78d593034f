package com.huawei.feedskit.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hicloud.framework.utils.DeviceUtils;

/**
 * <h3>Class description</h3>
 * <p>Device Utils for NewsFeed module</p>
 *
 */
public class NewsFeedDeviceUtils {

    /**
     * Return a flag indicating whether current device is Pad or Fold's big screen.
     *
     * @param activity activity
     * @return true or false
     */
    public static boolean isPadOrFoldExpand(@NonNull Activity activity) {
        // A folded foldable counts as a phone unless isPadFacade says otherwise.
        return DeviceUtils.isPadFacade(activity) || DeviceUtils.isAppFoldScreenExpand(activity);
    }
}
