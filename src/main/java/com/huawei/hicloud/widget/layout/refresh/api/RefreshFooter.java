package com.huawei.hicloud.widget.layout.refresh.api;

/**
 * The footer shown below the content while it is pulled up and loading.
 */
public interface RefreshFooter extends RefreshInternal {
    /**
     * @return true when the footer shows the no-more-data state
     */
    boolean setNoMoreData(boolean noMoreData);
}
