/*
 * Reports whether a foldable device is expanded by reflectively calling static no-argument methods
 * on the class that ReflectSdkClass supplies, and falls back to the physical screen aspect ratio
 * when no integer state comes back. Resolved Method objects and a class-missing flag are kept in
 * static fields so reflection lookups are not repeated once they succeed or the class is known to
 * be absent. isScreenChange and isOnlyOrientationChange share two static records to report a width
 * change between successive calls while ignoring changes caused by rotation alone.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class FoldScreenUtil {
    private static final String TAG = "FoldScreenUtil";
    private static final String GET_FOLDABLE_STATE_METHOD_NAME = "getFoldableState";
    private static final String IS_FOLDABLE_METHOD_NAME = "isFoldable";
    /**
     * In the two-digit codes the units digit matches a primary state (1 expand, 2 folded, 3 half
     * folded) and the tens digit marks the second state, 1 for expanded and 2 for half folded.
     */
    public static class FoldState {
        public static final int UNKNOWN = 0;
        public static final int EXPAND = 1;
        public static final int HALF_FOLDED = 3;
        public static final int EXPAND_WITH_SECOND_EXPAND = 11;
        public static final int FOLDED_WITH_SECOND_EXPAND = 12;
        public static final int HALF_FOLDED_WITH_SECOND_EXPAND = 13;
        public static final int EXPAND_WITH_SECOND_HALF_FOLDED = 21;
        public static final int FOLDED = 2;
        public static final int FOLDED_WITH_SECOND_HALF_FOLDED = 22;
        public static final int HALF_FOLDED_WITH_SECOND_HALF_FOLDED = 23;
    }

    /**
     * States counted as not expanded; UNKNOWN is included, so a reported 0 yields false without
     * reaching the aspect-ratio fallback, while half-folded codes 3, 13 and 23 count as expanded.
     */
    @NonNull
    private final static List<Integer> FOLDED_STATE_LIST = Arrays.asList(FoldState.UNKNOWN, FoldState.FOLDED,
            FoldState.FOLDED_WITH_SECOND_EXPAND, FoldState.FOLDED_WITH_SECOND_HALF_FOLDED);

    /**
     * Null until a lookup succeeds; a failed lookup leaves it null, so it is tried again on the
     * next call unless the class was flagged as missing.
     */
    @Nullable
    private static volatile Method isFoldableMethod = null;
    @Nullable
    private static volatile Method getFoldableStateMethod = null;
    private static volatile boolean sIsHwFoldScreenManagerExClassNotFound = false;


    /**
     * Returns the raw result of the reflected call, or null when the method cannot be resolved.
     */
    @Nullable
    private static Object getFoldableState() {
        if (getFoldableStateMethod == null) {
            getFoldableStateMethod = getMethod(GET_FOLDABLE_STATE_METHOD_NAME);
        }
        if (getFoldableStateMethod != null) {
            return invokeMethod(getFoldableStateMethod);
        }
        return null;
    }

    @Nullable
    private static Class<?> getHwFoldScreenManagerExClass() {
        // Once the class is known to be absent, later calls skip the lookup and its error log for
        // the rest of the process.
        if (sIsHwFoldScreenManagerExClassNotFound) {
            return null;
        }
        ReflectSdkClass reflectSdkClass = ReflectSdkClass.getInterface();
        Class<?> hwFoldScreenManagerExClass = reflectSdkClass.getHwFoldScreenManagerEx();
        if (hwFoldScreenManagerExClass == null) {
            Logger.e(TAG, "HwFoldScreenManagerEx is null");
            sIsHwFoldScreenManagerExClassNotFound = true;
        }
        return hwFoldScreenManagerExClass;
    }

    @Nullable
    private static Method getMethod(@NonNull String methodName) {
        Class<?> foldScreenManagerEx = getHwFoldScreenManagerExClass();
        if (foldScreenManagerEx == null) {
            return null;
        }
        try {
            // No parameter types are passed, so only a no-argument method with this name matches;
            // setAccessible lets a non-public one be invoked.
            Method method = foldScreenManagerEx.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException noSuchMethodException) {
            Logger.e(TAG, methodName + " no such method");
        }
        return null;
    }

    @Nullable
    private static Object invokeMethod(@NonNull Method method) {
        // The methods are called as static methods, with no receiver instance.
        return Reflect.invokeStaticMethod(method);
    }

    public static boolean isFoldable() {
        if (isFoldableMethod == null) {
            isFoldableMethod =  getMethod(IS_FOLDABLE_METHOD_NAME);
        }
        if (isFoldableMethod == null) {
            return false;
        }
        Object object = invokeMethod(isFoldableMethod);
        Logger.d(TAG, "isFoldable result = " + object);
        // A null result counts as not foldable; otherwise the Boolean result is unboxed.
        return object != null && (boolean) object;
    }

    // check whether the foldable device is expanded
    public static boolean isFoldableScreenExpand(@NonNull Context context) {
        Object foldableState = getFoldableState();
        // Any non-Integer result, including null when reflection is unavailable, falls through to
        // the ratio estimate.
        if (foldableState instanceof Integer) {
            return !(FOLDED_STATE_LIST.contains((int) foldableState));
        }
        return isFoldableScreenExpandByScreenRadio(context);
    }

    // estimated from the physical screen aspect ratio
    public static boolean isFoldableScreenExpandByScreenRadio(@NonNull Context context) {
        DisplayMetrics displayMetrics = UIUtils.getPhysicalMetrics(context.getApplicationContext());
        // The zero checks keep the division below from producing infinity or NaN.
        if (displayMetrics == null || displayMetrics.widthPixels == 0 || displayMetrics.heightPixels == 0) {
            return false;
        }
        float ratio = (float) displayMetrics.heightPixels / displayMetrics.widthPixels;
        // The band 0.667 to 1.5 accepts near-square screens in either orientation: 2200x2480 gives
        // 1.127 and counts as expanded, while 1080x2340 gives 2.17 and does not.
        if (ratio < 0.667F || ratio > 1.5F) {
            return false;
        }
        return true;
    }

    /**
     * Last seen screen width in dp; -1 means no call has recorded one yet.
     */
    private static int sWidthRecord = -1;
    /**
     * Last seen orientation; -1 means not yet recorded.
     */
    private static int sOnlyOrientation = -1;

    /**
     * The first call only records and returns false; later calls return true when the orientation
     * differs and then rebaseline sWidthRecord, so the width change caused by the rotation is not
     * reported afterwards.
     */
    private static boolean isOnlyOrientationChange(@NonNull Context context) {
        int currentOrientation = context.getResources().getConfiguration().orientation;
        boolean result = false;
        if (sOnlyOrientation == -1) {
            sOnlyOrientation = currentOrientation;
        } else {
            result = (sOnlyOrientation != currentOrientation);
            sOnlyOrientation = currentOrientation;
        }
        if (result) {
            sWidthRecord = context.getResources().getConfiguration().screenWidthDp;
        }
        return result;
    }

    /**
     * Example: 360 dp recorded, then 673 dp with the same orientation returns true; a rotation
     * instead returns false and stores the new width.
     */
    public static boolean isScreenChange(@NonNull Context context) {
        if (isOnlyOrientationChange(context)) {
            return false;
        }
        int screenWidthDp = context.getApplicationContext().getResources().getConfiguration().screenWidthDp;
        boolean result = false;
        if (sWidthRecord == -1) {
            sWidthRecord = screenWidthDp;
        } else {
            result = sWidthRecord != screenWidthDp;
            sWidthRecord = screenWidthDp;
        }
        return result;
    }
}
