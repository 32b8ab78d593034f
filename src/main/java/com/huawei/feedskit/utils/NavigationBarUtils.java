package com.huawei.feedskit.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/**
 * <h3>Class description</h3>
 * <p>Navigation Bar Utils to change the color of Navigation Bar</p>
 *
 */
public class NavigationBarUtils {
    private static final int NAVIGATION_BAR_IS_MIN_DEFAULT = 0;
    private static final String NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
    private static final String NAVIGATION_BAR_IS_MIN = "navigationbar_is_min";

    private static final String TAG = "NavigationBarUtils";

    /**
     * Get the height of Navigation bar.
     * @param activity activity.
     * @return int NavigationBarHeight.
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Returns 0 in multi-window mode or when the bar is hidden.
        if (!isInMultiWindowMode(activity) && StatusBarUtil.isNavigationBarShow(activity)) {
            int resourceId = activity.getResources().getIdentifier(NAVIGATION_BAR_HEIGHT,
                "dimen", "android");
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    private static boolean isInMultiWindowMode(Activity activity) {
        // An invalid or null activity counts as not in multi-window, so the height lookup still
        // goes ahead.
        if (!isActivityValid(activity)) {
            Logger.w(TAG, "activity is invalid");
            return false;
        }
        // Activity.isInMultiWindowMode exists only from API 24 (N).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    /**
     * Check if is navigation bar show or not.
     * @param context context
     * @return boolean isNavBarShown.
     */
    public static boolean isNavigationBarShow(Context context) {
        // If the setting is absent, the default 0 means shown; any non-zero value means minimized.
        int show = Settings.Global.getInt(context.getContentResolver(), NAVIGATION_BAR_IS_MIN,
            NAVIGATION_BAR_IS_MIN_DEFAULT);
        return (show == 0 ? true : false);
    }

    /**
     * Set the color of navigation bar.
     * @param activity The activity
     * @param color The color want to set
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        // Window.setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // The requested color is used only for a cross package; otherwise the bar is always black.
        int colorResult = ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext()) ?
            color : Color.BLACK;
        window.setNavigationBarColor(colorResult);
    }

    /**
     * Set the navigation bar color to black or to the navigation bar background color.
     * @param activity The activity
     * @param blackColor whether to use the black color
     */
    public static void setNavigationBarColorBlack(Activity activity, boolean blackColor) {
        int color = blackColor ? ResourcesUtil.getColor(activity, R.color.feedskit_const_black)
            : ResourcesUtil.getColor(activity, R.color.feedskit_navbar_bg);
        setNavigationBarColor(activity, color);
    }
}
