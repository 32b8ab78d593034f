/*
 * Makes a FrameLayout square by setting its measured height to its measured width after normal
 * frame measurement; scaleByRatio multiplies by a fixed ratio of 1. Children are measured before
 * this adjustment and keep the sizes they got.
 */
package com.huawei.vassistant.readersdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 根布局比例
 *
 */
public class RatioFrameView extends FrameLayout {
    public RatioFrameView(Context context) {
        this(context, null);
    }

    public RatioFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int scaleByRatio(int value) {
        return (int) (1.0f * value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int newWidth = width;
        int newHeight = height;
        // Height is replaced only when the width is positive: a 720x300 measurement becomes
        // 720x720, while a zero width keeps the original height.
        if (newWidth > 0) {
            newHeight = scaleByRatio(newWidth);
        }
        setMeasuredDimension(newWidth, newHeight);
    }
}
