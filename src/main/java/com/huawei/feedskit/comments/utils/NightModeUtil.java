/*
 * Dims an activity for night mode in three steps, run in order by initTranslucentView. It adds a
 * full-window black overlay view to the decor view. It darkens the status bar colour by blending
 * it with black. It darkens the navigation bar colour the same way. All three use one alpha value,
 * so the overlay and both bars appear equally dimmed.
 */
package com.huawei.feedskit.comments.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.common.base.utils.ColorUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.StatusBarUtil;

/**
 * About night mode.
 *
 */
public class NightModeUtil {
    /**
     * The alpha is 0.49 below Android P and 0.5 from P upward. It is shared by the overlay view
     * and both bar blends.
     */
    private static final float OVERLAY_COLOR_ALPHA = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? 0.49f : 0.5f;

    private static final String TAG = "NightModeUtil";

    /**
     * Computed once at class load from black and the alpha above.
     */
    private static final int OVERLAY_COLOR = ColorUtils.getColorWithAlpha(Color.BLACK, OVERLAY_COLOR_ALPHA);

    private static void addTranslucentView(@NonNull Activity activity) {
        ViewGroup parentView = getParentView(activity);
        if (parentView == null) {
            return;
        }
        // Added last to the decor view, so it is drawn above the existing content and covers the
        // whole window through MATCH_PARENT. The id lets other code find the view.
        View translucentView = new View(activity);
        translucentView.setId(R.id.comments_translucent_view);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        translucentView.setLayoutParams(layoutParams);
        translucentView.setBackgroundColor(OVERLAY_COLOR);
        parentView.addView(translucentView);
    }

    @Nullable
    private static ViewGroup getParentView(@NonNull Activity activity) {
        // A missing window, or a decor view that is not a ViewGroup, means no overlay is added.
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        if (!(decorView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) decorView;
    }

    /**
     * Initialize semi-transparent background color of page elements in night mode, including translucent view, status bar,
     * and navigation bar.
     *
     * @param activity activity
     */
    public static void initTranslucentView(@NonNull BaseAppCompatActivity activity) {
        addTranslucentView(activity);
        setStatusBarColor(activity);
        setNavigationBarColor(activity);
    }

    private static void setNavigationBarColor(@NonNull Activity activity) {
        StatusBarUtil.setNavigationBarLight(activity, false);
        // ColorUtil blends each RGB channel toward black by the alpha and drops the alpha channel.
        // A channel of 255 at 0.5 becomes 255 + (0 − 255) × 0.5 = 127.5, which truncates to 127.
        int color = ContextCompat.getColor(activity, R.color.emui_white_bg);
        int colorStatusBar = ColorUtil.getColorWithOverlay(color, Color.BLACK, OVERLAY_COLOR_ALPHA);
        StatusBarUtil.setNavigationBarColor(activity, colorStatusBar);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void setStatusBarColor(@NonNull BaseAppCompatActivity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        int statusBarColor = window.getStatusBarColor();
        // On Q and later on EMUI, the status bar colour is taken from emui_color_bg instead of the
        // window's current colour before blending.
        if (sdkInt >= Build.VERSION_CODES.Q && EmuiBuildVersion.isEmuiRom()) {
            statusBarColor = activity.getColor(R.color.emui_color_bg);
        }
        // Set the color of the status bar, which is the color of alpha-blending the original color and translucent black.
        int colorStatusBar = ColorUtils.getColorWithOverlay(statusBarColor, Color.BLACK, OVERLAY_COLOR_ALPHA);
        // The action bar background is only updated below Android P.
        if (sdkInt < Build.VERSION_CODES.P) {
            ActionBar actionBar = activity.getActionBarWrapper();
            if (actionBar != null) {
                // The action bar gets the unblended status bar colour, not the darkened one.
                actionBar.setBackgroundDrawable(new ColorDrawable(statusBarColor));
            }
        }
        // Set last, after the action bar, so the window bar shows the blended colour.
        window.setStatusBarColor(colorStatusBar);
    }
}
