/*
 * Passes bottom-sheet state changes from the new-tab-page scroll parent to HomePageDelegate, which
 * records the news feed state. On state 0 it also releases the news feed view's media, and it
 * never blocks scrolling.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.feedskit.NewsFeedView;

/**
 * 浏览器信息流的BottomSheetCallback，用于处理信息流的状态切换
 */
class BottomSheetCallbackImpl implements NtpNestedScrollParent.BottomSheetCallback {
    private static final String TAG = "HomePageDelegate-BrowserNewsFeedCallback";

    @NonNull
    private final HomePageDelegate delegate;

    public BottomSheetCallbackImpl(@NonNull HomePageDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only states 0 and 1 reach the delegate; any other value is just logged. The state update
     * comes before the media release, and a missing news feed view simply skips the release.
     */
    private void handleStateChanged(int newState) {
        Logger.infoLog(TAG, "onStateChanged state:" + newState);
        if (newState == 0) {
            delegate.updateNewsFeedState(0);
            NewsFeedView newsFeedView = delegate.getNewsFeedView();
            if (newsFeedView != null) {
                newsFeedView.releaseMedia();
            }
        } else if (newState == 1) {
            delegate.updateNewsFeedState(1);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        handleStateChanged(newState);
    }

    @Override
    public boolean onCheckEnableScroll() {
        // Returns true in every state, so the sheet may always scroll.
        return true;
    }
}
