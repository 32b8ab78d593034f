/*
 * Result callback for an on-shelves query: onFailed carries no data, while onSuccess carries a
 * response that may be null.
 */
package com.huawei.hicloud.download.agd;

import androidx.annotation.Nullable;

import com.huawei.appmarket.service.externalservice.distribution.onshelves.response.QueryOnShelvesResponse;

public interface AgdDiversionCallBack {
    void onFailed();

    void onSuccess(@Nullable QueryOnShelvesResponse response);
}
