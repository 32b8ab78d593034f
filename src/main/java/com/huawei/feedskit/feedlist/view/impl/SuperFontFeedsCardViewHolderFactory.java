/*
 * Builds view holders for super font scale without looking at the view type: every type gets the
 * same inflated layout, wrapped in a news holder that still receives the requested view type and
 * adapter.
 */
package com.huawei.feedskit.feedlist.view.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.NewsRecyclerViewViewHolder;
import com.huawei.feedskit.feedlist.newslist.NewsRecyclerViewHolder;
import com.huawei.feedskit.feedlist.view.FeedsCardViewHolderFactory;

/**
 * ViewHolder Factory for Super Font Scale
 */
public class SuperFontFeedsCardViewHolderFactory implements FeedsCardViewHolderFactory {
    private static final String TAG = "FeedsCardViewHolderFactory";

    @Override
    public NewsRecyclerViewViewHolder<?> createViewHolder(@NonNull final ViewGroup parent, final int viewType,
        @NonNull final NewsAdapter newsAdapter) {
        // Inflated with attachToRoot false so the recycler attaches it, while the parent supplies
        // the layout params.
        View noPicView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.feedskit_news_card_item_super_font_scale, parent, false);
        return new NewsRecyclerViewHolder(noPicView, newsAdapter, viewType);
    }
}
