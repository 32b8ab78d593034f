package com.huawei.feedskit.feedlist.newslist;

import android.view.View;

import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.feedlist.NewsRecyclerViewViewHolder;

/**
 * The ViewHolder to hold no more data view
 *
 */
public class NoMoreViewHolder extends NewsRecyclerViewViewHolder<BaseBlockRecord<?, ?>> {
    /**
     * Constructor.
     *
     * @param view Holder view
     */
    public NoMoreViewHolder(View view) {
        // bindItem ignores its arguments, so a null item is accepted and the view keeps what it
        // was inflated with.
        super(view);
    }

    /**
     * Bind source data information.
     *
     * @param item      item information
     * @param position  position index
     */
    @Override
    public void bindItem(BaseBlockRecord<?, ?> item, int position) {
    }
}
