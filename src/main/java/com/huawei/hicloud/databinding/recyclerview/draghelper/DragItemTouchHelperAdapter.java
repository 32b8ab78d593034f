package com.huawei.hicloud.databinding.recyclerview.draghelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives move, dismiss and selection events from DragItemTouchHelperCallback.
 */
public interface DragItemTouchHelperAdapter {

    /**
     * Returning true tells ItemTouchHelper the item was moved to the target position.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /**
     * Callback to notify about the dragging state changes
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
