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

/**
 * Binding for parent_control_splash_button_activity. Its one bound variable is a click listener,
 * and it exposes no id'd views.
 */
public abstract class ParentControlSplashButtonActivityBinding extends ViewDataBinding {
  /**
   * Change this only through setClickBtn, so that views bound to it pick up the new listener on
   * the next rebind.
   */
  @Bindable
  protected View.OnClickListener mClickBtn;

  protected ParentControlSplashButtonActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is allowed by the annotation. The value is stored for the layout's expressions to read.
   */
  public abstract void setClickBtn(@Nullable View.OnClickListener clickBtn);

  @Nullable
  public View.OnClickListener getClickBtn() {
    return mClickBtn;
  }

  @NonNull
  public static ParentControlSplashButtonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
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
  public static ParentControlSplashButtonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParentControlSplashButtonActivityBinding>inflateInternal(inflater, R.layout.parent_control_splash_button_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ParentControlSplashButtonActivityBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ParentControlSplashButtonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the returned view is detached and its root layout_* attributes
    // are not applied.
    return ViewDataBinding.<ParentControlSplashButtonActivityBinding>inflateInternal(inflater, R.layout.parent_control_splash_button_activity, null, false, component);
  }

  public static ParentControlSplashButtonActivityBinding bind(@NonNull View view) {
    // view must be the root of parent_control_splash_button_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #bind(View)}.
   */
  @Deprecated
  public static ParentControlSplashButtonActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ParentControlSplashButtonActivityBinding)bind(component, view, R.layout.parent_control_splash_button_activity);
  }
}
