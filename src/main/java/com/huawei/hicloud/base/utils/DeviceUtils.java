package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.framework.utils.ActivityWindowModeUtils;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;

/**
 * Classifies the device as phone, pad, PC or foldable. It also caches the pad check after its
 * first call.
 */
public class DeviceUtils {
    /**
     * Phone device type
     */
    public static final int DEVICE_TYPE_PHONE = 0;

    /**
     * PAD device type
     */
    public static final int DEVICE_TYPE_PAD = 1;

    /**
     * PC device type
     */
    public static final int DEVICE_TYPE_PC = 2;

    /**
     * Foldable screen device type
     */
    public static final int DEVICE_TYPE_FOLDING_SCREEN = 3;

    private static final String TAG = "DeviceUtils";

    private static final int DEVICE_TYPE_UNKNOWN = -1;

    private static final int PAD_MIN_SIZE = 7;

    /**
     * Holds DEVICE_TYPE_UNKNOWN until isPadDevice stores a result. After that it is never
     * recomputed.
     */
    private static int sDeviceType = DEVICE_TYPE_UNKNOWN;

    private static boolean isInitDeviceType;

    /**
     * get device type
     *
     * @param context Context
     * @return device type
     */
    public static int getDeviceType(@NonNull Context context) {
        // The cached value is used only after isPadDevice has set isInitDeviceType. Until then
        // every call re-evaluates.
        if (isInitDeviceType) {
            return sDeviceType;
        }

        // The checks run in order of precedence. A cast screen reports PC before any size or fold
        // test.
        if (CastScreenUtil.isCastScreen()) {
            return DEVICE_TYPE_PC;
        }
        // Pad needs both the minimum screen size and the "tablet" device type. A large screen
        // alone is not enough.
        if (isScreenSizeGreaterThanPadMinSize(context)
            && "tablet".equals(EmuiBuildVersion.getDeviceType())) {
            return DEVICE_TYPE_PAD;
        }
        // A foldable that failed the pad test is reported as a folding screen.
        if (FoldScreenUtil.isFoldable()) {
            return DEVICE_TYPE_FOLDING_SCREEN;
        }

        return DEVICE_TYPE_PHONE;
    }

    /**
     * the app is in the state after the fold screen is unfolded
     *
     * @param activity Activity
     * @return app is in the state after the fold screen is unfolded
     */
    public static boolean isAppFoldScreenExpand(@Nullable Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null, app not FoldScreenExpand");
            return false;
        }
        // The screen may be unfolded, yet the app still counts as expanded only when it is in
        // neither multi-window nor freeform mode.
        boolean isFoldScreenExpand = isFoldScreenExpansionState(activity.getApplicationContext());
        boolean inMultiWindowsFreeform = MultiWindowUtils.isInMultiWindowFreeform(activity);
        boolean inInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        return isFoldScreenExpand && !inInMultiWindowMode && !inMultiWindowsFreeform;
    }

    /**
     * Fold screen is in expansion state
     *
     * @param context Context
     * @return Fold screen is in expansion state
     */
    public static boolean isFoldScreenExpansionState(Context context) {
        if (context == null) {
            return false;
        }

        // The device must be foldable, currently unfolded, and at least pad-sized.
        return FoldScreenUtil.isFoldable() && FoldScreenUtil.isFoldableScreenExpand(context)
            && isScreenSizeGreaterThanPadMinSize(context);
    }

    /**
     * the device is Pad device
     *
     * @param context Context
     * @return Whether the device is Pad
     */
    public static boolean isPadDevice(@NonNull Context context) {
        if (isInitDeviceType) {
            return sDeviceType == DEVICE_TYPE_PAD;
        }
        // The first call computes and stores the type. Later calls return the stored value even if
        // the screen changes.
        if (sDeviceType == DEVICE_TYPE_UNKNOWN) {
            sDeviceType = getDeviceType(context);
        }
        isInitDeviceType = true;
        return sDeviceType == DEVICE_TYPE_PAD;
    }

    /**
     * calc the window display size
     *
     * @param context Context
     * @return if true ui is equivalent to padUI else same to phoneUI
     */
    private static boolean isScreenSizeGreaterThanPadMinSize(@NonNull Context context) {
        // PAD_MIN_SIZE is the cutoff for ScreenUtils.calcScreenSize. A result of 7 or more counts
        // as pad-sized.
        return ScreenUtils.calcScreenSize(context) >= PAD_MIN_SIZE;
    }

    /**
     * check ui is pad facade or not
     *
     * @param activity get activity window mode and check is Equivalent left-right style
     *     response to Whether Pad outliner
     * @return on pad mode or pad outliner mode return true
     */
    public static boolean isPadFacade(@NonNull Activity activity) {
        // window mode 102 is the left-right style
        boolean inLeftRightMode = ActivityWindowModeUtils.getActivityWindowMode(activity)
            == 102;
        return isPadFacade(inLeftRightMode, activity);
    }

    /**
     * check ui is pad facade or not
     *
     * @param inLeftRightMode is Equivalent left-right style
     * @param context Context
     * @return on pad mode or pad outliner mode return true
     */
    public static boolean isPadFacade(boolean inLeftRightMode, @NonNull Context context) {
        // This is true only on a pad device that is not in the left-right window mode.
        return isPadDevice(context) && !inLeftRightMode;
    }
}
