/*
 * Binds the home_page_layout_oversea layout, publishing its views and nested bindings as final
 * fields and holding nine view models that the layout reads. The static inflate and bind methods
 * create instances. The shorter overloads fill in DataBindingUtil's default component and forward
 * to deprecated variants, which all pass R.layout.home_page_layout_oversea to ViewDataBinding.
 * Callers then supply view models through the abstract setters, one of which is
 * setSearchViewModel. Each getter returns its stored field, which stays null until assigned.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.RecyclerScrollView;
import com.huawei.browser.widget.ScrollRecyclerView;

public abstract class HomePageLayoutOverseaBinding extends ViewDataBinding {
  /**
   * blankHomePage, homePageLocationBar, icListGuide, mainNavBarLayoutChromeOversea and
   * padHomePageNoNewsfeed hold bindings, not views, so their children are reached through those
   * objects. The remaining fields are plain views.
   */
  @NonNull
  public final BlankHomePageOverseaLayoutBinding blankHomePage;

  /**
   * famousSites and homePageContentOversea are widgets from com.huawei.browser.widget, typed
   * exactly as the constructor receives them. Code that needs their own methods can use these
   * fields without a cast.
   */
  @NonNull
  public final ScrollRecyclerView famousSites;

  @NonNull
  public final RecyclerScrollView homePageContentOversea;

  @NonNull
  public final FrameLayout homePageContentRoot;

  @NonNull
  public final HomePageLocationBarLayoutOverseaBinding homePageLocationBar;

  @NonNull
  public final ShowNewsfeedGuideLayoutBinding icListGuide;

  @NonNull
  public final MainNavBarLayoutChromeOverseaBinding mainNavBarLayoutChromeOversea;

  @NonNull
  public final FrameLayout overseaHomePage;

  @NonNull
  public final PadHomePageNoNewsfeedLayoutBinding padHomePageNoNewsfeed;

  @NonNull
  public final ImageView searchEngineLogo;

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
  protected SearchViewModel mSearchViewModel;

  @Bindable
  protected TabSwitcherViewModel mStripTabViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected HomePageViewModel mViewModel;

  /**
   * Stores each view and nested binding located in the inflated hierarchy. _localFieldCount is
   * handed to ViewDataBinding, which sizes its list of observed fields from it.
   */
  protected HomePageLayoutOverseaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlankHomePageOverseaLayoutBinding blankHomePage, ScrollRecyclerView famousSites,
      RecyclerScrollView homePageContentOversea, FrameLayout homePageContentRoot,
      HomePageLocationBarLayoutOverseaBinding homePageLocationBar,
      ShowNewsfeedGuideLayoutBinding icListGuide,
      MainNavBarLayoutChromeOverseaBinding mainNavBarLayoutChromeOversea,
      FrameLayout overseaHomePage, PadHomePageNoNewsfeedLayoutBinding padHomePageNoNewsfeed,
      ImageView searchEngineLogo, FrameLayout stripTabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankHomePage = blankHomePage;
    this.famousSites = famousSites;
    this.homePageContentOversea = homePageContentOversea;
    this.homePageContentRoot = homePageContentRoot;
    this.homePageLocationBar = homePageLocationBar;
    this.icListGuide = icListGuide;
    this.mainNavBarLayoutChromeOversea = mainNavBarLayoutChromeOversea;
    this.overseaHomePage = overseaHomePage;
    this.padHomePageNoNewsfeed = padHomePageNoNewsfeed;
    this.searchEngineLogo = searchEngineLogo;
    this.stripTabContainer = stripTabContainer;
  }

  /**
   * The setter is abstract and the getter returns mMainMenuViewModel directly. Reading back a
   * value after setting it therefore depends on the implementation assigning that field.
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

  public abstract void setRecommendedSitesViewModel(
      @Nullable RecommendedSitesViewModel recommendedSitesViewModel);

  @Nullable
  public RecommendedSitesViewModel getRecommendedSitesViewModel() {
    return mRecommendedSitesViewModel;
  }

  /**
   * Only this binding of the home page layouts in this package carries a SearchViewModel. Code
   * that shares view models across them must set it separately here.
   */
  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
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

  /**
   * Forwards with DataBindingUtil's default component. With attachToRoot true and a non-null root,
   * the inflated view is added as a child of root.
   */
  @NonNull
  public static HomePageLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false. The returned binding's root is detached, and the
   * caller is responsible for inserting it into the hierarchy.
   */
  @NonNull
  public static HomePageLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from home_page_layout_oversea, using the default
   * component.
   */
  public static HomePageLayoutOverseaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_page_layout_oversea and binds the root in one step. The optional
    // component is forwarded as given, including null.
    return ViewDataBinding.<HomePageLayoutOverseaBinding>inflateInternal(inflater, R.layout.home_page_layout_oversea, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageLayoutOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageLayoutOverseaBinding>inflateInternal(inflater, R.layout.home_page_layout_oversea, null, false, component);
  }

  @Deprecated
  public static HomePageLayoutOverseaBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the layout id and returns the base type, hence
    // the explicit cast.
    return (HomePageLayoutOverseaBinding)bind(component, view, R.layout.home_page_layout_oversea);
  }
}
