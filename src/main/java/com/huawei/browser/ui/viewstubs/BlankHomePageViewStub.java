/*
 * Lazily inflates the blank home page from a ViewStub held by the home page binding and wires it
 * to the shared view models. Callers first supply the home page binding, through the two-argument
 * constructor or setHomePageBinding, and then the view models. setViewModels watches
 * MainViewModel.emptyHomePageVisible so the page is inflated when that value becomes true, and
 * getRootView also inflates on demand. On inflation the new binding receives every view model and
 * takes its night-mode flag from MainMenuViewModel, and then the pad-landscape and chrome-style
 * location bar stubs inside it are inflated. Later night-mode changes reach the binding through
 * one stored observer.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.browser.databinding.BlankHomePageLayoutBinding;
import com.huawei.browser.databinding.HomePageLayoutBinding;
import com.huawei.browser.databinding.MainNavBarLayoutChromeBinding;
import com.huawei.browser.databinding.MainNavBarLayoutChromeLeftBinding;
import com.huawei.browser.databinding.MainNavBarPadLayoutLeftLandscapeBinding;
import com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBinding;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.Optional;

/**
 * BlankHomePageViewStub
 */
public class BlankHomePageViewStub {
    /**
     * Owner used for every LiveData observation and set on the inflated binding; both constructors
     * require it.
     */
    @NonNull
    private final LifecycleOwner lifecycleOwner;

    /**
     * Set only once the blank page stub has been inflated and bound. It stays null before that or
     * if binding fails, and every method that touches the page checks it first.
     */
    @Nullable
    private BlankHomePageLayoutBinding blankHomePageBinding;

    /**
     * Parent binding that holds the blank page ViewStub; without it inflateBlankHomePage cannot
     * inflate anything.
     */
    @Nullable
    private HomePageLayoutBinding homePageBinding;

    @Nullable
    private HomePageViewModel homePageViewModel;

    @Nullable
    private TabSwitcherViewModel stripTabViewModel;

    @Nullable
    private MainMenuViewModel mainMenuViewModel;

    @Nullable
    private MainViewModel mainViewModel;

    @Nullable
    private MoreSitesViewModel moreSitesViewModel;

    @Nullable
    private MainNavBarViewModel navBarViewModel;

    @Nullable
    private RecommendedSitesViewModel recommendedSitesViewModel;

    @Nullable
    private UiChangeViewModel uiChangeViewModel;

    /**
     * Kept as one instance so that repeated observe calls from inflateBlankHomePage pass the same
     * observer with the same owner, which LiveData ignores instead of registering it twice.
     */
    private final Observer<Boolean> nightModeObserver = this::onNightModeChanged;

