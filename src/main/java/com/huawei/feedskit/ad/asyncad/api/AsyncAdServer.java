package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.schema.AsyncAdData;
import com.huawei.feedskit.feedlist.CommercialInventory;

/**
 * 异步接口获取广告Server
 */
public interface AsyncAdServer {
    /**
     * 通过广告信息实体, 同步进广告server获取广告数据
     *
     * @param asyncAdData 广告信息实体
     * @return 异步广告数据
     */
    @Nullable
    CommercialInventory request(@NonNull AsyncAdData asyncAdData);
}
