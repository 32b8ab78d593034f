/*
 * Builds and manages the kid-mode home page. The constructor inflates a child layout and makes its
 * root the parent's only child, inflates one of two blank-page layouts into a container (oversea
 * or regular), and creates pad and chrome nav-bar stubs for the main layout's location bar.
 * setViewModel stores the view models, binds them to the main layout, to the blank layout through
 * bindData, and to each stub. The getters choose between views of the main layout and the blank
 * layout, using the URL or MainViewModel's emptyHomePageVisible flag. A night-mode observer is
 * registered only for the regular blank layout; reset removes it, and so does an oversea change
 * before rebinding.
 */
package com.huawei.browser.ui;

import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.OverseaChecker;
import com.huawei.browser.R;
import com.huawei.browser.databinding.BlankHomePageLayoutBinding;
import com.huawei.browser.databinding.BlankHomePageOverseaLayoutBinding;
import com.huawei.browser.databinding.HomePageLayoutChildBinding;
import com.huawei.browser.databinding.HomePageLayoutRevisionBinding;
import com.huawei.browser.databinding.MainNavBarLayoutChromeBinding;
import com.huawei.browser.databinding.MainNavBarLayoutChromeLeftBinding;
import com.huawei.browser.databinding.MainNavBarPadLayoutLeftLandscapeBinding;
import com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBinding;
import com.huawei.browser.headimage.impl.HeadImageChangeController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tabpage.HomePageUriManager;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.ui.viewstubs.BaseMainNavBarLayoutChromeViewStub;
import com.huawei.browser.ui.viewstubs.BaseNavPadLayoutLandscapeViewStub;
import com.huawei.browser.ui.viewstubs.HomePageAnimationController;
import com.huawei.browser.ui.viewstubs.MainNavBarLayoutChromeRightViewStub;
import com.huawei.browser.ui.viewstubs.MainNavBarPadLeftViewStub;
import com.huawei.browser.ui.viewstubs.MainNavBarLayoutChromeLeftViewStub;
import com.huawei.browser.ui.viewstubs.MainNavPadLayoutRightLandscapeViewStub;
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
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.ViewUtils;

/**
 * Home page to support for kid mode.
 */
public class ChildHomePageWrapper extends AbstractHomePageWrapper {
    private static final String TAG = "ChildHomePageWrapper";

    @Nullable
    private final HomePageLayoutChildBinding layoutBinding;
    /**
     * Tells which blank layout is currently inflated; onOverseaChanged compares against it so an
     * unchanged value skips reinflation.
     */
    private boolean oversea;

    @Nullable
    private MainViewModel mainViewModel;

    @Nullable
    private UiChangeViewModel uiChangeViewModel;

    @Nullable
    private HomePageViewModel homePageViewModel;

    @Nullable
    private MainNavBarViewModel mainNavBarViewModel;

    @Nullable
    private RecommendedSitesViewModel recommendedSitesViewModel;

    @Nullable
    private MoreSitesViewModel moreSitesViewModel;

    @Nullable
    private MainMenuViewModel mainMenuViewModel;

    @Nullable
    private TabSwitcherViewModel stripTabViewModel;

    @Nullable
    private SearchViewModel searchViewModel;

    /**
     * Binding of whichever blank layout initBlankHome last inflated. The getters branch on its
     * generated type, either BlankHomePageLayoutBinding or BlankHomePageOverseaLayoutBinding.
     */
    @Nullable
    private ViewDataBinding blankBinding;

    /**
     * Non-null only while registered on mainMenuViewModel.inNightMode. It also acts as the gate
     * that keeps bindData from registering a second observer or inflating the blank layout's stubs
     * again.
     */
    @Nullable
    private Observer<Boolean> nightModeObserver;

    /**
     * Pad and chrome stubs held in fields belong to the main child layout's location bar. They are
     * created in the constructor without inflation and get their view models in setViewModel.
     */
    @Nullable
    private MainNavBarPadLeftViewStub padLeftStub;

    @Nullable
    private MainNavPadLayoutRightLandscapeViewStub padRightStub;

    @Nullable
    private MainNavBarLayoutChromeLeftViewStub chromeLeftStub;

    @Nullable
    private MainNavBarLayoutChromeRightViewStub chromeRightStub;

