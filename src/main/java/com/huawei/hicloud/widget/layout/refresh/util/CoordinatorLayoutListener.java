package com.huawei.hicloud.widget.layout.refresh.util;

/**
 * Told whether the app bar of a coordinator layout lets the refresh layout refresh or load.
 */
public interface CoordinatorLayoutListener {
    void update(boolean enableRefresh, boolean enableLoadMore);
}
