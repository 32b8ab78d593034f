/*
 * Wraps the download_activity layout. The constructor stores eight view references, among them the
 * download list, a loading view, an empty-search view and a snack bar container, plus two
 * ViewStubProxy wrappers for sections that exist only after their stub is inflated. A
 * UiChangeViewModel and a DownloadViewModel are the @Bindable inputs. Every bind and inflate
 * overload hands R.layout.download_activity to the ViewDataBinding base and casts the result. The
 * setters are abstract and left to a concrete subclass.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.layout.AutoHideKeyboardLayout;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class DownloadActivityBinding extends ViewDataBinding {
  /**
   * ViewStubProxy wraps a ViewStub whose content is not built until it is inflated. Its root view
   * and binding are null before then, so check isInflated before using them.
   */
  @NonNull
  public final ViewStubProxy downloadBacktraceChoose;

  @NonNull
  public final FeedsHwRecyclerView downloadItemsList;

  @NonNull
  public final ConstraintLayout downloadMain;

  @NonNull
  public final BrowserSnackBarContainer downloadSnackbarContainer;

  @NonNull
  public final AutoHideKeyboardLayout listContent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout searchEmptyView;

  /**
   * This follows the same deferred pattern as downloadBacktraceChoose: the popup's views exist
   * only after this stub is inflated.
   */
  @NonNull
  public final ViewStubProxy webDownloadPopup;

  /**
   * Both view model fields are only read in this class, so the getters return null until the
   * fields are assigned elsewhere.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected DownloadViewModel mViewModel;

  /**
   * The arguments are stored in parameter order. The two ViewStubProxy parameters share a type, so
   * swapping them would compile but point each field at the other stub.
   */
  protected DownloadActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy downloadBacktraceChoose, FeedsHwRecyclerView downloadItemsList,
      ConstraintLayout downloadMain, BrowserSnackBarContainer downloadSnackbarContainer,
      AutoHideKeyboardLayout listContent, LoadingView loadingView, LinearLayout searchEmptyView,
      ViewStubProxy webDownloadPopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBacktraceChoose = downloadBacktraceChoose;
    this.downloadItemsList = downloadItemsList;
    this.downloadMain = downloadMain;
    this.downloadSnackbarContainer = downloadSnackbarContainer;
    this.listContent = listContent;
    this.loadingView = loadingView;
    this.searchEmptyView = searchEmptyView;
    this.webDownloadPopup = webDownloadPopup;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }

  public static DownloadActivityBinding bind(@NonNull View view) {
    // This overload uses DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadActivityBinding)bind(component, view, R.layout.download_activity);
  }

  @NonNull
  public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes root the parent of the inflated tree, while false uses root only for
    // the top view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadActivityBinding)inflateInternal(inflater, R.layout.download_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates detached with no parent, so the top view's XML layout params are not applied.
    return (DownloadActivityBinding)inflateInternal(inflater, R.layout.download_activity, null, false, component);
  }
}
