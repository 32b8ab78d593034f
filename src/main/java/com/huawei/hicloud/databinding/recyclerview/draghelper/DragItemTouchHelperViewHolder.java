package com.huawei.hicloud.databinding.recyclerview.draghelper;

/**
 * The callback calls these through an instanceof check, so view holders that do not implement this
 * get no highlight.
 */
public interface DragItemTouchHelperViewHolder {

    /**
     * Called when the {@link androidx.recyclerview.widget.ItemTouchHelper} first registers an item as being moved or swiped.
     * Implementations should update the item view to indicate it's active state.
     */
    void onItemSelected();


    /**
     * Called when the {@link androidx.recyclerview.widget.ItemTouchHelper} has completed the move or swipe, and the active item
     * state should be cleared.
     */
    void onItemClear();
}
