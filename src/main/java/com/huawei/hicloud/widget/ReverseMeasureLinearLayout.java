/*
 * After the normal measure pass, children are measured again from last to first when the layout
 * fills the width it was offered and the visible children's widths plus horizontal margins fill
 * the measured width too. Each child is given only the width the later children have not taken, so
 * trailing children keep their size and earlier ones absorb the shortage. needReverseMeasure turns
 * this off. The layout's own measured size stays as the first pass set it.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 逆序测量 LinearLayout.
 * <p>当子 View 总宽度超出可用宽度时，在 {@link #onMeasure(int, int)} 中从最后一个子 View 开始逆序重新测量.
 */
public class ReverseMeasureLinearLayout extends LinearLayout {
    /**
     * Reverse measuring is on by default.
     */
    private boolean needReverseMeasure = true;

    public ReverseMeasureLinearLayout(Context context) {
        this(context, null);
    }

    public ReverseMeasureLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReverseMeasureLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void needReverseMeasure(boolean need) {
        needReverseMeasure = need;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!needReverseMeasure) {
            return;
        }

        int sumWidth = MeasureSpec.getSize(widthMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        // A measured width below the offered size means everything fits.
        if (measuredWidth < sumWidth) {
            return;
        }

        int sumChildWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The cast relies on LinearLayout's layout params extending MarginLayoutParams.
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            sumChildWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }

        if (sumChildWidth < measuredWidth) {
            return;
        }

        int childWidthUsed = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // childWidthUsed grows as the loop walks left. With 300 offered and a last child
            // taking 120 plus margins, the next child may use at most 180 less its own margins.
            measureChildWithMargins(child, widthMeasureSpec, childWidthUsed, heightMeasureSpec, 0);
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            childWidthUsed += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }
}
