/*
 * Calls tryLoadMore when a RecyclerView using a LinearLayoutManager changes scroll state and its
 * last visible item is at or past the middle of the adapter. Subclasses supply tryLoadMore and may
 * override onScrolled(int, int) to receive each scroll delta. A drag, or any state change when
 * isTalkbackEnable is set, arms enterNextScroll, and a load also needs the item count to differ
 * from the count at the previous load.
 */
package com.huawei.feedskit.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLoadMoreScrollListener extends RecyclerView.OnScrollListener{

    private int lastItemCount = 0;

    private int lastFirstVisibleItem = 0;

    private final boolean isTalkbackEnable;

    private boolean enterNextScroll;

    public BaseLoadMoreScrollListener() {
        this(false);
    }

    public BaseLoadMoreScrollListener(boolean enableTalkBack) {
        isTalkbackEnable = enableTalkBack;
    }

    protected void onScrolled(int dx, int dy) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        onScrolled(dx, dy);
        // stop scrolling once the bottom is reached
        if (!view.canScrollVertically(1)) {
            view.stopScroll();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        if (view.getChildCount() <= 0) {
            return;
        }

        // With isTalkbackEnable set, every state change arms loading, not only drags.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || isTalkbackEnable) {
            enterNextScroll = true;
        }

        if (!(view.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();

        int firstItem = layoutManager.findFirstVisibleItemPosition();

        // pull down
        if (firstItem < lastFirstVisibleItem) {
            lastFirstVisibleItem = firstItem;
            return;
        }

        lastFirstVisibleItem = firstItem;

        final int totalItemCount = layoutManager.getItemCount();

        final int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        if (totalItemCount == lastItemCount) {
            // do not load anymore
            return;
        }

        // need more data
        if ((totalItemCount - 1) / 2 <= lastItemPosition && enterNextScroll) {
            // Storing the count blocks further calls until the adapter's item count changes.
            lastItemCount = totalItemCount;
            enterNextScroll = false;
            tryLoadMore();
        }
    }

    /**
     * trigger to load more data
     */
    public abstract void tryLoadMore();
}
