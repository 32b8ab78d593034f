package com.huawei.browser.personalcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The root of the personal center. Its content is laid out in full height; it never scrolls
 * itself, so nested scrolling passes through it to its parent.
 */
public class DisableScrollFrameLayout extends FrameLayout {
    public DisableScrollFrameLayout(@NonNull Context context) {
        super(context);
    }

    public DisableScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
