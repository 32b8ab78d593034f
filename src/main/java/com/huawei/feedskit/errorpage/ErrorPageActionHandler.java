/*
 * Handles action URLs from error pages: only the open-settings URL is recognised, and it opens the
 * settings activity.
 */
package com.huawei.feedskit.errorpage;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.feedskit.common.base.utils.ActivityUtils;

public class ErrorPageActionHandler {
    /**
     * Returns true only when the URL matched and the activity was opened. A null context, an empty
     * URL or any other URL returns false without doing anything.
     */
    public static boolean handleErrorPageAction(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }

        boolean handledAction = true;
        if (TextUtils.equals(url, "hwbrowser://pgerror/opensettings")) {
            ActivityUtils.openSettingActivity(context);
        } else {
            handledAction = false;
        }

        return handledAction;
    }
}
