/*
 * Decides when the phone main navigation bar should be shown and inflates its layout the first
 * time it is needed. The constructor observes eight visibility-related LiveData flags plus the
 * night-mode flag. Every flag change recomputes visibility from the current values of all eight
 * rather than from the changed value. The layout is inflated lazily, only when the bar should be
 * visible, and after that visibility and night mode are pushed into the binding directly.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.MainNavBarLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * MainNavBarViewStub
 */
public class MainNavBarViewStub {
    private static final String TAG = "MainNavBarViewStub";

    /**
     * Inflated at most once; the binding field records whether that has happened.
     */
    private final ViewStub tabStub;

    private final LifecycleOwner lifecycleOwner;

    private final MainViewModel mainViewModel;

    private final UiChangeViewModel uiChangeViewModel;

    private final MainNavBarViewModel mainNavBarViewModel;

    private final MainMenuViewModel mainMenuViewModel;

    /**
     * Null until inflation binds the layout; while it is null the bar does not exist, so a hidden
     * result needs no update.
     */
    @Nullable
    private MainNavBarLayoutBinding binding;

    /**
     * MainNavigationBarViewStub
     *
     * @param tabStub mainnavbarlayout view
     * @param lifecycleOwner lifecycleOwner
     * @param mainViewModel mainViewModel
     * @param mainMenuViewModel mainMenuViewModel
     * @param uiChangeViewModel uiViewModel
     * @param mainNavBarViewModel 底部
     */
    public MainNavBarViewStub(ViewStub tabStub, LifecycleOwner lifecycleOwner, MainViewModel mainViewModel,
                              MainMenuViewModel mainMenuViewModel,
                              UiChangeViewModel uiChangeViewModel,
                              MainNavBarViewModel mainNavBarViewModel) {
        this.tabStub = tabStub;
        this.lifecycleOwner = lifecycleOwner;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainNavBarViewModel = mainNavBarViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        observeViewModels();
    }

