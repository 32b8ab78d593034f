/*
 * Static helpers for the banner screen. They read the status bar height from the platform dimen
 * resource, open a settings screen chosen by SDK level, and read from a global setting whether the
 * navigation bar is minimized. The last helper detects split mode by reflection on a vendor
 * splitter class. The context-taking helpers return 0 or false, or log and return, when the
 * context is null.
 */
package com.huawei.hicloud.widget.banner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.lang.reflect.Method;

public class BannerUtils {
    private static final String TAG = "BannerUtils";

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent, so the height stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void goToSettingView(Context context) {
        if (context == null) {
            Logger.e(TAG, "goToSettingView context is null");
            return;
        }

        Intent goDeviceManager = new Intent();
        // Android O and later open wireless settings with an extra flag; later pre-O levels open
        // the main settings; the oldest levels use an explicit component with a VIEW action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            goDeviceManager.setAction("android.settings.WIRELESS_SETTINGS");
            goDeviceManager.putExtra("use_emui_ui", true);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            goDeviceManager.setAction("android.settings.SETTINGS");
        } else {
            goDeviceManager.setComponent(new ComponentName("com.android.settings", "android.settings.WIFI_SETTINGS"));
            goDeviceManager.setAction("android.intent.action.VIEW");
        }
        IntentUtils.safeStartActivity(context, goDeviceManager);
    }

    /**
     * 判断虚拟按键是否是隐藏状态
     */
    public static boolean isNavigationHide(Context context) {
        if (context == null) {
            return false;
        }
        // A missing setting reads as 0, and only exactly 1 counts as hidden.
        return 1 == Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
    }

    public static boolean isSplitMode(Activity activity) {
        Class<?> activitySplitterClass = Reflect.getClass("android.app.HwActivitySplitterImpl");
        if (activitySplitterClass == null) {
            return false;
        }
        // getDefault is invoked statically with the activity and true; a null result, like a
        // missing class, yields false.
        Object splitModeInfo = Reflect.invokeStaticMethod(
                Reflect.getMethod(activitySplitterClass,
                        "getDefault",
                        Activity.class, boolean.class),
                activity,
                true
        );
        if (splitModeInfo == null) {
            return false;
        }
        Method methodIsSplitMode = Reflect.getMethod(activitySplitterClass, "isSplitMode");
        // isSplitMode is looked up on the same class and invoked on the instance getDefault
        // returned.
        return SafeUnbox.unbox(Reflect.invoke(splitModeInfo, false, Boolean.class, methodIsSplitMode));
    }
}
