package com.huawei.feedskit.comments.api;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

/**
 * Comment
 */
@UiThread
public interface Comment extends CommentInput.ReplyCallback {

    /**
     * Comment data changed listener.
     */
    @UiThread
    interface DataChangedListener {
        /**
         * Callback on comment data changed.
         *
         * @param comment comment
         */
        void onDataChanged(@Nullable Comment comment);
    }

    /**
     * Get total comments.
     *
     * @return total comments
     */
    int getTotalComments();

    /**
     * Get first total comments.
     *
     * @return first total comments
     */
    int getFirstTotalComments();

    /**
     * Callback when configuration changed.
     */
    void onActivityConfigurationChanged();

    /**
     * Callback when activity is resumed.
     */
    void onActivityResume();

    /**
     * Callback when activity is stopped.
     */
    void onActivityStop();

    /**
     * Callback when activity is paused.
     */
    void onActivityPause();

    /**
     * LoadMore after user clicked
     */
    void loadMore();

    /**
     * Set night mode.
     *
     * @param nightMode The night model resources to create
     */
    void setNightMode(boolean nightMode);

    /**
     * Get comment is deleted or not.
     *
     * @return is or not
     */
    boolean isCommentDeleted();

    /**
     * Get comment is forbidden comment or not.
     *
     * @return is or not
     */
    boolean isCommentForbidden();

    /**
     * Grt comment view
     *
     * @return comment view
     */
    View getView();

    /**
     * Set font size scale factor.
     *
     * @param factor the font size factor
     */
    void setFontSizeScaleFactor(float factor);

    /**
     * Add comment data changed listener.
     *
     * @param onDataChangedListener comment data changed listener
     */
    void addDataChangedListener(DataChangedListener onDataChangedListener);

    /**
     * Remove comment data changed listener.
     *
     * @param onDataChangedListener comment data changed listener
     */
    void removeDataChangedListener(DataChangedListener onDataChangedListener);

    /**
     * Comment scroll.
     *
     * @param dx The distance to scroll in pixels in x
     * @param dy The distance to scroll in pixels in y
     */
    void scroll(int dx, int dy);

    /**
     * Smooth scroll the comment.
     *
     * @param velocityX the scroll amount
     */
    void smoothScrollBy(int velocityX);

    /**
     * Set input translation callback.
     *
     * @param inputTranslationCallback comment callback
     */
    void setInputTranslationCallback(CommentInput.InputTranslationCallback inputTranslationCallback);

    /**
     * Starts counting the time the comments are seen.
     */
    void startExposure();

    /**
     * Pauses counting the time the comments are seen.
     */
    void pauseExposure();

    /**
     * Stops counting and reports the time the comments were seen.
     */
    void stopExposure();

    /**
     * The read time of the comment detail page last visited from this area, then reset to 0.
     *
     * @return the read time in milliseconds.
     */
    long getCommentDetailReadTime();
}
