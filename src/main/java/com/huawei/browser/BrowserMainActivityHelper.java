/*
 * Static helpers for the browser's main activity; they hold no state and work only on the view
 * models, delegates and managers passed in. getPrintFileUri and canPrint choose between the
 * news-feed detail view and the current tab by the active page type, and decide whether printing
 * is allowed at all. The other methods react to observed values. Home-page attribute changes may
 * reconfigure the screen orientation and re-run a news-feed init action. Night mode is copied from
 * the news-feed SDK into the menu view model, and find-in-page, home-button and shortcut-badge
 * events become view-model calls. Most null arguments cause an early return.
 */
package com.huawei.browser;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.base.Callback;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.model.NewsFeedConfig;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.print.PrintModel;
import com.huawei.browser.print.WebPrintManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebView;

/**
 * Helper method for browser main activity, such as: print or others.
 */
final class BrowserMainActivityHelper {
    private static final String TAG = "BrowserMainActivity-Helper";

    /**
     * Starts printing the page now on screen by handing the caller's callback and print model to a
     * new WebPrintManager. If no WebView can be found, the callback gets null at once. A null
     * callback makes the whole call a no-op, since there is nowhere to deliver a result.
     */
    static void getPrintFileUri(
        Callback<Uri> callback,
        @Nullable MainViewModel mainViewModel,
        BaseActivity context,
        @NonNull PrintModel printModel) {
        Logger.info(TAG, "getPrintFileUri");
        if (callback == null) {
            return;
        }
        if (mainViewModel == null) {
            callback.onResult(null);
            Logger.error(TAG, "mMainViewModel is null");
            return;
        }
        WebView webView;
        // Page type 1073741832 is one of the two types canPrint accepts; while it is active the
        // WebView comes from the news-feed detail view instead of a tab.
        if (mainViewModel.getPageModeManager().isPageTypeActive(1073741832)) {
            NewsFeedDetailView newsFeedDetailView = mainViewModel.getNewsFeedDetailView();
            if (newsFeedDetailView == null) {
                callback.onResult(null);
                Logger.error(TAG, "getPrintFile, newsFeedDetailView == null");
                return;
            }
            webView = newsFeedDetailView.getWebView();
        } else {
            Tab currentTab = mainViewModel.getCurrentTab();
            if (currentTab == null) {
                callback.onResult(null);
                Logger.error(TAG, "currentTab is null");
                return;
            }
            webView = currentTab.getWebViewWrapper().getWebView();
        }
        new WebPrintManager(context, callback, printModel).startPrint(webView);
    }

    /**
     * Init NavSites Attributes Observer
     */
    static void initNavSitesAttributesObserver(
            NewsFeedConfig attrs, @Nullable ScreenOrientationDelegate screenOrientationDelegate,
            @Nullable HomePageDelegate homePageDelegate, Action0 initNewsFeedAction) {
        // A null config is dropped before the startup-metrics span is opened.
        if (attrs == null) {
            Logger.warn(TAG, "initNavSitesAttributesObserver attrs is null!");
            return;
        }
        StartupMetrics.getInstance().measureBegin("initNavSitesAttributesObserver");
        Logger.info(TAG, "received home page data decoded!");
        boolean isShowInfoFlow =
            InfoFlowDisplayManager.getInstance().isShouldShowInfoFlowConfigure();
        // The orientation is recomputed only when the info-flow flag differs from the one the
        // delegate holds. For example, a stored false and a new true lead to setNtpConfigure(true)
        // and then changeScreenOrientation, while equal values skip both calls.
        if (screenOrientationDelegate != null
                && isShowInfoFlow != screenOrientationDelegate.getNtpConfigure()) {
            screenOrientationDelegate.setNtpConfigure(isShowInfoFlow);
            screenOrientationDelegate.changeScreenOrientation();
        }

        // Without a home-page delegate only the orientation step above runs, and the news-feed
        // init action is never called.
        if (homePageDelegate == null) {
            return;
        }
        int decodeType = attrs.getDataDecodeType();
        boolean isShownGov = attrs.isShownGov();
        boolean isShownFamous = attrs.isShownFamous();
        boolean needReInitNewsFeed = attrs.isNeedReInitNewsFeed();
        Logger.info(TAG, "HomePageChangeCompleted,"
                + "isShownGov: " + isShownGov + " isShownFamous: " + isShownFamous
                + " dataDecodeType: " + decodeType + " needReInitNewsFeed: " + needReInitNewsFeed);
        // Decode type 100 runs the init action only when the config asks for a re-init, 101 always
        // runs it, and any other type runs nothing. Each run gets its own named metrics span so
        // the two paths can be told apart.
        if (decodeType == 100) {
            if (needReInitNewsFeed) {
                StartupMetrics.getInstance().measureBegin("needReInitNewsFeed");
                initNewsFeedAction.call();
                StartupMetrics.getInstance().measureEnd("needReInitNewsFeed");
            }
        } else if (decodeType == 101) {
            StartupMetrics.getInstance().measureBegin("initNewsFeed");
            initNewsFeedAction.call();
            StartupMetrics.getInstance().measureEnd("initNewsFeed");
        }
        StartupMetrics.getInstance().measureEnd("initNavSitesAttributesObserver");
    }

