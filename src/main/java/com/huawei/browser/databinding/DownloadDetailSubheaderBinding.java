/*
 * Gives typed access to the download detail subheader layout, which binds one string, the
 * subtitle, and exposes no view references. Each inflate and bind overload ends in one
 * data-binding call for R.layout.download_detail_subheader. The subtitle is set through an
 * abstract setter and read back through its getter.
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

public abstract class DownloadDetailSubheaderBinding extends ViewDataBinding {
  @Bindable
  protected String mSubTitle;

  protected DownloadDetailSubheaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // With no view fields, the base class receives just the component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DownloadDetailSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadDetailSubheaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDetailSubheaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing subheader view rather than inflating a new one; the cast narrows the base
    // type.
    return (DownloadDetailSubheaderBinding)bind(component, view, R.layout.download_detail_subheader);
  }

  @NonNull
  public static DownloadDetailSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadDetailSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DownloadDetailSubheaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_detail_subheader, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DownloadDetailSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Delegates with no parent and attachToParent false, returning an unattached root.
    return inflate(inflater, null, false, component);
  }

  /**
   * Accepts null. The concrete subclass stores it and refreshes the displayed subtitle.
   */
  public abstract void setSubTitle(@Nullable String subTitle);

  @Nullable
  public String getSubTitle() {
    // Returns the last stored subtitle, or null if none was set.
    return mSubTitle;
  }
}
