/*
 * Controls the system bars of an activity window: status and navigation bar colors, light or dark
 * icon modes, hiding and showing the bars, and letting content draw under the status bar. It also
 * reads bar heights and the navigation settings. Most methods change window flags or the system UI
 * visibility bits of the decor view, reading the current bits and OR-ing or masking them so flags
 * set elsewhere survive. Whether the device supports tinted status bar text is decided once by
 * isStatusBarSettingTintSupport and cached. That answer picks between a transparent bar with icon
 * flags and a solid colored bar. Bar heights are likewise computed once and kept in static fields.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.R;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 用于处理状态栏相关功能
 */
public class StatusBarUtil {
    private static final String TAG = "StatusBarUtil";

    /**
     * 不支持
     */
    private static final int STATUS_BAR_SETTING_TINT_NOT_SUPPORT = 0;

    /**
     * 支持
     */
    private static final int STATUS_BAR_SETTING_TINT_SUPPORT = 1;

    /**
     * Cached tint support: -1 until first checked, then one of the two constants above.
     */
    private static int sStatusBarSettingTint = -1;

    /**
     * Cached status bar height in pixels. -1 means not yet computed, so a null context before the
     * first successful call gets -1 back.
     */
    private static int sStatusBarHeight = -1;

    /**
     * Same scheme for the navigation bar height; once it is computed, later calls ignore their
     * context.
     */
    private static int sNavigationBarHeight = -1;

    /**
     * Global setting key read by isNavigationBarShow. The default 0 counts as shown when the key
     * is absent.
     */
    private static final String NAVIGATION_BAR_IS_MIN = "navigationbar_is_min";
    private static final int NAVIGATION_BAR_IS_MIN_DEFAULT = 0;
    /**
     * Secure setting key read by isGestureNavigation. Only value 1 means gesture navigation; the
     * default -1 means it does not.
     */
    private static final String SECURE_GESTURE_NAVIGATION = "secure_gesture_navigation";
    private static final int SECURE_GESTURE_NAVIGATION_DEFAULT = -1;
    private static final int SECURE_GESTURE_NAVIGATION_HAND = 1;
    /**
     * Fallback status bar height in dp, used when the platform dimension resource is missing.
     */
    private static final int STATUS_BAR_HEIGHT_DP = 24;

