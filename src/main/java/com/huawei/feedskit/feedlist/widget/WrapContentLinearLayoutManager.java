package com.huawei.feedskit.feedlist.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.log.Logger;

/**
 * A vertical LinearLayoutManager that survives a layout pass run while the adapter's data and the
 * recycler's view of it disagree (an inconsistency is logged and the pass is dropped instead of
 * crashing the app).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "WrapContentLinearLayoutManager";

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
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
