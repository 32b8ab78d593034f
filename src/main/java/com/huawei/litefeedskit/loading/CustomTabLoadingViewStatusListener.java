package com.huawei.litefeedskit.loading;

import androidx.annotation.Nullable;

/**
 * 自定义页签的加载状态监听器
 */
public interface CustomTabLoadingViewStatusListener {
    /**
     * 展示自定义页签的加载视图
     *
     * @param viewType 加载视图类型
     */
    void onShow(@Nullable CustomTabLoadingViewType viewType);

    /**
     * 即将取消加载视图
     */
    void preHide();
}
