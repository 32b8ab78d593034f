/*
 * Adds a private window flag to an activity's window through reflection, so that non-system
 * overlay windows are hidden while it is shown and cannot cover password input.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;

import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * 主要防止悬浮窗全屏铺满，防止输入密码被捕获的安全隐患
 *
 */
public class SafeKeyboardUtils {
    /**
     * 安全键盘类
     */
    public SafeKeyboardUtils() {
    }

    /**
     * Private flag value passed to Window.addPrivateFlags.
     */
    private static final int SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS = 0x00080000;

    private static final String WINDOW_CLASS = "android.view.Window";

    private static final String ADD_PRIVATE_FLAGS = "addPrivateFlags";

    /**
     * 解决悬窗覆盖问题
     *
     * @param activity 当前Window所在的Activity
     */
    public static void setBanOverLayActivity(Activity activity) {
        // Invalid activities are skipped, leaving the window unchanged.
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        Class<?> windowClass = Reflect.getClass(WINDOW_CLASS);
        Method addLocalPrivateFlagsMethod = Reflect
                .getDeclaredMethod(windowClass, ADD_PRIVATE_FLAGS, int.class);
        // The method is looked up on android.view.Window and invoked on this activity's window
        // instance.
        Reflect.invoke(activity.getWindow(), addLocalPrivateFlagsMethod, SYSTEM_FLAG_HIDE_NON_SYSTEM_OVERLAY_WINDOWS);
    }
}
