/*
 * Caps this text view's width at two thirds of its parent's content width, recomputing the cap on
 * every layout pass.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Limit the layout size(2/3 parent's width).
 */
public class MaxWidthControllerTextView extends HwTextView {
    public MaxWidthControllerTextView(Context context) {
        super(context);
    }

    public MaxWidthControllerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthControllerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateMaxWidth() {
        View parent = (View) getParent();
        // If the view is not attached to a parent, the earlier max width is kept.
        if (parent == null) {
            return;
        }

        int parentContentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd();
        // Padding is subtracted before scaling, and integer division truncates. For example, width
        // 900 with padding 30 and 30 gives 840, and 840 * 2 / 3 = 560.
        int maxWidth = parentContentWidth * 2 / 3;

        setMaxWidth(maxWidth);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // TextView.setMaxWidth requests a new layout, so a changed cap takes effect on the
        // following measure pass.
        updateMaxWidth();
        super.onLayout(changed, l, t, r, b);
    }
}
