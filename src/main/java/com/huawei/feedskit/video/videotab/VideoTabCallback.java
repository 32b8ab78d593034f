/*
 * Video tab callbacks adding search-page and tab-switcher requests to HybridTabCallback.
 */
package com.huawei.feedskit.video.videotab;

import com.huawei.feedskit.tab.HybridTabCallback;

/**
 * 视频Tab回调接口
 */
public interface VideoTabCallback extends HybridTabCallback {
    /**
     * 显示搜索页回调
     */
    void onShowSearchPage();

    void onShowTabSwitcherPage();
}
