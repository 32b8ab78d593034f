/*
 * Exposes the views of blank_home_page_layout as final fields, including the nested binding of its
 * location bar. It also carries ten bindable variables: two Boolean flags and eight view models
 * for menu, main screen, more sites, nav bar, recommended sites, strip tabs, UI changes and the
 * home page. Callers first obtain an instance through a static factory, either by inflating the
 * layout or by binding an existing view. They then assign the variables through the abstract
 * setters, which a concrete subclass implements. Each getter returns only what its protected field
 * holds at that moment, which is null before the matching setter has run.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BlankHomePageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ColumnContainer emptyHomePageContent;

  @NonNull
  public final RelativeLayout homePageContent;

  /**
   * Unlike the other fields, this is a binding object rather than a View, so the location bar's
   * own views and variables are reached through its fields and setters.
   */
  @NonNull
  public final HomePageLocationBarLayoutBinding homePageLocationBar;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final FrameLayout stripTabContainer;

  @NonNull
  public final HwTextView tvText;

  /**
   * Boxed Boolean, so it and mIsVisible start as null; code that unboxes getInNightMode() or
   * getIsVisible() into a primitive must check for null first.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected Boolean mIsVisible;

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
   * Each final field is assigned exactly once from the matching parameter; the root view and
   * _localFieldCount go to ViewDataBinding unchanged.
   */
  protected BlankHomePageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColumnContainer emptyHomePageContent, RelativeLayout homePageContent,
      HomePageLocationBarLayoutBinding homePageLocationBar, ImageView icArrow,
      FrameLayout stripTabContainer, HwTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHomePageContent = emptyHomePageContent;
    this.homePageContent = homePageContent;
    this.homePageLocationBar = homePageLocationBar;
    this.icArrow = icArrow;
    this.stripTabContainer = stripTabContainer;
    this.tvText = tvText;
  }

  /**
   * Binds a view that was already inflated from blank_home_page_layout, using whatever
   * DataBindingUtil holds as its default component, which may be null if none was set.
   */
  public static BlankHomePageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static BlankHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  /**
   * Abstract like every setter here; the subclass implementation is what stores the value in the
   * protected field and makes the bound views reflect it.
   */
  public abstract void setInNightMode(@Nullable Boolean InNightMode);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setIsVisible(@Nullable Boolean IsVisible);

  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel MainViewModel);

  @Nullable
  public MoreSitesViewModel getMoreSitesViewModel() {
    return mMoreSitesViewModel;
  }

  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel MoreSitesViewModel);

  @Nullable
  public MainNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  public abstract void setNavBarViewModel(@Nullable MainNavBarViewModel NavBarViewModel);

  @Nullable
  public RecommendedSitesViewModel getRecommendedSitesViewModel() {
    return mRecommendedSitesViewModel;
  }

  public abstract void setRecommendedSitesViewModel(
      @Nullable RecommendedSitesViewModel RecommendedSitesViewModel);

  @Nullable
  public TabSwitcherViewModel getStripTabViewModel() {
    return mStripTabViewModel;
  }

  public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel StripTabViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel);

  @Nullable
  public HomePageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HomePageViewModel ViewModel);

  @Deprecated
  public static BlankHomePageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for blank_home_page_layout through ViewDataBinding and casts it to this
    // type; passing a view from another layout breaks that cast.
    return (BlankHomePageLayoutBinding)bind(component, view, R.layout.blank_home_page_layout);
  }

  @Deprecated
  @NonNull
  public static BlankHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BlankHomePageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.blank_home_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BlankHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlankHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree, so the caller must add
    // getRoot() to a container before it is shown.
    return (BlankHomePageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.blank_home_page_layout, null, false, component);
  }
}
