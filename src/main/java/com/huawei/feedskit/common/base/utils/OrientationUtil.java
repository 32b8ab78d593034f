/*
 * Reads and sets screen orientation. It maps an Activity's requested orientation to the
 * DeviceOrientation enum or to a localized label, reports the current configuration orientation,
 * and classifies a rotation angle. Pad devices count as landscape, and never as portrait, in the
 * isLandscape and isPortrait checks. setOrientationMode stores the chosen mode as an int under
 * ORIENTATION_KEY_SETTINGS in the app shared preferences, and setSavedOrientationMode reapplies
 * it. The two must therefore agree on the stored values: portrait, sensor landscape, or -1 for
 * auto.
 */
package com.huawei.feedskit.common.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.R;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;

/**
 * OrientationUtil get the current phone orientation.
 */
public class OrientationUtil {
    /**
     * Stored values are ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
     * SCREEN_ORIENTATION_SENSOR_LANDSCAPE or -1. Since -1 is also the read default, a missing
     * entry means auto.
     */
    public static final String ORIENTATION_KEY_SETTINGS = "orientation_key_settings";

    /**
     * Only the two orientations this class ever requests map to fixed modes. Anything else,
     * including the UNSPECIFIED set for AUTO, reports AUTO.
     */
    public static DeviceOrientation getCurrentOrientationMode(Activity activity) {
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                return DeviceOrientation.PORTRAIT;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                return DeviceOrientation.LANDSCAPE;
            default:
                return DeviceOrientation.AUTO;
        }
    }

    /**
     * Uses the same mapping as getCurrentOrientationMode and returns the matching localized string
     * resource.
     */
    public static String getCurrentOrientationModeString(Activity activity) {
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                return activity.getResources().getString(R.string.feedskit_orientation_mode_portrait);
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                return activity.getResources().getString(R.string.feedskit_orientation_mode_landscape);
            default:
                return activity.getResources().getString(R.string.feedskit_orientation_mode_auto);
        }
    }

    /**
     * Get the current screen state ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT.
     *
     * @return Current direction.
     */
    public static int getOrientation() {
        return ContextUtils.getApplicationContext().getResources().getConfiguration().orientation;
    }

    /**
     * Returns Configuration.ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE or ORIENTATION_UNDEFINED
     * from the given context's resources.
     */
    public static int getOrientation(@NonNull Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * get the current orientation enumeration type.
     *
     * @param orientation The phone rotation Angle.
     * @return DeviceOrientation.
     */
    public static DeviceOrientation getScreenOrientation(int orientation) {
        // Angles within ten degrees of 90 or 270 count as landscape, and angles within ten of 0 or
        // 360 count as portrait. For example, 95 gives LANDSCAPE, 355 gives PORTRAIT, and 45 or a
        // negative value gives UNKNOWN.
        if ((orientation >= 80 && orientation <= 100) || (orientation >= 260 && orientation <= 280)) {
            return DeviceOrientation.LANDSCAPE;
        } else if ((orientation >= 0 && orientation <= 10) || (orientation >= 350 && orientation <= 360)) {
            return DeviceOrientation.PORTRAIT;
        }
        return DeviceOrientation.UNKNOWN;
    }

    public static boolean isLandscapeOrPadDevice() {
        return isLandscapeOrPadDevice(ContextUtils.getApplicationContext());
    }

    /**
     * Landscape screen or pad device.
     *
     * @return true: landscape screen or pad device; false:others.
     */
    public static boolean isLandscapeOrPadDevice(@NonNull Context context) {
        if (DeviceUtils.isPadDevice(context)) {
            return true;
        }
        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * isLandscapeWithMultiWindow.
     *
     * @param activity activity.
     * @return true: Landscape screen or pad device and Not MultiWindowMode; false:others.
     */
    public static boolean isLandscapeWithMultiWindow(Activity activity) {
        // The orientation check uses the application context, not the activity; the activity only
        // decides multi-window mode. Being in multi-window mode makes the result false, even on a
        // pad.
        boolean isMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        return isLandscapeOrPadDevice() && !isMultiWindowMode;
    }

    /**
     * isPortrait.
     *
     * @return true: portrait screen and not pad device; false:others.
     */
    public static boolean isPortrait() {
        return isPortrait(ContextUtils.getApplicationContext());
    }

    /**
     * isPortrait.
     *
     * @param context The context to determine whether it is a portrait screen or a PAD device.
     * @return true: portrait screen and not pad device; false:others.
     */
    public static boolean isPortrait(@NonNull Context context) {
        if (DeviceUtils.isPadDevice(context)) {
            return false;
        }
        return getOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * isPortraitWithMultiWindow.
     *
     * @param activity activity
     * @return true: portrait screen or MultiWindowMode; false:others.
     */
    public static boolean isPortraitWithMultiWindow(Activity activity) {
        // Multi-window mode alone makes this true, even on a pad or in landscape.
        boolean isMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        return isPortrait() || isMultiWindowMode;
    }

    /**
     * setSavedOrientationMode.
     *
     * @param activity activity
     */
    public static void setSavedOrientationMode(Activity activity) {
        // Any stored value other than the three written by setOrientationMode leaves the
        // activity's requested orientation unchanged.
        int orientationMode = ContextUtils.getAppSharedPreferences().getInt(ORIENTATION_KEY_SETTINGS, -1);
        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        if (orientationMode == -1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * setDefaultOrientationMode.
     *
     * @param activity activity
     */
    public static void setDefaultOrientationMode(Activity activity) {
        setOrientationMode(activity, DeviceOrientation.AUTO);
    }

    /**
     * Saves the mode before requesting it, so setSavedOrientationMode can restore it later.
     * UNKNOWN neither saves nor changes anything.
     */
    public static void setOrientationMode(Activity activity, DeviceOrientation orientationMode) {
        if (orientationMode == DeviceOrientation.PORTRAIT) {
            saveOrientationMode(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (orientationMode == DeviceOrientation.LANDSCAPE) {
            saveOrientationMode(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // AUTO is stored as -1, the same as having no entry, and requests UNSPECIFIED so the
        // system picks the orientation.
        if (orientationMode == DeviceOrientation.AUTO) {
            saveOrientationMode(-1);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * saveOrientationMode.
     *
     * @param orientationMode orientationMode
     */
    public static void saveOrientationMode(int orientationMode) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        ContextUtils.getAppSharedPreferences()
                .edit()
                .putInt(ORIENTATION_KEY_SETTINGS, orientationMode)
                .apply();
    }

    public static boolean newsFeedIsLandscape() {
        // A foldable pad is never reported as landscape here. Other devices follow the application
        // configuration, without the pad exception used in isLandscapeOrPadDevice.
        if (FoldScreenUtil.isFoldable() && DeviceUtils.isPadDevice(ContextUtils.getApplicationContext())) {
            return false;
        }
        return ContextUtils.getApplicationContext().getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * UNKNOWN is produced only by getScreenOrientation, and setOrientationMode ignores it.
     */
    public enum DeviceOrientation {
        /**
         * Portrait screen mode.
         */
        PORTRAIT,

        /**
         * Landscape screen.
         */
        LANDSCAPE,

        /**
         * auto screen.
         */
        AUTO,

        /**
         * The enumeration type is unknown.
         */
        UNKNOWN
    }
}
