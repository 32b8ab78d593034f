/*
 * Holds the single text view of the password_manager_other_layout layout and the password and
 * UI-change view models that layout binds. An instance comes from inflating the layout through the
 * inflate overloads or from bind on an existing root. The view models are handed in through the
 * setters. A subclass implements those setters, while the getters read back the protected fields.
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
import com.huawei.browser.viewmodel.PasswordViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PasswordManagerOtherLayoutBinding extends ViewDataBinding {
  /**
   * Fixed in the constructor; it is the only view this binding exposes by field, and the root is
   * reached through getRoot.
   */
  @NonNull
  public final HwTextView title2;

  @Bindable
  protected PasswordViewModel mPasswordViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Passes the component, root and local field count to ViewDataBinding first, as Java requires,
   * then keeps the text view it was given.
   */
  protected PasswordManagerOtherLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title2 = title2;
  }

  public abstract void setPasswordViewModel(@Nullable PasswordViewModel passwordViewModel);

  /**
   * Plain read of the field; it is null until something assigns it, since no code here does.
   */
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
  public static PasswordManagerOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component from DataBindingUtil, possibly null, and keeps the
    // caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordManagerOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached and ignores layout
    // parameters that only a parent would apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordManagerOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerOtherLayoutBinding>inflateInternal(inflater, R.layout.password_manager_other_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PasswordManagerOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerOtherLayoutBinding>inflateInternal(inflater, R.layout.password_manager_other_layout, root, attachToRoot, component);
  }

  /**
   * Expects the root view of a password_manager_other_layout inflation, because the layout id
   * passed along selects which binding is returned before the cast.
   */
  public static PasswordManagerOtherLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordManagerOtherLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PasswordManagerOtherLayoutBinding)bind(component, view, R.layout.password_manager_other_layout);
  }
}