    public ChildHomePageWrapper(
            @NonNull BrowserMainActivity mainActivity, @NonNull ViewGroup parent) {
        super(mainActivity, parent);
        // The layout is inflated with a null parent, so attaching does not happen here and the
        // root is added to parent explicitly below.
        layoutBinding =
                DataBindingUtil.inflate(
                        mainActivity.getLayoutInflater(),
                        R.layout.home_page_layout_child,
                        null,
                        true);
        layoutBinding.setLifecycleOwner(mainActivity);
        // Clearing first makes this root the parent's only child, which onHomePageChanged relies
        // on when it checks child 0.
        parent.removeAllViews();
        parent.addView(layoutBinding.getRoot());
        // Must run after layoutBinding exists, because initBlankHome and both stub initializers
        // read its containers, and the blank layout choice depends on this flag.
        oversea = OverseaChecker.getInstance().isOverseaHomePage();
        initBlankHome(oversea);
        initPadStubs();
        initChromeStubs();
    }

    /**
     * Pushes the stored view models into the blank binding by generated variable id, so it must
     * run after the fields are assigned. The oversea layout also gets the search view model and
     * stops there. Otherwise, the first time a MainMenuViewModel is present, it registers the
     * night-mode observer and inflates pad and chrome stubs into the blank layout's location bar.
     * Later calls skip that block until removeNightModeObserver clears the field.
     */
    private void bindData() {
        if (blankBinding == null) {
            Logger.errorLog(TAG, "blankLayoutBinding == null when binding data");
            return;
        }
        blankBinding.setVariable(325, homePageViewModel);
        blankBinding.setVariable(184, mainViewModel);
        blankBinding.setVariable(202, mainNavBarViewModel);
        blankBinding.setVariable(231, recommendedSitesViewModel);
        blankBinding.setVariable(200, moreSitesViewModel);
        blankBinding.setVariable(181, mainMenuViewModel);
        blankBinding.setVariable(313, uiChangeViewModel);
        blankBinding.setVariable(279, stripTabViewModel);
        if (oversea) {
            blankBinding.setVariable(240, searchViewModel);
            return;
        }
        if (mainMenuViewModel != null && nightModeObserver == null) {
            nightModeObserver = nightMode -> onNightModeChanged(nightMode);
            mainMenuViewModel.inNightMode.observe(mActivity, nightModeObserver);
            // When the cast gives null, the blank binding is not the regular type. The stubs are
            // then not inflated, but the observer stays registered.
            final BlankHomePageLayoutBinding blankBinding =
                    ClassCastUtils.cast(this.blankBinding, BlankHomePageLayoutBinding.class);
            if (blankBinding == null) {
                Logger.infoLog(TAG, "is not blank_home_page_layout layout");
                return;
            }
            setupPadStubs(blankBinding);
            setupChromeStubs(blankBinding);
        }
    }

    /**
     * Creates new left and right chrome stubs for the blank layout's location bar, binds them and
     * inflates them at once. These locals are separate from chromeLeftStub and chromeRightStub,
     * which point at the main layout. The reverse-white LiveData is null when no UiChangeViewModel
     * was set.
     */
    private void setupChromeStubs(@NonNull BlankHomePageLayoutBinding homePageLocationBar) {
        final MutableLiveData<Boolean> reverseWhiteStyleInEmptyPage = uiChangeViewModel != null
                ? uiChangeViewModel.reverseWhiteStyleInEmptyPage
                : null;
        BaseMainNavBarLayoutChromeViewStub<MainNavBarLayoutChromeLeftBinding> leftStub =
                new MainNavBarLayoutChromeLeftViewStub(mActivity);
        leftStub.setViewStub(
                homePageLocationBar.homePageLocationBar.mainNavBarChromeLayoutLeftViewStub
                        .getViewStub());
        leftStub.setViewModel(mainViewModel, mainNavBarViewModel, uiChangeViewModel, reverseWhiteStyleInEmptyPage);
        leftStub.inflateView();

        BaseMainNavBarLayoutChromeViewStub<MainNavBarLayoutChromeBinding> rightStub =
                new MainNavBarLayoutChromeRightViewStub(mActivity);
        rightStub.setViewStub(
                homePageLocationBar.homePageLocationBar.mainNavBarChromeLayoutRightViewStub
                        .getViewStub());
        rightStub.setViewModel(mainViewModel, mainNavBarViewModel, uiChangeViewModel, reverseWhiteStyleInEmptyPage);
        rightStub.inflateView();
    }

