/*
 * Binds the loading progress bar layout, whose only variable is a dark-mode flag. Instances come
 * from the inflate overloads or from bind on an existing view. All of them route to
 * ViewDataBinding with the progress bar layout id and, unless the caller passes one, the default
 * binding component. No view references are kept as fields.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;

abstract public class LiteUiSdkLoadingProgressbarBinding extends ViewDataBinding {
  /**
   * A primitive, so it starts as false and cannot be null; getDarkMode returns false until
   * setDarkMode is called.
   */
  @Bindable
  protected boolean mDarkMode;

  /**
   * Only the base binding state is set up, since this layout keeps no view fields.
   */
  protected LiteUiSdkLoadingProgressbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiteUiSdkLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

  @NonNull
  public static LiteUiSdkLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

  public static LiteUiSdkLoadingProgressbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkLoadingProgressbarBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_loading_progressbar,root, attachToRoot, component);
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree is built detached and the caller must add the root view
    // to a parent itself.
    return ViewDataBinding.<LiteUiSdkLoadingProgressbarBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_loading_progressbar, null, false, component);
   }

  @Deprecated
  public static LiteUiSdkLoadingProgressbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the progress bar layout.
    return (LiteUiSdkLoadingProgressbarBinding)bind(component, view, R.layout.lite_ui_sdk_loading_progressbar);
   }

  public boolean getDarkMode() {
    return mDarkMode;
   }

  /**
   * Abstract; the concrete subclass decides how the new flag reaches the views.
   */
  public abstract void setDarkMode(boolean darkMode);
}
