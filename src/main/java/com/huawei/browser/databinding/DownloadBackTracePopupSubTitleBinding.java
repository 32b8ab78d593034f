/*
 * Gives typed access to the download back-trace popup sub-title layout, binding a title string and
 * a UiChangeViewModel with no view references exposed. Each static entry point resolves to one
 * data-binding call for R.layout.download_back_trace_popup_sub_title. Values are set through
 * abstract setters and read back through getters.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class DownloadBackTracePopupSubTitleBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected DownloadBackTracePopupSubTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // With no view fields, the base class receives only the component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DownloadBackTracePopupSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadBackTracePopupSubTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadBackTracePopupSubTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout instead of inflating it again; the cast narrows the
    // base return type.
    return (DownloadBackTracePopupSubTitleBinding)bind(component, view, R.layout.download_back_trace_popup_sub_title);
  }

  @NonNull
  public static DownloadBackTracePopupSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadBackTracePopupSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DownloadBackTracePopupSubTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_back_trace_popup_sub_title, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DownloadBackTracePopupSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Delegates with a null parent and attachToParent false, so the root comes back unattached.
    return inflate(inflater, null, false, component);
  }

  /**
   * Accepts null. The concrete subclass stores the value and refreshes the bound text.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    // Returns the stored view model, or null if none was set.
    return mUiChangeViewModel;
  }
}
