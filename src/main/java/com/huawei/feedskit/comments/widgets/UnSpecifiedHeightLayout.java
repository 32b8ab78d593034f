package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * Layout that measures its children with an unspecified height.
 *
 */
public class UnSpecifiedHeightLayout extends ColumnContainer {
    public UnSpecifiedHeightLayout(Context context) {
        super(context);
    }

    public UnSpecifiedHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnSpecifiedHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the mode changes, so children may measure taller than the parent's limit. For example,
     * an EXACTLY 500 height spec becomes UNSPECIFIED with size 500.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // same width spec, height spec with the given size but unspecified mode
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.UNSPECIFIED));
    }
}
