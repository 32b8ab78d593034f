/*
 * Connects the feed kit's detail-page callbacks to the main view model. The outer class only holds
 * the MainViewModel. DetailCallbackImpl is a non-static inner class, so it must be created through
 * an outer instance, and it reaches the shared viewModel through the outer helpers. Titles and
 * icons reach the current tab's snapshot only when that tab is showing a news feed detail URL.
 * After a load finishes or fails, the queued delayed runners are flushed on the UI thread after a
 * fixed delay.
 */
package com.huawei.browser.viewmodel.listener.impl;

import android.graphics.Bitmap;

import com.huawei.browser.DelayedRunnerManager;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.data.model.NewsFeedDetailInfo;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * The type newsfeed Detail callback Impl.
 *
 */
public final class NewsFeedDetailCallbackImpl {
    private static final String TAG = "NewsFeedDetailCallBackImpl";

    private final MainViewModel viewModel;

    public NewsFeedDetailCallbackImpl(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    /**
     * The type Detail callback.
     *
     */
    public class DetailCallbackImpl extends NewsFeedDetailCallback {
        /**
         * 2 * 1000 = 2000 ms, used for both the load-finished and the load-error flush.
         */
        private static final long DELAY_MS = 2 * 1000;

        @Override
        public void onFeedDetailPageVisible() {
            HomeTabAndChannelPreloadManager.getInstance().onPageLoaded("newsfeed_detail");
        }

        @Override
        public void enablePersonalized() {
            Logger.info(TAG, "enter enablePersonalized");
            PersonalizedAdManager.getInstance().setPersonalizedDisabled(false);
        }

        @Override
        public void onFeedDetailStartLoading() {
        }

        @Override
        public void onFeedDetailLoadFinished(NewsFeedDetailInfo newsFeedDetail) {
            // A null detail only skips the title update; the delayed flush below is still posted.
            if (newsFeedDetail != null) {
                Logger.info(TAG, "onFeedDetailLoadFinished");
                updateSnapshotTitle(newsFeedDetail.getTitle());
            }
            // runAllAndClear runs everything queued in DelayedRunnerManager and empties it, so a
            // second flush in a row finds nothing to run.
            ThreadUtils.postOnUiThreadDelayed(() -> refreshWebCacheOnFinish(), DELAY_MS);

        }

        @Override
        public void onFeedDetailLoadError() {
            ThreadUtils.postOnUiThreadDelayed(() -> refreshWebCacheOnError(), DELAY_MS);
        }

        @Override
        public boolean canBackToTab(String tabName) {
            // True only when the home page feature is enabled and the tab name is one
            // HomePageTabInfoManager knows. An unknown name returns false even with the home page
            // on.
            return HomePageUtils.isHomePageEnabled() && HomePageTabInfoManager.getInstance().containsPage(tabName);
        }

        @Override
        public void onReceivedTitle(String title) {
            Logger.info(TAG, "onReceivedTitle");
            updateSnapshotTitle(title);
        }

        @Override
        public void onReceivedIcon(Bitmap icon) {
            Logger.debug(TAG, "onReceivedIcon");
            updateSnapshotFavicon(icon);
        }

        private void refreshWebCacheOnFinish() {
            DelayedRunnerManager.getInstance().runAllAndClear();
        }

        private void refreshWebCacheOnError() {
            DelayedRunnerManager.getInstance().runAllAndClear();
        }

    }

    /**
     * The title is dropped when it is empty or is itself a detail URL. It is also dropped unless
     * the current tab is on a detail URL. When accepted, the view model snapshot is updated first,
     * then the tab manager is told.
     */
    private void updateSnapshotTitle(String title) {
        Logger.info(TAG, "enter updateNewsFeedDetailSnapshotTitle");
        if (StringUtils.isEmpty(title) || UrlUtils.isNewsFeedDetailUrl(title)) {
            Logger.warn(TAG, "updateNewsFeedDetailSnapshotTitle title is invalid.");
            return;
        }

        Tab tab = viewModel.getTabManager().getCurrentTab();
        if (tab == null || !UrlUtils.isNewsFeedDetailUrl(tab.getUrl())) {
            Logger.warn(TAG, "updateNewsFeedDetailSnapshotTitle current tab is null or non newsfeed detail url");
            return;
        }
        viewModel.updateSnapshotTitle(tab, title);
        viewModel.getTabManager().onNewsFeedDetailTitleReceived(tab, title);
    }

    /**
     * A null icon is ignored. An accepted icon is stored on the tab itself before the view model
     * snapshot is updated.
     */
    private void updateSnapshotFavicon(Bitmap icon) {
        Logger.debug(TAG, "enter updateNewsFeedDetailSnapshotFavicon");
        if (icon == null) {
            Logger.info(TAG, "updateNewsFeedDetailSnapshotFavicon favicon is null");
            return;
        }
        Tab tab = viewModel.getTabManager().getCurrentTab();
        if (tab == null || !UrlUtils.isNewsFeedDetailUrl(tab.getUrl())) {
            Logger.warn(TAG, "updateNewsFeedDetailSnapshotFavicon current tab is null or non newsfeed detail url");
            return;
        }

        tab.setLocalFavicon(icon);
        viewModel.updateSnapshotFavicon(tab, icon);
    }
}
