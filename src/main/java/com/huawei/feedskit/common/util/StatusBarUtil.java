/*
 * Static helpers that change an activity window's status and navigation bars. They set bar
 * colours, switch light or dark icons through system UI visibility flags, hide or show bars
 * through window and decor-view flags, and report bar heights. Three static fields cache lazily
 * computed values, with -1 meaning not yet resolved: the two bar heights, read once from system
 * dimension resources, and whether icon tinting is supported, decided once from platform checks.
 * setSystemUiDisplayMode chains the status bar, navigation colour and navigation icon helpers in a
 * fixed order. Each method returns quietly when it gets a null activity or window, except
 * hideNavigationBar.
 */
package com.huawei.feedskit.common.util;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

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
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.R;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Status bar and Navigation bar tool class.
 */
public class StatusBarUtil {
    private static final String TAG = "StatusBarUtil";

    /**
     * Global setting read by isNavigationBarShow; when it is absent it reads as 0, which means the
     * bar is shown.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    /**
     * Sentinel for "not yet computed". Both height getters recompute only while their cached value
     * is negative.
     */
    private static final int DEFAULT_BAR_HEIGHT = -1;

    private static final int STATUS_BAR_SETTING_TINT_NOT_SUPPORT = 0;

    private static final int STATUS_BAR_SETTING_TINT_SUPPORT = 1;

    private static final int NAVIGATIONBAR_IS_MIN_DEFAULT = 0;

    private static int sNavigationBarHeight = DEFAULT_BAR_HEIGHT;

    private static int sStatusBarHeight = DEFAULT_BAR_HEIGHT;

    /**
     * Three states: -1 means undecided, and the SUPPORT and NOT_SUPPORT constants hold the cached
     * answer once isStatusBarSettingTintSupport has run.
     */
    private static int sStatusBarSettingTint = DEFAULT_BAR_HEIGHT;

