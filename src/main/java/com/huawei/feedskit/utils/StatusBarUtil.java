/*
 * Static helpers that color, tint, show and hide an activity's status and navigation bars, and
 * measure their heights in pixels. Whether icons can be switched light or dark is decided once by
 * shouldUseLightStatusBar and cached in tintState, and the status-bar tint and navigation-light
 * methods both read that cached answer. Bar heights are read from platform dimension resources on
 * first request and cached in static fields, where -1 means not yet read. Show and hide work by
 * OR-ing or masking bits in the decor view's system UI visibility, so flags set elsewhere are
 * kept. setSystemUiDisplayMode applies the status tint, then the navigation color, then the
 * navigation light flag.
 */
package com.huawei.feedskit.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ProductDataUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;

/**
 * 状态栏的工具类
 *
 */
public class StatusBarUtil {

    /**
     * Settings.Global key read by isNavigationBarShow; a stored value of 0, which is also the
     * default when the key is absent, counts as the bar being shown.
     */
    private static final String navigationBarIsMinKey = "navigationbar_is_min";

    private static final int zero = 0;

    private static final int unset = -1;

    private static String TAG = "StatusBarUtil";

    /**
     * Status bar height cache in pixels shared by all callers; -1 means not yet read, and any
     * value of 0 or more is returned without touching resources again.
     */
    private static int statusBarHeight = -1;

    private static int navigationBarHeight = -1;

    /**
     * Cached answer of shouldUseLightStatusBar: -1 before the first call, then tintStateOn (1) or
     * tintStateOff (0) for the rest of the process.
     */
    private static int tintState = -1;

    private static int tintStateOn = 1;

    private static int tintStateOff = 0;

    /**
     * Per-frame body of the animated setStatusBarColor; the animated value is the boxed ARGB int
     * produced by ArgbEvaluator.
     */
    private static void updateStatusBarColor(final Window window, final ValueAnimator animator) {
        window.setStatusBarColor((int) animator.getAnimatedValue());
    }