    /**
     * Does the same for the pad landscape stubs: it builds fresh left and right stubs for the
     * blank layout's location bar, binds them and inflates them immediately. The main-layout stubs
     * held in the fields are not touched.
     */
    private void setupPadStubs(@NonNull BlankHomePageLayoutBinding blankBinding) {
        BaseNavPadLayoutLandscapeViewStub<MainNavBarPadLayoutLeftLandscapeBinding> padLeftStub =
                new MainNavBarPadLeftViewStub(mActivity);
        padLeftStub.setViewModel(mainNavBarViewModel, mainViewModel, uiChangeViewModel, stripTabViewModel);
        padLeftStub.setViewStub(
                blankBinding.homePageLocationBar.mainNavBarPadLayoutLeftLandscapeViewStub
                        .getViewStub());
        padLeftStub.inflateView();

        BaseNavPadLayoutLandscapeViewStub<MainNavBarPadLayoutRightLandscapeBinding> padRightStub =
                new MainNavPadLayoutRightLandscapeViewStub(mActivity);
        padRightStub.setViewModel(mainNavBarViewModel, mainViewModel, uiChangeViewModel, stripTabViewModel);
        padRightStub.setViewStub(
                blankBinding.homePageLocationBar.mainNavBarPadLayoutRightLandscapeViewStub
                        .getViewStub());
        padRightStub.inflateView();
    }

    /**
     * Empties blankHomePageContainer and inflates the oversea or regular blank layout attached to
     * it, replacing blankBinding. The new binding has no view models, so a rebind must follow, as
     * onOverseaChanged does with bindData. When layoutBinding is null, blankBinding keeps its old
     * value.
     */
    private void initBlankHome(boolean oversea) {
        Logger.infoLog(TAG, "initBlankHomePage: " + oversea);
        if (layoutBinding == null) {
            Logger.errorLog(TAG, "layoutBinding == null when inflating blank homepage");
            return;
        }
        int id = oversea ? R.layout.blank_home_page_oversea_layout : R.layout.blank_home_page_layout;
        layoutBinding.blankHomePageContainer.removeAllViews();
        blankBinding = DataBindingUtil.inflate(
                mActivity.getLayoutInflater(),
                id,
                layoutBinding.blankHomePageContainer,
                true);
        // Without a lifecycle owner, LiveData expressions in the blank layout would not update.
        blankBinding.setLifecycleOwner(mActivity);
    }

    /**
     * Attaches the main layout's chrome ViewStubs to new stub objects but does not inflate them.
     * setViewModel binds them later, and getMenuMoreView searches the right one's root view.
     */
    private void initChromeStubs() {
        if (layoutBinding == null) {
            Logger.warnLog(TAG, "layoutBinding is null");
            return;
        }
        chromeLeftStub = new MainNavBarLayoutChromeLeftViewStub(mActivity);
        chromeLeftStub.setViewStub(
                layoutBinding.homePageLocationBar.mainNavBarChromeLayoutLeftViewStub
                        .getViewStub());

        chromeRightStub = new MainNavBarLayoutChromeRightViewStub(mActivity);
        chromeRightStub.setViewStub(
                layoutBinding.homePageLocationBar.mainNavBarChromeLayoutRightViewStub
                        .getViewStub());
    }

    /**
     * Attaches the main layout's pad landscape ViewStubs to new stub objects without inflating
     * them. setViewModel binds them later, and getMenuMoreView uses the right one on pad.
     */
    private void initPadStubs() {
        if (layoutBinding == null) {
            Logger.warnLog(TAG, "layoutBinding is null");
            return;
        }
        padLeftStub = new MainNavBarPadLeftViewStub(mActivity);
        padLeftStub.setViewStub(
                layoutBinding.homePageLocationBar.mainNavBarPadLayoutLeftLandscapeViewStub
                        .getViewStub());
        padRightStub = new MainNavPadLayoutRightLandscapeViewStub(mActivity);
        padRightStub.setViewStub(
                layoutBinding.homePageLocationBar.mainNavBarPadLayoutRightLandscapeViewStub
                        .getViewStub());
    }

