/*
 * A Glide bitmap transformation for the window ad image that decides how the ImageView shows each
 * decoded bitmap. It compares the bitmap height with the list height given at construction and
 * with the target height. Bitmaps that are too tall, or no taller than the target, pass through
 * unchanged and the view falls back to center crop. Slightly taller ones are center-cropped to the
 * list height. In the remaining cases NewsBigPicView computes a vertical offset that is applied as
 * a translate matrix, and every view change is posted to the UI thread because Glide calls
 * transform off the main thread.
 */
package com.huawei.feedskit.feedlist.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.infoflow.NewsBigPicView;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class WindowAdImageTransform extends BitmapTransformation {
    private static final String ID = "com.huawei.feedskit.feedlist.widget.WindowAdImageTransform";
    /**
     * These fixed bytes and the list height go into Glide's disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private static final String TAG = "WindowAdImageTransform";
    public static final float NEWS_LIST_HEIGHT_RATIO = 1.2f;
    @NonNull
    private NewsBigPicView mWindowAdView;
    @NonNull
    private ImageView mImageView;
    private int mNewsListHeight;

    public WindowAdImageTransform(@NonNull NewsBigPicView windowAdView,
                                  @NonNull ImageView imageView,
                                  int newsListHeight) {
        mWindowAdView = windowAdView;
        mImageView = imageView;
        mNewsListHeight = newsListHeight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "transform  " + toTransform.getWidth() + ", " + toTransform.getHeight()
                    + ";  " + outWidth + ", " + outHeight);
        }
        // A zero or negative target or list height would make the ratio tests below meaningless,
        // so the bitmap is returned as is and the scale type is left untouched.
        if (outHeight <= 0 || mNewsListHeight <= 0) {
            Logger.w(TAG, "transform, error size");
            return toTransform;
        }
        int scaledNewsListHeight = mNewsListHeight;
        int scaledImageHeight = toTransform.getHeight();
        // Example with a list height of 1000: a 1300-tall bitmap exceeds 1200, and a bitmap no
        // taller than outHeight leaves nothing to offset, so both keep center crop. A 1100-tall
        // bitmap reaches the crop branch, while one exactly 1200 tall goes straight to the matrix
        // step uncropped.
        if (scaledImageHeight > mNewsListHeight * NEWS_LIST_HEIGHT_RATIO || scaledImageHeight <= outHeight) {
            Logger.i(TAG, "transform, invalid image size: " + scaledImageHeight);
            ThreadUtils.postOnUiThread(() -> mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP));
            return toTransform;
        }
        // Heights strictly between the list height and 1.2 times it are cropped to outWidth by the
        // list height, so the offset below is computed as if the image were exactly list-height
        // tall.
        if (scaledImageHeight > mNewsListHeight && scaledImageHeight < mNewsListHeight
                * NEWS_LIST_HEIGHT_RATIO) {
            Logger.i(TAG, "transform, scaledImageHeight LT newsListHeight");
            toTransform = TransformationUtils.centerCrop(pool, toTransform, outWidth,
                    mNewsListHeight);
            scaledImageHeight = mNewsListHeight;
            scaledNewsListHeight = mNewsListHeight;
        }
        // Copied into effectively final locals so the lambda can capture them.
        int finalScaledNewsListHeight = scaledNewsListHeight;
        int finalScaledImageHeight = scaledImageHeight;
        // This runs on the UI thread after transform has already returned the bitmap. MATRIX scale
        // type is required for setImageMatrix to have any effect.
        ThreadUtils.postOnUiThread(() -> {
            int dy = mWindowAdView.calcWindowAdImageTranslate(finalScaledNewsListHeight,
                    finalScaledImageHeight, outHeight);
            Logger.i(TAG, "transform, dy: " + dy);
            Matrix matrix = new Matrix();
            matrix.postTranslate(0, dy);
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            mImageView.setImageMatrix(matrix);
        });
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // ByteBuffer writes the height big-endian, so each list height gets its own cache entry,
        // while two instances with equal heights share cached results even though their views
        // differ.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mNewsListHeight).array());
    }
}
