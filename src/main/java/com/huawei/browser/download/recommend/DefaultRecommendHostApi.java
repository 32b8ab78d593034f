/*
 * Fallback RecommendHostApi: supplies the default exposure parameters, no report ext and no source
 * id, and keeps the exposure show-ratio check in force.
 */
package com.huawei.browser.download.recommend;

import androidx.annotation.Nullable;

import com.huawei.feedskit.expose.ExposeDataCollectParam;

import recommend.RecommendAppItem;

/**
 * 提供RecommendHostApi默认实现方法
 * */
public class DefaultRecommendHostApi implements RecommendHostApi {
    @Override
    public ExposeDataCollectParam getExposeParams(@Nullable RecommendAppItem recommendApp) {
        return ExposeDataCollectParam.createDefaultInstance();
    }

    @Nullable
    @Override
    public String getPpsReportExt(@Nullable RecommendAppItem recommendApp) {
        return null;
    }

    @Nullable
    @Override
    public String getSourceId() {
        return null;
    }

    /**
     * Returning false leaves the show ratio in effect rather than ignoring it.
     */
    @Override
    public boolean ignoreExposeShowRatio() {
        return false;
    }
}
