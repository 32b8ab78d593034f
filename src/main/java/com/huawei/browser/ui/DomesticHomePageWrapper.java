/*
 * Hosts the domestic home page: the constructor binds the home page view that the shared async
 * inflater returns, makes it the parent's only child, reorders its accessibility children and
 * creates wrappers for the blank page and the four nav bar ViewStubs. setViewModel then gives view
 * models to the main binding and to each wrapper, caches four of them in fields, and observes the
 * pad-facade LiveData, which inflates the pad no-newsfeed layout the first time it reports true.
 * The getters return views from the binding, or from the blank page or nav bar wrappers, depending
 * on the current LiveData values. Animation and component queries go through a
 * HomePageAnimationController that is created on first use and has its views refreshed on every
 * call. Many lifecycle hooks here are empty.
 */
package com.huawei.browser.ui;

import android.animation.ObjectAnimator;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.R;
import com.huawei.browser.databinding.HomePageLayoutBinding;
import com.huawei.browser.databinding.HomePageLayoutRevisionBinding;
import com.huawei.browser.databinding.PadHomePageNoNewsfeedLayoutBinding;
import com.huawei.browser.headimage.impl.HeadImageChangeController;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tabpage.HomePageUriManager;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.ui.viewstubs.HomePageAnimationController;
import com.huawei.browser.ui.viewstubs.MainNavBarLayoutChromeRightViewStub;
import com.huawei.browser.ui.viewstubs.BlankHomePageViewStub;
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
import com.huawei.feedskit.hwbrplugin.model.HwbrComponentInfo;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.common.asynclayout.JoinableAsyncLayoutInflater;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.Optional;

/**
 * The type Domestic home page wrapper.
 */
public class DomesticHomePageWrapper extends AbstractHomePageWrapper implements HomePageLayoutBase.AnimatorHelper {
    private static final String TAG = DomesticHomePageWrapper.class.getSimpleName();
    /**
     * Cached by setViewModel. getHeadImageChangeController reads it only once, when it first
     * builds its controller, so a call made before setViewModel builds that controller with null.
     */
    @Nullable
    private RecommendedSitesViewModel recommendedSitesViewModel;

    /**
     * Null until setViewModel runs. Its emptyHomePageVisible value decides whether the strip tab
     * and the search flipper are looked up in the blank page wrapper or in the main binding.
     */
    @Nullable
    private MainViewModel mainViewModel;

    /**
     * Supplies isPadFacade. While it is null, observePadState returns without observing, so the
     * pad layout is never inflated, and getMenuMoreView returns null.
     */
    @Nullable
    private UiChangeViewModel uiChangeViewModel;

    /**
     * Cached by setViewModel and returned as the HomePageUriManager, so that getter returns null
     * until setViewModel runs.
     */
    @Nullable
    private HomePageViewModel homePageViewModel;

    /**
     * Assigned only from the ViewStub inflate listener. Once it is non-null, inflatePadHomePage
     * stops trying to inflate again.
     */
    @Nullable
    private PadHomePageNoNewsfeedLayoutBinding padHomePageNoNewsfeedBinding;

    /**
     * The five wrapper fields are marked non-null because initViewStubs assigns them from the
     * constructor, before any other method can run.
     */
    @NonNull
    private BlankHomePageViewStub newTabPageViewStub;

    @NonNull
    private MainNavBarPadLeftViewStub padLeftNavBarViewStub;

    @NonNull
    private MainNavPadLayoutRightLandscapeViewStub padRightNavBarViewStub;

    @NonNull
    private MainNavBarLayoutChromeLeftViewStub chromeLeftNavBarViewStub;

    @NonNull
    private MainNavBarLayoutChromeRightViewStub chromeRightNavBarViewStub;

    /**
     * Assigned once in the constructor, which dereferences it at once, so every other method sees
     * the same binding.
     */
    private final HomePageLayoutBinding homePageBinding;

