/*
 * Glide bitmap transformation that scales an image to the target height and keeps its left part,
 * cutting off whatever runs past the target width on the right. Images whose aspect ratio is not
 * wider than the target's come back unchanged. equals, hashCode and the disk-cache key make all
 * instances interchangeable for Glide's caches.
 */
package com.huawei.feedskit.feedlist.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.huawei.hicloud.log.Logger;

import java.security.MessageDigest;

public class LeftCropTransform extends BitmapTransformation {
    private static final String TAG = "LeftCropTransform";

    /**
     * Paint flags.
     */
    public static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;

    private static final Paint DEFAULT_PAINT = new Paint(PAINT_FLAGS);

    private static final String LEFT_CROP_MESSAGE_DIGEST_ID = "com.huawei.feedskit.feedlist.widget.LeftCropTransform";

    private static final byte[] ID_BYTES = LEFT_CROP_MESSAGE_DIGEST_ID.getBytes(Key.CHARSET);

    /**
     * Detaches the result bitmap from the canvas once drawing is done, so the canvas holds no
     * reference to it.
     */
    private static void clear( Canvas canvas) {
        canvas.setBitmap(null);
    }

    @NonNull
    private static Bitmap.Config getNonNullConfig(@NonNull Bitmap bitmap) {
        // Falls back to ARGB_8888 when the bitmap reports no config, because the pool request
        // needs a concrete config.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
            int outHeight) {
        // Aspect ratios are compared by cross-multiplying instead of dividing. A 400x100 bitmap
        // into a 200x100 target gives 40000 > 20000, so it is cropped; a 100x100 bitmap gives
        // 10000 <= 20000 and is returned untouched.
        if (toTransform.getWidth() * outHeight <= toTransform.getHeight() * outWidth) {
            Logger.d(TAG, "Aspect ratio of the bitmap equals or less than that of the view!");
            return toTransform;
        }

        final int targetWidth = outWidth;
        final int targetHeight = outHeight;
        // Scaling to the target height keeps the full height, and the wider scaled image, drawn
        // from the origin, overflows to the right. For 400x100 into 200x100 the factor is 1.0 and
        // the left 200 columns remain.
        final float scaleFactor = (float) targetHeight / toTransform.getHeight();

        // 1. Scale matrix.
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleFactor, scaleFactor);

        // 2. Draw target bitmap.
        Bitmap result = pool.get(targetWidth, targetHeight, getNonNullConfig(toTransform));
        // Copies the source's has-alpha setting onto the pooled bitmap, which may be a reused one
        // with a different setting.
        TransformationUtils.setAlpha(toTransform, result);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, scaleMatrix, DEFAULT_PAINT);
        clear(canvas);

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance equals every other, which matches the constant hash code and the fixed
        // disk-cache key.
        return obj instanceof LeftCropTransform;
    }

    @Override
    public int hashCode() {
        return 1675208650;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
