/*
 * setMaxWidth turns a zero or negative value into no limit and asks for a new layout only when the
 * limit really changes. onMeasure then narrows the width spec from the parent before LinearLayout
 * measures its children against it.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A LinearLayout that is never measured wider than a maximum width (none by default).
 */
public class WidthRestrictLinearLayout extends LinearLayout {
    /**
     * Integer.MAX_VALUE marks "no limit", and onMeasure skips the clamp entirely for it.
     */
    private int maxWidth = Integer.MAX_VALUE;

    public WidthRestrictLinearLayout(Context context) {
        super(context);
    }

    public WidthRestrictLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthRestrictLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param maxWidth the largest width in pixels; 0 or less removes the limit.
     */
    public void setMaxWidth(int maxWidth) {
        int newMax = maxWidth <= 0 ? Integer.MAX_VALUE : maxWidth;
        // Setting an equal value twice, for example 0 then -5, both become Integer.MAX_VALUE, so
        // no layout is requested.
        if (newMax != this.maxWidth) {
            this.maxWidth = newMax;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spec = widthMeasureSpec;
        if (maxWidth != Integer.MAX_VALUE) {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            // With no width given by the parent, an AT_MOST cap lets content be narrower than
            // maxWidth but never wider.
            if (mode == View.MeasureSpec.UNSPECIFIED) {
                spec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            } else if (size > maxWidth) {
                // EXACTLY or AT_MOST keeps its mode but the size shrinks: EXACTLY 1080 with a max
                // of 720 becomes EXACTLY 720, while AT_MOST 600 stays as it is.
                spec = View.MeasureSpec.makeMeasureSpec(maxWidth, mode);
            }
        }
        super.onMeasure(spec, heightMeasureSpec);
    }
}
