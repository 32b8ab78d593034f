/*
 * Ties the parent_control_splash_activity layout to a UiChangeViewModel and a
 * ParentControlSplashViewModel, and keeps direct references to two of its views. Static inflate
 * overloads build the view tree and the binding in one step, while bind overloads wrap a view tree
 * that already exists. Each non-deprecated overload looks up DataBindingUtil's default component
 * and hands off to its deprecated twin, which does the work in ViewDataBinding. The view model
 * fields are protected and only read here; the setters are abstract, so a concrete subclass
 * decides how a new value is stored and pushed to the views.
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
import com.huawei.browser.viewmodel.ParentControlSplashViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ParentControlSplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout splashButtons;

  @NonNull
  public final View youthContentText;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ParentControlSplashViewModel mViewModel;

  /**
   * The two view references are captured once and never reassigned; _localFieldCount goes straight
   * to ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected ParentControlSplashActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout splashButtons, View youthContentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashButtons = splashButtons;
    this.youthContentText = youthContentText;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    // Returns the field as it stands; a Java reference field starts at null, so this is null until
    // a setter stores a value.
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable ParentControlSplashViewModel viewModel);

  @Nullable
  public ParentControlSplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ParentControlSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ParentControlSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParentControlSplashActivityBinding>inflateInternal(inflater, R.layout.parent_control_splash_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ParentControlSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container and is
    // not attached anywhere.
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
  public static ParentControlSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParentControlSplashActivityBinding>inflateInternal(inflater, R.layout.parent_control_splash_activity, null, false, component);
  }

  public static ParentControlSplashActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #bind(View)}.
   */
  @Deprecated
  public static ParentControlSplashActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout; a binding of any
    // other type would throw ClassCastException here.
    return (ParentControlSplashActivityBinding)bind(component, view, R.layout.parent_control_splash_activity);
  }
}
