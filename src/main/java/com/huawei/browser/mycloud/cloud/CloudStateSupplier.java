package com.huawei.browser.mycloud.cloud;

import androidx.annotation.Nullable;

/**
 * The interface of CloudState supplier.
 */
public interface CloudStateSupplier {
    /**
     * Returns null when the cloud state cannot be obtained in this environment.
     */
    @Nullable
    String get();
}
