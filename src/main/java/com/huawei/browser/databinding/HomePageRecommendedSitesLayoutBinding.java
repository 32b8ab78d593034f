/*
 * Binds the recommended-sites home page layout. It exposes three views from that layout as final
 * fields and holds seven @Bindable properties, five view models plus night-mode and child-mode
 * flags, which are read back through getters. Callers either inflate the layout or bind a view
 * that is already inflated, and every path ends in ViewDataBinding.bind or inflateInternal with
 * the same layout id. The setters are abstract, so a concrete subclass decides how a new value
 * reaches the layout.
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
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public abstract class HomePageRecommendedSitesLayoutBinding extends ViewDataBinding {
  /**
   * Set exactly once by the constructor and final, so these view references never change after the
   * binding is built; callers read them directly instead of looking views up by id.
   */
  @NonNull
  public final RecyclerView famousSites;

  @NonNull
  public final NtpNavTopView ntpNavTopView;

  @NonNull
  public final EnableGrayedFrameLayout ntpNavTopViewContainer;

  @Bindable
  protected HomePageViewModel mHomePageViewModel;

  /**
   * This is a boxed Boolean, so it can be null when unset, unlike mIsChildMode below, whose
   * primitive type defaults to false.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected boolean mIsChildMode;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected MoreSitesViewModel mMoreSitesViewModel;

  @Bindable
  protected RecommendedSitesViewModel mRecommendedSitesViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected HomePageRecommendedSitesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView famousSites, NtpNavTopView ntpNavTopView,
      EnableGrayedFrameLayout ntpNavTopViewContainer) {
    // The local field count forwarded here is used by ViewDataBinding to size its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.famousSites = famousSites;
    this.ntpNavTopView = ntpNavTopView;
    this.ntpNavTopViewContainer = ntpNavTopViewContainer;
  }

  public static HomePageRecommendedSitesLayoutBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless the app has
    // registered a component through DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageRecommendedSitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each getter only returns its field, and this class never assigns any of them, so it reads null
   * (false for getIsChildMode) until a subclass setter stores a value.
   */
  @Nullable
  public HomePageViewModel getHomePageViewModel() {
    return mHomePageViewModel;
  }

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  public boolean getIsChildMode() {
    return mIsChildMode;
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

  /**
   * Abstract: a concrete subclass implements every setter, so storing the value and refreshing the
   * layout happen there.
   */
  public abstract void setHomePageViewModel(@Nullable HomePageViewModel homePageViewModel);

  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  public abstract void setIsChildMode(boolean isChildMode);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

  public abstract void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel recommendedSitesViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Deprecated
  public static HomePageRecommendedSitesLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view must belong to; the cast
    // relies on the result being this binding type.
    return (HomePageRecommendedSitesLayoutBinding)bind(component, view, R.layout.home_page_recommended_sites_layout);
  }

  @Deprecated
  @NonNull
  public static HomePageRecommendedSitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageRecommendedSitesLayoutBinding)inflateInternal(inflater, R.layout.home_page_recommended_sites_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageRecommendedSitesLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageRecommendedSitesLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, LayoutInflater has no parent to build layout params from, so the root
    // element's layout attributes are dropped; use the four-argument inflate when they matter.
    return (HomePageRecommendedSitesLayoutBinding)inflateInternal(inflater, R.layout.home_page_recommended_sites_layout, null, false, component);
  }
}