    /**
     * Activity full screen
     *
     * @param act act
     * @return true : full screen
     */
    public static boolean isInFullScreen(Activity act) {
        if (act == null) {
            return false;
        }
        Window window = act.getWindow();
        if (window == null) {
            return false;
        } else {
            // Tests the layout-fullscreen bit, which setStatusBarTranslucent sets. hideStatusBar
            // sets SYSTEM_UI_FLAG_FULLSCREEN instead and does not by itself make this return true.
            int systemUiVisibility = getDecorView(window).getSystemUiVisibility();
            return (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
    }

    private static View getDecorView(Window window) {
        // try-with-resources closes the StrictModeContext from allowDiskReads as soon as the decor
        // view is returned, so the context covers only this call.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            return window.getDecorView();
        }
    }

    /**
     * 获得当前navigation Bar的颜色
     *
     * @param act 当前activity
     * @return navigation Bar的颜色
     */
    @ColorInt
    public static int getNavigationBarColor(Activity act) {
        // Returns 0 (fully transparent) for a null activity, before Lollipop where the getter does
        // not exist, or when there is no window.
        if (act == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        Window window = act.getWindow();
        if (window == null) {
            return 0;
        }
        return window.getNavigationBarColor();
    }

    /**
     * 获得虚拟导航按钮高度
     *
     * @param context 上下文
     * @return 虚拟按钮高度
     */
    public static int getNavigationBarHeightPx(Context context) {
        // Computed at most once. The system dimen navigation_bar_height is used when present; a
        // missing resource (identifier 0) caches 0 instead of retrying.
        if (sNavigationBarHeight < 0) {
            if (context == null) {
                return sNavigationBarHeight;
            }

            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0) {
                sNavigationBarHeight = resources.getDimensionPixelSize(identifier);
            } else {
                sNavigationBarHeight = 0;
            }
        }
        return sNavigationBarHeight;
    }

    /**
     * 获得状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeightPx(Context context) {
        if (sStatusBarHeight < 0) {
            if (context == null) {
                return sStatusBarHeight;
            }

            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                sStatusBarHeight = context.getResources().getDimensionPixelSize(identifier);
            } else {
                // The fallback rounds 24 dp to the nearest pixel: at density 1.33 that is 31.92 +
                // 0.5 = 32.42, truncated to 32.
                sStatusBarHeight = (int) (STATUS_BAR_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
            }
            Logger.i(TAG, "getStatusBarHeightPx: " + sStatusBarHeight);
        }
        return sStatusBarHeight;
    }

    /**
     * 隐藏导航栏
     *
     * @param activity 当前activity
     */
    public static void hideNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "hideNavigationBar window is null!");
            return;
        }
        View decorView = getDecorView(window);
        // OR-ing keeps the existing flags. Immersive sticky lets a swipe reveal the bar briefly
        // without clearing the hide flag.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Logger.i(TAG, "hideNavigationBar");
    }

    /**
     * 隐藏状态栏
     *
     * @param activity 当前activity
     */
    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showStatusBar activity is null!");
        } else {
            Window window = activity.getWindow();
            if (window == null) {
                Logger.e(TAG, "hideStatusBar window is null!");
            } else {
                // Sets both the window fullscreen flag and the view fullscreen bit;
                // showStatusBar(Activity) clears the same pair.
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                hideStatusBar(window.getDecorView());
            }
        }
    }

    /**
     * hide status bar
     *
     * @param view view
     */
    public static void hideStatusBar(View view) {
        if (view == null) {
            Logger.e(TAG, "hideStatusBar view is null!");
            return;
        }
        // Adds only the fullscreen bit and keeps every other visibility bit.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG, "hideStatusBar");
    }

    /**
     * 是否使用手势导航
     *
     * @param context 上下文
     * @return true为使用手势底边, false支持按钮导航
     */
    public static boolean isGestureNavigation(Context context) {
        int defaultValue = SECURE_GESTURE_NAVIGATION_DEFAULT;
        // The default -1 is returned when the key is absent, so devices without the setting read
        // as button navigation.
        int isGesture = Settings.Secure.getInt(context.getContentResolver(), SECURE_GESTURE_NAVIGATION, defaultValue);
        return isGesture == SECURE_GESTURE_NAVIGATION_HAND;
    }

    /**
     * 判断底部虚拟导航是否显示
     *
     * @param context 当前activity
     * @return true ：显示
     */
    public static boolean isNavigationBarShow(Context context) {
        // Any nonzero value, for example 1, means the bar is minimized, and the method reports it
        // as hidden.
        return Settings.Global.getInt(context.getContentResolver(), NAVIGATION_BAR_IS_MIN,
            NAVIGATION_BAR_IS_MIN_DEFAULT) == 0;
    }

    /**
     * 设置当前activity的navigation Bar 颜色
     *
     * @param act   当前activity
     * @param color 设置颜色
     */
    public static void setNavigationBarColor(Activity act, int color) {
        if (act == null) {
            return;
        }
        // setNavigationBarColor exists only from Lollipop, so earlier platforms change nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = act.getWindow();
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(color);
    }

    /**
     * navigation bar 图标是否为亮色（深色图标）
     *
     * @param activity 当前页面
     * @param lightNav true为亮色
     */
    public static void setNavigationBarLight(Activity activity, boolean lightNav) {
        // Tint support is checked before the activity, so unsupported devices return early; the
        // Window overload checks it again.
        if (!isStatusBarSettingTintSupport()) {
            return;
        }

        if (activity == null) {
            return;
        }

        setNavigationBarLight(activity.getWindow(), lightNav);
    }

    public static void setNavigationBarLight(Window window, boolean lightNav) {
        if (!isStatusBarSettingTintSupport()) {
            return;
        }

        if (window == null) {
            return;
        }

        View decorView = getDecorView(window);
        int vis = decorView.getSystemUiVisibility();
        // Dark icons are requested only when lightNav is true and the EMUI dark theme string is
        // empty. Otherwise the flag is cleared, giving light icons. For example, lightNav true
        // with a non-empty dark theme value still clears the flag.
        if (lightNav && StringUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
            vis = vis | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            vis = vis & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param activity       上下文
     * @param isBlack2StatusBar true:设置状态栏字体颜色为黑色 false:设置状态栏字体颜色为白色
     */
    public static void setStatusBarTextBlack(@Nullable Activity activity, boolean isBlack2StatusBar) {
        if (activity == null) {
            return;
        }

        setStatusBarTextBlack(activity.getWindow(), isBlack2StatusBar);
    }

    public static void setStatusBarTextBlack(@Nullable Window window, boolean isBlack2StatusBar) {
        // The light status bar flag needs Android M, so older versions return with no change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (window == null) {
            return;
        }

        Logger.i(TAG, "setStatusBarTextBlack: " + isBlack2StatusBar);
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (!isStatusBarSettingTintSupport()) { // 状态栏字体颜色设置
            // Without tint support the text is left alone and the bar gets a solid resource color
            // instead. A black-text request gets status_bar_white, and a white-text request gets
            // status_bar_black.
            if (isBlack2StatusBar) {
                window.setStatusBarColor(ResUtils.getColor(window.getContext(), R.color.status_bar_white));
            } else {
                window.setStatusBarColor(ResUtils.getColor(window.getContext(), R.color.status_bar_black));
            }
        } else {
            /* 设置状态栏为透明 */
            window.setStatusBarColor(Color.TRANSPARENT);

            /* 改变status bar text color */
            int vis = getDecorView(window).getSystemUiVisibility();
            // Same rule as in setNavigationBarLight: black text only when it is requested and the
            // dark theme string is empty.
            if (isBlack2StatusBar && StringUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
                vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis = vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getDecorView(window).setSystemUiVisibility(vis);
        }
    }

    /**
     * 设置状态栏为透明
     *
     * @param activity 上下文
     */
    public static void setStatusBarTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (!isStatusBarSettingTintSupport()) {
            // On devices without tint support, the status bar is made translucent and navigation
            // bar translucency is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        {
            /* 表示系统栏背景由Window本身绘制 */
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Runs on every device: the window draws the system bar backgrounds and the status bar
            // color is set to transparent.
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // 让应用内容占用系统状态栏的空间
        int vis = getDecorView(window).getSystemUiVisibility();
        // Layout stable plus layout fullscreen let content extend under the status bar with stable
        // insets; this is the bit isInFullScreen tests.
        vis = vis | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getDecorView(window).setSystemUiVisibility(vis);
    }

    /**
     * 同时设置statusBarTextBlack,navigationBarColor,lightNav
     *
     * @param act            act
     * @param isStatusBarBlack 是否需要修改状态栏的显示颜色，true表示改为黑色，false改为白色
     * @param navBarColor      设置虚拟按钮颜色
     * @param isLightNav       虚拟导航栏的显示是否为浅色
     */
    public static void setSystemUiDisplayMode(Activity act, boolean isStatusBarBlack, int navBarColor,
                                              boolean isLightNav) {
        // 状态栏是否为深色
        setStatusBarTextBlack(act, isStatusBarBlack);

        // 设置虚拟按钮颜色
        setNavigationBarColor(act, navBarColor);

        // 虚拟按钮图标是否为亮色
        setNavigationBarLight(act, isLightNav);
    }

    /**
     * 显示导航栏
     *
     * @param activity 当前activity
     */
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
        View decorView = getDecorView(window);
        // Clears both bits that hideNavigationBar sets and keeps all others.
        decorView.setSystemUiVisibility(
            decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) & (~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        Logger.i(TAG, "showNavigationBar");
    }

    /**
     * 显示状态栏
     *
     * @param activity 当前activity
     */
    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showStatusBar activity is null!");
        } else {
            Window window = activity.getWindow();
            if (window == null) {
                Logger.e(TAG, "showStatusBar window is null!");
            } else {
                // Undoes hideStatusBar(Activity): clears the window fullscreen flag, then the view
                // fullscreen bit.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                showStatusBar(getDecorView(window));
            }
        }
    }

    /**
     * show status bar
     *
     * @param view view
     */
    public static void showStatusBar(View view) {
        if (view == null) {
            Logger.e(TAG, "showStatusBar view is null!");
            return;
        }
        view.setSystemUiVisibility(view.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_FULLSCREEN));
        Logger.i(TAG, "showStatusBar");
    }

    /**
     * Decides once and caches the result. Tint is unsupported only when the HwTint flag is off,
     * the SDK is at most P (28) and RomUtils.isUseUiConfig is false. Any SDK above 28, for example
     * 29, is therefore supported. Later calls return the cached constant.
     */
    private static boolean isStatusBarSettingTintSupport() {
        if (sStatusBarSettingTint == STATUS_BAR_SETTING_TINT_SUPPORT) {
            return true;
        } else if (sStatusBarSettingTint == STATUS_BAR_SETTING_TINT_NOT_SUPPORT) {
            return false;
        } else {
            if (!EmuiBuildVersion.getHwTint() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && !RomUtils.isUseUiConfig()) {
                sStatusBarSettingTint = STATUS_BAR_SETTING_TINT_NOT_SUPPORT;
                return false;
            } else {
                sStatusBarSettingTint = STATUS_BAR_SETTING_TINT_SUPPORT;
                return true;
            }
        }
    }
}
