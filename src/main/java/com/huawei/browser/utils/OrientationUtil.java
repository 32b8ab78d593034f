/*
 * Reads the current screen or activity orientation and keeps one user orientation mode in the
 * app's shared preferences under a single key. saveOrientationMode and resetOrientationMode write
 * that key; restoreOrientationMode reads it back and passes it to applyOrientationMode, which
 * turns it into a requested orientation on the activity. Only portrait, sensor landscape and -1
 * (unspecified) are ever applied.
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

public class OrientationUtil {
    private static final String logTag = "OrientationUtil";

    private static final String orientationKey = "orientation_key_settings";

    public static int getCurrentOrientation(@Nullable Activity activity) {
        Context context = AppContextHolder.getAppContext();
        if (activity == null) {
            // With no activity, the application context's configuration is used instead.
            return context.getResources().getConfiguration().orientation;
        }
        // Preset or white-label packages on an EMUI SDK int below 25 also read the application
        // context's configuration, even when an activity is given.
        if ((ProductDataUtils.isHuaweiPresetPackage(context)
                || ProductDataUtils.isWhiteLabelPackage(context))
                && EmuiBuildVersion.getEmuiSdkInt() < 25) {
            return context.getResources().getConfiguration().orientation;
        }
        return activity.getResources().getConfiguration().orientation;
    }

    public static int getSavedOrientationMode() {
        // -1 is returned when nothing has been saved, which equals SCREEN_ORIENTATION_UNSPECIFIED,
        // so an unset mode and a reset mode read the same.
        return AppContextHolder.getSharedPrefs().getInt(orientationKey, -1);
    }

    public static boolean isScreenLandscape() {
        return AppContextHolder.getAppContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isActivityLandscape(@Nullable Activity activity) {
        return getCurrentOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isScreenPortrait() {
        return AppContextHolder.getAppContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void saveOrientationMode(int mode) {
        // apply writes to disk in the background, but the new value is already visible to
        // getSavedOrientationMode.
        AppContextHolder.getSharedPrefs().edit().putInt(orientationKey, mode).apply();
    }

    public static void resetOrientationMode(Activity activity) {
        // The preference is cleared first, so it is reset even if setRequestedOrientation then
        // throws.
        saveOrientationMode(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (RuntimeException ex) {
            Logger.errorLog(logTag, "setDefaultOrientationMode RuntimeException: " + ex.getMessage());
        } catch (Exception ex) {
            Logger.errorLog(logTag, "setDefaultOrientationMode Exception: " + ex.getMessage());
        }
    }

    public static void restoreOrientationMode(Activity activity) {
        applyOrientationMode(activity, AppContextHolder.getSharedPrefs().getInt(orientationKey, -1));
    }

    public static void applyOrientationMode(Activity activity, int orientation) {
        try {
            // Any other value is only logged and leaves the activity's orientation as it was; for
            // example, a saved SCREEN_ORIENTATION_LANDSCAPE (0) is not applied on restore.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (orientation == -1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                Logger.warnLog(logTag, "setSavedOrientationMode not support mode: " + orientation);
            }
        } catch (RuntimeException ex) {
            Logger.errorLog(logTag, "setSavedOrientationMode RuntimeException: " + ex.getMessage());
        } catch (Exception ex) {
            Logger.errorLog(logTag, "setSavedOrientationMode Exception: " + ex.getMessage());
        }
    }
}
