/*
 * Sizes and places the detail-page menus. The app window width falls into three tiers, at least
 * 800, 600 or 480, which pick a dimension resource, and narrower windows fall back to layout
 * constants. The share menu takes the same tier width minus horizontal padding, depending on item
 * count. isMenuInBottom chooses bottom placement from the multi-window state and the device type.
 */
package com.huawei.feedskit.detailpage.menu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

public class MenuHelper {

    private static final int APP_WINDOW_WIDTH_800 = 800;
    private static final int APP_WINDOW_WIDTH_600 = 600;
    private static final int APP_WINDOW_WIDTH_480 = 480;

    /**
     * Width tiers by app window width: at least 800 gives max, at least 600 gives middle, at least
     * 480 gives min. Below 480 it returns MATCH_PARENT.
     */
    public static int getMenuWidth(@NonNull Context context) {
        int appWindowWidth = UIUtils.getAppWindowWidth(context);
        if (appWindowWidth >= APP_WINDOW_WIDTH_800) {
            return context.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_max_width);
        }
        if (appWindowWidth >= APP_WINDOW_WIDTH_600) {
            return context.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_middle_width);
        }
        if (appWindowWidth >= APP_WINDOW_WIDTH_480) {
            return context.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_min_width);
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Changes and returns the same params object. Below a window width of 480 the width becomes
     * MATCH_PARENT. The params are then centred, with feedskit_cs_24_dp on the left and right and
     * feedskit_cs_16_dp on the top and bottom.
     */
    public static FrameLayout.LayoutParams getPadFacadeLayoutParams(@NonNull Context context, @NonNull FrameLayout.LayoutParams params) {
        params.width = getMenuWidth(context);
        int topBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
        int leftRightMargin = context.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_24_dp);
        params.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * With zero or negative item counts, or windows narrower than 480, it returns WRAP_CONTENT.
     */
    public static int getShareMenuWidth(@NonNull Context context, int totalItemSize) {
        if (totalItemSize <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_24_dp);

        int appWindowWidth = UIUtils.getAppWindowWidth(context);
        if (appWindowWidth >= APP_WINDOW_WIDTH_800) {
            int contentWidth = context.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_max_width);
            // Up to the tier's item count, the padding is subtracted from both sides, and above it
            // from one side only. For example, at a window width of 650 with 4 items, the result
            // is the middle width minus twice the padding, and with 5 items it is the middle width
            // minus the padding once. The widest tier allows 5 items before switching, and the
            // others allow 4.
            if (totalItemSize <= 5) {
                return contentWidth - (horizontalPadding * 2);
            }
            return contentWidth - horizontalPadding;
        } else if (appWindowWidth >= APP_WINDOW_WIDTH_600) {
            int contentWidth = context.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_middle_width);
            if (totalItemSize <= 4) {
                return contentWidth - (horizontalPadding * 2);
            }
            return contentWidth - horizontalPadding;
        } else if (appWindowWidth >= APP_WINDOW_WIDTH_480) {
            int contentWidth = context.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_min_width);
            if (totalItemSize <= 4) {
                return contentWidth - (horizontalPadding * 2);
            }
            return contentWidth - horizontalPadding;
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public static boolean isMenuInBottom(Activity activity) {
        // The initial value is overwritten on every branch below.
        boolean bottom = true;
        // Freeform multi-window always puts the menu at the bottom, whatever the device type.
        if (MultiWindowUtils.isInMultiWindowFreeform(activity)) {
            bottom = true;
        } else {
            int deviceType = DeviceUtils.getDeviceType(activity);
            // Device type 0 is at the bottom only when isPortraitWithMultiWindow says so. Type 3
            // is at the bottom unless isPadOrFoldExpand is true, and every other type puts it
            // elsewhere.
            if (deviceType == 0) {
                bottom = OrientationUtil.isPortraitWithMultiWindow(activity);
            } else if (deviceType == 3) {
                bottom = !NewsFeedDeviceUtils.isPadOrFoldExpand(activity);
            } else {
                bottom = false;
            }
        }
        return bottom;
    }
}
