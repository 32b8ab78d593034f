package com.huawei.hicloud.widget.layout.refresh.api;

import androidx.annotation.NonNull;

/**
 * What a header or footer may ask of the layout it is in.
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
