package com.huawei.feedskit.comments.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Colour helpers working on packed ARGB ints.
 */
public class ColorUtil {
    /**
     * Convert the color without alpha channel into a color with alpha channel.
     *
     * @param sourceColor The input color without alpha channel.
     * @param alpha       The transparency ratio, ranges from {@code 0.0f} (completely transparent)
     *                    to {@code 1.0f} (completely opaque).
     * @return The converted color with alpha channel.
     */
    public static int getColorWithAlpha(@ColorInt int sourceColor, float alpha) {
        // Scales the existing alpha rather than replacing it. Source alpha 255 with ratio 0.5
        // gives Math.round(127.5) = 128. An already half-transparent source ends up lower still.
        int alphaNumerical = Math.round(Color.alpha(sourceColor) * alpha);
        return Color.argb(alphaNumerical, Color.red(sourceColor), Color.green(sourceColor), Color.blue(sourceColor));
    }

    /**
     * Get the alpha-hybrid color, which is equivalent to drawing a translucent color patch on the
     * background color.
     *
     * @param bgColor      The original background color.
     * @param overlayColor The translucent color block to be mixed.
     * @param alpha        The transparency ratio.
     * @return The calculated new color.
     */
    public static int getColorWithOverlay(@ColorInt int bgColor, @ColorInt int overlayColor, float alpha) {
        // Per-channel linear blend, truncated by the int cast. Background 255 and overlay 0 at 0.5
        // give 127. The result is always opaque and input alphas are ignored.
        int r = (int) interpolate(Color.red(bgColor), Color.red(overlayColor), alpha);
        int g = (int) interpolate(Color.green(bgColor), Color.green(overlayColor), alpha);
        int b = (int) interpolate(Color.blue(bgColor), Color.blue(overlayColor), alpha);
        return Color.rgb(r, g, b);
    }

    /**
     * A proportion of 0 returns a and 1 returns b.
     */
    public static float interpolate(float a, float b, float proportion) {
        return a + (b - a) * proportion;
    }
}
