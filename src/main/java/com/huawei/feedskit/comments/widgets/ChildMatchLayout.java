/*
 * Lays out children linearly, but measures every child with the parent's full height as an upper
 * bound, regardless of space that earlier children already took. An exact parent height is turned
 * into an at-most limit, so children can wrap their content but never grow past the parent.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ChildMatchLayout extends LinearLayout {
    public ChildMatchLayout(Context context) {
        super(context);
    }

    public ChildMatchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildMatchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        int newParentHeightMeasureSpec;
        int heightSize = MeasureSpec.getSize(parentHeightMeasureSpec);
        // AT_MOST lets children wrap but never exceed the parent height. EXACTLY specs become
        // AT_MOST as well; an UNSPECIFIED spec, as from a scrolling parent, stays unspecified.
        newParentHeightMeasureSpec = MeasureSpec.getMode(parentHeightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? parentHeightMeasureSpec : MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        // Discarding heightUsed lets a later child take up to the whole height even when siblings
        // above it already used part of it.
        heightUsed = 0;

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                newParentHeightMeasureSpec, heightUsed);
    }
}
