/*
 * Connects the bd_sdk_toolbar layout to three view models and exposes four of its views as final
 * fields: a grayed linear layout, a grayed frame layout, a frame layout and a Lottie animation
 * view. Callers first get an instance in one of two ways: a static inflate method builds a new
 * view tree, and bind wraps a view already inflated from this layout. They then pass view models
 * to the abstract setters, and each getter just returns the matching protected field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

public abstract class BdSdkToolbarBinding extends ViewDataBinding {
  @NonNull
  public final EnableGrayedLinearLayout bdNavBarLayout;

  @NonNull
  public final EnableGrayedFrameLayout menu;

  @NonNull
  public final FrameLayout tabSwitcher;

  @NonNull
  public final LottieAnimationView upgradeLottie;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected MainNavBarViewModel mViewModel;

  /**
   * The four view references are stored once here and, being final, never change afterwards.
   * _localFieldCount goes to the base class, which uses it to size its table of observed fields.
   */
  protected BdSdkToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EnableGrayedLinearLayout bdNavBarLayout, EnableGrayedFrameLayout menu,
      FrameLayout tabSwitcher, LottieAnimationView upgradeLottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bdNavBarLayout = bdNavBarLayout;
    this.menu = menu;
    this.tabSwitcher = tabSwitcher;
    this.upgradeLottie = upgradeLottie;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns null until the field has been assigned, since an object field starts as null; the same
   * holds for the other two getters.
   */
  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setViewModel(@Nullable MainNavBarViewModel viewModel);

  @Nullable
  public MainNavBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BdSdkToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true and root is non-null, the new
    // view is added to root; otherwise root only supplies layout parameters for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BdSdkToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BdSdkToolbarBinding)ViewDataBinding
        .<BdSdkToolbarBinding>inflateInternal(inflater, R.layout.bd_sdk_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static BdSdkToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BdSdkToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view without parent layout parameters,
    // so its layout_ attributes are not turned into LayoutParams until the caller adds it
    // somewhere.
    return (BdSdkToolbarBinding)ViewDataBinding
        .<BdSdkToolbarBinding>inflateInternal(inflater, R.layout.bd_sdk_toolbar, null, false, component);
  }

  public static BdSdkToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BdSdkToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the layout id tells the data binding library which binding the view
    // belongs to, so the view must come from bd_sdk_toolbar.
    return (BdSdkToolbarBinding)bind(component, view, R.layout.bd_sdk_toolbar);
  }
}
