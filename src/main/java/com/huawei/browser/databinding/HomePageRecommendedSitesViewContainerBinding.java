/*
 * Binds the container layout around the recommended-sites section: a FrameLayout plus a nested
 * HomePageRecommendedSitesLayoutBinding for the inner layout, whose own views are reached through
 * that field. It holds six @Bindable view models, read through getters and written only through
 * abstract setters that a subclass implements. The bind and inflate entry points all route to
 * ViewDataBinding with this container's layout id, using the default binding component unless one
 * is passed in.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class HomePageRecommendedSitesViewContainerBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a plain view, so the inner views are reached as
   * homePageRecommendedSites.famousSites and so on. The HomePageViewModel property is named
   * mViewModel here but mHomePageViewModel in the nested binding, and only this class holds a
   * MainMenuViewModel.
   */
  @NonNull
  public final HomePageRecommendedSitesLayoutBinding homePageRecommendedSites;

  @NonNull
  public final FrameLayout homePageRecommendedSitesContainer;

  /**
   * None of these fields is written in this class; each getter below returns null until a subclass
   * setter stores a value.
   */
  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected MoreSitesViewModel mMoreSitesViewModel;

  @Bindable
  protected RecommendedSitesViewModel mRecommendedSitesViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected HomePageViewModel mViewModel;

  protected HomePageRecommendedSitesViewContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HomePageRecommendedSitesLayoutBinding homePageRecommendedSites,
      FrameLayout homePageRecommendedSitesContainer) {
    // The two view references are fixed here and never reassigned, so they stay valid for the life
    // of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.homePageRecommendedSites = homePageRecommendedSites;
    this.homePageRecommendedSitesContainer = homePageRecommendedSitesContainer;
  }

  public static HomePageRecommendedSitesViewContainerBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless one has been registered
    // with setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageRecommendedSitesViewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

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
  public RecommendedSitesViewModel getRecommendedSitesViewModel() {
    return mRecommendedSitesViewModel;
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
   * Abstract, so how a new view model reaches the layout is decided by the concrete subclass.
   */
  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

  public abstract void setRecommendedSitesViewModel(
      @Nullable RecommendedSitesViewModel recommendedSitesViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable HomePageViewModel viewModel);

  @Deprecated
  public static HomePageRecommendedSitesViewContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here must match the layout the view was inflated from; the cast assumes
    // the returned binding is this type.
    return (HomePageRecommendedSitesViewContainerBinding)bind(component, view, R.layout.home_page_recommended_sites_view_container);
  }

  @Deprecated
  @NonNull
  public static HomePageRecommendedSitesViewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (HomePageRecommendedSitesViewContainerBinding)inflateInternal(inflater, R.layout.home_page_recommended_sites_view_container, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageRecommendedSitesViewContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and attachToRoot false, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageRecommendedSitesViewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root leaves LayoutInflater no parent to generate layout params from, so the root
    // element's layout attributes are ignored.
    return (HomePageRecommendedSitesViewContainerBinding)inflateInternal(inflater, R.layout.home_page_recommended_sites_view_container, null, false, component);
  }
}
