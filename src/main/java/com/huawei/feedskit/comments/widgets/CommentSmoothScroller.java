/*
 * Smooth scroller that lands its target view at a set distance below the top of the layout manager
 * it was given, instead of using LinearSmoothScroller's default snapping. setLayoutManager and
 * setOffset must be called before scrolling starts; with no layout manager the target is left
 * unadjusted.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动器，将目标视图滚动到距离顶部mOffset的位置
 */
public class CommentSmoothScroller extends LinearSmoothScroller {
    @Nullable
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Distance in pixels from the top edge at which the target should stop.
     */
    private int mOffset;

    public CommentSmoothScroller(Context context) {
        super(context);
    }

    @Nullable
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Base-class helpers that call getLayoutManager() see the manager set here.
        return mLayoutManager;
    }

    public int getOffset() {
        return mOffset;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        if (mLayoutManager == null) {
            return;
        }
        // The target's decorated top 600 with offset 100 gives dy 500, so the target ends 100 px
        // from the top; a negative dy scrolls back up.
        int dy = OrientationHelper.createVerticalHelper(mLayoutManager).getDecoratedStart(targetView) - mOffset;
        final int time = calculateTimeForDeceleration(dy);
        // A zero time, as for dy 0, leaves the action unchanged.
        if (time > 0) {
            action.update(0, dy, time, mDecelerateInterpolator);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

}
