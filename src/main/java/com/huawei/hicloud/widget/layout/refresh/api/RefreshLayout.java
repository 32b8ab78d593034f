package com.huawei.hicloud.widget.layout.refresh.api;

import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * A layout that refreshes when pulled down and loads more when pulled up.
 */
public interface RefreshLayout {
    RefreshState getState();

    boolean isEnableLoadMore();

    /**
     * Turns nested scrolling of the layout on or off.
     */
    RefreshLayout setEnableNestedScroll(boolean enabled);
}
