/*
 * Holds typed references to the eight views of a layout that shows an app icon, a title and a
 * description, with a download bar and a progress button, plus one bindable UI-change view model.
 * Instances are obtained through the static inflate and bind factories, which route to the
 * ViewDataBinding base with feedskit_pps_app_ad_layout. A concrete subclass supplies the setter
 * and looks up the views.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.feedlist.CustomDownloadProgressButton;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Abstract, so callers work with this type while the subclass decides how views are found and how
 * variables are bound.
 */
public abstract class FeedskitPpsAppAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView appDesc;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final HwTextView appTitle;

  @NonNull
  public final RelativeLayout ntpPpsAppAdDownloadBar;

  @NonNull
  public final LinearLayout ntpPpsAppAdDownloadBodyView;

  /**
   * Custom progress button type. The constructor stores the instance found in the layout and never
   * replaces it.
   */
  @NonNull
  public final CustomDownloadProgressButton ntpPpsAppAdDownloadButton;

  /**
   * Root LinearLayout of the inflated layout, not a child view.
   */
  @NonNull
  public final LinearLayout ntpPpsAppAdDownloadLayout;

  @NonNull
  public final HwTextView ntpPpsAppAdDownloadView;

  /**
   * This is the only bindable variable of this layout, and it stays null until the setter is
   * called.
   */
  @Bindable
  protected UiChangeViewModel uiChangeViewModel;

  /**
   * The subclass must pass views in exactly this parameter order, since each is assigned to the
   * field of the same position.
   */
  protected FeedskitPpsAppAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwTextView appDesc, ImageView appIcon, HwTextView appTitle, RelativeLayout ntpPpsAppAdDownloadBar,
      LinearLayout ntpPpsAppAdDownloadBodyView, CustomDownloadProgressButton ntpPpsAppAdDownloadButton,
      LinearLayout ntpPpsAppAdDownloadLayout, HwTextView ntpPpsAppAdDownloadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDesc = appDesc;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.ntpPpsAppAdDownloadBar = ntpPpsAppAdDownloadBar;
    this.ntpPpsAppAdDownloadBodyView = ntpPpsAppAdDownloadBodyView;
    this.ntpPpsAppAdDownloadButton = ntpPpsAppAdDownloadButton;
    this.ntpPpsAppAdDownloadLayout = ntpPpsAppAdDownloadLayout;
    this.ntpPpsAppAdDownloadView = ntpPpsAppAdDownloadView;
  }

  /**
   * Declared abstract so that setting the model can be tied to the subclass's rebind logic.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return uiChangeViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FeedskitPpsAppAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitPpsAppAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates feedskit_pps_app_ad_layout and returns the binding for it, passing the component
    // through unchanged.
    return ViewDataBinding.<FeedskitPpsAppAdLayoutBinding>inflateInternal(inflater, R.layout.feedskit_pps_app_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeedskitPpsAppAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitPpsAppAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view in a hierarchy
    // itself.
    return ViewDataBinding.<FeedskitPpsAppAdLayoutBinding>inflateInternal(inflater, R.layout.feedskit_pps_app_ad_layout, null, false, component);
  }

  public static FeedskitPpsAppAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitPpsAppAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view. The cast expects the view to have been inflated from
    // feedskit_pps_app_ad_layout.
    return (FeedskitPpsAppAdLayoutBinding)bind(component, view, R.layout.feedskit_pps_app_ad_layout);
  }
}
