/*
 * Video-tab view model that forwards the tab-switcher and search actions to VideoTabCallback and
 * records the first-paint startup metric when the loading page goes away.
 */
package com.huawei.feedskit.video.videotab;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.feedskit.tab.HybridTabViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

public class VideoTabViewModel extends HybridTabViewModel {
    private final VideoTabCallback videoTabCallback;

    public VideoTabViewModel(@NonNull Application application, @NonNull VideoTabCallback videoTabCallback) {
        super(application);
        this.videoTabCallback = videoTabCallback;
    }

    public void showTabSwitcherPage() {
        videoTabCallback.onShowTabSwitcherPage();
    }

    public void showSearchPage() {
        videoTabCallback.onShowSearchPage();
    }

    @Override
    public void onLoadingPageChange(boolean show) {
        super.onLoadingPageChange(show);
        // 加载完成打点
        if (SafeUnbox.unbox(isShowLoadingPage.getValue()) != show && !show) {
            VideoTabStartupMetrics.markWebFirstPaintTime();
        }
    }
}
