/*
 * Draws a pill-shaped progress bar: a full-size rounded background in mBgColor, then a rounded
 * fill in mProgressColor whose width is mProgress percent of the view width. The colors start from
 * two feedskit color resources and can be replaced through the setters. setProgress stores the
 * value and invalidates, which makes onDraw repaint using the size cached by onSizeChanged.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

public class CarouselCardProgressView extends View {
    private int mProgress = 0;
    private int mProgressColor;
    private int mBgColor;
    private int mHeight = 0;
    private int mWidth = 0;
    private Paint mPaint;
    private RectF mRectF;

    public CarouselCardProgressView(Context context) {
        this(context,null);
    }

    public CarouselCardProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CarouselCardProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initProgressColor(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mRectF = new RectF();
    }

    public int getProgress(){
        return mProgress;
    }

    /**
     * Public, so callers can reload both colors from resources; this replaces colors set through
     * the setters and does not invalidate.
     */
    public void initProgressColor(Context context) {
        mProgressColor = ResUtils.getColor(context, com.huawei.feedskit.R.color.feedskit_carouse_card_progress_color);
        mBgColor = ResUtils.getColor(context, com.huawei.feedskit.R.color.feedskit_carouse_card_progress_bg_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Falls back to the canvas size while onSizeChanged has not yet supplied a positive size.
        if (mHeight <= 0) {
            mHeight = canvas.getHeight();
        }

        if (mWidth <= 0) {
            mWidth = canvas.getWidth();
        }

        mRectF.top = 0;
        mRectF.bottom = mHeight;
        mRectF.left = 0;
        mRectF.right = mWidth;
        mPaint.setColor(mBgColor);
        // A corner radius of half the height rounds the ends fully; a 12-pixel-tall bar gets
        // 6-pixel radii.
        canvas.drawRoundRect(mRectF, mHeight / 2f, mHeight / 2f, mPaint);

        // Fill width in pixels, truncated toward zero: progress 40 on a 300-pixel view gives 40 *
        // 300 / 100 = 120.
        int show_progress_width = (int) (mProgress * mWidth / 100f);
        mPaint.setColor(mProgressColor);
        mRectF.top = 0;
        mRectF.bottom = mHeight;
        // When RtlUtils.isRtl() is true and RtlUtils.isUrdo() is false, the fill grows from the
        // right edge; otherwise it grows from the left.
        if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) { // Urdu Language Adaptation
            mRectF.right = mWidth;
            mRectF.left = mWidth - show_progress_width;
            canvas.drawRoundRect(mRectF, mHeight / 2f, mHeight / 2f, mPaint);
        } else {
            mRectF.left = 0;
            mRectF.right = show_progress_width;
            canvas.drawRoundRect(mRectF, mHeight / 2f, mHeight / 2f, mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /**
     * 设置进度条的颜色
     *
     * @param color 进度条的颜色
     */
    public void setProgressColor(@ColorInt int color) {
        // No invalidate here, so the new color shows on the next redraw, for example after
        // setProgress.
        mProgressColor = color;
    }

    public void setBgColor(@ColorInt int color) {
        mBgColor = color;
    }

    /**
     * 设置进度并刷新界面，需在UI线程调用
     *
     * @param progress 设置进度
     */
    @UiThread
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}
