/*
 * Keeps this FrameLayout's vertical scroll bar in step with one associated RecyclerView. Offset
 * and range are read from the list while it is visible. The scroll listener added by
 * setAssociatedView wakes or redraws the bar on each scroll of the list. With no list, or a hidden
 * one, the offset is 0 and the range equals the layout's own height.
 */
package com.huawei.feedskit.comments.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 与列表关联的滚动条布局
 */
public class CommentMessageScrollbarLayout extends FrameLayout {
    @Nullable
    private RecyclerView recyclerView;
    /**
     * Created once in the constructor, so the same instance can be removed later from the list it
     * was added to.
     */
    private RecyclerView.OnScrollListener onScrollListener;

    public CommentMessageScrollbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommentMessageScrollbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentMessageScrollbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommentMessageScrollbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // FrameLayout skips its own drawing by default; clearing that flag lets this layout paint
        // its scroll bar.
        setWillNotDraw(false);
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // awakenScrollBars returns false when it did not start the scroll bar fade-in and
                // its redraw; then a redraw is requested for the next animation frame instead.
                if (!awakenScrollBars()) {
                    postInvalidateOnAnimation();
                }
            }
        };
    }



    /**
     * 是否可见
     *
     * @param view View
     * @return boolean
     */
    private boolean isVisible(View view) {
        return view.getVisibility() == VISIBLE;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected int computeVerticalScrollOffset() {
        if (recyclerView == null) {
            return 0;
        }
        int offset = 0;
        // A hidden list contributes 0, and Math.max keeps a negative offset from reaching the
        // scroll bar.
        offset += isVisible(recyclerView) ? recyclerView.computeVerticalScrollOffset() : 0;
        return Math.max(0, offset);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected int computeVerticalScrollRange() {
        if (recyclerView == null) {
            // The own height equals View's default vertical extent, which describes content that
            // fits without scrolling.
            return getHeight();
        }
        int range = 0;
        if (isVisible(recyclerView)) {
            range += recyclerView.computeVerticalScrollRange();
        } else {
            return getHeight();
        }
        return range;
    }

    /**
     * @param recyclerView 使用的列表recyclerView
     */
    public void setAssociatedView(@Nullable RecyclerView recyclerView) {
        if (recyclerView == null) {
            if (this.recyclerView != null) {
                // Null only removes the listener from the current list; the field keeps that list,
                // so offset and range are still read from it.
                this.recyclerView.removeOnScrollListener(onScrollListener);
            }
            return;
        }
        this.recyclerView = recyclerView;
        // Each non-null call adds the listener to the given list.
        this.recyclerView.addOnScrollListener(onScrollListener);
    }
}
