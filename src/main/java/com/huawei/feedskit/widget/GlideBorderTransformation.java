/*
 * Glide bitmap transformation that redraws an image as a rounded rectangle inset by a margin,
 * filled with the source pixels and outlined by a stroked border in a given color. transform
 * builds the output at the source's own size and hands the drawing to drawRoundRect. equals,
 * hashCode and updateDiskCacheKey all use the same four settings, so Glide treats transformations
 * with equal corner radius, margin, border width and color as interchangeable in its caches.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class GlideBorderTransformation implements Transformation<Bitmap> {
    /**
     * Runtime class name, so a subclass gets its own hash and disk cache key.
     */
    private final String className = this.getClass().getName();

    private int mBorderColor;

    private int mBorderWidth;

    /**
     * Shared Glide pool that supplies the output bitmap and takes it back when the returned
     * resource is released.
     */
    private BitmapPool mBitmapPool;

    private int mMargin;

    private int mRoundCorners;

    public GlideBorderTransformation(Context context, int round, int margin, int borderWidth, int color) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        mRoundCorners = round;
        mMargin = margin;
        mBorderColor = color;
        mBorderWidth = borderWidth;

    }

    private void drawRoundRect(Canvas canvas, Paint mBorderPaint, float width, float height, Paint paint) {
        float right = width - mMargin;
        float bottom = height - mMargin;
        // Equals mBorderWidth as a float. The rectangle is inset by the margin plus this amount on
        // each side, e.g. margin 2 and border 3 on a bitmap 100 wide give left 5 and right 95.
        float borderHalf = (float) (mBorderWidth / 1.0);
        Path path = new Path();
        // Corner mask with all four bits set. The loop reads one bit per corner from i = 3 down to
        // 0, so every x and y radius in rids becomes mRoundCorners. Clearing a bit would square
        // that corner; the lowest bit maps to the bottom-left pair in Path's corner order.
        int tag = 15;
        float[] rids = new float[8];
        for (int i = 3; i >= 0; i--) {
            rids[2 * i + 1] = ((tag & 1) != 0) ? mRoundCorners : 0;
            rids[2 * i] = ((tag & 1) != 0) ? mRoundCorners : 0;
            tag = tag >> 1;
        }
        RectF rectF = new RectF(mMargin + borderHalf, mMargin + borderHalf,
                right - borderHalf, bottom - borderHalf);
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        // The fill is drawn first and the stroke second, so the border covers the image edge. The
        // stroke is centred on the path, half inside it and half outside.
        canvas.drawPath(path, paint);
        canvas.drawPath(path, mBorderPaint);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideBorderTransformation)) {
            return false;
        }
        GlideBorderTransformation other = (GlideBorderTransformation) o;
        // Compares only the four drawing settings, while hashCode also mixes in the class name.
        return mRoundCorners == other.mRoundCorners && mMargin == other.mMargin && mBorderWidth == other.mBorderWidth
                && mBorderColor == other.mBorderColor;
    }

    @Override
    public int hashCode() {
        // The hash depends on the class name and the values that equals compares.
        return (((className.hashCode() * 31 + mRoundCorners) * 31 + mMargin) * 31 + mBorderWidth) * 31 + mBorderColor;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap originalBitmap = resource.get();
        // The output matches the source size; outWidth and outHeight are not used.
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        // Reuses a pooled ARGB_8888 bitmap of this size when one is available, and allocates one
        // otherwise.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The shader paints source pixels at the same coordinates, so the rounded rectangle shows
        // the image unscaled.
        BitmapShader shader = new BitmapShader(originalBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        drawRoundRect(canvas, mBorderPaint, width, height, paint);
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is the class name and the drawing values, encoded with Glide's charset.
        messageDigest.update((className + ";" + mRoundCorners + ";" + mMargin + ";" + mBorderWidth + ";" + mBorderColor)
                .getBytes(Key.CHARSET));
    }
}
