/*
 * Gives typed access to the safe_browse_agree_activity layout. It holds the HwColumnLinearLayout
 * safeBrowseAgreeBtnLt in addition to the title, image view and ConstraintLayout that
 * SafeBrowseActivityBinding also holds. Its view model is a SafeBrowseAgreeViewModel, the same
 * type SafeBrowseAgreeActivityItemBinding takes, so one model instance can be set on both
 * bindings. The four views are final and set once by the constructor. The two models go in through
 * abstract setters that a subclass implements and come back from protected fields. Inflate creates
 * the views, while bind wraps views already built from this layout.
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
import com.huawei.browser.viewmodel.SafeBrowseAgreeViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SafeBrowseAgreeActivityBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView appTitle;

  @NonNull
  public final ImageView imageView;

  /**
   * Final like the other views, it keeps pointing at the view handed to the constructor for the
   * binding's whole life.
   */
  @NonNull
  public final HwColumnLinearLayout safeBrowseAgreeBtnLt;

  @NonNull
  public final ConstraintLayout versionlayout;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected SafeBrowseAgreeViewModel mViewModel;

  protected SafeBrowseAgreeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView appTitle, ImageView imageView,
      HwColumnLinearLayout safeBrowseAgreeBtnLt, ConstraintLayout versionlayout) {
    // Java requires the base constructor to run first. It receives the root and the local field
    // count before the four view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.imageView = imageView;
    this.safeBrowseAgreeBtnLt = safeBrowseAgreeBtnLt;
    this.versionlayout = versionlayout;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable SafeBrowseAgreeViewModel viewModel);

  @Nullable
  public SafeBrowseAgreeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SafeBrowseAgreeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SafeBrowseAgreeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SafeBrowseAgreeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.safe_browse_agree_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SafeBrowseAgreeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.safe_browse_agree_activity, null, false, component);
  }

  public static SafeBrowseAgreeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafeBrowseAgreeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the view's layout for the cast to this type to hold.
    return (SafeBrowseAgreeActivityBinding)bind(component, view, R.layout.safe_browse_agree_activity);
  }
}
