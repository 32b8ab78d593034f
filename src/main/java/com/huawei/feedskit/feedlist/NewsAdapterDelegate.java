/*
 * Creates and keeps a single NewsAdapter for a news RecyclerView and attaches it together with a
 * linear layout manager. setRecyclerView must come before initNewsAdapter for the adapter and
 * layout manager to be attached; otherwise the adapter is still created and returned, but
 * initLayoutManager only logs a warning.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.feedskit.ad.asyncad.api.AsyncAdLoader;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.view.impl.NormalFeedsCardViewHolderFactory;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.widget.heart.HeartFrameLayout;

import java.util.Optional;
import java.util.function.Supplier;

public class NewsAdapterDelegate {
    private static final String TAG = "NewsAdapterDelegate";
    @Nullable
    private NewsRecyclerView recyclerView;
    @Nullable
    private NewsAdapter linearNewsAdapter;
    @Nullable
    private LinearLayoutManager linearLayoutManager;

    private void initLayoutManager() {
        if (recyclerView == null) {
            Logger.w(TAG, "initLayoutManager recyclerView is null");
            return;
        }

        // The layout manager is created once and reused on later calls, so repeated initialisation
        // does not replace it.
        if (linearLayoutManager == null) {
            linearLayoutManager = recyclerView.initLinearLayoutManager();
        }

        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Nullable
    public NewsAdapter getUsedAdapter() {
        return this.linearNewsAdapter;
    }

    public NewsAdapter initNewsAdapter(Context context, @NonNull ChannelRecord channelRecord,
            String feedsSign, @NonNull NativeNewsListLayout newsFeedsLayout,
            @Nullable HeartFrameLayout heartFrameLayout, boolean isViewPagerJump,
            @NonNull Supplier<AsyncAdLoader> asyncAdLoaderSupplier) {
        // Only the first call builds the adapter; later calls ignore their arguments, including
        // the ad loader supplier, and just reattach and return the existing adapter.
        if (this.linearNewsAdapter == null) {
            this.linearNewsAdapter = new NewsAdapter(context, channelRecord, feedsSign, newsFeedsLayout,
                    heartFrameLayout, isViewPagerJump, new NormalFeedsCardViewHolderFactory());

            this.linearNewsAdapter.setAsyncAdLoader(asyncAdLoaderSupplier);
        }

        // The adapter is set before the layout manager; with no recycler view this step is
        // skipped.
        Optional.ofNullable(recyclerView).ifPresent(rv -> rv.setAdapter(linearNewsAdapter));
        initLayoutManager();

        return this.linearNewsAdapter;
    }

    public void setRecyclerView(@Nullable NewsRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
