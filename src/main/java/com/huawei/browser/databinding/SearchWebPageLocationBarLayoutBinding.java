/*
 * Connects the search_web_page_location_bar_layout layout to six view-model variables and exposes
 * nineteen final fields. Seventeen of these are views: containers, the progress bar, the URL bar,
 * and the refresh, security and voice buttons. The other two are bindings of nested layouts.
 * Instances are built by the static inflate methods or attached to existing views by bind. The
 * abstract setters then supply the view models, and each getter returns its protected field as it
 * stands.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.ui.SearchWebPageUrlBar;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LocationBarProgressBar;
import com.huawei.browser.widget.TintedImageButton;

public abstract class SearchWebPageLocationBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout locationBarController;

  @NonNull
  public final FrameLayout locationBarControllerLeft;

  @NonNull
  public final FrameLayout locationBarIcon;

  @NonNull
  public final LocationBarProgressBar locationBarProgressBar;

  @NonNull
  public final FrameLayout locationBarProgressBarContainer;

  /**
   * A binding object for a nested layout rather than a view. That layout's views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final MainNavBarLayoutChromeBinding mainNavBarLayoutChrome;

  /**
   * Also a nested-layout binding; like mainNavBarLayoutChrome it is fixed at construction.
   */
  @NonNull
  public final MainNavBarPadLayoutRightLandscapeBinding mainNavBarPadLayoutRightLandscape;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final FrameLayout refreshButtonContainer;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ImageView searchBarDesktopIcon;

  @NonNull
  public final TintedImageButton securityButton;

  @NonNull
  public final FrameLayout speechRecognizeContainer;

  @NonNull
  public final FrameLayout stripTabContainer;

  @NonNull
  public final SearchWebPageUrlBar urlBar;

  @NonNull
  public final LinearLayout urlBarBackground;

  @NonNull
  public final FrameLayout urlBarContainer;

  @NonNull
  public final ImageView voiceSearchButton;

  @NonNull
  public final LinearLayout webPageLocationBarContainer;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Typed as TabSwitcherViewModel, so setStripTabViewModel accepts that class or any subclass of
   * it, and getStripTabViewModel returns it with that type.
   */
  @Bindable
  protected TabSwitcherViewModel mStripTabViewModel;

  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  /**
   * Declared with the abstract type, so any concrete subclass of AbstractWebPageViewModel can be
   * held here. Callers of getWebPageViewModel that need subclass members must cast.
   */
  @Bindable
  protected AbstractWebPageViewModel mWebPageViewModel;

  @Bindable
  protected MainNavBarViewModel mNavBarViewModel;

  /**
   * Arguments come in the same order as the field declarations and are stored one to one. Many
   * share a type, such as the eight FrameLayouts, so exchanging two of them compiles but binds the
   * wrong view to a field.
   */
  protected SearchWebPageLocationBarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout locationBarController,
      FrameLayout locationBarControllerLeft, FrameLayout locationBarIcon,
      LocationBarProgressBar locationBarProgressBar,
      FrameLayout locationBarProgressBarContainer,
      MainNavBarLayoutChromeBinding mainNavBarLayoutChrome,
      MainNavBarPadLayoutRightLandscapeBinding mainNavBarPadLayoutRightLandscape,
      ImageView refreshButton, FrameLayout refreshButtonContainer, RelativeLayout searchBar,
      ImageView searchBarDesktopIcon, TintedImageButton securityButton,
      FrameLayout speechRecognizeContainer, FrameLayout stripTabContainer,
      SearchWebPageUrlBar urlBar, LinearLayout urlBarBackground,
      FrameLayout urlBarContainer, ImageView voiceSearchButton,
      LinearLayout webPageLocationBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationBarController = locationBarController;
    this.locationBarControllerLeft = locationBarControllerLeft;
    this.locationBarIcon = locationBarIcon;
    this.locationBarProgressBar = locationBarProgressBar;
    this.locationBarProgressBarContainer = locationBarProgressBarContainer;
    this.mainNavBarLayoutChrome = mainNavBarLayoutChrome;
    this.mainNavBarPadLayoutRightLandscape = mainNavBarPadLayoutRightLandscape;
    this.refreshButton = refreshButton;
    this.refreshButtonContainer = refreshButtonContainer;
    this.searchBar = searchBar;
    this.searchBarDesktopIcon = searchBarDesktopIcon;
    this.securityButton = securityButton;
    this.speechRecognizeContainer = speechRecognizeContainer;
    this.stripTabContainer = stripTabContainer;
    this.urlBar = urlBar;
    this.urlBarBackground = urlBarBackground;
    this.urlBarContainer = urlBarContainer;
    this.voiceSearchButton = voiceSearchButton;
    this.webPageLocationBarContainer = webPageLocationBarContainer;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setStripTabViewModel(
      @Nullable TabSwitcherViewModel stripTabViewModel);

  /**
   * Returns null until the field is assigned; every other view-model getter here behaves the same.
   */
  @Nullable
  public TabSwitcherViewModel getStripTabViewModel() {
    return mStripTabViewModel;
  }

  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel);

  @Nullable
  public AbstractWebPageViewModel getWebPageViewModel() {
    return mWebPageViewModel;
  }

  public abstract void setNavBarViewModel(@Nullable MainNavBarViewModel navBarViewModel);

  @Nullable
  public MainNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  @NonNull
  public static SearchWebPageLocationBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. When attachToRoot is true and root is
    // non-null, the inflated view is added to root; otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchWebPageLocationBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchWebPageLocationBarLayoutBinding)ViewDataBinding
        .<SearchWebPageLocationBarLayoutBinding>inflateInternal(inflater, R.layout.search_web_page_location_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchWebPageLocationBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchWebPageLocationBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view is created without a parent, so its layout_ attributes do not become
    // LayoutParams until the caller adds it to a container.
    return (SearchWebPageLocationBarLayoutBinding)ViewDataBinding
        .<SearchWebPageLocationBarLayoutBinding>inflateInternal(inflater, R.layout.search_web_page_location_bar_layout, null, false, component);
  }

  public static SearchWebPageLocationBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchWebPageLocationBarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from search_web_page_location_bar_layout; the layout id
    // selects the binding the library creates.
    return (SearchWebPageLocationBarLayoutBinding)bind(component, view, R.layout.search_web_page_location_bar_layout);
  }
}