    /**
     * Copies the news-feed SDK's night-mode flag into the menu view model only when three things
     * hold: the info flow is shown, the SDK is initialised, and the two flags differ. Equal flags
     * cause no update.
     */
    static void initNightMode(@Nullable MainMenuViewModel mainMenuViewModel) {
        if (mainMenuViewModel == null) {
            Logger.warn(TAG, "init night mode failed, mMainMenuViewModel is null.");
            return;
        }
        boolean isNewsFeedNightMode = NewsFeedUiSDK.getNewsFeedUiSDK().isNightMode();
        boolean dataChange = InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()
                && NewsFeedUiSDK.isInitialized()
                && SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()) != isNewsFeedNightMode;
        if (dataChange) {
            Logger.info(TAG, "is night mode : " + isNewsFeedNightMode);
            mainMenuViewModel.updateNightModes(isNewsFeedNightMode);
        }
    }

    /**
     * True when the home-page feature is off or the start page is "newsfeedPage".
     * onHomeButtonClick refreshes the feed only in this case.
     */
    private static boolean isDefaultStartPage() {
        return !HomePageUtils.isHomePageEnabled()
                || "newsfeedPage".equals(PersonalCenterFastAppManager.getInstance().getStartPage());
    }

    /**
     * Can print
     */
    static boolean canPrint(@Nullable MainViewModel mainViewModel,
            @Nullable FullscreenManager fullscreenManager) {
        if (mainViewModel == null) {
            return false;
        }
        // Printing is refused only while a custom view is shown and it is a fullscreen video. A
        // null manager, or a fullscreen custom view that is not video, does not block it.
        if (fullscreenManager != null && (fullscreenManager.isCustomViewShown())
                && fullscreenManager.isVideoFullscreen()) {
            Logger.error(TAG, "Playing video in fullscreen mode is not support print");
            return false;
        }
        PageModeManager pageModeManager = mainViewModel.getPageModeManager();
        // Only page types 1073741831 and 1073741832 can print. The latter is the type for which
        // getPrintFileUri prints from the detail view.
        return (pageModeManager.isPageTypeActive(1073741831)
            || pageModeManager.isPageTypeActive(1073741832));
    }

    /**
     * isVisible must be non-null, since the branch below unboxes it. A shown bar asks the UI view
     * model for focus, and a hidden one asks it to hide the keyboard.
     */
    static void onFindInPageVisibleChanged(Boolean isVisible,
        @Nullable WebPageViewModel webPageViewModel,
        UiChangeViewModel uiChangeViewModel) {
        Logger.info(TAG, "enter FindInPageObserver, onFindInPageVisible change = " + isVisible);
        if (webPageViewModel == null) {
            Logger.info(TAG, "mainViewModel is null");
            return;
        }
        webPageViewModel.updateFindInPageState(isVisible);
        if (isVisible) {
            Logger.info(TAG, "enter in FindInPageMode");
            uiChangeViewModel.findInPageRequestFocus();
        } else {
            uiChangeViewModel.findInPageHideKeyboard();
        }
    }

    /**
     * Refreshes the home news feed when the click value is true, a feed view exists and the
     * default start page applies. If webPageToHomePage is set, it is cleared and the refresh uses
     * false instead of isHomePage. For example, with isHomePage true and the flag set, the first
     * click calls onHomePageRefresh(false) and the next calls onHomePageRefresh(true).
     */
    static void onHomeButtonClick(Boolean click,
            @Nullable HomePageDelegate homePageDelegate,
            @Nullable MainViewModel mainViewModel, boolean isHomePage) {
        Logger.info(TAG, "enter onHomeButtonClick = " + click);
        if (!SafeUnbox.unbox(click)) {
            return;
        }
        NewsFeedView homePageView = homePageDelegate != null ? homePageDelegate.getNewsFeedView() : null;
        if (homePageView == null) {
            return;
        }
        if (!isDefaultStartPage()) {
            Logger.info(TAG, "not is home page default start page");
            return;
        }
        if (mainViewModel != null
            && SafeUnbox.unbox(mainViewModel.webPageToHomePage.getValue())) {
            mainViewModel.webPageToHomePage.setValue(false);
            homePageView.onHomePageRefresh(false);
            return;
        }
        homePageView.onHomePageRefresh(isHomePage);
    }

    /**
     * Shows the browser controls if a web page is visible or the news feed sits in the home page,
     * a current tab exists, and that tab's media player is not fullscreen. Any failed condition is
     * logged and nothing is shown.
     */
    static void onShortcutBadgeChange(Boolean showBadge,
            @Nullable MainViewModel mainViewModel,
            @Nullable WebPageViewModel webPageViewModel, boolean isNewsFeedInHomePage) {
        if (mainViewModel == null || webPageViewModel == null) {
            Logger.info(TAG, "onShortcutBadgeChange mMainViewModel or mWebPageViewModel is null");
            return;
        }
        if (!SafeUnbox.unbox(mainViewModel.webPageVisible.getValue()) && !isNewsFeedInHomePage) {
            Logger.info(TAG, "not webPage or newsFeedInHomePage");
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.info(TAG, "tab is null");
            return;
        }
        IHiSurfMediaPlayer mediaPlayer = currentTab.getWebViewWrapper().getHiSurfMediaPlayer();
        if (mediaPlayer != null && mediaPlayer.isFullScreen()) {
            Logger.info(TAG, "mediaPlayer is in fullScreen");
            return;
        }
        webPageViewModel.showBrowserControls();
    }

}
