/*
 * Draws a circular progress ring: a full circle in the inside color, with an arc in the accent
 * color that sweeps clockwise from the top in proportion to the shown progress. The shown value is
 * a base progress set by setProgress plus an offset from updateProgress, and the offset is clamped
 * against zero and the max. Only offset changes notify the listener. onMeasure sizes and centers
 * the circle, so the radius is 0 until the view has been measured.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.log.Logger;

/**
 * A circular indicator of progress
 */
public class CircleProgressBar extends View {

    private static final String TAG = "CircleProgressBar";

    private static final int MAX_PROGRESS = 100;

    private static final int CIRCLE_WIDTH = 1;

    private int mMaxProgress;

    private int mProgress;

    /**
     * Added to mProgress for display; every setProgress resets it to 0.
     */
    private int mOffSetProgress;

    /**
     * Stroke width in px from 1 dp; onMeasure subtracts it twice from the diameter so the stroke
     * stays inside the bounds.
     */
    private float mProgressWidth = 0f;

    private Paint mPaint;

    private int mCirclePointX = 0;

    private int mCirclePointY = 0;

    private float mCircleRadius;

    private int mOutsideColor;

    private int mInsideColor;

    @Nullable
    OnCurrentProgressChangeListener mListener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mMaxProgress = MAX_PROGRESS;
        // A fresh bar shows 10 of 100, a tenth-full arc.
        mProgress = 10;
        mOffSetProgress = 0;
        mCirclePointX = 0;
        mCirclePointY = 0;
        mOutsideColor = ContextCompat.getColor(context, R.color.emui_accent);
        mInsideColor = ContextCompat.getColor(context, R.color.feedskit_vol_bright_pb_bg_color);
        mProgressWidth = DensityUtil.dp2px((float) CIRCLE_WIDTH);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setAntiAlias(true);
    }

    private void postInvalidateAndOnProgress() {
        postInvalidate();
        if (mListener != null) {
            // Reports the shown progress as a fraction of the max, e.g. 30 + 20 of 100 gives 0.5;
            // float division means a max of 0 gives infinity or NaN rather than an exception.
            mListener.onProgress((float) (mProgress + mOffSetProgress) / (float) mMaxProgress);
        }
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public int getProgress() {
        return mProgress + mOffSetProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw inside color
        mPaint.setColor(mInsideColor);
        canvas.drawCircle(mCirclePointX, mCirclePointY, mCircleRadius, mPaint);

        // draw the progress
        mPaint.setColor(mOutsideColor);
        RectF oval = new RectF(mCirclePointX - mCircleRadius, mCirclePointY - mCircleRadius,
            mCirclePointX + mCircleRadius, mCirclePointY + mCircleRadius);
        // The sweep is 360 times shown/max degrees, starting at -90, the top; 25 of 100 gives a
        // 90-degree arc.
        canvas.drawArc(oval, -90f, ((float) (mProgress + mOffSetProgress) / (float) mMaxProgress) * 360f, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Logger.i(TAG, "widthSize:" + width + " heightSize:" + height);
        // The radius is taken from the smaller side minus twice the stroke: a 100x80 px view with
        // a 3 px stroke gives (80 - 6) / 2 = 37.
        if (width > height) {
            mCircleRadius = (height - 2.0f * mProgressWidth) / 2.0f;
        } else {
            mCircleRadius = (width - 2.0f * mProgressWidth) / 2.0f;
        }
        // Integer division, so an odd size puts the center half a pixel left of or above the true
        // middle.
        mCirclePointX = width / 2;
        mCirclePointY = height / 2;
    }

    public void setListener(OnCurrentProgressChangeListener listener) {
        this.mListener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    /**
     * Set the long bar shows the progress directly
     *
     * @param progress The progress value. It also refresh interface immediately.
     */
    public void setProgress(int progress) {
        // Values above the max are capped, lower values are kept; the offset is cleared and the
        // view repaints without calling the listener.
        mProgress = progress > mMaxProgress ? mMaxProgress : progress;
        mOffSetProgress = 0;
        postInvalidate();
    }

    /**
     * Offsets the shown progress, clamped between zero and the max progress
     *
     * @param offSet The progress offset value.The offset value is added to the progress value
     *               of the bar, and then refresh the interface
     */
    public void updateProgress(int offSet) {
        // Low clamp: the offset becomes -mProgress so the shown value is 0. Example: progress 30
        // with offset -50 stores -30. An unchanged offset returns early, so the listener fires
        // only on real changes.
        if (offSet + mProgress < 0) {
            if (mOffSetProgress == -(mProgress)) {
                return;
            }
            mOffSetProgress = -(mProgress);
            postInvalidateAndOnProgress();
        } else if (offSet + mProgress > mMaxProgress) {
            if (mOffSetProgress == (mMaxProgress - mProgress)) {
                return;
            }
            mOffSetProgress = (mMaxProgress - mProgress);
            postInvalidateAndOnProgress();
        } else {
            // offSet + mProgress - mProgress equals offSet, so an in-range offset is stored as
            // given.
            if (mOffSetProgress == (offSet + mProgress - mProgress)) {
                return;
            }
            mOffSetProgress = offSet + mProgress - mProgress;
            postInvalidateAndOnProgress();
        }
    }

    /**
     * on the current progress change listener
     */
    public interface OnCurrentProgressChangeListener {
        /**
         * on progress value change
         *
         * @param progress current progress
         */
        void onProgress(float progress);
    }
}
