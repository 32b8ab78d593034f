/*
 * Binds privacy_report_data_land_layout. It exposes four ImageViews and four HwTextViews that pair
 * up by name, such as adFilteredIcon with adFilteredTimes, and three bindable variables: a
 * WisdomTipsViewModel, a UiChangeViewModel and a night-mode Boolean. Values enter through the
 * abstract setters and are read through the getters. The fields and methods match
 * PrivacyReportDataLayoutBinding name for name, but the two classes share no type except
 * ViewDataBinding, so code that handles both must treat each type separately. Instances come from
 * the static inflate or bind overloads keyed to R.layout.privacy_report_data_land_layout.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * 数据统计界面的横屏view
 */
public abstract class PrivacyReportDataLandLayoutBinding extends ViewDataBinding{
  /**
   * Each icon field has a matching HwTextView field, and the constructor fills them in the same
   * fixed order.
   */
  @NonNull
  public final ImageView adFilteredIcon;

  @NonNull
  public final HwTextView adFilteredTimes;

  @NonNull
  public final HwTextView appDownloadsBlocked;

  @NonNull
  public final ImageView appDownloadsBlockedIcon;

  @NonNull
  public final HwTextView appLaunchesBlocked;

  @NonNull
  public final ImageView appLaunchesBlockedIcon;

  @NonNull
  public final ImageView cookiesBlockedIcon;

  /**
   * Pairs with cookiesBlockedIcon. This is the one pair whose names do not share a prefix.
   */
  @NonNull
  public final HwTextView trackingCookiesBlocked;

  @Bindable
  protected WisdomTipsViewModel mViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Boxed Boolean: it stays null until setInNightMode assigns it, so it is not simply false by
   * default.
   */
  @Nullable
  @Bindable
  protected Boolean mInNightMode;

  /**
   * Several parameters share a type, so the compiler cannot catch swapped arguments. Passing the
   * HwTextViews in a different order would silently put one counter's view into another field, for
   * example adFilteredTimes into appDownloadsBlocked.
   */
  protected PrivacyReportDataLandLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adFilteredIcon, HwTextView adFilteredTimes,
      HwTextView appDownloadsBlocked, ImageView appDownloadsBlockedIcon,
      HwTextView appLaunchesBlocked, ImageView appLaunchesBlockedIcon,
      ImageView cookiesBlockedIcon, HwTextView trackingCookiesBlocked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFilteredIcon = adFilteredIcon;
    this.adFilteredTimes = adFilteredTimes;
    this.appDownloadsBlocked = appDownloadsBlocked;
    this.appDownloadsBlockedIcon = appDownloadsBlockedIcon;
    this.appLaunchesBlocked = appLaunchesBlocked;
    this.appLaunchesBlockedIcon = appLaunchesBlockedIcon;
    this.cookiesBlockedIcon = cookiesBlockedIcon;
    this.trackingCookiesBlocked = trackingCookiesBlocked;
  }

  public abstract void setViewModel(@Nullable WisdomTipsViewModel viewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  /**
   * Returns the stored model, or null when nothing has assigned it.
   */
  @Nullable
  public WisdomTipsViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  /**
   * Delegates with the default component. With attachToRoot true, the view is added to root.
   */
  @NonNull
  public static PrivacyReportDataLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyReportDataLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from privacy_report_data_land_layout.
   */
  public static PrivacyReportDataLandLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyReportDataLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyReportDataLandLayoutBinding>inflateInternal(inflater, R.layout.privacy_report_data_land_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyReportDataLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<PrivacyReportDataLandLayoutBinding>inflateInternal(inflater, R.layout.privacy_report_data_land_layout, null, false, component);
  }

  @Deprecated
  public static PrivacyReportDataLandLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PrivacyReportDataLandLayoutBinding)bind(component, view, R.layout.privacy_report_data_land_layout);
  }
}
