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
import com.huawei.browser.viewmodel.ParentControlSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Binds parent_control_setting_activity to two view models. The setters are abstract and are
 * filled in by a subclass; this type fixes the API that callers see.
 */
public abstract class ParentControlSettingActivityBinding extends ViewDataBinding {
  /**
   * Assign only through setUiChangeViewModel. Writing the field directly skips the change notice,
   * so bound views keep showing the old model.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ParentControlSettingViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots from
   * it.
   */
  protected ParentControlSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable ParentControlSettingViewModel viewModel);

  @Nullable
  public ParentControlSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ParentControlSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was registered app-wide, which may be null. A
    // null component is accepted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link
   *     #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ParentControlSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParentControlSettingActivityBinding>inflateInternal(inflater, R.layout.parent_control_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ParentControlSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ParentControlSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_* attributes are not applied and the returned view is
    // detached. The caller must attach it.
    return ViewDataBinding.<ParentControlSettingActivityBinding>inflateInternal(inflater, R.layout.parent_control_setting_activity, null, false, component);
  }

  public static ParentControlSettingActivityBinding bind(@NonNull View view) {
    // The lookup is keyed by layout id, so view must be the root of a
    // parent_control_setting_activity inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #bind(View)}.
   */
  @Deprecated
  public static ParentControlSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ParentControlSettingActivityBinding)bind(component, view, R.layout.parent_control_setting_activity);
  }
}
