/*
 * Implements the main navigation bar view model by forwarding each button action to an optional
 * listener and reporting a usage event tagged with the current page. The page name sent with an
 * event comes from the PageModeManager's current mode, or, for the tab switcher, from the home tab
 * shown by the tab page view model. A null listener skips only the forwarding; the events are
 * still reported. The shorter constructor leaves the tab page and main view models null. In that
 * case the tab switcher falls back to the page-mode mapping, and goHomeOrSearch never marks a home
 * button click. Both constructors install the animation listener that records when the upgrade
 * animation ends.
 */
package com.huawei.browser.viewmodel.impl;

import android.animation.Animator;

import androidx.annotation.Nullable;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.CarouselUtils;
import com.huawei.browser.viewmodel.ForwardIconConstants;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.listener.MainNavBarListener;
import com.huawei.directsearch.base.model.data.MetricsData;

/**
 * 主页面导航栏实现类
 *
 */
public class MainNavBarViewModelImpl extends MainNavBarViewModel {
    public static final String TAG = "MainNavBarViewModel";
    @Nullable
    private MainNavBarListener navBarListener;

    /**
     * Source of the current page mode used to build every event's metrics.
     */
    private final PageModeManager mPageModeManager;

    @Nullable private TabPageViewModel mTabPageViewModel;

    @Nullable private MainViewModel mMainViewModel;

    public MainNavBarViewModelImpl(
            @Nullable MainNavBarListener navBarListener, PageModeManager pageModeManager) {
        this.navBarListener = navBarListener;
        this.mPageModeManager = pageModeManager;
        initUpgradeAnimationListener();
    }

    public MainNavBarViewModelImpl(
            @Nullable MainNavBarListener navBarListener,
            PageModeManager pageModeManager,
            @Nullable TabPageViewModel tabPageViewModel,
            @Nullable MainViewModel mainViewModel) {
        this.navBarListener = navBarListener;
        this.mPageModeManager = pageModeManager;
        this.mTabPageViewModel = tabPageViewModel;
        this.mMainViewModel = mainViewModel;
        initUpgradeAnimationListener();
    }

    @Nullable
    private MetricsData getMetricsData() {
        // Several home page mode values map to "home_page" and one maps to "normal_web_page". Any
        // other mode returns null, so the event is reported without metrics.
        String pageName = null;
        int pageMode = mPageModeManager.getCurrentPageMode();
        switch (pageMode) {
            case 1090519041:
            case 1090519042:
            case 1090519045:
            case 1090519046:
            case 1090519299:
            case 1090519300:
                pageName = "home_page";
                break;
            case 1073741831:
                pageName = "normal_web_page";
                break;
            default:
                break;
        }
        return pageName != null ? new MetricsDataModel.ResultMapData(pageName) : null;
    }

    @Nullable
    private MetricsData getMultiWindowMetricsData() {
        // On a home page mode while the tab home page is shown, the name is taken from
        // currentHomeTab, and any tab other than the three listed gives null rather than
        // "home_page". Otherwise the same mapping as getMetricsData applies.
        String pageName = null;
        int pageMode = mPageModeManager.getCurrentPageMode();
        if (mMainViewModel != null
                && mMainViewModel.isShowingTabHomePage()
                && PageModeManager.isHomePageMode(pageMode)) {
            // 分域页单独判断上报
            if (mTabPageViewModel != null
                    && "newsfeedPage".equals(
                            mTabPageViewModel.currentHomeTab.getValue())) {
                pageName = "newsfeedPage";
            } else if (mTabPageViewModel != null
                    && "videofeedPage".equals(
                            mTabPageViewModel.currentHomeTab.getValue())) {
                pageName = "videofeedPage";
            } else if (mTabPageViewModel != null
                    && "shortcutPage".equals(
                            mTabPageViewModel.currentHomeTab.getValue())) {
                pageName = "shortcutPage";
            } else {
                pageName = null;
            }
        } else {
            switch (pageMode) {
                case 1090519041:
                case 1090519042:
                case 1090519045:
                case 1090519046:
                case 1090519299:
                case 1090519300:
                    pageName = "home_page";
                    break;
                case 1073741831:
                    pageName = "normal_web_page";
                    break;
                default:
                    break;
            }
        }
        return pageName != null ? new MetricsDataModel.ResultMapData(pageName) : null;
    }

