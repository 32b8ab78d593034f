package com.huawei.feedskit.common.base.utils;

import android.content.res.Resources;

/**
 * DensityUtil.
 */
public class DensityUtil {
    /**
     * Captured once per instance. The static methods below read the system density on every call.
     */
    public float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * dp转px.
     *
     * @param dpValue dp
     * @return int
     */
    public static int dp2px(final float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds halves up for non-negative input. At density 2.75,
        // 10dp gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp.
     *
     * @param pxValue px
     * @return float
     */
    public static float px2dp(final int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * sp转px.
     *
     * @param spValue sp
     * @return int
     */
    public static int sp2px(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the user's font size setting changes the result. At scaledDensity
        // 3.3, 10sp gives 33.5, which becomes 33px.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * dp转px.
     *
     * @param dpValue dp
     * @return int
     */
    public int dip2px(float dpValue) {
        final float scale = density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp.
     *
     * @param pxValue px
     * @return float
     */
    public float px2dip(int pxValue) {
        final float scale = density;
        return pxValue / scale;
    }
}
