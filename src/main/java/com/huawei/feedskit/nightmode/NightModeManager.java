/*
 * Static helpers for the feed's night mode. isNightMode reads the saved preference and ignores it
 * when UiUtils reports the system web view. setNightMode changes the skin, saves the switch, calls
 * the caller's callback and then tells DisplayModeManager listeners. The other methods darken the
 * UI while night mode is on. They add or remove a translucent black view over the window's decor
 * view, or blend black at OVERLAY_COLOR_ALPHA into status bar and navigation bar colors. All of
 * them take the window from the activity and return quietly when it is missing.
 */
package com.huawei.feedskit.nightmode;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ColorUtils;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/**
 * NightModeManager which responsible for notify Night-Mode changes
 *
 */
public class NightModeManager {
    /**
     * DAY_MODE : 日间模式.
     */
    public static final String DAY_MODE = "day";
    /**
     * KEY_NIGHT_MODE : 夜间模式key.
     */
    public static final String KEY_NIGHT_MODE = "browserMode";
    /**
     * NIGHT_MODE : 夜间模式.
     */
    public static final String NIGHT_MODE = "night";
    /**
     * Alpha of the black overlay, shared by the overlay view and every blended bar color so that
     * both look the same.
     */
    private static final float OVERLAY_COLOR_ALPHA = Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? 0.49f : 0.5f;
    /**
     * Black with OVERLAY_COLOR_ALPHA applied, used as the overlay view's background.
     */
    private static final int OVERLAY_COLOR = ColorUtils.getColorWithAlpha(Color.BLACK, OVERLAY_COLOR_ALPHA);

    private static final String TAG = "NightModeManager";

    /**
     * 添加蒙层
     */
    public static void addTranslucentView(@NonNull Activity activity) {
        // The overlay goes on the decor view, so it covers all window content.
        ViewGroup parent = getParentView(activity);
        if (parent == null) {
            return;
        }

        View translucentView = new View(activity);
        // The fixed id is what lets removeTranslucentView find this view again. Each call adds
        // another view, and each removal takes away one.
        translucentView.setId(R.id.feedskit_translucent_view);
        translucentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        translucentView.setBackgroundColor(OVERLAY_COLOR);
        // Added last, so it draws above the children already present in the decor view.
        parent.addView(translucentView);
    }

    /**
     * 获取窗口根视图
     */
    @Nullable
    private static ViewGroup getParentView(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }

        View decorView = window.getDecorView();
        // Returns null when the decor view is not a ViewGroup, because a child cannot be added to
        // it.
        if (!(decorView instanceof ViewGroup)) {
            return null;
        }

