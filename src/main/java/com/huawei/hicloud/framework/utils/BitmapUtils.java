/*
 * Every decode method first reads only the image's size, picks a power-of-two sample size from
 * that size and the requested size, and then decodes with that sample size; the result is null
 * when decoding fails.
 */
package com.huawei.hicloud.framework.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

/**
 * Decodes bitmaps sampled down to about the size they are shown at.
 */
public class BitmapUtils {
    /**
     * Doubles the sample while both halved sides, divided by it, still reach the request: a
     * 4000x3000 image asked at 500x500 halves to 2000x1500, giving 2, then 4, then stops since
     * 1500/4 is 375, so it decodes at 1000x750, never below the request; a request of 0 or less
     * gives 1, full size, and a failed bounds pass leaves non-positive sides, which also gives 1.
     */
    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while (halfWidth / sample >= reqWidth && halfHeight / sample >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    @Nullable
    public static Bitmap decodeResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode no pixels are decoded and null is returned; only outWidth and
        // outHeight are filled in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    @Nullable
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Nullable
    public static Bitmap decodeByteArray(@Nullable byte[] data, int reqWidth, int reqHeight) {
        // Null or empty data returns null without calling the decoder.
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
