package com.huawei.hicloud.widget.layout.refresh.api;

/**
 * The header shown above the content while it is pulled down and refreshing.
 */
public interface RefreshHeader extends RefreshInternal {
}
