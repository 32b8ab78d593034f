/*
 * Binds the default_page_item layout, pairing one DefaultPageInfo record, pageData, with a
 * DefaultPageViewModel and exposing no view fields. Creation goes through bind or inflate, each
 * passing R.layout.default_page_item to the ViewDataBinding base and casting the result. The
 * setters are abstract for a concrete subclass to implement. The getters return the protected
 * fields unchanged.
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
import com.huawei.browser.viewmodel.DefaultPageViewModel;
import com.huawei.feedskit.data.model.DefaultPageInfo;

public abstract class DefaultPageItemBinding extends ViewDataBinding {
  /**
   * pageData is a data record rather than a view model, and nothing in this class assigns it, so
   * getPageData returns null until it is set elsewhere.
   */
  @Bindable
  protected DefaultPageInfo mPageData;

  @Bindable
  protected DefaultPageViewModel mViewModel;

  /**
   * The only argument besides the component and root is _localFieldCount, which is passed to
   * ViewDataBinding untouched.
   */
  protected DefaultPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPageData(@Nullable DefaultPageInfo pageData);

  @Nullable
  public DefaultPageInfo getPageData() {
    return mPageData;
  }

  public abstract void setViewModel(@Nullable DefaultPageViewModel viewModel);

  @Nullable
  public DefaultPageViewModel getViewModel() {
    return mViewModel;
  }

  public static DefaultPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultPageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id keys the base lookup, and the cast narrows the ViewDataBinding result to this
    // type.
    return (DefaultPageItemBinding)bind(component, view, R.layout.default_page_item);
  }

  @NonNull
  public static DefaultPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root, while false uses root only for the top
    // view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DefaultPageItemBinding)inflateInternal(inflater, R.layout.default_page_item, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefaultPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attaching, the tree comes back detached and the top view's XML layout
    // params are dropped.
    return (DefaultPageItemBinding)inflateInternal(inflater, R.layout.default_page_item, null, false, component);
  }
}
