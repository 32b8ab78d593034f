package com.huawei.hicloud.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The widget library's name for {@link com.huawei.feedskit.video.view.NestedScrollingFrameLayout}:
 * a layout that passes its vertical drags to a nested scrolling parent.
 */
public class NestedScrollingFrameLayout extends com.huawei.feedskit.video.view.NestedScrollingFrameLayout {
    public NestedScrollingFrameLayout(Context context) {
        super(context);
    }

    public NestedScrollingFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding entry: turns nested scrolling of the layout on or off.
     */
    public static void setNestedScrollingEnabled(NestedScrollingFrameLayout view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }
}
