/*
 * Declares the typed binding for the feedskit_pps_app_ad_layout_china layout and gives direct
 * non-null access to fourteen views. These are text views for the app title, developer, version
 * and privacy text; the icon; a download factor info view; an AdDownloadButtonCompat; and the
 * LinearLayout groups that hold them. Its one bindable input is a UiChangeViewModel, set through
 * an abstract setter that a subclass implements. Instances come from the static inflate and bind
 * methods, which pass the layout id to the Data Binding library. The views are fixed at
 * construction, and only the view model can change afterwards.
 */
package com.huawei.feedskit.databinding;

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

import com.huawei.feedskit.R;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FeedskitPpsAppAdLayoutChinaBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView appDeveloper;

  @NonNull
  public final DownloadFactorInfoView appFactorInfoView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout appNameDeveloper;

  @NonNull
  public final LinearLayout appPermission;

  @NonNull
  public final LinearLayout appPrivacy;

  @NonNull
  public final LinearLayout appPrivacyAndVersionName;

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
   * The only bindable input. It is written through the subclass's setter, which owns any
   * rebinding, and the getter only returns it.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Receives every view already resolved, matched by position in the parameter list. Swapping two
   * of the same type, such as the LinearLayouts, would still compile but bind the wrong view to a
   * field.
   */
  protected FeedskitPpsAppAdLayoutChinaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView appDeveloper, DownloadFactorInfoView appFactorInfoView,
      ImageView appIcon, LinearLayout appNameDeveloper, LinearLayout appPermission,
      LinearLayout appPrivacy, LinearLayout appPrivacyAndVersionName, HwTextView appTitle,
      HwTextView appVersion, LinearLayout ntpPpsAppAdDownloadBar,
      LinearLayout ntpPpsAppAdDownloadBodyView, AdDownloadButtonCompat ntpPpsAppAdDownloadCompat,
      LinearLayout ntpPpsAppAdDownloadLayout, HwTextView privacyText) {
    // Passes the local field count to ViewDataBinding so that it tracks that many observable
    // fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDeveloper = appDeveloper;
    this.appFactorInfoView = appFactorInfoView;
    this.appIcon = appIcon;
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

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static FeedskitPpsAppAdLayoutChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload. attachToRoot only takes effect when root is non-null, since the
    // inflater has no parent to attach to otherwise.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitPpsAppAdLayoutChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitPpsAppAdLayoutChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML this binding expects, so the views passed to the constructor
    // must come from that layout.
    return ViewDataBinding.<FeedskitPpsAppAdLayoutChinaBinding>inflateInternal(inflater, R.layout.feedskit_pps_app_ad_layout_china, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedskitPpsAppAdLayoutChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back detached for the caller
    // to add later.
    return ViewDataBinding.<FeedskitPpsAppAdLayoutChinaBinding>inflateInternal(inflater, R.layout.feedskit_pps_app_ad_layout_china, null, false, component);
  }

  public static FeedskitPpsAppAdLayoutChinaBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitPpsAppAdLayoutChinaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from feedskit_pps_app_ad_layout_china.
    return (FeedskitPpsAppAdLayoutChinaBinding)bind(component, view, R.layout.feedskit_pps_app_ad_layout_china);
  }
}
