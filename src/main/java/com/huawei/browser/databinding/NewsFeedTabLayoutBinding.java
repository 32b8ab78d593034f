/*
 * Binds the news feed tab layout resource to nine view models and one nested home page binding.
 * The static inflate methods build the view tree from R.layout.news_feed_tab_layout, while bind
 * wraps a tree that is already inflated. Both paths go through the base class, which returns the
 * concrete subclass. Callers then pass view models in through the abstract setters. The getters
 * return the protected fields, which stay null until the subclass assigns them.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class NewsFeedTabLayoutBinding extends ViewDataBinding {
  /**
   * Nested binding for the home page layout; being final and non-null, it is fixed at construction
   * and stays the same for the life of this binding.
   */
  @NonNull
  public final HomePageLayoutBinding homePageLayout;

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
  protected TabPageViewModel mTabPageViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected HomePageViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it must track listeners for;
   * the nested binding is stored only after the base constructor has run.
   */
  protected NewsFeedTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomePageLayoutBinding homePageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homePageLayout = homePageLayout;
  }

  /**
   * Each setter is abstract, so the concrete subclass supplies its body; the annotation allows
   * null to be passed.
   */
  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

  public abstract void setNavBarViewModel(@Nullable MainNavBarViewModel navBarViewModel);

  public abstract void setRecommendedSitesViewModel(
      @Nullable RecommendedSitesViewModel recommendedSitesViewModel);

  public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel);

  public abstract void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

  /**
   * Getters read the field directly with no fallback, so a view model that was never set comes
   * back as null.
   */
  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public MoreSitesViewModel getMoreSitesViewModel() {
    return mMoreSitesViewModel;
  }

  @Nullable
  public MainNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  @Nullable
  public RecommendedSitesViewModel getRecommendedSitesViewModel() {
    return mRecommendedSitesViewModel;
  }

  @Nullable
  public TabSwitcherViewModel getStripTabViewModel() {
    return mStripTabViewModel;
  }

  @Nullable
  public TabPageViewModel getTabPageViewModel() {
    return mTabPageViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public HomePageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes the default component from DataBindingUtil, which is null unless one was installed, and
   * forwards to the four-argument overload.
   */
  @NonNull
  public static NewsFeedTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.news_feed_tab_layout through the base class; with attachToRoot true the new
   * view is added to root, with false root only supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static NewsFeedTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsFeedTabLayoutBinding>inflateInternal(inflater, R.layout.news_feed_tab_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_width and layout_height of the root view are not turned
   * into layout parameters until the view is added to a container.
   */
  @NonNull
  public static NewsFeedTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsFeedTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsFeedTabLayoutBinding>inflateInternal(inflater, R.layout.news_feed_tab_layout, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of creating one; the view passed in should be the root of
   * news_feed_tab_layout.
   */
  public static NewsFeedTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsFeedTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id; a view from another
    // layout does not yield this type.
    return (NewsFeedTabLayoutBinding)bind(component, view, R.layout.news_feed_tab_layout);
  }
}
