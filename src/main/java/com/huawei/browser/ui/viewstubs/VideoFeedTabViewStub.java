/*
 * Hosts a feeds-kit VideoTabView as a home page tab under the page key "videofeedPage". The
 * constructor passes that key to CommonTabViewStub and subscribes to the browser's tab count,
 * which is forwarded to the view. createTab builds the view from the configured URL, a callback,
 * plugin entries, hosts and a preload hook, then wires bottom bar height, status bar and left
 * navigation state into it. The callback sends video feed actions back to the browser: opening an
 * item in the current tab, enabling personalization, opening search and opening the tab switcher.
 * showTabView shows the view only while the video shortcut page flag is true.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.browser.databinding.CommonTabLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.tab.HybridTab;
import com.huawei.feedskit.video.videotab.VideoTabCallback;
import com.huawei.feedskit.video.videotab.VideoTabView;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * VideoFeedTabViewStubClass.
 */
public class VideoFeedTabViewStub extends CommonTabViewStub {
    private static final String TAG = "VideoFeedTabViewStub";
    /**
     * Nullable; when it is absent, onShowTabSwitcherPage only logs an error.
     */
    @Nullable
    private final MainNavBarViewModel mainNavBarViewModel;
    @Nullable
    private final HomePageViewModel homePageViewModel;

    /**
     * VideoFeedTabViewStub construction
     *
     * @param inflater inflater
     * @param container container
     * @param mainViewModel mainViewModel
     * @param uiChangeViewModel uiChangeViewModel
     * @param tabPageViewModel tabPageViewModel
     * @param mainNavBarViewModel mainNavBarViewModel
     * @param homePageViewModel homePageViewModel
     * @param activity activity
     * @param pagePolicy pagePolicy
     */
    public VideoFeedTabViewStub(LayoutInflater inflater, ViewGroup container,
            @Nullable MainViewModel mainViewModel, @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable TabPageViewModel tabPageViewModel,
            @Nullable MainNavBarViewModel mainNavBarViewModel, @Nullable HomePageViewModel homePageViewModel,
            @NonNull final BrowserMainActivity activity, @Nullable PreloadPolicy pagePolicy) {
        super("videofeedPage", inflater, container, mainViewModel, uiChangeViewModel, tabPageViewModel,
                activity, pagePolicy);
        this.mainNavBarViewModel = mainNavBarViewModel;
        this.homePageViewModel = homePageViewModel;
        // The observer is tied to the activity's lifecycle.
        if (mainViewModel != null) {
            mainViewModel.tabCount.observe(activity, this::onTabCountChanged);
        }
    }

    /**
     * Passed to VideoTabView as its preload hook; it reports the page key to the preload manager.
     */
    private static void preloadPage() {
        HomeTabAndChannelPreloadManager.getInstance().onPageLoaded("videofeedPage");
    }

    private void onTabCountChanged(final Integer count) {
        // Counts that arrive before createTab has built the view are ignored here.
        if (hybridTab == null) {
            return;
        }
        hybridTab.notifyTabCountChange(SafeUnbox.unbox(count));
    }

    @Override
    protected void createTab(@NonNull CommonTabLayoutBinding commonTabLayoutBinding) {
        // The same key is used for the URL lookup, the superclass and the preload hook, so all
        // three must match.
        pageUrl = HomePageTabInfoManager.getInstance().getPageUrl("videofeedPage");
        hybridTab = new VideoTabView(activity, pageUrl, createHybridTabCallback(),
                BrowserPluginsManager.getInstance().getDefaultPluginEntries(), buildHostList(),
                VideoFeedTabViewStub::preloadPage);
        if (mainViewModel != null) {
            // Each setter receives the view model's field itself rather than a snapshot of its
            // value.
            hybridTab.setBottomBarHeight(mainViewModel.bottomBarHeight);
        }
        if (uiChangeViewModel != null) {
            hybridTab.setStatusBarShow(uiChangeViewModel.isShowStatusBar);
            hybridTab.showLeftNavigationView(uiChangeViewModel.showLeftNavigationView);
        }
    }

    @Override
    public void notifyStart(String triggerTab) {
        if (hybridTab == null) {
            Logger.errorLog(TAG, "notifyStart but hybridTab is null");
            return;
        }
        // Forwards which tab triggered the start to the video view.
        hybridTab.notifyTrigger(triggerTab);
    }

    @Override
    protected VideoTabCallback createHybridTabCallback() {
        return new VideoTabCallback() {
            @Override
            public void onJump(@NonNull NewsFeedInfo newsFeedInfo) {
                if (mainViewModel == null) {
                    Logger.errorLog(TAG, "onJump mainViewModel is null!");
                    return;
                }
                // The item opens in the browser's current tab, using a detail URL that UrlUtils
                // builds from the feed info.
                Tab tab = mainViewModel.getCurrentTab();
                if (tab == null) {
                    Logger.errorLog(TAG, "onJump current tab is null!");
                    return;
                }
                Logger.infoLog(TAG, "onJump: " + newsFeedInfo.getUuid());
                tab.loadUrl(UrlUtils.getFakeNewsFeedDetailUrl(newsFeedInfo));
            }

            @Override
            public void onOpenPersonalizedClick() {
                Logger.infoLog(TAG, "onOpenPersonalizedClick");
                // Passing false turns personalization on.
                PersonalizedAdManager.getInstance().setPersonalizedDisabled(false);
            }

            @Override
            public void onShowSearchPage() {
                if (homePageViewModel == null) {
                    Logger.errorLog(TAG, "homePageViewModel is null");
                    return;
                }
                homePageViewModel.onSearch();
            }

            @Override
            public void onShowTabSwitcherPage() {
                if (mainNavBarViewModel == null) {
                    Logger.errorLog(TAG, "navBarViewModel is null");
                    return;
                }
                mainNavBarViewModel.openTabSwitcher();
            }
        };
    }

    /**
     * showTabView
     * @param triggerTab triggerTab
     */
    @Override
    public void showTabView(final String triggerTab) {
        if (hybridTab == null) {
            Logger.errorLog(TAG, "show video tab but videoTabView is null");
            return;
        }

        if (tabPageViewModel == null) {
            Logger.errorLog(TAG, "showVideoTabView, tabPageViewModel == null");
            return;
        }

        if (mainViewModel == null) {
            return;
        }

        // The view is shown only while isVideoShortcutPageShow is true.
        if (!SafeUnbox.unbox(mainViewModel.isVideoShortcutPageShow.getValue())) {
            return;
        }
        // When there is no HomePageDelegate, the avatar is treated as not showing.
        final boolean avatarShow = mainViewModel.getHomePageDelegate()
                .map(HomePageDelegate::isVideoAvatarShowing)
                .orElse(false);
        Logger.infoLog(TAG, "showVideoTabView, trigger=" + triggerTab + ", avatar=" + avatarShow);
        hybridTab.show(triggerTab, avatarShow);
        // The avatar flag is cleared after each show, so a showing avatar is passed to the view
        // only once.
        mainViewModel.showVideoAvatar.setValue(false);
    }
}
