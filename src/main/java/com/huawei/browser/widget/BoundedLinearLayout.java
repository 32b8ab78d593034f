/*
 * Caps a LinearLayout's measured size at a maximum width and height read from layout attributes,
 * then lets LinearLayout measure as usual within the tightened specs. The constructor resolves
 * both limits once, and onMeasure rewrites only a spec whose size exceeds its limit.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.browser.R;

/**
 * Linear layout which specifies the maximum width and height.
 */
public class BoundedLinearLayout extends LinearLayout {
    /**
     * Marks a dimension with no limit; an attribute value of zero or below is stored as this.
     */
    private static final int UNSET_SIZE = -1;
    private final int maxWidth;
    private final int maxHeight;

    /**
     * constructor of BoundedLinearLayout.
     * @param context context
     * @param attrs attributes
     */
    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
        // Styleable index 1 supplies the width limit and index 0 the height limit; both default to
        // UNSET_SIZE when absent.
        int mMaxWidth = array.getDimensionPixelSize(1, UNSET_SIZE);
        int mMaxHeight = array.getDimensionPixelSize(0, UNSET_SIZE);
        array.recycle();
        this.maxWidth = mMaxWidth > 0 ? mMaxWidth : UNSET_SIZE;
        this.maxHeight = mMaxHeight > 0 ? mMaxHeight : UNSET_SIZE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidthSpec = widthMeasureSpec;
        int measureHeightSpec = heightMeasureSpec;
        int measureWidth = View.MeasureSpec.getSize(measureWidthSpec);
        if (maxWidth != UNSET_SIZE && measureWidth > maxWidth) {
            int mode = View.MeasureSpec.getMode(measureWidthSpec);
            // An UNSPECIFIED spec lets children ignore its size, so it becomes AT_MOST to make the
            // cap binding, while EXACTLY and AT_MOST keep their mode. Example: maxWidth 400 turns
            // EXACTLY 600 into EXACTLY 400, and UNSPECIFIED 600 into AT_MOST 400.
            if (mode == View.MeasureSpec.UNSPECIFIED) {
                mode = View.MeasureSpec.AT_MOST;
            }
            measureWidthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }
        int measureHeight = View.MeasureSpec.getSize(measureHeightSpec);
        if (maxHeight != UNSET_SIZE && measureHeight > maxHeight) {
            int mode = View.MeasureSpec.getMode(measureHeightSpec);
            if (mode == View.MeasureSpec.UNSPECIFIED) {
                mode = View.MeasureSpec.AT_MOST;
            }
            measureHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }
        super.onMeasure(measureWidthSpec, measureHeightSpec);
    }
}
