/*
 * Exposes the views of blank_home_page_oversea_layout as final fields. Two of these fields are
 * nested bindings, one for the location bar and one for the navigation bar, and the home content
 * sits in a ScrollView. The class carries nine bindable view-model variables, one of them a
 * SearchViewModel, and no Boolean flags. Static factories either inflate the layout or bind an
 * existing view, each falling back to DataBindingUtil's default component. A concrete subclass
 * implements the abstract setters that fill the protected fields; the getters only read those
 * fields, so each returns null until its setter has run.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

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
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BlankHomePageOverseaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ColumnContainer emptyHomePageContent;

  @NonNull
  public final ScrollView homePageContentOversea;

  /**
   * A nested binding for the location bar, so its inner views and variables are set through this
   * object, not through the setters of this class.
   */
  @NonNull
  public final HomePageLocationBarLayoutOverseaBinding homePageLocationBar;

  @NonNull
  public final ImageView icArrow;

  /**
   * The second nested binding, for the navigation bar; its variables, including any nav bar view
   * model it declares, are assigned through its own setters.
   */
  @NonNull
  public final MainNavBarLayoutChromeOverseaBinding mainNavBarLayoutChromeOversea;

  @NonNull
  public final ImageView searchEngineLogo;

  @NonNull
  public final FrameLayout stripTabContainer;

  @NonNull
  public final HwTextView tvText;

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

  /**
   * A search view model that the non-oversea home page layout in this package does not declare, so
   * code that is shared between the two layouts cannot rely on it.
   */
  @Bindable
  protected SearchViewModel mSearchViewModel;

  @Bindable
  protected TabSwitcherViewModel mStripTabViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected HomePageViewModel mViewModel;

  /**
   * Each final field is assigned once from the parameter of the same name; the root view and
   * _localFieldCount go straight to ViewDataBinding.
   */
  protected BlankHomePageOverseaLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ColumnContainer emptyHomePageContent, ScrollView homePageContentOversea,
      HomePageLocationBarLayoutOverseaBinding homePageLocationBar, ImageView icArrow,
      MainNavBarLayoutChromeOverseaBinding mainNavBarLayoutChromeOversea,
      ImageView searchEngineLogo, FrameLayout stripTabContainer, HwTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHomePageContent = emptyHomePageContent;
    this.homePageContentOversea = homePageContentOversea;
    this.homePageLocationBar = homePageLocationBar;
    this.icArrow = icArrow;
    this.mainNavBarLayoutChromeOversea = mainNavBarLayoutChromeOversea;
    this.searchEngineLogo = searchEngineLogo;
    this.stripTabContainer = stripTabContainer;
    this.tvText = tvText;
  }

  /**
   * Binds a view already inflated from blank_home_page_oversea_layout; the default component
   * passed along may be null if none was registered with DataBindingUtil.
   */
  public static BlankHomePageOverseaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only supplies layout
   * parameters and the caller attaches getRoot() later.
   */
  @NonNull
  public static BlankHomePageOverseaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  /**
   * Abstract, as are all eight other setters; the subclass stores the value and makes the bound
   * views reflect it, and the getter above only reads back the result.
   */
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
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  /**
   * The subclass implementation is what fills mSearchViewModel; before that, getSearchViewModel()
   * returns null.
   */
  public abstract void setSearchViewModel(@Nullable SearchViewModel SearchViewModel);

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
  public static BlankHomePageOverseaLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the binding for this layout id and the result is cast to this type,
    // so the view must come from blank_home_page_oversea_layout.
    return (BlankHomePageOverseaLayoutBinding)bind(component, view, R.layout.blank_home_page_oversea_layout);
  }

  @Deprecated
  @NonNull
  public static BlankHomePageOverseaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BlankHomePageOverseaLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.blank_home_page_oversea_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BlankHomePageOverseaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlankHomePageOverseaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false create a detached tree whose root has no parent-derived
    // layout parameters until the caller adds it to a container.
    return (BlankHomePageOverseaLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.blank_home_page_oversea_layout, null, false, component);
  }
}
