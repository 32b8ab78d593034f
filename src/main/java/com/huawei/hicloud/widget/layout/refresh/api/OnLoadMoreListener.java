package com.huawei.hicloud.widget.layout.refresh.api;

/**
 * Told when loading more starts.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
