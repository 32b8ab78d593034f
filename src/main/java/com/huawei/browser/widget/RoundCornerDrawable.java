/*
 * Draws a bitmap resource with rounded corners by filling a rounded rectangle with a clamped
 * BitmapShader. The constructor decodes the bitmap, converts the corner radius from dp to pixels
 * and builds the paint. The intrinsic size is the bitmap's pixel size. If the context is null or
 * decoding fails, the constructor returns early, leaving the size at 0 and the default paint, so
 * draw paints nothing visible.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BitmapUtil;
import com.huawei.hicloud.framework.utils.UIUtils;

public class RoundCornerDrawable extends Drawable {
    private static final String TAG = "RoundCornerDrawable";

    /**
     * Null when construction stopped early, so callers of getBitmap must check it.
     */
    @Nullable
    private Bitmap bitmap;
    private int width;
    private int height;
    /**
     * Corner radius in pixels, never negative.
     */
    private int cornerRadius;
    /**
     * Starts as a plain Paint so that setAlpha, setColorFilter and draw work even when
     * construction returns early; initPaint replaces it.
     */
    private Paint paint = new Paint();

    /**
     * RoundCornerDrawable constructor.
     *
     * @param context       Context
     * @param bitmapId      bitmapId
     * @param roundCornerDp roundCornerDp
     */
    public RoundCornerDrawable(Context context, int bitmapId, int roundCornerDp) {
        if (context == null) {
            Logger.warnLog(TAG, "Context is null");
            return;
        }
        bitmap = BitmapUtil.decodeResourceToScreen(context.getResources(), bitmapId);
        if (bitmap == null) {
            Logger.warnLog(TAG, "mBitmap is null");

            return;
        }
        // A negative radius is clamped to 0, which gives square corners; otherwise dp2px converts
        // the dp value to pixels for the current display.
        if (roundCornerDp < 0) {
            Logger.warnLog(TAG, "roundCorner must be more than 0!");
            cornerRadius = 0;
        } else {
            cornerRadius = UIUtils.dp2px(context, roundCornerDp);
        }
        initPaint();
    }

    private void initPaint() {
        Logger.debugLog(TAG, "init");
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setShader(bitmapShader);
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The rectangle spans the bitmap's pixel size from the origin, which matches the shader's
        // one-to-one mapping of bitmap pixels.
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    /**
     * Reported as translucent because the corners outside the rounded rectangle stay transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }
}
