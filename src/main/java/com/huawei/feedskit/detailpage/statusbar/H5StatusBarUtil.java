/*
 * Applies one of four string-coded status bar styles to an activity and remembers the last
 * requested style in one static field shared by every caller. updateStatusBarStyle stores the
 * style first, then shows, hides or tints the bar through StatusBarUtil and copies the hidden flag
 * into the given SystemUiParams. getStatusBarStyle returns whatever was stored last, including a
 * style that matched no case, because storing happens before the switch.
 */
package com.huawei.feedskit.detailpage.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.SystemUiParams;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;

/**
 * status bar common util class
 */
public class H5StatusBarUtil {
    /**
     * 系统默认statusBarStyle
     */
    public static final String STATUS_BAR_SYSTEM = "0";

    /**
     * 透明statusBarStyle
     */
    public static final String STATUS_BAR_TRANSPARENT = "1";

    /**
     * 常驻statusBarStyle
     */
    public static final String STATUS_BAR_RESIDE = "2";

    /**
     * 隐藏statusBarStyle
     */
    public static final String STATUS_BAR_HIDE = "3";

    private static final String TAG = "H5StatusBarUtil";
    /**
     * Null until a style is set; because the field is static, the last caller of setStatusBarStyle
     * or updateStatusBarStyle decides what every later getStatusBarStyle sees.
     */
    @Nullable
    private static String statusBarStyle;

    /**
     * get status bar style
     *
     * @return statusBarStyle
     */
    @Nullable
    public static String getStatusBarStyle() {
        return statusBarStyle;
    }

    /**
     * set status bar style
     *
     * @param style style
     */
    public static void setStatusBarStyle(@Nullable String style) {
        statusBarStyle = style;
    }

    /**
     * update status bar style
     *
     * @param activity       activity
     * @param style          style
     * @param systemUiParams system ui params
     */
    public static void updateStatusBarStyle(@NonNull final Activity activity, @NonNull String style,
        @NonNull SystemUiParams systemUiParams) {
        Logger.i(TAG, "updateStatusBarStyle, style:" + style);
        // Stored before the switch, so a style that matches no case is still remembered even
        // though the window is left unchanged.
        H5StatusBarUtil.setStatusBarStyle(style);
        switch (style) {
            case STATUS_BAR_SYSTEM:
                StatusBarUtil.showStatusBar(activity);
                // The text is black in light mode and not black when NightModeManager reports dark
                // mode.
                StatusBarUtil.setStatusBarTextBlack(activity, !NightModeManager.isShowDarkMode());
                systemUiParams.setStatusBarHide(false);
                break;
            case STATUS_BAR_TRANSPARENT:
                StatusBarUtil.showStatusBar(activity);
                StatusBarUtil.setStatusBarTranslucent(activity);
                // The transparent style forces non-black text whatever the night mode is.
                StatusBarUtil.setStatusBarTextBlack(activity, false);
                systemUiParams.setStatusBarHide(false);
                break;
            // Reside only makes the bar visible; text colour and translucency stay as earlier
            // calls left them.
            case STATUS_BAR_RESIDE:
                StatusBarUtil.showStatusBar(activity);
                systemUiParams.setStatusBarHide(false);
                break;
            case STATUS_BAR_HIDE:
                // On Android P and later in cross-package builds, the window is first allowed to
                // lay out into the short edges of the display cutout, and only then is the bar
                // hidden.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    && ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
                    Logger.i(TAG, "updateStatusBarStyle crossPackage");
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    activity.getWindow().setAttributes(lp);
                }
                StatusBarUtil.hideStatusBar(activity);
                systemUiParams.setStatusBarHide(true);
                break;
            // An unknown style touches neither the window nor systemUiParams.
            default:
                break;
        }
    }
}
