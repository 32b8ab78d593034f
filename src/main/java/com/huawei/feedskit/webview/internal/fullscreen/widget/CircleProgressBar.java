/*
 * Square view that draws a gray full-circle track and, over it, an arc whose length follows a
 * progress value from 0 to 100. When the view is built, the arc's start side, stroke width and
 * color come from styled attributes, with resource values as defaults.
 */
package com.huawei.feedskit.webview.internal.fullscreen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.feedskit.webview.R;

public class CircleProgressBar extends View {

    private Paint mPaintOut;
    private Paint mPaintCurrent;
    private int mPaintColor = Color.BLUE;
    /**
     * Used when the location attribute is absent, so by default the arc starts at the top.
     */
    private int mDefaultStartLocaltion = 1;

    private float mPaintWidth;

    // 0--100
    private int mCurrentProgress;

    /**
     * Canvas angle where the arc begins; it stays at 0, the right side, when the location is
     * outside 1 to 4.
     */
    private float mStartAngle;

    // 1 top 2 right 3 bottom 4 left
    private int mLocation;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public int getProgress() {
        return mCurrentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke width so the stroke stays inside the view: a 100 px
        // view with a 10 px stroke gets an oval from 5 to 95.
        RectF oval = new RectF(mPaintWidth / 2, mPaintWidth / 2, getWidth() - mPaintWidth / 2,
            getHeight() - mPaintWidth / 2);
        canvas.drawArc(oval, 0, 360, false, mPaintOut);
        // Progress 25 gives 25 * 360 / 100.0 = 90 degrees; the float divisor keeps fractions, so
        // 33 gives 118.8.
        float currentSweepAngle = mCurrentProgress * 360 / 100.0f;
        canvas.drawArc(oval, mStartAngle, currentSweepAngle, false,
            mPaintCurrent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller offered size for both sides, so an offer of 120 x 80 measures as 80 x
        // 80 and the circle is never stretched.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * The value is not clamped, so keeping it within 0 to 100 is up to the caller; invalidate
     * makes onDraw run with the new arc.
     */
    public void setProgress(int progress) {
        this.mCurrentProgress = progress;
        invalidate();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray localTypedArray = context.obtainStyledAttributes(attrs,
            R.styleable.Feedskit_FullscreenCircleProgressBar);
        mLocation = localTypedArray.getInt(R.styleable.Feedskit_FullscreenCircleProgressBar_Feedskit_Location, mDefaultStartLocaltion);
        mPaintWidth = localTypedArray.getDimension(R.styleable.Feedskit_FullscreenCircleProgressBar_circle_progress_paint_width,
            context.getResources().getDimensionPixelOffset(R.dimen.feedskit_fullscreen_circle_progress_bar_paint_width));
        mPaintColor = localTypedArray.getColor(R.styleable.Feedskit_FullscreenCircleProgressBar_circle_progress_paint_color,
            context.getResources().getColor(R.color.emui_accent));
        localTypedArray.recycle();
        mPaintOut = new Paint();
        mPaintOut.setAntiAlias(true);
        mPaintOut.setStrokeWidth(mPaintWidth);
        mPaintOut.setStyle(Paint.Style.STROKE);
        mPaintOut.setColor(Color.GRAY);
        mPaintOut.setStrokeCap(Paint.Cap.ROUND);
        mPaintCurrent = new Paint();
        mPaintCurrent.setAntiAlias(true);
        mPaintCurrent.setStrokeWidth(mPaintWidth);
        mPaintCurrent.setStyle(Paint.Style.STROKE);
        mPaintCurrent.setColor(mPaintColor);
        mPaintCurrent.setStrokeCap(Paint.Cap.ROUND);
        // Angles follow the canvas, where 0 points right and positive angles turn clockwise, which
        // is why the top is -90.
        if (1 == mLocation) {
            // top
            mStartAngle = -90;
        } else if (2 == mLocation) {
            // right
            mStartAngle = 0;
        } else if (3 == mLocation) {
            // bottom
            mStartAngle = 90;
        } else if (4 == mLocation) {
            // left
            mStartAngle = 180;
        }
    }
}
