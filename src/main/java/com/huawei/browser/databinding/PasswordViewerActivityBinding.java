/*
 * Connects the password_viewer_activity layout to a PasswordViewerViewModel and a
 * UiChangeViewModel, and exposes three text views and two image views from it. A caller inflates
 * the layout through an inflate overload or attaches to an existing root with bind, then supplies
 * both view models through the setters. The setters are abstract, so a subclass decides how values
 * reach the views. The getters return the protected fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.PasswordViewerViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PasswordViewerActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and final afterwards; the same holds for the other four view
   * fields.
   */
  @NonNull
  public final HwTextView passwordText;

  @NonNull
  public final HwTextView urlText;

  @NonNull
  public final HwTextView usernameText;

  /**
   * Distinct view from viewPasswordShow; both are kept, so code can address either one separately.
   */
  @NonNull
  public final ImageView viewPasswordHide;

  @NonNull
  public final ImageView viewPasswordShow;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected PasswordViewerViewModel mViewModel;

  /**
   * Runs the ViewDataBinding constructor first, then stores the five views in argument order; the
   * three text views share a type, so mixing up their argument positions would compile and attach
   * the wrong fields.
   */
  protected PasswordViewerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView passwordText, HwTextView urlText, HwTextView usernameText,
      ImageView viewPasswordHide, ImageView viewPasswordShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordText = passwordText;
    this.urlText = urlText;
    this.usernameText = usernameText;
    this.viewPasswordHide = viewPasswordHide;
    this.viewPasswordShow = viewPasswordShow;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable PasswordViewerViewModel viewModel);

  /**
   * Reads the field without change; nothing here assigns it, so it is null until a subclass setter
   * or other package code does.
   */
  @Nullable
  public PasswordViewerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PasswordViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which may be null, and keeps the
    // caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root is detached and parent layout
    // parameters are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordViewerActivityBinding>inflateInternal(inflater, R.layout.password_viewer_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PasswordViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordViewerActivityBinding>inflateInternal(inflater, R.layout.password_viewer_activity, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a password_viewer_activity inflation; the lookup is keyed by that
   * layout id and the result is cast.
   */
  public static PasswordViewerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordViewerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PasswordViewerActivityBinding)bind(component, view, R.layout.password_viewer_activity);
  }
}
