package com.huawei.litefeedskit.loading;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 加载视图生成工厂
 */
public interface LoadingViewFactory {
    /**
     * 获取小说加载视图
     */
    @Nullable
    View getNovelLoadingView();

    /**
     * 获取问答加载视图
     */
    @Nullable
    View getQuestionAnswerLoadingView(boolean hasFixView);

    /**
     * 获取收藏加载视图
     */
    @Nullable
    View getCollectionLoadingView();

    /**
     * 获取音乐挂件加载视图
     */
    @Nullable
    View getMusicPendantLoadingView();

    /**
     * 获取电子书详情页加载视图
     */
    @Nullable
    View getEbookLoadingType();

    /**
     * 获取电子书其它页面加载视图
     */
    @Nullable
    View getEbookSecondLoadingType();
}
