/*
 * Contract for a yes-or-no check on a FeedsCardInfo that may be null.
 */
package com.huawei.feedskit.data.model.inventory.datasource;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;

public interface DataSourceVerifier {
    boolean verify(@Nullable FeedsCardInfo feedsCardInfo);
}
