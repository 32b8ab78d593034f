/*
 * RecyclerView scroll listener that asks for more items once the user, scrolling toward the end,
 * passes a load threshold near the end of the list. onScrolled records the direction of the last
 * scroll, and onScrollStateChanged combines it with the last visible position of a
 * LinearLayoutManager and a per-gesture flag to decide. Instances come only from
 * Builder.createListener, which supplies the threshold offset and the load callback.
 */
package com.huawei.feedskit.feedlist.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;

import java.util.Locale;

/**
 * A RecyclerView.OnScrollListener implementing an endless loading logic.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "LoadMoreScrollListener";

    private int direction;
    /**
     * Only used in a log message; it does not block a load when the item count has not grown.
     */
    private int lastItemCount = 0;
    /**
     * Last visible position seen on a previous state change, used to ignore changes where the list
     * moved back toward the start.
     */
    private int lastSavedVisibleItemPos = 0;
    /**
     * Armed by a drag, or by every state change when talkback is on. It is cleared after a load,
     * so a single drag triggers at most one load.
     */
    private boolean enterNextScroll;
    /**
     * True when the last onScrolled delta pointed toward the end of the list, on the axis given by
     * direction.
     */
    private boolean isScrollToEnd;
    private final boolean isTalkbackEnable;

    /**
     * Private, so only the Builder's anonymous subclass can construct it. direction and talkback
     * are copied here, while the other Builder fields are read later.
     */
    private LoadMoreScrollListener(@NonNull Builder builder) {
        direction = builder.direction;
        isTalkbackEnable = builder.isTalkbackEnable;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Logger.d(TAG, "new state is : " + newState);
        // An empty RecyclerView has no visible positions to measure, so nothing is decided.
        if (recyclerView.getChildCount() <= 0) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || isTalkbackEnable) {
            Logger.d(TAG, "Enter next scroll");
            enterNextScroll = true;
        }
        try {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int currentItemCount = layoutManager.getItemCount();
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            // A smaller last visible position means the list moved backward; the new position is
            // saved and no load is tried.
            if (lastVisiblePos < lastSavedVisibleItemPos) {
                lastSavedVisibleItemPos = lastVisiblePos;
                return;
            }
            lastSavedVisibleItemPos = lastVisiblePos;
            if (!isScrollToEnd) {
                return;
            }
            if (canLoadMore(lastVisiblePos, currentItemCount, enterNextScroll)) {
                enterNextScroll = false;
                lastItemCount = currentItemCount;
                // Passes true only when the very last item is visible.
                tryLoadMore(lastVisiblePos == currentItemCount - 1);
            }
        } finally {
            // Runs even on the early returns above. In talkback mode the flag is never cleared
            // here, so any later state change can trigger a load.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isTalkbackEnable) {
                Logger.d(TAG, "reset enterNextScroll");
                enterNextScroll = false;
            }
        }
    }

    private boolean canLoadMore(int lastVisibleItemPosition, int itemCount, boolean enterNextScroll) {
        if (itemCount <= lastItemCount) {
            Logger.d(TAG, String.format(Locale.ENGLISH, "no new Items added since last load, current: %d, last: %d", itemCount, lastItemCount));
        }
        int loadPositionFromEnd = getStartLoadPositionFromEnd();
        // A negative offset, including Integer.MIN_VALUE when no changer is set, means halfway.
        // With 20 items the threshold is 15 for an offset of 5, and (20 - 1) / 2 = 9 with none.
        int loadThresholdItemPos = loadPositionFromEnd < 0 ? (itemCount - 1) / 2 : itemCount - loadPositionFromEnd;
        // Tiny lists are rejected: with one item and no changer the threshold is 0, so no load is
        // triggered.
        if (loadThresholdItemPos <= 0) {
            Logger.w(TAG, "loadThresholdItemPos is too small: " + loadThresholdItemPos);
            return false;
        }
        if (lastVisibleItemPosition >= loadThresholdItemPos && enterNextScroll) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "can load more, lastVisiblePosition: %d, loadPositionFromEnd: %d, itemCount: %d",
                    lastVisibleItemPosition, loadPositionFromEnd, itemCount));
            return true;
        }
        Logger.d(TAG, String.format(Locale.ENGLISH, "can not load more, lastVisiblePosition: %d, loadPositionFromEnd: %d, itemCount: %d, enterNextScroll: %b",
                lastVisibleItemPosition, loadPositionFromEnd, itemCount, enterNextScroll));
        return false;
    }

    /**
     * Receives whether the last item is visible, and runs the load.
     */
    abstract void tryLoadMore(boolean canLoadMore);

    /**
     * Returns the threshold as an offset from the item count; a negative value selects the halfway
     * threshold.
     */
    abstract int getStartLoadPositionFromEnd();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The subclass hook runs before isScrollToEnd is updated for this scroll.
        onScrolled(dx, dy);
        if (direction == RecyclerView.VERTICAL) {
            // A zero delta, as after a layout pass, counts as not scrolling toward the end.
            isScrollToEnd = dy > 0;
        } else {
            isScrollToEnd = dx > 0;
        }
    }

    /**
     * The callback invoked when the RecyclerView has been scrolled. This callback will be invoked
     * for
     * the horizontal and vertical scrolling.
     *
     * <p>
     * This callback will also be called if visible item range changes after a layout calculation.
     * In
     * that case, dx and dy will be 0.
     *
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    protected void onScrolled(int dx, int dy) {}

    /**
     * Provide the function the configure the lazy load threshold for {@link LoadMoreScrollListener}.
     */
    public interface LoadPositionChanger {
        /**
         * Get the lazy loading threshold value, which would be the offset from total count.
         */
        int get();
    }

    /**
     * Builder for the {@link LoadMoreScrollListener}.
     */
    public static final class Builder {
        @Nullable
        LoadPositionChanger loadPositionChanger;

        @Nullable
        Action1<Boolean> loadMoreAction;

        int direction = RecyclerView.VERTICAL;

        boolean isTalkbackEnable = false;

        public LoadMoreScrollListener createListener() {
            // The anonymous listener reads loadPositionChanger and loadMoreAction from this
            // Builder on each call, so changing them after createListener affects listeners
            // already created.
            return new LoadMoreScrollListener(this) {
                @Override
                int getStartLoadPositionFromEnd() {
                    if (loadPositionChanger == null) {
                        // With no changer, Integer.MIN_VALUE makes canLoadMore use the halfway
                        // threshold.
                        return Integer.MIN_VALUE;
                    }
                    return loadPositionChanger.get();
                }

                @Override
                public void tryLoadMore(boolean canLoadMore) {
                    // With no action set, a load decision still clears enterNextScroll but calls
                    // nothing.
                    if (loadMoreAction != null) {
                        loadMoreAction.call(canLoadMore);
                    }
                }
            };
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        /**
         * Set the callback where the actual loading more logics shall happen.
         */
        public Builder setLoadMoreAction(Action1<Boolean> loadMoreAction) {
            this.loadMoreAction = loadMoreAction;
            return this;
        }

        /**
         * Inject the {@link LoadPositionChanger} to {@link LoadMoreScrollListener} for customization.
         */
        public Builder setLoadPositionChanger(LoadPositionChanger loadPositionChanger) {
            this.loadPositionChanger = loadPositionChanger;
            return this;
        }

        public Builder setTalkbackEnable(boolean talkbackEnable) {
            this.isTalkbackEnable = talkbackEnable;
            return this;
        }
    }
}
