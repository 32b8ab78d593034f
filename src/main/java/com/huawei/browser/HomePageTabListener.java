/*
 * Reacts to tab model events for the home page. When a tab is added, it may reset the home tab to
 * the configured start page, hand the tab to the home page delegate's news feed handling, run the
 * deep-link back swing, or refresh the info flow. When a tab is selected, it resets the home page
 * for that tab inside a prepared tab switch and then refreshes it.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.tab.EmptyTabModelListener;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.HomeTabPageWrapper;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.video.state.VideoChannelStateManager;

class HomePageTabListener extends EmptyTabModelListener {
    private static final String TAG = "HomePageDelegate-InnerTabModelListener";

    @NonNull
    private final HomePageDelegate homePageDelegate;

    @NonNull
    private final MainViewModel mainViewModel;

    public HomePageTabListener(@NonNull HomePageDelegate homePageDelegate,
                               @NonNull MainViewModel mainViewModel) {
        this.homePageDelegate = homePageDelegate;
        this.mainViewModel = mainViewModel;
    }

    /**
     * True until the deep-link back swing mode reports that the back swing has run.
     */
    private boolean isBackSwingDisabled() {
        return !mainViewModel.deepLinkBackSwingMode.isBackSwingExecuted();
    }

    /**
     * Reloads the channel list and then asks the feed to refresh; does nothing when the delegate
     * has no news feed view.
     */
    private void refreshInfoFlow() {
        NewsFeedView feedView = homePageDelegate.getNewsFeedView();
        if (feedView != null) {
            Logger.info(TAG, "refreshChannelList");
            feedView.refreshChannelList();
            feedView.performRefresh(100, 1);
        }
    }

    @Override
    public void didAddTab(@NonNull Tab tab, int launchType, boolean isIncognito) {
        Logger.info(TAG, "didAddTab launchType:" + launchType);
        String url = tab.getUrl();
        // The home tab is reset to the start page only for a browser homepage URL, after the back
        // swing has run, and when the wrapper is a HomeTabPageWrapper.
        if (UrlUtils.isBrowserHomepageUrl(url) && !isBackSwingDisabled()
                    && homePageDelegate.homePageWrapper instanceof HomeTabPageWrapper) {
            String homePageUrl = PersonalCenterFastAppManager.getInstance().getStartPage();
            HomeTabPageWrapper homeTabPage = (HomeTabPageWrapper) homePageDelegate.homePageWrapper;
            homeTabPage.resetHomeTab(homePageUrl, false);
        }
        // With the info flow shown, a news feed inside the home page takes the tab and ends the
        // method; otherwise a feed entered from a push gets paging enabled, and a pending back
        // swing is attempted and ends the method.
        if (InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            if (homePageDelegate.isNewsFeedInHomePage()) {
                homePageDelegate.handleTabAdded(tab, true);
                return;
            } else if (homePageDelegate.getNewsFeedView() != null
                    && VideoChannelStateManager.getInstance().isEnterFromPush()) {
                homePageDelegate.getNewsFeedView().enablePagingNoReport();
            }
            if (isBackSwingDisabled()) {
                homePageDelegate.tryRunBackSwing(mainViewModel.deepLinkBackSwingMode, tab);
                return;
            }
        }
        // Reached when the info flow is hidden, or is shown outside the home page with the back
        // swing done. Example: homepage URL, info flow shown, feed not on the home page, back
        // swing not yet run: the back swing is tried and the info flow is not refreshed.
        if (!UrlUtils.isBrowserHomepageUrl(url)) {
            Logger.info(TAG, "didAddTab Not launched from homepage url, return");
            return;
        }
        refreshInfoFlow();
    }

    @Override
    public void didSelectTab(@NonNull Tab tab, @Nullable Tab preTab, boolean isUpdateIncognitoMode) {
        Logger.info(TAG, "didSelectTab");
        // The switch is prepared before the home page is reset for the new tab and finished once
        // it has been.
        homePageDelegate.getHomePageController().prepareTabSwitch();
        homePageDelegate.resetHomePageByTab(tab, isUpdateIncognitoMode);
        homePageDelegate.getHomePageController().finishTabSwitch();
        // The refresh happens only after the switch is finished, so it sees the home page already
        // reset for the selected tab.
        homePageDelegate.onTabSelectedRefresh(tab);
    }
}
