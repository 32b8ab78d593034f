/*
 * Binds privacy_report_data_layout, the portrait counterpart of
 * PrivacyReportDataLandLayoutBinding. It has the same four ImageView icons, the same four
 * HwTextView counters and the same three bindable variables: a WisdomTipsViewModel, a
 * UiChangeViewModel and a night-mode Boolean. Callers create it through the static inflate or bind
 * methods, push values through the abstract setters that a concrete subclass implements, and read
 * them back through the plain getters. Because it shares no supertype with the landscape binding
 * beyond ViewDataBinding, an instance of one cannot be cast to the other even though the member
 * names match.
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

/*
竖屏的数据统计
*/
public abstract class PrivacyReportDataLayoutBinding extends ViewDataBinding {
  /**
   * Icons and counters pair by name, for instance appLaunchesBlockedIcon with appLaunchesBlocked.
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
   * Pairs with cookiesBlockedIcon even though the prefixes differ.
   */
  @NonNull
  public final HwTextView trackingCookiesBlocked;

  @Bindable
  protected WisdomTipsViewModel mViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Null, true or false. Callers reading it should not assume it has been set.
   */
  @Nullable
  @Bindable
  protected Boolean mInNightMode;

  /**
   * The views are assigned by position. Since four parameters are HwTextView and four are
   * ImageView, a caller that reorders arguments of the same type compiles fine but binds the wrong
   * views.
   */
  protected PrivacyReportDataLayoutBinding(Object _bindingComponent, View _root,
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
   * Returns mViewModel unchanged, or null before any assignment.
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
   * Resolves the default component and forwards to the four-argument overload.
   */
  @NonNull
  public static PrivacyReportDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyReportDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from privacy_report_data_layout and uses the default component.
   */
  public static PrivacyReportDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyReportDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyReportDataLayoutBinding>inflateInternal(inflater, R.layout.privacy_report_data_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyReportDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached root view.
    return ViewDataBinding.<PrivacyReportDataLayoutBinding>inflateInternal(inflater, R.layout.privacy_report_data_layout, null, false, component);
  }

  @Deprecated
  public static PrivacyReportDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PrivacyReportDataLayoutBinding)bind(component, view, R.layout.privacy_report_data_layout);
  }
}
