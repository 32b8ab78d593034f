/*
 * Image view whose measured height is derived only from the available width; the incoming height
 * spec is ignored.
 */
package com.huawei.feedskit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * Image view with a fixed aspect ratio of 16:9.
 */
@SuppressLint("AppCompatCustomView")
public class StandardImageView extends ImageView {
    private static final BigDecimal RATIO = new BigDecimal("0.5625");

    public StandardImageView(Context context) {
        super(context);
    }

    public StandardImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Height is the width times 0.5625, truncated by intValue; a width of 1080 gives 607.5 and
        // so 607. BigDecimal keeps the product exact until that truncation.
        int height = RATIO.multiply(new BigDecimal(width)).intValue();
        // The height is forced with EXACTLY so the parent cannot change it.
        setMeasuredDimension(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
