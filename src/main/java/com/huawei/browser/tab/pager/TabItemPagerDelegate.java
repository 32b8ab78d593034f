/*
 * Connects a TabItemPager to the browser's view models and navigation callbacks. The constructor
 * pushes the current landscape state and then registers lifecycle-bound observers. These forward
 * page visibility as page modes, night mode, orientation and notch padding to the pager. The
 * public methods pass tab, swipe and navigation events straight through. The delegate keeps no
 * state besides the pager, so the pager sees events in the order that callers and LiveData deliver
 * them.
 */
package com.huawei.browser.tab.pager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hisurf.webview.LoadCommittedDetails;

/**
 * Forwards view model changes and navigation events to a TabItemPager.
 */
public class TabItemPagerDelegate {
    private static final String LOG_TAG = "TabItemPagerDelegate";

    @NonNull
    private final TabItemPager pager;

    /**
     * Create TabItemPagerDelegate
     *
     * @param lifecycleOwner lifecycleOwner
     * @param pager pager
     * @param mainViewModel mainViewModel
     * @param mainMenuViewModel mainMenuViewModel
     * @param uiChangeViewModel uiChangeViewModel
     */
    public TabItemPagerDelegate(@NonNull LifecycleOwner lifecycleOwner,
                                @NonNull TabItemPager pager,
                                @NonNull MainViewModel mainViewModel,
                                @NonNull MainMenuViewModel mainMenuViewModel,
                                @NonNull UiChangeViewModel uiChangeViewModel) {
        this.pager = pager;

        // Orientation is set right away from the current value, which SafeUnbox turns into a
        // primitive because the LiveData may hold null. The landscape observer registered next
        // also delivers the latest value once the owner is started, so the pager may get the same
        // value twice.
        this.pager.setIsLandscape(SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue()));
        observeViewModels(lifecycleOwner, mainViewModel, mainMenuViewModel, uiChangeViewModel);
    }

    private void onHomePageVisible(Boolean isVisible) {
        Logger.debugLog(LOG_TAG, "homePageVisible: " + isVisible);
        // Only a true value changes the mode; a false value is logged and dropped, so the pager
        // keeps its last mode until some other page reports itself visible.
        if (isVisible) {
            pager.onPageModeChanged(TabItemHistory.TYPE_HOME);
        }
    }

    private void onWebPageVisible(Boolean isVisible) {
        Logger.debugLog(LOG_TAG, "webPageVisible: " + isVisible);
        if (isVisible) {
            pager.onPageModeChanged(TabItemHistory.TYPE_WEB);
        }
    }

    private void onNewsFeedDetailVisible(Boolean isVisible) {
        Logger.debugLog(LOG_TAG, "newsFeedDetailVisible: " + isVisible);
        if (isVisible) {
            pager.onPageModeChanged(TabItemHistory.TYPE_NEWS_FEED);
        }
    }

    private void observeViewModels(@NonNull LifecycleOwner lifecycleOwner, @NonNull MainViewModel mainViewModel,
                                   @NonNull MainMenuViewModel mainMenuViewModel,
                                   @NonNull UiChangeViewModel uiChangeViewModel) {
        // Each observer is bound to lifecycleOwner, so it only gets updates while the owner is
        // active and is removed when it is destroyed. Each of the three visibility streams maps to
        // exactly one TabItemHistory type.
        mainViewModel.homePageVisible.observe(lifecycleOwner, this::onHomePageVisible);
        mainViewModel.webPageVisible.observe(lifecycleOwner, this::onWebPageVisible);
        mainViewModel.newsFeedDetailVisible.observe(lifecycleOwner, this::onNewsFeedDetailVisible);
        mainMenuViewModel.inNightMode.observe(lifecycleOwner, this::applyNightMode);
        uiChangeViewModel.isLandscape.observe(lifecycleOwner, this::applyLandscape);
        uiChangeViewModel.notchPaddingParams.observe(lifecycleOwner, this::applyNotchPadding);
    }

    private void applyNightMode(boolean nightMode) {
        pager.setInNightMode(nightMode);
    }

    private void applyNotchPadding(NotchManager.NotchPaddingParams params) {
        pager.updateNotchPadding(params);
    }

    private void applyLandscape(boolean isLandscape) {
        pager.setIsLandscape(isLandscape);
    }

    /**
     * Swipe back/forward was switched on: the side pages are built again for the current tab.
     */
    public void enableSwipe() {
        pager.updateBackForwardViewList();
    }

    /**
     * Swipe back/forward was switched off: the side pages are dropped.
     */
    public void disableSwipe() {
        // Makes the same pager call as resetBackForwardViewList.
        pager.resetBackForwardViewList();
    }

    /**
     * goBack.
     */
    public void goBack() {
        pager.goBackWithAnimation();
    }

    /**
     * goForward.
     */
    public void goForward() {
        pager.goForwardWithAnimation();
    }

    /**
     * onNavigationEntryCommitted.
     *
     * @param newUrl newUrl
     * @param details details
     */
    public void onNavigationEntryCommitted(@Nullable String newUrl, @Nullable LoadCommittedDetails details) {
        // News feed detail pages get no side pages: the back/forward list is cleared and the
        // commit details never reach the pager. Every other url passes its details on unchanged.
        if (UrlUtils.isNewsFeedDetailUrl(newUrl)) {
            Logger.infoLog(LOG_TAG, "onNavigationEntryCommitted navigated to newsfeed detail");
            pager.resetBackForwardViewList();
        } else {
            pager.onNavigationEntryCommitted(details);
        }
    }

    /**
     * onPageFinished.
     */
    public void onPageFinished() {
        pager.onPageFinished();
    }

    /**
     * onPageStarted.
     */
    public void onPageStarted() {
        pager.onPageStarted();
    }

    /**
     * resetBackForwardViewList.
     */
    public void resetBackForwardViewList() {
        pager.resetBackForwardViewList();
    }

    /**
     * setTab.
     *
     * @param tab tab
     */
    public void setTab(@NonNull Tab tab) {
        pager.setTab(tab);
    }

    /**
     * updateBackForwardViewList.
     */
    public void updateBackForwardViewList() {
        // Makes the same pager call as enableSwipe.
        pager.updateBackForwardViewList();
    }
}
