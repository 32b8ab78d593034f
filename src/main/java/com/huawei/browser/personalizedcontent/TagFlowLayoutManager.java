/*
 * Flow layout manager for tags that lifts the inherited item limit and keeps laid-out children
 * from being recycled once setRecyclerView has been called.
 */
package com.huawei.browser.personalizedcontent;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.layout.FlowLayoutManager;

public class TagFlowLayoutManager extends FlowLayoutManager {
    @Nullable
    private RecyclerView recyclerView;

    public TagFlowLayoutManager() {
        super();
        itemLimit = Integer.MAX_VALUE;
    }

    /**
     * 设置recyclerView
     *
     * @param recyclerView recyclerView
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void disableItemRecycling(@Nullable Object extra,
        View child, int childIndex) {
        // This does nothing until setRecyclerView is called. getChildViewHolder throws if the
        // child does not belong to that RecyclerView.
        if (null != recyclerView) {
            recyclerView.getChildViewHolder(child).setIsRecyclable(false);
        }
    }
}
