/*
 * Holds typed references to the views of the feedskit_pps_app_ad_layout_new layout and one
 * bindable variable, a UiChangeViewModel. The setter for that variable is abstract, so a subclass
 * decides how a new model reaches the views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this same layout resource. Every bind overload ends in
 * ViewDataBinding.bind with that resource. Overloads that take no component fill in
 * DataBindingUtil's default one. Callers get an instance only through these static factories,
 * since the constructor is protected, and then set the view model.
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
import com.huawei.feedskit.feedlist.widget.WidthRestrictLinearLayout;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FeedskitPpsAppAdLayoutNewBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView appDeveloper;

  @NonNull
  public final DownloadFactorInfoView appFactorInfoView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout appName;

  @NonNull
  public final RelativeLayout appNameDeveloper;

  @NonNull
  public final LinearLayout appPermission;

  @NonNull
  public final LinearLayout appPrivacy;

  @NonNull
  public final WidthRestrictLinearLayout appPrivacyAndVersionName;

  @NonNull
  public final HwTextView appTitle;

  @NonNull
  public final HwTextView appVersion;

  @NonNull
  public final LinearLayout ntpPpsAppAdDownloadBar;

  @NonNull
  public final LinearLayout ntpPpsAppAdDownloadBodyView;

  @NonNull
  public final AdDownloadButtonCompat ntpPpsAppAdDownloadCompat;

  @NonNull
  public final LinearLayout ntpPpsAppAdDownloadLayout;

  @NonNull
  public final HwTextView privacyText;

  /**
   * Protected so the subclass setter can store it. The getter only returns what was last stored,
   * so it is null until a model is set.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Receives views already found in the inflated hierarchy. _localFieldCount tells ViewDataBinding
   * how many observable fields this binding tracks with listeners. The final fields can only be
   * assigned here.
   */
  protected FeedskitPpsAppAdLayoutNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView appDeveloper, DownloadFactorInfoView appFactorInfoView,
      ImageView appIcon, LinearLayout appName, RelativeLayout appNameDeveloper,
      LinearLayout appPermission, LinearLayout appPrivacy,
      WidthRestrictLinearLayout appPrivacyAndVersionName, HwTextView appTitle,
      HwTextView appVersion, LinearLayout ntpPpsAppAdDownloadBar,
      LinearLayout ntpPpsAppAdDownloadBodyView, AdDownloadButtonCompat ntpPpsAppAdDownloadCompat,
      LinearLayout ntpPpsAppAdDownloadLayout, HwTextView privacyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDeveloper = appDeveloper;
    this.appFactorInfoView = appFactorInfoView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appNameDeveloper = appNameDeveloper;
    this.appPermission = appPermission;
    this.appPrivacy = appPrivacy;
    this.appPrivacyAndVersionName = appPrivacyAndVersionName;
    this.appTitle = appTitle;
    this.appVersion = appVersion;
    this.ntpPpsAppAdDownloadBar = ntpPpsAppAdDownloadBar;
    this.ntpPpsAppAdDownloadBodyView = ntpPpsAppAdDownloadBodyView;
    this.ntpPpsAppAdDownloadCompat = ntpPpsAppAdDownloadCompat;
    this.ntpPpsAppAdDownloadLayout = ntpPpsAppAdDownloadLayout;
    this.privacyText = privacyText;
  }

  /**
   * The shown implementation stores the model, marks it dirty and schedules a rebind. Null is
   * accepted and clears the model.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Common entry point. It delegates to the four-argument overload with DataBindingUtil's default
   * component.
   */
  @NonNull
  public static FeedskitPpsAppAdLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so no parent layout params are applied to the root.
   */
  @NonNull
  public static FeedskitPpsAppAdLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitPpsAppAdLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through DataBindingUtil and returns the binding created
    // for it, typed to this class.
    return ViewDataBinding.<FeedskitPpsAppAdLayoutNewBinding>inflateInternal(inflater, R.layout.feedskit_pps_app_ad_layout_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedskitPpsAppAdLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<FeedskitPpsAppAdLayoutNewBinding>inflateInternal(inflater, R.layout.feedskit_pps_app_ad_layout_new, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static FeedskitPpsAppAdLayoutNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitPpsAppAdLayoutNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout resource.
    return (FeedskitPpsAppAdLayoutNewBinding)bind(component, view, R.layout.feedskit_pps_app_ad_layout_new);
  }
}
