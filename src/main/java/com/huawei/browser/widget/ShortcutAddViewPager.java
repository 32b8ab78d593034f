/*
 * Measures every page with unlimited height, keeps the tallest result, and hands that height to
 * ViewPager as an exact size, so the pager wraps its largest page instead of filling its parent.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the shortcut add popup. Its height follows its tallest page, since the popup wraps
 * its content.
 */
public class ShortcutAddViewPager extends ViewPager {
    public ShortcutAddViewPager(@NonNull Context context) {
        super(context);
    }

    public ShortcutAddViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each page report its natural height, while the width
            // keeps the parent's constraint.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // A height fixed exactly by the parent wins; with no children, or only pages of height 0,
        // the original spec passes through unchanged.
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
