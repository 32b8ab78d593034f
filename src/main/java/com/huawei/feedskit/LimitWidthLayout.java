/*
 * FrameLayout that narrows the width it offers its children by a fixed amount read from the
 * feedskit_limit_size attribute. Only an AT_MOST width spec is reduced; EXACTLY and UNSPECIFIED
 * specs pass through, and a missing attribute gives 0, which leaves the spec unchanged.
 */
package com.huawei.feedskit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Limit width layout
 *
 */
public class LimitWidthLayout extends FrameLayout {

    private int mLimitSize;

    public LimitWidthLayout(Context context) {
        this(context, null);
    }

    public LimitWidthLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitWidthLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise(context, attrs, defStyle);
    }

    private void initialise(Context context, @Nullable AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_LimitWidthLayout, defStyle, 0);
        // Read in pixels with a default of 0; the TypedArray is recycled right away because only
        // this one value is needed.
        mLimitSize = a.getDimensionPixelSize(R.styleable.Feedskit_LimitWidthLayout_feedskit_limit_size, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidthMeasureSpec = widthMeasureSpec;
        // Example: AT_MOST 1080 with a limit of 120 becomes AT_MOST 960 before the FrameLayout
        // measures its children.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
            newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) - mLimitSize,
                    View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
    }
}
