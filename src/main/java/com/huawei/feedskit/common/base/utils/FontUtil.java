/*
 * Tracks the system font scale in a static value, seeded from the system configuration at class
 * load and replaced through setCurSystemFontScale, and derives whether it exceeds the largest
 * normal scale. That derived flag is cached lazily, and setting a new scale does not update it.
 * Callers must call refreshFontScaleCache afterwards for getUsingSuperFontScaleFromCache to
 * reflect the new scale.
 */
package com.huawei.feedskit.common.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

/**
 * FontUtil.
 */
public class FontUtil {
    public static final float DEFAULT_FONT_SIZE = 1.0f;

    private static final float MAX_NORMAL_SYSTEM_FONT_SCALE = 1.45f; // largest system font scale still counted as normal
    private static final String TAG = "FontUtil";

    private static float curFontScale = Resources.getSystem().getConfiguration().fontScale;

    /**
     * Null until first computed; holds the result of the last refresh, not the live scale.
     */
    @Nullable
    private static Boolean isUsingSuperFontScale;

    /**
     * getCurSystemFontScale.
     *
     * @return float
     */
    public static float getCurSystemFontScale() {
        return curFontScale;
    }

    /**
     * getNativeFontScaleFactor.
     *
     * @param sysFontScale  系统字体缩放系数
     * @param context   上下文
     * @return  缩放系数
     */
    public static float getNativeFontScaleFactor(float sysFontScale, @NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides out the font scale already included in scaledDensity. Example: density 3.0,
        // scaledDensity 3.3 and sysFontScale 1.1 give 1.1 × 3.0 / 3.3 = 1.0.
        float scaleFactor = sysFontScale * (metrics.density / metrics.scaledDensity);
        if (Float.compare(scaleFactor, 0) <= 0) { // fall back to 1 for a non-positive factor
            Logger.w(TAG, "scale factor illegal");
            scaleFactor = 1f;
        }
        return scaleFactor;
    }

    /**
     * getUsingSuperFontScaleFromCache.
     *
     * @return boolean
     */
    public static boolean getUsingSuperFontScaleFromCache() {
        if (isUsingSuperFontScale == null) {
            refreshFontScaleCache();
        }
        return SafeUnbox.unbox(isUsingSuperFontScale, false);
    }

    /**
     * isUsingSuperLargestSysFontScale.
     *
     * @return boolean
     */
    public static boolean isUsingSuperLargestSysFontScale() {
        // Strictly greater: 1.45 counts as normal, 1.5 as super large.
        return getCurSystemFontScale() > MAX_NORMAL_SYSTEM_FONT_SCALE;
    }

    /**
     * refreshFontScaleCache.
     */
    public static void refreshFontScaleCache() {
        isUsingSuperFontScale = isUsingSuperLargestSysFontScale();
        Logger.i(TAG, "refreshFontScaleCache isUsingSuperFontScale= " + isUsingSuperFontScale);
    }

    /**
     * setCurSystemFontScale.
     *
     * @param curFontScale float
     */
    public static void setCurSystemFontScale(float curFontScale) {
        FontUtil.curFontScale = curFontScale;
    }
}
