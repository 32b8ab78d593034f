package com.huawei.browser.utils;

import android.content.res.Resources;

/**
 * display density convert utils
 *
 */
public class DensityUtil {

    /**
     * Read once in the constructor. Instance methods use this copy, while the static methods read
     * the current density on each call.
     */
    public float density;

    /**
     * Caches the system display density
     */
    public DensityUtil() {
        this.density = Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * dip to px
     *
     * @param dpValue dp value
     * @return px value
     */
    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which gives 28. Negative values truncate toward zero.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px to dip
     *
     * @param pxValue px value
     * @return dp value
     */
    public static float pxToDp(int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * px to sp
     *
     * @param pxValue px value
     * @return sp value
     */
    public static float pxToSp(int pxValue) {
        // scaledDensity includes the user's font scale, so results change with that setting.
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return pxValue / scale;
    }

    /**
     * sp to px
     *
     * @param spValue sp value
     * @return px value
     */
    public static int spToPx(int spValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * dip to px
     *
     * @param dpValue dp value
     * @return px value converted
     */
    public int dpToPxScaled(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * px to dip
     *
     * @param pxValue px value
     * @return dp value converted
     */
    public float pxToDpScaled(int pxValue) {
        return pxValue / density;
    }
}
