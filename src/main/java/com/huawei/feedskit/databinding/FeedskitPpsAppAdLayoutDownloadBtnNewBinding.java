/*
 * Declares the binding type for the newer download-button layout, whose text view is a
 * PpsButtonScanLightView. It holds four final view references that a subclass constructor sets,
 * and static factories to inflate or bind the layout. The shorter factory forms fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms, which pass
 * R.layout.feedskit_pps_app_ad_layout_download_btn_new to ViewDataBinding.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.feedlist.CustomDownloadProgressButton;
import com.huawei.feedskit.widget.lighting.PpsButtonScanLightView;

public abstract class FeedskitPpsAppAdLayoutDownloadBtnNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout downloadCancelButton;

  @NonNull
  public final ImageView downloadCancelButtonImage;

  @NonNull
  public final CustomDownloadProgressButton ntpPpsAppAdDownloadBtn;

  @NonNull
  public final PpsButtonScanLightView ntpPpsAppAdDownloadView;

  /**
   * _localFieldCount is forwarded to size the superclass table of observed fields; each view
   * argument becomes the public field of the same name.
   */
  protected FeedskitPpsAppAdLayoutDownloadBtnNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout downloadCancelButton, ImageView downloadCancelButtonImage,
      CustomDownloadProgressButton ntpPpsAppAdDownloadBtn,
      PpsButtonScanLightView ntpPpsAppAdDownloadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadCancelButton = downloadCancelButton;
    this.downloadCancelButtonImage = downloadCancelButtonImage;
    this.ntpPpsAppAdDownloadBtn = ntpPpsAppAdDownloadBtn;
    this.ntpPpsAppAdDownloadView = ntpPpsAppAdDownloadView;
  }

  @NonNull
  public static FeedskitPpsAppAdLayoutDownloadBtnNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitPpsAppAdLayoutDownloadBtnNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, the same as the four-argument form called with null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedskitPpsAppAdLayoutDownloadBtnNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the inflated root's layout params are not resolved against any container.
    return ViewDataBinding.<FeedskitPpsAppAdLayoutDownloadBtnNewBinding>inflateInternal(inflater, R.layout.feedskit_pps_app_ad_layout_download_btn_new, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FeedskitPpsAppAdLayoutDownloadBtnNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true, the new view is added to root, and the binding still wraps the
    // inflated layout rather than root.
    return ViewDataBinding.<FeedskitPpsAppAdLayoutDownloadBtnNewBinding>inflateInternal(inflater, R.layout.feedskit_pps_app_ad_layout_download_btn_new, root, attachToRoot, component);
  }

  /**
   * Binds a view that was inflated from this layout earlier.
   */
  public static FeedskitPpsAppAdLayoutDownloadBtnNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitPpsAppAdLayoutDownloadBtnNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding is created for the view, and the result is cast to this
    // type.
    return (FeedskitPpsAppAdLayoutDownloadBtnNewBinding)bind(component, view, R.layout.feedskit_pps_app_ad_layout_download_btn_new);
  }
}
