/*
 * Binds the wisdom_tips_detail_page_layout, a page built from four nested bindings plus plain
 * views. The nested bindings are the ad filter card defined earlier in this document, a privacy
 * report, a web info section and a toolbar. The constructor stores all eight references once. Four
 * view-model variables start null and are read through getters, with abstract setters. inflate
 * builds the page from its layout id, and bind wraps existing views; each default overload adds
 * the default binding component before delegating.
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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.widget.SmartTipsPageBackgroundView;

public abstract class WisdomTipsDetailPageLayoutBinding extends ViewDataBinding {
  /**
   * WebsiteInfoAdFilterCardBinding from this document. Its switches and texts are reached as
   * adFilterCard.adCardSwitchButton and similar. The card has its own setters for the UI-change,
   * web page and wisdom tips view models, so values set on this page reach the card only if those
   * setters are called too.
   */
  @NonNull
  public final WebsiteInfoAdFilterCardBinding adFilterCard;

  /**
   * Two views of the same type, blackBg and transparentBg. They are told apart only by field name
   * and constructor position.
   */
  @NonNull
  public final SmartTipsPageBackgroundView blackBg;

  @NonNull
  public final View customTabStatusBarView;

  /**
   * Nested binding for the privacy report section, with its views reached through this field.
   */
  @NonNull
  public final PrivacyReportLayoutBinding privacyReportContent;

  @NonNull
  public final SmartTipsPageBackgroundView transparentBg;

  @NonNull
  public final WebInfoLayoutBinding webInfoContent;

  @NonNull
  public final LinearLayout wisdomTipsContainer;

  /**
   * Nested binding for the toolbar section, stored like the other included sections.
   */
  @NonNull
  public final WisdomTipsDetailToolbarLayoutBinding wisdomTipsDetailToolbar;

  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected AbstractWebPageViewModel mWebPageViewModel;

  @Bindable
  protected WisdomTipsViewModel mWisdomTipsViewModel;

  /**
   * The eight arguments are assigned by position. blackBg and transparentBg share a type, so
   * swapping them still compiles but exchanges the backgrounds.
   */
  protected WisdomTipsDetailPageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebsiteInfoAdFilterCardBinding adFilterCard,
      SmartTipsPageBackgroundView blackBg, View customTabStatusBarView,
      PrivacyReportLayoutBinding privacyReportContent, SmartTipsPageBackgroundView transparentBg,
      WebInfoLayoutBinding webInfoContent, LinearLayout wisdomTipsContainer,
      WisdomTipsDetailToolbarLayoutBinding wisdomTipsDetailToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFilterCard = adFilterCard;
    this.blackBg = blackBg;
    this.customTabStatusBarView = customTabStatusBarView;
    this.privacyReportContent = privacyReportContent;
    this.transparentBg = transparentBg;
    this.webInfoContent = webInfoContent;
    this.wisdomTipsContainer = wisdomTipsContainer;
    this.wisdomTipsDetailToolbar = wisdomTipsDetailToolbar;
  }

  /**
   * Abstract; the getter only returns the field, which is null until assigned.
   */
  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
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

  @NonNull
  public static WisdomTipsDetailPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root only provides layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WisdomTipsDetailPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from wisdom_tips_detail_page_layout for the cast below to succeed.
   */
  public static WisdomTipsDetailPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WisdomTipsDetailPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WisdomTipsDetailPageLayoutBinding>inflateInternal(inflater, R.layout.wisdom_tips_detail_page_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WisdomTipsDetailPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WisdomTipsDetailPageLayoutBinding>inflateInternal(inflater, R.layout.wisdom_tips_detail_page_layout, null, false, component);
  }

  @Deprecated
  public static WisdomTipsDetailPageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds using the page's layout id and narrows the base result to this binding type.
    return (WisdomTipsDetailPageLayoutBinding)bind(component, view, R.layout.wisdom_tips_detail_page_layout);
  }
}