    /**
     * Forwards each inNightMode value, as delivered, to the blank binding. Nothing happens while
     * no blank binding exists.
     */
    private void onNightModeChanged(Boolean nightMode) {
        if (blankBinding != null) {
            blankBinding.setVariable(118, nightMode);
        }
    }

    @Nullable
    @Override
    public View getCurrentContainerView(@Nullable String url) {
        if (layoutBinding == null) {
            Logger.warnLog(TAG, "layoutBinding is null when getCurrentContainerView");
            return null;
        }
        if (StringUtils.equal("hwwebview://newtab/home_blank", url)) {
            return layoutBinding.blankHomePageContainer;
        }
        return layoutBinding.homePageContentRoot;
    }

    @Nullable
    @Override
    public View getCurrentHomePage() {
        if (layoutBinding == null) {
            Logger.warnLog(TAG, "layoutBinding is null when getCurrentHomePage");
            return null;
        }
        return layoutBinding.homePage;
    }

    /**
     * When the empty home page is visible, the strip-tab container comes from whichever blank
     * layout is inflated, or null for any other binding type. Otherwise it comes from the main
     * child layout.
     */
    @Nullable
    @Override
    public View getCurrentStripTabLayout() {
        if (layoutBinding == null || mainViewModel == null) {
            Logger.warnLog(
                    TAG, "layoutBinding or mainViewModel is null when getCurrentStripTabLayout");
            return null;
        }
        if (SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
            if (blankBinding instanceof BlankHomePageLayoutBinding) {
                return ((BlankHomePageLayoutBinding) blankBinding).stripTabContainer;
            } else if (blankBinding instanceof BlankHomePageOverseaLayoutBinding) {
                return ((BlankHomePageOverseaLayoutBinding) blankBinding).stripTabContainer;
            } else {
                return null;
            }
        }
        return layoutBinding.stripTabContainer;
    }

    /**
     * The snapshot is taken of the same view getCurrentContainerView selects for that url.
     */
    @Nullable
    @Override
    public View getHomeTabSnapshotView(@Nullable String url) {
        return getCurrentContainerView(url);
    }

    /**
     * Always returns the main layout's search container, even while the blank page is showing.
     */
    @Nullable
    @Override
    public View getLocationBar() {
        if (layoutBinding == null) {
            Logger.warnLog(TAG, "layoutBinding is null when getLocationBar");
            return null;
        }
        return layoutBinding.homePageLocationBar.homepageSearchContainer;
    }

    /**
     * On a pad facade it looks up R.id.menu inside the pad right stub's root; otherwise it looks
     * up R.id.menu_chrome inside the chrome right stub's root. Both are the main-layout stubs, not
     * the blank layout's. Each Optional step yields null if the stub or its root view is absent.
     */
    @Nullable
    @Override
    public View getMenuMoreView() {
        if (layoutBinding == null || uiChangeViewModel == null) {
            Logger.warnLog(TAG, "layoutBinding or mUiChangeViewModel is null when getMenuMoreView");
            return null;
        }
        return SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                ? Optional.ofNullable(padRightStub)
                    .map(BaseNavPadLayoutLandscapeViewStub::getRootView)
                    .map(ChildHomePageWrapper::findMenuView)
                    .orElse(null)
                : Optional.ofNullable(chromeRightStub)
                    .map(BaseMainNavBarLayoutChromeViewStub::getRootView)
                    .map(ChildHomePageWrapper::findChromeMenuView)
                    .orElse(null);
    }

    @Nullable
    @Override
    public View getRoot() {
        if (layoutBinding == null) {
            Logger.warnLog(TAG, "layoutBinding is null when getRoot");
            return null;
        }
        return layoutBinding.getRoot();
    }

    /**
     * While the empty page is visible, only the regular blank layout supplies a flipper, and the
     * oversea one yields null. Without a MainViewModel, the main layout's flipper is returned.
     */
    @Nullable
    @Override
    public SearchBarViewFlipper getSearchBarViewFlipper() {
        if (layoutBinding == null) {
            return null;
        }
        if (mainViewModel != null && SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
            if (blankBinding instanceof BlankHomePageLayoutBinding) {
                return ((BlankHomePageLayoutBinding) blankBinding).homePageLocationBar.homepageSearchBarFlipper;
            }
            return null;
        }
        return layoutBinding.homePageLocationBar.homepageSearchBarFlipper;
    }

