/*
 * Declares the single callback through which the search result page asks to open a news feed
 * item's detail page.
 */
package com.huawei.browser.search.hwsearchweb;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.model.NewsFeedInfo;

/**
 * 搜索结果页跳转资讯详情的回调.
 */
public interface HwSearchHybridCallback {
    void onJump(@NonNull NewsFeedInfo newsFeedInfo);
}
