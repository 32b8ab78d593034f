package com.huawei.browser.download.recommend;

import androidx.annotation.Nullable;

import com.huawei.feedskit.expose.ExposeDataCollectParam;

import recommend.RecommendAppItem;

/**
 * 推荐应用的外部注入接口
 * */
public interface RecommendHostApi {
    /**
     * 提供广告上报的ext字段
     *
     * @param recommendApp 应用对象
     * */
    @Nullable
    String getPpsReportExt(@Nullable RecommendAppItem recommendApp);

    /**
     * 是否忽略曝光展示比例
     * */
    boolean ignoreExposeShowRatio();

    /**
     * 提供应用的曝光参数
     * */
    ExposeDataCollectParam getExposeParams(@Nullable RecommendAppItem recommendApp);

    /**
     * 提供上报使用的sourceId
     * */
    @Nullable
    String getSourceId();
}
