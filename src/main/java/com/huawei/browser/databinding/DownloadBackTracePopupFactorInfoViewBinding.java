/*
 * Gives typed access to the download back-trace popup factor-info layout: four view references
 * plus the two view models the layout reads. Every inflate and bind overload ends in one
 * data-binding call keyed to R.layout.download_back_trace_popup_factor_info_view. The caller
 * pushes view models in through abstract setters and reads them back through plain getters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class DownloadBackTracePopupFactorInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final DownloadFactorInfoView downloadFactorInfoView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout recommendAppInfo;

  @NonNull
  public final HwTextView title;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected WebDownloadViewModel mWebDownloadViewModel;

  /**
   * The four view references are assigned once here and, being final, stay fixed for the binding's
   * life. _localFieldCount passes to the base class unchanged.
   */
  protected DownloadBackTracePopupFactorInfoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DownloadFactorInfoView downloadFactorInfoView, ImageView imageview,
      LinearLayout recommendAppInfo, HwTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadFactorInfoView = downloadFactorInfoView;
    this.imageview = imageview;
    this.recommendAppInfo = recommendAppInfo;
    this.title = title;
  }

  @NonNull
  public static DownloadBackTracePopupFactorInfoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the process-wide default binding component, so callers without a custom component
    // never pass one themselves.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadBackTracePopupFactorInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadBackTracePopupFactorInfoViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated instead of creating one. The cast is needed because
    // the base call returns the general ViewDataBinding type.
    return (DownloadBackTracePopupFactorInfoViewBinding)bind(component, view, R.layout.download_back_trace_popup_factor_info_view);
  }

  @NonNull
  public static DownloadBackTracePopupFactorInfoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadBackTracePopupFactorInfoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (DownloadBackTracePopupFactorInfoViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_back_trace_popup_factor_info_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DownloadBackTracePopupFactorInfoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToParent false returns a detached root, so the caller must add it
    // to a view hierarchy itself.
    return inflate(inflater, null, false, component);
  }

  /**
   * Null is accepted. The concrete subclass decides how the model is stored and when the layout's
   * expressions are re-run.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setWebDownloadViewModel(
      @Nullable WebDownloadViewModel webDownloadViewModel);

  @Nullable
  public WebDownloadViewModel getWebDownloadViewModel() {
    // Returns the field as last stored, which is null until a view model has been set.
    return mWebDownloadViewModel;
  }
}
