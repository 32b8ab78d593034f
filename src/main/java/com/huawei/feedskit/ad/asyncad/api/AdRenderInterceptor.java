package com.huawei.feedskit.ad.asyncad.api;

import androidx.annotation.NonNull;

/**
 * 渲染器接口, 负责按照渲染规则控制广告数据的渲染.
 */
public interface AdRenderInterceptor {
    /**
     * 该方法中可以调用不同的渲染规则处理渲染广告数据提供数据加载的Uuid
     *
     * @param id id for listening item show
     * @param ud uuid just for load ad
     * @param successRunnable action while pre-check success
     * @param failRunnable fail run while pre-check failed
     */
    void interceptAndRender(@NonNull String id, @NonNull String ud, @NonNull Runnable successRunnable,
            @NonNull Runnable failRunnable);
}
