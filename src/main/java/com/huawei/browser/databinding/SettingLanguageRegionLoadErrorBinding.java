/*
 * Links the setting_language_region_load_error layout to typed Java access. The factories bind or
 * inflate it, a final field exposes its LinearLayout, and a @Bindable field holds a
 * LanguageRegionViewModel, the same model type the language-region activity binding takes. The
 * setter is abstract, so a subclass stores the model, and getViewModel() only reads it back.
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
import com.huawei.browser.viewmodel.LanguageRegionViewModel;

public abstract class SettingLanguageRegionLoadErrorBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so it always refers to the LinearLayout
   * passed in at construction.
   */
  @NonNull
  public final LinearLayout settingLanguageRegionLoadError;

  /**
   * Starts as null and stays null until the subclass's setter writes it.
   */
  @Bindable
  protected LanguageRegionViewModel mViewModel;

  protected SettingLanguageRegionLoadErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout settingLanguageRegionLoadError) {
    // The superclass is initialised before the view field is assigned, and _localFieldCount is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingLanguageRegionLoadError = settingLanguageRegionLoadError;
  }

  /**
   * Null is accepted, which lets a caller detach the model from the layout.
   */
  public abstract void setViewModel(@Nullable LanguageRegionViewModel viewModel);

  @Nullable
  public LanguageRegionViewModel getViewModel() {
    return mViewModel;
  }

  public static SettingLanguageRegionLoadErrorBinding bind(@NonNull View view) {
    // Fills in DataBindingUtil's default component, possibly null, and forwards the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingLanguageRegionLoadErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds against setting_language_region_load_error. The cast holds only if the library maps
    // that id to this binding class.
    return (SettingLanguageRegionLoadErrorBinding)bind(component, view, R.layout.setting_language_region_load_error);
  }

  @NonNull
  public static SettingLanguageRegionLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, so no parent supplies layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingLanguageRegionLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SettingLanguageRegionLoadErrorBinding)inflateInternal(inflater, R.layout.setting_language_region_load_error, null, false, component);
  }

  @NonNull
  public static SettingLanguageRegionLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the error view is added to root. With false, root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingLanguageRegionLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common end point for all inflate paths, always with this layout's id.
    return (SettingLanguageRegionLoadErrorBinding)inflateInternal(inflater, R.layout.setting_language_region_load_error, root, attachToRoot, component);
  }
}
