package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

/**
 * Binding for password_action_bar with no bound variables. It only exposes deleteButton, so any
 * listener must be set on that button directly.
 */
public abstract class PasswordActionBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  /**
   * deleteButton is final and set once here.
   */
  protected PasswordActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
  }

  @NonNull
  public static PasswordActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever the app registered, possibly null.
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
  public static PasswordActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordActionBarBinding>inflateInternal(inflater, R.layout.password_action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordActionBarBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PasswordActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_* attributes are dropped and the caller must attach
    // the view.
    return ViewDataBinding.<PasswordActionBarBinding>inflateInternal(inflater, R.layout.password_action_bar, null, false, component);
  }

  public static PasswordActionBarBinding bind(@NonNull View view) {
    // view must be the root of password_action_bar.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #bind(View)}.
   */
  @Deprecated
  public static PasswordActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (PasswordActionBarBinding)bind(component, view, R.layout.password_action_bar);
  }
}
