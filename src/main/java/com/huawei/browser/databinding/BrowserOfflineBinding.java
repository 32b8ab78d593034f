/*
 * Connects the browser_offline layout to six view models and holds the bindings of four included
 * sub-layouts. Code obtains an instance through inflate or bind, then supplies models through the
 * abstract setters, whose bodies a subclass provides. The getters only read back the protected
 * fields. Each factory names R.layout.browser_offline, so a view bound here must come from that
 * layout.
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
import com.huawei.browser.viewmodel.OfflineMenuViewModel;
import com.huawei.browser.viewmodel.OfflineNavBarViewModel;
import com.huawei.browser.viewmodel.OfflineToolBarViewModel;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.OfflineWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class BrowserOfflineBinding extends ViewDataBinding {
  /**
   * Included sub-layout bindings are final and non-null by annotation; the constructor is their
   * only assignment point.
   */
  @NonNull
  public final FakeDialogLayoutBinding fakeDialogLayout;

  @NonNull
  public final OfflineMenuLayoutBinding offlineMainMenu;

  @NonNull
  public final OfflineWebPageLayoutBinding offlineWebPage;

  @NonNull
  public final WisdomTipsDetailPageLayoutBinding wisdomTipsDetailPage;

  /**
   * Bindable model fields default to null and are written only by subclass code, so each getter
   * returns null before its setter has run.
   */
  @Bindable
  protected OfflineMenuViewModel mMenuViewModel;

  @Bindable
  protected OfflineNavBarViewModel mNavBarViewModel;

  @Bindable
  protected OfflineViewModel mOfflineViewModel;

  @Bindable
  protected OfflineToolBarViewModel mToolBarViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected OfflineWebPageViewModel mWebPageViewModel;

  /**
   * Forwards component, root and observed-field count to the base class first, as ViewDataBinding
   * requires, then records the four included bindings.
   */
  protected BrowserOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FakeDialogLayoutBinding fakeDialogLayout, OfflineMenuLayoutBinding offlineMainMenu,
      OfflineWebPageLayoutBinding offlineWebPage,
      WisdomTipsDetailPageLayoutBinding wisdomTipsDetailPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeDialogLayout = fakeDialogLayout;
    this.offlineMainMenu = offlineMainMenu;
    this.offlineWebPage = offlineWebPage;
    this.wisdomTipsDetailPage = wisdomTipsDetailPage;
  }

  /**
   * Abstract setter; a null argument is permitted, so bound expressions must cope with an absent
   * menu model.
   */
  public abstract void setMenuViewModel(@Nullable OfflineMenuViewModel menuViewModel);

  @Nullable
  public OfflineMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  /**
   * Shares its setter name with the other bindings that expose a navigation bar model, but takes
   * the offline-specific type.
   */
  public abstract void setNavBarViewModel(@Nullable OfflineNavBarViewModel navBarViewModel);

  @Nullable
  public OfflineNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  public abstract void setOfflineViewModel(@Nullable OfflineViewModel offlineViewModel);

  @Nullable
  public OfflineViewModel getOfflineViewModel() {
    return mOfflineViewModel;
  }

  public abstract void setToolBarViewModel(@Nullable OfflineToolBarViewModel toolBarViewModel);

  @Nullable
  public OfflineToolBarViewModel getToolBarViewModel() {
    return mToolBarViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setWebPageViewModel(@Nullable OfflineWebPageViewModel webPageViewModel);

  @Nullable
  public OfflineWebPageViewModel getWebPageViewModel() {
    return mWebPageViewModel;
  }

  /**
   * Delegates with the default component. attachToRoot decides whether root becomes the parent or
   * only supplies layout parameters.
   */
  @NonNull
  public static BrowserOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated explicit-component form; it inflates R.layout.browser_offline and returns the
   * binding cast to this type.
   */
  @Deprecated
  @NonNull
  public static BrowserOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowserOfflineBinding>inflateInternal(inflater, R.layout.browser_offline, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: passes null root and false, so the view is created detached.
   */
  @NonNull
  public static BrowserOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowserOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BrowserOfflineBinding>inflateInternal(inflater, R.layout.browser_offline, null, false, component);
  }

  /**
   * Binds an existing view tree rather than inflating, through the default component.
   */
  public static BrowserOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the ViewDataBinding.bind result, so the view must have been inflated from
   * browser_offline.
   */
  @Deprecated
  public static BrowserOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    return (BrowserOfflineBinding)bind(component, view, R.layout.browser_offline);
  }
}