    private void initUpgradeAnimationListener() {
        // Fills the inherited listener field. Only onAnimationEnd sets isUpgradeAnimationPlayed,
        // and cancel and repeat do nothing.
        upgradeAnimationListener =
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Logger.debug(TAG, "UpgradeAnimationListener onAnimationStart");
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Logger.debug(TAG, "UpgradeAnimationListener onAnimationEnd");
                        isUpgradeAnimationPlayed.setValue(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                };
    }

    @Override
    public void bookmarkColumnsClick() {
        Logger.info(TAG, "changeBookmarkStatus");
        if (navBarListener != null) {
            navBarListener.bookmarkColumnsClick();
        }
    }

    @Nullable
    protected MainNavBarListener getNavBarListener() {
        return navBarListener;
    }

    @Override
    public void goBack() {
        if (navBarListener != null) {
            navBarListener.goBack();
        }
        // The event is reported after forwarding, even when there is no listener.
        EventReporter.getInstance().reportEvent(120, getMetricsData());
    }

    @Override
    public void goByForwardIconType(ForwardIconConstants.ForwardIconType type) {
        Logger.info(TAG, "goByForwardIconType type: " + type);
        if (navBarListener != null) {
            navBarListener.goByForwardIconType(type);
        }
        // Only REFRESH and GO_FORWARD report an event; other icon types are just forwarded.
        if (type == ForwardIconConstants.ForwardIconType.REFRESH) {
            EventReporter.getInstance().reportEvent(123, getMetricsData());
        } else if (type == ForwardIconConstants.ForwardIconType.GO_FORWARD) {
            EventReporter.getInstance().reportEvent(119, getMetricsData());
        }
    }

    @Override
    public void goForward() {
        // Routing through goByForwardIconType makes forward navigation report the same event as
        // the forward icon.
        goByForwardIconType(ForwardIconConstants.ForwardIconType.GO_FORWARD);
    }

    @Override
    public boolean goHome() {
        return goHomeOrSearch(false);
    }

    @Override
    public boolean goHomeOrSearch(boolean showSearchPage) {
        Logger.info(TAG, "goHomeOrSearch");
        // The event is reported only for the plain home action, and before the listener runs.
        if (!showSearchPage) {
            EventReporter.getInstance().reportEvent(118, getMetricsData());
        }
        // Returns true only when a listener exists and handles the request. If the main view model
        // is not showing the tab home page, it also marks the home button click, dispatches an
        // event and resets the carousel.
        if (navBarListener != null && navBarListener.goHomeOrSearch(showSearchPage)) {
            // 当前未显示标签主页时点击了主页按钮
            if (mMainViewModel != null && !mMainViewModel.isShowingTabHomePage()) {
                isClickHomeButton.setValue(true);
                BrowserDispatcher
                    .getInstance()
                    .send(361, null);
                CarouselUtils.resetCarouselState();
            }
            return true;
        }
        return false;
    }

    @Override
    public void openTabSwitcher() {
        // DotReport
        EventReporter.getInstance()
                .reportEvent(121, getMultiWindowMetricsData());
        // Here the event is reported before forwarding, using the multi-window page metrics.
        if (navBarListener != null) {
            navBarListener.openTabSwitcher();
        }
    }

    @Override
    public void showMainMenu() {
        if (navBarListener != null) {
            navBarListener.showMainMenu();
        }
        EventReporter.getInstance().reportEvent(122, getMetricsData());
    }

    @Override
    public boolean showShortCut() {
        Logger.info(TAG, "showShortCut");
        // With no listener, returns false and logs an error instead of showing anything.
        if (navBarListener == null) {
            Logger.error(TAG, "showShortCut, navBarListener == null");
            return false;
        }
        return navBarListener.showShortCut();
    }
}
