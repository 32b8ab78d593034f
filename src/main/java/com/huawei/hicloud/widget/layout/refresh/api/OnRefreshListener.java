package com.huawei.hicloud.widget.layout.refresh.api;

import androidx.annotation.Nullable;

/**
 * Told when a refresh starts.
 */
public interface OnRefreshListener {
    /**
     * @param tag the extra given to autoRefresh, else null
     */
    void onRefresh(RefreshLayout refreshLayout, @Nullable Object tag);
}
