/*
 * Ties R.layout.web_download_popup_content to a UiChangeViewModel and a WebDownloadViewModel and
 * exposes no child views. Callers create it through the static inflate or bind methods and then
 * set both models through the abstract setters. The getters return the protected fields those
 * setters fill, which may be null.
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
import com.huawei.browser.viewmodel.WebDownloadViewModel;

public abstract class WebDownloadPopupContentBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass can store what its setter receives.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected WebDownloadViewModel mWebDownloadViewModel;

  /**
   * Only the base-class arguments are taken, since this binding keeps no view fields.
   */
  protected WebDownloadPopupContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Both setters accept null; the subclass stores each value for the matching getter.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setWebDownloadViewModel(
      @Nullable WebDownloadViewModel webDownloadViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public WebDownloadViewModel getWebDownloadViewModel() {
    return mWebDownloadViewModel;
  }

  @NonNull
  public static WebDownloadPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root supplies layout params even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebDownloadPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebDownloadPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebDownloadPopupContentBinding>inflateInternal(inflater, R.layout.web_download_popup_content, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WebDownloadPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebDownloadPopupContentBinding>inflateInternal(inflater, R.layout.web_download_popup_content, root, attachToRoot, component);
  }

  public static WebDownloadPopupContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebDownloadPopupContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from web_download_popup_content; the cast relies on that layout id.
    return (WebDownloadPopupContentBinding)bind(component, view, R.layout.web_download_popup_content);
  }
}
