/*
 * Binds the website_info_ad_filter_card layout, a card of two switches, a permission-settings row
 * and text views for site permissions and settings. The constructor stores sixteen view references
 * once. Five bindable variables, two Boolean mode flags and three view models, start null and are
 * exposed through getters, with abstract setters. Static inflate and bind build the card from
 * R.layout.website_info_ad_filter_card or wrap existing views. WisdomTipsDetailPageLayoutBinding
 * later in this document holds one of these as its adFilterCard field.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class WebsiteInfoAdFilterCardBinding extends ViewDataBinding {
  /**
   * One of two switch views; adaptiveRelayoutSwitchButton is the other. The field type is
   * HwSwitch, not a plain text view.
   */
  @NonNull
  public final HwSwitch adCardSwitchButton;

  /**
   * Text view only; nothing in this class writes a count into it.
   */
  @NonNull
  public final HwTextView adFilterNum;

  @NonNull
  public final HwTextView adaptiveRelayoutDescription;

  @NonNull
  public final HwSwitch adaptiveRelayoutSwitchButton;

  @NonNull
  public final HwTextView adaptiveRelayoutTitle;

  @NonNull
  public final HwTextView enterWebSetting;

  @NonNull
  public final HwTextView personalizedBrowsing;

  @NonNull
  public final HwTextView title;

  @NonNull
  public final HwTextView webCamera;

  @NonNull
  public final HwTextView webCookies;

  @NonNull
  public final HwTextView webDesktop;

  @NonNull
  public final HwTextView webJavascript;

  @NonNull
  public final HwTextView webLocation;

  @NonNull
  public final HwTextView webMicrophone;

  @NonNull
  public final HwTextView webPasswords;

  /**
   * The single LinearLayout among the fields, unlike the fifteen other views typed as switches or
   * text views.
   */
  @NonNull
  public final LinearLayout webPermissionSetting;

  /**
   * Boxed flags that start null. Unboxing getInNightMode() or getIncognitoMode() before a setter
   * runs throws NullPointerException.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected Boolean mIncognitoMode;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Typed as the abstract base view model, so any subclass instance can be assigned.
   */
  @Bindable
  protected AbstractWebPageViewModel mWebPageViewModel;

  @Bindable
  protected WisdomTipsViewModel mWisdomTipsViewModel;

  /**
   * Arguments map to fields by position. Fourteen of them are HwTextView or HwSwitch, so swapping
   * two of the same type still compiles but attaches the wrong view to a field. Keep this order in
   * step with the field assignments below.
   */
  protected WebsiteInfoAdFilterCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwSwitch adCardSwitchButton, HwTextView adFilterNum,
      HwTextView adaptiveRelayoutDescription, HwSwitch adaptiveRelayoutSwitchButton,
      HwTextView adaptiveRelayoutTitle, HwTextView enterWebSetting, HwTextView personalizedBrowsing,
      HwTextView title, HwTextView webCamera, HwTextView webCookies, HwTextView webDesktop,
      HwTextView webJavascript, HwTextView webLocation, HwTextView webMicrophone,
      HwTextView webPasswords, LinearLayout webPermissionSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCardSwitchButton = adCardSwitchButton;
    this.adFilterNum = adFilterNum;
    this.adaptiveRelayoutDescription = adaptiveRelayoutDescription;
    this.adaptiveRelayoutSwitchButton = adaptiveRelayoutSwitchButton;
    this.adaptiveRelayoutTitle = adaptiveRelayoutTitle;
    this.enterWebSetting = enterWebSetting;
    this.personalizedBrowsing = personalizedBrowsing;
    this.title = title;
    this.webCamera = webCamera;
    this.webCookies = webCookies;
    this.webDesktop = webDesktop;
    this.webJavascript = webJavascript;
    this.webLocation = webLocation;
    this.webMicrophone = webMicrophone;
    this.webPasswords = webPasswords;
    this.webPermissionSetting = webPermissionSetting;
  }

  /**
   * Abstract; how the value reaches the views is left to a subclass.
   */
  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  public abstract void setIncognitoMode(@Nullable Boolean incognitoMode);

  @Nullable
  public Boolean getIncognitoMode() {
    return mIncognitoMode;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel);

  @Nullable
  public AbstractWebPageViewModel getWebPageViewModel() {
    return mWebPageViewModel;
  }

  public abstract void setWisdomTipsViewModel(@Nullable WisdomTipsViewModel wisdomTipsViewModel);

  @Nullable
  public WisdomTipsViewModel getWisdomTipsViewModel() {
    return mWisdomTipsViewModel;
  }

  /**
   * The root only provides layout parameters unless attachToRoot is true. The default binding
   * component is added before delegating.
   */
  @NonNull
  public static WebsiteInfoAdFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebsiteInfoAdFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps existing views; the view must come from website_info_ad_filter_card or the cast in the
   * two-argument bind fails.
   */
  public static WebsiteInfoAdFilterCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteInfoAdFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the card layout by its resource id and returns the binding typed as
    // this class.
    return ViewDataBinding.<WebsiteInfoAdFilterCardBinding>inflateInternal(inflater, R.layout.website_info_ad_filter_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebsiteInfoAdFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebsiteInfoAdFilterCardBinding>inflateInternal(inflater, R.layout.website_info_ad_filter_card, null, false, component);
  }

  @Deprecated
  public static WebsiteInfoAdFilterCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebsiteInfoAdFilterCardBinding)bind(component, view, R.layout.website_info_ad_filter_card);
  }
}
