package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.Nullable;

import com.huawei.feedskit.feedlist.CommercialInventory;

/**
 * 处理异步广告数据Handler
 */
public interface AsyncAdDataHandler {
    /**
     * 异步广告数据回调且处理
     *
     * @param feedsKitCommercialInventory 异步获取到的广告对象
     */
    void dealAsyncAdData(@Nullable CommercialInventory feedsKitCommercialInventory);
}
