package com.huawei.feedskit.comments.api;

import android.view.View;

/**
 * The comment message center as a view the host puts in its layout.
 */
public interface CommentMessageCenterView {
    /**
     * The view to add to the host layout.
     */
    View getView();

    /**
     * Switches the view between day and night colours.
     */
    void setNightMode(boolean isNightMode);
}