    /**
     * Instantiates a new Domestic home page wrapper.
     *
     * @param activity the activity
     * @param parent   the parent
     */
    public DomesticHomePageWrapper(@NonNull BrowserMainActivity activity, @NonNull ViewGroup parent) {
        super(activity, parent);
        // Binds the view for home_page_layout that the shared async inflater hands back, instead
        // of inflating the layout here.
        homePageBinding =
            DataBindingUtil.bind(JoinableAsyncLayoutInflater.getInstance()
                .getAndRemoveWarmedUpView(activity, R.layout.home_page_layout));
        // With a lifecycle owner, LiveData used in the layout's binding expressions updates the
        // views while the activity is active.
        homePageBinding.setLifecycleOwner(mActivity);
        // Clearing the parent leaves the home page root as child 0. onHomePageChanged compares
        // against that position.
        parent.removeAllViews();
        parent.addView(homePageBinding.getRoot());
        reorderAccessibilityNode(homePageBinding);
        // Must run before setViewModel, which calls methods on every wrapper this creates.
        initViewStubs();
    }

    /**
     * observe pad or mobile page
     *
     * @param moreSitesViewModel   more sites view model
     * @param recommendedSitesViewModel   recommended sites view model
     * @param mainMenuViewModel   main menu view model
     */
    private void observePadState(@Nullable MoreSitesViewModel moreSitesViewModel,
        @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
        @Nullable MainMenuViewModel mainMenuViewModel) {
        // Without uiChangeViewModel there is no pad-state source, so the pad home page stays
        // uninflated.
        if (uiChangeViewModel == null) {
            Logger.warnLog(TAG, "mUiChangeViewModel is null");
            return;
        }
        // The observer is tied to the activity lifecycle and receives the current value and each
        // later change. Every setViewModel call registers another observer.
        uiChangeViewModel.isPadFacade.observe(mActivity,
            isPadFacade -> inflatePadHomePage(moreSitesViewModel, recommendedSitesViewModel, mainMenuViewModel,
                isPadFacade));
    }

    private void initViewStubs() {
        // The blank page wrapper gets the whole binding. Each nav bar wrapper gets a single
        // ViewStub from the location bar sub-binding: pad left, pad right, chrome left and chrome
        // right.
        newTabPageViewStub = new BlankHomePageViewStub(mActivity, homePageBinding);
        padLeftNavBarViewStub = new MainNavBarPadLeftViewStub(mActivity);
        padLeftNavBarViewStub.setViewStub(homePageBinding.homePageLocationBar
            .mainNavBarPadLayoutLeftLandscapeViewStub.getViewStub());
        padRightNavBarViewStub = new MainNavPadLayoutRightLandscapeViewStub(mActivity);
        padRightNavBarViewStub.setViewStub(homePageBinding.homePageLocationBar
            .mainNavBarPadLayoutRightLandscapeViewStub.getViewStub());
        chromeLeftNavBarViewStub = new MainNavBarLayoutChromeLeftViewStub(mActivity);
        chromeLeftNavBarViewStub.setViewStub(homePageBinding.homePageLocationBar
            .mainNavBarChromeLayoutLeftViewStub.getViewStub());
        chromeRightNavBarViewStub = new MainNavBarLayoutChromeRightViewStub(mActivity);
        chromeRightNavBarViewStub.setViewStub(homePageBinding.homePageLocationBar
            .mainNavBarChromeLayoutRightViewStub.getViewStub());
    }

    private void onPadHomePageInflated(MoreSitesViewModel moreSitesViewModel,
        RecommendedSitesViewModel recommendedSitesViewModel, MainMenuViewModel mainMenuViewModel, ViewStub stub,
        View view) {
        // Runs from the inflate listener, so the view passed in is the freshly inflated pad
        // layout.
        padHomePageNoNewsfeedBinding = DataBindingUtil.bind(view);
        if (padHomePageNoNewsfeedBinding == null) {
            // On a null binding the field stays null and the view models below are not set.
            return;
        }
        // The pad layout gets the same view models as the main binding, except the nav bar and
        // strip tab models, plus the activity as lifecycle owner so its LiveData bindings update.
        padHomePageNoNewsfeedBinding.setHomePageViewModel(homePageViewModel);
        padHomePageNoNewsfeedBinding.setMainViewModel(mainViewModel);
        padHomePageNoNewsfeedBinding.setMoreSitesViewModel(moreSitesViewModel);
        padHomePageNoNewsfeedBinding.setRecommendedSitesViewModel(recommendedSitesViewModel);
        padHomePageNoNewsfeedBinding.setUiChangeViewModel(uiChangeViewModel);
        padHomePageNoNewsfeedBinding.setMainMenuViewModel(mainMenuViewModel);
        padHomePageNoNewsfeedBinding.setLifecycleOwner(mActivity);
    }

