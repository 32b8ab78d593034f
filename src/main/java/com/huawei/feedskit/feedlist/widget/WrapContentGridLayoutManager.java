package com.huawei.feedskit.feedlist.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.log.Logger;

/**
 * A vertical GridLayoutManager that survives a layout pass run while the adapter's data and the
 * recycler's view of it disagree (an inconsistency is logged and the pass is dropped instead of
 * crashing the app).
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "WrapContentGridLayoutManager";

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e(TAG, "onLayoutChildren: inconsistency detected");
        }
    }
}
