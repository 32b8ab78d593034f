/*
 * Recycler view for smart tips that never intercepts move events, so drags reach its children,
 * while other actions use the default interception.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.widget.FeedsHwRecyclerView;

/**
 * Smart tips recycler view.
 *
 */
public class SmartTipsRecyclerView extends FeedsHwRecyclerView {
    public SmartTipsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SmartTipsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTipsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false for every ACTION_MOVE means this view never takes over a gesture by
        // intercepting a move; down and up still reach the default logic.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
