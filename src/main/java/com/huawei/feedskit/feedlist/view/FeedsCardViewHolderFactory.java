package com.huawei.feedskit.feedlist.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.NewsRecyclerViewViewHolder;

/**
 * FeedsCardViewHolderFactory.
 *
 */
public interface FeedsCardViewHolderFactory {

    /**
     * 创建 item viewHolder
     *
     * @param viewGroup item parent
     * @param type      item type
     * @param adapter   adapter
     *
     * @return carousel card view holder
     */
    NewsRecyclerViewViewHolder<?> createViewHolder(@NonNull ViewGroup viewGroup, int type,
                                                   @NonNull NewsAdapter adapter);
}
