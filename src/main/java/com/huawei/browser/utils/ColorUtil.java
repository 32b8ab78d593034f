/*
 * Color math for the browser theme on packed ARGB ints: blending, alpha scaling and darkening,
 * plus brightness and contrast tests. The tests drive the color choosers: getNtpBackgroundColor
 * uses isLightBackground, getTopBarColor uses isContrastSufficient and getContrastingTextColor
 * uses isLightColor. Every blending method except withAlpha builds its result with Color.rgb, so
 * those results come back fully opaque.
 */
package com.huawei.browser.utils;

import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.hicloud.base.utils.StringUtils;

public class ColorUtil {

    public static final float midpointFraction = 0.5F;

    public static final float lowFraction = 0.4F;

    private static final float themeOverlayAlpha = 0.2F;

    private static final float incognitoOverlayAlpha = 0.64F;

    private static final float maxLuminanceForTint = 0.94F;

    private static final float lightLuminanceThreshold = 0.82F;

    private static final float darkenFactor = 0.6F;

    private static final float contrastRatioThreshold = 3.0F;

    public static int blendColors(int from, int to, float ratio) {
        // Ratio is clamped to [0, 1]. Channels are truncated: black to white at 0.5 gives 127.5
        // per channel, stored as 127.
        if (ratio > 1) {
            ratio = 1F;
        } else if (ratio < 0) {
            ratio = 0F;
        }

        final float inverseRatio = 1F - ratio;

        float r = (Color.red(from) * inverseRatio) + (Color.red(to) * ratio);
        float g = (Color.green(from) * inverseRatio) + (Color.green(to) * ratio);
        float b = (Color.blue(from) * inverseRatio) + (Color.blue(to) * ratio);

        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static int withAlpha(int color, float ratio) {
        // Scales the existing alpha instead of replacing it: alpha 255 at ratio 0.5 rounds 127.5
        // to 128.
        return Color.argb(Math.round(Color.alpha(color) * ratio),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int overlayColor(int baseColor, int overlayColor, float overlayAlpha) {
        int finalRed = (int) MathUtils.lerp(Color.red(baseColor), Color.red(overlayColor), overlayAlpha);
        int finalGreen = (int) MathUtils.lerp(Color.green(baseColor), Color.green(overlayColor), overlayAlpha);
        int finalBlue = (int) MathUtils.lerp(Color.blue(baseColor), Color.blue(overlayColor), overlayAlpha);
        return Color.rgb(finalRed, finalGreen, finalBlue);
    }

    public static int getContrastingTextColor(int colorInt) {
        return isLightColor(colorInt) ? Color.BLACK : Color.WHITE;
    }

    private static float getContrastWithWhite(int color) {
        float red = Color.red(color) / 255F;
        float green = Color.green(color) / 255F;
        float blue = Color.blue(color) / 255F;
        // Linearizes the sRGB channels as in the WCAG relative-luminance formula. The method then
        // returns the contrast ratio against white, (1.0 + 0.05) / (L + 0.05): black gives 21 and
        // white gives 1, so the 3.0 threshold is met once L is at most about 0.3.
        red = red < 0.03928F ? red / 12.92F : (float) Math.pow((red + 0.055F) / 1.055F, 2.4F);
        green = green < 0.03928F ? green / 12.92F : (float) Math.pow((green + 0.055F) / 1.055F, 2.4F);
        blue = blue < 0.03928F ? blue / 12.92F : (float) Math.pow((blue + 0.055F) / 1.055F, 2.4F);

        return Math.abs(1.05F / (0.2126F * red + 0.7152F * green + 0.0722F * blue + 0.05F));
    }

    public static int darkenColor(int color, float darkenFraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales only the HSV value and keeps hue and saturation: value 1.0 at factor 0.6 becomes
        // 0.6.
        hsv[2] = hsv[2] * darkenFraction;
        return Color.HSVToColor(hsv);
    }

    public static int darkenColorByDefault(int color) {
        return darkenColor(color, darkenFactor);
    }

    public static float getBrightness(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // HSL lightness. The integer sum is halved with integer division before scaling, so pure
        // red (255, 0, 0) gives 127 / 255 ≈ 0.498.
        return (Math.max(red, Math.max(green, blue)) + Math.min(red, Math.min(green, blue))) / 2 / 255F;
    }

    public static int stripAlpha(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int getNtpBackgroundColor(Resources res, boolean isNtp, int color) {
        // Light themes (lightness above 0.82) use the new-tab-page resource color or white. Darker
        // themes get a white overlay at alpha 0.2.
        if (isLightBackground(color)) {
            return isNtp ? ColorUtils.getColor(res, R.color.ntp_bg) : Color.WHITE;
        }
        return overlayColor(color, Color.WHITE, themeOverlayAlpha);
    }

    public static int getTopBarColor(int themeColor, boolean isIncognito) {
        // Incognito, or enough contrast with white, always gives white. Otherwise the theme color
        // is overlaid with black at alpha 0.64.
        if (isContrastSufficient(themeColor) || isIncognito) {
            return Color.WHITE;
        }
        return overlayColor(themeColor, Color.BLACK, incognitoOverlayAlpha);
    }

    public static boolean isLightColor(int colorInt) {
        // The weights sum to 1000, and the integer division by 255 happens before the float
        // conversion, so the result runs from 0 to 1000. Gray 128 gives 501 (light) and gray 127
        // gives 498 (dark).
        float brightness = (Color.red(colorInt) * 299 + Color.green(colorInt) * 587 + Color.blue(colorInt) * 114) / 255;
        return brightness > 500;
    }

    public static boolean isDefaultPrimaryColor(Resources resources, int color) {
        return color == ColorUtils.getColor(resources, R.color.default_primary_color);
    }

    public static boolean isBelowLuminanceLimit(int color) {
        return getBrightness(color) <= maxLuminanceForTint;
    }

    @ColorInt
    public static int parseColorOrDefault(@Nullable String colorStr, @ColorInt int defaultColor) {
        int result;
        // Null or empty strings, and strings that Color.parseColor rejects, all fall back to
        // defaultColor.
        if (colorStr == null || StringUtils.isEmpty(colorStr)) {
            result = defaultColor;
        } else {
            try {
                result = Color.parseColor(colorStr);
            } catch (Exception e) {
                result = defaultColor;
            }
        }
        return result;
    }

    public static boolean isContrastSufficient(int backgroundColor) {
        return getContrastWithWhite(backgroundColor) >= contrastRatioThreshold;
    }

    public static boolean isLightBackground(int color) {
        return getBrightness(color) > lightLuminanceThreshold;
    }
}
