/*
 * RecyclerView that passes its scroll events to two optional listeners set through ScrollListener.
 * A BaseLoadMoreScrollListener attached in the constructor forwards scroll deltas to the
 * comment-scroll listener and load-more signals to the load listener. The anonymous listener reads
 * the fields on every event, so listeners can be set, replaced or cleared at any time.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.widget.BaseLoadMoreScrollListener;

/**
 * Comments Recycler View.
 *
 */
public class CommentsRecyclerView extends RecyclerView implements ScrollListener {
    /**
     * Null until a setter is called; while null, scroll events are simply dropped.
     */
    @Nullable
    private OnCommentScrollListener mOnCommentScrollListener;
    @Nullable
    private OnLoadListener mOnLoadListener;

    public CommentsRecyclerView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so the scroll listener is
        // attached however the view is created.
        this(context, null);
    }

    @Override
    public void setOnCommentScrollListener(OnCommentScrollListener listener) {
        mOnCommentScrollListener = listener;
    }

    @Override
    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public CommentsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered once per instance and never removed; it reads the current listener fields on
        // each event.
        addOnScrollListener(new BaseLoadMoreScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {
                if (mOnCommentScrollListener != null) {
                    mOnCommentScrollListener.onCommentScroll(dx, dy);
                }
            }

            @Override
            public void tryLoadMore() {
                // With no load listener set, a load-more signal has no effect.
                if (mOnLoadListener != null) {
                    mOnLoadListener.onLoadMore();
                }
            }
        });
    }
}
