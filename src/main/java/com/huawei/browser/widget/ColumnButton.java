/*
 * Bounds an HwButton's width on every measure pass using values from ViewLayoutUtils.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

/**
 * Button which has bounded width
 */
public class ColumnButton extends HwButton {
    public ColumnButton(Context context) {
        super(context);
    }

    public ColumnButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The minimum comes from getVerticalPadding and the maximum from getHorizontalPadding. Both
     * are re-read on each pass, so the bounds follow their current values.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset the maximum and minimum widths
        setMinWidth(ViewLayoutUtils.getVerticalPadding());
        setMaxWidth(ViewLayoutUtils.getHorizontalPadding());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
