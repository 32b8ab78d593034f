package com.huawei.browser.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager for a list that sits in a scrolling page: the list does not scroll by
 * itself.
 */
public class NoScrollRecyclerManager extends LinearLayoutManager {
    public NoScrollRecyclerManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
