/*
 * Estimates what percentage of a view is visible above the bottom of the current activity's
 * content area.
 */
package com.huawei.browser.shortcut;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.ViewLayoutUtils;

public class ViewVisibilityUtils {
    /**
     * Returns a whole-number percentage, truncated by integer division. It returns 0 when the view
     * is null, hidden or off screen, when there is no current activity, when the content bottom is
     * at or above the view's visible top, or when the view has no area. Example: a 100x200 view
     * whose visible rect runs from top 500 to bottom 700, with content bottom 650, gives
     * (650-500)*100 = 15000 out of 20000, so 75.
     */
    public static int calculateVisibleRatio(@Nullable View view, int offset) {
        if (view == null) {
            return 0;
        }
        if (!view.isShown()) {
            return 0;
        }
        Rect visibleRect = new Rect();
        if (!view.getGlobalVisibleRect(visibleRect)) {
            return 0;
        }
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return 0;
        }
        // 内容区底部位置需扣除偏移量和导航栏高度
        Rect decorRect = new Rect();
        // With no decor group, decorRect keeps bottom 0, so with a non-negative offset the method
        // returns 0.
        ViewLayoutUtils.getDecorViewGroup(activity)
                .ifPresent(group -> fillVisibleRect(decorRect, group));
        View navigationBarView = activity.findViewById(android.R.id.navigationBarBackground);
        // The bar's height is subtracted only when the bar view exists, is VISIBLE and the screen
        // is not landscape.
        boolean hideNavigationBar = navigationBarView == null
                || navigationBarView.getVisibility() != View.VISIBLE
                || OrientationUtil.isScreenLandscape();
        int navigationBarHeight = hideNavigationBar ? 0 : navigationBarView.getHeight();
        int contentBottomPosition = decorRect.bottom - ViewLayoutUtils.dp2px(view.getContext(), offset)
                - navigationBarHeight;
        if (contentBottomPosition < 0 || contentBottomPosition <= visibleRect.top) {
            return 0;
        }

        int seeHeight = Math.min(contentBottomPosition, visibleRect.bottom) - visibleRect.top;
        int seeWidth = visibleRect.right - visibleRect.left;
        int area = seeHeight * seeWidth;
        int totalArea = view.getWidth() * view.getHeight();
        if (totalArea <= 0) {
            return 0;
        }
        return Math.max(area * 100 / totalArea, 0);
    }

    private static void fillVisibleRect(Rect rect, ViewGroup decor) {
        decor.getGlobalVisibleRect(rect);
    }
}
