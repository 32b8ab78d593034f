/*
 * Gives typed access to the radio_list_setting_activity layout and to the
 * RadioListSettingViewModel its layout expressions read. Callers get an instance in one of two
 * ways: inflating the layout through an inflate overload, or wrapping an already inflated view
 * with bind. Both paths end in the data binding base class, which returns the binding for this
 * layout id. The view model goes in through the abstract setter, which a concrete subclass must
 * implement, and the getter reads it back from the protected field.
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
import com.huawei.browser.viewmodel.RadioListSettingViewModel;

public abstract class RadioListSettingActivityBinding extends ViewDataBinding {
  /**
   * Read by getViewModel. It stays null until assigned, so callers must handle a missing model.
   */
  @Bindable
  protected RadioListSettingViewModel mViewModel;

  protected RadioListSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RadioListSettingViewModel viewModel);

  @Nullable
  public RadioListSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RadioListSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil, which may be null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadioListSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RadioListSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.radio_list_setting_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RadioListSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.radio_list_setting_activity, null, false, component);
  }

  public static RadioListSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioListSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (RadioListSettingActivityBinding)bind(component, view, R.layout.radio_list_setting_activity);
  }
}
