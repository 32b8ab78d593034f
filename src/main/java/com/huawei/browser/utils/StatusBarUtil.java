package com.huawei.browser.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Static helpers for status and navigation bar appearance. Bar heights and tint support are cached
 * in static fields for the process lifetime, and nothing here resets them, so later configuration
 * changes do not update the cached values.
 */
public class StatusBarUtil {

    private static final String TAG = "StatusBarUtil";

    private static int cachedStatusBarHeight = -1;

    private static int cachedNavigationBarHeight = -1;

    // Cached status bar tint support: -1 unknown, 0 unsupported, 1 supported
    private static int statusBarTintSupport = -1;

    private static final int ZERO_VALUE = 0;

    private static final int ONE_VALUE = 1;

    private static final String NAVIGATION_BAR_IS_MIN_KEY = "navigationbar_is_min";

    private static final int DEFAULT_NAV_BAR_MIN = 0;

    private static final String SECURE_GESTURE_NAVIGATION_KEY = "secure_gesture_navigation";

    private static final int NO_VALUE = -1;

    private static final int ENABLED_VALUE = 1;

    /**
     * Set translucent status bar.
     */

    public static void setTranslucentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        setTranslucentWindow(activity.getWindow());
    }

    /**
     * setTranslucentWindow.
     *
     * @param window window
     */
    public static void setTranslucentWindow(@Nullable Window window) {
        if (window == null) {
            Logger.c(TAG, "window is null");
            return;
        }
        // Without status bar tint support, fall back to translucent window flags
        if (!isStatusBarTintSupported()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content sit behind the status bar, and LAYOUT_STABLE keeps insets
        // constant when the bars show or hide.
        getDecorView(window).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * setStatusBarVisibilityByOrientation by orientation.
     *
     * @param activity activity
     * @param orientation orientation
     */
    public static void setStatusBarVisibilityByOrientation(Activity activity, int orientation) {
        if (activity == null) {
            Logger.c(TAG, "setStatusBarVisibilityByOrientation activity is null!");
        }
        // Only landscape hides the status bar; portrait and undefined orientations show it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideStatusBar(activity);
        } else {
            showStatusBar(activity);
        }
    }

    /**
     * setEdgeToEdgeLayout.
     *
     * @param activity activity
     */
    public static void setEdgeToEdgeLayout(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // On P and later the window draws into the short-edge cutout and the status bar is hidden.
        // Earlier versions instead lay out full screen with transparent status and navigation
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // Set screen has punch-hole in the viewport.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            hideStatusBarView(window.getDecorView());
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setNavigationBarColor(ResUtils.getColor(activity, android.R.color.transparent));
            window.setStatusBarColor(ResUtils.getColor(activity, android.R.color.transparent));
        }
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        // The cutout mode and flags written to layoutParams take effect only through this call.
        window.setAttributes(layoutParams);
    }

    /**
     * 设置显示状态栏，导航栏。
     */
    public static void setSystemBarVisible(@NonNull Activity activity) {
        Logger.p(TAG, "setSystemBarVisible");
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this wipes every visibility bit, including the light
        // status and light navigation bar flags. The show calls below then also clear the window
        // FLAG_FULLSCREEN.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        StatusBarUtil.showStatusBar(activity);
        StatusBarUtil.showNavigationBar(activity);
    }

    /**
     * set system bar style. statusbar text color and navigation bar.
     *
     * @param activity activity
     * @param isStatusBarTextBlack status text color
     * @param navigationBarColor navigation bar color
     * @param isNavigationBarLight whether the navigation bar is light
     * @param isStatusBarHide if true, then hidden status ber
     */
    public static void applySystemBarStyle(Activity activity, boolean isStatusBarTextBlack, int navigationBarColor,
                                           boolean isNavigationBarLight, boolean isStatusBarHide) {
        // When the status bar is hidden its text colour is left as is. Navigation bar colour and
        // lightness are applied in both cases.
        if (isStatusBarHide) {
            StatusBarUtil.hideStatusBar(activity);
        } else {
            setStatusBarTextBlack(activity, isStatusBarTextBlack);
        }
        setNavigationBarColor(activity, navigationBarColor);
        setNavigationBarLight(activity, isNavigationBarLight);
    }

    /**
     * Show navigation bar.
     *
     * @param activity activity
     */
    public static void showNavigationBar(Activity activity) {
        if (activity == null) {
            Logger.c(TAG, "showNavigationBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.c(TAG, "showNavigationBar window is null!");
            return;
        }
        View decorView = getDecorView(window);
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Clearing both bits undoes hideNavigationBar. All other visibility bits are kept.
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(systemUiVisibility);
        Logger.p(TAG, "showNavigationBar");
    }

    /**
     * 显示状态栏
     *
     * @param activity 当前的 activity.
     */
    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            Logger.c(TAG, "showStatusBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.c(TAG, "showStatusBar window is null!");
            return;
        }
        // hideStatusBar sets both the window FLAG_FULLSCREEN and the view
        // SYSTEM_UI_FLAG_FULLSCREEN, so both must be cleared here before the status bar reappears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showStatusBarView(getDecorView(window));
    }

    /**
     * 显示状态栏
     *
     * @param view 当前的 decorView.
     */
    public static void showStatusBarView(View view) {
        if (view == null) {
            Logger.c(TAG, "showStatusBar view is null!");
            return;
        }
        view.setSystemUiVisibility(view.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_FULLSCREEN));
        Logger.p(TAG, "showStatusBar");
    }

    /**
     * 开启或关闭珍珠屏全面屏开关
     *
     * @param activity 当前的 activity
     * @param isNotch 是否开启
     */
    public static void setCutoutLayoutEnabled(@Nullable Activity activity, boolean isNotch) {
        // Applies only on P and later and only when ProductDataUtils.isCrossPackage holds;
        // otherwise the cutout mode is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || !ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            return;
        }
        if (activity == null) {
            Logger.p(TAG, "activity is null.");
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            Logger.p(TAG, "window is null.");
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) {
            Logger.p(TAG, "layoutParams is null.");
            return;
        }
        Logger.p(TAG, "adapter status bar setting, above p.");
        // true leaves cutout handling to the system default; false lets content extend into the
        // cutout on the short edges.
        if (isNotch) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        } else {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * getDecorView runs with StrictMode disk reads permitted. The permission ends when the try
     * block closes, even if the call throws.
     */
    public static View getDecorView(Window window) {
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            return window.getDecorView();
        }
    }

    /**
     * obtain navigation bar color.
     *
     * @param activity activity
     * @return navigation bar color
     */
    @ColorInt
    public static int getNavigationBarColor(Activity activity) {
        // A null activity or window yields TRANSPARENT instead of a window colour.
        if (activity == null) {
            return Color.TRANSPARENT;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return Color.TRANSPARENT;
        }

        return window.getNavigationBarColor();
    }

    /**
     * obtain navigation bar size.
     *
     * @return nav bar size
     */
    public static float getNavigationBarSize() {
        // Reports 0 when Settings.Global marks the navigation bar as minimized; otherwise reports
        // the cached system height.
        if (!isNavigationBarShown(AppContextHolder.getAppContext())) {
            return 0;
        }
        return StatusBarUtil.getNavigationBarHeightPx(AppContextHolder.getAppContext());
    }

    /**
     * get navigation bar size.
     *
     * @param context context
     * @return navigation bar size
     */
    public static int getNavigationBarHeightPx(Context context) {
        // A lookup only happens while the cache is negative and a context is given. With a null
        // context before the first lookup, -1 is returned.
        if (cachedNavigationBarHeight < ZERO_VALUE && context != null) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimension is missing. 0 is then cached, so the
            // lookup is not repeated.
            if (resourceId > ZERO_VALUE) {
                cachedNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
            } else {
                cachedNavigationBarHeight = ZERO_VALUE;
            }
        }
        return cachedNavigationBarHeight;
    }

    /**
     * get status bar size.
     *
     * @return status bar size
     */
    public static float getStatusBarSize() {
        return StatusBarUtil.getStatusBarHeightPx(AppContextHolder.getAppContext());
    }

    /**
     * get status bar height.
     *
     * @param context context
     * @return status bar height
     */
    public static int getStatusBarHeightPx(Context context) {
        // Same caching rule as the navigation height: with a null context before the first lookup,
        // -1 is returned.
        if (cachedStatusBarHeight < ZERO_VALUE && context != null) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > ZERO_VALUE) {
                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                // Falls back to the app's own status_bar_height dimension when the platform one is
                // not found.
                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
            }
            Logger.p(TAG, "getStatusBarHeightPx: " + cachedStatusBarHeight);
        }
        return cachedStatusBarHeight;
    }

    /**
     * Hide navigation bar.
     *
     * @param activity activity
     */
    public static void hideNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            Logger.c(TAG, "hideNavigationBar window is null!");
            return;
        }
        View decorView = getDecorView(window);
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // IMMERSIVE_STICKY keeps the navigation bar hidden again after a swipe reveals it
        // temporarily.
        systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(systemUiVisibility);
        Logger.p(TAG, "hideNavigationBar");
    }

    /**
     * 隐藏状态栏
     *
     * @param activity 当前的 activity.
     */
    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            Logger.c(TAG, "showStatusBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.c(TAG, "hideStatusBar window is null!");
            return;
        }
        // Both the window flag and the view flag are set; showStatusBar clears both.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideStatusBarView(getDecorView(window));
    }

    /**
     * 隐藏状态栏
     *
     * @param view 当前的 decorView.
     */
    public static void hideStatusBarView(View view) {
        if (view == null) {
            Logger.c(TAG, "hideStatusBar view is null!");
            return;
        }
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.p(TAG, "hideStatusBar");
    }

    private static boolean isNotEmuiOrHonor() {
        return !RomUtils.isEmui() && !RomUtils.isHonor();
    }

    /**
     * 区分是否双指还是手势操作
     *
     * @param context 上下文
     * @return 如果返回true则为手势操作，否则为双指操作
     */
    public static boolean isGestureNavigationEnabled(Context context) {
        // Only a stored value of exactly 1 means gesture navigation; a missing setting reads as -1
        // and counts as not gesture.
        int isGesture = Settings.Secure.getInt(context.getContentResolver(), SECURE_GESTURE_NAVIGATION_KEY, NO_VALUE);
        return ENABLED_VALUE == isGesture;
    }

    /**
     * 判断导航栏是否被隐藏
     *
     * @param context 上下文
     * @return 如果未隐藏则为 true，否则为 false
     */
    public static boolean isNavigationBarShown(Context context) {
        // Any stored value other than 0 means minimized. A missing setting reads as 0 and counts
        // as shown.
        int navigationBarIsMin = Settings.Global.getInt(context.getContentResolver(), NAVIGATION_BAR_IS_MIN_KEY, DEFAULT_NAV_BAR_MIN);
        return DEFAULT_NAV_BAR_MIN == navigationBarIsMin;
    }

    /**
     * status bar state.
     *
     * @param activity activity
     * @return Is the status bar displayed
     */
    public static boolean isStatusBarShown(Activity activity) {
        if (activity == null) {
            Logger.c(TAG, "isShowStatusBar activity is null!");
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.c(TAG, "isShowStatusBar window is null!");
            return false;
        }
        View decorView = getDecorView(window);
        if (decorView == null) {
            Logger.c(TAG, "isShowStatusBar decorView is null!");
            return false;
        }
        // Only the view flag is checked; the window FLAG_FULLSCREEN is not consulted.
        boolean isShow = (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == ZERO_VALUE;
        Logger.p(TAG, "isShow " + isShow);
        return isShow;
    }

    private static boolean isStatusBarTintSupported() {
        // Support is computed once and cached as 0 or 1 for later calls.
        if (statusBarTintSupport == ONE_VALUE) {
            return true;
        }
        if (statusBarTintSupport == ZERO_VALUE) {
            return false;
        }

        // Emui or Honor devices up to P without HwTint do not support status bar tint
        if (!EmuiBuildVersion.getHwTint() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !isNotEmuiOrHonor()) {
            statusBarTintSupport = ZERO_VALUE;
            return false;
        } else {
            statusBarTintSupport = ONE_VALUE;
            return true;
        }
    }

    /**
     * get status bar text color.
     *
     * @param activity activity
     * @return true:black,false:white
     */
    public static boolean isStatusBarTextBlack(Activity activity) {
        if (activity == null) {
            Logger.u(TAG, "activity is null when get status bar text color");
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.u(TAG, "window is null when get status bar text color");
            return false;
        }

        boolean isTextBlack;
        if (!isStatusBarTintSupported()) {
            // Without tint support, text colour cannot be read from flags. Black text is inferred
            // when the background equals status_bar_white, which is what
            // setWindowStatusBarTextBlack sets for black text.
            isTextBlack = (window.getStatusBarColor() == activity.getColor(R.color.status_bar_white));
        } else {
            isTextBlack = (getDecorView(window).getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != ZERO_VALUE;
        }
        Logger.p(TAG, "isTextBlack" + isTextBlack);
        return isTextBlack;
    }

    /**
     * Called once per animation frame. ArgbEvaluator yields an Integer colour.
     */
    private static void applyAnimatedStatusBarColor(Window window, ValueAnimator animator) {
        window.setStatusBarColor((Integer) animator.getAnimatedValue());
    }

    /**
     * 设置导航栏底色。
     *
     * @param activity activity
     * @param navigationBarColor 底色 color
     */
    public static void setNavigationBarColor(@Nullable Activity activity, int navigationBarColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(navigationBarColor);
    }

    /**
     * setNavigationBarLight.
     *
     * @param activity activity
     * @param isLightModel activity isLightModel
     */
    public static void setNavigationBarLight(Activity activity, boolean isLightModel) {
        // Without tint support the light navigation bar flag is left untouched.
        if (!isStatusBarTintSupported()) {
            return;
        }
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = getDecorView(window);
        int vis = decorView.getSystemUiVisibility();
        // The light navigation bar flag is only set when no EMUI dark theme value is reported;
        // otherwise it is cleared even if isLightModel is true.
        if (isLightModel && TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * Set the status bar background color.
     *
     * @param window Windows requiring setting
     * @param color For status bar background color
     */
    public static void setStatusBarColor(final Window window, int color) {
        setStatusBarColorAnimated(window, color, false, 0);
    }

    /**
     * Set the status bar background color and control the change of status bar background color through animation.
     *
     * @param window Windows requiring setting
     * @param color For status bar background color
     * @param animate Whether to animate the status bar background color
     * @param duration Animation display duration ms
     */
    public static void setStatusBarColorAnimated(final Window window, int color, boolean animate, long duration) {
        // This flag must be present for setStatusBarColor to have any effect, on both the animated
        // and the direct path.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (animate) {
            // The animation runs from the window's current colour to the target colour. Each frame
            // writes the ARGB value interpolated by ArgbEvaluator.
            int curColor = window.getStatusBarColor();
            ValueAnimator mStatusBarColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), curColor, color);
            mStatusBarColorAnimator.setInterpolator(new DecelerateInterpolator());
            mStatusBarColorAnimator.addUpdateListener(animator -> applyAnimatedStatusBarColor(window, animator));
            mStatusBarColorAnimator.setDuration(duration).setStartDelay(0);
            mStatusBarColorAnimator.start();
        } else {
            window.setStatusBarColor(color);
        }
    }

    /**
     * Set the color of the background resource file for the status bar.
     *
     * @param window Windows requiring setting
     * @param colorResId Status bar background color resource file id
     */
    public static void setStatusBarColorRes(final Window window, int colorResId) {
        setStatusBarColorResAnimated(window, colorResId, false, 0);
    }

    /**
     * Set the color of the background resource file for the status bar and control the background color change of the status bar through
     * animation.
     *
     * @param window Windows requiring setting
     * @param colorResId Status bar background color resource file id
     * @param animate Whether to animate the status bar background color
     * @param duration Animation display duration ms
     */
    public static void setStatusBarColorResAnimated(final Window window, int colorResId, boolean animate, long duration) {
        setStatusBarColorAnimated(window, ResourcesUtil.getColor(colorResId), animate, duration);
    }

    /**
     * Set the text color of the status bar.
     *
     * @param activity activity
     * @param black Text is black when true, and white when false
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setStatusBarTextBlack(Activity activity, boolean black) {
        if (activity == null) {
            return;
        }
        setWindowStatusBarTextBlack(activity.getWindow(), black);
    }

    /**
     * Set the text color of the status bar for a window.
     *
     * @param window activity window
     * @param black Text is black when true, and white when false
     */
    public static void setWindowStatusBarTextBlack(@Nullable Window window, boolean black) {
        if (window == null) {
            Logger.c(TAG, "window is null");
            return;
        }
        Logger.b(TAG, "setStatusBarTextBlack: " + black);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (!isStatusBarTintSupported()) {
            Context context = AppContextHolder.getAppContext();
            // Without tint support, use a matching status bar background color instead
            if (black) {
                window.setStatusBarColor(ResUtils.getColor(context, R.color.status_bar_white));
            } else {
                window.setStatusBarColor(ResUtils.getColor(context, R.color.status_bar_black));
            }
        } else {
            // With tint support the background stays transparent, and only the light status bar
            // flag chooses dark or light icons.
            window.setStatusBarColor(Color.TRANSPARENT);
            int visibility = getDecorView(window).getSystemUiVisibility();
            if (black) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getDecorView(window).setSystemUiVisibility(visibility);
        }
    }
}
