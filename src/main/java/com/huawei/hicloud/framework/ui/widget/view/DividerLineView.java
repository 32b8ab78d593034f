/*
 * Draws a filled rectangle in the line color, inset from each edge of the view by four clip
 * distances. The distances and the color are read from XML attributes, and setters can change them
 * later. The start and end insets swap sides when the layout direction is right-to-left. Each
 * setter stores its new values and calls invalidate, and onDraw then rebuilds the rectangle from
 * the current view size.
 */
package com.huawei.hicloud.framework.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.log.Logger;

public class DividerLineView extends View {
    private static final String TAG = "DividerLineView";
    /**
     * Pixel insets. Top and bottom are absolute, while start and end depend on the layout
     * direction and are mapped to left and right in onDraw.
     */
    private int mTopClip;
    private int mBottomClip;
    private int mStartClip;
    private int mEndClip;
    private Paint mLinePaint;
    /**
     * A single instance is refilled on every draw, so onDraw allocates nothing.
     */
    private Rect mAreaRect;

    public DividerLineView(Context context) {
        this(context, null);
    }

    public DividerLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }
    public DividerLineView(Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // The shorter constructors pass null attrs. When no attributes are set, the reads below
        // fall back to black and zero clips, so the whole view is filled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerLineView);
        int lineColor = typedArray.getColor(R.styleable.DividerLineView_lineColor, Color.BLACK);
        mTopClip = typedArray.getDimensionPixelSize(R.styleable.DividerLineView_topClip, 0);
        mBottomClip = typedArray.getDimensionPixelSize(R.styleable.DividerLineView_bottomClip, 0);
        mStartClip = typedArray.getDimensionPixelSize(R.styleable.DividerLineView_startClip, 0);
        mEndClip = typedArray.getDimensionPixelSize(R.styleable.DividerLineView_endClip, 0);
        mLinePaint = new Paint();
        mLinePaint.setColor(lineColor);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStyle(Paint.Style.FILL);

        mAreaRect = new Rect();
        // Recycled only after every value has been read; the TypedArray must not be touched after
        // this call.
        typedArray.recycle();
    }

    public int getTopClip() {
        return mTopClip;
    }

    public int getBottomClip() {
        return mBottomClip;
    }

    public int getStartClip() {
        return mStartClip;
    }

    public int getEndClip() {
        return mEndClip;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 100, start clip 16, end clip 0. Left-to-right gives left 16 and right
        // 100. Right-to-left gives left 0 and right 84, which puts the start inset on the right.
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        mAreaRect.top = mTopClip;
        // The clips are subtracted as given, with no clamping against the view size.
        mAreaRect.bottom = viewHeight - mBottomClip;
        if ((getLayoutDirection() == LAYOUT_DIRECTION_RTL)) {
            mAreaRect.left = mEndClip;
            mAreaRect.right = viewWidth - mStartClip;
        } else {
            mAreaRect.left = mStartClip;
            mAreaRect.right = viewWidth - mEndClip;
        }

        Logger.d(TAG, "top:" + mAreaRect.top + ",bottom:" + mAreaRect.bottom
                + ", left:" + mAreaRect.left + ",right:" + mAreaRect.right);
        canvas.drawRect(mAreaRect, mLinePaint);
    }

    /**
     * Values are pixels relative to the layout direction. invalidate schedules onDraw so the new
     * insets take effect.
     */
    public void setHorizontalClip(int start, int end) {
        this.mStartClip = start;
        this.mEndClip = end;
        invalidate();
    }

    /**
     * Only the paint color changes; the insets and the rectangle's geometry stay as they are.
     */
    public void setLineColor(@ColorInt int color) {
        mLinePaint.setColor(color);
        invalidate();
    }

    /**
     * Pixel insets from the top and bottom edges, applied on the next draw.
     */
    public void setVerticalClip(int top, int bottom) {
        this.mTopClip = top;
        this.mBottomClip = bottom;
        invalidate();
    }
}
