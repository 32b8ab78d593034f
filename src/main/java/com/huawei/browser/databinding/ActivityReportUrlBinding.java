/*
 * Binding for the activity_report_url layout that holds six views of the URL report screen, among
 * them the edit text, its container, the scroll view and the expand toggle with its icon, plus
 * bindable UI-change and report view models. Overloads without a component argument pass
 * DataBindingUtil's default component to the @Deprecated overloads, which delegate to
 * ViewDataBinding with R.layout.activity_report_url.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.ReportUrlViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

public abstract class ActivityReportUrlBinding extends ViewDataBinding {
  /**
   * All six view fields are final and assigned only in the constructor, in parameter order.
   */
  @NonNull
  public final FrameLayout expandToggleLayout;

  @NonNull
  public final HwEditText reportUrlEdittext;

  @NonNull
  public final FrameLayout reportUrlEdittextContainer;

  @NonNull
  public final LinearLayout reportUrlRoot;

  @NonNull
  public final BounceScrollView reportUrlScrollView;

  @NonNull
  public final ImageView spreadIcon;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ReportUrlViewModel mViewModel;

  /**
   * View arguments arrive in alphabetical field order and are stored unchanged; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected ActivityReportUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout expandToggleLayout, HwEditText reportUrlEdittext,
      FrameLayout reportUrlEdittextContainer, LinearLayout reportUrlRoot,
      BounceScrollView reportUrlScrollView, ImageView spreadIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandToggleLayout = expandToggleLayout;
    this.reportUrlEdittext = reportUrlEdittext;
    this.reportUrlEdittextContainer = reportUrlEdittextContainer;
    this.reportUrlRoot = reportUrlRoot;
    this.reportUrlScrollView = reportUrlScrollView;
    this.spreadIcon = spreadIcon;
  }

  /**
   * Abstract; getUiChangeViewModel returns mUiChangeViewModel, null until assigned.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract; getViewModel returns mViewModel, likewise null until assigned.
   */
  public abstract void setViewModel(@Nullable ReportUrlViewModel viewModel);

  @Nullable
  public ReportUrlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component overload; attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityReportUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach mean no parent layout params are applied to the root view.
    return ViewDataBinding.<ActivityReportUrlBinding>inflateInternal(inflater, R.layout.activity_report_url, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReportUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportUrlBinding>inflateInternal(inflater, R.layout.activity_report_url, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from activity_report_url with the default component and casts
   * the result.
   */
  public static ActivityReportUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportUrlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportUrlBinding)bind(component, view, R.layout.activity_report_url);
  }
}
