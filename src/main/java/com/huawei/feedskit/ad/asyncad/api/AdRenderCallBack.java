package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.feedlist.CommercialInventory;

/**
 * 广告渲染CallBack
 */
public interface AdRenderCallBack {
    /**
     * 广告渲染
     *
     * @param tag 渲染的tag
     * @param inventory 广告对象
     */
    void render(@NonNull String tag, @Nullable CommercialInventory inventory);
}
