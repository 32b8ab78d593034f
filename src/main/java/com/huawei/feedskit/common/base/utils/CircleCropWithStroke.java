package com.huawei.feedskit.common.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops an image to a circle, fills what the image leaves transparent with a fill color and draws
 * a ring of the given width and color round it.
 */
public class CircleCropWithStroke extends BitmapTransformation {
    private static final String ID = "com.huawei.feedskit.common.base.utils.CircleCropWithStroke";

    private final int strokeColor;

    private final float strokeWidth;

    private final int fillColor;

    public CircleCropWithStroke(int strokeColor, float strokeWidth, int fillColor) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        int size = Math.min(circle.getWidth(), circle.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(result);
        float center = size / 2f;
        float radius = center;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (Color.alpha(fillColor) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawCircle(center, center, radius, paint);
        }
        canvas.drawBitmap(circle, (size - circle.getWidth()) / 2f, (size - circle.getHeight()) / 2f, null);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawCircle(center, center, radius - strokeWidth / 2f, paint);
        }
        if (circle != toTransform) {
            pool.put(circle);
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CircleCropWithStroke)) {
            return false;
        }
        CircleCropWithStroke other = (CircleCropWithStroke) obj;
        return strokeColor == other.strokeColor && Float.compare(strokeWidth, other.strokeWidth) == 0
            && fillColor == other.fillColor;
    }

    @Override
    public int hashCode() {
        int result = ID.hashCode();
        result = 31 * result + strokeColor;
        result = 31 * result + Float.floatToIntBits(strokeWidth);
        return 31 * result + fillColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(12).putInt(strokeColor).putFloat(strokeWidth).putInt(fillColor).array());
    }
}