    /**
     * On entering home, reattaches the child root as the parent's only child unless it is already
     * child 0. Leaving home (false) changes nothing here.
     */
    @Override
    public void onHomePageChanged(boolean isHome) {
        if (layoutBinding == null) {
            Logger.warnLog(TAG, "layoutBinding is null when onHomePageChanged");
            return;
        }
        if (isHome) {
            if (mParent.getChildAt(0) == layoutBinding.getRoot()) {
                Logger.infoLog(TAG, "already added");
                return;
            }
            mParent.removeAllViews();
            mParent.addView(layoutBinding.getRoot());
        }
    }

    @Override
    public void onOverseaChanged(boolean oversea) {
        // An unchanged flag returns early, so the blank layout is not rebuilt and the observer
        // stays as it is.
        if (this.oversea == oversea) {
            Logger.infoLog(TAG, "no need to update blank homepage");
            return;
        }
        this.oversea = oversea;
        initBlankHome(oversea);
        // Removing the observer before bindData clears its gate, so bindData registers again and
        // inflates stubs into the new regular layout.
        removeNightModeObserver();
        bindData();
    }

    /**
     * Only unregisters the night-mode observer; the bindings, stubs and stored view models stay in
     * place.
     */
    @Override
    public void reset() {
        removeNightModeObserver();
    }

    /**
     * Binds the main layout, then stores every view model, with nulls passed through unchanged. It
     * then calls bindData for the blank layout and rebinds each main-layout stub that exists.
     * Calling it again replaces all stored view models.
     */
    @Override
    public void setViewModel(
            @Nullable HomePageViewModel homePageViewModel,
            @Nullable MoreSitesViewModel moreSitesViewModel,
            @Nullable MainNavBarViewModel navBarViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable MainViewModel mainViewModel,
            @Nullable MainMenuViewModel menuViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable SearchViewModel searchViewModel,
            @Nullable TabSwitcherViewModel stripTabViewModel,
            @Nullable TabPageViewModel mTabPageViewModel) {
        if (layoutBinding != null) {
            layoutBinding.setMainViewModel(mainViewModel);
            layoutBinding.setViewModel(homePageViewModel);
            layoutBinding.setMoreSitesViewModel(moreSitesViewModel);
            layoutBinding.setNavBarViewModel(navBarViewModel);
            layoutBinding.setRecommendedSitesViewModel(recommendedSitesViewModel);
            layoutBinding.setUiChangeViewModel(uiChangeViewModel);
            layoutBinding.setMainMenuViewModel(menuViewModel);
            layoutBinding.setStripTabViewModel(stripTabViewModel);
        }
        this.homePageViewModel = homePageViewModel;
        this.mainViewModel = mainViewModel;
        this.mainNavBarViewModel = navBarViewModel;
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.moreSitesViewModel = moreSitesViewModel;
        this.mainMenuViewModel = menuViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.stripTabViewModel = stripTabViewModel;
        this.searchViewModel = searchViewModel;
        // Runs after the assignments above because bindData reads the fields, not the parameters.
        bindData();
        Optional.ofNullable(padLeftStub)
                .ifPresent(left -> bindPadLeftStub(navBarViewModel, mainViewModel, uiChangeViewModel, stripTabViewModel, left));
        Optional.ofNullable(padRightStub)
                .ifPresent(right -> bindPadRightStub(navBarViewModel, mainViewModel, uiChangeViewModel, stripTabViewModel, right));
        // Null when no UiChangeViewModel was given; the chrome stubs receive that null as it is.
        final LiveData<Boolean> reverseWhiteStyleInEmptyPage = uiChangeViewModel != null
                ? uiChangeViewModel.reverseWhiteStyleInEmptyPage
                : null;
        Optional.ofNullable(chromeLeftStub)
                .ifPresent(left -> bindChromeLeftStub(mainViewModel, navBarViewModel, uiChangeViewModel, reverseWhiteStyleInEmptyPage, left));
        Optional.ofNullable(chromeRightStub)
                .ifPresent(right -> bindChromeRightStub(mainViewModel, navBarViewModel, uiChangeViewModel, reverseWhiteStyleInEmptyPage, right));
    }