    /**
     * main activity inflate blankHomePage ViewStub layout
     *
     * @param lifecycleOwner lifecycleOwner
     */
    public BlankHomePageViewStub(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * 适配空白首页，chrome样式左右两边布局
     *
     */
    private void inflateChromeStubs() {
        // The nested location bar stubs live inside the blank page layout, so nothing can be
        // inflated before that layout is bound.
        if (blankHomePageBinding == null) {
            return;
        }
        // Stays null when no UiChangeViewModel was supplied; the same LiveData, or null, is handed
        // to both the left and the right chrome stub.
        MutableLiveData<Boolean> reverseWhiteStyleInEmptyPage = null;
        if (uiChangeViewModel != null) {
            reverseWhiteStyleInEmptyPage = uiChangeViewModel.reverseWhiteStyleInEmptyPage;
        }

        // Each side gets its own stub object, which is pointed at its ViewStub under
        // homePageLocationBar, given the view models and then inflated.
        BaseMainNavBarLayoutChromeViewStub<MainNavBarLayoutChromeLeftBinding> mainNavBarLayoutChromeLeftViewStub =
                new MainNavBarLayoutChromeLeftViewStub(lifecycleOwner);

        mainNavBarLayoutChromeLeftViewStub.setViewStub(
                blankHomePageBinding.homePageLocationBar.mainNavBarChromeLayoutLeftViewStub.getViewStub());

        mainNavBarLayoutChromeLeftViewStub.setViewModel(
                mainViewModel,
                navBarViewModel,
                uiChangeViewModel,
                reverseWhiteStyleInEmptyPage);
        mainNavBarLayoutChromeLeftViewStub.inflateView();

        BaseMainNavBarLayoutChromeViewStub<MainNavBarLayoutChromeBinding> mainNavBarLayoutChromeRightViewStub =
                new MainNavBarLayoutChromeRightViewStub(lifecycleOwner);
        mainNavBarLayoutChromeRightViewStub.setViewStub(
                blankHomePageBinding.homePageLocationBar.mainNavBarChromeLayoutRightViewStub.getViewStub());
        mainNavBarLayoutChromeRightViewStub.setViewModel(
                mainViewModel,
                navBarViewModel,
                uiChangeViewModel,
                reverseWhiteStyleInEmptyPage);
        mainNavBarLayoutChromeRightViewStub.inflateView();
    }

    /**
     * 适配空白首页，平板横屏折叠屏左右两边布局
     *
     */
    private void inflatePadLandscapeStubs() {
        if (blankHomePageBinding == null) {
            return;
        }

        // Same sequence as the chrome bars but for the pad landscape and fold layout; these stubs
        // also receive the tab strip view model, and here the view models are set before the
        // ViewStub.
        BaseNavPadLayoutLandscapeViewStub<MainNavBarPadLayoutLeftLandscapeBinding>
                mainNavBarPadLayoutLeftLandscapeViewStub = new MainNavBarPadLeftViewStub(lifecycleOwner);
        mainNavBarPadLayoutLeftLandscapeViewStub.setViewModel(
                navBarViewModel, mainViewModel, uiChangeViewModel, stripTabViewModel);
        mainNavBarPadLayoutLeftLandscapeViewStub.setViewStub(
                blankHomePageBinding.homePageLocationBar.mainNavBarPadLayoutLeftLandscapeViewStub.getViewStub());
        mainNavBarPadLayoutLeftLandscapeViewStub.inflateView();

        BaseNavPadLayoutLandscapeViewStub<MainNavBarPadLayoutRightLandscapeBinding>
                mainNavBarPadLayoutRightLandscapeViewStub = new MainNavPadLayoutRightLandscapeViewStub(lifecycleOwner);
        mainNavBarPadLayoutRightLandscapeViewStub.setViewModel(
                navBarViewModel, mainViewModel, uiChangeViewModel, stripTabViewModel);
        mainNavBarPadLayoutRightLandscapeViewStub.setViewStub(blankHomePageBinding
                .homePageLocationBar.mainNavBarPadLayoutRightLandscapeViewStub.getViewStub());
        mainNavBarPadLayoutRightLandscapeViewStub.inflateView();
    }
    /**
     * 空白首页生成后绑定数据依赖
     *
     * @param stub 空白首页viewstub
     * @param view 空白首页view
     */
    private void onBlankHomePageInflated(ViewStub stub, View view) {
        // Runs synchronously inside ViewStub.inflate through the listener set in
        // inflateBlankHomePage; a null result leaves blankHomePageBinding null, so the later
        // guards skip all page work.
        blankHomePageBinding = DataBindingUtil.bind(view);
        if (blankHomePageBinding == null) {
            return;
        }

        // Seeds the night-mode flag from the current value because nightModeObserver is attached
        // only after inflate returns; without a MainMenuViewModel the flag keeps the binding
        // default.
        if (mainMenuViewModel != null) {
            blankHomePageBinding.setInNightMode(SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()));
        }
        blankHomePageBinding.setMainMenuViewModel(mainMenuViewModel);
        blankHomePageBinding.setMoreSitesViewModel(moreSitesViewModel);
        blankHomePageBinding.setMainViewModel(mainViewModel);
        blankHomePageBinding.setNavBarViewModel(navBarViewModel);
        blankHomePageBinding.setRecommendedSitesViewModel(recommendedSitesViewModel);
        blankHomePageBinding.setViewModel(homePageViewModel);
        blankHomePageBinding.setStripTabViewModel(stripTabViewModel);
        blankHomePageBinding.setUiChangeViewModel(uiChangeViewModel);
        blankHomePageBinding.setLifecycleOwner(lifecycleOwner);
        // Nested stubs come last, after blankHomePageBinding is assigned and filled, because both
        // helpers return early while it is null and pass these view models on.
        inflatePadLandscapeStubs();
        inflateChromeStubs();
    }

