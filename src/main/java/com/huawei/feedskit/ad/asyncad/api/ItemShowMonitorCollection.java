package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;

/**
 * Item Show Listener Collection for managing small
 * ItemShowMonitor by id.
 */
public interface ItemShowMonitorCollection extends ItemShowMonitor {
    /**
     * 获取当前业务ID对应的自增item位监听器, 该监听器用以配合具体的广告ItemShowMonitor
     * 完成广告的补位逻辑.
     * @param id 在相同的广告类型
     * @param adContainerType 广告容器的类型
     * @return ItemShowMonitor 广告Item显示的监听
     */
    @NonNull
    ItemShowMonitor getOrCreateIfNotExist(@NonNull String id, @NonNull AdContainerType adContainerType);
}
