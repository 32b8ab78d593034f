/*
 * Binds the layout my_fast_app_editbar_layout to its edit ImageButton and the RelativeLayout
 * holding it. It has no bindable variables, so callers only read the two views. Every static bind
 * and inflate method leads to ViewDataBinding's bind or inflateInternal with this layout id, using
 * DataBindingUtil's default component unless one is given.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

public abstract class MyFastAppEditbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final RelativeLayout myFastAppView;

  /**
   * Although there are no variables to set, _localFieldCount is still handed to ViewDataBinding
   * unchanged; both views are fixed here in final fields.
   */
  protected MyFastAppEditbarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton editButton, RelativeLayout myFastAppView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.myFastAppView = myFastAppView;
  }

  public static MyFastAppEditbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFastAppEditbarLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when the view is the root of my_fast_app_editbar_layout.
    return (MyFastAppEditbarLayoutBinding)bind(_bindingComponent, view, R.layout.my_fast_app_editbar_layout);
  }

  @NonNull
  public static MyFastAppEditbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyFastAppEditbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFastAppEditbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passing a null root with false returns the edit bar detached, so the caller must add it to a
    // parent.
    return (MyFastAppEditbarLayoutBinding)inflateInternal(inflater, R.layout.my_fast_app_editbar_layout, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MyFastAppEditbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (MyFastAppEditbarLayoutBinding)inflateInternal(inflater, R.layout.my_fast_app_editbar_layout, root, attachToRoot, _bindingComponent);
  }
}
