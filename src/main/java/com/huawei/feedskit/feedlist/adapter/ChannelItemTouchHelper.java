/*
 * Drives drag-to-reorder for a ChannelAdapter inside an HwRecyclerView as an ItemTouchHelper
 * callback. getMovementFlags and onMove lock the leading fixed channels and allow moves only
 * between items of the same view type, while the reordering itself is delegated to view holders
 * that implement OnDragListener. onSelectedChanged and clearView bracket a drag: overscroll is
 * switched off and onSelected called when it starts, and onFinish called when the view is cleared.
 * Swiping and long-press dragging are both disabled.
 */
package com.huawei.feedskit.feedlist.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * channel touch helper
 *
 */
public class ChannelItemTouchHelper extends ItemTouchHelper.Callback {
    /**
     * The list whose overscroll is toggled while a drag is in progress; set once by the
     * constructor.
     */
    private HwRecyclerView mRecyclerView;

    public ChannelItemTouchHelper(@NonNull HwRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null || recyclerView == null) {
            return 0;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ChannelAdapter)) {
            return 0;
        }
        ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
        // Positions are shifted down by one before comparing with the fixed count: with
        // getFixedSize() of 3, adapter positions 0 to 3 get no flags and position 4 is the first
        // that can move.
        if (viewHolder.getAdapterPosition() - 1
                < channelAdapter.getFixedSize()) {
            return 0;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts can move in all four directions, linear lists only up and down; swipe flags
        // are passed as 0.
        final int flags = (layoutManager instanceof GridLayoutManager
                || layoutManager instanceof StaggeredGridLayoutManager) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(flags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragViewHolder,
                          RecyclerView.ViewHolder targetViewHolder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ChannelAdapter)) {
            return false;
        }
        ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
        // Differing view types block the move, so an item cannot cross into another kind of row.
        if (dragViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
            return false;
        }
        int fromPos = dragViewHolder.getAdapterPosition();
        int toPos = targetViewHolder.getAdapterPosition();
        // Both ends must lie past the fixed region by the same shifted comparison as
        // getMovementFlags, so a dragged item cannot land on a fixed slot.
        if ((fromPos - 1 >= channelAdapter.getFixedSize())
                && (toPos - 1 >= channelAdapter.getFixedSize())) {
            if (dragViewHolder instanceof OnDragListener) {
                ((OnDragListener)dragViewHolder).onDrag(fromPos, toPos);
            }
            // Returning true tells ItemTouchHelper the move was applied, which happens here even
            // if the holder does not implement OnDragListener.
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // no -op
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (null == mRecyclerView) {
            return;
        }
        // Idle means the drag ended, so overscroll is restored; a selection on a holder without
        // OnDragListener returns without calling super.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            mRecyclerView.enableOverScroll(true);
        } else if (viewHolder instanceof OnDragListener) {
            OnDragListener dragListener = (OnDragListener) viewHolder;
            mRecyclerView.enableOverScroll(false);
            dragListener.onSelected();
        } else {
            return;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only OnDragListener holders get onFinish and the default cleanup from super.
        if (viewHolder instanceof OnDragListener) {
            ((OnDragListener) viewHolder).onFinish();
            super.clearView(recyclerView, viewHolder);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //  false:disable long-press dragging function;
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //  false:disable scrolling left or right.
        return false;
    }
}
