package com.huawei.feedskit.comments.widgets.overscroll;

import android.view.View;

/**
 * Something that over-scrolls a view: the view is moved by its vertical translation past its
 * scroll range and springs back when released. Passed to the {@link OverScrollCallback}.
 */
public interface OverScroll {
    /**
     * The current over-scroll offset of a view (its vertical translation in pixels).
     *
     * @param child the view.
     * @return the offset; positive when pulled down.
     */
    int getOffset(View child);
}
