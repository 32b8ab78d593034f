/*
 * Copies the source pixels into an int array and, on each of three passes, box-blurs the rows into
 * a buffer and then the columns back, before writing the result into output. Alpha, red, green and
 * blue are averaged separately.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Blurs bitmaps (a box blur run three times, close to a gaussian blur).
 */
public class BlurUtils {
    private static final int PASSES = 3;

    /**
     * Blurs source into output (which must be as large as source).
     *
     * @param radius blur radius in pixels
     */
    public static void blurImage(@Nullable Context context, @Nullable Bitmap source, @Nullable Bitmap output,
            float radius) {
        if (source == null || output == null) {
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is rounded and kept at least 1: 0.3 gives 1 and 2.6 gives 3.
        int r = Math.max(1, Math.round(radius));
        int[] buffer = new int[pixels.length];
        // Each pass goes from pixels to buffer and back again, so the finished result always ends
        // up in pixels.
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        // The copy is limited to the smaller width and height of the two bitmaps.
        output.setPixels(pixels, 0, width, 0, 0, Math.min(width, output.getWidth()),
                Math.min(height, output.getHeight()));
    }

    /**
     * Each output pixel is the mean of the pixels within radius along one row or column; the
     * window is cut off at the edges, so with radius 2, position 0 averages only the pixels at 0
     * to 2 (count 3) and border pixels are not darkened.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int pos = 0; pos < length; pos++) {
                int a = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                int count = 0;
                for (int k = Math.max(0, pos - radius); k <= Math.min(length - 1, pos + radius); k++) {
                    int color = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift reads alpha without sign extension from the top bit.
                    a += (color >>> 24) & 0xFF;
                    red += (color >> 16) & 0xFF;
                    green += (color >> 8) & 0xFF;
                    blue += color & 0xFF;
                    count++;
                }
                int index = horizontal ? line * width + pos : pos * width + line;
                // Integer division drops fractions, so every channel mean rounds down.
                out[index] = ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
            }
        }
    }
}
