/*
 * Binds the password_manager_empty_layout layout to a PasswordViewModel and a UiChangeViewModel,
 * and keeps a direct reference to its emptyView container. Construction goes either through
 * inflate, which creates the views, or through bind, which wraps existing ones; the overloads
 * without a component argument look up DataBindingUtil's default component and forward to the
 * deprecated overloads. Unlike PasswordManagerActivityBinding, the password model's property here
 * is named passwordViewModel rather than viewModel, so its setter and getter carry that name.
 */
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

public abstract class PasswordManagerEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @Bindable
  protected PasswordViewModel mPasswordViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Only one view is captured; _localFieldCount passes through to ViewDataBinding unchanged.
   */
  protected PasswordManagerEmptyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  /**
   * Abstract; getPasswordViewModel returns what the implementation keeps in mPasswordViewModel, or
   * null before anything is stored.
   */
  public abstract void setPasswordViewModel(@Nullable PasswordViewModel passwordViewModel);

  @Nullable
  public PasswordViewModel getPasswordViewModel() {
    return mPasswordViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static PasswordManagerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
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
  public static PasswordManagerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerEmptyLayoutBinding>inflateInternal(inflater, R.layout.password_manager_empty_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordManagerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, no layout params are derived from one.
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
  public static PasswordManagerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerEmptyLayoutBinding>inflateInternal(inflater, R.layout.password_manager_empty_layout, null, false, component);
  }

  public static PasswordManagerEmptyLayoutBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #bind(View)}.
   */
  @Deprecated
  public static PasswordManagerEmptyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding result to this type; a view bound to another layout's binding
    // would make the cast throw ClassCastException.
    return (PasswordManagerEmptyLayoutBinding)bind(component, view, R.layout.password_manager_empty_layout);
  }
}
