/*
 * Binds the browser_main_strip layout to seven view models and exposes the bindings of its three
 * included sub-layouts. Callers first get an instance from inflate or bind, then pass view models
 * through the abstract setters, which a concrete subclass must implement. The getters return the
 * protected fields those setters are meant to fill. Every static factory ends in one
 * ViewDataBinding call naming R.layout.browser_main_strip; they differ only in parent, attachment
 * and binding component.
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
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModelPC;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class BrowserMainStripBinding extends ViewDataBinding {
  /**
   * Binding for the included menu layout. It is final and assigned once in the constructor, so it
   * stays tied to the same sub-layout for the life of this binding.
   */
  @NonNull
  public final MainMenuPcLayoutBinding mainMenuPcLayout;

  @NonNull
  public final PcStripLayoutBinding stripTab;

  @NonNull
  public final WebPageLayoutStripBinding webPageStrip;

  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected MainViewModelPC mMainViewModel;

  @Bindable
  protected MainNavBarViewModel mNavBarViewModel;

  @Bindable
  protected SearchViewModel mSearchViewModel;

  @Bindable
  protected TabSwitcherViewModel mStripTabViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected AbstractWebPageViewModel mWebPageViewModel;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding,
   * then stores the included bindings. It is protected, so instances come only through a subclass.
   */
  protected BrowserMainStripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainMenuPcLayoutBinding mainMenuPcLayout, PcStripLayoutBinding stripTab,
      WebPageLayoutStripBinding webPageStrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainMenuPcLayout = mainMenuPcLayout;
    this.stripTab = stripTab;
    this.webPageStrip = webPageStrip;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and when bound views refresh. Null
   * is accepted and leaves the related expressions with no model.
   */
  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewModelPC mainViewModel);

  @Nullable
  public MainViewModelPC getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setNavBarViewModel(@Nullable MainNavBarViewModel navBarViewModel);

  @Nullable
  public MainNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel);

  @Nullable
  public TabSwitcherViewModel getStripTabViewModel() {
    return mStripTabViewModel;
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

  /**
   * Uses the default binding component. With attachToRoot true the inflated view is added to root;
   * with false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static BrowserMainStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. The public inflate forms all end here or
   * in the parentless variant below.
   */
  @Deprecated
  @NonNull
  public static BrowserMainStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowserMainStripBinding>inflateInternal(inflater, R.layout.browser_main_strip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no parent-derived layout parameters until it
   * is added to a container.
   */
  @NonNull
  public static BrowserMainStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowserMainStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BrowserMainStripBinding>inflateInternal(inflater, R.layout.browser_main_strip, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one, using the default component.
   */
  public static BrowserMainStripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from browser_main_strip; the layout id is passed so
   * ViewDataBinding can choose the matching binding.
   */
  @Deprecated
  public static BrowserMainStripBinding bind(@NonNull View view, @Nullable Object component) {
    return (BrowserMainStripBinding)bind(component, view, R.layout.browser_main_strip);
  }
}
