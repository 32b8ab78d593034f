/*
 * Gives typed access to the views of the pad home page layout used when no news feed is shown: a
 * RecyclerView of famous sites, an included newsfeed guide and the top navigation view. It also
 * stores six view models that the layout's expressions read. Every bind and inflate overload ends
 * in the base class's bind or inflateInternal with the pad_home_page_no_newsfeed_layout id and
 * casts the result. Setters are abstract and implemented by the concrete binding; getters return
 * the protected fields unchanged, so a getter returns null until its setter has run.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.ui.NtpNavTopView;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class PadHomePageNoNewsfeedLayoutBinding extends ViewDataBinding {
  /**
   * Only the RecyclerView itself is exposed; its adapter and items are not set up by anything in
   * this type.
   */
  @NonNull
  public final RecyclerView famousSites;

  /**
   * An included layout, held as its own binding object, so its views are reached through
   * icListGuide rather than as fields here.
   */
  @NonNull
  public final ShowNewsfeedGuideLayoutBinding icListGuide;

  @NonNull
  public final NtpNavTopView ntpNavTopView;

  /**
   * None of the six view models is set in the constructor, so each stays null until its setter is
   * called, and the layout's expressions see null until then.
   */
  @Bindable
  protected HomePageViewModel mHomePageViewModel;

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

  /**
   * The views, including the nested guide binding, are final and assigned once; only the
   * view-model fields can change later.
   */
  protected PadHomePageNoNewsfeedLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView famousSites,
      ShowNewsfeedGuideLayoutBinding icListGuide, NtpNavTopView ntpNavTopView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.famousSites = famousSites;
    this.icListGuide = icListGuide;
    this.ntpNavTopView = ntpNavTopView;
  }

  public static PadHomePageNoNewsfeedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PadHomePageNoNewsfeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which is null when none has been registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PadHomePageNoNewsfeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false only uses root to resolve the
    // layout root's layout_ attributes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setHomePageViewModel(@Nullable HomePageViewModel homePageViewModel);

  @Nullable
  public HomePageViewModel getHomePageViewModel() {
    return mHomePageViewModel;
  }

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

  public abstract void setRecommendedSitesViewModel(
      @Nullable RecommendedSitesViewModel recommendedSitesViewModel);

  @Nullable
  public RecommendedSitesViewModel getRecommendedSitesViewModel() {
    return mRecommendedSitesViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Deprecated
  public static PadHomePageNoNewsfeedLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of pad_home_page_no_newsfeed_layout.
    return (PadHomePageNoNewsfeedLayoutBinding)bind(component, view, R.layout.pad_home_page_no_newsfeed_layout);
  }

  @Deprecated
  @NonNull
  public static PadHomePageNoNewsfeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PadHomePageNoNewsfeedLayoutBinding)inflateInternal(inflater, R.layout.pad_home_page_no_newsfeed_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PadHomePageNoNewsfeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the root's layout_ attributes, which the overload
    // taking a root keeps.
    return (PadHomePageNoNewsfeedLayoutBinding)inflateInternal(inflater, R.layout.pad_home_page_no_newsfeed_layout, null, false, component);
  }
}
