/*
 * Gives typed access to the safe_browse_activity layout: a title text view, an image view and a
 * ConstraintLayout. It also holds a UiChangeViewModel and a SafeBrowseViewModel for the layout's
 * expressions. The three views are final and set once by the constructor from references passed in
 * by the caller. The two models go in through abstract setters that a subclass implements and come
 * back from protected fields. Inflate creates the views from the layout, while bind wraps views
 * already built from it.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SafeBrowseViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SafeBrowseActivityBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView appTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout versionlayout;

  /**
   * Kept apart from mViewModel, each with its own setter, so one model can be replaced without
   * touching the other.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected SafeBrowseViewModel mViewModel;

  protected SafeBrowseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwTextView appTitle, ImageView imageView, ConstraintLayout versionlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.imageView = imageView;
    this.versionlayout = versionlayout;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable SafeBrowseViewModel viewModel);

  @Nullable
  public SafeBrowseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SafeBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on, so the component overload is reached with whatever
    // DataBindingUtil currently holds, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SafeBrowseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SafeBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.safe_browse_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SafeBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.safe_browse_activity, null, false, component);
  }

  public static SafeBrowseActivityBinding bind(@NonNull View view) {
    // Expects a view inflated from safe_browse_activity, since the layout id passed further down
    // ties the binding to that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafeBrowseActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SafeBrowseActivityBinding)bind(component, view, R.layout.safe_browse_activity);
  }
}