    /**
     * 设置状态栏icon样式黑色调用此方法
     *
     * @param activity 传入界面activity
     * @param isWhite  是否是白色的
     */
    public static void setStatusBarTextBlack(Activity activity, boolean isWhite) {
        if (activity == null) {
            return;
        }
        // Activity.getColor(int) and the light status bar flag need API 23, so older versions
        // return without changing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        Logger.i(TAG, "setStatusBarTextBlack: " + isWhite);
        // The window must draw its own system bar backgrounds for the status bar color set below
        // to be visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Without light-tint support the icon color cannot be switched, so the bar itself gets a
        // solid white or black color resource to contrast with the icons.
        if (!shouldUseLightStatusBar()) {
            if (isWhite) {
                window.setStatusBarColor(activity.getColor(R.color.feedskit_status_bar_white));
            } else {
                window.setStatusBarColor(activity.getColor(R.color.feedskit_status_bar_black));
            }
        } else {
            // A transparent bar lets content show through, and icon contrast then comes only from
            // the light-status-bar flag.
            window.setStatusBarColor(Color.TRANSPARENT);
            int uiOptions = getDecorViewSafely(window).getSystemUiVisibility();
            // Dark icons are requested only when isWhite is true and getEmuiThemeDark returns an
            // empty value; any non-empty value clears the flag. Example: isWhite true with an
            // empty value sets the flag, isWhite true with a non-empty value clears it.
            if (isWhite && TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getDecorViewSafely(window).setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Returns false only when getHwTint is false, the SDK is at most P (28) and isZhuoYi is false;
     * any one of those failing gives true. The result is stored in tintState, so later calls
     * return it without checking again.
     */
    private static boolean shouldUseLightStatusBar() {
        if (tintState == tintStateOn) {
            return true;
        }
        if (tintState == tintStateOff) {
            return false;
        }
        if (!EmuiBuildVersion.getHwTint() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !RomUtils.isZhuoYi()) {
            tintState = tintStateOff;
            return false;
        }
        tintState = tintStateOn;
        return true;
    }

    /**
     * @param window 传入activity.getWindow()
     * @param color  状态栏颜色
     */
    public static void setStatusBarColor(Window window, @ColorInt int color) {
        // Unanimated form; the 0 duration is never used because the animation flag is false.
        setStatusBarColor(window, color, false, 0);
    }

    /**
     * Each of the three steps does its own null and version checks, so a null activity makes all
     * three return without effect.
     */
    public static void setSystemUiDisplayMode(Activity activity, boolean isWhite, @ColorInt int navigationBarColor, boolean isNavigationBarLight) {
        setStatusBarTextBlack(activity, isWhite);
        setNavigationBarColor(activity, navigationBarColor);
        setNavigationBarLight(activity, isNavigationBarLight);
    }

    public static void setStatusBarColor(
            Window window, @ColorInt int color, boolean animationNeeded, long animationDuration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The animation runs from the window's current status bar color to the target with a
        // decelerating curve, writing each interpolated color through updateStatusBarColor until
        // it ends.
        if (animationNeeded) {
            int currentColor = window.getStatusBarColor();
            final ValueAnimator animator = ValueAnimator.ofObject(
                    new ArgbEvaluator(), currentColor, color);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animator1 -> updateStatusBarColor(window, animator1));
            animator.setDuration(animationDuration).setStartDelay(zero);
            animator.start();
        } else {
            window.setStatusBarColor(color);
        }
    }

    /**
     * Looks up the platform status_bar_height dimension by name; an id of 0 means it was not
     * found, so the kit's own dimension is used. A null context before the first read returns -1.
     */
    public static int getStatusBarHeightPx(Context context) {
        if (statusBarHeight < 0 && context != null) {
            Resources resources = context.getResources();
            int statusBarHeightResId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightResId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(statusBarHeightResId);
            } else {
                statusBarHeight = resources.getDimensionPixelSize(R.dimen.feedskit_status_bar_height);
            }
            Logger.i(TAG, "getStatusBarHeightPx: " + statusBarHeight);
        }
        return statusBarHeight;
    }

    public static void setNavigationBarLight(Activity activity, boolean isWhite) {
        // Continues when light tint is supported or isCrossPackage is true for the application
        // context; returns only when both are false.
        if (!shouldUseLightStatusBar() && !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            return;
        }
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = getDecorViewSafely(window);
        int uiOption = decorView.getSystemUiVisibility();
        // Same rule as the status bar: dark navigation icons only when isWhite is true and the
        // theme value is empty.
        if (isWhite && TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
            uiOption |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            uiOption &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(uiOption);
    }

    public static void setNavigationBarColor(Activity activity, @ColorInt int color) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(color);
    }

    /**
     * Returns TRANSPARENT (0) in the same cases where setNavigationBarColor does nothing, so a
     * caller cannot tell a missing window from a transparent bar.
     */
    @ColorInt
    public static int getNavigationBarColor(Activity activity) {
        if (activity == null) {
            return Color.TRANSPARENT;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return Color.TRANSPARENT;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return Color.TRANSPARENT;
        }
        return window.getNavigationBarColor();
    }

    /**
     * isDarkTheme picks the constant black color, otherwise the navigation bar background color;
     * both are resolved through ResourcesUtil against the given activity.
     */
    public static void setNavigationBarColorBlack(Activity activity, boolean isDarkTheme) {
        int navigationColor = isDarkTheme ? ResourcesUtil.getColor(activity, R.color.feedskit_const_black) :
                ResourcesUtil.getColor(activity, R.color.feedskit_navbar_bg);
        setNavigationBarColor(activity, navigationColor);
    }

    /**
     * Any non-zero value of the setting means the bar is treated as hidden; context must not be
     * null because getContentResolver is called on it directly.
     */
    public static boolean isNavigationBarShow(Context context) {
        int singleMode = Settings.Global.getInt(context.getContentResolver(), navigationBarIsMinKey, zero);
        return singleMode == zero;
    }

    /**
     * Like the status bar height, but the fallback is 0, so a device without the platform
     * dimension caches 0 and never queries again.
     */
    public static int getNavigationBarHeightPx(Context context) {
        if (navigationBarHeight < 0 && context != null) {
            Resources resources = context.getResources();
            int navigationBarHeightResId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (navigationBarHeightResId > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightResId);
            } else {
                navigationBarHeight = 0;
            }
        }
        return navigationBarHeight;
    }

    /**
     * Adds hide-navigation and immersive-sticky together, so the bar stays hidden and a swipe only
     * shows it for a moment; other flags are kept.
     */
    public static void hideNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "hideNavigationBar window is null!");
            return;
        }
        View decorView = window.getDecorView();
        int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(option);
        Logger.i(TAG, "hideNavigationBar");
    }

    public static void showNavigationBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showNavigationBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "showNavigationBar window is null!");
            return;
        }
        View decorView = window.getDecorView();
        int option = decorView.getSystemUiVisibility();
        // Clears both bits set by hideNavigationBar in one mask, leaving every other flag as it
        // was.
        option &= (~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        decorView.setSystemUiVisibility(option);
        Logger.i(TAG, "showNavigationBar");
    }

    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showStatusBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "hideStatusBar window is null!");
            return;
        }
        // The window fullscreen flag and the decor view fullscreen bit are both set here;
        // showStatusBar(Activity) clears both.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        hideStatusBar(decorView);
    }

    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showStatusBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "showStatusBar window is null!");
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        showStatusBar(decorView);
    }

    /**
     * Used alone, this overload changes only the decor view bit and leaves the window fullscreen
     * flag as it is.
     */
    public static void hideStatusBar(View decorView) {
        if (decorView == null) {
            Logger.e(TAG, "hideStatusBar view is null!");
            return;
        }
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG, "hideStatusBar");
    }

    public static void showStatusBar(View decorView) {
        if (decorView == null) {
            Logger.e(TAG, "showStatusBar view is null!");
            return;
        }
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG, "showStatusBar");
    }

    /**
     * The decor view lookup runs inside StrictModeContext.allowDiskReads, opened with
     * try-with-resources so the context is closed as soon as the view is returned.
     */
    private static View getDecorViewSafely(Window window) {
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            return window.getDecorView();
        }
    }
}
