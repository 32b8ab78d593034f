/*
 * Connects the java_script_setting_activity layout to the JavaScript setting model, a single
 * setting's data and a UI-change model, and exposes one LinearLayout named emptyView. The view
 * reference is fixed at construction; the three models are held in protected @Bindable fields that
 * the abstract setters fill and the getters return. To obtain an instance, call inflate to build a
 * new view tree or bind to wrap one that already exists. Both routes pass a binding component,
 * which is DataBindingUtil's default unless a caller uses the deprecated overloads.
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

public abstract class JavaScriptSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  /**
   * Each model field starts as null and holds whatever the subclass's setter last stored.
   */
  @Bindable
  protected JavaScriptSettingViewModel mJavaScriptViewModel;

  @Bindable
  protected JavaScriptSettingViewModel.SingleJavaScriptSettingData mJsData;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected JavaScriptSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyView) {
    // The base constructor runs before the view field is assigned, as Java requires super to come
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  /**
   * Abstract; the implementing subclass owns the assignment and any view refresh that follows, and
   * a null model is permitted.
   */
  public abstract void setJavaScriptViewModel(
      @Nullable JavaScriptSettingViewModel javaScriptViewModel);

  public abstract void setJsData(
      @Nullable JavaScriptSettingViewModel.SingleJavaScriptSettingData jsData);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * No defensive copy is made: the stored model object itself is returned.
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
  public static JavaScriptSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null if none was ever registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JavaScriptSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and there is no attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static JavaScriptSettingActivityBinding bind(@NonNull View view) {
    // Forwards to bind(View, Object), adding the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JavaScriptSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates java_script_setting_activity and narrows the returned ViewDataBinding to this type.
    return (JavaScriptSettingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.java_script_setting_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static JavaScriptSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same inflation with a null parent and attachToRoot false fixed.
    return (JavaScriptSettingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.java_script_setting_activity, null, false, bindingComponent);
  }

  @Deprecated
  public static JavaScriptSettingActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind looks up the binding for the given view and layout id, and the result is cast
    // to this class.
    return (JavaScriptSettingActivityBinding)bind(bindingComponent, view, R.layout.java_script_setting_activity);
  }
}
