package com.huawei.browser.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

public class NightModeUtils {
    private static final String TAG = "NightModeUtil";

    private static final String NIGHT_MODE_KEY = "night_key_settings";

    /**
     * Alpha of the black status-bar tint: 0.49 below API 28 and 0.50 from API 28 on.
     */
    private static final float STATUS_BAR_DARKEN_RATIO =
                                          Build.VERSION.SDK_INT < 28 ? 0.49f : 0.50f;

    /**
     * Black at that alpha, used as the fill of the translucent overlay view.
     */
    private static final int DEFAULT_STATUS_BAR_COLOR =
            ColorUtil.withAlpha(Color.BLACK, STATUS_BAR_DARKEN_RATIO);

    /**
     * Add a translucent color view on the activity's decor view for night mode settings
     * @param activity activity
     */
    public static void addTranslucentOverlay(@NonNull Activity activity) {
        // Does nothing when no decor view group is present.
        ViewLayoutUtils.getDecorViewGroup(activity)
                .ifPresent(decorViewGroup ->
                        addTranslucentView(activity, decorViewGroup));
    }

    /**
     * Get overlay color according to night mode settings
     * @param context context
     * @param isEnablePressStatus if widget is enable or pressed
     * @return color int
     */
    public static int getNightModeOverlayColor(Context context, boolean isEnablePressStatus) {
        if (context == null) {
            return Color.TRANSPARENT;
        }
        if (isNightModeEnabled()) {
            return context.getColor(isEnablePressStatus ? R.color.black_alpha_60 :
                    R.color.black_alpha_50);
        }
        return isEnablePressStatus ? context.getColor(R.color.black_alpha_20) : Color.TRANSPARENT;
    }

    /**
     * Get night mode status from shared preference
     * @return night on or not
     */
    public static boolean isNightModeEnabled() {
        // Casting forces "off" without changing the stored preference, so night mode comes back
        // after casting ends.
        if (CastScreenUtil.isCastScreen()){
            return false;
        }
        return AppContextHolder.getSharedPrefs()
                .getBoolean(NIGHT_MODE_KEY, false);
    }

    /**
     * Judge whether device is noneink device
     *
     * @return Noneink device or not
     */
    public static boolean isNonEinkDevice() {
        return !EinkDeviceUtil.isEinkDevice();
    }

    /**
     * Check whether night mode overlay should be active
     * @return true will set active
     */
    public static boolean isNightModeActive() {
        // True under either the app's night mode or the dark theme.
        return isNightModeEnabled() || DarkModeManager.isDarkThemeEnabled();
    }

    /**
     * Adds a new view on every call. Each removal call takes away only the first view found by
     * R.id.translucent_view.
     */
    private static void addTranslucentView(Activity activity, ViewGroup decorViewGroup) {
        decorViewGroup.addView(
                ViewLayoutUtils.createTranslucentView(activity, DEFAULT_STATUS_BAR_COLOR));
    }

    private static void removeTranslucentView(ViewGroup decorViewGroup) {
        View view = decorViewGroup.findViewById(R.id.translucent_view);
        if (view != null) {
            decorViewGroup.removeView(view);
        }
    }

    /**
     * Remove the translucent color view on the activity's decor view
     * @param activity activity
     */
    public static void removeTranslucentOverlay(@NonNull Activity activity) {
        ViewLayoutUtils.getDecorViewGroup(activity)
                .ifPresent(NightModeUtils::removeTranslucentView);
    }

    /**
     * Set color to activity's status bar according to night mode settings
     * @param activity activity instance
     * @param colorInt color int
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int colorInt) {
        // Darkens only when app night mode is on and the dark theme is off. Both branches pass the
        // color to StatusBarUtil.setNavigationBarColor.
        if (isNightModeEnabled() && !DarkModeManager.isDarkThemeEnabled()) {
            setDarkenedStatusBarColor(activity, colorInt);
        } else {
            StatusBarUtil.setNavigationBarColor(activity, colorInt);
        }
    }

    private static void setDarkenedStatusBarColor(@NonNull Activity activity,
                                                  @ColorInt int colorInt) {
        StatusBarUtil.setNavigationBarColor(activity, ColorUtil.overlayColor(colorInt, Color.BLACK,
                STATUS_BAR_DARKEN_RATIO));
    }

    /**
     * Set night mode status to shared preference
     * @param isOn night on or not
     */
    public static void setNightModeEnabled(boolean isOn) {
        // Writes only on a change; apply() commits asynchronously.
        if (isOn != isNightModeEnabled()) {
            AppContextHolder.getSharedPrefs().edit()
                    .putBoolean(NIGHT_MODE_KEY, isOn)
                    .apply();
        }
    }

    /**
     * Update the activity's status bar color
     * @param activity BaseAppCompatActivity
     * @param colorInt origin color int, will be darkened if night mode is on
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void updateStatusBarColor(@NonNull BaseAppCompatActivity activity,
                                            @ColorInt int colorInt) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Read before anything is set, so it is the window's current status bar color.
        int originColor = window.getStatusBarColor();
        int tempColor = colorInt;
        // Below API 28, or for a cross package, the requested color is ignored and the current
        // status bar color is kept as the base.
        if (Build.VERSION.SDK_INT < 28 || ProductDataUtils.isCrossPackage(
                AppContextHolder.getAppContext())) {
            tempColor = originColor;
        }
        if (isNightModeEnabled() && !DarkModeManager.isDarkThemeEnabled()) {
            int darkenedColor = ColorUtil.overlayColor(tempColor, Color.BLACK, STATUS_BAR_DARKEN_RATIO);
            // Below API 28 the action bar gets the undarkened base color, while the status bar
            // gets the darkened one.
            if (Build.VERSION.SDK_INT < 28) {
                ActionBar actionBar = activity.getActionBarWrapper();
                if (actionBar != null) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(tempColor));
                }
            }
            tempColor = darkenedColor;
        }
        StatusBarUtil.setStatusBarColor(window, tempColor);
    }

}
