package com.huawei.feedskit.detailpage.loading;

import androidx.annotation.Nullable;

/**
 * Listener for status of loading view, which used to inform listeners when the status of
 * Loading view
 * changes
 */
public interface LoadingViewStatusListener {

    /**
     * call before loading view to show
     */
    void onShow(@Nullable LoadingViewType type);

    /**
     * call before loading view to hide
     */
    void preHide();
}
