/*
 * Grid layout manager that lets an optional LayoutManagerController observe RecyclerView layout
 * events and veto two of them. Item removal and child layout reach the controller before the
 * superclass, scrolling after it; when the controller's onLayoutCompleted or requestLayout returns
 * false, the superclass step is skipped. With no controller set, every call behaves like the plain
 * superclass.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.feedlist.LayoutManagerController;

import java.util.Optional;

public class NewsListGridLayoutManager extends SpeedyGridLayoutManager {
    @Nullable
    private LayoutManagerController mController;

    public NewsListGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
        // With no controller the result defaults to true, so super runs; afterLayoutCompleted is
        // reached only when a controller exists and returned true, and it runs after super has
        // finished.
        Boolean callSuper = Optional.ofNullable(mController)
                .map(controller -> controller.onLayoutCompleted(state))
                .orElse(Boolean.TRUE);
        if (callSuper) {
            super.onLayoutCompleted(state);
            Optional.ofNullable(mController).ifPresent(controller -> controller.afterLayoutCompleted(state));
        }
    }

    @Override
    public void requestLayout() {
        Boolean callSuper = Optional.ofNullable(mController)
                .map(LayoutManagerController::requestLayout)
                .orElse(Boolean.TRUE);
        if (callSuper) {
            super.requestLayout();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // The controller hears about the scroll only after the superclass has recorded the target
        // position.
        super.scrollToPosition(position);
        Optional.ofNullable(mController).ifPresent(controller -> controller.scrollToPosition(position));
    }

    public void setLayoutManagerController(LayoutManagerController controller) {
        this.mController = controller;
    }
}
