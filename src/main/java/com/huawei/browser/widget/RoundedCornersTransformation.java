/*
 * Glide transformation that redraws a bitmap into a new bitmap of the same size. The image is
 * filled into a rounded rectangle inset by the margin and half the border. A border stroke is then
 * drawn along the same path. The requested outWidth and outHeight are not used. equals, hashCode
 * and updateDiskCacheKey all cover the same four settings, so Glide caches each distinct look
 * separately.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * RoundedCornersTransformation
 *
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {
    /**
     * Output bitmaps come from this pool and are wrapped so they return to it when Glide releases
     * them.
     */
    private BitmapPool bitmapPool;

    private int cornerRadius;

    private int margin;

    private int borderColor;

    private int borderWidth;

    /**
     * The class name starts both the hash and the disk cache key.
     */
    private final String keyId = getClass().getName();

    /**
     * the constructor of RoundedCornersTransformation
     *
     * @param context the context of the activity
     * @param radius the corner radius
     * @param margin the margin which need to draw the border
     * @param borderWidth the border width
     * @param  borderColor the border color
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, int borderWidth, int borderColor) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.cornerRadius = radius;
        this.margin = margin;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    private void drawRoundedBorder(Canvas canvas, Paint paint, float width, float height, Paint shaderPaint) {
        // Calculates the rectangle without the border
        float right = width - margin;
        float bottom = height - margin;
        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // margin: margin 4, border 2 and width 100 give edges at 5 and 95.
        float halfBorderWidth = borderWidth / 2.0F;
        Path path = new Path();
        float[] radiusArray = new float[8];

        // Traverses bit flags, where 1 indicates a corner that needs to fillet and 0 is not.
        int bitMap = 0b1111;
        // addRoundRect takes radii in the order top-left, top-right, bottom-right, bottom-left;
        // the loop fills them from the end, so bit 0 sets bottom-left and bit 3 sets top-left.
        // 0b1111 rounds all four corners.
        for (int i = radiusArray.length / 2 - 1; i >= 0; i--) {
            radiusArray[2 * i] = (bitMap & 1) != 0 ? cornerRadius : 0.0f; // X direction
            radiusArray[2 * i + 1] = (bitMap & 1) != 0 ? cornerRadius : 0.0f; // Y direction
            bitMap >>= 1;
        }

        path.addRoundRect(new RectF(margin + halfBorderWidth, margin + halfBorderWidth,
                right - halfBorderWidth, bottom - halfBorderWidth), radiusArray, Path.Direction.CW);
        // The image fill is drawn first so the border stroke lies on top of its edge.
        canvas.drawPath(path, shaderPaint);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) object;
        // Two instances are equal when radius, margin, border width and border color all match.
        return cornerRadius == other.cornerRadius && margin == other.margin && borderWidth == other.borderWidth
                && borderColor == other.borderColor;
    }

    @Override
    public int hashCode() {
        // Combines the same four settings as equals with a factor of 31, so equal objects hash
        // alike.
        return (((keyId.hashCode() * 31 + cornerRadius) * 31 + margin) * 31 + borderWidth) * 31 + borderColor;
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth,
            int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // ARGB_8888 keeps alpha, so the area outside the rounded path can be transparent; when the
        // pool has no bitmap of that size, a new one is created.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        // Draws the source bitmap
        Canvas canvas = new Canvas(bitmap);
        Paint sourcePaint = new Paint();
        // CLAMP draws the source at its own coordinates and stretches its edge pixels; only the
        // path area is painted with it.
        sourcePaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        sourcePaint.setAntiAlias(true);

        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        drawRoundedBorder(canvas, borderPaint, width, height, sourcePaint);

        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Joined with ';' so that, for example, radius 12 with margin 3 cannot produce the same
        // key as radius 1 with margin 23.
        messageDigest.update((keyId + ";" + cornerRadius + ";" + margin + ";" + borderWidth + ";" + borderColor)
                .getBytes(Key.CHARSET));
    }
}
