/*
 * Binds the home_page_layout_revision layout, which exposes five elements as final fields and
 * takes only three view models. Instances come from inflate or bind. The convenience overloads add
 * DataBindingUtil's default component and delegate to deprecated variants that call
 * ViewDataBinding with R.layout.home_page_layout_revision. The view models are supplied afterwards
 * through the abstract setters, and each getter returns null until its field has been set.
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
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.MaskFrameLayout;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

public abstract class HomePageLayoutRevisionBinding extends ViewDataBinding {
  /**
   * The fields are assigned once in the constructor. homePage is a MaskFrameLayout, and
   * shortcutAddPopup is a binding object rather than a view.
   */
  @NonNull
  public final FrameLayout bottomtab;

  @NonNull
  public final EnableGrayedLinearLayout bottomtabContainer;

  @NonNull
  public final EnableGrayedFrameLayout flNavbar;

  @NonNull
  public final MaskFrameLayout homePage;

  @NonNull
  public final MainShortcutAddPopupBinding shortcutAddPopup;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected TabPageViewModel mTabPageViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field table from
   * it. The remaining arguments are stored as-is.
   */
  protected HomePageLayoutRevisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomtab, EnableGrayedLinearLayout bottomtabContainer,
      EnableGrayedFrameLayout flNavbar, MaskFrameLayout homePage,
      MainShortcutAddPopupBinding shortcutAddPopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomtab = bottomtab;
    this.bottomtabContainer = bottomtabContainer;
    this.flNavbar = flNavbar;
    this.homePage = homePage;
    this.shortcutAddPopup = shortcutAddPopup;
  }

  /**
   * The getter reflects a call to this setter only if the implementation writes mMainViewModel.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel);

  @Nullable
  public TabPageViewModel getTabPageViewModel() {
    return mTabPageViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static HomePageLayoutRevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
   * container.
   */
  @NonNull
  public static HomePageLayoutRevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageLayoutRevisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageLayoutRevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds R.layout.home_page_layout_revision. attachToRoot only takes effect when
    // root is non-null.
    return ViewDataBinding.<HomePageLayoutRevisionBinding>inflateInternal(inflater, R.layout.home_page_layout_revision, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageLayoutRevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageLayoutRevisionBinding>inflateInternal(inflater, R.layout.home_page_layout_revision, null, false, component);
  }

  @Deprecated
  public static HomePageLayoutRevisionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type that ViewDataBinding.bind returns for this layout id.
    return (HomePageLayoutRevisionBinding)bind(component, view, R.layout.home_page_layout_revision);
  }
}
