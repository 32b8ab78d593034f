/*
 * Draws a ring-shaped progress indicator: a full grey circle as the track, with a coloured arc on
 * top whose length is proportional to progress out of 100. The constructor reads the start side,
 * stroke width and colour from attributes and prepares both paints once. setProgress stores a
 * value and invalidates, and onDraw recomputes the arc on each draw. onMeasure forces the view to
 * be square.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.R;

/**
 * A circular progress bar.
 *
 */
public class CircleProgressBar extends View {
    /**
     * Degrees in a full turn. Canvas angles start at the 3 o'clock position and grow clockwise, so
     * -90 is the top, 90 the bottom and 180 the left.
     */
    private static final int SWEEP_ANGLE_STATIC = 360;
    private static final float DEFAULT_START_ANGLE_90 = -90;
    private static final float DEFAULT_START_ANGLE_0 = 0;
    private static final float DEFAULT_START_ANGLE_270 = 180;
    private static final float DEFAULT_START_ANGLE_180 = 90;
    private static final int PERCENTAGE = 100;
    private static final int DEFAULT_COLOR_BLUE = Color.BLUE;
    private static final int DEFAULT_COLOR_GRAY = Color.GRAY;
    /**
     * Codes read from styleable index 0 that pick the side where the arc begins; 1 (top) is the
     * default.
     */
    private static final int DEFAULT_START_POSITION = 1;
    private static final int POSITION_TOP = 1;
    private static final int POSITION_RIGHT = 2;
    private static final int POSITION_BOTTOM = 3;
    private static final int POSITION_LEFT = 4;

    private Paint progressPaint;
    private Paint backgroundPaint;

    private int progress;
    private float startAngle;
    private float strokeWidth;
    private int progressColor = DEFAULT_COLOR_BLUE;
    private int startPosition = DEFAULT_START_POSITION;

    /**
     * constructor
     *
     * @param context the context of view.
     */
    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     *
     * @param context the context of view.
     * @param attrs the attrs of CircleProgressBar.
     */
    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     *
     * @param context the context of view.
     * @param attrs the attrs of CircleProgressBar.
     * @param defStyleAttr the style attribute of CircleProgressBar.
     */
    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.FullscreenCircleProgressBar);
        // Index 0 is the start side, 1 the progress colour and 2 the stroke width; each falls back
        // to a resource value.
        startPosition = typedArray.getInt(0, DEFAULT_START_POSITION);
        strokeWidth = typedArray.getDimension(2,
                context.getResources().getDimensionPixelOffset(R.dimen.fullscreen_circle_progress_bar_paint_width));
        progressColor = typedArray.getColor(1,
                context.getResources().getColor(R.color.emui_accent));
        typedArray.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(DEFAULT_COLOR_GRAY);
        // Round caps extend each end of the arc by half the stroke width.
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // A code outside 1 to 4 leaves startAngle at 0, so the arc starts at the right.
        if (startPosition == POSITION_TOP) {
            startAngle = DEFAULT_START_ANGLE_90;
        } else if (startPosition == POSITION_RIGHT) {
            startAngle = DEFAULT_START_ANGLE_0;
        } else if (startPosition == POSITION_BOTTOM) {
            startAngle = DEFAULT_START_ANGLE_180;
        } else if (startPosition == POSITION_LEFT) {
            startAngle = DEFAULT_START_ANGLE_270;
        }
    }

    /**
     * Get the progress of this CircleProgressBar
     *
     * @return progress.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Set the progress of this CircleProgressBar
     *
     * @param progress the progress.
     */
    public void setProgress(int progress) {
        // The value is stored as given, with no clamping, and shows at the next draw.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view; an 8px stroke on a
        // 200px view gives a circle spanning 4 to 196.
        RectF rectF =
                new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawArc(rectF, 0, SWEEP_ANGLE_STATIC, false, backgroundPaint);
        // progress times 360 is computed in int before the float division; a progress of 25 gives
        // 90 degrees, a quarter ring.
        float sweepAngle = progress * SWEEP_ANGLE_STATIC / (float) PERCENTAGE;
        canvas.drawArc(rectF, startAngle, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The side is the smaller of the two spec sizes, whatever the modes; 300 by 200 measures
        // as 200 by 200.
        if (width > height) {
            setMeasuredDimension(height, height);
        } else {
            setMeasuredDimension(width, width);
        }
    }
}
