package com.huawei.feedskit.detailpage.listener;

/**
 * Told when the comment area of a detail page comes into or leaves the visible part.
 */
public interface CommentExposeListener {
    /**
     * @param isExposed whether the comment area is now visible.
     */
    void onCommentExpose(boolean isExposed);
}
