/*
 * Connects the mobile-network download settings screen to two bindable inputs, its own settings
 * view model and the shared UI-change view model. It keeps no view references, so code reaches the
 * layout through getRoot or through whatever the concrete subclass binds from the two inputs.
 * Instances come from an inflate or bind factory, and the inputs are then passed to the abstract
 * setters. Each getter returns the protected field as the subclass last set it, which is null
 * before the first assignment.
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
import com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class MobileNetDownloadSettingActivityBinding extends ViewDataBinding {
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected MobileNetDownloadSettingViewModel mViewModel;

  /**
   * No view arguments follow _localFieldCount because this class exposes no views by name.
   */
  protected MobileNetDownloadSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Null is accepted, and it is the subclass that decides what the views show without a view
   * model.
   */
  public abstract void setViewModel(@Nullable MobileNetDownloadSettingViewModel viewModel);

  @Nullable
  public MobileNetDownloadSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The default component is whatever was registered with DataBindingUtil, or null if none was.
   * With attachToRoot true the inflated screen is added to root.
   */
  @NonNull
  public static MobileNetDownloadSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is supplied, so layout attributes on the root element are ignored until the view is
   * added to a container.
   */
  @NonNull
  public static MobileNetDownloadSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MobileNetDownloadSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates mobile_net_download_setting_activity and returns it typed as this
    // binding, and both shorter overloads route here or to the next method.
    return ViewDataBinding.<MobileNetDownloadSettingActivityBinding>inflateInternal(inflater, R.layout.mobile_net_download_setting_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MobileNetDownloadSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MobileNetDownloadSettingActivityBinding>inflateInternal(inflater, R.layout.mobile_net_download_setting_activity, null, false, component);
  }

  /**
   * Attaches to an existing view inflated from mobile_net_download_setting_activity rather than
   * creating a new tree.
   */
  public static MobileNetDownloadSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MobileNetDownloadSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MobileNetDownloadSettingActivityBinding)bind(component, view, R.layout.mobile_net_download_setting_activity);
  }
}
