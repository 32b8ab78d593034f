/*
 * Starts an activity, using a one-step start method reached by reflection only when the activity
 * is in freeform multi-window mode and the app is not cross-package. If the class, its instance or
 * the method cannot be obtained, the code falls back to the standard start through
 * IntentUtils.safeStartActivity.
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.lang.reflect.Method;

/**
 * Intent starter util
 */
public class OneStepStartUtils {
    private static final String LOG_TAG = "OneStepStartUtils";

    private static final String START_ACTIVITY_ONE_STEP_METHOD = "startActivityOneStep";
    private static final String EXTRA_IS_ROM_TEMP_STACK = "IS_ROM_TEMP_STACK";

    /**
     * Use one step start when in multi window mode, others use safeStartActivity
     *
     * @param activity Activity
     * @param intent original intent
     */
    public static void startActivityInOneStep(@NonNull Activity activity, Intent intent) {
        if (intent == null) {
            Logger.errorLog(LOG_TAG, "start intent is null");
            return;
        }
        // 跨包场景使用标准跳转
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            IntentUtils.safeStartActivity(activity, intent);
            Logger.infoLog(LOG_TAG, "is china cross package");
            return;
        }

        // 非分屏场景使用标准跳转
        if (!MultiWindowUtils.isInMultiWindowFreeform(activity)) {
            IntentUtils.safeStartActivity(activity, intent);
            Logger.infoLog(LOG_TAG, "not in multi window mode");
            return;
        }
        Class className = ReflectSdkClass.getInterface().getActivityManagerEx();
        if (className == null) {
            Logger.errorLog(LOG_TAG, "get className failed");
            IntentUtils.safeStartActivity(activity, intent);
            return;
        }
        Object obj = Reflect.newInstance(className);
        if (obj == null) {
            Logger.errorLog(LOG_TAG, "get object failed");
            IntentUtils.safeStartActivity(activity, intent);
            return;
        }
        // The signature looked up is (Context, Intent, int), matching the three arguments passed
        // to the invoke call below.
        Method method = Reflect.getMethod(className, START_ACTIVITY_ONE_STEP_METHOD, Context.class, Intent.class, int.class);
        if (method == null) {
            Logger.errorLog(LOG_TAG, "get method failed");
            IntentUtils.safeStartActivity(activity, intent);
            return;
        }

        Logger.infoLog(LOG_TAG, START_ACTIVITY_ONE_STEP_METHOD);
        // The extra is added only on this reflective path, so intents started the standard way
        // never carry it.
        intent.putExtra(EXTRA_IS_ROM_TEMP_STACK, true);
        // The result of the reflective call is not checked, so no fallback runs once this point is
        // reached.
        Reflect.invoke(obj, method, activity, intent, Integer.valueOf(102));
    }
}
