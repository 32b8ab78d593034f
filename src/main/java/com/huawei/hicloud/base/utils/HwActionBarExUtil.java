/*
 * Sets an action bar's background colour by wrapping the colour in a ColorDrawable and passing it,
 * with the ActionBar, to ActionBarEx's setAppbarBackground through reflection. The class and
 * method are looked up lazily on the first call and cached in volatile static fields. If either
 * lookup fails, a flag is set that makes every later call return without trying again.
 */
package com.huawei.hicloud.base.utils;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * ActionbarEx utility class
 */
public class HwActionBarExUtil {
    private static final String TAG = "HwActionBarExUtil";
    private static final String ACTIONBAREX_CLASS_NAME = "com.huawei.android.app.ActionBarEx";
    private static final String SET_BACKGROUND_METHOD_NAME = "setAppbarBackground";
    @Nullable
    private static volatile Class actionbarExClass;
    @Nullable
    private static volatile Method setBackgroundMethod;
    /**
     * Once set to true these flags are never cleared, so a failed lookup disables the feature for
     * the life of the process.
     */
    private static volatile boolean isActionBarExClassNotFound;
    private static volatile boolean isSetBackgroundMethodNotFound;

    private static void initActionbarExClass() {
        if (actionbarExClass == null) {
            actionbarExClass = Reflect.getClass(ACTIONBAREX_CLASS_NAME);
        }
    }

    /**
     * Depends on actionbarExClass already being set, so it is called only after the class null
     * check in setActionbarBackground.
     */
    private static void initSetBackgroundMethod() {
        if (setBackgroundMethod == null) {
            setBackgroundMethod =
                Reflect.getMethod(actionbarExClass, SET_BACKGROUND_METHOD_NAME, ActionBar.class, Drawable.class);
        }
    }

    /**
     * Set Actionbar background color.
     *
     * @param actionBar ActionBar
     * @param color color
     */
    public static void setActionbarBackground(ActionBar actionBar, @ColorInt int color) {
        if (actionBar == null) {
            return;
        }
        // Skips the reflective lookups entirely once an earlier call recorded that one of them
        // failed.
        if (isActionBarExClassNotFound || isSetBackgroundMethodNotFound) {
            return;
        }
        initActionbarExClass();
        if (actionbarExClass == null) {
            Logger.i(TAG, "ActionBarEx class not found");
            isActionBarExClassNotFound = true;
            return;
        }
        initSetBackgroundMethod();
        if (setBackgroundMethod == null) {
            Logger.i(TAG, "SetBackground method not found");
            isSetBackgroundMethodNotFound = true;
            return;
        }
        // The colour is wrapped in a new ColorDrawable on each call, because the method takes a
        // Drawable rather than a colour int.
        Reflect.invokeStaticMethod(setBackgroundMethod, actionBar, new ColorDrawable(color));
    }
}
