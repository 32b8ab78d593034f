/*
 * Message-center list built on FeedsHwRecyclerView that relays scrolling through ScrollListener.
 * One BaseLoadMoreScrollListener, added in the constructor, sends scroll deltas to the
 * comment-scroll listener and load-more signals to the load listener. Both targets are optional
 * fields read at event time, so they may be swapped or set to null at any point.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.widget.BaseLoadMoreScrollListener;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

/**
 * Message Center Recycler View.
 *
 */
public class MessageCenterRecyclerView extends FeedsHwRecyclerView implements ScrollListener {
    /**
     * Stays null until setOnCommentScrollListener is called; scroll events are ignored meanwhile.
     */
    @Nullable
    private OnCommentScrollListener onCommentScrollListener;
    @Nullable
    private OnLoadListener onLoadListener;

    public MessageCenterRecyclerView(@NonNull Context context) {
        // Every constructor ends in the three-argument form, so each instance gets the scroll
        // listener.
        this(context, null);
    }

    @Override
    public void setOnCommentScrollListener(OnCommentScrollListener listener) {
        onCommentScrollListener = listener;
    }

    @Override
    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public MessageCenterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCenterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added once for the life of the view; later setter calls take effect without registering
        // again.
        addOnScrollListener(new BaseLoadMoreScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {
                if (onCommentScrollListener != null) {
                    onCommentScrollListener.onCommentScroll(dx, dy);
                }
            }

            @Override
            public void tryLoadMore() {
                // A missing load listener makes the load-more signal a no-op.
                if (onLoadListener != null) {
                    onLoadListener.onLoadMore();
                }
            }
        });
    }
}
