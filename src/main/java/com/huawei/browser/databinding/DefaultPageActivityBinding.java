/*
 * Exposes the default_page_activity layout through one view field, landImage, and two @Bindable
 * view models: a UiChangeViewModel and a DefaultPageViewModel. Instances come from bind on an
 * existing root view or from an inflate overload. Each path gives R.layout.default_page_activity
 * to the ViewDataBinding base and casts the result, using the default component unless one is
 * passed in. The setters are abstract and left to a concrete subclass, and the getters read the
 * protected fields.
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
import com.huawei.browser.viewmodel.DefaultPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class DefaultPageActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout landImage;

  /**
   * Neither view model field is written in this class, so the getters return null until a subclass
   * or same-package code assigns them.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected DefaultPageViewModel mViewModel;

  protected DefaultPageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout landImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // landImage is stored as given and is final, so it points at the same LinearLayout for the
    // binding's whole life.
    this.landImage = landImage;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable DefaultPageViewModel viewModel);

  @Nullable
  public DefaultPageViewModel getViewModel() {
    return mViewModel;
  }

  public static DefaultPageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultPageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id keys the base lookup, and the cast narrows the result to this type.
    return (DefaultPageActivityBinding)bind(component, view, R.layout.default_page_activity);
  }

  @NonNull
  public static DefaultPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params for the tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DefaultPageActivityBinding)inflateInternal(inflater, R.layout.default_page_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefaultPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null root and false attachToRoot, so the tree stays detached and gets no
    // parent layout params.
    return (DefaultPageActivityBinding)inflateInternal(inflater, R.layout.default_page_activity, null, false, component);
  }
}