    private static View getDecorView(Window window) {
        // The decor view is fetched inside a StrictMode context that allows disk reads.
        // Try-with-resources restores the previous policy once the view is returned.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            return window.getDecorView();
        }
    }

    /**
     * Get NavigationBar color.
     *
     * @param activity current activity
     * @return color
     */
    @ColorInt
    public static int getNavigationBarColor(Activity activity) {
        // Each early return gives TRANSPARENT: for a null activity, below Lollipop, or with no
        // window. The caller cannot tell these cases from a real transparent bar.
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
     * Gets the height of the status bar.
     *
     * @return status bar height
     */
    public static float getStatusBarHeightPx() {
        // Uses the application context. If that context is null and no height is cached yet, this
        // returns -1.
        return getStatusBarHeightPx(ContextUtils.getApplicationContext());
    }

    /**
     * Hiding navigationBar.
     *
     * @param activity activity
     */
    public static void hideNavigationBar(final Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "hideNavigationBar window is null!");
            return;
        }
        View decorView = window.getDecorView();
        // OR keeps the other visibility flags. IMMERSIVE_STICKY lets the navigation bar reappear
        // briefly on a swipe and then hide again.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Logger.i(TAG, "hideNavigationBar");
    }

    /**
     * Hide status bar.
     *
     * @param activity activity
     */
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
        // Hides the bar at two levels, first the window FLAG_FULLSCREEN and then the decor view's
        // SYSTEM_UI_FLAG_FULLSCREEN. showStatusBar(Activity) undoes both.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = window.getDecorView();
        hideStatusBar(view);
    }

    /**
     * Return to NavigationBar appearance.
     *
     * @param context Context
     * @return true: visible, false: hidden.
     */
    public static boolean isNavigationBarShow(Context context) {
        int res = Settings.Global.getInt(context.getContentResolver(), NAVIGATIONBAR_IS_MIN,
                NAVIGATIONBAR_IS_MIN_DEFAULT);
        return res == 0;
    }

    private static boolean isStatusBarSettingTintSupport() {
        // Memoized: only the first call runs the platform checks. Tinting is judged unsupported
        // only when there is no HwTint, the SDK is at or below P (28) and no UI config is used;
        // every other case caches SUPPORT.
        if (sStatusBarSettingTint == STATUS_BAR_SETTING_TINT_SUPPORT) {
            return true;
        }
        if (sStatusBarSettingTint == STATUS_BAR_SETTING_TINT_NOT_SUPPORT) {
            return false;
        }
        if (!EmuiBuildVersion.getHwTint() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && !RomUtils.isUseUiConfig()) {
            sStatusBarSettingTint = STATUS_BAR_SETTING_TINT_NOT_SUPPORT;
            return false;
        }
        sStatusBarSettingTint = STATUS_BAR_SETTING_TINT_SUPPORT;
        return true;
    }

    /**
     * Set NavigationBar color.
     *
     * @param activity activity
     * @param color color
     */
    public static void setNavigationBarColor(Activity activity, final int color) {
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
     * Set navigation bar theme.
     *
     * @param activity activity
     * @param isLight light mode
     */
    public static void setNavigationBarLight(Activity activity, boolean isLight) {
        // Returns without change unless tinting is supported or the app is a cross package, so on
        // other devices the navigation icons keep their current colour.
        if (!isStatusBarSettingTintSupport() && !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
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
        int visibility = decorView.getSystemUiVisibility();

        // mark invert white icon of navigationbar
        if (isLight && TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
            visibility |= SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            visibility &= ~SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * Set the status bar color.
     *
     * @param window Window
     * @param color the color of StatusBar
     */
    public static void setStatusBarColor(Window window, final int color) {
        // Applies the colour at once, without animation.
        setStatusBarColor(window, color, false, 0);
    }

    /**
     * Set the status bar text color.
     *
     * @param activity the activity
     * @param isBlack black mode
     */
    public static void setStatusBarTextBlack(@Nullable Activity activity, boolean isBlack) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        Logger.i(TAG, "setStatusBarTextBlack: " + isBlack);
        // Window.setStatusBarColor has an effect only when the window draws the system bar
        // backgrounds, so this flag is added before either branch sets a colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (!isStatusBarSettingTintSupport()) {
            // Without tinting the icon colour cannot be switched, so a contrasting solid
            // background is used instead: the white resource when black text is wanted, the black
            // resource otherwise.
            if (isBlack) {
                window.setStatusBarColor(activity.getColor(R.color.feedskit_status_bar_white));
            } else {
                window.setStatusBarColor(activity.getColor(R.color.feedskit_status_bar_black));
            }
        } else {
            // With tinting the background becomes transparent, and icon contrast comes from
            // LIGHT_STATUS_BAR, set or cleared by the same dark-theme rule as
            // setNavigationBarLight.
            window.setStatusBarColor(Color.TRANSPARENT);
            int visibility = getDecorView(window).getSystemUiVisibility();

            // mark invert black icon of statusbar
            if (isBlack && TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
                visibility |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getDecorView(window).setSystemUiVisibility(visibility);
        }
    }

    /**
     * Set system UI display mode.
     *
     * @param activity activity
     * @param isBlack black mode
     * @param color color
     * @param isNavigationBarLight light mode
     * @param isHideStatusBar whether to hide the status bar
     */
    public static void setSystemUiDisplayMode(Activity activity, boolean isBlack,
                                              int color, boolean isNavigationBarLight, boolean isHideStatusBar) {
        // Hiding the status bar replaces text colouring, so isBlack is ignored when
        // isHideStatusBar is true. The navigation bar colour and icon mode are applied in both
        // cases.
        if (isHideStatusBar) {
            hideStatusBar(activity);
        } else {
            setStatusBarTextBlack(activity, isBlack);
        }
        setNavigationBarColor(activity, color);
        setNavigationBarLight(activity, isNavigationBarLight);
    }

    /**
     * Show navigation bar.
     *
     * @param activity activity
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
        View decorView = window.getDecorView();
        // Clears only the two flags that hideNavigationBar sets and leaves the other visibility
        // bits as they were.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
            & ~SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Logger.i(TAG, "showNavigationBar");
    }

    /**
     * Show status bar.
     *
     * @param activity activity
     */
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
        // Reverses hideStatusBar(Activity): first the window flag, then the decor view's
        // fullscreen flag.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = window.getDecorView();
        showStatusBar(view);
    }

    /**
     * Gets the height of the status bar.
     *
     * @param ctx Context
     * @return status bar height
     */
    public static int getStatusBarHeightPx(@Nullable Context ctx) {
        // The first successful lookup is cached for the whole process. A null context before that
        // returns -1, and once the height is cached the context is ignored.
        if (sStatusBarHeight >= 0 || ctx == null) {
            return sStatusBarHeight;
        }
        Resources resources = ctx.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            sStatusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            // The system provides no status_bar_height dimension here, so the library's own
            // dimension resource is used and cached.
            sStatusBarHeight = resources.getDimensionPixelSize(R.dimen.feedskit_status_bar_height);
        }
        Logger.i(TAG, "getStatusBarHeightPx: " + sStatusBarHeight);
        return sStatusBarHeight;
    }

    /**
     * Gets the height of the navigation bar.
     *
     * @param ctx Context
     * @return navigation bar height
     */
    public static int getNavigationBarHeightPx(@Nullable Context ctx) {
        if (sNavigationBarHeight >= 0 || ctx == null) {
            return sNavigationBarHeight;
        }

        Resources resources = ctx.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            sNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            // Caches 0 when the system has no navigation_bar_height dimension, so later calls skip
            // the lookup and report no bar.
            sNavigationBarHeight = 0;
        }
        return sNavigationBarHeight;
    }

    /**
     * Set the status bar color, optionally animating from the current color.
     *
     * @param window Window
     * @param color the color of StatusBar
     * @param usingAnimate whether to animate the change
     * @param duration animation duration in milliseconds
     */
    public static void setStatusBarColor(Window window, final int color, boolean usingAnimate, long duration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (usingAnimate) {
            int statusBarColor = window.getStatusBarColor();
            // Animates from the current colour to the target through ARGB interpolation and sets
            // the colour on every frame. Example: with duration 300, the colour changes over 300
            // ms, fast at first and then slowing down.
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), statusBarColor, color);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(valueAnimator1 -> window.setStatusBarColor((Integer) valueAnimator1.getAnimatedValue()));
            valueAnimator.setDuration(duration).setStartDelay(0);
            valueAnimator.start();
        } else {
            window.setStatusBarColor(color);
        }
    }

    /**
     * Hide status bar.
     *
     * @param view view
     */
    public static void hideStatusBar(View view) {
        if (view == null) {
            Logger.e(TAG, "hideStatusBar view is null!");
            return;
        }
        // OR adds the fullscreen flag and keeps every other visibility bit. The Activity overload
        // also adds the window flag.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG, "hideStatusBar");
    }

    /**
     * Show status bar.
     *
     * @param view view
     */
    public static void showStatusBar(View view) {
        if (view == null) {
            Logger.e(TAG, "showStatusBar view is null!");
            return;
        }
        // Clears only the fullscreen bit. The Activity overload also clears the window
        // FLAG_FULLSCREEN.
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG, "showStatusBar");
    }
}
