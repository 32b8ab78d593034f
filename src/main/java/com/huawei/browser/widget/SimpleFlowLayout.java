/*
 * Lays out children left to right, wrapping to a new row when a child would pass the right content
 * edge, and mirrors positions in right-to-left layouts. onMeasure measures each visible child,
 * works out the needed width and height, and records in singleRow whether everything fitted on one
 * row. onLayout reads that flag, so it relies on measure having run first. On one row, each child
 * is centred vertically in the content height; across several rows, each row starts
 * verticalSpacing below the lowest child placed so far. The spacings come from the
 * SimpleFlowLayout style attributes and default to 0.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.hicloud.framework.utils.RtlUtils;

/**
 * Loads a list of views forward the layout, and wraps around when they reach
 * the end
 */

public class SimpleFlowLayout extends ViewGroup {
    /**
     * Written by onMeasure and read by onLayout; true means no child had to wrap.
     */
    private boolean singleRow = true;
    private int verticalSpacing;
    private int horizontalSpacing;

    public SimpleFlowLayout(@NonNull Context context) {
        this(context, null);
    }

    public SimpleFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        boolean isRtl = RtlUtils.isRtl();
        int leftOffset = getPaddingStart();
        int righOffset = getPaddingEnd();
        int topOffset = getPaddingTop();
        // right is the content's right edge and bottom the content height, both relative to this
        // view.
        int right = r - l - righOffset;
        int bottom = b - t - getPaddingTop() - getPaddingBottom();
        int currLeft = leftOffset;
        int currentTop = topOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == View.GONE) {
                continue;
            }
            int childHeight = v.getMeasuredHeight();
            int childWidth = v.getMeasuredWidth();
            int startMargin = 0;
            int endMargin = 0;
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                startMargin = marginLayoutParams.getMarginStart();
                endMargin = marginLayoutParams.getMarginEnd();
            }
            if (singleRow) {
                // Centres the child vertically; a content height of 100 and a child 40 tall put
                // its top 30 below the top padding.
                currentTop = getPaddingTop() + ((bottom - childHeight) / 2);
            }
            // Wraps when the child would pass the right content edge. The new row starts
            // verticalSpacing below the lowest placed child.
            if (!singleRow && (currLeft + startMargin + childWidth > right)) {
                currentTop = topOffset + verticalSpacing;
                currLeft = leftOffset;
            }
            int childLeft = currLeft + startMargin;
            int childRight = childLeft + childWidth;
            int bottomValue = currentTop + childHeight;
            // the next row starts below the lowest bottom of the placed children
            topOffset = Math.max(topOffset, bottomValue);

            // Mirrors the slot within the content width: with right at 300, a child spanning 10 to
            // 130 is laid out from 170 to 290.
            if (isRtl) {
                v.layout(right - childRight, currentTop, right - currLeft - startMargin,
                        bottomValue);
            } else {
                v.layout(childLeft, currentTop, childRight, bottomValue);
            }
            // The advance adds both margins, the measured width and horizontalSpacing, matching
            // the advance in onMeasure.
            currLeft += (startMargin + endMargin + v.getMeasuredWidth() + horizontalSpacing);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset on each pass; the loop clears it at the first wrap.
        singleRow = true;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Without a width bound the limit is Integer.MAX_VALUE, so no child wraps.
        int maxWidth = Integer.MAX_VALUE;
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            maxWidth = widthSize;
        }
        int currLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        int childBottom = currentTop;
        int right = maxWidth - getPaddingRight();
        int maxChildRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int startMargin = 0;
            int endMargin = 0;
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                startMargin = startMargin + marginLayoutParams.leftMargin;
                endMargin = endMargin + marginLayoutParams.rightMargin;
            }
            // Example: width 300, no padding or margins, horizontalSpacing 10 and three children
            // 120 wide. The third starts at 260 and would end at 380, so it moves to a new row and
            // singleRow becomes false.
            if (currLeft + startMargin + child.getMeasuredWidth() > right) {
                currLeft = getPaddingLeft();
                currentTop = childBottom + verticalSpacing;
                singleRow = false;
            }
            int childRight = currLeft + startMargin + child.getMeasuredWidth();
            // childBottom tracks the lowest child bottom so far, which the next row is placed
            // below.
            childBottom = Math.max(childBottom, currentTop + child.getMeasuredHeight());
            // 由于child向开始位置移动了currLeft距离，所以在测量内容宽度时，需要加上childRight
            if (childRight > maxChildRight) {
                maxChildRight = childRight;
            }
            currLeft += (startMargin + endMargin + child.getMeasuredWidth() + horizontalSpacing);
            if (i == getChildCount() - 1) {
                // Only the last child's end margin is added to the content width.
                maxChildRight += endMargin;
            }
        }
        // 由于设置的paddingRight占据了一部分空间，所以测量宽度时，需要加上这部分宽度
        maxChildRight += getPaddingRight();
        // 由于设置的paddingBottom占据了一部分空间，所以测量高度时，需要加上这部分高度
        childBottom += getPaddingBottom();
        int measuredWidth = measureSpecToSize(widthSize, widthMode, maxChildRight);
        int measuredHeight = measureSpecToSize(heightSize, heightMode, childBottom);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * EXACTLY returns size, UNSPECIFIED the children's extent, and AT_MOST the smaller of the two;
     * a bound of 300 with content of 250 gives 250.
     */
    private int measureSpecToSize(int size, int mode, int childrenEdge) {
        int retSize = childrenEdge;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                retSize = size;
                break;
            case MeasureSpec.AT_MOST:
                // 取child中所需的最大值与size中的最小值作为测量值
                retSize = Math.min(childrenEdge, size);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return retSize;
    }

    private void readStyleAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.SimpleFlowLayout, 0, 0);
        // styleable index 1 holds the vertical spacing, index 0 the horizontal spacing
        verticalSpacing = array.getDimensionPixelSize(1, 0);
        horizontalSpacing =
                array.getDimensionPixelSize(0, 0);
        // Recycled once both values are read, as TypedArray requires.
        array.recycle();
    }
}
