package com.huawei.browser.search.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.model.NovelSuggestion;

/**
 * 负责来自搜索的订阅电子书的操作
 */
public interface DirectSearchEbookHandler {
    /**
     * 服务端小说卡片的一键订阅
     *
     * @param context 使用到的上下文
     * @param suggestion 需要订阅的电子书
     * @param runnable 执行成功后的回调
     */
    void subscribeEbook(@NonNull Context context,
                        @NonNull NovelSuggestion suggestion,
                        @NonNull Runnable runnable);
}
