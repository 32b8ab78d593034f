/*
 * Gives typed access to the whole home_page_layout screen. It exposes fifteen fixed members: frame
 * and linear layouts, custom containers, two ViewStubProxy wrappers and two bindings of included
 * layouts. It also holds eight bindable variables covering menu, main, more-sites, navigation bar,
 * recommended sites, strip tab, UI-change and home page view models. The constructor stores every
 * member once, after ViewDataBinding's shared setup. Bindings are obtained through bind or an
 * inflate overload, each ending in ViewDataBinding with R.layout.home_page_layout, and variables
 * are set through abstract setters that a concrete subclass implements.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.ui.HomepageTopPartContainer;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.grayed.EnableGrayedRelativeLayout;

public abstract class HomePageLayoutBinding extends ViewDataBinding {
    /**
     * A ViewStubProxy rather than a view: the stub's content exists only after it is inflated, so
     * the proxy's isInflated, getRoot and getBinding show whether and what was inflated.
     */
    @NonNull
    public final ViewStubProxy blankHomePageViewStub;

    @NonNull
    public final FrameLayout channelsBarContainer;

    @NonNull
    public final FrameLayout homePage;

    @NonNull
    public final EnableGrayedRelativeLayout homePageContent;

    @NonNull
    public final LinearLayout homePageContentRoot;

    /**
     * A binding of an included layout, not a bare view; its own views and variables are reached
     * through this object.
     */
    @NonNull
    public final HomePageLocationBarLayoutBinding homePageLocationBar;

    /**
     * Also an included layout's binding, so recommended-site views are set up through its members
     * rather than directly here.
     */
    @NonNull
    public final HomePageRecommendedSitesLayoutBinding homePageRecommendedSites;

    @NonNull
    public final FrameLayout homePageRecommendedSitesContainer;

    @NonNull
    public final FrameLayout homePageTopControlPart;

    /**
     * A custom container type, so it can be used through its own methods without a cast.
     */
    @NonNull
    public final HomepageTopPartContainer homePageTopPart;

    @NonNull
    public final FrameLayout newsFeedChannelsBarHolder;

    @NonNull
    public final FrameLayout newsFeedsContainer;

    /**
     * Also a custom type, held typed for the same reason.
     */
    @NonNull
    public final NtpNestedScrollParent ntpInfoRoot;

    /**
     * A second stub proxy, which likewise reports nothing inflated until its stub is inflated.
     */
    @NonNull
    public final ViewStubProxy padHomePageNoNewsfeedStub;

    @NonNull
    public final FrameLayout stripTabContainer;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    @Bindable
    protected MainNavBarViewModel mNavBarViewModel;

    @Bindable
    protected RecommendedSitesViewModel mRecommendedSitesViewModel;

    @Bindable
    protected TabSwitcherViewModel mStripTabViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected HomePageViewModel mViewModel;

    /**
     * All arguments are positional, and several are FrameLayouts, so a subclass that swaps two of
     * them still compiles but wires the wrong views; pass them in declared order.
     */
    protected HomePageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewStubProxy blankHomePageViewStub, FrameLayout channelsBarContainer, FrameLayout homePage,
            EnableGrayedRelativeLayout homePageContent, LinearLayout homePageContentRoot,
            HomePageLocationBarLayoutBinding homePageLocationBar,
            HomePageRecommendedSitesLayoutBinding homePageRecommendedSites,
            FrameLayout homePageRecommendedSitesContainer, FrameLayout homePageTopControlPart,
            HomepageTopPartContainer homePageTopPart, FrameLayout newsFeedChannelsBarHolder,
            FrameLayout newsFeedsContainer, NtpNestedScrollParent ntpInfoRoot, ViewStubProxy padHomePageNoNewsfeedStub,
            FrameLayout stripTabContainer) {
        // Runs first, as Java requires, before the final fields below are assigned one by one.
        super(_bindingComponent, _root, _localFieldCount);
        this.blankHomePageViewStub = blankHomePageViewStub;
        this.channelsBarContainer = channelsBarContainer;
        this.homePage = homePage;
        this.homePageContent = homePageContent;
        this.homePageContentRoot = homePageContentRoot;
        this.homePageLocationBar = homePageLocationBar;
        this.homePageRecommendedSites = homePageRecommendedSites;
        this.homePageRecommendedSitesContainer = homePageRecommendedSitesContainer;
        this.homePageTopControlPart = homePageTopControlPart;
        this.homePageTopPart = homePageTopPart;
        this.newsFeedChannelsBarHolder = newsFeedChannelsBarHolder;
        this.newsFeedsContainer = newsFeedsContainer;
        this.ntpInfoRoot = ntpInfoRoot;
        this.padHomePageNoNewsfeedStub = padHomePageNoNewsfeedStub;
        this.stripTabContainer = stripTabContainer;
    }

    /**
     * The eight setters below are abstract, so storing a model and refreshing dependent views
     * happen in a concrete subclass; the getters only read the protected fields.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return mMoreSitesViewModel;
    }

    public abstract void setNavBarViewModel(@Nullable MainNavBarViewModel navBarViewModel);

    @Nullable
    public MainNavBarViewModel getNavBarViewModel() {
        return mNavBarViewModel;
    }

    public abstract void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel recommendedSitesViewModel);

    @Nullable
    public RecommendedSitesViewModel getRecommendedSitesViewModel() {
        return mRecommendedSitesViewModel;
    }

    public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel);

    @Nullable
    public TabSwitcherViewModel getStripTabViewModel() {
        return mStripTabViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

    @Nullable
    public HomePageViewModel getViewModel() {
        return mViewModel;
    }

    public static HomePageLayoutBinding bind(@NonNull View view) {
        // Delegates with the process default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static HomePageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's layout maps to a different binding
        // class.
        return (HomePageLayoutBinding) ViewDataBinding.bind(component, view, R.layout.home_page_layout);
    }

    @NonNull
    public static HomePageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static HomePageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only supplies layout params and the
        // caller attaches the view.
        return (HomePageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_page_layout, root,
                attachToRoot, component);
    }

    @NonNull
    public static HomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static HomePageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, leaving the caller to place the returned root
        // view.
        return (HomePageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_page_layout, null, false,
                component);
    }
}
