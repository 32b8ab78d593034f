/*
 * Binding for the ad_filter_setting_activity layout exposing one scroll view, named
 * aboutBrowserScroll, and bindable ad filter setting and UI-change view models. Overloads without
 * a component argument pass DataBindingUtil's default component to @Deprecated overloads that call
 * ViewDataBinding with R.layout.ad_filter_setting_activity.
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
import com.huawei.browser.viewmodel.AdFilterSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;

public abstract class AdFilterSettingActivityBinding extends ViewDataBinding {
  /**
   * Final, set once in the constructor.
   */
  @NonNull
  public final BounceScrollView aboutBrowserScroll;

  @Bindable
  protected AdFilterSettingViewModel mAdFilterSettingViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; only one view is kept.
   */
  protected AdFilterSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BounceScrollView aboutBrowserScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutBrowserScroll = aboutBrowserScroll;
  }

  /**
   * Abstract; getAdFilterSettingViewModel reads mAdFilterSettingViewModel, null until assigned.
   */
  public abstract void setAdFilterSettingViewModel(
      @Nullable AdFilterSettingViewModel adFilterSettingViewModel);

  @Nullable
  public AdFilterSettingViewModel getAdFilterSettingViewModel() {
    return mAdFilterSettingViewModel;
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
   * Attaches to root only when attachToRoot is true, with the default component.
   */
  @NonNull
  public static AdFilterSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdFilterSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdFilterSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: no parent layout params reach the inflated root.
    return ViewDataBinding.<AdFilterSettingActivityBinding>inflateInternal(inflater, R.layout.ad_filter_setting_activity, null, false, component);
  }

  @NonNull
  @Deprecated
  public static AdFilterSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both attach choices go to inflateInternal unchanged with this layout id.
    return ViewDataBinding.<AdFilterSettingActivityBinding>inflateInternal(inflater, R.layout.ad_filter_setting_activity, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated ad_filter_setting_activity view with the default component and casts
   * the result.
   */
  public static AdFilterSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdFilterSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdFilterSettingActivityBinding)bind(component, view, R.layout.ad_filter_setting_activity);
  }
}
