package com.huawei.feedskit.common.base.utils;

import android.graphics.Color;

/**
 * Color helpers.
 */
public final class ColorUtils {
    private static final int MAX_CHANNEL = 255;

    private ColorUtils() {
    }

    /**
     * The color with its alpha replaced by {@code alpha} (0..1).
     */
    public static int getColorWithAlpha(int color, float alpha) {
        int a = Math.round(MAX_CHANNEL * clamp(alpha));
        return (a << 24) | (color & 0x00FFFFFF);
    }

    /**
     * The opaque color seen when {@code overlayColor} at {@code overlayAlpha} (0..1) is drawn over
     * {@code baseColor}.
     */
    public static int getColorWithOverlay(int baseColor, int overlayColor, float overlayAlpha) {
        float alpha = clamp(overlayAlpha);
        int red = blend(Color.red(baseColor), Color.red(overlayColor), alpha);
        int green = blend(Color.green(baseColor), Color.green(overlayColor), alpha);
        int blue = blend(Color.blue(baseColor), Color.blue(overlayColor), alpha);
        return Color.rgb(red, green, blue);
    }

    private static int blend(int base, int overlay, float alpha) {
        return Math.round(base * (1 - alpha) + overlay * alpha);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
