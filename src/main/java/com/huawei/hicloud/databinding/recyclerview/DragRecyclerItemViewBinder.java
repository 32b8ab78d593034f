/*
 * Extends the item view binder with drag-specific settings: two Boolean flags and four drag
 * adapter handlers. Each setter stores its argument and returns this, so calls chain. The setters
 * only record values: a null argument clears an earlier one, and fields left unset stay null.
 */
package com.huawei.hicloud.databinding.recyclerview;

import androidx.annotation.Nullable;

public class DragRecyclerItemViewBinder<T> extends RecyclerItemViewBinder<T> {

    @Nullable BindingDragRecyclerViewAdapter.AnimationFinishedHandler animationFinishedHandler;

    /**
     * Set by dragFlag, not by a method named after the field; null means unset rather than false.
     */
    @Nullable Boolean touchDrag;

    @Nullable BindingDragRecyclerViewAdapter.ItemMovedHandler<T> itemMovedHandler;

    /**
     * Set by longPressDragFlag; like touchDrag it is boxed, so an unset value stays distinct from
     * false.
     */
    @Nullable Boolean longPressDrag;

    @Nullable BindingDragRecyclerViewAdapter.SwapHandler<T> swapHandler;

    @Nullable BindingDragRecyclerViewAdapter.TouchUpHandler touchUpHandler;

    public DragRecyclerItemViewBinder<T> animationFinishedHandler(
            BindingDragRecyclerViewAdapter.AnimationFinishedHandler animationFinishedHandler) {
        this.animationFinishedHandler = animationFinishedHandler;
        return this;
    }

    public DragRecyclerItemViewBinder<T> dragFlag(Boolean touchDrag) {
        this.touchDrag = touchDrag;
        return this;
    }

    public DragRecyclerItemViewBinder<T> itemMovedHandler(
            BindingDragRecyclerViewAdapter.ItemMovedHandler<T> itemMovedHandler) {
        this.itemMovedHandler = itemMovedHandler;
        return this;
    }

    public DragRecyclerItemViewBinder<T> longPressDragFlag(Boolean longPressDrag) {
        this.longPressDrag = longPressDrag;
        return this;
    }

    public DragRecyclerItemViewBinder<T> swapHandler(BindingDragRecyclerViewAdapter.SwapHandler<T> swapHandler) {
        this.swapHandler = swapHandler;
        return this;
    }

    public DragRecyclerItemViewBinder<T> touchUpHandler(BindingDragRecyclerViewAdapter.TouchUpHandler touchUpHandler) {
        this.touchUpHandler = touchUpHandler;
        return this;
    }
}
