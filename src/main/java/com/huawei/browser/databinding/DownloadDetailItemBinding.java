/*
 * Gives typed access to the download detail item layout, whose single bound value is a string. All
 * inflate and bind overloads converge on one data-binding call for R.layout.download_detail_item.
 * The string is pushed in through an abstract setter and read back through the getter.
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

public abstract class DownloadDetailItemBinding extends ViewDataBinding {
  @Bindable
  protected String mStrVal;

  protected DownloadDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view fields exist, so only the component, root and local field count reach the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DownloadDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast turns the base return into this
    // type.
    return (DownloadDetailItemBinding)bind(component, view, R.layout.download_detail_item);
  }

  @NonNull
  public static DownloadDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DownloadDetailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_detail_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DownloadDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller adds the returned root where it belongs.
    return inflate(inflater, null, false, component);
  }

  /**
   * A null string is allowed. The concrete subclass stores it and updates the bound view.
   */
  public abstract void setStrVal(@Nullable String strVal);

  @Nullable
  public String getStrVal() {
    // Null until a value has been stored.
    return mStrVal;
  }
}
