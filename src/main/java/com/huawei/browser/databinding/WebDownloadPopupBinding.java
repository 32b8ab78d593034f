/*
 * Ties R.layout.web_download_popup to its PopupView and to three variables: a PopupContentBinder,
 * a PromptWindowManager and a UiChangeViewModel. Only the last is a view model; the first two are
 * helper objects passed in the same way. A caller inflates or binds the layout through the static
 * methods and sets the variables through the abstract setters. It can reach the popup directly
 * through the final popupView field.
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
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.popupview.PopupContentBinder;
import com.huawei.browser.widget.popupview.PopupView;

public abstract class WebDownloadPopupBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so it can be used as soon as inflate or bind
   * returns.
   */
  @NonNull
  public final PopupView popupView;

  /**
   * Filled by the subclass's setter implementations and returned by the getters below, possibly
   * null.
   */
  @Bindable
  protected PopupContentBinder mContentBinder;

  @Bindable
  protected PromptWindowManager mPromptWindowManager;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected WebDownloadPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PopupView popupView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupView = popupView;
  }

  /**
   * Each setter accepts null; the implementing subclass stores the value for the matching getter.
   */
  public abstract void setContentBinder(@Nullable PopupContentBinder contentBinder);

  public abstract void setPromptWindowManager(
      @Nullable PromptWindowManager promptWindowManager);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public PopupContentBinder getContentBinder() {
    return mContentBinder;
  }

  @Nullable
  public PromptWindowManager getPromptWindowManager() {
    return mPromptWindowManager;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static WebDownloadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root supplies layout params even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebDownloadPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebDownloadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebDownloadPopupBinding>inflateInternal(inflater, R.layout.web_download_popup, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WebDownloadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebDownloadPopupBinding>inflateInternal(inflater, R.layout.web_download_popup, root, attachToRoot, component);
  }

  public static WebDownloadPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebDownloadPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from web_download_popup; the cast relies on that layout id.
    return (WebDownloadPopupBinding)bind(component, view, R.layout.web_download_popup);
  }
}
