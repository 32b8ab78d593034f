/*
 * Binds the default_page_image_item layout with no view fields, only two @Bindable view models, a
 * UiChangeViewModel and a DefaultPageViewModel. Its views are therefore reached only through the
 * binding's root view. Every bind and inflate overload ends in the ViewDataBinding base with
 * R.layout.default_page_image_item and casts the result. The setters are abstract, and the getters
 * return the protected fields, which are null until assigned outside this class.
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
import com.huawei.browser.viewmodel.DefaultPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class DefaultPageImageItemBinding extends ViewDataBinding {
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected DefaultPageViewModel mViewModel;

  /**
   * No view arguments are taken because no view in this layout gets a field here, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected DefaultPageImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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

  public static DefaultPageImageItemBinding bind(@NonNull View view) {
    // This overload uses the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultPageImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DefaultPageImageItemBinding)bind(component, view, R.layout.default_page_image_item);
  }

  @NonNull
  public static DefaultPageImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root, and when it is false root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultPageImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DefaultPageImageItemBinding)inflateInternal(inflater, R.layout.default_page_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultPageImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, and the chosen overload then inflates with a null
    // root and attachToRoot false, so the tree is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefaultPageImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DefaultPageImageItemBinding)inflateInternal(inflater, R.layout.default_page_image_item, null, false, component);
  }
}
