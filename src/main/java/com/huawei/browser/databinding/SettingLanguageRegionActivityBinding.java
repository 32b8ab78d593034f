/*
 * Links the setting_language_region_activity layout to a LanguageRegionViewModel. The static
 * factories bind an existing view or inflate the layout, and the one @Bindable field holds the
 * model that the layout reads. No child views are exposed as fields, so callers use getRoot() for
 * the inflated tree.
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
import com.huawei.browser.viewmodel.LanguageRegionViewModel;

public abstract class SettingLanguageRegionActivityBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel stores a model, and getViewModel() returns it
   * unchanged.
   */
  @Bindable
  protected LanguageRegionViewModel mViewModel;

  protected SettingLanguageRegionActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view arguments are taken, so only the root held by ViewDataBinding is available.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null, so callers can clear the model as well as set it.
   */
  public abstract void setViewModel(@Nullable LanguageRegionViewModel viewModel);

  @Nullable
  public LanguageRegionViewModel getViewModel() {
    return mViewModel;
  }

  public static SettingLanguageRegionActivityBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which may be null, and forwards the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingLanguageRegionActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds against setting_language_region_activity, and the cast assumes the library returns
    // this binding type for that id.
    return (SettingLanguageRegionActivityBinding)bind(component, view, R.layout.setting_language_region_activity);
  }

  @NonNull
  public static SettingLanguageRegionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which yields a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingLanguageRegionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SettingLanguageRegionActivityBinding)inflateInternal(inflater, R.layout.setting_language_region_activity, null, false, component);
  }

  @NonNull
  public static SettingLanguageRegionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the tree to root. Passing false only lets root supply
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingLanguageRegionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here.
    return (SettingLanguageRegionActivityBinding)inflateInternal(inflater, R.layout.setting_language_region_activity, root, attachToRoot, component);
  }
}
