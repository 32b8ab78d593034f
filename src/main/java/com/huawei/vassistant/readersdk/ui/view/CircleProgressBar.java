/*
 * Draws a circular progress ring: a full circle in the track color beneath an arc that starts at
 * the top and sweeps clockwise in proportion to a 0 to 100 progress value. Radius, initial
 * progress, track color and an optional gradient color array come from XML attributes. The radius
 * value doubles as the stroke width of both paints. On each draw a sweep gradient centered on the
 * arc is rebuilt and rotated so its start matches the arc's start. setProgress only stores the
 * value and requests a redraw.
 */
package com.huawei.vassistant.readersdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.vassistant.readersdk.R;

/**
 * 环形进度条
 *
 */
public class CircleProgressBar extends View {
    /**
     * Used as the stroke width of both rings; the drawn circle is inset by half of it so the
     * stroke stays inside the view's width.
     */
    private float radius;
    private int progress;
    private Paint trackPaint;
    private int[] gradientColors;
    private int trackColor;
    private Paint progressPaint;
    private SweepGradient sweepGradient;

    public CircleProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // When attributes are absent, the defaults are a 10-unit stroke, zero progress and color
        // 0, which is fully transparent.
        this.radius = typedArray.getDimension(R.styleable.CircleProgressBar_radius, 10.0f);
        this.progress = typedArray.getInt(R.styleable.CircleProgressBar_progress, 0);
        int gradientRes = typedArray.getResourceId(R.styleable.CircleProgressBar_gradientColors, 0);
        this.gradientColors = loadGradientColors(gradientRes);
        this.trackColor = typedArray.getColor(R.styleable.CircleProgressBar_trackColor, 0);
        typedArray.recycle();
        this.trackPaint = new Paint();
        this.trackPaint.setColor(this.trackColor);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(this.radius);
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint = new Paint();
        // Red shows only when no gradient is configured, because an installed shader replaces the
        // paint color.
        this.progressPaint.setColor(Color.RED);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.radius);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    private int[] loadGradientColors(int gradientResId) {
        // With no resource id this returns the field's current value, which is still null during
        // construction, so setSweepGradient later installs no shader.
        int[] colors = this.gradientColors;
        if (gradientResId == 0) {
            return colors;
        }

        int[] gradientColors = getResources().getIntArray(gradientResId);
        // SweepGradient needs at least two colors, so a single color is duplicated into a flat
        // two-stop gradient.
        if (gradientColors.length == 1) {
            colors = new int[]{gradientColors[0], gradientColors[0]};
        } else {
            colors = gradientColors;
        }
        return colors;
    }

    private void setSweepGradient(RectF arcRect) {
        if (this.gradientColors == null) {
            return;
        }
        this.sweepGradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), this.gradientColors, null);
        Matrix matrix = new Matrix();
        // A sweep gradient starts at the 3 o'clock position; rotating it by -90 degrees moves its
        // start to 12 o'clock to line up with the arc's -90 start angle.
        matrix.setRotate(-90.0f, arcRect.centerX(), arcRect.centerY());
        this.sweepGradient.setLocalMatrix(matrix);
        this.progressPaint.setShader(this.sweepGradient);
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are ignored and the previous progress stays. postInvalidate lets
        // this be called off the UI thread.
        if (progress < 0 || progress > 100) {
            return;
        }
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The ring radius is taken from the width only: a 100-pixel-wide view with radius 10 gives
        // centerX 50 and drawR 45, so the 10-wide stroke spans 40 to 50 from the center.
        int drawR = (int) (centerX - this.radius / 2.0f);
        //绘制完整的底层圆圈
        canvas.drawCircle(centerX, centerY, drawR, this.trackPaint);
        //绘制进度条圆环
        RectF arcRect = new RectF(centerX - drawR, centerY - drawR, centerX + drawR, centerY + drawR);
        setSweepGradient(arcRect);
        // The sweep is 3.6 degrees per percent, so progress 25 draws a 90-degree quarter arc from
        // the top.
        canvas.drawArc(arcRect, -90.0f, (360.0f * this.progress) / 100.0f, false, this.progressPaint);
    }
}
