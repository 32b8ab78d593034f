/*
 * Glide bitmap transformation that center-crops an image to the output size and copies it into a
 * pool bitmap through a BitmapShader. The shape drawn with that shader decides which corners
 * become rounded and transparent. The corner type is a flag value that mirrors left and right in
 * RTL layouts. Equality, hashCode and the disk cache key all use the corner type and radius, so
 * Glide caches each combination on its own.
 */
package com.huawei.feedskit.feedlist.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
import com.huawei.feedskit.common.base.utils.RtlUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops a bitmap and rounds the corners on the chosen sides.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * no corner
     */
    public static final int NO_CORNERS = 0;

    /**
     * left corner
     */
    public static final int LEFT_CORNERS = 1;

    /**
     * right corner
     */
    public static final int RIGHT_CORNERS = 2;

    /**
     * top corner
     */
    public static final int TOP_CORNERS = 4;

    private static final String ID = "com.huawei.feedskit.feedlist.widget.CornerTransform";

    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    /**
     * Flag combination built from the *_CORNERS constants. Only some combinations produce
     * rounding, as drawRoundRect shows.
     */
    private int mCornerType;

    /**
     * Corner radius in pixels of the output bitmap.
     */
    private int roundingRadius = 0;

    /**
     * @param radius     circle radius.
     * @param cornerType circle corner.
     */
    public CornerTransform(int radius, int cornerType) {
        roundingRadius = radius;
        mCornerType = cornerType;
    }

    /**
     * Returns null only when centerCrop yields null. Otherwise the result has the same size as the
     * input, and every pixel outside the drawn shape is left as the pool bitmap had it.
     */
    @Nullable
    private Bitmap roundCrop(BitmapPool bitmapPool, Bitmap inBitmap) {
        if (inBitmap == null) {
            return null;
        }

        final Bitmap result = bitmapPool.get(inBitmap.getWidth(), inBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha so that the areas cut away at the corners can stay
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas, which
        // smooths the curved edges.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With a shader, each shape drawn with this paint shows the source pixels at the same
        // coordinates. The shape therefore acts as a mask, and CLAMP covers any area outside the
        // source.
        paint.setShader(new BitmapShader(inBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        drawRoundRect(canvas, paint, inBitmap.getWidth(), inBitmap.getHeight());
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height) {
        // Only TOP, LEFT, RIGHT and LEFT|RIGHT round corners. Any other type, including NO_CORNERS
        // or TOP combined with a side, draws the whole bitmap without rounding.
        switch (mCornerType) {
            case TOP_CORNERS:
                drawTopRoundRect(canvas, paint, width, height);
                break;
            case LEFT_CORNERS:
                // In RTL layouts the flags are mirrored, so LEFT_CORNERS rounds the physical right
                // side and RIGHT_CORNERS the left.
                if (!RtlUtils.isRtl()) {
                    drawLeftRoundRect(canvas, paint, width, height);
                } else {
                    drawRightRoundRect(canvas, paint, width, height);
                }
                break;
            case RIGHT_CORNERS:
                if (!RtlUtils.isRtl()) {
                    drawRightRoundRect(canvas, paint, width, height);
                } else {
                    drawLeftRoundRect(canvas, paint, width, height);
                }
                break;
            // Both side flags together round all four corners.
            case LEFT_CORNERS | RIGHT_CORNERS:
                RectF rectF = new RectF(0, 0, width, height);
                canvas.drawRoundRect(rectF, roundingRadius, roundingRadius, paint);
                break;
            default:
                canvas.drawRect(new RectF(0, 0, width, height), paint);
                break;
        }
    }

    /**
     * A rounded rectangle 2r tall rounds the top corners. The plain rectangle from y = r downward
     * covers its rounded lower corners. Example: with r = 8 and a height of 100, the rounded part
     * spans 0 to 16 and the plain part spans 8 to 100.
     */
    private void drawTopRoundRect(Canvas canvas, Paint paint, float width, float height) {
        RectF topRect = new RectF(0, 0, width, roundingRadius * 2);
        canvas.drawRoundRect(topRect, roundingRadius, roundingRadius, paint);
        RectF bottomRect = new RectF(0, roundingRadius, width, height);
        canvas.drawRect(bottomRect, paint);
    }

    /**
     * Same overlap idea applied horizontally: a rounded strip 2r wide on the left, and a plain
     * rectangle from x = r to the right edge covering its right-hand rounding.
     */
    private void drawLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        RectF leftRect = new RectF(0, 0, roundingRadius * 2, height);
        canvas.drawRoundRect(leftRect, roundingRadius, roundingRadius, paint);
        RectF rightRect = new RectF(roundingRadius, 0, width, height);
        canvas.drawRect(rightRect, paint);
    }

    /**
     * Example: with a width of 200 and r = 8, the rounded strip spans x 184 to 200 and the plain
     * rectangle spans 0 to 192, so only the right-hand corners stay rounded.
     */
    private void drawRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        RectF leftRect = new RectF(width - roundingRadius * 2, 0, width, height);
        canvas.drawRoundRect(leftRect, roundingRadius, roundingRadius, paint);
        RectF rightRect = new RectF(0, 0, width - roundingRadius, height);
        canvas.drawRect(rightRect, paint);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CornerTransform) {
            // Equality, hashCode and the disk key use the corner type and roundingRadius.
            return mCornerType == ((CornerTransform) o).mCornerType
                    && roundingRadius == ((CornerTransform) o).roundingRadius;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Util.hashCode(-135251028, Util.hashCode(mCornerType, Util.hashCode(roundingRadius)));
    }

    @Nullable
    @Override
    protected Bitmap transform(@NonNull final BitmapPool pool, @NonNull final Bitmap toTransform,
            final int outWidth, final int outHeight) {
        // Cropping first means the rounding is applied at the final outWidth x outHeight, so the
        // radius is in output pixels.
        Bitmap inBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, inBitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the two ints as 8 big-endian bytes after the ID, so each type and radius pair
        // gets its own cache entry.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mCornerType).putInt(roundingRadius).array());
    }
}
