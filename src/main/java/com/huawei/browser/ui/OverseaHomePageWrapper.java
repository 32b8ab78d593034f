/*
 * Binds the oversea home page layout to the view models and hands its views to callers through the
 * home page wrapper interface. The constructor inflates the binding and puts its root into the
 * page parent. setViewModel must be called before getMenuMoreView or getCurrentStripTabLayout,
 * because those two read the view models it stores. Most other overrides are empty or return false
 * or null, so callers of the base type must handle null from those getters.
 */
package com.huawei.browser.ui;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.R;
import com.huawei.browser.databinding.HomePageLayoutOverseaBinding;
import com.huawei.browser.databinding.HomePageLayoutRevisionBinding;
import com.huawei.browser.headimage.impl.HeadImageChangeController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriManager;
import com.huawei.browser.ui.viewstubs.HomePageAnimationController;
import com.huawei.browser.ui.viewstubs.ShortcutTabViewStub;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.SearchBarViewFlipper;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;

public class OverseaHomePageWrapper extends AbstractHomePageWrapper {
    private static final String TAG = "OverseaHomePageWrapper";

    /**
     * Field initializers run after the super constructor returns, so this initializer relies on
     * mActivity already being set there. The layout is inflated with no parent, and the
     * constructor attaches its root.
     */
    private final HomePageLayoutOverseaBinding overseaBinding = DataBindingUtil.inflate(
            this.mActivity.getLayoutInflater(), R.layout.home_page_layout_oversea, null, true);

    @Nullable
    private MainViewModel mainViewModel;

    @Nullable
    private UiChangeViewModel uiChangeViewModel;

    /**
     * OverseaHomePageWrapper
     *
     * @param activity   activity
     * @param pageParent pageParent
     */
    public OverseaHomePageWrapper(@NonNull BrowserMainActivity activity, @NonNull ViewGroup pageParent) {
        super(activity, pageParent);
        // Without a lifecycle owner, LiveData values used in the layout expressions would not
        // update the views.
        this.overseaBinding.setLifecycleOwner(this.mActivity);
        // The parent is cleared first, so it holds only this page's root.
        pageParent.removeAllViews();
        pageParent.addView(this.overseaBinding.getRoot());
    }

    @Override
    public void setViewModel(@Nullable HomePageViewModel homePageViewModel,
            @Nullable MoreSitesViewModel moreSitesViewModel, @Nullable MainNavBarViewModel navBarViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable MainViewModel mainViewModel, @Nullable MainMenuViewModel mainMenuViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel, @Nullable SearchViewModel searchViewModel,
            @Nullable TabSwitcherViewModel stripTabViewModel, @Nullable TabPageViewModel tabPageViewModel) {
        // All bindings are set together. A null view model is passed through unchanged.
        if (overseaBinding != null) {
            overseaBinding.setMainViewModel(mainViewModel);
            overseaBinding.setViewModel(homePageViewModel);
            overseaBinding.setMoreSitesViewModel(moreSitesViewModel);
            overseaBinding.setNavBarViewModel(navBarViewModel);
            overseaBinding.setRecommendedSitesViewModel(recommendedSitesViewModel);
            overseaBinding.setUiChangeViewModel(uiChangeViewModel);
            overseaBinding.setSearchViewModel(searchViewModel);
            overseaBinding.setMainMenuViewModel(mainMenuViewModel);
            overseaBinding.setStripTabViewModel(stripTabViewModel);
        }
        // These two are kept for the getters below that choose views by orientation, pad facade
        // and empty-page state.
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
    }

    /**
     * This override and the other empty ones below leave the oversea layout untouched.
     */
    @Override
    public void showHideVideoTabView(int currentHomePage) {
        // Do Nothing
    }

    @Override
    public void updateVideoTabIcon(boolean isVideoTabExist) {/* Do Nothing */}

    @Override
    public void onOverseaChanged(boolean isOversea) {/* Do Nothing */}

    @Override
    public void inflateBlankHome() {/* Do Nothing */}

    /**
     * Returns false without changing any view or state.
     */
    @Override
    public boolean backToDefaultHomePage() {
        return false;
    }

    @Override
    public void notifyPageModeChanged(int prePageNumber, int newPageNumber) {
        // Do Nothing
    }

    @Override
    public void onHomePageChanged(boolean isAdded) {
        // The null checks here and below log a warning and return early.
        if (overseaBinding == null) {
            Logger.warnLog(TAG, "mOverseaHomePageBinding is null when onHomePageChanged");
            return;
        }
        // Only the add case is handled. A removal notice does nothing.
        if (isAdded) {
            // Only the first child is compared. If the root is already there, it is not removed
            // and added again.
            if (mParent.getChildAt(0) == overseaBinding.getRoot()) {
                Logger.infoLog(TAG, "already added");
            } else {
                mParent.removeAllViews();
                mParent.addView(overseaBinding.getRoot());
            }
        }
    }

