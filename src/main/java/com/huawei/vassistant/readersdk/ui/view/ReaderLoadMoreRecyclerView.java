/*
 * Triggers paging in a reader list. When the user scrolls down near the end, or lifts or cancels a
 * touch while near the end, it calls startLoading on the attached ReadLoader. A flag lets only one
 * request through per touch gesture: it is set on the first request and cleared on each new
 * ACTION_DOWN. "Near the end" means the last visible position is within two of the adapter's item
 * count, and only LinearLayoutManager layouts are checked.
 */
package com.huawei.vassistant.readersdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.huawei.vassistant.readerbase.ReadLoader;
import com.huawei.vassistant.readerbase.ReaderLog;

/**
 * 用于控制RecyclerView滚动到底部加载更多数据的功能类
 *
 */
public class ReaderLoadMoreRecyclerView extends HwRecyclerView {
    private ReadLoader loadMoreListener;

    /**
     * Reset only by a new touch down, so scroll events after a request, including a fling after
     * the finger lifts, do not repeat it.
     */
    private boolean hasRequestedLoadMore = false;

    public ReaderLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public ReaderLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The flag is set even when no listener is attached, so a listener added mid-gesture waits for
     * the next touch.
     */
    private void requestLoadMore() {
        if (hasRequestedLoadMore) {
            ReaderLog.debug(ReaderLoadMoreRecyclerView.class.getSimpleName(), "hasRequestLoadMore");
            return;
        }
        if (loadMoreListener != null) {
            ReaderLog.debug(ReaderLoadMoreRecyclerView.class.getSimpleName(), "doRequestMore");
            loadMoreListener.startLoading();
        }
        hasRequestedLoadMore = true;
    }

    private boolean isReachBottom() {
        final RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int itemCount = adapter.getItemCount();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            ReaderLog.debug(ReaderLoadMoreRecyclerView.class.getSimpleName(), "isReachBottom {} {} ", lastVisibleItemPosition, itemCount);
            // With 20 items the bottom counts as reached once position 18, the second to last, is
            // the last visible one, since 18 + 2 >= 20.
            if (lastVisibleItemPosition + 2 >= itemCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Clearing the flag on ACTION_DOWN, before the superclass handles the event, gives each
        // new gesture a fresh request.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hasRequestedLoadMore = false;
            ReaderLog.debug(ReaderLoadMoreRecyclerView.class.getSimpleName(), "start dispatchTouchEvent");
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only scroll changes with a positive vertical delta that end near the bottom request more
        // data.
        if (t - oldt > 0 && isReachBottom()) {
            requestLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also checks when the finger lifts or the gesture is cancelled, so a list already resting
        // at the bottom can request more without scrolling further.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ReaderLog.debug(ReaderLoadMoreRecyclerView.class.getSimpleName(), "start end touch");
            if (isReachBottom()) {
                requestLoadMore();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setReaderLoadMoreListener(ReadLoader loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
