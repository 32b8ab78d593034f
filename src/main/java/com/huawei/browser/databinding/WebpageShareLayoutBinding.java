/*
 * Binds the webpage_share_layout: a background view plus an included share section, which comes
 * with its own ShareBrowserBinding. Five bindable variables hold the landscape flag, notch padding
 * and three view models. Their getters read protected fields that start null, and their setters
 * are abstract for a subclass to implement. Instances are built by inflate or attached to existing
 * views by bind, always through the layout resource id.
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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebappViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

public abstract class WebpageShareLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View actionsMenuBackground;

  /**
   * Nested binding for the included share section; its views are reached through this field, for
   * example mainMenuShare.getRoot().
   */
  @NonNull
  public final ShareBrowserBinding mainMenuShare;

  /**
   * Boxed Boolean that starts null. Unboxing getIsLandscape() into a boolean before a value is set
   * throws NullPointerException.
   */
  @Bindable
  protected Boolean mIsLandscape;

  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  /**
   * Holds padding values from NotchManager, kept null until a setter assigns them.
   */
  @Bindable
  protected NotchManager.NotchPaddingParams mNotchPaddingParams;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected WebappViewModel mViewModel;

  /**
   * Only two views are passed in; the nested binding arrives already built and is stored as given.
   */
  protected WebpageShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionsMenuBackground, ShareBrowserBinding mainMenuShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenuBackground = actionsMenuBackground;
    this.mainMenuShare = mainMenuShare;
  }

  public abstract void setIsLandscape(@Nullable Boolean isLandscape);

  @Nullable
  public Boolean getIsLandscape() {
    return mIsLandscape;
  }

  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

  @Nullable
  public NotchManager.NotchPaddingParams getNotchPaddingParams() {
    return mNotchPaddingParams;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Typed as WebappViewModel, while the menu variable uses MainMenuViewModel; they are separate
   * slots.
   */
  public abstract void setViewModel(@Nullable WebappViewModel viewModel);

  @Nullable
  public WebappViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WebpageShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. The root only lends layout parameters unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebpageShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only works on a view from webpage_share_layout, since the result is cast to this binding type.
   */
  public static WebpageShareLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebpageShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebpageShareLayoutBinding>inflateInternal(inflater, R.layout.webpage_share_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebpageShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<WebpageShareLayoutBinding>inflateInternal(inflater, R.layout.webpage_share_layout, null, false, component);
  }

  @Deprecated
  public static WebpageShareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebpageShareLayoutBinding)bind(component, view, R.layout.webpage_share_layout);
  }
}
