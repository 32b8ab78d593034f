/*
 * Binding for the adatpive_layout_setting_activity layout exposing one scroll view, named
 * aboutBrowserScroll, plus bindable UI-change and adaptive layout setting view models. Overloads
 * without a component argument pass DataBindingUtil's default component to @Deprecated overloads
 * that call ViewDataBinding with R.layout.adatpive_layout_setting_activity.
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
import com.huawei.browser.viewmodel.AdaptiveLayoutSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;

public abstract class AdatpiveLayoutSettingActivityBinding extends ViewDataBinding {
  /**
   * Final, set once in the constructor.
   */
  @NonNull
  public final BounceScrollView aboutBrowserScroll;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected AdaptiveLayoutSettingViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; only one view is kept.
   */
  protected AdatpiveLayoutSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BounceScrollView aboutBrowserScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutBrowserScroll = aboutBrowserScroll;
  }

  /**
   * Abstract; getUiChangeViewModel reads mUiChangeViewModel, null until assigned.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract; getViewModel reads mViewModel, likewise null until assigned.
   */
  public abstract void setViewModel(@Nullable AdaptiveLayoutSettingViewModel viewModel);

  @Nullable
  public AdaptiveLayoutSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Attaches to root only when attachToRoot is true, with the default component.
   */
  @NonNull
  public static AdatpiveLayoutSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdatpiveLayoutSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdatpiveLayoutSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: no parent layout params reach the inflated root.
    return ViewDataBinding.<AdatpiveLayoutSettingActivityBinding>inflateInternal(inflater, R.layout.adatpive_layout_setting_activity, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AdatpiveLayoutSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both attach choices go to inflateInternal unchanged with this layout id.
    return ViewDataBinding.<AdatpiveLayoutSettingActivityBinding>inflateInternal(inflater, R.layout.adatpive_layout_setting_activity, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated adatpive_layout_setting_activity view with the default component and
   * casts the result.
   */
  public static AdatpiveLayoutSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdatpiveLayoutSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdatpiveLayoutSettingActivityBinding)bind(component, view, R.layout.adatpive_layout_setting_activity);
  }
}