    @Override
    public void setMovementMethod(MovementMethod movementMethod) {
        if (overseaBinding == null) {
            Logger.warnLog(TAG, "mOverseaHomePageBinding is null when setMovementMethod");
            return;
        }
        // The link movement method is installed on both guide descriptions: the one in the main
        // layout and the one in the pad no-newsfeed layout.
        overseaBinding.icListGuide.icListGuideDesc.setMovementMethod(LinkMovementMethod.getInstance());
        overseaBinding.padHomePageNoNewsfeed.icListGuide.icListGuideDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setAction(Action0 action) {/* Do Nothing */}

    @Override
    public void resetHomePage(HomePageUri homePageNumber, boolean isTabPageBinding) {/* Do Nothing */}

    @Override
    public void reset() {/* Do Nothing */}

    @Override
    public void resume(String tabId) {/* Do Nothing */}

    @Override
    public void pause() {/* Do Nothing */}

    @Override
    public void onDestroy() {/* Do Nothing */}

    @Override
    public boolean hideShortcutPopupWithAnim() {
        return false;
    }

    /**
     * The getters from here to getHeadImageChangeController always return null, because this
     * layout supplies none of those parts.
     */
    @Nullable
    @Override
    public HomePageAnimationController getHomePageAnimationController() {
        return null;
    }

    @Nullable
    @Override
    public HomePageLayoutRevisionBinding getHomePageLayoutRevisionBinding() {
        return null;
    }

    @Nullable
    @Override
    public HomePageUriManager getCurrentHomePageUriManager() {
        return null;
    }

    @Nullable
    @Override
    public SearchBarViewFlipper getSearchBarViewFlipper() {
        return null;
    }

    @Nullable
    @Override
    public ShortcutTabViewStub getShortcutTabViewStub() {
        return null;
    }

    @Nullable
    @Override
    public NtpNestedScrollParent getNtpInfoRoot() {
        return null;
    }

    @Nullable
    @Override
    public HomePageLayoutBase.AnimatorHelper getAnimatorHelper() {
        return null;
    }

    @Nullable
    @Override
    public FrameLayout getNewsFeedContainer() {
        return null;
    }

    @Nullable
    @Override
    public View getHomePageLocationBar() {
        return null;
    }

    @Nullable
    @Override
    public HeadImageChangeController getHeadImageChangeController() {
        return null;
    }

    @Override
    public @Nullable View getRoot() {
        if (overseaBinding == null) {
            Logger.warnLog(TAG, "mOverseaHomePageBinding is null when getRoot");
            return null;
        }
        return overseaBinding.getRoot();
    }

    @Override
    public @Nullable View getCurrentHomePage() {
        if (overseaBinding == null) {
            Logger.warnLog(TAG, "mOverseaHomePageBinding is null when getCurrentHomePage");
            return null;
        }
        // Returns the content view, not the binding root that getRoot gives.
        return overseaBinding.homePageContentOversea;
    }

    @Override
    public @Nullable View getMenuMoreView() {
        // Returns null until setViewModel has stored a UiChangeViewModel.
        if (overseaBinding == null || uiChangeViewModel == null) {
            Logger.errorLog(TAG, " mOverseaHomePageBinding or mUiChangeViewModel is null "
                    + "when getMenuMoreView");
            return null;
        }
        // The pad facade takes priority over orientation. In that case the menu comes from the pad
        // nav bar's right landscape layout.
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            Logger.infoLog(TAG, "Oversea isPadFacade , do not use chrome navbar.");
            return overseaBinding.homePageLocationBar.mainNavBarPadLayoutRightLandscape.menu;
        }
        // In landscape the menu is in the location bar's right chrome layout; otherwise it is in
        // the separate oversea chrome nav bar.
        return SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue())
                ? overseaBinding.homePageLocationBar.mainNavBarLayoutChromeRight.menuChrome
                : overseaBinding.mainNavBarLayoutChromeOversea.menuChrome;
    }

    @Override
    public @Nullable View getHomeTabSnapshotView(@Nullable String blankUri) {
        // The snapshot uses the same view that getCurrentContainerView selects.
        return getCurrentContainerView(blankUri);
    }

    @Override
    public @Nullable View getCurrentContainerView(@Nullable String blankUri) {
        if (overseaBinding == null) {
            Logger.warnLog(TAG, "mOverseaHomePageBinding is null when getCurrentContainerView");
            return null;
        }
        // Only this exact blank home URI selects the blank page root. Any other URI gets the
        // normal content root.
        if (StringUtils.equal("hwwebview://newtab/home_blank", blankUri)) {
            return overseaBinding.blankHomePage.getRoot();
        }
        return overseaBinding.homePageContentRoot;
    }

    @Override
    public @Nullable View getCurrentStripTabLayout() {
        if (overseaBinding == null || mainViewModel == null) {
            Logger.warnLog(TAG, "mOverseaHomePageBinding or mMainViewModel is null when getCurrentStripTabLayout");
            return null;
        }
        // When the empty home page is showing, the strip tab container inside the blank page is
        // used instead of the main one.
        if (SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
            return overseaBinding.blankHomePage.stripTabContainer;
        }
        return overseaBinding.stripTabContainer;
    }

    @Override
    public @Nullable View getLocationBar() {
        if (overseaBinding == null) {
            Logger.warnLog(TAG, "mOverseaHomePageBinding is null when getLocationBar");
            return null;
        }
        // The location bar given out is the search container inside it, not the whole location bar
        // binding.
        return overseaBinding.homePageLocationBar.homepageSearchContainer;
    }

    @Override
    public void updateHomeTabByPage(@Nullable String blankUri) {/* Do Nothing */}
}
