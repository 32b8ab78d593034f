/*
 * Exposes the views of the home_page_layout_child layout as final fields and holds the view models
 * that the layout reads. An instance comes from inflate, which inflates that layout and binds it,
 * or from bind, which wraps a view already inflated from it. Each no-argument or three-argument
 * entry point forwards to a deprecated overload with the default DataBindingComponent, so every
 * path ends in the same ViewDataBinding call with R.layout.home_page_layout_child. View models are
 * handed in through the abstract setters after creation, and every getter returns null until its
 * field has been assigned.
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

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.hicloud.widget.grayed.EnableGrayedRelativeLayout;

public abstract class HomePageLayoutChildBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so a caller may keep them for the
   * life of the binding. homePageLocationBar and homePageRecommendedSites hold binding objects
   * rather than views, so their views are reached through those bindings.
   */
  @NonNull
  public final FrameLayout blankHomePageContainer;

  @NonNull
  public final FrameLayout homePage;

  @NonNull
  public final EnableGrayedRelativeLayout homePageContent;

  @NonNull
  public final LinearLayout homePageContentRoot;

  @NonNull
  public final HomePageLocationBarLayoutBinding homePageLocationBar;

  @NonNull
  public final HomePageRecommendedSitesLayoutBinding homePageRecommendedSites;

  @NonNull
  public final FrameLayout homePageRecommendedSitesContainer;

  @NonNull
  public final EnableGrayedLinearLayout homePageTopPart;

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
   * Receives views already found in the inflated hierarchy and stores them. _localFieldCount goes
   * straight to ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected HomePageLayoutChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout blankHomePageContainer, FrameLayout homePage,
      EnableGrayedRelativeLayout homePageContent, LinearLayout homePageContentRoot,
      HomePageLocationBarLayoutBinding homePageLocationBar,
      HomePageRecommendedSitesLayoutBinding homePageRecommendedSites,
      FrameLayout homePageRecommendedSitesContainer, EnableGrayedLinearLayout homePageTopPart,
      FrameLayout stripTabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankHomePageContainer = blankHomePageContainer;
    this.homePage = homePage;
    this.homePageContent = homePageContent;
    this.homePageContentRoot = homePageContentRoot;
    this.homePageLocationBar = homePageLocationBar;
    this.homePageRecommendedSites = homePageRecommendedSites;
    this.homePageRecommendedSitesContainer = homePageRecommendedSitesContainer;
    this.homePageTopPart = homePageTopPart;
    this.stripTabContainer = stripTabContainer;
  }

  /**
   * Each setter is abstract while its getter only returns the field. A getter therefore reflects a
   * setter only if the implementation writes the matching protected field, for example
   * mMainMenuViewModel here.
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
   * Uses the process-wide default component. When attachToRoot is true and root is non-null, the
   * inflated tree is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static HomePageLayoutChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself. Without a parent, the root element's layout_ attributes cannot be turned into
   * LayoutParams.
   */
  @NonNull
  public static HomePageLayoutChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view tree inflated from home_page_layout_child instead of inflating a new
   * one.
   */
  public static HomePageLayoutChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageLayoutChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the resulting root. The component is passed
    // through unchanged and may be null.
    return ViewDataBinding.<HomePageLayoutChildBinding>inflateInternal(inflater, R.layout.home_page_layout_child, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageLayoutChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageLayoutChildBinding>inflateInternal(inflater, R.layout.home_page_layout_child, null, false, component);
  }

  @Deprecated
  public static HomePageLayoutChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type looked up
    // from the layout id.
    return (HomePageLayoutChildBinding)bind(component, view, R.layout.home_page_layout_child);
  }
}
