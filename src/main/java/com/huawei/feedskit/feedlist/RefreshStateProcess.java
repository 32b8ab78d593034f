/*
 * Tracks refresh progress for a news list as a bit set of RefreshState flags that grows with each
 * switchToRefreshState call. When BEGIN is set, a NO_NEED_REFRESH or REFRESHED event reports that
 * the first channel's data loaded. When PUSH_BEGIN is set, the push flow waits until INITIALIZED
 * and a refresh outcome have both arrived, in either order. It then scrolls to an ad or to the top
 * and clears every bit except INITIALIZED.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * Refresh state.
 *
 */
public class RefreshStateProcess {
    private static final String TAG = "RefreshStateProcess";

    private static final int MAX_PUSH_RETURN_SCROLL_ITEM = 20;

    private final NativeNewsListLayout newsListLayout;

    /**
     * Only switchToRefreshFinish clears bits; every other update ORs a flag in.
     */
    private int refreshPath;

    /**
     * Refresh state.
     */
    interface RefreshState {
        /**
         * Default state.
         */
        int DEFAULT = 0;

        /**
         * Push request.
         */
        int PUSH_BEGIN = 1 << 0;

        /**
         * Refresh begin.
         */
        int BEGIN = 1 << 1;

        /**
         * Refresh initialized, parse data finish.
         */
        int INITIALIZED = 1 << 2;

        /**
         * Refresh not needed.
         */
        int NO_NEED_REFRESH = 1 << 3;

        /**
         * Refresh process.
         */
        int REFRESHING = 1 << 4;

        /**
         * Refresh finish.
         */
        int REFRESHED = 1 << 5;

        /**
         * Refresh end.
         */
        int END = 1 << 20;
    }

    /**
     * Constructor.
     *
     * @param newsListLayout NativeNewsListLayout.
     */
    public RefreshStateProcess(@NonNull NativeNewsListLayout newsListLayout) {
        this.newsListLayout = newsListLayout;
        refreshPath = 0;
    }

    @UiThread
    public void switchToRefreshState(int refreshType) {
        Logger.i(TAG, hashCode() + "-- switch to refresh state: " + refreshType + ", refreshPath: " + refreshPath);
        // Flags accumulate. For example, PUSH_BEGIN (1) then INITIALIZED (4) gives 5, and a later
        // NO_NEED_REFRESH (8) gives 13 and completes the push flow. Both branches below run when
        // BEGIN and PUSH_BEGIN are both set.
        refreshPath = refreshPath | refreshType;
        if ((refreshPath & RefreshState.BEGIN) != 0) {
            switchToState(refreshType);
        }
        if ((refreshPath & RefreshState.PUSH_BEGIN) != 0) {
            switchToPushState(refreshType);
        }
    }

    private void switchToState(int refreshType) {
        switch (refreshType) {
            case RefreshState.NO_NEED_REFRESH:
            case RefreshState.REFRESHED:
                newsListLayout.onFirstChannelDataLoaded();
                break;
            default:
                break;
        }
    }

    private void switchToPushState(int refreshType) {
        switch (refreshType) {
            case RefreshState.INITIALIZED:
                // INITIALIZED and NO_NEED_REFRESH can arrive in either order; whichever comes
                // second does the scroll, as in the case below.
                if ((refreshPath & RefreshState.NO_NEED_REFRESH) != 0) {
                    scrollToAdByPushReturn();
                    switchToRefreshFinish();
                }
                break;
            case RefreshState.NO_NEED_REFRESH:
                if ((refreshPath & RefreshState.INITIALIZED) != 0) {
                    // A refresh started elsewhere but not yet finished takes over, and its
                    // REFRESHED event will complete the push flow.
                    if ((refreshPath & RefreshState.REFRESHING) != 0
                        && (refreshPath & RefreshState.REFRESHED) == 0) {
                        Logger.i(TAG, "Refresh is triggered by other scenarios, discard this NO_NEED_REFRESH");
                        return;
                    }
                    scrollToAdByPushReturn();
                    switchToRefreshFinish();
                }
                break;
            case RefreshState.REFRESHED:
                boolean isPopupPushInfoShowing =
                    PushNewsFeedManager.getInstance().isPopupPushShowing(newsListLayout.getContext());
                // Scrolling is skipped only when the list is visible and no popup push page is in
                // the foreground.
                if (newsListLayout.isShown() && !isPopupPushInfoShowing) {
                    // The infoflow is currently displayed, so do not scroll to the ad.
                    Logger.i(TAG, "Finish refresh when infoFlow view is visible");
                } else {
                    scrollToAdByPushReturn();
                }
                switchToRefreshFinish();
                break;
            default:
                break;
        }
    }

    private void switchToRefreshFinish() {
        if ((refreshPath & RefreshState.PUSH_BEGIN) == 0) {
            return;
        }
        // Keeps only INITIALIZED, since DEFAULT is 0. For example, 13 becomes 4, so the next push
        // needs only an outcome event to complete.
        refreshPath = (refreshPath & RefreshState.INITIALIZED) | RefreshState.DEFAULT;
    }

    /**
     * Scroll ad logic.
     */
    private void scrollToAdByPushReturn() {
        NewsAdapter newsAdapter = newsListLayout.getNewsAdapter();
        if (newsAdapter == null) {
            return;
        }
        boolean enablePushReturnToAd =
            InfoFlowSelfCfgCache.instance().getEnablePushReturnToAd();

        Logger.i(TAG, "EnablePushReturnToAd: " + enablePushReturnToAd);
        // Config chooses between the delegate's ad-scroll check and a posted scroll to position 0.
        if (enablePushReturnToAd) {
            newsListLayout.getNativeNewsListViewsDelegate()
                .checkAndScrollAd(newsAdapter, newsListLayout, null);
        } else {
            ThreadUtils.postOnUiThread(() -> newsListLayout.scrollPositionToTop(0));
        }
    }
}
