package com.huawei.feedskit.comments.widgets;

/**
 * Implemented by recycler views that forward scroll offsets and load-more requests, with one
 * listener of each kind at a time.
 */
public interface ScrollListener {
    void setOnCommentScrollListener(OnCommentScrollListener onCommentScrollListener);

    /**
     * OnScrollListener
     *
     */
    interface OnCommentScrollListener {
        /**
         * On scroll
         *
         * @param dx scroll dx
         * @param dy scroll dy
         */
        void onCommentScroll(int dx, int dy);
    }

    void setOnLoadListener(OnLoadListener onLoadListener);

    /**
     * OnLoadMoreListener
     *
     */
    interface OnLoadListener {
        /**
         * On load more comments
         */
        void onLoadMore();
    }
}
