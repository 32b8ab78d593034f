/*
 * Draws a circular progress indicator, either as an arc or as a ring of 120 short lashes, split
 * between a progress color and a background color. Setters store a value and call invalidateSelf
 * only when it differs. Colors are resolved against the drawable state in updateColors, which both
 * color setters and onStateChange use. onBoundsChange derives arcBounds from the bounds and the
 * arc stroke width, and draw uses it for the arc and the ring center.
 */
package com.huawei.hms.ads.tcf.views.progressbar;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * An circle ProgressBar Drawable, which implements {@link Drawable} interface.
 */
public class CircleProgressDrawable extends Drawable {

    private Paint arcPaint;

    private RectF arcBounds;

    private float progress;

    /**
     * Stays 0 until setStyle is called, and any value other than 1 or 2 makes draw paint nothing.
     */
    private int style;

    private int arcStrokeWidth;

    private int ringStrokeWidth;

    private int progressColor;

    private int backgroundColor;

    private Paint ringPaint;

    private ColorStateList progressColorList;

    private ColorStateList backgroundColorList;

    /**
     * Default constructor.
     */
    public CircleProgressDrawable() {
        // Both arc and lash edges are smoothed.
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBounds = new RectF();
    }

    /**
     * Updates the colors from the current state; returns whether any color changed.
     */
    private boolean updateColors() {
        int[] state = getState();
        boolean changed = false;
        int newColor;

        // The current color is the fallback, so a list with no entry for this state leaves it
        // unchanged; the single-color lists built by the setters give their one color for every
        // state.
        if (null != progressColorList && (newColor = progressColorList.getColorForState(state, progressColor)) != progressColor) {
            changed = true;
            progressColor = newColor;
        }

        if (null != backgroundColorList && (newColor = backgroundColorList.getColorForState(state, backgroundColor)) != backgroundColor) {
            changed = true;
            backgroundColor = newColor;
        }

        if (changed) {
            invalidateSelf();
        }

        return changed;
    }

    /**
     * Set the percent of progress drawn.
     */
    public void setProgress(float progress) {
        // Comparing bit patterns makes a repeated NaN count as unchanged while 0.0 and -0.0 count
        // as different.
        if (Float.floatToIntBits(progress) != Float.floatToIntBits(this.progress)) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    /**
     * Set drawable paint style.
     *
     * @param style Progress bar style (1 = arc, 2 = ring)
     */
    public void setStyle(int style) {
        if (style != this.style) {
            this.style = style;
            invalidateSelf();
        }
    }

    /**
     * Set arc drawable stroke width.
     */
    public void setArcStrokeWidth(int arcStrokeWidth) {
        if (arcStrokeWidth != this.arcStrokeWidth) {
            this.arcStrokeWidth = arcStrokeWidth;
            // Only the paint changes here; arcBounds keeps its old inset until the next
            // onBoundsChange.
            arcPaint.setStrokeWidth(arcStrokeWidth);
            invalidateSelf();
        }
    }

    /**
     * Set ring drawable stroke width.
     *
     * @param ringStrokeWidth Ring drawable stroke width
     */
    public void setRingStrokeWidth(int ringStrokeWidth) {
        if (ringStrokeWidth != this.ringStrokeWidth) {
            this.ringStrokeWidth = ringStrokeWidth;
            ringPaint.setStrokeWidth(ringStrokeWidth);
            invalidateSelf();
        }
    }

    /**
     * Set Progress Color value.
     */
    public void setProgressColor(int progressColor) {
        progressColorList = ColorStateList.valueOf(progressColor);
        updateColors();
    }

    /**
     * Draw circle ProgressBar onto canvas.
     */
    public void draw(Canvas canvas) {
        if (null == arcBounds) {
            return;
        }

        canvas.save();
        switch (style) {
            case 1:
                if (arcPaint != null) {
                    // Progress is a fraction where 1.0 is a full turn: at 0.25 the sweep is 90, so
                    // the background arc covers 270 degrees starting at 0 and the progress arc
                    // covers 90 degrees starting at -90, the top.
                    float sweepAngle = progress * 360.0f;
                    arcPaint.setColor(backgroundColor);
                    canvas.drawArc(arcBounds, -90.0f + sweepAngle, 360.0f - sweepAngle, false, arcPaint);
                    arcPaint.setColor(progressColor);
                    canvas.drawArc(arcBounds, -90.0f, sweepAngle, false, arcPaint);
                }
                break;

            case 2:
                if (ringPaint != null) {
                    // 120 lashes, each rotated by 3 degrees to form a full ring
                    int light = Math.round(progress * 120.0f);
                    float centerX = (arcBounds.left + arcBounds.right) * 0.5f;
                    float centerY = (arcBounds.top + arcBounds.bottom) * 0.5f;

                    // At progress 0.5, light is 60, so lashes 0 to 59 take the progress color and
                    // the rest the background color.
                    for (int i = 0; i < 120; i++) {
                        ringPaint.setColor(i < light ? progressColor : backgroundColor);
                        // These y values are measured from the canvas origin, not from arcBounds,
                        // and their difference makes each lash arcStrokeWidth long.
                        float startY = (float) arcStrokeWidth + (float) ringStrokeWidth * 0.5f;
                        float stopY = (float) ringStrokeWidth * 0.5f;
                        canvas.drawLine(centerX, startY, centerX, stopY, ringPaint);
                        // Rotations accumulate on the canvas, 120 turns of 3 degrees making 360,
                        // and the restore call below undoes them.
                        canvas.rotate(3.0f, centerX, centerY);
                    }
                }
                break;

            default:
                break;
        }

        canvas.restore();
    }

    /**
     * Set Background Color value.
     *
     * @param backgroundColor background color
     */
    public void setBackgroundColor(int backgroundColor) {
        backgroundColorList = ColorStateList.valueOf(backgroundColor);
        updateColors();
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
        // Unlit areas stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Resize ProgressBar on every bounds change.
     *
     * @param bounds Rect object
     */
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Insetting by half the stroke keeps the stroke inside the bounds; bounds 0 to 100 with
        // width 10 give 5 to 95.
        arcBounds.left = (float) bounds.left + (float) arcStrokeWidth * 0.5f;
        arcBounds.top = (float) bounds.top + (float) arcStrokeWidth * 0.5f;
        arcBounds.right = (float) bounds.right - (float) arcStrokeWidth * 0.5f;
        arcBounds.bottom = (float) bounds.bottom - (float) arcStrokeWidth * 0.5f;
    }

    /**
     * The returned flag tells the Drawable framework whether the new state changed a color.
     */
    protected boolean onStateChange(int[] state) {
        return updateColors();
    }
}