    /**
     * Used as an Optional mapper in getMenuMoreView to find the pad menu button in a stub root.
     */
    private static View findMenuView(View view) {
        return ViewUtils.findViewById(view, R.id.menu, View.class);
    }

    private static View findChromeMenuView(View view) {
        return ViewUtils.findViewById(view, R.id.menu_chrome, View.class);
    }

    /**
     * Static forwarders called from the Optional lambdas in setViewModel; each passes the view
     * models to one stub unchanged.
     */
    private static void bindPadLeftStub(
            MainNavBarViewModel navBarViewModel,
            MainViewModel mainViewModel,
            UiChangeViewModel uiChangeViewModel,
            TabSwitcherViewModel stripTabViewModel,
            MainNavBarPadLeftViewStub left) {
        left.setViewModel(navBarViewModel, mainViewModel, uiChangeViewModel, stripTabViewModel);
    }

    private static void bindPadRightStub(
            MainNavBarViewModel navBarViewModel,
            MainViewModel mainViewModel,
            UiChangeViewModel uiChangeViewModel,
            TabSwitcherViewModel stripTabViewModel,
            MainNavPadLayoutRightLandscapeViewStub right) {
        right.setViewModel(navBarViewModel, mainViewModel, uiChangeViewModel, stripTabViewModel);
    }

    private static void bindChromeLeftStub(
            MainViewModel mainViewModel,
            MainNavBarViewModel navBarViewModel,
            UiChangeViewModel uiChangeViewModel,
            LiveData reverseWhiteStyleInEmptyPage,
            MainNavBarLayoutChromeLeftViewStub left) {
        left.setViewModel(mainViewModel, navBarViewModel, uiChangeViewModel, reverseWhiteStyleInEmptyPage);
    }

    private static void bindChromeRightStub(
            MainViewModel mainViewModel,
            MainNavBarViewModel navBarViewModel,
            UiChangeViewModel uiChangeViewModel,
            LiveData reverseWhiteStyleInEmptyPage,
            MainNavBarLayoutChromeRightViewStub right) {
        right.setViewModel(
                mainViewModel, navBarViewModel, uiChangeViewModel, reverseWhiteStyleInEmptyPage);
    }

    /**
     * Does nothing unless both the view model and the observer exist. Clearing the field after
     * removal lets bindData register again.
     */
    private void removeNightModeObserver() {
        if (mainMenuViewModel == null || nightModeObserver == null) {
            return;
        }
        mainMenuViewModel.inNightMode.removeObserver(nightModeObserver);
        nightModeObserver = null;
    }

    /**
     * No URI manager is provided, so callers receive null.
     */
    @Nullable
    @Override
    public HomePageUriManager getCurrentHomePageUriManager() {
        return null;
    }

    @Nullable
    @Override
    public HomePageLayoutBase.AnimatorHelper getAnimatorHelper() {
        return null;
    }

    /**
     * This and the other empty overrides below do nothing, and the getters among them return null
     * or false.
     */
    @Override
    public void updateVideoTabIcon(boolean isAvatarColored) {}

    @Override
    public void setAction(Action0 loadNewsFeedContent) {}

    @Override
    public void setMovementMethod(MovementMethod movementMethod) {}

    @Nullable
    @Override
    public View getHomePageLocationBar() {
        return null;
    }

    @Override
    public boolean backToDefaultHomePage() {
        return false;
    }

    @Override
    public void resume(String startUrl) {}

    @Override
    public void pause() {}

    @Override
    public void onDestroy() {}

    @Override
    public void resetHomePage(HomePageUri defaultUri, boolean isIncognito) {}

    @Override
    public boolean hideShortcutPopupWithAnim() {
        return false;
    }

    @Override
    public void inflateBlankHome() {}

    @Nullable
    @Override
    public HomePageLayoutRevisionBinding getHomePageLayoutRevisionBinding() {
        return null;
    }

    @Nullable
    @Override
    public FrameLayout getNewsFeedContainer() {
        return null;
    }

    @Nullable
    @Override
    public HomePageAnimationController getHomePageAnimationController() {
        return null;
    }

    @Override
    public void notifyPageModeChanged(int former, int next) {}

    @Override
    public void showHideVideoTabView(int pageMode) {}

    @Override
    public void updateHomeTabByPage(@Nullable String url) {}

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
    public HeadImageChangeController getHeadImageChangeController() {
        return null;
    }
}
