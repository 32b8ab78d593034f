/*
 * Gives typed access to the download detail activity layout, which binds a UiChangeViewModel and a
 * DownloadDetailViewModel and exposes no view references. Every inflate and bind overload resolves
 * to one data-binding call for R.layout.download_detail_activity. The view models go in through
 * abstract setters and are read back through getters.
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
import com.huawei.browser.viewmodel.DownloadDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class DownloadDetailActivityBinding extends ViewDataBinding {
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected DownloadDetailViewModel mViewModel;

  protected DownloadDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The layout exposes no view fields, so only the component, root and local field count are
    // forwarded.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DownloadDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view carrying this layout instead of inflating; the cast narrows the base
    // return type.
    return (DownloadDetailActivityBinding)bind(component, view, R.layout.download_detail_activity);
  }

  @NonNull
  public static DownloadDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DownloadDetailActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_detail_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DownloadDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must place the root, for example as an
    // activity's content view.
    return inflate(inflater, null, false, component);
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Null is accepted. The concrete subclass decides how the model is kept and when bound views
   * refresh.
   */
  public abstract void setViewModel(@Nullable DownloadDetailViewModel viewModel);

  @Nullable
  public DownloadDetailViewModel getViewModel() {
    // Returns the stored detail view model, or null before one is set.
    return mViewModel;
  }
}
