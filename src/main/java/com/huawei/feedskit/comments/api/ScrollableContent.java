package com.huawei.feedskit.comments.api;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.widgets.ScrollListener;

/**
 * Scrollable content, For offering comment manage capacity for comment.
 */
public interface ScrollableContent {

    /**
     * Whether can scroll down.
     *
     * @return can or can not
     */
    boolean canScrollDown();

    /**
     * Fling the content.
     *
     * @param velocityX The initial velocity in x
     * @param velocityY The initial velocity in y
     */
    void fling(int velocityX, int velocityY);

    /**
     * set and update comment position and offset.
     *
     * @param firstViewPositionOffset comment position and offset
     */
    void updateCommentPosAndOffset(@NonNull int[] firstViewPositionOffset);

    /**
     * Get ScrollableContent header height with margin
     *
     * @return header height with margin
     */
    int getHeaderHeightWithMargin();

    /**
     * Get comment item view.
     *
     * @param position The comment view position
     * @return comment item view.
     */
    @Nullable
    View getItem(int position);

    /**
     * Scroll recyclerview to specified position.
     *
     * @param position The comment view position
     * @param offset   The comment view offset
     */
    void postScrollToPosition(int position, int offset);

    /**
     * Scrolled to the comment view position.
     *
     * @param position The comment view position
     * @param offset   The comment view offset
     */
    void postSmoothScrollToPosition(int position, int offset);

    /**
     * Callback of comment published.
     *
     * @param listener OnPublishListener
     */
    void setOnCommentPublishListener(OnCommentPublishListener listener);

    /**
     * Setter comment scroll listener.
     *
     * @param listener The instance of {@link ScrollListener.OnCommentScrollListener}
     */
    void setOnCommentScrollListener(ScrollListener.OnCommentScrollListener listener);

    /**
     * Stop scroll.
     */
    void stopScroll();

    /**
     * Get scroll offset.
     *
     * @return scroll offset
     */
    int getVerticalScrollOffset();

    /**
     * Get scroll range.
     *
     * @return scroll range
     */
    int getVerticalScrollRange();

    /**
     * Current locaiton state of commment reviews or the position of the web page.
     *
     * @return true if a comment review is displayed to the top of the screen or if a web page is scrolled to the top.
     */
    boolean isBottomViewShown();


    /**
     * Comment publish listener.
     */
    interface OnCommentPublishListener {

        /**
         * Callback comment has been published.
         *
         * @param type: style of the published comment.
         */
        void onCommentPublish(int type);
    }
}
