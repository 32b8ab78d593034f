/*
 * Classifies the device as phone, pad, PC or folding screen, and answers layout questions built on
 * that class. getDeviceType checks in a fixed order: casting first (reported as PC), then pad,
 * then foldable, else phone. isPadDevice is the only method that stores its result in the shared
 * static fields; once it has run, getDeviceType, isFoldableDevice and isPadDevice return the
 * stored type without re-running any check. The fold-expansion checks combine foldable state,
 * screen ratio and multi-window mode.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.log.Logger;

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    private static final int DEVICE_TYPE_UNKNOWN = -1;
    public static final int DEVICE_TYPE_PHONE = 0;
    public static final int DEVICE_TYPE_PAD = 1;
    public static final int DEVICE_TYPE_PC = 2;
    public static final int DEVICE_TYPE_FOLDING_SCREEN = 3;

    /**
     * 布局是否需要展开的可折叠屏宽度阈值
     */
    public static final int FOLDABLE_SCREEN_EXPAND_WIDTH = 520;
    public static final int WIDE_SCREEN_WIDTH_DP = 520;

    /**
     * Pad devices must be at least this many inches
     */
    private static final int PAD_MIN_SIZE = 7;

    /**
     * Cached device type, filled only by isPadDevice; until then it stays DEVICE_TYPE_UNKNOWN, and
     * getDeviceType recomputes on each call.
     */
    private static int sDeviceType = DEVICE_TYPE_UNKNOWN;
    /**
     * Becomes true once isPadDevice has stored a type, after which the device-type readers return
     * the stored value directly.
     */
    private static boolean isInitDeviceType = false;

    public static int getDeviceType(@NonNull Context context) {
        if (isInitDeviceType) {
            return sDeviceType;
        }
        // Checks run in priority order, so a device that is casting is reported as PC even when it
        // is also a tablet or a foldable.
        if (CastScreenUtil.isCastScreen()) {
            return DEVICE_TYPE_PC;
        }
        // A pad needs both the package check or a screen of at least 7 inches, and a reported
        // device type of "tablet"; if either fails, the code falls through to the foldable check.
        if (RomUtils.isHmsPackage() || isScreenSizeGreaterThanPadMinSize(context)) {
            if ("tablet".equals(EmuiBuildVersion.getDeviceType())) {
                return DEVICE_TYPE_PAD;
            }
        }
        if (FoldScreenUtil.isFoldable()) {
            return DEVICE_TYPE_FOLDING_SCREEN;
        }
        return DEVICE_TYPE_PHONE;
    }

    /**
     * 获取程序进程是否有摄像头能力
     *
     * @return 是否有摄像头能力
     */
    public static boolean hasCamera() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * 判断应用是否处于折叠屏展开态且不在多窗口模式
     *
     * @param activity The activity
     * @return 是否展开态
     */
    public static boolean isAppFoldScreenExpand(@Nullable Activity activity) {

        if (activity == null) {
            Logger.e(TAG, "activity is null, app not FoldScreenExpand");
            return false;
        }
        Context context = activity.getApplicationContext();
        boolean isValidFoldScreenExpand = isFoldScreenExpansionState(context);

        boolean isInMultiWindowFreeform = MultiWindowUtils.isInMultiWindowFreeform(activity);
        boolean isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        // Expanded only when all three fold conditions hold and the activity is in neither
        // multi-window nor freeform mode.
        return isValidFoldScreenExpand && !isInMultiWindowMode && !isInMultiWindowFreeform;
    }

    /**
     * 屏幕是否展开定义：1.当前设备为可折叠屏设备 2、屏幕度和屏幕宽度比大于指定值
     *
     * @param context The context
     * @return boolean
     */
    @Deprecated
    public static boolean isFoldScreenExpansionState(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        return FoldScreenUtil.isFoldable()
                && FoldScreenUtil.isFoldableScreenExpand(context)
                && FoldScreenUtil.isFoldableScreenExpandByScreenRadio(context);
    }

    /**
     * 是否可折叠屏
     *
     * @param context The context
     * @return boolean
     */
    public static boolean isFoldableDevice(@Nullable Context context) {
        if (isInitDeviceType) {
            return sDeviceType == DEVICE_TYPE_FOLDING_SCREEN;
        }
        // With no stored type and no context, the foldable flag from FoldScreenUtil answers
        // directly.
        if (context == null) {
            return FoldScreenUtil.isFoldable();
        }
        return getDeviceType(context) == DEVICE_TYPE_FOLDING_SCREEN;
    }

    /**
     * 可折叠屏设备且屏宽超过展开阈值
     *
     * @param windowWidth 屏宽
     * @param context context
     * @return boolean
     */
    public static boolean isFoldableScreenExpandLayout(int windowWidth, @Nullable Activity context) {
        // The width must be strictly greater than 520, so exactly 520 counts as not expanded.
        return isFoldableDevice(context) && windowWidth > FOLDABLE_SCREEN_EXPAND_WIDTH;
    }

    /**
     * Case-sensitive prefix match of the model string against two fixed prefixes; null gives
     * false.
     */
    public static boolean isLargeFoldDevice(@Nullable String model) {
        if (model == null) {
            return false;
        }
        return model.startsWith("GRL-") || model.startsWith("HGS-");
    }

    /**
     * 是否pad设备
     *
     * @return boolean true: 是pad, false: 不是pad
     */
    public static boolean isPadDevice(@NonNull Context context) {
        if (isInitDeviceType) {
            return sDeviceType == DEVICE_TYPE_PAD;
        }
        // getDeviceType never returns the unknown value, so this computes at most once; the flag
        // set next then short-circuits every later call.
        if (sDeviceType == DEVICE_TYPE_UNKNOWN) {
            sDeviceType = getDeviceType(context);
        }
        isInitDeviceType = true;
        return sDeviceType == DEVICE_TYPE_PAD;
    }

    /**
     * 是否应该展示大屏布局
     *
     * @return boolean
     */
    public static boolean isPadFacade(@NonNull Activity activity) {
        // The freeform flag passed on is true only when ActivityWindowModeUtils reports mode 102.
        return isPadFacade(ActivityWindowModeUtils.getActivityWindowMode(activity)
            == 102, activity);
    }

    private static boolean isScreenSizeGreaterThanPadMinSize(@NonNull Context context) {
        // Inclusive, so a screen of exactly 7 inches counts.
        return ScreenUtils.calcScreenSize(context) >= PAD_MIN_SIZE;
    }

    /**
     * 是否应该展示大屏布局
     *
     * @return boolean
     */
    public static boolean isPadFacade(boolean isInMultiWindowFreeForm, @NonNull Context context) {
        // Through isPadDevice, this also fills the device-type cache as a side effect.
        return isPadDevice(context) && !isInMultiWindowFreeForm;
    }
}
