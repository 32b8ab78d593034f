/*
 * Binds the layout more_sites_page_header_layout. It exposes four views (the detail and back
 * images, the header LinearLayout and the title text) and four view-model variables:
 * MainMenuViewModel, MainViewModel, MoreSitesViewModel and UiChangeViewModel. The static bind and
 * inflate methods all resolve to ViewDataBinding's bind or inflateInternal with this one layout
 * id, so every instance comes from that layout. No variable is set by the constructor, so each
 * getter returns null until a subclass's setter stores a value.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MoreSitesPageHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView detail;

  @NonNull
  public final ImageView moreSitesBack;

  @NonNull
  public final LinearLayout moreSitesHeaderLayout;

  @NonNull
  public final HwTextView title;

  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected MoreSitesViewModel mMoreSitesViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The views arrive already resolved from the layout and are kept in final fields, so a binding
   * points at the same four view objects for its whole life.
   */
  protected MoreSitesPageHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView detail, ImageView moreSitesBack,
      LinearLayout moreSitesHeaderLayout, HwTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detail = detail;
    this.moreSitesBack = moreSitesBack;
    this.moreSitesHeaderLayout = moreSitesHeaderLayout;
    this.title = title;
  }

  /**
   * Each abstract setter accepts null, which leaves the matching getter returning null.
   */
  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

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
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public static MoreSitesPageHeaderLayoutBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null, and ends in the deprecated
    // two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreSitesPageHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast succeeds only when the view is the root of more_sites_page_header_layout.
    return (MoreSitesPageHeaderLayoutBinding)bind(_bindingComponent, view, R.layout.more_sites_page_header_layout);
  }

  @NonNull
  public static MoreSitesPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoreSitesPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; with attachToRoot true, the header is added to
    // root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreSitesPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (MoreSitesPageHeaderLayoutBinding)inflateInternal(inflater, R.layout.more_sites_page_header_layout, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MoreSitesPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // This is the only path where the caller's root and attach flag reach inflateInternal; the
    // one- and two-argument forms pass null and false instead.
    return (MoreSitesPageHeaderLayoutBinding)inflateInternal(inflater, R.layout.more_sites_page_header_layout, root, attachToRoot, _bindingComponent);
  }
}
