package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.schema.AsyncAdData;

/**
 * 当满足广告加载逻辑时的回调事件
 */
public interface MonitorCallback {
    /**
     * 满足广告加载条件时执行的方法.
     *
     * @param tag 标识广告卡片和原始卡片的实体
     * @param adData 拉取广告的实体
     * @param adLoadUd 标识广告加载的uuid
     */
    void onAdRequest(@NonNull String tag, @NonNull AsyncAdData adData, @NonNull String adLoadUd);
}