    private void onNightModeChanged(Boolean inNightMode) {
        // Night-mode updates that arrive before the page exists are dropped; the current value is
        // read again during inflation.
        if (blankHomePageBinding == null) {
            return;
        }
        blankHomePageBinding.setInNightMode(inNightMode);
    }

    /**
     * 空白首页可见时生成空白首页
     *
     * @param isEmptyHomePage isEmptyHomePage
     */
    private void onEmptyHomePageVisibleChanged(Boolean isEmptyHomePage) {
        // Only a true value triggers inflation; false does not hide or release an already inflated
        // page.
        if (isEmptyHomePage) {
            inflateBlankHomePage();
        }
    }

    /**
     * return blank home page root view
     *
     * @return blank home page root view
     */
    @Nullable
    public View getRootView() {
        // Inflates first when possible, so the result is null only when the page could not be
        // inflated or bound.
        inflateBlankHomePage();
        return Optional.ofNullable(blankHomePageBinding).map(ViewDataBinding::getRoot).orElse(null);
    }

    /**
     * 生成空白首页
     */
    public void inflateBlankHomePage() {
        // Inflation happens at most once: it needs the parent binding and is skipped once
        // blankHomePageBinding exists. The listener must be set before inflate(), which invokes it
        // during the call.
        if (homePageBinding != null && blankHomePageBinding == null) {
            ViewStub blankStub = homePageBinding.blankHomePageViewStub.getViewStub();
            // Without a stub the method returns here, so the night-mode observer is not attached
            // either.
            if (blankStub == null) {
                return;
            }
            blankStub.setOnInflateListener(this::onBlankHomePageInflated);
            blankStub.inflate();
        }
        // Reached by every call that passes the stub check, even after inflation; because the
        // observer instance is shared, only the first registration has an effect.
        if (mainMenuViewModel != null) {
            mainMenuViewModel.inNightMode.observe(lifecycleOwner, nightModeObserver);
        }
    }

    /**
     * setHomePageBinding
     *
     * @param homePageBinding 首页binding
     */
    public void setHomePageBinding(@Nullable HomePageLayoutBinding homePageBinding) {
        this.homePageBinding = homePageBinding;
    }

    /**
     * setViewModels
     *
     * @param mainMenuViewModel mainMenuViewModel
     * @param mainViewModel mainViewModel
     * @param homePageViewModel homePageViewModel
     * @param moreSitesViewModel moreSitesViewModel
     * @param navBarViewModel navBarViewModel
     * @param recommendedSitesViewModel recommendedSitesViewModel
     * @param stripTabViewModel stripTabViewModel
     * @param uiChangeViewModel uiViewModel
     */
    public void setViewModels(
            @Nullable MainMenuViewModel mainMenuViewModel,
            @Nullable MainViewModel mainViewModel,
            @Nullable MoreSitesViewModel moreSitesViewModel,
            @Nullable MainNavBarViewModel navBarViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable HomePageViewModel homePageViewModel,
            @Nullable TabSwitcherViewModel stripTabViewModel) {
        this.mainMenuViewModel = mainMenuViewModel;
        this.mainViewModel = mainViewModel;
        this.moreSitesViewModel = moreSitesViewModel;
        this.navBarViewModel = navBarViewModel;
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.homePageViewModel = homePageViewModel;
        this.stripTabViewModel = stripTabViewModel;

        // Once the owner is active, LiveData delivers the current value to this new observer, so a
        // page that is already empty is inflated without waiting for a change.
        if (mainViewModel != null) {
            mainViewModel.emptyHomePageVisible.observe(lifecycleOwner, this::onEmptyHomePageVisibleChanged);
        }
    }

    /**
     * Constructor
     *
     * @param lifecycleOwner 生命周期
     * @param homePageBinding 首页布局
     */
    public BlankHomePageViewStub(@NonNull LifecycleOwner lifecycleOwner,
            @NonNull HomePageLayoutBinding homePageBinding) {
        // With this constructor the stub can inflate without a later setHomePageBinding call; view
        // models still come from setViewModels.
        this.lifecycleOwner = lifecycleOwner;
        this.homePageBinding = homePageBinding;
    }
}
