/*
 * Connects the java_script_empty_layout resource to three nullable model objects and exposes the
 * layout's LinearLayout as emptyView. A caller gets an instance from an inflate or bind factory,
 * then passes in models through the abstract setters, which a concrete subclass implements. The
 * getters read back the protected @Bindable fields. Each factory without a component argument
 * forwards to an overload that takes DataBindingUtil's default component. Every path therefore
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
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
import com.huawei.browser.viewmodel.JavaScriptSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class JavaScriptEmptyLayoutBinding extends ViewDataBinding {
  /**
   * Container from the layout, received by the constructor and final afterwards, so callers reach
   * it without a findViewById lookup.
   */
  @NonNull
  public final LinearLayout emptyView;

  @Bindable
  protected JavaScriptSettingViewModel mJavaScriptViewModel;

  @Bindable
  protected JavaScriptSettingViewModel.SingleJavaScriptSettingData mJsData;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected JavaScriptEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView) {
    // The local field count goes to the base class unchanged; it sizes the listener tracking for
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  /**
   * Abstract, so the concrete subclass decides how the model is stored and when the views refresh;
   * null is accepted.
   */
  public abstract void setJavaScriptViewModel(
      @Nullable JavaScriptSettingViewModel javaScriptViewModel);

  public abstract void setJsData(
      @Nullable JavaScriptSettingViewModel.SingleJavaScriptSettingData jsData);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns whatever was last stored, or null before any assignment.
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
  public static JavaScriptEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when root is null,
    // LayoutInflater ignores attachToRoot and applies no parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JavaScriptEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static JavaScriptEmptyLayoutBinding bind(@NonNull View view) {
    // Overload resolution picks bind(View, Object) below, not the base class's three-argument
    // bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JavaScriptEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal returns a plain ViewDataBinding for the layout id; the cast holds because
    // that id maps to this binding type.
    return (JavaScriptEmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.java_script_empty_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static JavaScriptEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (JavaScriptEmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.java_script_empty_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static JavaScriptEmptyLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of java_script_empty_layout, since that layout id
    // selects the binding that is cast here.
    return (JavaScriptEmptyLayoutBinding)bind(bindingComponent, view, R.layout.java_script_empty_layout);
  }
}
