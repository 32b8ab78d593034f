package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Item animator of the feed lists: the default animations, except that a card whose data changed
 * keeps its view (it is rebound in place instead of cross-faded with a new one).
 */
public class InfoFlowAnimator extends DefaultItemAnimator {
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
        @NonNull List<Object> payloads) {
        return true;
    }
}
