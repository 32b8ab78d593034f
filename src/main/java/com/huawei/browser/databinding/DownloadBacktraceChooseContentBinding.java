/*
 * Gives typed access to the download back-trace choose-content layout: a
 * DownloadBacktraceChooseView and two HwButtons, along with the two view models the layout reads.
 * Both inflating and binding an existing view go through one data-binding call for
 * R.layout.download_backtrace_choose_content. Callers reach the buttons through the final fields,
 * for example to attach listeners. View models pass through abstract setters and plain getters.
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
import com.huawei.browser.download.recommend.view.DownloadBacktraceChooseView;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public abstract class DownloadBacktraceChooseContentBinding extends ViewDataBinding {
  @NonNull
  public final DownloadBacktraceChooseView downloadBacktraceChooseView;

  @NonNull
  public final HwButton installFromWebpageButton;

  @NonNull
  public final HwButton submitButton;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected WebDownloadViewModel mWebDownloadViewModel;

  /**
   * Each view reference is set exactly once. The final fields let callers hold the buttons for the
   * binding's whole life.
   */
  protected DownloadBacktraceChooseContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DownloadBacktraceChooseView downloadBacktraceChooseView,
      HwButton installFromWebpageButton, HwButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBacktraceChooseView = downloadBacktraceChooseView;
    this.installFromWebpageButton = installFromWebpageButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public static DownloadBacktraceChooseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, so ordinary callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DownloadBacktraceChooseContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadBacktraceChooseContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout. The result is cast from the general
    // ViewDataBinding type.
    return (DownloadBacktraceChooseContentBinding)bind(component, view, R.layout.download_backtrace_choose_content);
  }

  @NonNull
  public static DownloadBacktraceChooseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadBacktraceChooseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DownloadBacktraceChooseContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_backtrace_choose_content, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DownloadBacktraceChooseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; adding the root to a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false, component);
  }

  /**
   * Null is accepted. When the layout picks up the new model is decided by the concrete subclass.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Takes the download view model that the layout's expressions read; null is allowed.
   */
  public abstract void setWebDownloadViewModel(
      @Nullable WebDownloadViewModel webDownloadViewModel);

  @Nullable
  public WebDownloadViewModel getWebDownloadViewModel() {
    // Null until a WebDownloadViewModel has been stored.
    return mWebDownloadViewModel;
  }
}
