/*
 * Gives typed access to the download back-trace popup main-title layout, which binds a title
 * string and a UiChangeViewModel but exposes no view references. All inflate and bind overloads
 * meet in one data-binding call for R.layout.download_back_trace_popup_main_title. The two bound
 * values go in through abstract setters and come back through getters.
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

public abstract class DownloadBackTracePopupMainTitleBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected DownloadBackTracePopupMainTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view fields exist, so only the binding component, root view and local field count reach
    // the base class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DownloadBackTracePopupMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadBackTracePopupMainTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadBackTracePopupMainTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view that already holds this layout rather than inflating a new one.
    return (DownloadBackTracePopupMainTitleBinding)bind(component, view, R.layout.download_back_trace_popup_main_title);
  }

  @NonNull
  public static DownloadBackTracePopupMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadBackTracePopupMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DownloadBackTracePopupMainTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_back_trace_popup_main_title, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DownloadBackTracePopupMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false, component);
  }

  /**
   * A null title is allowed. How the value reaches the layout is left to the concrete subclass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Null until a title has been stored.
    return mTitle;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }
}
