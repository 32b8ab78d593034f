/*
 * Ties R.layout.user_fast_app to two view models and exposes no child views, so callers reach the
 * layout only through its root and its variables. Instances come from the static inflate or bind
 * methods. The caller then sets a UiChangeViewModel and a UserFastAppViewModel through the
 * abstract setters, and the getters return what the implementing subclass stored.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;

public abstract class UserFastAppBinding extends ViewDataBinding {
  /**
   * Filled by the subclass's setter implementations; read back by the getters, which may return
   * null.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected UserFastAppViewModel mUserFastAppViewModel;

  /**
   * Only the base-class arguments are taken, since this binding holds no view fields.
   */
  protected UserFastAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setUserFastAppViewModel(
      @Nullable UserFastAppViewModel userFastAppViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public UserFastAppViewModel getUserFastAppViewModel() {
    return mUserFastAppViewModel;
  }

  @NonNull
  public static UserFastAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root supplies layout params even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserFastAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is left detached for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserFastAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserFastAppBinding>inflateInternal(inflater, R.layout.user_fast_app, null, false, component);
  }

  @Deprecated
  @NonNull
  public static UserFastAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserFastAppBinding>inflateInternal(inflater, R.layout.user_fast_app, root, attachToRoot, component);
  }

  public static UserFastAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFastAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from user_fast_app; the cast relies on that layout id.
    return (UserFastAppBinding)bind(component, view, R.layout.user_fast_app);
  }
}
