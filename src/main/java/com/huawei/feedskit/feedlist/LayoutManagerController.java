/*
 * Declares the callbacks a RecyclerView layout manager can hand to a controller: setting an anchor
 * state, layout completion, relayout requests, scrolling to a position, item removal and laying
 * out children.
 */
package com.huawei.feedskit.feedlist;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface LayoutManagerController {
    void setAnchorParcelable(Parcelable parcelable);

    boolean onLayoutCompleted(RecyclerView.State state);

    void afterLayoutCompleted(RecyclerView.State state);

    boolean requestLayout();

    void scrollToPosition(int position);

    void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount);

    void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state);
}
