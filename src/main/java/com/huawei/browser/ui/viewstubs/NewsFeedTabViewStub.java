/*
 * Builds the news feed tab on demand. inflateNewsFeedTab takes a pre-inflated layout from the
 * async inflater, binds it, inserts it into the container and sets every view model on the
 * binding. It then hands the nested home page layout and its four location bar view stubs to the
 * five helper stubs created in the constructor, together with the view models they need. Until
 * inflation succeeds, newsFeedTabBinding stays null and almost every getter returns null, so
 * callers must run inflateNewsFeedTab first. After inflation the class observes the pad-facade
 * flag and, the first time it is true, inflates and binds the pad-only no-newsfeed layout.
 */
package com.huawei.browser.ui.viewstubs;

import android.os.Trace;
import android.view.LayoutInflater;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.R;
import com.huawei.browser.databinding.HomePageLayoutBinding;
import com.huawei.browser.databinding.NewsFeedTabLayoutBinding;
import com.huawei.browser.databinding.PadHomePageNoNewsfeedLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.SearchBarViewFlipper;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.common.asynclayout.JoinableAsyncLayoutInflater;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.utils.ViewUtils;

/**
 * News feed tab view stub.
 *
 */
public class NewsFeedTabViewStub {

    private static final String TAG = "NewsFeedTabViewStub";
    @NonNull
    private final LifecycleOwner lifecycleOwner;
    @Nullable
    private final MainViewModel mainViewModel;
    @Nullable
    private final UiChangeViewModel uiChangeViewModel;
    @Nullable
    private final MainMenuViewModel mainMenuViewModel;
    @Nullable
    private final MainNavBarViewModel navBarViewModel;
    @Nullable
    private final HomePageViewModel homePageViewModel;
    @Nullable
    private final RecommendedSitesViewModel recommendedSitesViewModel;
    @Nullable
    private final MoreSitesViewModel moreSitesViewModel;
    @Nullable
    private final TabSwitcherViewModel tabSwitcherViewModel;
    @Nullable
    private final TabPageViewModel tabPageViewModel;
    @NonNull
    private final ViewGroup container;
    /**
     * Null until inflateNewsFeedTab binds the warmed-up layout; a non-null value marks the tab as
     * inflated, and inflateNewsFeedTab then returns early on every later call.
     */
    @Nullable
    private NewsFeedTabLayoutBinding newsFeedTabBinding;
    /**
     * Not final, but initHelpers assigns it and the four binders below from the constructor, so
     * they are non-null before any method can run; they receive their view stubs only later, in
     * bindNavBarViewModels.
     */
    @NonNull
    private BlankHomePageViewStub homePageHelper;
    @NonNull
    private MainNavBarPadLeftViewStub leftLandscapeNavBinder;
    @NonNull
    private MainNavPadLayoutRightLandscapeViewStub rightLandscapeNavBinder;
    @NonNull
    private MainNavBarLayoutChromeLeftViewStub leftChromeNavBinder;
    @NonNull
    private MainNavBarLayoutChromeRightViewStub rightChromeNavBinder;
    @NonNull
    private LayoutInflater inflater;
    /**
     * Read from HomePageTabInfoManager only after a successful inflation, so it stays null while
     * the tab is not inflated.
     */
    @Nullable
    private String newsFeedPageId;
    /**
     * Set by bindPadNoNewsfeed; a non-null value makes onPadStateChanged return early, so the pad
     * layout is bound only once.
     */
    @Nullable
    private PadHomePageNoNewsfeedLayoutBinding padNoNewsfeedBinding;

    public NewsFeedTabViewStub(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,
            @NonNull LifecycleOwner lifecycleOwner, @Nullable MainViewModel mainViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable MainMenuViewModel mainMenuViewModel,
            @Nullable MainNavBarViewModel navBarViewModel,
            @Nullable HomePageViewModel homePageViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable MoreSitesViewModel moreSitesViewModel,
            @Nullable TabSwitcherViewModel tabSwitcherViewModel,
            @Nullable TabPageViewModel tabPageViewModel) {
        this.inflater = inflater;
        this.container = container;
        this.lifecycleOwner = lifecycleOwner;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        this.navBarViewModel = navBarViewModel;
        this.homePageViewModel = homePageViewModel;
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.moreSitesViewModel = moreSitesViewModel;
        this.tabSwitcherViewModel = tabSwitcherViewModel;
        this.tabPageViewModel = tabPageViewModel;
        // Must run before the constructor returns, because getters such as getHomePageRoot and
        // getMenuView dereference these helpers without a null check.
        initHelpers();
    }

