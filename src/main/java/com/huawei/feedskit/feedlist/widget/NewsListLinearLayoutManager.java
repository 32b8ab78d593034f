/*
 * Linear layout manager that forwards RecyclerView layout events to an optional
 * LayoutManagerController and reports each finished layout to an optional listener. The controller
 * cannot stop any step here: its results are ignored and the superclass always runs. Item removal,
 * child layout and layout completion reach the controller before the superclass, while scrolling
 * reaches it after.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.feedlist.LayoutManagerController;

import java.util.Optional;

public class NewsListLinearLayoutManager extends SpeedyLinearLayoutManager {
    @Nullable
    private LayoutManagerController mController;
    @Nullable
    private OnLayoutCompletedListener onLayoutCompletedListener;

    public NewsListLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        Optional.ofNullable(mController).ifPresent(controller -> controller.onItemsRemoved(recyclerView, positionStart, itemCount));
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Optional.ofNullable(mController).ifPresent(controller -> controller.onLayoutChildren(recycler, state));
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        Optional.ofNullable(mController).ifPresent(controller -> controller.onLayoutCompleted(state));
        super.onLayoutCompleted(state);
        // The listener fires last, after both the controller and the superclass have handled the
        // completed layout pass.
        if (this.onLayoutCompletedListener != null) {
            this.onLayoutCompletedListener.onLayoutCompleted();
        }
    }

    @Override
    public void requestLayout() {
        // Any value returned by the controller is discarded; the layout request always proceeds.
        Optional.ofNullable(mController).ifPresent(LayoutManagerController::requestLayout);
        super.requestLayout();
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        Optional.ofNullable(mController).ifPresent(controller -> controller.scrollToPosition(position));
    }

    /**
     * Passing null removes the controller, returning every callback to plain superclass behaviour.
     */
    public void setLinearManagerController(LayoutManagerController linearManagerController) {
        this.mController = linearManagerController;
    }

    public void setOnLayoutCompletedListener(@Nullable OnLayoutCompletedListener onLayoutCompletedListener) {
        this.onLayoutCompletedListener = onLayoutCompletedListener;
    }

    public interface OnLayoutCompletedListener {
        /**
         * on layout completed.
         */
        void onLayoutCompleted();
    }
}
