/*
 * Converts between dp and pixels using the display density of the given context's resources.
 */
package com.huawei.hms.ads.tcf.util;

import android.content.Context;

/**
 * dp and px conversions on the context's display density.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.75 gives 27.5+0.5, so 28px.
        return (int) (dp * density + 0.5f);
    }

    public static int toDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28px at density 2.75 is 10.18, giving 10dp.
        return (int) (px / density + 0.5f);
    }
}
