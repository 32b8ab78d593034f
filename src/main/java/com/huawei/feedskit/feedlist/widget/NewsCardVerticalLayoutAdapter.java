package com.huawei.feedskit.feedlist.widget;

import androidx.annotation.Nullable;

import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowBaseView;

/**
 * Implemented by card views that adjust to the cards directly before and after them; either
 * neighbour may be null.
 */
public interface NewsCardVerticalLayoutAdapter {
    /**
     * Adjust for neighbour card views.
     *
     * @param previousSibling the previous sibling
     * @param nextSibling     the next sibling
     */
    void adjustForNeighbour(@Nullable InfoFlowBaseView previousSibling,
                                @Nullable InfoFlowBaseView nextSibling);
}
