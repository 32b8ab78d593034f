/*
 * Connects the java_script_other_layout resource to a JavaScript setting model, one setting's data
 * and a UI-change model. Unlike the sibling bindings, it exposes no child views as fields, so
 * getRoot() from the base class is the only view handle it offers. Callers create it through
 * inflate or bind, then supply models through the abstract setters. The getters return the
 * protected fields those setters back. The overloads without a component argument delegate to the
 * deprecated overloads, passing DataBindingUtil.getDefaultComponent().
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
import com.huawei.browser.viewmodel.JavaScriptSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class JavaScriptOtherLayoutBinding extends ViewDataBinding {
  @Bindable
  protected JavaScriptSettingViewModel mJavaScriptViewModel;

  @Bindable
  protected JavaScriptSettingViewModel.SingleJavaScriptSettingData mJsData;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected JavaScriptOtherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No views are passed because this layout publishes none; only the observable field count is
    // forwarded.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A concrete subclass provides the body, so what happens to bound views on a new or null model
   * depends on that subclass.
   */
  public abstract void setJavaScriptViewModel(
      @Nullable JavaScriptSettingViewModel javaScriptViewModel);

  public abstract void setJsData(
      @Nullable JavaScriptSettingViewModel.SingleJavaScriptSettingData jsData);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Plain read of the field, so it can be null even after inflation.
   */
  @Nullable
  public JavaScriptSettingViewModel getJavaScriptViewModel() {
    return mJavaScriptViewModel;
  }

  @Nullable
  public JavaScriptSettingViewModel.SingleJavaScriptSettingData getJsData() {
    return mJsData;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static JavaScriptOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still gives the root view layout params from root
    // without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JavaScriptOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so the returned view carries no parent-derived layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static JavaScriptOtherLayoutBinding bind(@NonNull View view) {
    // Resolves to the two-argument bind of this class, which adds the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JavaScriptOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflation here uses java_script_other_layout, so the result type always matches this
    // class.
    return (JavaScriptOtherLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.java_script_other_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static JavaScriptOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (JavaScriptOtherLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.java_script_other_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static JavaScriptOtherLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view tree using the java_script_other_layout id and casts the result.
    return (JavaScriptOtherLayoutBinding)bind(bindingComponent, view, R.layout.java_script_other_layout);
  }
}