    /**
     * 判断绑定可见性
     *
     * @return 是否展示导航栏
     */
    private boolean canShowPage() {
        // Each flag is read from its current LiveData value rather than from a callback argument,
        // so the result is the same whichever flag triggered the refresh.
        boolean isPadFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        boolean isSwitcherVisible = SafeUnbox.unbox(mainViewModel.switcherVisible.getValue());
        boolean isNewsFeedDetailAllVisible = SafeUnbox.unbox(mainViewModel.newsFeedDetailAllVisible.getValue());
        boolean isSearchVisible = SafeUnbox.unbox(mainViewModel.searchVisible.getValue());
        boolean isShowChromeStyle = SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue());
        boolean isHomePageInit = SafeUnbox.unbox(mainViewModel.homePageInit.getValue());
        boolean isShowTabHomePage = SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue());
        boolean isWebPageVisible = SafeUnbox.unbox(mainViewModel.webPageVisible.getValue());
        Logger.infoLog(TAG, "canShowPage  isPadFacade:" + isPadFacade + ",switcherVisible:" + isSwitcherVisible
                 + ",newsFeedDetailAllVisible:" + isNewsFeedDetailAllVisible
                 + ",searchVisible:" + isSearchVisible
                 + ",showChromeStyle:" + isShowChromeStyle + ",homePageInit:" + isHomePageInit
                 + ",isShowTabHomePage:" + isShowTabHomePage + ",webPageVisible:" + isWebPageVisible);
        // The bar is shown only when homePageInit is true and the seven other flags are all false.
        // For example, homePageInit=true with searchVisible=true hides it, and so does
        // homePageInit=false with all the others false. A web page shows its own bar.
        return !isPadFacade && !isSwitcherVisible
                && !isNewsFeedDetailAllVisible
                && !isSearchVisible && !isShowChromeStyle
                && isHomePageInit && !isShowTabHomePage && !isWebPageVisible;
    }

    /**
     * 模式切换
     */
    private void updateNightMode() {
        // Does nothing before inflation; onInflated reads the current night mode itself.
        if (binding != null) {
            binding.setInNightMode(SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()));
        }
    }

    /*
    * 屏幕内容刷新响应状态
     */
    private void refreshVisibility() {
        boolean isVisible = canShowPage();
        // Inflation happens only on a visible result, so a bar that is never needed is never
        // inflated; once inflated, later refreshes only toggle isVisible.
        if (isVisible) {
            inflateMainNavBar();
        }
        if (binding != null) {
            binding.setIsVisible(isVisible);
        }
    }

    /**
     * sc主导航栏生成
     */
    private void inflateMainNavBar() {
        if (mainViewModel == null) {
            Logger.infoLog(TAG, "mainViewModel is null");
            return;
        }
        // Guards the single-use stub: calling inflate again on a detached ViewStub would throw
        // IllegalStateException.
        if (binding != null) {
            Logger.debugLog(TAG, "MainNavBarLayoutBinding is not null, has been inflated");
            return;
        }
        // The measurement started here is ended in onInflated, which inflate() invokes
        // synchronously through the listener set just below.
        StartupMetrics.getInstance().measureBegin("inflate MainNavBar");
        Logger.infoLog(TAG, "inflateMainNavBar");
        tabStub.setOnInflateListener((mainNavBarStub, mainNavBarLayout) -> onInflated(mainNavBarStub, mainNavBarLayout));
        tabStub.inflate();
    }

    /**
     * 监听viewModel数据的变化, 并更新UI
     */
    private void observeViewModels() {
        // When the owner is active, LiveData delivers each current value to its new observer, so
        // the first visibility checks run without waiting for a change and may already inflate the
        // bar.
        uiChangeViewModel.isPadFacade.observe(
                lifecycleOwner, (this::onPadFacadeChanged));
        mainViewModel.switcherVisible.observe(
                lifecycleOwner, (this::onSwitcherVisibleChanged));
        mainViewModel.newsFeedDetailAllVisible.observe(
                lifecycleOwner, (this::onNewsFeedDetailAllVisibleChanged));
        mainViewModel.searchVisible.observe(
                lifecycleOwner, (this::onSearchVisibleChanged));
        mainViewModel.showChromeStyle.observe(
                lifecycleOwner, (this::onShowChromeStyleChanged));
        mainViewModel.homePageInit.observe(
                lifecycleOwner,
                (this::onHomePageInitChanged));
        mainViewModel.isShowTabHomePage.observe(
                lifecycleOwner, (this::onShowTabHomePageChanged));
        mainViewModel.webPageVisible.observe(
                lifecycleOwner, (this::onWebPageVisibleChanged));
        mainMenuViewModel.inNightMode.observe(
                lifecycleOwner, (this::onNightModeChangedForNavBar));
    }

    /**
     * 将binding通过viewmodel建立连接
     *
     * @param stub viewstub
     * @param view inflateview
     */
    private void onInflated(ViewStub stub, View view) {
        binding = DataBindingUtil.bind(view);
        if (binding == null) {
            Logger.warnLog(TAG, "inflateMainNavBar binding is null!");
            return;
        }
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        binding.setViewModel(mainNavBarViewModel);
        // Night mode is seeded here because changes that arrive before inflation are dropped by
        // updateNightMode.
        binding.setInNightMode(SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()));
        // Inflation follows only a visible canShowPage result, so the new bar starts visible;
        // refreshVisibility then sets the same value again.
        binding.setIsVisible(true);
        StartupMetrics.getInstance().measureEnd("inflate MainNavBar");
    }

    /**
     * All eight flag handlers ignore their argument and funnel into refreshVisibility.
     */
    private void onPadFacadeChanged(Boolean padFacade) {
        refreshVisibility();
    }

    private void onSwitcherVisibleChanged(Boolean switcherVisible) {
        refreshVisibility();
    }

    private void onNewsFeedDetailAllVisibleChanged(Boolean newsFeedDetailAllVisible) {
        refreshVisibility();
    }

    private void onSearchVisibleChanged(Boolean searchVisible) {
        refreshVisibility();
    }

    private void onShowChromeStyleChanged(Boolean showChromeStyle) {
        refreshVisibility();
    }

    private void onHomePageInitChanged(Boolean homePageInit) {
        refreshVisibility();
    }

    private void onShowTabHomePageChanged(Boolean isShowTabHomePage) {
        refreshVisibility();
    }

    private void onWebPageVisibleChanged(Boolean webPageVisible) {
        refreshVisibility();
    }

    /**
     * Night-mode changes only update the binding's theme flag and never affect visibility.
     */
    private void onNightModeChangedForNavBar(Boolean inNightMode) {
        updateNightMode();
    }
}
