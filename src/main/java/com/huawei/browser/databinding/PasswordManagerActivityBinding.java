package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.PasswordViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Binding for password_manager_activity. emptyView is its one id'd view, and its PasswordViewModel
 * variable is named viewModel.
 */
public abstract class PasswordManagerActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Set through setViewModel. A direct write to this field bypasses change notification and the
   * views stay stale.
   */
  @Bindable
  protected PasswordViewModel mViewModel;

  /**
   * emptyView is final and set once here.
   */
  protected PasswordManagerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Null is allowed. Bound expressions then fall back to their default values.
   */
  public abstract void setViewModel(@Nullable PasswordViewModel viewModel);

  @Nullable
  public PasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PasswordManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static PasswordManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true attaches the root immediately. With false, root is only used for layout
    // params.
    return ViewDataBinding.<PasswordManagerActivityBinding>inflateInternal(inflater, R.layout.password_manager_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PasswordManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the returned root is detached.
    return ViewDataBinding.<PasswordManagerActivityBinding>inflateInternal(inflater, R.layout.password_manager_activity, null, false, component);
  }

  public static PasswordManagerActivityBinding bind(@NonNull View view) {
    // view must be the root of password_manager_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #bind(View)}.
   */
  @Deprecated
  public static PasswordManagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PasswordManagerActivityBinding)bind(component, view, R.layout.password_manager_activity);
  }
}