        return (ViewGroup) decorView;
    }

    /**
     * 当前是否夜间模式
     */
    public static boolean isNightMode() {
        // The system web view case turns night mode off here whatever the saved preference says.
        return NewsFeedPreferenceManager.getInstance().isNightModeOpen() && !UiUtils.isSystemWebView();
    }

    /**
     * 当前颜色是否用黑色暗黑模式
     *
     * @return true : 当前展示了暗色模式
     */
    public static boolean isShowDarkMode() {
        // Also true when only the system dark mode is on, with the feed's own night mode off.
        return isNightMode() || DarkModeManager.isSystemDarkMode();
    }

    private static void notifyNightModeChanged(boolean isNightMode,
                                               @Nullable Action1<Boolean> onNightmodeChangeResult) {
        // Save the switch to disk.
        NewsFeedPreferenceManager.getInstance().setSwitchNightMode(isNightMode);
        if (onNightmodeChangeResult != null) {
            // The callback fires before the listeners are notified, so it sees the saved state but
            // not the listeners' updates.
            onNightmodeChangeResult.call(true);
        }

        // Notify the listeners
        DisplayModeManager.getInstance().notifyNightModeChanged(isNightMode);
    }

    /**
     * 删除蒙层
     */
    public static void removeTranslucentView(@NonNull Activity activity) {
        ViewGroup parent = getParentView(activity);
        if (parent == null) {
            return;
        }

        // findViewById returns only the first match, so one overlay is removed per call.
        View translucentView = parent.findViewById(R.id.feedskit_translucent_view);
        if (translucentView != null) {
            parent.removeView(translucentView);
        }
    }

    /**
     * 重置NavigationBar颜色
     */
    public static void resetNavigationBarColor(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (isNightMode()) {
            int defaultColor = ContextCompat.getColor(activity, R.color.emui_white_bg);
            // Uses the white background with the night overlay blended in, matching the overlay
            // view drawn over the content.
            int colorWithOverlay = ColorUtils.getColorWithOverlay(defaultColor, Color.BLACK, OVERLAY_COLOR_ALPHA);
            setNavigationBarColor(window, colorWithOverlay);
            // Passes false, so the navigation bar does not use the light style on the darkened
            // color.
            StatusBarUtil.setNavigationBarLight(activity, false);
        } else {
            setNavigationBarColor(window, ContextCompat.getColor(activity, R.color.emui_white_bg));
        }
    }

    private static void setNavigationBarColor(@NonNull Window window, int colorWithOverlay) {
        // Below Lollipop the navigation bar color is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // The requested color is used only when ProductDataUtils.isCrossPackage is true for the
        // application context. In every other case the bar is black, including the day-mode path
        // in resetNavigationBarColor.
        window.setNavigationBarColor(ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())
            ? colorWithOverlay : Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q on, system contrast scrims are turned off on both bars so the chosen colors
            // show unaltered.
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
    }

    /**
     * 设置夜间模式下导航栏颜色
     */
    public static void setNavigationBarColorInNightmode(@NonNull Activity activity, @ColorInt int originColor) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // On P and later, an unset color (0) is passed on as 0 without blending.
        if (originColor == 0 && EmuiBuildVersion.isBuildAtLeastP()) {
            setNavigationBarColor(window, 0);
            return;
        }

        if (originColor == 0) {
            // Before P, an unset color is replaced with the white background so the overlay has
            // something to darken.
            originColor = ContextCompat.getColor(activity, R.color.emui_white_bg);
        }

        int colorWithOverlay = ColorUtils.getColorWithOverlay(originColor, Color.BLACK, OVERLAY_COLOR_ALPHA);
        setNavigationBarColor(window, colorWithOverlay);
    }

    /**
     * 设置夜间模式
     */
    public static void setNightMode(boolean isNightMode, @Nullable Action1<Boolean> onNightmodeChangeResult) {
        if (isNightMode) {
            // Turning night mode on changes the skin on the disk I/O executor, then hands the
            // result back to the UI thread.
            FeedsKitExecutors.instance().diskIo().submit(() -> {
                boolean isChangeSkinResult = SkinManager.getInstance().changeSkinForNightMode();
                // Note: Make sure invoke in UI thread
                ThreadUtils.runOnUiThread(() -> {
                    if (isChangeSkinResult) {
                        SkinManager.getInstance().notifySkinChanged();
                        notifyNightModeChanged(true, onNightmodeChangeResult);
                    } else if (onNightmodeChangeResult != null) {
                        // If the skin change fails, only the callback hears false. The preference
                        // is not saved and the listeners are not notified.
                        onNightmodeChangeResult.call(false);
                    }
                });
            });
        } else {
            // Turning night mode off runs synchronously on the caller's thread: the default skin
            // is restored, then the change is saved and announced.
            SkinManager.getInstance().restoreToDefaultSkin();
            notifyNightModeChanged(false, onNightmodeChangeResult);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity activity
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(@NonNull BaseAppCompatActivity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        int statusBarColor = window.getStatusBarColor();
        // On EMUI with Android Q and above, use the EMUI background color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && EmuiBuildVersion.isEmuiRom()) {
            statusBarColor = activity.getColor(R.color.emui_color_bg);
        }
        // No overlay is applied when the system dark mode is on, even with the feed's night mode
        // on.
        if (isNightMode() && !DarkModeManager.isSystemDarkMode()) {
            int originColor = statusBarColor;
            statusBarColor = ColorUtils.getColorWithOverlay(statusBarColor,
                    Color.BLACK, OVERLAY_COLOR_ALPHA);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                ActionBar actionBarWrapper = activity.getActionBarWrapper();
                if (actionBarWrapper != null) {
                    // Before P, the action bar keeps the color from before blending while the
                    // status bar gets the darkened one.
                    actionBarWrapper.setBackgroundDrawable(new ColorDrawable(originColor));
                }
            }
        }

        StatusBarUtil.setStatusBarColor(window, statusBarColor);
    }

    /**
     * 设置导航栏颜色，如果是夜间模式 自适应颜色
     *
     * @param color 传入颜色
     */
    public static void setNavigationBarColor(@NonNull Activity activity, @ColorInt int color) {
        boolean isNight = isNightMode();
        if (isNight) {
            // In night mode, the color goes through the overlay path, where an unset color 0 is
            // handled as in setNavigationBarColorInNightmode.
            setNavigationBarColorInNightmode(activity, color);
        } else {
            // 非夜间模式
            StatusBarUtil.setNavigationBarColor(activity, color);
        }
    }

    /**
     * 夜间模式改变监听器
     */
    public interface NightModeListener {
        /**
         * 更新夜间模式
         *
         * @param isNightMode true 为夜间模式
         */
        void update(boolean isNightMode);
    }
}
