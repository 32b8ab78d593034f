/*
 * Binds the download_back_trace_popup_app_general_info layout, taking one RecommendAppItem and a
 * UiChangeViewModel as @Bindable inputs and exposing no view fields. All bind and inflate
 * overloads pass that layout id to the ViewDataBinding base and cast the result. They use
 * DataBindingUtil's default component unless a component is given. The setters are abstract, and
 * the getters return the protected fields, which stay null until assigned.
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

import recommend.RecommendAppItem;

public abstract class DownloadBackTracePopupAppGeneralInfoBinding extends ViewDataBinding {
  /**
   * This holds a RecommendAppItem record rather than a view model. getRecommendApp returns it
   * unchanged, null included, so callers must handle null.
   */
  @Bindable
  protected RecommendAppItem mRecommendApp;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * There are no view parameters, since this layout exposes no view fields, and _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected DownloadBackTracePopupAppGeneralInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecommendApp(@Nullable RecommendAppItem recommendApp);

  @Nullable
  public RecommendAppItem getRecommendApp() {
    return mRecommendApp;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public static DownloadBackTracePopupAppGeneralInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadBackTracePopupAppGeneralInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id keys the base lookup, and the cast narrows the ViewDataBinding result to this
    // type.
    return (DownloadBackTracePopupAppGeneralInfoBinding)bind(component, view, R.layout.download_back_trace_popup_app_general_info);
  }

  @NonNull
  public static DownloadBackTracePopupAppGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot true also adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadBackTracePopupAppGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadBackTracePopupAppGeneralInfoBinding)inflateInternal(inflater, R.layout.download_back_trace_popup_app_general_info, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadBackTracePopupAppGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadBackTracePopupAppGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the tree detached, and the top view's XML layout
    // params are ignored.
    return (DownloadBackTracePopupAppGeneralInfoBinding)inflateInternal(inflater, R.layout.download_back_trace_popup_app_general_info, null, false, component);
  }
}
