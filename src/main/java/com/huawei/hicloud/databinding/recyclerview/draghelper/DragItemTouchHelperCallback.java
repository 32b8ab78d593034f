/*
 * Configures an ItemTouchHelper so list items can be dragged, and in non-grid layouts swiped, with
 * each move, swipe and selection change forwarded to a DragItemTouchHelperAdapter. An optional
 * ItemMovedHandler and any view holder implementing DragItemTouchHelperViewHolder are told when an
 * item is picked up and when it is released. Both long-press drag and view swipe are turned off
 * here, so a drag must be started by calling startDrag on the helper from code.
 */
package com.huawei.hicloud.databinding.recyclerview.draghelper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.databinding.recyclerview.BindingDragRecyclerViewAdapter;

public class DragItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;

    /**
     * Optional and null when built with the one-argument constructor, so every use of it is
     * null-checked.
     */
    @Nullable
    private BindingDragRecyclerViewAdapter.ItemMovedHandler mItemMoveHandler;

    private final DragItemTouchHelperAdapter mAdapter;

    public DragItemTouchHelperCallback(DragItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    public DragItemTouchHelperCallback(DragItemTouchHelperAdapter adapter, BindingDragRecyclerViewAdapter.ItemMovedHandler itemMovedHandler) {
        mAdapter = adapter;
        mItemMoveHandler = itemMovedHandler;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mItemMoveHandler != null) {
            mItemMoveHandler.clearView(viewHolder);
        }
        // Restores full opacity, because a swipe fades the view in onChildDraw and a reused view
        // would otherwise stay translucent.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof DragItemTouchHelperViewHolder) {
            DragItemTouchHelperViewHolder itemViewHolder = (DragItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    /**
     * Grid items may be dragged in all four directions and never swiped; other layouts allow
     * vertical drags and horizontal swipes toward start or end.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //GridLayoutManager支持横向拖动、竖向拖动
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // Swipes are drawn by hand: opacity falls with the share of the width covered, so a dX of
        // 270 on a 540-pixel view gives alpha 0.5, and the view follows the finger.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.setAlpha(1 - Math.abs(dX) / viewHolder.itemView.getWidth());
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                    actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Items of different view types never swap; returning false leaves both where they are.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Notifies the adapter about there's a dragging happening
        if (mAdapter != null) {
            mAdapter.onSelectedChanged(viewHolder, actionState);
        }
        // The adapter hears every state, including idle, but the handler and the holder are told
        // only when a drag or swipe begins; the release side is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (mItemMoveHandler != null) {
                mItemMoveHandler.onSelectedChanged(viewHolder);
            }
            if (viewHolder instanceof DragItemTouchHelperViewHolder) {
                DragItemTouchHelperViewHolder itemViewHolder = (DragItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
