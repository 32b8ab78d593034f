package com.huawei.feedskit.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * video play progress view
 *
 */
public class VideoProgressView extends View {
    /**
     * The Mbg color.
     */
    private int mBgColor;

    /**
     * The Mprogress.
     */
    private int mProgress;

    /**
     * The Mprogress color.
     */
    private int mProgressColor;

    /**
     * The Msecondary progress.
     */
    private int mSecondaryProgress;

    /**
     * The Msecond progress color.
     */
    private int mSecondaryProgressColor;

    /**
     * The Mwidth.
     */
    private int mWidth;

    /**
     * The Mheight.
     */
    private int mHeight = 0;

    /**
     * The Mpaint.
     */
    private Paint mPaint;

    /**
     * The Mrect.
     */
    private Rect mRect;

    /**
     * The Mrect f.
     */
    private RectF mRectF;

    /**
     * Instantiates a new Video progress view.
     *
     * @param context the context
     */
    public VideoProgressView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Video progress view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public VideoProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Video progress view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public VideoProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mWidth = 0;
        initProgressColor(context);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mRect = new Rect();

        mRectF = new RectF();
    }

    /**
     * Init progress color.
     *
     * @param context the context
     */
    public void initProgressColor(Context context) {
        mProgressColor = ResUtils.getColor(context, R.color.feedskit_progress_color);
        mSecondaryProgressColor = ResUtils.getColor(context, R.color.feedskit_second_progress_color);
        mBgColor = ResUtils.getColor(context, R.color.feedskit_progress_bg_color);
    }

    /**
     * Progress values are percentages of the width. Each bar ends in a rounded cap of diameter
     * mHeight. In RTL layouts, unless RtlUtils.isUrdo(), the bars grow from the right edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // first,draw bg color
        canvas.drawColor(mBgColor);

        // Falls back to the canvas size when onSizeChanged has not supplied one yet.
        if (mHeight <= 0) {
            mHeight = canvas.getHeight();
        }

        if (mWidth <= 0) {
            mWidth = canvas.getWidth();
        }

        // second,draw secondary progress
        int secondProPx = mSecondaryProgress * mWidth / 100;
        // A bar shorter than half the height cannot fit its cap, so nothing is drawn.
        if (secondProPx >= (mHeight / 2)) {
            // At 100 the whole view is filled, with no cap.
            if (mSecondaryProgress < 100) {
                mPaint.setColor(mSecondaryProgressColor);

                mRect.top = 0;
                mRect.bottom = mHeight;
                if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) {
                    mRect.left = mWidth - (secondProPx - mHeight / 2);
                    mRect.right = mWidth;
                } else {
                    mRect.left = 0;
                    // The rectangle stops half a height short of the bar end. For example, height
                    // 10 and 150 px give 0..145.
                    mRect.right = secondProPx - mHeight / 2;
                }
                canvas.drawRect(mRect, mPaint);

                mRectF.top = 0;
                mRectF.bottom = mHeight;
                if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) {
                    mRectF.left = mWidth - secondProPx;
                    mRectF.right = mWidth - secondProPx + mHeight;
                    canvas.drawArc(mRectF, 90, 180, true, mPaint);
                } else {
                    // The bounds span the last mHeight px, so the half-disc centre sits where the
                    // rectangle ends. For example, bounds 140..150 with centre 145. The sweep from
                    // -90 through 180 draws the right half.
                    mRectF.left = secondProPx - mHeight;
                    mRectF.right = secondProPx;
                    canvas.drawArc(mRectF, -90, 180, true, mPaint);
                }
            } else {
                canvas.drawColor(mSecondaryProgressColor);
            }
        }

        // third,draw progress
        int secondPx = (int) (mProgress * mWidth / 100f);
        if (secondPx >= (mHeight / 2)) {
            mPaint.setColor(mProgressColor);

            mRect.top = 0;
            mRect.bottom = mHeight;
            if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) {
                mRect.right = mWidth;
                mRect.left = mRect.right - (secondPx - mHeight / 2);

                canvas.drawRect(mRect, mPaint);
                // A full circle centred at the rectangle end forms the cap. Its inner half
                // overlaps the rectangle.
                canvas.drawCircle(mRect.left, mHeight / 2, mHeight / 2, mPaint);
            } else {
                mRect.left = 0;
                mRect.right = secondPx - mHeight / 2;

                canvas.drawRect(mRect, mPaint);
                canvas.drawCircle(mRect.right, mHeight / 2, mHeight / 2, mPaint);
            }

        }
    }

    /**
     * Stores the new view size.
     * @param w w
     * @param h h
     * @param oldw oldw
     * @param oldh oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /**
     * Sets bg color.
     *
     * @param bgColor the bg color
     */
    public void setBgColor(@ColorInt int bgColor) {
        // Takes effect on the next draw only. This setter does not call invalidate().
        mBgColor = bgColor;
    }

    /**
     * Sets progress.
     *
     * @param progress the progress
     */
    @UiThread
    public void setProgress(int progress) {
        // Expected as a percentage, 0 to 100. It is drawn over the secondary progress.
        mProgress = progress;
        invalidate();
    }

    /**
     * Sets progress color.
     *
     * @param progressColor the progress color
     */
    public void setProgressColor(@ColorInt int progressColor) {
        // Takes effect on the next draw only. This setter does not call invalidate().
        mProgressColor = progressColor;
    }

    /**
     * Sets secondary progress.
     *
     * @param secondaryProgress the secondary progress
     */
    @UiThread
    public void setSecondaryProgress(int secondaryProgress) {
        // Expected as a percentage. A value of 100 or more fills the whole view.
        mSecondaryProgress = secondaryProgress;
        invalidate();
    }

    /**
     * Sets seondary progress color.
     *
     * @param secondProgressColor the second progress color
     */
    public void setSeondaryProgressColor(@ColorInt int secondProgressColor) {
        mSecondaryProgressColor = secondProgressColor;
    }

}
