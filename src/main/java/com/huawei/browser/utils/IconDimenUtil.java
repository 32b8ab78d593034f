/*
 * Picks navigation and shortcut icon dimensions from the app window width or from the grid's
 * column count. The width-based methods share breakpoints at 480 and 840, giving small, middle and
 * big tiers; the superscript margin uses only the 480 breakpoint. Those methods return pixel sizes
 * read through ResUtils. The span-count methods instead return dimension resource ids and leave
 * the lookup to the caller.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

public class IconDimenUtil {

    private static final String logTag = "IconDimenUtil";

    private static final int fiveColSpanCount = 5;

    private static final int defaultSpanCount = 18;

    /**
     * A width under 480 uses the small size, 480 to 839 the middle size, and 840 and up the big
     * size. The result is in pixels.
     */
    public static int getNavIconSize(@Nullable Context context) {
        int windowWidth = UIUtils.getAppWindowWidth(context);
        int iconResId;
        if (windowWidth < 480) {
            iconResId = R.dimen.ntp_new_navi_icon_small;
        } else if (windowWidth < 840) {
            iconResId = R.dimen.ntp_new_navi_icon_middle;
        } else {
            iconResId = R.dimen.ntp_new_navi_icon_big;
        }
        return ResUtils.getDimensionPixelSize(context, iconResId);
    }

    /**
     * Obtain the corner radius of the navigation icon.
     *
     * @param context context
     * @return navigation corner radius
     */
    public static int getNavIconCornerRadius(@Nullable Context context) {
        int iconResId;
        int windowWidth = UIUtils.getAppWindowWidth(context);
        if (windowWidth < 480) {
            iconResId = R.dimen.ntp_new_navi_icon_corner_small;
        } else if (windowWidth < 840) {
            iconResId = R.dimen.ntp_new_navi_icon_corner_middle;
        } else {
            iconResId = R.dimen.ntp_new_navi_icon_corner_big;
        }
        int cornerRadius = ResUtils.getDimensionPixelSize(context, iconResId);
        // Unlike the other width-based getters, this converts the pixel value back to dp through
        // DensityUtil before returning.
        return (int) DensityUtil.pxToDp(cornerRadius);
    }

    public static Integer getNavSuperscriptMarginLeft(@Nullable Context context) {
        // Only two tiers here: a width under 480 uses the 6-column margin and anything wider uses
        // the pad margin.
        int navSuperscriptIconMarginLeft = UIUtils.getAppWindowWidth(context) < 480
                ? R.dimen.nav_superscript_icon_margin_left_6col
                : R.dimen.nav_superscript_icon_margin_left_pad;
        return ResUtils.getDimensionPixelSize(context, navSuperscriptIconMarginLeft);
    }

    /**
     * Obtain nav superscript icon size.
     *
     * @param context context
     * @return the nav superscript icon size
     */
    public static Pair<Integer, Integer> getNavSuperscriptIconSize(@Nullable Context context) {
        int navSuperscriptWidth;
        int navSuperscriptHeight;

        int windowWidth = UIUtils.getAppWindowWidth(context);
        if (windowWidth < 480) {
            navSuperscriptWidth = R.dimen.nav_superscript_icon_width_6col;
            navSuperscriptHeight = R.dimen.nav_superscript_icon_height_6col;
        } else if (windowWidth < 840) {
            navSuperscriptWidth = R.dimen.nav_superscript_icon_width;
            navSuperscriptHeight = R.dimen.nav_superscript_icon_height;
        } else {
            navSuperscriptWidth = R.dimen.nav_superscript_icon_width_pad;
            navSuperscriptHeight = R.dimen.nav_superscript_icon_height_pad;
        }
        // The first element is the width and the second the height, both in pixels and from the
        // same tier.
        return new Pair<>(ResUtils.getDimensionPixelSize(context, navSuperscriptWidth),
                ResUtils.getDimensionPixelSize(context, navSuperscriptHeight));
    }

    /**
     * Returns a resource id, not a size. Fewer than 5 columns picks the 4-column icon, more than 5
     * the 6-column icon and exactly 5 the 5-column icon; for example, 7 gives
     * ntp_new_navi_icon_6col.
     */
    public static int getNewNaviIconResId(int spanCount) {
        int iconSizeResId;
        if (spanCount < fiveColSpanCount) {
            iconSizeResId = R.dimen.ntp_new_navi_icon_4col;
        } else if (spanCount > fiveColSpanCount) {
            iconSizeResId = R.dimen.ntp_new_navi_icon_6col;
        } else {
            iconSizeResId = R.dimen.ntp_new_navi_icon_5col;
        }
        return iconSizeResId;
    }

    public static int getShortcutIconResId(int spanCount) {
        // Five columns or fewer, including 4, share the 5-column size; 6 and up use the 6-column
        // size.
        return spanCount <= fiveColSpanCount ? R.dimen.shortcut_icon_5col : R.dimen.shortcut_icon_6col;
    }
}
