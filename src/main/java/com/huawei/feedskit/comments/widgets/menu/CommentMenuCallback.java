package com.huawei.feedskit.comments.widgets.menu;

/**
 * Menu callback
 */
public interface CommentMenuCallback {
    /**
     * Comment copy
     */
    void commentCopy();

    /**
     * Comment complaint
     */
    void commentComplaint();

    /**
     * Comment delete
     */
    void commentDelete();

    /**
     * Show popupwindow
     */
    void show();

    /**
     * Dismiss popupwindow
     */
    void dismiss();
}
