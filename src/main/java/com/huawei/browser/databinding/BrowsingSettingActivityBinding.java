/*
 * Binds the browsing_setting_activity layout to two view models and exposes no view or sub-layout
 * fields. Callers inflate or bind an instance, then set both models through the abstract setters,
 * which a subclass implements. The getters return whatever those setters stored, or null before
 * any call.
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
import com.huawei.browser.viewmodel.BrowsingSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class BrowsingSettingActivityBinding extends ViewDataBinding {
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected BrowsingSettingViewModel mViewModel;

  /**
   * Has no view arguments beyond the root, because this class keeps no references to child views.
   */
  protected BrowsingSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract; the subclass stores the model and refreshes views. Null leaves the settings
   * expressions unbound.
   */
  public abstract void setViewModel(@Nullable BrowsingSettingViewModel viewModel);

  @Nullable
  public BrowsingSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component inflate. When attachToRoot is false, root, if given, only shapes layout
   * parameters.
   */
  @NonNull
  public static BrowsingSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowsingSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowsingSettingActivityBinding>inflateInternal(inflater, R.layout.browsing_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BrowsingSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component, inflating detached with null root.
   */
  @Deprecated
  @NonNull
  public static BrowsingSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BrowsingSettingActivityBinding>inflateInternal(inflater, R.layout.browsing_setting_activity, null, false, component);
  }

  public static BrowsingSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view; the cast requires it to come from browsing_setting_activity.
   */
  @Deprecated
  public static BrowsingSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (BrowsingSettingActivityBinding)bind(component, view, R.layout.browsing_setting_activity);
  }
}
