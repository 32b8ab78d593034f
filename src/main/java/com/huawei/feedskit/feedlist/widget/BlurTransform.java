/*
 * Glide bitmap transformation that fills the requested size with a blurred, center-cropped copy of
 * the image and draws the whole image fit-centered on top, so the blur fills the letterbox
 * margins. When the source already has the output's aspect ratio, it returns the source unchanged.
 * The constructor turns a dp radius into pixels and caps it at MAX_BLUR_RADIUS. If the radius goes
 * over the cap, transform shrinks the image by scaleSize before blurring and enlarges it
 * afterwards.
 */
package com.huawei.feedskit.feedlist.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NumberUtils;
import com.huawei.hicloud.framework.utils.BlurUtils;
import com.huawei.hicloud.framework.utils.DensityUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 图片高斯模糊
 */
public class BlurTransform extends BitmapTransformation {

    private static final String TAG = "BlurTransform";

    private static final String BLUR_MESSAGE_DIGEST_ID = "BlurTransform";

    private static final byte[] ID_BYTES = BLUR_MESSAGE_DIGEST_ID.getBytes(Key.CHARSET);

    private static final float DEFAULT_SCALE = 1.0f;

    /**
     * Lower bound for each side of the shrunken bitmap, so that a large scaleSize cannot produce a
     * zero-sized bitmap.
     */
    private static final int MIN_RESIZE_PX = 10;

    /**
     * Upper radius limit applied before the radius is passed to BlurUtils.blurImage.
     */
    private static final int MAX_BLUR_RADIUS = 25;

    private static final int DEFAULT_BLUR_RADIUS_DP = 24;

    /**
     * Divisor applied to the output size before blurring; 1.0 means the blur runs at full size.
     */
    private final float scaleSize;

    private final int blurRadius;

    public BlurTransform() {
        this(DEFAULT_BLUR_RADIUS_DP);
    }

    /**
     * Example: 24 dp at density 3 gives 72 px, which is over 25, so scaleSize is 2.88 and
     * blurRadius is 25. At density 1 it gives 24 px, so the image keeps its scale and uses radius
     * 24. A negative radiusDp also takes the capped branch.
     */
    public BlurTransform(int radiusDp) {
        int radiusPx = DensityUtil.dp2px(radiusDp);
        if (radiusPx > MAX_BLUR_RADIUS || radiusDp < 0) {
            scaleSize = radiusPx / (float) MAX_BLUR_RADIUS;
            blurRadius = MAX_BLUR_RADIUS;
        } else {
            scaleSize = DEFAULT_SCALE;
            blurRadius = radiusPx;
        }
    }

    /**
     * Offset that centers fg inside bg. For a 300x200 background and a 300x150 foreground, the
     * result is (0, 25).
     */
    private Point getForegroundImageDrawPoint(@NonNull Bitmap bg, @NonNull Bitmap fg) {
        int fgLeft = (bg.getWidth() - fg.getWidth()) / 2;
        int fgTop = (bg.getHeight() - fg.getHeight()) / 2;
        return new Point(fgLeft, fgTop);
    }

    /**
     * Compares the two ratios by cross-multiplying, which avoids float division. For example,
     * 400x300 against 800x600 gives 400*600 == 300*800, so it counts as a match.
     */
    private boolean isAspectRatioMatch(@NonNull Bitmap source, int outWidth, int outHeight) {
        return source.getWidth() * outHeight == source.getHeight() * outWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransform) {
            BlurTransform other = (BlurTransform) o;
            // Equality, hashCode and the disk cache key must agree. All three depend on blurRadius
            // and scaleSize.
            return blurRadius == other.blurRadius && Float.compare(scaleSize, other.scaleSize) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(1210322597, Util.hashCode(blurRadius, Util.hashCode(scaleSize)));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
            int outHeight) {
        if (isAspectRatioMatch(toTransform, outWidth, outHeight)) {
            Logger.d(TAG, "Aspect ratio match view. No need to transform.");
            return toTransform;
        }

        Bitmap target;
        // Center-cropping fills the full output size, so the blurred background has no empty area.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (NumberUtils.isFloatNumberEquals(scaleSize, DEFAULT_SCALE)) {
            Bitmap radBack = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            BlurUtils.blurImage(ContextUtils.getApplicationContext(), source, radBack, blurRadius);
            target = radBack;
        } else {
            // Example: with outWidth 300 and scaleSize 2.88, the width becomes 104. The result is
            // never below MIN_RESIZE_PX.
            int scaledWidth = Math.max(MIN_RESIZE_PX, (int) (outWidth / scaleSize));
            int scaledHeight = Math.max(MIN_RESIZE_PX, (int) (outHeight / scaleSize));
            Bitmap smallBmp = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
            Bitmap smallRadBack =
                    Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            BlurUtils.blurImage(
                    ContextUtils.getApplicationContext(), smallBmp, smallRadBack, blurRadius);
            // Scaling the blurred small bitmap back up to the output size widens the blur, roughly
            // by scaleSize, beyond what the capped radius gives alone.
            Bitmap radBack = Bitmap.createScaledBitmap(smallRadBack, outWidth, outHeight, true);
            smallBmp.recycle();
            smallRadBack.recycle();
            target = radBack;
        }

        // fitCenter keeps the whole image inside the output. Drawing it at the centered offset
        // leaves the blurred background visible only in the margins.
        Bitmap foregroundImage = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
        Point foregroundImageDrawPoint = getForegroundImageDrawPoint(target, foregroundImage);
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(
                foregroundImage,
                foregroundImageDrawPoint.x,
                foregroundImageDrawPoint.y,
                null);

        // 回收Glide可能不会回收的图片以释放内存
        source.recycle();
        foregroundImage.recycle();

        return target;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends blurRadius and scaleSize as 8 big-endian bytes after the ID so that each blur
        // strength gets its own cache entry.
        messageDigest.update(ByteBuffer.allocate(8).putInt(blurRadius).putFloat(scaleSize).array());
    }
}
