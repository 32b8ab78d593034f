/*
 * Ties R.layout.web_download_progress_layout to a UiChangeViewModel and a WebDownloadViewModel. It
 * exposes three views: a FrameLayout cancel button, a separate ImageView for the cancel image, and
 * a WebDownloadProgressButton. Callers create it through the static inflate or bind methods, set
 * both models through the abstract setters, and read them back through the getters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.download.ui.WebDownloadProgressButton;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;

public abstract class WebDownloadProgressLayoutBinding extends ViewDataBinding {
  /**
   * The cancel control is exposed as both a FrameLayout and a separate ImageView, so a caller can
   * act on the container and the image independently.
   */
  @NonNull
  public final FrameLayout downloadCancelButton;

  @NonNull
  public final ImageView downloadCancelButtonImage;

  /**
   * Custom progress widget; set once in the constructor and never reassigned.
   */
  @NonNull
  public final WebDownloadProgressButton downloadWidget;

  /**
   * Filled by the subclass's setter implementations; the getters return them, possibly null.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected WebDownloadViewModel mWebDownloadViewModel;

  protected WebDownloadProgressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout downloadCancelButton,
      ImageView downloadCancelButtonImage, WebDownloadProgressButton downloadWidget) {
    // The base class keeps the component and root and sizes its table of observed fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadCancelButton = downloadCancelButton;
    this.downloadCancelButtonImage = downloadCancelButtonImage;
    this.downloadWidget = downloadWidget;
  }

  /**
   * Setters accept null; the subclass stores each value for the matching getter.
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
  public static WebDownloadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root supplies layout params even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebDownloadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebDownloadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebDownloadProgressLayoutBinding>inflateInternal(inflater, R.layout.web_download_progress_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WebDownloadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebDownloadProgressLayoutBinding>inflateInternal(inflater, R.layout.web_download_progress_layout, root, attachToRoot, component);
  }

  public static WebDownloadProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebDownloadProgressLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from web_download_progress_layout; the cast relies on that layout
    // id.
    return (WebDownloadProgressLayoutBinding)bind(component, view, R.layout.web_download_progress_layout);
  }
}
