/*
 * Each inflate or bind call yields a separate binding, so every row holds its own
 * UserCenterFastAppItem. The same view model objects can be passed to many rows. The abstract
 * setters are implemented by a subclass that stores each value in the matching protected field,
 * and the getters return those fields unchanged.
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
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;

/**
 * Binding for one row of R.layout.user_fast_app_item. It carries the row's UserCenterFastAppItem
 * together with the two view models.
 */
public abstract class UserFastAppItemBinding extends ViewDataBinding {
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Per-row data item, kept apart from the two view models so it can change from row to row while
   * they stay shared.
   */
  @Bindable
  protected UserCenterFastAppItem mUserFastAppModel;

  @Bindable
  protected UserFastAppViewModel mUserFastAppViewModel;

  /**
   * Only the base-class arguments are taken, since this binding keeps no view fields.
   */
  protected UserFastAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Stores the row's item for getUserFastAppModel to return; null is accepted.
   */
  public abstract void setUserFastAppModel(@Nullable UserCenterFastAppItem userFastAppModel);

  public abstract void setUserFastAppViewModel(
      @Nullable UserFastAppViewModel userFastAppViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public UserCenterFastAppItem getUserFastAppModel() {
    return mUserFastAppModel;
  }

  @Nullable
  public UserFastAppViewModel getUserFastAppViewModel() {
    return mUserFastAppViewModel;
  }

  @NonNull
  public static UserFastAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root supplies layout params even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserFastAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserFastAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserFastAppItemBinding>inflateInternal(inflater, R.layout.user_fast_app_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static UserFastAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserFastAppItemBinding>inflateInternal(inflater, R.layout.user_fast_app_item, root, attachToRoot, component);
  }

  public static UserFastAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFastAppItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from user_fast_app_item; the cast relies on that layout id.
    return (UserFastAppItemBinding)bind(component, view, R.layout.user_fast_app_item);
  }
}
