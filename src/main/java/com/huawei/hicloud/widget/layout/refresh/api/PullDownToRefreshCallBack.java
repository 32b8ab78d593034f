package com.huawei.hicloud.widget.layout.refresh.api;

/**
 * Told when a pull down passes the trigger height.
 */
public interface PullDownToRefreshCallBack {
    void pullDownToRefresh();
}
