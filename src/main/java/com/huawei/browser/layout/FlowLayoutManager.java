package com.huawei.browser.layout;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Places the items of a RecyclerView left to right, wrapping onto a new row when one is full. At
 * most {@link #itemLimit} items are laid out; the list itself does not scroll.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The default number of items laid out, for the search history words.
     */
    private static final int DEFAULT_ITEM_LIMIT = 20;

    /**
     * How many items are laid out; the others are left out.
     */
    protected int itemLimit = DEFAULT_ITEM_LIMIT;

    /**
     * Height of the laid-out lines with the vertical padding, from the last layout pass.
     */
    private int totalHeight;
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = Math.min(state.getItemCount(), itemLimit);
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            disableItemRecycling(null, child, i);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            if (x > getPaddingLeft() && x + width > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
    }

    /**
     * @return the height the items took in the last layout pass, padding included
     */
    public int getTotalHeight() {
        return totalHeight;
    }

    /**
     * Called for every child laid out; a subclass may keep the child from being recycled.
     *
     * @param extra unused here
     * @param child the child laid out
     * @param childIndex its position
     */
    protected void disableItemRecycling(@Nullable Object extra, View child, int childIndex) {
    }
}
