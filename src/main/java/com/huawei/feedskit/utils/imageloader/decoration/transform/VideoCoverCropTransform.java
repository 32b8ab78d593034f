package com.huawei.feedskit.utils.imageloader.decoration.transform;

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

/**
 * Crop the video screen.
 */
public class VideoCoverCropTransform extends BitmapTransformation {

    private static final String TAG = "VideoCoverCropTransform";
    private static final String CROP_MESSAGE_DIGEST_ID = "com.huawei.feedskit.utils." +
            "imageloader.decoration.transform.VideoCoverCropTransform";

    /**
     * Key.CHARSET is UTF-8, so these bytes stay stable across devices; changing the id string
     * orphans existing disk cache entries.
     */
    private static final byte[] ID_BYTES = CROP_MESSAGE_DIGEST_ID.getBytes(Key.CHARSET);

    /**
     * Dithering plus bitmap filtering smooth the translated draw.
     */
    public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    private static final Paint DEFAULT_PAINT = new Paint(PAINT_FLAGS);

    /**
     * Crop the video screen.
     * The width percentage of the video screen is more than the width
     * percentage of the container.
     * In this case, crop the remaining part of the video screen,
     * The part moves closer to the top and is centered
     *
     * @param pool pool
     * @param toCrop toCrop
     * @param outWidth outWidth
     * @param outHeight outHeight
     * @return bitmap
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toCrop, int outWidth, int outHeight) {
        float imageWidth = toCrop.getWidth();
        float imageHeight = toCrop.getHeight();
        // Still multiplied by imageWidth so the aspect test below needs no division.
        final float scaledImageHeight = imageHeight * outWidth;

        // Cross-multiplied aspect test: true when the image is proportionally narrower than the
        // output. E.g. 100x200 into 200x200 gives 20000 < 40000.
        if (imageWidth * outHeight < scaledImageHeight) {
            Matrix matrix = new Matrix();
            // Scales to the output width, which fills it, and shifts up by a third of the overflow,
            // not half, so more of the top is kept. With 100x200 into 200x200: x = 0, y = (200 - 400) / 3 ≈ -66.7.
            float scale = outWidth / imageWidth;
            matrix.setScale(scale, scale);
            matrix.postTranslate(0, (outHeight - scaledImageHeight / imageWidth) / 3.0f);

            // The pooled bitmap always has the output size; the config falls back when the source
            // reports none.
            Bitmap bitmap = pool.get(outWidth, outHeight, getNonNullConfig(toCrop));
            // Carries the source's alpha setting over, so transparency survives the copy.
            TransformationUtils.setAlpha(toCrop, bitmap);

            Canvas canvas = new Canvas(bitmap);
            // Areas the translated source does not cover keep whatever the pooled bitmap already
            // held.
            canvas.drawBitmap(toCrop, matrix, DEFAULT_PAINT);
            // Detaches the bitmap so the canvas keeps no reference to it.
            clear(canvas);
            return bitmap;
        }

        Logger.d(TAG, "Aspect ratio of the bitmap equals or less than that of the view!");
        // Returning the input itself lets Glide keep the original resource rather than wrapping a
        // new one.
        return toCrop;
    }

    @NonNull
    private static Bitmap.Config getNonNullConfig(@NonNull Bitmap bitmap) {
        // getConfig() can return null, and the pool needs a concrete config.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean equals(Object obj) {
        // The transform has no state, so all instances are equal for Glide's memory cache key.
        return obj instanceof VideoCoverCropTransform;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating every instance as equal.
        return 1768741776;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    private static void clear(Canvas canvas) {
        canvas.setBitmap(null);
    }
}