    private void inflatePadHomePage(MoreSitesViewModel moreSitesViewModel,
        RecommendedSitesViewModel recommendedSitesViewModel, MainMenuViewModel mainMenuViewModel, Boolean isPadFacade) {
        // Inflates only when the pad facade is on and the pad binding does not exist yet. A false
        // value does nothing, and nothing already inflated is hidden or removed.
        if (isPadFacade && homePageBinding != null && padHomePageNoNewsfeedBinding == null) {
            ViewStub viewstub = homePageBinding.padHomePageNoNewsfeedStub.getViewStub();
            // With no ViewStub available there is nothing to inflate, and the pad binding stays
            // null.
            if (viewstub == null) {
                return;
            }
            // The listener is set before inflate() so that the binding and its view models are in
            // place as soon as inflation ends.
            viewstub.setOnInflateListener((stub, view) -> onPadHomePageInflated(moreSitesViewModel,
                recommendedSitesViewModel, mainMenuViewModel, stub, view));
            viewstub.inflate();
        }
    }

    /**
     * Reorder accessibility node.
     *
     * @param homePageBinding the home page binding
     */
    private void reorderAccessibilityNode(@Nullable final HomePageLayoutBinding homePageBinding) {
        if (homePageBinding == null) {
            Logger.errorLog(TAG, "binding is null when reorderAccessibilityNode");
            return;
        }
        // The delegate on ntpInfoRoot rewrites the order of the accessibility node's children each
        // time the node info is built.
        ViewCompat.setAccessibilityDelegate(homePageBinding.ntpInfoRoot, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // removeChild reports whether the child was present. The feeds container is taken
                // out first and the top part is moved to the end, then the feeds are appended
                // after it. For example, children [feeds, top, other] end up as [other, top,
                // feeds]; a child that was missing is not added.
                boolean needAdjustFeeds = info.removeChild(homePageBinding.newsFeedsContainer);
                if (info.removeChild(homePageBinding.homePageTopPart)) {
                    info.addChild(homePageBinding.homePageTopPart);
                }
                if (needAdjustFeeds) {
                    info.addChild(homePageBinding.newsFeedsContainer);
                }
            }
        });
    }

    @Override
    public HomePageLayoutRevisionBinding getHomePageLayoutRevisionBinding() {
        // This variant has no revision binding, so callers always get null.
        return null;
    }

    @Override
    public void dealHomePageHeadOrBottomViewAnimation(@NonNull String type, boolean isShow, int speed) {
        // Going through getHomePageAnimationController creates the controller on first use and
        // refreshes its views before it animates.
        HomePageAnimationController homePageAnimationController = getHomePageAnimationController();
        if (homePageAnimationController != null) {
            homePageAnimationController.dealHomePageHeadOrBottomViewAnimation(type, isShow, speed);
        }
    }

    /**
     * Get current container view view. 获取NTP内容区主体容器View
     *
     * @param url the url
     * @return the view
     */
    @Override
    @Nullable
    public View getCurrentContainerView(@Nullable String url) {
        if (homePageBinding == null) {
            Logger.warnLog(TAG, "mDomesticHomePageBinding is null when getCurrentContainerView");
            return null;
        }
        // Only the exact blank-page URL returns the blank page wrapper's root. Any other URL,
        // including null, returns the main content root.
        return StringUtils.equal("hwwebview://newtab/home_blank", url) ? newTabPageViewStub.getRootView()
            : homePageBinding.homePageContentRoot;
    }

    @Nullable
    @Override
    public View getCurrentHomePage() {
        if (homePageBinding == null) {
            Logger.errorLog(TAG, "mDomesticHomePageBinding is null when getCurrentHomePage");
            return null;
        }
        return homePageBinding.homePage;
    }

    @Override
    @Nullable
    public HomePageUriManager getCurrentHomePageUriManager() {
        // HomePageViewModel serves as the URI manager. The result is null before setViewModel.
        return homePageViewModel;
    }

    @Nullable
    @Override
    public ObjectAnimator getNavBarShowAnimator() {
        // No nav bar show or hide animators exist here; both getters return null.
        return null;
    }

    @Nullable
    @Override
    public ObjectAnimator getNavBarHideAnimator() {
        return null;
    }

    @Nullable
    @Override
    public View getCurrentStripTabLayout() {
        if (null == homePageBinding) {
            Logger.errorLog(TAG, "mDomesticHomePageBinding is null when getCurrentStripTabLayout");
            return null;
        }
        // While the empty home page is visible, the strip tab container is searched for inside the
        // blank page wrapper's root instead of the main binding.
        if (mainViewModel != null && SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
            return ViewUtils.findViewById(newTabPageViewStub.getRootView(), R.id.strip_tab_container, View.class);
        }
        return homePageBinding.stripTabContainer;
    }

    @Override
    @Nullable
    public HeadImageChangeController getHeadImageChangeController() {
        Logger.infoLog(TAG, "getHeadImageStateChangeController.");
        // Built once and reused, so later changes to the view model or the NTP root do not reach
        // an existing controller.
        if (mHeadImageChangeController == null) {
            mHeadImageChangeController = new HeadImageChangeController(recommendedSitesViewModel, getNtpInfoRoot());
        }
        return mHeadImageChangeController;
    }

    @Override
    @Nullable
    public HomePageAnimationController getHomePageAnimationController() {
        NtpNestedScrollParent ntpNestedScrollParent = getNtpInfoRoot();
        // The news feed view is read through the main view model's delegate. A null view model, an
        // empty delegate or a null view all give null.
        View ntpNewsFeedShimmerLayout = Optional.ofNullable(mainViewModel)
            .flatMap(MainViewModel::getHomePageDelegate)
            .map(HomePageDelegate::getNewsFeedView)
            .orElse(null);
        // The constructor captures the view models present at first use. Later calls only refresh
        // the two views.
        if (mHomePageAnimationController == null) {
            mHomePageAnimationController = new HomePageAnimationController(mActivity, mainViewModel, uiChangeViewModel,
                ntpNestedScrollParent, ntpNewsFeedShimmerLayout);
        }
        // Runs on every call, so callers always get a controller pointing at the current NTP root
        // and news feed view.
        mHomePageAnimationController.updateViews(ntpNestedScrollParent, ntpNewsFeedShimmerLayout);
        return mHomePageAnimationController;
    }

    @Nullable
    @Override
    public View getHomePageLocationBar() {
        if (homePageBinding == null) {
            Logger.warnLog(TAG, "mDomesticHomePageBinding is null when getHomePageLocationBar");
            return null;
        }
        // This is the whole location bar root. getLocationBar returns only its search container.
        return homePageBinding.homePageLocationBar.getRoot();
    }

    @Override
    @Nullable
    public View getHomeTabSnapshotView(@Nullable String url) {
        // The snapshot uses the same view that getCurrentContainerView picks for the URL.
        return getCurrentContainerView(url);
    }

    @Override
    @Nullable
    public ShortcutTabViewStub getShortcutTabViewStub() {
        // No shortcut tab wrapper exists here.
        return null;
    }

    @Nullable
    @Override
    public View getLocationBar() {
        if (homePageBinding == null) {
            Logger.errorLog(TAG, "mDomesticHomePageBinding is null when getLocationBar");
            return null;
        }
        return homePageBinding.homePageLocationBar.homepageSearchContainer;
    }

    @Override
    @Nullable
    public View getMenuMoreView() {
        if (homePageBinding == null || uiChangeViewModel == null) {
            Logger.warnLog(TAG, "mDomesticHomePageBinding or mUiChangeViewModel is null when getMenuMoreView");
            return null;
        }
        // On pad the menu button is looked up as R.id.menu in the pad right nav bar root.
        // Otherwise it is R.id.menu_chrome in the chrome right nav bar root.
        return SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
            ? ViewUtils.findViewById(padRightNavBarViewStub.getRootView(), R.id.menu, View.class)
            : ViewUtils.findViewById(chromeRightNavBarViewStub.getRootView(), R.id.menu_chrome, View.class);
    }

    @Nullable
    @Override
    public HwbrComponentInfo getNativeComponentInfo(@NonNull String type) {
        // Component info comes from the animation controller, which this call creates or refreshes
        // first.
        HomePageAnimationController homePageAnimationController = getHomePageAnimationController();
        if (homePageAnimationController != null) {
            return homePageAnimationController.getComponentInfo(type);
        }
        return null;
    }

    @Nullable
    @Override
    public HwbrComponentInfo getNativeDefaultComponentInfo(@NonNull String type) {
        // Uses the same controller path as getNativeComponentInfo, but asks for the default
        // component info.
        HomePageAnimationController homePageAnimationController = getHomePageAnimationController();
        if (homePageAnimationController != null) {
            return homePageAnimationController.getNativeDefaultComponentInfo(type);
        }
        return null;
    }

    @Nullable
    @Override
    public FrameLayout getNewsFeedContainer() {
        if (homePageBinding == null) {
            Logger.errorLog(TAG, "mDomesticHomePageBinding is null when getNewsFeedContainer");
            return null;
        }
        return homePageBinding.newsFeedsContainer;
    }

    @Nullable
    @Override
    public NtpNestedScrollParent getNtpInfoRoot() {
        if (homePageBinding == null) {
            Logger.warnLog(TAG, "mDomesticHomePageBinding is null when getNtpInfoRoot");
            return null;
        }
        // Also supplies the root that the head image and animation controllers are built with.
        return homePageBinding.ntpInfoRoot;
    }

    @Override
    @Nullable
    public View getRoot() {
        if (homePageBinding == null) {
            Logger.warnLog(TAG, "mDomesticHomePageBinding is null when getRoot");
            return null;
        }
        return homePageBinding.getRoot();
    }

    @Override
    @Nullable
    public SearchBarViewFlipper getSearchBarViewFlipper() {
        if (homePageBinding == null) {
            return null;
        }
        // Follows the same rule as getCurrentStripTabLayout: while the empty home page is visible,
        // the flipper comes from the blank page wrapper's root.
        if (mainViewModel != null && SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
            return ViewUtils.findViewById(newTabPageViewStub.getRootView(), R.id.homepage_search_bar_flipper,
                SearchBarViewFlipper.class);
        }
        return homePageBinding.homePageLocationBar.homepageSearchBarFlipper;
    }

    /**
     * This hook, and the other empty overrides below, do nothing in this wrapper.
     */
    @Override
    public void inflateBlankHome() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onHomePageChanged(boolean isDestroy) {
        if (homePageBinding == null) {
            Logger.warnLog(TAG, "mDomesticHomePageBinding is null when onHomePageChanged");
            return;
        }
        // Only the destroy case reattaches the root. When isDestroy is false, nothing happens.
        if (isDestroy) {
            // If the root is already the first child, the parent is left alone rather than having
            // its views removed and added again.
            if (mParent.getChildAt(0) == homePageBinding.getRoot()) {
                Logger.infoLog(TAG, "already added");
                return;
            }
            mParent.removeAllViews();
            mParent.addView(homePageBinding.getRoot());
        }
    }

    @Override
    public void onOverseaChanged(boolean overseaEnable) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void resetTranslation() {
        HomePageAnimationController homePageAnimationController = getHomePageAnimationController();
        if (homePageAnimationController != null) {
            homePageAnimationController.resetTranslation();
        }
    }

    @Override
    public void resetHomePage(HomePageUri homePageUri, boolean isAttachToWindow) {
    }

    @Override
    public void resume(String tabId) {
    }

    @Override
    public void setAction(Action0 action) {

    }

    /**
     * Set view model.
     *
     * @param homePageViewModel        the home page view model
     * @param moreSitesViewModel       the more sites view model
     * @param mainNavBarViewModel      the main nav bar view model
     * @param recommendedSitesViewModel the recommended sites view model
     * @param mainViewModel            the main view model
     * @param mainMenuViewModel        the main menu view model
     * @param uiChangeViewModel        the ui change view model
     *  @param searchViewModel         the search view model
     * @param tabSwitcherViewModel        the tabSwitcherViewModel
     */
    @Override
    public void setViewModel(@Nullable HomePageViewModel homePageViewModel,
        @Nullable MoreSitesViewModel moreSitesViewModel, @Nullable MainNavBarViewModel mainNavBarViewModel,
        @Nullable RecommendedSitesViewModel recommendedSitesViewModel, @Nullable MainViewModel mainViewModel,
        @Nullable MainMenuViewModel mainMenuViewModel, @Nullable UiChangeViewModel uiChangeViewModel,
        @Nullable SearchViewModel searchViewModel, @Nullable TabSwitcherViewModel tabSwitcherViewModel,
        @Nullable TabPageViewModel tabPageViewModel) {
        // The main binding gets all eight view models that its layout uses.
        if (null != homePageBinding) {
            homePageBinding.setMainViewModel(mainViewModel);
            homePageBinding.setViewModel(homePageViewModel);
            homePageBinding.setMoreSitesViewModel(moreSitesViewModel);
            homePageBinding.setNavBarViewModel(mainNavBarViewModel);
            homePageBinding.setRecommendedSitesViewModel(recommendedSitesViewModel);
            homePageBinding.setUiChangeViewModel(uiChangeViewModel);
            homePageBinding.setMainMenuViewModel(mainMenuViewModel);
            homePageBinding.setStripTabViewModel(tabSwitcherViewModel);
        }
        // The fields must be assigned before observePadState runs, because it reads
        // this.uiChangeViewModel to decide whether to observe.
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.homePageViewModel = homePageViewModel;
        observePadState(moreSitesViewModel, recommendedSitesViewModel, mainMenuViewModel);
        // Each wrapper receives only the view models it uses. The two pad nav bar wrappers get the
        // same four.
        newTabPageViewStub.setViewModels(mainMenuViewModel, mainViewModel, moreSitesViewModel, mainNavBarViewModel,
            recommendedSitesViewModel, uiChangeViewModel, homePageViewModel, tabSwitcherViewModel);
        padLeftNavBarViewStub.setViewModel(mainNavBarViewModel, mainViewModel, uiChangeViewModel, tabSwitcherViewModel);
        padRightNavBarViewStub.setViewModel(mainNavBarViewModel, mainViewModel, uiChangeViewModel,
            tabSwitcherViewModel);
        // The chrome nav bar wrappers also receive the reverse-white-style LiveData, which is null
        // when there is no uiChangeViewModel.
        MutableLiveData<Boolean> reverseWhiteStyle =
            (uiChangeViewModel != null) ? uiChangeViewModel.reverseWhiteStyle : null;
        chromeLeftNavBarViewStub.setViewModel(mainViewModel,
            mainNavBarViewModel, uiChangeViewModel, reverseWhiteStyle);
        chromeRightNavBarViewStub.setViewModel(mainViewModel,
            mainNavBarViewModel, uiChangeViewModel, reverseWhiteStyle);
    }

    @Override
    public boolean backToDefaultHomePage() {
        // Always returns false here.
        return false;
    }

    @Nullable
    @Override
    public HomePageLayoutBase.AnimatorHelper getAnimatorHelper() {
        // This wrapper serves as its own animator helper, and its
        // dealHomePageHeadOrBottomViewAnimation forwards to the animation controller.
        return this;
    }

    @Override
    public void notifyPageModeChanged(int oldPageMode, int nowPageMode) {
    }

    @Override
    public void showHideVideoTabView(int pageMode) {
    }

    @Override
    public void updateHomeTabByPage(@Nullable String url) {
    }

    @Override
    public void updateVideoTabIcon(boolean isDay) {
    }

    @Override
    public void setMovementMethod(MovementMethod movementMethod) {
    }

    @Override
    public boolean hideShortcutPopupWithAnim() {
        // No shortcut popup exists here, so it reports that nothing was hidden.
        return false;
    }
}