    private void initHelpers() {
        homePageHelper = new BlankHomePageViewStub(lifecycleOwner);
        leftLandscapeNavBinder = new MainNavBarPadLeftViewStub(lifecycleOwner);
        rightLandscapeNavBinder = new MainNavPadLayoutRightLandscapeViewStub(lifecycleOwner);
        leftChromeNavBinder = new MainNavBarLayoutChromeLeftViewStub(lifecycleOwner);
        rightChromeNavBinder = new MainNavBarLayoutChromeRightViewStub(lifecycleOwner);
    }

    /**
     * Inflate listener of the pad no-newsfeed stub; it runs inside ViewStub.inflate. If
     * DataBindingUtil.bind returns null, the field stays null and no view model is set.
     */
    private void bindPadNoNewsfeed(ViewStub viewStub, View inflatedView) {
        padNoNewsfeedBinding =
                (PadHomePageNoNewsfeedLayoutBinding) DataBindingUtil.bind(inflatedView);
        if (padNoNewsfeedBinding == null) {
            return;
        }
        padNoNewsfeedBinding.setHomePageViewModel(homePageViewModel);
        padNoNewsfeedBinding.setMainViewModel(mainViewModel);
        padNoNewsfeedBinding.setMoreSitesViewModel(moreSitesViewModel);
        padNoNewsfeedBinding.setRecommendedSitesViewModel(recommendedSitesViewModel);
        padNoNewsfeedBinding.setUiChangeViewModel(uiChangeViewModel);
        padNoNewsfeedBinding.setMainMenuViewModel(mainMenuViewModel);
        padNoNewsfeedBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Observer of uiChangeViewModel.isPadFacade, registered at the end of inflateNewsFeedTab. It
     * acts only when the value is true, the tab is inflated and the pad layout is not yet bound;
     * for example false, or true after a successful bind, does nothing.
     */
    private void onPadStateChanged(Boolean isPad) {
        if (!isPad || newsFeedTabBinding == null || padNoNewsfeedBinding != null) {
            return;
        }
        ViewStub padHomePageNoNewsfeedViewStub =
                newsFeedTabBinding.homePageLayout.padHomePageNoNewsfeedStub.getViewStub();
        // The data binding stub proxy returns null once its stub has been inflated, which is a
        // second guard against inflating it twice.
        if (padHomePageNoNewsfeedViewStub == null) {
            return;
        }
        // The listener must be set before inflate(), because it is called during inflate() and is
        // what fills padNoNewsfeedBinding.
        padHomePageNoNewsfeedViewStub.setOnInflateListener((viewStub, inflatedView) ->
                bindPadNoNewsfeed(viewStub, inflatedView));
        padHomePageNoNewsfeedViewStub.inflate();
    }

    /**
     * Set up the accessibility order of the home page top part and the news feeds container.
     *
     * @param binding HomePageLayoutBinding instance
     */
    private void setupAccessibility(@NonNull HomePageLayoutBinding binding) {
        // Reorders the accessibility children of ntpInfoRoot. removeChild returns whether the view
        // was a child, and addChild appends at the end. If the default order is feeds, top part,
        // then the top part and then the feeds are re-added, giving top part, feeds, placed after
        // any other children. A view that was not a child is not added.
        ViewCompat.setAccessibilityDelegate(binding.ntpInfoRoot, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                boolean hasNewsFeeds = info.removeChild(binding.newsFeedsContainer);
                if (info.removeChild(binding.homePageTopPart)) {
                    info.addChild(binding.homePageTopPart);
                }
                if (hasNewsFeeds) {
                    info.addChild(binding.newsFeedsContainer);
                }
            }
        });
    }

    /**
     * Connects the helpers to the inflated layout. homePageHelper gets the nested home page
     * binding; each nav bar binder gets its stub from the location bar plus the view models it
     * takes. It depends on newsFeedTabBinding already being assigned, so inflateNewsFeedTab calls
     * it only after the bind.
     */
    private void bindNavBarViewModels() {
        if (newsFeedTabBinding == null) {
            Logger.w(TAG, "newsFeedTabLayoutBinding is null");
            return;
        }
        homePageHelper.setHomePageBinding(newsFeedTabBinding.homePageLayout);
        homePageHelper.setViewModels(mainMenuViewModel,
                mainViewModel,
                moreSitesViewModel,
                navBarViewModel,
                recommendedSitesViewModel,
                uiChangeViewModel,
                homePageViewModel,
                tabSwitcherViewModel);

        leftLandscapeNavBinder.setViewStub(newsFeedTabBinding.homePageLayout
                .homePageLocationBar.mainNavBarPadLayoutLeftLandscapeViewStub.getViewStub());
        leftLandscapeNavBinder.setViewModel(navBarViewModel,
                mainViewModel, uiChangeViewModel, tabSwitcherViewModel);

        rightLandscapeNavBinder.setViewStub(
                newsFeedTabBinding.homePageLayout.homePageLocationBar.mainNavBarPadLayoutRightLandscapeViewStub
                .getViewStub());

        rightLandscapeNavBinder.setViewModel(
                navBarViewModel, mainViewModel, uiChangeViewModel, tabSwitcherViewModel);

        // The chrome nav binders take the reverse white style LiveData as a separate argument; it
        // is null whenever uiChangeViewModel is null.
        MutableLiveData<Boolean> reverseWhiteStyle =
                uiChangeViewModel != null ? uiChangeViewModel.reverseWhiteStyle : null;
        leftChromeNavBinder.setViewStub(
                newsFeedTabBinding.homePageLayout.homePageLocationBar.mainNavBarChromeLayoutLeftViewStub
                        .getViewStub());
        leftChromeNavBinder.setViewModel(
                mainViewModel, navBarViewModel, uiChangeViewModel, reverseWhiteStyle);

        rightChromeNavBinder.setViewStub(
                newsFeedTabBinding.homePageLayout.homePageLocationBar.mainNavBarChromeLayoutRightViewStub
                        .getViewStub());
        rightChromeNavBinder.setViewModel(
                mainViewModel, navBarViewModel, uiChangeViewModel, reverseWhiteStyle);
    }

    /**
     * Get blank home page root view.
     *
     * @return blank home page root view. The view can be {@code null} if new feed tab is not
     *     inflated.
     */
    @Nullable
    public View getHomePageRoot() {
        // The guard also matters because homePageHelper has no home page binding until
        // bindNavBarViewModels has run.
        if (newsFeedTabBinding == null) {
            return null;
        }
        return homePageHelper.getRootView();
    }

    /**
     * Get blank home page view.
     *
     * @return blank home page view. The view can be {@code null} if new feed tab is not inflated.
     */
    @Nullable
    public View getHomePage() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        return newsFeedTabBinding.homePageLayout.homePage;
    }

    /**
     * Get blank home page content root view.
     *
     * @return blank home page content root view. The view can be {@code null} if new feed tab is
     *     not inflated.
     */
    @Nullable
    public View getHomePageContentRoot() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        return newsFeedTabBinding.homePageLayout.homePageContentRoot;
    }

    /**
     * Get blank location bar view.
     *
     * @return blank location bar view. The view can be {@code null} if new feed tab is not
     *     inflated.
     */
    @Nullable
    public View getLocationBar() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        return newsFeedTabBinding.homePageLayout.homePageLocationBar.getRoot();
    }

    /**
     * Get blank search container view. {@code null} if search container is not initialized.
     */
    @Nullable
    public View getSearchContainer() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        return newsFeedTabBinding.homePageLayout.
            homePageLocationBar.homepageSearchContainer;
    }


    /**
     * Get blank menu more view.
     *
     * @return Menu more view instance
     */
    @Nullable
    public View getMenuView() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        if (uiChangeViewModel == null) {
            Logger.e(TAG, "getMenuMoreView, uiChangeViewModel == null");
            return null;
        }
        // Chooses the menu view by form factor: on pad it is R.id.menu in the right landscape bar,
        // otherwise R.id.menu_chrome in the right chrome bar. Either lookup depends on that
        // binder's root view.
        boolean isPad = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        return isPad
                ? ViewUtils.findViewById(rightLandscapeNavBinder.getRootView(), R.id.menu, View.class)
                : ViewUtils.findViewById(rightChromeNavBinder.getRootView(), R.id.menu_chrome, View.class);
    }


    /**
     * Get blank news feeds view.
     *
     * @return blank news feeds view. The views can be {@code null} if new feed tab is not inflated.
     */
    @Nullable
    public FrameLayout getNewsFeedsContainer() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        return newsFeedTabBinding.homePageLayout.newsFeedsContainer;
    }

    /**
     * Get blank NTP nested scroll parent.
     *
     * @return blank NTP nested scroll parent. The ntpInfoRoot can be {@code null} if new feed tab
     *     is not inflated.
     */
    @Nullable
    public NtpNestedScrollParent getNtpInfoRoot() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        return newsFeedTabBinding.homePageLayout.ntpInfoRoot;
    }

    /** Get News Feed page id. Can be {@code null} if it was not initialized. */
    @Nullable
    public String getNewsFeedPageId() {
        return newsFeedPageId;
    }

    /** Get root view. */
    @Nullable
    public View getRootView() {
        if (newsFeedTabBinding == null) {
            Logger.w(TAG, "newsFeedTabLayoutBinding is null");
            return null;
        }
        return newsFeedTabBinding.getRoot();
    }

    /**
     * Get blank flipper search bar view.
     *
     * @return blank flipper search bar view. The view can be {@code null} if newFeedTab is not
     *     inflated.
     */
    @Nullable
    public SearchBarViewFlipper getSearchBarFlipper() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        // While the empty home page is visible, the flipper is searched for in the blank home page
        // helper's root and not in this tab's location bar binding.
        if (mainViewModel != null && SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
            return ViewUtils.findViewById(homePageHelper.getRootView(), R.id.homepage_search_bar_flipper, SearchBarViewFlipper.class);
        }
        return newsFeedTabBinding.homePageLayout.homePageLocationBar.homepageSearchBarFlipper;
    }

    /**
     * Get blank strip tab container view.
     *
     * @return blank strip tab container bar view. The view can be {@code null} if newFeedTab is not
     *     inflated.
     */
    @Nullable
    public View getStripTabContainer() {
        if (newsFeedTabBinding == null) {
            return null;
        }
        // Same split as getSearchBarFlipper: the visible empty home page owns the strip tab
        // container, otherwise the news feed layout's own container is returned.
        if (mainViewModel != null && SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue())) {
            return ViewUtils.findViewById(homePageHelper.getRootView(), R.id.strip_tab_container, View.class);
        }
        return newsFeedTabBinding.homePageLayout.stripTabContainer;
    }

    /**
     * Inflate News Feed tab layout.
     */
    public void inflateNewsFeedTab(@Nullable Action0 initNewsFeedAction) {
        // Inflation requires mainViewModel; without it the method returns before measuring or
        // inflating anything.
        if (mainViewModel == null) {
            Logger.i(TAG, "mainViewModel is null");
            return;
        }

        if (newsFeedTabBinding != null) {
            Logger.i(TAG, "NewsFeedTabLayoutBinding is not null, has been inflated");
            return;
        }
        StartupMetrics.getInstance().measureBegin("inflate NewsFeedTab");
        Logger.i(TAG, "inflateNewsFeedTab");
        Trace.beginSection("inflateNewsFeedTabView");
        // Takes the view that JoinableAsyncLayoutInflater warmed up for news_feed_tab_layout in
        // this container's context and binds it; only this step is wrapped in the trace section.
        newsFeedTabBinding = NewsFeedTabLayoutBinding.bind(
                JoinableAsyncLayoutInflater.getInstance().getAndRemoveWarmedUpView(
                        container.getContext(), R.layout.news_feed_tab_layout));
        Trace.endSection();
        // On a null binding nothing is added to the container and the field stays null, so a later
        // call goes through the whole inflation again.
        if (newsFeedTabBinding == null) {
            Logger.w(TAG, "inflateNewsFeedTab binding is null!");
            return;
        }
        newsFeedPageId = HomePageTabInfoManager.getInstance().getPageUrl("newsfeedPage");
        // Index 0 places the tab before the container's existing children, so it is drawn beneath
        // them.
        container.addView(newsFeedTabBinding.getRoot(), 0);
        newsFeedTabBinding.setViewModel(homePageViewModel);
        newsFeedTabBinding.setNavBarViewModel(navBarViewModel);
        newsFeedTabBinding.setRecommendedSitesViewModel(recommendedSitesViewModel);
        newsFeedTabBinding.setMoreSitesViewModel(moreSitesViewModel);
        newsFeedTabBinding.setMainViewModel(mainViewModel);
        newsFeedTabBinding.setMainMenuViewModel(mainMenuViewModel);
        newsFeedTabBinding.setUiChangeViewModel(uiChangeViewModel);
        newsFeedTabBinding.setStripTabViewModel(tabSwitcherViewModel);
        newsFeedTabBinding.setTabPageViewModel(tabPageViewModel);
        // Setting the lifecycle owner lets LiveData-backed expressions in the layout update while
        // the owner is active.
        newsFeedTabBinding.setLifecycleOwner(lifecycleOwner);
        setupAccessibility(newsFeedTabBinding.homePageLayout);
        // Must follow the binding setup above, since it reads the bound home page layout and
        // passes the same view models on to the helpers.
        bindNavBarViewModels();
        if (uiChangeViewModel != null) {
            // Registered only after the layout exists. LiveData delivers the current value to a
            // newly active observer, so the present pad state is handled as well as later changes.
            uiChangeViewModel.isPadFacade.observe(lifecycleOwner, this::onPadStateChanged);
        }

        // The caller's action runs last, after the layout is attached and fully bound, and inside
        // the startup metric window.
        if (initNewsFeedAction != null) {
            initNewsFeedAction.call();
        }
        StartupMetrics.getInstance().measureEnd("inflate NewsFeedTab");
    }

}
